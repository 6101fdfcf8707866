/*
 * Stateless regex and arithmetic checks, each returning false for null input. The account rules
 * are three separate calls, each passing or failing on its own. isValidCard combines a format
 * match, a date check through isDate and a weighted checksum.
 */
package com.prirara.util;

import java.util.regex.Pattern;

/**
 * Input checks for registration and account forms.
 */
public class CheckUtil {

    /**
     * Eleven digits, starting with 1 followed by a digit from 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern ACCOUNT_CHARS = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");
    /**
     * Matched against trimmed input. The first part needs 2 to 15 characters in the CJK range, and
     * each further part after "·" needs 1 to 15.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]{2,15}(·[\\u4e00-\\u9fa5]{1,15})*$");
    private static final Pattern LOWER = Pattern.compile("[a-z]");
    /**
     * Weights for the first 17 digits of an 18-character id. ID_CHECK maps the weighted sum mod 11
     * to the expected last character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean checkPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 4 to 16 characters, a Chinese character counting as two.
     */
    public static boolean checkAccountLength(String account) {
        if (account == null) {
            return false;
        }
        int len = 0;
        for (int i = 0; i < account.length(); i++) {
            // Every char above 0x7f counts two, not only Chinese ones: "张三ab" counts 6, while "ab"
            // counts 2 and fails.
            len += account.charAt(i) > 0x7f ? 2 : 1;
        }
        return len >= 4 && len <= 16;
    }

    /**
     * An account must not be digits only (it would look like a phone number or an id).
     */
    public static boolean checkAccountNum(String account) {
        return account != null && !DIGITS.matcher(account).matches();
    }

    /**
     * Only Chinese characters, letters, digits and "_".
     */
    public static boolean checkAccountMark(String account) {
        return account != null && ACCOUNT_CHARS.matcher(account).matches();
    }

    /**
     * A real name: 2 to 15 Chinese characters, parts of a transliterated name joined by "·".
     */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name.trim()).matches();
    }

    /**
     * Resident id card: 18 characters (17 digits and a check digit or X, with a real birth date
     * and a matching checksum), or the old 15-digit form.
     */
    public static boolean isValidCard(String card) {
        if (card == null) {
            return false;
        }
        // Upper-casing lets a lower-case x check character pass.
        String id = card.trim().toUpperCase();
        if (id.matches("^\\d{15}$")) {
            // The 15-digit form has a two-digit year at positions 6 to 11, so "19" is prefixed
            // before the date check. This form has no check digit.
            return isDate("19" + id.substring(6, 12));
        }
        // The birth date sits at positions 6 to 13 as yyyyMMdd.
        if (!id.matches("^\\d{17}[0-9X]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // For example, a weighted sum of 24 leaves 2, so the last character must be 'X'.
        return ID_CHECK[sum % 11] == id.charAt(17);
    }

    /**
     * True when the text holds a lower-case letter; an id card's check letter must be sent as an
     * upper-case "X".
     */
    public static boolean isAcronym(String str) {
        return str != null && LOWER.matcher(str).find();
    }

    private static boolean isDate(String yyyyMMdd) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA);
        // Non-lenient parsing rejects month 13 or February 30 instead of rolling them over into a
        // later date.
        f.setLenient(false);
        try {
            java.util.Date d = f.parse(yyyyMMdd);
            // The date may not lie in the future. The string comparison with "1900" rejects
            // earlier years: "18991231" sorts lower, while "19000101" sorts higher because it is
            // longer.
            return d.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("1900") > 0;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
