/*
 * Holds one record of string fields mapped from JSON by Gson. getEntity turns a single JSONObject
 * into an instance by re-serialising it to text and letting Gson match keys to field names.
 * getList accepts either one JSONObject or a JSONArray of them and returns the converted entries.
 * It returns an empty list for null input and stops at the first element that fails.
 */
package com.prirara.indexdz;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实体类
 *
 */

public class AliReturnBean {
    /**
     * Every field is a String, so Gson stores JSON numbers and booleans as their text. Keys absent
     * from the JSON leave the field null.
     */
    private String createtime;
    private String errdesc;
    private String capplyid;
    private String cremark;
    private String rec;
    private String crefundid;
    private String cbankid;
    private String cbuyid;
    private String cnickid;
    private String cconfdate;
    private String iomoney;
    private String imoney;
    private String cprojid;
    private String crinfo;
    private String updatetime;
    private String irmoney;
    private String cstoreid;
    private String istate;

    /**
     * A null argument becomes the text "null", which Gson maps to a null result. Callers must
     * allow for that, as getList does.
     */
    public static AliReturnBean getEntity(JSONObject joMemo) {
        return new Gson().fromJson(String.valueOf(joMemo), AliReturnBean.class);
    }

    public static List<AliReturnBean> getList(Object obj) {
        List<AliReturnBean> list = new ArrayList<>();
        if (obj != null) {
            try {
                // A lone JSONObject is wrapped into a one-element array, so {"istate":"3"} yields
                // a list of one entry.
                JSONArray row = new JSONArray();
                if (obj instanceof JSONObject) {
                    row.put(obj);
                } else {
                    // Any input that is neither a JSONObject nor a JSONArray fails this cast. The
                    // catch then returns the still-empty list.
                    row = (JSONArray) obj;
                }
                // getJSONObject throws on a non-object element, which ends the loop. For example,
                // [obj, "x", obj] returns only the first entry.
                for (int n = 0, len = row.length(); n < len; n++) {
                    AliReturnBean jsonBean = getEntity(row.getJSONObject(n));
                    // Skips elements Gson turns into null, such as JSON null entries.
                    if (jsonBean != null) {
                        list.add(jsonBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Gson fills the fields directly by reflection, so these accessors play no part in parsing.
     * They only expose the values to callers.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getErrdesc() {
        return errdesc;
    }

    public void setErrdesc(String errdesc) {
        this.errdesc = errdesc;
    }

    public String getCapplyid() {
        return capplyid;
    }

    public void setCapplyid(String capplyid) {
        this.capplyid = capplyid;
    }

    public String getCremark() {
        return cremark;
    }

    public void setCremark(String cremark) {
        this.cremark = cremark;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getCrefundid() {
        return crefundid;
    }

    public void setCrefundid(String crefundid) {
        this.crefundid = crefundid;
    }

    public String getCbankid() {
        return cbankid;
    }

    public void setCbankid(String cbankid) {
        this.cbankid = cbankid;
    }

    public String getCbuyid() {
        return cbuyid;
    }

    public void setCbuyid(String cbuyid) {
        this.cbuyid = cbuyid;
    }

    public String getCnickid() {
        return cnickid;
    }

    public void setCnickid(String cnickid) {
        this.cnickid = cnickid;
    }

    public String getCconfdate() {
        return cconfdate;
    }

    public void setCconfdate(String cconfdate) {
        this.cconfdate = cconfdate;
    }

    public String getIomoney() {
        return iomoney;
    }

    public void setIomoney(String iomoney) {
        this.iomoney = iomoney;
    }

    public String getImoney() {
        return imoney;
    }

    public void setImoney(String imoney) {
        this.imoney = imoney;
    }

    public String getCprojid() {
        return cprojid;
    }

    public void setCprojid(String cprojid) {
        this.cprojid = cprojid;
    }

    public String getCrinfo() {
        return crinfo;
    }

    public void setCrinfo(String crinfo) {
        this.crinfo = crinfo;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getIrmoney() {
        return irmoney;
    }

    public void setIrmoney(String irmoney) {
        this.irmoney = irmoney;
    }

    public String getCstoreid() {
        return cstoreid;
    }

    public void setCstoreid(String cstoreid) {
        this.cstoreid = cstoreid;
    }

    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }
}
