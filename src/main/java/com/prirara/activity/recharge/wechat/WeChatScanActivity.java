/*
 * Binds an order-specific payment QR code for a recharge and keeps a background payment-result
 * check running while the screen is open. The amount and account id come from the launching intent
 * and are posted to the add-money endpoint. On a code-0 reply the returned url is drawn as a QR
 * bitmap, the order number and server time are shown, and a polling service is started with the
 * order number. The recharge button stays disabled until that reply has been handled. Once
 * enabled, it redraws the same QR bitmap off the main thread, saves it to the gallery and offers
 * to open WeChat.
 */
package com.prirara.activity.recharge.wechat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.NetDataBean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.service.WeChatPayResultService;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.ImageUtil;
import com.prirara.util.MyToast;
import com.prirara.util.QRCodeUtil;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.prirara.util.polling.PollingUtils;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatScanActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;//加载进度
    @BindView(R.id.img_qr_code)
    ImageView qrImg;// 二维码图片
    @BindView(R.id.tv_time)
    TextView timeTv;//交易时间
    @BindView(R.id.tv_order_no)
    TextView orderNoTv;//交易订单号
    @BindView(R.id.tv_money)
    TextView moneyTv;//交易金额
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;

    /**
     * Amount as text, built by float-to-string concatenation, so 50F becomes "50.0". It is both
     * posted as addmoney and displayed.
     */
    private String moneyStr;
    private String rechargeId;// 账户id
    /**
     * Payment url from the last successful reply, read again by the save click to redraw the QR
     * code. It is null until that reply arrives.
     */
    private String url;// URL
    /**
     * Edge length in pixels of the square QR bitmap, converted from 280dp. It is used for both
     * width and height.
     */
    private int width;// 宽度
    private String dateStr;//交易时间


    @Override
    protected int setLayoutId() {
        return R.layout.activity_dinpay_we_chat;
    }

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            // A missing money extra falls back to 0.0F, so moneyStr becomes "0.0" rather than
            // null.
            moneyStr = getIntent().getFloatExtra("money", 0.0F) + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
        width = DisplayUtil.dip2px(this, 280);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("微信充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");

    }

    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true, progressBar);
        // The button is disabled before the request so the save action cannot run while url is
        // still unset.
        setWeChatBtn(false, rechargeBtn);
        // dateStr is reset so that a reply without sysTime leaves the time view empty instead of
        // showing a stale value.
        dateStr = "";// 微信交易 时间
        String urlPath = ProtocolConfig.getAddMoneyWebPath();

        Map<String, String> params = new HashMap<>();
        params.put("bankid", rechargeId);// 账户Id
        params.put("addmoney", moneyStr);
        // The app token is sent as the Cookie header and the account id and amount as form params.
        // The body is read as a raw string.
        Observable<Response<String>> observable = OkGo.<String>post(urlPath)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on an io thread and callbacks are delivered on the main thread, because
        // every callback below touches views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        ViewUtil.setViewVisible(false, progressBar);
                        // The reply's "data" field is parsed into a NetDataBean, and only code 0
                        // is treated as success.
                        NetDataBean netDataBean = NetDataBeanCompatUtil.getTJSONNetDataBean(response, "data");
                            if (netDataBean.getCode() == 0) {
                                try {
                                    // The cast expects data to be a JSON object. getString throws
                                    // JSONException when applyid or url is absent, which lands in
                                    // the catch below.
                                    JSONObject dataJsonObj = (JSONObject) netDataBean.getData();
                                    String orderNoStr = dataJsonObj.getString("applyid");
                                    url = dataJsonObj.getString("url");
                                    // Server time is optional. When present, it is formatted as
                                    // yyyy/MM/dd HH:mm in the device's default time zone.
                                    if (null != netDataBean.getSysTime()) {
                                        Date date = new Date(netDataBean.getSysTime());
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                                        dateStr = format.format(date);
                                    }
                                    // The button is enabled only after url has been assigned, so
                                    // the click handler always has a url to encode.
                                    setWeChatBtn(true, rechargeBtn);
                                    orderNoTv.setText(orderNoStr);
                                    timeTv.setText(FormatUtil.getNotNullStr(dateStr, ""));
                                    qrImg.setImageBitmap(QRCodeUtil.createQRImage(url, width, width));
                                    //注册微信充值结果轮询服务

                                    Bundle bundle = new Bundle();
                                    bundle.putString("ORDER_NO", orderNoStr);
                                    bundle.putString("recharge_id", rechargeId);

                                    // Starts WeChatPayResultService through PollingUtils.
                                    // onDestroy stops it with the same class and action string, so
                                    // the two strings must stay identical.
                                    PollingUtils.startPollingService(WeChatScanActivity.this, 5, WeChatPayResultService.class,
                                            "com.prirara.service.WeChatPayResultService", bundle);

                                } catch (JSONException e) {
                                    // On a malformed reply the button is disabled again and the QR
                                    // area is blanked to white, so no partial code stays visible.
                                    setWeChatBtn(false, rechargeBtn);
                                    MyToast.show(WeChatScanActivity.this, "数据解析异常");
                                    qrImg.setImageResource(com.keyboard.view.R.color.white);
                                }
                            }else {
                                setWeChatBtn(false, rechargeBtn);
                                MyToast.show(WeChatScanActivity.this, "获取二维码数据失败");
                                qrImg.setImageResource(com.keyboard.view.R.color.white);
                            }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a network failure the screen gets the same reset as a failed reply:
                        // progress hidden, button disabled, QR area blank.
                        ViewUtil.setViewVisible(false, progressBar);
                        showShortToast(R.string.network_error);
                        setWeChatBtn(false, rechargeBtn);
                        qrImg.setImageResource(com.keyboard.view.R.color.white);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The polling service is stopped whenever the screen is destroyed, whether or not a
        // payment result has arrived.
        PollingUtils.stopPollingService(WeChatScanActivity.this, WeChatPayResultService.class,
                "com.prirara.service.WeChatPayResultService");
    }

    /**
     * 跳转到微信扫码页面
     */
    final void toWeChatScan() {
        try {
            Uri uri = Uri.parse("weixin://");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            showShortToast("无法跳转到微信，请检查您是否安装了微信！");
        }
    }

    /**
     * flag switches clickability together with the text colour and background, so the button's
     * look always matches whether it responds.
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
    @OnClick({R.id.btn_recharge})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_recharge) {
            // 在后台生成二维码并保存到相册
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = QRCodeUtil.createQRImage(url, width, width);
                    // Every save uses the same file name, "139caiWeChatPay.jpg".
                    final boolean isSuccess = ImageUtil.saveImageToGallery(WeChatScanActivity.this, bitmap, "139cai" +
                            "WeChatPay" +
                            ".jpg");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess) {
                                showTDialog("图片保存成功,是否跳转到微信?");
                                // The OK listener is registered right after the dialog is shown.
                                // It removes itself after opening WeChat, so a later dialog's OK
                                // does not launch WeChat again.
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
            });
        }
    }
}
