/*
 * Shows a QR code for a WeChat-scan recharge and lets the user save it to the gallery and then
 * open WeChat. initParams reads the amount and recharge id from the intent, and initView shows the
 * amount. loadData posts both to the scanner endpoint and draws the returned code_url as a square
 * QR bitmap in qrImg. The recharge button is enabled only after a non-empty code_url has been
 * drawn, so a click finds a bitmap in qrImg. Saving runs on a worker thread, and the result dialog
 * is shown back on the UI thread.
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
import com.prirara.bean.recharge.Chongzhi73Bean;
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

public class PicScan73Activity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.img_qr_code)
    ImageView qrImg;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    /**
     * Side length in pixels of the QR bitmap; the same value is used for width and height, so the
     * image is square.
     */
    private int width;
    /**
     * Amount as text, shared by the label in initView and the addmoney request parameter.
     */
    private String moneyStr;
    private String rechargeId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wft_we_chat_scan;
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            // The float extra is turned into text by concatenation, so 50f becomes "50.0". The
            // label then reads "50.0元", and the request also sends "50.0".
            moneyStr = getIntent().getExtras().getFloat("money") + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
        // Converts 280 dp to pixels for this screen's density.
        width = DisplayUtil.dip2px(this, 280);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("微信扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast holds only while qrImg shows the generated QR bitmap. The
                        // button is clickable only in that state; after a failed load the image is
                        // a colour resource instead.
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) qrImg.getDrawable();
                        // Writing the file is kept off the UI thread. Only the boolean result is
                        // carried back to the UI thread for the dialogs.
                        final boolean isSave = ImageUtil.saveImageToGallery(PicScan73Activity.this, bitmapDrawable.getBitmap(), "139caiWeChatPay.jpg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSave) {
                                    // The jump offer appears only when the WeChat package is
                                    // installed; otherwise the user sees a plain success message.
                                    if (isWechatClientAvailable(PicScan73Activity.this)) {
                                        showTDialog("图片保存成功,是否跳转到微信?");
                                        addOKButtonOnClickListener(new ButtonOnClickListener() {
                                            @Override
                                            public void onButtonOnClick() {
                                                toWechat();
                                                // Unregisters the OK listener after its first use,
                                                // so a later dialog's OK does not launch WeChat
                                                // again.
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
                break;
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void loadData() {
        // Shows progress and disables the button before the request, so the button cannot be
        // tapped before a QR code exists.
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false, rechargeBtn);
        String url = ProtocolConfig.getKScanner();
        HashMap<String, String> map = new HashMap<>();
        map.put("bankid", rechargeId);
        map.put("addmoney", moneyStr);
        // The stored app token is sent as the Cookie header. The request runs on the io scheduler,
        // and results are delivered on the main thread, where the views are updated.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity so it can be disposed
                        // along with the screen.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        dismissLoading();
                        // An unsuccessful response leaves the progress bar visible and the button
                        // disabled. A body that fails to parse hides the progress but changes
                        // nothing else.
                        if (response.isSuccessful()) {
                            ViewUtil.setViewVisible(false, progressBar);
                            Chongzhi73Bean chongzhi73Bean = null;
                            try {
                                chongzhi73Bean = new Gson().fromJson(response.body(), Chongzhi73Bean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (chongzhi73Bean != null) {
                                // Follows resp → row → code_url, treating any missing level as no
                                // URL.
                                String url = chongzhi73Bean.getResp() != null && chongzhi73Bean.getResp().getRow() != null
                                        ? chongzhi73Bean.getResp().getRow().getCode_url() : null;
                                if (!TextUtils.isEmpty(url)) {
                                    qrImg.setImageBitmap(QRCodeUtil.createQRImage(url, width, width));
                                    setWeChatBtn(true, rechargeBtn);
                                } else {
                                    // With no URL, the QR area is blanked and the button stays
                                    // unclickable.
                                    qrImg.setImageResource(com.keyboard.view.R.color.white);
                                    setWeChatBtn(false, rechargeBtn);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure resets the screen to its no-QR state: progress hidden,
                        // button disabled, image blank.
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

    /**
     * Toggles clickability, text colour and background together, so the enabled look always
     * matches whether clicks are accepted.
     */
    private void setWeChatBtn(boolean isClick, Button button) {
        if (isClick) {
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
     * Scans every installed package for the WeChat package name and returns at the first match; a
     * null package list counts as not installed.
     */
    public static boolean isWechatClientAvailable(Context context) {
        PackageManager manager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> allPackages = manager.getInstalledPackages(0);
        if (allPackages != null) {
            for (int i = 0; i < allPackages.size(); i++) {
                PackageInfo info = allPackages.get(i);
                String pkgName = info.packageName;
                if (pkgName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Launches WeChat's launcher activity in a new task. Any exception, such as the app being
     * absent, is turned into a toast instead of a crash.
     */
    private void toWechat() {
        try {
            Intent mIntent = new Intent();
            mIntent.setAction("android.intent.action.MAIN");
            mIntent.addCategory("android.intent.category.LAUNCHER");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            mIntent.setComponent(comp);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } catch (Exception e) {
            MyToast.show(this, "无法跳转到微信，请检查您是否安装了微信！");
        }
    }
}
