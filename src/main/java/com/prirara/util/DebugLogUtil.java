/*
 * Writes to the Android log under one fixed tag at debug, info or error level.
 */
package com.prirara.util;

import android.util.Log;

public class DebugLogUtil {

    private static final String TAG = "DebugLogUtil";

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log always receives a string.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
