/*
 * Shows a payment QR code for the intent's amount and lets the user save it to the gallery.
 * initParams reads the amount and recharge id from the launching intent, initView fills the title
 * and labels, and loadData posts both values and loads the returned image into qrCodeImg. The
 * recharge button is made unclickable while the code loads and is re-enabled only from the image
 * loader's success callback. A click then goes through the permission check to saveBitmap, and
 * after a successful save openQQ launches the installed app if checkPackage finds it.
 */
package com.prirara.activity.recharge;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QQWalletScanActivity extends BaseLActivity {

    @BindView(R.id.qrCodeImg)
    ImageView qrCodeImg;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.scanViewTv)
    TextView scanViewTv;
    @BindView(R.id.rechargeBtn)
    Button rechargeBtn;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    /**
     * Amount as text, built from the float extra. For example, a money extra of 50 gives "50.0",
     * so the label reads 50.0 with the currency suffix and the same string is posted as addmoney.
     */
    private String moneyStr;
    /**
     * Posted as bankid; null when the intent has no recharge_id extra.
     */
    private String rechargeId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_xy_ali_pay_scan;
    }

    @Override
    protected void initParams() {
        if (this.getIntent() != null) {
            // getFloatExtra falls back to 0 when the extra is absent, so moneyStr becomes "0.0"
            // rather than null.
            moneyStr = "" + this.getIntent().getFloatExtra("money", 0);
            rechargeId = this.getIntent().getStringExtra("recharge_id");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("QQ钱包扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
        scanViewTv.setText("保存二维码，在QQ中调用扫一扫支付");
    }

    /**
     * On API level 23 and above checkVersion calls saveBitmap when permission is held. When
     * permission is missing, the save waits for the next click after the grant.
     */
    @OnClick({R.id.rechargeBtn})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rechargeBtn) {
            if (Build.VERSION.SDK_INT >= 23) {
                checkVersion();
            } else {
                saveBitmap();
            }
        }
    }

    /**
     * Switches the button between a clickable, white-text style and an unclickable, grey style.
     * loadData locks the button with it while the code is loading, and only Picasso's onSuccess
     * unlocks it.
     */
    private void setWeChatBtn(boolean isClickAble,Button btn){
        if(isClickAble){
            btn.setClickable(true);
            btn.setTextColor(ContextCompat.getColor(this,R.color.white));
            btn.setBackgroundResource(R.drawable.btn_wechat_seletor);
        }else{
            btn.setClickable(false);
            btn.setTextColor(ContextCompat.getColor(this,R.color.grey_little));
            btn.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }

    /**
     * Posts bankid and addmoney with the app token as the Cookie header, then loads
     * apply.code_img_url into qrCodeImg. The spinner is hidden on network error, on a non-success
     * HTTP status or reply code, or when the image load ends; the button stays disabled on failure.
     */
    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false,rechargeBtn);
        String url = ProtocolConfig.getScannerPayPath();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bankid", rechargeId);
        paramsMap.put("addmoney", moneyStr);
        // The stored token itself is sent as the whole Cookie header value.
        PostRequest<String> postRequest = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
                .converter(new StringConvert());
        Observable<Response<String>> response = postRequest.adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and the callbacks arrive on the main thread, so
        // they can change views directly.
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            // A missing "apply" object throws here; it is logged and treated as a
                            // failed reply.
                            try {
                                if (responseResult.isReqCodeSuccess()) {
                                    JSONObject applyObj = (JSONObject) responseResult.getJsonObj().opt("apply");
                                    String qrCodeUrl = applyObj.optString("code_img_url");
                                    Picasso.with(QQWalletScanActivity.this)
                                            .load(qrCodeUrl)
                                            .placeholder(R.color.white)
                                            .error(R.color.white)
                                            .into(qrCodeImg,new com.squareup.picasso.Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    ViewUtil.setViewVisible(false, progressBar);
                                                    setWeChatBtn(true,rechargeBtn);
                                                }

                                                @Override
                                                public void onError() {
                                                    ViewUtil.setViewVisible(false, progressBar);
                                                    setWeChatBtn(false,rechargeBtn);
                                                }
                                            });
                                    // Returning here skips the shared failure handling below. The
                                    // spinner and button are then settled by the Picasso
                                    // callbacks.
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached when the HTTP status is not successful, when the reply code is
                        // not success, or when parsing threw.
                        showShortToast(R.string.network_error);
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false,rechargeBtn);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.network_error);
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false,rechargeBtn);
                        // Only the transport-error path also resets the image to plain white.
                        qrCodeImg.setImageResource(R.color.white);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void openQQ() {
        // When the package is missing, checkPackage has already shown a toast, so nothing more
        // happens here.
        if (checkPackage("com.tencent.mqq")) {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mqq"));
        }
    }

    /**
     * Returns false for a null or empty name without querying. Otherwise it returns true when the
     * package manager resolves the name, and false plus a toast when the lookup throws
     * NameNotFoundException.
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            showShortToast("未安装手机QQ");
            return false;
        }
    }

    private void saveBitmap() {
        // The gallery write runs on a ThreadManager worker. The dialog and the app launch are
        // posted back with runOnUiThread because they touch the UI.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BitmapDrawable drawable = (BitmapDrawable) qrCodeImg.getDrawable();
                final boolean isSave = ImageUtil.saveImageToGallery(QQWalletScanActivity.this, drawable.getBitmap(), "appWeChatPay.jpg");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            showXDialog("图片保存成功,请在QQ中进行扫码操作！");
                        } else {
                            showXDialog("保存图片失败,请尝试重新保存!");
                        }
                        // The app is launched only after a successful save, right after the
                        // success dialog is shown.
                        if (isSave) {
                            openQQ();
                        }
                    }
                });
            }
        });

    }

    /**
     * Uses the runtime permission check, which needs API 23. onViewClick calls this method only on
     * those versions.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkVersion() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            saveBitmap();
        } else {
            //没有授予该权限，就去提示用户请求
            explainDialog();
        }


    }

    /**
     * Confirming sends a WRITE_EXTERNAL_STORAGE request with request code 1, which nothing in this
     * class reads. Cancelling closes the dialog without making any request.
     */
    private void explainDialog() {
        new AlertDialog.Builder(this)
                .setMessage("应用需要获取您的存储权限,是否授权？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(QQWalletScanActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

}
