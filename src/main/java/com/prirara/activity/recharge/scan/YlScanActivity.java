/*
 * Requests a payment QR code for a recharge amount and lets the user save it to the gallery.
 * initParams reads the amount and recharge id from the Intent, and initView shows the amount and
 * fixes the QR size. loadData disables the button and calls httpGenerateQrCode, whose reply
 * carries the qrcode_url drawn into qrImg. The button turns clickable only after that bitmap is
 * set. Clicking it saves the bitmap on a ThreadManager worker and, on success, offers to close
 * this screen.
 */
package com.prirara.activity.recharge.scan;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.recharge.ChongzhiAfter70Bean;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ImageUtil;
import com.prirara.util.QRCodeUtil;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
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

/**
 * 银联扫码充值页面
 */
public class YlScanActivity extends BaseLActivity {

    @BindView(R.id.qrCodeImg)
    ImageView qrImg;
    @BindView(R.id.moneyTv)
    TextView  moneyTv;
    @BindView(R.id.rechargeBtn)
    Button    rechargeBtn;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    private String moneyStr;
    private String rechargeId;
    private int width;

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            // getFloatExtra falls back to 0 when the money extra is missing, which gives "0.0". A
            // value of 50f becomes "50.0".
            moneyStr = getIntent().getFloatExtra("money", 0) + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }

    }

    @Override
    protected void initView() {// 初始化组件
        // moneyTv is reassigned to the view found under tv_money, and the amount text below is set
        // on that view.
        moneyTv = findViewById(R.id.tv_money);
        topBarView.setTitleContent("银联扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");

        // Side length in pixels for the square QR bitmap, converted from 280 dp.
        width = DisplayUtil.dip2px(this, 280);

    }

    @OnClick({R.id.rechargeBtn})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rechargeBtn) {
            // The save runs on a ThreadManager worker. Inside the lambda, this is still the
            // activity, because lambdas do not bind their own this.
            ThreadManager.getInstance().execute(() -> {
                // The cast holds because the button becomes clickable only right after a QR bitmap
                // is set on qrImg.
                BitmapDrawable drawable = (BitmapDrawable) qrImg.getDrawable();
                final boolean isSave = ImageUtil.saveImageToGallery(this, drawable.getBitmap(), "139caiWeChatPay" +
                        ".jpg");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            // On a successful save, the OK button finishes this activity,
                            // returning to the previous screen, and the listener is removed after
                            // it runs.
                            showTDialog("图片保存成功,是否返回上一个充值界面?");
                            addOKButtonOnClickListener(new ButtonOnClickListener() {
                                @Override
                                public void onButtonOnClick() {
                                    finish();
                                    removeOKButtonOnClickListener();
                                }
                            });
                        } else {
                            showXDialog("保存图片失败,请尝试重新保存!");
                        }
                    }
                });
            });
        }
    }

    /**
     * 设置按钮的是否可点击的状态
     *
     * @param isClickable 是否可点击
     */
    private void setWeChatBtn(boolean isClickable, Button button) {
        // Called with false before the request and on failures, and with true only once the QR
        // bitmap is shown.
        if (isClickable) {
            button.setClickable(true);
            button.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            button.setBackgroundResource(R.drawable.btn_wechat_seletor);
        } else {
            button.setClickable(false);
            button.setTextColor(ContextCompat.getColor(this, R.color.grey_little));
            button.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }

    /**
     * Left empty because the button's click is attached by YlScanActivity_ViewBinding.
     */
    @Override
    protected void bindEvent() {// 绑定点击事件

    }

    @Override
    protected void loadData() {// 加载数据
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false, rechargeBtn);

        // The progress bar and the disabled button stay in place until httpGenerateQrCode's
        // callbacks change them.
        httpGenerateQrCode();
    }

    private void httpGenerateQrCode() {
        String getPaymentUrl = ProtocolConfig.getKScanner();
        // Holds the two request parameters, bankid and addmoney.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("bankid", rechargeId);
        map.put("addmoney", moneyStr);
        // Posts with the app token as the Cookie header. The request runs on the io scheduler and
        // callbacks arrive on the main thread, so views can be updated directly.
        OkGo.<String>post(getPaymentUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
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
                    public void onNext(Response<String> response) {// 成功时
                        // An unsuccessful response leaves the progress bar showing and the button
                        // disabled.
                        if (response.isSuccessful()) {
                            // The bar is hidden before parsing, so it stays hidden even if parsing
                            // fails.
                            ViewUtil.setViewVisible(false, progressBar);
                            // Parsing and reading resp and row share one try. A parse error or a
                            // missing resp or row is printed and leaves the image and button
                            // unchanged.
                            try {
                                ChongzhiAfter70Bean chongzhiAfter70Bean = new Gson().fromJson(response.body(),
                                        ChongzhiAfter70Bean
                                                .class);
                                if (null != chongzhiAfter70Bean) {
                                    String qrString = chongzhiAfter70Bean.getResp().getRow().getQrcode_url();
                                    // The button becomes clickable only after the width-by-width
                                    // QR bitmap is set.
                                    if (!TextUtils.isEmpty(qrString)) {
                                        qrImg.setImageBitmap(QRCodeUtil.createQRImage(qrString, width, width));
                                        setWeChatBtn(true, rechargeBtn);
                                    } else {
                                        qrImg.setImageResource(com.keyboard.view.R.color.white);
                                        setWeChatBtn(false, rechargeBtn);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or conversion failure, the user gets a toast, the bar is
                        // hidden, the button disabled and the image blanked.
                        showShortToast(R.string.network_error);
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false, rechargeBtn);
                        qrImg.setImageResource(com.keyboard.view.R.color.white);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    protected int setLayoutId() {// 设置页面中的布局
        // Supplies the layout whose views the @BindView fields refer to.
        return R.layout.activity_yl_scan;
    }

}
