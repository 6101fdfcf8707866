/*
 * Asian-handicap odds of one game, parsed from JSON text by getEntity into four string fields.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

/**
 * 历史/近期对阵的亚盘
 */
public class MatchFunDataAsiaBean {

    private String ab;//上盘水位
    private String be;//下盘水位
    private String bets;//盘口下标（Constants.YL_FOOTBALL_ASIA_ARRAY）
    private String tp;//"H" 主队让球

    /**
     * Null input or any Gson exception returns null after a printed trace, so callers must check
     * the result before reading the fields.
     */
    public static MatchFunDataAsiaBean getEntity(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), MatchFunDataAsiaBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAb() {
        return ab;
    }

    public String getBe() {
        return be;
    }

    public String getBets() {
        return bets;
    }

    public String getTp() {
        return tp;
    }
}
