/*
 * Parses one basketball match's odds history from JSON into four lists, one per play type: sf,
 * rfsf, sfc and dxf. Each record keeps the change time and the raw value string. getEntry is the
 * only parser. The setters replace whole lists, and the getters return the live lists.
 */
package com.prirara.activity.game.jclqnew;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩篮球一场比赛各玩法的赔率变化 (胜负 sf、让分胜负 rfsf、胜分差 sfc、大小分 dxf)
 */
public class JlSpBean {
    /**
     * Each list starts empty, so a bean built without JSON, or with a key missing, never returns
     * null from its getter.
     */
    private List<SfBean> sf = new ArrayList<>();
    private List<RfsfBean> rfsf = new ArrayList<>();
    private List<SfcBean> sfc = new ArrayList<>();
    private List<DxfBean> dxf = new ArrayList<>();

    /**
     * 从接口的 match 对象中读出各玩法的赔率变化记录; 为空时各列表为空
     */
    public static JlSpBean getEntry(JSONObject jo) {
        JlSpBean bean = new JlSpBean();
        if (jo != null) {
            // Keys are read independently, so a missing or malformed "sf" leaves sf empty without
            // affecting the other plays.
            for (String[] tv : read(jo, "sf")) {
                bean.sf.add(new SfBean(tv[0], tv[1]));
            }
            for (String[] tv : read(jo, "rfsf")) {
                bean.rfsf.add(new RfsfBean(tv[0], tv[1]));
            }
            for (String[] tv : read(jo, "sfc")) {
                bean.sfc.add(new SfcBean(tv[0], tv[1]));
            }
            for (String[] tv : read(jo, "dxf")) {
                bean.dxf.add(new DxfBean(tv[0], tv[1]));
            }
        }
        return bean;
    }

    /**
     * Turns the array under key into {time, value} pairs in array order. A missing key or a
     * non-array value gives an empty list.
     */
    private static List<String[]> read(JSONObject jo, String key) {
        List<String[]> list = new ArrayList<>();
        JSONArray array = jo.optJSONArray(key);
        // Checking array != null in the loop condition covers the absent key without a separate
        // early return.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than stored as empty records.
            if (item != null) {
                // optString gives "" for a missing field, so a record may have an empty time or
                // value but never a null one.
                list.add(new String[]{item.optString("time"), item.optString("value")});
            }
        }
        return list;
    }

    public List<SfBean> getSf() {
        return sf;
    }

    public void setSf(List<SfBean> sf) {
        this.sf = sf;
    }

    public List<RfsfBean> getRfsf() {
        return rfsf;
    }

    public void setRfsf(List<RfsfBean> rfsf) {
        this.rfsf = rfsf;
    }

    public List<SfcBean> getSfc() {
        return sfc;
    }

    public void setSfc(List<SfcBean> sfc) {
        this.sfc = sfc;
    }

    public List<DxfBean> getDxf() {
        return dxf;
    }

    public void setDxf(List<DxfBean> dxf) {
        this.dxf = dxf;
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
            // Renders as time=value, with the raw comma list kept intact.
            return time + "=" + value;
        }
    }

    /**
     * The four subclasses add nothing; they only tag which play a record belongs to in the typed
     * lists.
     */
    public static class SfBean extends SpItem {
        public SfBean(String time, String value) {
            super(time, value);
        }
    }

    public static class RfsfBean extends SpItem {
        public RfsfBean(String time, String value) {
            super(time, value);
        }
    }

    public static class SfcBean extends SpItem {
        public SfcBean(String time, String value) {
            super(time, value);
        }
    }

    public static class DxfBean extends SpItem {
        public DxfBean(String time, String value) {
            super(time, value);
        }
    }
}
