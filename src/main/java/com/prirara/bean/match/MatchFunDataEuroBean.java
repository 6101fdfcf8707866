/*
 * Three-way odds of one game as strings, filled from JSON text by getEntity.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

/**
 * 历史/近期对阵的欧赔（胜平负）
 */
public class MatchFunDataEuroBean {

    private String oh;//主胜
    private String od;//平
    private String oa;//客胜

    /**
     * Returns null for null input or when parsing throws; the trace is printed, not rethrown.
     */
    public static MatchFunDataEuroBean getEntity(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), MatchFunDataEuroBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOh() {
        return oh;
    }

    public String getOd() {
        return od;
    }

    public String getOa() {
        return oa;
    }
}
