/*
 * Handles push callbacks from the XGPush SDK through XGPushBaseReceiver. Registration, tag and
 * account results are received and ignored, while text messages and notification events are logged
 * with Log.e. Shown and clicked notifications carry a JSON custom content that is read for projid,
 * gid and action, and parse failures are dropped without a trace. When a notification is shown
 * while the screen is off, a wake lock from the application singleton's PowerManager turns the
 * screen on.
 */
package com.prirara.indexdz.tpns;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.prirara.SApplication;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONObject;

public class TpnsReceiver extends XGPushBaseReceiver {

    /**
     * Log tag shared by every Log.e call in this receiver.
     */
    String TAG = "TpnsReceiver";

    /**
     * Registration, unregistration, tag and account results are accepted and ignored by these
     * empty callbacks.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult) {
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xGPushTextMessage) {
        Log.e(TAG, "onTextMessage: "+xGPushTextMessage.toString() );
    }

    /**
     * 通知点击回调，区分通知被点击或被清除
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        // Without both arguments nothing is logged or parsed.
        if (context == null || message == null) {
            return;
        }
        Log.e(TAG, "onNotificationClickedResult: " + message.toString());
        // 获取自定义key-value
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            // 通知在通知栏被点击
            String customContent = message.getCustomContent();
            try {
                // new JSONObject throws JSONException when the custom content is null or not a
                // JSON object, and the empty catch drops that case; optString yields an empty
                // string for any missing key.
                JSONObject con = new JSONObject(customContent);
                String projId = con.optString("projid");
                String gid = con.optString("gid");
                String action = con.optString("action");
            } catch (Exception e) {
            }
        } else {
            // 通知被清除
            if (message.getActionType() == NotificationAction.delete.getType()) {

            }
        }
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult message) {
        Log.e(TAG, "onNotificationShowedResult: " + message.toString());
        Log.e(TAG, "onNotificationShowedResult: " + XGPushConfig.getOtherPushToken(context));
        Log.e(TAG, "onNotificationShowedResult: " + XGPushConfig.getOtherPushType(context));
        String customContent = message.getCustomContent();
        String action = null;
        String projId = null;
        String gid = null;
        try {
            // Same parsing as the click handler; on failure the three fields stay null and the
            // wake-up step below still runs.
            JSONObject con = new JSONObject(customContent);
            projId = con.optString("projid");
            gid = con.optString("gid");
            action = con.optString("action");
        } catch (Exception e) {

        }
        PowerManager powerManager = (PowerManager) SApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isScreenOn()) {//如果灭屏发出通知既执行
            // SCREEN_BRIGHT_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on at
            // acquire time instead of only keeping it on.
            int level = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
            PowerManager.WakeLock wl = powerManager.newWakeLock(level, SApplication.getTpns_token());
            // The 10000 ms argument caps the hold at 10 s, and the release on the next line ends
            // it once the screen has been woken.
            wl.acquire(10000);
            wl.release();
        }
    }

    @Override
    public void onSetAccountResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {

    }

}
