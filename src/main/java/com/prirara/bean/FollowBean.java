/*
 * Builds FollowBean records from org.json data by reading ten fixed keys by hand, one per field,
 * each as a String. getList accepts either a single JSONObject, which it wraps into a one-element
 * array, or a JSONArray of objects. It returns the records in array order. Every key is required:
 * a missing key throws, and the catch stops reading there.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowBean {

    private String nickid;
    private String rec;
    private String buyid;
    private String awarddate;
    private String state;
    private String money;
    private String award;
    private String bonus;
    private String buydate;
    private String mul;

    /**
     * Never returns null. A null or non-JSON argument fails either in the cast or in length() and
     * yields an empty list.
     */
    public static List<FollowBean> getList(Object allObj) {
        List<FollowBean> list = new ArrayList<>();
        try {
            JSONArray jsonArray;

            if (allObj instanceof JSONObject) {
                jsonArray = new JSONArray();
                JSONObject jsonObject = (JSONObject) allObj;
                jsonArray.put(jsonObject);
            } else {
                jsonArray = (JSONArray) allObj;
            }

            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FollowBean followBean = new FollowBean();
                // Each getString throws JSONException when its key is absent. If the third element
                // lacks bonus, the returned list holds only the first two records.
                followBean.setNickid(jsonObject.getString("nickid"));
                followBean.setRec(jsonObject.getString("rec"));
                followBean.setBuyid(jsonObject.getString("buyid"));
                followBean.setAwarddate(jsonObject.getString("awarddate"));
                followBean.setState(jsonObject.getString("state"));
                followBean.setMoney(jsonObject.getString("money"));
                followBean.setAward(jsonObject.getString("award"));
                followBean.setBonus(jsonObject.getString("bonus"));
                followBean.setBuydate(jsonObject.getString("buydate"));
                followBean.setMul(jsonObject.getString("mul"));

                // A record is added only after all ten keys have been read, so it never enters the
                // list half filled.
                list.add(followBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getNickid() {
        return nickid;
    }

    public void setNickid(String nickid) {
        this.nickid = nickid;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getBuyid() {
        return buyid;
    }

    public void setBuyid(String buyid) {
        this.buyid = buyid;
    }

    public String getAwarddate() {
        return awarddate;
    }

    public void setAwarddate(String awarddate) {
        this.awarddate = awarddate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getBuydate() {
        return buydate;
    }

    public void setBuydate(String buydate) {
        this.buydate = buydate;
    }

    public String getMul() {
        return mul;
    }

    public void setMul(String mul) {
        this.mul = mul;
    }
}
