/*
 * Shows the bet content of one project from a JSON bundle. On a worker thread it parses the row,
 * fetches remote code files, live results, odds and tickets, then renders them through a match
 * adapter and a ticket list. loadData builds one ProjectDetailBean step by step, and each step
 * needs what the one before it filled in. The finished bean is posted to handler, which is the
 * only route by which that work reaches the views. Live-score polling and ticket sample requests
 * run through RxJava and feed whichever adapter is current. The fields adapter, wininfo and
 * tempProjectBean are shared between the load thread, the handler and the click listeners.
 */
package com.prirara.activity.project.newproject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.project.OptimizeDetailActivity;
import com.prirara.activity.project.TicketActivity;
import com.prirara.activity.project.TicketData;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.BonusUtils;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.adapter.project.ProjectMatchBdAdapter;
import com.prirara.adapter.project.ProjectMatchJclqAdapter;
import com.prirara.adapter.project.ProjectMatchJczqAdapter;
import com.prirara.adapter.project.ProjectTicketAdapter;
import com.prirara.base.BaseProgressFragment;
import com.prirara.bean.Match;
import com.prirara.bean.MatchItem;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.TicketInfo;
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
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.fragment.project.ggcensus.JcGgCensus;
import com.prirara.net.ResponseResult;
import com.prirara.ui.CodeListView;
import com.prirara.ui.MyRecyclerView;
import com.prirara.ui.popupwindows.BaseProjectPopupWindow;
import com.prirara.ui.popupwindows.ProjectPopupWindowFactory;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.prirara.util.bonus.MacthBonus;
import com.prirara.util.date.DateUtil;
import com.prirara.util.project.ProjectUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects arguments holding a "JSON" value whose text has a "row" object and optional "matchs",
 * plus an "ISCOPYORIGINAL" flag. Both are read in onCreate, and refresh can later replace them
 * before reloading.
 */
public class BettingHmMatchFragment extends BaseProgressFragment {

    public static String TAG = "BettingHmMatchFragment";

    /**
     * Parsed project from the arguments or from the latest refresh. It is read by the worker
     * thread in loadData, so it must be set before loadData is called.
     */
    private JSONObject projectJson;

    /**
     * Codes handled by handler's switch. A message with any other what value only gets the
     * pass-detail visibility update done before the switch.
     */
    private final int MSG_MATCH_SUCCESS = 0;
    private final int MSG_ERROR = 1;
    private final int MSG_LOCK_VIEW = 4;
    private final int MSG_TEMP_JJ = 5;

    private View mContentView;

    private LinearLayout mMatchContentLl;
    private LinearLayout mMatchNoCotentLl;

    private OnShowProjectPopupWindowListener onShowPopupWindowListener;

    private TextView openTypeHintTv;

// 单式上传
    private TextView singleUploadTv;

// 方案内容
    private CodeListView betLv;
    /**
     * Current match adapter, rebuilt on every successful load. Live polling and the pass-detail
     * click both check it with instanceof, so it is null until the first load finishes and keeps
     * its old value for a game id matching none of the three adapters.
     */
    BaseAdapter adapter;

    /**
     * Passed to ProjectUtil.isCpNeedShowLockView, where it takes part in deciding whether the
     * content is locked instead of loaded.
     */
    private boolean isCopyProjectOriginal = false;

// 查看优化
    private TextView bonusOptimizeTv;
    TextView tv_gg_detail;
    /**
     * Copied from the row on the load thread and read when tv_gg_detail is tapped. wininfo is a
     * |-separated string whose first three fields feed the JcGgCensus screen.
     */
    String wininfo = "";
    String bonus_pre = "";
    String bonus_after = "";
    /**
     * Guards betLv.addHeaderView so that repeated loads through refresh do not stack one header
     * per load.
     */
    private boolean haveHeader = false;
// 投注码

    private LinearLayout ticketView;
    private TextView ticketExplainTv;
    private LinearLayout noTicketView;
    private TextView ticketHintTv;
    private TextView ticketCompleteTv;
    private LinearLayout hasTicketView;
    private MyRecyclerView ticketRecyclerView;
    private TextView ticketTotalBonusTv;
    private TextView tv_ticketview;

    ProjectTicketAdapter ticketadapter;

// 弹框
    private BaseProjectPopupWindow projectPopupWindow;

    /**
     * The last fully loaded bean. calculateTempJJ keeps it so it can rerun the bonus calculation
     * for a ticket sample using that ticket's own pass type.
     */
    private ProjectDetailBean tempProjectBean;
    /**
     * Both are filled by the ticket sample response in showJzMultyDialog and read by handler's
     * MSG_TEMP_JJ case, which passes them to the sample dialog.
     */
    private List<TicketMatchBean> ticketMatchList =new ArrayList<>();
    private TicketBillBean billBean;

    /**
     * True when the row's award is 2. loadData sets it before posting the success message, and
     * showTicketView uses it to decide whether tv_ticketview is shown.
     */
    private boolean isDispatchAward = false;

    public BettingHmMatchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are parsed here, before any view exists, because initPopupWindow needs the
        // game id. The listener it builds is later handed to every match adapter.
        super.onCreate(savedInstanceState);

        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent and held in mContentView, then given to the base class only in
        // onActivityCreated. The view returned here is whatever BaseProgressFragment builds.
        mContentView = inflater.inflate(R.layout.fragment_match_hm_bet, null);
        initView(mContentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout must be attached before loadData toggles the progress state. The catch below
        // only sees exceptions raised while the work is being queued, because the worker catches
        // its own and reports them through MSG_ERROR.
        setContentView(mContentView);
        setEmptyText("数据解析失败");
        
        try {
            loadData();
        } catch (Exception e) {
            setEmptyText("获取方案信息失败");
            toast_bottomShow("获取方案信息失败");
            setContentEmpty(true);
            setContentShown(true);
        }
    }

    // 收到 cancel_origin 广播时隐藏投注码
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ticketView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        registerBroadcast();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages so that a load still running cannot post results onto views that
        // are gone. The handler also returns early when the activity is null or finishing.
        handler.removeCallbacksAndMessages(null);

        // registerBroadcast registered the receiver on the activity, so it has to be unregistered
        // through that same activity.
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            super.handleMessage(message);

