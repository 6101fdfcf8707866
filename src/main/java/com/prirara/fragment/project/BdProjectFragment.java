/*
 * Loads and shows the details of one betting project named by a TradeBean passed in the arguments,
 * and can re-share it as a posted article. A runnable on a ThreadManager worker makes blocking
 * OkGo calls in a fixed order: project detail, then live match data, then per-match odds. It
 * merges the results into a ProjectDetailBean and hands that to the main thread through
 * ProjectHandler, whose showView fills the status, info and match-list sections. The wininfo and
 * bonus fields are written by that worker and read later by the pass-census click handler.
 * onDestroy cancels tagged requests, queued handler messages and the runnable, and the RxJava
 * requests register their disposables through addDisposable.
 */
package com.prirara.fragment.project;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.adapter.project.ProjectMatchBdAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MatchItem;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.TradeBean;
import com.prirara.bean.bbs.BdBetBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.ticketsample.OtherTicket.TicketBdAllActivity;
import com.prirara.bridge.OnShowProjectPopupWindowListener;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.fragment.project.ggcensus.JcGgCensus;
import com.prirara.net.ResponseResult;
import com.prirara.ui.popupwindows.BaseProjectPopupWindow;
import com.prirara.ui.popupwindows.ProjectPopupWindowFactory;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.FormatUtil;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.project.ProjectUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   :北单投注方案详情, 大部分与足彩方案详情重合,可以考虑抽取父类
 */

public class BdProjectFragment extends BaseFragment {
    /**
     * Views below are injected by ButterKnife from the layout given by setLayoutId, so they are
     * only usable after binding has happened.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.betLv)
    ListView betLv;
    @BindView(R.id.mainScrollView)
    ScrollView mainScrollView;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;
    //方案详情
    @BindView(R.id.gameNameTv)
    TextView gameNameTv;

    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.buyMoneyAndMulTv)
    TextView buyMoneyAndMulTv;
    @BindView(R.id.bonusTitleTv)
    TextView bonusTitleTv;
    @BindView(R.id.bonusTv)
    TextView bonusTv;
    @BindView(R.id.bonusOptimizeTv)
    TextView bonusOptimizeTv;//预测奖金优化
    //方案信息
    @BindView(R.id.projectInfoTitleTv)
    TextView projectInfoTitleTv;//我的方案 标题
    @BindView(R.id.projectExpandContentView)
    View projectExpandContentView;
    @BindView(R.id.createPeopleTv)
    TextView createPeopleTv;
    @BindView(R.id.projectIdTv)
    TextView projectIdTv;
    @BindView(R.id.projectPeriodTv)
    TextView projectPeriodTv;
    @BindView(R.id.projectBetInfoTv)
    TextView projectBetInfoTv;
    @BindView(R.id.startDateTv)
    TextView startDateTv;
    @BindView(R.id.endDateTv)
    TextView endDateTv;
    @BindView(R.id.singleUploadTv)
    TextView singleUploadTv;
    @BindView(R.id.tv_gg_detail)
    TextView tv_gg_detail;

    @BindView(R.id.tv_check_ticket)
    TextView tvCheckTicket;

    /**
     * Pipe-separated result text copied from the row on each successful load; the pass-census
     * click handler splits it, and it stays empty until then.
     */
    private String wininfo = "";
    /**
     * Raw bonus string from the row, passed to the census screen as the pre-optimisation value.
     */
    private String bonus_pre = "";//优化前
    /**
     * Tax from the row turned into a string with + "", passed to the census screen as the
     * post-optimisation value.
     */
    private String bonus_after = "";//优化后
    /**
     * Only touched in onDestroy, where it is dismissed if it is showing.
     */
    DetailAwardDialog detailAwardDialog;
    /**
     * True until the first showView. Passed to showLoadingView so that only the very first load
     * hides the content behind the progress bar.
     */
    private boolean isFirstLoading = true;
    /**
     * Guards the ListView header, because showBetMatchView runs on every reload and addHeaderView
     * would otherwise stack one header per load.
     */
    private boolean haveHeader = false;
    /**
     * 方案详情展开状态
     */
    private boolean isProjectInfoExpand = true;
    /**
     * Period id kept from the last shown row and sent to the ticket-detail screen; it is empty
     * before the first successful load.
     */
    private String pass_periods = "";

    /**
     * Created in initParams. The worker runnable posts its results through it, and the
     * pull-to-refresh listener schedules delayed reloads on it.
     */
    private ProjectHandler handler;
    /**
     * Built once in initRunnable with fixed request parameters and re-executed on every load or
     * refresh; it stays null when the fragment has no arguments.
     */
    private Runnable loadDataRunnable;

