/*
 * Adds another account to the switch list through a chain of requests: a form login that yields a
 * session cookie, then a store-info fetch with that cookie. For a store whose istate is "1" it
 * continues with a dispatch request whose sign, time and userid feed a second login that stores
 * its own cookie. Each request runs on the io scheduler and delivers on the main thread, and hands
 * its results to the next method only on success. Every failure dismisses the shared progress
 * dialog and shows a toast. With KEY_SWITCH set, loadData skips the form and starts at the
 * store-info step, using the credentials already held in appSp.
 */
package com.prirara.activity.main;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prirara.SApplication;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.LoginAccountBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.greendao.gen.LoginAccountBeanDao;
import com.prirara.indexdz.DaiAliActivity;
import com.prirara.indexdz.DaishenheActivity;
import com.prirara.indexdz.DzBean;
import com.prirara.indexdz.PostStoreInfoActivity;
import com.prirara.indexdz.WeiTongActivity;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TopBarView;
import com.prirara.util.LoginUtil;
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

import org.json.JSONObject;

/**
 * 添加切换账号：logs in with the entered account the way LoginActivity does (login, store info,
 * ticket-backend login), remembers it with its password in the switch list, makes it the current
 * account and tells SwitchLoginActivity through the SystemConfig.ACCOUNT_ADD broadcast. Started with
 * KEY_SWITCH after SwitchLoginActivity has logged in to a saved account, it runs that account's store
 * info and ticket-backend login.
 */
public class AddSwitchAccountActivity extends BaseLActivity {

    /**
     * Boolean intent extra, false by default. When true, loadData resumes from the store-info step
     * for the account already stored in appSp, and the final "添加成功" toast is not shown.
     */
    static final String KEY_SWITCH = "switch_account";

    private EditText accountEt;
    private EditText passwordEt;
    private CheckBox pwdCb;
    private Button loginBtn;

