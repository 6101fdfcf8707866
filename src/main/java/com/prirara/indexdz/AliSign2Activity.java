/*
 * Shows a QR code fetched from the server for the second signing step and lets the user save it,
 * open the alipayqr scanner, or move on. loadData calls httpDisPatch, whose response fills qrcode
 * and draws the bitmap into ivErwei. The save button later reads that bitmap back out of the same
 * ImageView, so saving only works after a successful fetch. tvNext hands over to
 * FinanceSolveActivity and finishes, and onDestroy then posts a MessageEvent with code 133 on the
 * default EventBus.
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
import com.prirara.bean.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AliSign2Activity extends BaseLActivity {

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
    /**
     * Side length in pixels of the square QR bitmap, set in initParams from 190 via
     * DisplayUtil.dip2px before the request result uses it.
     */
    int width;
    /**
     * Starts empty and is only replaced when the server answers with code "0"; the save handler
     * uses its emptiness to tell whether ivErwei holds a QR bitmap.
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
        width = DisplayUtil.dip2px(this, 190);
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("功能授权及签约");
        // The word passed through getBlueString is joined into the markup string before getSpanned
        // turns the whole text into styled text.
        tvDesc.setText(DisplayUtil.getSpanned("请先保存二维码图片，并打开"
                + DisplayUtil.getBlueString("支付宝") + "进行功能签约"));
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
            // Checks qrcode instead of the drawable: a non-empty qrcode means onNext has already
            // called setImageBitmap, so the drawable is a BitmapDrawable and the cast below holds.
            if (StringUtil.isNotEmpty(qrcode)){
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ivErwei.getDrawable();
                // Uses the current time in milliseconds as the file name, so repeated saves
                // produce different files unless two land in the same millisecond; the boolean
                // result picks the toast.
                boolean flag = ImageUtil.saveImageToGallery(AliSign2Activity.this,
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
            // Starting the URI throws when no installed app handles the alipayqr scheme; the catch
            // turns that into a toast asking the user to open the scanner by hand.
            try {
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                MyToast.show(AliSign2Activity.this, "打开失败，请手动打开支付宝扫一扫");
            }
        });
        tvNext.setOnClickListener(view -> {
            // Passes flag "5" and tab_num 0 as extras for FinanceSolveActivity to read.
            Intent intent = new Intent(AliSign2Activity.this, FinanceSolveActivity.class);
            intent.putExtra("flag", "5");
            intent.putExtra("tab_num", 0);
            startActivity(intent);
            // Finishing removes this screen from the back stack and leads to onDestroy, which
            // posts the event.
            finish();
        });
    }

    private void httpDisPatch() {
        // GET to the signing URL with the stored app token as the Cookie header; the body is read
        // as a string on the io scheduler and delivered on the main thread so onNext can touch
        // views.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getAliSignUrl());
        request
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Expected shape is {"Resp":{"code":..,"desc":..,"row":{"url":..}}};
                            // if Resp or row is absent the chained calls throw and the catch below
                            // leaves the screen unchanged.
                            String code = jsonObject.optJSONObject("Resp").optString("code");
                            String desc = jsonObject.optJSONObject("Resp").optString("desc");
                            // Only code "0" yields a URL; any other code shows desc as a toast and
                            // qrcode keeps its previous value, so with the initial "" no image is
                            // drawn.
                            if ("0".equals(code)) {
                                qrcode = jsonObject.optJSONObject("Resp").optJSONObject("row").optString("url");
                            }else{
                                showShortToast(desc);
                            }
                            if (StringUtil.isNotEmpty(qrcode)){
                                // Encodes the URL text into a width by width bitmap; the last
                                // argument is passed through to QrCodeGenerator as given.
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
        return R.layout.activity_alisign2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy of this screen, whether it is left through tvNext or the back
        // button.
        EventBus.getDefault().post(new MessageEvent<>(133));
    }
}
