/*
 * Builds a user's recommender profile screen: a header with stats and a follow toggle, a five-slot
 * strip of recent results, and a paged list of that user's plans. initParams reads the viewed user
 * id from the intent and the signed-in user's id from preferences, and initView compares the two
 * to decide whether follow controls appear. loadData starts five independent requests; each
 * observer runs on the main thread and registers its Disposable through addDisposable. The plan
 * list is paged by httpGetRecInfo and parseResponse, which share pageIndex, pageSum, allNum and
 * isRefresh with the load-more listener and the win-filter button.
 */
package com.prirara.activity.shareproject;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.follow.FollowCusSdActivity;
import com.prirara.adapter.project.RecUserNAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.RecommendBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.PicassoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 推荐人（用户中心）
 */
public class RecUserNActivity extends BaseLActivity {

    /**
     * Title shows the viewed user's nickname; the right button is the follow toggle, visible only
     * on another user's page.
     */
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Fans count, filled by httpGetFansNum; shows "--" when the server returns an empty count.
     */
    @BindView(R.id.rec_user_cener_fanse_num)
    TextView recUserCenerFanseNum;
    /**
     * Follow count, filled by httpGetAttentionNum with the same "--" fallback.
     */
    @BindView(R.id.rec_user_center_attention_numk)
    TextView recUserCenterAttentionNum;
    /**
     * Accumulated prize line, set by httpGetRecUserInfo with the bonus amount styled red.
     */
    @BindView(R.id.rec_user_center_prize_num)
    TextView recUserCenterPrizeNum;
    @BindView(R.id.rec_user_center_title)
    LinearLayout recUserCenterTitle;
    /**
     * Filter button for the plan list; parseResponse sets its text to the action that the next tap
     * will perform.
     */
    @BindView(R.id.rec_user_winning)
    TextView recUserWinning;
    @BindView(R.id.avatarImg)
    CircleImageView avatarImg;
    @BindView(R.id.bottom_bellow)
    LinearLayout bottomBellow;
    /**
     * Link to the followed-order screen, hidden together with its divider on the user's own page.
     */
    @BindView(R.id.rec_user_follower)
    TextView recUserFollower;
    /**
     * The five image/text pairs below show one recent result each, in the order given by the
     * server's trace string.
     */
    @BindView(R.id.item_rec_user_win_img_1)
    ImageView itemRecUserWinImg1;
    @BindView(R.id.item_rec_user_win_img_2)
    ImageView itemRecUserWinImg2;
    @BindView(R.id.item_rec_user_win_img_3)
    ImageView itemRecUserWinImg3;
    @BindView(R.id.item_rec_user_win_img_4)
    ImageView itemRecUserWinImg4;
    @BindView(R.id.item_rec_user_win_img_5)
    ImageView itemRecUserWinImg5;
    @BindView(R.id.item_rec_user_win_tv_1)
    TextView itemRecUserWinTv1;
    @BindView(R.id.item_rec_user_win_tv_2)
    TextView itemRecUserWinTv2;
    @BindView(R.id.item_rec_user_win_tv_3)
    TextView itemRecUserWinTv3;
    @BindView(R.id.item_rec_user_win_tv_4)
    TextView itemRecUserWinTv4;
    @BindView(R.id.item_rec_user_win_tv_5)
    TextView itemRecUserWinTv5;
    /**
     * Each connector line sits between slot i and slot i+1; showRecord colours it red only when
     * both slots are wins.
     */
    @BindView(R.id.item_rec_user_win_line_1)
    View itemRecUserWinLine1;
    @BindView(R.id.item_rec_user_win_line_2)
    View itemRecUserWinLine2;
    @BindView(R.id.item_rec_user_win_line_3)
    View itemRecUserWinLine3;
    @BindView(R.id.item_rec_user_win_line_4)
    View itemRecUserWinLine4;

    /**
     * Backing list owned by mAdapter; cleared when page 1 arrives and appended to for later pages.
     */
    private List<RecommendBean> mList;
    private RecUserNAdapter mAdapter;

