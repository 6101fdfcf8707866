/*
 * Screen that turns a TradeBean from the launching intent into a joint-purchase order: it shows
 * the plan and total, lets the user set their own share, a guarantee amount, a commission rate and
 * a visibility mode, then validates and hands off to payment. initParams must run before initView,
 * which reads tradeBean without a null check. initView builds the radio-button arrays that
 * bindEvent's switch listeners later iterate. The flags openFlag and rateFlag are shared between
 * the switches, the per-button listeners and the submit handler, which copies them onto the trade.
 * Submitting runs a login check and opens PayActivity when it succeeds, or LoginActivity
 * otherwise.
 */
package com.prirara.activity.createproject;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.TradeBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.prirara.util.watcher.CHMBaodiTextWatcher;
import com.prirara.util.watcher.CHMBuyTextWatcher;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateHMActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_project_info)
    TextView msgTextView;
    @BindView(R.id.tv_project_info2)
    TextView msgTextView2;
    @BindView(R.id.et_buy_money)
    EditText buyMoneyEt;
    @BindView(R.id.tv_buy_msg)
    TextView buyMsgTv;
    @BindView(R.id.et_baodi)
    EditText baodiEt;
    @BindView(R.id.tv_baodi_msg)
    TextView baodiMsgTv;
    @BindView(R.id.cb_baodi)
    CheckBox baodiCb;
    @BindView(R.id.swb_commission)
    SwitchButton commissionSwb;
    @BindView(R.id.swb_open)
    SwitchButton openSwb;
    @BindView(R.id.radio_group_open)
    RadioGroup openRadioGroup;
    @BindView(R.id.radio_group_commission)
    RadioGroup commissionRadioGroup;
    @BindView(R.id.et_desc)
    EditText descEt;
    /**
     * Filled from the "key_trade" extra. If that extra is missing it stays null, and initView
     * would fail, so callers must always supply it.
     */
    private TradeBean tradeBean;
    @BindView(R.id.tv_submit_info)
    TextView submitInfoTv;
    @BindView(R.id.tv_submit_info2)
    TextView submitInfoTv2;

    /**
     * Parallel to openRdbs: index i of one matches index i of the other, and getOpenFlag turns
     * that index into the flag.
     */
    private int[] openRdbIds;
    private RadioButton[] openRdbs;
    /**
     * 2 is what getOpenFlag returns for index 1; initOpen then sets it to flag 3 to match the
     * button it checks (index 2).
     */
    private int openFlag = 2;

    /**
     * Parallel to commissionRdbs; button i means rateFlag i + 1.
     */
    private int[] commissionRdbIds;
    private RadioButton[] commissionRdbs;
    /**
     * Starts at 2, which matches initRate checking index 1. It is 0 whenever the commission switch
     * is off.
     */
    private int rateFlag = 2;

    /**
     * Registered in onResume and unregistered in onDestroy.
     */
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_hemai;
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            // getSerializableExtra returns null when the key is absent.
            tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(GameConfig.getGameName(tradeBean.getGid()) + " - 发起合买");
        topBarView.setLeftAndRightVisibility(true, false);

        msgTextView.setText(DisplayUtil
                .getSpanned(GameConfig.getGameName(tradeBean.getGid()) +
                        DisplayUtil.getDeepGreyString("(" + tradeBean.getZhushu() + "注" + tradeBean.getMuli() + "倍)")));
        String title = "方案总金额 : ";
        String money = DisplayUtil.getRedNString(tradeBean.getMoney() + "");
        String msgMoney = "元";
        msgTextView2.setText(DisplayUtil.getSpanned(title + money + msgMoney));


        // Default own share is 5% of the total, rounded up, with a floor of 1. Example: total 30
        // gives 1.5, rounded up to 2; total 10 gives 0.5, rounded up to 1; total 0 gives 0, which
        // is clamped to 1.
        int moneyMin = (int) Math.ceil(tradeBean.getMoney() * 0.05);
        moneyMin = moneyMin <= 0 ? 1 : moneyMin;
        buyMoneyEt.setText(moneyMin + "");
        // An empty guarantee field is read as 0 at submit time, meaning no guarantee.
        baodiEt.setText("");

        // Math.random()*20 yields an index from 0 to 19, so the slogan array needs at least 20
        // entries.
        int i = (int) (Math.random() * 20);
        String[] slogans = getResources().getStringArray(R.array.slogan);
        String msg = slogans[i];
        descEt.setText(msg);

        // These create commissionRdbs and openRdbs and set the initial flags. bindEvent's
        // listeners read both arrays, so this must come first.
        initRate();
        initOpen();
    }

    @Override
    protected void bindEvent() {
        // Both watchers get the same trade and the same two submit-info views, so editing either
        // amount can refresh the summary text.
        buyMoneyEt.addTextChangedListener(new CHMBuyTextWatcher(tradeBean, buyMoneyEt, buyMsgTv, submitInfoTv, baodiEt, submitInfoTv2));
        baodiEt.addTextChangedListener(new CHMBaodiTextWatcher(tradeBean, buyMoneyEt, baodiEt, baodiMsgTv, submitInfoTv, submitInfoTv2));
        baodiCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String buyString = buyMoneyEt.getText().toString().trim();
            int buyMoney = FormatUtil.str2int(buyString);

            // Checking the box guarantees the whole remainder. Example: total 100 and share 5 set
            // the guarantee to 95. Setting the text also triggers the guarantee watcher.
            int diff = tradeBean.getMoney() - buyMoney;
            if (isChecked) {
                //全包
                baodiEt.setText(String.valueOf(diff));
            } else {
                //全不包
                baodiEt.setText("0");
            }
        });
        commissionSwb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                commissionRadioGroup.setVisibility(View.VISIBLE);
                // The loop has no break, so if several buttons were checked the last one would
                // win; initRate's listeners keep at most one checked.
                for (int i = 0; i < commissionRdbs.length; i++) {
                    if (commissionRdbs[i].isChecked()) {
                        rateFlag = i + 1;//0对于不抽成和无此字段
                    }
                }
            } else {
                //不抽成
                rateFlag = 0;
                commissionRadioGroup.setVisibility(View.GONE);
            }
        });
        // Turning the switch on re-reads the first checked button's flag. Turning it off forces
        // flag 0 and hides the choices.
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
    }

    @OnClick(R.id.btn_submit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String submitString = buyMoneyEt.getText().toString().trim();
                String baoDiString = baodiEt.getText().toString().trim();

                // Integer.parseInt below needs a non-empty string, so emptiness is rejected first
                // with the same 5% message.
                if (StringUtil.isEmpty(submitString)) {
                    showShortToast("发起方案必须至少认购5%");
                    return;
                }

                int buyMoney = Integer.parseInt(submitString);
                // Example: a total of 30 needs at least ceil(1.5) = 2, so a share of 1 is refused.
                if (Math.ceil(tradeBean.getMoney() * 0.05) > buyMoney) {
                    showShortToast("发起方案必须至少认购5%");
                    return;
                }

                int baoDiMoney = 0;
                if (StringUtil.isNotEmpty(baoDiString)) {
                    baoDiMoney = FormatUtil.str2int(baoDiString);
                    // A guarantee of 0 is allowed and means none. Any positive guarantee must also
                    // reach 5% of the total: with a total of 30, 1 is refused but 2 is accepted.
                    // No upper bound is checked here.
                    if (baoDiMoney > 0 && Math.ceil(tradeBean.getMoney() * 0.05D) > baoDiMoney) {
                        showShortToast("发起方案有保底,必须至少保底5%");
                        return;
                    }
                }

                // The validated amounts and current flags are copied onto the trade; tnum is set
                // to the plan total.
                tradeBean.setPayType(1);
                tradeBean.setBnum(buyMoney);
                tradeBean.setPnum(baoDiMoney);
                tradeBean.setName(descEt.getText().toString().trim());
                tradeBean.setOflag(openFlag);
                tradeBean.setWrate(rateFlag);
                tradeBean.setTnum(tradeBean.getMoney());
                // isToPay blocks a second login check while one is still in flight.
                if (!isToPay) {
                    toPay();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册广播
        IntentFilter filter = new IntentFilter();
        // The receiver reacts only to the "finish_bet_page" action.
        filter.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑广播
        unregisterReceiver(mBroadcastReceiver);
    }


    /**
     * True from the start of toPay until the request completes or errors, at which point it is
     * cleared.
     */
    private boolean isToPay = false;

    private void toPay() {
        isToPay = true;
        // Sends the stored app token as a Cookie header to the login-check endpoint. The request
        // runs on an IO thread and the result is delivered on the main thread.
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A non-successful HTTP response opens no screen; onComplete still clears
                        // isToPay.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            Intent intentPage;
                            if (result.isReqCodeSuccess()) {
                                intentPage = new Intent(context, PayActivity.class);
                            } else {
                                intentPage = new Intent(context, LoginActivity.class);
                                tradeBean.setXClass(PayActivity.class);
                            }
                            intentPage.putExtra("key_trade", tradeBean);
                            intentPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the guard lets the user tap submit again after a network error.
                        isToPay = false;
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        isToPay = false;
                    }
                });
    }

    /**
     * Looks up the ten commission buttons, checks index 1, and gives each button a listener that
     * sets rateFlag and unchecks all the others.
     */
    private void initRate() {
        commissionRdbIds = new int[]{
                R.id.rdb_commission_1, R.id.rdb_commission_2, R.id.rdb_commission_3, R.id.rdb_commission_4, R.id.rdb_commission_5,
                R.id.rdb_commission_6, R.id.rdb_commission_7, R.id.rdb_commission_8, R.id.rdb_commission_9, R.id.rdb_commission_10
        };
        commissionRdbs = new RadioButton[10];
        for (int i = 0; i < commissionRdbIds.length; i++) {
            commissionRdbs[i] = (RadioButton) findViewById(commissionRdbIds[i]);
        }
        // check() runs before any per-button listener is attached, so rateFlag keeps its field
        // default of 2, which equals index 1 + 1.
        commissionRadioGroup.check(commissionRdbIds[1]);

        for (int i = 0; i < commissionRdbIds.length; i++) {
            final int finalI = i;
            commissionRdbs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // Example: the third button (index 2) sets rateFlag to 3.
                        rateFlag = finalI + 1;
                        for (int i = 0; i < commissionRdbIds.length; i++) {
                            if (compoundButton != commissionRdbs[i]) {
                                // Unchecking another button fires its listener with b false, which
                                // does nothing, so this cannot recurse.
                                commissionRdbs[i].setChecked(false);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initOpen() {
        // Flags follow the position in this array, not the id names: index 0, 1, 2 map to flags 1,
        // 2, 3.
        openRdbIds = new int[]{
                R.id.rdb_open_1, R.id.rdb_open_0, R.id.rdb_open_2
        };
        openRdbs = new RadioButton[3];
        for (int i = 0; i < openRdbIds.length; i++) {
            openRdbs[i] = (RadioButton) findViewById(openRdbIds[i]);
        }
        // The third button (flag 3) starts checked, and openFlag is set to match it.
        openRadioGroup.check(openRdbIds[2]);
        // Index 2 maps to flag 3, replacing the field default of 2.
        openFlag = getOpenFlag(2);

        for (int i = 0; i < openRdbIds.length; i++) {
            final int finalI = i;
            openRdbs[i].setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    openFlag = getOpenFlag(finalI);
                    for (int i1 = 0; i1 < openRdbIds.length; i1++) {
                        if (compoundButton != openRdbs[i1]) {
                            openRdbs[i1].setChecked(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps button index 0, 1, 2 to flags 1, 2, 3. Any other index yields 0, the same value used
     * when the open switch is off.
     */
    private int getOpenFlag(int finalI) {
        int flag = 0;
        switch (finalI) {
            case 0:
                flag = 1;
                break;
            case 1:
                flag = 2;
                break;
            case 2:
                flag = 3;
                break;
        }
        return flag;
    }
}
