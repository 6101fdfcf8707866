/*
 * Shows a recharge amount, asks the add-money endpoint for a payment QR code image, and lets the
 * user save that image to the gallery to scan it. initParams reads the amount and the channel id
 * from the launching Intent. loadData posts both through Volley and loads the returned image URL
 * into qrImg with Picasso. setWeChatBtn switches the recharge button between its enabled and
 * disabled look, and Picasso's success callback is the only caller that enables it, so the save in
 * onClick follows a loaded image. The progress bar is shown before the request and hidden in each
 * callback.
 */
package com.prirara.activity.recharge.wft;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.ImageUtil;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * File描述：新威富通支付宝充值界面
 */
public class WftAliPayScanActivity extends BaseLActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView titleTv;
    @BindView(R.id.id_progress_top)
    SmoothProgressBar progressBar;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.btn_recharge)
    Button rechargeBtn;
    @BindView(R.id.img_qr_code)
    ImageView qrImg;
    /**
     * The amount as text, built from the float extra; it is posted as addmoney and shown with the
     * yuan suffix.
     */
    private String moneyStr;
    /**
     * The recharge channel id from the Intent, posted as bankid.
     */
    private String rechargeId;

    /**
     * Log tag, also passed as the request tag when the Volley request is queued.
     */
    private final String TAG = "WftAliPayScanActivity";

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            // Bundle.getFloat yields 0.0 when the key is absent, and appending a float to "" keeps
            // the decimal, so 50f becomes "50.0". That same text is shown as "50.0元" and sent to
            // the server.
            moneyStr = b.getFloat("money") + "";
            rechargeId = getIntent().getStringExtra("recharge_id");
        }
        titleTv.setText("支付宝充值");
        moneyTv.setText(moneyStr + "元");
    }

    @Override
    protected void bindEvent() {
        // Both listeners go to onClick, which picks the action by view id.
        backBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);
    }

    /**
     * 请求二维码，如果加载失败则按钮不能点击
     */
    @Override
    protected void loadData() {
        ViewUtil.setViewVisible(true, progressBar);
        // The button is disabled before the request, so no save can start while no code image is
        // loaded.
        setWeChatBtn(false, rechargeBtn);
        String url = ProtocolConfig.getAddMoneyWebPath();
        Map<String, String> map = new HashMap();
        //充值渠道id
        map.put("bankid", rechargeId);
        //充值金额
        map.put("addmoney", moneyStr);
        LogUtils.d(TAG, "Http请求地址为:" + url);
        // Only a successful request code leads to the image load; any other code clears the
        // progress bar, keeps the button disabled and tells the user.
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.POST, url, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        // ResponseResult parses the body, and the image URL is read from
                        // apply.code_img_url in its JSON object.
                        ResponseResult ce = new ResponseResult(response);
                        if (ce.isReqCodeSuccess()) {
                            //二维码图片地址
                            String imgUrl = ((JSONObject) ce.getJsonObj().opt("apply")).optString("code_img_url");
                            //使用Picasso加载二维码图片
                            Picasso.with(WftAliPayScanActivity.this).load(imgUrl).
                                    placeholder(com.keyboard.view.R.color.white).error(com.keyboard.view.R.color.white).
                                    into(qrImg, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            ViewUtil.setViewVisible(false, progressBar);
                                            // The only place in this class where the button
                                            // becomes clickable.
                                            setWeChatBtn(true, rechargeBtn);
                                        }

                                        @Override
                                        public void onError() {
                                            ViewUtil.setViewVisible(false, progressBar);
                                            setWeChatBtn(false, rechargeBtn);
                                        }
                                    });
                        } else {
                            showShortToast("获取二维码失败,请稍后重试");
                            ViewUtil.setViewVisible(false, progressBar);
                            setWeChatBtn(false, rechargeBtn);
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley failures such as a timeout, no connection or an error status end here,
                // and the message is both shown and logged.
                showShortToast(VolleyErrorHelper.getMessage(volleyError));
                ViewUtil.setViewVisible(false, progressBar);
                setWeChatBtn(false, rechargeBtn);
                //恢复默认情况下图片的背景颜色
                qrImg.setImageResource(com.keyboard.view.R.color.white);
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(volleyError));
            }
        });
        // The stored app token is sent as the request cookie.
        volleyRequest.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(volleyRequest, TAG);
    }

    /**
     * 设置充值按钮的状态
     */
    private void setWeChatBtn(boolean isClickAble, Button btn) {
        // Besides clickability, the text colour and background drawable change so the user can see
        // whether saving is possible.
        if (isClickAble) {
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
    protected int setLayoutId() {
        return R.layout.activity_wft_ali_pay_scan;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_recharge:
                // Writing the bitmap to the gallery is file I/O, so it runs on a new thread. The
                // result comes back through runOnUiThread because the dialog must be shown on the
                // main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //获取ImageView的bitmap
                        BitmapDrawable drawable = (BitmapDrawable) qrImg.getDrawable();
                        final boolean isSave = ImageUtil.saveImageToGallery(WftAliPayScanActivity.this,
                                drawable.getBitmap(), "139caiWeChatPay.jpg");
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
                }).start();
                break;
        }
    }


}
