/*
 * Edits one payment channel's payee account and its visibility flag. initParams copies the intent
 * extras into fields, initView puts them into the form, and the save button checks the input
 * before calling httpSetPay. The request runs on an io thread, and its result is handled on the
 * main thread. Its Disposable is handed to the base activity through addDisposable.
 */
package com.prirara.indexdz;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Sets up one recharge channel of the store (extra "bankid", "1" = WeChat): the payee account
 * (cmchinfo, extra "account") and whether customers see the channel (ishow, extra "typeflag").
 * The real name (extra "real_name") is shown as the payee. Saved through the store config endpoint
 * with tid "3", pid the bank id, message the account and ishow "1"/"0"; on success event 120 makes
 * CzszActivity reload.
 */
public class SetPayActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.cb_show)
    CheckBox cbShow;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * These defaults apply when the matching extras are missing. A missing or empty bankid
     * therefore edits channel "1".
     */
    String bankid = "1";
    boolean typeflag = false;
    String realName = "";
    String account = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setpay;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).statusBarDarkFont(false).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            // An empty bankid extra is ignored like a missing one. For real_name and account only
            // null is ignored, so an empty string replaces the default.
            if (StringUtil.isNotEmpty(getIntent().getStringExtra("bankid")))
                bankid = getIntent().getStringExtra("bankid");
            typeflag = getIntent().getBooleanExtra("typeflag", false);
            if (getIntent().getStringExtra("real_name") != null)
                realName = getIntent().getStringExtra("real_name");
            if (getIntent().getStringExtra("account") != null)
                account = getIntent().getStringExtra("account");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("1".equals(bankid) ? "微信收款设置" : "收款设置");
        tvRealName.setText(realName);
        etAccount.setText(account);
        // Puts the cursor after the prefilled account. account is never null here, because
        // initParams only copies non-null extras.
        etAccount.setSelection(account.length());
        cbShow.setChecked(typeflag);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvSave.setOnClickListener(view -> {
            String newAccount = etAccount.getText().toString().trim();
            // The account is trimmed first, so input made only of spaces counts as empty and no
            // request is sent.
            if (StringUtil.isEmpty(newAccount)) {
                showShortToast("请输入收款账号");
            } else {
                httpSetPay(newAccount, cbShow.isChecked());
            }
        });
    }

    private void httpSetPay(String newAccount, boolean show) {
        showLoading("请稍后...");
        // The request carries the stored app token as the Cookie header. The checkbox state read
        // at click time becomes ishow "1" or "0".
        OkGo.<String>get(ProtocolConfig.getDzSettingUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("tid", "3")
                .params("pid", bankid)
                .params("message", newAccount)
                .params("ishow", show ? "1" : "0")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                            // A body that is not JSON throws, and so does a missing "Resp" object,
                            // because resp is then null. Both cases land in the catch below and
                            // show the generic failure toast.
                            JSONObject resp = new JSONObject(response.body()).optJSONObject("Resp");
                            // Only code "0" counts as success. For any other code the server's
                            // desc is shown, or "设置失败" when desc is absent.
                            if ("0".equals(resp.optString("code"))) {
                                MyToast.show(SetPayActivity.this, "设置成功");
                                // The event is posted before finish, so a listening screen can
                                // reload while this one closes.
                                EventBus.getDefault().post(new MessageEvent<>(120));
                                finish();
                            } else {
                                MyToast.show(SetPayActivity.this, resp.optString("desc", "设置失败"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyToast.show(SetPayActivity.this, "设置失败");
                        }
                    }

                    // onError and onComplete both dismiss the loading dialog. onNext does not, so
                    // on a normal response the dialog closes in onComplete, after onNext has run.
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        MyToast.show(SetPayActivity.this, "网络错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
}
