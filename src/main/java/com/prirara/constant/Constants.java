/*
 * Holds mutable static device and screen facts plus handicap tables built when the class loads.
 * numericLines and chineseLines step through quarter-goal indexes. Even indexes give whole or half
 * lines, and odd indexes join their two neighbours with a slash.
 */
package com.prirara.constant;

import android.graphics.Bitmap;

/**
 * Device facts and shared tables filled at start-up (SplashActivity) and read app-wide.
 */
public class Constants {

    public static boolean isDebug = false;

    /** Version name reported to the feedback page. */
    public static String VERSION = "1.0";
    /** Installed version name, read from the package at start-up. */
    public static String SOFTWARE_VERSION = "";

    /**
     * These start as empty strings, so readers see "" rather than null before start-up fills them.
     */
    public static String IMEI = "";
    public static String IMSI = "";
    public static String MAC = "";
    public static String MACHINE_ID = "";
    public static String PHONE_SIM = "";

    /** 0 until SplashActivity measures the screen. */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    /** Ball pictures decoded once at start-up. */
    public static Bitmap grey;
    public static Bitmap red;
    public static Bitmap blue;

    /** Declared before the tables, which are built from it when the class loads. */
    private static final String[] NUMS = {"", "一", "两", "三", "四", "五", "六", "七", "八", "九", "十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十", "二十一"};

    /**
     * Live-score match states by state code: 1 first half, 2 half time, 3 second half, 4 finished,
     * 7 to 9 extra time and penalties, 17 not started.
     */
    public static final String[] YL_FOOTBALL_STATES_ARRAY = {
            "", "上半场", "中场", "下半场", "完场", "中断", "取消", "加时", "加时", "点球",
            "推迟", "腰斩", "延期", "待定", "金球", "未知", "未知", "未开赛"};

    /**
     * Asian handicap lines by index, in quarter goals: index n is n / 4 goals, a quarter line being
     * written as the two halves it splits ("0/0.5"). 43 entries, 0 to 10.5 goals.
     */
    public static final String[] YL_FOOTBALL_HANDICAP_ARRAY = numericLines(43);

    /**
     * The same lines in words, parallel to YL_FOOTBALL_HANDICAP_ARRAY (index 2 is "半球", index 5
     * "一球/球半"), extended to 82 entries (20.25 goals).
     */
    public static final String[] YL_FOOTBALL_ASIA_ARRAY = chineseLines(82);

    /**
     * Over/under lines by index, in quarter goals like the handicap table: 42 entries, 0 to 10.25.
     */
    public static final String[] YL_FOOTBALL_SIZE_HANDICAP_ARRAY = numericLines(42);

    /**
     * Example: i = 3 gives halfGoals(1) + "/" + halfGoals(2) = "0.5/1", and i = 42 gives
     * halfGoals(21) = "10.5".
     */
    private static String[] numericLines(int count) {
        String[] lines = new String[count];
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                lines[i] = halfGoals(i / 2);
            } else {
                lines[i] = halfGoals(i / 2) + "/" + halfGoals(i / 2 + 1);
            }
        }
        return lines;
    }

    /** n half goals as a number: 0 "0", 1 "0.5", 4 "2". */
    private static String halfGoals(int n) {
        // Integer division keeps the whole part, so n = 7 gives 3 + ".5" = "3.5".
        return n % 2 == 0 ? String.valueOf(n / 2) : (n / 2) + ".5";
    }

    /**
     * Same stepping as numericLines. With count 82 the last index, 81, joins halfGoalsWords(40)
     * and halfGoalsWords(41), so NUMS needs entries up to index 20.
     */
    private static String[] chineseLines(int count) {
        String[] lines = new String[count];
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                lines[i] = halfGoalsWords(i / 2);
            } else {
                lines[i] = halfGoalsWords(i / 2) + "/" + halfGoalsWords(i / 2 + 1);
            }
        }
        return lines;
    }

    /** n half goals in words: 0 "平手", 1 "半球", 2 "一球", 3 "球半", 5 "两球半". */
    private static String halfGoalsWords(int n) {
        int whole = n / 2;
        boolean half = n % 2 == 1;
        // Whole 0, and whole 1 with a half, need special words: NUMS[0] is empty, and 1.5 is
        // written "球半" instead of the table form "一球半".
        if (whole == 0) {
            return half ? "半球" : "平手";
        }
        if (whole == 1 && half) {
            return "球半";
        }
        // Example: n = 6 gives whole 3 with no half, "三球"; n = 9 gives "四球半". whole must stay at
        // most 21, the last NUMS index.
        return NUMS[whole] + "球" + (half ? "半" : "");
    }
}
