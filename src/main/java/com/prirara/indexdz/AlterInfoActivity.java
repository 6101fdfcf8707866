/*
 * Collects six fields from a form, validates them in a fixed order and sends them as query
 * parameters of a GET to the alter endpoint. The save button calls toAlter, which shows the toast
 * for the first failing check and otherwise calls httpGetAlterInfo. On a code "0" reply the screen
 * shows a success toast and closes. The request carries the app token in the Cookie header like
 * the signing screens.
 */
package com.prirara.indexdz;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.CheckUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class AlterInfoActivity extends BaseLActivity {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.til_account)
    TextInputLayout tilAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.til_sid)
    TextInputLayout tilSid;
    @BindView(R.id.et_sid)
    EditText etSid;
    @BindView(R.id.til_address)
    TextInputLayout tilAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.til_rname)
    TextInputLayout tilRname;
    @BindView(R.id.et_rname)
    EditText etRname;
    @BindView(R.id.til_idcard)
    TextInputLayout tilIdcard;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Replaces the base class's bar instance with a new one for this activity before styling
        // it, here with light status bar text on main_color.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarDarkFont(false)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("修改信息");
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvSave.setOnClickListener(view->{
            toAlter();
        });
    }

    private void toAlter() {
        // All inputs are trimmed, so the checks and the request see values without leading or
        // trailing spaces.
        String pid = etAccount.getText().toString().trim();
        String sid = etSid.getText().toString().trim();
        // The address text is sent under the parameter name newValue.
        String newValue = etAddress.getText().toString().trim();
        String mobileNo = etPhone.getText().toString().trim();
        String realName = etRname.getText().toString().trim();
        String idCardNo = etIdcard.getText().toString().trim();

        // Checks run top to bottom and stop at the first failure, so only one message appears per
        // tap; a valid account with an empty sid shows the sid message even if the phone is also
        // wrong.
        if (!CheckUtil.checkAccountLength(pid)) {
            showShortToast(R.string.hint_error_account);
        } else if (!CheckUtil.checkAccountNum(pid)) {
            showShortToast(R.string.hint_error_account_num);
        } else if (!CheckUtil.checkAccountMark(pid)) {
            showShortToast(R.string.hint_error_account_mark);
        } else if (StringUtil.isEmpty(sid)) {
            showShortToast("网点号不能为空！");
        } else if (StringUtil.isEmpty(newValue)) {
            showShortToast("地址不能为空！");
        } else if (StringUtil.isEmpty(mobileNo)||!CheckUtil.checkPhoneNumber(mobileNo)) {
            showShortToast("请输入正确的手机号！");
        } else if (!CheckUtil.isValidName(realName)) {
            showShortToast(R.string.hint_error_name);
        } else if (!CheckUtil.isValidCard(idCardNo)) {
            showShortToast(R.string.hint_error_id_card);
        } else {
            // Reached only after all eight checks pass; each trimmed value goes to the request
            // unchanged.
            httpGetAlterInfo(pid,sid,newValue,mobileNo,realName,idCardNo);
        }
    }

    private void httpGetAlterInfo(String pid, String sid, String newValue,
                                  String mobileNo, String realName, String idCardNo) {
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getDzAlterUrl());
        // Parameters are appended to the GET query under the names shown; the Cookie header
        // carries the stored app token.
        request.headers("Cookie", appSp.getAppToken())
                .params("pid", pid)
                .params("sid", sid)
                .params("newValue", newValue)
                .params("mobileNo", mobileNo)
                .params("realName", realName)
                .params("idCardNo", idCardNo)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only Resp.code is read; "0" means saved, and finish closes the form
                            // after the toast.
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            if ("0".equals(code)) {
                                showShortToast("保存成功！");
                                finish();
                            } else {
                                // Any other code gives a generic failure toast; the server's desc
                                // is not shown here.
                                showShortToast("请求失败");
                            }
                        } catch (Exception e) {
                            // A body that is not JSON or lacks Resp lands here and gets the same
                            // failure toast as a non-zero code.
                            e.printStackTrace();
                            showShortToast("请求失败");
                        }
                    }

                    // A transport error ends here with no toast, leaving the form open with its
                    // entries.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        // activity_alterinfo supplies the inputs and the save button bound above.
        return R.layout.activity_alterinfo;
    }
}
