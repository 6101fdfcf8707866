/*
 * Bitmap helpers for the picture screens: saving a JPEG to the shared gallery or to the app's
 * cache, decoding images at a reduced size, scaling, and darkening a colour. Both decode paths
 * read the image twice. The first read gets only its bounds. The second decodes the pixels with a
 * power-of-two sample size that calculateInSampleSize picks from those bounds. The save methods
 * report failure as false or null instead of throwing, so callers branch on the result.
 */
package com.prirara.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {

    /**
     * Saves the bitmap as a JPEG into the shared Pictures folder so the gallery (and the payment
     * apps' scanners) can open it. False when there is no bitmap or the write fails.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        // A recycled bitmap cannot be compressed, so it is refused here rather than failing inside
        // compress.
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        // A given name is used as it stands, so it must carry its own extension; without one the
        // current milliseconds plus ".jpg" are used.
        String name = fileName == null || fileName.length() == 0 ? System.currentTimeMillis() + ".jpg" : fileName;
        try {
            // From Android 10 the row goes through MediaStore with a relative path, so it needs no
            // file path or scan broadcast; older versions fall through to the direct file write
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // A null output stream counts as a failed save.
                    return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, name);
            boolean ok;
            try (FileOutputStream out = new FileOutputStream(file)) {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Only a successful write is announced to the media scanner, so the gallery lists the
            // new file without a full rescan.
            if (ok) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return ok;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder (for uploading) and returns its
     * path, or null when it could not be written. A null name uses the current time.
     */
    public static String saveImage(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return null;
        }
        String fileName = name == null || name.length() == 0 ? System.currentTimeMillis() + ".jpg" : name;
        // An existing file of the same name in that directory is overwritten.
        File file = new File(FileUtils.getExternalCacheDir(context), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A failed compress falls through to the null return, the same as an IOException.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes an image, sampled down by powers of two so it is not much larger than reqWidth x
     * reqHeight. Null when the uri cannot be read.
     */
    public static Bitmap decodeBitmapFromUri(Uri uri, Context context, int reqWidth, int reqHeight) {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated, so a large photo is measured cheaply.
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // The uri is opened a second time because the bounds pass consumed the first stream; the
        // same options, now carrying inSampleSize, decode the pixels.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The same two-pass decode as decodeBitmapFromUri, applied to a drawable resource.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The bitmap scaled to exactly width x height (null stays null).
     */
    public static Bitmap getScaleBitmap(Bitmap bitmap, int width, int height) {
        // Non-positive sizes return the input unchanged instead of reaching createScaledBitmap,
        // which rejects them; the true flag filters the result.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Sampling while decoding keeps the bitmap small before the exact resize.
     */
    public static Bitmap getScaleBitmap(Resources res, int resId, int width, int height) {
        return getScaleBitmap(decodeSampledBitmapFromResource(res, resId, width, height), width, height);
    }

    /**
     * Darkens a colour by 10% per channel (for a status bar over a picture), keeping alpha.
     */
    public static int colorBurn(int rgb) {
        int alpha = Color.alpha(rgb);
        // Each channel is multiplied by 0.9 and floored, so rgb (200, 100, 50) becomes (180, 90,
        // 45).
        int red = (int) Math.floor(Color.red(rgb) * 0.9);
        int green = (int) Math.floor(Color.green(rgb) * 0.9);
        int blue = (int) Math.floor(Color.blue(rgb) * 0.9);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The largest power of two that still leaves both sides at least the requested size. For a
     * 4000 x 3000 image with 1000 x 750 requested, it accepts 2 (2000 x 1500) and 4 (1000 x 750),
     * rejects 8 (500 x 375) and returns 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // A non-positive request means no sampling; when the bounds decode failed, the -1 sizes
        // also fail the loop test, giving 1.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
