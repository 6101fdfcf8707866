/*
 * Plain QR entry point that passes the request to QrCodeGenerator with border trimming off, so the
 * two-module margin is kept.
 */
package com.prirara.util;

import android.graphics.Bitmap;

public class QRCodeUtil {

    /**
     * A black-on-white QR code of the text, width x height pixels with a small quiet zone. Null
     * when the text is empty or cannot be encoded.
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        return QrCodeGenerator.generateBitmap(content, width, height, false);
    }
}
