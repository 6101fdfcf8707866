/*
 * Builds five lists of timed odds records from one JSON object, one list per play type. getEntry
 * passes each key to read, which turns every array element into a time/value pair, then wraps each
 * pair in that play type's subclass. All subclasses share SpItem, so code that needs only time and
 * value can treat the lists alike. The lists start empty and are replaced only through the
 * setters.
 */
package com.prirara.bean.game;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球一场比赛各玩法的赔率变化 (胜平负 spf、让球 rspf、总进球 jqs、半全场 bqc、比分 cbf)
 */
public class JzSpBean {
    /**
     * Initialised to empty lists, so a bean built by getEntry never returns null from a getter,
     * even when a key is missing from the input.
     */
    private List<SpfBean> spf = new ArrayList<>();
    private List<RspfBean> rspf = new ArrayList<>();
    private List<JqsBean> jqs = new ArrayList<>();
    private List<BqcBean> bqc = new ArrayList<>();
    private List<CbfBean> cbf = new ArrayList<>();

    /**
     * 从接口的 match 对象中读出各玩法的赔率变化记录; 为空时各列表为空
     */
    public static JzSpBean getEntry(JSONObject jo) {
        JzSpBean bean = new JzSpBean();
        // A null input yields a bean with five empty lists rather than null, so callers need no
        // null check on the result.
        if (jo != null) {
            // Each array from read holds exactly two strings, index 0 the time and index 1 the
            // value, so tv[0] and tv[1] cannot go out of bounds.
            for (String[] tv : read(jo, "spf")) {
                bean.spf.add(new SpfBean(tv[0], tv[1]));
            }
            for (String[] tv : read(jo, "rspf")) {
                bean.rspf.add(new RspfBean(tv[0], tv[1]));
            }
            for (String[] tv : read(jo, "jqs")) {
                bean.jqs.add(new JqsBean(tv[0], tv[1]));
            }
            for (String[] tv : read(jo, "bqc")) {
                bean.bqc.add(new BqcBean(tv[0], tv[1]));
            }
            for (String[] tv : read(jo, "cbf")) {
                bean.cbf.add(new CbfBean(tv[0], tv[1]));
            }
        }
        return bean;
    }

    /**
     * Returns an empty list when the key is absent or not an array. Elements that are not objects
     * are skipped, and optString gives a non-null default for a missing time or value, so every
     * entry has two non-null strings.
     */
    private static List<String[]> read(JSONObject jo, String key) {
        List<String[]> list = new ArrayList<>();
        JSONArray array = jo.optJSONArray(key);
        // The null check sits in the loop condition, so a missing array runs zero iterations. For
        // example, a three-element array whose second element is a number yields a list of two
        // pairs.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new String[]{item.optString("time"), item.optString("value")});
            }
        }
        return list;
    }

    public List<SpfBean> getSpf() {
        return spf;
    }

    public void setSpf(List<SpfBean> spf) {
        this.spf = spf;
    }

    public List<RspfBean> getRspf() {
        return rspf;
    }

    public void setRspf(List<RspfBean> rspf) {
        this.rspf = rspf;
    }

    public List<JqsBean> getJqs() {
        return jqs;
    }

    public void setJqs(List<JqsBean> jqs) {
        this.jqs = jqs;
    }

    public List<BqcBean> getBqc() {
        return bqc;
    }

    public void setBqc(List<BqcBean> bqc) {
        this.bqc = bqc;
    }

    public List<CbfBean> getCbf() {
        return cbf;
    }

    public void setCbf(List<CbfBean> cbf) {
        this.cbf = cbf;
    }

    /**
     * 一条赔率记录: time 为变化时间 (yyyy-MM-dd HH:mm:ss), value 为逗号分隔的各选项赔率
     */
    public static class SpItem {
        private String time;
        private String value;

        public SpItem(String time, String value) {
            this.time = time;
            this.value = value;
        }

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Renders as time=value; for example, time T and value 1.5,3.2 print as T=1.5,3.2.
            return time + "=" + value;
        }
    }

    /**
     * The subclasses add no fields; they only tag which play type a record came from.
     */
    public static class SpfBean extends SpItem {
        public SpfBean(String time, String value) {
            super(time, value);
        }
    }

    public static class RspfBean extends SpItem {
        public RspfBean(String time, String value) {
            super(time, value);
        }
    }

    public static class JqsBean extends SpItem {
        public JqsBean(String time, String value) {
            super(time, value);
        }
    }

    public static class BqcBean extends SpItem {
        public BqcBean(String time, String value) {
            super(time, value);
        }
    }

    public static class CbfBean extends SpItem {
        public CbfBean(String time, String value) {
            super(time, value);
        }
    }
}
