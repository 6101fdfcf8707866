/*
 * Builds TicketMatchBean objects from org.json values with Gson. getList normalises its input to a
 * JSONArray, wrapping a single JSONObject, and passes each element to getEntity. getEntity turns
 * the element into text and lets Gson fill the fields whose names match the JSON keys. Elements
 * Gson cannot map come back as null and are left out, and errors are printed, not thrown.
 */
package com.prirara.bean.ticketsample;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketMatchBean {
    private String mid;//1.对阵id
    private String cname;//2.赛事名称
    private String hn;//3.主队球队名称
    private String vn;//4.客队球队名称
    private String iaudit;//5.结果
    private String hhs;//6.主队红牌数
    private String hvs;//7.客队红牌数
    private String ic;//8.是否比分有序(0无序，1有序)
    private String hs;//9.主队比分
    private String vs;//10.客队比分
    private String close;//11.封盘标识
    private String zclose;//12.是否取消（0正常，1取消）

    /**
     * Returns an empty list for null or for input that is neither a JSONArray nor a JSONObject.
     */
    public static List<TicketMatchBean> getList(Object o) {
        List<TicketMatchBean> list = new ArrayList<>();
        if (o != null) {
            // The try covers the whole loop, so an exception from the array stops it and keeps
            // only the beans already added.
            try {
                JSONArray array = null;
                if (o instanceof JSONArray) {
                    array = (JSONArray) o;
                } else if (o instanceof JSONObject) {
                    // Wrapping lets one object and an array share the loop below, giving a
                    // one-element list for a single object.
                    array = new JSONArray();
                    array.put(o);
                }
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // getEntity runs twice per element, parsing the same text both times; the
                        // second result is the one stored.
                        if (getEntity(array.get(i)) != null) {
                            list.add(getEntity(array.get(i)));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static TicketMatchBean getEntity(Object o) {
        Gson gson = null;
        if (o != null) {
            try {
                gson = new Gson();
                // A non-object element such as a number makes Gson throw, which gives null here. A
                // JSONObject.NULL element prints as "null", which Gson also maps to null.
                return gson.fromJson(o.toString(), TicketMatchBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public String getHhs() {
        return hhs;
    }

    public void setHhs(String hhs) {
        this.hhs = hhs;
    }

    public String getHvs() {
        return hvs;
    }

    public void setHvs(String hvs) {
        this.hvs = hvs;
    }

    public String getHn() {
        return hn;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIaudit() {
        return iaudit;
    }

    public void setIaudit(String iaudit) {
        this.iaudit = iaudit;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public String getHs() {
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getZclose() {
        return zclose;
    }

    public void setZclose(String zclose) {
        this.zclose = zclose;
    }
}