    /**
     * {@link #initParams()}方法里需要初始化Runnable请求线程,需要关闭线程池
     */
    @Override
    public void onDestroy() {
        //关闭Okgo请求线程
        OkGo.getInstance().cancelTag(this);
        //关闭消息机制, Handler
        if (handler != null) {
            // A null token removes every pending callback and message, including a refresh posted
            // one second later by the swipe listener and a result the worker has not yet
            // delivered.
            handler.removeCallbacksAndMessages(null);
        }
        //关闭自定义线程池
        if (loadDataRunnable != null) {
            // Cancels the load runnable if it is still queued in the custom thread pool.
            ThreadManager.getInstance().cancel(loadDataRunnable);
        }
        if (detailAwardDialog != null && detailAwardDialog.isShowing()) {
            detailAwardDialog.dismiss();
        }
        // Teardown of requests, messages and the dialog happens before the base class is
        // destroyed.
        super.onDestroy();
    }

    /**
     * Static, and it holds the fragment only through a WeakReference, so queued messages do not
     * keep a destroyed fragment alive. MSG_SUC carries a ProjectDetailBean, MSG_ERROR a message
     * string and MSG_BONUS a bonus string.
     */
    public static class ProjectHandler extends Handler {
        //成功
        static final int MSG_SUC = 0;
        //失败
        static final int MSG_ERROR = 1;
        //奖金优化
        static final int MSG_BONUS = 2;

        private WeakReference<BdProjectFragment> mActivity;

