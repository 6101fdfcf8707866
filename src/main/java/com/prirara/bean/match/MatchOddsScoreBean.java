/*
 * Models one company's correct-score odds. Gson fills the company info c and the live list l from
 * each JSON element, and getList returns an empty list for other input. isExpand is view state
 * kept apart from parsing.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 比分赔率的一家公司：c 公司信息，l 为 25 个比分选项的即时赔率
 */
public class MatchOddsScoreBean {

    private CBean c;
    /**
     * The positions are fixed by the 25 score options in the class note. The list length comes
     * straight from the JSON and is not checked here, so callers that index it should guard the
     * size.
     */
    private List<String> l;
    /**
     * Marked transient, so parsing always leaves it false.
     */
    private transient boolean isExpand;

    public static List<MatchOddsScoreBean> getList(Object obj) {
        List<MatchOddsScoreBean> list = new ArrayList<>();
        try {
            JSONArray array = null;
            if (obj instanceof JSONArray) {
                array = (JSONArray) obj;
            } else if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put(obj);
            }
            if (array != null) {
                Gson gson = new Gson();
                for (int k = 0; k < array.length(); k++) {
                    MatchOddsScoreBean bean = gson.fromJson(array.get(k).toString(), MatchOddsScoreBean.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public CBean getC() {
        return c;
    }

    public List<String> getL() {
        return l;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * 公司信息，comtype 2 博彩公司，1 交易所，其他 非交易所
     */
    public static class CBean {
        /**
         * Unlike the other odds beans, this company info has no cid field. A cid key in the JSON
         * is simply ignored.
         */
        private String name;
        private int comtype;

        public String getName() {
            return name;
        }

        public int getComtype() {
            return comtype;
        }
    }
}
