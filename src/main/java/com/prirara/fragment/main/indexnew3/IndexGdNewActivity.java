/*
 * Shows a share-hall screen: a list header with shortcuts, a marquee of recent follows, a
 * red-people board and the user's follow, fan and bonus figures, above a paged list that holds
 * either recommended schemes or the user's follow list. loadData calls checkLogin, and only after
 * that request gets a successful HTTP response are the scheme list, red-people, marquee and count
 * requests all fired together; tabRefresh reruns the same chain. Radio tabs, load-more and
 * pull-to-refresh choose between httpGetRecList and httpGetAccountRecord using the isAttention
 * flag, which the two parsers set, and each list keeps its own page index and total. isRefresh
 * blocks touches on the list while a reload is in flight. Every request runs on the io scheduler,
 * delivers on the main thread and registers its Disposable through addDisposable.
 */
package com.prirara.fragment.main.indexnew3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.prirara.activity.shareproject.RecFansActivity;
import com.prirara.activity.shareproject.RecFollowActivity;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.activity.shareproject.SearchRecActivity;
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
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick handles every header shortcut registered in
 * initView.
 */
public class IndexGdNewActivity extends BaseLActivity implements View.OnClickListener {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_more_listview)
    LoadMoreListView listView;

    /**
     * Found in the list header by initView; bindEvent dereferences it right away, so initView must
     * have run before bindEvent.
     */
    private RadioGroup radioGroup;

    /**
     * Count labels in the list header: httpGetAttentionNum writes the follow count, httpGetFansNum
     * the fan count and httpGetRecUserInfo the bonus amount.
     */
    TextView tv_index_follow;
    TextView tv_index_fans;
    TextView tv_index_follow_jj;

    /**
     * One adapter serves both lists; each parser hands it the list to show together with true for
     * follow entries or false for schemes.
     */
    private RecMainAdapter mAdapter;

    /**
     * Backing list for scheme pages; parseResponse clears it on page 1 and appends to it on later
     * pages.
     */
    private ArrayList<RecommendBean> recordList;
    //查看粉丝和关注
    private ArrayList<RecFansBean> recFansList;

    /**
     * Set from count.tp of the scheme response and compared with pageIndex by load-more, so it is
     * used as the page count; pageIndex is the last scheme page loaded.
     */
    private int pageSum;
    private int pageIndex;
    /**
     * The same pair for the follow list, filled by parseAccountRecord and read by load-more while
     * isAttention is true.
     */
    private int fancSum;
    private int fancIndex;
    /**
     * Flipping starts in onStart and stops in onDestroy; parseShareData supplies its lines.
     */
    private MarqueeView marqueeView;
    /**
     * Footer row created once in initView and kept hidden until load-more shows either the spinner
     * or the end notice.
     */
    private View mFooterView;
    private TextView mFooterNotice;
    private ProgressBar mProgressbar;
    private UserSharePreference userSp;
    /**
     * Sent as the play parameter of the scheme list; the default equals the value the radio_follow
     * tab sets, and load-more and pull-to-refresh reuse whatever the last scheme tab chose.
     */
    private String play = "9";

    /**
     * Set before each reload and cleared by the parsers or the error handlers; while it is true
     * the list's touch listener swallows every event.
     */
    private boolean isRefresh;//是否为刷新状态
    /**
     * Becomes true once parseAccountRecord fills the adapter and false once parseResponse does;
     * load-more and pull-to-refresh read it to decide which endpoint to page.
     */
    private boolean isAttention = false;//把方案和粉丝分开


    //红人榜单
    private int[] mRecommonRedsId;
    /**
     * Each view array below has eight slots, filled by index from the matching id array in
     * initView; showReds uses slots 0 to 6 for people and slot 7 for the more entry.
     */
    private LinearLayout[] mRecommonReds = new LinearLayout[8];
    private int[] mRecommonHeadViewId;
    private CircleImageView[] mRecommonRedHeadImg = new CircleImageView[8];
    private int[] mRecommonNameTvId;
    private TextView[] mRecommonRedNamesTv = new TextView[8];
    private int[] mRecommonZhanjiTvId;
    private TextView[] mRecommonZhanjiTv = new TextView[8];
    private int[] mRecommonRedHeadNumId;
    private TextView[] mRecommonRedHeadNum = new TextView[8];
    /**
     * Red people of the current load; httpGetZhanjiDetail writes into each bean and sorts this
     * list in place before showReds draws it.
     */
    private List<RedPeopleBean> mList;//红人榜单
    private LinearLayout mRecommonRedPeopleVIew;

    //跑马灯
    private List<RecFollowBean> recFollowList;//跟单


    @Override
    protected void initParams() {
        // Source of the current user id sent by the count, bonus and profile requests and by the
        // profile, fans and follow shortcuts.
        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initView() {

        topBarView.setTitleContent("晒单大厅");
        topBarView.setLeftAndRightVisibility(true, false);
        swipeRefreshLayout.setEnabled(false);

        isRefresh = false;

        recordList = new ArrayList<>();
        recFansList = new ArrayList<>();
        mList = new ArrayList<>();
        recFollowList = new ArrayList<>();
        // The adapter is built with references to both backing lists, so each later clear or
        // addAll on them is followed by mAdapter.refresh to redraw.
        mAdapter = new RecMainAdapter(this, recordList, recFansList, isAttention, appSp);
        listView.setAdapter(mAdapter);

        // Every shortcut, count label and red-people slot below is looked up on this inflated
        // header.
        View headView = LayoutInflater.from(this).inflate(R.layout.recommon_headview, null);

        radioGroup = headView.findViewById(R.id.radio_group);

        // Adding the header only when the list has none keeps a repeated initView from stacking a
        // second header on the list.
        if (listView.getHeaderViewsCount() == 0) {

            listView.addHeaderView(headView);
        }
        headView.findViewById(R.id.recommon_prize_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_redproject_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_setiment_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_ruler_item).setOnClickListener(this);
        headView.findViewById(R.id.recommon_search_img).setOnClickListener(this);


        headView.findViewById(R.id.tv_fenshi1).setOnClickListener(this);
        headView.findViewById(R.id.tv_index_fans).setOnClickListener(this);

        headView.findViewById(R.id.tv_guanzhu1).setOnClickListener(this);
        headView.findViewById(R.id.tv_index_follow).setOnClickListener(this);
        headView.findViewById(R.id.tv_myshai).setOnClickListener(this);

        tv_index_fans = (TextView) headView.findViewById(R.id.tv_index_fans);
        tv_index_follow = (TextView) headView.findViewById(R.id.tv_index_follow);
        tv_index_follow_jj = (TextView) headView.findViewById(R.id.tv_index_follow_jj);
        mRecommonRedPeopleVIew = headView.findViewById(R.id.recommon_header_red_people_view);

        mRecommonRedsId = new int[]{R.id.recommon_reds_2, R.id.recommon_reds_3, R.id.recommon_reds_4, R.id.recommon_reds_5,
                R.id.recommon_reds_6, R.id.recommon_reds_7, R.id.recommon_reds_8, R.id.recommon_reds_1};
        mRecommonHeadViewId = new int[]{R.id.recommon_reds_1_headimg, R.id.recommon_reds_2_headimg, R.id.recommon_reds_3_headimg,
                R.id.recommon_reds_4_headimg, R.id.recommon_reds_5_headimg, R.id.recommon_reds_6_headimg, R.id.recommon_reds_7_headimg,
                R.id.recommon_reds_8_headimg};
        mRecommonNameTvId = new int[]{R.id.recommon_reds_1_name, R.id.recommon_reds_2_name, R.id.recommon_reds_3_name,
                R.id.recommon_reds_4_name, R.id.recommon_reds_5_name, R.id.recommon_reds_6_name, R.id.recommon_reds_7_name,
                R.id.recommon_reds_8_name};

        mRecommonZhanjiTvId = new int[]{R.id.recommon_reds_1_zhanji, R.id.recommon_reds_2_zhanji, R.id.recommon_reds_3_zhanji,
                R.id.recommon_reds_4_zhanji, R.id.recommon_reds_5_zhanji,
                R.id.recommon_reds_6_zhanji, R.id.recommon_reds_7_zhanji,
                R.id.recommon_reds_8_zhanji};
        mRecommonRedHeadNumId = new int[]{R.id.recommon_reds_1_headnum, R.id.recommon_reds_2_headnum, R.id.recommon_reds_3_headnum,
                R.id.recommon_reds_4_headnum, R.id.recommon_reds_5_headnum,
                R.id.recommon_reds_6_headnum, R.id.recommon_reds_7_headnum,
                R.id.recommon_reds_8_headnum};

        // Index i of every view array comes from index i of its id array, so the id arrays must
        // list their views in the intended slot order.
        for (int i = 0; i < mRecommonReds.length; i++) {
            mRecommonReds[i] = headView.findViewById(mRecommonRedsId[i]);
            mRecommonRedHeadImg[i] = headView.findViewById(mRecommonHeadViewId[i]);
            mRecommonRedNamesTv[i] = headView.findViewById(mRecommonNameTvId[i]);
            mRecommonZhanjiTv[i] = headView.findViewById(mRecommonZhanjiTvId[i]);
            mRecommonRedHeadNum[i] = headView.findViewById(mRecommonRedHeadNumId[i]);
        }

        marqueeView = headView.findViewById(R.id.tv_marguee_share);
        // Creating the footer only when absent and adding it only when the list has no footer
        // keeps one footer row, which starts hidden.
        if (mFooterView == null) {
            this.mFooterView = LayoutInflater.from(this).inflate(R.layout.common_list_footer, null);
            this.mProgressbar = (ProgressBar) this.mFooterView.findViewById(R.id.footer_progressBar);
            this.mFooterNotice = (TextView) this.mFooterView.findViewById(R.id.footer_notice);
        }
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(mFooterView);
            mFooterView.setVisibility(View.GONE);
        }

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        // Each scheme tab sets play, blocks touches and requests page 1 with it; the attention tab
        // loads page 1 of the follow list instead and leaves play as it was.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_zigou:
                    totalFind = 0;
                    isRefresh = true;
                    play = "8";
                    showLoading("加载数据中...");
                    httpGetRecList(play, 1);
                    break;
                case R.id.radio_money:
                    totalFind = 0;
                    play = "1";
                    isRefresh = true;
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
                case R.id.radio_follow:
                    totalFind = 0;
                    isRefresh = true;
                    play = "9";
                    showLoading("加载数据中...");
                    httpGetRecList(play, 1);
                    break;
                case R.id.radio_attention:
                    totalFind = 0;
                    isRefresh = true;
                    showLoading("加载数据中...");
                    httpGetAccountRecord(1);
                    break;
            }
        });
        //刷新时禁止滑动
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch while isRefresh is true stops scrolling and load-more
                // during a reload. A reload clears it on its response or on a network error.
                if (isRefresh) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The check runs after a 1000 ms delay. Example: with pageSum 3 and pageIndex 2 the footer
        // shows the spinner and page 3 is requested; once pageIndex reaches 3 the footer shows the
        // end notice with no spinner and no request.
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //上拉加载
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (isAttention) {
                            if (fancIndex >= fancSum) {
                                mFooterView.setVisibility(View.VISIBLE);
                                mFooterNotice.setText("真的没有了，已经到底了");
                                mProgressbar.setVisibility(View.GONE);
                            } else {
                                mFooterView.setVisibility(View.VISIBLE);
                                mProgressbar.setVisibility(View.VISIBLE);
                                mFooterNotice.setText("加载中...");
                                httpGetAccountRecord(fancIndex + 1);
                            }
                        } else {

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
        // Reloads page 1 of whichever list the adapter currently shows, with touches blocked until
        // that request ends.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //下拉刷新
            isRefresh = true;
            if (isAttention) {
                httpGetAccountRecord(1);
            } else {
                totalFind = 0;
                httpGetRecList(play, 1);
            }

        });

        // Opens the current user's page, the same target as the tv_myshai shortcut.
        topBarView.setRightImgClick(view -> {
            Intent intent = new Intent(this, RecUserNActivity.class);
            intent.putExtra("user_id", userSp.getUserBean().getCuserid());
            startActivity(intent);
        });

    }

    @Override
    public void onClick(View v) {
        // bundle is filled only for the rule item; the other cases that need extras build their
        // own Intent.
        Bundle bundle = new Bundle();
        Intent intent = null;
        switch (v.getId()) {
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
                // The rule screen is opened through startAct with rule_intent_flag set to 7 in the
                // bundle.
                bundle.putInt("rule_intent_flag", 7);
                startAct(CommonRuleActivity.class, bundle);
                break;
            case R.id.recommon_search_img:
                intent = new Intent(this, SearchRecActivity.class);
                intent.putExtra("is_white", true);
                startActivity(intent);
                break;
            case R.id.tv_myshai:
                intent = new Intent(this, RecUserNActivity.class);
                intent.putExtra("user_id", userSp.getUserBean().getCuserid());
                startActivity(intent);
                break;
            case R.id.tv_guanzhu1:
            case R.id.tv_index_follow:
            case R.id.tv_fenshi1:
            case R.id.tv_index_fans:
                // Four ids share this case: the two fan ids open the fans screen and the two
                // follow ids open the follow screen, each with the current user id.
                if (v.getId() == R.id.tv_fenshi1 || v.getId() == R.id.tv_index_fans) {
                    intent = new Intent(this, RecFansActivity.class);
                    intent.putExtra("user_id", userSp.getUserBean().getCuserid());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, RecFollowActivity.class);
                    intent.putExtra("user_id", userSp.getUserBean().getCuserid());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_indexgd_new;
    }

    @Override
    protected void loadData() {
        // The whole first load of the screen starts here.
        checkLogin();
    }

    /**
     * Every other request starts only after this call returns a successful HTTP response. On a
     * failed response or a network error, the loading layout shows the Error state.
     */
    private void checkLogin() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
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

                        // The six loads below run in parallel and can finish in any order; the
                        // layout switches to Success as soon as they are fired, not when they
                        // complete.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            httpGetRecList(play, 1);
                            httpGetRedPeople();
                            httpGetRecProjectInfo();
                            //获取我的粉丝
                            httpGetFansNum();
                            //获取我的关注
                            httpGetAttentionNum();
                            //获取我的奖金
                            httpGetRecUserInfo();
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onDestroy; its lines are replaced whenever
        // parseShareData runs.
        marqueeView.startFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        marqueeView.stopFlipping();
    }


    /**
     * Fetches recent follow records for the marquee. Unlike the user-specific requests it sends no
     * Cookie header, and parse errors are only printed, leaving the marquee as it was.
     */
    private void httpGetRecProjectInfo() {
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
     * Reads Resp.rows.row; if any level is missing a NullPointerException reaches the caller,
     * which prints it. Example: an entry with cnickid A, onickid B and money 20 becomes one line
     * reading A 刚刚跟了 B 20元 成功!, with the parts styled by DisplayUtil and turned into a Spanned.
     */
    private void parseShareData(String jsonData) throws Exception {
        ResponseResult result = new ResponseResult(jsonData);
        List<RecFollowBean> tempList = RecFollowBean.getList(result.getJsonObj().optJSONObject("Resp").optJSONObject("rows").optJSONArray("row"));
        recFollowList.addAll(tempList);
        List<CharSequence> futureList = new ArrayList<>();
        for (RecFollowBean bean : recFollowList) {
            // Entries whose two nicknames are equal produce no marquee line.
            if (bean.getOnickid().equals(bean.getCnickid())) {
                continue;
            }
            String tv = DisplayUtil.getPaomadengColor(bean.getCnickid())
                    + DisplayUtil.getBlackString(" 刚刚跟了 ") + DisplayUtil.getPaomadengColor(bean.getOnickid() + " ") + DisplayUtil.getRedString(bean.getMoney() + "元")
                    + DisplayUtil.getBlackString(" 成功!");
            CharSequence vt = DisplayUtil.getSpanned(tv);

            futureList.add(vt);
        }
        // The whole accumulated list is handed over, so lines from earlier loads stay in the
        // marquee.
        marqueeView.startWithList(futureList);
    }

    /**
     * 获取本期红人榜单列表
     */
    private void httpGetRedPeople() {
        // Loads the red-people board. The board container is made visible as soon as HTTP
        // succeeds, even if parsing then fails.
        OkGo.<String>get(ProtocolConfig.getRedPeopleUrl())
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
     * Reads Resp.rows.row; when row is null the earlier list and board stay as they were and no
     * detail requests go out.
     */
    private void parseRedPeopleData(String jsonData) throws Exception {
        ResponseResult result = new ResponseResult(jsonData);
        JSONObject jsonObj = result.getJsonObj();
        JSONObject userJson = jsonObj.optJSONObject("Resp").optJSONObject("rows");
        if (!userJson.isNull("row")) {
            List<RedPeopleBean> redPeopleBeans = RedPeopleBean.getList(userJson.opt("row"));
            mRecommonRedPeopleVIew.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(redPeopleBeans);
            // redTotol is reset before one detail request per person is fired; httpGetZhanjiDetail
            // counts the answers with it to spot the last one.
            redTotol = 0;
            for (int i = 0; i < mList.size(); i++) {
                final RedPeopleBean bean = mList.get(i);
                httpGetZhanjiDetail(bean);
            }
        }
    }

    private int redTotol = 0;
    private int totalFind = 0;

    /**
     * Fetches one person's recent record and counts the answer; only when the count reaches
     * mList.size() is the list sorted and drawn. Example: with 5 people the counter goes 1 to 5
     * and on the fifth answer it is reset, the list sorted and showReds called. A request that
     * errors or returns a failing request code does not count, so that load never draws the board.
     */
    private void httpGetZhanjiDetail(final RedPeopleBean bean) {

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
                            ResponseResult result = new ResponseResult(response.body());
                            if (!result.isReqCodeSuccess()) {
                                return;
                            }
                            try {

                                // The beans get zhanji as 7中 followed by xtrace, the same format
                                // parseResponse gives scheme entries, and mingzhong from
                                // StringUtil.getZhanjiNum of the response.
                                String xtrace = "7中" + bean.getXtrace();
                                bean.setZhanji(xtrace);
                                //取中奖次数
                                bean.setMingzhong(StringUtil.getZhanjiNum(result));
                                redTotol++;
                                if (redTotol >= mList.size()) {
                                    redTotol = 0;
                                    //按中奖降序排列
                                    Collections.sort(mList, new Comparator<RedPeopleBean>() {
                                        @Override
                                        public int compare(RedPeopleBean o1, RedPeopleBean o2) {
                                            return o1.getMingzhong() > o2.getMingzhong() ? -1 : 1;
                                        }
                                    });
                                    showReds(mList);
                                }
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
     * 前7个头像和1个更多
     */
    private void showReds(List<RedPeopleBean> redPeopleList) {

        // Fills slots 0 to 6. Example: with 5 people slots 0 to 4 get photo, name, record and
        // click target, and slots 5 and 6 only get the 虚位以待 name text.
        for (int i = 0; i < 7; i++) {
            if (i >= redPeopleList.size()) {
                mRecommonRedNamesTv[i].setText("虚位以待");
            } else {
                RedPeopleBean bean = redPeopleList.get(i);
                PicassoUtils.loadImageViewHolder(this,
                        ProtocolConfig.getHeadImgUrl(bean.getUserid(),
                                ProtocolConfig.TYPE_100), R.drawable.default_user, mRecommonRedHeadImg[i]);
                String name = bean.getCnickid();
                // Names longer than 8 characters are cut to their first 8; a 10-character name
                // keeps characters 0 to 7.
                mRecommonRedNamesTv[i].setText(name.length() > 8 ? name.substring(0, 8) : name);
                mRecommonRedHeadImg[i].setOnClickListener(v -> startActivity(new Intent(this, RecUserNActivity.class).putExtra("user_id", bean.getUserid())));
                mRecommonZhanjiTv[i].setText(bean.getZhanji());
                mRecommonZhanjiTv[i].setBackgroundResource(R.drawable.shape_zhanji_frame);
                // When unum is "0" the count badge is left as it was; otherwise it gets the
                // number, blue text and the bg_head_num background.
                if (!bean.getUnum().equals("0")) {
                    mRecommonRedHeadNum[i].setText(bean.getUnum());//方案数量
                    mRecommonRedHeadNum[i].setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                    mRecommonRedHeadNum[i].setBackground(ContextCompat.getDrawable(this, R.drawable.bg_head_num));
                }
            }

        }
        // Slot 7 is always the more entry that opens the full red-people list, whatever the number
        // of people.
        mRecommonRedHeadImg[7].setOnClickListener(v -> startActivity(new Intent(this, RedPeopleActivity.class)));
        mRecommonRedNamesTv[7].setText("更多");
    }


    /**
     * Requests one page of the user's follow list, 10 entries per page, with pn set to the page
     * number; a new UserSharePreference is built on each call for the user id.
     */
    private void httpGetAccountRecord(final int fanc) {
        UserBean userBean = new UserSharePreference(this).getUserBean();
        OkGo.<String>post(ProtocolConfig.getFollowListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("bid", userBean.getCuserid())
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(fanc))
                .params("ps", "10")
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
                            // Loading is dismissed and touch is unblocked before parsing, so an
                            // empty result still frees the list. The swipe spinner is stopped in
                            // the parser.
                            dismissLoading();
                            isRefresh = false;
                            parseAccountRecord(response.body(), fanc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        isRefresh = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Only runs when the request code succeeds; otherwise nothing changes and the swipe spinner is
     * left as it was.
     */
    private void parseAccountRecord(String jsonData, int fanc) {
        ResponseResult result = new ResponseResult(jsonData);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj = result.getJsonObj();
            // A missing count object throws a NullPointerException here, which is not caught in
            // this method.
            fancSum = jsonObj.optJSONObject("count").optInt("tp");
            // With no total or no rows, the method returns early. On page 1 the attention list is
            // shown empty; on later pages the list keeps its state.
            if (fancSum == 0 || jsonObj.isNull("row")) {
                swipeRefreshLayout.setRefreshing(false);
                if (fanc <= 1) {
                    fancIndex = fanc;
                    recFansList.clear();
                    isAttention = true;
                    mAdapter.refresh(recFansList, true);
                }
                return;
            }
            // fancIndex becomes the page just loaded, so load-more asks for the next one; page 1
            // replaces the list and later pages append.
            fancIndex = fanc;
            if (fancIndex <= 1) {
                recFansList.clear();
            }
            List<RecFansBean> list = RecFansBean.getList(jsonObj.opt("row"));
            recFansList.addAll(list);
            isAttention = true;
            mAdapter.refresh(recFansList, true);
            swipeRefreshLayout.setRefreshing(false);
            // Hides the footer that load-more showed while the page was loading.
            mFooterView.setVisibility(View.GONE);

        }
    }

    /**
     * Requests one page of schemes for the given play value. Every page and play value is cached
     * under the same cache key with OkGo's DEFAULT cache mode.
     */
    private void httpGetRecList(String type, final int page) {
        OkGo.<String>post(ProtocolConfig.getRecListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("state", "1")
                .params("isWin", "0")
                .params("play", type)
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(page))
                .converter(new StringConvert())
                .cacheMode(CacheMode.DEFAULT)
                .cacheKey("TAG")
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
                            // The loading dialog and the spinner are dismissed on any successful
                            // HTTP response. isRefresh is cleared inside parseResponse.
                            dismissLoading();
                            swipeRefreshLayout.setRefreshing(false);
                            parseResponse(response.body(), page);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        isRefresh = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only runs when the request code succeeds; otherwise the list, pageIndex and isRefresh are
     * left unchanged.
     */
    private void parseResponse(String jsonData, int mPageIndex) {
        ResponseResult result = new ResponseResult(jsonData);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj = result.getJsonObj();
            // A missing count object throws a NullPointerException here, which is not caught in
            // this method.
            this.pageSum = jsonObj.optJSONObject("count").optInt("tp");
            // A zero total or a missing row unblocks the list. On page 1 the scheme list is shown
            // empty; on later pages it keeps the earlier results.
            if (pageSum <= 0 || jsonObj.isNull("row")) {
                isRefresh = false;
                if (mPageIndex <= 1) {
                    pageIndex = mPageIndex;
                    recordList.clear();
                    isAttention = false;
                    mAdapter.refresh(recordList, false);
                }
                return;
            }
            if (pageSum > 0) {
                // pageIndex becomes the page just loaded, so load-more asks for the next one; page
                // 1 replaces the list and later pages append.
                pageIndex = mPageIndex;
                if (pageIndex <= 1) {
                    recordList.clear();
                }
                mFooterView.setVisibility(View.GONE);
                List<RecommendBean> list = RecommendBean.getList(jsonObj.opt("row"));
                // Each scheme gets the same zhanji format as a red-people entry, 7中 followed by
                // its xtrace.
                for (int i = 0; i < list.size(); i++) {
                    final RecommendBean bean = list.get(i);
                    String zhanji = "7" + "中" + bean.getXtrace();
                    bean.setZhanji(zhanji);
                }

                recordList.addAll(list);
                isAttention = false;
                mAdapter.refresh(recordList, false);
                swipeRefreshLayout.setRefreshing(false);
                isRefresh = false;
            }
        }
    }

    /**
     * 获取指定用户奖金信息
     */
    private void httpGetRecUserInfo() {

        // Fetches the user's bonus record and shows the ibonus value in red followed by 元. A
        // missing key makes getString throw a JSONException, which is printed and leaves the label
        // unchanged.
        final Map<String, String> tag = new HashMap<>();
        tag.put("tid", userSp.getUserBean().getCuserid());
        OkGo.<String>post(ProtocolConfig.getRecUserInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .params("tid", userSp.getUserBean().getCuserid())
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
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                try {
                                    // The row is cast to JSONObject, so the response must carry a
                                    // single object there.
                                    final JSONObject data = (JSONObject) result.getRow();
                                    String fansSum = data.getString("ibonus");
                                    String name = data.getString("cnickid");

                                    tv_index_follow_jj.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(fansSum) + " 元"));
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

    /**
     * 获取粉丝数
     */
    private void httpGetFansNum() {
        // Asks for a fan list with page size 1 just to read the total from Resp.count.rc; an empty
        // value shows --, and failures of any kind leave the label unchanged.
        OkGo.<String>post(ProtocolConfig.getFansListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("bid", userSp.getUserBean().getCuserid())
                .params("ps", "1")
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
                                String rc = new ResponseResult(response.body()).getJsonObj().optJSONObject("Resp").optJSONObject("count").optString("rc");
                                tv_index_fans.setText(StringUtil.isEmpty(rc) ? "--" : rc);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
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
     * 获取关注数
     */
    private void httpGetAttentionNum() {
        // Asks for a follow list with page size 1 just to read count.rc at the top level of the
        // response, and only when the request code succeeds; an empty value shows --.
        OkGo.<String>post(ProtocolConfig.getFollowListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("bid", userSp.getUserBean().getCuserid())
                .params("ps", "1")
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
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    try {
                                        String rc = result.getJsonObj().optJSONObject("count").optString("rc");

                                        tv_index_follow.setText(StringUtil.isEmpty(rc) ? "--" : rc);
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
     * Reruns the whole first load. Because checkLogin reloads the scheme list with the current
     * play, a screen showing the follow list switches back to schemes once that response is
     * parsed.
     */
    public void tabRefresh() {
        checkLogin();
    }

}
