// Stand-in for the Alibaba UTDID StringUtils (not served here): only the members this app calls.
package com.ta.utdid2.android.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
