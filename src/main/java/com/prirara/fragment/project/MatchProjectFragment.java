/*
 * Shows the detail of one football (JCZQ) or basketball (JCLQ) betting project for the trade
 * passed in the fragment arguments. A background runnable makes blocking requests for the project
 * row, bet codes, matches, live scores, SP values and tickets, then hands the finished
 * ProjectDetailBean to ProjectHandler, which fills the status, info, match and ticket sections on
 * its looper. A second runnable estimates the bonus range by encoding each selected option as a
 * bit in a per-game match code. While the project is unpaid, a 30-second poll pushes score changes
 * into the list adapter. Once it is paid, a repeat detail request may offer to share it as an
 * article. Runnables, handler messages, tagged requests and Rx subscriptions are all released in
 * onDestroy.
 */
package com.prirara.fragment.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.project.OptimizeDetailActivity;
import com.prirara.activity.project.TicketActivity;
import com.prirara.activity.project.TicketData;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.BonusUtils;
import com.prirara.activity.project.util.CaculateSp;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.adapter.project.ProjectMatchJclqAdapter;
import com.prirara.adapter.project.ProjectMatchJczqAdapter;
import com.prirara.adapter.project.ProjectTicketAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseFragment;
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.MatchItem;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.PassType;
import com.prirara.bean.TicketInfo;
import com.prirara.bean.TradeBean;
import com.prirara.bean.live.LqChangeBean;
import com.prirara.bean.live.ZqChangeBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectLiveLqBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.ticketsample.Ticket5029Dialog;
import com.prirara.bean.ticketsample.TicketBillBean;
import com.prirara.bean.ticketsample.TicketCommonMethod;
import com.prirara.bean.ticketsample.TicketMatchBean;
import com.prirara.bean.ticketsample.TicketMultyDialog;
import com.prirara.bridge.OnPopupWindowStatusChangeListener;
import com.prirara.bridge.OnRefreshLqProjectMatch;
import com.prirara.bridge.OnRefreshZqProjectMatch;
import com.prirara.bridge.OnShowProjectPopupWindowListener;
import com.prirara.code.JclqMatchCode;
import com.prirara.code.JczqMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.fragment.project.ggcensus.JcGgCensus;
import com.prirara.net.ResponseResult;
import com.prirara.ui.MyRecyclerView;
import com.prirara.ui.popupwindows.BaseProjectPopupWindow;
import com.prirara.ui.popupwindows.ProjectPopupWindowFactory;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.math.MathUtil;
import com.prirara.util.project.ProjectUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects arguments built by getInstance; without them no load runnable exists and loadData does
 * nothing.
 */
public class MatchProjectFragment extends BaseFragment
{

    @BindView(R.id.projectExpandContentView)
    View projectExpandContentView;

    @BindView(R.id.projectInfoTitleTv)
    TextView projectInfoTitleTv; //方案信息
    @BindView(R.id.statusTv)
    TextView statusTv; //方案状态
    @BindView(R.id.singleUploadTv)
    TextView singleUploadTv; //源单查看
    @BindView(R.id.bonusOptimizeTv)
    TextView bonusOptimizeTv; //优化计划
    @BindView(R.id.gameNameTv)
    TextView gameNameTv; //游戏名称
    @BindView(R.id.buyMoneyAndMulTv)
    TextView buyMoneyAndMulTv; //方案总金额
    @BindView(R.id.bonusTitleTv)
    TextView bonusTitleTv; //奖金名称;
    @BindView(R.id.bonusTv)
    TextView bonusTv; //奖金文字;
    @BindView(R.id.createPeopleTv)
    TextView createPeopleTv; //方案创建人
    @BindView(R.id.projectIdTv)
    TextView projectIdTv; //方案编号
    @BindView(R.id.projectPeriodTv)
    TextView projectPeriodTv; //方案期号
    @BindView(R.id.projectBetInfoTv)
    TextView projectBetInfoTv; //方案投注信息
    @BindView(R.id.startDateTv)
    TextView startDateTv; //认购开始时间
    @BindView(R.id.endDateTv)
    TextView endDateTv; //停买时间
    @BindView(R.id.mainScrollView)
    ScrollView mainScrollView;

    @BindView(R.id.betLv)
    ListView betLv; //将足球、篮球集合一起使用后的
    /**
     * Rebuilt on every successful load in showBetMatchView. The live-change poll and the
     * pass-detail click check its runtime type to decide what to call on it.
     */
    BaseAdapter adapter;

    @BindView(R.id.tv_gg_detail)
    TextView tv_gg_detail;
    /**
     * Written by the load runnable from the project row and read by the tv_gg_detail click.
     * wininfo is split on '|' for the pass statistics screen, bonus_pre holds the row bonus, and
     * bonus_after holds the row tax as text.
     */
    String wininfo = "";
    String bonus_pre = "";
    String bonus_after = "";

    @BindView(R.id.ticketExplainTv)
    TextView ticketExplainTv;
    @BindView(R.id.ticketTotalBonusTv)
    TextView ticketTotalBonusTv;
    @BindView(R.id.hasTicketView)
    View hasTicketView;
    @BindView(R.id.ticketRecyclerView)
    MyRecyclerView ticketRecyclerView;
    @BindView(R.id.ticketCompleteTv)
    View ticketCompleteTv;
    @BindView(R.id.noTicketView)
    View noTicketView;
    @BindView(R.id.ticketView)
    View ticketView;
    @BindView(R.id.tv_ticketview)
    TextView tv_ticketview;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ProjectTicketAdapter ticketadapter;

