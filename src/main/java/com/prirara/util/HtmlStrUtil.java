/*
 * Each method returns whatever the same-named DisplayUtil method returns for the given text.
 */
package com.prirara.util;

/**
 * Coloured HTML fragments for Html.fromHtml, the same colours as DisplayUtil.
 */
public class HtmlStrUtil {

    public static String getRedString(String str) {
        return DisplayUtil.getRedString(str);
    }

    public static String getCyanString(String str) {
        return DisplayUtil.getCyanString(str);
    }

    public static String getDeepBlueString(String str) {
        return DisplayUtil.getDeepBlueString(str);
    }
}
