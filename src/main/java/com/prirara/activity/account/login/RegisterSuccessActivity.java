/*
 * Shows the screen that follows a successful registration and, when a real name and an ID number
 * came in the starting intent, submits them at once for identity verification. initParams reads
 * the two extras, and loadData depends on it having run first. loadData either posts the values or
 * shows the not-verified view directly. The response decides which of notRealNameView and
 * hadRealNameView is visible. Each click leaves for the main screen or the ID binding screen and
 * finishes this activity.
 */
package com.prirara.activity.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.usercenter.BindIDActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.util.ViewUtil;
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

public class RegisterSuccessActivity extends BaseLActivity {

    /**
     * Shown when no verification was tried or it failed; hadRealNameView is shown on success and
     * also leads to the main screen when clicked.
     */
    @BindView(R.id.notRealNameView)
    View notRealNameView;
    @BindView(R.id.hadRealNameView)
    View hadRealNameView;

    /**
     * Null when the extra is absent or getIntent returned null.
     */
    private String realName;
    private String idCard;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons over a transparent bar, with the statusBarView placeholder taking
        // the bar's height.
        mImmersionBar.statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarView(R.id.statusBarView);
        mImmersionBar.init();
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            realName = getIntent().getStringExtra(SystemConfig.USER_TRUE_NAME);
            idCard = getIntent().getStringExtra(SystemConfig.USER_CARD_NUM);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_regist_success;
    }

    @Override
    protected void initView() {
        // Created here, so dismissProgressDialog's null check makes an earlier call a no-op.
        mProgressDialog = new SVProgressHUD(this);
    }

    @Override
    protected void bindEvent() {

    }

    @OnClick({R.id.closeView, R.id.goBuyTv, R.id.hadRealNameView, R.id.goRealNameTv})
    public void onViewClick(View view) {
        // closeView, goBuyTv and hadRealNameView share one branch and all open MainGroupActivity.
        switch (view.getId()) {
            case R.id.closeView:
            case R.id.goBuyTv:
            case R.id.hadRealNameView:
                Intent intent = new Intent(RegisterSuccessActivity.this, MainGroupActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.goRealNameTv:
                Bundle bundle = new Bundle();
                // BindIDActivity receives COMELOGIN set to true in its extras.
                bundle.putBoolean(SystemConfig.COMELOGIN, true);
                startActivity(new Intent(RegisterSuccessActivity.this, BindIDActivity.class).putExtras(bundle));
                finish();
                break;
        }
    }

    @Override
    protected void loadData() {
        // Both values must be non-empty; for example, a name with a null idCard skips the request
        // and shows the not-verified view.
        if (StringUtil.isNotEmpty(realName) && StringUtil.isNotEmpty(idCard)) {
            httpRealName(realName, idCard);
        } else {
            ViewUtil.setViewVisible(true, notRealNameView);
            ViewUtil.setViewVisible(false, hadRealNameView);
        }
    }

    /**
     * 实名认证
     *
     * @param realName 真实姓名
     * @param idCard   身份证
     */
    private void httpRealName(String realName, String idCard) {
        // The dialog stays up until onNext or onError dismisses it.
        mProgressDialog.showWithStatus("信息提交中...");
        // Sends the app token as the Cookie header and the name and ID as form parameters, reads
        // the body as a String and wraps the full Response in an Observable.
        Observable<Response<String>> result = OkGo.<String>post(ProtocolConfig.getTrueNamePath())
                .headers("Cookie", appSp.getAppToken())
                .params("realName", realName)
                .params("idCardNo", idCard)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // handlers can change view visibility.
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is passed to addDisposable from the base class.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        dismissProgressDialog();
                        // On an unsuccessful HTTP response neither branch runs, so only the dialog
                        // is dismissed and view visibility stays as it was.
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            // The request code in the body decides the outcome, and getDesc
                            // supplies the toast text in both cases.
                            if (responseResult.isReqCodeSuccess()) {
                                responseResult.getJsonObj();
                                showShortToast(responseResult.getDesc());
                                ViewUtil.setViewVisible(false, notRealNameView);
                                ViewUtil.setViewVisible(true, hadRealNameView);
                            } else {
                                showShortToast(responseResult.getDesc());
                                ViewUtil.setViewVisible(true, notRealNameView);
                                ViewUtil.setViewVisible(false, hadRealNameView);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or conversion error is treated as not verified.
                        e.printStackTrace();
                        dismissProgressDialog();
                        ViewUtil.setViewVisible(true, notRealNameView);
                        ViewUtil.setViewVisible(false, hadRealNameView);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on any returned result, whatever the request or result code.
        finish();
    }

    protected void dismissProgressDialog() {
        // The isShowing check avoids dismissing a dialog that is not on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shared by httpRealName and dismissProgressDialog; null until initView runs.
     */
    private SVProgressHUD mProgressDialog;
}
