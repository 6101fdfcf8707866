/*
 * Shows the detail of one lottery bet order and lets the user act on it. initParams reads the
 * trade from the arguments and builds a reusable runnable. loadData runs that runnable on a
 * ThreadManager worker: it sends a synchronous OkGo request, parses the row and the optional
 * award, ticket, req5, req3 and refund blocks into fields, and passes the result to ProjectHandler
 * on the handler's thread, where showView draws the header, drawn numbers and bet lines and
 * decides which action buttons appear. The buttons start asynchronous RxJava requests (ticket
 * pickup, two forms of payout confirmation, cancellation) that either reload the detail or post
 * EventBus events and close the host activity, and an incoming event with code 130 also reloads.
 * onDestroy cancels the tagged request, queued messages, the runnable and the subscriptions.
 */
package com.prirara.indexdz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.project.util.BettingInfoUtils;
import com.prirara.adapter.project.SzcBetCodeAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.TradeBean;
import com.prirara.bean.project.BallBetBean;
import com.prirara.bean.project.ProjectDetailBean;
import com.prirara.bean.project.ProjectRowBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.dialog.DialogCreator;
import com.prirara.ui.widget.ListViewForScrollView;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.PublicMethod;
import com.prirara.util.ThreadManager;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DzSzcDetailFragment extends BaseFragment {
    @BindView(R.id.tv_time_h)
    TextView tvTimeH;
    @BindView(R.id.tv_time_d)
    TextView tvTimeD;
    @BindView(R.id.tv_time_hid)
    TextView tvTimeHid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_gtype)
    TextView tvGtype;
    @BindView(R.id.tv_pid)
    TextView tvPid;
    @BindView(R.id.tv_ggtype)
    TextView tvGgtype;
    @BindView(R.id.tv_mul)
    TextView tvMul;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.szc_bet_lv_match)
    ListViewForScrollView szcBetLvMatch;
    @BindView(R.id.tv_tipiao)
    TextView tvTipiao;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_chedan)
    TextView tvChedan;
    @BindView(R.id.tv_time_touzhu)
    TextView tvTimeTouzhu;
    @BindView(R.id.tv_time_chu)
    TextView tvTimeChu;
    @BindView(R.id.szc_bet_content)
    LinearLayout szcBetContent;
    @BindView(R.id.open_prize_ll)
    LinearLayout openPrizeLl;
    @BindView(R.id.szc_open_prize_content)
    LinearLayout szcOpenPrizeContent;
    @BindView(R.id.tv_ticket_check)
    TextView tvTicketCheck;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_bt)
    View viewBt;
    /**
     * Trade passed in through getInstance; its gid and hid identify the order for the detail
     * request, ticket pickup and the ticket-detail screen.
     */
    TradeBean tradeBean;
    /**
     * Bet lines built by showProjectView, replaced with a fresh list on every load.
     */
    private List<BallBetBean> clist;
    //投注项目
    String gid = "";
    /**
     * Copied from tradeBean in initParams together with gid; both stay empty when the fragment has
     * no arguments.
     */
    String hid = "";
    /**
     * Created in initParams with the default constructor, so results are handled on the looper of
     * the thread that ran initParams.
     */
    private ProjectHandler handler;
    /**
     * Built once by initRunnable and rerun by every loadData call; it stays null when the
     * arguments were missing, which turns loadData into a no-op.
     */
    private Runnable loadDataRunnable;
    /**
     * Last successfully parsed detail; showTiInfo and the confirm and refund click handlers read
     * it, and it is null until the first load succeeds.
     */
    private ProjectDetailBean tempProjectBean;
    /**
     * Draw result taken from the award block's cawardcode; it keeps its previous value when a
     * later response has no award block.
     */
    String descStr = "";

    /**
     * True only when the response has a ticket block whose istate is "1"; reassigned on every
     * successful parse.
     */
    boolean isTiPiao = false;
    /**
     * Payout dialog, rebuilt each time the confirm button opens it and dismissed by httpPai3001 or
     * onDestroy.
     */
    private Dialog paiDialog;
    // req_5
    String calipay_email = "";//支付宝账号
    /**
     * The req5 fields are filled only when a response has a req5 block and keep earlier values
     * otherwise; capplyid is the id placed in the httpPai3001 URL.
     */
    String capplydate = "";// 代付申请时间
    String capplyid = "";//申请ID
    String cconfdate = "";//代付确认时间
    String crealname = "";//支付宝姓名
    String imoney = "";//代付金额
    String istate = "";//代付状态  0：待处理1：已处理2：取消
    //req_3
    String req3_calipay_email = "";//支付宝账号
    /**
     * The req3 fields mirror the req5 ones; req3_capplyid is the rid sent by httpPostAward, and
     * req3_istate together with istate decides the confirm button's label.
     */
    String req3_capplydate = "";//代付申请时间
    String req3_capplyid = "";//申请ID
    String req3_cconfdate = "";//代付确认时间
    String req3_crealname = "";//支付宝姓名
    String req3_imoney = "";//代付金额
    String req3_istate = "";//代付状态  0：待处理1：已处理2：取消

    /**
     * Set to "req5" or "req3" by the runnable; req3 is parsed second, so when both blocks are
     * present it ends as "req3". Empty means neither block has been seen, which hides the confirm
     * button.
     */
    String req_type = "";//req3 req5

    //撤单使用的订单号
    String orderNo;
    String ordertype;
    //退款信息
    RefundBean refundBean;

    /**
     * Packs the trade, order type and order number under the keys initParams reads back; a key
     * changed here must change there too.
     */
    public static Fragment getInstance(TradeBean bean, String ordertype, String orderNo) {
        Fragment fragment = new DzSzcDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trade", bean);
        bundle.putString("ordertype", ordertype);
        bundle.putString("ORDER_NO", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any exception here, such as a missing trade, is swallowed and leaves loadDataRunnable null,
     * so nothing ever loads.
     */
    @Override
    protected void initParams() {
        // The handler is created before the arguments are checked, so it exists even when no
        // runnable is built.
        handler = new ProjectHandler(this);
        try {
            if (getArguments() != null) {
                tradeBean = (TradeBean) getArguments().getSerializable("key_trade");
                gid = tradeBean.getGid();
                hid = tradeBean.getHid();
                ordertype = getArguments().getString("ordertype");
                orderNo = getArguments().getString("ORDER_NO");
                initRunnable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Two routes: when the source is "3001", req5 istate is "0" and req3 istate is not "0",
        // the payout dialog opens; otherwise, when req3 was the last block parsed and its istate
        // is "0", a confirmation dialog leads to httpPostAward. Any other state makes the tap do
        // nothing.
        tvConfirm.setOnClickListener(view -> {
            //确认派奖
            if (!"0".equals(req3_istate) && "3001".equals(tempProjectBean.getRowBean().getSource()) && "0".equals(istate)) {
                // Rebuilt on each tap so the dialog shows the req5 values of the latest load.
                initPaiDialog();
                paiDialog.show();
            } else if ("req3".equals(req_type) && "0".equals(req3_istate)) {
                // Every confirmation in this method follows the same remove, show, add order; keep
                // it when adding another action.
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

        tvCancel.setOnClickListener(view -> {
            //        	取消派奖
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

        tvTipiao.setOnClickListener(view -> {
            // Once the ticket is marked as picked up the button ignores taps, although showTiInfo
            // still shows it.
            if (!isTiPiao) {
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

        //删单退款 退款信息
        tvChedan.setOnClickListener(view -> {
            //去查单退款
            if ((tempProjectBean.getRowBean().getIcast() == 0 || tempProjectBean.getRowBean().getIcast() == 1 || tempProjectBean.getRowBean().getIcast() == 2 || tempProjectBean.getRowBean().getIstate() >= 3) && refundBean == null) {
                // This condition matches the one in showTiInfo that labels the button: a refund
                // request opens when icast is 0, 1 or 2 or istate is at least 3 and no refund
                // record was parsed, and a record with a non-empty cprojid opens its details
                // instead. Both places must change together.
                Intent intent = new Intent(mContext, ProjectRefundActivity.class);
                intent.putExtra("proid", tempProjectBean.getRowBean().getProjid());
                intent.putExtra("money", tempProjectBean.getRowBean().getTmoney());
                startActivity(intent);
            } else if (refundBean != null && StringUtil.isNotEmpty(refundBean.getCprojid())) {
                Intent intent = new Intent(mContext, ReturnDetailActivity.class);
                Bundle bundle = new Bundle();
                // The refund record travels whole as a Serializable extra under the key "bean".
                bundle.putSerializable("bean", refundBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //跳转个人详情界面
        tvName.setOnClickListener(view -> {
            // The nickname shown in the header is reused as the lookup key for the user screen;
            // before the first load the text is empty and the tap is ignored.
            if (StringUtil.isNotEmpty(tvName.getText().toString())) {
                Intent intent = new Intent(mContext, MyUserDetailActivity.class);
                intent.putExtra("cnickid", tvName.getText().toString());
                startActivity(intent);
            }
        });

        tvTicketCheck.setOnClickListener(view -> {
            //跳转出票详情界面
            Intent intent = new Intent(getActivity(), TicketDetailActivity.class);
            // Uses the trade's own ids rather than the loaded detail, so this does not depend on a
            // finished load.
            intent.putExtra("ticket_gid", tradeBean.getGid());
            intent.putExtra("ticket_hid", tradeBean.getHid());
            getActivity().startActivity(intent);
        });
    }

    /**
     * Builds the payout dialog from the req5 values of the last load: nickname, amount with a yuan
     * suffix, real name and payment account, plus a copy action for the account. Submitting calls
     * httpPai3001; closing only dismisses.
     */
    private void initPaiDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_award_pai, null);
        paiDialog = DialogCreator.createNormalDialog(mContext, v, DialogCreator.Position.CENTER);
        TextView tv_username = v.findViewById(R.id.tv_username);
        TextView tv_money = v.findViewById(R.id.tv_money);
        TextView tv_realname = v.findViewById(R.id.tv_realname);
        TextView tv_alipay = v.findViewById(R.id.tv_alipay);
        TextView tv_alipay_copy = v.findViewById(R.id.tv_alipay_copy);
        TextView tv_pai_commit = v.findViewById(R.id.tv_pai_commit);
        ImageView iv_close = v.findViewById(R.id.iv_close);
        tv_username.setText(tempProjectBean.getRowBean().getCnickid());
        tv_money.setText(imoney + "元");
        tv_realname.setText(crealname);
        tv_alipay.setText(calipay_email);
        tv_alipay_copy.setOnClickListener(v12 -> {
            //复制
            PublicMethod.setCopy(mContext, calipay_email);
        });
        tv_pai_commit.setOnClickListener(v1 -> {
            //已经派奖
            httpPai3001();
        });
        iv_close.setOnClickListener(v13 -> {
            //关闭
            paiDialog.dismiss();
        });
    }

    //派奖请求
    private void httpPai3001() {
        // The req5 application id goes into the URL, and the app token is sent as a cookie as in
        // every request here.
        String url = ProtocolConfig.getPai3001Url(capplyid);
        OkGo.<String>post(url)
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
                        // On code "0" the detail is reloaded; for any reply that parses, the
                        // server's desc is toasted and the dialog dismissed. A body without a Resp
                        // object throws inside the try, so the dialog stays open.
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optJSONObject("Resp").optString("code");
                            String desc = object.optJSONObject("Resp").optString("desc");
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
                    public void onError(Throwable t) {
                        // Network failures are only logged; the dialog stays open and no toast is
                        // shown.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //取票
    final void httpTiPiao() {
        // Posts the order's gid and hid to the ticket-confirm endpoint.
        String url = ProtocolConfig.getTiPiaoComfirmUrl();
        OkGo.<String>post(url)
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
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optJSONObject("Resp").optString("code");
                            String desc = object.optJSONObject("Resp").optString("desc");
                            // Reloads after any parseable reply without checking the code, so
                            // isTiPiao and the button label follow whatever the server reports
                            // next.
                            loadData();
                            showShortToast(desc);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are only logged and the button keeps its state.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void loadData() {
        // Does nothing until initParams has built the runnable. Each call queues one more full
        // request, so overlapping calls can finish in any order and the last to finish decides the
        // shared fields.
        if (tradeBean != null && loadDataRunnable != null) {
            ThreadManager.getInstance().execute(loadDataRunnable);
        }
    }

    private void initRunnable() {
        // The map is built once from the trade and captured by the runnable, so every reload sends
        // the same gid, hid and source.
        final Map<String, String> params = new HashMap<>();
        params.put("gid", tradeBean.getGid());
        params.put("hid", tradeBean.getHid());
        params.put("source", SystemConfig.SOURCE + "");
        loadDataRunnable = () -> {
            // Obtained up front so the success, error and exception paths can all send the same
            // message.
            Message msg = handler.obtainMessage();
            try {
                String url = ProtocolConfig.getDzProDetailUlr();
                // A synchronous execute, which is why this runs on a ThreadManager worker; the tag
                // lets onDestroy cancel it with cancelTag(this).
                Response<String> response = OkGo.<String>post(url)
                        .headers("Cookie", appSp.getAppToken())
                        .params(params)
                        .tag(DzSzcDetailFragment.this)
                        .converter(new StringConvert())
                        .adapt()
                        .execute();

                // A non-successful HTTP status sends no message at all, so the screen keeps
                // whatever it showed before.
                if (response.isSuccessful()) {
                    ResponseResult result = new ResponseResult(response.body());
                    Log.d("dzdlt", "initRunnable: " + response.body());
                    if (result.isReqCodeSuccess()) {
                        ProjectDetailBean bean = new ProjectDetailBean();
                        JSONObject jsonObj = result.getJsonObj();
                        // The row block is required: getJSONObject throws when it is missing,
                        // which ends in the parse-failure message.
                        ProjectRowBean rowBean = ProjectRowBean.getEntity(jsonObj.getJSONObject("row"));
                        if (jsonObj.has("award")) {
                            JSONObject object = jsonObj.getJSONObject("award");
                            // getString throws if the award block lacks cawardcode, which also
                            // lands in the parse-failure path.
                            descStr = object.getString("cawardcode");
                        }
                        //如果ticket 存在 istate ==1  确认取票 不可点击
                        if (jsonObj.has("ticket")) {
                            // optJSONObject returns null when the value is not an object, in which
                            // case the next line throws and the load reports a parse failure.
                            JSONObject object = jsonObj.optJSONObject("ticket");
                            String istate = object.optString("istate");
                            if ("1".equals(istate)) {
                                isTiPiao = true;
                            } else {
                                isTiPiao = false;
                            }
                        } else {
                            isTiPiao = false;
                        }
                        //req5 派奖信息
                        if (jsonObj.has("req5")) {
                            // Each field uses optString, so a missing key becomes an empty string
                            // rather than an error.
                            JSONObject object = jsonObj.optJSONObject("req5");
                            calipay_email = object.optString("calipay_email");
                            capplydate = object.optString("capplydate");
                            capplyid = object.optString("capplyid");
                            cconfdate = object.optString("cconfdate");
                            crealname = object.optString("crealname");
                            imoney = object.optString("imoney");
                            istate = object.optString("istate");
                            req_type = "req5";
                        }
                        //req3 派奖信息
                        if (jsonObj.has("req3")) {
                            JSONObject object = jsonObj.optJSONObject("req3");
                            req3_calipay_email = object.optString("calipay_email");
                            req3_capplydate = object.optString("capplydate");
                            req3_capplyid = object.optString("capplyid");
                            req3_cconfdate = object.optString("cconfdate");
                            req3_crealname = object.optString("crealname");
                            req3_imoney = object.optString("imoney");
                            req3_istate = object.optString("istate");
                            // Assigned after the req5 block, so req3 wins in req_type when both
                            // exist.
                            req_type = "req3";
                        }
                        //退款明细
                        if (jsonObj.has("refund")) {
                            // A later load can replace the refund record but never clears it.
                            refundBean = RefundBean.getEntity(jsonObj.optJSONObject("refund"));
                        }

                        bean.setRowBean(rowBean);
                        // Assigned before sendMessage because showTiInfo reads this field rather
                        // than its argument.
                        tempProjectBean = bean;
                        msg.obj = bean;
                        msg.what = ProjectHandler.MSG_SUC;
                        handler.sendMessage(msg);
                    } else {
                        // The server's desc becomes the text of the error dialog shown by
                        // ProjectHandler.
                        msg.what = ProjectHandler.MSG_ERROR;
                        msg.obj = result.getDesc();
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = ProjectHandler.MSG_ERROR;
                // Any exception, whether a network error from execute or a missing JSON key, ends
                // here with a fixed string resource as the message.
                msg.obj = mContext.getString(R.string.project_fail_to_parse_data);
                handler.sendMessage(msg);
            }
        };
    }


    /**
     * Called by ProjectHandler on success. showTiInfo runs before the null check and reads
     * tempProjectBean and the parsed fields, while the header and bet views are drawn only for a
     * non-null bean.
     */
    public void showView(ProjectDetailBean bean) {
        showTiInfo();
        if (bean != null) {
            // 1、总览
            setHeadView(bean);
            // 2、投注信息
            showBetMatchView(bean);
        }
    }

    /**
     * The whole body is one try, so a failure such as a non-numeric bonus or an end time shorter
     * than 16 characters stops at that line and leaves the later header fields as they were.
     */
    private void setHeadView(ProjectDetailBean bean) {
        try {
            tvMoney.setText("¥ " + bean.getRowBean().getTmoney());
            tvGtype.setText(DzCommonMethod.getTypeNameCh(gid));
            // When award is 2 the label reports the result, and istate 3 or more shows it as
            // cancelled whatever the bonus; otherwise ireturn 1 takes priority over icast 3 or
            // more, and anything else shows not yet drawn. The red text colour is set only for a
            // win and never reset.
            if (bean.getRowBean().getAward() == 2) {
                if (Double.parseDouble(bean.getRowBean().getBonus()) > 0) {
                    if (bean.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_red));
                        tvState.setText("已中奖 " + bean.getRowBean().getBonus() + "元");
                    }
                } else {
                    if (bean.getRowBean().getIstate() >= 3) {
                        tvState.setText("已撤单");
                    } else {
                        tvState.setText("未中奖");
                    }
                }
            } else {
                if (bean.getRowBean().getIreturn() == 1) {
                    tvState.setText("派奖中");
                } else if (bean.getRowBean().getIcast() >= 3) {
                    tvState.setText("已出票");
                } else {
                    tvState.setText("未开奖");
                }
            }
            // Slices the end time by position: characters 11 to 15 for the time line, and
            // characters 5 to 9 plus a deadline suffix for the date line.
            tvTimeH.setText(bean.getRowBean().getEndtime().substring(11, 16));
            tvTimeD.setText(bean.getRowBean().getEndtime().substring(5, 10) + "截止");
            tvTimeHid.setText(hid);
            tvName.setText(bean.getRowBean().getCnickid());
            tvPid.setText(bean.getRowBean().getPeriodid());
            // Worked example: tmoney "20" and mulity "5" give 20 / (5 * 2) = 2; integer division
            // means "25" gives 2 as well. A mulity of 0 or less leaves beishu at 0 and drops the
            // count from the label.
            int mulity = FormatUtil.str2int(bean.getRowBean().getMulity());
            int beishu = 0;
            if (mulity > 0) {
                int tmoney = FormatUtil.str2int(bean.getRowBean().getTmoney());
                beishu = tmoney / (mulity * 2);
            }
            // Replacement order matters: "2*1" becomes "2串1", while "1*1" first becomes "1串1" and
            // is then turned into the single-game label.
            String ggtype = FormatUtil.getNotNullStr(bean.getPassType(), "").replace("*", "串").replace("1串1", "单关");
            // With the example above and pass type "1*1", the label reads "单关  2注5倍".
            String bet_bei = "  " + (beishu > 0 ? beishu + "注" : "") + FormatUtil.getNotNullStr(bean.getRowBean().getMulity(), "--") + "倍";
            tvGgtype.setText(ggtype + bet_bei);
            tvMul.setText(bean.getRowBean().getMulity());
            // Dates are written only when the row has a value, so an empty date keeps whatever the
            // view showed before.
            if (StringUtil.isNotEmpty(bean.getRowBean().getAdddate()))
                tvTimeTouzhu.setText(bean.getRowBean().getAdddate());
            if (StringUtil.isNotEmpty(bean.getRowBean().getCastdate())) {
                tvTimeChu.setText(bean.getRowBean().getCastdate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBetMatchView(ProjectDetailBean bean) {
        // descStr must already hold this load's draw result; it fills the drawn-number panel and
        // is also passed to each bet-line parser.
        String project = bean.getRowBean().getCcodes();
        showResultView(descStr);
        showProjectView(gid, descStr, project);
    }

    private void showTiInfo() {
        // The pickup button appears only once icast reaches 3, the same threshold used for the
        // ticket-detail link at the end of this method.
        if (tempProjectBean.getRowBean().getIcast() >= 3) {
            tvTipiao.setVisibility(View.VISIBLE);
        } else {
            tvTipiao.setVisibility(View.GONE);
        }
        if (isTiPiao) {
            tvTipiao.setText("已取票");
            tvTipiao.setTextColor(ContextCompat.getColor(mContext,R.color.text_blue));
            tvTipiao.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_circle_liteblue_10to20));
        } else {
            tvTipiao.setText("确认取票");
            tvTipiao.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            tvTipiao.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_blue_10to20));
        }
        //req5 与 req3 的派奖状态，任意一个满足即按该状态显示
        if (!StringUtil.isEmpty(tempProjectBean.getRowBean().getBonus()) && Double.parseDouble(tempProjectBean.getRowBean().getBonus()) > 0) {
            if (StringUtil.isNotEmpty(req_type)) {
                // The checks run in the order "0", "1", "2", so with istate "1" and req3_istate
                // "0" the button offers confirmation. A state that matches none of them leaves the
                // button's visibility as it was.
                if ("0".equals(istate) || "0".equals(req3_istate)) {
                    tvConfirm.setVisibility(View.VISIBLE);
                    viewBt.setVisibility(View.VISIBLE);
                    tvConfirm.setText("确认派奖");
                    tvConfirm.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_blue));
                } else if ("1".equals(istate) || "1".equals(req3_istate)) {
                    tvConfirm.setVisibility(View.VISIBLE);
                    viewBt.setVisibility(View.VISIBLE);
                    tvConfirm.setText("已派奖");
                    tvConfirm.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ki_line));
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
        if ("3001".equals(tempProjectBean.getRowBean().getSource())) {       //仅 source 为 3001 时显示
            // Same condition as in the tvChedan click handler; the label set here tells the user
            // which screen a tap will open.
            if ((tempProjectBean.getRowBean().getIcast() == 0 || tempProjectBean.getRowBean().getIcast() == 1 || tempProjectBean.getRowBean().getIcast() == 2 || tempProjectBean.getRowBean().getIstate() >= 3) && refundBean == null) {
                tvChedan.setText("撤单退款");
                tvChedan.setVisibility(View.VISIBLE);
            } else if (refundBean != null && StringUtil.isNotEmpty(refundBean.getCprojid())) {
                tvChedan.setText("退款详情");
                tvChedan.setVisibility(View.VISIBLE);
            } else {
                tvChedan.setVisibility(View.GONE);
            }
        } else {
            tvChedan.setVisibility(View.GONE);
        }
        //跳转出票详情
        if (tempProjectBean.getRowBean().getIcast() >= 3) {
            tvTicketCheck.setVisibility(View.VISIBLE);
        } else {
            tvTicketCheck.setVisibility(View.GONE);
        }
    }

    /**
     * 4、号码显示
     */
    private void showProjectView(String gameID, String result, String ccodes) {
        Logger.d("gameid : " + gameID + " ccodes : " + ccodes + "result : " + result);
        //需要根据不同的彩种显示不布一样
        String[] list = SplitUtil.split(ccodes, ";");
        // Each ";"-separated entry of ccodes becomes one BallBetBean, so "a;b" gives two rows, and
        // the game id picks the BettingInfoUtils parser.
        clist = new ArrayList<>();

        if ("50".equals(gameID)) {
            //大乐透
            for (String anList : list) {
                BallBetBean bean = BettingInfoUtils.getDLTBetProject(anList, result);
                clist.add(bean);
            }
        } else if ("01".equals(gameID)) {
            //双色球
            for (String anList : list) {
                BallBetBean bean = BettingInfoUtils.getSSQBetProject(anList, result, gameID);
                clist.add(bean);
            }
        } else {
            // Five game ids share getBetProject; any other id not matched above falls through to
            // getKPBetProject, so a new game type uses that parser unless it is added here.
            if ("53".equals(gameID) || "52".equals(gameID) || "03".equals(gameID) || "07".equals(gameID) || "51".equals(gameID)) {
                for (String aList : list) {
                    BallBetBean bean = BettingInfoUtils.getBetProject(aList, result, gameID);
                    clist.add(bean);
                }
            } else {
                for (String anList : list) {
                    BallBetBean bean = BettingInfoUtils.getKPBetProject(anList, result, gameID);
                    clist.add(bean);
                }
            }
        }
        SzcBetCodeAdapter adapter;
        // A new adapter is set on every load, replacing the previous rows.
        adapter = new SzcBetCodeAdapter(mContext, clist, gameID);
        szcBetLvMatch.setAdapter(adapter);
    }

    /**
     * 5、开奖号码
     */
    private void showResultView(String result) {
        // Hides and clears the panel first, so an empty result leaves nothing from an earlier load
        // on screen.
        szcOpenPrizeContent.setVisibility(View.GONE);
        openPrizeLl.setVisibility(View.GONE);
        szcOpenPrizeContent.removeAllViews();
        if (StringUtil.isEmpty(result)) {
            return;
        }
        openPrizeLl.setVisibility(View.VISIBLE);
        szcOpenPrizeContent.setVisibility(View.VISIBLE);

        // The part before "|" gives the regular numbers and the optional part after it the extra
        // ones. For "01,02,03|04", defaultValue is 3, so three cells get the normal background and
        // the fourth gets the blue one.
        String[] line = SplitUtil.split(result, "|");
        List<String> mResult = new ArrayList<>();
        Collections.addAll(mResult, SplitUtil.split(line[0], ","));
        int defaultValue = mResult.size();

        if (line.length > 1) {
            Collections.addAll(mResult, SplitUtil.split(line[1], ","));
        }
        for (int i = 0, size = mResult.size(); i < size; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_column, null, false);
            TextView textView = view.findViewById(R.id.text);
            String code = mResult.get(i);
            textView.setTextSize(11);
            textView.setText(code);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.WHITE);
            if (i < defaultValue) {
                textView.setBackgroundResource(R.drawable.lottery_result_normal);
            } else {
                textView.setBackgroundResource(R.drawable.lottery_result_blue);
            }
            szcOpenPrizeContent.addView(view);
        }
    }

    /**
     * Static with a weak reference, so a queued result does not keep a destroyed fragment
     * reachable; onDestroy also removes pending messages.
     */
    public static class ProjectHandler extends Handler {
        static final int MSG_SUC = 0;
        static final int MSG_ERROR = 1;
        static final int MSG_BONUS = 2;

        private WeakReference<DzSzcDetailFragment> mActivity;

        ProjectHandler(DzSzcDetailFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the fragment has been collected.
            if (mActivity.get() == null) {
                return;
            }
            super.handleMessage(msg);
            DzSzcDetailFragment activity = mActivity.get();
            try {
                switch (msg.what) {
                    case MSG_SUC:
                        if (msg.obj != null && msg.obj instanceof ProjectDetailBean) {
                            activity.showView((ProjectDetailBean) msg.obj);
                        }
                        break;
                    case MSG_BONUS:
                        if (msg.obj != null) {
                            String bonus = (String) msg.obj;
                        }
                        break;
                    case MSG_ERROR:
                        String errorMsg = FormatUtil.getNotNullStr(msg.obj.toString(), "发生异常");
                        // Skips the dialog when the fragment has no activity or its activity is
                        // finishing.
                        if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
                            activity.showXDialog(errorMsg);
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

    //    确认派奖
    final void httpPostAward() {
        // Sends cType "1" with the req3 application id as rid. On code "0" it posts events 125 and
        // 131 and closes the host activity instead of reloading this screen.
        String url = ProtocolConfig.getFinanceHandleUrl();
        Map<String, String> parameter = new HashMap<>();
        parameter.put("cType", "1");
        parameter.put("rid", req3_capplyid);
        parameter.put("tid", "3");
        parameter.put("message", "");
        OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(parameter)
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
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optJSONObject("Resp").optString("code");
                            if ("0".equals(code)) {
                                MyToast.show(getActivity(), "操作成功");
                                EventBus.getDefault().post(new MessageEvent(125));
                                EventBus.getDefault().post(new MessageEvent(131));
                                getActivity().finish();
                            } else {
                                // Any other code shows the server's desc and leaves the screen
                                // open.
                                MyToast.show(getActivity(), object.optJSONObject("Resp").optString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures show nothing to the user.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same endpoint and success handling as httpPostAward; it differs only in cType "2"
     * and in using the order number passed to getInstance as rid.
     */
    final void httpCancelAward() {
        String url = ProtocolConfig.getFinanceHandleUrl();
        Map<String, String> parameter = new HashMap<>();
        parameter.put("cType", "2");
        parameter.put("rid", orderNo);
        parameter.put("tid", "3");
        parameter.put("message", "");
        OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(parameter)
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
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optJSONObject("Resp").optString("code");
                            if ("0".equals(code)) {
                                MyToast.show(getActivity(), "操作成功");
                                EventBus.getDefault().post(new MessageEvent(125));
                                EventBus.getDefault().post(new MessageEvent(131));
                                getActivity().finish();
                            } else {
                                MyToast.show(getActivity(), object.optJSONObject("Resp").optString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels the synchronous detail request by the tag set in initRunnable, then drops queued
        // handler messages so no late result reaches destroyed views.
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDataRunnable != null) {
            // Asks ThreadManager to drop the load runnable in case it is still waiting.
            ThreadManager.getInstance().cancel(loadDataRunnable);
        }
        //派奖dialog
        if (paiDialog != null) {
            paiDialog.dismiss();
        }
        dispose();
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only code 130 triggers a reload; every other code is ignored, including the 125 and 131
        // this fragment posts itself.
        if (messageEvent.getCode() == 130) {
            loadData();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dzszc;
    }
}
