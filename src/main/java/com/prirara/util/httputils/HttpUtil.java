/*
 * Reads OkHttp response headers: the Date header, and the Set-Cookie pairs folded into one value
 * for a Cookie request header. Both cookie getters run the same private parser.
 */
package com.prirara.util.httputils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class HttpUtil {

    /**
     * The session cookie of a login reply, ready for a "Cookie" request header: every Set-Cookie
     * name=value pair without its attributes, joined by "; ", e.g. "PHPSESSID=ab; uid=7". A later
     * header for the same name wins and cleared cookies (empty or "deleted") are left out. Gives
     * "" when the reply sets none.
     */
    public static String getCookie(Headers headers) {
        return joinSetCookies(headers);
    }

    /**
     * The same for the ticket backend's login reply, whose cookie is kept apart from the app
     * token (AppSharePreference.putCookie).
     */
    public static String getPwCookie(Headers headers) {
        return joinSetCookies(headers);
    }

    /**
     * The raw "Date" header (RFC 1123, e.g. "Tue, 03 Mar 2020 08:00:00 GMT"), or null.
     */
    public static String getDate(Headers headers) {
        return headers == null ? null : headers.get("Date");
    }

    /**
     * Walks the Set-Cookie headers in arrival order. The text before the first ";" is the
     * name=value pair, and a pair with no "=" or an empty name is dropped. The name is removed
     * before it is re-added. This moves it to the end of the insertion-ordered map and lets a
     * later empty or "deleted" value erase an earlier one. Example: "a=1; Path=/", "b=2",
     * "a=deleted" gives "b=2".
     */
    private static String joinSetCookies(Headers headers) {
        if (headers == null) {
            return "";
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        List<String> values = headers.values("Set-Cookie");
        for (String value : values) {
            String pair = value.split(";", 2)[0].trim();
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq).trim();
            String val = pair.substring(eq + 1).trim();
            cookies.remove(name);
            if (val.length() > 0 && !"deleted".equals(val)) {
                cookies.put(name, val);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
