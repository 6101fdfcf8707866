/*
 * Shows a QR code for a scan-to-pay recharge of a given amount, and lets the user save that code
 * to the gallery and then jump to the Alipay scanner. initParams reads the amount and recharge id
 * from the launching intent and fixes the QR size, and loadData depends on those values. loadData
 * posts them to the scanner endpoint and draws the reply's qrcode_url into qrImg as a square
 * bitmap, or a white placeholder if there is none. The save button reads that bitmap back off
 * qrImg on a worker thread and reports the result in a dialog on the UI thread.
 */
package com.prirara.activity.recharge.yipay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AliPay82Activity extends BaseLActivity {

    @BindView(R.id.img_qr_code)
    ImageView qrImg;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    private String moneyStr;
    private int width;
    private String rechargeId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ali_scan;
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            // The float extra becomes text by string concatenation, so 100f turns into "100.0".
            // That same string is shown with 元 and sent as addmoney.
            moneyStr=getIntent().getExtras().getFloat("money")+"";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
        // The QR side is 280 dp converted to pixels and is used for both the width and the height
        // of the bitmap.
        width = DisplayUtil.dip2px(this, 280);
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("支付宝扫码充值");
        topBarView.setLeftAndRightVisibility(true, false);
        moneyTv.setText(moneyStr + "元");
    }

    @Override
    protected void bindEvent() {

    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                //保存图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a BitmapDrawable, the QR set in loadData, can be saved. The white
                        // colour placeholder fails the instanceof check, so the user sees the
                        // failure dialog.
                        Drawable drawable = qrImg.getDrawable();
                        // The && short-circuits, so saveImageToGallery runs only when there is a
                        // bitmap. The same fixed file name is passed each time.
                        final boolean isSave = drawable instanceof BitmapDrawable
                                && ImageUtil.saveImageToGallery(AliPay82Activity.this, ((BitmapDrawable) drawable).getBitmap(), "139caiWeChatPay.jpg");
                        // Dialogs must be shown on the main thread, so the result goes back
                        // through runOnUiThread. isSave is final so that the inner Runnable can
                        // capture it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSave) {
                                    // The jump prompt appears only when isWechatClientAvailable
                                    // finds its package. Otherwise the user just gets a save
                                    // confirmation.
                                    if (isWechatClientAvailable(AliPay82Activity.this)) {
                                        showTDialog("图片保存成功,是否跳转到支付宝?");
                                        addOKButtonOnClickListener(new ButtonOnClickListener() {
                                            @Override
                                            public void onButtonOnClick() {
                                                toAliPay();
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
    protected void loadData() {
        // The bar is hidden only on a successful response or on an error. A non-2xx reply leaves
        // it showing.
        ViewUtil.setViewVisible(true, progressBar);
        String url = ProtocolConfig.getScanner82();
        // These are form params for the POST below: the recharge id as bankid and the amount
        // string as addmoney. The request sends the app token as a Cookie header, runs on the io
        // scheduler and delivers to the main thread.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankid", rechargeId);
        params.put("addmoney", moneyStr);
        ((Observable<Response<String>>) ((PostRequest) ((PostRequest) OkGo.<String>post(url).headers("Cookie", appSp.getAppToken())).params(params)).converter(new StringConvert()).adapt(new ObservableResponse<String>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is passed to the base class's disposable store.
                addDisposable(d);
            }

            @Override
            public void onNext(com.lzy.okgo.model.Response<String> value) {
                dismissLoading();
                if (value.isSuccessful()) {
                    ViewUtil.setViewVisible(false, progressBar);
                    ChongzhiAfter70Bean response = null;
                    // A parse failure is caught and logged and leaves response null, so the image
                    // stays as it was.
                    try {
                        response=new Gson().fromJson(value.body(), ChongzhiAfter70Bean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null) {
                        // The link is read from resp.row.qrcode_url in the JSON body.
                        String qrcode_url = response.getResp().getRow().getQrcode_url();
                        if (!TextUtils.isEmpty(qrcode_url)) {
                            // A non-empty link is encoded into a square bitmap whose side is
                            // width.
                            qrImg.setImageBitmap(QRCodeUtil.createQRImage(qrcode_url, width, width));
                        } else {
                            // An empty link shows a plain white image, which the save button
                            // cannot save.
                            qrImg.setImageResource(com.keyboard.view.R.color.white);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network or adapter error the code shows a toast, hides the bar and puts up
                // the white placeholder.
                dismissLoading();
                showShortToast(getString(R.string.network_error));
                ViewUtil.setViewVisible(false, progressBar);
                qrImg.setImageResource(com.keyboard.view.R.color.white);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Walks the installed package list, fetched with flags 0, and returns true on the first exact
     * package-name match. It returns false when the list is null or nothing matches.
     */
    public static boolean isWechatClientAvailable(Context context) {
        List<PackageInfo> pInfos = context.getPackageManager().getInstalledPackages(0);
        if (pInfos != null) {
            for (int i = 0; i < pInfos.size(); i++) {
                String packageName = pInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 跳转支付宝
     */
    private void toAliPay() {
        try {
            // This URI scheme opens the Alipay scanner, and the saId value is passed as is. If no
            // app handles the intent, startActivity throws and the catch shows a toast instead.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            MyToast.show(AliPay82Activity.this, "打开失败，请手动打开支付宝扫一扫");
        }

    }

}
