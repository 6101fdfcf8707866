// Stand-in for the Baidu Push SDK (not served here): only the members this app calls.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Local push service without network: keeps the bound state, tags and quiet hours in static
 * fields, keeps a generated user/channel id in SharedPreferences, and reports each call to the
 * app's PushMessageReceiver by a package-local broadcast (PushMessageReceiver.ACTION).
 */
public class PushManager {
    /** Error code reported for tag calls made while the service is stopped. */
    private static final int ERROR_NOT_STARTED = 10001;

    private static boolean started;
    private static final Set<String> TAGS = new LinkedHashSet<>();
    static int[] noDisturb = {0, 0, 0, 0};

    private PushManager() {
    }

    public static synchronized void startWork(Context context, int loginType, String key) {
        started = true;
        SharedPreferences sp = context.getSharedPreferences("baidu_push_standin", Context.MODE_PRIVATE);
        String channelId = sp.getString("channel_id", null);
        String userId = sp.getString("user_id", null);
        if (channelId == null || userId == null) {
            // In this stub the ids are random numbers made on the device and kept in
            // SharedPreferences, whereas the real service gets them from its server when binding.
            channelId = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            userId = Long.toString(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
            sp.edit().putString("channel_id", channelId).putString("user_id", userId).apply();
        }
        send(context, result("bind", 0).putExtra("app_id", key).putExtra("user_id", userId).putExtra("channel_id", channelId));
    }

    public static synchronized void stopWork(Context context) {
        boolean was = started;
        started = false;
        send(context, result("unbind", was ? 0 : ERROR_NOT_STARTED));
    }

    public static synchronized void setTags(Context context, List<String> tags) {
        ArrayList<String> ok = new ArrayList<>();
        ArrayList<String> failed = new ArrayList<>();
        for (String t : tags) {
            if (started && t != null && !t.isEmpty()) {
                TAGS.add(t);
                ok.add(t);
            } else {
                failed.add(t);
            }
        }
        send(context, result("set_tags", started ? 0 : ERROR_NOT_STARTED)
                .putStringArrayListExtra(PushMessageReceiver.SUCCESS_TAGS, ok)
                .putStringArrayListExtra(PushMessageReceiver.FAIL_TAGS, failed));
    }

    public static synchronized void delTags(Context context, List<String> tags) {
        ArrayList<String> ok = new ArrayList<>();
        ArrayList<String> failed = new ArrayList<>();
        for (String t : tags) {
            if (started && TAGS.remove(t)) ok.add(t);
            else failed.add(t);
        }
        send(context, result("del_tags", started ? 0 : ERROR_NOT_STARTED)
                .putStringArrayListExtra(PushMessageReceiver.SUCCESS_TAGS, ok)
                .putStringArrayListExtra(PushMessageReceiver.FAIL_TAGS, failed));
    }

    /** Quiet hours from startHour:startMinute to endHour:endMinute; all zeros turns them off. */
    public static synchronized void setNoDisturbMode(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        noDisturb = new int[]{startHour, startMinute, endHour, endMinute};
    }

    private static Intent result(String method, int errorCode) {
        return new Intent(PushMessageReceiver.ACTION)
                .putExtra(PushMessageReceiver.METHOD, method)
                .putExtra(PushMessageReceiver.ERROR_CODE, errorCode)
                .putExtra(PushMessageReceiver.REQUEST_ID, UUID.randomUUID().toString().replace("-", ""));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
