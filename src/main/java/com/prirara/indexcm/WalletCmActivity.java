/*
 * Shows the wallet home screen: the balance, recharge and withdraw buttons, and a top-bar link to
 * the balance detail. loadData starts two independent requests, each authenticated with the stored
 * token. The first request's response sets the balance text. The second stores the binding info in
 * bindBean and saves the real name into appSp. Both run on the IO scheduler, deliver on the main
 * thread, and hand their subscriptions to addDisposable. The withdraw click reads bindBean: while
 * it is null it only shows a toast; otherwise it routes to withdrawal, identity binding or
 * bank-card binding.
 */
package com.prirara.indexcm;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.usercenter.BindIDActivity;
import com.prirara.activity.usercenter.bank.BindBankActivity;
import com.prirara.activity.withdrawnew.WithdrawNewActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.BindInfoBean;
import com.prirara.bean.user.UserBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyoudz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 钱包首页
 */
public class WalletCmActivity extends BaseLActivity {

    /**
     * Filled by WalletCmActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.topBarView)
    TopBarView topBarView;

    @BindView(com.elvito.caiyou.R.id.tv_money)
    TextView tvMoney;
    @BindView(com.elvito.caiyou.R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(com.elvito.caiyou.R.id.tv_tixian)
    TextView tvTixian;



    /**
     * Set from every successful bind-info response, even to null, and read by the withdraw click
     * before isRealName or isBindBankCard is called.
     */
    BindInfoBean bindBean;//用户绑定信息实体类

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The bar is created here before being styled, with dark status-bar text over a white
        // status bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_walletcm;
    }


    @Override
    protected void initView() {
        super.initView();
        // Both side controls are shown and the title is left empty; the right control's text
        // labels the link handled in bindEvent.
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setTitleContent("");
        topBarView.setRightContent("余额明细");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The two requests do not wait for each other and may complete in either order, so the
        // withdraw click can run before bindBean is set.
        httpGetUserData();
        httpGetBindInfo();
    }


    /**
     * 获取用户账户信息
     */
    private void httpGetUserData() {
        // With no stored token the request is skipped, so the balance keeps its layout text.
        if (StringUtil.isEmpty(appSp.getAppToken())) {
            return;
        }
        // The token travels as the Cookie header, and observeOn(mainThread) is what lets onNext
        // touch views directly.
        OkGo.<String>get(ProtocolConfig.getUserInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to addDisposable so the base activity holds this subscription.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            // Both the HTTP status and the code inside the body must report
                            // success; otherwise the balance is left as it was.
                            if (response.isSuccessful()) {
                                boolean isCodeSuccess = new ResponseResult(response.body()).isReqCodeSuccess();
                                if (isCodeSuccess) {
                                    JSONObject object = new JSONObject(response.body());
                                    // If Resp is absent, optJSONObject returns null and the
                                    // chained call throws; the catch below then leaves the balance
                                    // unchanged.
                                    JSONObject row = object.optJSONObject("Resp").optJSONObject("row");
                                    UserBean userBean = UserBean.getEntity(row);
                                    tvMoney.setText(PublicMethod.double2Point(userBean.getUsermoeny()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request changes nothing on screen and shows no message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 获取用户绑定信息
     */
    private void httpGetBindInfo() {
        if (StringUtil.isEmpty(appSp.getAppToken())) {
            return;
        }
        OkGo.<String>get(ProtocolConfig.getUserBindPath())
                .headers("Cookie", appSp.getAppToken())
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
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            if (result.isReqCodeSuccess()) {
                                // The row is cast to JSONObject and turned into a bean; a null
                                // bean is treated as a failed lookup.
                                JSONObject row = (JSONObject) result.getRow();
                                // Overwritten on every successful response, so a later response
                                // that yields null resets the withdraw gate to the toast branch.
                                bindBean = BindInfoBean.getEntity(row);
                                if (bindBean != null) {
                                    appSp.putRName(bindBean.getrName());
                                } else {
                                    showShortToast(("获取用户绑定信息失败！"));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; bindBean keeps whatever it held
                        // before.
                        showShortToast(getString(com.elvito.caiyou.R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Recharge has no precondition and opens RechargeSelectActivity directly.
        tvRecharge.setOnClickListener(view->startAct(RechargeSelectActivity.class));

        tvTixian.setOnClickListener(view -> {
            // The branch order matters: a user with both checks passing goes to withdrawal; a user
            // missing both is sent to identity binding first, and only after that would the
            // bank-card branch apply.
            if (bindBean == null) {//获取用户绑定信息失败
                Logger.d("BindBean 为空");
                showShortToast("获取绑定信息失败，请尝试下拉刷新获取用户绑定信息！");
            } else if (bindBean.isRealName() && bindBean.isBindBankCard()) {
                Logger.d("跳转提款页面");
                Intent intent = new Intent(WalletCmActivity.this, WithdrawNewActivity.class);
                startActivity(intent);
            } else if (!bindBean.isRealName()) {
                Logger.d("绑定身份信息");
                // After the dialog is shown, an OK listener is attached that opens BindIDActivity
                // and then removes itself through removeOKButtonOnClickListener.
                showTDialog("为了保障您的账户安全，请您先完成身份信息后再进行提现!");
                ButtonOnClickListener listener =new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        Intent intent= new Intent(WalletCmActivity.this, BindIDActivity.class);
                        startActivity(intent);
                        removeOKButtonOnClickListener();
                    }
                };
                addOKButtonOnClickListener(listener);
            } else if (!bindBean.isBindBankCard()) {
                Logger.d("未绑定银行卡");
                // Same pattern as the identity branch, but the OK button opens BindBankActivity.
                showTDialog("请先绑定银行卡后再进行提现!");
                ButtonOnClickListener listener =new ButtonOnClickListener() {
                    @Override
                    public void onButtonOnClick() {
                        Intent intent= new Intent(WalletCmActivity.this, BindBankActivity.class);
                        startActivity(intent);
                        removeOKButtonOnClickListener();
                    }
                };
                addOKButtonOnClickListener(listener);
            }
        });
        // The right top-bar control opens MoneyRecordNewActivity with a tab_num extra of 1.
        topBarView.setRightClick(view -> {
            Intent intent = new Intent(this, MoneyRecordNewActivity.class);
            intent.putExtra("tab_num", 1);
            startActivity(intent);
        });


    }

}
