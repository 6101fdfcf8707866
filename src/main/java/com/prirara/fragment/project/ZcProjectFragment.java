/*
 * Shows the detail of one bet project, keyed by the game ids "80" to "83". A TradeBean from the
 * arguments supplies gid and hid. A background runnable, run through ThreadManager, makes blocking
 * OkGo calls for the project row, the match list and live data, then hands the assembled
 * ProjectDetailBean to ProjectHandler, which fills the views. For projects whose award value is
 * not 2, it also starts RxJava chains for the prize-pool figure and for a poll that reloads
 * everything when the live-change endpoint reports a change. Values captured during a load are
 * kept in fields and forwarded to the ticket-sample and census screens opened by clicks, and
 * requests are tagged or registered as disposables so onDestroy can cancel them.
 */
package com.prirara.fragment.project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.binaryfork.spanny.Spanny;
import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.project.ProjectMatchZcBqcAdapter;
import com.prirara.adapter.project.ProjectMatchZcJqsAdapter;
import com.prirara.adapter.project.ProjectMatchZcRx9Adapter;
import com.prirara.adapter.project.ProjectMatchZcSfcAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.TradeBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.project.ProjectZcBetBean;
import com.prirara.bean.project.ZcBqcProjectBean;
import com.prirara.bean.project.ZcMatchBean;
import com.prirara.bean.ticketsample.OtherTicket.TicketSampleActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketbanquanActivity;
import com.prirara.bean.ticketsample.OtherTicket.TicketjinqiuActivity;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.fragment.project.ggcensus.ZcBqcCensus;
import com.prirara.fragment.project.ggcensus.ZcGgCensus;
import com.prirara.fragment.project.ggcensus.ZcJqcCensus;
import com.prirara.net.ResponseResult;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 足彩方案详情Fragment
 *
 */

