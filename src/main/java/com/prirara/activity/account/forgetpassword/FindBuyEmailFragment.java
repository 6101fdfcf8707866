/*
 * Runs the email branch of password recovery inside a fragment. The account name and email address
 * are checked locally when the button is clicked. A GET request then asks whether the account has
 * an email bound. If it has, a POST asks for the recovery mail and the email success screen opens.
 * If it has not, a dialog offers a call to customer service. Both requests run on the io
 * scheduler, deliver on the main thread and register their subscriptions through the base class's
 * addDisposable.
 */
package com.prirara.activity.account.forgetpassword;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirara.base.BaseNFragment;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.CallServicePhoneConfirm;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

public class FindBuyEmailFragment extends BaseNFragment {
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_find_email)
    EditText etFindEmail;
    @BindView(R.id.btn_register)
    TextView btnRegister;

    @Override
    protected int setLayout() {
        return R.layout.fragment_find_by_email;
    }


    @Override
    protected void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initialization() {

    }

    @Override
    protected void bindEvent() {

    }


    private void showBindDialog() {
        // The message says the user name has neither an email nor a phone bound and that customer
        // service must change the password.
        showTDialog("该用户名尚未绑定邮箱和电话，请联系客服修改密码");
        // The OK listener dials customer service on the activity and then unregisters itself, so
        // it stays attached only for this one dialog.
        addOKButtonOnClickListener(new ButtonOnClickListener() {
            @Override
            public void onButtonOnClick() {
                CallServicePhoneConfirm.phoneKefu(getActivity());
                removeOKButtonOnClickListener();
            }
        });

    }

    /**
     * Runs as the first of two requests. It reads the account's email-binding state and decides
     * whether to send the recovery mail or show the bind dialog.
     */
    private void checkAreEmail(String accountName, String emailAddress){

        // The account name is the only input to this lookup; the email address is kept for the
        // follow-up request.
        String url = ProtocolConfig.getForgetUserPath(accountName);
        LogUtils.d(TAG, "url : "+url);
        Observable<Response<String>> observable = OkGo.<String>get(url).converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                // A non-successful HTTP response falls through silently, with no toast or dialog.
                if (response.isSuccessful()) {
                    String body = response.body();
                    LogUtils.d(TAG, "body" + body);
                    ResponseResult responseResult = new ResponseResult(response.body());
                    try {
                        if (responseResult.isReqCodeSuccess()) {
                            // A row that is missing or lacks an integer mailbind throws here, and
                            // the catch below reports it as a parse failure.
                            JSONObject row = (JSONObject) responseResult.getJsonObj().opt("row");
                            int mailbind = row.getInt("mailbind");
                            // A mailbind of 0 means the account has no email bound, so no mail
                            // request is sent. Any other value sends flag "0" with the typed
                            // address.
                            if(mailbind == 0){
                                showBindDialog();
                            }else{
                                findPasswordByEmail(accountName, "0", emailAddress);
                            }
                        } else {
                            // With no description from the server, the toast falls back to saying
                            // the user name does not exist; otherwise the server's text is shown.
                            if(StringUtil.isEmpty(responseResult.getDesc())) {
                                Toast.makeText(getActivity(), "用户名不存在", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getActivity(), responseResult.getDesc(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception raised while reading the result ends in a dialog saying
                        // data parsing failed, not in a crash of the callback.
                        e.printStackTrace();
                        showXDialog("数据解析失败！");
                    }

                }
            }

            // Network errors are swallowed here, so the user gets no feedback when the lookup
            // fails.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts uid, flag and newValue to the forgot-password code path. On success it opens
     * EmailSuccessActivity carrying the address and user name, and on a rejected request it toasts
     * the server description.
     */
    private void findPasswordByEmail(final String uid, final String flag, final String newValue){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("flag", flag);
        map.put("newValue", newValue);
        Observable<Response<String>> responseObservable =
                OkGo.<String>post(ProtocolConfig.getForgotPasswordCodePath())
                        .params(map)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
        responseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> jsonObjectResponse) {

                        if (jsonObjectResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(jsonObjectResponse.body());
                            if (result.isReqCodeSuccess()) {

                                Intent intent = new Intent(getActivity(), EmailSuccessActivity.class);
                                // The extras use the SystemConfig keys, which the success screen
                                // must read with the same keys.
                                intent.putExtra(SystemConfig.EMAIL_ADDRESS, newValue);
                                intent.putExtra(SystemConfig.USER_NAME, uid);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), result.getDesc(), Toast.LENGTH_SHORT).show();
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
     * Validation runs in this order: email empty, email format, user name empty. The first failure
     * toasts and returns, so only one message shows per click.
     */
    @OnClick({R.id.btn_register})
    public void ClickView(View view){
        switch (view.getId()){
            case R.id.btn_register:
                // Both fields are used as typed, without trimming, so leading or trailing spaces
                // reach the format check and the request.
                String emailAddress = etFindEmail.getText().toString();
                String accountName = etAccountName.getText().toString();
                if(StringUtil.isEmpty(emailAddress)){
                    // The literal 1 is the value of Toast.LENGTH_LONG, so these validation toasts
                    // use the long duration.
                    Toast.makeText(getActivity(), "邮箱地址不能为空！", 1).show();
                    return ;
                }
                if (!StringUtil.isEmail(emailAddress)) {
                    Toast.makeText(getActivity(), "您输入的邮箱格式不正确！", 1).show();
                    return ;
                }
                if(StringUtil.isEmpty(accountName)){
                    Toast.makeText(getActivity(), "用户名不能为空！", 1).show();
                    return ;
                }

                // Only input that passes all three checks starts the network lookup.
                checkAreEmail(accountName, emailAddress);
                break;

        }
    }
}
