/*
 * Shows the result of an online payment application as one of four panels (llCommitSuccess,
 * llReusltFailed, llBindPhone, llReusltSuccess), chosen by the intent's flag. In the llBindPhone
 * panel the user requests a verification code, which starts a 60-second countdown on the send
 * button, and then submits that code. A reply with code "0" switches to the llReusltSuccess panel.
 * Both requests run on an IO thread with the app token as a Cookie header, deliver results on the
 * main thread and register their subscriptions through addDisposable.
 */
package com.prirara.indexdz;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.MainGroupActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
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

import org.json.JSONObject;

public class PayCommitSuccess extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_commit_again)
    TextView tvCommitAgain;
    @BindView(R.id.ll_reuslt_failed)
    LinearLayout llReusltFailed;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_commit_yzm)
    TextView tvCommitYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_commit_phone)
    TextView tvCommitPhone;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.tv_comfirm_success)
    TextView tvComfirmSuccess;
    @BindView(R.id.ll_reuslt_success)
    LinearLayout llReusltSuccess;
    @BindView(R.id.tv_failed_reason)
    TextView tvFailedReason;
    @BindView(R.id.ll_commit_success)
    LinearLayout llCommitSuccess;
    String flag = "";//类型判断是哪个界面
    String failed_reason = "";

    UserSharePreference userSp;

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Dark status bar text is chosen so it stays visible on the white status bar colour.
        mImmersionBar.
                statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_paycommitsuccess;
    }

    @Override
    protected void initParams() {
        super.initParams();
        userSp = new UserSharePreference(this);
        // The phone number comes from the stored user bean, so it is filled in whichever panel
        // flag selects.
        tvPhoneNum.setText(userSp.getDzBean().getCmobile());
        // Both values come from the extras "flag" and "state"; the state text only feeds the
        // failure message below.
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            failed_reason = getIntent().getStringExtra("state");
        }
        // A non-empty reason is wrapped in a prefix and a request to resubmit; an empty or absent
        // one leaves only the fixed resubmit sentence.
        if (StringUtil.isNotEmpty(failed_reason)) {
            tvFailedReason.setText("原因：" + failed_reason + ",请重新提交资料");
        } else {
            tvFailedReason.setText("请重新提交资料");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("申请开通");
        // Each case shows exactly one panel and hides the other three. Any other value leaves the
        // panels as the layout declares them. flag is set in initParams, so that must run before
        // this.
        switch (flag) {
            case "1":
                llCommitSuccess.setVisibility(View.VISIBLE);
                llReusltFailed.setVisibility(View.GONE);
                llBindPhone.setVisibility(View.GONE);
                llReusltSuccess.setVisibility(View.GONE);
                break;

            case "2":
                llCommitSuccess.setVisibility(View.GONE);
                llReusltFailed.setVisibility(View.VISIBLE);
                llBindPhone.setVisibility(View.GONE);
                llReusltSuccess.setVisibility(View.GONE);
                break;

            case "3":
                llCommitSuccess.setVisibility(View.GONE);
                llReusltFailed.setVisibility(View.GONE);
                llBindPhone.setVisibility(View.VISIBLE);
                llReusltSuccess.setVisibility(View.GONE);
                break;

            case "4":
                llCommitSuccess.setVisibility(View.GONE);
                llReusltFailed.setVisibility(View.GONE);
                llBindPhone.setVisibility(View.GONE);
                llReusltSuccess.setVisibility(View.VISIBLE);
                break;


            default:

                break;


        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The confirm button and the success button both go to MainGroupActivity; the commit-again
        // button opens PayOnlineApplyActivity.
        tvComfirm.setOnClickListener(v -> startAct(MainGroupActivity.class));
        tvCommitAgain.setOnClickListener(v -> startAct(PayOnlineApplyActivity.class));
        tvCommitYzm.setOnClickListener(v -> {
            // The button is disabled and the countdown started before the request goes out, so
            // further taps are blocked for 60 seconds whatever the outcome. onFinish is what
            // re-enables it.
            tvCommitYzm.setEnabled(false);
            timer.start();
            tvCommitYzm.setBackground(ContextCompat.getDrawable(PayCommitSuccess.this, R.drawable.circle_grey));
            httpGetPhoneYzm();
        });
        tvCommitPhone.setOnClickListener(v -> {
            // Only a code that is non-empty after trimming is sent; otherwise a toast asks for it.
            if (StringUtil.isNotEmpty(etYzm.getText().toString().trim())) {
                httpGetBindPhone();
            } else {
                showShortToast("请输入手机验证码");
            }
        });
        tvComfirmSuccess.setOnClickListener(v -> {
            startAct(MainGroupActivity.class);

        });
    }

    /**
     * Counts down 60 s in 1 s ticks. The field is created with the activity, so each send tap
     * restarts this same timer.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42,600 ms left shows as 42 seconds.
            tvCommitYzm.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            // Restores the send button's enabled state, orange background and original label once
            // the 60 seconds are up.
            tvCommitYzm.setEnabled(true);
            tvCommitYzm.setBackground(ContextCompat.getDrawable(PayCommitSuccess.this, R.drawable.circle_orange));
            tvCommitYzm.setText("发送验证码");
        }
    };

    /**
     * Asks the server to send a code. Any response counts as sent, and the toast shows without the
     * body being read. Errors are ignored and the countdown keeps running.
     */
    private void httpGetPhoneYzm() {
        Observable<Response<String>> aa = OkGo.<String>post(ProtocolConfig.getPayYzm())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        aa.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            showShortToast("已发送验证码");

                        } catch (Exception e) {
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

    private void httpGetBindPhone() {
        showLoading("请稍后...");
        // The trimmed code goes into the URL that ProtocolConfig builds; no request body is sent.
        Observable<Response<String>> aa = OkGo.<String>post(ProtocolConfig.getPayBindPhone(etYzm.getText().toString().trim()))
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        aa
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> o) {
                        try {
                            JSONObject object = new JSONObject(o.body());
                            // If the body has no Resp object, optJSONObject returns null, the next
                            // call throws, and the catch shows the failure toast.
                            String code = object.optJSONObject("Resp").optString("code");
                            String desc = object.optJSONObject("Resp").optString("desc");
                            // Code "0" swaps the binding panel for the success panel; any other
                            // code shows the server's desc text.
                            if ("0".equals(code)) {
                                llBindPhone.setVisibility(View.GONE);
                                llReusltSuccess.setVisibility(View.VISIBLE);
                            } else {
                                showShortToast(desc);
                            }
                        } catch (Exception e) {
                            showShortToast("验证失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is closed in onError and in onComplete, so it stays
                        // up until the stream ends rather than closing when onNext runs.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks that would otherwise keep updating the send button
        // after the activity is destroyed.
        timer.cancel();
    }
}
