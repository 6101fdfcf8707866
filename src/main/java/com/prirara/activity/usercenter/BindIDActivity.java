/*
 * Collects a name and an ID card number, checks them locally with CheckUtil, and posts them with
 * the session cookie to the real-name endpoint. initParams, initView and bindEvent are the setup
 * hooks overridden from BaseLActivity. initParams reads the jump flag and the came-from-login
 * flag, and bindSuc acts on both once the server accepts the data. On success the server text is
 * toasted and bindSuccessJump may open a recharge or shop page chosen by the jump flag. If the
 * came-from-login flag is set, the bank-binding screen follows, and then this activity returns
 * RESULT_OK and finishes.
 */
package com.prirara.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.prirara.activity.common.WebActivity;
import com.prirara.activity.recharge.Card139Activity;
import com.prirara.activity.recharge.YeePayActivity;
import com.prirara.activity.recharge.sft.SftMainActivity;
import com.prirara.activity.recharge.wechat.WeChatScanActivity;
import com.prirara.activity.recharge.wft.WftAliPayScanActivity;
import com.prirara.activity.recharge.wft.WftWeChatScanActivity;
import com.prirara.activity.recharge.xy.XyWeChatScanActivity;
import com.prirara.activity.recharge.yipay.YiPayActivity;
import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.ui.TopBarView;
import com.prirara.util.CheckUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindIDActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_id_card)
    EditText idCardEt;
    @BindView(R.id.btn_submit)
    Button submitBtn;

    /**
     * Set from the SystemConfig.COMELOGIN extra. When true, a successful binding goes on to
     * BindBankActivity and passes the flag along.
     */
    private boolean comeRegeist;

    /**
     * Read from the "real_name" extra and used to pick the follow-up screen in bindSuccessJump.
     * With no extra it stays 0, which falls to the default branch and opens nothing.
     */
    private int JUMP_FLAG = 0;

    /**
     * Holds 990, the same value that bindSuccessJump's shop-management case matches as a literal.
     */
    private final int comefromIndexPopup = 990;

    /**
     * The last submitted name and upper-cased ID number, filled by toRealName before the request
     * is sent.
     */
    String nameStr, cerdidStr;


    @Override
    protected void initParams() {
        if (getIntent() != null) {
            JUMP_FLAG = getIntent().getIntExtra("real_name", 0);
            comeRegeist = getIntent().getBooleanExtra(SystemConfig.COMELOGIN, false);
        }
    }

    /**
     * Shown while the real-name request is in flight. It is hidden through dismissProgressDialog
     * by the back button and by both request callbacks.
     */
    private SVProgressHUD mProgressDialog;

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);
        // Only the left button shows; bindEvent makes it close the screen.
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("实名认证");
    }

    @Override
    protected void bindEvent() {
        topBarView.setLeftClick((v) -> {
            // Hides the HUD before finishing so a pending request does not leave it on screen.
            dismissProgressDialog();
            finish();
        });
        submitBtn.setOnClickListener((v) -> {
            toRealName();
        });
    }

    /**
     * 1.提交认证信息
     */
    public void toRealName() {
        nameStr = nameEt.getText().toString();
        // Upper-casing means a lowercase letter in the ID number, such as a trailing x, is
        // validated and sent as X.
        cerdidStr = idCardEt.getText().toString().toUpperCase();
        // The checks run in order and stop at the first failure, each with its own toast: the name
        // first, then the ID format, then isAcronym on the ID.
        if (!CheckUtil.isValidName(nameStr)) {
            showShortToast(R.string.input_name_error);
            return;
        }
        if (!CheckUtil.isValidCard(cerdidStr)) {// 验证身份证
            showShortToast(R.string.input_card_id_error);
            return;
        }

        // An ID that passes isValidCard is still rejected with the card-error toast when
        // CheckUtil.isAcronym returns true for it.
        if (CheckUtil.isAcronym(cerdidStr)) {
            showShortToast(R.string.input_card_id_error);
            return;
        }
        if (CheckUtil.isValidName(nameStr) && CheckUtil.isValidCard(cerdidStr)) {
            mProgressDialog.showWithStatus("信息提交中...");
            // Posts realName and idCardNo as form params, with the stored app token as the Cookie
            // header. The call runs on an IO thread and delivers its result on the main thread, so
            // the callbacks can touch views.
            OkGo.<String>post(ProtocolConfig.getTrueNamePath()).headers("Cookie", appSp.getAppToken())
                    .params("realName", nameStr)
                    .params("idCardNo", cerdidStr)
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
                            dismissProgressDialog();
                            // When response.isSuccessful() is false, the HUD is hidden and nothing
                            // else happens.
                            if (response.isSuccessful()) {
                                ResponseResult result = new ResponseResult(response.body());
                                // Success is judged by the code that ResponseResult parses from
                                // the body, not by the HTTP status. The body's desc is shown in
                                // either case.
                                if (result.isReqCodeSuccess()) {
                                    bindSuc(result.getDesc());
                                } else {
                                    showShortToast(result.getDesc());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Request failures end here and get a generic network-error toast
                            // after the HUD is hidden.
                            e.printStackTrace();
                            dismissProgressDialog();
                            showShortToast("网络异常");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            showShortToast(R.string.usercenter_notnull);
        }
    }

    /**
     * 2.绑定成功
     *
     * @param resStr
     */
    private void bindSuc(String resStr) {
        showShortToast(resStr);
        // The flag-based jump runs before the bank check. With both flags set, two activities
        // start: first the recharge or shop page, then BindBankActivity.
        bindSuccessJump();

        Intent mIntent = new Intent();
        if (comeRegeist){
            mIntent = new Intent(this, BindBankActivity.class);
            mIntent.putExtra(SystemConfig.COMELOGIN, comeRegeist);
            startActivity(mIntent);
        }
        // The result intent is empty unless the bank screen was opened. In that case the same
        // intent, carrying COMELOGIN, is also returned to the caller.
        setResult(RESULT_OK, mIntent);
        finish();
    }


    /**
     * 绑定成功后，根据不同来源 进行跳转
     */
    private void bindSuccessJump() {
        // The amount forwarded by the recharge cases other than 6; it is 0.0f when the extra is
        // missing.
        float fexMoney = getIntent().getFloatExtra("money", 0.0f);
        Intent jumpToNewIntent;
        // Flags 1, 2, 4, 5 and 32, and any unlisted value, start nothing. The other flags open one
        // screen each; for example, flag 8 opens WeChatScanActivity with the money and recharge_id
        // "31".
        switch (JUMP_FLAG) {
            case 1:
                break;

            case 2:
                break;
            case 3:
                // bnum is read inside each case that needs it and defaults to 0 when absent.
                int charageYeeCode = getIntent().getIntExtra("bnum", 0);
                jumpToNewIntent = new Intent(BindIDActivity.this, YiPayActivity.class);
                jumpToNewIntent.putExtra("money", fexMoney);
                jumpToNewIntent.putExtra("bnum", charageYeeCode);
                // FLAG_ACTIVITY_NEW_TASK is set only in cases 3, 7 and 990.
                jumpToNewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(jumpToNewIntent);
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                jumpToNewIntent = new Intent(BindIDActivity.this, Card139Activity.class);
                startActivity(jumpToNewIntent);
                break;

            case 7:
                int charageSftCode = getIntent().getIntExtra("bnum", 0);
                jumpToNewIntent = new Intent(BindIDActivity.this, SftMainActivity.class);
                jumpToNewIntent.putExtra("money", fexMoney);
                jumpToNewIntent.putExtra("bnum", charageSftCode);
                jumpToNewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(jumpToNewIntent);
                break;
            case 8:
                jumpToNewIntent = new Intent(BindIDActivity.this, WeChatScanActivity.class);
                jumpToNewIntent.putExtra("money", fexMoney);
                jumpToNewIntent.putExtra("recharge_id", "31");
                startActivity(jumpToNewIntent);
                break;
            case 9:
                jumpToNewIntent = new Intent(BindIDActivity.this, YeePayActivity.class);
                jumpToNewIntent.putExtra("money", fexMoney);
                startActivity(jumpToNewIntent);
                break;
            case 12:
                jumpToNewIntent = new Intent(BindIDActivity.this, WftWeChatScanActivity.class);
                jumpToNewIntent.putExtra("money", fexMoney);
                jumpToNewIntent.putExtra("recharge_id", "34");
                startActivity(jumpToNewIntent);
                break;

            case 13:
                jumpToNewIntent = new Intent(BindIDActivity.this, WftAliPayScanActivity.class);
                jumpToNewIntent.putExtra("money", fexMoney);
                jumpToNewIntent.putExtra("recharge_id", "35");
                startActivity(jumpToNewIntent);
                break;
            case 14:
                jumpToNewIntent = new Intent(BindIDActivity.this, XyWeChatScanActivity.class);
                jumpToNewIntent.putExtra("money", fexMoney);
                jumpToNewIntent.putExtra("recharge_id", "36");
                startActivity(jumpToNewIntent);
                break;
            case 32:
                break;
            // Opens WebActivity on the index action URL with a fixed title. This value equals
            // comefromIndexPopup.
            case 990:    // 管理店铺
                // The 1 is only an initial capacity; the Bundle grows to hold both entries.
                Bundle bundle = new Bundle(1);
                bundle.putString("title", "店彩管理");
                bundle.putString("url", ProtocolConfig.getIndexActionUrl());
                Intent jumpToShopIntent = new Intent(this, WebActivity.class);
                jumpToShopIntent.putExtras(bundle);
                jumpToShopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(jumpToShopIntent);
                break;

            default:

                break;

        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_id;
    }

    private void dismissProgressDialog() {
        // Does nothing when the HUD is null or not showing, so the back button and both callbacks
        // can call it in any state.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
