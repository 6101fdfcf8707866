// Stand-in for the JFramework library (not served here): only the members this app calls.
package com.studio.jframework.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Strings kept as files in the app's cache dir, each with an optional expiry time. */
public class ACache {
    public static final int TIME_HOUR = 60 * 60;
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps value under key for saveTime seconds. */
    public synchronized void put(String key, String value, int saveTime) {
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        try {
            dir.mkdirs();
            Files.write(file(key).toPath(), (expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    /** The value kept under key, or null when there is none or it has expired. */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            if (newline > 0 && System.currentTimeMillis() <= Long.parseLong(text.substring(0, newline))) {
                return text.substring(newline + 1);
            }
        } catch (IOException | NumberFormatException ignored) {
        }
        file.delete();
        return null;
    }
}
