// Stand-in for the Baidu Push SDK (not served here): only the members this app calls.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the broadcasts sent by PushManager (action ACTION, declared for the app's subclass in the
 * manifest) into the callbacks below. The "method" extra names the callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";
    static final String METHOD = "method";
    static final String ERROR_CODE = "error_code";
    static final String REQUEST_ID = "request_id";
    static final String SUCCESS_TAGS = "success_tags";
    static final String FAIL_TAGS = "fail_tags";

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra(METHOD);
        if (method == null) return;
        int code = intent.getIntExtra(ERROR_CODE, 0);
        String requestId = intent.getStringExtra(REQUEST_ID);
        switch (method) {
            case "bind":
                onBind(context, code, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
                break;
            case "unbind":
                onUnbind(context, code, requestId);
                break;
            case "set_tags":
                onSetTags(context, code, list(intent, SUCCESS_TAGS), list(intent, FAIL_TAGS), requestId);
                break;
            case "del_tags":
                onDelTags(context, code, list(intent, SUCCESS_TAGS), list(intent, FAIL_TAGS), requestId);
                break;
            case "list_tags":
                onListTags(context, code, list(intent, SUCCESS_TAGS), requestId);
                break;
            case "message":
                onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
                break;
            case "notification_arrived":
                onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                        intent.getStringExtra("custom_content"));
                break;
            case "notification_clicked":
                onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                        intent.getStringExtra("custom_content"));
                break;
            default:
                break;
        }
    }

    private static List<String> list(Intent intent, String key) {
        ArrayList<String> l = intent.getStringArrayListExtra(key);
        return l == null ? new ArrayList<String>() : l;
    }
}
