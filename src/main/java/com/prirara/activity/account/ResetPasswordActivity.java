/*
 * Lets a user change their password. The three password fields must each hold 6 to 16 characters,
 * and the new and confirm entries must match. If they pass, the old and new passwords are posted
 * with the stored app token as a Cookie header. A successful reply shows the server's message and
 * closes the screen, and a failed reply shows the message and keeps the screen open. A loading
 * dialog covers the request and is closed in onComplete or onError.
 */
package com.prirara.activity.account;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.forgetpassword.ForgetPasswordActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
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

/**
 * 重置密码
 */

public class ResetPasswordActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.oldPwdEt)
    EditText oldPwdEt;
    @BindView(R.id.newPwdEt)
    EditText newPwdEt;
    @BindView(R.id.confirmPwdEt)
    EditText confirmPwdEt;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        // Shows the back control on the top bar and hides the right-hand one.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("密码修改");
    }

    @Override
    protected void bindEvent() {

    }

    @OnClick({R.id.forgetPwdTv, R.id.submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetPwdTv:
                // Opens the forgotten-password flow without finishing this screen, so going back
                // returns here.
                startAct(ForgetPasswordActivity.class);
                break;

            case R.id.submitBtn:
                editPassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    public void editPassword() {
        // The texts are read before validation, but the range check below measures each EditText's
        // length directly rather than these strings.
        String oldPwd = oldPwdEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();
        String confirmPwd = confirmPwdEt.getText().toString();
        //判断
        if (oldPwdEt.length() >= 6 && oldPwdEt.length() <= 16 && newPwdEt.length() >= 6 && newPwdEt
                .length() <= 16 && confirmPwdEt
                .length() >= 6 && confirmPwdEt.length() <= 16) {
            // Reached only when all three lengths are within 6 to 16. On a mismatch only the
            // confirm field is cleared, so the user re-enters just that one.
            if (!confirmPwd.equals(newPwd)) {
                confirmPwdEt.setText("");
                showShortToast(R.string.usercenter_changPSWRemind2);
            } else {
                httpChangePassword(oldPwd, newPwd);
            }
        } else {
            // Any field out of range, for example lengths 5, 8 and 8, gets this general reminder
            // and no request is sent.
            showShortToast(R.string.usercenter_changPSWRemind);
        }
    }

    /**
     * 重置密码
     */
    private void httpChangePassword(String oldPass, String newPass) {
        // The dialog stays up until onComplete or onError closes it.
        showLoading("修改密码提交中...");
        HashMap<String, String> map = new HashMap<>();
        // Sent as form parameters of the POST: upwd carries the current password and newValue the
        // new one.
        map.put("upwd", oldPass);
        map.put("newValue", newPass);
        // The request runs on the io scheduler, and callbacks come back on the main thread so
        // toasts and finish() touch the UI safely.
        OkGo.<String>post(ProtocolConfig.getModifyPwdPath())
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the activity's addDisposable rather than
                        // kept here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A non-successful HTTP response shows nothing. The loading dialog is
                        // still closed by onComplete.
                        if (response.isSuccessful()) {
                            // The body is parsed into ResponseResult. Its description is shown
                            // whether or not the request code means success, and only success
                            // finishes the activity.
                            ResponseResult result = new ResponseResult(response.body());
                            //成功
                            if (result.isReqCodeSuccess()) {
                                showShortToast(result.getDesc());
                                finish();
                            } else {
                                showShortToast(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors close the loading dialog here, since onComplete does not follow
                        // a network failure.
                        dismissLoading();
                        e.printStackTrace();
                        showShortToast("网络异常，修改密码失败，请尝试重新操作！");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
