/*
 * Shows the full detail of one betting project (identified by the gid and hid of a TradeBean
 * argument) and lets the user act on it. initParams reads the arguments and builds
 * loadDataRunnable, and loadData runs it on ThreadManager. The runnable makes blocking requests
 * for the project detail, the optional plan file (an optimize XML or an uploaded txt) and the
 * ticket list. It fills the shared fields isTiPiao, the req5/req3 fields, refundBean and
 * tempProjectBean, then passes the result to ProjectHandler, which calls showView on the main
 * thread. The buttons then read those fields to request a prize payout, cancel the order, take
 * tickets, refund or open ticket screens, and reload or finish afterwards.
 */
package com.prirara.indexdz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.project.TicketActivity;
import com.prirara.activity.project.TicketData;
import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.activity.project.util.ReplaceUtils;
import com.prirara.base.BaseFragment;
import com.prirara.bean.Match;
import com.prirara.bean.MatchItem;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.OptimizeAllInfo;
import com.prirara.bean.TicketInfo;
import com.prirara.bean.TradeBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.indexcm.CmCommonMethod;
import com.prirara.net.ResponseResult;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.PublicMethod;
import com.prirara.util.ThreadManager;
import com.prirara.util.string.StringUtil;
import com.prirara.util.xml.Xml;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DzJzDetailFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_tipiao)
    TextView tvTipiao;
    @BindView(R.id.tv_time_hid)
    TextView tvTimeHid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pid)
    TextView tvPid;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;

    @BindView(R.id.tv_mul)
    TextView tvMul;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_ticket_check)
    TextView tvTicketCheck;

    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_guoguan)
    TextView tvGuanguan;
    @BindView(R.id.view_bt)
    View viewBt;

    @BindView(R.id.tv_chedan)
    TextView tvChedan;

    /**
     * Created in initView over the empty lists field plus one inflated header row; later loads
     * reach it only through refreshDd in showBetMatchView.
     */
    DzJzDetailAdapter adapter;

    /**
     * Copied from tradeBean in initParams; httpTiPiao sends both as request parameters, gid picks
     * the game name in the header and hid is shown as the project number.
     */
    String gid = "";
    String hid = "";
    String ordertype;
    /**
     * Sent as rid by httpCancelAward; the cancel button does nothing while it is null or empty.
     */
    String orderNo;

    /**
     * Only the list handed to the adapter at creation; loaded match items go to the adapter
     * through refreshDd, not into this list.
     */
    private List<MatchItem> lists = new ArrayList<>();
    /**
     * Replaced on the worker thread by each detail load, then handed to TicketActivity through
     * TicketData when the detail button is tapped.
     */
    private List<TicketInfo> ticketList = new ArrayList<>();
    TradeBean tradeBean;

    /**
     * Built once in initRunnable and re-run for every reload. It stays null when the arguments are
     * missing, and then httpGetData does nothing.
     */
    private Runnable loadDataRunnable;
    /**
     * Created before initRunnable because the runnable obtains and sends its result message
     * through this handler.
     */
    private ProjectHandler handler;
    /**
     * True only when the last load saw a "ticket" node whose istate is "1". It switches the
     * take-ticket button's label and makes taps on it do nothing.
     */
    boolean isTiPiao = false;

    //排奖信息相关
    private Dialog paiDialog;
    /**
     * Filled from the "req5" node on the worker thread. They keep their previous values when a
     * later response has no req5 node.
     */
    String calipay_email = "";
    String capplydate = "";
    String capplyid = "";
    String cconfdate = "";
    String crealname = "";
    String imoney = "";
    String istate = "";

    /**
     * Filled from the "req3" node in the same way as the req5 fields. req3_capplyid is the rid
     * that httpPostAward sends.
     */
    String req3_calipay_email = "";
    String req3_capplydate = "";
    String req3_capplyid = "";
    String req3_cconfdate = "";
    String req3_crealname = "";
    String req3_imoney = "";
    String req3_istate = "";
    /**
     * req5 is parsed before req3, so when a response carries both nodes this ends as "req3".
     */
    String req_type = "";//取值 req3 或 req5，取决于返回数据中的节点


    /**
     * Set only when a response contains a "refund" node, and kept across later loads that lack
     * one. A non-null value changes both the tvChedan label and its tap target.
     */
    RefundBean refundBean;//退款或者退款详情

    /**
     * Packs the three values under the same keys that initParams reads back.
     */
    public static Fragment getInstance(TradeBean tradeBean, String ordertype, String orderno) {
        Fragment fragment = new DzJzDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", tradeBean);
        bundle.putString("ordertype", ordertype);
        bundle.putString("ORDER_NO", orderno);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dzjz;
    }

    /**
     * The handler is created first so the runnable always has a target. If the arguments lack a
     * TradeBean, initRunnable throws on getGid, the catch swallows it, and loadDataRunnable stays
     * null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initParams() {
        handler = new ProjectHandler(this);
        try {
            if (getArguments() != null) {
                tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
                initRunnable();
                gid = tradeBean.getGid();
                hid = tradeBean.getHid();

                ordertype = getArguments().getString("ordertype");
                orderNo = getArguments().getString("ORDER_NO");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header row inflated here sits above the match rows. Nested scrolling is turned off so an
     * enclosing scroll container drives the list.
     */
    @Override
    protected void initView() {
        super.initView();
        adapter = new DzJzDetailAdapter(lists);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_detail_header_dzjz, null);
        adapter.addHeaderView(headerView);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);

        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Every handler reads state left by the latest detail load. Except for tvDetail, the handlers
     * that use tempProjectBean read it without a null check and so expect a load to have finished.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();

        tvConfirm.setOnClickListener(view -> {
            // Mirrors showTiInfo: req5 applies only to source "3001" with state "0", while req3
            // needs only state "0" and goes first when both wait. Any other state does nothing on
            // tap.
            if (!"0".equals(req3_istate) && "3001".equals(tempProjectBean.getRowBean().getSource()) && "0".equals(istate)) {//3001方案且未派奖,弹出派奖对话框
                // A new dialog is built on each tap, so it shows the req5 values from the most
                // recent load.
                initPaiDialog();
                paiDialog.show();
            } else if ("req3".equals(req_type) && "0".equals(req3_istate)) {//req3未处理时确认派奖
                // Each confirm button clears the OK callback before showing its prompt and
                // registering its own, so a callback left by another button is dropped first.
                removeOKButtonOnClickListener();
                showTDialog("是否确认派奖？");
                addOKButtonOnClickListener(new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        httpPostAward();
                    }
                });
            }
        });
        // Cancelling sends orderNo, not gid/hid, so the button only prompts when an order number
        // came in through the arguments.
        tvCancel.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(orderNo)) {
                removeOKButtonOnClickListener();
                showTDialog("是否确认撤单？");
                addOKButtonOnClickListener(new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        httpCancelAward();
                    }
                });
            }
        });
        // Uses the same icast >= 3 threshold that showTiInfo uses for the ticket buttons.
        // IS_SEND_PRIZE is true only when award equals 2, and BONUS carries the tax value as a
        // string.
        tvDetail.setOnClickListener(view -> {
            if (tempProjectBean != null && tempProjectBean.getRowBean().getIcast() >= 3 && getActivity() != null) {
                TicketData.getInstance().put("TICKET", ticketList);
                TicketData.getInstance().put("IS_SEND_PRIZE", tempProjectBean.getRowBean().getAward() == 2);
                TicketData.getInstance().put("BONUS", "" + tempProjectBean.getRowBean().getTax());
                Intent intent = new Intent(getActivity(), TicketActivity.class);
                intent.putExtra("ticket_gid", tradeBean.getGid());
                intent.putExtra("ticket_hid", tradeBean.getHid());
                getActivity().startActivity(intent);
            } else {
                MyToast.show(getActivity(), "方案还没出票哦~");
            }
        });
        // After a successful or failed take-ticket request, httpTiPiao reloads, so isTiPiao and
        // this button's label follow the server.
        tvTipiao.setOnClickListener(view -> {
            if (!isTiPiao) {//未提票时有效
                removeOKButtonOnClickListener();
                showTDialog("是否确认取票？");
                addOKButtonOnClickListener(new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        httpTiPiao();
                    }
                });
            }
        });
        // && binds tighter than ||, so this reads (icast not 0, 1 or 2 and istate < 3) or
        // refundBean present, the same test as in showTiInfo. For icast 3, istate 0 and no refund
        // it is true, but with no refundBean nothing opens. For icast 1 and no refund it is false,
        // so the refund form opens with the project id and total money.
        tvChedan.setOnClickListener(view -> {
            if (tempProjectBean.getRowBean().getIcast() != 0
                    && tempProjectBean.getRowBean().getIcast() != 1
                    && tempProjectBean.getRowBean().getIcast() != 2
                    && tempProjectBean.getRowBean().getIstate() < 3
                    || refundBean != null) {
                if (refundBean != null && StringUtil.isNotEmpty(refundBean.getCprojid())) {
                    Intent intent = new Intent(mContext, ReturnDetailActivity.class);
                    Bundle requestBundle = new Bundle();
                    requestBundle.putSerializable("bean", refundBean);
                    intent.putExtras(requestBundle);
                    startActivity(intent);
                }
            } else {//撤单退款
                Intent i = new Intent(mContext, ProjectRefundActivity.class);
                i.putExtra("proid", tempProjectBean.getRowBean().getProjid());
                i.putExtra("money", tempProjectBean.getRowBean().getTmoney());
                startActivity(i);
            }
        });

        // The label holds the nickname written by setHeadView, and that text is passed on as
        // cnickid.
        tvName.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(tvName.getText().toString())) {
                Intent intent = new Intent(mContext, MyUserDetailActivity.class);
                intent.putExtra("cnickid", tvName.getText().toString());
                startActivity(intent);
            }
        });
        // Reachable in practice only after showTiInfo makes the button visible, which needs icast
        // >= 3.
        tvTicketCheck.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), TicketDetailActivity.class);
            intent.putExtra("ticket_gid", tradeBean.getGid());
            intent.putExtra("ticket_hid", tradeBean.getHid());
            getActivity().startActivity(intent);
        });
    }

    /**
     * Replaces paiDialog on every call. Name, money, real name and email come from the req5
     * fields, and committing calls httpPai3001.
     */
    private void initPaiDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_award_pai, null);
        paiDialog = DialogCreator.createNormalDialog(mContext, view, DialogCreator.Position.CENTER);
        TextView usernameTv = (TextView) view.findViewById(R.id.tv_username);
        TextView moneyTv = (TextView) view.findViewById(R.id.tv_money);
        TextView realnameTv = (TextView) view.findViewById(R.id.tv_realname);
        TextView alipayTv = (TextView) view.findViewById(R.id.tv_alipay);
        TextView copyTv = (TextView) view.findViewById(R.id.tv_alipay_copy);
        TextView commitTv = (TextView) view.findViewById(R.id.tv_pai_commit);
        ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);

        usernameTv.setText(tempProjectBean.getRowBean().getCnickid());
        moneyTv.setText(imoney + "元");
        realnameTv.setText(crealname);
        alipayTv.setText(calipay_email);
        copyTv.setOnClickListener(v -> {
            // Hands the req5 email to PublicMethod.setCopy so it can be pasted elsewhere.
            PublicMethod.setCopy(mContext, calipay_email);
        });
        commitTv.setOnClickListener(v -> {
            httpPai3001();
        });
        closeIv.setOnClickListener(v -> {
            paiDialog.dismiss();
        });
    }

    //排奖3001
    private void httpPai3001() {
        // Posts to a URL built from the req5 capplyid. A "0" code triggers a reload. The desc
        // toast and dialog dismissal happen for every parsed reply, while a reply that fails to
        // parse leaves the dialog open.
        OkGo.<String>post(ProtocolConfig.getPai3001Url(capplyid))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose() in onDestroy end it if the
                        // fragment goes away first.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject contentObj = new JSONObject(stringResponse.body());
                            JSONObject respBjb = contentObj.optJSONObject("Resp");
                            String code = respBjb.optString("code");
                            String desc = respBjb.optString("desc");
                            if ("0".equals(code)) {
                                loadData();
                            }
                            showShortToast(desc);
                            paiDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only printed, so the dialog stays open and the user
                        // gets no message.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 取票方法请求
     */
    final void httpTiPiao() {
        // Sends gid and hid. The reply code is not checked: the reload and the desc toast run for
        // any parsed reply.
        OkGo.<String>post(ProtocolConfig.getTiPiaoComfirmUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", gid)
                .params("hid", hid)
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
                        try {
                            JSONObject contentObj = new JSONObject(stringResponse.body());
                            JSONObject respBjb = contentObj.optJSONObject("Resp");
                            String code = respBjb.optString("code");
                            String desc = respBjb.optString("desc");

                            // Reloading here refreshes isTiPiao, which is what flips the button to
                            // its taken state.
                            httpGetData();
                            showShortToast(desc);
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Also reached from the pai success path and from the code-130 event. A missing tradeBean
     * skips the load entirely.
     */
    @Override
    protected void loadData() {
        if (tradeBean != null) {
            httpGetData();
        }
    }


    /**
     * Runs the shared runnable off the main thread, because every request inside it blocks.
     */
    private void httpGetData() {
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().execute(loadDataRunnable);
        }
    }

    /**
     * The parameter map is built once and captured by the lambda, so every reload sends the same
     * gid, hid and source.
     */
    private void initRunnable() {
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("gid", tradeBean.getGid());
        paramsMap.put("hid", tradeBean.getHid());
        paramsMap.put("source", SystemConfig.SOURCE + "");
        loadDataRunnable = () -> {
            // Obtained before the try so the success path and both failure paths send the same
            // message object.
            final Message message = handler.obtainMessage();
            try {
                // A blocking call, acceptable only because this runs on a ThreadManager thread.
                // The tag lets cancelTag in onDestroy cut it off.
                Response response = OkGo.<String>post(ProtocolConfig.getDzProDetailUlr())
                        .headers("Cookie", appSp.getAppToken())
                        .params(paramsMap)
                        .tag(DzJzDetailFragment.this)
                        .converter(new StringConvert())
                        .adapt()
                        .execute();
                // A non-successful HTTP response sends no message at all, so the screen keeps
                // whatever it showed before.
                if (response.isSuccessful()) {
                    ResponseResult resp = new ResponseResult((String) response.body());
                    if (resp.isReqCodeSuccess()) {
                        ProjectDetailBean detailBean = new ProjectDetailBean();
                        JSONObject projectJson = resp.getJsonObj();
                        ProjectRowBean rowBean = ProjectRowBean.getEntity(projectJson.getJSONObject("row"));
                        //获取取票状态
                        if (projectJson.has("ticket")) {
                            // Any istate other than "1", or a missing ticket node, counts as not
                            // yet taken.
                            if ("1".equals(projectJson.optJSONObject("ticket").optString("istate"))) {//表示已经提票
                                isTiPiao = true;
                            } else {
                                isTiPiao = false;
                            }
                        } else {
                            isTiPiao = false;
                        }
                        // The req5 and req3 blocks run in this order, and that order decides the
                        // final req_type when both nodes exist.
                        if (projectJson.has("req5")) {
                            JSONObject req5Json = projectJson.optJSONObject("req5");
                            calipay_email = req5Json.optString("calipay_email");
                            capplydate = req5Json.optString("capplydate");
                            capplyid = req5Json.optString("capplyid");
                            cconfdate = req5Json.optString("cconfdate");
                            crealname = req5Json.optString("crealname");
                            imoney = req5Json.optString("imoney");
                            istate = req5Json.optString("istate");
                            req_type = "req5";
                        }
                        if (projectJson.has("req3")) {
                            JSONObject req3Json = projectJson.optJSONObject("req3");
                            req3_calipay_email = req3Json.optString("calipay_email");
                            req3_capplydate = req3Json.optString("capplydate");
                            req3_capplyid = req3Json.optString("capplyid");
                            req3_cconfdate = req3Json.optString("cconfdate");
                            req3_crealname = req3Json.optString("crealname");
                            req3_imoney = req3Json.optString("imoney");
                            req3_istate = req3Json.optString("istate");
                            req_type = "req3";
                        }
                        if (projectJson.has("refund")) {
                            JSONObject refundObj = projectJson.optJSONObject("refund");
                            refundBean = RefundBean.getEntity(refundObj);
                        }
                        // Set before initRowData so the bean already carries the row when the plan
                        // and match helpers fill the rest.
                        detailBean.setRowBean(rowBean);
                        //投注信息处理
                        detailBean = initRowData(rowBean, detailBean);
                        //赛程数据处理设置
                        detailBean = initMatchData(projectJson, rowBean.getGameid(), detailBean);
                        //请求出票信息并设置
                        ticketList = httpGetTicket();
                        detailBean.setTicketList(ticketList);

                        // Written on the worker thread just before the message is sent, so
                        // showTiInfo and the click handlers see this load's bean.
                        tempProjectBean = detailBean;
                        message.obj = detailBean;
                        message.what = ProjectHandler.MSG_SUC;
                        handler.sendMessage(message);
                    } else {
                        message.what = ProjectHandler.MSG_ERROR;
                        message.obj = resp.getDesc();
                        handler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = ProjectHandler.MSG_ERROR;
                message.obj = mContext.getString(R.string.project_fail_to_parse_data);
                handler.sendMessage(message);
            }
        };
    }

    /**
     * The most recent successfully loaded detail. It is null until the first load completes.
     */
    private ProjectDetailBean tempProjectBean;

    /**
     * ccodes is either a file name ending in "txt" or a "|"-separated string of play type,
     * matches, pass type and an optional fourth part. For a txt file with source "9", the optimize
     * XML path is derived by swapping the suffix, so "x_n.txt" becomes "x_yd.xml". Other txt files
     * are fetched as an uploaded plan. Strings with at least three parts are parsed inline.
     */
    private ProjectDetailBean initRowData(ProjectRowBean projectBean, ProjectDetailBean projectDetailBean) throws Exception {
        if (projectBean != null) {
            String codes = projectBean.getCcodes();
            String source = projectBean.getSource();
            if (StringUtil.isNotEmpty(codes)) {
                String[] ccode = projectBean.getCcodes().split("\\|");
                if (codes.endsWith("txt")) {//单式上传文件
                    if ("9".equals(source)) {//优化
                        projectDetailBean = httpGetOptimizeData(ProtocolConfig.getOptimizeProjectPath(codes.replace("_n.txt", "_yd.xml")), projectDetailBean);
                    } else {//单式上传处理
                        String url = ProtocolConfig.getSingleUploadProjectPath(projectBean.getGameid(), projectBean.getPeriodid(), codes);
                        projectDetailBean.setSingleUploadUrl(url);
                        projectDetailBean = httpGetFileUpData(url, projectDetailBean);
                    }
                } else if (codes.split("\\|").length > 2) {
                    boolean mix = false;
                    //投注信息格式: 玩法|场次|过关方式
                    if (StringUtil.isNotEmpty(ccode[0]) && StringUtil.isNotEmpty(ccode[1]) && StringUtil.isNotEmpty(ccode[2])) {
                        HashMap<String, Boolean> danMap = new HashMap<>();
                        HashMap<String, String> betMap = new HashMap<>();

                        String gameType = ccode[0];
                        // Mix is set only for a four-part string whose play type is "HH" and whose
                        // game id fails GameConfig.isJCLQ. For example, "HH|m|2*1|z" on such a
                        // game sets mix, while "HH|m|2*1" does not.
                        if (ccode.length == 4 && "HH".equals(gameType) && !GameConfig.isJCLQ(projectBean.getGameid())) {
                            mix = true;
                        }
                        String matchs = ccode[1];
                        danMap = BettingInfoUtils.getDanMap(matchs, gameType);
                        betMap = BettingInfoUtils.getBetMap(matchs, gameType);

                        String passType = ccode[2];
                        projectDetailBean.setGameType(gameType);
                        projectDetailBean.setMix(mix);
                        projectDetailBean.setPassType(passType);
                        projectDetailBean.setDanMap(danMap);
                        projectDetailBean.setBetMap(betMap);
                    }
                }
            }
        }
        return projectDetailBean;
    }

    /**
     * Runs on the worker thread inside the runnable. Its exceptions propagate and turn the whole
     * load into the error message.
     */
    private ProjectDetailBean httpGetOptimizeData(String url, ProjectDetailBean detailBean) throws Exception {
        Response response = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .tag(DzJzDetailFragment.this)
                .converter(new StringConvert())
                .adapt()
                .execute();
        if (response.isSuccessful()) {
            String codes = "";
            String passType = "";
            String optimizeType = "";
            HashMap<String, Boolean> danMap = new HashMap<>();
            HashMap<String, String> betMap = new HashMap<>();
            OptimizeAllInfo info = new OptimizeAllInfo();
            Xml xml = Xml.parse((String) response.body());
            int rowSize = xml.getLength("//row");
            String matchs = "";
            if (rowSize > 0) {
                // XPath positions start at 1. Each row overwrites codes, matchs and type, so only
                // the last row's values reach the bean and the OptimizeAllInfo.
                for (int i = 1; i <= rowSize; i++) {
                    codes = xml.getStringValue("//row[" + i + "]//@codes");
                    matchs = xml.getStringValue("//row[" + i + "]//@matchs");
                    optimizeType = xml.getStringValue("//row[" + i + "]//@type");

                    info.setCodes(codes);
                    info.setType(optimizeType);
                }
            }
            // With no rows, codes stays empty, so split yields one empty element and gameType
            // becomes "".
            String gameType = codes.split("\\|")[0];
            danMap = BettingInfoUtils.getDanMap(matchs, gameType);
            betMap = BettingInfoUtils.getBetMap(matchs, gameType);

            if (codes.split("\\|").length > 2) {
                // The pass type is the third field cut at the first "_". For example, "X|m|2*1_5"
                // gives "2*1".
                passType = codes.split("\\|")[2].split("_")[0];
            }
            detailBean.setGameType(gameType);
            detailBean.setPassType(passType);
            detailBean.setOptimizeCodes(codes);
            detailBean.setOptimizeType(optimizeType);
            detailBean.setDanMap(danMap);
            detailBean.setBetMap(betMap);
            detailBean.setOptimizeAllInfo(info);
        }
        return detailBean;
    }

    /**
     * Same fetch pattern as the optimize path. The body is first normalised by
     * ReplaceUtils.txtCodeFormat into the same "|"-separated form.
     */
    private ProjectDetailBean httpGetFileUpData(String url, ProjectDetailBean detailBean) throws Exception {
        Response response = OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .tag(DzJzDetailFragment.this)
                .converter(new StringConvert())
                .adapt()
                .execute();
        if (response.isSuccessful()) {
            String startPart = "";
            String gameType = "";
            String codes = ReplaceUtils.txtCodeFormat((String) response.body());
            // The pass type and optimize codes are set even when the text has three fields or
            // fewer, while play type and the dan/bet maps need more than two fields.
            if (codes.split("\\|").length > 2) {
                startPart = codes.split("\\|")[2].split("\\_")[0];
            }
            detailBean.setPassType(startPart);
            detailBean.setOptimizeCodes(codes);

            String[] codeStr = codes.split("\\|");
            if (codeStr.length > 2) {
                HashMap<String, Boolean> danMap = new HashMap<>();
                HashMap<String, String> betMap = new HashMap<>();
                String matchs = codeStr[1];
                gameType = codeStr[0];
                danMap = BettingInfoUtils.getDanMap(matchs, gameType);
                betMap = BettingInfoUtils.getBetMap(matchs, gameType);
                detailBean.setGameType(gameType);
                detailBean.setDanMap(danMap);
                detailBean.setBetMap(betMap);
            }
        }
        return detailBean;
    }

    /**
     * Returns null only for a null bean. A missing "matchs" or "match" node leaves both lists
     * empty, and the empty lists still overwrite the bean's lists.
     */
    private ProjectDetailBean initMatchData(JSONObject projectJson, String gameId, ProjectDetailBean projectDetailBean) throws Exception {
        if (projectDetailBean == null) return null;
        Logger.d("projectJson : " + projectJson);
        List<MatchItem> matchItems = new ArrayList<>();
        List<Match> matchList = new ArrayList<>();
        if (!projectJson.isNull("matchs")) {
            JSONObject matchsJson = projectJson.getJSONObject("matchs");
            if (!matchsJson.isNull("match")) {
                matchItems = MatchItem.getList(matchsJson.get("match"), gameId);
                matchList = Match.getList(matchsJson.get("match"), gameId);
                //有投注信息时按场次排序
                if (matchItems != null && projectDetailBean.getBetMap() != null) {
                    ReplaceUtils.sortMatchItemList(matchItems);
                }
            }
        }

        if (projectDetailBean.getOptimizeAllInfo() != null) {
            // The optimize info receives the same list instance as the bean's match list.
            projectDetailBean.getOptimizeAllInfo().setList(matchItems);
        }
        projectDetailBean.setBonusMatchList(matchList);
        projectDetailBean.setMatchList(matchItems);

        return projectDetailBean;
    }

    //界面绑定
    public void showView(ProjectDetailBean bean) {
        // showTiInfo runs before the null check and reads tempProjectBean, which the runnable sets
        // before posting the message.
        showTiInfo();
        if (bean != null) {
            setHeadView(bean);
            showBetMatchView(bean);
        }
    }

    //根据出票信息，操作信息去显示数据
    private void showTiInfo() {
        //出票情况
        if (tempProjectBean.getRowBean().getIcast() >= 3) {//出票成功
            tvTipiao.setVisibility(View.VISIBLE);
        } else {
            tvTipiao.setVisibility(View.GONE);
        }
        // Only the label and colours change here; taps are blocked separately by the isTiPiao
        // check in the click handler.
        if (isTiPiao) {
            tvTipiao.setText("已取票");
            tvTipiao.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
            tvTipiao.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_liteblue_10to20));
        } else {
            tvTipiao.setText("确认取票");
            tvTipiao.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTipiao.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_blue_10to20));
        }

        //更多操作信息
        if (StringUtil.isNotEmpty(tempProjectBean.getRowBean().getBonus()) && Double.parseDouble(tempProjectBean.getRowBean().getBonus()) > 0) {//已中奖
            // The bonus must be a non-empty string that parses above zero, otherwise the payout
            // button and its divider are hidden.
            if (StringUtil.isNotEmpty(req_type)) {//有派奖申请信息
                // Either node's state counts and "0" is tested first. So req5 at "1" with req3 at
                // "0" still shows the active confirm button, and states other than "0", "1" and
                // "2" leave visibility as it was.
                if ("0".equals(istate) || "0".equals(req3_istate)) {
                    tvConfirm.setVisibility(View.VISIBLE);
                    viewBt.setVisibility(View.VISIBLE);
                    tvConfirm.setText("确认派奖");
                    tvConfirm.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_blue));
                } else if ("1".equals(istate) || "1".equals(req3_istate)) {
                    tvConfirm.setVisibility(View.VISIBLE);
                    viewBt.setVisibility(View.VISIBLE);
                    tvConfirm.setText("已派奖");
                    tvConfirm.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line));
                } else if ("2".equals(istate) || "2".equals(req3_istate)) {
                    tvConfirm.setVisibility(View.GONE);
                    viewBt.setVisibility(View.GONE);
                }
            } else {
                tvConfirm.setVisibility(View.GONE);
                viewBt.setVisibility(View.GONE);
            }
        } else {
            tvConfirm.setVisibility(View.GONE);
            viewBt.setVisibility(View.GONE);
        }

        //操作信息
        if ("3001".equals(tempProjectBean.getRowBean().getSource())) {//3001显示撤单退款或者退款详情
            // Must stay identical to the test in the tvChedan click handler, because the label set
            // here has to match the screen that tap opens.
            if (tempProjectBean.getRowBean().getIcast() != 0
                    && tempProjectBean.getRowBean().getIcast() != 1
                    && tempProjectBean.getRowBean().getIcast() != 2
                    && tempProjectBean.getRowBean().getIstate() < 3
                    || refundBean != null) {
                if (refundBean != null && StringUtil.isNotEmpty(refundBean.getCprojid())) {//已经退款,显示退款详情
                    tvChedan.setText("退款详情");
                    tvChedan.setVisibility(View.VISIBLE);
                } else {//隐藏撤单按钮
                    tvChedan.setVisibility(View.GONE);
                }
            } else {//可撤单退款
                tvChedan.setText("撤单退款");
                tvChedan.setVisibility(View.VISIBLE);
            }
        } else {
            tvChedan.setVisibility(View.GONE);
        }

        // The ticket-check button follows the same icast >= 3 threshold as the take-ticket button
        // and the detail button.
        if (tempProjectBean.getRowBean().getIcast() >= 3) {//出票成功
            tvTicketCheck.setVisibility(View.VISIBLE);
        } else {
            tvTicketCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception, such as an empty bonus or a short end time, skips the rest of the header but
     * is caught here, so the match list still refreshes.
     */
    private void setHeadView(ProjectDetailBean projectDetailBean) {
        try {
            tvGtype.setText(CmCommonMethod.getTypeNameCh(gid));
            tvMoney.setText("¥ " + projectDetailBean.getRowBean().getTmoney());

            //状态变化
            if (projectDetailBean.getRowBean().getAward() == 2) {//派奖
                if (Double.parseDouble(projectDetailBean.getRowBean().getBonus()) > 0) {//中奖
                    if (projectDetailBean.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_red));
                        tvState.setText("已中奖 " + projectDetailBean.getRowBean().getBonus() + "元");
                    }
                } else {//未中奖
                    if (projectDetailBean.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setText("未中奖");
                    }
                }
            } else {//未开奖
                if (projectDetailBean.getRowBean().getIreturn() == 1) {//返送
                    tvState.setText("派奖中");
                } else {
                    if (projectDetailBean.getRowBean().getIcast() >= 3) {//出票成功
                        tvState.setText("已出票");
                    } else {
                        tvState.setText("未开奖");
                    }
                }
            }

            // Assumes a "YYYY-MM-DD HH:MM..." layout. Characters 11 to 15 give "HH:MM" and
            // characters 5 to 9 give "MM-DD".
            tvTimeH.setText(projectDetailBean.getRowBean().getEndtime().substring(11, 16));
            tvTimeD.setText(projectDetailBean.getRowBean().getEndtime().substring(5, 10) + "截止");

            tvTimeHid.setText(hid);

            tvName.setText(projectDetailBean.getRowBean().getCnickid());
            tvPid.setText(projectDetailBean.getRowBean().getPeriodid());

            String guanStr = "";
            int mutlipleCount = FormatUtil.str2int(projectDetailBean.getRowBean().getMulity());
            int zhuShuStr = 0;

            // The bet count is total money divided by (multiple × 2), using integer division. For
            // example, tmoney 24 and mulity 3 give 24 / 6 = 4 bets. A multiple that is not
            // positive leaves the count at 0 and it is omitted.
            if (mutlipleCount > 0) {
                int totalMoneyCount = FormatUtil.str2int(projectDetailBean.getRowBean().getTmoney());
                int betStr = mutlipleCount * 2;
                zhuShuStr = totalMoneyCount / betStr;//计算注数
            }
            // "*" becomes "串" and then "1串1" becomes "单关". So pass type "2*1" with 4 bets and
            // multiple 3 reads "2串1  4注3倍", and a missing multiple shows "--".
            guanStr = FormatUtil.getNotNullStr(projectDetailBean.getPassType(), "").replace("*", "串").replace("1串1", "单关") + "  " + (zhuShuStr > 0 ? zhuShuStr + "注" : "") + FormatUtil.getNotNullStr(projectDetailBean.getRowBean().getMulity(), "--") + "倍";

            tvGgtype.setText(guanStr);
            tvMul.setText(projectDetailBean.getRowBean().getMulity());

            if (StringUtil.isNotEmpty(projectDetailBean.getRowBean().getAdddate())) {
                tvTimeTouzhu.setText(projectDetailBean.getRowBean().getAdddate());
            }
            if (StringUtil.isNotEmpty(projectDetailBean.getRowBean().getCastdate())) {
                tvTimeChu.setText(projectDetailBean.getRowBean().getCastdate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the bean's match list, game id, play type and bet map into the adapter in one call.
     */
    private void showBetMatchView(ProjectDetailBean projectDetailBean) {
        if (adapter != null) {
            adapter.refreshDd(projectDetailBean.getMatchList(), projectDetailBean.getRowBean().getGameid(),
                    projectDetailBean.getGameType(), projectDetailBean.getBetMap());
        }
    }

    /**
     * Teardown order: cancel tagged blocking calls, drop queued handler messages so showView
     * cannot run after destruction, cancel the runnable, close the dialog, then dispose the Rx
     * subscriptions.
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().cancel(loadDataRunnable);
        }
        if (paiDialog != null) {
            paiDialog.dismiss();
        }
        dispose();
        super.onDestroy();
    }

    /***
     * 派奖同意接口请求
     */
    final void httpPostAward() {
        // Sends cType "1" with the req3 apply id as rid. On a "0" code it posts events 125 and 131
        // and closes the hosting activity, and any other code shows the desc.
        final String requestUrl = ProtocolConfig.getFinanceHandleUrl();

        Map<String, String> map = new HashMap<>();
        map.put("cType", "1");
        map.put("rid", req3_capplyid);
        map.put("tid", "3");
        map.put("message", "");

        OkGo.<String>get(requestUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject contentObj = new JSONObject(stringResponse.body());
                            JSONObject respBjb = contentObj.optJSONObject("Resp");
                            String code = respBjb.optString("code");
                            if ("0".equals(code)) {
                                MyToast.show(getActivity(), "操作成功");
                                EventBus.getDefault().post(new MessageEvent(125));
                                EventBus.getDefault().post(new MessageEvent(131));
                                getActivity().finish();
                            } else {
                                MyToast.show(getActivity(), respBjb.optString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network errors are silent here; the prompt has already closed and nothing is
                    // shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 撤单接口请求
     */
    final void httpCancelAward() {
        // Same request as httpPostAward but with cType "2" and the order number as rid, and the
        // same success handling: events 125 and 131, then the activity finishes.
        final String requestUrl = ProtocolConfig.getFinanceHandleUrl();

        Map<String, String> map = new HashMap<>();
        map.put("cType", "2");
        map.put("rid", orderNo);
        map.put("tid", "3");
        map.put("message", "");

        OkGo.<String>get(requestUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject contentObj = new JSONObject(stringResponse.body());
                            JSONObject respBjb = contentObj.optJSONObject("Resp");
                            String code = respBjb.optString("code");
                            if ("0".equals(code)) {
                                MyToast.show(getActivity(), "操作成功");
                                EventBus.getDefault().post(new MessageEvent(125));
                                EventBus.getDefault().post(new MessageEvent(131));
                                getActivity().finish();
                            } else {
                                MyToast.show(getActivity(), respBjb.optString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Blocking, and only called from the runnable's worker thread. Any failure yields an empty
     * list, so the detail still loads without tickets.
     */
    private List<TicketInfo> httpGetTicket() {
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("gid", tradeBean.getGid());
        paramsMap.put("hid", tradeBean.getHid());
        paramsMap.put("source", SystemConfig.SOURCE + "");

        Call call = OkGo.<String>post(ProtocolConfig.getProjectOptimzePath())
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
                .tag(this)
                .converter(new StringConvert())
                .adapt();
        List<TicketInfo> tickets = new ArrayList<>();
        try {
            Response<String> response = call.execute();
            if (response.isSuccessful()) {
                ResponseResult resp = new ResponseResult(response.body());
                if (resp.isReqCodeSuccess()) {
                    tickets = TicketInfo.getList(resp.getRows());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tickets;
    }

    /**
     * Carries results from the worker thread to the main thread. The fragment is held weakly so a
     * queued message cannot keep a destroyed fragment alive.
     */
    public static class ProjectHandler extends Handler {
        static final int MSG_SUC = 0;
        static final int MSG_ERROR = 1;
        static final int MSG_BONUS = 2;
        private WeakReference<DzJzDetailFragment> mActivity;

        ProjectHandler(DzJzDetailFragment mActivity) {
            this.mActivity = new WeakReference(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected fragment means there is no view left to update.
            if (mActivity.get() == null) return;
            super.handleMessage(msg);
            DzJzDetailFragment fragment = mActivity.get();
            try {
                switch (msg.what) {
                    case MSG_SUC:
                        // Only a ProjectDetailBean payload is shown. The worker always sends one
                        // on success, so the instanceof test just guards against stray messages.
                        if (msg.obj != null && msg.obj instanceof ProjectDetailBean) {
                            fragment.showView((ProjectDetailBean) msg.obj);
                        }
                        break;
                    // Nothing in this class sends MSG_BONUS, and handling it changes no state.
                    case MSG_BONUS:
                        if (msg.obj != null) {
                            String res = (String) msg.obj;
                        }
                        break;
                    case MSG_ERROR:
                        String desc = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        // An error dialog is skipped when the host activity is gone or finishing.
                        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                            return;
                        }
                        fragment.showXDialog(desc);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 130 triggers a full reload of the detail and tickets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 130) {
            //刷新数据部分
            loadData();
        }
    }

    /**
     * Returning true is what lets onMessageEvent receive the code-130 refresh event.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