            try {
                if (getActivity()==null|| getActivity().isFinishing()) return;

                Object obj = message.obj;
                // Runs before the switch for every message carrying a bean, both success and lock.
                // The pass-detail entry is visible only when the row's icast is 3.
                if (obj != null && obj instanceof ProjectDetailBean) {
                    if (((ProjectDetailBean)obj).getRowBean().getIcast()==3){
                        tv_gg_detail.setVisibility(View.VISIBLE);
                    }else{
                        tv_gg_detail.setVisibility(View.GONE);
                    }
                }

                switch (message.what) {
                    case MSG_MATCH_SUCCESS:

                        if (obj != null && obj instanceof ProjectDetailBean) {
                            // Shows the content area and swaps the no-content layout for the match
                            // layout before filling the list.
                            setContentShown(true);
                            mMatchNoCotentLl.setVisibility(View.GONE);
                            mMatchContentLl.setVisibility(View.VISIBLE);

                            ProjectRowBean rowBean = ((ProjectDetailBean) obj).getRowBean();

                            /**方案投注内容*/
                            showBetMatchView((ProjectDetailBean) obj);

                            // BD games never show the ticket block, which matches loadData
                            // fetching tickets only for JCZQ and JCLQ. For other games the list
                            // set in loadData may be null and is handed on as is.
                            if (GameConfig.isBD(rowBean.getGameid())) {
                                ViewUtil.setViewVisible(false, ticketView);
                            } else {
                                showTicketView(rowBean, ((ProjectDetailBean) obj).getTicketList());
                            }
                        }

                        break;

                    case MSG_ERROR:
                        // Reached when any step of loadData throws. It shows the base empty state
                        // with a toast and switches to the no-content layout.
                        setEmptyText("获取方案信息失败");
                        toast_bottomShow("获取方案信息失败");
                        setContentEmpty(true);
                        setContentShown(true);
                        mMatchNoCotentLl.setVisibility(View.VISIBLE);
                        mMatchContentLl.setVisibility(View.GONE);
                        break;

                    case MSG_LOCK_VIEW:

                        if (obj != null && obj instanceof ProjectDetailBean) {

                            ProjectRowBean rowBean = ((ProjectDetailBean) obj).getRowBean();

                            // iopen is passed as a string, while upload goes through
                            // FormatUtil.str2int before ProjectUtil builds the status text.
                            showLockView(rowBean.getIopen(), FormatUtil.str2int(rowBean.getUpload()));
                        }
                        break;

                    case MSG_TEMP_JJ:
                        // obj is the bonus text from calculateTempJJ. An empty bonus shows nothing
                        // at all, and a missing or empty ticketMatchList gives a toast instead of
                        // the dialog.
                        String str = (String) message.obj;
                        if (StringUtil.isNotEmpty(str)) {
                            if (ticketMatchList != null && ticketMatchList.size() > 0) {
                                showJzMultyDialogNext(ticketMatchList, billBean, str);
                            } else {
                                MyToast.show(getActivity(), "暂时无法查看此票样！");
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

// 初始化参数

    private void initParams() {

        // Without arguments nothing is parsed, so projectPopupWindow and onShowPopupWindowListener
        // both stay null and the adapters receive a null listener.
        if (getArguments() != null) {

            try {
                Bundle bundle = getArguments();
                // The value is turned into text with toString before parsing, so a missing key
                // throws here and ends in the catch with a toast.
                projectJson = new JSONObject(bundle.get("JSON").toString());

                isCopyProjectOriginal = bundle.getBoolean("ISCOPYORIGINAL");

                ProjectRowBean rowBean = ProjectRowBean.getEntity(projectJson.getJSONObject("row"));
                String gameId = rowBean.getGameid();

                // The popup type depends only on the game id from these first arguments. A later
                // refresh does not rebuild it.
                initPopupWindow(gameId);

            } catch (Exception e) {
                toastShow("获取方案信息失败!");
            }
        }
    }

// 初始化页面组件

    private void initView(View view) {

        mMatchContentLl = (LinearLayout) view.findViewById(R.id.match_betting_content_ll);
        mMatchNoCotentLl = (LinearLayout) view.findViewById(R.id.match_betting_no_content_ll);

        openTypeHintTv = (TextView) view.findViewById(R.id.openTypeHintTv);

        singleUploadTv = (TextView) view.findViewById(R.id.singleUploadTv);

        betLv = (CodeListView) view.findViewById(R.id.betLv);

        bonusOptimizeTv = (TextView) view.findViewById(R.id.bonusOptimizeTv);

        ticketView = (LinearLayout) view.findViewById(R.id.ticketView);
        ticketExplainTv = (TextView) view.findViewById(R.id.ticketExplainTv);
        noTicketView = (LinearLayout) view.findViewById(R.id.noTicketView);
        ticketHintTv = (TextView) view.findViewById(R.id.ticketHintTv);
        ticketCompleteTv = (TextView) view.findViewById(R.id.ticketCompleteTv);
        hasTicketView = (LinearLayout) view.findViewById(R.id.hasTicketView);
        ticketRecyclerView = (MyRecyclerView) view.findViewById(R.id.ticketRecyclerView);
        ticketTotalBonusTv = (TextView) view.findViewById(R.id.ticketTotalBonusTv);
        tv_ticketview = (TextView) view.findViewById(R.id.tv_ticketview);
        tv_gg_detail=(TextView)view.findViewById(R.id.tv_gg_detail);
        // The tap leads to JcGgCensus. The branch depends on whether wininfo has any text.
        tv_gg_detail.setOnClickListener(v -> {
            if(StringUtil.isNotEmpty(wininfo)){
                // With wininfo "1|3|2*1", arr[0]="1" goes to gg_zhongjiang, arr[1]="3" to
                // gg_all_changci, and arr[2] becomes "2x1" for gg_chuanguan. A value with fewer
                // than three fields makes the tap do nothing.
                String []arr=wininfo.split("\\|");
                if(arr.length>=3){
                    Intent intent=new Intent(getActivity(), JcGgCensus.class);
                    intent.putExtra("gg_all_changci",arr[1]);
                    // The hit count comes from whichever adapter type is current, through
                    // getZhongjiangNum. With no matching adapter, "--" is sent.
                    if(adapter instanceof ProjectMatchJczqAdapter){
                        intent.putExtra("gg_mingzhong",((ProjectMatchJczqAdapter)adapter).getZhongjiangNum());
                    }else if(adapter instanceof ProjectMatchJclqAdapter){
                        intent.putExtra("gg_mingzhong",((ProjectMatchJclqAdapter)adapter).getZhongjiangNum());
                    }else if(adapter instanceof ProjectMatchBdAdapter){
                        intent.putExtra("gg_mingzhong",((ProjectMatchBdAdapter)adapter).getZhongjiangNum());
                    }else{
                        intent.putExtra("gg_mingzhong","--");
                    }
                    intent.putExtra("gg_chuanguan",arr[2].replace("*","x"));
                    intent.putExtra("gg_zhongjiang",arr[0]);
                    intent.putExtra("gg_bonus_pre",bonus_pre);
                    intent.putExtra("gg_bonus_after",bonus_after);
                    getActivity().startActivity(intent);
                }
            }else{
                // Without wininfo the screen still opens, with every field set to "--" and
                // gg_chuanguan set to the fixed text.
                Intent intent=new Intent(getActivity(), JcGgCensus.class);
                intent.putExtra("gg_all_changci","--");
                intent.putExtra("gg_mingzhong","--");
                intent.putExtra("gg_chuanguan","未过关");
                intent.putExtra("gg_zhongjiang","--");
                intent.putExtra("gg_bonus_pre","--");
                intent.putExtra("gg_bonus_after","--");
                getActivity().startActivity(intent);
            }
        });
    }

    private void initPopupWindow(String gameId) {

        // Dims the activity window to 0.8 alpha while the popup is showing and restores 1.0 when
        // it closes.
        OnPopupWindowStatusChangeListener popupWindowStatusChangeListener = isShow -> {
            backgroundAlpha(getActivity(), isShow ? 0.8f : 1.0f);
        };

        // The factory picks the popup by game id. The flag it receives is true only when running
        // on Build.VERSION_CODES.N.
        projectPopupWindow = ProjectPopupWindowFactory.create(gameId, Build.VERSION.SDK_INT == Build.VERSION_CODES.N ? true : false, getActivity(), popupWindowStatusChangeListener);

        // Given to every match adapter. It forwards an item tap with its type, item and lists to
        // the popup, and does nothing if the factory returned null.
        onShowPopupWindowListener = (type, matchItem, matchItemList, liveMatchList) -> {

            if (projectPopupWindow != null) {

                projectPopupWindow.show(type, matchItem, matchItemList, liveMatchList);
            }
        };
    }

    public void backgroundAlpha(Activity act, float bgAlpha) {

        // Changes the alpha of the whole window's layout params, which dims everything in the
        // activity. A null or finishing activity is skipped.
        if (act != null && !act.isFinishing()) {
            WindowManager.LayoutParams lp = act.getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            act.getWindow().setAttributes(lp);
        }
    }

// 刷新界面

    public void refresh(Bundle bundle) {

        // Ignored while the fragment is detached or hidden, so an update sent at that time is
        // dropped rather than kept for later. Only projectJson and the copy flag change, and the
        // popup from the first arguments stays.
        if (!isAdded() || !isVisible()) return;

        try {
            if (bundle != null) {
                projectJson = new JSONObject(bundle.get("JSON").toString());

                isCopyProjectOriginal = bundle.getBoolean("ISCOPYORIGINAL");

                loadData();
            } else {
                toastShow("获取方案信息失败!");
            }
        } catch (Exception e) {
            toastShow("获取方案信息失败!");
        }
    }

// 加载数据

    private void loadData() {

        // Switches the base fragment to its progress state until handler answers with success,
        // lock or error.
        setContentShown(false);

        // Everything inside runs on a ThreadManager worker and makes blocking execute() calls, so
        // nothing here may touch views. Results travel only through handler messages.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    Logger.d("projectJson : " + projectJson);

                    Message message = handler.obtainMessage();

// row
                    ProjectDetailBean projectBean = new ProjectDetailBean();

                    ProjectRowBean rowBean = ProjectRowBean.getEntity(projectJson.getJSONObject("row"));
                    projectBean.setRowBean(rowBean);

                    String projid = rowBean.getProjid();
                    String endtime = rowBean.getEndtime();
                    String ccodes = rowBean.getCcodes();
                    int iopen = FormatUtil.str2int(rowBean.getIopen());
                    String gameid=rowBean.getGameid();
                    // These three fields are written on the worker thread and read later by the
                    // tv_gg_detail click. tax is turned into text by concatenation.
                    wininfo=rowBean.getWininfo();
                    bonus_pre=rowBean.getBonus();
                    bonus_after=rowBean.getTax()+"";

                    // Empty codes, or a lock decision from ProjectUtil using the project id, open
                    // type, end time and copy flag, stop the load here. No request is made and
                    // only the status text is shown.
                    if (StringUtil.isEmpty(ccodes) || ProjectUtil.isCpNeedShowLockView(projid, iopen, endtime, isCopyProjectOriginal)) {
                        message.obj = projectBean;
                        message.what = MSG_LOCK_VIEW;
                        handler.sendMessage(message);
                    } else {
// 处理方案格式
                        ProjectDetailBean projectBean2 = initRowData(rowBean, projectBean);

// matchList
                        ProjectDetailBean projectBeanAddMatches = initMatchData(projectJson, rowBean.getGameid(), projectBean2);

// (取完赛果状态)

                        if (rowBean.getAward()!= 2 && !"84".equals(gameid)) {

// get matchized ids
                            String matches = FormatUtil.trimComma(rowBean.getMatchs());

                            // Live results are fetched only when the trimmed match id list has
                            // text. httpLiveChange below still starts polling for any game whose
                            // award is not 2 and whose id is not "84".
                            if (StringUtil.isNotEmpty(matches)) {

// 查询数据
                                projectBeanAddMatches = httpGetLiveData(projectBeanAddMatches, rowBean.getGameid(), matches);
                            }
// 即时比分
                            httpLiveChange(rowBean.getGameid());
                        }

// 获取赔率和状态
                        projectBeanAddMatches = httpGetSpAndLoseInfo(projectBeanAddMatches);

                        // Kept for calculateTempJJ. Order matters: initMatchData checks the bet
                        // map set by initRowData before sorting, and httpGetSpAndLoseInfo writes
                        // odds into the match items built by initMatchData.
                        tempProjectBean=projectBeanAddMatches;

// 预测奖金
                        if (rowBean.getAward()!= 2) {
                            if (GameConfig.isJCZQ(gameid) || GameConfig.isJCLQ(gameid)) {
                                initExpectBonus(projectBeanAddMatches);
                            }
                        }

// 中奖状态
                        if(rowBean.getAward()== 2){
                            isDispatchAward=true;
                        }else {
                            isDispatchAward=false;
                        }

                        // A blocking request on this worker. A failure yields an empty list, which
                        // showTicketView treats as having no tickets and hides the block.
                        if (GameConfig.isJCZQ(gameid) || GameConfig.isJCLQ(gameid)) {
                            // 投注码
                            List<TicketInfo> ticketList = httpGetTicket(rowBean);
                            projectBeanAddMatches.setTicketList(ticketList);
                        }

                        message.obj = projectBeanAddMatches;
                        message.what = MSG_MATCH_SUCCESS;

                        // Sent only after every step above has finished. An exception at any
                        // earlier point sends MSG_ERROR instead.
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_ERROR);
                }
            }
        });
    }

// 初始化row[方案]

