/*
 * Builds a screen with two paged lists, a marquee of follow events and a ranked panel of people,
 * all above or inside one list view. On load it sends three independent requests: the recommend
 * list for the current play value, the ranking list and the follow-event feed. Each reply is
 * parsed on the main thread and written into header views or into the shared adapter. The radio
 * group, pull-to-refresh and load-more all lead back to the two list requests. The isAttention
 * flag decides which list the adapter shows, and also which page counters load-more checks. The
 * ranking load sends one request per person and counts replies in redTotol; the panel is sorted
 * and filled only after the last reply.
 */
package com.prirara.activity.shareproject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.activity.main.recommon.BingoListActivity;
import com.prirara.activity.main.recommon.BonusListActivity;
import com.prirara.activity.main.recommon.RedPeopleActivity;
import com.prirara.activity.main.recommon.RedProjectActivity;
import com.prirara.adapter.recommend.RecMainAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.RecFansBean;
import com.prirara.bean.RecommendBean;
import com.prirara.bean.record.RecFollowBean;
import com.prirara.bean.record.RedPeopleBean;
import com.prirara.bean.user.UserBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.LoadMoreListView;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.PicassoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the five header item views share the single onClick switch
 * below, while the list, radio group and refresh callbacks are set up in bindEvent.
 */
