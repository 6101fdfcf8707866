/*
 * Splits text on a plain substring by scanning with indexOf. String.split, by contrast, takes a
 * regex and drops trailing empty pieces.
 */
package com.prirara.util.string;

import java.util.ArrayList;
import java.util.List;

public class SplitUtil {

    /**
     * Splits on the literal separator (no regex, so "|", "$" and "*" need no escaping) and keeps
     * every piece, empty ones included: split("a;;b;", ";") gives "a", "", "b", "". A null string
     * gives an empty array; an empty separator gives the whole string.
     */
    public static String[] split(String str, String separator) {
        if (str == null) {
            return new String[0];
        }
        if (separator == null || separator.length() == 0) {
            return new String[]{str};
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        int pos;
        while ((pos = str.indexOf(separator, start)) >= 0) {
            parts.add(str.substring(start, pos));
            // Scanning resumes after the whole separator, so matches never overlap: "aaa" split on
            // "aa" gives "" and "a".
            start = pos + separator.length();
        }
        parts.add(str.substring(start));
        return parts.toArray(new String[0]);
    }
}
