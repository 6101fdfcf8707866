/*
 * Registers a new account. It validates the account, password, confirmation, terms checkbox, real
 * name and ID card entered on screen, then posts them to the registration endpoint. On a success
 * code with a cookie in the response headers, it saves the cookie as the app token, stores the
 * account and password in the local account table, posts a MessageEvent with code 103 on EventBus,
 * records the user name and finishes with RESULT_OK. bindEvent wires the password visibility
 * toggle and the privacy link, and onViewClicked routes the register button and the terms text.
 * The network call runs on an IO thread and reports back on the main thread.
 */
package com.prirara.activity.account.login;

import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.SApplication;
import com.prirara.activity.common.WebActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.LoginAccountBean;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.greendao.gen.LoginAccountBeanDao;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TopBarView;
import com.prirara.util.CheckUtil;
import com.prirara.util.httputils.HttpUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/***
 *
 * 用户注册界面
 */
public class RegisterActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.checkPwdEt)
    EditText checkPwdEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.passwordCb)
    CheckBox passwordCb;
    @BindView(R.id.refereeEt)
    EditText refereeEt;
    @BindView(R.id.refereeView)
    View refereeView;
    @BindView(com.elvito.caiyoudz.R.id.ruleTv)
    TextView ruleTv;
    @BindView(R.id.registerBtn)
    TextView registerBtn;
    @BindView(R.id.tv_conceal)
    TextView tvConceal;
    @BindView(R.id.ruleCb)
    CheckBox ruleCb;
    @BindView(R.id.trueNameEt)
    EditText trueNameEt;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    private String cookies;
    private SVProgressHUD mProgressDialog;
    private UserSharePreference userSp;
    private SApplication sApplication;
    private LoginAccountBeanDao accountDao;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Asks for dark status-bar icons on a transparent bar, with statusBarView filling the bar
        // area. init applies these settings.
        mImmersionBar.statusBarDarkFont(true).transparentStatusBar().statusBarView(R.id.statusBarView);
        mImmersionBar.init();
    }


    @Override
    protected void initParams() {
        sApplication = (SApplication) getApplication();
        userSp = new UserSharePreference(this);
        accountDao = SApplication.getInstance().getDaoSession().getLoginAccountBeanDao();
    }

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);
        topBarView.setTitleContent(R.string.ruyihelper_userRegister);
        topBarView.setLeftAndRightVisibility(true, false);
        // The terms checkbox starts checked, so the terms check in toRegister passes unless the
        // user unchecks it.
        ruleCb.setChecked(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindEvent() {
        // Checked shows the password as plain text and unchecked masks it. Only passwordEt
        // changes; the confirmation field keeps its own mode.
        passwordCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            passwordEt.setTransformationMethod(isChecked
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
        });
        tvConceal.setOnClickListener(v -> {
            WebActivity.startWebView(this, "隐私政策声明", ProtocolConfig.getConcealUrl());
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.registerBtn, com.elvito.caiyoudz.R.id.ruleTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registerBtn:
                toRegister();
                break;
            case com.elvito.caiyoudz.R.id.ruleTv:
                showDialog();
                break;
        }
    }

    /**
     * 注册
     */
    private void toRegister() {
        // All inputs are trimmed, so leading and trailing spaces are neither validated nor sent.
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        String checkPassword = checkPwdEt.getText().toString().trim();
        String name = trueNameEt.getText().toString().trim();
        String idCard = idCardEt.getText().toString().trim();
        // The checks run in this order, and only the first failure is shown as a toast.
        // httpRegister is called only when every check passes.
        if (!CheckUtil.checkAccountLength(account)) {
            showShortToast(R.string.hint_error_account);
        } else if (!CheckUtil.checkAccountNum(account)) {
            showShortToast(R.string.hint_error_account_num);
        } else if (!CheckUtil.checkAccountMark(account)) {
            showShortToast(R.string.hint_error_account_mark);
        } else if (password.length() < 6 || password.length() > 16) {
            showShortToast(R.string.hint_error_password);
        } else if (!checkPassword.equals(password)) {
            showShortToast(R.string.hint_error_password_not_match);
        } else if (!ruleCb.isChecked()) {
            showShortToast(R.string.hint_error_rule);
        }else if(!CheckUtil.isValidName(name)){
            showShortToast(R.string.hint_error_name);
        }else if(!CheckUtil.isValidCard(idCard)){
            showShortToast(R.string.hint_error_id_card);
        } else {
            httpRegister(account, password, name, idCard);
        }
    }

    /**
     * 显示条款
     */
    private void showDialog() {
        // Both buttons only close the dialog; the user's choice is not recorded anywhere.
        new AlertDialog.Builder(this).setTitle(R.string.login_string_protocol)
                .setView(getView())
                .setCancelable(true)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                }).setNegativeButton(R.string.xitongshezhi_check_off, (dialog, which) -> {

        }).create()
                .show();
    }

    public View getView() {
        // The layout is inflated with a null parent because the dialog supplies its own container
        // through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.user_login_protocol_dialog, null);
        WebView mWebView = view.findViewById(R.id.package_webview);
        mWebView.loadUrl(Rules.rules.get("yhxy"));
        return view;
    }

    /**
     * http 注册接口
     *
     * @param account  账号
     * @param password 密码
     */
    private void httpRegister(String account, String password, String trueName, String idCard) {
        mProgressDialog.showWithStatus("注册信息提交中...");
        Map<String, String> map = new HashMap<>();
        map.put("uid", account);
        map.put("pwd", password);
        map.put("realName", trueName);
        map.put("idCardNo", idCard);
        // No Cookie header is sent. The session instead comes from this response's headers.
        PostRequest request = OkGo.<String>post(ProtocolConfig.getDzRegisteUrl())
                .params(map)
                .converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> objectResponse) {
                        if (objectResponse.isSuccessful()) {
                            dismissSVGDialog();
                            ResponseResult responseResult = new ResponseResult(objectResponse.body());
                            // The overlay has already been dismissed by this point; a failure code
                            // shows the server's description and keeps the screen open.
                            if (responseResult.isReqCodeSuccess()) {
                                // If the response headers yield no cookie, the branch is skipped
                                // and the screen stays open with no message.
                                cookies = HttpUtil.getCookie(objectResponse.headers());
                                if (StringUtil.isNotEmpty(cookies)) {
                                    appSp.putAppToken(cookies).apply();//保存cookies
                                    if(accountDao != null){
                                        LoginAccountBean bean = new LoginAccountBean();
                                        bean.setAccount(account);
                                        bean.setPassword(password);
                                        // insertOrReplace overwrites a row with the same key
                                        // instead of failing on a duplicate.
                                        accountDao.insertOrReplace(bean);
                                    }
                                    // Announces the registration on the default EventBus with code
                                    // 103, before the result is set and the screen finishes.
                                    EventBus.getDefault().post(new MessageEvent<String>(103));
                                    showShortToast("注册成功！");
                                    appSp.putUserName(account);
                                    // RESULT_OK tells the launching activity, when it handles the
                                    // result, that registration succeeded.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else {
                                showShortToast(responseResult.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissSVGDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 关闭加载框
     */
    protected void dismissSVGDialog() {
        // The guard makes this a no-op when the overlay is missing or already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
