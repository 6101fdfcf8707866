/*
 * Collects the phone number and, for cards other than type 3, an expiry date and CVV2, then
 * requests an SMS code and submits the payment for a recharge order passed in by intent. A
 * successful code request starts a 60-second countdown that disables the resend button. A Timer
 * thread posts ticks to a main-thread Handler that updates the button. The flag field goes from 0
 * to 1 after the first successful send and is sent with every later code request. When the pay
 * request returns code 0, the activity broadcasts "sft_recharge_success" with a success message
 * and finishes.
 */
package com.prirara.activity.recharge.sft;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.ui.TopBarView;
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

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SftSubmitActivity extends BaseLActivity {

    @BindView(R.id.tv_card_no)
    TextView cardNoTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_bank_name)
    TextView bankTv;
    @BindView(R.id.et_phone)
    EditText phoneEt;
    @BindView(R.id.et_date)
    EditText dateEt;
    @BindView(R.id.et_cvv2)
    EditText cvv2Et;
    @BindView(R.id.et_ver_code)
    EditText verCodeEt;
    @BindView(R.id.btn_get_ver)
    Button verCodeBtn;
    @BindView(R.id.ll_credit_card)
    LinearLayout creditLl;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * Filled from the input fields when a request is built, not while the user is typing.
     */
    private String phone;
    private String date;
    private String cvv2;
    private String verCode;
    /**
     * Order data copied from the intent bundle in initParams and reused in every request.
     */
    private String amount;
    private String token;
    private String name;
    private String cardno;
    /**
     * Card type; 3 hides the credit-card inputs and leaves the expiry and CVV2 out of validation
     * and of the code request.
     */
    private int type;
    private String dealid;

    /**
     * 0 until a code has been sent successfully, then 1; getVerCode passes it to the server as the
     * "flag" parameter.
     */
    private int flag = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sft_submit;
    }

    @Override
    protected void initParams() {
        // Reads the "sft_order_info" bundle for amount, token, name, cardno, type and dealid;
        // initView relies on cardno being set by this point.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundleExtra = intent.getBundleExtra("sft_order_info");
            amount = bundleExtra.getString("amount");
            token = bundleExtra.getString("token");
            name = bundleExtra.getString("name");
            cardno = bundleExtra.getString("cardno");
            type = bundleExtra.getInt("type");
            dealid = bundleExtra.getString("dealid");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.recharge_title_sft);
        topBarView.setLeftAndRightVisibility(true, false);

        // Shows only the last four digits, e.g. "6222001234" gives "1234"; a number of four or
        // fewer characters shows "****".
        String cardNoF = "****";
        if (cardno.length() > 4) {
            cardNoF = cardno.substring(cardno.length() - 4, cardno.length());
        }
        cardNoTv.setText(cardNoF);

        moneyTv.setText(" " + amount + " 元");

        // With a bank name such as "X", the text becomes "的X卡"; an empty name leaves the label
        // blank.
        String bankF = StringUtil.isEmpty(name) ? "" : "的" + name + "卡";
        bankTv.setText(bankF);

        if (type == 3) {
            creditLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_get_ver})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                goPay();
                break;
            case R.id.btn_get_ver:
                // Passes the current flag, so the first press sends 0 and a resend after a
                // successful send sends 1.
                getVerCode(flag);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown first so that no further tick reaches the handler once the activity
        // is destroyed.
        cancelTimer();
        dismissLoading();
        super.onDestroy();
    }

    private Timer timer;
    private TimerTask mTimeTask;
    /**
     * Milliseconds left on the countdown; the handler resets it to 60000 when the countdown ends.
     */
    private long time = 60000;

    // Counts the resend button down once per second, then restores it.
    Handler mHandler = new Handler() {
        // Runs on the main thread for each Timer tick: the first tick shows "60秒", and each later
        // tick shows one second less.
        @Override
        public void handleMessage(Message msg) {
            verCodeBtn.setText((time / 1000) + "秒");
            verCodeBtn.setBackgroundResource(R.drawable.btn_time_sft_pressed);
            verCodeBtn.setTextColor(Color.BLACK);
            time -= 1000;

            // After "0秒" is shown, time drops to -1000, so the button is re-enabled, the timer
            // stops and time is reset for the next send.
            if (time < 0) {
                verCodeBtn.setEnabled(true);
                verCodeBtn.setBackgroundResource(R.drawable.btn_time_sft_normal);
                verCodeBtn.setText("发送");
                verCodeBtn.setTextColor(Color.WHITE);
                cancelTimer();
                time = 60000;
            }
        }
    };

    /**
     * Cancels any running countdown first so that two timers never decrement time together. It
     * then disables the button and ticks at once, then every 1000 ms. The TimerTask runs on the
     * Timer's own thread, so it only posts to mHandler.
     */
    private void initTimer() {
        cancelTimer();
        timer = new Timer();
        verCodeBtn.setEnabled(false);

        mTimeTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
        timer.schedule(mTimeTask, 0, 1000);
    }

    /**
     * Both null checks let this run when nothing is scheduled, as it does from initTimer and
     * onDestroy.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
    }

    /**
     * Checks the phone number first; on a bad number it shows a toast and sends nothing.
     */
    private void getVerCode(final int flag) {
        phone = phoneEt.getText().toString();
        if (!StringUtil.isPhoneNumber(phone)) {
            Toast.makeText(SftSubmitActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }

        getVerCodeNewCard(flag);
    }

    /**
     * For type 3 only the phone is needed. Other types need a 4-character expiry and a 3-character
     * CVV2, and each error returns before any request is made.
     */
    private void getVerCodeNewCard(final int flag) {
        if (type != 3) {
            date = dateEt.getText().toString();
            if (StringUtil.isEmpty(date) || date.length() != 4) {
                showShortToast("请输入正确的有效期！");
                return;
            }
            // Turns the MMYY input into MM/YY, e.g. "1225" becomes "12/25", which is sent as
            // "etime".
            StringBuffer stringBuffer = new StringBuffer(date);
            date = stringBuffer.insert(2, "/").toString();

            cvv2 = cvv2Et.getText().toString();
            if (StringUtil.isEmpty(cvv2) || cvv2.length() != 3) {
                showShortToast("请输入正确的CVV2！");
                return;
            }
        }

        // The loading dialog shown here is dismissed in onNext or onError.
        showLoading("手机号码核对中...");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("forward", token);
        paramsMap.put("cardnum", cardno);
        paramsMap.put("mobile", phone);
        if (type != 3) {
            paramsMap.put("yzm", cvv2);
            paramsMap.put("etime", date);
        }
        paramsMap.put("flag", flag + "");

        // Posts the form with the app token as a Cookie header, runs the call on the IO scheduler,
        // and delivers the results on the main thread so the callbacks can touch views.
        OkGo.<String>post(ProtocolConfig.getSftVerCodeNewCardPath())
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to the base activity's addDisposable.
                        addDisposable(disposable);

                    }

                    @Override
                    public void onNext(Response<String> dataResponse) {
                        dismissLoading();
                        // A response that is not an HTTP success only dismisses the loading dialog
                        // and shows nothing else.
                        if (dataResponse.isSuccessful()) {
                            NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(dataResponse, null);
                            // Server code 0 means the SMS was sent. Any other code shows the
                            // server's description in a dialog, leaves flag unchanged and starts
                            // no countdown.
                            if (netDataBean.getCode() == 0) {
                                SftSubmitActivity.this.flag = 1;
                                initTimer();
                                showShortToast("验证码已发送！");
                            } else {
                                showXDialog(netDataBean.getDesc());
                            }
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
     * Requests a code for a stored card, identifying it by dealid instead of card number, expiry
     * and CVV2. On success it sets flag and starts the countdown just as the new-card path does.
     */
    private void getVerCodeOldCard(final int flag) {
        showLoading("手机号码核对中...");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("forward", token);
        paramsMap.put("dealid", dealid);
        paramsMap.put("mobile", phone);
        paramsMap.put("flag ", "" + flag);

        OkGo.<String>post(ProtocolConfig.getSftVerCodeOldCardPath())
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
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
                    public void onNext(Response<String> dataResponse) {
                        dismissLoading();
                        if (dataResponse.isSuccessful()) {
                            NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(dataResponse, null);

                            if (netDataBean.getCode() == 0) {
                                SftSubmitActivity.this.flag = 1;
                                initTimer();
                                showShortToast("验证码已发送！");
                            } else {
                                showXDialog(netDataBean.getDesc());
                            }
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
     * Only checks that the code is not empty; the order is identified by the token, and the code
     * is sent as "yzm".
     */
    private void goPay() {
        verCode = verCodeEt.getText().toString();
        if (StringUtil.isEmpty(verCode)) {
            showShortToast("请输入正确的验证码！");
            return;
        }

        showLoading("支付信息提交中...");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("forward", token);
        paramsMap.put("yzm", verCode);

        OkGo.<String>post(ProtocolConfig.getSftPayPath())
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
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
                    public void onNext(Response<String> dataResponse) {
                        dismissLoading();
                        if (dataResponse.isSuccessful()) {
                            NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(dataResponse, null);

                            // On success the message carries the recharged amount to whoever
                            // receives "sft_recharge_success", and the activity closes itself.
                            if (netDataBean.getCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("SFT_INFO","您已成功充值"+ amount + "元！");
                                intent.setAction("sft_recharge_success");
                                sendBroadcast(intent);
                                finish();
                            } else {
                                showXDialog(netDataBean.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion failures end here; the user sees a generic network
                        // error and can press the button again.
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
