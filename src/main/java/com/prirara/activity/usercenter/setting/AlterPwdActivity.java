/*
 * Lets the signed-in user change their password. Setup shows the stored nickname and sets the
 * title bar. The confirm button checks the three password fields and then posts the old and new
 * passwords to the modify-password endpoint. The request runs on an IO thread, and its result
 * comes back on the main thread, where a server-approved change shows the server's message and
 * closes the screen.
 */
package com.prirara.activity.usercenter.setting;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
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

import java.util.HashMap;
import java.util.Map;

/***
 * 修改密码
 */
public class AlterPwdActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;//标题栏
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.tv_username)
    TextView tvUsername;//用户名
    @BindView(R.id.et_password)
    EditText etPassword;//新密码
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;//重复输入新密码
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;//确认按钮

    /**
     * Created in initParams; the user bean it returns supplies the nickname shown in tvUsername.
     */
    UserSharePreference userSp;

    @Override
    protected void initParams() {
        super.initParams();
        userSp = new UserSharePreference(this);
        // Requires that the preferences already hold a user bean, because its nickname is read
        // straight from getDzBean().
        tvUsername.setText(userSp.getDzBean().getCnickid());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_alterpwd;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons keep the system text readable on the white bar set here.
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("修改密码");
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The checks run in order and stop at the first failure, so only one toast appears per
        // tap. Every value is trimmed, so a field holding only spaces counts as empty; for
        // example, new "abc " and repeat "abc" pass the match check because both trim to "abc".
        tvConfirm.setOnClickListener(v -> {
            if (StringUtil.isEmpty(etOldPwd.getText().toString().trim())) {
                showShortToast("请输入原密码");
                return;
            }
            if (StringUtil.isEmpty(etPassword.getText().toString().trim())) {
                showShortToast("请输入新密码");
                return;
            }
            if (StringUtil.isEmpty(etPasswordAgain.getText().toString().trim())) {
                showShortToast("请确认新密码");
                return;
            }
            if (!etPassword.getText().toString().trim().equals(etPasswordAgain.getText().toString().trim())) {
                showShortToast("两次输入密码不一致，请重新输入");
                return;

            }
            // Trimmed values are sent, so spaces typed at either end of any field never become
            // part of a password.
            httpChangePassword(etOldPwd.getText().toString().trim(), etPassword.getText().toString().trim());
        });
    }

    /***
     * 修改密码
     */
    private void httpChangePassword(String old, String upwd) {
        // The loading dialog opened here is closed again in onComplete on the normal path or in
        // onError.
        showLoading("修改密码提交中...");
        Map<String, String> params = new HashMap<>();
        // The current password travels under the key "upwd" and the new one under "newValue".
        params.put("upwd", old);
        params.put("newValue", upwd);
        // The session token from appSp goes in the Cookie header, and StringConvert turns the body
        // into a String. ObservableResponse wraps the call as an Observable, so the request starts
        // only when it is subscribed below.
        Observable<Response<String>> oBody = OkGo.<String>post(ProtocolConfig.getModifyPwdPath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // subscribeOn moves the network call onto the IO scheduler, and observeOn returns the
        // callbacks to the main thread, which the toasts, the dialog and finish() require.
        oBody.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            // ResponseResult parses the body, and the server's desc text is shown
                            // both when the change is accepted and when it is refused. Only
                            // acceptance calls finish(); on refusal the user stays on the form to
                            // try again.
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                showShortToast(responseResult.getDesc());
                                finish();

                            } else {
                                showShortToast(responseResult.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error path calls dismissLoading itself, since onComplete does not
                        // follow onError.
                        dismissLoading();
                        showShortToast("网络异常，修改密码失败，请尝试重新操作！");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


}
