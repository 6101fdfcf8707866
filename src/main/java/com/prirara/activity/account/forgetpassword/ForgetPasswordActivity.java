/*
 * First step of password recovery: it takes a user name, asks the server which recovery channels
 * that account has bound, and opens FindPasswordActivity when a phone or an email is bound.
 * onViewClick checks the name and calls getPasswordNet, which posts it on an io thread and handles
 * the reply on the main thread. A code of 0 leads to dealBind, which reads the entered name again
 * and passes it as an extra with the three bind flags. The service-phone text shows a support call
 * confirmation instead.
 */
package com.prirara.activity.account.forgetpassword;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.ui.TopBarView;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.FormatUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码的第一步
 */
public class ForgetPasswordActivity extends BaseLActivity {

    /**
     * These public keys have two uses: the bind keys name fields in the server's JSON reply and
     * also the extras of the intent sent to FindPasswordActivity, so changing one changes both.
     */
    public static String SERACH_NAME = "user_name";
    public static String BIND_EMAIL = "mailbind";
    public static String BIND_MOBILE = "mobbind";
    public static String BIND_PROT = "isprot";

    @BindView(R.id.et_forget_name)
    EditText nameEt;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;


    @Override
    protected int setLayoutId() {
        return R.layout.forget_password;
    }

    @Override
    public void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent(R.string.fetch_password);

        // Focus goes to the name field so typing can start at once.
        nameEt.setFocusable(true);
        nameEt.requestFocus();
    }

    @OnClick({R.id.tv_phone, R.id.forget_password_btn
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                CallServicePhoneConfirm.phoneKefu(this);
                break;
            case R.id.forget_password_btn:
                String name = nameEt.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    showShortToast("用户名不能为空！");
                    return;
                }
                getPasswordNet(name);

                break;

        }
    }

    private void getPasswordNet(final String userName) {
        Map<String, String> params = new HashMap<>();
        // The server reads the user name under the key uid.
        params.put("uid", userName);
        Observable<Response<String>> user = OkGo.<String>post(ProtocolConfig.getForgotPath())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())//请求在io线程执行
                .observeOn(AndroidSchedulers.mainThread());//响应数据回调在主线程

        user.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable el) {
                // The subscription is handed to the base activity's disposable collection.
                addDisposable(el);
            }

            @Override
            public void onNext(Response<String> response) {

                // A response that is not successful falls through with no message, while transport
                // failures reach onError instead.
                if (response.isSuccessful()) {
                    try {
                        // The reply is unwrapped under the key row into a code, a description and
                        // a data object.
                        NetDataBean jsonNetDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(response.body(), "row");
                        if (jsonNetDataBean.getCode() == 0) {
                            // The data is expected to be a JSONObject; any other type throws a
                            // ClassCastException, which the outer catch turns into a generic
                            // toast.
                            JSONObject jsonObject = (JSONObject) jsonNetDataBean.getData();
                            try {
                                // All three flags must be present as ints; otherwise the
                                // JSONException shows the parse-failure dialog and nothing is
                                // opened.
                                int bind_mobile = jsonObject.getInt(BIND_MOBILE);
                                int bind_email = jsonObject.getInt(BIND_EMAIL);
                                int bind_prot = jsonObject.getInt(BIND_PROT);
                                dealBind(bind_mobile, bind_email, bind_prot);
                            } catch (JSONException e) {
                                showXDialog("数据解析失败！");
                            }
                        } else {
                            // The server's description is shown when it is present, with a
                            // fallback message saying the user name does not exist.
                            showShortToast(FormatUtil.getNotNullStr(jsonNetDataBean.getDesc(), "用户名不存在"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("获取数据异常");
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                showShortToast(R.string.net_error_txt_hint);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }


    private void dealBind(int bind_mobile, int bind_email, int bind_prot) {
        // Recovery goes on if either flag equals 1. For example, mobile 0 and email 1 opens the
        // next screen, while 0 and 0 stop here with a message to contact support. The prot flag is
        // passed along but not checked.
        if (bind_mobile != 1 && bind_email != 1) {
            showShortToast("该用户名尚未绑定邮箱和电话，请联系客服修改密码");
            return;
        }
        Intent intent = new Intent(this, FindPasswordActivity.class);
        intent.putExtra(SERACH_NAME, nameEt.getText().toString());
        intent.putExtra(BIND_EMAIL, bind_email);
        intent.putExtra(BIND_MOBILE, bind_mobile);
        intent.putExtra(BIND_PROT, bind_prot);
        startActivity(intent);
    }
}
