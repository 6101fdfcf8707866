/*
 * Parses one JSON object whose data array holds European odds rows into a bean. getEntity returns
 * null for null input or when Gson fails, so callers must null-check before reading data.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.List;

/**
 * 一家公司欧赔的变化记录，每条为 (主胜, 平, 客胜, 时间秒)，按时间先后排列
 */
public class MatchOddsEuroItemListBean {

    private List<List<String>> data;

    public static MatchOddsEuroItemListBean getEntity(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), MatchOddsEuroItemListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<List<String>> getData() {
        return data;
    }
}
