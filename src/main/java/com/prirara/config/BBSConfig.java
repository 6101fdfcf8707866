package com.prirara.config;

import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

/**
 * Static lookups for forum rooms and football teams: room ids map to display titles, league
 * positions map to fixed arrays of team names, and each team name maps to a drawable and to an id
 * that getTeamUrl joins onto the live H5 base address. The team-name strings in getTeamList,
 * getTeamDrawableId and getTeamId must match exactly, since each lookup is a switch on the string;
 * a name missing from one switch gets that method's fallback. Nothing here holds state, so the
 * methods can be called in any order.
 */
public class BBSConfig {

    /**
     * Room ids are kept as strings so getRoomName can compare them with a string switch.
     */
    public static final String ID_JCZQ = "1";
    public static final String ID_XIANLIAO = "2";
    public static final String ID_SHAIDAN = "3";
    public static final String ID_SHARE = "4";
    public static final String ID_CHAT = "5";
    public static final String ID_NOTICE = "6";

    public static final String ID_MATCH = "7";      // 赛事相关房间
    public static final String ID_PROJECT = "8";      // 期次方案号码相关房间

    public static final int TYPE_MATCH_JCZQ = 0;
    public static final int TYPE_MATCH_JCLQ = 1;

    /**
     * League positions 0 to 5, matched by getTeamList; any other position yields an empty array.
     */
    public static final int TEAM_YINGCHAO = 0;
    public static final int TEAM_XIJIA = 1;
    public static final int TEAM_DEJIA = 2;
    public static final int TEAM_FAJIA = 3;
    public static final int TEAM_YIJIA = 4;
    public static final int TEAM_ZHONGCHAO = 5;

    /**
     * Only ids 1, 2, 3 and 6 get titles; 4, 5, 7, 8 and unknown ids return an empty string, and a
     * null roomId makes the string switch throw NullPointerException.
     */
    public static String getRoomName(String roomId) {
        String title = "";
        switch (roomId) {
            case ID_JCZQ:
                title = "足球";
                break;
            case ID_XIANLIAO:
                title = "店彩管理闲聊";
                break;
            case ID_SHAIDAN:
                title = "店彩管理晒单";
                break;
            case ID_NOTICE:
                title = "公告";
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * 获取球队资源
     *
     * @param teamName 球队名
     * @return drawable Id
     */
    public static int getTeamDrawableId(String teamName) {
        // Returned both for names that StringUtil.isEmpty rejects and for names no case matches,
        // so callers still receive a resource id.
        int id = R.color.transparent;

        if (StringUtil.isEmpty(teamName)) {
            return id;
        }

        // Names must be spelled exactly as in getTeamList, e.g. 曼联 gives team_manlian, while any
        // other spelling keeps the transparent fallback.
        switch (teamName) {
            case "阿森纳":
                id = R.drawable.team_ashenna;
                break;
            case "切尔西":
                id = R.drawable.team_qiexi;
                break;
            case "利物浦":
                id = R.drawable.team_liwupu;
                break;
            case "曼联":
                id = R.drawable.team_manlian;
                break;
            case "曼城":
                id = R.drawable.team_mancheng;
                break;
            case "热刺":
                id = R.drawable.team_reci;
                break;
            case "皇家马德里":
                id = R.drawable.team_huangma;
                break;
            case "巴萨罗那":
                id = R.drawable.team_basa;
                break;
            case "马德里竞技":
                id = R.drawable.team_majing;
                break;
            case "拜仁慕尼黑":
                id = R.drawable.team_bairen;
                break;
            case "多特蒙德":
                id = R.drawable.team_duote;
                break;
            case "沙尔克":
                id = R.drawable.team_shaerke;
                break;
            case "巴黎圣日耳曼":
                id = R.drawable.team_bali;
                break;
            case "尤文图斯":
                id = R.drawable.team_youwen;
                break;
            case "国际米兰":
                id = R.drawable.team_guomi;
                break;
            case "AC米兰":
                id = R.drawable.team_acmilan;
                break;
            case "罗马":
                id = R.drawable.team_luoma;
                break;
            case "广州恒大淘宝":
                id = R.drawable.team_hengda;
                break;
            case "江苏苏宁":
                id = R.drawable.team_suning;
                break;
            case "上海上港":
                id = R.drawable.team_shanggang;
                break;
            case "北京国安":
                id = R.drawable.team_guoan;
                break;
            case "山东鲁能":
                id = R.drawable.team_luneng;
                break;
            case "上海申花":
                id = R.drawable.team_shenhua;
                break;
        }

        return id;
    }

    /**
     * Builds a new array on each call, e.g. position 3 (TEAM_FAJIA) gives a single-name array and
     * position 6 gives an empty one.
     */
    public static String[] getTeamList(int position) {
        switch (position) {
            case TEAM_YINGCHAO:
                return new String[]{"阿森纳", "切尔西", "利物浦", "曼联", "曼城", "热刺"};
            case TEAM_XIJIA:
                return new String[]{"皇家马德里", "巴萨罗那", "马德里竞技"};
            case TEAM_DEJIA:
                return new String[]{"拜仁慕尼黑", "多特蒙德", "沙尔克"};
            case TEAM_FAJIA:
                return new String[]{"巴黎圣日耳曼"};
            case TEAM_YIJIA:
                return new String[]{"尤文图斯", "国际米兰", "AC米兰", "罗马"};
            case TEAM_ZHONGCHAO:
                return new String[]{"广州恒大淘宝", "江苏苏宁", "上海上港", "北京国安", "山东鲁能", "上海申花"};
            default:
                return new String[]{};
        }
    }

    /**
     * Unlike getTeamDrawableId there is no empty check, so a null name makes the switch throw
     * NullPointerException, while an unknown name returns null.
     */
    public static String getTeamId(String teamName) {
        switch (teamName) {
            case "阿森纳":
                return "567";
            case "切尔西":
                return "444";
            case "利物浦":
                return "279";
            case "曼联":
                return "239";
            case "曼城":
                return "240";
            case "热刺":
                return "175";
            case "皇家马德里":
                return "345";
            case "巴萨罗那":
                return "514";
            case "马德里竞技":
                return "664";
            case "拜仁慕尼黑":
                return "500";
            case "多特蒙德":
                return "415";
            case "沙尔克":
                return "123";
            case "巴黎圣日耳曼":
                return "517";
            case "尤文图斯":
                return "2";
            case "国际米兰":
                return "370";
            case "AC米兰":
                return "600";
            case "罗马":
                return "264";
            case "广州恒大淘宝":
                return "1011";
            case "江苏苏宁":
                return "1012";
            case "上海上港":
                return "7723";
            case "北京国安":
                return "490";
            case "山东鲁能":
                return "146";
            case "上海申花":
                return "143";
        }
        return null;
    }

    /**
     * Appends info/team/ and the id to ProtocolConfig.IP_H5_LIVE, e.g. 阿森纳 gives that base
     * followed by info/team/567; unknown names give null, so callers must check before loading the
     * address.
     */
    public static String getTeamUrl(String teamName) {
        String teamId = getTeamId(teamName);
        if (teamId != null) {
            return ProtocolConfig.IP_H5_LIVE + "info/team/" + teamId;
        } else {
            return null;
        }
    }
}
