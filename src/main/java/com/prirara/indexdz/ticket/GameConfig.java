/*
 * Static helpers that turn lottery play codes into Chinese display names and category numbers.
 * isZc matches a whole play code against the four football-pool codes, while codeIsZc only checks
 * a lottery number's prefix. getGameName names those four codes. getGtypeCn maps numeric game-type
 * codes to names, accepting both one- and two-digit forms for 1–9. getGtype_b groups the same
 * codes into categories "1" to "9". Unknown codes give "", "--" and "1" respectively.
 */
package com.prirara.indexdz.ticket;

import com.prirara.util.string.StringUtil;

/**
 * 游戏配置
 */
public class GameConfig {

    /**
     * These four codes are the ones recognized by isZc, codeIsZc and getGameName.
     */
    public static final String PLAY_ZC = "ZC";//14场胜负
    public static final String PLAY_R9 = "R9";//任选九
    public static final String PLAY_B6 = "B6";//6场半全场
    public static final String PLAY_J4 = "J4";//4场进球


    //判断是否是足彩
    public static boolean isZc(String order) {
        // The match is exact and case-sensitive, so "zc" or "ZC1" gives false. Null or empty input
        // gives false before any equals call.
        return StringUtil.isNotEmpty(order) && (PLAY_B6.equals(order)|| PLAY_ZC.equals(order) || PLAY_R9.equals(order) || PLAY_J4.equals(order));
    }

    //判断该订单是否是足彩
    public static boolean codeIsZc(String lotteryNo) {
        // This is a prefix test: "ZC001" and "ZC" itself give true, while "zc001" gives false.
        return StringUtil.isNotEmpty(lotteryNo) && (lotteryNo.startsWith(PLAY_B6)|| lotteryNo.startsWith(PLAY_ZC) || lotteryNo.startsWith(PLAY_R9) || lotteryNo.startsWith(PLAY_J4));
    }

    //获取游戏名称
    public static String getGameName(String order) {
        // Null, empty and unknown codes all return "".
        String gameName = "";
        if (StringUtil.isNotEmpty(order)) {
            switch (order) {
                // These cases repeat the constants' values as literals, so changing a constant
                // does not change the cases.
                case "ZC":
                    gameName = "14场胜负";
                    break;
                case "R9":
                    gameName = "任选九";
                    break;
                case "B6":
                    gameName = "6场半全场";
                    break;
                case "J4":
                    gameName = "4场进球";
                    break;
                default:
                    gameName = "";
                    break;
            }
        }
        return gameName;
    }

    public static String getGtypeCn(String betType) {
        // Switching on a null String throws NullPointerException, unlike the other helpers here,
        // so betType must not be null.
        switch (betType) {
            // Codes 1–9 accept both forms: for example, "5" and "05" both give 足彩胜负彩. Codes from
            // "10" up have only one form.
            case "01":
            case "1":
                return "大乐透";
            case "02":
            case "2":
                return "七星彩";
            case "03":
            case "3":
                return "排列5";
            case "04":
            case "4":
                return "排列3";

            case "05":
            case "5":
                return "足彩胜负彩";
            case "06":
            case "6":
                return "足彩任选九";
            case "07":
            case "7":
                return "足彩进球彩";
            case "08":
            case "8":
                return "足彩半全场";

            case "09":
            case "9":
                return "广东11选5";

            case "10":
                return "湖北11选5";
            case "41":
                return "北单胜平负";
            case "42":
                return "北单上下盘";
            case "43":
                return "北单进球数";
            case "44":
                return "北单半全场";
            case "45":
                return "北单猜比分";
            case "47":
                return "胜负过关";

            case "51":
                return "竞足胜平负";
            case "52":
                return "竞足猜比分";
            case "53":
                return "竞足进球数";
            case "54":
                return "竞足半全场";
            case "56":
                return "竞足让球";
            case "59":
                return "竞足混合";
            case "61":
                return "竞篮让分";
            case "62":
                return "竞篮胜负";
            case "63":
                return "竞篮胜分差";
            case "64":
                return "竞篮大小分";
            case "69":
                return "竞篮混合";

            // Any other code, including "", gives "--".
            default:
                return "--";
        }

    }

    public static String getGtype_b(String settingCplId) {
        // Each test calls equals on the literal, so null reaches the final else. For example, "63"
        // gives "2", "07" gives "9", and "11" or null gives "1".
        if ("51".equals(settingCplId) || "52".equals(settingCplId) || "53".equals(settingCplId) || "54".equals(settingCplId) || "56".equals(settingCplId) || "59".equals(settingCplId)) {
            return "1";
        } else if ("61".equals(settingCplId) || "62".equals(settingCplId) || "63".equals(settingCplId) || "64".equals(settingCplId) || "69".equals(settingCplId)) {
            return "2";
        } else if ("41".equals(settingCplId) || "42".equals(settingCplId) || "43".equals(settingCplId) || "44".equals(settingCplId) || "45".equals(settingCplId) || "47".equals(settingCplId)) {
            return "3";
        } else if ("9".equals(settingCplId) || "09".equals(settingCplId) || "10".equals(settingCplId)) {
            return "4";
        } else if ("1".equals(settingCplId) || "01".equals(settingCplId)) {
            return "5";
        } else if ("4".equals(settingCplId) || "04".equals(settingCplId)) {
            return "6";
        } else if ("3".equals(settingCplId) || "03".equals(settingCplId)) {
            return "7";
        } else if ("2".equals(settingCplId) || "02".equals(settingCplId)) {
            return "8";
        } else if ("5".equals(settingCplId) || "05".equals(settingCplId) || "6".equals(settingCplId) || "06".equals(settingCplId) || "7".equals(settingCplId) || "07".equals(settingCplId) || "8".equals(settingCplId) || "08".equals(settingCplId)) {
            // The four pool game codes 5–8 share category "9".
            return "9";
        } else {
            // The fallback "1" makes unknown codes look the same as the 51–59 group.
            return "1";
        }
    }
}