    private ProjectDetailBean initRowData(ProjectRowBean rowBean, ProjectDetailBean projectBean) throws Exception {

        // Fills game type, pass type and the bet and dan maps from the row's codes. For file codes
        // it may make blocking requests and reassign projectBean to the bean those calls return.
        if (rowBean != null) {

            String ccodes = rowBean.getCcodes();
            String source = rowBean.getSource();

            if (StringUtil.isNotEmpty(ccodes)) {

                // fragmentSplitArray and codeItemSplitArray split the same string the same way.
                // The first supplies the fields and the second only the length check.
                String[] fragmentSplitArray = rowBean.getCcodes().split("\\|");

                // Codes ending in txt name a remote file, and source decides how it is fetched.
                // For example, source "9" with codes "abc_n.txt" requests the optimize path built
                // from "abc_yd.xml".
                if (ccodes.endsWith("txt")) {

                    if ("9".equals(source)) {

                        // 上传的优化文件

                        String optimizeProjectUrl = ProtocolConfig.getOptimizeProjectPath(ccodes.replace("_n.txt", "_yd.xml"));

                        projectBean = httpGetOptimizeData(optimizeProjectUrl, projectBean);

                    } else if ("9999".equals(source)) {

                        // 优化方案

                        String optimizeProjectUrl = ProtocolConfig.getOptimizeProjectPath(ccodes);

                        // Source "9999" uses the codes unchanged as the optimize file name.
                        projectBean = httpGetOptimizeData(optimizeProjectUrl, projectBean);

                    } else if ("2001".equals(source)) {

                        // 单式上传
                        String singleUploadProjectUrl = ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(), rowBean.getPeriodid(), ccodes);

                        // Sources "2001" and the default do the same work. The URL is stored for
                        // the link in showBetMatchView and the file is parsed for its codes and
                        // pass type.
                        projectBean.setSingleUploadUrl(singleUploadProjectUrl);

                        projectBean = httpGetFileUpData(singleUploadProjectUrl, projectBean);

                    } else {
                        // 单式上传

                        String singleUploadProjectUrl = ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(), rowBean.getPeriodid(), ccodes);

                        projectBean.setSingleUploadUrl(singleUploadProjectUrl);

                        projectBean = httpGetFileUpData(singleUploadProjectUrl, projectBean);
                    }

                } else {

                    boolean isMix = false;

                    String[] codeItemSplitArray = ccodes.split("\\|");

                    // Inline codes need at least three |-separated fields, all non-empty: game
                    // type, bet info and pass type. Otherwise the bean gets none of these values.
                    if (codeItemSplitArray.length > 2) {

                        if (StringUtil.isNotEmpty(fragmentSplitArray[0]) && StringUtil.isNotEmpty(fragmentSplitArray[1]) && StringUtil.isNotEmpty(fragmentSplitArray[2])) {

                            HashMap<String, String> betMap = new HashMap<>();
                            HashMap<String, Boolean> danMap = new HashMap<>();

                            String gameType = fragmentSplitArray[0];

                            // Mixed only when the game type is HH and there are exactly four
                            // fields, as in "HH|a|b|c". Three-field HH codes stay non-mixed.
                            if (fragmentSplitArray.length == 4 && "HH".equals(gameType)) {
                                isMix = true;
                            }

                            String betInfo = fragmentSplitArray[1];
                            // Both maps are derived from the same bet info by BettingInfoUtils,
                            // and both are keyed by the given game type.
                            danMap = BettingInfoUtils.getDanMap(betInfo, gameType);

                            betMap = BettingInfoUtils.getBetMap(betInfo, gameType);

                            String passType = fragmentSplitArray[2];

                            projectBean.setGameType(gameType);
                            projectBean.setMix(isMix);
                            projectBean.setPassType(passType);
                            projectBean.setDanMap(danMap);
                            projectBean.setBetMap(betMap);
                        }
                    }
                }
            }
        }

        return projectBean;
    }

