/*
 * Lets the user publish the bet plan passed in as "key_trade" as a recommendation, with a
 * commission level, a visibility level, an optional highlight flag, a description and an optional
 * real purchase that can be part-paid by a red packet or spend-threshold card. initParams fixes
 * the plan total, and initView and loadData set up the screen and its defaults. Each onStart
 * fetches the balance and then the usable cards, and both end in updateNewBalance, which shows
 * either the recharge controls or the payment split with the submit button. Submitting runs
 * checkLogin, a confirm dialog and httpCreateRec; when the plan is real, httpCopyRec follows and
 * then the success page opens.
 */
package com.prirara.activity.createproject;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.adapter.CastProjectAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.base.CastCode;
import com.prirara.bean.HongBao;
import com.prirara.bean.TradeBean;
import com.prirara.bean.user.UserBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.BizTypeUtil;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.indexcm.RechargeSelectActivity;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DateUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.MyToast;
import com.prirara.util.PublicMethod;
import com.prirara.util.math.MathUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.CastCodeUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The screen's state lives in the fields near the end of the class. updateNewBalance writes
 * hongbaopay and the plan's cardId, and the request methods read them when they build their
 * parameters.
 */
public class CreateTJActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.pay_top_cd_name)
    TextView payTopCdName;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar smoothProgressBar;
    @BindView(R.id.cb_hongbao)
    CheckBox hongbaoCb;
    @BindView(R.id.ll_hongbao_content)
    LinearLayout hongBaoContentView;
    @BindView(R.id.layout_hongbao_info)
    LinearLayout hongBaoRadioFatherView;
    @BindView(R.id.swb_commission)
    SwitchButton commissionSwb;
    @BindView(R.id.radio_group_commission)
    RadioGroup commissionRadioGroup;
    @BindView(R.id.swb_open)
    SwitchButton openSwb;
    @BindView(R.id.radio_group_open)
    RadioGroup openRadioGroup;

    @BindView(R.id.cb_dan)
    CheckBox danCb;


    @BindView(R.id.et_desc)
    EditText descEt;

    @BindView(R.id.tv_order_info)
    TextView orderInfoTv;

    @BindView(R.id.tv_balance)
    TextView moneyTextView; //余额
    @BindView(R.id.cb_real)
    CheckBox realCb;
    @BindView(R.id.dingdan_chae)
    LinearLayout diffLinearLayout; //充值content
    @BindView(R.id.dingdan_user_chae)
    TextView diffTextView; //充值差额
    @BindView(R.id.btn_recharge)
    TextView rechargeBtn; //充值button
    @BindView(R.id.dingdan_info)
    LinearLayout orderInfoLayout;
    @BindView(R.id.btn_submit)
    TextView submitBtn;

    /**
     * This list is filled only for the game types checked in initView; for other games it gets no
     * adapter.
     */
    @BindView(R.id.lv_dingdan_num)
    ListView codeListView;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_tuijian;
    }

    /**
     * This is the plan being recommended. Its cardId is overwritten by updateNewBalance with the
     * checked card's id and read back by httpCopyRec.
     */
    TradeBean tradeBean;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
            if (tradeBean != null) {
                // The plan total is the unit money times the multiple, as an int. For example,
                // money 2 with muli 5 gives needpay 10, and every balance and card check compares
                // against this value.
                needpay = tradeBean.getMoney() * tradeBean.getMuli();
            }
            Log.d("kitradeBean", "initParams: tradeBean: "+tradeBean.toString());
        }
    }

    @Override
    protected void initView() {
        payTopCdName.setText("将由店彩管理为您提供预约服务");
        topBarView.setTitleContent("提交推荐");
        topBarView.setLeftAndRightVisibility(true, false);
        hongBaoContentView.setVisibility(View.GONE);

        // A button at index i stands for commission level i + 1, so these ten buttons give
        // rateFlag values 1 to 10, and 0 is kept for no commission.
        commissionRdbIds = new int[]{R.id.rdb_commission_1, R.id.rdb_commission_2, R.id.rdb_commission_3, R.id.rdb_commission_4, R.id.rdb_commission_5, R.id.rdb_commission_6, R.id.rdb_commission_7, R.id.rdb_commission_8, R.id.rdb_commission_9, R.id.rdb_commission_10};
        commissionRdbs = new RadioButton[commissionRdbIds.length];
        for (int i = 0; i < commissionRdbIds.length; i++) {
            commissionRdbs[i] = (RadioButton) findViewById(commissionRdbIds[i]);
        }
        // A button's index is turned into openFlag by getOpenFlag: index 0 gives 1, index 1 gives
        // 2 and index 2 gives 3.
        openRdbIds = new int[]{R.id.rdb_open_1, R.id.rdb_open_0, R.id.rdb_open_2};
        openRdbs = new RadioButton[openRdbIds.length];
        for (int i = 0; i < openRdbIds.length; i++) {
            openRdbs[i] = (RadioButton) findViewById(openRdbIds[i]);
        }

        // The title joins the game name with a grey suffix holding bet count, multiple and, for
        // DLT plans, the label from addInfo.
        String codeStr = addInfo(tradeBean);
        String title = GameConfig.getGameName(tradeBean.getGid()) + DisplayUtil.getBlackString("(" + tradeBean.getZhushu() + "注" + tradeBean.getMuli() + "倍" + codeStr + ")");
        String projType = "第" + tradeBean.getPid() + "期";
        String totalPay = "方案总额" + DisplayUtil.getRedNString("" + needpay) + "元";
        ((TextView) findViewById(R.id.tv_order_prize)).setText(String.valueOf(needpay));
        ((TextView) findViewById(R.id.dingdan_type_qimsg)).setText(DisplayUtil.getSpanned(totalPay));


        if (GameConfig.isJCZQ(tradeBean.getGid())) {

        } else if (GameConfig.isJCLQ(tradeBean.getGid())) {

        }

        ((TextView) findViewById(R.id.tv_order_name)).setText(DisplayUtil.getSpanned(title));
        ((TextView) findViewById(R.id.tv_order_msg)).setText(DisplayUtil.getSpanned(totalPay));

        //数字彩、北单、竞彩和足彩显示投注内容列表
        if (GameConfig.isSZC(tradeBean.getGid()) || GameConfig.isBD(tradeBean.getGid()) || GameConfig.isJCZQ(tradeBean.getGid())
                || GameConfig.isJCLQ(tradeBean.getGid()) || GameConfig.isZC(tradeBean.getGid())) {
            // Codes are split on ";" and pieces that StringUtil reports as empty are dropped, so a
            // trailing or doubled separator adds no row to the list.
            List<String> codesList = new ArrayList<>();
            String[] temp = SplitUtil.split(tradeBean.getCodes(), ";");
            for (String code : temp) {
                if (StringUtil.isNotEmpty(code)) {
                    codesList.add(code);
                }
            }
            CastCode castCode = CastCodeUtil.getCastCode(tradeBean.getGid());
            codeListView.setAdapter(new CastProjectAdapter(this, codesList, castCode));
        }

        //生成随机数，随机选一条推荐语
        int randomLable = (int) (Math.random() * 20.0);
        String[] slogans = getResources().getStringArray(R.array.slogan);
        String randomLableStr = slogans[(randomLable)];
        descEt.setText(randomLableStr);

    }

    @Override
    protected void bindEvent() {

        // Toggling the red packet box only flips isHongBao and recomputes the totals with the
        // balance already loaded.
        hongbaoCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isHongBao = isChecked;
            updateNewBalance(usermoney);
        });

        // 佣金
        commissionSwb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                commissionRadioGroup.setVisibility(View.VISIBLE);
                for (int i = 0; i < commissionRdbs.length; i++) {
                    if (commissionRdbs[i].isChecked()) {
                        rateFlag = i + 1;
                    }
                }
            } else {
                rateFlag = 0;
                commissionRadioGroup.setVisibility(View.GONE);
            }
        });

        for (int i = 0; i < commissionRdbIds.length; i++) {
            final int index = i;
            // When a button is checked, every other button is unchecked by hand so that one
            // selection remains and rateFlag follows it. The unchecked buttons fire with false,
            // which changes nothing.
            commissionRdbs[index].setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    rateFlag = index + 1;
                    for (int i1 = 0; i1 < commissionRdbIds.length; i1++) {
                        if (buttonView != commissionRdbs[i1]) {
                            commissionRdbs[i1].setChecked(false);
                        }
                    }
                }
            });
        }
        // 方案公开状态
        openSwb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                for (int i = 0; i < openRdbs.length; i++) {
                    if (openRdbs[i].isChecked()) {
                        openFlag = getOpenFlag(i);
                        break;
                    }
                }
                openRadioGroup.setVisibility(View.VISIBLE);
            } else {
                openFlag = 0;
                openRadioGroup.setVisibility(View.GONE);
                MyToast.show(this, "方案状态设置为完全公开");
            }
        });

        // The same manual single-selection as the commission buttons, here keeping openFlag in
        // step with the chosen visibility button.
        for (int i = 0; i < openRdbIds.length; i++) {
            final int index = i;
            openRdbs[i].setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    openFlag = getOpenFlag(index);
                    for (int i1 = 0; i1 < openRdbIds.length; i1++) {
                        if (buttonView != openRdbs[i1]) {
                            openRdbs[i1].setChecked(false);
                        }
                    }
                }
            });
        }
        // 是否真实方案
        realCb.setOnCheckedChangeListener((buttonView, isChecked) -> {

            updateNewBalance(usermoney);
        });
    }

    @OnClick({R.id.btn_recharge, R.id.btn_submit, com.elvito.caiyoudz.R.id.ruleTv})
    public void onViewClick(View view) {

        switch (view.getId()) {
            // Opens the shared rule page, with flag 5 choosing which rules it shows.
            case com.elvito.caiyoudz.R.id.ruleTv:
                Bundle bundle = new Bundle();
                bundle.putInt("rule_intent_flag", 5);
                startAct(CommonRuleActivity.class, bundle);
                break;

            case R.id.btn_recharge://充值
                startAct(RechargeSelectActivity.class);
                break;

            case R.id.btn_submit://确定提交
                // Submit does not post directly; checkLogin confirms the session first and only
                // then offers the confirm dialog.
                checkLogin();
                break;
        }
    }

    /**
     * Sets the starting choices: commission on, visibility on, no highlight, real purchase on, the
     * tenth commission button checked (rateFlag 10 once its listener runs) and the first
     * visibility button checked.
     */
    @Override
    protected void loadData() {
        commissionSwb.setChecked(true);
        openSwb.setChecked(true);
        danCb.setText(Html.fromHtml("如果您觉得该方案命中率高，可点击将该方案作为" + DisplayUtil.getRedString("\"稳胆\"") + "推荐"));
        danCb.setChecked(false);
        realCb.setChecked(true);
        commissionRadioGroup.check(commissionRdbIds[9]);
        openRadioGroup.setVisibility(View.VISIBLE);
        openRadioGroup.check(openRdbIds[0]);
    }

    @Override
    protected void onStart() {
        // This runs on every start, so coming back from the recharge page reloads the balance and
        // the card list.
        super.onStart();
        httpGetUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the "finish_bet_page" broadcast while the screen is resumed; it is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();

    /**
     * Loads the user's balance. Only a successful response with a success code stores usermoney
     * and goes on to httpGetHongBao, and a failed code is ignored without a message.
     */
    private void httpGetUserInfo() {
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getUserInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert());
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
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                UserBean bean = UserBean.getEntity((JSONObject) responseResult.getRow());
                                // The balance is kept as a formatted string, and updateNewBalance
                                // parses it again with Double.parseDouble.
                                usermoney = PublicMethod.double2Point(bean.getUsermoeny());
                                httpGetHongBao();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //加载获取红包
    private void httpGetHongBao() {
        // Asks for the user's cards for this game id. The response decides which cards are offered
        // and whether the red packet section is shown.
        String url = ProtocolConfig.getUserCardListPath();
        PostRequest<String> request = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gid", tradeBean.getGid());
        request.params(map);
        request.converter(new StringConvert());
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
                            boolean isExist = false;
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                if (responseResult.getJsonObj().has("row")) {
                                    // The old records are cleared and a new RadioGroup is built,
                                    // so repeated onStart calls replace the card list instead of
                                    // adding to it.
                                    records.clear();
                                    records.addAll(HongBao.getPayRecords(responseResult.getRow()));
                                    hongBaoGroup = new RadioGroup(CreateTJActivity.this);
                                    for (int i = 0; i < records.size(); i++) {
                                        HongBao hongBao = records.get(i);
                                        Date start = DateUtil.parserDateTime(hongBao.getStart());
                                        Date end = DateUtil.parserDateTime(hongBao.getEnd());
                                        // This is the gap between the card's start and end dates.
                                        // Ten or more is shown as permanently valid, and anything
                                        // shorter shows the first 10 characters of the end date.
                                        int days = DateUtil.getDiff(end, start, 1);

                                        hongmoney = needpay;
                                        boolean isSatisfy = false;
                                        // 0:红包;其他:满减
                                        String content = "";
                                        // A type 0 red packet can be used unless payType is 3 and
                                        // its balance is below the plan total. With payType 3 and
                                        // needpay 20, a balance of 15 hides it and a balance of 20
                                        // shows it.
                                        if (hongBao.getType().intValue() == 0) {
                                            if (tradeBean.getPayType() == 3 && !(Double.parseDouble(hongBao.getBalance()) >= hongmoney)) {
                                                isSatisfy = false;
                                            } else {
                                                isSatisfy = true;
                                            }
                                            content = "红包: " + DisplayUtil.getRedString("¥ " + hongBao.getBalance()) + " ("
                                                    + (days >= 10 ? "永久有效" : "有效期:" + hongBao.getEnd().substring(0, 10)) + ")";
                                        } else {
                                            content = "满" + hongBao.getMax() + "减" + hongBao.getMoney() + " ("
                                                    + (days >= 10 ? "永久有效" : "有效期:" + hongBao.getEnd().substring(0, 10)) + ")";
                                            // A threshold card can be used only when payType is
                                            // not 3 and its threshold is at most the plan total.
                                            // For needpay 20, a card needing 30 is left out and
                                            // one needing 20 is offered.
                                            if (tradeBean.getPayType() != 3 && Double.parseDouble(hongBao.getMax()) <= hongmoney) {
                                                isSatisfy = true;
                                            } else {
                                                isSatisfy = false;
                                            }
                                        }
                                        if (isSatisfy) {
                                            isExist = true;
                                            RadioButton radioButton = new RadioButton(CreateTJActivity.this);
                                            // The button id is set to the card id, so
                                            // updateNewBalance can find the chosen record by
                                            // comparing the checked id with getCardid().
                                            radioButton.setId(hongBao.getCardid());
                                            content = "&nbsp;&nbsp;" + BizTypeUtil.getHongbaoName(hongBao.getGid()) + content;
                                            radioButton.setText(Html.fromHtml(content));
                                            radioButton.setTextColor(ContextCompat.getColor(CreateTJActivity.this, R.color.edit_cursor_color_hint));
                                            radioButton.setButtonDrawable(R.drawable.check_select);
                                            hongBaoGroup.addView(radioButton);
                                        }
                                    }
                                    // When at least one card can be used, the section is shown,
                                    // the box is ticked and the first card is preselected. With no
                                    // usable card, the section stays hidden.
                                    if (isExist) {
                                        hongBaoContentView.setVisibility(View.VISIBLE);
                                        isHongBao = true;
                                        hongbaoCb.setChecked(true);
                                        if (hongBaoGroup.getChildAt(0) != null) {
                                            hongBaoGroup.check(hongBaoGroup.getChildAt(0).getId());
                                        }
                                    }
                                    // The previous group is removed before the new one is added,
                                    // so only the latest card list is on screen.
                                    hongBaoRadioFatherView.removeAllViews();
                                    hongBaoRadioFatherView.addView(hongBaoGroup);
                                    // This listener is attached only after the first card was
                                    // checked at 434, so that check does not reach
                                    // updateNewBalance through it.
                                    hongBaoGroup.setOnCheckedChangeListener((group, checkedId) -> {
                                        updateNewBalance(usermoney);
                                    });
                                }
                                // This call recomputes the totals with the preselected card. The
                                // earlier setChecked(true) could fire while no card was checked
                                // yet, because the group's listener was not attached.
                                updateNewBalance(usermoney);
                            } else {
                                showShortToast("获取红包信息失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress bar is hidden on both error and completion, so it
                        // disappears whatever the outcome of the card request.
                        smoothProgressBar.setVisibility(View.GONE);
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        smoothProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    //检查是否登录
    private void checkLogin() {

        // This checks whether the stored token is still logged in. A success code leads to the
        // confirm dialog, any other code opens the login screen, and a failed HTTP response does
        // nothing.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken()
                );
        request.converter(new StringConvert());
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
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                showTDialog("是否发起推荐?");
                                addOKButtonOnClickListener(new ButtonOnClickListener() {
                                    @Override
                                    public void onButtonOnClick() {
                                        // The recommendation is only created once the user presses
                                        // OK in the confirm dialog.
                                        httpCreateRec();
                                    }
                                });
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
     * Creates the recommendation from the plan and the choices on screen. The loading dialog
     * opened here stays up until this request ends or, for a real plan, until httpCopyRec ends.
     */
    private void httpCreateRec() {
        showLoading("发起推荐中...");
        String path = ProtocolConfig.getCreateRecPath();

        HashMap<String, String> map = new HashMap<>();
        map.put("gid", tradeBean.getGid());
        map.put("wrate", rateFlag + ""); // 0(无佣金) 1 2 3..等级  提成
        map.put("money", tradeBean.getMoney() + "");
        map.put("codes", tradeBean.getCodes());
        map.put("type", danCb.isChecked() ? "1" : "0"); // 是否推荐胆
        map.put("name", "推荐"); // 方案 名称
        map.put("desc", descEt.getText().toString().trim()); // 方案 描述
        map.put("comFrom", "发起推荐");
        map.put("source", tradeBean.isJjyh() ? "9" : "9999"); // 9 9999
        map.put("oflag", openFlag + "");  // 方案公开情况 0 1 2 3
        map.put("fflag", tradeBean.getFflag() + "");


        // The period id is sent only for BD games.
        if (GameConfig.isBD(tradeBean.getGid()))
            map.put("pid", tradeBean.getPid());

        PostRequest<String> request = OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(map);
        request.converter(new StringConvert());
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
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                try {
                                    JSONObject jsonObject = responseResult.getJsonResult().getJSONObject("result");
                                    String hid = jsonObject.getString("planid");
                                    // For a real plan the loading dialog is left open and
                                    // httpCopyRec dismisses it. Otherwise the recommendation page
                                    // opens with the game id and the new planid.
                                    if (StringUtil.isNotEmpty(hid)) {
                                        // 判断是否真实推荐
                                        if (realCb.isChecked()) {
                                            httpCopyRec(hid);
                                        } else {
                                            Intent intent = new Intent(CreateTJActivity.this, RecProjectNActivity.class);
                                            intent.putExtra("game_id", tradeBean.getGid());
                                            intent.putExtra("hid", hid);
                                            startActivity(intent);
                                            dismissLoading();

                                        }
                                    } else {
                                        dismissLoading();
                                        showShortToast("发生未知错误!");
                                    }
                                } catch (Exception e) {
                                    showShortToast("数据解析异常");
                                    dismissLoading();
                                }
                            } else {
                                dismissLoading();
                                showShortToast(responseResult.getDesc());
                            }
                        } else {
                            dismissLoading();
                            showShortToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void httpCopyRec(String hid) {
        String path = ProtocolConfig.getCopyRecPath();
        HashMap<String, String> map = new HashMap<>();
        map.put("gid", tradeBean.getGid());
        map.put("hid", hid);
        // The purchase multiple repeats the plan's multiple, so the paid amount matches needpay.
        map.put("bnum", "" + tradeBean.getMuli());
        map.put("comFrom", "推荐");
        map.put("source", tradeBean.isJjyh() ? "9" : "9999"); // 9 9999
        // The card id is sent only when updateNewBalance worked out a card payment above zero, and
        // it is the id that updateNewBalance stored in the plan.
        if (hongbaopay > 0) {
            map.put("cardId", tradeBean.getCardId() + "");
        }
        PostRequest<String> request = OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(map);
        request.converter(new StringConvert());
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
                            ResponseResult responseResult = new ResponseResult(response.body());

                            if (responseResult.isReqCodeSuccess()) {
                                try {
                                    JSONObject jsonObject = responseResult.getJsonResult().getJSONObject("result");
                                    String buyid = jsonObject.getString("buyid");
                                    if (StringUtil.isNotEmpty(buyid)) {
                                        Intent intent = null;
                                        if (GameConfig.isJCZQ(tradeBean.getGid())) {
                                            intent = new Intent(CreateTJActivity.this, PaySuccessActivity.class);
                                        } else {
                                            intent = new Intent(CreateTJActivity.this, PaySuccessActivity.class);
                                        }
                                        // The success page gets a new TradeBean carrying only the
                                        // game id and the returned buyid as hid.
                                        TradeBean bean = new TradeBean();
                                        bean.setGid(tradeBean.getGid());
                                        bean.setHid(buyid);
                                        intent.putExtra("key_trade", bean);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        dismissLoading();
                                    } else {
                                        showShortToast("发生未知错误!");
                                        dismissLoading();
                                    }
                                } catch (Exception e) {
                                    showShortToast("数据解析异常");
                                    dismissLoading();
                                }
                            } else {
                                showShortToast(responseResult.getDesc());
                                dismissLoading();
                            }
                        } else {
                            dismissLoading();
                            showShortToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * These are the cards from the last card-list response. They are replaced as a whole on each
     * load and searched by card id in updateNewBalance.
     */
    List<HongBao> records = new ArrayList<>();
    /**
     * 0 means no commission and 1 to 10 are the levels chosen from the commission buttons.
     */
    private int rateFlag = 0;
    /**
     * This is sent as "oflag". It is 0 when the visibility switch is off, and 1 to 3 come from
     * getOpenFlag.
     */
    private int openFlag = 1;
    boolean isHongBao;
    RadioGroup hongBaoGroup;
    int needpay = 0;
    double hongmoney = 0;
    /**
     * This is the part of needpay covered by the chosen card. It is never more than hongmoney and
     * is 0 when the red packet box is off.
     */
    private double hongbaopay = 0;
    private int commissionRdbIds[];
    private RadioButton commissionRdbs[];
    private int openRdbIds[];
    private RadioButton openRdbs[];
    /**
     * This is how much the balance falls short of the amount left after the card, and it is shown
     * as the recharge gap.
     */
    private double diffpay = 0;
    String usermoney = "0";


    /**
     * Stores and shows the balance, works out the card share and then shows either the recharge
     * controls or the payment split with the submit button. It is called whenever the balance, the
     * red packet box, the real box or the chosen card changes.
     */
    public void updateNewBalance(final String newbalance) {
        usermoney = newbalance;
        moneyTextView.setText(newbalance);

        if (realCb.isChecked()) {
            if (isHongBao) {
                hongBaoRadioFatherView.setVisibility(View.VISIBLE);
                // With no card checked the id is -1. If no record matches the checked id, the loop
                // leaves hongbaopay at its previous value.
                int checkId = hongBaoGroup.getCheckedRadioButtonId();
                tradeBean.setCardId(checkId + "");
                for (int i = 0; i < records.size(); i++) {
                    HongBao hongBao = records.get(i);
                    if (hongBao.getCardid().intValue() == checkId) {
                        // The card covers whichever is smaller, its balance or the plan total. For
                        // hongmoney 20, a card worth 5 gives 5 and a card worth 30 gives 20.
                        hongbaopay = Double.parseDouble(hongBao.getBalance()) > hongmoney ? hongmoney : Double.parseDouble(hongBao.getBalance());
                    }
                }
            } else {
                hongBaoRadioFatherView.setVisibility(View.GONE);
                hongbaopay = 0;
            }
            hongbaoCb.setText(Html.fromHtml("使用红包支付"
                    + DisplayUtil.getColorString("" + hongbaopay, "#999999")
                    + "元(保底不能使用红包)"));
            // If the balance is short of what remains after the card, the recharge gap is shown.
            // For needpay 20, a card share of 5 and a balance of 10, the gap is 20 − 5 − 10 = 5
            // and submit is hidden.
            if (Double.parseDouble(newbalance) < needpay - hongbaopay) {
                diffLinearLayout.setVisibility(View.VISIBLE);
                diffpay = MathUtil.subtract(MathUtil.subtract(needpay, hongbaopay), Double.parseDouble(newbalance));
                diffTextView.setText(diffpay + "");
                rechargeBtn.setVisibility(View.VISIBLE);
                orderInfoLayout.setVisibility(View.GONE);
                submitBtn.setVisibility(View.GONE);
            } else {
                diffLinearLayout.setVisibility(View.GONE);
                rechargeBtn.setVisibility(View.GONE);
                // The split shows the balance part as needpay minus hongbaopay, and adds the card
                // part only when the red packet box is on.
                orderInfoTv.setText(Html.fromHtml("余额支付 <font color='red'> ¥ "
                        + MathUtil.subtract(needpay, hongbaopay) + "</font>  " + (isHongBao ? "  红包支付" + " <font color='red'> ¥ " + hongbaopay + "</font>" : "")));
                orderInfoLayout.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // A plan that is not real needs no payment, so submit is always shown. The order info
            // is made INVISIBLE, which keeps its space in the layout.
            diffLinearLayout.setVisibility(View.GONE);
            rechargeBtn.setVisibility(View.GONE);
            orderInfoLayout.setVisibility(View.INVISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the "追加" label only for DLT plans whose codes contain ":2:", and an empty string for
     * every other plan.
     */
    private String addInfo(TradeBean bean) {
        String codes = "";
        if (GameConfig.isDLT(bean.getGid())) {
            if (bean.getCodes().contains(":2:")) {
                codes = "追加";
            }
        }
        return codes;
    }

    /**
     * Maps a visibility button index to its flag: 0 to 1, 1 to 2 and 2 to 3. Any other index gives
     * 0.
     */
    private int getOpenFlag(int i) {
        int result = 0;
        switch (i) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
        }
        return result;
    }
}
