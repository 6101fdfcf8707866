/*
 * Returns cache folder paths, creating the folder first if it does not exist yet.
 */
package com.prirara.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's cache folder on external storage, or the internal one when there is none.
     */
    public static String getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available.
        if (dir == null) {
            return getInternalCacheDir(context);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getInternalCacheDir(Context context) {
        File dir = context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