// 初始化match[方案内容]

    private ProjectDetailBean initMatchData(JSONObject projectObj, String gameId, ProjectDetailBean projectBean) throws Exception {

        // Returns null for a null bean. loadData always passes the bean built by initRowData here.
        if (projectBean == null) return null;

        List<MatchItem> matchList = new ArrayList<>();

        List<Match> matchListTemp = new ArrayList<>();

        Logger.d("projectJson : " + projectObj);

        // matchs or its match child may be missing. The two lists then stay the empty lists
        // created above.
        if (!projectObj.isNull("matchs")) {
            JSONObject matchsObj = projectObj.getJSONObject("matchs");

            if (!matchsObj.isNull("match")) {
                // The same match node is parsed twice: as MatchItem for the adapters and the odds
                // step, and as Match for the bonus calculation.
                matchList = MatchItem.getList(matchsObj.get("match"), gameId);

                matchListTemp = Match.getList(matchsObj.get("match"), gameId);

                // Sorting happens only when a bet map exists and the game is not BD, so BD matches
                // keep their JSON order.
                if (matchList != null && projectBean.getBetMap() != null) {

// 排序ccodes
                    if (!GameConfig.isBD(gameId))
                        ReplaceUtils.sortMatchItemList(matchList);
                }
            }
        }

        // The optimize info gets the same list instance that later goes to the adapter, so odds
        // written into the items show up in both.
        if (projectBean.getOptimizeAllInfo() != null) {
            projectBean.getOptimizeAllInfo().setList(matchList);
        }

        projectBean.setBonusMatchList(matchListTemp);
        projectBean.setMatchList(matchList);

        return projectBean;
    }

