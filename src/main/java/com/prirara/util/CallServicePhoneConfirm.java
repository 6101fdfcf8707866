/*
 * Both public entry points build a confirmation dialog, and only its positive button leads to
 * dial, which opens the dialler with ACTION_DIAL.
 */
package com.prirara.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks before dialling, then opens the dialler with the number filled in (no call permission
 * needed).
 */
public class CallServicePhoneConfirm {

    /** The customer-service number shown in the withdrawal rules. */
    public static final String KEFU_PHONE = "400-000-0000";

    public static void phoneKefu(Context context) {
        confirm(context, "联系客服", "拨打客服电话 " + KEFU_PHONE + " ?", KEFU_PHONE);
    }

    public static void phoneNormal(Context context, String phone) {
        // A null or blank number shows nothing, and the trimmed number is both shown and dialled.
        if (phone == null || phone.trim().length() == 0) {
            return;
        }
        confirm(context, "拨打电话", "拨打 " + phone.trim() + " ?", phone.trim());
    }

    private static void confirm(final Context context, String title, String message, final String phone) {
        // Without a context no dialog can be built, so the request is dropped.
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", (dialog, which) -> dial(context, phone))
                .show();
    }

    private static void dial(Context context, String phone) {
        // Hyphens are removed so the tel: URI carries digits only.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace("-", "")));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyToast.show(context, "无法拨打电话");
        }
    }
}
