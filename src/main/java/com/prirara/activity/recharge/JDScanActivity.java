/*
 * Shows a payment QR code for a scan-to-pay top-up and helps the user save it and switch to the
 * app that scans it. initParams reads the amount and bank id from the intent, initView shows the
 * amount, and loadData posts both to the server. A successful reply yields an image URL, which
 * Picasso loads into qrCodeImg, and only a finished image load enables the save button. Pressing
 * the button checks the storage permission on API 23 and up. saveBitmap then writes the image on a
 * worker thread, reports the result on the UI thread, and on success calls openJD.
 */
package com.prirara.activity.recharge;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 京东扫码充值
 */

public class JDScanActivity extends BaseLActivity {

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
     * The amount as text, built from the float extra money. It is used both for display and as the
     * addmoney request parameter.
     */
    private String moneyStr;
    private String rechargeId;
    @Override
    protected void initParams() {
        if (getIntent() != null) {
            // Concatenating a float gives its decimal form. An extra of 50f becomes "50.0", which
            // is shown as 50.0元 and sent as addmoney, and a missing extra gives "0.0".
            moneyStr = getIntent().getFloatExtra("money", 0) + "";
            // Sent to the server as bankid in loadData, so loadData relies on initParams having
            // run first.
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("京东扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
        scanViewTv.setText("保存二维码，在京东商城中调用扫一扫支付");


    }

    @OnClick({R.id.rechargeBtn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rechargeBtn:
                // On API 23 and up, checkVersion saves the image right away if permission is
                // already held. On a first grant, nothing is saved until the button is pressed
                // again.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkVersion();
                } else {
                    //小于
                    saveBitmap();
                }
                break;
        }
    }

    /**
     * Switches the button between an active look that accepts clicks and a greyed look with
     * setClickable(false). In the greyed state it cannot be pressed while no QR code has loaded.
     */
    private void setWeChatBtn(boolean enable, Button btn) {
        if (enable) {
            btn.setClickable(true);
            btn.setTextColor(ContextCompat.getColor(JDScanActivity.this, com.keyboard.view.R.color.white));
            btn.setBackgroundResource(R.drawable.btn_wechat_seletor);
        } else {
            btn.setClickable(false);
            btn.setTextColor(ContextCompat.getColor(JDScanActivity.this, R.color.grey_little));
            btn.setBackgroundResource(R.drawable.btn_wechat_not_click);
        }
    }

    @Override
    protected void loadData() {
        // Before the request, the progress bar is shown and the button is disabled, and the reply
        // handlers below hide the progress bar again.
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false, rechargeBtn);
        String url = ProtocolConfig.getScannerPayPath();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bankid", rechargeId);  //这里传入的是bankid
        paramsMap.put("addmoney", moneyStr);
        // The request carries the app token as its Cookie header, runs on an IO thread, delivers
        // on the main thread, and registers its subscription through addDisposable.
        OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(paramsMap)
                .converter(new StringConvert()) //返回的数据直接为String
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> userBeanResponse) {
                        if (userBeanResponse.isSuccessful()) {
                            final ResponseResult responseResult = new ResponseResult(userBeanResponse.body());
                            try {
                                //请求成功才加载二维码
                                if (responseResult.isReqCodeSuccess()) {
                                    // The image URL is read from the code_img_url field of the
                                    // apply object in the parsed reply.
                                    JSONObject jsonObject = responseResult.getJsonObj();
                                    JSONObject apply = (JSONObject) jsonObject.opt("apply");
                                    final String imgUrl = apply.optString("code_img_url");
                                    // Picasso shows a white color while loading and on failure.
                                    // The callback hides the progress bar either way and enables
                                    // the button only when the image actually arrived.
                                    Picasso.with(JDScanActivity.this).load(imgUrl)
                                            .placeholder(com.keyboard.view.R.color.white)
                                            .error(com.keyboard.view.R.color.white)
                                            .into(qrCodeImg, new com.squareup.picasso.Callback() {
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
                                } else {
                                    // When the request code is not a success, the button stays
                                    // disabled, because loadData disabled it before sending.
                                    ViewUtil.setViewVisible(false, progressBar);
                                    showShortToast(R.string.network_error);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ViewUtil.setViewVisible(false, progressBar);
                            showShortToast(R.string.network_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.network_error);
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false, rechargeBtn);
                        // The image is reset to plain white so that no stale code stays on screen
                        // after a failed request.
                        qrCodeImg.setImageResource(com.keyboard.view.R.color.white);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Launches the app with this package name only if checkPackage finds it installed. Otherwise
     * checkPackage has already shown a toast.
     */
    public void openJD() {
        String pkgName = "com.jingdong.app.mall";
        if (checkPackage(pkgName)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(pkgName);
            startActivity(intent);
        }
    }

    public boolean checkPackage(String pkgName) {
        // A null or empty name is rejected without a package lookup.
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }
        try {
            // The lookup throws NameNotFoundException when the package is absent, and that becomes
            // the toast and the false result below.
            getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            showShortToast("未安装京东商城");
            return false;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_xy_ali_pay_scan;
    }

    /**
     * 保存图片
     */
    private void saveBitmap() {
        //创建并启动线程
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread and saves whatever drawable qrCodeImg currently holds
                // to the gallery, passing a fixed file name to ImageUtil.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) qrCodeImg.getDrawable();
                final boolean isSave = ImageUtil.saveImageToGallery(JDScanActivity.this, bitmapDrawable.getBitmap(), "139caiWeChatPay.jpg");
                //在主线程中更新ui
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (isSave) {
                            showXDialog("图片保存成功,请在京东中进行扫码操作！");
                        } else {
                            showXDialog("保存图片失败,请尝试重新保存!");
                        }
                        if (isSave)
                            openJD();
                    }
                });
            }
        });

    }

    /**
     * Needs API 23 for runtime permissions. The caller only invokes it from API 23 up.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkVersion() {
        // If the permission is already granted, the image is saved at once. Otherwise the user
        // first sees an explanation before the system request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //已有权限
            saveBitmap();
        } else {
            //申请权限
            explainDialog();
        }

    }

    private void explainDialog() {
        // Confirming asks the system for WRITE_EXTERNAL_STORAGE with request code 1. Cancelling
        // just closes the dialog and saves nothing.
        new AlertDialog.Builder(this).setMessage("应用需要获取您的存储权限,是否授权？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(JDScanActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }).setNegativeButton("取消", null).create().show();
    }
}
