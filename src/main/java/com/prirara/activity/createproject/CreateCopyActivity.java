/*
 * Screen that confirms copying an existing betting plan (game id, plan id, unit amount and
 * multiple arrive as intent extras) and submits it. Each time it becomes visible it fetches the
 * user's balance, then the user's red packets for this game, and builds a radio list of the
 * eligible ones. updateNewBalance then recomputes the red-packet deduction and the wallet
 * shortfall, and chooses between showing the recharge button and the submit button. Submitting
 * first checks the login state, then asks for confirmation, then posts the copy request and opens
 * the payment-success screen with the returned purchase id.
 */
package com.prirara.activity.createproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.HongBao;
import com.prirara.bean.TradeBean;
import com.prirara.bean.user.UserBean;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.indexcm.RechargeSelectActivity;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DateUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description： 提交复制
 */

public class CreateCopyActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;

    /**
     * 游戏名称
     */
    @BindView(R.id.tv_game_type)
    TextView gameTv;

    /**
     * 投注详情
     */
    @BindView(R.id.tv_game_pay)
    TextView gamePay;

    /**
     * 选择红包
     */
    @BindView(R.id.cb_hongbao)
    CheckBox hongbaoCb;

    /**
     * 红包
     */
    @BindView(R.id.ll_hongbao_content)
    LinearLayout hongBaoContentView;
    @BindView(R.id.layout_hongbao_info)
    LinearLayout hongBaoRadioFatherView;
    /**
     * Not bound from the layout: a new group is created on every red-packet response and placed
     * inside hongBaoRadioFatherView, so it stays null until the first response that carries a
     * "row" field.
     */
    RadioGroup hongBaoGroup;

    @BindView(R.id.pay_top_cd_name)
    TextView payTopCdName;

    @BindView(R.id.tv_balance)
    TextView moneyTextView;

    /**
     * 差额信息
     */
    @BindView(R.id.dingdan_chae)
    LinearLayout diffLinearLayout;

    @BindView(R.id.dingdan_user_chae)
    TextView diffTextView;//差额

    @BindView(R.id.project_total_num)
    TextView payNum;

    /**
     * 充值按钮
     */
    @BindView(R.id.btn_recharge)
    TextView rechargeBtn;

    /**
     * 支付明细
     */
    @BindView(R.id.dingdan_info)
    LinearLayout orderInfoLayout;
    @BindView(R.id.tv_order_info)
    TextView orderInfoTv;

    /**
     * 提交认购
     */
    @BindView(R.id.btn_submit)
    TextView submitBtn;

    @BindView(R.id.project_total_num_pay)
    TextView paytoialNum;


    /**
     * Red packets from the latest response, used by updateNewBalance to find the checked packet's
     * balance by matching card id against the radio button id.
     */
    List<HongBao> records = new ArrayList<HongBao>();
    /**
     * Plan total, unit amount times multiple, fixed once in initView.
     */
    double needpay = 0;
    /**
     * Cap on the red-packet deduction; it is 0.0 until a red-packet response with at least one
     * record sets it to needpay, so before that any deduction is 0.
     */
    double hongmoney = 0.0;
    /**
     * The red-packet deduction actually applied; createRec sends cardId only when this is above
     * zero.
     */
    private double hongbaopay = 0;//红包支付
    private double diffpay = 0.0;//差额

    private String moneyStr;
    String mulStr;
    String gameId;
    String hid;
    /**
     * Balance as text; it must stay parseable as a double, because updateNewBalance parses it on
     * every recalculation, including from the checkbox listener before any server data has
     * arrived.
     */
    String usermoney = "0";
    /**
     * Mirrors the red-packet checkbox; it is also set to true directly when eligible packets
     * arrive.
     */
    boolean isHongBao;
    /**
     * Id of the checked radio button as text, refreshed on every recalculation while red packets
     * are enabled.
     */
    private String cardId;

    /**
     * Runs before initView, which parses "money" and "mul" as integers, so both extras must be
     * present and be whole numbers or parseInt throws.
     */
    @Override
    protected void initParams() {
        Intent intent = getIntent();
        gameId = intent.getStringExtra("game_id");
        hid = intent.getStringExtra("hid");
        moneyStr = intent.getStringExtra("money");
        mulStr = intent.getStringExtra("mul");
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("提交复制");

        gameTv.setText(GameConfig.getGameName(gameId));

        String payDetail = "" + GameConfig.getGameName(gameId) + "(1单" + moneyStr + "元,共" + mulStr + "倍)";
        gamePay.setText(payDetail);

        // Integer product shown as the total, e.g. money "2" and mul "5" give "￥10元"; the same
        // product becomes needpay below as 10.0.
        String total = "￥" + Integer.parseInt(moneyStr) * Integer.parseInt(mulStr) + "元";
        paytoialNum.setText(total);
        payNum.setText("￥" + Integer.parseInt(moneyStr) + "元");


        needpay = Integer.parseInt(moneyStr) * Integer.parseInt(mulStr);
        String s = "方案总额" + needpay + "元";
        // The red-packet block stays hidden until httpGetHongBao finds at least one eligible
        // packet.
        hongBaoContentView.setVisibility(View.GONE);


        payTopCdName.setText("将由店彩管理为您提供预约服务");
    }

    @Override
    protected void bindEvent() {
        // Toggling the checkbox recomputes the deduction and shortfall with the current balance;
        // because this listener fires on programmatic setChecked calls too, httpGetHongBao
        // triggers it as well.
        hongbaoCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isHongBao = isChecked;
            updateNewBalance(usermoney);
        });
    }

    /**
     * The submit button goes through checkLogin instead of createRec, so an expired session is
     * sent to the login screen before any confirmation dialog.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_submit, com.elvito.caiyoudz.R.id.ruleTv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                startAct(RechargeSelectActivity.class);//充值
                break;

            case R.id.btn_submit:
                checkLogin();
                break;

            case com.elvito.caiyoudz.R.id.ruleTv:
                Bundle bundle2 = new Bundle();
                // The rule screen decides what to show from this integer flag.
                bundle2.putInt("rule_intent_flag", 5);
                startAct(CommonRuleActivity.class, bundle2);
                break;

            default:
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_copy;
    }

    /**
     * Reloading here, not just at creation, means the balance and the shortfall are fetched again
     * after the user returns from the recharge screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        httpGetUserInfo();
    }

    /**
     * First step of the chain: only a successful HTTP response with a success code updates
     * usermoney and goes on to httpGetHongBao; any other response is dropped without a message.
     */
    private void httpGetUserInfo() {
        String path = ProtocolConfig.getUserInfoPath();

        OkGo.<String>get(path)
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject jsonObject = (JSONObject) responseResult.getRow();
                                UserBean userBean = UserBean.getEntity(jsonObject);
                                // Stored as formatted text, which updateNewBalance later reads
                                // back with Double.parseDouble.
                                usermoney = PublicMethod.double2Point(userBean.getUsermoeny());
                                httpGetHongBao();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Second step of the chain; it always finishes, if the response carries a success code, with
     * updateNewBalance, so the payment breakdown reflects the new balance even when the user has
     * no red packets.
     */
    private void httpGetHongBao() {
        String path = ProtocolConfig.getUserCardListPath();
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);

        OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                boolean hasHongBao = false;
                                // Without a "row" field the old records and radio group are kept,
                                // and only the balance is refreshed below.
                                if (responseResult.getJsonObj().has("row")) {
                                    records.clear();
                                    records.addAll(HongBao.getPayRecords(responseResult.getRow()));

                                    hongBaoGroup = new RadioGroup(CreateCopyActivity.this);
                                    for (int i = 0; i < records.size(); i++) {
                                        HongBao ships = records.get(i);
                                        // Day span between the packet's end and start dates; a
                                        // span of 10 or more is labelled permanent, otherwise the
                                        // first 10 characters of the end date are shown as the
                                        // expiry.
                                        int start = DateUtil.getDiff(DateUtil.parserDateTime(ships.getEnd()), DateUtil.parserDateTime(ships.getStart()), 1);
                                        hongmoney = needpay;
                                        boolean flag;
                                        String tip;
                                        // Type 0 packets are always offered; other types are
                                        // offered only when their threshold is no more than the
                                        // plan total, e.g. threshold "50" with needpay 10.0 hides
                                        // the packet.
                                        if (ships.getType() == 0) {// 全红包
                                            tip = "红包: "
                                                    + DisplayUtil.getRedString("¥ " + ships.getBalance()) + " ("
                                                    + (start >= 10 ? "永久有效" : "有效期:" + ships.getEnd().substring(0, 10))
                                                    + ")";
                                            flag = true;
                                        } else {
                                            tip = "满" + ships.getMax() + "减"
                                                    + ships.getMoney() + " ("
                                                    + (start >= 10 ? "永久有效" : "有效期:" + ships.getEnd().substring(0, 10))
                                                    + ")";
                                            // 满减红包只在方案金额达到门槛时可用
                                            flag = Double.parseDouble(ships.getMax()) <= hongmoney;
                                        }

                                        if (flag) {
                                            RadioButton cardRadio = new RadioButton(
                                                    CreateCopyActivity.this);
                                            // The radio id is the card id, which is how
                                            // updateNewBalance maps the checked button back to its
                                            // record and how cardId gets its value.
                                            cardRadio.setId(ships.getCardid());
                                            cardRadio.setTextSize(10f);
                                            String gameName = BizTypeUtil.getHongbaoName(ships.getGid());
                                            cardRadio
                                                    .setText(Html.fromHtml("&nbsp;&nbsp;"
                                                            + gameName
                                                            + tip));
                                            cardRadio
                                                    .setTextColor(ContextCompat.getColor(
                                                            CreateCopyActivity.this,
                                                            R.color.edit_cursor_color_hint));
                                            cardRadio
                                                    .setButtonDrawable(R.drawable.check_select);
                                            hongBaoGroup.addView(cardRadio);
                                            hasHongBao = true;
                                        }
                                    }

                                    // When none qualify, the block stays in whatever visibility it
                                    // had and isHongBao is left unchanged.
                                    if (hasHongBao) {
                                        hongBaoContentView.setVisibility(View.VISIBLE);
                                        isHongBao = true;
                                        // If this changes the checkbox state it fires the checkbox
                                        // listener, which recalculates before any radio is checked
                                        // (deduction 0); the explicit updateNewBalance call below
                                        // corrects that once the first packet is selected.
                                        hongbaoCb.setChecked(true);

                                        if (hongBaoGroup.getChildAt(0) != null) {
                                            // Defaults to the first eligible packet; since the
                                            // group listener is attached only afterwards, this
                                            // check alone does not trigger a recalculation.
                                            hongBaoGroup.check(hongBaoGroup.getChildAt(0).getId());
                                        }
                                    }

                                    // The previous group is removed first, so repeated onStart
                                    // loads do not stack radio lists.
                                    hongBaoRadioFatherView.removeAllViews();
                                    hongBaoRadioFatherView.addView(hongBaoGroup);

                                    hongBaoGroup.setOnCheckedChangeListener((group, checkedId) -> updateNewBalance(usermoney));
                                }
                                updateNewBalance(usermoney);

                            } else {
                                showShortToast("获取红包信息失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The top progress bar is cleared on either the error or the completion of
                        // this request, not of the user-info request.
                        smoothProgressBar.setVisibility(View.GONE);
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        smoothProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * A successful HTTP response with a failure code is read as a logged-out session and opens the
     * login screen; non-successful HTTP responses do nothing.
     */
    private void checkLogin() {

        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                showTDialog( "是否复制该方案?");
                                // The dialog's OK action submits with the fields captured at click
                                // time, so the red-packet choice in effect then is the one sent.
                                addOKButtonOnClickListener(()-> createRec(gameId, hid, mulStr));
                            } else {
                                startAct(LoginActivity.class);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 网络请求
     */
    final void createRec(String gid, String hidValue, String bnum) {
        String path = ProtocolConfig.getCopyRecPath();
        showLoading("复制推荐中...");
        Map<String, String> params = new HashMap<>();
        params.put("gid", gid);
        params.put("hid", hidValue);
        params.put("bnum", bnum);
        params.put("comFrom", "推荐");
        params.put("source", "9999");
        // The card is attached only when a deduction applies, so an unchecked box or a packet with
        // zero balance sends no card id.
        if (hongbaopay > 0) {
            params.put("cardId", cardId);
        }

        OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        dismissLoading();
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                try {
                                    // The "result" object must hold a non-empty "buyid"; a missing
                                    // key throws inside the try and shows the parsing-error toast
                                    // instead of crashing.
                                    JSONObject resultObj = responseResult.getJsonResult().getJSONObject("result");
                                    String buyid = resultObj.getString("buyid");
                                    if (StringUtil.isNotEmpty(buyid)) {
                                        Intent intent;
                                        if (GameConfig.isJCZQ(gid)) {
                                            intent = new Intent(CreateCopyActivity.this, PaySuccessActivity.class);
                                        } else {
                                            intent = new Intent(CreateCopyActivity.this, PaySuccessActivity.class);
                                        }

                                        TradeBean tradeBean = new TradeBean();
                                        tradeBean.setGid(gid);
                                        // The new purchase id from the server, not the copied
                                        // plan's hid, is passed on to the success screen.
                                        tradeBean.setHid(buyid);

                                        intent.putExtra("key_trade", tradeBean);
                                        startActivity(intent);
                                    } else {
                                        showShortToast("发生未知错误!");
                                    }
                                } catch (Exception e) {
                                    showShortToast("数据解析异常");
                                }

                            } else {
                                showShortToast(responseResult.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Recomputes the payment split; it also stores the given balance, so callers pass the current
     * usermoney. The deduction is the checked packet's balance capped at hongmoney, and the wallet
     * covers the rest.
     */
    public void updateNewBalance(String money) {
        usermoney = money;
        moneyTextView.setText(money);

        if (isHongBao) {
            hongBaoRadioFatherView.setVisibility(View.VISIBLE);
          // With no radio checked this is -1, so cardId becomes "-1", no record matches, and
          // hongbaopay stays 0.
          int familyid =  hongBaoGroup.getCheckedRadioButtonId();
          cardId = "" + familyid;
          hongbaopay = 0;

            for (int i = 0; i < records.size(); i++) {
                HongBao ships = records.get(i);
                // If several records share a card id, the last match wins.
                if(ships.getCardid() == familyid){
                    // min(balance, hongmoney): with needpay 10, a packet balance of "15" gives 10
                    // and a balance of "3" gives 3.
                    hongbaopay = Double.parseDouble(ships.getBalance()) > hongmoney ? hongmoney : Double.parseDouble(ships.getBalance());
                }
            }
        } else {
            hongBaoRadioFatherView.setVisibility(View.GONE);
            hongbaopay = 0;
        }

        // The label always shows the deduction in effect, so it reads 0 while red packets are
        // switched off.
        hongbaoCb.setText(Html.fromHtml("使用红包支付" + DisplayUtil.getColorString("" + hongbaopay, "#FF6B46") + "元(保底不能使用红包)"));

        // Shortfall case, e.g. balance "5", needpay 10, deduction 3: 5 < 7, so diffpay = (10 - 3)
        // - 5 = 2, the recharge button appears and submit is hidden.
        if (Double.parseDouble(money) < (needpay - hongbaopay)) {
            diffLinearLayout.setVisibility(View.VISIBLE);
            diffpay = MathUtil.subtract(MathUtil.subtract(needpay, hongbaopay), Double.parseDouble(money));
            diffTextView.setText(diffpay + "");
            rechargeBtn.setVisibility(View.VISIBLE);
            orderInfoLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
        } else {
            diffLinearLayout.setVisibility(View.GONE);
            rechargeBtn.setVisibility(View.GONE);

            // Enough balance: the wallet share is needpay minus the deduction, and the red-packet
            // part is listed only while the box is checked.
            String detail = "钱包支付 <font color='red'> ¥ " + MathUtil.subtract(needpay, hongbaopay) + "</font>  "
                    + (isHongBao ? ("  红包支付 <font color='red'> ¥ " + hongbaopay + "</font>") : "");

            orderInfoTv.setText(Html.fromHtml(detail));
            orderInfoLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
        }
    }
}