    /**
     * Id of the profile being viewed, read from the "user_id" extra and sent with every request.
     */
    private String userId;       //该用户的ID，可能和我相等...............
    /**
     * Signed-in user's id; equality with userId marks the page as the user's own.
     */
    private String myUserId;

    private final String STATUES_IS_WIN = "1";
    /**
     * Total page count from the response's count.tp; load-more stops once pageIndex reaches it.
     */
    private int pageSum;
    /**
     * Page requested by the first load in loadData; later pages come from pageIndex.
     */
    private int pn = 1;
    /**
     * Last page that returned rows; load-more asks for pageIndex + 1, so an empty page leaves it
     * unchanged.
     */
    private int pageIndex;
    /**
     * Current filter; sent as iswin "1" or "0" and flipped each time the filter button is tapped.
     */
    private boolean isWin = false;
    private String zero = "0";
    /**
     * True while a plan page is loading; the list's touch listener returns it, so touches are
     * consumed and scrolling is blocked until parseResponse or onError clears it.
     */
    private boolean isRefresh = false;
    /**
     * Count of beans processed from the current response; reset to 0 before each load-more or
     * filter request so parseResponse can tell when the whole page is done.
     */
    private int allNum = 0;
    /**
     * Becomes true after the first page with rows is added; until then httpGetRecInfo's onError
     * fails without a toast.
     */
    private boolean isLoaded;


