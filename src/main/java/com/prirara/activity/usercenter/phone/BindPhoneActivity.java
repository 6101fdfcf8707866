/*
 * Screen for binding a phone number. The user enters a phone number and requests a verification
 * code, then submits that code to bind the number. initParams reads the intent; on the
 * registration path it keeps the name and ID-number extras, calls LoginUtil.login, and passes
 * those values on to RegisterSuccessActivity once binding succeeds. Both requests are OkGo POSTs
 * turned into RxJava observables that run on the io scheduler and report on the main thread. Each
 * subscription goes to addDisposable, and the single SVProgressHUD is shown before each request
 * and cleared through dismissSVGDialog.
 */
package com.prirara.activity.usercenter.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.account.login.RegisterSuccessActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TimeButton;
import com.prirara.ui.TopBarView;
import com.prirara.util.CheckUtil;
import com.prirara.util.LoginUtil;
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

public class BindPhoneActivity extends BaseLActivity {

    /**
     * This field is resolved through the com.elvito.caiyoudz.R class, while the other bound views
     * use the imported R.
     */
    @BindView(com.elvito.caiyoudz.R.id.topBarView) TopBarView topBarView;
    @BindView(R.id.et_phone) EditText phoneEt;
    @BindView(R.id.et_ver_code) EditText vcodeEt;
    @BindView(R.id.btn_get_code) TimeButton vCodeBtn;

    /**
     * trueName and idCard are filled only when comeFromRegister is true, and are read back only on
     * that same path after a successful bind.
     */
    private String trueName;
    private String idCard;
    /**
     * Defaults to false, so a launch without the COMELOGIN extra finishes without opening
     * RegisterSuccessActivity.
     */
    private boolean comeFromRegister = false;

    /**
     * Created in initView and shared by both requests, so only one status popup exists at a time.
     */
    private SVProgressHUD mProgressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        // Uses a dark status-bar font over a transparent bar, padded by the statusBarView
        // placeholder in the layout; init() then applies the settings.
        mImmersionBar.statusBarDarkFont(true).transparentStatusBar().statusBarView(R.id.statusBarView);
        mImmersionBar.init();
    }


    @Override
    protected void initParams() {
        // If there is no intent, comeFromRegister stays false and the name and card fields stay
        // null.
        if (getIntent() != null){
            comeFromRegister = getIntent().getBooleanExtra(SystemConfig.COMELOGIN , false);
            if (comeFromRegister){
                trueName = getIntent().getStringExtra(SystemConfig.USER_TRUE_NAME);
                idCard = getIntent().getStringExtra(SystemConfig.USER_CARD_NUM);
                // This login call happens only on the registration path.
                LoginUtil.login(this);
            }
        }
    }

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);

        // Empty title, and only the right-hand image is shown; bindEvent makes that close image
        // finish the screen.
        topBarView.setTitleContent("");
        topBarView.setLeftAndRightVisibility(false,true);
        topBarView.setRightImg(R.drawable.ic_regest_close);

        // The flag "BIND_PHONE" is different from ChangePhoneActivity's "CHANGE_PHONE". onCreate
        // here is paired with onDestroy in this activity's onDestroy.
        vCodeBtn.setFlag("BIND_PHONE");
        vCodeBtn.onCreate();
        vCodeBtn.setLenght(60000);
    }

    @Override
    protected void bindEvent() {
        topBarView.setRightImgClick(v -> finish());
    }

     @OnClick({R.id.btn_get_code,R.id.btn_submit})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.btn_get_code:
                // The empty check uses the raw text and the format check uses the trimmed text,
                // but getVerCode receives the untrimmed text.
                if (!StringUtil.isEmpty(phoneEt.getText().toString()) && CheckUtil.checkPhoneNumber(phoneEt.getText().toString().trim())){
                    getVerCode(phoneEt.getText().toString());
                }else{
                    showShortToast("请输入正确的手机号格式！");
                }
                break;
            case R.id.btn_submit:
                // Submit does not re-check the phone field, and bindPhone sends only the code.
                bindPhone();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the TimeButton set up by onCreate in initView.
        vCodeBtn.onDestroy();
    }

    /**
     * 获得验证码
     * @param phone 手机号码
     */
    private void getVerCode(String phone) {
        // Shown before the POST. onNext and onError both dismiss it, but onComplete does not.
        mProgressDialog.showWithStatus("请求发送中");
        String url = ProtocolConfig.getUserBingCodePath();
        Map<String, String> params = new HashMap<>();
        // flag "1" plus newValue carries the number. The Cookie header holds the stored app token.
        params.put("flag", "1");
        params.put("newValue", phone);

        // The string body comes back as a Response inside an Observable. The network call runs on
        // Schedulers.io, and the callbacks run on the main thread so they can touch views.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the base activity lets it manage this
                        // request's subscription.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        // The progress dialog is dismissed on both branches, so a response where
                        // isSuccessful() is false also clears it.
                        if (response.isSuccessful()){
                            dismissSVGDialog();
                            ResponseResult result = new ResponseResult(response.body());
                            // HTTP success alone is not enough; isReqCodeSuccess judges the parsed
                            // body. Any other result shows the server's desc text.
                            if (result.isReqCodeSuccess()){
                                // The countdown starts only after the server confirms the code, so
                                // a failed request leaves the button ready to press again.
                                vCodeBtn.initTime();
                                showShortToast("获取验证码成功！");
                            }else {
                                showShortToast(result.getDesc());
                            }
                        }else {
                            dismissSVGDialog();
                            showShortToast(getString(R.string.network_error));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        dismissSVGDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void bindPhone(){
        String vcode = vcodeEt.getText().toString().trim();
        // The code is trimmed first, so input made only of spaces counts as empty, and no request
        // or dialog follows.
        if (StringUtil.isEmpty(vcode)){
            showShortToast("验证码不能为空");
        }else{
            mProgressDialog.showWithStatus("绑定信息提交中...");
            String url = ProtocolConfig.getBindPhonePath();
            Map<String, String> params = new HashMap<>();
            // Same flag "1" as the code request, with yzm holding the trimmed code.
            params.put("flag", "1");
            params.put("yzm", vcode);
            OkGo.<String>post(url)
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
                            if (response.isSuccessful()) {
                                dismissSVGDialog();
                                ResponseResult result = new ResponseResult(response.body());
                                if (result.isReqCodeSuccess()){
                                    // Registration flow: forward the name and ID number with
                                    // COMELOGIN=true, then close this screen.
                                    if (comeFromRegister){
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean(SystemConfig.COMELOGIN, true);
                                        bundle.putString(SystemConfig.USER_TRUE_NAME, trueName);
                                        bundle.putString(SystemConfig.USER_CARD_NUM, idCard);
                                        startAct(RegisterSuccessActivity.class, bundle);
                                        // Finishing after startAct removes this screen from the
                                        // back stack behind RegisterSuccessActivity.
                                        finish();
                                    }else{
                                        finish();
                                    }
                                }else {
                                    // A rejected code leaves the screen open, with its entered
                                    // values, so the user can retry.
                                    showShortToast(result.getDesc());
                                }
                            }else {
                                dismissSVGDialog();
                                showShortToast(getString(R.string.network_error));
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            dismissSVGDialog();
                            showShortToast(getString(R.string.network_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * The null and isShowing checks mean calling this when no popup is visible does nothing.
     */
    private void dismissSVGDialog(){
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
}