public class ZcProjectFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mainScrollView)
    ScrollView mainScrollView;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;

    @BindView(R.id.projectInfoTitleTv)
    TextView projectInfoTitleTv;
    @BindView(R.id.projectExpandContentView)
    View projectExpandContentView;

    @BindView(R.id.statusTv)
    TextView statusTv;

    @BindView(R.id.createPeopleTv)
    TextView createPeopleTv;
    @BindView(R.id.projectIdTv)
    TextView projectIdTv;
    @BindView(R.id.projectPeriodTv)
    TextView projectPeriodTv;

    @BindView(R.id.projectBetInfoTv)
    TextView projectBetInfoTv;
    @BindView(R.id.buyMoneyAndMulTv)
    TextView buyMoneyAndMulTv;
    @BindView(R.id.startDateTv)
    TextView startDateTv;
    @BindView(R.id.endDateTv)
    TextView endDateTv;
    @BindView(R.id.gameNameTv)
    TextView gameNameTv;
    @BindView(R.id.bonusTv)
    TextView bonusTv;
    @BindView(R.id.bonusTitleTv)
    TextView bonusTitleTv;
    @BindView(R.id.singleUploadTv)
    TextView singleUploadTv;

    /**
     * Holds the match and bet rows; its adapter class depends on the game id, and a header view is
     * added to it at most once.
     */
    @BindView(R.id.betLv)
    ListView betLv;

    /**
     * Shown or hidden from the project's icast value in showStatusInfoView, and opens a
     * ticket-sample screen chosen by pass_gid.
     */
    @BindView(R.id.tv_check_ticket)
    TextView tvCheckTicket;

    /**
     * Opens one of three census screens chosen by pass_gid, passing along the win info and bonus
     * fields captured in the last successful load.
     */
    @BindView(R.id.tv_gg_detail)
    TextView tv_gg_detail;
    /**
     * 保存bundle中数据
     */
    TradeBean tradeBean;

    /**
     * Created in initParams before the load runnable exists, because the runnable reports every
     * outcome through this handler.
     */
    private ProjectHandler handler;
    DetailAwardDialog detailAwardDialog;
    /**
     * Holds the adapter chosen on the non-ifile path of showBetMatchView; it is reassigned only
     * for the four known game ids, so an unknown id leaves the previous adapter in place.
     */
    BaseAdapter adapter;
    /**
     * Built once by initRunnable and reused for every refresh, so all reloads send the same gid,
     * hid and source; it stays null when no arguments were supplied, and httpGetData then does
     * nothing.
     */
    private Runnable loadDataRunnable;

    /**
     * Moves load results from background threads to the thread whose looper it was built on (the
     * no-argument Handler constructor binds to the constructing thread's looper). It holds the
     * fragment only weakly, so a pending message cannot keep a destroyed fragment alive; messages
     * that arrive after the fragment is collected are dropped. Any exception thrown while updating
     * views is caught and printed so that one bad message cannot crash the handler's thread.
     */
    public static class ProjectHandler extends Handler {
        /**
         * The message codes: MSG_SUC carries a ProjectDetailBean, MSG_ERROR carries an error text
         * and MSG_BONUS carries the prize-pool string for showExpectBonus.
         */
        static final int MSG_SUC = 0;
        static final int MSG_ERROR = 1;
        static final int MSG_BONUS = 2;
        private WeakReference<ZcProjectFragment> mActivity;

        ProjectHandler(ZcProjectFragment activity) {
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early when the weak reference has been cleared, for example when the
            // fragment was collected while a request was running.
            if (mActivity.get() == null) {
                return;
            }
            super.handleMessage(msg);

            ZcProjectFragment fragment = mActivity.get();

            try {
                switch (msg.what) {
                    case MSG_SUC:
                        Object o = msg.obj;
                        // Only a ProjectDetailBean is rendered; any other object or a null is
                        // ignored, so the loading state stays as it was.
                        if (o != null && o instanceof ProjectDetailBean) {
                            fragment.showView((ProjectDetailBean) o);
                        }
                        break;

                    case MSG_ERROR:
                        // Spinners are stopped before the activity check, so the loading state is
                        // cleared even when no dialog can be shown.
                        fragment.showLoadingView(false, false);
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        String error = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        // Showing a dialog on a finishing activity is not possible, so the error
                        // is then dropped silently.
                        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                            return;
                        }
                        fragment.showXDialog(error);
                        break;
                    // Sent by httpGetPeriodBonus, which runs on the main thread; routing it
                    // through the handler keeps the weak-reference check in one place.
                    case MSG_BONUS:
                        if (msg.obj != null) {
                            fragment.showExpectBonus((String) msg.obj);
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the TradeBean under "key_trade", which is the key initParams reads it back from; the
     * bean must be Serializable for Bundle.putSerializable.
     */
    public static Fragment getInstance(TradeBean tradeBean) {
        ZcProjectFragment f = new ZcProjectFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_trade", tradeBean);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_project_zc;
    }

    @Override
    protected void initParams() {
        // The handler must exist before initRunnable, because the runnable's lambda obtains its
        // messages from it.
        handler = new ProjectHandler(this);
        try {
            // Without arguments, tradeBean, pass_gid and pass_hid keep their defaults and no load
            // runnable is built, so loadData and refresh do nothing.
            if (getArguments() != null) {
                tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
                pass_gid = tradeBean.getGid();
                pass_hid = tradeBean.getHid();
                // initRunnable reads tradeBean's gid and hid at this point, so the request
                // parameters are fixed for the fragment's lifetime.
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
            // initView runs after initParams, so tradeBean is already filled when present; the
            // game name shown here comes from GameConfig, not from the server response.
            gameNameTv.setText(GameConfig.getGameName(tradeBean.getGid()));
        }
    }

    @Override
    protected void bindEvent() {
        // Each pull-to-refresh posts a reload one second later through the handler; onDestroy
        // removes all handler callbacks, so a pending delayed reload is cancelled with it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            handler.postDelayed(this::httpGetData, 1000);
        });
        // The three branches differ only in the target activity; gids outside "80" to "83" do
        // nothing. Before the first successful load, the forwarded fields still hold their empty
        // defaults.
        tv_gg_detail.setOnClickListener(view -> {
            // Comparing the literal first keeps the check null-safe even if pass_gid were null.
            if ("80".equals(pass_gid) || "81".equals(pass_gid)) {
                Intent intent = new Intent(getActivity(), ZcGgCensus.class);
                intent.putExtra("gg_wininfo", wininfo);
                intent.putExtra("gg_gid", pass_gid);
                intent.putExtra("gg_hid", pass_hid);
                intent.putExtra("gg_pid", pass_period);
                intent.putExtra("gg_bonus_pre", bonus_pre);
                intent.putExtra("gg_bonus_after", bonus_after);
                intent.putExtra("is_award", isaward);
                getActivity().startActivity(intent);
            } else if ("82".equals(pass_gid)) {
                Intent intent = new Intent(getActivity(), ZcJqcCensus.class);
                intent.putExtra("gg_wininfo", wininfo);
                intent.putExtra("gg_gid", pass_gid);
                intent.putExtra("gg_hid", pass_hid);
                intent.putExtra("gg_pid", pass_period);
                intent.putExtra("gg_bonus_pre", bonus_pre);
                intent.putExtra("gg_bonus_after", bonus_after);
                intent.putExtra("is_award", isaward);
                getActivity().startActivity(intent);
            } else if ("83".equals(pass_gid)) {
                Intent intent = new Intent(getActivity(), ZcBqcCensus.class);
                intent.putExtra("gg_wininfo", wininfo);
                intent.putExtra("gg_gid", pass_gid);
                intent.putExtra("gg_hid", pass_hid);
                intent.putExtra("gg_pid", pass_period);
                intent.putExtra("gg_bonus_pre", bonus_pre);
                intent.putExtra("gg_bonus_after", bonus_after);
                intent.putExtra("is_award", isaward);
                getActivity().startActivity(intent);
            }
        });
    }

    @OnClick({R.id.projectExpandTitleView, R.id.tv_check_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.projectExpandTitleView:
                // The flag starts true, so the first tap hides projectExpandContentView and
                // updates the title drawable to the collapsed state.
                isProjectInfoExpand = !isProjectInfoExpand;
                ViewUtil.setViewVisible(isProjectInfoExpand, projectExpandContentView);
                ViewUtil.setTextExpandDrawable(mContext, isProjectInfoExpand, projectInfoTitleTv);
                break;
            case R.id.tv_check_ticket:
                // getActivity() is null when the fragment is detached; the Intent needs it as its
                // context.
                if (getActivity() != null) {
                    // Forwards the money, multiple and period captured by showStatusInfoView and
                    // showProjectInfoView, and the single flag set by the load runnable. As on the
                    // census button, only gids "80" to "83" open a screen.
                    if (pass_gid.equals("80") || pass_gid.equals("81")) {
                        Intent intent = new Intent(getActivity(), TicketSampleActivity.class);
                        intent.putExtra("pass_gid", pass_gid);
                        intent.putExtra("pass_hid", pass_hid);
                        intent.putExtra("pass_money", pass_money);
                        intent.putExtra("pass_mulity", pass_mulity);
                        intent.putExtra("pass_period", pass_period);
                        intent.putExtra("pass_issingle", pass_isSingle);
                        getActivity().startActivity(intent);
                    } else if (pass_gid.equals("82")) {
                        Intent intent = new Intent(getActivity(), TicketjinqiuActivity.class);
                        intent.putExtra("pass_gid", pass_gid);
                        intent.putExtra("pass_hid", pass_hid);
                        intent.putExtra("pass_money", pass_money);
                        intent.putExtra("pass_mulity", pass_mulity);
                        intent.putExtra("pass_period", pass_period);
                        intent.putExtra("pass_issingle", pass_isSingle);
                        getActivity().startActivity(intent);
                    } else if (pass_gid.equals("83")) {
                        Intent intent = new Intent(getActivity(), TicketbanquanActivity.class);
                        intent.putExtra("pass_gid", pass_gid);
                        intent.putExtra("pass_hid", pass_hid);
                        intent.putExtra("pass_money", pass_money);
                        intent.putExtra("pass_mulity", pass_mulity);
                        intent.putExtra("pass_period", pass_period);
                        intent.putExtra("pass_issingle", pass_isSingle);
                        getActivity().startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 加载数据流程
     * 第一步:加载数据
     * 第二步:请求直播数据
     * 第三步：显示页面
     */
    @Override
    protected void loadData() {
        // tradeBean is null when no arguments were set; the refresh spinner is then never started.
        if (null != tradeBean) {
            // The spinner is stopped in showView on success and in the MSG_ERROR branch on
            // failure, so each load ends one way or the other.
            swipeRefreshLayout.setRefreshing(true);
            httpGetData();
        }
    }

    private void httpGetData() {
        // On the first load the scroll view is hidden behind the progress bar; once showView has
        // cleared isFirstLoading, later reloads keep the old content visible under the progress
        // bar.
        showLoadingView(true, isFirstLoading);
        // The runnable is null when initParams found no arguments, so a refresh then only toggles
        // the progress bar.
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().execute(loadDataRunnable);
        }
    }

    private void initRunnable() {
        // The map is captured by the lambda and reused for every run, so gid and hid always come
        // from the TradeBean present at initialisation.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("gid", tradeBean.getGid());
        paramsMap.put("hid", tradeBean.getHid());
        paramsMap.put("source", SystemConfig.SOURCE + "");
        // Runs on a ThreadManager thread and makes its requests synchronously, one after another,
        // because each step needs the previous result. The row must be parsed first: its game id
        // and period feed the bet-list parse and the match request, and its award value decides
        // whether bonus and live requests are made at all.
        loadDataRunnable = () -> {
            // The message is obtained up front so both the success path and the catch block can
            // fill and send the same one; if the response is not successful an error message is
            // sent as well.
            Message msg = handler.obtainMessage();
            try {
                // tag(this) refers to the fragment, not the lambda, so onDestroy's cancelTag(this)
                // also cancels this blocking call.
                Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectDetailPath())
                        .headers("Cookie", appSp.getAppToken())
                        .params(paramsMap)
                        .tag(this)
                        .converter(new StringConvert())
                        .adapt().execute();
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult(response.body());
                    // A response can arrive with HTTP success and still carry a failure code; that
                    // case reports the server's description through MSG_ERROR instead of parsing.
                    if (result.isReqCodeSuccess()) {
                        ProjectDetailBean detailBean = new ProjectDetailBean();
                        //1、获取注单信息
                        JSONObject rowObj = result.getJsonObj().getJSONObject("row");
                        ProjectRowBean rowBean = ProjectRowBean.getEntity(rowObj);
                        detailBean.setRowBean(rowBean);
                        // httpGetBonus is asynchronous, so the prize-pool text can reach bonusTv
                        // before or after showView renders the rest of the page.
                        if (rowBean.getAward() != 2) {
                            httpGetBonus(rowBean.getGameid());
                        }
                        // The same award value 2 also selects the award branch in
                        // showStatusInfoView; here it is stored for the census screens.
                        isaward = rowBean.getAward() == 2;
                        //2、获取单式、复式信息
                        detailBean = initRowData(rowBean, detailBean);
                        //3、获取赛事数据
                        detailBean = httpGetMatchData(rowBean, detailBean);

                        // Live match ids and the live-change poll are requested only when the
                        // award value is not 2. Each reload repeats this, and httpLiveChange's own
                        // guard keeps more than one poll from running.
                        if (rowBean.getAward() != 2) {
                            //4、获取zc直播id
                            List<ZcMatchBean> zcMatchList = detailBean.getZcMatchList();
                            List<ProjectZcBetBean> zcBetList = detailBean.getZcBetList();
                            // An empty id string skips the live request, leaving the bean's live
                            // list unset, so adapters receive whatever getZqLiveMatchList returns
                            // in that case.
                            String zcMatchIds = ProjectUtil.getZcMatchIds(rowBean.getGameid(), zcMatchList, zcBetList);
                            //5、再请求直播数据
                            if (StringUtil.isNotEmpty(zcMatchIds)) {
                                detailBean = httpGetLiveData(detailBean, zcMatchIds);
                            }
                            //6、请求直播比分接口
                            httpLiveChange();
                        }


                        // These fields are written on the background thread and read later by the
                        // census button on the main thread; they keep the values of the most
                        // recent load.
                        ZcProjectFragment.this.wininfo = rowBean.getWininfo();
                        ZcProjectFragment.this.bonus_pre = rowBean.getBonus();
                        ZcProjectFragment.this.bonus_after = rowBean.getTax() + "";

                        //7、是否是单式
                        if (null != detailBean && detailBean.getRowBean() != null) {
                            // The single flag is true when ifile is "1" or the source is "40", the
                            // same pair of tests that showBetMatchView uses to show
                            // singleUploadTv.
                            if ("1".equals(detailBean.getRowBean().getIfile()) || "40".equals(detailBean.getRowBean().getSource())) {
                                pass_isSingle = true;
                            } else {
                                pass_isSingle = false;
                            }
                        }
                        msg.obj = detailBean;
                        msg.what = ProjectHandler.MSG_SUC;

                    } else {
                        msg.what = ProjectHandler.MSG_ERROR;
                        msg.obj = result.getDesc();
                    }
                    // Sent after the success-or-error choice, so exactly one message goes out for
                    // a response with HTTP success; the catch block below covers any exception
                    // thrown before this point.
                    handler.sendMessage(msg);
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
     * 1、获取期次列表
     */
    private void httpGetBonus(String gid) {
        // An empty game id means no period list can be requested, so the prize pool is never
        // shown.
        if (!StringUtil.isNotEmpty(gid)) {
            return;
        }
        // Registered through addDisposable rather than tagged, so onDestroy stops it through
        // dispose().
        Observable<Response<String>> response = OkGo.<String>get(ProtocolConfig.getPassPeriod(gid))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        // Observing on the main thread matters because onNext goes on to start httpGetPeriodBonus,
        // whose result is posted through the handler.
        response.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the disposable lets the base class dispose this request when
                        // the fragment is destroyed.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                String body = stringResponse.body();
                                List<String> pidList = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(body);
                                // getJSONObject and get throw JSONException when a key is missing;
                                // the catch below then ends the chain without any message.
                                JSONObject rows = jsonObject.getJSONObject("rows");
                                if (rows != null) {
                                    Object row;
                                    row = rows.get("row");
                                    // Only an array of rows is read; a single-object row leaves
                                    // pidList empty and no bonus request follows.
                                    if (row != null && row instanceof JSONArray) {
                                        pidList = new ArrayList<>();
                                        for (int i = 0; i < ((JSONArray) row).length(); i++) {
                                            JSONObject obj;
                                            obj = (JSONObject) ((JSONArray) row).get(i);
                                            if (obj != null) {
                                                String pid = obj.getString("pid");
                                                if (StringUtil.isNotEmpty(pid)) {
                                                    pidList.add(pid);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The first non-empty pid in server order is the one whose pool is
                                // requested; for example, rows with pids "", "A", "B" give "A".
                                if (pidList.size() > 0) {
                                    String pid = pidList.get(0);
                                    httpGetPeriodBonus(gid, pid);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 2、获取期次奖期信息
     */
    private void httpGetPeriodBonus(String gid, String pid) {
        // Second step of the prize-pool chain started by httpGetBonus, requesting the pool for the
        // chosen game and period.
        Observable<Response<String>> response = OkGo.<String>get(ProtocolConfig.getGuoGuanZcResult(gid, pid))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                String body = stringResponse.body();
                                JSONObject jsonObject = new JSONObject(body);
                                JSONObject rows = jsonObject.getJSONObject("rows");
                                if (rows != null) {
                                    String gpool = rows.getString("gpool");
                                    String ninfo = rows.getString("ninfo");
                                    // An empty ninfo is treated like "0", so both feed the same
                                    // "not yet published" test below.
                                    if (StringUtil.isEmpty(ninfo) || "0".equals(ninfo)) {
                                        ninfo = "0";
                                    }
                                    // gpool falls back to "0", so a missing pool with a ninfo of
                                    // "0" or empty turns into the text "尚未公布". A pool of "500"
                                    // with any ninfo is passed on unchanged and later formatted
                                    // with project_yuan.
                                    gpool = FormatUtil.getNotNullStr(gpool, "0");
                                    if (StringUtil.isNotEmpty(gpool)) {
                                        // Only when both values are "0" is the text replaced; a
                                        // pool of "0" with a non-zero ninfo stays "0" and is shown
                                        // as an amount.
                                        if ("0".equals(gpool) && "0".equals(ninfo)) {
                                            gpool = "尚未公布";
                                        }
                                        // The handler's weak-reference check applies here too, so
                                        // a destroyed fragment ignores the late pool value.
                                        Message msg = handler.obtainMessage();
                                        msg.what = ProjectHandler.MSG_BONUS;
                                        msg.obj = gpool;
                                        handler.sendMessage(msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 3、直播角标
     */
    private void httpLiveChange() {
        // Every reload of a project whose award value is not 2 calls this again; the guard keeps
        // only one polling loop alive until it is disposed.
        if (liveChangeDisposable != null && !liveChangeDisposable.isDisposed()) {
            return;
        }
        // The first tick comes after 5 seconds, then every 30 seconds, each firing one live-change
        // request; the interval runs on RxJava's computation scheduler, and each inner request
        // switches to io and back to the main thread.
        Observable.interval(5, 30, TimeUnit.SECONDS)
                .doOnNext(aLong -> {
                    // Each tick creates and subscribes to a fresh request; its disposable is added
                    // to the same collection as the interval so dispose() stops both.
                    Observable<Response<String>> response = OkGo.<String>get(ProtocolConfig.zqLiveChange())
                            .headers("Cookie", appSp.getAppToken())
                            .converter(new StringConvert())
                            .adapt(new ObservableResponse<String>());
                    response.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Response<String>>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    addDisposable(disposable);
                                }

                                @Override public void onNext(Response<String> stringResponse) {
                                    if (stringResponse.isSuccessful()) {
                                        try {
                                            String body = stringResponse.body();
                                            JSONObject jsonObject = new JSONObject(body);
                                            JSONObject rows = jsonObject.getJSONObject("rows");
                                            if (rows != null) {
                                                // getInt throws when zc_change is missing; the
                                                // exception is caught, and that tick does nothing.
                                                int zcChangeFlag = rows.getInt("zc_change");
                                                switch (zcChangeFlag) {
                                                    case 0:
                                                        break;
                                                    case 1:
                                                    default:
                                                        // Any value other than 0 triggers a full reload,
                                                        // which rebuilds the page from all the requests in
                                                        // the load runnable; the poll itself keeps running.
                                                        httpGetData();
                                                        break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                                @Override public void onError(Throwable e) {

                                }

                                @Override public void onComplete() {

                                }
                            });
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before addDisposable so the guard at the top sees an active loop
                        // on the next call, which comes from the background load runnable.
                        liveChangeDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {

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
     * 第二步：请求直播数据
     */
    private ProjectDetailBean httpGetLiveData(ProjectDetailBean detailBean, String zcMatchIds) {
        try {
            List<ProjectLiveZqBean> zqLiveMatchList = new ArrayList<>();
            // Runs on the load runnable's thread as a blocking call; any exception is caught here,
            // so a failed live request leaves the other data in detailBean intact.
            String periodid = detailBean.getRowBean().getPeriodid();
            String pid = "";
            // The period sent to the live endpoint drops the first two characters; for example, a
            // seven-character period id keeps its last five. Ids of two characters or fewer give
            // an empty pid.
            if (StringUtil.isNotEmpty(periodid) && periodid.length() > 2) {
                pid = periodid.substring(2);
            }
            String gameid = detailBean.getRowBean().getGameid();
            // getLiveType picks the type string from the game id, so "83" and "82" have their own
            // types and every other id shares the default.
            String type = getLiveType(gameid);
            Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectZqLive(type, pid, zcMatchIds))
                    .headers("Cookie", appSp.getAppToken())
                    .tag(this)
                    .converter(new StringConvert())
                    .adapt()
                    .execute();
            if (response.isSuccessful()) {
                ResponseResult result = new ResponseResult(response.body());
                if (result.isReqCodeSuccess()) {
                    JSONObject jsonObj = result.getJsonObj();
                    // The live list is replaced even when the server returns no rows, so a reload
                    // clears stale live data.
                    Object row = jsonObj.get("row");
                    List<ProjectLiveZqBean> zqList = ProjectLiveZqBean.getList(row);
                    if (null != zqList && zqList.size() > 0) {
                        zqLiveMatchList.addAll(zqList);
                    }
                }
            }
            // Set only when no exception occurs before this line; otherwise the bean keeps
            // whatever live list it already had.
            detailBean.setZqLiveMatchList(zqLiveMatchList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailBean;
    }

    private String getLiveType(String gameid) {
        // "83" gives "6", "82" gives "7", and any other id, including "80" and "81", gives "3".
        String type = "3";
        if ("83".equals(gameid)) {
            type = "6";
        } else if ("82".equals(gameid)) {
            type = "7";
        }
        return type;
    }

    /**
     * 第三步:解析注單數據
     */
    private ProjectDetailBean initRowData(ProjectRowBean rowBean, ProjectDetailBean detailBean) throws Exception {
        if (rowBean != null) {
            String ccodes = rowBean.getCcodes();
            // ifile "1" means the bets are not parsed from ccodes; the page instead links to a URL
            // built from game, period and ccodes.
            if ("1".equals(rowBean.getIfile())) {
                detailBean.setSingleUploadUrl(ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(),
                        rowBean.getPeriodid(), ccodes));
            } else {
                detailBean.setZcBetList(ProjectUtil.getLzcBetList(rowBean.getGameid(), ccodes));
            }
            // For source "40", ccodes without ".txt" replaces any URL set above with one built
            // from game and project id, so that URL wins even when ifile is "1". The bet list set
            // in the else branch is kept.
            if ("40".equals(rowBean.getSource()) && !ccodes.contains(".txt")) {
                detailBean.setSingleUploadUrl(ProtocolConfig.getGuoLvProjectPaht(rowBean.getGameid(),
                        rowBean.getProjid()));
            }
        }
        return detailBean;
    }

    /**
     * 第四步:获取赛事列表
     *
     * @throws Exception
     */
    private ProjectDetailBean httpGetMatchData(ProjectRowBean rowBean, ProjectDetailBean detailBean) throws Exception {
        // Returning null here would leave the later null check in the runnable to skip the single
        // flag.
        if (detailBean == null) {
            return null;
        }
        // A blocking GET for the period's match list, also tagged with the fragment so onDestroy
        // cancels it.
        Response<String> response = OkGo.<String>get(
                ProtocolConfig.getZcPeriodPath(rowBean.getGameid(), rowBean.getPeriodid()))
                .headers("Cookie", appSp.getAppToken())
                .tag(this)
                .converter(new StringConvert())
                .adapt()
                .execute();
        if (response.isSuccessful()) {
            // Responses without a "rows" object, or with a null one, leave the match list unset
            // rather than failing the load.
            JSONObject jsonObj = new ResponseResult(response.body()).getJsonObj();
            if (jsonObj.has("rows")) {
                JSONObject rowsObj = jsonObj.optJSONObject("rows");
                if (rowsObj != null) {
                    Object obj = rowsObj.get("row");
                    List<ZcMatchBean> beanList = ZcMatchBean.getList(obj);
                    detailBean.setZcMatchList(beanList);
                }
            }
        }
        return detailBean;
    }

    public void showView(ProjectDetailBean detailBean) {
        // Clearing this flag makes later reloads keep the content visible under the progress bar
        // instead of hiding it.
        isFirstLoading = false;
        showLoadingView(false, false);
        swipeRefreshLayout.setRefreshing(false);

        if (detailBean != null) {
            //1、中奖信息
            showStatusInfoView(detailBean.getRowBean());
            //2、标题信息
            showProjectInfoView(detailBean);
            //3、赛事、投注
            showBetMatchView(detailBean);
            // Scrolls back to the top after each render, because replacing the list adapter can
            // leave the scroll view at an old offset.
            mainScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 中奖信息
     *
     * @param rowBean
     */
    private void showStatusInfoView(ProjectRowBean rowBean) {
        if (rowBean != null) {
            //购买金额和倍数
            Spanny buyMoneyAndMul = new Spanny();
            // The missing-value placeholder "--" is used only for display; pass_money below keeps
            // the raw value.
            String tmoney = rowBean.getTmoney();
            tmoney = FormatUtil.getNotNullStr(tmoney, "--");
            String mulity = rowBean.getMulity();
            mulity = FormatUtil.getNotNullStr(mulity, "--");
            // The amount and the yuan suffix use the default style, while only the multiple part
            // gets the black foreground span.
            buyMoneyAndMul.append(tmoney)
                    .append(getString(R.string.yuan))
                    .append(getString(R.string.project_mul_format, mulity),
                            new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.project_tv_black)));

            // Saved raw for the ticket-sample screens, which receive them as extras.
            pass_money = rowBean.getTmoney();
            pass_mulity = rowBean.getMulity();
            buyMoneyAndMulTv.setText(buyMoneyAndMul);

            // The award branch below runs only for award value 2; other values leave bonusTv to
            // showExpectBonus and keep the last-period title.
            boolean isAward = rowBean.getAward() == 2;
            //istate >= 3 时显示为撤单奖金
            boolean isLastPeriod = rowBean.getIstate() >= 3;
            // An istate of 3 or more later overrides this title with "撤单奖金" when there is a
            // positive tax amount.
            bonusTitleTv.setText(getString(isAward ? R.string.project_bonus_title :
                    R.string.project_bonus_title_last_period));
            if (isAward) {
                // A positive tax shows both bonus and tax and then requests the popup info; zero
                // or negative hides both bonus views.
                if (rowBean.getTax() > 0) {
                    bonusTv.setText(getString(R.string.project_bonus_format, rowBean.getBonus(), rowBean.getTax() + ""));
                    // Blue marks the istate of 3 or more case, matching the title change just
                    // below; red is used otherwise.
                    bonusTv.setTextColor(ContextCompat.getColor(mContext, isLastPeriod ?
                            R.color.project_tv_blue : R.color.project_tv_red));
                    if (isLastPeriod) {
                        bonusTitleTv.setText("撤单奖金");
                    }
                    // Fires a separate request whose only visible effects are toasts on failure.
                    httpGetPopupInfo();
                } else {
                    // Once hidden here, no other code in this class makes bonusTv or bonusTitleTv
                    // visible again.
                    bonusTv.setText(R.string.project_zero_yuan);
                    bonusTv.setTextColor(ContextCompat.getColor(mContext, R.color.project_tv_black));
                    ViewUtil.setViewVisible(false, bonusTv);
                    ViewUtil.setViewVisible(false, bonusTitleTv);
                }
            }
            statusTv.setText(ProjectUtil.getProjectStatus(mContext, rowBean));
            // icast values 0, 1 and 2 hide the check-ticket button; any other value shows it.
            switch (rowBean.getIcast()){
                case 0:
                case 1:
                case 2:
                    tvCheckTicket.setVisibility(View.GONE);
                    break;
                    default:
                        tvCheckTicket.setVisibility(View.VISIBLE);
                        break;
            }
        }
    }

    /**
     * 方案信息
     */
    private void showProjectInfoView(ProjectDetailBean detailBean) {
        if (detailBean != null) {
            ProjectRowBean rowBean = detailBean.getRowBean();
            if (rowBean != null) {
                String addUser = rowBean.getCnickid();
                addUser = FormatUtil.getNotNullStr(addUser, "");
                createPeopleTv.setText(addUser);

                String projid = rowBean.getProjid();
                projid = FormatUtil.getNotNullStr(projid, "");
                projectIdTv.setText(projid);

                String periodid = rowBean.getPeriodid();
                periodid = FormatUtil.getNotNullStr(periodid, "");
                projectPeriodTv.setText(periodid);

                // Saved raw for the ticket-sample screens, alongside the display text that uses an
                // empty fallback.
                pass_period = rowBean.getPeriodid();

                // The number of bets is the total money divided by twice the multiple; for
                // example, tmoney 20 and multiple 5 give 20 / 10 = 2, shown as "2注5倍". Integer
                // division drops remainders, and a non-positive multiple skips the division.
                int oneBetMoey = 0;
                String mulStr = rowBean.getMulity();
                int mulity = FormatUtil.str2int(mulStr);
                if (mulity > 0) {
                    int tmoney = FormatUtil.str2int(rowBean.getTmoney());
                    oneBetMoey = tmoney / (mulity * 2);
                }
                StringBuilder betStringBuilder = new StringBuilder();
                // When the computed count is 0, the bet count is omitted and only the multiple
                // with "倍" is shown, for example "--倍" when the multiple is missing.
                betStringBuilder.append(oneBetMoey > 0 ? oneBetMoey + "注" : "");
                String smulity = rowBean.getMulity();
                smulity = FormatUtil.getNotNullStr(smulity, "--");
                betStringBuilder.append(smulity).append("倍");
                projectBetInfoTv.setText(betStringBuilder);

                String adddate = rowBean.getAdddate();
                String startTime;
                // Values of at least 19 characters are cut to indices 5 to 15; for a yyyy-MM-dd
                // HH:mm:ss value that keeps MM-dd HH:mm. Shorter values are shown whole.
                if (StringUtil.isNotEmpty(adddate) && adddate.length() >= 19) {
                    startTime = adddate.substring(5, 16);
                } else {
                    startTime = FormatUtil.getNotNullStr(adddate, "");
                }

                String endtime = rowBean.getEndtime();
                String endTime;
                // Same trimming rule as the start time, applied to the end time.
                if (StringUtil.isNotEmpty(endtime) && endtime.length() >= 19) {
                    endTime = endtime.substring(5, 16);
                } else {
                    endTime = FormatUtil.getNotNullStr(endtime, "");
                }

                startDateTv.setText(startTime);
                endDateTv.setText(endTime);
            }
        }
    }

    /**
     * 赛事、投注
     *
     * @param detailBean
     */
    private void showBetMatchView(ProjectDetailBean detailBean) {
        // Reads getRowBean() without a null check; the runnable always sets a row bean before this
        // is reached.
        boolean ifile = "1".equals(detailBean.getRowBean().getIfile());
        boolean isForwardSource = "40".equals(detailBean.getRowBean().getSource());
        // Uses the same ifile-or-source-"40" test as pass_isSingle, so the link appears exactly
        // for single-type projects.
        ViewUtil.setViewVisible(ifile || isForwardSource, singleUploadTv);
        // The listener captures this load's detailBean, so the opened page uses the URL from the
        // most recent render.
        singleUploadTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "方案详情");
            bundle.putString("url", detailBean.getSingleUploadUrl());
            startAct(WebActivity.class, bundle);
        });
        if (!ifile) {
            // A header view is inflated on every render, but only the first one is added;
            // haveHeader prevents repeated refreshes from stacking headers.
            View view = LayoutInflater.from(mContext).inflate(R.layout.header_project_match, null);
            if (!haveHeader) {
                haveHeader = true;
                betLv.addHeaderView(view);
            }
            String gameid = detailBean.getRowBean().getGameid();
            // "81" and "83" first derive their rows from the match and bet lists through
            // ProjectUtil, while "80" and "82" pass both lists straight to their adapters.
            switch (gameid) {
                case "80":
                    adapter = new ProjectMatchZcSfcAdapter(mContext, detailBean.getZcMatchList(),
                            detailBean.getZcBetList(), detailBean.getZqLiveMatchList(),
                            DateUtil.getCurrentDateTime());
                    break;
                case "81":
                    // Only this and the "83" branch feed a derived list to the adapter; the bet
                    // list is still passed alongside for "81".
                    List<ZcMatchBean> rx9DanMatchList = ProjectUtil.getRx9MatchList(detailBean.getZcMatchList(),
                            detailBean.getZcBetList());
                    adapter = new ProjectMatchZcRx9Adapter(mContext, rx9DanMatchList,
                            detailBean.getZcBetList(), detailBean.getZqLiveMatchList(),
                            DateUtil.getCurrentDateTime());
                    break;
                case "83":
                    List<ZcBqcProjectBean> bqcDanMatchList = ProjectUtil.getBqcMatchList(
                            detailBean.getZcMatchList(), detailBean.getZcBetList());
                    adapter = new ProjectMatchZcBqcAdapter(mContext, bqcDanMatchList, detailBean.getZqLiveMatchList(),
                            DateUtil.getCurrentDateTime());
                    break;
                case "82":
                    adapter = new ProjectMatchZcJqsAdapter(mContext, detailBean.getZcMatchList(),
                            detailBean.getZcBetList(), detailBean.getZqLiveMatchList(),
                            DateUtil.getCurrentDateTime());
                    break;
                default:
                    break;
            }
            // An unknown game id leaves adapter as it was, so the list then shows the previous
            // adapter, or none on the first load.
            if (adapter != null) {
                betLv.setAdapter(adapter);
            }
        } else {
            // The ifile path builds the same adapters as above but sets them directly without
            // storing them in the adapter field.
            View view = LayoutInflater.from(mContext).inflate(R.layout.header_project_match, null);
            //设置listView的header和footer这里要注意 设置header和footer必须在setAdapter之前调用行
            if (!haveHeader) {
                haveHeader = true;
                betLv.addHeaderView(view);
            }

            String gameid = detailBean.getRowBean().getGameid();
            // Same per-game mapping as the non-ifile branch; an unknown id leaves the list's
            // current adapter untouched.
            switch (gameid) {
                case "80":
                    betLv.setAdapter(new ProjectMatchZcSfcAdapter(mContext, detailBean.getZcMatchList(),
                            detailBean.getZcBetList(), detailBean.getZqLiveMatchList(),
                            DateUtil.getCurrentDateTime()));
                    break;
                case "81":
                    List<ZcMatchBean> rx9DanMatchList = ProjectUtil.getRx9MatchList(detailBean.getZcMatchList(),
                            detailBean.getZcBetList());
                    betLv.setAdapter(new ProjectMatchZcRx9Adapter(mContext, rx9DanMatchList,
                            detailBean.getZcBetList(), detailBean.getZqLiveMatchList(),
                            DateUtil.getCurrentDateTime()));
                    break;
                case "83":
                    List<ZcBqcProjectBean> bqcDanMatchList = ProjectUtil.getBqcMatchList(detailBean.getZcMatchList(),
                            detailBean.getZcBetList());
                    betLv.setAdapter(new ProjectMatchZcBqcAdapter(mContext, bqcDanMatchList,
                            detailBean.getZqLiveMatchList(), DateUtil.getCurrentDateTime()));
                    break;
                case "82":
                    betLv.setAdapter(new ProjectMatchZcJqsAdapter(mContext, detailBean.getZcMatchList(),
                            detailBean.getZcBetList(), detailBean.getZqLiveMatchList(),
                            DateUtil.getCurrentDateTime()));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Receives the prize-pool string from MSG_BONUS; the bonusTv null check covers a message
     * delivered after the views are unbound.
     */
    public void showExpectBonus(String gpool) {
        if (bonusTv != null) {
            gpool = FormatUtil.getNotNullStr(gpool, "--");
            // The placeholder text set by httpGetPeriodBonus is shown as is; any other value is
            // formatted as an amount with project_yuan.
            if ("尚未公布".equals(gpool)) {
                bonusTv.setText("尚未公布");
            } else {
                bonusTv.setText(getString(R.string.project_yuan, gpool));
            }
        }
    }

    /**
     * With isShowProgress true and isFirst true, the progress bar shows and the scroll view hides;
     * with isFirst false, both show. With isShowProgress false, the bar hides and the scroll view
     * always shows.
     */
    private void showLoadingView(boolean isShowProgress, boolean isFirst) {
        ViewUtil.setViewVisible(isShowProgress, smoothProgressBar);
        ViewUtil.setViewVisible(isFirst ? !isShowProgress : true, mainScrollView);
    }


    @Override
    public void onDestroy() {
        // Cancels the blocking requests tagged with the fragment, including those inside the load
        // runnable, whose lambda uses the fragment as its tag.
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            // Passing null removes every pending message and posted runnable, including the
            // one-second delayed refresh.
            handler.removeCallbacksAndMessages(null);
        }
        // Cancels a load that is queued or running on ThreadManager, if it has not finished yet.
        if (null != loadDataRunnable) {
            ThreadManager.getInstance().cancel(loadDataRunnable);
        }
        if (null != detailAwardDialog && detailAwardDialog.isShowing()) {
            detailAwardDialog.dismiss();
        }
        // Disposes everything registered through addDisposable: the bonus chain, popup and share
        // requests, and the live-change interval.
        dispose();
        super.onDestroy();
    }

    /**
     * 是否首次加载
     */
    private boolean isFirstLoading = true;
    /**
     * Guards against adding a second header view to betLv across reloads.
     */
    private boolean haveHeader = false;
    /**
     * Starts true, so the first tap on the expand title collapses the project info.
     */
    private boolean isProjectInfoExpand = true;
    /**
     * pass_gid and pass_hid come from the TradeBean in initParams; the other pass_ fields are
     * filled during rendering and forwarded to the ticket-sample screens.
     */
    private String pass_gid = "";
    private String pass_hid = "";
    private String pass_money = "";
    private String pass_mulity = "";
    private String pass_period = "";
    /**
     * Overwritten by every load whose detail bean has a row bean, from the ifile and source
     * values.
     */
    private boolean pass_isSingle = true;
    /**
     * wininfo, bonus_pre and bonus_after are copied from the row by the load runnable and
     * forwarded to the census screens; bonus_after holds the tax value as text.
     */
    String wininfo = "";
    String bonus_pre = "";
    String bonus_after = "";

    /**
     * True when the last load's award value was 2; forwarded as "is_award" to the census screens.
     */
    boolean isaward = false;
    /**
     * Read and written from whichever thread runs the load runnable, since httpLiveChange is
     * called there; volatile keeps each run seeing the latest disposable.
     */
    private volatile Disposable liveChangeDisposable;

    /**
     * Re-posts the same detail request as the load runnable, asynchronously; the response body is
     * not rendered, and only a failure code or a network error produces a toast.
     */
    private void httpGetPopupInfo() {
        String getPeriodUrl = ProtocolConfig.getProjectDetailPath();
        HashMap<String, String> requestParamMap = new HashMap<String, String>();
        requestParamMap.put("gid", tradeBean.getGid());
        requestParamMap.put("hid", tradeBean.getHid());
        requestParamMap.put("source", "" + SystemConfig.SOURCE);
        PostRequest<String> request = OkGo.<String>post(getPeriodUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(requestParamMap)
                .converter(new StringConvert());
        Observable<Response<String>> response = request.adapt(new ObservableResponse<String>());
        response.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A detached fragment has no context for the toast, so the result is
                        // dropped.
                        if (isDetached()) {
                            return;
                        }
                        // An HTTP failure without an exception reaches neither branch, so it shows
                        // nothing.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (!result.isReqCodeSuccess()) {
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the project detail again and turns it into a share article. The flow is: read the
     * row and the user's join amounts, build the JSON with generationProjectArticlesParams, then
     * post it with httpPostProject. A failure code or a network error only shows a toast.
     */
    final void httpShareProject() {
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", tradeBean.getGid());
        map.put("hid", tradeBean.getHid());
        map.put("source", SystemConfig.SOURCE + "");
        String path = ProtocolConfig.getProjectDetailPath();
        LogUtils.d(TAG, "Http请求链接:" + path + " 参数 ——> " + map);
        PostRequest<String> postRequest = OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert());
        Observable<Response<String>> observableResponse = postRequest.adapt(new ObservableResponse<String>());
        observableResponse.subscribeOn(Schedulers.io())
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
                                JSONObject jsonObj = result.getJsonObj();
                                // optJSONObject gives null when "row" is missing, and the
                                // optString calls below assume a row object is present.
                                JSONObject optJSONObject = jsonObj.optJSONObject("row");
                                // optJSONObject returns null when myjoins or myjoin is missing; the
                                // join amounts then stay empty.
                                JSONObject myjoins = jsonObj.optJSONObject("myjoins");
                                JSONObject myjoin = myjoins != null ? myjoins.optJSONObject("myjoin") : null;
                                // Game and hid come from the TradeBean rather than the response,
                                // while period, codes, file flag, bonus and win info come from the
                                // row.
                                String ccodes = FormatUtil.getNotNullStr(optJSONObject.optString("ccodes"), "");
                                String isfile = FormatUtil.getNotNullStr(optJSONObject.optString("ifile"), "");
                                // rmoney and bmoney become empty strings when the join data is
                                // missing.
                                String rmoney = FormatUtil.getNotNullStr(myjoin != null ? myjoin.optString("rmoney") : "", "");
                                String gid = FormatUtil.getNotNullStr(tradeBean.getGid(), "");
                                String pid = FormatUtil.getNotNullStr(optJSONObject.optString("periodid"), "");
                                String hid = FormatUtil.getNotNullStr(tradeBean.getHid(), "");
                                String bmoney = FormatUtil.getNotNullStr(myjoin != null ? myjoin.optString("bmoney") : "", "");
                                String winbonus = FormatUtil.getNotNullStr(optJSONObject.optString("bonus"), "");
                                String winlist = FormatUtil.getNotNullStr(optJSONObject.optString("wininfo"), "");

                                // The parameter order matters: rmoney is stored under "tax", hid
                                // under "projid", bmoney under "money" and the period under "pid".
                                String params = generationProjectArticlesParams(ccodes, isfile, rmoney, gid, pid, hid, bmoney, winbonus, winlist);
                                httpPostProject(params);
                            } else {
                                showShortToast(result.getDesc());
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
     * Builds {"type":"shaidan","info":{...}}; for example, a ZC game id adds "bonus" and "wininfo"
     * to info, while other ids carry only the seven base fields. A JSONException yields an empty
     * string, which httpPostProject would still send.
     */
    private String generationProjectArticlesParams(String ccodes, String isfile, String rmoney, String gid, String pid, String hid, String bmoney, String winbonus, String winlist) {
        String info = "";
        try {
            JSONObject infoObj = new JSONObject();
            infoObj.put("ccodes", ccodes);
            infoObj.put("ifile", isfile);
            infoObj.put("tax", rmoney);
            infoObj.put("gid", gid);
            infoObj.put("pid", pid);
            infoObj.put("projid", hid);
            infoObj.put("money", bmoney);
            // GameConfig.isZC decides whether bonus and win info are included; an empty gid skips
            // them.
            if (StringUtil.isNotEmpty(gid) && GameConfig.isZC(gid)) {
                infoObj.put("bonus", winbonus);
                infoObj.put("wininfo", winlist);
            }
            JSONObject rootObj = new JSONObject();
            // The type string sits beside info at the root, so the receiving side gets both in one
            // JSON value.
            rootObj.put("type", "shaidan");
            rootObj.put("info", infoObj);
            info = rootObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the serialised JSON, or "" if building it failed.
        return info;
    }

    /**
     * Posts the article built by generationProjectArticlesParams as the "newValue" field, sending
     * the app token cookie like the other requests.
     */
    private void httpPostProject(String params) {
        String path = ProtocolConfig.getPostArticleUrl();
        String requestTag = TAG;
        HashMap<String, String> paramter = new HashMap<>();
        // tid "0" and rid "3" are sent as fixed values with every share post.
        paramter.put("tid", "0");
        paramter.put("rid", "3");
        paramter.put("newValue", params);
        LogUtils.d(requestTag, "Http请求链接:" + path);
        LogUtils.d(requestTag, "Http请求参数:" + paramter.toString());
        PostRequest<String> postRequest = OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(paramter)
                .converter(new StringConvert());
        Observable<Response<String>> observableResponse = postRequest.adapt(new ObservableResponse<String>());
        observableResponse.subscribeOn(Schedulers.io())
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
                                    showShortToast(R.string.post_articles_suc);
                                    // Posted sticky, so a subscriber that registers later still
                                    // receives MessageEvent 111 after the post succeeds.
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
                    public void onError(Throwable e) {
                        showShortToast(R.string.error_connect_please_try_again);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
