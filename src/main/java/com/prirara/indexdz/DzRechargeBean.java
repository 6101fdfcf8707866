/*
 * Holds one recharge option as seven string fields read from JSON, and getList turns a server
 * value into a list of these beans. getEntity copies each field by key with optString, so a
 * missing key becomes an empty string rather than an error.
 */
package com.prirara.indexdz;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DzRechargeBean {

    private String cbankid;
    private String cdemo;
    private String cagentid;
    private String ishow;

    private String cmchinfo;
    private String itype;
    private String ipayid;

    public static DzRechargeBean getEntity(JSONObject object) {
        DzRechargeBean bean = new DzRechargeBean();
        bean.setCagentid(object.optString("cagentid"));
        bean.setCbankid(object.optString("cbankid"));
        bean.setCdemo(object.optString("cdemo"));
        bean.setCmchinfo(object.optString("cmchinfo"));
        bean.setIpayid(object.optString("ipayid"));
        bean.setIshow(object.optString("ishow"));
        bean.setItype(object.optString("itype"));
        return bean;
    }

    /**
     * Accepts either a single JSONObject, which is wrapped into a one-element array, or a
     * JSONArray. Any other type fails the cast, and null fails at length().
     */
    public static List<DzRechargeBean> getList(Object obj) {

        List<DzRechargeBean> list = new ArrayList<>();
        JSONArray array;
        if (obj instanceof JSONObject) {
            array = new JSONArray();
            array.put(obj);
        } else {
            array = (JSONArray) obj;
        }
        int len = array.length();
        for (int i = 0; i < len; ++i) {
            // An element that is not a JSON object is logged and skipped, so the result may be
            // shorter than the input array.
            try {
                list.add(DzRechargeBean.getEntity(array.getJSONObject(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public String getCbankid() {
        return cbankid;
    }

    public void setCbankid(String cbankid) {
        this.cbankid = cbankid;
    }

    public String getCdemo() {
        return cdemo;
    }

    public void setCdemo(String cdemo) {
        this.cdemo = cdemo;
    }

    public String getCagentid() {
        return cagentid;
    }

    public void setCagentid(String cagentid) {
        this.cagentid = cagentid;
    }

    public String getIshow() {
        return ishow;
    }

    public void setIshow(String ishow) {
        this.ishow = ishow;
    }

    public String getCmchinfo() {
        return cmchinfo;
    }

    public void setCmchinfo(String cmchinfo) {
        this.cmchinfo = cmchinfo;
    }

    public String getItype() {
        return itype;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public String getIpayid() {
        return ipayid;
    }

    public void setIpayid(String ipayid) {
        this.ipayid = ipayid;
    }


}
