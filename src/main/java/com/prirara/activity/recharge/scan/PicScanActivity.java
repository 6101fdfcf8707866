/*
 * Shows a payment QR code for a recharge, lets the user save it to the gallery, then offers to
 * open WeChat. initParams reads the amount and recharge id from the launching Intent, and initView
 * shows the amount. loadData posts both values to the scanner endpoint and draws the qrcode_url
 * from the JSON reply into qrImg as a square bitmap. The recharge button stays unclickable until
 * that bitmap is set, because its click handler saves whatever bitmap qrImg holds. The save runs
 * on a worker thread and its result is reported on the UI thread, with a jump to WeChat offered
 * only when its package is installed.
 */
package com.prirara.activity.recharge.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.prirara.util.MyToast;
import com.prirara.util.QRCodeUtil;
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
import java.util.List;

public class PicScanActivity extends BaseLActivity {

    @BindView(R.id.img_qr_code)
    ImageView qrImg;
    @BindView(R.id.tv_money)
    TextView  moneyTv;
    @BindView(R.id.btn_recharge)
    Button    rechargeBtn;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    /**
     * Amount as text, sent to the server as addmoney and shown followed by 元.
     */
    private String moneyStr;
    /**
     * Side length in pixels of the square QR bitmap, converted from 280 dp by DisplayUtil.
     */
    private int width;
    /**
     * Sent to the server as bankid in the QR request.
     */
    private String rechargeId;

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            // Bundle.getFloat gives 0.0 when the money key is absent, so moneyStr becomes "0.0".
            // Concatenating with "" turns 50f into "50.0".
            moneyStr = getIntent().getExtras().getFloat("money") + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
        width = DisplayUtil.dip2px(this, 280);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("微信扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
    }


    @OnClick(R.id.btn_recharge)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_recharge) {
            // Writing the bitmap to storage runs on a new thread. The dialog work is posted back
            // with runOnUiThread because views may only be touched on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //拿到bitmap
                    BitmapDrawable drawable = (BitmapDrawable) qrImg.getDrawable();
                    final boolean isSave = ImageUtil.saveImageToGallery(PicScanActivity.this,
                            drawable.getBitmap(), "139caiWeChatPay.jpg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (isSave) {
                                // The jump to WeChat is offered only when its package is found;
                                // otherwise the dialog just confirms the save.
                                if (isWechatClientAvailable(PicScanActivity.this)) {
                                    showTDialog("图片保存成功,是否跳转到微信?");
                                    addOKButtonOnClickListener(new ButtonOnClickListener() {
                                        @Override
                                        public void onButtonOnClick() {
                                            toWechat();
                                            // The OK listener is removed once it has run.
                                            removeOKButtonOnClickListener();
                                        }
                                    });
                                } else {
                                    showTDialog("图片保存成功!");
                                }
                            } else {
                                showXDialog("保存图片失败,请尝试重新保存!");
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 设置微信支付按钮的是否可点击的状态
     *
     * @param isClickable 是否可点击
     * @param button      要设置的按钮
     */
    private void setWeChatBtn(boolean isClickable, Button button) {
        // loadData calls this with false before the request and on every failure. It calls it with
        // true only once a QR bitmap is in qrImg, so clickability and look change together.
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
     * Left empty because the button's click is attached by PicScanActivity_ViewBinding.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void loadData() {
        // The progress bar is shown and the button disabled until the reply arrives. onError and a
        // successful onNext hide the bar; an unsuccessful response leaves both as they are.
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false, rechargeBtn);
        String getPaymentUrl = ProtocolConfig.getKScanner();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bankid", rechargeId);
        hashMap.put("addmoney", moneyStr);
        // Posts bankid and addmoney with the app token as the Cookie header and reads the body as
        // a String. The request runs on the io scheduler and callbacks arrive on the main thread,
        // so the observer below can update views directly.
        OkGo.<String>post(getPaymentUrl).headers("Cookie", appSp.getAppToken()).params(hashMap).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        dismissLoading();
                        // A response that is not successful changes nothing here: the progress bar
                        // stays visible and the button stays disabled.
                        if (response.isSuccessful()) {
                            ViewUtil.setViewVisible(false, progressBar);
                            ChongzhiAfter70Bean chongzhiAfter70Bean = null;
                            // Malformed JSON is printed and leaves the bean null. That skips every
                            // update below, as does a missing resp or row.
                            try {
                                chongzhiAfter70Bean = new Gson().fromJson(response.body(), ChongzhiAfter70Bean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (null != chongzhiAfter70Bean && null != chongzhiAfter70Bean.getResp()
                                    && null != chongzhiAfter70Bean.getResp().getRow()) {
                                String qrString = chongzhiAfter70Bean.getResp().getRow().getQrcode_url();
                                if (!TextUtils.isEmpty(qrString)) {
                                    // createQRImage builds a width-by-width bitmap from the URL.
                                    // Only after this image is set does the button become
                                    // clickable.
                                    qrImg.setImageBitmap(QRCodeUtil.createQRImage(qrString, width, width));
                                    setWeChatBtn(true, rechargeBtn);
                                } else {
                                    // An empty qrcode_url blanks the image with the white color
                                    // and keeps the button disabled.
                                    qrImg.setImageResource(com.keyboard.view.R.color.white);
                                    setWeChatBtn(false, rechargeBtn);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // On any request failure the user gets a toast, the bar is hidden, the
                        // button disabled and the image blanked.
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

    @Override
    protected int setLayoutId() {
        // Supplies the layout whose views the @BindView fields refer to.
        return R.layout.activity_wft_we_chat_scan;
    }

    /**
     * 验证本机是否安装微信
     */
    public static boolean isWechatClientAvailable(Context context) {
        // Walks the names of all installed packages and returns true on the first equal to
        // com.tencent.mm. A null list or no match returns false; flag 0 asks for no extra package
        // details.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 跳转到微信主页面
     */
    private void toWechat() {
        try {
            // Builds an explicit launcher intent for WeChat's LauncherUI component.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            // setFlags replaces the flags added above, leaving FLAG_ACTIVITY_NEW_TASK alone, which
            // is the same value addFlags set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws when the component cannot be resolved, for example when WeChat
            // is not installed, so the user sees a toast.
            MyToast.show(this, "无法跳转到微信，请检查您是否安装了微信！");
        }
    }
}
