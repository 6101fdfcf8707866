/*
 * Maps each Beijing single-match option to a bit position, and supplies per-game prefixes, match
 * limits and prize scaling to AbstractMatchCode. The constructor first registers which bits each
 * game id may use, then attaches a display name and a bet code to every bit. names[i] and codes[i]
 * must therefore stay aligned with position i.
 */
package com.prirara.code;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.bean.PosItem;

import java.util.List;

/**
 * 北京单场投注注码 (胜负过关之外的玩法, 胜负过关见 DCMatchCode): 选项按位存放, 顺序与比赛的 sp 列表一致
 * (让球胜平负 0-2, 进球数 3-10, 上下单双 11-14, 比分 15-39, 半全场 40-48)。
 */
public class BDMatchCode extends AbstractMatchCode {

    public BDMatchCode() {
        // The masks cover these bits: 0x7 is bits 0-2; 0xFF << 3 is bits 3-10; 0xF << 11 is bits
        // 11-14; 0x1FFFFFF (25 bits) << 15 is bits 15-39; and 0x1FF << 40 is bits 40-48. Game 84
        // gets no range here.
        putValueRange("85", 0x7L);
        putValueRange("89", 0xFFL << 3);
        putValueRange("88", 0xFL << 11);
        putValueRange("86", 0x1FFFFFFL << 15);
        putValueRange("87", 0x1FFL << 40);
        String[] names = new String[]{"负", "平", "胜",
                "0", "1", "2", "3", "4", "5", "6", "7+",
                "下双", "下单", "上双", "上单",
                "胜其他", "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2",
                "平其他", "0:0", "1:1", "2:2", "3:3",
                "负其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4",
                "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
        // In the score codes, 9 stands for "other": "9:0" is a home-win other, "9:9" a draw other
        // and "0:9" an away-win other. The half/full-time codes join two results with a dash.
        String[] codes = new String[]{"0", "1", "3",
                "0", "1", "2", "3", "4", "5", "6", "7",
                "0", "1", "2", "3",
                "9:0", "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2",
                "9:9", "0:0", "1:1", "2:2", "3:3",
                "0:9", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4",
                "3-3", "3-1", "3-0", "1-3", "1-1", "1-0", "0-3", "0-1", "0-0"};
        // There are 49 entries (3 + 8 + 4 + 25 + 9), so the loop registers positions 0 to 48.
        // Adding an option means extending both arrays and the matching mask.
        for (int i = 0, len = names.length; i < len; i++) {
            putPosItem(i, new PosItem(i, names[i], codes[i]));
        }
    }

    @Override
    public String getPrefix(String gameId) {
        // Unknown ids, and null, return an empty string; the literal-first equals never throws.
        if ("85".equals(gameId)) {
            return "SPF";
        } else if ("86".equals(gameId)) {
            return "CBF";
        } else if ("87".equals(gameId)) {
            return "BQC";
        } else if ("88".equals(gameId)) {
            return "SXP";
        } else if ("89".equals(gameId)) {
            return "JQS";
        } else if ("84".equals(gameId)) {
            return "SF";
        }
        return "";
    }

    @Override
    public int getMaxMatch(String gameId) {
        // 86 allows 3 matches, 85 and 84 allow 15, and every other id, including unknown ones,
        // allows 6.
        if ("86".equals(gameId)) {
            return 3;
        } else if ("85".equals(gameId) || "84".equals(gameId)) {
            return 15;
        }
        return 6;
    }

    /**
     * 北单按 65% 返奖, 奖金范围按此折算
     */
    @Override
    public MatchMoneyBean getMatchMoneyBean(String gameId, List<PassType> passTypeList, boolean isDangGuan) {
        // Worked example: a 200.0 maximum from the base class becomes 130.0 and a 10.0 minimum
        // becomes 6.5.
        MatchMoneyBean bean = super.getMatchMoneyBean(gameId, passTypeList, isDangGuan);
        bean.setMinPrize(bean.getMinPrize() * 0.65);
        bean.setMaxPrize(bean.getMaxPrize() * 0.65);
        return bean;
    }
}
