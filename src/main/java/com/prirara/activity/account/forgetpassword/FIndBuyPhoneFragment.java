/*
 * Resets a forgotten password by phone in three steps. The get-code button checks the account name
 * and phone, then looks up the account. If no phone is bound it offers a customer-service call;
 * otherwise it requests an SMS code. The verify button repeats the lookup with the entered code.
 * On success it stores the account name and a password value from the server, then swaps the first
 * panel for the second. The last button checks the new password, logs in with the stored password
 * to capture a session cookie through Volley, and posts the change through OkGo with that cookie.
 * The fields accountName, pass and cookies carry state from step to step, so each step needs the
 * one before it to have succeeded.
 */
package com.prirara.activity.account.forgetpassword;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.prirara.base.BaseNFragment;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TimeButton;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.CheckUtil;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FIndBuyPhoneFragment extends BaseNFragment {
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_find_phone)
    EditText etFindPhone;
    @BindView(R.id.btn_get_code)
    TimeButton btnGetCode;
    @BindView(R.id.et_password_agent)
    EditText etPasswordAgent;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.find_by_phone_1)
    LinearLayout findByPhone1;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.et_new_password_agent)
    EditText etNewPasswordAgent;
    @BindView(R.id.btn_find_away)
    Button btnFindAway;
    @BindView(R.id.find_by_phone_2)
    LinearLayout findByPhone2;
    /**
     * Set only when findPasswordByPhone succeeds and null until then; it becomes the uid of the
     * login request.
     */
    private String accountName;//过度传送userName
    /**
     * The "pass" value returned with the verified code. submit passes it as the current password
     * to both the login request and changePassword.
     */
    private String pass;
    /**
     * Raw Set-Cookie header of the last login response, written in parseNetworkResponse.
     * changePassword is reached only when it is non-null, and it sends the value back as the
     * Cookie header.
     */
    private String cookies;

    @Override
    protected void findViews(View v) {
        // Binds the @BindView fields and the ClickView handler to the inflated view; every other
        // method assumes this has already run.
        ButterKnife.bind(this, v);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_find_by_phone;
    }

    @Override
    protected void initialization() {
    }

    @Override
    protected void bindEvent() {
        // Checked shows both new-password fields as plain text and unchecked masks them; the two
        // fields always switch together.
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etNewPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etNewPasswordAgent.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });
    }

    /**
     * Shared by the get-code and verify buttons. An empty code means "request an SMS" and a
     * non-empty code means "verify it". In both cases the server's mobbind value is checked first.
     */
    private void checkArePhone(String userName, String numText, String code) {
        String urlPath = ProtocolConfig.getForgetUserPath(userName);
        // The request runs on the IO scheduler and the callbacks run on the main thread, so the
        // views and toasts can be touched directly.
        OkGo.<String>get(urlPath)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // When the response is not successful, nothing is shown to the user.
                        if (stringResponse.isSuccessful()) {
                            try {
                                String body = stringResponse.body();
                                LogUtils.d(TAG, "body" + body);
                                ResponseResult responseResult = new ResponseResult(stringResponse.body());
                                if (responseResult.isReqCodeSuccess()) {
                                    // "row" holds the account record. A missing "mobbind" makes
                                    // getInt throw JSONException, which ends in the parse-failure
                                    // dialog below.
                                    JSONObject obj = (JSONObject) responseResult.getJsonObj().opt("row");
                                    int mobbind = obj.getInt("mobbind");
                                    // A value of 0 leads only to the customer-service dialog; any
                                    // other value is passed on unchanged.
                                    if (mobbind == 0) {
                                        showBindDialog();
                                    } else {
                                        // Example: from the get-code button, code is "", so
                                        // initTime runs and an SMS is requested for the typed
                                        // phone. From the verify button, code is e.g. "123456", so
                                        // mobbind is forwarded as the flag of the verification
                                        // request.
                                        if (StringUtil.isEmpty(code)) {
                                            btnGetCode.initTime();
                                            sendSMSMessage(userName, "1", numText);
                                        } else {
                                            findPasswordByPhone(userName, mobbind, code);
                                        }
                                    }
                                } else {
                                    // An empty server description falls back to a fixed "user name
                                    // does not exist" message.
                                    if (StringUtil.isEmpty(responseResult.getDesc())) {
                                        MyToast.show(getActivity(), "用户名不存在");
                                    } else {
                                        MyToast.show(getActivity(), responseResult.getDesc());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showXDialog("数据解析失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 找回密码
     *
     * @param userName
     * @param type
     * @param code
     */
    private void findPasswordByPhone(final String userName, int type, String code) {
        // Posts uid, flag (the mobbind value from checkArePhone) and yzm (the code the user
        // typed).
        Map<String, String> params = new HashMap<>();
        params.put("uid", userName);
        params.put("flag", String.valueOf(type));
        params.put("yzm", code);
        String url = ProtocolConfig.resetPasswordCodePath();
        OkGo.<String>post(url).params(params)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject obj = (JSONObject) responseResult.getJsonObj().opt("row");
                                // Keeps the server's "pass" and the account name for the second
                                // panel. Hiding panel 1 and showing panel 2 here is the only place
                                // this class moves to the new-password step.
                                pass = obj.optString("pass");
                                accountName = userName;
                                findByPhone1.setVisibility(View.GONE);
                                findByPhone2.setVisibility(View.VISIBLE);
                            } else {
                                // A server rejection shows its description as a short toast; an
                                // unsuccessful response shows nothing.
                                Toast.makeText(getActivity(), responseResult.getDesc(), Toast.LENGTH_SHORT).show();
                            }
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
     * Shown when mobbind is 0. The OK button dials customer service and then removes its own
     * listener after that single call.
     */
    private void showBindDialog() {
        showTDialog("该用户名尚未绑定邮箱和电话，请联系客服修改密码");
        addOKButtonOnClickListener(new ButtonOnClickListener() {
            @Override
            public void onButtonOnClick() {
                //拨打客服电话
                CallServicePhoneConfirm.phoneKefu(getActivity());
                removeOKButtonOnClickListener();
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param userName
     * @param type
     * @param emailOrPhone
     */
    private void sendSMSMessage(String userName, String type, String emailOrPhone) {
        // Posts uid, flag (the type string supplied by the caller) and newValue (the phone
        // number). Success gives a toast, and a server rejection shows its description in a
        // dialog.
        Map<String, String> params = new HashMap<>();
        params.put("uid", userName);
        params.put("flag", type);
        params.put("newValue", emailOrPhone);
        String url = ProtocolConfig.getForgotPasswordCodePath();
        OkGo.<String>post(url).params(params)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                MyToast.show(getActivity(), "获取验证码成功!");
                            } else {
                                showXDialog(responseResult.getDesc());
                            }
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
     * Note the argument order: the new password is second here but third in regToLogin, and the
     * old one moves from third to second.
     */
    private void submit(String userName, String newLoginPwd, String oldLoginPwd) {
        regToLogin(userName, oldLoginPwd, newLoginPwd);
    }

    /**
     * 登录
     *
     * @param userName    用户名
     * @param pwd         密码
     * @param newLoginPwd
     */
    private void regToLogin(String userName, final String pwd, final String newLoginPwd) {
        // This request goes through Volley with an overridden parseNetworkResponse, which is where
        // the response headers can be read.
        String url = ProtocolConfig.getLoginPath();
        LogUtils.d(TAG, "http请求地址:" + url);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", userName);
        params.put("pwd", pwd);
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.POST, url, params, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, "Http请求成功:" + response);
                dismissProgressDialog();
                ResponseResult rr = new ResponseResult(response);
                // A rejected login and a login without a Set-Cookie header end in the same failure
                // toast. Only a successful login that produced a cookie continues to
                // changePassword.
                if (rr.isReqCodeSuccess()) {
                    if (cookies != null) {
                        changePassword(pwd, newLoginPwd);
                    } else {
                        MyToast.show(getActivity(), "修改密码失败，请尝试重新操作！");
                    }
                } else {
                    MyToast.show(getActivity(), "修改密码失败，请尝试重新操作！");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, including the ParseError produced below, close the progress
                // dialog and show the generic network-error string.
                dismissProgressDialog();
                showShortToast(getString(R.string.network_error));
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> responseHeaders = response.headers;
                    // Overwrites cookies on every login response; the value is null when the
                    // header is absent.
                    cookies = responseHeaders.get("Set-Cookie");
                    // Decodes the body as UTF-8 whatever charset the response declares, while
                    // still parsing the cache headers from the response.
                    String body = new String(response.data, "UTF-8");
                    return com.android.volley.Response.success(body,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException ex) {
                    return com.android.volley.Response.error(new ParseError(ex));
                }
            }
        };
        VolleyController.getInstance(getActivity()).addToQueue(volleyRequest, TAG);
    }

    /**
     * 修改密码
     *
     * @param pwd
     * @param newLoginPwd
     */
    private void changePassword(final String pwd, final String newLoginPwd) {
        // Sends the stored old password as upwd and the new one as newValue, with the login cookie
        // as the Cookie header.
        String path = ProtocolConfig.getModifyPwdPath();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("upwd", pwd);
        params.put("newValue", newLoginPwd);
        OkGo.<String>post(path).headers("Cookie", cookies).params(params)
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // A server rejection gets the generic failure toast; an unsuccessful
                        // response is reported as a connection timeout.
                        if (stringResponse.isSuccessful()) {
                            ResponseResult mResponseRs = new ResponseResult(stringResponse.body());
                            if (mResponseRs.isReqCodeSuccess()) {
                                MyToast.show(getActivity(), "修改密码成功！");
                            } else {
                                MyToast.show(getActivity(), "修改密码失败，请尝试重新操作！");
                            }
                        } else {
                            MyToast.show(getActivity(), "连接超时，修改密码失败，请尝试重新操作！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * One handler serves all three buttons, chosen by view id.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_register, R.id.btn_find_away})
    public void ClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_find_away:
                String newLoginPwd = etNewPassword.getText().toString();
                String newLoginPwdAgent = etNewPasswordAgent.getText().toString();
                int newLoginPwdNum = etNewPassword.getText().toString().length();
                int newLoginPwdAgentNum = etNewPasswordAgent.getText().toString().length();
                // Checks run in order: empty, length 6 to 16, then equality. Example: "abc"/"abc"
                // fails the length rule; "abcdef"/"abcdeg" passes length but fails the match;
                // "abcdef"/"abcdef" reaches submit.
                if (StringUtil.isEmpty(newLoginPwd) || StringUtil.isEmpty(newLoginPwdAgent)) {
                    MyToast.show(getActivity(), "密码不能为空！");
                } else if (!((newLoginPwdNum >= 6 && newLoginPwdNum <= 16) || (newLoginPwdAgentNum >= 6 && newLoginPwdAgentNum <= 16))) {
                    MyToast.show(getActivity(), "密码必须为6~16位！");
                } else if (!newLoginPwd.equals(newLoginPwdAgent)) {
                    MyToast.show(getActivity(), "两次输入的密码不一致，请重新输入! ");
                } else {
                    // accountName and pass come from the verify step and are still null if that
                    // step never succeeded.
                    submit(accountName, newLoginPwd, pass);
                }
                break;
            case R.id.btn_get_code:
                // The phone is checked before the user name, so with both missing only the phone
                // message appears. Passing code "" makes checkArePhone request an SMS.
                String userNameGet = etAccountName.getText().toString();
                String numTextGet = etFindPhone.getText().toString();
                if (StringUtil.isEmpty(numTextGet)) {
                    MyToast.show(getActivity(), "手机号码不能为空!");
                    return;
                }
                if (!CheckUtil.checkPhoneNumber(numTextGet)) {
                    MyToast.show(getActivity(), "您输入的手机号格式不正确!");
                    return;
                }
                if (StringUtil.isEmpty(userNameGet)) {
                    MyToast.show(getActivity(), "用户名不能为空");
                    return;
                }
                checkArePhone(userNameGet, numTextGet, "");
                break;
            case R.id.btn_register:
                String userName = etAccountName.getText().toString();
                String numText = etFindPhone.getText().toString();
                String code = etPasswordAgent.getText().toString();
                // Same checks as the get-code button plus a non-empty code, which makes
                // checkArePhone verify instead of sending.
                if (StringUtil.isEmpty(numText)) {
                    MyToast.show(getActivity(), "手机号码不能为空!");
                    return;
                }
                if (!CheckUtil.checkPhoneNumber(numText)) {
                    MyToast.show(getActivity(), "您输入的手机号格式不正确!");
                    return;
                }
                if (StringUtil.isEmpty(userName)) {
                    MyToast.show(getActivity(), "用户名不能为空! ");
                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    MyToast.show(getActivity(), "验证码不能为空! ");
                    return;
                }
                checkArePhone(userName, numText, code);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs dispose after super. Every request in this class registers its Disposable through
        // addDisposable in onSubscribe.
        dispose();
    }
}