    /**
     * Receives the money string that calculateTempJJ computes for a ticket sample. It is built
     * with the no-argument constructor, so it uses the looper of the thread that constructs the
     * fragment. An empty result is dropped silently; otherwise the sample dialog opens only if
     * showJzMultyDialog has already filled ticketMatchList.
     */
    @SuppressLint("HandlerLeak")
    private Handler tempHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            String ticketMoney = (String) msg.obj;
            if (StringUtil.isNotEmpty(ticketMoney)) {
                if (ticketMatchList != null && ticketMatchList.size() > 0) {
                    showJzMultyDialogNext(ticketMatchList, billBean, ticketMoney);
                } else {
                    MyToast.show(getActivity(), "暂时无法查看此票样！");
                }
            }
        }
    };

    //view
    private BaseProjectPopupWindow projectPopupWindow;

    //data
    TradeBean tradeBean;
    /**
     * Passed to each match adapter, so tapping a row opens the game-specific popup that initView
     * creates. It stays null when no TradeBean was supplied.
     */
    private OnShowProjectPopupWindowListener onShowPopupWindowListener;
    /**
     * True until the first showView. While it is true, showLoadingView hides the scroll content
     * during loading instead of leaving old data visible under the bar.
     */
    private boolean isFirstLoading = true;
    private ProjectHandler handler;
    /**
     * Guards betLv.addHeaderView, so repeated refreshes don't stack headers on the ListView.
     */
    private boolean haveHeader = false;
    private boolean isProjectInfoExpand = true; //方案信息是否展开
    /**
     * The three runnables are kept in fields so onDestroy can cancel them through ThreadManager.
     */
    private Runnable loadDataRunnable; // 查询详情
    private Runnable calculateBonusRunnable; // 计奖
    private Runnable calculateTempBonus;
    /**
     * The last assembled detail, written by the load runnable. calculateTempJJ reuses its row and
     * bonus matches to price a ticket sample with another pass type.
     */
    private ProjectDetailBean tempProjectBean;
    /**
     * Filled from the ticket-sample response. tempHandler reads it together with billBean when the
     * priced result arrives.
     */
    private List<TicketMatchBean> ticketMatchList = new ArrayList<>();
    private TicketBillBean billBean;

    /**
     * Mirrors rowBean.getAward() == 2 from the last load. showTicketView uses it to show or hide
     * tv_ticketview.
     */
    private boolean isDispatchAward = false;
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    DetailAwardDialog detailAwardDialog;
    /**
     * Stores the trade under key_trade, which initParams reads back.
     */
    public static Fragment getInstance(TradeBean dataBean)
    {
        Fragment fragment = new MatchProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.fragment_project_match;
    }

    @Override
    protected void initParams()
    {
        // The handler must exist before any runnable posts to it, so it is created first.
        handler = new ProjectHandler(this);
        // A missing or wrong-typed argument leaves tradeBean null, and then loadDataRunnable is
        // never built.
        try {
            if (getArguments() != null) {
                tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
                initRunnable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView()
    {

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        if (tradeBean != null) {
            final String gid = tradeBean.getGid();
            gameNameTv.setText(GameConfig.getGameName(gid));
            // The window is dimmed to 0.8 alpha while the match popup shows and restored to 1 when
            // it closes.
            OnPopupWindowStatusChangeListener listener = isShowing -> backgroundAlpha(isShowing ? 0.8f : 1f);
            // The factory receives the game id and a flag that is true only on API level 24.
            projectPopupWindow = ProjectPopupWindowFactory.create(gid, Build.VERSION.SDK_INT == 24, mContext, listener);
            onShowPopupWindowListener = (direction, item, allMatch, allView) -> {
                if (projectPopupWindow != null) {
                    projectPopupWindow.show(direction, item, allMatch, allView);
                }
            };
        }
    }

    @Override
    protected void bindEvent()
    {

        // Pull-to-refresh waits 1000 ms on the main handler before reloading. onDestroy's
        // removeCallbacksAndMessages also drops this pending reload.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            handler.postDelayed(this::httpGetData, 1000);
        });

        // Opens the pass statistics screen. With win info present, its '|' segments map as
        // follows: segment 0 goes to gg_zhongjiang, segment 1 to gg_all_changci, and segment 2 to
        // gg_chuanguan with '*' turned into 'x', so 3*1 becomes 3x1. The hit count comes from
        // whichever match adapter is current, or '--' if neither. With fewer than three segments
        // nothing opens.
        tv_gg_detail.setOnClickListener(v -> {
            if (StringUtil.isNotEmpty(wininfo)) {
                String[] wini = wininfo.split("\\|");
                if (wini.length >= 3) {
                    Intent it = new Intent(getActivity(), JcGgCensus.class);
                    it.putExtra("gg_all_changci", wini[1]);
                    if (adapter instanceof ProjectMatchJczqAdapter) {
                        it.putExtra("gg_mingzhong", ((ProjectMatchJczqAdapter) adapter).getZhongjiangNum());
                    } else if (adapter instanceof ProjectMatchJclqAdapter) {
                        it.putExtra("gg_mingzhong", ((ProjectMatchJclqAdapter) adapter).getZhongjiangNum());
                    } else {
                        it.putExtra("gg_mingzhong", "--");
                    }
                    it.putExtra("gg_chuanguan", wini[2].replace("*", "x"));
                    it.putExtra("gg_zhongjiang", wini[0]);
                    it.putExtra("gg_bonus_pre", bonus_pre);
                    it.putExtra("gg_bonus_after", bonus_after);

                    getActivity().startActivity(it);
                }
            } else { //无派奖信息
                Intent it = new Intent(getActivity(), JcGgCensus.class);
                it.putExtra("gg_all_changci", "--");
                it.putExtra("gg_mingzhong", "--");
                it.putExtra("gg_chuanguan", "未过关");
                it.putExtra("gg_zhongjiang", "--");
                it.putExtra("gg_bonus_pre", "--");
                it.putExtra("gg_bonus_after", "--");
                getActivity().startActivity(it);
            }
        });
    }

    /**
     * Toggles the collapsible project info block, which starts expanded, and flips the title's
     * expand drawable to match.
     */
    @OnClick({R.id.projectExpandTitleView})
    public void onViewClicked(View view)
    {
        int i = view.getId();
        if (i == R.id.projectExpandTitleView) {
            isProjectInfoExpand = !isProjectInfoExpand;//展开状态变化
            ViewUtil.setViewVisible(isProjectInfoExpand, projectExpandContentView);
            ViewUtil.setTextExpandDrawable(mContext, isProjectInfoExpand, projectInfoTitleTv);
        }
    }

    @Override
    protected void loadData()
    {
        if (tradeBean != null) {
            // Shows the swipe spinner first; ProjectHandler clears it on both success and error.
            swipeRefreshLayout.setRefreshing(true);

            httpGetData();
        }
    }

    /**
     * Shows the progress bar and runs the detail runnable on ThreadManager. Nothing else happens
     * if no runnable was built.
     */
    private void httpGetData()
    {
        showLoadingView(true, isFirstLoading);
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().execute(loadDataRunnable);
        }
    }

    /**
     * 异步线程需要
     */
    private void initRunnable()
    {
        // The parameters are captured once here, so every reload queries the same gid, hid and
        // source.
        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        // Runs on a ThreadManager thread with blocking OkGo calls, so it must not run on the UI
        // thread. The step order matters. initRowData fills the bet map and optimize info that
        // initMatchData needs for sorting and copying. initMatchData creates the match list that
        // httpGetSpAndLoseInfo then fills with SP values. The bonus calculation needs all of them.
        // Each outcome reaches the UI only as a ProjectHandler message.
        loadDataRunnable = () -> {

            Message msg = handler.obtainMessage();
            try {
                Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                        .headers("Cookie", appSp.getAppToken())
                        .params(params)
                        .tag(this)
                        .converter(new StringConvert())
                        .adapt()
                        .execute();
                // A non-2xx response is reported as a connection error.
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult(response.body());
                    if (result.isReqCodeSuccess()) {

                        ProjectDetailBean item = new ProjectDetailBean();
                        JSONObject resultJson = result.getJsonObj();

                        // Throws if 'row' is missing. The outer catch turns this, or any other
                        // parse failure, into project_fail_to_parse_data.
                        ProjectRowBean rowBean = ProjectRowBean.getEntity(resultJson.getJSONObject("row"));
                        item.setRowBean(rowBean);

                        //投注信息
                        item = initRowData(rowBean, item);

                        //赛事信息
                        item = initMatchData(resultJson, rowBean.getGameid(), item);

                        //实时比分
                        if (rowBean.getAward() != 2) {
                            // Live scores and the change poll are skipped once award is 2 (paid
                            // out). Commas are trimmed from the match id list before it is used.
                            String matchIds = rowBean.getMatchs();
                            matchIds = FormatUtil.trimComma(matchIds);
                            if (StringUtil.isNotEmpty(matchIds)) {
                                item = httpGetLiveData(item, rowBean.getGameid(), matchIds);
                            }

                            // Starts the change poll from this background thread; its response
                            // callbacks still arrive on the main thread through observeOn.
                            httpLiveChange(rowBean.getGameid());
                        }

                        //sp、让球值
                        item = httpGetSpAndLoseInfo(item);

                        //缓存方案详情
                        tempProjectBean = item;

                        //计奖
                        if (rowBean.getAward() != 2) {//未派奖
                            // Starts a second runnable. Its MSG_BONUS is posted independently of
                            // MSG_SUC, and showExpectBonus only touches bonusTv, which
                            // showStatusInfoView leaves alone for unpaid projects.
                            calculateBonus(item);
                        }

                        if (rowBean.getAward() == 2) {//已派奖
                            isDispatchAward = true;
                        } else {
                            isDispatchAward = false;
                        }

                        // These three fields are written here, off the UI thread, and read later
                        // by the tv_gg_detail click listener.
                        wininfo = rowBean.getWininfo();

                        bonus_pre = rowBean.getBonus();
                        bonus_after = rowBean.getTax() + "";

                        // Tickets are fetched last. A failure there yields an empty list instead
                        // of failing the whole load.
                        List<TicketInfo> ticketList = httpGetTicket();
                        item.setTicketList(ticketList);

                        msg.obj = item;
                        msg.what = ProjectHandler.MSG_SUC;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = ProjectHandler.MSG_ERROR;
                        msg.obj = result.getDesc();
                        handler.sendMessage(msg);
                    }
                } else {
                    msg.what = ProjectHandler.MSG_ERROR;
                    msg.obj = mContext.getString(R.string.error_connect_please_try_again);
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = ProjectHandler.MSG_ERROR;
                msg.obj = mContext.getString(R.string.project_fail_to_parse_data);
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * 获取赛事实时比分
     */
    private ProjectDetailBean httpGetLiveData(ProjectDetailBean item, String gameid, String matchIds)
    {
        try {
            if (GameConfig.isJCZQ(gameid)) {
                List<ProjectLiveZqBean> liveList = new ArrayList<>();
                Map<String, List<String>> periodMatchListMap = ProjectUtil.getZqLivePeriodMatchMap(matchIds.split(","));

                for (Map.Entry<String, List<String>> entry : periodMatchListMap.entrySet()) {
                    String period = entry.getKey();
                    List<String> matchIdList = entry.getValue();

                    //JCZQ
                    String matchIdsStr = FormatUtil.listToCommaString(matchIdList);
                    Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectZqLive("1", period, matchIdsStr))
                            .headers("Cookie", appSp.getAppToken())
                            .tag(this)
                            .converter(new StringConvert())
                            .adapt()
                            .execute();

                    if (response.isSuccessful()) {
                        ResponseResult result = new ResponseResult(response.body());
                        if (result.isReqCodeSuccess()) {
                            JSONObject resultJson = result.getJsonObj();
                            List<ProjectLiveZqBean> zqLiveList = ProjectLiveZqBean.getList(resultJson.get("row"));
                            if (zqLiveList != null && zqLiveList.size() > 0) {
                                liveList.addAll(zqLiveList);
                            }
                        }
                    }
                }
                item.setZqLiveMatchList(liveList);

            } else if (GameConfig.isJCLQ(gameid)) {
                List<ProjectLiveLqBean> liveList = new ArrayList<>();

                //JCLQ
                Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectLqLive(matchIds))
                        .headers("Cookie", appSp.getAppToken())
                        .tag(this)
                        .converter(new StringConvert())
                        .adapt()
                        .execute();

                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult(response.body());
                    if (result.isReqCodeSuccess()) {
                        JSONObject resultJson = result.getJsonObj();
                        liveList = ProjectLiveLqBean.getList(resultJson.get("row"));
                    }
                }
                item.setLqLiveMatchList(liveList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    //实时比分变化
    private void httpLiveChange(final String gameid)
    {
        if (StringUtil.isEmpty(gameid)) {
            return;
        }
        Observable.interval(5, 30, TimeUnit.SECONDS)
                // 首次延时5秒,之后每隔30秒一次
                .doOnNext(aLong -> OkGo.<String>get(GameConfig.isJCLQ(gameid) ? ProtocolConfig.lqLiveChange() : ProtocolConfig.zqLiveChange())
                        .headers("Cookie", appSp.getAppToken())
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Response<String>>()
                        {
                            @Override
                            public void onSubscribe(Disposable d)
                            {
                                addDisposable(d);
                            }

                            @Override
                            public void onNext(Response<String> response)
                            {
                                if (response.isSuccessful()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (GameConfig.isJCLQ(gameid)) {
                                            List<LqChangeBean> beans = LqChangeBean.getList(jsonObject.get("data"));
                                            if (beans != null && beans.size() > 0) {
                                                // The refresh runs only if the current adapter
                                                // implements the matching basketball or football
                                                // refresh interface, so an adapter of the other
                                                // sport is left untouched.
                                                if (adapter != null && adapter instanceof OnRefreshLqProjectMatch) {//篮球
                                                    ((OnRefreshLqProjectMatch) adapter).onRefresh(beans);
                                                }
                                            }
                                        } else {
                                            List<ZqChangeBean> beans = ZqChangeBean.getList(jsonObject.get("data"));
                                            // The football refresh also receives the current time
                                            // string, taken fresh on each tick.
                                            String time = DateUtil.getCurrentDateTime();
                                            if (beans != null && beans.size() > 0) {
                                                if (adapter != null && adapter instanceof OnRefreshZqProjectMatch) {//足球
                                                    ((OnRefreshZqProjectMatch) adapter).onRefresh(time, beans);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e)
                            {

                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        })).subscribe(new Observer<Long>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                addDisposable(d);
            }

            @Override
            public void onNext(Long value)
            {

            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * 赛事的SP和让球值
     */
    private ProjectDetailBean httpGetSpAndLoseInfo(ProjectDetailBean item) throws Exception
    {
        if (item == null || item.getRowBean() == null) {
            return item;
        }
        ProjectRowBean rowBean = item.getRowBean();
        List<MatchItem> list = item.getMatchList();
        // The project id is lowercased before it goes into the path.
        Response<String> response = OkGo.<String>get(ProtocolConfig.getProjectSpMatchPath(rowBean.getGameid(), rowBean.getPeriodid(), rowBean.getProjid().toLowerCase()))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt()
                .execute();
        if (response.isSuccessful()) {
            JSONObject jsonObject = new JSONObject(response.body());
            JSONObject subJson = jsonObject.optJSONObject("items");
            if (subJson != null) {
                Object object = subJson.opt("item");
                JSONArray array = null;
                if (object instanceof JSONObject) {
                    array = new JSONArray();
                    array.put(object);
                } else if (object instanceof JSONArray) {
                    array = (JSONArray) object;
                }
                if (array != null) {
                    int sz = array.length();
                    HashMap<String, String> spMap = new HashMap<>();
                    HashMap<String, String> loseInfoMap = new HashMap<>();
                    for (int i = 0; i < sz; i++) {
                        JSONObject eventObj = array.getJSONObject(i);
                        String mid = eventObj.optString("id");
                        String spvalue = eventObj.optString("spvalue");
                        String loseInfo = eventObj.optString("lose");
                        String bt = eventObj.optString("bt");
                        String dgsale = "0"; //非竞足、竞篮时默认为"0"
                        // The sale flag comes from 'dgsale' for football and from 'ifsale' for
                        // basketball.
                        if (GameConfig.isJCZQ(rowBean.getGameid())) {
                            dgsale = eventObj.optString("dgsale");
                        } else if (GameConfig.isJCLQ(rowBean.getGameid())) {
                            dgsale = eventObj.optString("ifsale");
                        }
                        // A later entry with the same id overwrites an earlier one in both maps.
                        spMap.put(mid, spvalue);
                        loseInfoMap.put(mid, loseInfo);

                        // Only the first MatchItem with that mid is updated.
                        if (StringUtil.isNotEmpty(mid) && list != null && list.size() > 0) {
                            for (MatchItem match : list) {
                                if (mid.equals(match.getMid())) {
                                    match.setSpvalue(spvalue);
                                    match.setLoseInfo(loseInfo);
                                    match.setDgsale(dgsale);
                                    match.setBt(bt);
                                    break;
                                }
                            }
                        }
                    }
                    item.setSpMap(spMap);
                    item.setLoseMap(loseInfoMap);
                }
            }
        }
        return item;
    }

    /**
     * 投注信息
     */
    private ProjectDetailBean initRowData(ProjectRowBean rowBean, ProjectDetailBean item) throws Exception
    {
        if (rowBean == null) {
            return item;
        }

        String ccodes = rowBean.getCcodes();
        String source = rowBean.getSource();
        if (StringUtil.isNotEmpty(ccodes)) {
            if (ccodes.endsWith("txt")) {
                if ("9".equals(source)) { //是优化计划
                    String optimizeUrl = ProtocolConfig.getOptimizeProjectPath(ccodes.replace("_n.txt", "_yd.xml"));
                    item = httpGetOptimizeData(optimizeUrl, item);
                } else {//普通方案传文件
                    String singleUploadUrl = ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(), rowBean.getPeriodid(), ccodes);
                    item.setSingleUploadUrl(singleUploadUrl);
                    item = httpGetFileUpData(singleUploadUrl, item);
                }

            } else {
                String[] codes = ccodes.split("\\|");
                if (codes.length > 2 && StringUtil.isNotEmpty(codes[0]) && StringUtil.isNotEmpty(codes[1]) && StringUtil.isNotEmpty(codes[2])) {
                    HashMap<String, Boolean> danMap = new HashMap<>();
                    HashMap<String, String> betMap = new HashMap<>();
                    //玩法
                    //针对混合投注处理玩法
                    String gameType = codes[0];
                    boolean isMix = codes.length == 4 && "HH".equals(gameType) && !GameConfig.isJCLQ(rowBean.getGameid());
                    //投注信息
                    String bettingInfo = codes[1];
                    //胆码集合
                    danMap = BettingInfoUtils.getDanMap(bettingInfo, gameType);
                    //投注信息
                    betMap = BettingInfoUtils.getBetMap(bettingInfo, gameType);
                    //过关方式
                    String passType = codes[2];

                    item.setGameType(gameType);
                    item.setMix(isMix);
                    item.setPassType(passType);
                    item.setDanMap(danMap);
                    item.setBetMap(betMap);
                }
            }
        }
        return item;
    }

    /**
     * 优化方案投注信息
     */
    private ProjectDetailBean httpGetOptimizeData(String url, ProjectDetailBean item) throws Exception
    {
        Response<String> response = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .tag(this)
                .converter(new StringConvert())
                .adapt()
                .execute();

        if (response.isSuccessful()) {
            String ticketInfo = "";
            String type = "";
            String matchs = "";
            String passType = "";
            String gameType = "";
            HashMap<String, Boolean> danMap = new HashMap<>();
            HashMap<String, String> betMap = new HashMap<>();

            OptimizeAllInfo optimizeAllInfo = new OptimizeAllInfo();

            Xml xml = Xml.parse(response.body());
            int len = xml.getLength("//row");

            if (len > 0) {
                for (int i = 1; i <= len; i++) {
                    ticketInfo = xml.getStringValue("//row[" + i + "]//@codes");
                    matchs = xml.getStringValue("//row[" + i + "]//@matchs");
                    type = xml.getStringValue("//row[" + i + "]//@type");

                    optimizeAllInfo.setCodes(ticketInfo);
                    optimizeAllInfo.setType(type);
                }
            }

            gameType = ticketInfo.split("\\|")[0];
            danMap = BettingInfoUtils.getDanMap(matchs, gameType);
            betMap = BettingInfoUtils.getBetMap(matchs, gameType);
            // The pass type is the third '|' part cut at its first '_', so a third part of 2*1_x
            // gives 2*1; with fewer parts it is left empty.
            passType = ticketInfo.split("\\|").length > 2 ? ticketInfo.split("\\|")[2].split("_")[0] : "";


            item.setGameType(gameType);
            item.setPassType(passType);
            item.setOptimizeCodes(ticketInfo); //优化单
            item.setOptimizeType(type);
            item.setDanMap(danMap);
            item.setBetMap(betMap);

            item.setOptimizeAllInfo(optimizeAllInfo);
        }
        return item;
    }

    /**
     * 获取源单查看数据
     */
    private ProjectDetailBean httpGetFileUpData(String url, ProjectDetailBean item) throws Exception
    {
        Response<String> response = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .tag(this)
                .converter(new StringConvert())
                .adapt()
                .execute();
        if (response.isSuccessful()) {
            String fileUpTicket = ReplaceUtils.txtCodeFormat(response.body());
            String[] codes = fileUpTicket.split("\\|");
            String passType = codes.length > 2 ? codes[2].split("\\_")[0] : "";
            item.setPassType(passType);
            item.setOptimizeCodes(fileUpTicket);
        }
        return item;
    }

    /**
     * 赛事信息
     */
    private ProjectDetailBean initMatchData(JSONObject projectJson, String gameid, ProjectDetailBean item) throws Exception
    {
        if (item == null) {
            return null;
        }
        Logger.d("projectJson : " + projectJson);
        List<MatchItem> list = new ArrayList<>();
        List<Match> list2 = new ArrayList<>(); //用于计奖的集合
        if (!projectJson.isNull("matchs")) {
            JSONObject matchsObj = projectJson.getJSONObject("matchs");
            if (!matchsObj.isNull("match")) {
                Object obj = matchsObj.get("match");
                list = MatchItem.getList(obj, gameid); //遍历详情赛事的集合
                list2 = Match.getList(obj, gameid); //计奖的

                //排序
                if (list != null && item.getBetMap() != null) {
                    ReplaceUtils.sortMatchItemList(list);
                }
            }
        }

        if (item.getOptimizeAllInfo() != null) { //如果是优化方案，需要在优化方案里面再加一遍
            OptimizeAllInfo optimizeAllInfo = item.getOptimizeAllInfo();
            optimizeAllInfo.setList(list);
        }
        item.setBonusMatchList(list2); //用于计奖的集合
        item.setMatchList(list); //数据
        return item;
    }

    /**
     * 出票记录
     */
    private List<TicketInfo> httpGetTicket()
    {
        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");
        Response<String> responseInfo;
        Call<String> response = OkGo.<String>post(ProtocolConfig.getProjectOptimzePath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .tag(this)
                .converter(new StringConvert())
                .adapt();
        List<TicketInfo> infos = new ArrayList<>();
        try {
            responseInfo = response.execute();
            if (responseInfo.isSuccessful()) {
                ResponseResult result = new ResponseResult(responseInfo.body());

                if (result.isReqCodeSuccess()) {
                    Object datas = result.getRows();
                    infos = TicketInfo.getList(datas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Picks how to price the project, then posts the result as MSG_BONUS. Uploaded-file projects
     * (ifile 1) with source 9 compute a range from the optimize codes and the SP map. Other
     * uploaded projects show '--'. Platform bets go through initMoney with the row multiple and
     * pass type.
     */
    private void calculateBonus(ProjectDetailBean item)
    {
        if (item == null) {
            return;
        }
        ProjectRowBean rowBean = item.getRowBean();
        if (rowBean == null) {
            return;
        }
        calculateBonusRunnable = () -> {
            String money = "--";

            String passType = item.getPassType();
            if ("1".equals(rowBean.getIfile())) {//传单方案
                if ("9".equals(rowBean.getSource())) {//传单的优化方案
                    //计奖 根据优计算预计奖金 区间计算
                    if (StringUtil.isNotEmpty(item.getOptimizeCodes())) {
                        double[] bonus = BonusUtils.getTBonus(item.getOptimizeCodes(), item.getSpMap());
                        int _pass = 1;
                        if (passType != null && passType.length() > 0) {
                            // The pass count is the first character of the pass type, so 3*1 gives
                            // 3; the default is 1.
                            _pass = Integer.parseInt(passType.substring(0, 1));
                        }
                        // An absent match list yields an empty string.
                        money = item.getMatchList() != null ? BonusUtils.initMoney(item.getMatchList().size(), _pass, bonus) : "";
                        Logger.d("优化原单预计奖金" + money);
                    }
                } else {//传单普通方案
                    money = "--";
                }
            } else {//平台投注方案
                money = initMoney(rowBean.getMulity(), rowBean.getGameid(), passType, item);

            }
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = ProjectHandler.MSG_BONUS;
                msg.obj = money;
                handler.sendMessage(msg);
            }
        };
        ThreadManager.getInstance().execute(calculateBonusRunnable);
    }

    /**
     * Prices a ticket sample with the cached project but with the sample's own pass type, reusing
     * initMoney. The result goes to tempHandler instead of ProjectHandler, so it opens the sample
     * dialog rather than updating bonusTv. Nothing happens until a load has cached
     * tempProjectBean.
     */
    private void calculateTempJJ(String passStr)
    {
        if (tempProjectBean == null) return;
        ProjectRowBean rowBean = tempProjectBean.getRowBean();
        if (rowBean == null) {
            return;
        }
        calculateTempBonus = () -> {

            String money = initMoney(rowBean.getMulity(), rowBean.getGameid(), passStr, tempProjectBean);

            if (tempProjectBean != null) {
                Message msg = tempHandler.obtainMessage();
                msg.obj = money;
                tempHandler.sendMessage(msg);
            }

        };
        ThreadManager.getInstance().execute(calculateTempBonus);
    }

    /**
     * Runs on ProjectHandler's looper for MSG_SUC. It clears first-load mode so later refreshes
     * keep the content visible, and it dismisses any open match popup because that popup's adapter
     * is about to be replaced. It then fills the four sections and scrolls back to the top. A null
     * item only stops the loading indicators.
     */
    public void showView(ProjectDetailBean item)
    {

        isFirstLoading = false;
        showLoadingView(false, false);
        swipeRefreshLayout.setRefreshing(false);

        if (projectPopupWindow != null) {//关闭赛事面板
            projectPopupWindow.dismiss();
        }

        if (item != null) {
            //预计奖金，状态
            showStatusInfoView(item.getRowBean());

            //方案信息
            showProjectInfoView(item);

            //赛事、投注信息
            showBetMatchView(item);

            //出票记录
            showTicketView(item.getRowBean(), item.getTicketList());

            mainScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 方案状态
     */
    private void showStatusInfoView(ProjectRowBean rowBean)
    {
        if (rowBean != null) {
            //方案总金额
            Spanny spanny = new Spanny();
            spanny.append(FormatUtil.getNotNullStr(rowBean.getTmoney(), "--")).append(getString(R.string.yuan))
                    .append(getString(R.string.project_mul_format, FormatUtil.getNotNullStr(rowBean.getMulity(), "--")), new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
            buyMoneyAndMulTv.setText(spanny);

            //奖金
            boolean hasSendPrize = rowBean.getAward() == 2;
            boolean hasCanceled = rowBean.getIstate() >= 3; //撤单
            //奖金文字
            bonusTitleTv.setText(getString(hasSendPrize ? R.string.project_bonus_title : R.string.project_bonus_title_expect));


            if (hasSendPrize) {//已派奖，奖金
                if (rowBean.getTax() > 0) {
                    bonusTv.setText(getString(R.string.project_bonus_format, rowBean.getBonus(), rowBean.getTax() + ""));
                    bonusTv.setTextColor(ContextCompat.getColor(mContext, hasCanceled ? R.color.project_tv_blue : R.color.project_tv_red));
                    if (hasCanceled)
                        bonusTitleTv.setText("撤单奖金");

                    httpGetPopupInfo();
                } else {
                    bonusTv.setText(R.string.project_zero_yuan);
                    bonusTv.setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_black));
                    ViewUtil.setViewVisible(false, bonusTv);
                    ViewUtil.setViewVisible(false, bonusTitleTv);
                }
            }

            //状态
            statusTv.setText(ProjectUtil.getProjectStatus(mContext, rowBean));
        }
    }

    /**
     * 方案信息
     */
    private void showProjectInfoView(ProjectDetailBean item)
    {
        if (item == null) return;

        ProjectRowBean rowBean = item.getRowBean();
        if (rowBean != null) {
            //创建人
            createPeopleTv.setText(FormatUtil.getNotNullStr(rowBean.getCnickid(), ""));
            //方案编号
            projectIdTv.setText(FormatUtil.getNotNullStr(rowBean.getProjid(), ""));
            //方案期号
            projectPeriodTv.setText(FormatUtil.getNotNullStr(rowBean.getPeriodid(), ""));
            // The bet count is tmoney / 2 / multiple with integer division. With tmoney 40 and
            // multiple 2 it is 10, and a pass type of 2*1 then reads 2串1  10注2倍. The '*' to 串 swap
            // runs first, so 1*1 becomes 单关. A multiple of zero or less leaves count at 0, and the
            // count is omitted.
            int mulity = FormatUtil.str2int(rowBean.getMulity());
            int count = 0;
            int bet_money = 0;


            if (mulity > 0) {
                bet_money = FormatUtil.str2int(rowBean.getTmoney()) / 2;
                count = bet_money / mulity;

            }


            //投注信息={[单关&多关]}（多串单） （N串M）
            StringBuilder builder = new StringBuilder();
            builder.append(FormatUtil.getNotNullStr(item.getPassType(), "").replace("*", "串").replace("1串1", "单关"))
                    .append("  ")
                    .append((count > 0) ? count + "注" : "")
                    .append(FormatUtil.getNotNullStr(rowBean.getMulity(), "--")).append("倍");
            projectBetInfoTv.setText(builder);


            //认购开始时间、停买时间
            String startTimeOrigin = rowBean.getAdddate();
            // Timestamps of at least 19 characters are cut to characters 5 through 15; shorter
            // values are shown as they are.
            String startTime = StringUtil.isNotEmpty(startTimeOrigin) && startTimeOrigin.length() >= 19 ? startTimeOrigin.substring(5, 16) : FormatUtil.getNotNullStr(startTimeOrigin, "");
            String endTimeOrigin = rowBean.getEndtime();
            String endTime = StringUtil.isNotEmpty(endTimeOrigin) && endTimeOrigin.length() >= 19 ? endTimeOrigin.substring(5, 16) : FormatUtil.getNotNullStr(endTimeOrigin, "");
            startDateTv.setText(startTime);
            endDateTv.setText(endTime);


        }
    }


    /**
     * 赛事信息
     */
    private void showBetMatchView(ProjectDetailBean bean)
    {

        boolean hasSingleUploadBtn = "1".equals(bean.getRowBean().getIfile());

        ViewUtil.setViewVisible(hasSingleUploadBtn && !"9".equals(bean.getRowBean().getSource()), singleUploadTv);
        // The listener is attached even while the button is hidden; it opens the uploaded file URL
        // in the web screen.
        singleUploadTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "方案详情");
            bundle.putString("url", bean.getSingleUploadUrl());
            startAct(WebActivity.class, bundle);
        });

        boolean hasBonusOptimizeBtn = "1".equals(bean.getRowBean().getIfile()) && "9".equals(bean.getRowBean().getSource());

        ViewUtil.setViewVisible(hasBonusOptimizeBtn, bonusOptimizeTv);
        if (hasBonusOptimizeBtn) {
            bonusOptimizeTv.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable(OptimizeDetailActivity.OPTIMIZE_DETAIL, bean.getOptimizeAllInfo());
                startAct(OptimizeDetailActivity.class, bundle);
            });
        }

        // A header view is inflated on every call, but only the first one is attached.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_project_match, null);

        if (!haveHeader) {
            haveHeader = true;
            betLv.addHeaderView(headerView);
        }

        if (GameConfig.isJCZQ(bean.getRowBean().getGameid())) {//足球
            adapter = new ProjectMatchJczqAdapter(mContext, bean.getMatchList(), bean.getZqLiveMatchList(),
                    bean.getRowBean().getGameid(), bean.getGameType(), bean.getBetMap(), bean.getDanMap(), DateUtil.getCurrentDateTime(), onShowPopupWindowListener);
        } else {
            //篮球
            adapter = new ProjectMatchJclqAdapter(mContext, bean.getMatchList(), bean.getLqLiveMatchList(),
                    bean.getRowBean().getGameid(), bean.getGameType(), bean.getBetMap(), bean.getDanMap(), onShowPopupWindowListener);
        }


        if (adapter != null) {
            betLv.setAdapter(adapter);
        }
    }

    /**
     * 显示票样
     */
    private void showTicketView(ProjectRowBean rowBean, List<TicketInfo> ticketList)
    {
        if (rowBean == null) return;
        boolean isStop = rowBean.getIstate() >= 3;
        boolean hasReceivedTicket = rowBean.getIcast() == 3;
        ViewUtil.setViewVisible(!isStop, ticketView);
        if (!isStop) {
            if (GameConfig.isJCLQ(rowBean.getGameid())) {//篮彩
                ticketExplainTv.setText(R.string.project_ticket_hint_jclq);
            } else {
                ticketExplainTv.setText(R.string.project_ticket_hint);
            }
            //派奖状态 2 已派奖
            int answerbonusState = rowBean.getAward();

            if (hasReceivedTicket) {//方案有票

                if (answerbonusState == 2) { //只有派奖才显示派奖奖金
                    if (rowBean.getTax() > 0) {
                        ticketTotalBonusTv.setText(Html.fromHtml(DisplayUtil.getRedString(rowBean.getTax() + " ") + DisplayUtil.getBlackString("元")));
                    } else {
                        ticketTotalBonusTv.setText("0.0元");
                    }
                } else {
                    ticketTotalBonusTv.setText("--");
                }
                boolean hasTicket = ticketList != null && ticketList.size() > 0;

                if (hasTicket) {
                    ViewUtil.setViewVisible(true, hasTicketView);
                    ViewUtil.setViewVisible(false, noTicketView);
                    if (isDispatchAward) {
                        tv_ticketview.setVisibility(View.VISIBLE);
                    } else {
                        tv_ticketview.setVisibility(View.GONE);
                    }
                    // Only the first three tickets go to the adapter; click positions index the
                    // full list, whose first three entries are the same tickets.
                    ticketadapter = new ProjectTicketAdapter((ticketList.size() > 3) ? ticketList.subList(0, 3) : ticketList, rowBean.getAward() == 2);
                    DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                    // A custom divider drawable is applied only when the resource resolves.
                    if (ContextCompat.getDrawable(mContext, R.drawable.divider_gray) != null) {
                        divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_gray));
                    }
                    RecyclerViewUtils.initCommonRecyclerView(mContext, ticketRecyclerView, ticketadapter, divider);
                    ticketadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
                    {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
                        {
                            try {
                                // Clicks proceed only while the shared TicketCommonMethod.isShow
                                // flag is false. An id like 5029_x opens the 5029 dialog with the
                                // part after the first '_'. Other tickets load their sample by
                                // aid.
                                if (!TicketCommonMethod.isShow) {
                                    TicketCommonMethod.isShow = false;
                                    if (StringUtil.isNotEmpty(ticketList.get(position).getTicketid()) &&
                                            ticketList.get(position).getTicketid().startsWith("5029_")) {
                                        String ticketId = ticketList.get(position).getTicketid().split("_")[1];
                                        if (StringUtil.isNotEmpty(ticketId)) {
                                            httpGet5029Ticket(ticketId);
                                        }
                                    } else {
                                        showJzMultyDialog(tradeBean.getGid(), tradeBean.getHid(), ticketList.get(position).getAid());

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    //方案点击查看更多
                    boolean showComplete = ticketList.size() >= 3;
                    ViewUtil.setViewVisible(showComplete, ticketCompleteTv);
                    if (showComplete) {
                        ticketCompleteTv.setOnClickListener(v -> {
                            // TicketData carries the ticket list and prize state in memory; only
                            // gid and hid travel in the Intent.
                            TicketData.getInstance().put("TICKET", ticketList);
                            TicketData.getInstance().put("IS_SEND_PRIZE", rowBean.getAward() == 2);
                            TicketData.getInstance().put("BONUS", rowBean.getTax() + "");
                            Intent intent = new Intent(mContext, TicketActivity.class);
                            intent.putExtra("ticket_gid", tradeBean.getGid());
                            intent.putExtra("ticket_hid", tradeBean.getHid());
                            startActivity(intent);
                        });
                    }
                } else {
                    //方案有票，没票
                    ViewUtil.setViewVisible(false, ticketView);
                }
            } else {
                //方案无票
                ViewUtil.setViewVisible(false, hasTicketView);
                ViewUtil.setViewVisible(true, noTicketView);
            }
        }
    }

    private void httpGet5029Ticket(String path)
    {
        try {
            // Construction or show errors are only logged.
            new Ticket5029Dialog(getActivity(), path).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads a ticket sample. On code 0 it stores the sample's matches and bill, then prices the
     * bill with the third '|' part of its ccodes as the pass type. The dialog itself opens later
     * from tempHandler. Any failure path resets TicketCommonMethod.isShow to false.
     */
    private void showJzMultyDialog(String gid, String hid, String aid)
    {
        Observable<Response<String>> vo = OkGo.<String>get(ProtocolConfig.getTicketSampleUrl(gid, hid, aid))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        vo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response)
                    {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject json = new JSONObject(response.body());
                                JSONObject json1 = json.getJSONObject("Resp");
                                if (json1 != null) {
                                    String code = json1.optString("code");
                                    if ("0".equals(code)) {
                                        JSONObject matchsJson = json1.optJSONObject("matchs");
                                        if (matchsJson != null) {
                                            ticketMatchList = TicketMatchBean.getList(matchsJson.opt("match"));
                                        }
                                        JSONObject billJson = json1.getJSONObject("bill");
                                        if (billJson != null) {
                                            Gson gson = new Gson();
                                            billBean = gson.fromJson(billJson.toString(), TicketBillBean.class);
                                            // Pricing starts only after both the matches and the
                                            // bill are stored, because tempHandler reads them when
                                            // the result arrives.
                                            calculateTempJJ(billBean.getCcodes().split("\\|")[2]);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                TicketCommonMethod.isShow = false;
                                e.printStackTrace();
                            }
                        } else {
                            TicketCommonMethod.isShow = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        TicketCommonMethod.isShow = false;
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });

    }

    /**
     * Opens the multi-match sample dialog with the computed money text.
     */
    private void showJzMultyDialogNext(List<TicketMatchBean> ticketMatchList, TicketBillBean billBean, String ticketMoney)
    {
        new TicketMultyDialog(getActivity(), ticketMatchList, billBean, ticketMoney).show();
    }

    /**
     * 计算奖金
     */
    public void showExpectBonus(String expectBonus)
    {
        if (bonusTv == null) return;
        expectBonus = FormatUtil.getNotNullStr(expectBonus, "--");
        bonusTv.setText(getString(R.string.project_yuan, expectBonus));
    }

    /**
     * The progress bar follows isLoading. The scroll content is hidden only when isFirstLoading
     * and isLoading are both true, so a pull-to-refresh keeps the old content visible under the
     * bar.
     */
    private void showLoadingView(boolean isLoading, boolean isFirstLoading)
    {
        ViewUtil.setViewVisible(isLoading, smoothProgressBar);
        ViewUtil.setViewVisible(isFirstLoading ? !isLoading : true, mainScrollView);
    }

    /**
     * Tears down in order. It cancels OkGo requests tagged with this fragment, drops pending
     * handler messages (including a delayed refresh) and cancels the three runnables. It then
     * dismisses the award dialog and disposes the Rx subscriptions, which stops the live poll.
     */
    @Override
    public void onDestroy()
    {
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (tempHandler != null) {
            tempHandler.removeCallbacksAndMessages(null);
        }
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().cancel(loadDataRunnable);
        }
        if (calculateBonusRunnable != null) {
            ThreadManager.getInstance().cancel(calculateBonusRunnable);
        }
        if (calculateTempBonus != null) {
            ThreadManager.getInstance().cancel(calculateTempBonus);
        }
        if (detailAwardDialog != null && detailAwardDialog.isShowing()) {
            detailAwardDialog.dismiss();
        }
        dispose();
        super.onDestroy();
    }

    /**
     * 计算预计奖金区间
     */
    private String initMoney(String mulity, String gameid, String passTypes, ProjectDetailBean item)
    {
        try {
            AbstractMatchCode matchCode = getAbstractMatchCode(gameid);
            // Stored on the bean because the selection helpers below reach it through
            // item.getMatchCode().
            item.setMatchCode(matchCode);
            int mul = !StringUtil.isEmpty(mulity) ? Integer.parseInt(mulity) : 1;
            // Pass types are comma-separated; each one goes through BonusUtils.initListPasty, and
            // null results are dropped.
            String[] passArr = passTypes.split(",");
            List<PassType> passTypeList = new ArrayList<>();
            if (passArr.length > 0) {
                for (String pass : passArr) {
                    if (BonusUtils.initListPasty(pass, gameid) != null) {
                        passTypeList.add(BonusUtils.initListPasty(pass, gameid));
                    }
                }
            }
            if (GameConfig.isJCZQ(gameid)) {
                initJczqSelectedMatch(item.getBonusMatchList(), item);
            } else if (GameConfig.isJCLQ(gameid)) {
                initJclqSelectedMatch(item.getBonusMatchList(), item);
            }
            MatchMoneyBean moneyBean = matchCode.getMatchMoneyBean(gameid, passTypeList, item.isMix());
            if (moneyBean.getMinPrize() >= Double.MAX_VALUE || moneyBean.getMaxPrize() <= 0.0) {
                return "-";
            }
            StringBuilder builder = new StringBuilder();
            builder.append(MathUtil.bonusFormat(moneyBean.getMinPrize() * mul))
                    .append("~")
                    .append(MathUtil.bonusFormat(moneyBean.getMaxPrize() * mul));
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Basketball and football each get their own match code; any other game yields null.
     */
    private AbstractMatchCode getAbstractMatchCode(String gameid)
    {
        return GameConfig.isJCLQ(gameid) ? new JclqMatchCode() : GameConfig.isJCZQ(gameid) ? new JczqMatchCode() : null;
    }

    /**
     * For each bonus match, looks up its SP string by itemid. The string needs exactly five '|'
     * segments, which are loaded in the order 0, 4, 3, 1, 2 with 3, 3, 8, 31 and 9 slots, giving
     * 54 SP entries per match. The match is registered as an item code with value 0 and dan 1 when
     * the dan map marks it true; initItemValue then sets the selected bits. Any other segment
     * count skips the match.
     */
    private void initJczqSelectedMatch(List<Match> list, ProjectDetailBean item)
    {
        for (Match match : list) {
            String itemid = match.getItemid();
            int dan = 0;
            String[] spArr = item.getSpMap().get(itemid).split("\\|");
            if (spArr.length == 5) {
                addSp(match, spArr[0], ",", 0, 2);
                addSp(match, spArr[4], ",", 0, 2);
                addSp(match, spArr[3], ",", 0, 7);
                addSp(match, spArr[1], ",", 0, 30);
                addSp(match, spArr[2], ",", 0, 8);
                if (item.getDanMap() != null && item.getDanMap().get(itemid) != null
                        ? item.getDanMap().get(itemid).booleanValue() : false) {
                    dan = 1;
                }
                ItemCode itemCode = new ItemCode(match, 0L, dan);
                item.getMatchCode().putItemCode(itemid, itemCode);
                initItemValue(itemid, match, item);
            }
        }
    }

    /**
     * Works like the football version but skips matches without an itemid or SP string. It expects
     * four segments loaded in order with 2, 2, 12 and 2 slots, giving 18 entries per match.
     */
    private void initJclqSelectedMatch(List<Match> list, ProjectDetailBean item)
    {
        for (Match match : list) {
            String itemid = match.getItemid();
            if (StringUtil.isNotEmpty(itemid) && item.getSpMap() != null && item.getSpMap().get(itemid) != null) {
                String[] spArr = item.getSpMap().get(itemid).split("\\|");
                if (spArr.length == 4) {
                    int dan = 0;
                    addSp(match, spArr[0], ",", 0, 1);
                    addSp(match, spArr[1], ",", 0, 1);
                    addSp(match, spArr[2], ",", 0, 11);
                    addSp(match, spArr[3], ",", 0, 1);
                    if (item.getDanMap() != null && item.getDanMap().get(itemid) != null
                            ? item.getDanMap().get(itemid).booleanValue() : false) {
                        dan = 1;
                    }
                    ItemCode itemCode = new ItemCode(match, 0L, dan);
                    item.getMatchCode().putItemCode(itemid, itemCode);
                    initItemValue(itemid, match, item);
                }
            }
        }
    }

    /**
     * Mixed (HH) bets are play=options parts joined by '+', so A=x/y+B=z makes one call per play.
     * Parts that don't split into exactly two pieces on '=' are skipped. Other play types pass the
     * whole bet string with the project's play type.
     */
    private void initItemValue(String itemid, Match match, ProjectDetailBean item)
    {
        String betValue = item.getBetMap().get(itemid);
        ItemCode itemCode = item.getMatchCode().getItemCode(itemid);
        if ("HH".equals(item.getGameType())) {
            //混合投注：玩法=选项+玩法=选项
            String[] bets = betValue.split("\\+");
            for (String bet : bets) {
                String[] playAndValue = bet.split("\\=");
                if (playAndValue.length == 2) {
                    getItemValue(playAndValue[0], playAndValue[1], itemCode, itemid, match, item);
                }
            }
        } else {
            getItemValue(item.getGameType(), betValue, itemCode, itemid, match, item);
        }
    }

    /**
     * Options are '/'-separated. Each maps to a bit index through CaculateSp, and the item code's
     * value toggles that bit: an option that is not yet set is added, one already set is removed,
     * and the code is deleted once no bits remain. Index 3 gives bit 8, so value 0 becomes 8, and
     * a repeat of the same option returns it to 0 and removes the code.
     */
    private void getItemValue(String playType, String betValue, ItemCode itemCode, String itemid, Match match, ProjectDetailBean item)
    {
        String[] values = betValue.split("\\/");
        long index = 0L;
        ItemCode code = itemCode;
        for (String value : values) {
            if (GameConfig.isJCZQ(item.getRowBean().getGameid())) {
                index = CaculateSp.getZqIndex(value, playType);
            } else if (GameConfig.isJCLQ(item.getRowBean().getGameid())) {
                index = CaculateSp.getLqIndex(value, playType);
            }
            // The index is cast to int before the shift, and Java masks a long shift count to 0
            // through 63.
            long bit = 1L << (int) index;
            if (code == null) {
                // Used only when no code exists yet. After a removal the local code still points
                // to the removed object, so a later option in the same loop puts it back.
                code = new ItemCode(match, bit);
                item.getMatchCode().putItemCode(itemid, code);
            } else {
                //已选中的选项再次出现时取消选中
                if (Long.bitCount(code.getValue() & bit) > 0) {
                    code.setValue(~bit & code.getValue());
                    if (Long.bitCount(code.getValue()) == 0) {
                        item.getMatchCode().removeItemCode(itemid);
                    } else {
                        item.getMatchCode().putItemCode(itemid, code);
                    }
                } else {
                    code.setValue(bit | code.getValue());
                    item.getMatchCode().putItemCode(itemid, code);
                }
            }
        }
    }

    /**
     * Appends exactly end - start + 1 SP values to the match when start is not above end, padding
     * with '--' past the last token. A token with a ':' contributes its second ':' part, and an
     * empty part or token becomes '--'. For spStr 1.5,a:2.1 with start 0 and end 2, it adds 1.5,
     * 2.1 and --.
     */
    protected void addSp(Match match, String spStr, String separator, int start, int end)
    {
        String[] sps = SplitUtil.split(spStr, separator);
        int length = sps.length;
        for (int i = start; i <= end; i++) {
            if (i < length) {
                String sp = sps[i];
                String[] keyValue = SplitUtil.split(sp, ":");
                if (keyValue.length > 1) {
                    match.addSp(StringUtil.isEmpty(keyValue[1]) ? "--" : keyValue[1]);
                } else {
                    if (StringUtil.isEmpty(sp)) {
                        sp = "--";
                    }
                    match.addSp(sp);
                }
            } else {
                match.addSp("--");
            }
        }
    }


    /**
     * Delivery target for the load and bonus runnables, constructed in initParams with the
     * no-argument Handler constructor. It holds the fragment weakly and ignores messages once the
     * fragment has been collected. Any exception while updating views is caught and logged.
     */
    public static class ProjectHandler extends Handler
    {
        static final int MSG_ERROR = 1;
        static final int MSG_SUC = 0;
        static final int MSG_BONUS = 2;
        private WeakReference<MatchProjectFragment> mActivity;

        ProjectHandler(MatchProjectFragment activity)
        {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (mActivity.get() == null) {
                return;
            }
            super.handleMessage(msg);
            MatchProjectFragment theActivity = mActivity.get();

            try {
                switch (msg.what) {
                    case MSG_SUC:
                        if (msg.obj != null && msg.obj instanceof ProjectDetailBean) {
                            ProjectDetailBean item = (ProjectDetailBean) msg.obj;
                            theActivity.showView(item);
                        }
                        break;

                    case MSG_ERROR:
                        theActivity.showLoadingView(false, false);
                        theActivity.swipeRefreshLayout.setRefreshing(false);
                        String errorMsg = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        // The error dialog appears only while the host activity exists and is not
                        // finishing.
                        if (theActivity.getActivity() != null && !theActivity.getActivity().isFinishing()) {
                            theActivity.showXDialog(errorMsg);
                        }
                        break;

                    case MSG_BONUS:
                        if (msg.obj != null)
                            theActivity.showExpectBonus((String) msg.obj);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        if (!mContext.isFinishing()) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0~1.0
            mContext.getWindow().setAttributes(lp);
        }
    }

    /**
     * Called for paid projects with a positive tax. It re-reads the detail and tests the user's
     * rmoney above 2000, or bonus / tmoney above 10, to decide whether to offer the share dialog;
     * the rmoney test wins when both hold. Each hid is prompted at most once, because ids already
     * shown are kept as a JSON string list in appSp and checked first.
     */
    private void httpGetPopupInfo()
    {
        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        Observable<Response<String>> response = OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse)
                    {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(stringResponse.body());
                            try {


                                if (result.isReqCodeSuccess()) {
                                    JSONObject resultjj = result.getJsonObj();
                                    JSONObject jsonObject = resultjj.optJSONObject("row");
                                    JSONObject myjoins = resultjj.optJSONObject("myjoins");

                                    if (myjoins != null) {
                                        JSONObject myjoin = myjoins.optJSONObject("myjoin");
                                        String rmoney = myjoin.optString("rmoney");//实际金额
                                        String bonus = jsonObject.optString("bonus");//奖金
                                        String tmoney = jsonObject.optString("tmoney");//总金额

                                        // Non-numeric amounts throw inside the try and are only
                                        // logged, so no prompt appears.
                                        double r = Double.parseDouble(rmoney);
                                        if (r > 2000 || Double.parseDouble(bonus) / Double.parseDouble(tmoney) > 10) {

                                            String json_list =    appSp.getDetailJson();
                                            String json_str;

                                            List<String> list = new ArrayList<>();
                                            Gson gson = new Gson();

                                            if(StringUtil.isNotEmpty(json_list)){
                                                list = gson.fromJson(json_list, new TypeToken<List<String>>(){}.getType());
                                            }
                                            // The hid is recorded before the dialog shows, so
                                            // closing it without sharing still counts as shown.
                                            if(!list.contains(tradeBean.getHid())) {
                                                if (r > 2000) {
                                                    list.add(tradeBean.getHid());
                                                    json_str = gson.toJson(list);
                                                    appSp.putDetailJson(json_str);

                                                    // The rmoney case passes 'b' with the amount; the
                                                    // ratio case below passes 'a' with the ratio.
                                                    detailAwardDialog = new DetailAwardDialog(getActivity() , "b" ,  r);
                                                    detailAwardDialog.setShaiOnClickListener(() -> {
                                                        httpShareProject();
                                                        detailAwardDialog.dismiss();
                                                    });
                                                    detailAwardDialog.show();

                                                } else if(Double.parseDouble(bonus) / Double.parseDouble(tmoney) > 10) {

                                                    list.add(tradeBean.getHid());
                                                    json_str = gson.toJson(list);
                                                    appSp.putDetailJson(json_str);

                                                    detailAwardDialog = new DetailAwardDialog(getActivity() , "a" ,  Double.parseDouble(bonus) / Double.parseDouble(tmoney));
                                                    detailAwardDialog.setShaiOnClickListener(() -> {
                                                        httpShareProject();
                                                        detailAwardDialog.dismiss();
                                                    });
                                                    detailAwardDialog.show();

                                                }
                                            }
                                        }
                                    }
                                } else {
                                    showShortToast(result.getDesc());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * 获取方案详情并晒单
     */
    final void httpShareProject()
    {
        Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        String url = ProtocolConfig.getProjectDetailPath();
        LogUtils.d(TAG, "Http请求链接:" + url + " 参数 ——> " + params);
        Observable<Response<String>> response = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse)
                    {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(stringResponse.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject resultjj = result.getJsonObj();
                                JSONObject jsonObject = resultjj.optJSONObject("row");
                                JSONObject myjoins = resultjj.optJSONObject("myjoins");
                                JSONObject myjoin = myjoins.optJSONObject("myjoin");

                                String ccodes = jsonObject.optString("ccodes");
                                String ifiles = jsonObject.optString("ifile");
                                String tax = myjoin.optString("rmoney");
                                String gid = tradeBean.getGid();
                                String period = jsonObject.optString("periodid");
                                String projid = tradeBean.getHid();
                                String bet_money = myjoin.optString("bmoney");
                                String award = jsonObject.optString("bonus");
                                String wininfo = jsonObject.optString("wininfo");
                                ccodes = FormatUtil.getNotNullStr(ccodes, "");
                                ifiles = FormatUtil.getNotNullStr(ifiles, "");
                                tax = FormatUtil.getNotNullStr(tax, "");
                                gid = FormatUtil.getNotNullStr(gid, "");
                                period = FormatUtil.getNotNullStr(period, "");
                                projid = FormatUtil.getNotNullStr(projid, "");
                                bet_money = FormatUtil.getNotNullStr(bet_money, "");
                                award = FormatUtil.getNotNullStr(award, "");
                                wininfo = FormatUtil.getNotNullStr(wininfo, "");
                                String params = generationProjectArticlesParams(ccodes, ifiles, tax, gid, period, projid, bet_money, award, wininfo);

                                httpPostProject(params);
                            } else {
                                showShortToast(result.getDesc());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Wraps the fields as {type: shaidan, info: {...}}. Some keys differ from the argument names:
     * the period goes under pid, the bet amount under money and rmoney under tax. bonus and
     * wininfo are added only when GameConfig.isZC(gid) holds. A JSONException leaves the result
     * empty.
     */
    private String generationProjectArticlesParams(String ccodes, String ifiles, String tax, String gid, String period, String projid, String bet_money,String award,String wininfo)
    {
        String value = "";
        try {
            JSONObject params = new JSONObject();
            params.put("ccodes", ccodes);
            params.put("ifile", ifiles);
            params.put("tax", tax);
            params.put("gid", gid);
            params.put("pid", period);
            params.put("projid", projid);
            params.put("money", bet_money);
            if(StringUtil.isNotEmpty(gid) && GameConfig.isZC(gid) ){
                params.put("bonus",award);
                params.put("wininfo",wininfo);
            }


            JSONObject content = new JSONObject();
            content.put("type", "shaidan");
            content.put("info", params);

            value = content.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Posts the article with fixed tid 0 and rid 3, and the JSON as newValue. On success it shows
     * post_articles_suc and posts a sticky MessageEvent with 111 on the default EventBus, so a
     * subscriber that registers later still receives it.
     */
    private void httpPostProject(String articles)
    {
        String url = ProtocolConfig.getPostArticleUrl();

        Map<String, String> params = new HashMap<>();
        params.put("tid", "0");
        params.put("rid", "3");
        params.put("newValue", articles);

        LogUtils.d(TAG, "Http请求链接:" + url);
        LogUtils.d(TAG, "Http请求参数:" + params.toString());
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response)
                    {
                        if (response.isSuccessful()) {
                            try {
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()) {
                                    showShortToast(R.string.post_articles_suc);
                                    EventBus.getDefault().postSticky(new MessageEvent<>(111));
                                } else {
                                    showShortToast(result.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast(R.string.load_data_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

}
