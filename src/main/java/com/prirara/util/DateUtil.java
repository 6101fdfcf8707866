/*
 * Formats and parses with a new SimpleDateFormat per call, in the CHINA locale and the default
 * time zone. SimpleDateFormat holds mutable state and is not thread-safe, so no instance is shared
 * between calls.
 */
package com.prirara.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers kept beside the display code; the larger set lives in util.date.DateUtil.
 */
public class DateUtil {

    public static final String DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATETIME, Locale.CHINA).format(new Date());
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", or a bare "yyyy-MM-dd" as its midnight. Anything else gives
     * null.
     */
    public static Date parserDateTime(String str) {
        if (str == null) {
            return null;
        }
        String s = str.trim();
        try {
            // Tried first. A string without the time part, or without its seconds, throws and
            // falls through to the date-only format.
            return new SimpleDateFormat(DATETIME, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            try {
                // Parsing reads from the start and ignores trailing text, so a date with hours and
                // minutes but no seconds lands here and yields that day's midnight.
                return new SimpleDateFormat(DATE, Locale.CHINA).parse(s);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * date minus smallDate in whole units of the Calendar field (SECOND, MINUTE, HOUR, DATE or
     * YEAR, a year being 365 days), truncated toward zero.
     */
    public static int getDiff(Date date, Date smallDate, int field) {
        // Fully qualified because this class has the same simple name; the result is whatever that
        // method returns.
        return com.prirara.util.date.DateUtil.getDiff(date, smallDate, field);
    }

    /**
     * Day of the week of a calendar date as "周一" to "周日"; month is 1-based.
     */
    public static String CalculateWeekDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and every other field, so only the given date decides the
        // weekday.
        calendar.clear();
        calendar.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEKS:
        // Monday is 2, which gives index 1.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
