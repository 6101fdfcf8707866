/*
 * Maps match result and odds JSON to BdBetBean objects through Gson. getList accepts either one
 * JSONObject or a JSONArray, wraps the single-object case into an array, and passes each element
 * to getEntity. The other members are plain accessors over fields whose names must match the JSON
 * keys, because Gson fills them by name. All fields are Strings, and Gson stores JSON numbers in
 * them as text.
 */
package com.prirara.bean.bbs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BdBetBean {

    /**
     * cancel : 0
     * spvalue : 1.57|3.29|6.20|1.31|2.14
     * hn : 黑龙江哈九富
     * hvs : 3:4
     * lose : 2
     * hs : 0
     * bet3 : 2.65
     * bet1 : 3.45
     * result : 1-3
     * bet0 : 2.50
     * hhs : 1:2
     * bt : 1.57|3.29|6.20|1.31|2.14
     * vn : 上海申花
     * id : 1099764
     * vs : -1
     */

    private String cancel;//赛事取消  1为取消
    /**
     * spvalue and bt hold several values joined by |, as in the sample above. This class keeps
     * them unsplit.
     */
    private String spvalue;//SP值
    private String hn;//主队名称
    private String hvs;
    private String lose;
    private String hs;
    private String bet3;//胜赔率
    private String bet1;//平赔率
    private String result;//比赛结果
    private String bet0;//负赔率
    private String hhs;//半场比分
    private String bt;//赔率字符串
    private String vn;//客队名称
    private String id;
    private String vs;

    /**
     * Anything that is not a JSONObject is cast to JSONArray. A null input, another type, or an
     * element that is not an object throws inside the try. The empty catch then returns whatever
     * was added before the failure, so a null input gives an empty list and not an exception.
     */
    public static List<BdBetBean> getList(Object obj) {

        List<BdBetBean> list = new ArrayList<BdBetBean>();

        try {
            JSONArray array;
            if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put(obj);
            } else {
                array = (JSONArray) obj;
            }
            JSONObject jsonObject;
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.getJSONObject(i);
                // Only non-null results are added, so the returned list never holds null.
                if (getEntity(jsonObject) != null) {
                    list.add(getEntity(jsonObject));
                }
            }
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * Returns null only for a null argument. Otherwise the object is written back to JSON text and
     * parsed by a new Gson instance, so unknown keys are ignored and missing keys leave their
     * fields null.
     */
    public static BdBetBean getEntity(JSONObject jsonObject) {
        BdBetBean entity = null;
        if (jsonObject != null) {
            Gson gson = new Gson();
            entity = gson.fromJson(jsonObject.toString(), BdBetBean.class);
        }
        return entity;
    }


    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getSpvalue() {
        return spvalue;
    }

    public void setSpvalue(String spvalue) {
        this.spvalue = spvalue;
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

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getHs() {
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public String getBet3() {
        return bet3;
    }

    public void setBet3(String bet3) {
        this.bet3 = bet3;
    }

    public String getBet1() {
        return bet1;
    }

    public void setBet1(String bet1) {
        this.bet1 = bet1;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBet0() {
        return bet0;
    }

    public void setBet0(String bet0) {
        this.bet0 = bet0;
    }

    public String getHhs() {
        return hhs;
    }

    public void setHhs(String hhs) {
        this.hhs = hhs;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }
}
