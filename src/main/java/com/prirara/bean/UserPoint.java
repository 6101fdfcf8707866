/*
 * Builds point-change records from JSON. getList takes one JSONObject or a JSONArray, wraps a lone
 * object into an array, and hands each element to getEntity. getEntity copies each field from the
 * key with the same name.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class UserPoint {
    private int itype;// 1获得 2花费
    /**
     * Held as an int, while ioldjifen and ilastjifen keep the raw strings read from JSON.
     */
    private int ijifen;// 变化数
    private String ijifenid;
    private String ioldjifen;
    private String ilastjifen;
    private String cadddate;// 时间
    private String ibiztype;// 积分来源
    private String cmemo;// 积分变化原因

    /**
     * Uses optInt without a default, so a missing itype or ijifen becomes 0. A missing itype is
     * therefore neither of the two values in the field comment. Missing string keys become an
     * empty string.
     */
    public static UserPoint getEntity(JSONObject json) {
        UserPoint bean = new UserPoint();
        bean.setItype(json.optInt("itype"));
        bean.setCadddate(json.optString("cadddate"));
        bean.setIbiztype(json.optString("ibiztype"));
        bean.setCmemo(json.optString("cmemo"));
        bean.setIjifen(json.optInt("ijifen"));
        bean.setIjifenid(json.optString("ijifenid"));
        bean.setIlastjifen(json.optString("ilastjifen"));
        bean.setIoldjifen(json.optString("ioldjifen"));
        return bean;
    }


    /**
     * One try covers the whole loop, so the first element that fails to convert ends it and the
     * list keeps only the earlier entries. A null argument is also caught and gives an empty list.
     * A lone JSONObject is wrapped so it runs through the same loop.
     */
    public static List<UserPoint> getList(Object object) {
        List<UserPoint> list = new ArrayList<UserPoint>();
        JSONArray jsonArray;
        try {
            if (object instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put(object);
            } else {
                jsonArray = ((JSONArray) object);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(getEntity(jsonArray.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getIjifen() {
        return ijifen;
    }

    public void setIjifen(int ijifen) {
        this.ijifen = ijifen;
    }

    public String getIjifenid() {
        return ijifenid;
    }

    public void setIjifenid(String ijifenid) {
        this.ijifenid = ijifenid;
    }

    public String getIoldjifen() {
        return ioldjifen;
    }

    public void setIoldjifen(String ioldjifen) {
        this.ioldjifen = ioldjifen;
    }

    public String getIlastjifen() {
        return ilastjifen;
    }

    public void setIlastjifen(String ilastjifen) {
        this.ilastjifen = ilastjifen;
    }

    public String getCadddate() {
        return cadddate;
    }

    public void setCadddate(String cadddate) {
        this.cadddate = cadddate;
    }

    public String getIbiztype() {
        return ibiztype;
    }

    public void setIbiztype(String ibiztype) {
        this.ibiztype = ibiztype;
    }

    public String getCmemo() {
        return cmemo;
    }

    public void setCmemo(String cmemo) {
        this.cmemo = cmemo;
    }
}
