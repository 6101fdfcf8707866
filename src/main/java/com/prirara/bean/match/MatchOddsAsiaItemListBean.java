/*
 * Parses one JSON object, not an array, into a single bean whose data key holds the change rows.
 * getEntity returns null for null input or when parsing fails, so callers must null-check.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.List;

/**
 * 一家公司亚盘或大小球的变化记录，每条为一组字符串（水位、盘口下标、水位……、时间秒），按时间先后排列
 */
public class MatchOddsAsiaItemListBean {

    private List<List<String>> data;

    public static MatchOddsAsiaItemListBean getEntity(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), MatchOddsAsiaItemListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<List<String>> getData() {
        return data;
    }
}
