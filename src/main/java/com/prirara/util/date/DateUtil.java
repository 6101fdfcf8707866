/*
 * Formats, parses and shifts dates and times for display and comparison, using only static methods
 * and the default time zone. Each method builds its own SimpleDateFormat and Calendar per call, so
 * no state is shared and calls need no order. Most methods catch every exception and return null,
 * "" or a fixed fallback instead of throwing. The relative-time helpers reuse getDayStart, and the
 * week and month range lists are built by chaining getNowWeekMonday, getDate and getMonth.
 */
package com.prirara.util.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Stateless holder of static date helpers; the pattern constants below are the formats most
 * methods feed into SimpleDateFormat.
 */
public class DateUtil {

    public static final String DATE = "yyyy-MM-dd";

    public static final String DATETIME = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_CN = "yyyy年MM月dd日";

    public static final String DATE_MATCH_TIME = "MM-dd HH:mm";

    public static final String DATE_YEAR_MONTH = "yyyy年MM月";

    public static final String TIME = "HH:mm:ss";

    public static final String MONTH = "yyyy-MM";

    /**
     * 得到当前年月 yyyy年MM月
     *
     * @return
     */
    public static String getCurrentYearMonth() {
        return getCurrentDateTime(DATE_YEAR_MONTH);
    }

    /**
     * 得到当前的年月日时分秒 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentDateTime() {
        return getCurrentDateTime(DATETIME);
    }

    /**
     * 得到当前的时分秒 HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTime() {
        return getCurrentDateTime(TIME);
    }

    /**
     * 得到当前的年月日 yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentDate() {
        return getCurrentDateTime(DATE);
    }

    /**
     * 得到当前的年月 yyyy-MM
     *
     * @return
     */

    public static String getCurrentMonth() {
        return getCurrentDateTime(MONTH);
    }

    /**
     * 得到当前 HH 小时
     *
     * @return
     */
    public static String getCurrentHour() {
        return getCurrentDateTime("HH");
    }