        ProjectHandler(BdProjectFragment projectFragment) {
            mActivity = new WeakReference<>(projectFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The fragment may already have been collected when a late worker result arrives; such
            // messages are dropped.
            if (null == mActivity.get()) {
                return;
            }
            super.handleMessage(msg);
            BdProjectFragment projectFragment = mActivity.get();
            try {
                switch (msg.what) {
                    case MSG_SUC:
                        Object obj = msg.obj;
                        // A success message with a missing or wrongly typed obj is ignored
                        // silently, leaving the spinner in its current state.
                        if (obj != null && obj instanceof ProjectDetailBean) {
                            projectFragment.showView((ProjectDetailBean) obj);
                        }
                        break;
                    case MSG_ERROR:
                        projectFragment.showLoadingView(false, false);
                        projectFragment.swipeRefreshLayout.setRefreshing(false);
                        // Each MSG_ERROR sender in this class puts a String in obj. getNotNullStr
                        // substitutes a generic text when that string is empty or null.
                        String message = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        // The error dialog is only shown while the host activity exists and is not
                        // finishing; the loading state is cleared either way.
                        if (projectFragment.getActivity() != null && !projectFragment.getActivity().isFinishing()) {
                            projectFragment.showXDialog(message);
                        }
                        break;
                    case MSG_BONUS:
                        if (msg.obj != null) {
                            // The obj must be a String, because a different type would fail the
                            // cast and end in the catch below.
                            projectFragment.showExpectBonus((String) msg.obj);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private OnShowProjectPopupWindowListener onShowPopupWindowListener;
    private BaseProjectPopupWindow projectPopupWindow;
    TradeBean tradeBean;
    BaseAdapter adapter;

    /**
     * Stores the bean under "key_trade", the key initParams reads back, so TradeBean must be
     * Serializable for this to work.
     */
    public static Fragment getInstance(TradeBean bean) {
        Fragment fragment = new BdProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initParams() {
        // The handler is created whether or not there are arguments, because bindEvent's refresh
        // listener always posts to it.
        handler = new ProjectHandler(this);
        try {
            if (getArguments() != null) {
                // With no arguments, tradeBean and loadDataRunnable stay null, so loadData and
                // httpGetData do nothing.
                tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
                initRunnable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        if (tradeBean != null) {
            gameNameTv.setText(GameConfig.getGameName(tradeBean.getGid()));
            //是否使用状态栏颜色
            boolean isStatusBarColor = Build.VERSION.SDK_INT == 24;
            //开奖号码弹层初始化
            projectPopupWindow = ProjectPopupWindowFactory.create(tradeBean.getGid(), isStatusBarColor, mContext, isShowing -> backgroundAlpha(isShowing ? 0.8f : 1.0f));
            // Handed to each adapter in showBetMatchView so that a row tap can open the result
            // popup, but only when the popup was created.
            onShowPopupWindowListener = (gameid, rowBean, list, willOpenState) -> {
                if (projectPopupWindow != null) {
                    projectPopupWindow.show(gameid, rowBean, list, willOpenState);
                }
            };
        }
    }

    @Override
    protected void bindEvent() {
        // A pull-to-refresh waits 1000 ms on the handler before reloading. onDestroy's
        // removeCallbacksAndMessages drops that pending reload.
        swipeRefreshLayout.setOnRefreshListener(() -> handler.postDelayed(BdProjectFragment.this::httpGetData, 1000));
        tv_gg_detail.setOnClickListener(view -> {

            // The wininfo is split on "|". For "a|b|2*1" the census screen gets zhongjiang "a",
            // all_changci "b" and chuanguan "2x1". With fewer than three parts the click does
            // nothing.
            if (StringUtil.isNotEmpty(wininfo)) {//有算法
                String[] infos = wininfo.split("\\|");
                if (infos.length >= 3) {
                    Intent intent = new Intent(getActivity(), JcGgCensus.class);
                    intent.putExtra("gg_all_changci", infos[1]);
                    String mingzhong = "--";
                    // The hit count only exists once showView has installed a
                    // ProjectMatchBdAdapter; before that "--" is sent.
                    if (adapter instanceof ProjectMatchBdAdapter) {
                        mingzhong = ((ProjectMatchBdAdapter) adapter).getZhongjiangNum();
                    }
                    intent.putExtra("gg_mingzhong", mingzhong);

                    intent.putExtra("gg_chuanguan", infos[2].replace("*", "x"));
                    intent.putExtra("gg_zhongjiang", infos[0]);

                    intent.putExtra("gg_bonus_pre", bonus_pre);
                    intent.putExtra("gg_bonus_after", bonus_after);

                    getActivity().startActivity(intent);
                }
            } else {//无算法
                // With no result text yet, every census field gets a placeholder and the pass type
                // reads as not passed.
                Intent intent = new Intent(getActivity(), JcGgCensus.class);
                intent.putExtra("gg_all_changci", "--");
                intent.putExtra("gg_mingzhong", "--");
                intent.putExtra("gg_chuanguan", "未过关");
                intent.putExtra("gg_zhongjiang", "--");
                intent.putExtra("gg_bonus_pre", "--");
                intent.putExtra("gg_bonus_after", "--");

                getActivity().startActivity(intent);
            }

        });
    }

    /**
     * One handler serves both the collapsible project-info title and the ticket-detail button.
     */
    @OnClick({R.id.projectExpandTitleView, R.id.tv_check_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.projectExpandTitleView://方案详情展开与收缩
                // Flips the flag, then applies it both to the content's visibility and to the
                // title's expand drawable, so the two always agree.
                isProjectInfoExpand = !isProjectInfoExpand;
                ViewUtil.setViewVisible(isProjectInfoExpand, projectExpandContentView);
                ViewUtil.setTextExpandDrawable(mContext, isProjectInfoExpand, projectInfoTitleTv);
                break;

            case R.id.tv_check_ticket: //查看出票明细
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), TicketBdAllActivity.class);
                    // tradeBean is read without a null check here. pass_periods is empty until a
                    // load has reached showProjectInfoView.
                    intent.putExtra("pass_gid", tradeBean.getGid());
                    intent.putExtra("pass_hid", tradeBean.getHid());
                    intent.putExtra("pass_period", pass_periods);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        if (tradeBean != null) {
            // The refresh indicator is switched on here; showView or the MSG_ERROR branch switches
            // it off.
            swipeRefreshLayout.setRefreshing(true);
            //加载数据
            httpGetData();
        }
    }

    private void httpGetData() {
        // On the first load this hides the content and shows the progress bar. Later reloads keep
        // the content visible under the bar.
        showLoadingView(true, isFirstLoading);
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().execute(loadDataRunnable);
        }
    }


    /**
     * The request parameters are built once from tradeBean and captured by the lambda, so every
     * reload sends the same gid, hid and source.
     */
    private void initRunnable() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        loadDataRunnable = () -> {
            //拿到一个消息对象
            Message msg = handler.obtainMessage();
            try {
                // Inside a lambda, this is the fragment itself, so onDestroy's cancelTag(this)
                // reaches this blocking call.
                Response<String> dataResponse = OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                        .headers("Cookie", appSp.getAppToken())
                        .params(params)
                        .tag(this)
                        .converter(new StringConvert())
                        .adapt()
                        .execute();
                // When the HTTP status is unsuccessful, an error message is sent so the loading
                // state ends.
                if (dataResponse.isSuccessful()) {
                    ResponseResult execute = new ResponseResult(dataResponse.body());
                    // An HTTP success can still carry a failing request code; its description then
                    // becomes the error text.
                    if (execute.isReqCodeSuccess()) {
                        /*
                         * rowBean 赋值
                         * 组建界面所需的头部信息，直接从rowBean中取
                         * */
                        ProjectDetailBean detailBean = new ProjectDetailBean();
                        JSONObject projectJson = execute.getJsonObj();
                        // getJSONObject throws when "row" is missing or is not an object. That
                        // lands in the catch below and reports a parse failure.
                        JSONObject rowObject = projectJson.getJSONObject("row");
                        //方案详情
                        ProjectRowBean rowBean = ProjectRowBean.getEntity(rowObject);
                        // The row must be set before the live request, because httpGetLiveData
                        // reads the period id through getRowBean().
                        detailBean.setRowBean(rowBean);
                        detailBean = initRowData(rowBean, detailBean);
                        //赛事信息
                        detailBean = initMatchData(projectJson, rowBean.getGameid(), detailBean);
                        //未开奖当前进球与当前比分的数据
                        if (rowBean.getAward() != 2 && !"84".equals(tradeBean.getGid())) {
                            String awayStr = FormatUtil.trimComma(rowBean.getMatchs());
                            if (StringUtil.isNotEmpty(awayStr)) {
                                detailBean = httpGetLiveData(detailBean, awayStr);
                            }
                            //开启计时器轮询
                            httpLiveChange();
                        }
                        // These fields are written here on the worker thread, and the census click
                        // handler later reads them on the main thread.
                        wininfo = rowBean.getWininfo();
                        bonus_pre = rowBean.getBonus();
                        bonus_after = rowBean.getTax() + "";
                        //足彩赔率和彩果信息的赋值
                        detailBean = httpGetSpAndLoseInfo(detailBean);

                        msg.what = ProjectHandler.MSG_SUC;
                        msg.obj = detailBean;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = ProjectHandler.MSG_ERROR;
                        msg.obj = execute.getDesc();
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

    //5秒后开始，每30秒拉取一次数据
    private void httpLiveChange() {

        // The interval emits on RxJava's computation scheduler. doOnNext fires a new GET on the io
        // scheduler for every tick, and both the timer and each request register with
        // addDisposable.
        Observable<Long> timer = Observable.interval(5, 30, TimeUnit.SECONDS);
        timer.doOnNext(interval -> {
            Observable<Response<String>> listObservable = OkGo.<String>get(ProtocolConfig.zqLiveChange())
                    .headers("Cookie", appSp.getAppToken())
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<>());
            listObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> value) {
                            // A response is only parsed when the HTTP status is successful. Errors
                            // are dropped silently by the empty onError.
                            if (value.isSuccessful()) {
                                new ResponseResult(value.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Long value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /*
     *热选球队的实时数据
     */
    private ProjectDetailBean httpGetLiveData(ProjectDetailBean detailBean, String awayStr) {
        // This runs on the worker thread and blocks. It posts "2", the row's period id and the
        // comma-trimmed match ids, and its tag lets onDestroy cancel it.
        try {
            List<ProjectLiveZqBean> list = new ArrayList<>();
            Response<String> dataResponse = OkGo.<String>post(ProtocolConfig.getProjectZqLive("2", detailBean.getRowBean().getPeriodid(), awayStr))
                    .headers("Cookie", appSp.getAppToken())
                    .tag(this)
                    .converter(new StringConvert())
                    .adapt()
                    .execute();
            // A failed status or request code still stores an empty list, so the adapter receives
            // a list rather than no value.
            if (dataResponse.isSuccessful()) {
                ResponseResult execute = new ResponseResult(dataResponse.body());
                if (execute.isReqCodeSuccess()) {
                    JSONObject dataObj = execute.getJsonObj();
                    // get("row") throws if the key is absent. The catch below then swallows it and
                    // returns the bean without a live list.
                    List<ProjectLiveZqBean> listLive = ProjectLiveZqBean.getList(dataObj.get("row"));
                    if (listLive != null && listLive.size() > 0) {
                        list.addAll(listLive);
                    }
                }
            }
            detailBean.setZqLiveMatchList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailBean;
    }

    //奖金优化
    private void httpGetPopupInfo() {
        // Triggered from showStatusInfoView when a drawn project has tax above zero. It reposts
        // the same detail request asynchronously, and its failures are only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        Observable<Response<String>> observable = OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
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
                    public void onNext(Response<String> value) {
                        if (value.isSuccessful()) {
                            try {
                                new ResponseResult(value.body());
                            } catch (Exception e) {
                                LogUtils.e(TAG, "获取奖金优化信息响应结果解析异常");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "请求获取奖金优化信息网络链接发生错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A blocking GET for per-match odds, keyed by game id, period id and the lowercased project
     * id. A null project id throws, which the load runnable reports as a parse failure.
     */
    private ProjectDetailBean httpGetSpAndLoseInfo(ProjectDetailBean detailBean) throws Exception {
        if (detailBean != null && detailBean.getRowBean() != null) {
            ProjectRowBean rowBean = detailBean.getRowBean();
            List<MatchItem> matchItems = detailBean.getMatchList();

            Response<String> dataResponse = OkGo.<String>get(ProtocolConfig.getProjectSpMatchPath(rowBean.getGameid(), rowBean.getPeriodid(), rowBean.getProjid().toLowerCase()))
                    .headers("Cookie", appSp.getAppToken())
                    .converter(new StringConvert())
                    .adapt()
                    .execute();
            if (dataResponse.isSuccessful()) {
                // The odds body is parsed as plain JSON, not through ResponseResult. A missing or
                // null "item" leaves every match unchanged.
                JSONObject projectJson = new JSONObject(dataResponse.body());
                JSONObject items = projectJson.optJSONObject("items");
                if (items != null && !items.isNull("item")) {
                    List<BdBetBean> list = BdBetBean.getList(items.get("item"));
                    // For each match, the first bet entry whose id equals the match's mid supplies
                    // spvalue and bt. For mid "5" and bet ids "3","5", the second entry wins and
                    // the inner loop stops there.
                    for (MatchItem matchItem : matchItems) {
                        for (BdBetBean betBean : list) {
                            if (betBean != null && StringUtil.isNotEmpty(betBean.getId())
                                    && StringUtil.isNotEmpty(matchItem.getMid())
                                    && betBean.getId().equals(matchItem.getMid())) {
                                matchItem.setSpvalue(betBean.getSpvalue());
                                matchItem.setBt(betBean.getBt());
                                break;
                            }
                        }
                    }
                }
            }
        }
        return detailBean;
    }

    //rowBean相关数据
    private ProjectDetailBean initRowData(ProjectRowBean rowBean, ProjectDetailBean detailBean) throws Exception {
        if (rowBean != null) {
            // ccodes is expected as "type|codes|pass". It feeds both the single-upload URL and the
            // parsing below.
            String ccodes = rowBean.getCcodes();
            //单个赛事是否上传号码，跳转H5网页界面
            if ("1".equals(rowBean.getIfile())) {
                String singleUploadUrl = ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(), rowBean.getPeriodid(), ccodes);
                detailBean.setSingleUploadUrl(singleUploadUrl);
            }
            //投注信息
            if (StringUtil.isNotEmpty(ccodes)) {
                String[] split = ccodes.split("\\|");
                // All three leading segments must be non-empty. For "A|B|2*1", gameType is "A",
                // the code text is "B" and the pass type is "2*1"; any fourth segment is ignored.
                if (ccodes.split("\\|").length > 2 &&
                        StringUtil.isNotEmpty(split[0]) && StringUtil.isNotEmpty(split[1]) && StringUtil.isNotEmpty(split[2])) {
                    //胆码Key---选项Value信息
                    HashMap<String, Boolean> danMap = new HashMap<>();
                    //胆码Key---注码信息
                    HashMap<String, String> betMap = new HashMap<>();
                    //游戏类型
                    String gameType = split[0];
                    //投注号码原始信息截取(ccodes)
                    String codeStr = split[1];
                    //发起方的投注信息(id-选项)
                    danMap = BettingInfoUtils.getDanMap(codeStr, gameType);
                    //发起方的注码信息
                    betMap = BettingInfoUtils.getBetMap(codeStr, gameType);
                    //发起方的过关方式(M*N)
                    String passTypeStr = split[2];
                    detailBean.setGameType(gameType);
                    detailBean.setPassType(passTypeStr);
                    detailBean.setDanMap(danMap);
                    detailBean.setBetMap(betMap);
                }
            }
        }
        return detailBean;
    }

    //赛事相关数据
    private ProjectDetailBean initMatchData(JSONObject projectJson, String gameid, ProjectDetailBean detailBean) throws Exception {
        // A missing "matchs" or "match" key leaves an empty list, so the later odds merge and the
        // adapter never see a missing list from this path.
        if (detailBean == null) return null;
        Logger.d("projectJson : " + projectJson);
        List<MatchItem> matchItems = new ArrayList<>();
        if (!projectJson.isNull("matchs")) {
            // This throws if "matchs" is present but is not an object, and the load then fails as
            // a parse error.
            JSONObject matchs = projectJson.getJSONObject("matchs");
            if (!matchs.isNull("match")) {
                Object matchs_obj = matchs.get("match");
                matchItems = MatchItem.getList(matchs_obj, gameid);
            }
        }
        detailBean.setMatchList(matchItems);
        return detailBean;
    }

    public void showView(final ProjectDetailBean detailBean) {
        // The first completed load switches showLoadingView into the mode where the content stays
        // visible during later refreshes.
        isFirstLoading = false;
        //控制ScrollView与Progress的显示状态
        showLoadingView(false, false);
        swipeRefreshLayout.setRefreshing(false);
        // An open result popup belongs to the old adapter rows, so it is closed before the list is
        // rebuilt.
        if (projectPopupWindow != null) {
            projectPopupWindow.dismiss();
        }
        if (detailBean != null) {
            //相关数据初始化============================================================
            //投注状态信息
            showStatusInfoView(detailBean.getRowBean());
            //方案信息
            showProjectInfoView(detailBean);
            //投注赛事展示
            showBetMatchView(detailBean);
            // Scrolls back to the top after the sections are refilled.
            mainScrollView.smoothScrollTo(0, 0);
        }
    }

    //状态信息
    private void showStatusInfoView(ProjectRowBean rowBean) {
        if (rowBean != null) {
            //投注信息(购买金额+倍数)
            Spanny spanny = new Spanny();
            // The second append applies the ForegroundColorSpan only to the multiplier segment;
            // the amount and the unit keep the default colour.
            spanny.append(FormatUtil.getNotNullStr(rowBean.getTmoney(), "--")).append(getString(R.string.yuan))
                    .append(getString(R.string.project_mul_format, FormatUtil.getNotNullStr(rowBean.getMulity(), "--")),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));
            buyMoneyAndMulTv.setText(spanny);

            //开奖状态
            boolean ticketStatus = rowBean.getAward() == 2;
            //撤单状态
            boolean awardStatus = rowBean.getIstate() >= 3;
            bonusTitleTv.setText(getString(ticketStatus ? R.string.project_bonus_title : R.string.project_bonus_title_expect));
            if (ticketStatus) {
                // For a drawn project with tax above zero, the bonus and tax are formatted
                // together and the popup bonus request is fired. With zero or negative tax, both
                // the title and the amount are hidden.
                if (rowBean.getTax() > 0) {
                    bonusTv.setText(getString(R.string.project_bonus_format, rowBean.getBonus(), rowBean.getTax() + ""));
                    bonusTv.setTextColor(ContextCompat.getColor(mContext, awardStatus ? R.color.project_tv_blue : R.color.project_tv_red));
                    if (awardStatus) {
                        bonusTitleTv.setText("撤单奖金");
                    }
                    httpGetPopupInfo();
                } else {
                    bonusTv.setText(R.string.project_zero_yuan);
                    bonusTv.setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_black));
                    ViewUtil.setViewVisible(false, bonusTv);
                    ViewUtil.setViewVisible(false, bonusTitleTv);
                }
            } else {
                bonusTv.setText(R.string.placeholder);
            }
            //设置投注状态
            statusTv.setText(ProjectUtil.getProjectStatus(mContext, rowBean));
            // An icast of 0, 1 or 2 hides the ticket-detail button; any other value shows it.
            if (rowBean.getIcast() == 0 || rowBean.getIcast() == 1 || rowBean.getIcast() == 2) {
                tvCheckTicket.setVisibility(View.GONE);
            } else {
                tvCheckTicket.setVisibility(View.VISIBLE);
            }
        }
    }

    //方案信息
    private void showProjectInfoView(final ProjectDetailBean detailBean) {
        if (detailBean != null) {
            ProjectRowBean rowBean = detailBean.getRowBean();
            if (rowBean != null) {
                createPeopleTv.setText(FormatUtil.getNotNullStr(rowBean.getCnickid(), ""));
                projectIdTv.setText(FormatUtil.getNotNullStr(rowBean.getProjid(), ""));
                projectPeriodTv.setText(FormatUtil.getNotNullStr(rowBean.getPeriodid(), ""));
                pass_periods = FormatUtil.getNotNullStr(rowBean.getPeriodid(), "");
                // The bet count is money / (multiple × 2), using integer division: tmoney "20"
                // with mulity "2" gives 20 / 4 = 5 bets. When the multiple is not positive, the
                // count stays 0 and is left out.
                int mulNum = FormatUtil.str2int(rowBean.getMulity());
                int betNum = 0;
                if (mulNum > 0) {
                    int money = FormatUtil.str2int(rowBean.getTmoney());
                    betNum = money / (mulNum * 2);
                }
                StringBuilder showInfo = new StringBuilder();
                String passType = FormatUtil.getNotNullStr(detailBean.getPassType(), "");
                // "*" is replaced first so that "1*1" becomes "1串1" before the single-match
                // rename. "2*1" turns into "2串1", and a full line reads like "2串1  5注2倍".
                passType = passType.replace("*", "串");
                passType = passType.replace("1串1", "单关");
                //过关方式
                showInfo.append(passType);
                //投注注数
                showInfo.append("  ").append(betNum > 0 ? betNum + "注" : "");
                //倍数
                showInfo.append(FormatUtil.getNotNullStr(rowBean.getMulity(), "--")).append("倍");
                projectBetInfoTv.setText(showInfo);
                //开始截止时间
                String startDateStr = "";
                String adddate = rowBean.getAdddate();
                // For a "yyyy-MM-dd HH:mm:ss" string, substring(5, 16) keeps "MM-dd HH:mm".
                // Shorter values are shown as they are, and null becomes empty.
                if (StringUtil.isNotEmpty(adddate) && adddate.length() >= 19) {
                    startDateStr = adddate.substring(5, 16);
                } else {
                    startDateStr = FormatUtil.getNotNullStr(adddate, "");
                }
                String endDateStr = "";
                String endtime = rowBean.getEndtime();
                if (StringUtil.isNotEmpty(endtime) && endtime.length() >= 19) {
                    endDateStr = endtime.substring(5, 16);
                } else {
                    endDateStr = FormatUtil.getNotNullStr(endtime, "");
                }
                startDateTv.setText(startDateStr);
                endDateTv.setText(endDateStr);
            }
        }
    }

    //投注赛事展示
    private void showBetMatchView(final ProjectDetailBean detailBean) {
        //是否显示单个赛事上传号码的View判断条件（是否上传+投注来源）
        boolean isCheck = "1".equals(detailBean.getRowBean().getIfile()) && !"9".equals(detailBean.getRowBean().getSource());
        // Shown only when ifile is "1" and the source is not "9". The click listener is replaced
        // on each load, so it always opens the latest bean's upload URL.
        ViewUtil.setViewVisible(isCheck, singleUploadTv);
        singleUploadTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "方案详情");
            bundle.putString("url", detailBean.getSingleUploadUrl());
            startAct(WebActivity.class, bundle);
        });
        // A header is inflated on every call, but the haveHeader guard attaches only the first one
        // to the ListView.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_project_match_bd, null);
        //由于有添加headerView()，并且会默认显示一套表头，所以需要进行一此判断，防止每次进来都多添加一套表头
        if (!haveHeader) {
            haveHeader = true;
            betLv.addHeaderView(header);
        }
        // Game id "84" shows the tv_sp column and hides the state and score columns; every other
        // id does the reverse. This matches the load runnable skipping live scores for "84".
        if ("84".equals(tradeBean.getGid())) {
            header.findViewById(R.id.tv_sp).setVisibility(View.VISIBLE);
            header.findViewById(R.id.tv_state).setVisibility(View.GONE);
            header.findViewById(R.id.tv_bifen).setVisibility(View.GONE);
        } else {
            header.findViewById(R.id.tv_sp).setVisibility(View.GONE);
            header.findViewById(R.id.tv_state).setVisibility(View.VISIBLE);
            header.findViewById(R.id.tv_bifen).setVisibility(View.VISIBLE);
        }
        // A fresh adapter is built on each load from the merged matches, the live list, the bet
        // and banker maps and the current time. The census click handler reads its hit count.
        adapter = new ProjectMatchBdAdapter(mContext, detailBean.getMatchList(), detailBean.getZqLiveMatchList(),
                detailBean.getRowBean().getGameid(), detailBean.getGameType(), detailBean.getBetMap(), detailBean.getDanMap(),
                DateUtil.getCurrentDateTime(), onShowPopupWindowListener);
        betLv.setAdapter(adapter);
    }

    //预计奖金
    public void showExpectBonus(String expectBonusStr) {
        // The value shown comes from MSG_BONUS. A null or empty value is shown as "--" inside the
        // currency format.
        if (bonusTv != null) {
            String bonus = FormatUtil.getNotNullStr(expectBonusStr, "--");
            bonusTv.setText(getString(R.string.project_yuan, bonus));
        }
    }

    /**
     * With isShowDefaultState true, the content is visible only while not loading. With it false,
     * the content always stays visible and only the progress bar toggles.
     */
    private void showLoadingView(boolean isShow, boolean isShowDefaultState) {
        ViewUtil.setViewVisible(isShow, smoothProgressBar);
        ViewUtil.setViewVisible((isShowDefaultState) ? !isShow : true, mainScrollView);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_project_bd;
    }


    public void backgroundAlpha(float bgAlpha) {
        // mContext is used as an Activity here. Changing window attributes of a finishing activity
        // is skipped.
        if (mContext.isFinishing()) return;
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Alpha applies to the whole window, where 1.0 is fully opaque.
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Refetches the detail asynchronously. It takes ccodes, ifile, periodid, bonus and wininfo
     * from "row", and rmoney (sent as tax) and bmoney (sent as money) from myjoins.myjoin. It then
     * posts the result as an article through httpPostProject.
     */
    final void httpShareProject() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");

        String url = ProtocolConfig.getProjectDetailPath();
        LogUtils.d(TAG, "Http请求链接:" + url + " 参数 ——> " + params);
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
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
                    public void onNext(Response<String> value) {
                        if (value.isSuccessful()) {
                            ResponseResult response = new ResponseResult(value.body());
                            if (response.isReqCodeSuccess()) {
                                JSONObject jsonObject = response.getJsonObj();
                                //投注信息
                                JSONObject row = jsonObject.optJSONObject("row");
                                //我的方案
                                JSONObject myjoin = jsonObject.optJSONObject("myjoins").optJSONObject("myjoin");
                                String ccodes = FormatUtil.getNotNullStr(row.optString("ccodes"), "");
                                String ifile = FormatUtil.getNotNullStr(row.optString("ifile"), "");
                                String tax = FormatUtil.getNotNullStr(myjoin.optString("rmoney"), "");
                                String gid = FormatUtil.getNotNullStr(tradeBean.getGid(), "");
                                String pid = FormatUtil.getNotNullStr(row.optString("periodid"), "");
                                String projId = FormatUtil.getNotNullStr(tradeBean.getHid(), "");
                                String money = FormatUtil.getNotNullStr(myjoin.optString("bmoney"), "");
                                String bonus = FormatUtil.getNotNullStr(row.optString("bonus"), "");
                                String wininfo = FormatUtil.getNotNullStr(row.optString("wininfo"), "");
                                String content = generationProjectArticlesParams(ccodes, ifile, tax, gid,
                                        pid, projId, money, bonus, wininfo);
                                // Posting happens only after a successful detail fetch. A failing
                                // request code shows its description, and a network error shows a
                                // retry toast.
                                httpPostProject(content);
                            } else {
                                showShortToast(response.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wraps the fields as {"type":"shaidan","info":{...}}. bonus and wininfo are only included
     * when GameConfig.isZC accepts the game id. A JSONException returns an empty string.
     */
    private String generationProjectArticlesParams(String ccode, String ifile, String tax, String gid,
                                                   String pid, String projId, String money, String bonus, String wininfo) {
        String contentParam = "";
        try {
            JSONObject json = new JSONObject();
            json.put("ccodes", ccode);
            json.put("ifile", ifile);

            json.put("tax", tax);
            json.put("gid", gid);
            json.put("pid", pid);
            json.put("projid", projId);
            json.put("money", money);
            if (StringUtil.isNotEmpty(gid) && GameConfig.isZC(gid)) {
                json.put("bonus", bonus);
                json.put("wininfo", wininfo);
            }
            JSONObject innerJson = new JSONObject();
            innerJson.put("type", "shaidan");
            innerJson.put("info", json);
            contentParam = innerJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentParam;
    }

    /**
     * 发晒单
     */
    private void httpPostProject(String contentJson) {
        // Sends tid "0", rid "3" and the JSON content as newValue. Success shows a toast and posts
        // a sticky MessageEvent(111), which EventBus also delivers to subscribers that register
        // later.
        String url = ProtocolConfig.getPostArticleUrl();
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", 0 + "");
        params.put("rid", 3 + "");
        params.put("newValue", contentJson);

        LogUtils.d(TAG, "Http请求链接:" + url);
        LogUtils.d(TAG, "Http请求参数:" + params.toString());

        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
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
                    public void onNext(Response<String> value) {
                        if (value.isSuccessful()) {
                            try {
                                ResponseResult response = new ResponseResult(value.body());
                                if (response.isReqCodeSuccess()) {
                                    showShortToast(R.string.post_articles_suc);
                                    //成功之后需要发送通知更新数据
                                    EventBus.getDefault().postSticky(new MessageEvent<>(111));
                                } else {
                                    showShortToast(response.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast(R.string.load_data_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
