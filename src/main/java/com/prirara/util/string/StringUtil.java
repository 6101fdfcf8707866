/*
 * String checks and formatting used across screens: null and empty handling, padding, money text,
 * input validation, link extraction, and two texts derived from a server reply's win trace. The
 * patterns are compiled once as static fields. The two trace methods share getTrace and countWins,
 * and getTrace splits with SplitUtil, so empty pieces are kept.
 */
package com.prirara.util.string;

import com.prirara.net.ResponseResult;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * A local part of letters, digits and ._%+-, then "@", a domain, and a final part of at least
     * two letters. The check runs on the trimmed input.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A match stops at whitespace, quotes and angle brackets, so a link inside HTML or a quoted
     * sentence ends before them.
     */
    private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");

    /**
     * Only null and "" are empty; a string of spaces is not, so callers trim first when needed.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String getNotNullStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * Regex replacement, so callers escape "$", "*" and "|": replaceString("1$2", "\\$", ",")
     * gives "1,2". A null source gives "".
     */
    public static String replaceString(String str, String regex, String replacement) {
        if (str == null) {
            return "";
        }
        return str.replaceAll(regex, replacement);
    }

    /**
     * Pads on the left up to len characters: getLeftPadding("7", "0", 2) gives "07". Longer values
     * are returned unchanged.
     */
    public static String getLeftPadding(String str, String pad, int len) {
        String s = getNotNullStr(str);
        if (isEmpty(pad)) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        // Whole copies of pad are added while the total is short of len, so a multi-character pad
        // can give a longer result: ("7", "ab", 4) gives "abab7", five characters.
        while (sb.length() + s.length() < len) {
            sb.append(pad);
        }
        return sb.append(s).toString();
    }

    /**
     * Groups thousands and keeps at most two decimals: "12000000" gives "12,000,000". A non-numeric
     * value throws NumberFormatException.
     */
    public static String formatMoney(String money) {
        BigDecimal value = new BigDecimal(money.trim());
        // ",##0.##" groups by three and rounds to two decimals with DecimalFormat's default
        // HALF_EVEN. "1234.565" gives "1,234.56" and "5.10" gives "5.1".
        return new DecimalFormat(",##0.##").format(value);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * Returns the first http(s) address found in the text, or the text itself when it holds none.
     */
    public static String getUrl(String text) {
        if (isEmpty(text)) {
            return "";
        }
        Matcher m = URL.matcher(text);
        return m.find() ? m.group() : text;
    }

    /**
     * Pass type of a recommended plan: the text after the last "|" with "*" as 串 and 1串1 as 单关,
     * e.g. "...|2*1,3*1" gives " / 2串1,3串1". Codes without "|" are an optimised plan.
     */
    public static String getRecommonType(String codes) {
        // Only the text after the last "|" is kept: "x|1*1,2*1" becomes "1串1,2串1" and then " /
        // 单关,2串1". The fallback text has no leading space.
        if (codes != null && codes.contains("|")) {
            String pass = codes.substring(codes.lastIndexOf("|") + 1).replace("*", "串");
            return " / " + pass.replaceAll("1串1", "单关");
        }
        return "/优化过关";
    }

    /**
     * Reads the "row.trace" list of a checked record reply (isReqCodeSuccess must have run), where
     * "1" marks a win: "1,0,1,1,0,0,1" gives "7中4".
     */
    public static String getZhanjiData(ResponseResult result) {
        String[] traces = getTrace(result);
        return traces.length + "中" + countWins(traces);
    }

    /**
     * The number of wins in the same trace: "1,0,1" gives 2.
     */
    public static int getZhanjiNum(ResponseResult result) {
        return countWins(getTrace(result));
    }

    private static String[] getTrace(ResponseResult result) {
        // A missing "row" object or an empty "trace" yields no entries, so getZhanjiData returns
        // "0中0" and getZhanjiNum returns 0.
        JSONObject row = result.getJsonObj().optJSONObject("row");
        String trace = row == null ? "" : row.optString("trace");
        if (isEmpty(trace)) {
            return new String[0];
        }
        return SplitUtil.split(trace, ",");
    }

    private static int countWins(String[] traces) {
        int num = 0;
        for (String t : traces) {
            // Entries are trimmed, so "1, 1" still counts two wins. Anything other than "1" is not
            // counted, empty pieces from ",," included.
            if ("1".equals(t.trim())) {
                num++;
            }
        }
        return num;
    }
}
