/*
 * Encodes bytes three at a time into four characters taken from TABLE, padding the last group with
 * '='. No decoding is offered.
 */
package com.prirara.util;

public class Base64 {

    private static final char[] TABLE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Standard Base64 with "=" padding and no line breaks: "abc" gives "YWJj".
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        // Exact output size: every started group of three bytes yields four characters, so 4 bytes
        // give 8.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            // Masking with 0xff stops negative bytes from sign-extending into the high bits of n.
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            // Missing bytes count as zero. For example, the single byte 0x4D gives n 0x4D0000 and
            // indices 19 and 16, so "TQ==" after padding.
            int n = (b0 << 16) | (b1 << 8) | b2;
            sb.append(TABLE[(n >> 18) & 0x3f]).append(TABLE[(n >> 12) & 0x3f]);
            // The third character is written only if a second byte exists, and the fourth only if
            // a third byte exists.
            sb.append(i + 1 < data.length ? TABLE[(n >> 6) & 0x3f] : '=');
            sb.append(i + 2 < data.length ? TABLE[n & 0x3f] : '=');
        }
        return sb.toString();
    }
}
