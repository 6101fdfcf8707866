/*
 * doBlur picks or copies the bitmap, reads its pixels into an array, runs three
 * horizontal-then-vertical box passes through a scratch array, and writes the result back. boxBlur
 * is a sliding-window mean that keeps one running sum per channel.
 */
package com.prirara.util;

import android.graphics.Bitmap;

/**
 * Blur for decorative backgrounds: three passes of a running-sum box blur in each direction,
 * which approaches a Gaussian blur at linear cost whatever the radius.
 */
public class FastBlur {

    /**
     * Blurs the bitmap with the given radius in pixels. With canReuseInBitmap the source is
     * blurred in place (it must be mutable); otherwise a copy is blurred and the source is left
     * alone. A radius below 1 gives null, as does a null source.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null || radius < 1) {
            return null;
        }
        // An immutable source is copied even when canReuseInBitmap is set, and a null config falls
        // back to ARGB_8888.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap
                : sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        // copy can return null, and that null is passed on to the caller.
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each of the three passes uses a third of the radius: radius 9 gives r 3, a 7-pixel
        // window, while radius 1 or 2 still gives r 1.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            // Rows go from pixels into tmp and columns come back into pixels, so after each pass
            // the result is in pixels, ready for the next pass and for setPixels. Source and
            // destination must be different arrays, because boxBlur reads src after it has written
            // dst.
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box pass along rows (horizontal) or columns, averaging each channel over 2r+1
     * neighbours, the edge pixels standing in for those outside the image.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            // start is the first pixel of the row or column, and step moves along it: 1 within a
            // row, w down a column.
            int start = horizontal ? line * w : line;
            long sa = 0, sr = 0, sg = 0, sb = 0;
            // The first window is centred on index 0, with the edge pixel counted r+1 times.
            for (int k = -r; k <= r; k++) {
                int p = src[start + clamp(k, len) * step];
                // Alpha uses the unsigned shift so the sign bit is not carried into the sum.
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Writes the truncated mean, then slides the window one place: the pixel at i-r
                // leaves and the one at i+r+1 enters. With r 1 and values 0, 30, 60, the sums 30,
                // 90, 150 give 10, 30, 50.
                dst[start + i * step] = (int) ((sa / window) << 24 | (sr / window) << 16 | (sg / window) << 8 | (sb / window));
                int out = src[start + clamp(i - r, len) * step];
                int in = src[start + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
