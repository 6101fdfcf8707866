// Stand-in for the AdvancedLuban library (not served here): only the members this app calls.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scales the image down (power-of-two sampling) until its longer side is at most 1280 px and
 * writes it as a quality-60 JPEG into the app cache dir. Only the third gear exists here.
 */
public class Luban {
    public static final int THIRD_GEAR = 3;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final File source;

    private Luban(Context context, File source) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.source = source;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /**
     * Every gear gives the same compression here. In the library each gear has its own size and
     * quality rules.
     */
    public Luban putGear(int gear) {
        return this;
    }

    /** onStart runs on the calling thread; the work runs on a worker thread and the result is posted to the main thread. */
    public void launch(final OnCompressListener listener) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final File out = compressFile(context, source);
                main.post(() -> listener.onSuccess(out));
            } catch (final Throwable e) {
                main.post(() -> listener.onError(e));
            }
        }, "luban-compress").start();
    }

    /** Also serves the other Luban stand-in (top.zibin.luban): the same compression. */
    public static File compressFile(Context context, File src) throws IOException {
        // The image isn't turned by its EXIF orientation as Luban does, and Bitmap.compress writes
        // no EXIF, so a photo stored sideways stays sideways.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not a readable image: " + src);
        int longer = Math.max(o.outWidth, o.outHeight);
        o.inSampleSize = 1;
        while (longer / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), o);
        if (bitmap == null) throw new IOException("cannot decode " + src);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = File.createTempFile("luban_", ".jpg", dir);
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) throw new IOException("JPEG encoding failed for " + src);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
