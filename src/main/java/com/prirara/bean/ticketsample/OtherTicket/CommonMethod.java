/*
 * Holds string key constants and static helpers that share no state: two lookup methods turn
 * numeric code strings into Chinese display labels, and isAfter compares two timestamp strings
 * parsed as yyyy-MM-dd HH:mm:ss.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import java.text.SimpleDateFormat;

public class CommonMethod {
    /**
     * Each constant's value is its own name in lower case, so the keys are distinct plain strings.
     */
    public static final String PASS_MULITY="pass_mulity";
    public static final String PASS_PERIOD="pass_period";
    public static final String PASS_ISSINGLE="pass_issingle";
    public static final String PASS_GID="pass_gid";
    public static final String PASS_MONEY="pass_money";
    public static final String PASS_ENDTIME="pass_endtime";
    public static final String PASS_HTEAM="pass_hteam";
    public static final String PASS_HID="pass_hid";
    /**
     * A switch on a String throws NullPointerException for null, and an unmatched code returns an
     * empty string; for example "80" gives "14场胜负" and "99" gives "".
     */
    public static String getTyepName(String t_code){
        switch (t_code){
            case "80":
                return "14场胜负";
            case "81":
                return "任选9场胜负";
            case "82":
                return "4场进球";
            case "83":
                return "6场半全场胜负";
            case "50":
                return "超级大乐透";
            case "51":
                return "7星彩";
            case "52":
                return "排列5";
            case "53":
                return "排列3";
            default:return "";
        }
    }

    /**
     *
     * @param cutoffTime 截止时间
     * @param curTime 当前时间
     * @return 截止时间不早于当前时间时为 true，否则或解析失败时为 false
     */
    public static boolean isAfter(String cutoffTime, String curTime){
        // A new formatter per call means no parser state is shared between callers; it is lenient
        // by default, so out-of-range fields roll over rather than fail.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Equal times are not "before", so a cutoff equal to the current time returns true.
            if (df.parse(cutoffTime).before(df.parse(curTime))){
                return false;
            }else{
                return true;
            }
        } catch (Exception e) {
            // Null or unparseable input lands here and yields false, so the caller cannot tell it
            // apart from a cutoff that has passed.
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Unlike getTyepName, an unknown code falls back to "北京单场" instead of an empty string; null
     * still throws.
     */
    public static String getBdGtype(String gtype){
        switch (gtype){
            case "84":
                return "胜负过关";
            case "85":
                return "胜平负";
            case "86":
                return "单场比分";
            case "87":
                return "半全场胜平负";
            case "88":
                return "上下盘单双数";
            case "89":
                return "总进球数";
            default:return "北京单场";
        }
    }
}
