/*
 * Sets up one match code type: the constructor registers a value mask for each play type and 18
 * indexed position items, and the overrides send play types 71 and 71_DG to a separate money
 * calculation, map play types to prefixes, and cap the match count.
 */
package com.prirara.code;

import com.prirara.base.AbstractMatchCode;
import com.prirara.bean.MatchMoneyBean;
import com.prirara.bean.PassType;
import com.prirara.bean.PosItem;

import java.util.List;

public class JclqMatchCode extends AbstractMatchCode {

    public JclqMatchCode() {
        // Each mask's set bits line up with the item indices registered below: 0x03 covers 0–1,
        // 0x0C covers 2–3, 0xFFF0 covers 4–15, 0x30000 covers 16–17, and 0x3FFFF covers all 18 for
        // both 71 types.
        putValueRange("94", 0x03);
        putValueRange("95", 0x0C);
        putValueRange("96", 0xFFF0);
        putValueRange("97", 0x30000);
        putValueRange("71", 0x3FFFF);
        putValueRange("71_DG", 0x3FFFF);
        String[] items = new String[]{"主负", "主胜", "让主负", "让主胜", "客胜1-5", "客胜6-10", "客胜11-15", "客胜16-20", "客胜21-25", "客胜26+",
            "主胜1-5", "主胜6-10", "主胜11-15", "主胜16-20", "主胜21-25", "主胜26+", "大分", "小分"};
        // Codes repeat across play types ("0" at indices 0, 2 and 17, "3" at 1, 3 and 16), so only
        // the index tells items apart. This array must keep the same length and order as items.
        String[] codes = new String[]{"0", "3", "0", "3", "11", "12", "13", "14", "15", "16", "01", "02", "03", "04", "05", "06", "3", "0"};
        for (int i = 0, len = items.length; i < len; ++i) {
            putPosItem(i, new PosItem(i, items[i], codes[i]));
        }
    }

    @Override
    public MatchMoneyBean getMatchMoneyBean(String playType, List<PassType> passTypes, boolean isDangGuan) {
        // Both 71 variants take the HH calculation; every other play type falls back to the parent
        // logic.
        if ("71".equals(playType) || "71_DG".equals(playType))
            return getJclqHHMatchMoneyBean(playType, passTypes, isDangGuan);
        else
            return super.getMatchMoneyBean(playType, passTypes, isDangGuan);
    }

    @Override
    public String getPrefix(String playType) {
        // Any play type not matched below returns this empty prefix.
        String prefix = "";
        if ("94".equals(playType)) {
            prefix = "SF";
        }
        else if ("95".equals(playType)) {
            prefix = "RFSF";
        }
        else if ("96".equals(playType)) {
            prefix = "SFC";
        }
        else if ("97".equals(playType)) {
            prefix = "DXF";
        }
        else if ("71".equals(playType) || "71_DG".equals(playType)) {
            prefix = "HH";
        }
        return prefix;
    }

    @Override
    public int getMaxMatch(String playType) {
        // The cap is ten whatever play type is passed.
        return 10;
    }

}
