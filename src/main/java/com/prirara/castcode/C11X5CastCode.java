/*
 * Formats a lottery code as HTML for display and names its play, both chosen by gameType. Types 0
 * to 11 index names and types 12 to 20 index dtnames at gameType-12. Single-group codes are shown
 * in red, positional codes in alternating red and blue groups, and banker codes with the banker
 * group in parentheses. Commas become spaces throughout.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 电单转换为可以直接显示的字段
 *
 */
public class C11X5CastCode extends CastCode {

    // 普通玩法名称
    String[] names = {"任选二", "任选三", "任选四", "任选五",
            "任选六", "任选七", "任选八",
            "前一直选", "前二直选", "前三直选", "前二组选", "前三组选"};
    // 胆拖玩法名称
    String[] dtnames = {"任选二", "任选三", "任选四", "任选五",
            "任选六", "任选七", "任选八",
            "前二组选", "前三组选"};

    public C11X5CastCode(String code) {
        super(code);
    }

    @Override
    public String getCastCode(String code, int gameType) {

        // A gameType outside 0 to 20 matches no case and yields an empty string.
        StringBuffer sb = new StringBuffer();
        switch (gameType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(code, ",", " "));
                sb.append("</font> ");
                break;
            // Two "|"-separated groups, red then blue; for example "01,02|03" becomes red "01 02"
            // followed by blue "03".
            case 8:
                String[] codes = SplitUtil.split(code, "|");
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(codes[0].trim(), ",", " "));
                sb.append("</font> ");
                sb.append("<font color='blue'>");
                sb.append(StringUtil.replaceString(codes[1].trim(), ",", " "));
                sb.append("</font>");
                break;
            // Three "|"-separated groups colored red, blue and red, one for each position.
            case 9:
                codes = SplitUtil.split(code, "|");
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(codes[0].trim(), ",", " "));
                sb.append("</font> ");
                sb.append("<font color='blue'>");
                sb.append(StringUtil.replaceString(codes[1].trim(), ",", " "));
                sb.append("</font> ");
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(codes[2].trim(), ",", " "));
                sb.append("</font> ");
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                // The part before "$" is the banker group, shown in red parentheses ahead of the
                // other numbers; for example "01$02,03" shows "(01) 02 03".
                codes = SplitUtil.split(code, "$");
                sb.append("<font color='red'>(");// 红色
                sb.append(StringUtil.replaceString(codes[0].trim(), ",", " "));
                sb.append(")</font> ");
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(codes[1].trim(), ",", " "));
                sb.append("</font> ");
                break;
        }
        return sb.toString();
    }

    /**
     * 玩法名称：按玩法类型和注数返回，如单式、复式、胆拖
     */
    public String getCastCodePlay(int gameType) {
        String play = "未知";
        switch (gameType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // Example: gameType 8 with 3 bets gives 前二直选复式; with 1 bet it gives 前二直选单式; with 0
                // or fewer it gives the bare name.
                play = getZhushu() == 1 ? names[gameType] + "单式"
                        : getZhushu() > 1 ? names[gameType] + "复式"
                        : names[gameType];
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                // dtnames has 9 entries, so offsetting by 12 maps types 12 to 20 onto indexes 0 to
                // 8; for example type 19 gives 前二组选胆拖.
                play = dtnames[gameType - 12] + "胆拖";
                break;
        }
        return play;
    }
}