public class ShareProjectActivity extends BaseLActivity implements View.OnClickListener {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.load_more_listview)
    LoadMoreListView listView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Footer used by load-more: it shows a spinner or an end-of-list notice, and it is hidden
     * again whenever a page with rows is parsed.
     */
    private View mFooterView;
    /**
     * Set to true before a list reload starts. The list touch listener reads it to decide whether
     * to consume touches.
     */
    private boolean isRefresh;
    private TextView mFooterNotice;
    private ProgressBar mProgressbar;
    private MarqueeView marqueeView;
    private RadioGroup radioGroup;
    /**
     * Recommend rows; the adapter gets this same list object at construction and again in refresh,
     * and the parse code clears and appends to it in place.
     */
    private ArrayList<RecommendBean> recordList;
    /**
     * Follow-list rows; like recordList, it is shared with the adapter and mutated in place by
     * parseAccountRecord.
     */
    private ArrayList<RecFansBean> recFansList;
    private RecMainAdapter mAdapter;
    /**
     * Follow-event rows for the marquee; each parse appends to this list and the marquee is
     * rebuilt from the whole list.
     */
    private List<RecFollowBean> recFollowList;
    /**
     * Value sent as the play parameter of the recommend request; it starts at "0" and the radio
     * buttons set it, and later refreshes and load-more pages reuse it.
     */
    private String play = "0";
    private UserSharePreference userSp;
    /**
     * True after a follow-list page with rows is shown, false after any recommend page is parsed;
     * refresh and load-more branch on it.
     */
    private boolean isAttention = false;

    /**
     * pageSum and fancSum hold count.tp from the recommend and follow replies; pageIndex and
     * fancIndex hold the last page number that came back with rows.
     */
    private int pageSum, pageIndex, fancSum, fancIndex;
    //红人榜
    private LinearLayout mRecommonRedPeopleVIew;
    /**
     * Id arrays for the eight ranking slots; entry i of each array is looked up into index i of
     * the matching view array.
     */
    private int[] mRecommonRedsId, mRecommonHeadViewId, mRecommonNameTvId, mRecommonZhanjiTvId, mRecommonRedHeadNumId;
    /**
     * Eight slots: showReds fills indexes 0 to 6 with people and turns index 7 into the entry that
     * opens the full ranking.
     */
    private LinearLayout[] mRecommonReds = new LinearLayout[8];
    private CircleImageView[] mRecommonRedHeadImg = new CircleImageView[8];
    private TextView[] mRecommonRedNamesTv = new TextView[8];
    private TextView[] mRecommonZhanjiTv = new TextView[8];
    private TextView[] mRecommonRedHeadNum = new TextView[8];

    /**
     * Ranking people for the current load; it is replaced on each ranking reply and sorted in
     * place once all per-person requests end.
     */
    private List<RedPeopleBean> mList;
    /**
     * redTotol counts how many per-person record requests have finished in the current ranking
     * load.
     */
    private int redTotol, totalFind = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_project;
    }

    @Override
    protected void initParams() {
        // Kept for the top-bar right icon, which reads the current user's id from it when clicked.
        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initView() {

        topBarView.setTitleContent("晒单大厅");
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightImg(R.drawable.ic_user_center);

        isRefresh = false;//下拉刷新标志

        recordList = new ArrayList<>();
        recFansList = new ArrayList<>();
        mList = new ArrayList<>();
        recFollowList = new ArrayList<>();
        // The adapter starts in recommend mode (isAttention is false here) over the shared lists;
        // later refresh calls pass a list and a mode flag to switch between them.
        mAdapter = new RecMainAdapter(this, recordList, recFansList, isAttention, appSp);
        listView.setAdapter(mAdapter);

        // The header is inflated without a parent, and the guard below adds it only if the list
        // has no header yet, so the list never gets a second copy.
        @SuppressLint({"InflateParams", "LocalSuppress"}) View headView = LayoutInflater.from(this).inflate(R.layout.recommon_headview, null);
        radioGroup = headView.findViewById(R.id.radio_group);
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headView);
        }

        // These five header items all route to onClick, which dispatches on the view id.
        headView.findViewById(R.id.recommon_prize_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_redproject_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_setiment_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_ruler_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_search_img).setOnClickListener(this);
        mRecommonRedPeopleVIew = headView.findViewById(R.id.recommon_header_red_people_view);

        //控件id
        mRecommonRedsId = new int[]{R.id.recommon_reds_2, R.id.recommon_reds_3, R.id.recommon_reds_4, R.id.recommon_reds_5, R.id.recommon_reds_6, R.id.recommon_reds_7, R.id.recommon_reds_8, R.id.recommon_reds_1};
        mRecommonHeadViewId = new int[]{R.id.recommon_reds_1_headimg, R.id.recommon_reds_2_headimg, R.id.recommon_reds_3_headimg, R.id.recommon_reds_4_headimg, R.id.recommon_reds_5_headimg, R.id.recommon_reds_6_headimg, R.id.recommon_reds_7_headimg, R.id.recommon_reds_8_headimg};
        mRecommonNameTvId = new int[]{R.id.recommon_reds_1_name, R.id.recommon_reds_2_name, R.id.recommon_reds_3_name, R.id.recommon_reds_4_name, R.id.recommon_reds_5_name, R.id.recommon_reds_6_name, R.id.recommon_reds_7_name, R.id.recommon_reds_8_name};
        mRecommonZhanjiTvId = new int[]{R.id.recommon_reds_1_zhanji, R.id.recommon_reds_2_zhanji, R.id.recommon_reds_3_zhanji, R.id.recommon_reds_4_zhanji, R.id.recommon_reds_5_zhanji, R.id.recommon_reds_6_zhanji, R.id.recommon_reds_7_zhanji, R.id.recommon_reds_8_zhanji};
        mRecommonRedHeadNumId = new int[]{R.id.recommon_reds_1_headnum, R.id.recommon_reds_2_headnum, R.id.recommon_reds_3_headnum, R.id.recommon_reds_4_headnum, R.id.recommon_reds_5_headnum, R.id.recommon_reds_6_headnum, R.id.recommon_reds_7_headnum, R.id.recommon_reds_8_headnum};

        // Fills the five view arrays slot by slot; every id array has eight entries, matching
        // mRecommonReds.length.
        for (int i = 0; i < mRecommonReds.length; i++) {
            mRecommonReds[i] = headView.findViewById(mRecommonRedsId[i]);
            mRecommonRedHeadImg[i] = headView.findViewById(mRecommonHeadViewId[i]);
            mRecommonRedNamesTv[i] = headView.findViewById(mRecommonNameTvId[i]);
            mRecommonZhanjiTv[i] = headView.findViewById(mRecommonZhanjiTvId[i]);
            mRecommonRedHeadNum[i] = headView.findViewById(mRecommonRedHeadNumId[i]);
        }

        marqueeView = headView.findViewById(R.id.tv_marguee_share);

        // The footer and its two child views are created only once; later code only toggles their
        // visibility and text.
        if (mFooterView == null) {
            mFooterView = LayoutInflater.from(this).inflate(R.layout.common_list_footer, null);
            mProgressbar = mFooterView.findViewById(R.id.footer_progressBar);
            mFooterNotice = mFooterView.findViewById(R.id.footer_notice);
        }

        // Added at most once and hidden until load-more first shows it.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(mFooterView);
            mFooterView.setVisibility(View.GONE);
        }
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // White status bar with dark icons, with the content laid out to fit the system windows.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @SuppressLint({"ClickableViewAccessibility", "LocalSuppress"})
    @Override
    protected void bindEvent() {

        // Each button sets isRefresh to block list touches, shows the loading dialog and asks for
        // page 1. The three recommend buttons also set play, so later pages and refreshes reuse
        // that value.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radio_money:
                    totalFind = 0;
                    play = "1";
                    isRefresh = true;
                    showLoading("加载数据中...");
                    httpGetRecList(play, 1);
                    break;
                case R.id.radio_follow:
                    totalFind = 0;
                    isRefresh = true;
                    play = "0";
                    showLoading("加载数据中...");
                    httpGetRecList(play, 1);
                    break;
                case R.id.radio_return:
                    totalFind = 0;
                    isRefresh = true;
                    play = "3";
                    showLoading("加载数据中...");
                    httpGetRecList(play, 1);
                    break;
                case R.id.radio_attention:
                    totalFind = 0;
                    isRefresh = true;
                    showLoading("加载数据中...");
                    // The attention button leaves play unchanged. isAttention turns true only if
                    // this follow page comes back with rows.
                    httpGetAccountRecord(1);
                    break;
                default:
                    break;
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While isRefresh is true, every touch on the list is consumed. It is cleared when
                // a response is parsed or the request fails.
                if (isRefresh) {
                    return true;//在下拉刷新中，禁用ListVIew触摸事件
                }
                return false;
            }
        });
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            /**加载更多**/
            @Override
            public void loadMore() {
                // The check runs 1000 ms after load-more fires. The Handler is created on the
                // calling thread, so for a main-thread callback the footer updates and requests
                // start on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counters checked depend on which list was shown last. Follow mode
                        // uses fancIndex and fancSum, and recommend mode uses pageIndex and
                        // pageSum.
                        if (isAttention) {
                            // Example: with fancSum 2 and fancIndex 2 the footer shows the end
                            // notice and hides the spinner, and no request is sent.
                            if (fancIndex >= fancSum) {
                                mFooterView.setVisibility(View.VISIBLE);
                                mFooterNotice.setText("真的没有了，已经到底了");
                                mProgressbar.setVisibility(View.GONE);
                            } else {
                                mFooterView.setVisibility(View.VISIBLE);
                                mProgressbar.setVisibility(View.VISIBLE);
                                mFooterNotice.setText("加载中...");
                                // The next page is fancIndex + 1; fancIndex moves forward only
                                // when that page parses with rows, so a page with no rows leaves
                                // the counter unchanged.
                                httpGetAccountRecord(fancIndex + 1);
                            }

                        } else {
                            // Example: with pageSum 5 and pageIndex 2 this branch is skipped, and
                            // page 3 is requested with the current play value.
                            if (pageIndex >= pageSum) {
                                mFooterView.setVisibility(View.VISIBLE);
                                mFooterNotice.setText("真的没有了，已经到底了");
                                mProgressbar.setVisibility(View.GONE);

                            } else {
                                totalFind = 0;
                                mFooterView.setVisibility(View.VISIBLE);
                                mProgressbar.setVisibility(View.VISIBLE);
                                mFooterNotice.setText("加载中...");
                                httpGetRecList(play, pageIndex + 1);
                            }

                        }
                    }
                }, 1000);

            }
        });
        // Pull-to-refresh reloads page 1 of whichever list isAttention names, without the loading
        // dialog. The response and error paths stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            if (isAttention) {
                httpGetAccountRecord(1);
            } else {
                totalFind = 0;
                httpGetRecList(play, 1);
            }
        });
        // Opens the user screen for the signed-in user, using the id read from the stored user
        // bean at click time.
        topBarView.setRightImgClick(v -> {
            Intent intent = new Intent(ShareProjectActivity.this, RecUserNActivity.class);
            intent.putExtra("user_id", userSp.getUserBean().getCuserid());
            startActivity(intent);
        });
    }


    @Override
    public void onClick(View view) {

        // Ids come from the header views registered in initView; ids not listed here do nothing.
        switch (view.getId()) {

            case R.id.recommon_search_img:
                Intent intent = new Intent(this, SearchRecActivity.class);
                intent.putExtra("is_white", true);
                startActivity(intent);
                break;

            case R.id.recommon_prize_item:
                startAct(BonusListActivity.class);
                break;
            case R.id.recommon_redproject_item:
                startAct(RedProjectActivity.class);
                break;
            case R.id.recommon_setiment_item:
                startAct(BingoListActivity.class);
                break;

            case R.id.recommon_ruler_item:
                //跳转玩法规则
                Bundle bundle = new Bundle();
                // The rule screen gets flag 7 through the bundle under the key "rule_intent_flag".
                bundle.putInt("rule_intent_flag", 7);
                startAct(CommonRuleActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void loadData() {
        // The three requests run independently and can finish in any order; each one writes to its
        // own views.
        httpGetRecList(play, 1);
        httpGetRedPeople();
        httpGetRecProjectInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flipping starts in onStart and stops in onDestroy.
        marqueeView.startFlipping();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        marqueeView.stopFlipping();
    }

    /**
     * 获取跟单动态
     */
    private void httpGetRecProjectInfo() {
        // No Cookie header is sent here. On failure the error is only printed, and the marquee
        // keeps its previous entries.
        OkGo.<String>get(ProtocolConfig.getFollowProjectList())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription goes to the base class through addDisposable, the same
                        // as every other request in this screen.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                // Parse errors, including a missing JSON level, are caught here
                                // and printed, so the marquee stays as it was.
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
     * 解析跟单动态并显示在跑马灯中
     *
     * @param json json数据
     */
    @SuppressLint("LocalSuppress")
    private void parseShareData(String json) throws Exception {
        ResponseResult rst = new ResponseResult(json);
        // The rows are read from Resp.rows.row. optJSONObject returns null for a missing key, so a
        // missing level makes the next lookup throw into the caller's catch.
        JSONObject jsonObject = rst.getJsonObj().optJSONObject("Resp");
        JSONObject jsonObject1 = jsonObject.optJSONObject("rows");
        JSONArray jsonArray = jsonObject1.optJSONArray("row");
        List<RecFollowBean> errorBeanList = RecFollowBean.getList(jsonArray);
        // New rows are appended to earlier ones, so the marquee list grows with each successful
        // feed parse.
        recFollowList.addAll(errorBeanList);

        List<Spanned> spanneds = new ArrayList<>();
        for (RecFollowBean bean : recFollowList) {
            // Entries whose onickid equals their cnickid are left out of the marquee.
            if(bean.getOnickid().equals(bean.getCnickid())){
                continue;
            }
            // Each line is cnickid in marquee color, fixed black text, onickid plus a space in
            // marquee color, money with the 元 suffix in red, then closing black text.
            spanneds.add(DisplayUtil.getSpanned(
                    DisplayUtil.getPaomadengColor(bean.getCnickid())
                            +DisplayUtil.getBlackString(" 刚刚跟了 ")+
                            DisplayUtil.getPaomadengColor(bean.getOnickid()+" ")

                            +DisplayUtil.getRedString(bean.getMoney()+"元")
                            +DisplayUtil.getBlackString(" 成功!")));
        }
        // The marquee is restarted with the full rebuilt list, replacing whatever it showed
        // before.
        marqueeView.startWithList(spanneds);
    }

    /**
     * 获取红人榜
     */
    private void httpGetRedPeople() {
        // Ranking request with no Cookie header. On an HTTP error the panel keeps its current
        // visibility and contents.
        OkGo.<String>get(ProtocolConfig.getRedPeopleUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        if (response.isSuccessful()) {
                            // The panel is made visible on any HTTP success, before parsing, so it
                            // shows even if parsing fails.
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
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 解析红人数据
     *
     * @param json json数据
     */
    private void parseRedPeopleData(String json) throws Exception {
        ResponseResult rst = new ResponseResult(json);
        JSONObject jsonObject = rst.getJsonObj().optJSONObject("Resp");
        JSONObject jsonObject1 = jsonObject.optJSONObject("rows");
        // When rows.row is missing or null, the method returns with mList and the slots unchanged.
        if (jsonObject1.isNull("row")) {
            return;
        }
        List<RedPeopleBean> list = RedPeopleBean.getList(jsonObject1.opt("row"));

        mRecommonRedPeopleVIew.setVisibility(View.VISIBLE);
        // redTotol is reset before the fan-out so the counter counts only replies from this round.
        mList.clear();
        mList.addAll(list);
        redTotol = 0;
        //获取每位红人的近期战绩
        for (int i = 0; i < mList.size(); i++) {
            RedPeopleBean bean = mList.get(i);
            // One record request per person, sent with the app token as the Cookie header. All of
            // them are in flight at once.
            GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getNearRecord(bean.getUserid()))
                    .headers("Cookie", appSp.getAppToken())
                    .converter(new StringConvert());
            request.adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(com.lzy.okgo.model.Response<String> response) {
                            if (response.isSuccessful()) {
                                // A person's zhanji and mingzhong are set only when the reply
                                // passes the code check. Otherwise the bean keeps whatever values
                                // it already had.
                                final ResponseResult rst = new ResponseResult(response.body());
                                if (rst.isReqCodeSuccess()) {
                                    try {
                                        // The string is the fixed prefix "7中" followed by the
                                        // bean's xtrace value.
                                        String zhanji = "7中" + bean.getXtrace();
                                        bean.setZhanji(zhanji);
                                        bean.setMingzhong(StringUtil.getZhanjiNum(rst));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Counted whether or not the reply was usable, so one failed person
                            // does not stop the panel from being filled.
                            onRedRecordDone();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Errors also count toward the total, for the same reason as the
                            // success path.
                            onRedRecordDone();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Completion counter for the fan-out. Example: with 5 people the fifth call sees 5 >= 5,
     * resets the counter, sorts and shows. With an empty list no request is sent, so this is never
     * reached.
     */
    private void onRedRecordDone() {
        redTotol++;
        /**获取完成所有红人榜信息后进行排名*/
        if (redTotol >= mList.size()) {
            redTotol = 0;
            // Sorts mList in place so that a higher mingzhong comes first, before the slots are
            // filled in that order.
            Collections.sort(mList, new Comparator<RedPeopleBean>() {
                @Override
                public int compare(RedPeopleBean lhs, RedPeopleBean rhs) {
                    return lhs.getMingzhong() > rhs.getMingzhong() ? -1 : 1;
                }
            });
            showReds(mList);
        }
    }

    /**
     * 显示红人榜数据
     */
    private void showReds(List<RedPeopleBean> mList) {
        // Slots 0 to 6 are filled. A slot past the end of the list gets only the placeholder name,
        // and its image, record and number views keep their earlier state.
        for (int i = 0; i < 7; i++) {
            if (i >= mList.size()) {
                mRecommonRedNamesTv[i].setText("虚位以待");
            } else {
                final RedPeopleBean bean = mList.get(i);
                PicassoUtils.loadImageViewHolder(this
                        , ProtocolConfig.getHeadImgUrl(bean.getUserid(), ProtocolConfig.TYPE_100)
                        , R.drawable.default_user
                        , mRecommonRedHeadImg[i]);
                String nickName = bean.getCnickid();
                // Names longer than 8 characters are cut to the first 8. Example: "abcdefghij"
                // becomes "abcdefgh", and a 5-character name is shown whole.
                mRecommonRedNamesTv[i].setText(nickName.length() > 8 ? nickName.substring(0, 8) : nickName);
                // Tapping a slot's image opens that person's page; the bean is captured per
                // iteration, so each slot keeps its own user id.
                mRecommonRedHeadImg[i].setOnClickListener(v -> startActivity(new Intent(ShareProjectActivity.this, RecUserNActivity.class)
                        .putExtra("user_id", bean.getUserid())));
                mRecommonZhanjiTv[i].setText(bean.getZhanji());
                mRecommonZhanjiTv[i].setBackgroundResource(R.drawable.shape_zhanji_frame);
                // A Unum of "0" leaves the number badge untouched; any other value is shown in
                // blue on the badge background.
                if (!bean.getUnum().equals("0")) {
                    mRecommonRedHeadNum[i].setText(bean.getUnum());
                    mRecommonRedHeadNum[i].setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                    mRecommonRedHeadNum[i].setBackground(ContextCompat.getDrawable(this, R.drawable.bg_head_num));
                }
            }
        }

        //红人榜更多
        mRecommonRedHeadImg[7].setOnClickListener(v ->
                startActivity(new Intent(ShareProjectActivity.this, RedPeopleActivity.class)));
        // Slot 7 never shows a person. Its image opens the full ranking screen, and its name is
        // set to the more label.
        mRecommonRedNamesTv[7].setText("更多");
    }

    /**
     * Follow-list request for the signed-in user (bid), ten rows per page (ps) and page number pn.
     * It reads the user from a fresh preference object.
     */
    private void httpGetAccountRecord(final int pn) {
        UserSharePreference userSp = new UserSharePreference(this);
        UserBean userBean = userSp.getUserBean();
        OkGo.<String>post(ProtocolConfig.getFollowListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("bid", userBean.getCuserid())
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(pn))
                .params("ps", "10")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        if (response.isSuccessful()) {
                            // The loading dialog is dismissed on HTTP success here, and onError
                            // clears the dialog and the refresh spinner.
                            dismissLoading();
                            isRefresh = false;
                            // isRefresh is cleared before parsing here, so touches are allowed
                            // again even if the reply fails the code check.
                            parseAccountRecord(response.body(), pn);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // On failure the dialog and spinner are cleared and touches are allowed
                        // again. The adapter and counters keep their previous state.
                        swipeRefreshLayout.setRefreshing(false);
                        isRefresh = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 解析关注列表
     */
    private void parseAccountRecord(String json, int pn) {
        // Replies that fail the code check change nothing, including the spinner and footer.
        ResponseResult rst = new ResponseResult(json);
        if (rst.isReqCodeSuccess()) {
            JSONObject jsonObject = rst.getJsonObj();
            JSONObject jsonObjectCount = jsonObject.optJSONObject("count");
            // fancSum is updated before the early return. If count.tp is 0 or row is null, the
            // adapter, fancIndex and isAttention stay as they were.
            fancSum = jsonObjectCount.optInt("tp");
            if (fancSum == 0 || jsonObject.isNull("row")) {
                return;
            }
            // fancIndex records pn only once rows exist; page 1 clears the earlier rows so a
            // refresh replaces rather than appends.
            fancIndex = pn;
            if (fancIndex <= 1) {
                recFansList.clear();
            }
            recFansList.addAll(RecFansBean.getList(jsonObject.opt("row")));
            isAttention = true;
            // The adapter switches to follow mode over the updated list. From now on, load-more
            // and refresh use the follow counters and request.
            mAdapter.refresh(recFansList, true);
            swipeRefreshLayout.setRefreshing(false);
            mFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取推荐列表
     */
    private void httpGetRecList(String playMode, final int pn) {
        // Recommend request with fixed state, isWin, tp and tr values, plus play and pn. Every
        // page and play value uses the same cache key "TAG".
        OkGo.<String>post(ProtocolConfig.getRecListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("state", "1")
                .params("isWin", "0")
                .params("play", playMode)
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(pn))
                .converter(new StringConvert())
                .cacheMode(CacheMode.DEFAULT)
                .cacheKey("TAG")
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        if (response.isSuccessful()) {
                            // Same rule as the follow list. The dialog and the spinner are cleared
                            // on an HTTP success or in onError.
                            dismissLoading();
                            swipeRefreshLayout.setRefreshing(false);
                            // The dialog and spinner are cleared before parsing, so they stop even
                            // if parsing then returns early.
                            parseResponse(response.body(), pn);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        // On failure touches are allowed again and the list keeps its earlier rows
                        // and counters.
                        isRefresh = false;
                    }
                });

    }

    /**
     * 解析推荐列表
     */
    private void parseResponse(String json, int pn) {
        ResponseResult rst = new ResponseResult(json);
        if (rst.isReqCodeSuccess()) {
            JSONObject jsonObject = rst.getJsonObj();
            JSONObject jsonObjectCount = jsonObject.optJSONObject("count");
            pageSum = jsonObjectCount.optInt("tp");
            // With no pages or no "row", the method returns early. isRefresh is cleared, and on
            // page 1 the list is emptied and shown in recommend mode.
            if (pageSum <= 0 || jsonObject.isNull("row")) {
                isRefresh = false;
                if (pn <= 1) {
                    recordList.clear();
                    isAttention = false;
                    mAdapter.refresh(recordList, false);
                }
                return;
            }
            // pageIndex records pn only when rows exist, so an empty later page does not move the
            // counter. Page 1 clears the list before the new rows are added.
            pageIndex = pn;
            if (pageIndex <= 1) {
                recordList.clear();
            }
            // Hides the load-more footer once a page with rows has arrived.
            mFooterView.setVisibility(View.GONE);
            List<RecommendBean> list = RecommendBean.getList(jsonObject.opt("row"));
            // Every new row gets zhanji set to "7中" followed by its xtrace before it is appended.
            for (int i = 0; i < list.size(); i++) {
                RecommendBean bean = list.get(i);
                String zhanji = "7中" + bean.getXtrace();
                bean.setZhanji(zhanji);
            }
            recordList.addAll(list);
            // Any parsed recommend page switches the adapter back to recommend mode, even if the
            // follow list was showing.
            isAttention = false;
            mAdapter.refresh(recordList, false);
            swipeRefreshLayout.setRefreshing(false);
            // The final isRefresh reset lets the list take touches again after a full parse.
            isRefresh = false;
        }

    }
}
