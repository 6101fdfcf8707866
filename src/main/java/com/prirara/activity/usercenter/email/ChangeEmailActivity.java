/*
 * Lets the user replace an existing email address by entering both the old and the new one.
 * submitEmail first checks that both fields are filled and then that both are well formed, and
 * passes the trimmed values to changeEmail. changeEmail shows the HUD and POSTs flag, the old
 * address as mailAddr and the new one as newValue, with the app token as a Cookie header. A
 * successful reply code opens a dialog whose OK button closes the screen. A rejected request shows
 * the server's text in the HUD, and HTTP or transport failures show a retry toast.
 */
package com.prirara.activity.usercenter.email;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TopBarView;
import com.prirara.util.PublicMethod;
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

public class ChangeEmailActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.et_old_email)
    EditText oldEmailEt;
    @BindView(R.id.et_new_email)
    EditText newEmailEt;

    /**
     * Created in initView, shown when the request starts and dismissed on every outcome of the
     * request.
     */
    private SVProgressHUD mProgressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void initView() {
        mProgressDialog=new SVProgressHUD(this);
        topBarView.setTitleContent("修改邮箱");
        topBarView.setLeftAndRightVisibility(true, false);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            submitEmail();
        }
    }

    private void submitEmail() {
        // The checks run in a fixed order, and each failure stops at its own message. With both
        // fields empty, only the old-email prompt appears. With the old field filled but malformed
        // and the new one empty, the new-email prompt wins because both empty checks come before
        // the format checks.
        if (StringUtil.isEmpty(oldEmailEt.getText().toString())) {
            showShortToast(R.string.usercenter_mailoldalter);
            return;
        } else if (StringUtil.isEmpty(newEmailEt.getText().toString())) {
            showShortToast(R.string.usercenter_mailnewalter);
            return;
        } else if (!PublicMethod.isRightEmail(oldEmailEt.getText().toString())) {
            showShortToast(R.string.usercenter_mailolderr);
            return;
        } else if (!PublicMethod.isRightEmail(newEmailEt.getText().toString())) {
            showShortToast(R.string.usercenter_mailnewerr);
            return;
        }

        changeEmail(oldEmailEt.getText().toString().trim(), newEmailEt.getText().toString().trim());
    }

    //flag 0邮箱
    private void changeEmail(String oldEmail, String newEmail) {

       mProgressDialog.showWithStatus("绑定信息提交中...");

        String url = ProtocolConfig.getUserBingCodePath();
        Map<String,String> map=new HashMap<>();
        map.put("flag","0");
        map.put("mailAddr",oldEmail);
        map.put("newValue",newEmail);
        // Unlike the bind screen, this request is a POST and also sends the old address under
        // mailAddr.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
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
                        // When isSuccessful is false the connection error is shown and the HUD dismissed.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                // The HUD is dismissed inside each branch instead of once at the
                                // top, so every path must keep its own dismiss call.
                                dismissProgressDialog();
                                showTDialog("验证邮件即将发送到您的邮箱,请在您的邮箱中完成绑定操作!");
                                addOKButtonOnClickListener(new ButtonOnClickListener() {
                                    @Override
                                    public void onButtonOnClick() {
                                        finish();
                                    }
                                });
                            } else {
                              dismissProgressDialog();
                              // The same HUD instance is reused to show the server's error text
                              // after the progress state is dismissed, so the user sees that
                              // message in the HUD rather than in a toast.
                              mProgressDialog.showErrorWithStatus(result.getDesc());
                            }
                        } else {
                            // A non-successful HTTP status gets the generic retry message, not the
                            // body's description.
                            showShortToast(R.string.error_connect_please_try_again);
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions and transport failures get the same retry toast as an HTTP
                        // failure.
                        showShortToast(R.string.error_connect_please_try_again);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void dismissProgressDialog() {
        // Checking for null and isShowing makes this harmless to call on paths where the HUD is
        // already gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
