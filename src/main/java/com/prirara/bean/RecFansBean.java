/*
 * Maps recommended-follower records from JSON into plain beans. getList accepts either a single
 * JSONObject or a JSONArray and wraps a lone object into an array. It passes each element through
 * getEntity, and callers read the results through the getters.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐控制项粉丝bean
 */
public class RecFansBean {
    private String cnickid;// 用户昵称
    private String rec;// 签名
    private int cfuns;// 粉丝数
    private int cviews;// 浏览数
    private int isview;// 是否接受浏览 1允许 0不允许
    private String cbonus;// 推荐彩豆
    private String cuserid;// 推荐用户ID

    /**
     * Missing keys fall back to defaults: optString yields an empty string, cfuns and cviews
     * default to 0, and isview defaults to 1, so an absent flag reads as allowed under the field's
     * own comment.
     */
    public static RecFansBean getEntity(JSONObject json) {
        RecFansBean bean = new RecFansBean();
        bean.setCnickid(json.optString("cnickid"));
        bean.setRec(json.optString("rec"));
        bean.setCfuns(json.optInt("cfuns", 0));
        bean.setCviews(json.optInt("cviews", 0));
        bean.setIsview(json.optInt("isview", 1));
        bean.setCbonus(json.optString("cbonus"));
        bean.setCuserid(json.optString("cuserid"));
        return bean;
    }

    /**
     * One try wraps the whole loop, so the first element that fails to convert (for instance a
     * non-object entry) ends parsing, and the list returned holds only the beans built before it.
     * For example, an array of three with a bad second entry yields a list of one. A null argument
     * is also caught and gives an empty list.
     */
    public static List<RecFansBean> getList(Object object) {
        List<RecFansBean> list = new ArrayList<RecFansBean>();
        JSONArray jsonArray;
        try {
            if (object instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put(object);
            } else {
                jsonArray = ((JSONArray) object);
            }
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                RecFansBean bean = getEntity(jsonArray.getJSONObject(i));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public void setCfuns(int cfuns) {
        this.cfuns = cfuns;
    }

    public void setCviews(int cviews) {
        this.cviews = cviews;
    }

    public void setCbonus(String cbonus) {
        this.cbonus = cbonus;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public void setIsview(int isview) {
        this.isview = isview;
    }

    public String getCnickid() {
        return cnickid;
    }

    public String getRec() {
        return rec;
    }

    public int getCfuns() {
        return cfuns;
    }

    public int getCviews() {
        return cviews;
    }


    public int getIsview() {
        return isview;
    }

    public String getCbonus() {
        return cbonus;
    }

    public String getCuserid() {
        return cuserid;
    }


}
