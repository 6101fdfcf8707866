/*
 * Maps each Jingcai football option to a bit position, taking display names from
 * BonusCaculate.JCZQ_ARRAY and bet codes from the local table, and tells AbstractMatchCode which
 * bits each play type may use. Mixed play (70 and its _DG variant) covers all 54 bits and gets its
 * prize range from getJczqHHMatchMoneyBean. Other play types use the base calculation.
 */
package com.prirara.code;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.bean.PosItem;
import com.prirara.util.bonus.BonusCaculate;

import java.util.List;

/**
 * 竞彩足球投注注码: 每场比赛的选项按位存放, 顺序与 BonusCaculate.JCZQ_ARRAY 及比赛的 sp 列表一致
 * (胜平负 0-2, 让球胜平负 3-5, 总进球 6-13, 比分 14-44, 半全场 45-53)。
 */
public class JczqMatchCode extends AbstractMatchCode {

    public JczqMatchCode() {
        // The masks cover these bits: 0x7 is bits 0-2, 0x38 bits 3-5, 0xFF << 6 bits 6-13,
        // 0x7FFFFFFF (31 bits) << 14 bits 14-44, and 0x1FF << 45 bits 45-53.
        putValueRange("90", 0x7L);
        putValueRange("72", 0x38L);
        putValueRange("93", 0xFFL << 6);
        putValueRange("91", 0x7FFFFFFFL << 14);
        putValueRange("92", 0x1FFL << 45);
        // (1L << 54) - 1 sets bits 0-53, so mixed play accepts every option. The 1L literal must
        // stay a long, because an int shift by 54 wraps the shift count.
        putValueRange("70", (1L << 54) - 1);
        putValueRange("70_DG", (1L << 54) - 1);
        String[] codes = new String[]{"3", "1", "0", "3", "1", "0",
                "0", "1", "2", "3", "4", "5", "6", "7",
                "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "9:0",
                "0:0", "1:1", "2:2", "3:3", "9:9",
                "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "0:9",
                "3-3", "3-1", "3-0", "1-3", "1-1", "1-0", "0-3", "0-1", "0-0"};
        // The loop runs over the 54 codes and indexes JCZQ_ARRAY with the same i. That array must
        // therefore hold at least 54 names in the same order.
        for (int i = 0, len = codes.length; i < len; ++i) {
            putPosItem(i, new PosItem(i, BonusCaculate.JCZQ_ARRAY[i], codes[i]));
        }
    }

    @Override
    public MatchMoneyBean getMatchMoneyBean(String playType, List<PassType> passTypes, boolean isDangGuan) {
        if ("70".equals(playType) || "70_DG".equals(playType)) {
            return getJczqHHMatchMoneyBean(playType, passTypes, isDangGuan);
        }
        return super.getMatchMoneyBean(playType, passTypes, isDangGuan);
    }

    @Override
    public String getPrefix(String playType) {
        String prefix = "";
        if (playType == null) {
            return prefix;
        }
        // Stripping _DG maps each single variant to its base prefix, so "70_DG" gives "HH".
        // Unknown types return an empty prefix.
        switch (playType.replace("_DG", "")) {
            case "90":
                prefix = "SPF";
                break;
            case "72":
                prefix = "RSPF";
                break;
            case "91":
                prefix = "CBF";
                break;
            case "92":
                prefix = "BQC";
                break;
            case "93":
                prefix = "JQS";
                break;
            case "70":
                prefix = "HH";
                break;
        }
        return prefix;
    }

    @Override
    public int getMaxMatch(String playType) {
        // Every play type, known or not, allows up to 15 matches.
        return 15;
    }
}
