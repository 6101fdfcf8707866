/*
 * Checks whether a WeChat Pay recharge has completed and, if so, posts a notification that opens
 * AccountRecordNActivity. Each start reads ORDER_NO and recharge_id from the intent extras and
 * spawns a PollingThread. That thread posts the two values, together with the stored app token, to
 * the pay-result path and reads the reply's row through NetDataBeanCompatUtil. On success it
 * notifies and calls PollingUtils.stopPollingService with ACTION. The service is started only,
 * never bound.
 */
package com.prirara.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.prirara.activity.record.accountrecord.AccountRecordNActivity;
import com.prirara.bean.HttpData;
import com.prirara.bean.NetDataBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetDataBeanCompatUtil;
import com.prirara.tool.AppSharePreference;
import com.prirara.util.httputils.OkGoUtil;
import com.prirara.util.polling.PollingUtils;
import com.orhanobut.logger.Logger;
import com.studio.jframework.utils.LogUtils;
import com.xg.hw.R;

import java.util.HashMap;

import org.json.JSONObject;

public class WeChatPayResultService extends Service {


    /**
     * Action string passed to PollingUtils.stopPollingService to name the polling that this
     * service belongs to.
     */
    public static final String ACTION = "com.prirara.service.WeChatPayResultService";

    private NotificationManager mManager;
    private Notification mNotification;

    /**
     * Created in onCreate and later read on the worker thread to supply the request cookie.
     */
    private AppSharePreference appSharePreference;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        initNotifiManager();
        appSharePreference = new AppSharePreference(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {

        // A null intent starts nothing. Every non-null intent starts its own thread, so repeated
        // starts run independent, parallel checks.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            new PollingThread(extras.getString("ORDER_NO"),
                    extras.getString("recharge_id")).start();

            Logger.d("orderId -> " + extras.getString("ORDER_NO"));
        }

    }

    private void initNotifiManager() {
        mManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs on the PollingThread. The notification id is always 0, so a later success replaces an
     * earlier notification instead of stacking. The pending intent uses request code 0 and no
     * flags.
     */
    private void showNotification() {
        Intent mIntent = new Intent(this, AccountRecordNActivity.class);
        int requestCode = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, requestCode, mIntent, 0);

        // Notification.Builder.build() exists from API 16; older levels use getNotification().
        // Both branches then add default sound and vibration to defaults after building.
        if (Build.VERSION.SDK_INT >= 16) {

            mNotification = new Notification.Builder(this)
                    .setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(this, com.elvito.caiyou.R.mipmap.ic_launcher)).getBitmap())
                    .setSmallIcon(com.elvito.caiyou.R.mipmap.ic_launcher)
                    .setTicker("微信支付充值成功!")
                    .setContentTitle(getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setContentText("微信支付充值成功!")
                    .setContentIntent(mPendingIntent)
                    .build();

            mNotification.defaults = Notification.DEFAULT_SOUND;// 使用默认音乐来提醒
            mNotification.defaults |= Notification.DEFAULT_VIBRATE;// 使用默认的震动来提醒
        } else {
            mNotification = new Notification.Builder(this)
                    .setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(this, com.elvito.caiyou.R.mipmap.ic_launcher)).getBitmap())
                    .setSmallIcon(com.elvito.caiyou.R.mipmap.ic_launcher)
                    .setTicker("微信支付充值成功!")
                    .setContentTitle(getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setContentText("微信支付充值成功!")
                    .setContentIntent(mPendingIntent).getNotification();

            mNotification.defaults = Notification.DEFAULT_SOUND;// 使用默认音乐来提醒
            mNotification.defaults |= Notification.DEFAULT_VIBRATE;// 使用默认的震动来提醒
        }

        mManager.notify(0, mNotification);

        // Reached only after a confirmed success, so polling is stopped only once the notification
        // has been posted.
        PollingUtils.stopPollingService(
                WeChatPayResultService.this, WeChatPayResultService.class, ACTION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("微信充值 -> onDestroy");
    }

    class PollingThread extends Thread {
        private String orderNo;
        private String rechargeId;

        public PollingThread(String orderNo, String rechargeId) {
            this.orderNo = orderNo;
            this.rechargeId = rechargeId;
        }

        @Override
        public void run() {
            Logger.d("微信充值 -> Polling...");

            // Request body: aid carries the order number, rid the recharge id, and fid names the
            // operation.
            HashMap<String, String> params = new HashMap<>();
            params.put("aid", orderNo);
            params.put("fid", "u_check_pay");
            params.put("rid", rechargeId);

            HttpData hd = new HttpData();
            hd.setUrl(ProtocolConfig.getWechatPayResultPath());
            hd.setCookies(appSharePreference.getAppToken());
            hd.setDatas(params);

            NetDataBean netBean = NetDataBeanCompatUtil.getJSONNetDataBean(
                    OkGoUtil.getInstance().postRequest(hd), "row");

            // Code 0 is the success case, and data is then cast to JSONObject. isuccess must be
            // exactly 1, and optInt gives 0 when the field is missing. Any other value ends the
            // thread without a notification.
            if (netBean.getCode() == 0) {
                JSONObject json = (JSONObject) netBean.getData();
                if (json.optInt("isuccess") == 1) {
                    // 充值成功
                    showNotification();


                    LogUtils.d("微信充值", "充值成功!");
                }
            }

        }
    }
}
