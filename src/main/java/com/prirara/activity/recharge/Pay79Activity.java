/*
 * Requests a QR payment code for an amount and a bank id, draws it as a QR image, and lets the
 * user save it and open the com.tencent.mm client. initParams reads the extras. loadData posts
 * them with the app token as a cookie and, on the main thread, either draws the code and enables
 * the save button or blanks the image and disables it. A click on the enabled button saves the
 * shown bitmap on a worker thread and reports the result in a dialog on the UI thread.
 */
package com.prirara.activity.recharge;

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
import com.prirara.bean.recharge.Pay79Bean;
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
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 79充值页面
 */
public class Pay79Activity extends BaseLActivity {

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
     * Amount as text, sent as addmoney and shown in the amount label.
     */
    private String moneyStr;
    private String rechargeId;

    /**
     * QR size in pixels, used for both the width and the height.
     */
    private int width;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wft_we_chat_scan;
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            // Converting the float to a string keeps the decimal: 100f becomes "100.0", so the
            // label reads 100.0元 and addmoney is "100.0". A missing key gives "0.0".
            float paramMoney = getIntent().getExtras().getFloat("money");
            moneyStr = paramMoney + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
        // 280 dp converted by DisplayUtil.dip2px into the pixel side length of the QR bitmap.
        width = DisplayUtil.dip2px(this, 280);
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

    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true,progressBar);
        // The button stays disabled until a code arrives, so a click cannot try to save an image
        // that has no code.
        setWeChatBtn(false, rechargeBtn);
        String scanner79 = ProtocolConfig.getScanner79();
        Map<String,String> map = new HashMap<>();
        map.put("bankid",rechargeId);
        map.put("addmoney",moneyStr);
        // The request runs on an io thread and the result is delivered on the main thread, where
        // the views are updated.
        OkGo.<String>post(scanner79)
                .headers("Cookie",appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        dismissLoading();
                        // A non-successful response only dismisses loading; the progress bar stays
                        // visible and the button stays disabled.
                        if (response.isSuccessful()){
                            ViewUtil.setViewVisible(false,progressBar);
                            Pay79Bean bean = null;
                            // Malformed JSON is caught and leaves bean null, and then nothing else
                            // changes.
                            try {
                                bean = new Gson().fromJson(response.body(), Pay79Bean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bean!=null){
                                // A reply without resp or apply is treated as having no code URL.
                                String code_img_url = null;
                                if (bean.getResp() != null && bean.getResp().getApply() != null) {
                                    code_img_url = bean.getResp().getApply().getCode_img_url();
                                }
                                // The URL text itself is encoded into a square bitmap of width
                                // pixels, and only then is saving allowed.
                                if (!TextUtils.isEmpty(code_img_url)){
                                    qrImg.setImageBitmap(QRCodeUtil.createQRImage(code_img_url, width, width));
                                    setWeChatBtn(true, rechargeBtn);
                                } else {
                                    // When the URL is empty, the image is blanked to white and the
                                    // button stays disabled.
                                    qrImg.setImageResource(R.color.white);
                                    setWeChatBtn(false, rechargeBtn);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        //没有弹出错误码toast弹出无网路提示
                        showShortToast(getString(R.string.network_error));
                        // Resets the same state as an empty code: progress hidden, button
                        // disabled, image white.
                        ViewUtil.setViewVisible(false,progressBar);
                        setWeChatBtn(false, rechargeBtn);
                        qrImg.setImageResource(R.color.white);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Switches the button between its enabled look and a grey, non-clickable look; passing true
     * for boo enables it.
     */
    private void setWeChatBtn(boolean boo, Button btnWeChat) {
        if (boo) {
            btnWeChat.setClickable(true);
            btnWeChat.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnWeChat.setBackgroundResource(R.drawable.btn_wechat_seletor);
        } else {
            btnWeChat.setClickable(false);
            btnWeChat.setTextColor(ContextCompat.getColor(this, R.color.grey_little));
            btnWeChat.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }

    @OnClick({R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Saving runs off the UI thread, and the result is posted back with runOnUiThread
                // because dialogs must be shown there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) qrImg.getDrawable();
                        // Saves the QR bitmap under a fixed file name, so every save uses the same
                        // name.
                        final boolean isSave = ImageUtil.saveImageToGallery(Pay79Activity.this, bitmapDrawable.getBitmap(),"139caiWeChatPay.jpg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSave) {
                                    if (isWechatClientAvailable(Pay79Activity.this)) {
                                        showTDialog("图片保存成功,是否跳转到微信?");
                                        // The OK listener opens the client and then removes
                                        // itself, so later dialogs do not reuse it.
                                        addOKButtonOnClickListener(new ButtonOnClickListener() {
                                            @Override
                                            public void onButtonOnClick() {
                                                toWechat();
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

    /**
     * 判断微信客户端是否可用
     */
    public static boolean isWechatClientAvailable(Context activity) {
        // Walks every installed package and returns true only on an exact match of com.tencent.mm;
        // a null list gives false.
        PackageManager packageManager = activity.getPackageManager();// 获取packagemanager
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
     * 跳转到微信
     */
    private void toWechat() {
        try {
            // Explicit launcher intent for the client's main screen; setFlags below replaces the
            // flags with FLAG_ACTIVITY_NEW_TASK alone.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // If startActivity throws, for example when the component is missing, a toast is shown
            // instead.
            startActivity(intent);
        } catch (Exception e) {
            MyToast.show(this, "无法跳转到微信，请检查您是否安装了微信！");
        }
    }
}
