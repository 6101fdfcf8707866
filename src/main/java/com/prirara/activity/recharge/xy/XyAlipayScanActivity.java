/*
 * Shows a QR code for a scan-to-pay recharge and lets the user save it to the gallery. The amount
 * and channel id come from the launching intent. loadData posts them with the session token and,
 * when the server replies with a success code, loads the returned image URL into qrCodeImg. The
 * save button stays disabled until the image has loaded. Saving checks storage permission on API
 * 23 and above, then writes the bitmap on a worker thread and reports the result in a dialog.
 */
package com.prirara.activity.recharge.xy;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class XyAlipayScanActivity extends BaseLActivity{

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.scanViewTv)
    TextView scanViewTv;
    @BindView(R.id.qrCodeImg)
    ImageView qrCodeImg;
    @BindView(R.id.rechargeBtn)
    Button rechargeBtn;

    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;

    /**
     * moneyStr is the float extra turned into text: 50f becomes "50.0" and a missing extra becomes
     * "0.0". This same text is both shown and sent as addmoney.
     */
    private String moneyStr, rechargeId;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_xy_ali_pay_scan;
    }

    @Override
    protected void initParams() {
        if (null != getIntent()) {
            moneyStr = getIntent().getFloatExtra("money", 0.0f) + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("支付宝扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);

        moneyTv.setText(moneyStr + "元");
    }

    @OnClick(R.id.rechargeBtn)
    public void onViewClick(View v) {
        if (v.getId() == R.id.rechargeBtn) {
            // On API 23 and above, storage permission is checked at run time before saving; older
            // releases save at once.
            if (Build.VERSION.SDK_INT >= 23) {
                checkVersion();
            } else {
                saveBitmap();
            }
        }
    }

    /**
     * A disabled button is both unclickable and restyled, so saving cannot start before a QR image
     * is present.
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

    @Override
    protected void loadData() {
        // The progress bar stays visible and the button stays disabled until the image loads,
        // fails, or the request errors.
        ViewUtil.setViewVisible(true, progressBar);
        setWeChatBtn(false, rechargeBtn);
        String rechargeUrl = ProtocolConfig.getScannerPayPath();

        Map<String, String> params = new HashMap<>();
        params.put("bankid", rechargeId);
        params.put("addmoney", moneyStr);

        // The token is sent as a raw Cookie header. The request runs on the io scheduler with
        // results delivered on the main thread, and the subscription is handed to addDisposable.
        OkGo.<String>post(rechargeUrl)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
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
                    public void onNext(Response<String> stringResponse) {
                        // Only a successful HTTP status followed by a success code moves on to
                        // loading the image; any other reply leaves the progress bar and the
                        // disabled button as they are.
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            try {
                                if (responseResult.isReqCodeSuccess()) {
                                    // The reply must hold an "apply" object with "code_img_url";
                                    // parsing errors are caught and printed.
                                    JSONObject jsonObject = (JSONObject) responseResult.getJsonObj().opt("apply");
                                    String url = jsonObject.optString("code_img_url");

                                    Picasso.with(XyAlipayScanActivity.this)
                                            .load(url)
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

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(R.string.network_error);
                        ViewUtil.setViewVisible(false, progressBar);
                        setWeChatBtn(false, rechargeBtn);
                        // On a network error the image is reset to the white placeholder colour.
                        qrCodeImg.setImageResource(com.keyboard.view.R.color.white);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveBitmap() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The drawable is read on the worker thread and cast to BitmapDrawable to get the
                // bitmap.
                BitmapDrawable drawable = (BitmapDrawable) qrCodeImg.getDrawable();
                Bitmap bitmap = drawable.getBitmap();

                // The file name is fixed, so every save uses the same name.
                boolean isSave = ImageUtil.saveImageToGallery(XyAlipayScanActivity.this, bitmap, "139caiWeChatPay.jpg");

                // The result dialog has to be shown on the UI thread, so the outcome is posted
                // back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSave) {
                            showXDialog("图片保存成功,请在支付宝中进行扫码操作！");
                        } else {
                            showXDialog("保存图片失败,请尝试重新保存!");
                        }
                    }
                });
            }
        });
    }

    @RequiresApi(api = 23)
    private void checkVersion() {
        // Without storage permission an explanation dialog appears first; saving happens here only
        // when permission is already granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            explainDialog();
        } else {
            saveBitmap();
        }
    }

    private void explainDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("应用需要获取您的存储权限,是否授权？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The permission is requested with request code 1 only after the user
                        // confirms; cancelling closes the dialog and does nothing else.
                        ActivityCompat.requestPermissions(XyAlipayScanActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }
}
