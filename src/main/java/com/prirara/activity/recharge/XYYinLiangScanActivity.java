/*
 * Shows a scan-to-pay QR code for a top-up and lets the user save it to the gallery. initParams
 * reads the amount and channel id from the Intent, and initView shows the amount and the
 * instructions. loadData posts both values to the scanner-pay endpoint and loads the returned
 * code_img_url into qrCodeImg with Picasso. setWeChatBtn keeps the save button unclickable until
 * that image has loaded, so onViewClick only saves a code that is on screen.
 */
package com.prirara.activity.recharge;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.ImageUtil;
import com.prirara.util.ThreadManager;
import com.prirara.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 银联钱包扫码充值
 */
public class XYYinLiangScanActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.qrCodeImg)
    ImageView qrCodeImg;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.rechargeBtn)
    Button rechargeBtn;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(R.id.scanViewTv)
    TextView scanViewTv;

    /**
     * Amount as text, built from the float extra; shown with a 元 suffix and sent as addmoney.
     */
    private String moneyStr;
    /**
     * Channel id from the recharge_id extra, sent as bankid.
     */
    private String rechargeId;

    /**
     * Concatenating with "" gives Java's float text, so 100f becomes "100.0" and a missing money
     * extra becomes "0.0".
     */
    @Override
    protected void initParams() {
        if (getIntent() != null) {
            moneyStr = "" + getIntent().getFloatExtra("money", 0);
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
    }

    /**
     * Relies on initParams having set moneyStr, so 100f shows as "100.0元".
     */
    @Override
    protected void initView() {
        topBarView.setTitleContent("银联钱包扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);

        moneyTv.setText(moneyStr + "元");
        scanViewTv.setText("保存二维码，在银联钱包中调用扫一扫支付");
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * The layout must contain every id bound above, because each binding is required.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_xy_ali_pay_scan;
    }

    /**
     * Saves the displayed bitmap on a ThreadManager worker so gallery I/O stays off the UI thread.
     * It then returns through runOnUiThread, because the dialog must be shown from the UI thread.
     * The cast expects qrCodeImg to hold a BitmapDrawable.
     */
    @OnClick({R.id.rechargeBtn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rechargeBtn:
                ThreadManager.getInstance().execute(() -> {
                    final boolean saveImageToGallery = ImageUtil.saveImageToGallery(XYYinLiangScanActivity.this, ((BitmapDrawable) qrCodeImg.getDrawable()).getBitmap(), "139caiWeChatPay.jpg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (saveImageToGallery) {
                                showXDialog("图片保存成功,请在银联钱包中进行扫码操作！");
                            } else {
                                showXDialog("保存图片失败,请尝试重新保存!");
                            }
                        }
                    });
                });
                break;
        }
    }

    /**
     * Switches the button between its enabled and disabled look. setClickable(false) stops taps
     * from reaching onViewClick, so this is what blocks saving while no code is loaded.
     */
    private void setWeChatBtn(boolean isEnable, Button rechargeBtn) {
        if (isEnable) {
            rechargeBtn.setClickable(true);
            rechargeBtn.setTextColor(ContextCompat.getColor(XYYinLiangScanActivity.this, com.keyboard.view.R.color.white));
            rechargeBtn.setBackgroundResource(R.drawable.btn_wechat_seletor);
        } else {
            rechargeBtn.setClickable(false);
            rechargeBtn.setTextColor(ContextCompat.getColor(XYYinLiangScanActivity.this, R.color.grey_little));
            rechargeBtn.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }

    /**
     * Spinner on and saving off before the request. bankid and addmoney go as form params with the
     * app token as the Cookie header. The work runs on the io scheduler and callbacks come back on
     * the main thread, so they can touch views directly.
     */
    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false, rechargeBtn);

        String url = ProtocolConfig.getScannerPayPath();
        HashMap<String, String> params = new HashMap<>();
        params.put("bankid", rechargeId);
        params.put("addmoney", moneyStr);
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    // The subscription is handed to the base class through addDisposable.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // Only an HTTP success whose body ResponseResult reports as a success code
                    // goes on to load the image. Any other response leaves the spinner showing and
                    // the button disabled, as loadData set them.
                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(response.body());
                            try {
                                if (responseResult.isReqCodeSuccess()) {
                                    // If apply is absent, the cast yields null and optString
                                    // throws; the catch below only prints the error.
                                    String codeUrl = ((JSONObject) responseResult.getJsonObj().opt("apply")).optString("code_img_url");
                                    // White placeholder and error images keep the view blank while
                                    // loading or on failure; onSuccess is the only path that
                                    // enables saving.
                                    Picasso.with(XYYinLiangScanActivity.this)
                                            .load(codeUrl)
                                            .placeholder(com.keyboard.view.R.color.white)
                                            .error(com.keyboard.view.R.color.white)
                                            .into(qrCodeImg, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    ViewUtil.setViewVisible(false, progressBar);
                                                    setWeChatBtn(true, rechargeBtn);
                                                }

                                                @Override
                                                public void onError() {
                                                    ViewUtil.setViewVisible(false, progressBar);
                                                    setWeChatBtn(false, rechargeBtn);
                                                }
                                            });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // On a transport or conversion failure: report it, stop the spinner, keep
                    // saving disabled and blank the image.
                    @Override
                    public void onError(Throwable throwable) {
                        showShortToast(R.string.network_error);
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false, rechargeBtn);
                        qrCodeImg.setImageResource(com.keyboard.view.R.color.white);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
