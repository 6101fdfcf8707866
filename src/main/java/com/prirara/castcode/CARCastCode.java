/*
 * Formats a lottery code as HTML and names its play, both chosen by gameType 0 to 10. Every type
 * shows the numbers in red with commas as spaces. Types 5 and 8 to 10 then turn digits into words.
 * getCastCodePlay builds the play name from the type and the bet count, and any other type gives
 * an empty display and 未知.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.string.StringUtil;

/**
 * 电单转换为可以直接显示的字段
 *
 */
public class CARCastCode extends CastCode {

    public CARCastCode(String code) {
        super(code);
    }

    @Override
    public String getCastCode(String code, int gameType) {

        // Types not listed, such as 11, leave this buffer empty and return an empty string.
        StringBuffer sb = new StringBuffer();
        switch (gameType) {
            case 0:// 前一
            case 1:// 前二
            case 2:// 前三
            case 3:// 位置
            case 4:
            case 6:
            case 7:
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(code, ",", " "));
                sb.append("</font> ");
                break;
            case 5:
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(code, ",", " "));
                sb.append("</font> ");
                // The mapping runs over the whole HTML string, which only works because the font
                // tag holds no digits; for example "1,4" shows as 小奇 大偶.
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "1", "小奇"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "2", "小偶"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "3", "大奇"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "4", "大偶"));
                break;
            case 8:
            case 9:
            case 10:
                sb.append("<font color='red'>");
                sb.append(StringUtil.replaceString(code, ",", " "));
                sb.append("</font> ");
                // Digits 1 to 6 become color names; the replacement words hold no digits, so each
                // later step only changes the original digits.
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "1", "红色"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "2", "蓝色"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "3", "绿色"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "4", "黄色"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "5", "银色"));
                sb = new StringBuffer(StringUtil.replaceString(sb.toString(),
                        "6", "紫色"));
                break;
        }
        return sb.toString();
    }

    /**
     * 玩法名称：按玩法类型和注数返回，如单式、复式
     */
    public String getCastCodePlay(int gameType) {
        String play = "未知";
        switch (gameType) {
            case 0:
                // Type 0 ignores the bet count and always gives the bare name.
                play = "前一";
                break;
            case 1:
                // Exactly 1 bet gives 单式, 2 or more give 复式, and 0 or fewer give the bare name;
                // the same rule holds for types 1 to 10.
                play = getZhushu() == 1 ? "前二单式"
                        : getZhushu() > 0 ? "前二复式" : "前二";
                break;
            case 2:
                play = getZhushu() == 1 ? "前三单式"
                        : getZhushu() > 0 ? "前三复式" : "前三";
                break;
            case 3:
                play = getZhushu() == 1 ? "位置单式"
                        : getZhushu() > 0 ? "位置复式" : "位置";
                break;
            case 4:
                // For example, a type 4 code with 3 bets is named 双车位置复式.
                play = getZhushu() == 1 ? "双车位置单式"
                        : getZhushu() > 0 ? "双车位置复式" : "双车位置";
                break;
            case 5:
                // Names the big/small odd/even play whose digits getCastCode turns into words.
                play = getZhushu() == 1 ? "大小奇偶单式"
                        : getZhushu() > 0 ? "大小奇偶复式" : "大小奇偶";
                break;
            case 6:
                play = getZhushu() == 1 ? "组二单式"
                        : getZhushu() > 0 ? "组二复式" : "组二";
                break;
            case 7:
                play = getZhushu() == 1 ? "组三单式"
                        : getZhushu() > 0 ? "组三复式" : "组三";
                break;
            case 8:
                // Types 8 to 10 name the color plays whose digits getCastCode turns into color
                // words.
                play = getZhushu() == 1 ? "前一颜色单式"
                        : getZhushu() > 0 ? "前一颜色复式" : "前一颜色";
                break;
            case 9:
                play = getZhushu() == 1 ? "前二颜色单式"
                        : getZhushu() > 0 ? "前二颜色复式" : "前二颜色";
                break;
            case 10:
                play = getZhushu() == 1 ? "前三颜色单式"
                        : getZhushu() > 0 ? "前三颜色复式" : "前三颜色";
                break;
        }
        return play;
    }
}
