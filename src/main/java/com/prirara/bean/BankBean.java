/*
 * Turns the bank-card reply into BankBean objects and holds one bound card for display. getRecords
 * is the only parser: it wraps a lone object into an array, then copies each element's keys into a
 * new bean through the setters. Fields have no links to one another, and nothing is checked beyond
 * what the JSON getters enforce.
 */
package com.prirara.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户绑定的银行卡
 */
public class BankBean implements Serializable {
    private String bankcardid;// 卡号
    private String city;
    private String code;// 银行编码
    private String name;// 持卡人
    private String prov;
    private int rid;// 记录id
    /**
     * getRecords never sets this, so parsed beans keep null here until setImgId is called.
     */
    private Integer imgId;// 银行图标, 未知银行为 null

    /**
     * Reads the "row" payload of the bank-info reply; a single object counts as a one-element list.
     * A parse failure stops the loop and returns the records read so far.
     */
    public static List<BankBean> getRecords(Object objData) {
        List<BankBean> records = new ArrayList<>();
        try {
            JSONArray jo;
            // Wrapping lets one loop serve both reply shapes; any type other than JSONObject or
            // JSONArray fails the cast below and ends up as an empty list through the catch.
            if (objData instanceof JSONObject) {
                jo = new JSONArray();
                jo.put(objData);
            } else {
                jo = (JSONArray) objData;
            }
            // A null argument passes the cast as null and is turned into an empty list here.
            if (jo == null) {
                return records;
            }
            for (int i = 0; i < jo.length(); i++) {
                JSONObject obj = jo.getJSONObject(i);
                BankBean bankInfo = new BankBean();
                // getString and getInt throw when a key is absent, which is what ends the loop
                // early; the reply keys differ from the field names, with card feeding bankcardid
                // and bankid feeding rid.
                bankInfo.setBankcardid(obj.getString("card"));
                bankInfo.setCity(obj.getString("city"));
                bankInfo.setCode(obj.getString("code"));
                bankInfo.setName(obj.getString("name"));
                bankInfo.setProv(obj.getString("prov"));
                bankInfo.setRid(obj.getInt("bankid"));
                records.add(bankInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    public String getBankcardid() {
        return bankcardid;
    }

    public void setBankcardid(String bankcardid) {
        this.bankcardid = bankcardid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }
}
