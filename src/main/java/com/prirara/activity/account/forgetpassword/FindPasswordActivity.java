/*
 * Runs the password-recovery screen for an account whose user name and phone and email binding
 * flags arrive in the launching intent. A radio group switches between a phone mode and an email
 * mode. The switch changes which input section is visible and sets chooseFlag, which the next-step
 * button reads to pick the request. Phone mode first requests a code, which also starts the
 * countdown button, and then posts the code, passing the returned password to PhoneSetPswActivity.
 * Email mode posts the address and opens EmailSuccessActivity. Every request subscribes on io,
 * observes on the main thread and registers its Disposable through addDisposable.
 */
package com.prirara.activity.account.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TimeButton;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.CheckUtil;
import com.prirara.util.MyToast;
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

import java.util.HashMap;

import org.json.JSONObject;

public class FindPasswordActivity extends BaseLActivity {
    /**
     * These are bundle keys. PASS_WORD and USER_NAME carry the server-returned password and the
     * user name to PhoneSetPswActivity.
     */
    public static String USER_NAME = "user_name";
    public static String EMAIL_ADDRESS="email_address";
    public static String PASS_WORD="pass_word";
    /**
     * This binding uses the R class of another package while the rest use com.elvito.caiyou.R.
     * The ids must match for the binding to find the view.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_phone)
    TextView mobileTv;
    @BindView(R.id.ln_find_phone)
    LinearLayout mobileLinear;
    @BindView(R.id.et_find_phone)
    EditText mobileEt;
    @BindView(R.id.et_find_code)
    EditText codeEt;
    @BindView(R.id.btn_get_code)
    TimeButton timeBtn;
    @BindView(R.id.ln_find_email)
    LinearLayout emailLinear;
    @BindView(R.id.et_find_email)
    EditText emailEt;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_find_by_phone)
    RadioButton mobileRb;
    @BindView(R.id.radio_find_by_email)
    RadioButton emailRb;
    @BindView(R.id.tv_no_bind)
    TextView noBindTv;

    /**
     * These hold the binding flags read from the intent. Only the value 1 counts as bound; an
     * absent extra defaults to 0, which shows the not-bound notice.
     */
    int bindMobile = 0;
    int bindEmail = 0;
    String userNameStr = "";
    boolean BOOLEAN_MOBILE = true;//手机
    boolean BOOLEAN_EMAIL = false;//邮箱
    /**
     * This holds the current recovery mode. It starts in phone mode, because it equals
     * BOOLEAN_MOBILE, and the radio group listener changes it.
     */
    boolean chooseFlag = true;//根据手机和邮箱，flag值不同

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            bindMobile = intent.getIntExtra(ForgetPasswordActivity.BIND_MOBILE, 0);
            bindEmail = intent.getIntExtra(ForgetPasswordActivity.BIND_EMAIL, 0);
            // getStringExtra returns null when the extra is absent, so userNameStr can lose its
            // empty-string default here and be sent as null in the requests.
            userNameStr = intent.getStringExtra(ForgetPasswordActivity.SERACH_NAME);
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.fetch_password);
        topBarView.setLeftAndRightVisibility(true, false);
        // The countdown button is initialised and given its length here; a matching onDestroy call
        // releases it when the activity is destroyed.
        timeBtn.onCreate();
        timeBtn.setLenght(120000);
        // The initial screen matches phone mode: it shows the phone section if a phone is bound
        // and otherwise the not-bound notice.
        if (bindMobile == 1) {
            noBindTv.setVisibility(View.GONE);
            mobileLinear.setVisibility(View.VISIBLE);
        } else {
            noBindTv.setVisibility(View.VISIBLE);
            noBindTv.setText("您的帐号暂未绑定手机！");
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_password;
    }

    @OnClick({R.id.tv_phone, R.id.btn_get_code, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                CallServicePhoneConfirm.phoneKefu(this);
                break;
            // The code request sends flag "1" with the typed phone number as newValue, to the same
            // endpoint the email request uses with flag "0".
            case R.id.btn_get_code://获取验证码
                if (StringUtil.isEmpty(mobileEt.getText().toString())) {
                    showShortToast("手机号码不能为空！");
                } else if (!CheckUtil.checkPhoneNumber(mobileEt.getText().toString().trim())) {
                    showShortToast("您输入的手机号格式不正确！");
                } else {
                    getVerificationCode(userNameStr , "1" , mobileEt.getText().toString());
                }
                break;
            case R.id.btn_next_step://下一步
                //手机
                if (chooseFlag == BOOLEAN_MOBILE) {
                    if (StringUtil.isEmpty(mobileEt.getText().toString().trim())) {
                        showShortToast("手机号码不能为空！");
                    } else if (StringUtil.isEmpty(codeEt.getText().toString().trim())) {
                        showShortToast("验证码不能为空！");
                    } else if (!CheckUtil.checkPhoneNumber(mobileEt.getText().toString().trim())) {
                        showShortToast("您输入的手机号格式不正确！");
                    } else {
                        // Only the user name, flag "1" and the code are posted; the phone number
                        // itself is not part of this request.
                        findPassWordByMobile(userNameStr, "1", codeEt.getText().toString().trim());
                    }
                } else {//邮箱
                    // Email mode checks that the address is not empty and then that it has the
                    // right format, and posts the trimmed address with flag "0".
                    if (StringUtil.isEmpty(emailEt.getText().toString().trim())) {
                        showShortToast("邮箱地址不能为空！");
                    } else if (!StringUtil.isEmail(emailEt.getText().toString().trim())) {
                        showShortToast("您输入的邮箱格式不正确！");
                    } else {
                        findPassWordByEmail(userNameStr, "0" , emailEt.getText().toString().trim());
                    }
                }
                break;
        }
    }

    @Override
    protected void bindEvent() {
        // Each change switches the mode flag, the visible section and the underline background on
        // the two radio buttons. The section of the other mode is always hidden.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_find_by_phone:
                    chooseFlag = BOOLEAN_MOBILE;
                    if (bindMobile == 1) {
                        noBindTv.setVisibility(View.GONE);
                        mobileLinear.setVisibility(View.VISIBLE);
                    } else {
                        noBindTv.setVisibility(View.VISIBLE);
                        noBindTv.setText("您的帐号暂未绑定手机！");
                    }
                    emailLinear.setVisibility(View.GONE);
                    mobileRb.setBackgroundResource(R.drawable.line_bg);
                    emailRb.setBackgroundResource(R.color.white);
                    break;
                // Any checked id other than the phone button falls into email mode.
                default:
                    chooseFlag = BOOLEAN_EMAIL;
                    // Email mode shows its section only when bindEmail is 1, and otherwise the
                    // not-bound notice with the email wording.
                    if (bindEmail == 1) {
                        noBindTv.setVisibility(View.GONE);
                        emailLinear.setVisibility(View.VISIBLE);
                    } else {
                        noBindTv.setVisibility(View.VISIBLE);
                        noBindTv.setText("您的帐号暂未绑定邮箱！");
                    }
                    mobileLinear.setVisibility(View.GONE);
                    mobileRb.setBackgroundResource(R.color.white);
                    emailRb.setBackgroundResource(R.drawable.line_bg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeBtn.onDestroy();
    }


    /**
     * Posts the verification code to the reset-password path. On success it reads the pass field
     * of row, which becomes an empty string if absent, and starts PhoneSetPswActivity with that
     * password and the user name. A rejected request toasts the server description.
     */
    private void findPassWordByMobile(final String uid, final String flag, final String yzm){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("flag", flag);
        map.put("yzm", yzm);
        Observable<Response<String>> responseObservable =
                OkGo.<String>post(ProtocolConfig.resetPasswordCodePath())
                        .params(map)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
        responseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> jsonObjectResponse) {

                        // A non-successful HTTP response is ignored without any message; only
                        // onError shows the network-error hint.
                        if (jsonObjectResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(jsonObjectResponse.body());
                            if (result.isReqCodeSuccess()) {
                                JSONObject row = (JSONObject) result.getJsonObj().opt("row");
                                String passWord = row.optString("pass");

                                Bundle bundle = new Bundle();
                                bundle.putString(PASS_WORD, passWord);
                                bundle.putString(USER_NAME, uid);
                                startAct(PhoneSetPswActivity.class, bundle);
                            } else {
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(R.string.net_error_txt_hint);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same request and response pattern as the fragment's email request: it posts uid,
     * flag and newValue and opens EmailSuccessActivity with the address and user name under the
     * SystemConfig keys.
     */
    private void findPassWordByEmail(final String uid, final String flag, final String newValue){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("flag", flag);
        map.put("newValue", newValue);
        Observable<Response<String>> responseObservable =
                OkGo.<String>post(ProtocolConfig.getForgotPasswordCodePath())
                        .params(map)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
        responseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> jsonObjectResponse) {

                        if (jsonObjectResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(jsonObjectResponse.body());
                            if (result.isReqCodeSuccess()) {

                                Intent intent = new Intent(FindPasswordActivity.this, EmailSuccessActivity.class);
                                intent.putExtra(SystemConfig.EMAIL_ADDRESS, newValue);
                                intent.putExtra(SystemConfig.USER_NAME, uid);
                                startActivity(intent);
                            } else {
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(R.string.net_error_txt_hint);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(final String uid, final String flag, final String newValue){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("flag", flag);
        map.put("newValue", newValue);
        Observable<Response<String>> responseObservable =
                OkGo.<String>post(ProtocolConfig.getForgotPasswordCodePath())
                        .params(map)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
        responseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> jsonObjectResponse) {

                        if (jsonObjectResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(jsonObjectResponse.body());
                            if (result.isReqCodeSuccess()) {
                                // initTime starts the countdown on the button only in this success
                                // branch, followed by a toast confirming the code was sent.
                                timeBtn.initTime();
                                MyToast.show(FindPasswordActivity.this,
                                        "获取验证码成功!");
                            } else {
                                // A rejection is shown in a dialog with the server's description,
                                // not as a short toast as in the other two requests.
                                showXDialog(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.net_error_txt_hint);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
