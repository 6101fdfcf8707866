/*
 * Maps numeric play-type code strings to short category tags or to Chinese display names, using
 * three static switch lookups. getGameType and getGameTypeNoDefault share the same code-to-tag
 * table and differ only in what an unmatched code yields: "jz" or an empty string. getTypeNameCh
 * covers a wider set of codes, adding 50–53, 98 and 99, which have no tag. No state is kept, so
 * the methods can be called in any order.
 */
package com.prirara.indexcm;

public class CmCommonMethod {

    /**
     * 获取玩法名称对应字符
     *
     * @param type 玩法
     * @return 官方约定字符
     */
    public static String getGameType(String type) {
        // A null type throws NullPointerException here, because a switch on a String calls
        // hashCode. Any unmatched code falls through to the final "jz", so "50" yields "jz" even
        // though it is in no group.
        switch (type) {
            case "70":
            case "72":
            case "90":
            case "91":
            case "92":
            case "93":
                //竞足
                return "jz";
            case "71":
            case "94":
            case "95":
            case "96":
            case "97":
                //竞篮
                return "jl";
            case "80":
            case "81":
            case "82":
            case "83":
                //足彩
                return "zc";
            case "84":
            case "87":
            case "85":
            case "88":
            case "86":
            case "89":
                // Codes 84 to 89 all fall through to this one return, so their order within the
                // group does not matter.
                return "bd";
            default:
                break;
        }
        //防止空串
        return "jz";
    }

    /**
     * 获取玩法名称对应字符，未知玩法返回空串
     *
     * @param type 玩法
     * @return 官方约定字符
     */
    public static String getGameTypeNoDefault(String type) {
        // Same table as getGameType, so a code added to one must be added to the other or the two
        // will disagree.
        switch (type) {
            case "70":
            case "72":
            case "90":
            case "91":
            case "92":
            case "93":
                //竞足
                return "jz";
            case "71":
            case "94":
            case "95":
            case "96":
            case "97":
                //竞篮
                return "jl";
            case "80":
            case "81":
            case "82":
            case "83":
                //足彩
                return "zc";
            case "84":
            case "87":
            case "85":
            case "88":
            case "86":
            case "89":
                return "bd";
            default:
                break;
        }
        // Callers can compare against "" to detect an unknown code, which getGameType hides by
        // returning "jz".
        return "";
    }

    /**
     * 根据玩法类型返回中文名
     *
     * @param type 玩法
     * @return 玩法名
     */
    public static String getTypeNameCh(String type) {
        switch (type) {
            case "50":
                return "大乐透";
            case "51":
                return "七星彩";
            case "52":
                return "排列五";
            case "53":
                return "排列三";
            case "70":
                return "竞足混合";
            case "71":
                return "竞篮混合";
            case "72":
                return "竞足让球";
            case "80":
                return "胜负彩";
            case "81":
                return "任选九";
            case "82":
                return "进球彩";
            case "83":
                return "半全场";
            case "84":
                return "胜负过关";
            case "85":
                return "北单让球";
            case "86":
                return "北单猜比分";
            case "87":
                return "北单半全场";
            case "88":
                return "上下单双";
            case "89":
                return "北单进球数";
            case "90":
                return "竞足胜平负";
            case "91":
                return "竞足猜比分";
            case "92":
                return "竞足半全场";
            case "93":
                return "竞足进球数";
            case "94":
                return "竞篮胜负";
            case "95":
                return "竞篮让分";
            case "96":
                return "竞篮胜分差";
            case "97":
                return "竞篮大小分";
            // "98" and "99" return the same name, and getGameType would map either of them to
            // "jz".
            case "98":
                return "冠亚军";
            case "99":
                return "冠亚军";
            default:
                break;
        }
        // An unknown code returns the placeholder "--" rather than null, so callers can display
        // the result directly.
        return "--";
    }

}
