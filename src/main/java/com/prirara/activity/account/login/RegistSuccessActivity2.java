/*
 * Shows the screen that follows registration. It reads a real name, an ID card number and a
 * COMELOGIN flag from the launching intent, submits the name and ID number when both are present,
 * and offers shortcuts onward. initParams fills the fields that loadData checks, and initView
 * creates the progress overlay that the submit shows and hides. The submit runs on an IO thread
 * and delivers its result on the main thread. Each shortcut starts its target screen and then
 * closes this one, and any result that comes back to this screen also closes it.
 */
package com.prirara.activity.account.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.indexcm.RechargeSelectActivity;
import com.prirara.net.ResponseResult;
import com.prirara.ui.SVProgressBar.SVProgressHUD;
import com.prirara.util.DisplayUtil;
import com.prirara.util.MyToast;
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

import org.json.JSONObject;

/**
 * @描述 ：注册成功页面
 */
public class RegistSuccessActivity2 extends BaseLActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.tv_bind_id_success)
    TextView tvBindIdSuccess;
    @BindView(R.id.tv_go_to_recharge)
    TextView tvGoToRecharge;
    @BindView(R.id.tv_go_to_bank)
    TextView tvGoToBank;
    @BindView(R.id.tv_go_to_buy)
    TextView tvGoToBuy;
    @BindView(R.id.btn_info)
    ImageView btnInfo;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    protected ImmersionBar mImmersionBar;

    private SVProgressHUD mProgressDialog;
    private final int MSG_BIND_ERROR = 3;    //绑定数据异常
    private final int MSG_BIND_SUCCESS = 4;    //绑定成功

    private String userName;
    private String cardNum;
    private boolean comeRegist;
    private boolean isTrue = false; //是否绑定成功

    /**
     * Any result returned to this screen closes it, whatever the request code or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void initParams() {
        // Extras missing from the intent leave the strings null, so loadData skips the submit. The
        // flag defaults to false.
        if (getIntent() != null) {
            userName = getIntent().getStringExtra(SystemConfig.USER_TRUE_NAME);
            cardNum = getIntent().getStringExtra(SystemConfig.USER_CARD_NUM);
            comeRegist = getIntent().getBooleanExtra(SystemConfig.COMELOGIN, false);
        }
    }

    @Override
    protected void initView() {
        mProgressDialog = new SVProgressHUD(this);
    }

    @Override
    protected void loadData() {
        // The submit needs both values to be non-empty. If either is missing, only the promotional
        // text is set.
        if (StringUtil.isNotEmpty(userName) && StringUtil.isNotEmpty(cardNum)) {
            bingCardNum(userName, cardNum);
        }
        // The message is built with markup from getRedNString and turned into spanned text by
        // getSpanned before it is displayed.
        tvBindIdSuccess.setText(DisplayUtil.getSpanned("新用户完成身份证绑定以及手机绑定后,充值10元可得+" + DisplayUtil.getRedNString("139") + "元大礼包"));
    }

    @Override
    protected void bindEvent() {

    }


    /**
     * 提交实名信息
     */
    private void bingCardNum(String userName, String cardNo) {
        // The overlay stays up until onNext or onError dismisses it.
        mProgressDialog.showWithStatus("信息提交中...");
        // The saved app token is sent as the Cookie header, so this call relies on a session that
        // was stored earlier, for example by registration.
        PostRequest request = OkGo.<String>post(ProtocolConfig.getTrueNamePath())
                .headers("Cookie", appSp.getAppToken())
                .params("realName", userName)
                .params("idCardNo", cardNo)
                .converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler and results come back on the main thread, which the
        // overlay and toast calls in the observer need.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity through addDisposable
                        // instead of being kept here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> objectResponse) {
                        dismissProgressDialog();
                        // Only an HTTP-success response is parsed. For any other response the
                        // overlay is already dismissed and nothing is shown.
                        if (objectResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(objectResponse.body());
                            // On a success code the screen finishes first, then shows the server's
                            // description and sets isTrue.
                            if (responseResult.isReqCodeSuccess()) {
                                JSONObject json = (JSONObject) responseResult.getJsonObj().opt("row");
                                //绑定身份已经成功了  跳转到之前页面 继续进行下一步操作
                                finish();
                                MyToast.show(RegistSuccessActivity2.this, responseResult.getDesc());
                                isTrue = true;
                            } else {
                                // On a failure code the server's description is shown and the
                                // screen stays open.
                                MyToast.show(RegistSuccessActivity2.this, responseResult.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors only log the stack trace and close the
                        // overlay; the user sees no message.
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 关闭加载框
     */
    protected void dismissProgressDialog() {
        // The guard makes this a no-op when the overlay was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_regist_success2;
    }


    @OnClick({R.id.btn_info, R.id.tv_go_to_recharge, R.id.tv_go_to_bank, R.id.tv_go_to_buy})
    public void VIewClick(View view) {
        // Every shortcut starts the next screen and then finishes this one. btn_info and
        // tv_go_to_buy both open MainGroupActivity.
        switch (view.getId()) {
            case R.id.btn_info:
                startActivity(new Intent(this, MainGroupActivity.class));
                finish();
                break;
            case R.id.tv_go_to_recharge://去充值
                Intent i = new Intent(this, RechargeSelectActivity.class);
                // Sets COMELOGIN to true on the launch, the same extra that this screen reads in
                // initParams.
                i.putExtra(SystemConfig.COMELOGIN, true);
                startActivity(i);
                finish();
                break;
            case R.id.tv_go_to_bank://去绑定银行卡
                Intent bindCardIntent = new Intent(this, BindBankActivity.class);
                bindCardIntent.putExtra(SystemConfig.COMELOGIN, true);
                startActivity(bindCardIntent);
                finish();
                break;
            case R.id.tv_go_to_buy://去购买彩票
                startActivity(new Intent(this, MainGroupActivity.class));
                finish();
                break;
        }
    }

}
