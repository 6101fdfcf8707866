/*
 * Holds one user's account figures, all stored as strings read from JSON, and builds lists of
 * them. getEntity copies eight keys with optString, so a missing key becomes an empty string
 * rather than an error. getList wraps a single object in a new array, so both input shapes go
 * through the same loop over getEntity.
 */
package com.prirara.indexdz;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyUserBean {

    private String cactivedate; //激活时间,
    private String cadddate; //注册时间,
    private String cuserid;
    /**
     * The money fields stay strings; the shown callers put a currency sign in front and display
     * them without parsing.
     */
    private String iaward; //中奖额,
    private String ibalance; //余额,
    private String ifill; //充值额,
    private String icash; //提现额,
    private String nickid;

    /**
     * A null object throws NullPointerException at the first optString call, so callers must check
     * for null before calling.
     */
    public static MyUserBean getEntity(JSONObject object) {

        MyUserBean entity = new MyUserBean();

        entity.setCactivedate(object.optString("cactivedate"));
        entity.setCadddate(object.optString("cadddate"));
        entity.setCuserid(object.optString("cuserid"));
        entity.setIaward(object.optString("iaward"));
        entity.setIbalance(object.optString("ibalance"));
        entity.setIfill(object.optString("ifill"));
        entity.setIcash(object.optString("icash"));
        entity.setNickid(object.optString("nickid"));
        return entity;
    }

    /**
     * Accepts a JSONObject or a JSONArray. Any other non-null type fails the cast with
     * ClassCastException, and null fails at array.length(). Entries that are not objects are
     * skipped after the stack trace is printed, so the list can be shorter than the array. For
     * example, the array [obj, 5, obj] gives two beans.
     */
    public static List<MyUserBean> getList(Object ob) {

        List<MyUserBean> list = new ArrayList<>();
        JSONArray array;
        if (ob instanceof JSONObject) {
            array = new JSONArray();
            array.put(ob);
        } else {
            array = (JSONArray) ob;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject object1 = array.getJSONObject(i);
                MyUserBean entity = getEntity(object1);
                list.add(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public String getIbalance() {
        return ibalance;
    }

    public void setIbalance(String ibalance) {
        this.ibalance = ibalance;
    }

    public String getNickid() {
        return nickid;
    }

    public void setNickid(String nickid) {
        this.nickid = nickid;
    }

    public String getCadddate() {
        return cadddate;
    }

    public void setCadddate(String cadddate) {
        this.cadddate = cadddate;
    }

    public String getIcash() {
        return icash;
    }

    public void setIcash(String icash) {
        this.icash = icash;
    }

    public String getCactivedate() {
        return cactivedate;
    }

    public void setCactivedate(String cactivedate) {
        this.cactivedate = cactivedate;
    }

    public String getIfill() {
        return ifill;
    }

    public void setIfill(String ifill) {
        this.ifill = ifill;
    }

    public String getCuserid() {
        return cuserid;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public String getIaward() {
        return iaward;
    }

    public void setIaward(String iaward) {
        this.iaward = iaward;
    }
}
