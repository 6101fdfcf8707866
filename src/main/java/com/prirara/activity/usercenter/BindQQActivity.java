/*
 * Shows the user's name and current QQ number and posts an edited number to the base-info
 * endpoint. initParams takes a BindInfoBean and a UserInfoBean from the intent extras, and
 * initView reads them for the name label, the input field and the button caption. A click on the
 * submit button reaches onViewClick through the view binding, then bindQQ for an empty check, then
 * submitQQ. submitQQ sends the request with the session cookie and reports the outcome in a
 * dialog; on success, the dialog's OK button closes the screen.
 */
package com.prirara.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.BindInfoBean;
import com.prirara.bean.user.UserInfoBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.FormatUtil;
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

/**
 * 绑定qq
 */

public class BindQQActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.qqEt)
    EditText qqEt;

    private UserInfoBean info;
    private BindInfoBean bindBean;

    @Override
    protected void initParams() {
        // A default bean, replaced by whatever the "base_info" extra holds.
        info = new UserInfoBean();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Both beans are read with Bundle.get and cast, so the extras must hold objects of
            // these types. initView dereferences both of them.
            bindBean = (BindInfoBean) bundle.get("bind_bean");
            info = (UserInfoBean) bundle.get("base_info");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("绑定QQ");
        topBarView.setLeftAndRightVisibility(true,false);
        userNameTv.setText(bindBean.getrName());
        String qq = info.getQq();
        // An existing QQ number changes the button caption to 修改 (modify). The same request is
        // sent either way.
        if (StringUtil.isNotEmpty(qq)) {
            submitBtn.setText("修改");
        }
        qqEt.setText(FormatUtil.getNotNullStr(qq,""));


    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_qq;
    }

    @OnClick({R.id.submitBtn})
    public void onViewClick(View view) {
        // The binding wires only the submit button to this method.
        if (view.getId() == R.id.submitBtn) {
            bindQQ();
        }

    }


    /**
     * 绑定QQ
     */
    private void bindQQ() {

        String qqStr = qqEt.getText().toString();
        // Loading is shown before the request and hidden in onNext or onError. Empty input gets a
        // toast and sends nothing.
        if (StringUtil.isNotEmpty(qqStr)) {
            showLoading("网络连接中");
            submitQQ(qqStr);
        } else {
            showShortToast("QQ号码不嫩为空");
        }


    }


    private void submitQQ(String qqNum) {
        String url = ProtocolConfig.getPutBaseAInfoPath();
        // Sends the whole base-info form: gender "0", empty province, city and mobile fields, and
        // the QQ number as imNo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("gender", "0");
        params.put("provid", "");
        params.put("cityid", "");
        params.put("imNo", qqNum);
        params.put("mobileNo", "");
        // rnd is Math.random() turned into text, so each request carries a different value.
        params.put("rnd", Math.random() + "");

        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        dismissLoading();
                        // A response whose isSuccessful() is false only hides the loading state.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()){
                                showXDialog("修改基本信息成功");
                                // finish waits for the OK button of the success dialog. A failure
                                // dialog leaves the screen open for another try.
                                addOKButtonOnClickListener(() -> {
                                    finish();
                                });
                            }else {
                                showXDialog(result.getDesc());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show the network_error string in a dialog rather than in a
                        // toast.
                        dismissLoading();
                        showXDialog(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