    /**
     * Receives the result of FollowCusSdActivity, which onClickView starts with request code 1;
     * only result code 4 is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 4) {
            String recFollowReason = data.getStringExtra("rec_follow_info");
            // The message extra is toasted only when present and non-empty.
            if (recFollowReason != null && StringUtil.isNotEmpty(recFollowReason)) {
                showShortToast(recFollowReason);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.black).statusBarView(R.id.statusBarView);
        mImmersionBar.init();
    }

    @Override
    protected void initParams() {
        userId = getIntent().getStringExtra("user_id");
        UserSharePreference userSharePreference = new UserSharePreference(this);
        myUserId = userSharePreference.getUserBean().getCuserid();
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mAdapter = new RecUserNAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, null);

        // 用户头像设置
        PicassoUtils.loadImageViewHolder(this, ProtocolConfig.getHeadImgUrl(userId,
                ProtocolConfig.TYPE_100), R.drawable.default_user, avatarImg);

        // Title and right button start blank; the nickname and follow label arrive later from
        // network responses.
        topBarView.setTitleContent("");
        topBarView.setRightContent("");

        // On another user's page the follow state is queried to label the button; on one's own
        // page the button, the follower link and its divider are hidden.
        if (!userId.equals(myUserId)) {     //在别人的个人中心
            topBarView.setLeftAndRightVisibility(true, true);
            httpCheckIsFollow();
        } else {
            topBarView.setLeftAndRightVisibility(true, false);
            recUserFollower.setVisibility(View.GONE);
            findViewById(R.id.rec_user_follow_line).setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent() {
        recyclerView.setOnTouchListener((v, event) -> isRefresh); // 如果正在刷新，屏蔽掉滑动事件
        mAdapter.setOnLoadMoreListener(() -> {
            // Marks loading and resets allNum before deciding; the end branch clears isRefresh
            // again because no request is made. Example: with pageSum 3, pageIndex 2 requests page
            // 3, while pageIndex 3 shows the end footer and a toast.
            isRefresh = true;
            allNum = 0;
            if (pageIndex >= pageSum) {
                mAdapter.loadMoreEnd();
                showShortToast(R.string.usercenter_hasgonelast);
                isRefresh = false;

            } else {
                // 推荐人方案
                httpGetRecInfo(isWin, pageIndex + 1);
            }
        }, recyclerView);

        //关注/取消关注
        topBarView.setRightClick(view -> {
            // Repeats initView's own-page check so that tapping the right button on one's own page
            // does nothing.
            if (!userId.equals(myUserId)) {     //在别人的个人中心
                httpChangeFollow();
            }
        });
    }

    @OnClick({R.id.rec_user_winning, R.id.rec_user_follower, R.id.rec_user_center_fanse_ll, R.id.rec_user_center_attention_ll})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rec_user_winning:      //记录
                // Flips the filter and reloads from page 1; parseResponse clears the list because
                // pn is 1, and it also updates the button text.
                isWin = !isWin;
                allNum = 0;
                isRefresh = true;
                recyclerView.scrollToPosition(0);
                httpGetRecInfo(isWin, 1);
                break;
            case R.id.rec_user_follower:     //关注的发单
                Intent intent1 = new Intent(RecUserNActivity.this, FollowCusSdActivity.class);
                intent1.putExtra("user_id", userId);
                // Request code 1 is the one that onActivityResult checks for.
                startActivityForResult(intent1, 1);
                break;
            case R.id.rec_user_center_fanse_ll:             //粉丝
                Intent intent2 = new Intent(RecUserNActivity.this, RecFansActivity.class);
                intent2.putExtra("user_id", userId);
                startActivity(intent2);
                break;
            case R.id.rec_user_center_attention_ll:         //关注
                Intent intent3 = new Intent(RecUserNActivity.this, RecFollowActivity.class);
                intent3.putExtra("user_id", userId);
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void loadData() {
        httpGetRecInfo(isWin, pn);      //方案
        httpGetFansNum();               //粉丝人数
        httpGetAttentionNum();          //关注人数
        httpGetZhanji();               //战绩图标
        httpGetRecUserInfo();
    }

    /**
     * 拿到个人中心统计信息
     */
    private void httpGetRecUserInfo() {
        // Posts tid=userId and reads ibonus and cnickid from the response row. The local map is
        // not attached to the request.
        String url = ProtocolConfig.getRecUserInfoPath();
        Map<String, String> map = new HashMap<>(4);
        map.put("tid", userId);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params("tid", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(stringResponse.body());
                            if (result.isReqCodeSuccess()) {
                                try {
                                    // getString throws JSONException when a key is missing; the
                                    // catch then leaves the title and prize line as they were.
                                    JSONObject row = (JSONObject) result.getRow();
                                    String iBonus = row.getString("ibonus");
                                    String nickId = row.getString("cnickid");
                                    topBarView.setTitleContent(FormatUtil.getNotNullStr(nickId, ""));
                                    // The bonus is passed through DisplayUtil.getRedString before
                                    // the whole line becomes styled text via getSpanned.
                                    recUserCenterPrizeNum.setText(DisplayUtil.getSpanned("累计跟单中奖 : " + DisplayUtil.getRedString(iBonus) + " 元"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void httpGetZhanji() {
        // The user id is part of the URL, not a parameter. Any parse failure in parseRecord or
        // showRecord is caught in onNext and only logged.
        String url = ProtocolConfig.getNearRecord(userId);//战绩图标
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> rrs) {
                        if (rrs.isSuccessful()) {
                            try {
                                parseRecord(rrs.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads row.trace from a successful response; a missing row causes a NullPointerException,
     * which the caller's catch absorbs.
     */
    private void parseRecord(String s) throws Exception {
        ResponseResult result = new ResponseResult(s);
        if (result.isReqCodeSuccess()) {
            JSONObject obj = result.getJsonObj();
            JSONObject row = obj.optJSONObject("row");
            String trace = row.optString("trace");
            showRecord(trace);
        }
    }

    private void showRecord(String trace) {
        String[] split = SplitUtil.split(trace, ",");
        if ("1".equals(split[0])) {
            itemRecUserWinImg1.setImageResource(R.drawable.ic_rec_red_point);
            itemRecUserWinTv1.setTextColor(ContextCompat.getColor(this, R.color.red));
            itemRecUserWinTv1.setText("中奖");
            // A connector is recoloured only inside a win branch, so after a loss its line keeps
            // whatever background it had before.
            if ("1".equals(split[1])) {
                itemRecUserWinLine1.setBackgroundResource(R.color.red);
            } else {
                itemRecUserWinLine1.setBackgroundResource(R.color.rec_user_center_line);
            }
        } else {
            itemRecUserWinImg1.setImageResource(R.drawable.ic_rec_grey_point);
            itemRecUserWinTv1.setTextColor(ContextCompat.getColor(this, R.color.tv_black_main));
            itemRecUserWinTv1.setText("未中");
        }

        if ("1".equals(split[1])) {
            itemRecUserWinTv2.setTextColor(ContextCompat.getColor(this, R.color.red));
            itemRecUserWinImg2.setImageResource(R.drawable.ic_rec_red_point);
            itemRecUserWinTv2.setText("中奖");
            if ("1".equals(split[2])) {
                itemRecUserWinLine2.setBackgroundResource(R.color.red);
            } else {
                itemRecUserWinLine2.setBackgroundResource(R.color.rec_user_center_line);
            }
        } else {
            itemRecUserWinTv2.setTextColor(ContextCompat.getColor(this, R.color.tv_black_main));
            itemRecUserWinImg2.setImageResource(R.drawable.ic_rec_grey_point);
            itemRecUserWinTv2.setText("未中");
        }
        if ("1".equals(split[2])) {
            itemRecUserWinImg3.setImageResource(R.drawable.ic_rec_red_point);
            itemRecUserWinTv3.setTextColor(ContextCompat.getColor(this, R.color.red));
            itemRecUserWinTv3.setText("中奖");
            if ("1".equals(split[3])) {
                itemRecUserWinLine3.setBackgroundResource(R.color.red);
            } else {
                itemRecUserWinLine3.setBackgroundResource(R.color.rec_user_center_line);
            }
        } else {
            itemRecUserWinTv3.setTextColor(ContextCompat.getColor(this, R.color.tv_black_main));
            itemRecUserWinImg3.setImageResource(R.drawable.ic_rec_grey_point);
            itemRecUserWinTv3.setText("未中");
        }
        if ("1".equals(split[3])) {
            itemRecUserWinImg4.setImageResource(R.drawable.ic_rec_red_point);
            itemRecUserWinTv4.setTextColor(ContextCompat.getColor(this, R.color.red));
            itemRecUserWinTv4.setText("中奖");
            if ("1".equals(split[4])) {
                itemRecUserWinLine4.setBackgroundResource(R.color.red);
            } else {
                itemRecUserWinLine4.setBackgroundResource(R.color.rec_user_center_line);
            }
        } else {
            itemRecUserWinTv4.setTextColor(ContextCompat.getColor(this, R.color.tv_black_main));
            itemRecUserWinImg4.setImageResource(R.drawable.ic_rec_grey_point);
            itemRecUserWinTv4.setText("未中");
        }
        if ("1".equals(split[4])) {
            itemRecUserWinImg5.setImageResource(R.drawable.ic_rec_red_point);
            itemRecUserWinTv5.setText("中奖");
            itemRecUserWinTv5.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            itemRecUserWinTv5.setTextColor(ContextCompat.getColor(this, R.color.tv_black_main));
            itemRecUserWinImg5.setImageResource(R.drawable.ic_rec_grey_point);
            itemRecUserWinTv5.setText("未中");
        }
    }

    private void httpCheckIsFollow() {
        // The user id goes into the URL. A successful response sets the right button's label; a
        // failed result code or network error hides the button.
        String url = ProtocolConfig.getCheckFollowStatePath(userId);
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> rrs) {
                        if (rrs.isSuccessful()) {
                            ResponseResult result = new ResponseResult(rrs.body());
                            if (result.isReqCodeSuccess()) {
                                try {
                                    JSONObject obj = (JSONObject) result.getRow();
                                    // An isview of 1 shows the unfollow label; any other value,
                                    // including an absent key read as 0, shows the follow label.
                                    int isview = obj.optInt("isview");
                                    // Re-shows the right button, which an earlier failure may have
                                    // hidden.
                                    topBarView.setLeftAndRightVisibility(true, true);
                                    if (isview == 1) {   //已经关注(1)
                                        topBarView.setRightContent("取消关注");
                                    } else {          //未关注
                                        topBarView.setRightContent("+ 关注");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                topBarView.setLeftAndRightVisibility(true, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        topBarView.setLeftAndRightVisibility(true, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取关注人数
     * bid 是被关注人，而不是关注人
     */
    private void httpGetAttentionNum() {
        // Sends bid=userId and ps=1, and reads only count.rc from the top level of the response.
        String url = ProtocolConfig.getFollowListPath();
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params("bid", userId) // 此处是被关注人
                .params("ps", "1")
                .converter(new StringConvert()).adapt(new ObservableResponse<>());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                //获取JsonObject
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    try {
                                        JSONObject jsonMain = result.getJsonObj();
                                        // A missing count object throws a NullPointerException
                                        // here, which the inner catch logs, leaving the count
                                        // unchanged.
                                        String str = jsonMain.optJSONObject("count").optString("rc");
                                        //关注人数
                                        recUserCenterAttentionNum.setText(StringUtil.isEmpty(str) ? "--" : str);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取用户粉丝数量
     * bid 是被关注人，而不是关注人
     */
    private void httpGetFansNum() {
        // Same request shape as httpGetAttentionNum, but the count sits under a "Resp" object and
        // the result code is not checked before reading it.
        String url = ProtocolConfig.getFansListPath();
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params("bid", userId)  // 此处是被关注人
                .params("ps", "1")
                .converter(new StringConvert()).adapt(new ObservableResponse<>());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(response.body());
                                // Any missing object along Resp.count causes an exception that the
                                // catch only logs.
                                JSONObject jsonFans = result.getJsonObj().optJSONObject("Resp");
                                String fansNum = jsonFans.optJSONObject("count").optString("rc");
                                //粉丝人数
                                recUserCenerFanseNum.setText(StringUtil.isEmpty(fansNum) ? "--" : fansNum);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 关注、取消关注
     */
    private void httpChangeFollow() {
        // The loading dialog is dismissed in both onNext and onError. A successful toggle is not
        // reflected locally; httpCheckIsFollow fetches the new state to relabel the button.
        showLoading("状态提交中...");
        String url = ProtocolConfig.getChangeFollowStatePath(userId);
        Observable<Response<String>> observable = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> rrs) {
                        dismissLoading();
                        if (rrs.isSuccessful()) {
                            ResponseResult result = new ResponseResult(rrs.body());
                            if (result.isReqCodeSuccess()) {
                                try {
                                    //重新获取关注状态
                                    httpCheckIsFollow();
                                    //通知关注列表刷新
                                    sendBroadcast(new Intent("refresh_follow_num"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // On a failed result code the server's description is toasted and
                                // the label is left unchanged.
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取推荐人方案
    private void httpGetRecInfo(boolean isWin, int pn) {
        // Posts page pn, user id as play, ps 10, iswin "1"/"0" and state "-1". The parameters pn
        // and isWin hide the fields of the same names, so the response is parsed with the values
        // used for this request even if the filter is toggled while it is in flight.
        String url = ProtocolConfig.getSelfRecommendPath();  //获取推荐方案
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params("pn", String.valueOf(pn))
                .params("play", userId)
                .params("ps", "10")
                .params("iswin", isWin ? "1" : "0")
                .params("state", "-1")
                .converter(new StringConvert()).adapt(new ObservableResponse<>());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> rrs) {
                        if (rrs.isSuccessful()) {
                            try {
                                Log.d("recusernactivity", "recinfo: " + rrs.body());
                                // Parse failures are logged only; in that case isRefresh is not
                                // cleared here.
                                parseResponse(rrs.body(), pn, isWin);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clears the loading flag and the footer's loading state so that load-more
                        // can fire again; the toast appears only once a page has already been
                        // shown.
                        isRefresh = false;
                        mAdapter.loadMoreComplete();
                        if (isLoaded) {
                            showShortToast("加载数据发生错误");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles one page of plans. On a failed result code other than no-login it does nothing, so
     * isRefresh stays set.
     */
    private void parseResponse(String body, int pn, boolean isWin) throws Exception {
        //请求返回的方案数据
        ResponseResult result = new ResponseResult(body);
        if (result.isReqCodeSuccess()) {
            //方案
            JSONObject objMain = result.getJsonObj();
            JSONObject objCount = objMain.optJSONObject("count");
            // A missing count object throws a NullPointerException, which httpGetRecInfo's catch
            // logs.
            pageSum = objCount.optInt("tp");
            // An empty result (tp of 0 or a null row) returns before pageIndex is updated. On
            // page 1 the list is cleared; the footer, button text and touch block are updated.
            if (pageSum == 0 || objMain.isNull("row")) {
                // An empty page after page 1 keeps the rows already shown and only ends the
                // footer.
                if (pn <= 1) {
                    mList.clear();
                    mAdapter.refresh(mList);
                }
                mAdapter.loadMoreEnd();
                recUserWinning.setText(isWin ? "查看全部方案" : "查看中奖方案");
                isRefresh = false;
                return;
            }
            // pageIndex advances only for pages that contain rows, so load-more retries from the
            // last non-empty page.
            pageIndex = pn;
            if (pageIndex <= 1) {
                mList.clear();
            }
            // The refresh at this point shows the cleared (page 1) or unchanged list before the
            // new rows are appended below.
            mAdapter.refresh(mList);
            // Example: with pageSum 4, page 4 ends the footer and page 2 re-enables load-more.
            if (pageIndex >= pageSum) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            // The button names the opposite view: while winning plans are shown it offers all
            // plans, and the reverse.
            if (isWin) {
                recUserWinning.setText("查看全部方案");
            } else {
                recUserWinning.setText("查看中奖方案");
            }
            List<RecommendBean> list = RecommendBean.getList(objMain.opt("row"));
            // The title takes the first bean's nickname, falling back to an empty string.
            topBarView.setTitleContent(FormatUtil.getNotNullStr(list.get(0).getNickid(), ""));
            for (int i = 0; i < list.size(); i++) {
                RecommendBean bean = list.get(i);
                // Both derived amounts are stored on the bean as strings, for example 33.33
                // becomes "33.33".
                double jj = calculateJJ(bean.getBonus(), bean.getViews(), bean.getMoney());   //可以得到的奖金
                double zg = calculateZG(bean.getXnum(), bean.getMoney());     //自购金额
                // views must be an integer string here; a value such as "2.5" throws and abandons
                // the rest of the page.
                bean.setRc(Integer.parseInt(bean.getViews()));
                bean.setReturnBonus(jj + "");
                bean.setBuySelfMoney(zg + "");


                //只有list中所有的数据都请求完成后，才刷新。
                allNum += 1;
                // Rows are appended only when the counter reaches the page size, so a page of 10
                // beans is added once, after the tenth. This depends on allNum having been reset
                // before the request.
                if (allNum == list.size()) {
                    isLoaded = true;
                    mList.addAll(list);
                    mAdapter.refresh(mList, true);
                    isRefresh = false;
                }
            }

        } else if (result.isReqCodeNoLogin()) {
            // A not-logged-in result opens LoginActivity and releases the touch block.
            startAct(LoginActivity.class);
            isRefresh = false;
        }
    }

    /**
     * Computes views / money * bonus, rounded to two decimals through Math.round on the value
     * times 100. Example: bonus "100", view "1", money "3" gives 33.333..., which becomes 3333
     * after rounding and then 33.33. Any empty input returns 0, and a non-numeric value throws
     * NumberFormatException.
     */
    private double calculateJJ(String bonus, String view, String money) {
        if (StringUtil.isNotEmpty(bonus) && StringUtil.isNotEmpty(view)
                && StringUtil.isNotEmpty(money)) {
            double z = Double.parseDouble(bonus);
            double v = Double.parseDouble(view);
            double m = Double.parseDouble(money);
            return Math.round((v / m) * z * 100) / (double) 100;
        } else {
            return 0;
        }

    }

    /**
     * Multiplies xnum by money and rounds to two decimals. Example: xnum 3 and money "2.5" give
     * 7.5. An empty money returns 0.
     */
    private double calculateZG(int xnum, String money) {
        if (StringUtil.isNotEmpty(money)) {
            double selfNum = xnum;
            double m = Double.parseDouble(money);
            return Math.round((selfNum * m) * 100) / (double) 100;
        }
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rec_user_new;
    }

}
