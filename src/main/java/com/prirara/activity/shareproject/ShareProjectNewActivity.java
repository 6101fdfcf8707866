/*
 * Builds a screen with a header of top users, a scrolling ticker of recent follows and two tabbed
 * fragment pages, and fills the header and ticker from network requests. Loading starts two
 * independent requests. One returns the user list, after which one more request per user fetches
 * record data, and a shared counter holds back drawing the header until every per-user reply has
 * arrived. The other request builds the ticker lines. All response callbacks run on the main
 * thread, so the list and counter are only touched from that thread.
 */
package com.prirara.activity.shareproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.activity.main.recommon.RedPeopleActivity;
import com.prirara.activity.main.recommon.RedProjectActivity;
import com.prirara.activity.main.recommon.SetimentActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.record.RecFollowBean;
import com.prirara.bean.record.RedPeopleBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.PicassoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.sunfusheng.marqueeview.MarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ShareProjectNewActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.xtablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;


    private UserSharePreference userSp;

    /**
     * Users from the last parsed list, in server order until every per-user reply is counted, then
     * sorted in place by getMingzhong, highest first; countRedReply compares the counter against
     * this list's size.
     */
    private List<RedPeopleBean> mList = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;
    /**
     * Number of per-user record replies received in the current round; set to 0 when a new list is
     * parsed and again once it reaches mList.size().
     */
    private int redTotol;
    private LinearLayout mRecommonRedPeopleVIew;
    /**
     * Eight header slots: indices 0 to 6 show users and index 7 is the fixed more entry. All five
     * view arrays and their id arrays share the same indexing.
     */
    private LinearLayout[] mRecommonReds = new LinearLayout[8];
    private CircleImageView[] mRecommonRedHeadImg = new CircleImageView[8];
    private TextView[] mRecommonRedNamesTv = new TextView[8];
    private TextView[] mRecommonZhanjiTv = new TextView[8];
    private TextView[] mRecommonRedHeadNum = new TextView[8];
    private MarqueeView marqueeView;
    /**
     * Slot view ids read in initView; entry i of each id array is looked up into entry i of the
     * matching view array.
     */
    private int[] mRecommonRedsId;
    private int[] mRecommonHeadViewId;
    private int[] mRecommonNameTvId;
    private int[] mRecommonZhanjiTvId;
    private int[] mRecommonRedHeadNumId;
    /**
     * Collects every follow record parsed by parseShareData; the ticker is rebuilt from the whole
     * list each time.
     */
    private List<RecFollowBean> recFollowList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initParams() {
        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setTitleContent("晒单中心");
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightImg(R.drawable.ic_user_center);
        mRecommonRedPeopleVIew = (LinearLayout) findViewById(R.id.recommon_header_red_people_view);
        mRecommonRedsId = new int[]{R.id.recommon_reds_2, R.id.recommon_reds_3, R.id.recommon_reds_4,
                R.id.recommon_reds_5, R.id.recommon_reds_6, R.id.recommon_reds_7, R.id.recommon_reds_8, R.id.recommon_reds_1};
        mRecommonHeadViewId = new int[]{R.id.recommon_reds_1_headimg, R.id.recommon_reds_2_headimg, R.id.recommon_reds_3_headimg,
                R.id.recommon_reds_4_headimg, R.id.recommon_reds_5_headimg, R.id.recommon_reds_6_headimg, R.id.recommon_reds_7_headimg,
                R.id.recommon_reds_8_headimg
        };
        mRecommonNameTvId = new int[]{R.id.recommon_reds_1_name, R.id.recommon_reds_2_name, R.id.recommon_reds_3_name,
                R.id.recommon_reds_4_name, R.id.recommon_reds_5_name, R.id.recommon_reds_6_name, R.id.recommon_reds_7_name,
                R.id.recommon_reds_8_name
        };
        mRecommonZhanjiTvId = new int[]{R.id.recommon_reds_1_zhanji, R.id.recommon_reds_2_zhanji,
                R.id.recommon_reds_3_zhanji, R.id.recommon_reds_4_zhanji, R.id.recommon_reds_5_zhanji,
                R.id.recommon_reds_6_zhanji, R.id.recommon_reds_7_zhanji, R.id.recommon_reds_8_zhanji};
        mRecommonRedHeadNumId = new int[]{R.id.recommon_reds_1_headnum, R.id.recommon_reds_2_headnum,
                R.id.recommon_reds_3_headnum, R.id.recommon_reds_4_headnum, R.id.recommon_reds_5_headnum,
                R.id.recommon_reds_6_headnum, R.id.recommon_reds_7_headnum, R.id.recommon_reds_8_headnum};
        // Looks up all eight slots in one pass, so every id array must hold at least eight entries
        // or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mRecommonReds.length; i++) {
            mRecommonReds[i] = (LinearLayout) findViewById(mRecommonRedsId[i]);
            mRecommonRedHeadImg[i] = (CircleImageView) findViewById(mRecommonHeadViewId[i]);
            mRecommonRedNamesTv[i] = (TextView) findViewById(mRecommonNameTvId[i]);
            mRecommonZhanjiTv[i] = (TextView) findViewById(mRecommonZhanjiTvId[i]);
            mRecommonRedHeadNum[i] = (TextView) findViewById(mRecommonRedHeadNumId[i]);
        }
        marqueeView = (MarqueeView) findViewById(R.id.tv_marguee_share);

        // Titles and fragments are matched by position, so ss[0] labels GenZGFragment and ss[1]
        // labels GenGDFragment; refreshTab relies on this same order.
        String[] ss = {"自购金额", "跟单金额"};
        fragments = new ArrayList<>();
        fragments.add(new GenZGFragment());
        fragments.add(new GenGDFragment());
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), ss, fragments);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // With a limit of 2 and two pages, the ViewPager keeps both fragments alive instead of
        // destroying the page that is off screen.
        viewpager.setOffscreenPageLimit(fragments.size());

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shareproject_new;
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The two requests run independently; the header and the ticker each update whenever their
        // own reply arrives.
        httpGetRedPeople();
        httpGetRecProjectInfo();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Opens the current user's page, using the user id read from the stored preferences.
        topBarView.setRightImgClick(view -> {
            Intent intent = new Intent(this, RecUserNActivity.class);
            intent.putExtra("user_id", userSp.getUserBean().getCuserid());
            startActivity(intent);
        });
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative offset while
                // collapsed, so pull-to-refresh is only allowed at the top; on collapse any
                // running spinner is stopped before refresh is disabled.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Refresh reloads the header users and both tabs but not the ticker, which is only fetched
        // from loadData.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            httpGetRedPeople();
            refreshTab(0);
            refreshTab(1);
        });
    }

    /**
     * The binding class routes clicks on each listed id to this method, and the switch picks the
     * target screen by view id.
     */
    @OnClick({R.id.recommon_prize_item, R.id.recommon_redproject_item, R.id.recommon_setiment_item,
            R.id.recommon_ruler_item, R.id.recommon_search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommon_search_img:
                Intent intent = new Intent(this, SearchRecActivity.class);
                intent.putExtra("is_white", true);
                startActivity(intent);
                break;
            case R.id.recommon_redproject_item:
                startAct(RedProjectActivity.class);
                break;
            case R.id.recommon_prize_item:
                startAct(ProfitListActivity.class);
                break;
            case R.id.recommon_ruler_item:
                Bundle bundle = new Bundle();
                bundle.putInt("rule_intent_flag", 7);
                startAct(CommonRuleActivity.class, bundle);
                break;
            case R.id.recommon_setiment_item:
                startAct(SetimentActivity.class);
                break;

        }
    }

    /**
     * 刷新数据
     */
    private void refreshTab(int position) {
        // Casts by position, so fragments must keep GenZGFragment at index 0 and GenGDFragment at
        // index 1. Any exception, including a failed cast, is printed and swallowed, and positions
        // other than 0 or 1 do nothing.
        try {
            if (position == 0) {
                ((GenZGFragment) fragments.get(0)).refresh();
            } else if (position == 1) {
                ((GenGDFragment) fragments.get(1)).refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************获取红人数据************************/
    private void httpGetRedPeople() {
        // Ends the spinner in onComplete or onError.
        OkGo.<String>get(ProtocolConfig.getRedPeopleUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            // The header is made visible as soon as a successful HTTP reply
                            // arrives, before parsing. A parse failure is caught below and leaves
                            // the slots as they were.
                            mRecommonRedPeopleVIew.setVisibility(View.VISIBLE);
                            try {
                                parseRedPeopleData(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Json数据
     */
    private void parseRedPeopleData(String body) throws Exception {
        JSONObject obj = new ResponseResult(body).getJsonObj();
        // If Resp or rows is missing, optJSONObject returns null and the chained call throws
        // NullPointerException, which reaches the catch in onNext.
        JSONObject object = obj.optJSONObject("Resp").optJSONObject("rows");

        // When rows has no row entry, mList and the header are left unchanged and no per-user
        // requests are sent.
        if (!object.isNull("row")) {
            List<RedPeopleBean> list = RedPeopleBean.getList(object.opt("row"));
            mRecommonRedPeopleVIew.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(list);
            // The counter is reset before the per-user requests start. Each reply, successful or
            // not, increments it, and the header is drawn once the count reaches the list size.
            redTotol = 0;
            // One record request per user. Each callback captures its own bean, so replies can
            // arrive in any order and still update the right user.
            for (int i = 0; i < mList.size(); i++) {
                final RedPeopleBean bean = mList.get(i);
                OkGo.<String>get(ProtocolConfig.getNearRecord(bean.getUserid()))
                        .headers("Cookie", appSp.getAppToken())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Response<String> response) {
                                if (response.isSuccessful()) {
                                    ResponseResult jsonData = new ResponseResult(response.body());
                                    // Zhanji and mingzhong are only set when both the HTTP status
                                    // and the response code succeed; otherwise this reply leaves
                                    // them untouched, but it is still counted.
                                    if (jsonData.isReqCodeSuccess()) {
                                        try {
                                            String zhanji = StringUtil.getZhanjiData(jsonData);
                                            bean.setZhanji(zhanji);
                                            bean.setMingzhong(StringUtil.getZhanjiNum(jsonData));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Every reply is counted, whether it succeeded or not.
                                countRedReply();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                countRedReply();
                            }

                            // Counting is done in onNext and onError, so nothing is needed here.
                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }


    }

    /**
     * Called on the main thread once per reply. Example: with 5 users, the fifth call raises
     * redTotol from 4 to 5, and 5 >= 5, so the counter returns to 0, mList is sorted and showReds
     * draws it. With an empty list no request is made, so this never runs and the header keeps its
     * old contents.
     */
    private void countRedReply() {
        redTotol++;
        if (redTotol >= mList.size()) {
            redTotol = 0;
            Collections.sort(mList, new Comparator<RedPeopleBean>() {
                @Override
                public int compare(RedPeopleBean o1, RedPeopleBean o2) {
                    // Orders by getMingzhong descending, so the higher value comes first; users
                    // with equal values may end up in either order.
                    return o1.getMingzhong() > o2.getMingzhong() ? -1 : 1;
                }
            });
            showReds(mList);
        }
    }

    /**
     * 显示红人
     */
    private void showReds(List<RedPeopleBean> list) {
        // Fills slots 0 to 6 only (array length 8 minus 1); slot 7 is set after the loop. Example:
        // with 3 users, slots 0 to 2 show users and slots 3 to 6 get the placeholder name only,
        // with their images and other text unchanged.
        for (int i = 0; i < mRecommonZhanjiTv.length - 1; i++) {
            if (i >= list.size()) {
                mRecommonRedNamesTv[i].setText("虚位以待");
            } else {
                final RedPeopleBean bean = list.get(i);
                PicassoUtils.loadImageViewHolder(this, ProtocolConfig.getHeadImgUrl(bean.getUserid(), ProtocolConfig.TYPE_100)
                        , R.drawable.default_user, mRecommonRedHeadImg[i]);
                String name = bean.getCnickid();
                // Names longer than 8 characters are cut to their first 8; a 10-character nickname
                // shows characters 0 to 7.
                mRecommonRedNamesTv[i].setText(name.length() > 8 ? name.substring(0, 8) : name);
                mRecommonRedHeadImg[i].setOnClickListener(v -> startActivity(new Intent(ShareProjectNewActivity.this, RecUserNActivity.class)
                        .putExtra("user_id", bean.getUserid())));
                mRecommonZhanjiTv[i].setText(bean.getZhanji());
                mRecommonZhanjiTv[i].setBackgroundResource(R.drawable.shape_zhanji_frame);
                // The count badge is only styled when getUnum is not "0"; for "0" the badge views
                // are not touched. getUnum must not return null, or this throws.
                if (!bean.getUnum().equals("0")) {
                    mRecommonRedHeadNum[i].setText(bean.getUnum());
                    mRecommonRedHeadNum[i].setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                    mRecommonRedHeadNum[i].setBackground(ContextCompat.getDrawable(this, R.drawable.bg_head_num));
                }
            }
        }
        // Slot 7 always becomes the more entry that opens RedPeopleActivity, however many users
        // were returned.
        mRecommonRedHeadImg[7].setOnClickListener(v -> startActivity(new Intent(ShareProjectNewActivity.this, RedPeopleActivity.class)));
        mRecommonRedNamesTv[7].setText("更多");
    }

    /***********************************获取跟单数据*******************************/
    private void httpGetRecProjectInfo() {
        // Fetches the follow list for the ticker; failures are only printed, and the ticker stays
        // as it was.
        OkGo.<String>get(ProtocolConfig.getFollowProjectList())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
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
                                parseShareData(response.body());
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
     * Json数据
     */
    private void parseShareData(String body) throws Exception {
        ResponseResult jsonData = new ResponseResult(body);
        JSONObject jsonObj = jsonData.getJsonObj().optJSONObject("Resp").optJSONObject("rows");
        List<RecFollowBean> list = RecFollowBean.getList(jsonObj.optJSONArray("row"));
        // Appends rather than replaces, so each call adds to the records already held and the
        // ticker is rebuilt from all of them.
        recFollowList.addAll(list);
        List<CharSequence> tipList = new ArrayList<>();
        for (RecFollowBean bean : recFollowList) {
            // Records whose two nicknames are equal are left out of the ticker; getOnickid must
            // not return null.
            if (bean.getOnickid().equals(bean.getCnickid())) {
                continue;
            }
            // Each line joins styled pieces from DisplayUtil: the follower's nickname, a fixed
            // phrase, the followed nickname, the amount with a currency suffix and a closing
            // phrase. getSpanned then converts the joined string into one CharSequence.
            CharSequence tip = DisplayUtil.getSpanned(DisplayUtil.getPaomadengColor(bean.getCnickid())
                    + DisplayUtil.getBlackString(" 刚刚跟了 ")
                    + DisplayUtil.getPaomadengColor(bean.getOnickid() + " ")
                    + DisplayUtil.getRedString(bean.getMoney() + "元")
                    + DisplayUtil.getBlackString(" 成功!"));
            tipList.add(tip);
        }


        // Replaces the ticker content with the lines built above.
        marqueeView.startWithList(tipList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flipping starts each time the activity becomes visible and is only stopped in onDestroy.
        marqueeView.startFlipping();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        marqueeView.stopFlipping();
    }

}
