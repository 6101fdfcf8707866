/*
 * Builds a QR bitmap in two steps. ZXing's QRCodeWriter turns the text into a matrix of dark and
 * light modules scaled to the requested size. The loop then paints that matrix pixel by pixel into
 * an ARGB bitmap.
 */
package com.prirara.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes drawn with ZXing's encoder.
 */
public class QrCodeGenerator {

    /**
     * Encodes the text (UTF-8, error correction level H) into a width x height bitmap. With
     * trimBorder the white quiet zone is cut down to one module so the code fills the image, as
     * on the posters; otherwise the standard margin of two modules is kept. Null when the text is
     * empty or the size is not positive.
     */
    public static Bitmap generateBitmap(String content, int width, int height, boolean trimBorder) {
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, trimBorder ? 1 : 2);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The bitmap takes the matrix's size, which ZXing makes at least the requested size, so it
        // can be larger when the code needs more modules than the request has pixels.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row, so (x, y) sits at y * w + x, the layout setPixels
            // reads with stride w.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
