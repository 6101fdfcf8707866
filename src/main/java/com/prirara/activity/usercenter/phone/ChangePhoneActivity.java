/*
 * Screen for changing the bound phone number. Both the old and new numbers must pass CheckUtil
 * before a verification code is requested; the code request sends both numbers, and submitting
 * sends only the entered code. It follows the same OkGo-to-RxJava pattern as the bind screen, with
 * subscriptions handed to addDisposable and one SVProgressHUD shared by both requests. Server-side
 * rejections reuse that popup in its error style, and a successful change shows the server's desc
 * text and closes the screen.
 */
package com.prirara.activity.usercenter.phone;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TimeButton;
import com.prirara.ui.TopBarView;
import com.prirara.util.CheckUtil;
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

public class ChangePhoneActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView) TopBarView topBarView;
    @BindView(R.id.et_old_phone) EditText oldPhoneEt;
    @BindView(R.id.et_new_phone)  EditText newPhoneEt;
    @BindView(R.id.et_ver_code) EditText vcodeEt;
    /**
     * The countdown button is started from initView and released in onDestroy.
     */
    @BindView(R.id.btn_get_code) TimeButton vCodeBtn;

    /**
     * Created in initView and used both as the waiting popup and, after dismissal, as the error
     * popup.
     */
    private SVProgressHUD mProgressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);

        // Back control visible and right control hidden, so leaving goes through the left side of
        // the bar; bindEvent adds nothing.
        topBarView.setTitleContent("修改手机号");
        topBarView.setLeftAndRightVisibility(true, false);

        // "CHANGE_PHONE" is the flag given to this screen's TimeButton, while the bind screen uses
        // "BIND_PHONE".
        vCodeBtn.setFlag("CHANGE_PHONE");
        vCodeBtn.onCreate();
        vCodeBtn.setLenght(60000);
    }

    @Override
    protected void bindEvent() {

    }

    @OnClick({R.id.btn_get_code,R.id.btn_submit})
    public void onViewClick(View v){
         switch (v.getId()){
             case R.id.btn_get_code:
                 // The new number is checked first, then the old one. Either failure shows the
                 // same message, so the user is not told which field is wrong.
                 if (!StringUtil.isEmpty(newPhoneEt.getText().toString()) && CheckUtil.checkPhoneNumber(newPhoneEt.getText().toString().trim())){
                     if (!StringUtil.isEmpty(oldPhoneEt.getText().toString()) && CheckUtil.checkPhoneNumber(oldPhoneEt.getText().toString().trim())){
                         // Both numbers are passed untrimmed, even though the format checks used
                         // the trimmed text.
                         httpGetVerCode(oldPhoneEt.getText().toString(),newPhoneEt.getText().toString());
                     }else{
                         showShortToast("请输入正确的手机号格式！");
                     }
                 }else{
                     showShortToast("请输入正确的手机号格式！");
                 }
                 break;
             case R.id.btn_submit:
                 // Submit goes straight to httpBindPhone, which checks only that the code is not
                 // empty.
                 httpBindPhone();
                 break;

         }
    }

    /**
     * 获得验证码
     * @param oldPhone 原手机号
     * @param newPhone 新手机号
     */
    private void httpGetVerCode(String oldPhone, String newPhone) {
        // This popup is dismissed at the top of onNext and in onError.
        mProgressDialog.showWithStatus("请求发送中...");
        Map<String, String> params = new HashMap<>();
        params.put("flag", "1");
        // mobileNo carries the old number and newValue the new one, alongside flag "1".
        params.put("mobileNo", oldPhone);
        params.put("newValue", newPhone);

        OkGo.<String>post(ProtocolConfig.getUserBingCodePath())
                .headers("Cookie", appSp.getAppToken())
                .params(params)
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
                        // Dismissing first lets showErrorWithStatus reuse the same HUD for a
                        // rejection message.
                        dismissProgressDialog();
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            // The countdown starts only after the server accepts the request; a
                            // rejection shows its desc text in the error popup instead.
                            if (result.isReqCodeSuccess()) {
                                showShortToast("获取验证码成功！");
                                vCodeBtn.initTime();
                            } else {
                                mProgressDialog.showErrorWithStatus(result.getDesc());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Transport failures end here, with a toast built from a string resource
                        // rather than server text.
                        dismissProgressDialog();
                        showShortToast(R.string.error_connect_please_try_again);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void httpBindPhone(){
        String vcode = vcodeEt.getText().toString().trim();
        // Input made only of spaces trims to empty, so no request or popup follows.
        if (StringUtil.isEmpty(vcode)){
            showShortToast("验证码不能为空");
        }else{
            mProgressDialog.showWithStatus("绑定信息提交中...");
            Map<String, String> params = new HashMap<>();
            params.put("flag", "1");
            // The same yzm parameter and bind path as BindPhoneActivity; the phone fields are not
            // sent again.
            params.put("yzm", vcode);
            OkGo.<String>post(ProtocolConfig.getBindPhonePath())
                    .headers("Cookie", appSp.getAppToken())
                    .params(params)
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
                            dismissProgressDialog();
                            if (response.isSuccessful()){
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()){
                                    // On success the server's desc is shown as a toast, and the
                                    // screen closes right after.
                                    showShortToast(result.getDesc());
                                    finish();
                                }else {
                                    // A rejected code keeps the screen open so the user can
                                    // re-enter it.
                                    mProgressDialog.showErrorWithStatus(result.getDesc());
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                            showShortToast(R.string.error_connect_please_try_again);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Guarded by null and isShowing, so it can run on every callback path without effect when
     * nothing is shown.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy and paired with vCodeBtn.onCreate in initView.
        vCodeBtn.onDestroy();
    }
}
