/*
 * Turns a "|"-separated code into display text for an up/down and odd/even game. The pass type in
 * the third field is shown in red with "*" as 串. In the second field, the items before "$" get a
 * (胆) mark. Digits 3, 2, 1 and 0 become combined labels such as 上+单. The play name comes from "$"
 * and the bet count.
 */
package com.prirara.castcode;

import com.prirara.base.CastCode;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

/**
 * 把BDSXPCode转换为显示出来的样子
 *
 */
public class BDSXPCastCode extends CastCode {

    public BDSXPCastCode(String code) {
        super(code);
    }

    @Override
    public String getCastCode(String code, int gameType) {
        String[] codes = SplitUtil.split(code, "|");

        StringBuffer sb = new StringBuffer();
        sb.append("[" + DisplayUtil.getRedString(StringUtil.replaceString(codes[2], "\\*", "串")) + "]");

        // Treating "$" as a comma gives one ordered item list with the bankers first.
        String[] c = SplitUtil.split(StringUtil.replaceString(codes[1], "\\$", ","), ",");
        int k = c.length;
        int n = 0;// 胆的个数
        if (codes[1].contains("$")) {// 有胆

            // The banker count is the number of comma-separated items before "$".
            String codes1 = SplitUtil.split(codes[1], "$")[0];
            String[] dans = SplitUtil.split(codes1, ",");
            n = dans.length;
        }
        String[] s;
        for (int i = 0; i < k; i++) {
            s = SplitUtil.split(c[i], "=");
            // Each digit maps to a two-part label; for example "30" becomes "上+单下+双". The labels
            // hold no digits, so the later replacements leave them intact.
            String nosara = StringUtil.replaceString(s[1],
                    "3", "上+单");
            nosara = StringUtil.replaceString(nosara, "2", "上+双");
            nosara = StringUtil.replaceString(nosara, "1", "下+单");
            nosara = StringUtil.replaceString(nosara, "0", "下+双");

            // The first n items are bankers and get the red (胆) prefix.
            if (i < n)
                sb.append(DisplayUtil.getRedString("(胆)"));
            sb.append(s[0]);
            sb.append("=");
            sb.append(nosara);
            if (i != k - 1)
                sb.append(",");
        }
        return sb.toString();
    }

    /**
     * 玩法：单式，复式，胆拖
     * <p>
     * 在打单和复式之间的判别为
     * <p>
     * 如果不存在$符号，且注数大于1，则为复式
     * <p>
     * 如果不存在$符号，且注数等于1，则为单式
     * <p>
     * 如果想要区分单和复，使用注数即可，如果想要区分复式和胆拖，使用$符号
     * <p>
     * 返回结果：单式，复式，胆拖
     */
    public String getCastCodePlay(int gameType) {
        // With no "$", a bet count of 2 or more gives 复式 and otherwise 单式; "$" gives 胆拖.
        String play = "单式";
        if (!getCode().contains("$")) {
            if (getZhushu() > 1)
                play = "复式";
        } else {
            play = "胆拖";
        }
        return play;
    }
}