    /**
     * Taken from the application's DaoSession in initParams. saveAccount skips the switch-list
     * write when it is null.
     */
    private LoginAccountBeanDao accountDao;
    /**
     * Receives the DzBean of the account that saveAccount makes current.
     */
    private UserSharePreference userSp;
    /**
     * One dialog is shared by every request step. It is shown where a chain starts and dismissed
     * by whichever step ends it, and again in onDestroy.
     */
    private SVProgressHUD mProgressDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_switch_account;
    }

    @Override
    protected void initParams() {
        userSp = new UserSharePreference(this);
        accountDao = SApplication.getInstance().getDaoSession().getLoginAccountBeanDao();
    }

    @Override
    protected void initView() {
        TopBarView topBarView = (TopBarView) findViewById(R.id.topBarView);
        accountEt = (EditText) findViewById(R.id.accountEt);
        passwordEt = (EditText) findViewById(R.id.passwordEt);
        pwdCb = (CheckBox) findViewById(R.id.pwdCb);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        topBarView.setTitleContent("添加账号");
        topBarView.setLeftAndRightVisibility(true, false);
        loginBtn.setText("登录并添加");
        mProgressDialog = new SVProgressHUD(this);
    }

    @Override
    protected void loadData() {
        // Starts the chain without httpLogin: the stored app token is passed as the cookie, so the
        // store-info request reuses the existing session.
        if (getIntent().getBooleanExtra(KEY_SWITCH, false)) {
            mProgressDialog.showWithStatus("网络连接中...");
            httpGetStoreInfo(appSp.getUserName(), appSp.getPassword(), appSp.getAppToken());
        }
    }

    @Override
    protected void bindEvent() {
        // Checked shows the password as plain text; unchecked masks it again.
        pwdCb.setOnCheckedChangeListener((buttonView, isChecked) ->
                passwordEt.setTransformationMethod(
                        isChecked ? HideReturnsTransformationMethod.getInstance() :
                                PasswordTransformationMethod.getInstance()));
        loginBtn.setOnClickListener(v -> beginLogin());
    }

    private void beginLogin() {
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        if (StringUtil.isEmpty(account)) {
            accountEt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            showShortToast("用户名不能为空！");
        } else if (password.length() < 4 || password.length() > 50) {
            passwordEt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            showShortToast("密码必须为4~16位！");
        } else if (account.equals(appSp.getUserName())) {
            showShortToast("此账号使用中,无需添加!");
        } else {
            httpLogin(account, password);
        }
    }

    private void httpLogin(final String account, final String password) {
        mProgressDialog.showWithStatus("网络连接中...");
        Map<String, String> params = new HashMap<>();
        params.put("uid", account);
        params.put("pwd", password);
        params.put("flag", "2");
        OkGo.<String>post(ProtocolConfig.getLoginPath())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every request's Disposable in this class goes to addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A non-2xx response gets the same message as a transport error in
                        // onError.
                        if (!response.isSuccessful()) {
                            dismissProgressDialog();
                            showShortToast(getString(R.string.network_error));
                            return;
                        }
                        ResponseResult result = new ResponseResult(response.body());
                        // The session cookie is read from the response headers. It becomes the app
                        // token sent as Cookie in every later request of the chain.
                        String cookies = HttpUtil.getCookie(response.headers());
                        // The server code is checked first, so its desc is what the user sees. A
                        // success code that comes without a cookie still ends as "登录失败".
                        if (!result.isReqCodeSuccess()) {
                            dismissProgressDialog();
                            showShortToast(result.getDesc());
                        } else if (StringUtil.isEmpty(cookies)) {
                            dismissProgressDialog();
                            showShortToast("登录失败");
                        } else {
                            // The dialog stays visible while the store-info step takes over.
                            httpGetStoreInfo(account, password, cookies);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the store record with appToken as its Cookie and parses Resp.row into a DzBean. It
     * then saves the account and routes on istate.
     */
    private void httpGetStoreInfo(final String account, final String password, final String appToken) {
        OkGo.<String>get(ProtocolConfig.getStoreInfo())
                .headers("Cookie", appToken)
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
                        DzBean bean;
                        // A body that is not JSON, a missing Resp or row, or a null from
                        // DzBean.getEntity all end in the same "登录失败" toast.
                        try {
                            JSONObject json = new JSONObject(response.body()).getJSONObject("Resp");
                            bean = DzBean.getEntity(json.getJSONObject("row"));
                        } catch (Exception e) {
                            bean = null;
                        }
                        if (bean == null) {
                            dismissProgressDialog();
                            showShortToast("登录失败");
                            return;
                        }
                        // Saving comes before istate is checked, so the account is already current
                        // and listed even if the dispatch step fails later.
                        saveAccount(account, password, appToken, bean);
                        // Only istate "1" goes on to the dispatch login. The dialog stays up, and
                        // accountAdded runs only after http5035Login succeeds.
                        if ("1".equals(bean.getIstate())) {
                            httpGetDispatch(appToken);
                            return;
                        }
                        // Every other state ends here. The stored cookie is emptied because the
                        // second login, the only place that writes one, is skipped, so no cookie
                        // from the previous account is kept.
                        appSp.putCookie("").apply();
                        dismissProgressDialog();
                        accountAdded();
                        // States "0", "2", "3" and "4" each open their own screen after
                        // accountAdded; any other value only finishes this screen.
                        if ("0".equals(bean.getIstate())) {
                            startAct(PostStoreInfoActivity.class);
                        } else if ("2".equals(bean.getIstate())) {
                            startAct(WeiTongActivity.class);
                        } else if ("3".equals(bean.getIstate())) {
                            startAct(DaishenheActivity.class);
                        } else if ("4".equals(bean.getIstate())) {
                            startAct(DaiAliActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The new account becomes the current one and joins the switch list with its password. */
    private void saveAccount(String account, String password, String appToken, DzBean bean) {
        // The user name, password, login state and app token of the previous account are all
        // replaced in a single apply().
        appSp.putUserName(account).putPassword(password).putLoginState(true).putAppToken(appToken).apply();
        userSp.setDzBean(bean);
        if (accountDao != null) {
            // Looks up an existing row by account. A re-added account therefore gets its password
            // and image updated in place rather than a second row.
            LoginAccountBean accountBean = accountDao.queryBuilder()
                    .where(LoginAccountBeanDao.Properties.Account.eq(account)).unique();
            if (accountBean == null) {
                accountBean = new LoginAccountBean();
                accountBean.setAccount(account);
            }
            accountBean.setPassword(password);
            accountBean.setIsRememberPwd(true);
            // The avatar stored for the switch list comes from the bean's cstoreimgs field.
            accountBean.setFaceImg(bean.getCstoreimgs());
            accountDao.insertOrReplace(accountBean);
        }
    }

    /**
     * Asks the dispatch endpoint, with the app token as cookie, for sign, time and userid. All
     * three must be non-empty before the second login runs.
     */
    private void httpGetDispatch(final String appToken) {
        OkGo.<String>get(ProtocolConfig.get5035DispatchUrl())
                .headers("Cookie", appToken)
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
                        try {
                            // A missing Resp gives null here, and the next line then throws; the
                            // catch turns that into "数据解析异常！".
                            JSONObject resp = new JSONObject(response.body()).optJSONObject("Resp");
                            JSONObject data = resp.optJSONObject("data");
                            String sign = data == null ? null : data.optString("sign");
                            String time = data == null ? null : data.optString("time");
                            String userid = data == null ? null : data.optString("userid");
                            // optString returns "" for an absent key, so a missing field also
                            // lands in the else branch and shows the server's desc.
                            if (StringUtil.isNotEmpty(sign) && StringUtil.isNotEmpty(time) && StringUtil.isNotEmpty(userid)) {
                                http5035Login(appToken, sign, time, userid);
                            } else {
                                dismissProgressDialog();
                                showShortToast(resp.optString("desc"));
                            }
                        } catch (Exception e) {
                            dismissProgressDialog();
                            showShortToast("数据解析异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Completes the second login using the signed parameters. On code "1" it keeps the returned
     * cookie and ends the chain.
     */
    private void http5035Login(final String appToken, String sign, String time, String userid) {
        OkGo.<String>get(ProtocolConfig.get5035LoginUrl(sign, time, userid))
                .headers("Cookie", appToken)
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
                        // The dialog is dismissed up front because every branch below ends the
                        // chain.
                        dismissProgressDialog();
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // The success code is read from the top-level "code" field, not from
                            // inside Resp as in the earlier steps.
                            if ("1".equals(json.optString("code"))) {
                                // The new cookie is written only when non-empty; otherwise appSp
                                // keeps whatever cookie it already held.
                                String cookie = HttpUtil.getPwCookie(response.headers());
                                if (StringUtil.isNotEmpty(cookie)) {
                                    appSp.putCookie(cookie).apply();
                                }
                                // In the KEY_SWITCH flow the account was not newly added, so no
                                // toast is shown.
                                if (!getIntent().getBooleanExtra(KEY_SWITCH, false)) {
                                    showShortToast("添加成功");
                                }
                                accountAdded();
                                finish();
                            } else {
                                showShortToast(json.optString("desc"));
                            }
                        } catch (Exception e) {
                            showShortToast("数据解析异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Called only after saveAccount, so both the ACCOUNT_ADD receivers and LoginUtil.login see the
     * new account already in appSp.
     */
    private void accountAdded() {
        sendBroadcast(new Intent(SystemConfig.ACCOUNT_ADD));
        LoginUtil.login(this);
    }

    private void dismissProgressDialog() {
        // The guard makes repeated calls harmless; failure paths and onDestroy may both call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A request may still be pending with the dialog shown, so it is dismissed before the base
        // teardown.
        dismissProgressDialog();
        super.onDestroy();
    }
}
