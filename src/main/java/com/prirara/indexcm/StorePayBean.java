/*
 * Holds one payment-channel record from server JSON, with every value kept as a string. getList
 * turns either a single object or an array into beans through getEntity. RechargeSelectAdapter and
 * StoreInfoActivity then branch on cbankid to pick icons and labels and to choose which text view
 * receives cmchinfo.
 */
package com.prirara.indexcm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StorePayBean {
    String cbankid;//充值银行id	1=微信,2=支付宝,7=银联
    String cdemo;//提示信息	如：微信扫一扫、支付宝转账
    String cagentid;//代理商ID
    String ishow;//是否开启(1=开启、2=关闭)
    String cmchinfo;//商户的支付帐号信息
    String ipayid;//充值ID
    public static StorePayBean getEntity(JSONObject data) {
        StorePayBean entity = new StorePayBean();
        // optString gives an empty string rather than null for a missing key, so every field is
        // non-null after parsing.
        entity.setCagentid(data.optString("cagentid"));
        entity.setCbankid(data.optString("cbankid"));
        entity.setCdemo(data.optString("cdemo"));
        entity.setIshow(data.optString("ishow"));
        entity.setCmchinfo(data.optString("cmchinfo"));
        entity.setIpayid(data.optString("ipayid"));

        return entity;
    }

    public static List<StorePayBean> getList(Object data) {
        List<StorePayBean> list = new ArrayList<>();
        JSONArray array;
        // Same shape handling as SaleTypeBean.getList: a lone object becomes a one-element array,
        // and anything else is cast to JSONArray.
        if (data instanceof JSONObject) {
            array = new JSONArray();
            array.put(data);
        } else {
            array = (JSONArray) data;
        }
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // A non-object element is logged and skipped instead of ending the loop, so the list
            // can be shorter than the array.
            try {
                JSONObject obj = array.getJSONObject(i);
                StorePayBean entity = getEntity(obj);
                list.add(entity);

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

    public String getIpayid() {
        return ipayid;
    }

    public void setIpayid(String ipayid) {
        this.ipayid = ipayid;
    }
}
