/*
 * Shows the detail of one Zc betting project and runs the actions on it: ticket pickup, payout,
 * cancellation and refund. initParams reads the TradeBean and order values from the arguments and
 * builds loadDataRunnable. On a ThreadManager thread, that runnable fetches the project row, the
 * period schedule, live scores and tickets in turn, fills the shared state fields and posts the
 * assembled ProjectDetailBean to ProjectHandler, which calls showView on the main thread. The
 * click handlers read the same fields (tempProjectBean, istate, req3_istate, req_type, refundBean,
 * isTiPiao), so each action uses whatever the last load left. When award is not 2, a timed poll
 * keeps refreshing live scores until onDestroy cancels requests and disposes subscriptions.
 */
package com.prirara.indexdz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.common.WebActivity;
import com.prirara.activity.project.TicketActivity;
import com.prirara.activity.project.TicketData;
import com.prirara.adapter.project.ProjectMatchZcBqcAdapter;
import com.prirara.adapter.project.ProjectMatchZcJqsAdapter;
import com.prirara.adapter.project.ProjectMatchZcRx9Adapter;
import com.prirara.adapter.project.ProjectMatchZcSfcAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.TicketInfo;
import com.prirara.bean.TradeBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectLiveZqBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bean.project.ProjectZcBetBean;
import com.prirara.bean.project.ZcBqcProjectBean;
import com.prirara.bean.project.ZcMatchBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.indexcm.CmCommonMethod;
import com.prirara.net.ResponseResult;
import com.prirara.ui.CodeListView;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.PublicMethod;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.project.ProjectUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DzZcDetailFragment extends BaseFragment {
    @BindView(R.id.singleUploadTv)
    TextView singleUploadTv;
    @BindView(R.id.betLv)
    CodeListView betLv;
    @BindView(R.id.match_betting_content_ll)
    LinearLayout matchBettingContentLl;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_hid)
    TextView tvTimeHid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pid)
    TextView tvPid;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.tv_mul)
    TextView tvMul;
    @BindView(R.id.tv_tipiao)
    TextView tvTipiao;
    @BindView(R.id.tv_chedan)
    TextView tvChedan;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_ticket_check)
    TextView tvTicketCheck;
    @BindView(R.id.view_bt)
    View viewBt;
    /**
     * Holds the adapter picked in the non-single branch of showBetMatchView and is kept across
     * loads, so an unknown gameid leaves the previous adapter in place and it is set on the list
     * again.
     */
    BaseAdapter adapter;

    /**
     * Puts the trade bean and both order values under the bundle keys that initParams reads back.
     * ORDER_NO later becomes the rid that httpCancelAward sends, and it also decides whether the
     * cancel button does anything.
     */
    public static Fragment getInstance(TradeBean bean, String ordertype, String ORDER_NO) {
        Fragment mFragment = new DzZcDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("key_trade", bean);
        mBundle.putString("ordertype", ordertype);
        mBundle.putString("ORDER_NO", ORDER_NO);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Copied from the TradeBean in initParams and empty until then. httpTiPiao sends both,
     * setHeadView maps gid to the type name and shows hid.
     */
    String gid = "";
    String hid = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dzzc;
    }

    /**
     * Returns true so the fragment receives MessageEvent posts; onMessageEvent depends on this to
     * reload on code 130.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Built once by initRunnable and reused for every reload. It stays null if the arguments were
     * missing or initRunnable threw, which turns httpGetData into a no-op.
     */
    private Runnable loadDataRunnable;
    /**
     * Receives every result of the load thread, plus the refreshes from the live poll.
     */
    private ProjectHandler handler;

    @Override
    protected void initParams() {
        // The handler has to exist before initRunnable, because the runnable captures it and posts
        // all of its outcomes through it.
        handler = new ProjectHandler(this);
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                tradeBean = (TradeBean) arguments.getSerializable("key_trade");
                // Runs straight after tradeBean is read. A bundle without a TradeBean makes getGid
                // throw inside initRunnable; the catch only logs it, and gid, hid, ordertype and
                // orderNo keep their defaults.
                initRunnable();
                gid = tradeBean.getGid();
                hid = tradeBean.getHid();
                ordertype = arguments.getString("ordertype");
                orderNo = arguments.getString("ORDER_NO");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced on each load by httpGetTicket, which gives an empty list on failure. The detail
     * button hands it to TicketActivity through TicketData.
     */
    private List<TicketInfo> ticketList = new ArrayList<>();
    TradeBean tradeBean;
    boolean isaward = false;//是否已经派奖
    String wininfo = "";
    String bonus_pre = "";
    String bonus_after = "";
    private boolean pass_isSingle = true;
    String ordertype;
    String orderNo;

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Guards betLv so the match header is attached only on the first showView. Later loads still
     * inflate a header but never add it.
     */
    private boolean haveHeader = false;
    /**
     * Assigned only when the detail response carries a refund object, so a later response without
     * one leaves the earlier value in place.
     */
    RefundBean refundBean;     //退款结果

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //确认派奖
        tvConfirm.setOnClickListener(v -> {
            // There are two payout paths. If req3_istate is anything but "0" (the initial empty
            // string included) and the source is "3001", the req5 payout dialog opens when istate
            // is "0". Otherwise a req3 record in state "0" gets a yes/no dialog that calls
            // httpPostAward. Example: source "3001", req3_istate "" and istate "0" open the
            // dialog; req3_istate "0" with req_type "req3" takes the second path.
            if (!"0".equals(req3_istate) && "3001".equals(tempProjectBean.getRowBean().getSource())) {
                if ("0".equals(istate)) {//未派奖
                    //中奖提示提示
                    initPaiDialog();
                    // initPaiDialog rebuilds the dialog on each click, so it always shows the req5
                    // values of the latest load.
                    paiDialog.show();
                }
            } else if ("req3".equals(req_type)) {
                if ("0".equals(req3_istate)) {//未派奖
                    removeOKButtonOnClickListener();
                    showTDialog("是否确认派奖？");
                    addOKButtonOnClickListener(() -> {
                        httpPostAward();//订单处理中奖派奖
                    });
                }
            }
        });
        //确认取单
        tvCancel.setOnClickListener(v -> {
            // Cancelling needs the order number from the arguments, because that number, not a
            // project id, is what httpCancelAward sends as rid.
            if (StringUtil.isNotEmpty(orderNo)) {
                removeOKButtonOnClickListener();
                showTDialog("是否确认撤单？");
                addOKButtonOnClickListener(() -> {
                    httpCancelAward();//订单处理中奖取单
                    // 取单退款
                });
            }
        });
        //详情
        tvDetail.setOnClickListener(v -> {
            //出票
            if (tempProjectBean != null && tempProjectBean.getRowBean().getIcast() >= 3 && getActivity() != null) {
                TicketData.getInstance().put("TICKET", ticketList);
                TicketData.getInstance().put("IS_SEND_PRIZE", tempProjectBean.getRowBean().getAward() == 2);
                TicketData.getInstance().put("BONUS", tempProjectBean.getRowBean().getTax() + "");
                Intent intent = new Intent(getActivity(), TicketActivity.class);
                intent.putExtra("ticket_gid", tradeBean.getGid());
                intent.putExtra("ticket_hid", tradeBean.getHid());
                getActivity().startActivity(intent);
            } else {
                MyToast.show(getActivity(), "方案还没出票哦~");
            }
        });
        //挑票
        tvTipiao.setOnClickListener(v -> {
            // Once a load reports ticket state "1", isTiPiao is true and clicks do nothing; by
            // then the label reads 已取票.
            if (!isTiPiao) {
                removeOKButtonOnClickListener();
                showTDialog("是否确认取票？");
                addOKButtonOnClickListener(() -> {
                    httpTiPiao();//确认取票
                });
            }
        });
        //撤单
        tvChedan.setOnClickListener(v -> {
            // tempProjectBean stays null until the first successful load, so earlier clicks are
            // ignored.
            if (tempProjectBean == null) return;
            // Kept in step with the visibility test in showTiInfo. If a refund exists, or icast is
            // past 2 with istate below 3, only a refund that has a cprojid opens its details and
            // every other case does nothing. Otherwise the refund form opens with the project id
            // and the total money; for example, icast 1 with no refund opens the form.
            if ((tempProjectBean.getRowBean().getIcast() != 0 && tempProjectBean.getRowBean().getIcast() != 1 && tempProjectBean.getRowBean().getIcast() != 2
                    && tempProjectBean.getRowBean().getIstate() < 3) || refundBean != null) {
                if (refundBean != null && StringUtil.isNotEmpty(refundBean.getCprojid())) {
                    Intent intent = new Intent(mContext, ReturnDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("bean", refundBean);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            } else {//可以撤单
                Intent intent = new Intent(mContext, ProjectRefundActivity.class);
                intent.putExtra("proid", tempProjectBean.getRowBean().getProjid());
                intent.putExtra("money", tempProjectBean.getRowBean().getTmoney());
                startActivity(intent);
            }
        });
        //用户详情
        tvName.setOnClickListener(v -> {
            // The text is the cnickid from the last load. An empty text means nothing has loaded
            // yet, so no screen opens.
            if (StringUtil.isNotEmpty(tvName.getText().toString())) {
                Intent intent = new Intent(mContext, MyUserDetailActivity.class);
                intent.putExtra("cnickid", tvName.getText().toString());
                startActivity(intent);
            }
        });
        //查看
        tvTicketCheck.setOnClickListener(v -> {
            // Opens the ticket check screen for the gid and hid from the arguments. showTiInfo
            // only makes this button visible when icast is 3 or more.
            Intent intent = new Intent(getActivity(), TicketDetailActivity.class);
            intent.putExtra("ticket_gid", tradeBean.getGid());
            intent.putExtra("ticket_hid", tradeBean.getHid());
            getActivity().startActivity(intent);
        });
    }

    /**
     * Created anew by initPaiDialog on every qualifying confirm click. It is dismissed after a
     * parsed payout reply and in onDestroy.
     */
    private Dialog paiDialog;
    //派奖
    String calipay_email = "";
    String capplydate = "";
    String capplyid = "";
    String cconfdate = "";
    String crealname = "";
    String imoney = "";
    String istate = "";
    //派奖
    String req3_calipay_email = "";
    String req3_capplydate = "";
    String req3_capplyid = "";
    String req3_cconfdate = "";
    String req3_crealname = "";
    String req3_imoney = "";
    String req3_istate = "";

    /**
     * Names the last record parsed. It is set to "req5" and then overwritten with "req3" when both
     * are present. Empty means neither key has come back, which hides the payout button.
     */
    String req_type = "";

    /**
     * Needs tempProjectBean, because the user name comes from its row; the amount, real name and
     * payment e-mail come from the req5 fields. The copy link copies calipay_email, and submit
     * calls httpPai3001.
     */
    private void initPaiDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_award_pai, null);
        paiDialog = DialogCreator.createNormalDialog(mContext, view, DialogCreator.Position.CENTER);
        TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        TextView tv_realname = (TextView) view.findViewById(R.id.tv_realname);
        TextView tv_alipay = (TextView) view.findViewById(R.id.tv_alipay);
        TextView tv_alipay_copy = (TextView) view.findViewById(R.id.tv_alipay_copy);
        TextView tv_pai_commit = (TextView) view.findViewById(R.id.tv_pai_commit);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_username.setText(tempProjectBean.getRowBean().getCnickid());
        tv_money.setText(imoney + "元");
        tv_realname.setText(crealname);
        tv_alipay.setText(calipay_email);
        tv_alipay_copy.setOnClickListener(v -> PublicMethod.setCopy(mContext, calipay_email));
        tv_pai_commit.setOnClickListener(v -> httpPai3001());
        iv_close.setOnClickListener(v -> paiDialog.dismiss());
    }

    //http派奖
    private void httpPai3001() {
        Observable<Response<String>> observable = OkGo.<String>post(ProtocolConfig.getPai3001Url(capplyid))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so the dispose() call in onDestroy can stop this request and
                        // its callback.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject respJsonObj = new JSONObject(response.body());
                            String code = respJsonObj.optJSONObject("Resp").optString("code");
                            String desc = respJsonObj.optJSONObject("Resp").optString("desc");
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Written by the load thread and read by showTiInfo and by the pickup click.
     */
    boolean isTiPiao = false;

    /**
     * Posts gid and hid to confirm pickup. The reply code is not checked: any parsed reply
     * triggers a reload and shows desc, so the button state always comes from the ticket istate of
     * the refreshed data.
     */
    final void httpTiPiao() {
        Observable<Response<String>> observable = OkGo.<String>post(ProtocolConfig.getTiPiaoComfirmUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", gid)
                .params("hid", hid)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject respJsonObj = new JSONObject(response.body());
                            String code = respJsonObj.optJSONObject("Resp").optString("code");
                            String desc = respJsonObj.optJSONObject("Resp").optString("desc");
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
     * Assigned on the load thread just before MSG_SUC is sent. The click handlers, showTiInfo and
     * the live poll all read it, and it is null until the first successful load.
     */
    private ProjectDetailBean tempProjectBean;

    @Override
    protected void loadData() {
        if (tradeBean != null) {
            httpGetData();
        }
    }

    /**
     * @Action: 获取赛程数据
     */
    private void httpGetData() {
        // Queues the shared runnable on ThreadManager. Without a runnable nothing runs and no
        // message is posted, so the view stays empty.
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().execute(loadDataRunnable);
        }
    }

    /**
     * Builds the parameters and the failure text on the calling thread, so getString runs while
     * the fragment is attached rather than inside the worker. The same paramsMap (gid, hid,
     * source) is reused later for the ticket request.
     */
    private void initRunnable() {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("gid", tradeBean.getGid());
        paramsMap.put("hid", tradeBean.getHid());
        paramsMap.put("source", SystemConfig.SOURCE + "");
        final String failMsg = getString(R.string.project_fail_to_parse_data);
        // Runs the whole chain synchronously: detail, schedule, optional live data, tickets, then
        // a single MSG_SUC. A detail response that is not HTTP-successful sends no message at all.
        // A failed result code sends MSG_ERROR with the server desc, and any exception sends
        // MSG_ERROR with failMsg.
        loadDataRunnable = () -> {
            // Obtained before the try so the catch can still post the error with the same message.
            Message msg = handler.obtainMessage();
            try {
                Response<String> response = OkGo.<String>post(ProtocolConfig.getDzProDetailUlr())
                        .headers("Cookie", appSp.getAppToken())
                        .params(paramsMap)
                        .tag(DzZcDetailFragment.this)
                        .converter(new StringConvert())
                        .adapt()
                        .execute();
                if (response.isSuccessful()) {
                    String body = response.body();
                    ResponseResult result = new ResponseResult(body);
                    if (result.isReqCodeSuccess()) {
                        ProjectDetailBean temp = new ProjectDetailBean();
                        final JSONObject resultObj = result.getJsonObj();
                        ProjectRowBean rowBean = ProjectRowBean.getEntity(resultObj.getJSONObject("row"));
                        //挑票的数据
                        if (resultObj.has("ticket")) {
                            String istate = resultObj.optJSONObject("ticket").optString("istate");//	String	挑票状态	0-未挑票1-已挑票
                            if ("1".equals(istate)) {
                                isTiPiao = true;
                            } else {
                                isTiPiao = false;
                            }
                        } else {
                            isTiPiao = false;
                        }
                        //派奖
                        if (resultObj.has("req5")) {
                            // The fields are overwritten only when this key is present; otherwise
                            // the values of the previous load remain.
                            JSONObject req5Obj = resultObj.optJSONObject("req5");
                            calipay_email = req5Obj.optString("calipay_email");
                            capplydate = req5Obj.optString("capplydate");
                            capplyid = req5Obj.optString("capplyid");
                            cconfdate = req5Obj.optString("cconfdate");
                            crealname = req5Obj.optString("crealname");
                            imoney = req5Obj.optString("imoney");
                            istate = req5Obj.optString("istate");
                            req_type = "req5";
                        }
                        // Parsed after req5, so req_type ends as "req3" when both records exist.
                        if (resultObj.has("req3")) {
                            JSONObject req5Obj = resultObj.optJSONObject("req3");
                            req3_calipay_email = req5Obj.optString("calipay_email");
                            req3_capplydate = req5Obj.optString("capplydate");
                            req3_capplyid = req5Obj.optString("capplyid");
                            req3_cconfdate = req5Obj.optString("cconfdate");
                            req3_crealname = req5Obj.optString("crealname");
                            req3_imoney = req5Obj.optString("imoney");
                            req3_istate = req5Obj.optString("istate");
                            req_type = "req3";
                        }
                        //撤单
                        if (resultObj.has("refund")) {
                            refundBean = RefundBean.getEntity(resultObj.optJSONObject("refund"));
                        }
                        temp.setRowBean(rowBean);
                        // award 2 is the settled case throughout this code: it skips live data,
                        // and setHeadView switches to the won, not-won or cancelled texts.
                        isaward = rowBean.getAward() == 2;
                        // initRowData sets the upload URL or the bet list, then httpGetMatchData
                        // adds the period's matches; both return the same bean they were given.
                        temp = initRowData(rowBean, temp);
                        temp = httpGetMatchData(rowBean, temp);
                        // Live data and the poll run only while award is not 2, and each load that
                        // gets this far subscribes one more poll.
                        if (rowBean.getAward() != 2) {
                            // 未派奖的让直播
                            List<ZcMatchBean> zcMatchList = temp.getZcMatchList();
                            List<ProjectZcBetBean> zcBetList = temp.getZcBetList();
                            String matchIds = ProjectUtil.getZcMatchIds(rowBean.getGameid(), zcMatchList, zcBetList);
                            // An empty id string means no live request is made, and the bean's
                            // live list is left unset.
                            if (StringUtil.isNotEmpty(matchIds)) {
                                temp = httpGetLiveData(temp, matchIds);
                            }
                            // 获取直播的更改
                            httpLiveChange();
                        }
                        // These are kept from the row; the after-tax amount is stored as text by
                        // appending to an empty string.
                        wininfo = rowBean.getWininfo();
                        bonus_pre = rowBean.getBonus();
                        bonus_after = rowBean.getTax() + "";
                        if (temp != null && temp.getRowBean() != null)
                            if ("1".equals(temp.getRowBean().getIfile()) || "40".equals(temp.getRowBean().getSource()))
                                pass_isSingle = true; //是否单串过关（单方案或过滤）
                            else
                                pass_isSingle = false;
                        //请求出票信息
                        ticketList = httpGetTicket(paramsMap);
                        // Assigned before sending so that showTiInfo on the main thread reads the
                        // same bean the message carries.
                        tempProjectBean = temp;
                        msg.obj = temp;
                        msg.what = ProjectHandler.MSG_SUC;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = ProjectHandler.MSG_ERROR;
                        msg.obj = result.getDesc();
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = ProjectHandler.MSG_ERROR;
                msg.obj = failMsg;
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * @Title: initRowData
     * @Description: 分析请求数据，组装参数
     */
    private ProjectDetailBean initRowData(ProjectRowBean rowBean, ProjectDetailBean temp)
            throws Exception {
        if (rowBean != null) {
            String ccodes = rowBean.getCcodes();
            // 0表示普通上传方案，直接解析
            if ("1".equals(rowBean.getIfile())) {
                //如果是单方案  跳转单方案详情
                temp.setSingleUploadUrl(ProtocolConfig.getSingleUploadProjectPath(rowBean.getGameid(), rowBean.getPeriodid(), ccodes));
            } else {
                // 赛程内容
                List<ProjectZcBetBean> zcBetList = ProjectUtil.getLzcBetList(rowBean.getGameid(), ccodes);
                temp.setZcBetList(zcBetList);
            }
            // 40 过滤方案
            if ("40".equals(rowBean.getSource()) && !ccodes.contains(".txt")) {
                temp.setSingleUploadUrl(ProtocolConfig.getGuoLvProjectPaht(rowBean.getGameid(), rowBean.getProjid()));
            }
        }
        return temp;
    }

    /**
     * @Title: httpGetMatchData
     * @Description: 获取赛程内容，组装参数
     */
    private ProjectDetailBean httpGetMatchData(ProjectRowBean rowBean, ProjectDetailBean temp)
            throws Exception {
        if (temp == null) {
            return null;
        }
        //第2接口---赛程内容
        Response<String> response4MatchData = OkGo.<String>get(ProtocolConfig.getZcPeriodPath(rowBean.getGameid(), rowBean.getPeriodid()))
                .headers("Cookie", appSp.getAppToken())
                .tag(this)
                .converter(new StringConvert())
                .adapt()
                .execute();
        if (response4MatchData.isSuccessful()) {
            String body = response4MatchData.body();
            ResponseResult respResult = new ResponseResult(body);
            JSONObject resultObj = respResult.getJsonObj();
            if (resultObj.has("rows")) {
                final JSONObject rowsObj = resultObj.optJSONObject("rows");
                if (rowsObj != null) {
                    List<ZcMatchBean> zcMatchList = ZcMatchBean.getList(rowsObj.get("row"));
                    temp.setZcMatchList(zcMatchList);
                }
            }
        }
        return temp;
    }

    /**
     * @Title: httpGetLiveData
     * @Description: 获取直播数据，组装参数
     */
    private ProjectDetailBean httpGetLiveData(ProjectDetailBean temp, String matchIds) {
        try {
            List<ProjectLiveZqBean> liveZqMatchList = new ArrayList<>();
            ProjectRowBean rowBean = temp.getRowBean();
            String gameid = rowBean.getGameid();
            String periodid = rowBean.getPeriodid();
            if (StringUtil.isNotEmpty(periodid) && periodid.length() > 2) {
                periodid = periodid.substring(2);
            } else {
                periodid = "";
            }
            // getLiveType turns the gameid into the feed type that goes into the live URL.
            Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectZqLive(getLiveType(gameid), periodid, matchIds))
                    .headers("Cookie", appSp.getAppToken())
                    .tag(this)
                    .converter(new StringConvert())
                    .adapt()
                    .execute();
            if (response.isSuccessful()) {
                String body = response.body();
                ResponseResult respResult = new ResponseResult(body);
                if (respResult.isReqCodeSuccess()) {
                    JSONObject resultObj = respResult.getJsonObj();
                    List<ProjectLiveZqBean> zqList = ProjectLiveZqBean.getList(resultObj.get("row"));
                    if (zqList != null && zqList.size() > 0) {
                        liveZqMatchList.addAll(zqList);
                    }
                }
            }
            temp.setZqLiveMatchList(liveZqMatchList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Uses the same gid, hid and source parameters as the detail request. It returns an empty list
     * on HTTP failure, on a bad result code or on an exception, so none of these paths yields
     * null.
     */
    private List<TicketInfo> httpGetTicket(Map<String, String> paramsMap) {
        List<TicketInfo> tickets = new ArrayList<>();
        try {
            Response<String> response = OkGo.<String>post(ProtocolConfig.getProjectOptimzePath())
                    .headers("Cookie", appSp.getAppToken())
                    .params(paramsMap)
                    .tag(this)
                    .converter(new StringConvert())
                    .adapt()
                    .execute();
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
     * Observable.interval fires first after 5 seconds and then every 30 seconds, on RxJava's
     * computation scheduler. Each tick subscribes a new GET whose reply is handled on the main
     * thread. A code "0" reply that contains rows.row replaces the live list on tempProjectBean;
     * errors are dropped.
     */
    private void httpLiveChange() {

        Observable<Long> observable = Observable.interval(5, 30, TimeUnit.SECONDS)
                .doOnNext(aLong -> {
                    Observable<Response<String>> observable1 = OkGo.<String>get(ProtocolConfig.zqLiveChange())
                            .headers("Cookie", appSp.getAppToken())
                            .converter(new StringConvert())
                            .adapt(new ObservableResponse<String>());
                    observable1.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Response<String>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(Response<String> response) {
                                    try {
                                        JSONObject respJsonObj = new JSONObject(response.body());
                                        String code = respJsonObj.optJSONObject("Resp").optString("code");
                                        if ("0".equals(code)) {
                                            if (respJsonObj.has("rows")) {
                                                JSONObject rowsJsonObj = respJsonObj.getJSONObject("rows");
                                                if (rowsJsonObj != null) {
                                                    if (rowsJsonObj.has("row")) {
                                                        Object rowObj = rowsJsonObj.get("row");
                                                        List<ProjectLiveZqBean> zqList = ProjectLiveZqBean.getList(rowObj);
                                                        List<ProjectLiveZqBean> liveZqMatchList = new ArrayList<>();
                                                        liveZqMatchList.addAll(zqList);
                                                        if (tempProjectBean != null) {
                                                            tempProjectBean.setZqLiveMatchList(liveZqMatchList);
                                                            // The message carries tempProjectBean, so the
                                                            // handler's MSG_SUC branch calls showView and the
                                                            // new live list is displayed.
                                                            handler.obtainMessage(ProjectHandler.MSG_SUC, tempProjectBean).sendToTarget();
                                                        }
                                                    }
                                                }
                                            }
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
                });

        // The outer observer does nothing per tick. Subscribing is what starts the timer, and the
        // disposable it registers is what stops it.
        observable.subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Long s) {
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
     * showTiInfo runs first and reads the tempProjectBean field, not the argument, so the field
     * must already be set; the runnable sets it before posting. The header and the match list use
     * the bean that was passed in.
     */
    public void showView(ProjectDetailBean temp) {
        showTiInfo();//挑票相关信息
        if (temp != null) {
            setHeadView(temp);
            showBetMatchView(temp);
        }
    }

    private void showTiInfo() {
        //挑票
        if (tempProjectBean.getRowBean().getIcast() >= 3) {
            tvTipiao.setVisibility(View.VISIBLE);
        } else {
            tvTipiao.setVisibility(View.GONE);
        }
        if (isTiPiao) {
            tvTipiao.setText("已取票");
            tvTipiao.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
            tvTipiao.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_liteblue_10to20));
        } else {
            tvTipiao.setText("确认取票");
            tvTipiao.setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            tvTipiao.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_blue_10to20));
        }
        //派奖
        if (StringUtil.isNotEmpty(tempProjectBean.getRowBean().getBonus()) && Double.parseDouble(tempProjectBean.getRowBean().getBonus()) > 0) {
            if (StringUtil.isNotEmpty(req_type)) {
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
        // The refund button appears only for source "3001" and uses the same test as its click.
        // Example: icast 1 gives 撤单退款; icast 3 with istate 0 and no refund hides it; a refund with
        // a cprojid gives 退款详情.
        if ("3001".equals(tempProjectBean.getRowBean().getSource())) {
            if ((tempProjectBean.getRowBean().getIcast() != 0 && tempProjectBean.getRowBean().getIcast() != 1 && tempProjectBean.getRowBean().getIcast() != 2
                    && tempProjectBean.getRowBean().getIstate() < 3) || refundBean != null) {
                //撤单
                if (refundBean != null && StringUtil.isNotEmpty(refundBean.getCprojid())) {
                    tvChedan.setText("退款详情");//退款记录
                    tvChedan.setVisibility(View.VISIBLE);
                } else {
                    tvChedan.setVisibility(View.GONE);
                }
            } else {//可以撤单
                tvChedan.setText("撤单退款");
                tvChedan.setVisibility(View.VISIBLE);
            }
        } else {
            tvChedan.setVisibility(View.GONE);
        }
        if (tempProjectBean.getRowBean().getIcast() >= 3) {
            tvTicketCheck.setVisibility(View.VISIBLE);
        } else {
            tvTicketCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Every field is set in order inside one try, so an exception leaves all later fields as they
     * were. Two causes are a non-numeric bonus on a settled row and an endtime shorter than 16
     * characters.
     */
    private void setHeadView(ProjectDetailBean temp) {
        try {
            tvGtype.setText(CmCommonMethod.getTypeNameCh(gid));//竞彩足球。。。
            tvMoney.setText("¥ " + temp.getRowBean().getTmoney());//金额
            // Settled rows (award 2) read as cancelled when istate is 3 or more, and otherwise as
            // won with the bonus or as not won. Unsettled rows check ireturn 1 first, then icast
            // 3, then fall back to the default text.
            if (temp.getRowBean().getAward() == 2) {
                if (Double.parseDouble(temp.getRowBean().getBonus()) > 0) {// 中奖
                    if (temp.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_red));
                        tvState.setText("已中奖 " + temp.getRowBean().getBonus() + "元");
                    }
                } else {
                    if (temp.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setText("未中奖");
                    }
                }
            } else {//没有开奖完毕
                if (temp.getRowBean().getIreturn() == 1) {//派奖中
                    tvState.setText("派奖中");
                } else if (temp.getRowBean().getIcast() == 3) {
                    tvState.setText("已出票");
                } else {
                    tvState.setText("未开奖");
                }
            }
            // Expects endtime laid out as year-month-day then time: characters 11 to 16 give hours
            // and minutes, and characters 5 to 10 give month and day.
            tvTimeH.setText(temp.getRowBean().getEndtime().substring(11, 16));//11:23
            tvTimeD.setText(temp.getRowBean().getEndtime().substring(5, 10) + "截止");//20-12截止
            tvTimeHid.setText(hid);//hid
            tvName.setText(temp.getRowBean().getCnickid());
            tvPid.setText(temp.getRowBean().getPeriodid());//期号
            // Each note costs 2 per multiple: tmoney 24 and mulity 3 give 24 / 6 = 4 notes.
            // Integer division drops any remainder, and a mulity of 0 or less keeps notes at 0, so
            // the count is left out.
            int mulity = FormatUtil.str2int(temp.getRowBean().getMulity());
            int notes = 0;
            if (mulity > 0) {
                int money = FormatUtil.str2int(temp.getRowBean().getTmoney());
                notes = money / (2 * mulity);
            }
            //投注 2串1
            tvGgtype.setText(FormatUtil.getNotNullStr(temp.getPassType(), "").replace("*", "串").replace("1串1", "单关") + "  " + (notes > 0 ? (notes + "注") : "") + FormatUtil.getNotNullStr(temp.getRowBean().getMulity(), "--") + "倍");
            tvMul.setText(temp.getRowBean().getMulity());//倍数
            if (StringUtil.isNotEmpty(temp.getRowBean().getAdddate())) {
                tvTimeTouzhu.setText(temp.getRowBean().getAdddate());
            }
            if (StringUtil.isNotEmpty(temp.getRowBean().getCastdate())) {
                tvTimeChu.setText(temp.getRowBean().getCastdate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * singleUploadTv shows for file uploads (ifile "1") and for filtered plans (source "40"), and
     * opens singleUploadUrl in WebActivity. Both branches choose an adapter by gameid: 82 and 80
     * pass the match and bet lists directly, while 83 first merges them with getBqcMatchList and
     * 81 with getRx9MatchList. Each adapter gets the current time.
     */
    private void showBetMatchView(ProjectDetailBean temp) {
        boolean isSingle = "1".equals(temp.getRowBean().getIfile());
        boolean isGuolv = "40".equals(temp.getRowBean().getSource());
        ViewUtil.setViewVisible(isSingle || isGuolv, singleUploadTv);
        // The listener is replaced on every call, so it always opens the URL of the most recent
        // bean.
        singleUploadTv.setOnClickListener(v -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "方案详情");
            mBundle.putString("url", temp.getSingleUploadUrl());
            startAct(WebActivity.class, mBundle);
        });
        if (!isSingle) {
            // Inflated on every call, but haveHeader lets it be attached only once.
            View view = LayoutInflater.from(mContext).inflate(R.layout.header_project_match,
                    null);
            if (!haveHeader) {
                haveHeader = true;
                betLv.addHeaderView(view);
            }
            String gameid = temp.getRowBean().getGameid();
            switch (gameid) {
                case "82":
                    adapter = new ProjectMatchZcJqsAdapter(mContext, temp.getZcMatchList(), temp.getZcBetList(), temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime());
                    break;
                case "83":
                    List<ZcBqcProjectBean> bqcList = ProjectUtil.getBqcMatchList(temp.getZcMatchList(), temp.getZcBetList());
                    adapter = new ProjectMatchZcBqcAdapter(mContext, bqcList, temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime());
                    break;
                case "81":
                    List<ZcMatchBean> rx9List = ProjectUtil.getRx9MatchList(temp.getZcMatchList(), temp.getZcBetList());
                    adapter = new ProjectMatchZcRx9Adapter(mContext, rx9List, temp.getZcBetList(), temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime());
                    break;
                case "80":
                    adapter = new ProjectMatchZcSfcAdapter(mContext, temp.getZcMatchList(), temp.getZcBetList(), temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime());
                    break;
                default:
                    break;
            }
            // For an unknown gameid, no new adapter is built and the one stored from an earlier
            // load is set again.
            if (adapter != null) betLv.setAdapter(adapter);
        } else {

            View view = LayoutInflater.from(mContext).inflate(R.layout.header_project_match,
                    null);
            if (!haveHeader) {
                haveHeader = true;
                betLv.addHeaderView(view);
            }
            String gameid = temp.getRowBean().getGameid();
            // Here an unknown gameid sets no adapter at all, and the list keeps whatever it showed
            // before.
            switch (gameid) {
                case "82":
                    betLv.setAdapter(new ProjectMatchZcJqsAdapter(mContext, temp.getZcMatchList(), temp.getZcBetList(), temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime()));
                    break;
                case "83":
                    List<ZcBqcProjectBean> bqcList = ProjectUtil.getBqcMatchList(temp.getZcMatchList(), temp.getZcBetList());
                    betLv.setAdapter(new ProjectMatchZcBqcAdapter(mContext, bqcList, temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime()));
                    break;
                case "81":
                    List<ZcMatchBean> rx9List = ProjectUtil.getRx9MatchList(temp.getZcMatchList(), temp.getZcBetList());
                    betLv.setAdapter(new ProjectMatchZcRx9Adapter(mContext, rx9List, temp.getZcBetList(), temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime()));
                    break;
                case "80":
                    betLv.setAdapter(new ProjectMatchZcSfcAdapter(mContext, temp.getZcMatchList(), temp.getZcBetList(), temp.getZqLiveMatchList(), DateUtil.getCurrentDateTime()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static, and it holds the fragment only weakly, so queued messages do not keep a destroyed
     * fragment alive; a cleared reference drops the message. MSG_SUC calls showView with a
     * ProjectDetailBean. MSG_ERROR shows its text in a dialog only while the host activity is not
     * finishing. MSG_BONUS has no case and passes through the switch unhandled.
     */
    public static class ProjectHandler extends Handler {
        static final int MSG_SUC = 0;
        static final int MSG_ERROR = 1;
        static final int MSG_BONUS = 2;
        private WeakReference<DzZcDetailFragment> mActivity;

        ProjectHandler(DzZcDetailFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) {
                return;
            }
            super.handleMessage(msg);
            String errorMsg = "";
            final DzZcDetailFragment theActivity = mActivity.get();
            try {
                switch (msg.what) {
                    case MSG_SUC:
                        Object item = msg.obj;
                        if (item != null && item instanceof ProjectDetailBean) {
                            theActivity.showView((ProjectDetailBean) item);
                        }
                        break;
                    case MSG_ERROR:
                        // msg.obj is either failMsg or result.getDesc(). A null obj throws here,
                        // and the outer catch swallows it, so no dialog appears.
                        errorMsg = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        if (theActivity.getActivity() != null
                                && !theActivity.getActivity().isFinishing()) {
                            theActivity.showXDialog(errorMsg);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * cancelTag stops the synchronous requests tagged with this fragment, which are the ones the
     * load thread blocks on. Removing queued messages keeps late results from reaching a destroyed
     * view. The RxJava requests carry no tag, so they end through dispose().
     */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (loadDataRunnable != null) {
            ThreadManager.getInstance().cancel(loadDataRunnable);
        }

        if (paiDialog != null) {
            paiDialog.dismiss();
        }
        dispose();
        super.onDestroy();
    }

    //后台接口
    final void httpPostAward() {
        String handleUrl = ProtocolConfig.getFinanceHandleUrl();
        Map<String, String> params = new HashMap<>();
        // Approval uses the req3 apply id, as the other detail fragments do.
        params.put("cType", "1");
        params.put("rid", req3_capplyid);
        params.put("tid", "3");
        params.put("message", "");
        Observable<Response<String>> observable = OkGo.<String>get(handleUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject respJsonObj = new JSONObject(response.body());
                            String code = respJsonObj.optJSONObject("Resp").optString("code");
                            if ("0".equals(code)) {
                                MyToast.show(getActivity(), "操作成功");
                                EventBus.getDefault().post(new MessageEvent(125));
                                getActivity().finish();
                            } else {
                                String desc = respJsonObj.optJSONObject("Resp").optString("desc");
                                MyToast.show(getActivity(), desc);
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

    //后台接口
    final void httpCancelAward() {
        String handleUrl = ProtocolConfig.getFinanceHandleUrl();
        Map<String, String> params = new HashMap<>();
        params.put("cType", "2");
        params.put("rid", orderNo);
        params.put("tid", "3");
        params.put("message", "");
        Observable<Response<String>> observable = OkGo.<String>get(handleUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject respJsonObj = new JSONObject(response.body());
                            String code = respJsonObj.optJSONObject("Resp").optString("code");
                            if ("0".equals(code)) {
                                MyToast.show(getActivity(), "操作成功");
                                EventBus.getDefault().post(new MessageEvent(125));
                                getActivity().finish();
                            } else {
                                String desc = respJsonObj.optJSONObject("Resp").optString("desc");
                                MyToast.show(getActivity(), desc);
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
     * Gives "6" for gameid 83 and "7" for 82; every other value, null included, gives "3".
     */
    private String getLiveType(String gameid) {
        String type = "3";
        if ("83".equals(gameid)) {
            type = "6";
        } else if ("82".equals(gameid)) {
            type = "7";
        }
        return type;
    }

    /**
     * Code 130 triggers a full reload on the main thread. Every other code is ignored, including
     * the 125 that this fragment posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case 130:
                loadData();
                break;
            default:
                break;
        }
    }

}
