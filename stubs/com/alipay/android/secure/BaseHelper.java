// Stand-in for the old Alipay demo helper BaseHelper (in no served library): only the members this app calls.
package com.alipay.android.secure;

import android.app.Activity;
import android.app.AlertDialog;

public class BaseHelper {
    /** Shows a one-button AlertDialog; does nothing when the activity is gone. */
    public static void showDialog(Activity context, String title, String message, int iconRes) {
        if (context == null || context.isFinishing()) return;
        new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
