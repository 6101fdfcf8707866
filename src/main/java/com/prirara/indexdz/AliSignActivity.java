/*
 * First step of the same signing flow: requests a QR URL from the dispatch endpoint, draws it in
 * ivErwei, and offers save, scanner launch and continue buttons. The request result sets qrcode,
 * and the save button relies on that value to know that ivErwei holds a bitmap. tvNext starts
 * AliSign2Activity through the base class's startAct. Unlike the second step, nothing is posted
 * when this screen is destroyed.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ImageUtil;
import com.prirara.util.MyToast;
import com.prirara.util.QrCodeGenerator;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.json.JSONObject;

public class AliSignActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_erwei)
    ImageView ivErwei;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.tv_next)
    TextView tvNext;
    int width;
    /**
     * Stays "" until a response with code "0" arrives; the save handler tests it before touching
     * the image.
     */
    String qrcode = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.ki_line_lite)
                .init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Pixel side of the square QR bitmap, computed once from 190 with DisplayUtil.dip2px
        // before loadData issues the request.
        width = DisplayUtil.dip2px(this, 190);
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("功能授权及签约");
        tvDesc.setText(DisplayUtil.getSpanned("请先保存二维码图片，并打开"
                + DisplayUtil.getBlueString("支付宝") + "进行扫码授权"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpDisPatch();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        tvSave.setOnClickListener(view -> {
            // A non-empty qrcode means setImageBitmap has already run, so the drawable is a
            // BitmapDrawable and the cast is valid; otherwise the user sees a toast and nothing is
            // saved.
            if (StringUtil.isNotEmpty(qrcode)){
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ivErwei.getDrawable();
                // Saves under the current time in milliseconds as the name; the boolean result
                // chooses the success or failure toast.
                boolean flag = ImageUtil.saveImageToGallery(AliSignActivity.this,
                        bitmapDrawable.getBitmap(),
                        "" + Calendar.getInstance().getTimeInMillis());
                if (flag){
                    showShortToast("保存成功");
                }else {
                    showShortToast("保存失败");
                }
            }else {
                showShortToast("二维码为空");
            }
        });
        tvJump.setOnClickListener(view -> {
            try {
                // The launch throws when no app handles the alipayqr scheme; the catch shows a
                // toast telling the user to open the scanner manually.
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                MyToast.show(AliSignActivity.this, "打开失败，请手动打开支付宝扫一扫");
            }
        });
        tvNext.setOnClickListener(view -> {
            // Goes on to the second step, which fetches its own QR code from a different endpoint.
            startAct(AliSign2Activity.class);
        });
    }

    private void httpDisPatch() {
        // Same request pattern as the second step but against getAliDispatchUrl: Cookie header
        // from the app token, string body, work on io, results on the main thread.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getAliDispatchUrl());
        request.headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to addDisposable in the base activity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Reads Resp.code and Resp.desc; a body that is not JSON or lacks Resp
                            // throws, and the catch leaves qrcode and the image as they were.
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            // For example code "0" with row.url set stores the URL and draws it;
                            // code "1" toasts desc and draws nothing while qrcode is still "".
                            if ("0".equals(code)) {
                                qrcode = jsonObject.optJSONObject("Resp").optJSONObject("row").optString("url");
                            }else{
                                showShortToast(desc);
                            }
                            if (StringUtil.isNotEmpty(qrcode)){
                                // Square bitmap of width pixels on each side, shown in ivErwei.
                                Bitmap bitmap = QrCodeGenerator.generateBitmap(qrcode, width, width, true);
                                ivErwei.setImageBitmap(bitmap);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        // activity_alisign holds the views bound by AliSignActivity_ViewBinding.
        return R.layout.activity_alisign;
    }
}
