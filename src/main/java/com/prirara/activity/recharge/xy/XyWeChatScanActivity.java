package com.prirara.activity.recharge.xy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信扫描界面。返回界面中显示二维码的地址。
 * 微信扫描，要求把图片保存起来，提供专门按钮可以打开微信
 */
public class XyWeChatScanActivity extends BaseLActivity{

    @BindView(R.id.img_qr_code)
    ImageView qrImg;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;
    
    /**
     * Amount as text, shown in moneyTv with a 元 suffix and sent as addmoney.
     */
    private String moneyStr;
    /**
     * Sent as the bankid parameter of the add-money request.
     */
    private String rechargeId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wft_we_chat_scan;
    }

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            // Concatenating the float gives its Java text form, so an extra of 50f becomes "50.0"
            // and the screen shows "50.0元". A missing "money" key reads as 0.0.
            moneyStr = getIntent().getExtras().getFloat("money") + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("微信充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
    }

    @Override
    protected void bindEvent() {

    }

    @OnClick({R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Writing the image to the gallery runs on a ThreadManager worker so disk I/O
                // stays off the UI thread. The outcome is passed back with runOnUiThread because
                // dialogs must be shown on the main thread.
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // 保存图片到本地
                        Drawable drawable = qrImg.getDrawable();
                        // The bitmap is taken straight from qrImg, so what gets saved is whatever
                        // Picasso last placed there. setWeChatBtn makes the button clickable only
                        // from Picasso's onSuccess.
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        final boolean isSave = ImageUtil.saveImageToGallery(XyWeChatScanActivity.this, bd.getBitmap(), "139caiWeChatPay.jpg");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSave) {
                                    showTDialog("图片保存成功,是否跳转到微信?");
                                    // Runs only when the user confirms the dialog; the listener is
                                    // removed once WeChat has been started.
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
                break;
        }
    }

    @Override
    protected void loadData() {
        // The progress bar is shown and the button disabled before the request starts, so nothing
        // can be saved until a QR image has arrived.
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false, rechargeBtn);

        String mInterfaceAddress = ProtocolConfig.getAddMoneyPath();
        Map<String, String> params = new HashMap<>();
        params.put("bankid", rechargeId);
        params.put("addmoney", moneyStr);
        // POSTs bankid and addmoney with the app token as the Cookie header, reads the body as a
        // String and wraps the call as an Observable. The work runs on the io scheduler, and
        // callbacks arrive on the main thread so they can touch views directly.
        OkGo.<String>post(mInterfaceAddress)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> strResponse) {
                        dismissLoading();
                        // The image is loaded only when the HTTP reply succeeds and its request
                        // code reports success. Otherwise the progress bar and the disabled button
                        // stay as loadData left them.
                        if (strResponse.isSuccessful()) {
                            ResponseResult rr = new ResponseResult(strResponse.body());
                            if (rr.isReqCodeSuccess()) {
                                // The reply is expected to carry an "apply" object whose
                                // code_img_url field holds the QR image address.
                                JSONObject applyContent = (JSONObject) rr.getJsonObj().opt("apply");
                                //微信扫码图片地址
                                String codeImgUrl = applyContent.optString("code_img_url");
                                // White is used both while loading and on failure. The callback
                                // hides the progress bar in both cases and enables the button only
                                // when the image arrived.
                                Picasso.with(XyWeChatScanActivity.this)
                                        .load(codeImgUrl)
                                        .placeholder(com.keyboard.view.R.color.white)
                                        .error(com.keyboard.view.R.color.white)
                                        .into(qrImg, new Callback() {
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
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure hides the progress bar, keeps the button disabled,
                        // blanks the QR area with white and shows the network error toast.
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

    private void toWeChatScan() {
        try {
            Uri uri = Uri.parse("weixin://");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            MyToast.show(this, "无法跳转到微信，请检查您是否安装了微信！");
        }
    }

    /**
     * Switches the button between active (clickable, white text, WeChat selector background) and
     * inactive (unclickable, grey text, not-click background). Clickability is what stops saving
     * before an image exists.
     */
    private void setWeChatBtn(boolean enable, Button btn) {
        if (enable) {
            btn.setClickable(true);
            btn.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            btn.setBackgroundResource(R.drawable.btn_wechat_seletor);
        } else {
            btn.setClickable(false);
            btn.setTextColor(ContextCompat.getColor(this, R.color.grey_little));
            btn.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }
}
