/*
 * Adds thousands separators by working on the digit string itself, without parsing it to a number,
 * so the digits and decimals stay exactly as given.
 */
package com.prirara.util.format;

public class PrizeUtil {

    /**
     * Groups the integer part in threes: "123456789" gives "123,456,789", "1234.5" gives
     * "1,234.5" and "-1000" gives "-1,000". Text that is not a number is returned unchanged.
     */
    public static String addComma3(String number) {
        if (number == null) {
            return "";
        }
        String s = number.trim();
        if (!s.matches("^-?\\d+(\\.\\d+)?$")) {
            return number;
        }
        String sign = s.startsWith("-") ? "-" : "";
        String body = sign.isEmpty() ? s : s.substring(1);
        int dot = body.indexOf('.');
        String intPart = dot >= 0 ? body.substring(0, dot) : body;
        String fraction = dot >= 0 ? body.substring(dot) : "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            // A comma goes before digit i when the count of digits from i to the end is a multiple
            // of three. For "1234", i=1 leaves 3 digits, giving "1,234".
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return sign + sb + fraction;
    }
}
