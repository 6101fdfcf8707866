/*
 * Last step of password recovery: the user enters a new password, and the screen logs in with the
 * user name and the password it was given. It then stores the session cookie and calls the
 * change-password endpoint with that cookie. initParams reads both credentials from the intent
 * before the form is used. Leaving through the top bar's back arrow or the OK callback logs the
 * app out first, and a failed change also logs out. The checkbox switches the field between masked
 * and plain text.
 */
package com.prirara.activity.account.forgetpassword;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.MainGroupActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.httputils.HttpUtil;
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
import java.util.Map;

/**
 * 找回密码时设置新密码
 */
public class PhoneSetPswActivity extends BaseLActivity {
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.passwordCb)
    CheckBox passwordCb;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    /**
     * Both values come from the intent and stay null if it lacks the extras; passWordStr is used
     * for the login in httpSetPwd and is then sent as upwd.
     */
    String userNameStr;
    String passWordStr;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_password_phone;
    }

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra keys are constants of FindPasswordActivity, so that screen and this one
            // must agree on them.
            userNameStr = intent.getStringExtra(FindPasswordActivity.USER_NAME);
            passWordStr=intent.getStringExtra(FindPasswordActivity.PASS_WORD);
        }
    }

    @Override
    public void initView() {
        topBarView.setTitleContent(R.string.fetch_password);
        topBarView.setLeftAndRightVisibility(true,false);
        // The registered action logs out, opens the main screen and closes this one.
        addOKButtonOnClickListener(()->{
            cleanLoginInfo();
            startActivity(new Intent(this, MainGroupActivity.class));
            finish();

        });
    }

    @Override
    protected void bindEvent() {
        topBarView.setLeftClick(view -> {
            cleanLoginInfo();
            finish();
        });
        // Checked shows the password as plain text; unchecked masks it again.
        passwordCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            passwordEt.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here. It logs out and returns true,
        // so the default back handling does not run and the screen stays open. Repeats from a held
        // key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            cleanLoginInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.phoneView, R.id.sureBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneView:
                CallServicePhoneConfirm.phoneKefu(this);
                break;
            case R.id.sureBtn:
                // The length is only checked after the empty check, and both bounds are inclusive.
                // For example, a five-character entry is rejected and a sixteen-character one is
                // accepted.
                int length = passwordEt.getText().toString().length();
                if (StringUtil.isEmpty(passwordEt.getText().toString())) {
                    showShortToast("密码不能为空！");
                } else if (length < 6 || length > 16) {
                    showShortToast("密码必须为6~16位！");
                } else {
                    //先登陆
                    httpSetPwd(userNameStr, passWordStr,passwordEt.getText().toString());
                }
                break;
        }
    }

    /**
     * 登出系统
     */
    private void cleanLoginInfo() {
        appSp.loginOut();
    }

    /**
     * 重置密码之后的登陆
     * @param userNmae
     * @param oldPwd
     */
    private void httpSetPwd(String userNmae, String oldPwd,String newPwd) {
        // The loading dialog spans both requests; it is dismissed on each failure path here, or in
        // onComplete or onError of the change request.
        showLoadingCanCancel("修改密码中...",false);
        Map<String, String> params = new HashMap<>();
        // The login carries the password from the intent, not the new one.
        params.put("uid", userNmae);
        params.put("pwd", oldPwd);
        OkGo.<String>post(ProtocolConfig.getLoginPath())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//响应数据回调在主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            // ResponseResult parses the body, and isReqCodeSuccess decides whether
                            // the login counted.
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                okhttp3.Headers headers1 = response.headers();
                                // The session is taken from the response headers; an empty cookie
                                // ends the flow with a failure message.
                                String cookie = HttpUtil.getCookie(headers1);

                                if (StringUtil.isNotEmpty(cookie)) {
                                    // The token must be stored before httpChangePassword runs,
                                    // because that method reads it back from appSp for its Cookie
                                    // header.
                                    appSp
                                            .putLoginState(true)
                                            .putAppToken(cookie)
                                            .apply();
                                    httpChangePassword(oldPwd, newPwd);
                                } else {
                                    dismissLoading();
                                    showShortToast("修改密码失败，请尝试重新操作！");
                                }
                            } else {
                                dismissLoading();
                                showShortToast("修改密码失败，请尝试重新操作！");
                            }


                        } else {
                            dismissLoading();
                            showShortToast("网络异常，修改密码失败，请尝试重新操作！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showShortToast("网络异常，修改密码失败，请尝试重新操作！");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 修改密码接口
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    private void httpChangePassword(String oldPwd, String newPwd) {
        Map<String, String> params = new HashMap<>();
        // The server expects the current password as upwd and the new one as newValue.
        params.put("upwd", oldPwd);
        params.put("newValue", newPwd);

        OkGo.<String>post(ProtocolConfig.getModifyPwdPath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//响应数据回调在主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        // An unsuccessful HTTP status shows nothing here.
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            if (responseResult.isReqCodeSuccess()) {
                                // Success shows a dialog and keeps the login state, while a
                                // rejected change logs out again.
                                showTDialog("修改密码成功！");
                            } else {
                                showShortToast("修改密码失败，请尝试重新操作！");
                                // Logging out undoes the login made in httpSetPwd.
                                cleanLoginInfo();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showShortToast("网络异常，修改密码失败，请尝试重新操作！");
                        cleanLoginInfo();
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog is dismissed on completion, or in onError when the
                        // request fails.
                        dismissLoading();
                    }
                });
    }


}
