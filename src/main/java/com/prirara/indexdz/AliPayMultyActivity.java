/*
 * Shows a batch transfer payment screen for one apply id, taken from the intent extra applyid. The
 * screen holds a QR code to scan in Alipay and a list of transfer entries with their count and
 * total. When the id is non-empty, loadData starts two independent requests that send it as the
 * bid parameter. The first fills qrcode and draws it into ivErwei as a square bitmap of width
 * pixels. The second replaces lists, hands the new list to the adapter and sums the amounts. The
 * save button needs qrcode to be set, the jump button tries to open Alipay through a URI, and
 * onDestroy posts a MessageEvent on the default EventBus.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.ImageUtil;
import com.prirara.util.MyToast;
import com.prirara.util.QrCodeGenerator;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 支付宝批量转账页面
 */
public class AliPayMultyActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_top_money)
    TextView tvTopMoney;
    @BindView(R.id.tv_top_desc)
    TextView tvTopDesc;
    @BindView(R.id.iv_erwei)
    ImageView ivErwei;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Replaced in initParams by the applyid extra; getStringExtra returns null when that extra is
     * absent.
     */
    String bid = "";
    /**
     * Empty until a QR response with code "0" supplies a URL; the save button refuses to save
     * while it is empty.
     */
    String qrcode = "";
    /**
     * Replaced wholesale by each detail response rather than filled in place; the adapter then
     * gets the new instance through setNewData.
     */
    List<FinanceBean> lists = new ArrayList<>();
    AliPayMultyAdapter adapter;
    /**
     * Edge length of the QR bitmap in pixels, 190dp converted with DisplayUtil.dip2px.
     */
    int width;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_alipaymulty;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            bid = getIntent().getStringExtra("applyid");
        }
        width = DisplayUtil.dip2px(this, 190);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.ki_line_lite).init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("批量转账");

        // getBlueString wraps the word for Alipay, and getSpanned converts the combined string
        // into styled text.
        tvTopDesc.setText(DisplayUtil.getSpanned("请先保存二维码图片，并打开" + DisplayUtil.getBlueString("支付宝") + "进行扫码支付"));
        // The adapter starts with the empty lists instance; later data arrives only through
        // setNewData.
        adapter = new AliPayMultyAdapter(lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without an apply id neither request is sent, so the QR image and the list stay empty.
        if (StringUtil.isNotEmpty(bid)) {
            httpGetAlipayQrcode();//获取支付宝二维码
            httpGetProjData();//获取投注详情
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        tvSave.setOnClickListener(view -> {
            if (StringUtil.isNotEmpty(qrcode)) {
                // The current time in milliseconds becomes the file name, so two saves get
                // different names unless they fall in the same millisecond.
                String name = Calendar.getInstance().getTimeInMillis() + "";
                // The cast works because setImageBitmap in httpGetAlipayQrcode leaves a
                // BitmapDrawable in the view.
                boolean result = ImageUtil.saveImageToGallery(this, ((BitmapDrawable) ivErwei.getDrawable()).getBitmap(), name);
                if (result) {
                    showShortToast("保存成功");
                } else {
                    showShortToast("保存失败");
                }
            } else {
                showShortToast("二维码为空");
            }
        });

        tvJump.setOnClickListener(view -> {
            try {
                // If no app handles this URI, startActivity throws and the catch shows a toast
                // asking the user to open Alipay's scanner by hand.
                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                MyToast.show(this, "打开失败，请手动打开支付宝扫一扫");
            }
        });
    }

    /**
     * 获取支付宝二维码
     */
    private void httpGetAlipayQrcode() {
        OkGo.<String>get(ProtocolConfig.getOrderPayUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("bid", bid)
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
                    public void onNext(Response<String> response) {
                        JSONObject object;
                        try {
                            object = new JSONObject(response.body());
                            // Success is a code of "0"; any other code shows desc as a toast.
                            String code = object.optJSONObject("Resp").optString("code");
                            String msg = object.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                // Only the success branch assigns qrcode, so a failed response
                                // leaves it empty and nothing is drawn.
                                qrcode = object.optJSONObject("Resp").optJSONObject("row").optString("url");
                            } else {
                                showShortToast(msg);
                            }

                            if (StringUtil.isNotEmpty(qrcode)) {
                                // The same width is passed for both sides, giving a square image.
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

    /**
     * 获取投注详情
     */
    private void httpGetProjData() {
        OkGo.<String>get(ProtocolConfig.getOrderDetailUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("bid", bid)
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
                    public void onNext(Response<String> response) {
                        JSONObject object;
                        try {
                            object = new JSONObject(response.body());
                            String code = object.optJSONObject("Resp").optString("code");
                            String msg = object.optJSONObject("Resp").optString("desc");
                            if ("0".equals(code)) {
                                // The entries come from req5 under Resp, converted by
                                // FinanceBean.getList.
                                lists = FinanceBean.getList(object.optJSONObject("Resp").opt("req5"));
                                adapter.setNewData(lists);

                                // Each getImoney string is parsed and summed as a float. For
                                // example, "10.5" and "2.25" give 12.75, formatted by
                                // FormatUtil.get2Point. A non-numeric amount throws here, and the
                                // catch then skips both labels even though setNewData has already
                                // run.
                                float all = 0f;
                                for (FinanceBean s : lists) {
                                    all += Float.parseFloat(s.getImoney());
                                }

                                tvTopMoney.setText("待支付" + " ￥" + FormatUtil.get2Point(String.valueOf(all)));
                                // Shows the entry count and the same total as the header.
                                tvAll.setText("共" + lists.size() + "条，总额 ￥" + FormatUtil.get2Point(String.valueOf(all)));
                            } else {
                                showShortToast(msg);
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
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy each time this screen is destroyed, for any subscriber on
        // the default bus.
        EventBus.getDefault().post(new MessageEvent<>(134));
    }

}
