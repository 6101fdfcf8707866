package com.prirara.activity.recharge.wft;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * File描述：新威富通新版微信充值界面
 *
 */
public class WftWeChatScanActivity extends BaseLActivity {
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;
    @BindView(R.id.img_qr_code)
    ImageView qrImg;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    private String moneyStr;
    private String rechargeId;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            // getFloat gives 0.0 for a missing key, and a value of 30f becomes "30.0", which is
            // shown in initView and posted as addmoney.
            moneyStr = b.getFloat("money") + "";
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

    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true, progressBar);
        // The button stays disabled until the image loads. The failure branches below rely on this
        // and do not disable it again.
        setWeChatBtn(false, rechargeBtn);
        String url = ProtocolConfig.getAddMoneyWebPath();
        Map<String, String> map = new HashMap();
        //充值渠道id
        map.put("bankid", rechargeId);
        //充值金额
        map.put("addmoney", moneyStr);
        // Posts bankid and addmoney with the app token as the Cookie header. StringConvert turns
        // the body into a String, and ObservableResponse wraps the call as an Observable of
        // Response. The network call runs on the io scheduler and the callbacks on the main
        // thread, because they change views.
        OkGo.<String>post(url).
                headers("Cookie", appSp.getAppToken()).
                params(map).converter(new StringConvert()).
                adapt(new ObservableResponse<>()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        dismissLoading();
                        // An HTTP failure or a failed request code hides the progress bar, keeps
                        // the button disabled and shows a network error.
                        if (response.isSuccessful()) {
                            ResponseResult ce = new ResponseResult(response.body());
                            if (ce.isReqCodeSuccess()) {
                                // Any exception while reading apply.code_img_url or starting the
                                // load goes to the catch, which only hides the progress bar; the
                                // button is still disabled from the start of loadData.
                                try {
                                    //二维码图片地址
                                    String imgUrl = ((JSONObject) ce.getJsonObj().opt("apply")).optString("code_img_url");
                                    //使用Picasso加载二维码图片
                                    Picasso.with(WftWeChatScanActivity.this).load(imgUrl).
                                            placeholder(com.keyboard.view.R.color.white).error(com.keyboard.view.R.color.white).
                                            into(qrImg, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    ViewUtil.setViewVisible(false, progressBar);
                                                    // The only path in this class that enables the save
                                                    // button.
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
                                    ViewUtil.setViewVisible(false, progressBar);
                                }
                            } else {
                                ViewUtil.setViewVisible(false, progressBar);
                                showShortToast(getString(R.string.network_error));
                            }
                        } else {
                            ViewUtil.setViewVisible(false, progressBar);
                            showShortToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the request itself arrives here instead of onNext, and the
                        // image is reset to white along with the usual progress and button state.
                        dismissLoading();
                        showShortToast(getString(R.string.network_error));
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false, rechargeBtn);
                        //恢复默认情况下图片的背景颜色
                        qrImg.setImageResource(com.keyboard.view.R.color.white);
                    }

                    // Nothing is left to do, since the single response has already been handled in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置充值到微信按钮的状态
     */
    private void setWeChatBtn(boolean isClickAble, Button btn) {
        if (isClickAble) {
            btn.setClickable(true);
            btn.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
            btn.setBackgroundResource(R.drawable.btn_wechat_seletor);
        } else {
            btn.setClickable(false);
            btn.setTextColor(ContextCompat.getColor(this, R.color.grey_little));
            btn.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wft_we_chat_scan;
    }

    @OnClick({R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // The gallery write runs off the main thread, and its result is posted back with
                // runOnUiThread because the dialogs must be shown there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //获取ImageView的bitmap
                        BitmapDrawable drawable = (BitmapDrawable) qrImg.getDrawable();
                        final boolean isSave = ImageUtil.saveImageToGallery(WftWeChatScanActivity.this,
                                drawable.getBitmap(), "139caiWeChatPay.jpg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSave) {
                                    showTDialog("图片保存成功,是否跳转到微信?");
                                    // The listener is added after the dialog is shown and removes
                                    // itself on OK, so a later dialog does not reuse it to open
                                    // the other app.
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
                break;
        }
    }

    /**
     * 跳转到微信
     */
    private void toWeChatScan() {
        try {
            Uri uri = Uri.parse("weixin://");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            MyToast.show(WftWeChatScanActivity.this, "无法跳转到微信，请检查您是否安装了微信！");
        }
    }
}