// 初始化即时比分

    private void httpLiveChange(String gameId) {

        // Polling needs a game id. It is only started from loadData, and only for projects whose
        // award is not 2.
        if (StringUtil.isEmpty(gameId)) return;
        Logger.e("即时比分数据刷新  ");

// 5秒后开始，每30秒联网请求
        Observable.interval(5, 30, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        String url = null;
                        if (GameConfig.isJCLQ(gameId)) {
                            url = ProtocolConfig.lqLiveChange();
                        } else {
                            url = ProtocolConfig.zqLiveChange();
                        }
                        Logger.e("开始轮训请求 -》 " + url);

                        // The app token is sent as the Cookie header, as in every request in this
                        // class.
                        GetRequest<String> request = OkGo.<String>get(url).headers("Cookie", appSp.getAppToken()).converter(new StringConvert());

                        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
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
                                                JSONObject jsonObject = new JSONObject(response.body());
                                                Logger.json(jsonObject.toString());

                                                // JCLQ data refreshes an adapter implementing
                                                // OnRefreshLqProjectMatch, and other games an
                                                // OnRefreshZqProjectMatch with the current time. A
                                                // null adapter, or one implementing neither, ignores
                                                // the data.
                                                if (GameConfig.isJCLQ(gameId)) {
                                                    List<LqChangeBean> list = LqChangeBean.getList(jsonObject.get("data"));
                                                    if (adapter != null && adapter instanceof OnRefreshLqProjectMatch) {
                                                        ((OnRefreshLqProjectMatch) adapter).onRefresh(list);
                                                    }
                                                } else {
                                                    List<ZqChangeBean> list = ZqChangeBean.getList(jsonObject.get("data"));
                                                    String currentDate = DateUtil.getCurrentDateTime();

                                                    if (adapter != null && adapter instanceof OnRefreshZqProjectMatch) {
                                                        ((OnRefreshZqProjectMatch) adapter).onRefresh(currentDate, list);
                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }

                                    // A failed request only ends its own subscription. The
                                    // interval keeps ticking and tries again 30 seconds later.
                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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

// 获取优化方案详情

    private ProjectDetailBean httpGetOptimizeData(String optimizeCodesUrl, ProjectDetailBean projectBean) throws Exception {

        // A blocking GET. Only a successful response changes the bean; otherwise it is returned as
        // received.
        GetRequest<String> getRequest = OkGo.<String>get(optimizeCodesUrl).headers("Cookie", appSp.getAppToken()).tag(this).converter(new StringConvert());
        Response<String> response = getRequest.adapt().execute();

        if (response.isSuccessful()) {
            String ccodes = "";
            String type = "";
            String matchs = "";

            HashMap<String, String> betMap = new HashMap<>();
            HashMap<String, Boolean> danMap = new HashMap<>();

            OptimizeAllInfo optimizeAllInfo = new OptimizeAllInfo();

            Xml xml = Xml.parse(response.body());

            // XPath row indexes start at 1. Each pass overwrites codes, matchs and type, so with
            // several rows only the last row's values are kept.
            int rowAmount = xml.getLength("//row");

            if (rowAmount > 0) {

                for (int i = 1; i <= rowAmount; i++) {

                    ccodes = xml.getStringValue("//row[" + i + "]//@codes");
                    matchs = xml.getStringValue("//row[" + i + "]//@matchs");
                    type = xml.getStringValue("//row[" + i + "]//@type");

                    optimizeAllInfo.setCodes(ccodes);
                    optimizeAllInfo.setType(type);
                }
            }

// gameType
            String gameType = ccodes.split("\\|")[0];

// danMap
            danMap = BettingInfoUtils.getDanMap(matchs, gameType);

// betMap
            betMap = BettingInfoUtils.getBetMap(matchs, gameType);

            // Pass type is the third codes field up to its first underscore, so "X|Y|2*1_3" gives
            // "2*1". With fewer than three fields it stays empty.
            String passType = "";

            if (ccodes.split("\\|").length > 2)
                passType = ccodes.split("\\|")[2].split("_")[0];

            // Maps are built from the row's matchs attribute rather than from the codes, with the
            // first codes field as the game type.
            projectBean.setGameType(gameType);
            projectBean.setPassType(passType);

            projectBean.setOptimizeCodes(ccodes);
            projectBean.setOptimizeType(type);
            projectBean.setDanMap(danMap);
            projectBean.setBetMap(betMap);
            projectBean.setOptimizeAllInfo(optimizeAllInfo);
        }

        return projectBean;
    }

// 获取并解析单式上传内容编码

    private ProjectDetailBean httpGetFileUpData(String singleFileUrl, ProjectDetailBean projectBean) throws Exception {

        // ReplaceUtils.txtCodeFormat turns the file body into codes. Pass type is cut out the same
        // way as in httpGetOptimizeData, but no game type or maps are set here.
        GetRequest<String> getRequest = OkGo.<String>get(singleFileUrl).headers("Cookie", appSp.getAppToken()).tag(this).converter(new StringConvert());
        Response<String> response = getRequest.adapt().execute();

        if (response.isSuccessful()) {
            String ccodes = ReplaceUtils.txtCodeFormat(response.body());

// passType
            String passType = "";
            if (ccodes.split("\\|").length > 2)
                passType = ccodes.split("\\|")[2].split("\\_")[0];

            projectBean.setPassType(passType);
            projectBean.setOptimizeCodes(ccodes);
        }
        return projectBean;
    }

// 获取SP值和状态

    private ProjectDetailBean httpGetSpAndLoseInfo(ProjectDetailBean projectBean) throws Exception {

        // Writes odds, lose info, sale flag and bt into the match items by id, and stores id-keyed
        // odds and lose maps for the bonus code.
        if (projectBean == null || projectBean.getRowBean() == null) {
            return projectBean;
        }

        ProjectRowBean rowBean = projectBean.getRowBean();
        List<MatchItem> matchList = projectBean.getMatchList();

        // The project id is lower-cased before it goes into the path.
        String url = ProtocolConfig.getProjectSpMatchPath(rowBean.getGameid(), rowBean.getPeriodid(), rowBean.getProjid().toLowerCase());

        GetRequest<String> getRequest = OkGo.<String>get(url).headers("Cookie", appSp.getAppToken()).converter(new StringConvert());

        Response<String> response = getRequest.adapt().execute();

        if (response.isSuccessful()) {
            JSONObject jsonObject = new JSONObject(response.body());

            JSONObject items;

            // If items or item is missing, the maps are never set and the items keep their parsed
            // values.
            items = jsonObject.optJSONObject("items");

            if (items != null) {
                Object item = items.opt("item");

                JSONArray jsonArray = null;

                // A single item arrives as an object and several as an array. Both are turned into
                // one array so the loop below handles them the same way.
                if (item instanceof JSONObject) {
                    jsonArray = new JSONArray();
                    jsonArray.put(item);
                } else if (item instanceof JSONArray) {
                    jsonArray = (JSONArray) item;
                }

                if (jsonArray != null) {
                    int size = jsonArray.length();

                    HashMap<String, String> spMap = new HashMap<>();
                    HashMap<String, String> loseMap = new HashMap<>();

                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String mid = jsonObject2.optString("id");
                        String spInfo = jsonObject2.optString("spvalue");
                        String lose = jsonObject2.optString("lose");
                        String bt = jsonObject2.optString("bt");

                        // 足球取 dgsale，篮球取 ifsale
                        String dgSale = "0";

                        // dgSale stays "0" for games that are neither JCZQ nor JCLQ.
                        if (GameConfig.isJCZQ(rowBean.getGameid())) {
                            dgSale = jsonObject2.optString("dgsale");
                        } else if (GameConfig.isJCLQ(rowBean.getGameid())) {
                            dgSale = jsonObject2.optString("ifsale");
                        }

                        // Keyed by match id, so a repeated id keeps the last values. Entries are
                        // stored even for ids that match no item in the list.
                        spMap.put(mid, spInfo);
                        loseMap.put(mid, lose);

                        if (StringUtil.isNotEmpty(mid) && matchList != null && matchList.size() > 0) {
                            for (MatchItem item2 : matchList) {

                                // Only the first match item with this id is updated, because of
                                // the break.
                                if (mid.equals(item2.getMid())) {
                                    item2.setSpvalue(spInfo);
                                    item2.setLoseInfo(lose);
                                    item2.setDgsale(dgSale);
                                    item2.setBt(bt);
                                    break;
                                }
                            }
                        }
                    }

                    projectBean.setSpMap(spMap);
                    projectBean.setLoseMap(loseMap);
                }
            }
        }

        return projectBean;
    }

// 显示方案投注内容

    private void showBetMatchView(ProjectDetailBean projectBean) {

        // Stars become the join mark and "1串1" becomes the single label, then commas become
        // spaces. So "1*1,2*1" becomes "单关 2串1", which is posted as event 106.
        String passType = projectBean.getPassType();
        if (StringUtil.isNotEmpty(passType)) {
            String str = FormatUtil.trimComma(passType.replace("*", "串").replace("1串1", "单关"));

            if (str.contains(",")) {
                str = str.replace(",", " ");
            }

            EventBus.getDefault().post(new MessageEvent<String>(106, str));
        }

        // The file link appears only for file projects whose source is not 9. Source 9 files get
        // the optimize entry instead, so at most one of the two is visible.
        if ("1".equals(projectBean.getRowBean().getIfile()) && !"9".equals(projectBean.getRowBean().getSource())) {
            ViewUtil.setViewVisible(true, singleUploadTv);
            singleUploadTv.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("title", "方案详情");
                bundle.putString("url", projectBean.getSingleUploadUrl());

                startAct(WebActivity.class, bundle);
            });
        } else {
            ViewUtil.setViewVisible(false, singleUploadTv);
        }

        if ("1".equals(projectBean.getRowBean().getIfile()) && "9".equals(projectBean.getRowBean().getSource())) {
            ViewUtil.setViewVisible(true, bonusOptimizeTv);

            bonusOptimizeTv.setOnClickListener(v -> {

                Intent intent = new Intent(getActivity(), OptimizeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(OptimizeDetailActivity.OPTIMIZE_DETAIL, projectBean.getOptimizeAllInfo());
                intent.putExtras(bundle);
                startActivity(intent);
            });

        } else {
            ViewUtil.setViewVisible(false, bonusOptimizeTv);
        }


        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_project_match, null);

        // The header is added only on the first load, since addHeaderView on every refresh would
        // stack duplicates above the list.
        if (!haveHeader) {
            haveHeader = true;
            betLv.addHeaderView(headerView);
        }

        // Game "84" shows the sp column instead of the state and score columns.
        if ("84".equals(projectBean.getRowBean().getGameid())) {
            headerView.findViewById(R.id.tv_sp).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.tv_state).setVisibility(View.GONE);
            headerView.findViewById(R.id.tv_bifen).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.tv_sp).setVisibility(View.GONE);
            headerView.findViewById(R.id.tv_state).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.tv_bifen).setVisibility(View.VISIBLE);
        }


        // JCZQ and BD adapters receive the ZQ live list and the current time, and JCLQ the LQ live
        // list. For any other game id, adapter is not replaced and its earlier value, if any, is
        // set again.
        if (GameConfig.isJCZQ(projectBean.getRowBean().getGameid())) {
            adapter = new ProjectMatchJczqAdapter(getActivity(),
                    projectBean.getMatchList(),
                    projectBean.getZqLiveMatchList(),
                    projectBean.getRowBean().getGameid(),
                    projectBean.getGameType(),
                    projectBean.getBetMap(),
                    projectBean.getDanMap(),
                    DateUtil.getCurrentDateTime(),
                    onShowPopupWindowListener);

        } else if (GameConfig.isJCLQ(projectBean.getRowBean().getGameid())) {
            adapter = new ProjectMatchJclqAdapter(getActivity(),
                    projectBean.getMatchList(),
                    projectBean.getLqLiveMatchList(),
                    projectBean.getRowBean().getGameid(),
                    projectBean.getGameType(),
                    projectBean.getBetMap(),
                    projectBean.getDanMap(),
                    onShowPopupWindowListener);

        } else if (GameConfig.isBD(projectBean.getRowBean().getGameid())) {
            adapter = new ProjectMatchBdAdapter(getActivity(),
                    projectBean.getMatchList(),
                    projectBean.getZqLiveMatchList(),
                    projectBean.getRowBean().getGameid(),
                    projectBean.getGameType(),
                    projectBean.getBetMap(),
                    projectBean.getDanMap(),
                    DateUtil.getCurrentDateTime(),
                    onShowPopupWindowListener);
        }

        if (adapter != null) {
            betLv.setAdapter(adapter);
        }
    }

