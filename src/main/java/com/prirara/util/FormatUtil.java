/*
 * Lenient conversions for server strings. The numeric parsers trim their input, never throw, and
 * give zero for null or unparseable text. The string helpers return "" rather than null.
 */
package com.prirara.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FormatUtil {

    /**
     * Gives the fallback for null and for "" (and for the literal "null" that optString returns
     * for a JSON null).
     */
    public static String getNotNullStr(String str, String defaultStr) {
        // Whitespace-only text is returned unchanged.
        if (str == null || str.length() == 0 || "null".equals(str)) {
            return defaultStr;
        }
        return str;
    }

    /**
     * Parses a whole number; a decimal is truncated ("2.9" gives 2) and anything else gives 0.
     */
    public static int str2int(String str) {
        if (str == null) {
            return 0;
        }
        String s = str.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal and exponent forms. The cast truncates toward zero, so
                // "-2.9" gives -2, "NaN" gives 0, and "3e10" is capped at Integer.MAX_VALUE.
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    public static long str2Long(String str) {
        if (str == null) {
            return 0L;
        }
        String s = str.trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                // Same fallback as str2int: it truncates toward zero and caps at the long range.
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return 0L;
            }
        }
    }

    public static float str2Float(String str) {
        if (str == null) {
            return 0f;
        }
        try {
            // Accepts whatever Float.parseFloat accepts, including exponents such as "1e3".
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double str2double(String str) {
        if (str == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Two decimals, rounded half up: "5" gives "5.00", "1.005" gives "1.01". Text that is not a
     * number gives "0.00".
     */
    public static String get2Point(String str) {
        BigDecimal value;
        try {
            // Null reaches trim and throws, and the broad catch turns that into zero, so null also
            // gives "0.00".
            value = new BigDecimal(str.trim());
        } catch (Exception e) {
            value = BigDecimal.ZERO;
        }
        // toPlainString keeps exponents out of the result: "1E+3" gives "1000.00". HALF_UP rounds
        // away from zero, so "-1.005" gives "-1.01".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Strips commas at both ends: ",101,102," gives "101,102". Null gives "".
     */
    public static String trimComma(String str) {
        if (str == null) {
            return "";
        }
        int start = 0;
        int end = str.length();
        // Only runs of commas at the ends are removed, and inner ones stay: ",a,,b," gives "a,,b",
        // and ",,," gives "".
        while (start < end && str.charAt(start) == ',') {
            start++;
        }
        while (end > start && str.charAt(end - 1) == ',') {
            end--;
        }
        return str.substring(start, end);
    }

    /**
     * Joins the items with commas, skipping null ones: [a, b] gives "a,b"; null or empty gives "".
     */
    public static String listToCommaString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                // Only null is skipped. An empty string still adds a separator, so [a, "", b]
                // gives "a,,b".
                if (item == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
