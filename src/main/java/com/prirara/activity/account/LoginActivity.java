/*
 * Runs the sign-in screen. It fills the form from stored preferences and a local list of past
 * accounts, checks the input, then makes a chain of network calls in which each call starts only
 * after the one before it succeeds. The login POST returns a session cookie, which is passed on as
 * appToken to the store-info request. That request's state field either opens a status screen or
 * starts a dispatch request, whose sign, time and userid feed a final login that stores a second
 * cookie and opens the main screen. Every subscription is registered through addDisposable, and
 * the progress dialog is closed on the failure and completion paths.
 */
package com.prirara.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.SApplication;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.forgetpassword.ForgetPasswordNActivity;
import com.prirara.activity.account.login.RegisterActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.AccountAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.LoginAccountBean;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.TradeBean;
import com.prirara.config.ProtocolConfig;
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
import com.prirara.util.DisplayUtil;
import com.prirara.util.LoginUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ViewUtil;
import com.prirara.util.httputils.HttpUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends BaseLActivity {
    //账号记录
    private LoginAccountBeanDao accountDao;
    //用户名密码登录
    @BindView(R.id.accountEt)
    EditText accountEt;
    @BindView(R.id.clearAccountImg)
    ImageView clearAccountImg;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.clearPasswordImg)
    ImageView clearPasswordImg;
    @BindView(R.id.pwdCb)
    CheckBox pwdCb;
    @BindView(R.id.rememberCb)
    CheckBox rememberCb;
    //账号PopupWindow
    private PopupWindow accountPop;
    @BindView(R.id.accountView)
    View accountView;
    @BindView(R.id.popCb)
    CheckBox popCb;
    /**
     * Receives the DzBean parsed from the store-info response; credentials and login state go to
     * appSp instead.
     */
    private UserSharePreference userSp;
    @BindView(R.id.tv_conceal)
    TextView tvConceal;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * Created in initView and shown only by httpLogin; dismissSVGDialog null-checks it because
     * onDestroy may run before it exists.
     */
    private SVProgressHUD mProgressDialog;

    private SApplication sApplication;

    /**
     * Holds the session cookie from the last successful login POST; the same value is also passed
     * down the request chain as an argument.
     */
    private String cookies;

    private TradeBean tradeBean;

    boolean isLogin = false;

    int comefromIndexpopup = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_logindz;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarView(R.id.statusBarView);
        mImmersionBar.init();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * 初始化参数
     */
    @Override
    protected void initParams() {
        sApplication = (SApplication) getApplication();
        userSp = new UserSharePreference(LoginActivity.this);
        // DAO for the saved-account records that fill the account popup and are written after a
        // successful store-info response.
        accountDao = SApplication.getInstance().getDaoSession().getLoginAccountBeanDao();
        // Null when the launching intent carries no "key_trade" extra.
        tradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
        comefromIndexpopup = getIntent().getIntExtra("comefrom_indexpopup", 0);
        isEventBusEnabled();
    }

    /**
     * 初始化子类 View
     */
    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(LoginActivity.this);
        topBarView.setLeftAndRightVisibility(false, false);
        topBarView.setTitleContent(R.string.login);
        //用户名密码登录
        if (StringUtil.isNotEmpty(appSp.getUserName())) {
            accountEt.setText(appSp.getUserName());
        } else {
            accountEt.setText("");
        }
        // Puts the caret after any prefilled account text.
        accountEt.setSelection(accountEt.getText().toString().length());
        if (StringUtil.isNotEmpty(appSp.getPassword())) {
            passwordEt.setText(appSp.getPassword());
        } else {
            passwordEt.setText("");
        }
        if (appSp.getIsRemPwd()) {
            rememberCb.setChecked(true);
        } else {
            rememberCb.setChecked(false);
        }
        clearAccountImg.setVisibility(View.GONE);
        clearPasswordImg.setVisibility(View.GONE);
        popCb.setChecked(false);
        // Also decides whether popCb is shown at all, because the popup is only built when at
        // least one saved account exists.
        initAccountPop();

    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        topBarView.setLeftClick(v -> {
            // Tells a caller that used startActivityForResult that sign-in was abandoned.
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        //设置是否显示密码，true为显示，false为不显示
        pwdCb.setOnCheckedChangeListener((buttonView, isChecked) ->
                passwordEt.setTransformationMethod(
                        isChecked ? HideReturnsTransformationMethod.getInstance() :
                                PasswordTransformationMethod.getInstance()));
        //设置是否记住密码
        rememberCb.setOnCheckedChangeListener((buttonView, isChecked) ->
                appSp.putIsRemPwd(isChecked).apply());
        //账号
        popCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The popup is rebuilt on every open so that accounts saved since the last build
                // appear; while no account exists accountPop stays null and checking the box does
                // nothing.
                if (isChecked) {
                    if (accountPop != null) {
                        initAccountPop();
                        accountPop.showAsDropDown(accountView, 0, 2);
                    }
                } else {
                    if (accountPop != null) {
                        accountPop.dismiss();
                    }

                }
            }
        });

        tvConceal.setOnClickListener(v -> WebActivity.startWebView(LoginActivity.this, "隐私政策声明", ProtocolConfig.getConcealUrl()));

    }

    @OnClick({R.id.loginBtn, R.id.registerTv, R.id.clearAccountImg,
            R.id.clearPasswordImg, R.id.forgetPwdTv})
    public void onViewClicked(View view) {
        // Clicks reach this method through the debouncing listeners set up by the view binding.
        switch (view.getId()) {
            case R.id.loginBtn:
                beginLogin();
                break;
            case R.id.clearAccountImg:
                // Clearing the account also clears the password, because a password left behind
                // would belong to a different account.
                accountEt.setText("");
                passwordEt.setText("");
                break;
            case R.id.clearPasswordImg:
                passwordEt.setText("");
                break;
            case R.id.registerTv:
                startAct(RegisterActivity.class);
                break;
            case R.id.forgetPwdTv:
                startAct(ForgetPasswordNActivity.class);
                break;
        }
    }

    /**
     * EventBus接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int code = event.getCode();
        switch (code) {
            default:
                break;
        }
    }


    @Override
    protected void loadData() {
        checkWirelessNetwork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissSVGDialog();

    }


    private void initAccountPop() {
        // Starts as an empty list, so a null DAO is treated the same as having no saved accounts.
        List<LoginAccountBean> accountList = new ArrayList<>();
        if (accountDao != null) {
            accountList = accountDao.loadAll();
        }
        // With zero saved accounts popCb is hidden and accountPop keeps its previous value, which
        // is null on the first call.
        ViewUtil.setViewVisible(accountList.size() > 0, popCb);
        if (accountList.size() > 0) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_popwin_logiin, null);
            ListView listView = (ListView) contentView.findViewById(R.id.pop_listview_login);
            final AccountAdapter adapter = new AccountAdapter(accountList, this);
            listView.setAdapter(adapter);
            listView.setDividerHeight(1);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                LoginAccountBean bean = (LoginAccountBean) adapter.getItem(position);
                accountEt.setText(bean.getAccount());
                // The saved password is filled in only when that record was stored with its
                // remember flag; otherwise the field is emptied.
                passwordEt.setText(bean.getIsRememberPwd() ? bean.getPassword() : "");
                clearAccountImg.setVisibility(View.GONE);
                clearPasswordImg.setVisibility(View.GONE);
                if (accountPop != null) {
                    accountPop.dismiss();
                }
            });
            // Uses the full display width and content height; the final true makes the popup
            // focusable, so taps outside it dismiss it.
            accountPop = new PopupWindow(contentView, DisplayUtil.getDisplayWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // An empty background drawable is set because PopupWindow needs one on older Android
            // versions for outside taps to dismiss it.
            accountPop.setBackgroundDrawable(new ColorDrawable());
            accountPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Keeps popCb in step when the popup closes after an outside tap or an item
                    // pick, so the next check opens it again.
                    popCb.setChecked(false);
                }
            });
        }

    }


    /**
     * 开始登录
     */

    private void beginLogin() {

        // Both values are trimmed, so an account made only of spaces counts as empty.
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        int passwordLength = password.length();
        if (StringUtil.isEmpty(account)) {
            accountEt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            showShortToast("用户名不能为空！");
        } else {
            // Accepts passwords of 4 to 50 characters inclusive: "abc" (3) shakes the field, while
            // "abcd" (4) goes on to the request.
            if (passwordLength >= 4 && passwordLength <= 50) {
                // The username is stored before the request, whatever its result; the password is
                // stored only when remember is checked and is blanked otherwise.
                appSp.putUserName(account).apply();
                if (rememberCb.isChecked()) {
                    appSp.putPassword(password).apply();
                } else {
                    appSp.putPassword("").apply();
                }
                httpLogin(account, password);
            } else {
                passwordEt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                showShortToast("密码必须为4~16位！");
            }
        }
    }

    private void httpLogin(final String account, final String password) {

        // Shown once for the whole chain; it is closed here on failure, or after the store-info
        // call that follows.
        mProgressDialog.showWithStatus("网络连接中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", account);
        params.put("pwd", password);
        params.put("flag", "2");

        // The network call runs on the io scheduler and results come back on the main thread, so
        // the callbacks can touch views directly.
        OkGo.<String>post(ProtocolConfig.getLoginPath())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so the base activity can dispose of the request; the same is
                        // done in every later step of the chain.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {

                        // isSuccessful checks the HTTP status, while isReqCodeSuccess below checks
                        // the application-level result code in the body.
                        if (stringResponse.isSuccessful()) {
                            dismissSVGDialog();

                            ResponseResult result = new ResponseResult(stringResponse.body());
                            if (result.isReqCodeSuccess()) {

                                // The cookie from the response headers becomes the appToken for
                                // every later request; when none is found the chain stops with no
                                // message.
                                cookies = HttpUtil.getCookie(stringResponse.headers());
                                if (StringUtil.isNotEmpty(cookies)) {
                                    httpGetUserInfo(account, password, cookies);
                                }
                            } else {
                                // Shows the server's own description of why the login was refused.
                                showShortToast(result.getDesc());
                            }

                        } else {
                            dismissSVGDialog();
                            showShortToast(getString(R.string.network_error));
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
     * Called only when the store state is "1". It trades the session cookie for the sign, time and
     * userid that the final login step needs.
     */
    public void httpGetDispatch(final String account, String password, final String cookies) {

        OkGo.<String>get(ProtocolConfig.get5035DispatchUrl())
                .headers("Cookie", cookies)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(stringResponse.body());
                            // optJSONObject returns null when "Resp" or "data" is missing, and the
                            // NullPointerException that follows is caught below as a parse error.
                            JSONObject data = jsonObject.optJSONObject("Resp").optJSONObject("data");

                            String sign = data.optString("sign");
                            String time = data.optString("time");
                            String userid = data.optString("userid");
                            // All three values must be non-empty; otherwise the server's "desc" is
                            // shown and the chain stops.
                            if (StringUtil.isNotEmpty(sign) && StringUtil.isNotEmpty(time) && StringUtil.isNotEmpty(userid)) {
                                http5035Login(account, password, cookies, sign, time, userid);
                            } else {
                                showShortToast(jsonObject.optJSONObject("Resp").optString("desc"));
                            }

                        } catch (Exception e) {
                            showShortToast("数据解析异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are only logged; the progress dialog was already closed by
                        // the store-info step's onComplete.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * appToken is the cookie from the first login. The response must carry code "1" as a string
     * before any login state is saved.
     */
    private void http5035Login(String account, String password, final String appToken, String sign, String time, String userid) {
        OkGo.<String>get(ProtocolConfig.get5035LoginUrl(sign, time, userid))
                .headers("Cookie", appToken)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(stringResponse.body());
                            if ("1".equals(jsonObject.optString("code"))) {
                                // A second cookie is taken with getPwCookie and stored only when
                                // one is present.
                                String cookie = HttpUtil.getPwCookie(stringResponse.headers());
                                if (StringUtil.isNotEmpty(cookie)) {
                                    appSp.putCookie(cookie);
                                }
                                appSp.putLoginState(true).putAppToken(appToken).apply();
                                // Reached only at the end of the full chain: login POST, store
                                // info with state "1", dispatch, then this call.
                                loginSuccess();
                            } else {
                                showShortToast(jsonObject.optString("desc"));
                            }

                        } catch (Exception e) {
                            showShortToast("数据解析异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }


    /**
     * Parses Resp.row into a DzBean and saves the login state and account record. It then routes
     * on the store state: "1" continues to the dispatch request, and the other known states open a
     * status screen.
     */
    private void httpGetUserInfo(String account, String password, final String appToken) {
        OkGo.<String>get(ProtocolConfig.getStoreInfo())
                .headers("Cookie", appToken)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject json = new JSONObject(stringResponse.body());
                            // getJSONObject throws when "Resp" or "row" is missing, and that lands
                            // in the catch that shows "登录失败".
                            json = json.getJSONObject("Resp");
                            DzBean bean = DzBean.getEntity(json.getJSONObject("row"));
                            // Login state is marked true here, before the dispatch step, for every
                            // store state.
                            appSp.putLoginState(true).putAppToken(appToken).apply();
                            if (accountDao != null) {
                                boolean isRemPwd = rememberCb.isChecked();
                                LoginAccountBean accountBean = new LoginAccountBean();
                                accountBean.setAccount(account);
                                // The password is kept in the record only when remember is
                                // checked, which matches how initAccountPop fills the field later.
                                accountBean.setPassword(isRemPwd ? password : "");
                                accountBean.setIsRememberPwd(isRemPwd);
                                accountDao.insertOrReplace(accountBean);
                            }
                            userSp.setDzBean(bean);
                            if (bean != null) {
                                // Looks up a saved account whose account value equals the store
                                // name and copies the store image into it as the face image.
                                LoginAccountBean accountBean = accountDao.queryBuilder().where(LoginAccountBeanDao.Properties.Account.eq(bean.getCstorename())).unique();
                                if (accountBean != null) {
                                    accountBean.setFaceImg(bean.getCstoreimgs());
                                    accountDao.update(accountBean);
                                }
                            }
                            // States "0", "2", "3" and "4" each open their own screen and close
                            // this one; any other value does nothing and the form stays open.
                            if ("1".equals(bean.getIstate())) {
                                httpGetDispatch(account, password, appToken);
                            } else if ("0".equals(bean.getIstate())) {
                                startAct(PostStoreInfoActivity.class);
                                finish();
                            } else if ("2".equals(bean.getIstate())) {
                                startAct(WeiTongActivity.class);
                                finish();
                            } else if ("3".equals(bean.getIstate())) {
                                startAct(DaishenheActivity.class);
                                finish();
                            } else if ("4".equals(bean.getIstate())) {
                                startAct(DaiAliActivity.class);
                                finish();
                            }

                        } catch (Exception e) {
                            MyToast.show(LoginActivity.this, "登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissSVGDialog();
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog after a successful response, including when the
                        // dispatch request has just been started.
                        dismissSVGDialog();
                    }
                });
    }


    /**
     * 登陆成功
     */
    public void loginSuccess() {
        showLongToast("登陆成功");

        // LoginUtil.login does its work before the main screen opens; this activity itself is not
        // finished here.
        LoginUtil.login(LoginActivity.this);

        startActivity(new Intent(this, MainGroupActivity.class));
    }

    /**
     * Hides the dialog only while it is showing, so the several failure and completion paths can
     * call it more than once.
     */
    protected void dismissSVGDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 检查网络是否可用
     */
    private void checkWirelessNetwork() {
        // Only offers a shortcut to the wireless settings; it does not block the login button.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("网络未设置,是否前去设置?")
                    .setPositiveButton("设置", (dialog, which) -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .create().show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because this override applies to every finish, the status-screen routes in
        // httpGetUserInfo also use this exit animation.
        overridePendingTransition(R.anim.fade_in,
                R.anim.login_close);
    }

    /**
     * 退出时间
     */
    private long exitTime = 0;

    /**
     * Back has to be pressed twice within 2000 ms to leave. A press at 10000 ms stores the time,
     * shows the hint and consumes the event; a press at 11500 ms (1500 apart) goes to the default
     * handler, while one at 12500 ms (2500 apart) shows the hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {// System.currentTimeMillis()无论何时调用，肯定大于2000
                exitTime = System.currentTimeMillis();
                showShortToast(R.string.exit_app_hint);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
