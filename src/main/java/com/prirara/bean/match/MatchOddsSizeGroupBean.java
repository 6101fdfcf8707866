/*
 * Models one company's over/under row. Gson fills company c and the opening (i) and live (l)
 * lists, all as strings in the order of the class note. getList turns a JSON array or a single
 * object into beans and returns an empty list for anything else. isExpand is view state.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大小球赔率的一家公司：c 公司信息，i 初盘、l 即时盘（大球水位, 盘口下标, 小球水位, 时间）
 */
public class MatchOddsSizeGroupBean {

    private CBean c;
    private List<String> i;
    private List<String> l;
    /**
     * Marked transient, so Gson ignores it and parsed beans start with false.
     */
    private transient boolean isExpand;

    public static List<MatchOddsSizeGroupBean> getList(Object obj) {
        List<MatchOddsSizeGroupBean> list = new ArrayList<>();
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
                // Each element is parsed from its own JSON text. A failing element ends the loop
                // and leaves the earlier beans in the list.
                for (int k = 0; k < array.length(); k++) {
                    MatchOddsSizeGroupBean bean = gson.fromJson(array.get(k).toString(), MatchOddsSizeGroupBean.class);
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

    /**
     * This may be null if the key is absent. The line at position 1 is stored as an index string,
     * not as a goal figure.
     */
    public List<String> getI() {
        return i;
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
        private String cid;
        private String name;
        /**
         * Stays 0 when the key is missing, which the class note treats as non-exchange.
         */
        private int comtype;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public int getComtype() {
            return comtype;
        }
    }
}
