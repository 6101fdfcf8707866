/*
 * Percent-encodes text with the JDK's UTF-8 form encoder, then turns its "+" for each space into
 * "%20"; a null input gives an empty string rather than an exception.
 */
package com.prirara.util;

import java.io.UnsupportedEncodingException;

public class URLEncoder {

    /**
     * UTF-8 percent-encoding for a query value, with spaces as "%20" rather than "+". Null gives
     * "".
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(str, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
