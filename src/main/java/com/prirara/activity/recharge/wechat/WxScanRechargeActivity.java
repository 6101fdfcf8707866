/*
 * Shows a server-rendered QR image for a recharge instead of drawing one locally, and then lets
 * the user save it and open WeChat. loadData posts the amount and account id to the scanner-pay
 * endpoint. From a successful reply it reads apply.code_img_url and loads that image into qrImg
 * with Picasso. The button is enabled only from Picasso's success callback. The click handler
 * saves whatever bitmap qrImg currently displays, so it depends on that load having finished. No
 * payment polling is started on this screen.
 */
package com.prirara.activity.recharge.wechat;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.ImageUtil;
import com.prirara.util.MyToast;
import com.prirara.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WxScanRechargeActivity extends BaseLActivity {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;//加载进度
    @BindView(R.id.img_qr_code)
    ImageView qrImg;// 扫码图片
    @BindView(R.id.tv_money)
    TextView moneyTv;//交易金额
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;// 充值按钮
    /**
     * Amount text built from the float extra, for example 20F gives "20.0". It is both posted and
     * displayed.
     */
    private String moneyStr;//交易 金额
    private String rechargeId;// 账户id

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wft_we_chat_scan;
    }

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            // Bundle.getFloat returns 0.0f for an absent key, which gives "0.0".
            moneyStr = getIntent().getExtras().getFloat("money") + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("微信扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
    }

    @Override
    protected void bindEvent() {
    }

    @OnClick({R.id.btn_recharge})
    public void onViewClicked(View view) {
        // Each click starts a new thread to write the image. The bitmap is taken from qrImg's
        // drawable, which is the Picasso-loaded image once the button has been enabled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取渲染好的图片并保存
                final boolean isSuccess = ImageUtil.saveImageToGallery(WxScanRechargeActivity.this, ((BitmapDrawable) qrImg
                        .getDrawable()).getBitmap(), "139cai" +
                        "WeChatPay" +
                        ".jpg");
                // The dialog work is moved back to the UI thread, because dialogs cannot be shown
                // from the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            showTDialog("图片保存成功,是否跳转到微信?");
                            // The listener removes itself after launching WeChat, so the OK button
                            // of any later dialog does not inherit it.
                            addOKButtonOnClickListener(new ButtonOnClickListener() {
                                @Override
                                public void onButtonOnClick() {
                                    toWeChatScan();
                                    removeOKButtonOnClickListener();
                                }
                            });
                        } else {
                            showXDialog("保存图片失败,请尝试重新保存!");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 跳转到微信扫码页面
     */
    private void toWeChatScan() {
        try {
            Uri uri = Uri.parse("weixin://");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            MyToast.show(this,"无法跳转到微信，请检查您是否安装了微信！");
        }
    }

    /**
     * Enabled and disabled states differ in clickability, text colour and background together.
     */
    private void setWeChatBtn(boolean flag, Button button) {
        if (flag) {
            button.setClickable(true);
            button.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            button.setBackgroundResource(R.drawable.btn_wechat_seletor);
        } else {
            button.setClickable(false);
            button.setTextColor(ContextCompat.getColor(this, R.color.grey_little));
            button.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }

    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true, progressBar);
        // The button stays disabled until the QR image has actually loaded.
        setWeChatBtn(false, rechargeBtn);
        String urlPath = ProtocolConfig.getScannerPayPath();
        Map<String, String> params = new HashMap<>();
        params.put("bankid", rechargeId);// 账户Id
        params.put("addmoney", moneyStr);

        // The request uses the same Cookie-header token and form params as the add-money request,
        // but goes to the scanner-pay endpoint.
        Observable<Response<String>> observable = OkGo.<String>post(urlPath)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // dismissLoading comes from the base class. The top progress bar stays
                        // visible until Picasso reports back.
                        dismissLoading();
                        // Two checks must pass before the QR image is loaded: an HTTP-level
                        // success, then the application code check in ResponseResult.
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                try {
                                    // opt returns null when "apply" is absent, and optString
                                    // returns "" when code_img_url is absent. Exceptions from this
                                    // block are only printed.
                                    JSONObject obj = (JSONObject) responseResult.getJsonObj().opt("apply");
                                    String imgCodeUrl = obj.optString("code_img_url");

                                    // The placeholder and error images are both white, so while
                                    // loading or after a failed load the QR area is plain white.
                                    Picasso.with(WxScanRechargeActivity.this)
                                            .load(imgCodeUrl)
                                            .placeholder(com.keyboard.view.R.color.white)
                                            .error(com.keyboard.view.R.color.white)
                                            .into(qrImg, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    // This is the only place the button becomes
                                                    // clickable, so saving always reads a fully loaded
                                                    // bitmap.
                                                    ViewUtil.setViewVisible(false, progressBar);
                                                    setWeChatBtn(true, rechargeBtn);
                                                }

                                                @Override
                                                public void onError() {
                                                    ViewUtil.setViewVisible(false, progressBar);
                                                    setWeChatBtn(false, rechargeBtn);
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport failure hides all progress, disables the button and blanks
                        // the image.
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false, rechargeBtn);
                        qrImg.setImageResource(com.keyboard.view.R.color.white);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
}
}