// 展示投注码信息

    private void showTicketView(ProjectRowBean rowBean, List<TicketInfo> ticketList) {
        // Fills the ticket block from the row's state, issue flag and award and from the list
        // fetched in loadData.
        if (rowBean == null) {
            return;
        }
// 中奖判断
        boolean isOver = rowBean.getIstate() >= 3;

// 出票判断
        boolean isSale = rowBean.getIcast() == 3;

        // The block is hidden once istate reaches 3. Below that, icast equal to 3 decides between
        // the ticket list and the waiting hint.
        ViewUtil.setViewVisible(!isOver, ticketView);

// 未开奖
        if (!isOver) {
            if (GameConfig.isJCLQ(rowBean.getGameid())) {
                ticketExplainTv.setText(R.string.project_ticket_hint_jclq);
            } else {
                ticketExplainTv.setText(R.string.project_ticket_hint);
            }

            int award = rowBean.getAward();
// 已出票
            if (isSale) {

// 用户奖金
                if (award == 2) {
                    // The bonus is shown in red only when award is 2 and tax is positive. Award 2
                    // with zero tax shows 0.0, and any other award shows --.
                    if (rowBean.getTax() > 0) {
                        ticketTotalBonusTv.setText(Html.fromHtml(DisplayUtil.getRedString(rowBean.getTax() + " ") + DisplayUtil.getBlackString("元")));
                    } else {
                        ticketTotalBonusTv.setText("0.0元");
                    }
                } else {
                    ticketTotalBonusTv.setText("--");
                }

                boolean hasTicket = ticketList != null && ticketList.size() > 0;

                if (!hasTicket) {
                    ViewUtil.setViewVisible(false, ticketView);
                } else {
                    ViewUtil.setViewVisible(true, hasTicketView);
                    ViewUtil.setViewVisible(false, noTicketView);
                    if (isDispatchAward) {
                        tv_ticketview.setVisibility(View.VISIBLE);
                    } else {
                        tv_ticketview.setVisibility(View.GONE);
                    }

                    // At most the first three tickets are shown: five tickets show three, and the
                    // full list goes to TicketActivity. The flag tells the adapter whether award
                    // is 2.
                    ticketadapter = new ProjectTicketAdapter(ticketList.size() > 3 ? ticketList.subList(0, 3) : ticketList, rowBean.getAward() == 2);

                    DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

                    // getDrawable is checked so that a missing drawable leaves the divider's
                    // default look instead of setting null.
                    if (ContextCompat.getDrawable(getActivity(), R.drawable.divider_gray) != null) {
                        dividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_gray));
                    }

                    RecyclerViewUtils.initCommonRecyclerView(getActivity(), ticketRecyclerView, ticketadapter, dividerDecoration);

                    ticketadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                            // TicketCommonMethod.isShow blocks a new sample request while it is
                            // true. The request callbacks below set it back to false on failure.
                            if (TicketCommonMethod.isShow) {
                                return;
                            }
                            TicketCommonMethod.isShow = false;
//票样
                            if (StringUtil.isNotEmpty(ticketList.get(position).getTicketid()) && ticketList.get(position).getTicketid().startsWith("5029_")) {
                                String bubbleId = ticketList.get(position).getTicketid().split("_")[1];
                                if (StringUtil.isNotEmpty(bubbleId)) {
                                    httpGet5029Ticket(bubbleId);
                                }
                            } else {
                                showJzMultyDialog(rowBean.getGameid(), rowBean.getProjid(), ticketList.get(position).getAid());
                            }
                        }
                    });

                    // The full-list link shows for three tickets or more, including exactly three.
                    boolean showComplete = ticketList.size() >= 3;
                    ViewUtil.setViewVisible(showComplete, ticketCompleteTv);

                    if (showComplete) {
                        ticketCompleteTv.setOnClickListener(v1 -> {
// 组装投注码数据
                            TicketData.getInstance().put("TICKET", ticketList);

                            TicketData.getInstance().put("IS_SEND_PRIZE", rowBean.getAward() == 2);

                            TicketData.getInstance().put("BONUS", rowBean.getTax() + "");

                            Intent intent = new Intent(getActivity(), TicketActivity.class);
                            intent.putExtra("ticket_gid", rowBean.getGameid());
                            intent.putExtra("ticket_hid", rowBean.getProjid());
                            startActivity(intent);
                        });
                    }
                }

            } else {
                // Not issued yet: the list is hidden and a grey hint is shown in its place.
                ViewUtil.setViewVisible(false, hasTicketView);
                ViewUtil.setViewVisible(true, noTicketView);
                ticketHintTv.setText("出票中");
                ticketHintTv.setTextColor(Color.parseColor("#ff777777"));
            }
        }
    }

    /**
     * 展示票样信息
     */
    private void showJzMultyDialog(String gameId, String projId, String ticketId) {
        // Fetches the ticket sample asynchronously. On success it chains into calculateTempJJ,
        // whose result comes back through MSG_TEMP_JJ to open the dialog.
        String url = ProtocolConfig.getTicketSampleUrl(gameId, projId, ticketId);
        Log.d(TAG, "showJzMultyDialog: " + url);
        GetRequest<String> getRequest = OkGo.<String>get(url).headers("Cookie", appSp.getAppToken()).converter(new StringConvert());
        Observable<Response<String>> observable = getRequest.adapt(new ObservableResponse<String>());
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
                            Log.d(TAG, "onNext: success");
                            try {
                                JSONObject responseObject = new JSONObject(response.body());
                                JSONObject resp = responseObject.getJSONObject("Resp");
                                if (resp != null) {
                                    // A Resp code of "0" means success. Matches fill
                                    // ticketMatchList, and the third field of the bill's codes,
                                    // its pass type, drives the bonus calculation.
                                    if ("0".equals(resp.optString("code"))) {
                                        JSONObject matches = resp.optJSONObject("matchs");
                                        if (matches != null) {
                                            ticketMatchList = TicketMatchBean.getList(matches.opt("match"));
                                        }

                                        JSONObject bill = resp.getJSONObject("bill");
                                        if (bill != null) {
                                            billBean = new Gson().fromJson(bill.toString(), TicketBillBean.class);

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
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        TicketCommonMethod.isShow = false;
                    }
                });
    }

    /**
     * 票样详情
     */
    private void showJzMultyDialogNext(List<TicketMatchBean> ticketMatchList, TicketBillBean billBean, String tempJJ) {
        // Only called from handler on the main thread, after both the sample data and the bonus
        // text are ready.
        TicketMultyDialog ticketMultyDialog = new TicketMultyDialog(getActivity(), ticketMatchList, billBean, tempJJ);
        ticketMultyDialog.show();
    }

// 显示锁住的View

    private void showLockView(String iopen, int iupload) {

        // Shows the no-content layout with a status text built from iopen and upload, and hides
        // the ticket block.
        setContentShown(true);
        mMatchNoCotentLl.setVisibility(View.VISIBLE);
        mMatchContentLl.setVisibility(View.GONE);

        ViewUtil.setViewVisible(false, ticketView);

        openTypeHintTv.setText(ProjectUtil.getProjectStatusString(iopen, iupload));
    }

// 初始化奖金计算的数据

    private void initExpectBonus(ProjectDetailBean projectBean) {

        // Computes the expected bonus on another worker and posts it as event 107 from that
        // thread. "--" is the default when no calculation applies.
        if (projectBean == null || projectBean.getRowBean() == null) {
            return;
        }

        ThreadManager.getInstance().execute(() -> {

            try {
                ProjectRowBean rowBean = projectBean.getRowBean();

                String bonus="--";

                String passType = projectBean.getPassType();

                // For file projects, only source 9 with optimize codes gets a computed bonus, and
                // other file projects post "--". Non-file projects use MacthBonus with the parsed
                // maps and the row's multiple.
                if ("1".equals(rowBean.getIfile())) {

// 优化原单奖金
                    if ("9".equals(rowBean.getSource())) {

                        if (StringUtil.isNotEmpty(projectBean.getOptimizeCodes())) {

                            double[] tbsp = BonusUtils.getTBonus(projectBean.getOptimizeCodes(), projectBean.getSpMap());

                            int passAmount = 1;
                            if (passType != null && passType.length() > 0) {
                                // Only the first character of the pass type is read, so "3*1"
                                // gives 3. An empty pass type keeps 1.
                                passAmount = Integer.parseInt(passType.substring(0, 1));
                            }

                            // With no match list the bonus is posted as the empty string rather
                            // than "--".
                            bonus = projectBean.getMatchList() != null
                                    ? BonusUtils.initMoney(projectBean.getMatchList().size(), passAmount, tbsp) : "";

                            Logger.d("优化原单预计奖金" + bonus);
                        }

                    } else {

// 单式上传原单奖金
                        bonus = "--";
                    }

                } else {
// 其它奖金
                    bonus = MacthBonus.getExpectBonus(rowBean.getGameid(),
                            projectBean.getBonusMatchList(),
                            projectBean.getGameType(),
                            rowBean.getMulity(),
                            passType,
                            projectBean.isMix(),
                            projectBean.getSpMap(),
                            projectBean.getBetMap(),
                            projectBean.getDanMap());
                }

                EventBus.getDefault().post(new MessageEvent<String>(107, bonus));

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void calculateTempJJ(String passType) {
        // Returns silently if no load has finished, so no sample dialog appears. Otherwise it
        // reuses the last loaded bean with the ticket's pass type in place of the project's.
        if (tempProjectBean == null) {
            return;
        }

        ProjectRowBean rowBean = tempProjectBean.getRowBean();
        if (rowBean == null) {
            return;
        }
        ThreadManager.getInstance().execute(() -> {

            try {
                String bonus = MacthBonus.getExpectBonus(rowBean.getGameid(),
                        tempProjectBean.getBonusMatchList(),
                        tempProjectBean.getGameType(),
                        rowBean.getMulity(),
                        passType,
                        tempProjectBean.isMix(),
                        tempProjectBean.getSpMap(),
                        tempProjectBean.getBetMap(),
                        tempProjectBean.getDanMap());

                // The result goes back through handler so the dialog is created on the main
                // thread.
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = MSG_TEMP_JJ;
                    message.obj = bonus;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

// 获取赛果

    private ProjectDetailBean httpGetLiveData(ProjectDetailBean projectBean, String gameId, String matches) {

        // Blocking requests that attach result lists to the bean. Any exception is only printed
        // and the bean is returned, possibly without a live list for this game.
        try {
            if (GameConfig.isJCZQ(gameId)) {

                List<ProjectLiveZqBean> zqProjectLiveList = new ArrayList<>();

// split the period and matches
                Map<String, List<String>> periodMatchMap = ProjectUtil.getZqLivePeriodMatchMap(matches.split(","));

// 每次请求1期
                for (Map.Entry<String, List<String>> entry : periodMatchMap.entrySet()) {

                    // ProjectUtil groups the comma-separated ids by period. One POST is sent per
                    // period, and the rows from every period are appended into a single list.
                    String periodId = entry.getKey();
                    String mids = FormatUtil.listToCommaString(entry.getValue());

// 竞彩足彩
                    final String type = "1";

                    final String url = ProtocolConfig.getProjectZqLive(type, periodId, mids);

                    PostRequest<String> stringRequest = OkGo.<String>post(url)
                            .headers("Cookie", appSp.getAppToken())
                            .tag(this)
                            .converter(new StringConvert());

                    Response<String> response = stringRequest.adapt().execute();

                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult(response.body());

                        if (responseResult.isReqCodeSuccess()) {

                            List<ProjectLiveZqBean> zqProjectLiveListTemp = ProjectLiveZqBean.getList(responseResult.getJsonObj().get("row"));

                            if (zqProjectLiveListTemp != null && zqProjectLiveListTemp.size() > 0) {
                                zqProjectLiveList.addAll(zqProjectLiveListTemp);
                            }
                        }
                    }
                }

                projectBean.setZqLiveMatchList(zqProjectLiveList);

            } else if (GameConfig.isJCLQ(gameId)) {
                // JCLQ sends all ids in one request. A failed response leaves the list empty
                // instead of null.
                List<ProjectLiveLqBean> lqProjectLiveList = new ArrayList<>();

                {

// 根据ids查询lq赛果
                    String url = ProtocolConfig.getProjectLqLive(matches);

                    PostRequest<String> stringRequest = OkGo.<String>post(url)
                            .headers("Cookie", appSp.getAppToken())
                            .tag(this)
                            .converter(new StringConvert());

                    Response<String> response = stringRequest.adapt().execute();

                    if (response.isSuccessful()) {

                        ResponseResult responseResult = new ResponseResult(response.body());

                        if (responseResult.isReqCodeSuccess()) {
                            lqProjectLiveList = ProjectLiveLqBean.getList(responseResult.getJsonObj().get("row"));
                        }
                    }
                }

                projectBean.setLqLiveMatchList(lqProjectLiveList);
            } else if (GameConfig.isBD(gameId)) {
                List<ProjectLiveZqBean> zqProjectLiveList = new ArrayList<>();

                {
// 北单type=2
                    final String type = "2";

                    // BD uses the row's own period, type 2 and the trimmed id list as it stands.
                    final String url = ProtocolConfig.getProjectZqLive(type, projectBean.getRowBean().getPeriodid(), matches);

                    PostRequest<String> stringRequest = OkGo.<String>post(url)
                            .headers("Cookie", appSp.getAppToken())
                            .tag(this)
                            .converter(new StringConvert());

                    Response<String> response = stringRequest.adapt().execute();

                    if (response.isSuccessful()) {
                        ResponseResult responseResult = new ResponseResult(response.body());

                        if (responseResult.isReqCodeSuccess()) {

                            List<ProjectLiveZqBean> zqProjectLiveListTemp = ProjectLiveZqBean.getList(responseResult.getJsonObj().get("row"));

                            if (zqProjectLiveListTemp != null && zqProjectLiveListTemp.size() > 0) {
                                zqProjectLiveList.addAll(zqProjectLiveListTemp);
                            }
                        }
                    }
                }

                projectBean.setZqLiveMatchList(zqProjectLiveList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return projectBean;
    }

    private void httpGet5029Ticket(String bubbleId) {

        try {
            // The dialog receives the part of the ticket id after "5029_".
            new Ticket5029Dialog(getActivity(), bubbleId).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<TicketInfo> httpGetTicket(ProjectRowBean rowBean) {

        // Starts as an empty list and stays empty if the request fails or the server reports
        // failure. The request sends the game id, project id and SystemConfig.SOURCE as form
        // params.
        List<TicketInfo> ticketList = new ArrayList<>();

        HashMap<String, String> object = new HashMap<>();
        object.put("gid", rowBean.getGameid());
        object.put("hid", rowBean.getProjid());
        object.put("source", "" + SystemConfig.SOURCE);

        PostRequest<String> getRequest = OkGo.<String>post(ProtocolConfig.getProjectOptimzePath())
                .headers("Cookie", appSp.getAppToken())
                .params(object)
                .tag(this)
                .converter(new StringConvert());

        Call<String> call = getRequest.adapt();

        try {
            Response<String> response = call.execute();

            if (response.isSuccessful()) {
                ResponseResult responseResult = new ResponseResult(response.body());

                if (responseResult.isReqCodeSuccess()) {
                    ticketList = TicketInfo.getList(responseResult.getRows());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ticketList;
    }

    /**
     * Listens only for the cancel_origin action. getActivity() must not be null here, which holds
     * during onStart.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cancel_origin");
        getActivity().registerReceiver(broadcastReceiver, filter);
    }
}
