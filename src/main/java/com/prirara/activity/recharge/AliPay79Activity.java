/*
 * Requests a channel-79 scan order and turns the returned image address into a QR bitmap drawn at
 * a square size. After that it lets the user save the bitmap and jump to the Alipay scanner. The
 * flow runs from initParams, which reads the extras and the size, to loadData, which posts the
 * order and fills qrImg. The button stays disabled until a QR is shown. saveQrCode reads the
 * bitmap back from qrImg, so saving depends on what loadData last put there.
 */
package com.prirara.activity.recharge;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.recharge.Pay79Bean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ImageUtil;
import com.prirara.util.MyToast;
import com.prirara.util.QRCodeUtil;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 79支付宝扫码充值: shows the QR code of the channel-79 order, saves it to the gallery and offers
 * to open the Alipay scanner. Extras: "money" (float) and "recharge_id".
 */
public class AliPay79Activity extends BaseLActivity {

    private TopBarView topBarView;
    private ImageView qrImg;
    private TextView moneyTv;
    private Button rechargeBtn;
    private SmoothProgressBar progressBar;

    private String moneyStr;
    private String rechargeId;
    /**
     * The side length in pixels of the square QR bitmap, taken from 280dp.
     */
    private int width;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ali_scan;
    }

    @Override
    protected void initParams() {
        // The float is turned into a string directly, so 50f becomes "50.0". That text is both
        // shown and sent as addmoney. A missing extra gives "0.0".
        moneyStr = getIntent().getFloatExtra("money", 0f) + "";
        rechargeId = getIntent().getStringExtra("recharge_id");
        width = DisplayUtil.dip2px(this, 280);
    }

    @Override
    protected void initView() {
        topBarView = findViewById(com.elvito.caiyoudz.R.id.topBarView);
        qrImg = findViewById(R.id.img_qr_code);
        moneyTv = findViewById(R.id.tv_money);
        rechargeBtn = findViewById(R.id.btn_recharge);
        progressBar = findViewById(R.id.id_progress_top);
        topBarView.setTitleContent("支付宝扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
    }

    @Override
    protected void bindEvent() {
        rechargeBtn.setOnClickListener(v -> saveQrCode());
    }

    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true, progressBar);
        // Disabled until a QR bitmap is set, so the button cannot save an empty image.
        rechargeBtn.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("bankid", rechargeId);
        map.put("addmoney", moneyStr);
        OkGo.<String>post(ProtocolConfig.getScanner79())
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // The progress bar is hidden on every reply, successful or not.
                        ViewUtil.setViewVisible(false, progressBar);
                        String url = null;
                        // Any missing level in resp.apply makes the chain throw; the exception is
                        // caught and url stays null, which leads to the failure branch.
                        try {
                            Pay79Bean bean = new Gson().fromJson(response.body(), Pay79Bean.class);
                            url = bean.getResp().getApply().getCode_img_url();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both the HTTP status and a non-empty address are required before a QR is
                        // drawn.
                        if (response.isSuccessful() && !TextUtils.isEmpty(url)) {
                            qrImg.setImageBitmap(QRCodeUtil.createQRImage(url, width, width));
                            rechargeBtn.setEnabled(true);
                        } else {
                            // Replaces the image with a colour, which is not a BitmapDrawable, so
                            // a later save would fail the check in saveQrCode.
                            qrImg.setImageResource(R.color.white);
                            showShortToast("充值请求失败!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error clears the image the same way, but the button is left
                        // disabled.
                        showShortToast(getString(R.string.network_error));
                        ViewUtil.setViewVisible(false, progressBar);
                        qrImg.setImageResource(R.color.white);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void saveQrCode() {
        // The gallery write runs on a new thread, and its result is passed back through
        // runOnUiThread because dialogs must be shown on the main thread.
        new Thread(() -> {
            Drawable drawable = qrImg.getDrawable();
            // The short-circuit skips saving when qrImg holds no bitmap, and that counts as a
            // failure.
            final boolean isSave = drawable instanceof BitmapDrawable
                    && ImageUtil.saveImageToGallery(AliPay79Activity.this, ((BitmapDrawable) drawable).getBitmap(), "139caiAliPay.jpg");
            runOnUiThread(() -> {
                if (!isSave) {
                    showXDialog("保存图片失败,请尝试重新保存!");
                    return;
                }
                showTDialog("图片保存成功,是否跳转到支付宝?");
                // The OK listener is removed after its one use, so it fires once per successful
                // save.
                addOKButtonOnClickListener(() -> {
                    toAliPay();
                    removeOKButtonOnClickListener();
                });
            });
        }).start();
    }

    private void toAliPay() {
        try {
            // Opens the Alipay scanner through the alipayqr scheme. If no app handles it,
            // startActivity throws, and the user is asked to open the scanner by hand.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=10000007")));
        } catch (Exception e) {
            MyToast.show(this, "打开失败，请手动打开支付宝扫一扫");
        }
    }
}
