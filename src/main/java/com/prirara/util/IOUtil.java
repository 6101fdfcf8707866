/*
 * Wraps a string's UTF-8 bytes in an in-memory stream, so parsers that accept only an InputStream
 * can read text already held as a String.
 */
package com.prirara.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IOUtil {

    /**
     * The text as a UTF-8 byte stream, for parsers that read streams; null reads as empty.
     */
    public static InputStream getStringStream(String str) {
        byte[] bytes = str == null ? new byte[0] : str.getBytes(Charset.forName("UTF-8"));
        return new ByteArrayInputStream(bytes);
    }
}
