/*
 * Holds one record of nine string fields read from JSON by Gson, each field taking the value of
 * the JSON key with the same name. getEntity converts one JSONObject; getList accepts either a
 * single JSONObject or a JSONArray and returns the converted records in order.
 */
package com.prirara.indexdz;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlipayRecordBean {
    private String rec;
    private String errdesc;
    private String cadddate;
    private String cbatchid;
    private String capplydate;
    private String cstoreid;
    private String istate;
    private String checkdate;
    private String outorderid;

    /**
     * Serialises the JSONObject back to text and lets Gson map it; keys without a matching field
     * are ignored and absent keys leave fields null. A null argument becomes the text "null", for
     * which Gson returns null.
     */
    public static AlipayRecordBean getEntity(JSONObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(String.valueOf(jsonObject), AlipayRecordBean.class);
    }

    /**
     * Never returns null: a null argument or any failure yields the list built so far, possibly
     * empty.
     */
    public static List<AlipayRecordBean> getList(Object oo) {
        List<AlipayRecordBean> list = new ArrayList<>();
        if (oo != null) {
            try {
                JSONArray array;
                // A lone object is wrapped in a one-element array so both shapes go through the
                // same loop.
                if (oo instanceof JSONObject) {
                    array = new JSONArray();
                    array.put(oo);
                } else {
                    // Any other type fails this cast and is caught below, giving an empty list.
                    array = (JSONArray) oo;
                }

                int len = array.length();
                AlipayRecordBean bean;

                // An element that is not a JSONObject throws out of the loop, so records after it
                // are dropped while earlier ones are kept; with three entries where the second is
                // a string, the list holds one record.
                for (int i = 0; i < len; i++) {
                    bean = getEntity(array.getJSONObject(i));
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getErrdesc() {
        return errdesc;
    }

    public void setErrdesc(String errdesc) {
        this.errdesc = errdesc;
    }

    public String getCadddate() {
        return cadddate;
    }

    public void setCadddate(String cadddate) {
        this.cadddate = cadddate;
    }

    public String getCbatchid() {
        return cbatchid;
    }

    public void setCbatchid(String cbatchid) {
        this.cbatchid = cbatchid;
    }

    public String getCapplydate() {
        return capplydate;
    }

    public void setCapplydate(String capplydate) {
        this.capplydate = capplydate;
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

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public String getOutorderid() {
        return outorderid;
    }

    public void setOutorderid(String outorderid) {
        this.outorderid = outorderid;
    }
}