    /**
     * 得到指定格式的现在的年月日－时分秒
     *
     * @param strFormat
     * @return
     */
    public static String getCurrentDateTime(String strFormat) {

        try {
            // A fresh formatter on every call keeps this usable from several threads, since a
            // SimpleDateFormat instance must not be shared while in use. An invalid pattern throws
            // IllegalArgumentException here, which is caught so the method returns null.
            SimpleDateFormat fmt = new SimpleDateFormat(strFormat, Locale.CHINA);
            return fmt.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 格式化时间戳
     *
     * @param timeStamp
     * @return String yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(String timeStamp) {
        // A non-numeric string throws NumberFormatException here, outside the try, so it reaches
        // the caller. The value is read as epoch milliseconds.
        Long l = Long.parseLong(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(l);
        Date date = null;
        try {
            // The formatted text is parsed and formatted again with the same pattern, so on
            // success the returned string equals the first formatting; only a ParseException would
            // change the result to null.
            date = sdf.parse(sd);
            sd = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return sd;
    }


    /**
     * 按指定模板将字符串解析为日期。如果不是日期类型或格式不符，则返回 null
     *
     * @param strDateTime 字符串
     * @param formatStyle 时间模板格式：如，"yyyy-MM-dd HH:mm:ss"，其中yyyy表示四位年，MM表示月份，dd表示天，HH小时，mm表示分钟，ss表示秒
     * @return Date
     */
    public static Date getDate(String strDateTime, String formatStyle) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(formatStyle, Locale.CHINA);
            // SimpleDateFormat.parse(String) reads from the start of the text and ignores trailing
            // characters, so extra text after a matching prefix still yields a date; no match
            // gives ParseException and then null.
            return fmt.parse(strDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将 yyyy-MM-dd 格式的日期转换为 yyyy年MM月dd日
     *
     * @param strDate
     * @return String
     */
    public static String getDateChange(String strDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
            Date date = format.parse(strDate);

            // The same parsed Date is formatted a second time with the year-month-day pattern, so
            // only the layout changes and the calendar day stays the same.
            format = new SimpleDateFormat(DATE_CN, Locale.CHINA);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * sTime 不晚于 cTime 时返回 true，解析失败时也返回 true
     */
    public static boolean PkDate(String sTime, String cTime) {
        //格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat(DATETIME, Locale.CHINA);
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(sTime);
            dt2 = sdf.parse(cTime);
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(dt1);
            c2.setTime(dt2);
            // Calendar.after is strict, so equal times give true just like an earlier sTime.
            return !c1.after(c2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 根据时间戳换算时间格式
     *
     * @param timeStamp
     * @param formatStyle
     * @return
     */
    public static String getDateTime(long timeStamp, String formatStyle) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(formatStyle, Locale.CHINA);
            // timeStamp is epoch milliseconds; the wall-clock result depends on the default time
            // zone.
            Date date = new Date(timeStamp);
            return fmt.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据时间戳换算时间格式
     *
     * @param timeStamp
     * @return
     */
    public static String getDateTime(long timeStamp) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(DATETIME, Locale.CHINA);
            Date date = new Date(timeStamp);
            return fmt.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 按传递的时间格式对日期字符串重新格式化
     *
     * @param strDate
     * @param formatStyle
     * @return
     */
    public static String getDateTime(String strDate, String formatStyle) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(formatStyle, Locale.CHINA);
            // Parsing and formatting with one pattern normalises the text, for example padding
            // single-digit fields, and because the default formatter is lenient, out-of-range
            // fields such as month 13 roll into the next year.
            return fmt.format(fmt.parse(strDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据传递的时间格式对日期类型进行格式化
     *
     * @param date
     * @param formatStyle
     * @return
     */
    public static String getDateTime(Date date, String formatStyle) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(formatStyle, Locale.CHINA);
            return fmt.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据 field ，对传递的时间字段进行加减运算
     *
     * @param field  如：YEAR（年）,MONTH（月）,DAY_OF_MONTH（天）或DATE,HOUR（小时）,MINUTE（分钟）
     * @param amount [如：-2 ;2]
     * @return
     */
    public static String getDateTime(int field, int amount) {

        try {

            SimpleDateFormat fmt = new SimpleDateFormat(DATETIME, Locale.CHINA);

            Calendar calendar = Calendar.getInstance();
            // The shift starts from the current moment, so the result always keeps the current
            // time of day unless field changes it.
            calendar.add(field, amount);

            return fmt.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据 field ，对传递的时间字段进行加减运算
     *
     * @param field  如：YEAR（年）,MONTH（月）,DAY_OF_MONTH（天）或DATE,HOUR（小时）,MINUTE（分钟）
     * @param amount [如：-2 ;2]
     * @return
     */
    public static String getDateTime(String strDate, int field, int amount) {

        try {

            SimpleDateFormat fmt = new SimpleDateFormat(DATETIME, Locale.CHINA);

            Calendar calendar = Calendar.getInstance();
            // getDate returns null when strDate does not match the full date-time pattern;
            // setTime(null) then throws, which the catch turns into a null result.
            calendar.setTime(getDate(strDate, DATETIME));
            calendar.add(field, amount);

            return fmt.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据 field ，对传递的时间字段进行加减运算
     *
     * @param field  如：YEAR（年）,MONTH（月）,DAY_OF_MONTH（天）或DATE,HOUR（小时）,MINUTE（分钟）
     * @param amount [如：-2 ;2]
     * @return
     */
    public static String getDateTime(Date date, int field, int amount) {

        try {

            SimpleDateFormat fmt = new SimpleDateFormat(DATETIME, Locale.CHINA);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries overflow into larger fields, so adding 1 to MONTH on the 31st
            // clamps to the last day of the next month rather than skipping it.
            calendar.add(field, amount);

            return fmt.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据 field ，对传递的时间字段进行加减运算
     *
     * @param field  如：YEAR（年）,MONTH（月）,DAY_OF_MONTH（天）或DATE,HOUR（小时）,MINUTE（分钟）
     * @param amount [如：-2 ;2]
     * @return
     */
    public static String getDate(Date date, int field, int amount) {

        try {

            // Only the yyyy-MM-dd part of the shifted moment is returned, so sub-day amounts
            // matter only when they cross midnight.
            SimpleDateFormat fmt = new SimpleDateFormat(DATE, Locale.CHINA);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);

            return fmt.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 得到本周星期一的日期
     *
     * @return
     */
    public static String getWeekMonday() {
        SimpleDateFormat fmt = new SimpleDateFormat(DATE, Locale.CHINA);
        Calendar cal = new GregorianCalendar();
        // Setting Monday as first day of week before moving DAY_OF_WEEK makes a Sunday map back to
        // the Monday six days earlier instead of forward to the next day.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return fmt.format(cal.getTime());
    }

    /**
     * 得到下周星期一的日期
     *
     * @return
     */
    public static String getNextWeekMonday() {
        SimpleDateFormat fmt = new SimpleDateFormat(DATE, Locale.CHINA);
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(new Date());
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        // Adding 7 days to this week's Monday gives next week's Monday.
        cal.add(Calendar.DATE, 7);
        return fmt.format(cal.getTime());
    }

    /**
     * 下个月
     *
     * @return
     */
    public static String getNextMonth() {
        SimpleDateFormat fmt = new SimpleDateFormat(MONTH, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // Adding one month clamps the day to the target month's length, so from the 31st of one
        // month the result still lands in the following month.
        calendar.add(Calendar.MONTH, 1);
        return fmt.format(calendar.getTime());
    }

    /**
     * 计算两个日期相差的天数
     *
     * @param strDate1
     * @param strDate2
     * @return
     */
    public static int getDaySplit(String strDate1, String strDate2) {
        long day = 0;

        try {
            // No locale is given here, which makes no difference for this all-numeric pattern.
            SimpleDateFormat fmt = new SimpleDateFormat(DATE);
            Date date1 = fmt.parse(strDate1);
            Date date2 = fmt.parse(strDate2);
            // Both dates parse to local midnight, so the millisecond gap divided by one day is the
            // signed day count, positive when strDate1 is later; integer division truncates toward
            // zero.
            day = (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            // Any parse failure makes the difference 0, which cannot be told apart from two equal
            // dates.
            return 0;
        }

        return (int) day;
    }

    /**
     * 获取当月的第一天
     *
     * @return
     */
    public static String getMonthFirstday() {
        SimpleDateFormat fmt = new SimpleDateFormat(DATE, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // Adding zero months leaves the date unchanged; only DAY_OF_MONTH is then moved to 1,
        // while the current time of day is kept.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return fmt.format(calendar.getTime());
    }

    /**
     * 获取当月的第一天
     *
     * @return
     */
    public static Date getMonthFirstdate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        // The returned Date keeps the current time of day, not midnight of the first day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 获取指定日期所在月份的最后一天，不超过今天
     *
     * @return
     */
    public static String getMonthLastday(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat(DATE, Locale.CHINA);
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(date);
        // getActualMaximum gives the real length of that month, such as 28 or 29 for February, and
        // the input's time of day is kept for the comparison below.
        lastCalendar.set(Calendar.DAY_OF_MONTH, lastCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date());
        // If the month end lies after the current moment, today's date is returned instead, so a
        // date in the current or a future month yields today.
        if (lastCalendar.after(currentCalendar)) {
            return fmt.format(currentCalendar.getTime());
        } else {
            return fmt.format(lastCalendar.getTime());
        }
    }

    /**
     * 对日期加减运算，结果不早于 2018-09-29
     */
    public static String getKDate(Date date, int field, int amount) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(DATE, Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);

            Calendar kjDate = Calendar.getInstance();
            // kjDate is midnight of the fixed floor day, while calendar keeps the input's time of
            // day, so any moment on the floor day itself counts as after and is returned as that
            // day.
            kjDate.setTime(fmt.parse("2018-09-29"));
            if (calendar.after(kjDate) || calendar.equals(kjDate)) {
                return fmt.format(calendar.getTime());
            } else {
                // Results earlier than the floor are replaced by the floor date itself.
                return fmt.format(kjDate.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据 field ，对传递的时间字段进行加减运算
     *
     * @param field  如：YEAR（年）,MONTH（月）,DAY_OF_MONTH（天）或DATE,HOUR（小时）,MINUTE（分钟）
     * @param amount [如：-2 ;2]
     * @return
     */
    public static String getMonth(Date date, int field, int amount) {

        try {

            // Only year and month are formatted, so shifting by DATE changes the output only when
            // it crosses a month boundary.
            SimpleDateFormat fmt = new SimpleDateFormat(MONTH, Locale.CHINA);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);

            return fmt.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据不同的时间单位计算时间差 <br>
     * 注意 YEAR 按 365 天计算
     *
     * @param date
     * @param smallDate
     * @param field
     * @return int
     */
    public static int getDiff(Date date, Date smallDate, int field) {
        // Each branch divides the signed millisecond gap by the unit size and truncates toward
        // zero; a gap of 90 minutes with field HOUR gives 1.
        if (field == Calendar.SECOND) {
            return (int) ((date.getTime() - smallDate.getTime()) / 1000);
        } else if (field == Calendar.MINUTE) {
            return (int) ((date.getTime() - smallDate.getTime()) / 60000L);
        } else if (field == Calendar.HOUR || field == Calendar.HOUR_OF_DAY) {
            return (int) ((date.getTime() - smallDate.getTime()) / 3600000L);
        } else if (field == Calendar.DATE) {
            return (int) ((date.getTime() - smallDate.getTime()) / 86400000L);
        } else if (field == Calendar.YEAR) {
            // One year is taken as 365 × 86400000 = 31536000000 ms, so leap days are not counted.
            return (int) ((date.getTime() - smallDate.getTime()) / 31536000000L);
        }
        // Any other field, such as MONTH or WEEK_OF_YEAR, is rejected with an exception rather
        // than a fallback value.
        throw new IllegalArgumentException("not support field" + field);
    }

    /**
     * 秒数转换为 x天x时x分x秒
     *
     * @param countTime
     * @return
     */
    public static String getTimeInfo(int countTime) {
        StringBuffer timeInfo = new StringBuffer();
        if (countTime > 0) {
            int second = 0;// 秒
            int minute = 0;// 分钟
            int hour = 0;// 小时
            int day = 0;// 天
            boolean isPreZero = false;
            // The units are peeled off one at a time: for 90061 seconds, second = 1, minute =
            // 1501, hour = 25, minute = 1, day = 1, hour = 1.
            second = countTime % 60;
            minute = (countTime - second) / 60;
            hour = (minute - minute % 60) / 60;
            minute = minute % 60;
            day = (hour - hour % 24) / 24;
            hour = hour % 24;
            if (day > 0) {
                timeInfo.append(day + "天");
                isPreZero = true;
            }
            // isPreZero forces every smaller unit to be printed once a larger one has been, so
            // 3605 seconds gives "1时0分5秒" while leading zero units are left out.
            if (hour > 0 || isPreZero) {
                timeInfo.append(hour + "时");
                isPreZero = true;
            }
            if (minute > 0 || isPreZero) {
                timeInfo.append(minute + "分");
                isPreZero = true;
            }
            if (second > 0 || isPreZero) {
                timeInfo.append(second + "秒");
            }
        } else {
            // Zero and negative counts both produce the placeholder rather than a duration.
            timeInfo.append("--:--");
        }
        return timeInfo.toString();
    }

    /**
     * 最近的第1周的日期范围，返回一个List ，依次为第1周,第二周...第5周的日期范围
     *
     * @return
     */
    public static List<String> getRecently5Week() {
        List<String> week = new ArrayList<String>();
        // Each entry runs from a Monday back 7k days to the Monday 7(k−1) days back, so the first
        // range covers last week, ending on this week's Monday.
        week.add(getDate(getNowWeekMonday(new Date()), Calendar.DATE, -7) + "至"
                + getDate(getNowWeekMonday(new Date()), Calendar.DATE, 0));
        week.add(getDate(getNowWeekMonday(new Date()), Calendar.DATE, -14) + "至"
                + getDate(getNowWeekMonday(new Date()), Calendar.DATE, -7));
        week.add(getDate(getNowWeekMonday(new Date()), Calendar.DATE, -21) + "至"
                + getDate(getNowWeekMonday(new Date()), Calendar.DATE, -14));
        week.add(getDate(getNowWeekMonday(new Date()), Calendar.DATE, -28) + "至"
                + getDate(getNowWeekMonday(new Date()), Calendar.DATE, -21));
        week.add(getDate(getNowWeekMonday(new Date()), Calendar.DATE, -35) + "至"
                + getDate(getNowWeekMonday(new Date()), Calendar.DATE, -28));
        return week;
    }

    /**
     * 最近的第1月的日期范围，返回一个List ，依次为第1月,第二月...第3月的日期范围
     *
     * @return
     */
    public static List<String> getRecently3Month() {
        List<String> month = new ArrayList<String>();
        // The first range spans the current month to the next, then each following entry moves one
        // month further back.
        month.add(getMonth(new Date(), Calendar.MONTH, 0) + "至" + getMonth(new Date(), Calendar.MONTH, 1));
        month.add(getMonth(new Date(), Calendar.MONTH, -1) + "至" + getMonth(new Date(), Calendar.MONTH, 0));
        month.add(getMonth(new Date(), Calendar.MONTH, -2) + "至" + getMonth(new Date(), Calendar.MONTH, -1));
        return month;
    }

    /**
     * 今天的日期
     *
     * @return
     */
    public static String getToday() {
        return getDate(new Date(), Calendar.DAY_OF_MONTH, 0);
    }

    /**
     * 昨天的日期
     *
     * @return
     */
    public static String getYesterday() {
        return getDate(new Date(), Calendar.DAY_OF_MONTH, -1);
    }

    // 四天前的日期
    public static String getThreeAfterday() {
        return getDate(new Date(), Calendar.DAY_OF_MONTH, -4);
    }

    /**
     * 上周的今天的日期
     *
     * @return
     */
    public static String getYesWeekday() {
        return getDate(new Date(), Calendar.DAY_OF_MONTH, -7);
    }

    /**
     * 一年前的今天的日期
     *
     * @return
     */
    public static String getYesYearday() {
        // This subtracts 365 days rather than one calendar year, so across a leap day the result
        // differs from the same date a year earlier by one day.
        return getDate(new Date(), Calendar.DAY_OF_MONTH, -365);
    }

    /**
     * 半年前的今天的日期
     *
     * @return
     */
    public static String gethalfYesYearday() {
        // The offset is a fixed 170 days, not a count of calendar months.
        return getDate(new Date(), Calendar.DAY_OF_MONTH, -170);
    }

    /**
     * 距离今天第n天的日期
     *
     * @return
     */

    public static String getDayFormToday(int n) {
        return getDate(new Date(), Calendar.DAY_OF_MONTH, n);
    }

    /**
     * 距离今天第N天
     *
     * @param n
     * @return
     */
    public static String getKDayFormToday(int n) {
        // Same as getDayFormToday except the result is clamped to the fixed floor date in
        // getKDate.
        return getKDate(new Date(), Calendar.DAY_OF_MONTH, n);
    }

    /**
     * 取得星期一
     *
     * @param date
     * @return
     */
    public static Date getNowWeekMonday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Stepping back one day before moving to Monday means that, when the default locale starts
        // weeks on Sunday, a Sunday input maps to the Monday six days earlier and a Monday input
        // maps to itself; the result depends on that locale setting.
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }

    /**
     * 取指定日期n月或n周后的某一个指定的时间
     *
     * @param date
     * @param field
     * @param amount
     * @return
     */
    public static Date getDate2(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Unlike getDateTime and getDate, the shifted value is returned as a Date with its time of
        // day intact rather than formatted.
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * 取当前日期3个月前的某一个指定的时间
     *
     * @return
     */
    public static Date get3MonthAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Month subtraction clamps the day, so from the 31st the result is the last day of the
        // month three months back.
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTime();
    }

    /**
     * 取当前日期7天前的某一个指定的时间
     *
     * @return
     */
    public static Date get7DayAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -7);
        return calendar.getTime();
    }

    /**
     * 取指定日期前3个月的某一个指定的时间
     *
     * @return
     */
    public static Date get3MonthAgo(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTime();
    }

    /**
     * 格式化给定日期
     *
     * @param date
     * @param dateFormat
     * @return
     */
    public static String formatDate(Date date, String dateFormat) {
        String sTime = "";
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat(dateFormat, Locale.CHINA);
            // On failure the result is an empty string, not null as in the getDateTime overloads.
            sTime = sDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sTime;
    }

    /**
     * 格式化时间，例如刚刚，xx分钟前等
     *
     * @param date
     * @return
     */
    public static String getFormatTimeDiff(String date) {
        DateFormat dateFormat = new SimpleDateFormat(DATETIME);
        try {
            Date publishTime = dateFormat.parse(date);
            long delta = new Date().getTime() - publishTime.getTime();
            // delta is in milliseconds; a publish time in the future makes it negative, so it
            // skips the first two branches and is shown as a date.
            if (0L <= delta / 1000 && delta / 1000 < 60) {
                return "刚刚";
            } else if (60L <= delta / 1000 && delta / 1000 < 60 * 60) {
                return delta / 1000 / 60 + "分钟前";
            } else {
                if (publishTime.getTime() > getDayStart()) {
                    // Characters 11–15 of the yyyy-MM-dd HH:mm:ss text are HH:mm, and 5–15 are
                    // MM-dd HH:mm.
                    return "今天 " + date.substring(11, 16);
                } else {
                    return date.substring(5, 16);
                }
            }
        } catch (Exception e) {
            // When parsing fails the raw text is still cut, so input shorter than 16 characters
            // throws StringIndexOutOfBoundsException to the caller.
            return date.substring(5, 16);
        }
    }

    /**
     * 格式化时间，例如刚刚，xx分钟前等
     *
     * @param date
     * @return
     */
    public static String getFormatTimeDiffBbsList(String date) {
        DateFormat dateFormat = new SimpleDateFormat(DATETIME);
        try {
            Date publishTime = dateFormat.parse(date);
            long delta = new Date().getTime() - publishTime.getTime();
            if (0L <= delta / 1000 && delta / 1000 < 60) {
                return "刚刚";
            } else if (60L <= delta / 1000 && delta / 1000 < 60 * 60) {
                return delta / 1000 / 60 + "分钟前";
            } else {
                if (publishTime.getTime() > getDayStart()) {
                    return "今天 " + date.substring(11, 16);
                } else if ((int) (delta / 1000 / (24 * 60 * 60)) == 0) {
                    return "昨天";
                } else {
                    // Older posts show only MM-dd, without the time.
                    return date.substring(5, 10);
                }
            }
        } catch (Exception e) {
            return date.substring(5, 16);
        }
    }

    /**
     * 格式化时间，例如刚刚，xx分钟前等
     *
     * @param date
     * @return
     */
    public static String getFormatTimeDiffBbs(String date) {
        DateFormat dateFormat = new SimpleDateFormat(DATETIME);
        try {
            Date publishTime = dateFormat.parse(date);
            long delta = new Date().getTime() - publishTime.getTime();
            if (0L <= delta / 1000 && delta / 1000 < 60) {
                return "刚刚";
            } else if (60L <= delta / 1000 && delta / 1000 < 60 * 60) {
                return delta / 1000 / 60 + "分钟前";
            } else {
                if (publishTime.getTime() > getDayStart()) {
                    return "今天 " + date.substring(11, 16);
                } else if ((int) (delta / 1000 / (24 * 60 * 60)) == 0) {
                    return "昨天 " + date.substring(11, 16);
                } else if ((int) (delta / 1000 / (24 * 60 * 60)) == 1) {
                    return "前天 " + date.substring(11, 16);
                } else {
                    return date.substring(5, 16);
                }
            }
        } catch (Exception e) {
            return date.substring(5, 16);
        }
    }

    /**
     * 获取当日的凌晨 0 点时间戳
     *
     * @return
     */
    public static long getDayStart() {
        Calendar calendar = Calendar.getInstance();
        // Clearing all time fields gives midnight at the start of today in the default time zone,
        // as epoch milliseconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // 解析失败时返回当前时间
    public static long getLongDate(String date, String format) {
        Date d = new Date();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // On any failure the empty catch leaves d as the moment of the call, so an unparsable
            // string reads as now.
            d = dateFormat.parse(date);
        } catch (Exception e) {
        }
        return d.getTime();
    }

    /**
     * 得到当前月份的天数
     *
     * @return
     */
    public static int getCurrentMonthDaySize() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // roll changes DATE without touching MONTH, so stepping back from day 1 wraps to the
        // month's last day; in a 30-day month the result is 30.
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE);
    }

    public static String getCurrentMonthDay(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        // The default lenient calendar carries an out-of-range day into the next month, so day 31
        // in a 30-day month gives the 1st of the next month, and 0 gives the last day of the
        // previous one.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return getDateTime(calendar.getTime(), DATE);
    }

    /**
     * 判断是否是今天
     *
     * @param day 传入的日期 yyyy-MM-dd
     * @return true今天
     * false不是
     * @throws ParseException
     */
    public static boolean isToday(String day) throws ParseException {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE, Locale.CHINA);
        // A string that does not start with yyyy-MM-dd throws ParseException to the caller rather
        // than returning false.
        Date today = sdf.parse(day);
        cal.setTime(today);
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * True when the parsed day of year is exactly one less than today's within the same year;
     * because the years must match, the comparison never spans a year boundary.
     */
    public static boolean isYesterday(String day) throws ParseException {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE, Locale.CHINA);
        Date today = sdf.parse(day);
        cal.setTime(today);
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR) &&
                cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR) == -1;
    }

    /**
     * 结束时间减去开始时间
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static String getPartMinutes(String startDate, long endDate) {
        // getLongDate falls back to the current time on a parse failure, so bad input usually
        // gives a start at or after endDate and returns the placeholder.
        long startTime = getLongDate(startDate, "yyyy-MM-dd HH:mm:ss");
        if (startTime > 0 && endDate > 0 && endDate > startTime) {
            // Milliseconds are turned into whole minutes with truncation, so 119 seconds gives
            // "1".
            return ((endDate - startTime) / 60 / 1000) + "";
        }
        return "--";
    }

    /**
     * 返回距离某个时间戳剩余的天数
     *
     * @param end_time
     * @return
     */
    public static int getLastDay(long end_time) {
        // Truncation toward zero makes any span under 24 hours, before or after end_time, give 0;
        // past timestamps give negative values.
        return (int) ((end_time - System.currentTimeMillis()) / (1000 * 3600 * 24));
    }
}
