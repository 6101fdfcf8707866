/*
 * Eager singleton whose methods keep no state. isZc routes a game id to the pools detail page, and
 * getZcBeanListCode writes a plan's per-match picks into the match beans, overwriting every bean's
 * bet codes.
 */
package com.prirara.util;

import com.prirara.bean.ttyq.ZcMatchBean;
import com.prirara.config.GameConfig;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the expert-pick (天天有球) screens.
 */
public class TtyqUtils {

    private static final TtyqUtils INSTANCE = new TtyqUtils();

    public static TtyqUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Pools games (胜负彩, 任选九, 进球彩, 半全场) use the pools detail page.
     */
    public boolean isZc(String gameId) {
        return GameConfig.isZC(gameId);
    }

    /**
     * Writes each match's picks from a pools plan code into the list, by position. The code is
     * the pick list before any ":" suffix, one entry per match separated by ",", "#" or "-" (or
     * nothing) for an unpicked match and "$" ending the banker part: "3,1,#,30$0" gives match 1
     * "3", match 2 "1", match 3 none, match 4 "30" and match 5 "0". Matches without an entry are
     * left unpicked. Returns the same list.
     */
    public List<ZcMatchBean> getZcBeanListCode(List<ZcMatchBean> list, String code) {
        if (list == null) {
            return new ArrayList<>();
        }
        String picks = code == null ? "" : code;
        // Everything from the first ":" on is dropped, so "3,1:x" leaves "3,1": match 1 gets "3",
        // match 2 "1", and every later match "".
        int colon = picks.indexOf(':');
        if (colon >= 0) {
            picks = picks.substring(0, colon);
        }
        String[] items = StringUtil.isEmpty(picks) ? new String[0] : SplitUtil.split(picks.replace("$", ","), ",");
        for (int i = 0; i < list.size(); i++) {
            String pick = i < items.length ? items[i].trim() : "";
            // "_" also counts as unpicked, along with "#" and "-"; entries are trimmed first, so "
            // # " counts as well.
            if ("#".equals(pick) || "-".equals(pick) || "_".equals(pick)) {
                pick = "";
            }
            list.get(i).setBetCodes(pick);
        }
        return list;
    }
}
