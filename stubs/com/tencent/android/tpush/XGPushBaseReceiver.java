// Stand-in for the Tencent TPNS push SDK (not served here): only the members this app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns broadcasts with action ACTION (declared for the app's subclass in the manifest) into the
 * callbacks below. The "type" extra picks the callback: register, text, showed or clicked;
 * "title", "content", "custom_content", "action_type" and "error_code" carry the data.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tencent.android.xg.vip.action.STANDIN";

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type == null) return;
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String custom = intent.getStringExtra("custom_content");
        // Only register, text, showed and clicked reach a callback; the unregister, tag and
        // account callbacks are never called here, while the SDK calls them after those
        // operations.
        switch (type) {
            case "register":
                onRegisterResult(context, intent.getIntExtra("error_code", 0), new XGPushRegisterResult(XGPushConfig.getToken(context)));
                break;
            case "text":
                onTextMessage(context, new XGPushTextMessage(title, content, custom));
                break;
            case "showed":
                onNotificationShowedResult(context, new XGPushShowedResult(title, content, custom));
                break;
            case "clicked":
                onNotificationClickedResult(context, new XGPushClickedResult(title, content, custom,
                        intent.getIntExtra("action_type", NotificationAction.clicked.getType())));
                break;
            default:
                break;
        }
    }
}
