/*
 * Lets the user top up with a prepaid card. The card number and password from two fields are
 * posted to the path from ProtocolConfig.get139CardPath, and the reply decides which dialog or
 * toast appears. A tap on the recharge button validates the input and sends it, while a tap on the
 * hint text opens an external page. The request runs on an IO thread and reports on the main
 * thread, and its subscription is handed to the base activity through addDisposable.
 */
package com.prirara.activity.recharge;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.ui.TopBarView;
import com.prirara.util.LoginUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 139的充值卡充值
 */

public class Card139Activity extends BaseLActivity {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.urlTv)
    TextView urlTv;
    @BindView(R.id.cardNumEt)
    EditText noEt;
    @BindView(R.id.pwdEt)
    EditText pswEt;

    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.recharge_139_card);
        topBarView.setLeftAndRightVisibility(true, false);
        // The hint resource is parsed as HTML, so any markup inside it is rendered rather than
        // shown as raw text.
        String html = getString(R.string.recharge_card_hint);
        urlTv.setText(Html.fromHtml(html));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_139card;
    }


    /**
     * Both the recharge button and the hint text route here, and the clicked view's id picks the
     * action.
     */
    @OnClick({R.id.rechargeBtn, R.id.urlTv})
    public void onViewClick(View view) {
        String cardNo, psw;
        switch (view.getId()) {
            case R.id.rechargeBtn:
                cardNo = noEt.getText().toString().trim();
                psw = pswEt.getText().toString().trim();
                // The inputs are trimmed first, so a field holding only spaces counts as empty and
                // no request is sent.
                if (StringUtil.isEmpty(cardNo) || StringUtil.isEmpty(psw)) {
                    showXDialog("卡号与密码不能为空！");
                    return;
                }
                recharge(cardNo, psw);
                break;
            case R.id.urlTv:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Hands a fixed web address to whichever app handles ACTION_VIEW, usually a
                // browser.
                intent.setData(Uri.parse("https://shop.example/"));
                startActivity(intent);
                break;

        }
    }

    private void recharge(String cardNo, String psw) {
        // The card number is sent under the key idCardNo and the password under upwd, and the app
        // token goes along as the Cookie header.
        HashMap<String, String> map = new HashMap<>();
        map.put("idCardNo", cardNo);
        map.put("upwd", psw);
        OkGo.<String>post(ProtocolConfig.get139CardPath())
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> userBeanResponse) {
                        // A response that is not successful gets the same network error toast;
                        // transport errors reach onError.
                        if (userBeanResponse.isSuccessful()) {
                            try {
                                // The body becomes a NetDataBean whose message is read from the
                                // desc key. A body that cannot be parsed throws and ends in the
                                // catch below with a generic failure dialog.
                                NetDataBean netDataBean = NetDataBeanCompatUtil.getJSONNetDataBean(userBeanResponse.body(), "desc");
                                // Code 0 shows a success dialog, 6789 shows a toast and logs the
                                // user out through LoginUtil, and any other code shows the
                                // server's desc text. For example, a reply with code 3 displays
                                // its desc in a dialog.
                                if (netDataBean.getCode() == 0) {
                                    showXDialog("充值成功！");
                                } else if (netDataBean.getCode() == 6789) {
                                    showShortToast("获取用户信息失败，请尝试重新登录！");
                                    LoginUtil.logout(Card139Activity.this);
                                } else {
                                    showXCDialog(netDataBean.getDesc());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showXCDialog("支付失败,发生错误");
                            }
                        } else {
                            showShortToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures, such as no connection or a timeout, end here with
                        // the same toast as an unsuccessful response.
                        showShortToast(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
