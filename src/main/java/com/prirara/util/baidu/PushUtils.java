/*
 * Keeps push message text in two static strings that other classes write and read, and reads
 * application-level meta-data values from the manifest through the package manager.
 */
package com.prirara.util.baidu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Baidu push helpers: the api key from the manifest and the receiver's last messages.
 */
public class PushUtils {

    /** The last message the push receiver got (it carries "channelId=..." after binding). */
    public static String logString = "";
    /** Every message so far, one timestamped line each. */
    public static String logStringCache = "";

    /**
     * A &lt;meta-data&gt; value of the application element, or "" when absent.
     */
    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null) {
            return "";
        }
        // The metaData bundle is only filled when GET_META_DATA is requested. Any stored type
        // (string, int or boolean) is turned into text with String.valueOf. A missing key, a
        // missing bundle or a failed lookup of the app's own package all end in "".
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                Object value = metaData.get(metaKey);
                return value == null ? "" : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
