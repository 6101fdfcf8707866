/*
 * Runs a share-order hall screen: one list shows either recommended records or the user's followed
 * accounts, under a header with category tabs, an eight-slot ranking strip, a scrolling follow
 * feed and the user's fans, follow and bonus figures. loadData calls checkLogin, and only when
 * that request succeeds are the record list, ranking, feed, counts and bonus requested, each
 * callback updating its own views on the main thread. The play field picks the category of the
 * record list, and isAttention tells the load-more and swipe handlers which list the adapter
 * shows, and so which page counters and request they use. isRefresh is set before a reload and
 * cleared when a reply or an error arrives, and while it is set the list swallows touches.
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
import com.prirara.base.BaseFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexGDnewFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.load_more_listview)
    LoadMoreListView listView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Ranking entries from the latest red-people reply; cleared and refilled on each parse and
     * then drawn by showReds.
     */
    private List<RedPeopleBean> mList;
    /**
     * Category sent as the play parameter by httpGetRecList; the tab listener rewrites it, and
     * load-more, swipe refresh and the login check reuse it, so later pages stay in the same
     * category.
     */
    private String play="9";  //关注：9  高倍：1  返水：3  组购:8
    /**
     * Inflated once in initView and attached below the list; it shows either the progress bar with
     * a loading notice or the end-of-list notice, and each parsed page hides it again.
     */
    private View mFooterView;
    private ProgressBar mProgressbar;
    private TextView mFooterNotice;
    /**
     * Written only in parseResponse when a reply has rows, so a failed or empty reply leaves it as
     * it was and the next load-more asks again for the same page.
     */
    private int pageIndex;//当前页码
    /**
     * Taken from count.tp of every reply whose request code succeeds, even one without rows;
     * load-more stops once pageIndex reaches it.
     */
    private int pageSum; //总页数
    /**
     * The follow list uses the same scheme: parseAccountRecord stores the page it applied here and
     * count.tp in fancSum.
     */
    private int fancIndex;//当前表单的页码
    private int fancSum; //表单的总页数
    /**
     * While true, the list's touch listener consumes every event. It is set by the tabs and swipe
     * refresh and cleared by parseResponse, by httpGetAccountRecord's callbacks, or by an error.
     */
    private boolean isRefresh; //是否正在刷新
    /**
     * Records gathered across pages; cleared only when a reply for page 1 with rows arrives.
     */
    private ArrayList<RecommendBean> recordList;
    /**
     * Followed accounts gathered across pages in the same way, using fancIndex for paging.
     */
    private ArrayList<RecFansBean> recFansList;
    /**
     * Single adapter given both lists; each parse calls refresh with one list and a flag that is
     * true for followed accounts and false for records.
     */
    private RecMainAdapter mAdapter;
     private UserSharePreference userSp;
    /**
     * Set true only by parseAccountRecord and false only by parseResponse, so it follows the kind
     * of list last drawn, not the tab last tapped.
     */
    private boolean isAttention = false;
    /**
     * Parallel id tables: entry i of each table names one view of slot i, and initView looks them
     * up together into the arrays below.
     */
    private int[] mRecommonRedsId, mRecommonHeadViewId, mRecommonNameTvId, mRecommonZhanjiTvId, mRecommonRedHeadNumId;
    private LinearLayout mRecommonRedPeopleVIew;
    TextView tv_index_fans;
    TextView tv_index_follow;
    TextView tv_index_follow_jj;
    /**
     * Eight ranking slots. showReds fills indices 0 to 6 from the reply and keeps index 7 as the
     * link to the full ranking.
     */
    private LinearLayout[] mRecommonReds = new LinearLayout[8];
    private CircleImageView[] mRecommonRedHeadImg = new CircleImageView[8];
    private TextView[] mRecommonRedNamesTv = new TextView[8], mRecommonZhanjiTv = new TextView[8];
    private TextView[] mRecommonRedHeadNum = new TextView[8];
    private RadioGroup radioGroup;
    private MarqueeView marqueeView;
    private List<RecFollowBean> recFollowList;
    private int totalFind=0;
    private int redTotol;
    @Override
    protected void initParams() {
        // Every request and screen that needs the current user's id reads it from userSp when it
        // runs, so this must exist before any click or request.
        userSp = new UserSharePreference(getActivity());
     }

    @Override
    protected void initView() {
        topBarView.setTitleContent("晒单大厅");
        topBarView.setLeftAndRightVisibility(true,true);
        topBarView.setRightImg(R.drawable.ic_user_center);

        swipeRefreshLayout.setEnabled(false);
        isRefresh = false;
        recordList = new ArrayList<>();
        recFansList = new ArrayList<>();
        mList = new ArrayList<>();
        recFollowList = new ArrayList<>();

        // The adapter starts over the still-empty lists with isAttention false, so the first page
        // of records fills it in place.
        mAdapter = new RecMainAdapter(getActivity(), recordList, recFansList,isAttention,appSp);
        listView.setAdapter(mAdapter);


        // The header holds the tabs, counters, ranking slots and marquee; it is inflated without a
        // parent and added only when the list has no header yet.
        final View headViewiw = LayoutInflater.from(getActivity()).inflate(R.layout.recommon_headview, null);
        radioGroup = (RadioGroup) headViewiw.findViewById(R.id.radio_group);


        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headViewiw);
        }


        // Each of these header items is handled by onClick, which switches on the view id.
        headViewiw.findViewById(R.id.recommon_prize_item).setOnClickListener(this);
        headViewiw.findViewById(R.id.recommon_redproject_item).setOnClickListener(this);
        headViewiw.findViewById(R.id.recommon_setiment_item).setOnClickListener(this);
        headViewiw.findViewById(R.id.recommon_ruler_item).setOnClickListener(this);
        headViewiw.findViewById(R.id.recommon_search_img).setOnClickListener(this);
        headViewiw.findViewById(R.id.tv_fenshi1).setOnClickListener(this);
        headViewiw.findViewById(R.id.tv_index_fans).setOnClickListener(this);

        headViewiw.findViewById(R.id.tv_guanzhu1).setOnClickListener(this);
        headViewiw.findViewById(R.id.tv_index_follow).setOnClickListener(this);

        headViewiw.findViewById(R.id.tv_myshai).setOnClickListener(this);

         // These three counters are filled by the count and bonus requests and reset to "--" by
         // tabRefresh2.
         tv_index_fans = (TextView)headViewiw. findViewById(R.id.tv_index_fans);
         tv_index_follow = (TextView) headViewiw.findViewById(R.id.tv_index_follow);
         tv_index_follow_jj = (TextView) headViewiw.findViewById(R.id.tv_index_follow_jj);


        //推荐红人
        mRecommonRedPeopleVIew = (LinearLayout) headViewiw.findViewById(R.id.recommon_header_red_people_view);
        mRecommonRedsId = new int[]{R.id.recommon_reds_2, R.id.recommon_reds_3, R.id.recommon_reds_4, R.id.recommon_reds_5,
                R.id.recommon_reds_6, R.id.recommon_reds_7, R.id.recommon_reds_8, R.id.recommon_reds_1};
        mRecommonHeadViewId = new int[]{R.id.recommon_reds_1_headimg, R.id.recommon_reds_2_headimg, R.id.recommon_reds_3_headimg,
                R.id.recommon_reds_4_headimg, R.id.recommon_reds_5_headimg, R.id.recommon_reds_6_headimg, R.id.recommon_reds_7_headimg,
                R.id.recommon_reds_8_headimg};
        mRecommonNameTvId = new int[]{R.id.recommon_reds_1_name,
                R.id.recommon_reds_2_name, R.id.recommon_reds_3_name,
                R.id.recommon_reds_4_name, R.id.recommon_reds_5_name,
                R.id.recommon_reds_6_name, R.id.recommon_reds_7_name,
                R.id.recommon_reds_8_name};
        mRecommonZhanjiTvId = new int[]{R.id.recommon_reds_1_zhanji,
                R.id.recommon_reds_2_zhanji, R.id.recommon_reds_3_zhanji,
                R.id.recommon_reds_4_zhanji, R.id.recommon_reds_5_zhanji,
                R.id.recommon_reds_6_zhanji, R.id.recommon_reds_7_zhanji,
                R.id.recommon_reds_8_zhanji};

        mRecommonRedHeadNumId = new int[]{R.id.recommon_reds_1_headnum, R.id.recommon_reds_2_headnum, R.id.recommon_reds_3_headnum,
                R.id.recommon_reds_4_headnum, R.id.recommon_reds_5_headnum, R.id.recommon_reds_6_headnum, R.id.recommon_reds_7_headnum,
                R.id.recommon_reds_8_headnum};


        // Fills all eight slots, pairing position i of every id table; for example, i = 0 takes
        // the first id from each of the five tables.
        for (int i = 0; i < mRecommonReds.length; i++) {
            mRecommonReds[i] = (LinearLayout) headViewiw.findViewById(mRecommonRedsId[i]);
            mRecommonRedHeadImg[i] = (CircleImageView) headViewiw.findViewById(mRecommonHeadViewId[i]);
            mRecommonRedNamesTv[i] = (TextView) headViewiw.findViewById(mRecommonNameTvId[i]);
            mRecommonZhanjiTv[i] = (TextView) headViewiw.findViewById(mRecommonZhanjiTvId[i]);
            mRecommonRedHeadNum[i] = (TextView) headViewiw.findViewById(mRecommonRedHeadNumId[i]);
        }

        //跑马灯
        marqueeView = (MarqueeView)headViewiw. findViewById(R.id.tv_marguee_share);



        // Built only once and kept in fields so later calls reuse the same footer, progress bar
        // and notice; it starts hidden.
        if (mFooterView == null) {
            mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.common_list_footer, null);
            mProgressbar = (ProgressBar) mFooterView.findViewById(R.id.footer_progressBar);
            mFooterNotice = (TextView) mFooterView.findViewById(R.id.footer_notice);
        }

        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(mFooterView);
            mFooterView.setVisibility(View.GONE);
        }
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected void initImmersionBar() {
        // Sets a white status bar with dark icons, and makes the layout fit the system windows so
        // content starts below the bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        // Each record tab resets totalFind, sets play, locks touches and shows the loading dialog,
        // then asks for page 1, whose reply replaces recordList. For example, tapping the return
        // tab sends play "3" with pn "1".
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_money://高倍
                    totalFind = 0;
                    play = "1";
                    isRefresh = true;
                    showLoading("加载数据中...");
                    httpGetRecList(play,1);
                    break;
                case R.id.radio_zigou://组购
                    totalFind = 0;
                    isRefresh = true;
                    play = "8";
                    showLoading("加载数据中...");
                    httpGetRecList(play, 1);
                    break;
                case R.id.radio_follow://关注
                    totalFind = 0;
                    isRefresh = true;
                    play = "9";
                    showLoading("加载数据中...");
                    httpGetRecList(play, 1);
                    break;
                case R.id.radio_return://返水
                    totalFind =0;
                    isRefresh = true;
                    play = "3";
                    showLoading("加载数据中...");
                    httpGetRecList(play,1);
                    break;
                // This tab leaves play unchanged and loads page 1 of followed accounts; after its
                // reply, swipe refresh and load-more follow the followed list until a record reply
                // sets isAttention back to false.
                case R.id.radio_attention://关注创建的

                    totalFind = 0;
                    isRefresh = true;
                    showLoading("加载数据中...");
                    httpGetAccountRecord(1);
                    break;
                default:
                    break;
            }
        });
        // Returning true consumes the event, so while a reload is pending the list cannot be
        // scrolled or tapped.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefresh) {
                    return true;
                }
                return false;
            }
        });



        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Waits one second, then checks the counters of the list being shown and either
                // shows the end notice or requests the next page. For example, with pageIndex 2
                // and pageSum 3 it requests page 3; once that reply sets pageIndex to 3, the next
                // call shows the end notice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttention) {
                            // Both counters start at 0, so before any follow reply is parsed this
                            // test holds and the end notice appears.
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

                            // Same test for records: pageSum comes from the last successful record
                            // reply and pageIndex from the last one with rows.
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

        // Refresh always asks for page 1 of whichever list is showing, so its parse replaces the
        // list instead of appending.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            if (isAttention) {
                httpGetAccountRecord(1); // 1  刷新调用关注表
            } else {
                totalFind = 0;
                httpGetRecList(play, 1); // 刷新调用数据表
            }

        });

        // The right icon opens the current user's own share page, keyed by the id stored in
        // userSp.
        topBarView.setRightImgClick(v -> {

            Intent intent = new Intent(getActivity(), RecUserNActivity.class);
            intent.putExtra("user_id", userSp.getUserBean().getCuserid());
            IndexGDnewFragment.this.startActivity(intent);
        });
    }


    @Override
    public void onClick(View v) {
        // Paired ids, such as a label and its count, fall through to the same case and open the
        // same screen.
        switch (v.getId()) {
            case R.id.recommon_search_img: {//搜索
                Intent searchIntent = new Intent(getActivity(), SearchRecActivity.class);
                searchIntent.putExtra("is_white", true);
                startActivity(searchIntent);
            }
            break;
            case R.id.recommon_prize_item: {
                //中奖
                startAct(BonusListActivity.class);
            }
            break;

            // Both the fans label and its count open the fans list of the current user.
            case R.id.tv_fenshi1:
            case R.id.tv_index_fans: {
                //粉丝列表
                Intent intent3 = new Intent(getActivity(), RecFansActivity.class);
                intent3 .putExtra("user_id", userSp.getUserBean().getCuserid());
                IndexGDnewFragment.this.startActivity(intent3);
            }
            break;

            // Both the follow label and its count open the follow list of the current user.
            case R.id.tv_guanzhu1:
            case R.id.tv_index_follow: {
                //关注列表
                Intent intent2 = new Intent(getActivity(), RecFollowActivity.class);
                intent2 .putExtra("user_id", userSp.getUserBean().getCuserid());
                IndexGDnewFragment.this.startActivity(intent2);
            }
            break;


            // Opens the same user page as the top bar's right icon.
            case R.id.tv_myshai: {
                //我的晒单
                Intent intent1 = new Intent(getActivity(), RecUserNActivity.class);
                intent1.putExtra("user_id", userSp.getUserBean().getCuserid());
                IndexGDnewFragment.this.startActivity(intent1);
            }
            break;
            // Ranking screens take no extras and are opened through the base class's startAct.
            case R.id.recommon_redproject_item: {
                //红单榜
                startAct(RedProjectActivity.class);
            }
            break;
            case R.id.recommon_setiment_item: {
                //连红榜
                startAct(BingoListActivity.class);
            }
            break;
            case R.id.recommon_ruler_item: {
                //规则
                Bundle bundle = new Bundle();
                bundle.putInt("rule_intent_flag", 7);
                startAct(CommonRuleActivity.class,bundle);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
       // Every request on this screen waits for the login check; see checkLogin.
       checkLogin();
    }

    private void checkLogin() {
        // The layout stays in its loading state until the check replies, and a network error turns
        // it to its error state.
        loadingLayout.setStatus(LoadingLayout.Loading);
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie",appSp.getAppToken())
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
                        // The other requests start only after the login check gets an HTTP
                        // success. An error switches the layout to its error state.
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            // Uses the current play, so a repeated check keeps the selected
                            // category, and page 1 replaces recordList.
                            httpGetRecList(play, 1);
                            httpGetRedPeople();
                             //推荐 跑马灯
                            httpGetRecProjectInfo();
                            httpGetFansNum();
                            httpGetAttentionNum();
                            httpGetRecUserInfo();
                            // Success is set right after the six requests are sent, not when they
                            // reply; each one fills its own views later.
                            loadingLayout.setStatus(LoadingLayout.Success);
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
        // Flipping starts on every onStart, and the matching stop is in onDestroy.
        marqueeView.startFlipping();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        marqueeView.stopFlipping();
    }
    /**
     * Requests the follow feed without the login cookie; an HTTP failure or a parse exception is
     * only printed, and the marquee keeps its previous lines.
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
     * Turns each feed row into one styled marquee line and hands the whole list to the marquee at
     * once.
     */
    private void parseShareData(String result) throws Exception {
        ResponseResult responseResult = new ResponseResult(result);

        // Reads Resp.rows.row. If Resp or rows is absent, optJSONObject returns null, the next
        // call throws, and the caller's catch prints it.
        JSONObject jsonObject1 = responseResult.getJsonObj().optJSONObject("Resp").optJSONObject("rows");
        JSONArray jsonArray = jsonObject1.optJSONArray("row");
        List<RecFollowBean> listFollow = RecFollowBean.getList(jsonArray);
        // The feed is replaced, not appended, on each reply.
        recFollowList.clear();
        recFollowList.addAll(listFollow);
        List<CharSequence> list = new ArrayList<>();
        for (RecFollowBean bean : recFollowList) {
            if(bean.getOnickid().equals(bean.getCnickid()))continue;
            // Rows where the two nick ids match are skipped. For example, cnickid A, onickid B and
            // money 50 give "A 刚刚跟了 B 50元 成功!", built from coloured fragments that DisplayUtil
            // combines.
            CharSequence sp = DisplayUtil.getSpanned(DisplayUtil.getPaomadengColor(bean.getCnickid())+DisplayUtil.getBlackString(" 刚刚跟了 ") +DisplayUtil.getPaomadengColor(bean.getOnickid()+" ") +DisplayUtil.getRedString(bean.getMoney() + "元") + DisplayUtil.getBlackString(" 成功!"));

            list.add(sp);
        }
        marqueeView.startWithList(list);
    }

    /**
     * 红人榜
     */
    private void httpGetRedPeople() {
        // Requests the ranking without the login cookie; errors are only printed.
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
                            // The strip is made visible on any HTTP success, before parsing, so it
                            // shows even if the body cannot be parsed.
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
     * 解析红人榜数据
     * */
    private void parseRedPeopleData(String result) throws Exception {
        ResponseResult responseResult = new ResponseResult(result);
        // Reads Resp.rows; when row is null nothing below runs and the slots keep their previous
        // content.
        JSONObject jsonObject = responseResult.getJsonObj().optJSONObject("Resp").optJSONObject("rows");
        if (!jsonObject.isNull("row")) {
            List<RedPeopleBean> list = RedPeopleBean.getList(jsonObject.opt("row"));
            mRecommonRedPeopleVIew.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(list);
            redTotol = 0;
            for (int i = 0; i < mList.size(); i++) {
                RedPeopleBean entity = mList.get(i);
                // Each entry's zhanji label is the text "7中" followed by its xtrace value, so
                // xtrace "5" gives "7中5"; showReds prints it in the slot.
                entity.setZhanji("7中" + entity.getXtrace());
            }
            showReds(mList);
        }
    }

    private void showReds(List<RedPeopleBean> list) {
        // Only indices 0 to 6 take entries. Slots beyond the reply's size get the placeholder name
        // and keep their old image, record and count; for example, with 4 entries, slots 4, 5 and
        // 6 show "虚位以待".
        for (int i = 0; i < 7; i++) {
            if (i>=list.size()) {
                mRecommonRedNamesTv[i].setText("虚位以待");
            } else {
                RedPeopleBean redPeopleBean = list.get(i);
                String imgUrl = ProtocolConfig.getHeadImgUrl(redPeopleBean.getUserid(), ProtocolConfig.TYPE_100);
                PicassoUtils.loadImageViewHolder(getActivity(), imgUrl, R.drawable.default_user, mRecommonRedHeadImg[i]);
                String cnickid = redPeopleBean.getCnickid();
                // Names longer than eight characters are cut to their first eight; a 10-character
                // nickname shows characters 1 to 8, and an 8-character one is shown whole.
                mRecommonRedNamesTv[i].setText(cnickid.length() > 8 ? cnickid.substring(0, 8) : cnickid);
                // The lambda captures this entry, so tapping the avatar opens that user's share
                // page by their user id.
                mRecommonRedHeadImg[i].setOnClickListener((view) -> {
                    startActivity(new Intent(getActivity(), RecUserNActivity.class).putExtra("user_id", redPeopleBean.getUserid()));
                });

                mRecommonZhanjiTv[i].setText(redPeopleBean.getZhanji());
                mRecommonZhanjiTv[i].setBackgroundResource(R.drawable.shape_zhanji_frame);
                // unum is compared as a string. "0" leaves the badge as it was, and any other
                // value is written in blue on the badge background.
                if (!redPeopleBean.getUnum().equals("0")) {
                    mRecommonRedHeadNum[i].setText(redPeopleBean.getUnum());
                    mRecommonRedHeadNum[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.text_blue));
                    mRecommonRedHeadNum[i].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_head_num));
                }
            }
        }
        // Slot 7 is fixed as "更多" and opens the full ranking screen, whatever the reply holds.
        mRecommonRedHeadImg[7].setOnClickListener((view) -> {
            startActivity(new Intent(getActivity(), RedPeopleActivity.class));
        });
        mRecommonRedNamesTv[7].setText("更多");
    }


    /**
     * Posts for one page of the current user's followed accounts, ten per page, with curpage as
     * pn; the user is read from a fresh UserSharePreference on each call.
     */
    private void httpGetAccountRecord(int curpage) { //1  刷新调用关注表
        UserBean userBean = new UserSharePreference(getActivity()).getUserBean();
        OkGo.<String>post(ProtocolConfig.getFollowListPath())
                .headers("Cookie",appSp.getAppToken())
                .params("bid",userBean.getCuserid())
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(curpage))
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
                            // The loading dialog and the touch lock are cleared on an HTTP
                            // success here, and on a network error in onError.
                            dismissLoading();
                            isRefresh = false;
                            parseAccountRecord(response.body(), curpage);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the list and fancIndex stay as they were, so the next
                        // load-more asks for the same page again.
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
     * 解析关注列表
     */
    private void parseAccountRecord(String result, int curpage) {
        // Only a reply whose request code succeeds changes anything; otherwise the list, counters
        // and footer stay as they are.
        ResponseResult responseResult = new ResponseResult(result);

        if (responseResult.isReqCodeSuccess()) {
            JSONObject jsonObject = responseResult.getJsonObj();
            JSONObject countJson = jsonObject.optJSONObject("count");
            fancSum = countJson.optInt("tp");

            // An empty answer still switches the adapter to the followed list, now cleared, and
            // hides the footer.
            if (fancSum == 0 || jsonObject.isNull("row")) {
                recFansList.clear();
                isAttention = true;
                mAdapter.refresh(recFansList, true);
                swipeRefreshLayout.setRefreshing(false);
                mFooterView.setVisibility(View.GONE);
            } else {
                // Later pages append and page 1 replaces; both paths store curpage as fancIndex,
                // show the followed list and hide the footer. For example, loading page 2 after
                // page 1 leaves 20 entries when each page holds ten.
                if (curpage > 1) {
                    fancIndex = curpage;
                    recFansList.addAll(RecFansBean.getList(jsonObject.opt("row")));
                    isAttention = true;
                    mAdapter.refresh(recFansList, true);
                    swipeRefreshLayout.setRefreshing(false);
                    mFooterView.setVisibility(View.GONE);
                } else {
                    fancIndex = curpage;
                    recFansList.clear();
                    recFansList.addAll(RecFansBean.getList(jsonObject.opt("row")));
                    isAttention = true;
                    mAdapter.refresh(recFansList, true);
                    swipeRefreshLayout.setRefreshing(false);
                    mFooterView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Posts for one page of records in category play with the login cookie; OkGo caches it in its
     * DEFAULT mode under the fixed key "TAG", the same key for every category and page.
     */
    private void httpGetRecList(String play,int index) {
        OkGo.<String>post(ProtocolConfig.getRecListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("state", "1")
                .params("isWin", "0")
                .params("play", play)
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(index))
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            // On HTTP success the dialog and spinner are cleared here, while
                            // parseResponse clears the touch lock.
                            dismissLoading();
                            swipeRefreshLayout.setRefreshing(false);
                            parseResponse(stringResponse.body(), index);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list and pageIndex stay as they were, so the next load-more
                        // asks for the same page again.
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
     * The pageIndex parameter is the page that was requested and shadows the field of the same
     * name, so the field is written through this.
     */
    private void parseResponse(String data, int pageIndex) {
        ResponseResult result = new ResponseResult(data);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObject = result.getJsonObj();
            JSONObject countJson = jsonObject.optJSONObject("count");
            // pageSum is updated before the rows are checked, so an empty reply can still lower
            // it.
            pageSum = countJson.optInt("tp");

            // When there are no pages or no rows, the old list stays and pageIndex is kept;
            // isRefresh is cleared after this block.
            if (pageSum > 0 && !jsonObject.isNull("row")) {
                this.pageIndex = pageIndex;
                // Any page number up to 1 replaces the list; higher pages append. For example, a
                // reply for page 3 appends to the records of pages 1 and 2.
                if (this.pageIndex <= 1) { //刷新时数据清空
                    recordList.clear();
                }

                mFooterView.setVisibility(View.GONE);
                List<RecommendBean> recommonList = RecommendBean.getList(jsonObject.opt("row"));
                for (int i = 0; i < recommonList.size(); i++) {
                    RecommendBean entity = recommonList.get(i);
                    // Same "7中" plus xtrace label as the ranking entries.
                    entity.setZhanji("7中" + entity.getXtrace());
                }

                recordList.addAll(recommonList);
                // Switches paging and the adapter back to records, so load-more and refresh use
                // pageIndex and play from now on.
                isAttention = false;
                mAdapter.refresh(recordList, false);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // This clears the touch lock set by the radio group and swipe refresh.
        isRefresh = false;



    }

    //获取推荐用户详细信息（金额）
    private void httpGetRecUserInfo() {
        // Posts the current user's id as tid and shows the row's ibonus in red followed by " 元" in
        // the bonus counter.
        String usepath = ProtocolConfig.getRecUserInfoPath();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("tid", userSp.getUserBean().getCuserid());
        OkGo.<String>post(usepath)
                .headers("Cookie", appSp.getAppToken())
                .params("tid",userSp.getUserBean().getCuserid())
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
                            ResponseResult result=new ResponseResult(response.body());
                            if(result.isReqCodeSuccess()){
                                try {

                                    JSONObject jsonObject=(JSONObject) result.getRow();
                                    // getString throws JSONException when a key is absent; it is
                                    // caught and printed, and the counter keeps its text.
                                    String jbonus=jsonObject.getString("ibonus");
                                    String cnickid=jsonObject.getString("cnickid");
                                    tv_index_follow_jj.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(jbonus) + " 元"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) { }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    private void httpGetFansNum() {  //获取 粉丝数量
        // Reads only Resp.count.rc from the fans list reply and ignores any rows; an empty rc
        // shows "--", and any exception or error leaves the label as it was.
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(stringResponse.body());
                                JSONObject jsonObject = result.getJsonObj().optJSONObject("Resp");
                                JSONObject rows = jsonObject.optJSONObject("count");
                                String rc = rows.optString("rc");
                                tv_index_fans.setText(StringUtil.isEmpty(rc) ? "--" : rc);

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
    //查看关注人总数
    private void httpGetAttentionNum() {
        // Uses the same endpoint as httpGetAccountRecord but reads only count.rc from the
        // top-level object, and only when the request code succeeds; an empty rc shows "--".
        OkGo.<String>post(ProtocolConfig.getFollowListPath())
                .headers("Cookie",appSp.getAppToken())
                .params("bid",userSp.getUserBean().getCuserid())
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

                                ResponseResult responseResult = new ResponseResult(response.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    try {
                                        JSONObject jsonObject = responseResult.getJsonObj();
                                        JSONObject rows = jsonObject.optJSONObject("count");
                                        String rc = rows.optString("rc");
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
     * Re-runs the full startup: the login check, then page 1 of the current category and every
     * header request.
     */
    public void tabRefresh(){
        checkLogin();
    }
    /**
     * Resets the three header counters to "--" without any request; the next successful count and
     * bonus replies overwrite them.
     */
    public void tabRefresh2(){
        tv_index_fans.setText("--");
        tv_index_follow.setText("--");
        tv_index_follow_jj.setText("--");

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_project_index3;
    }
}
