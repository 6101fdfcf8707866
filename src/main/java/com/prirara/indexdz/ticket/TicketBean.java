/*
 * Holds one ticket record as String fields that Gson fills from JSON by matching each key to the
 * field of the same name. getList accepts either a JSONArray or a single JSONObject and passes
 * each element through getEntity, returning beans in array order. Because every field is a String,
 * the Serializable instances can be written with Java serialization without further work.
 */
package com.prirara.indexdz.ticket;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketBean implements Serializable {

    /**
     * TicketAdapter passes this to GameConfig.getGtypeCn and getGtype_b to choose the row's label
     * and icon.
     */
    private String gameid;

    private String state;

    private String maxItem;

    private String money;

    /**
     * TicketAdapter shows only the last six characters, so it needs a value at least six long.
     */
    private String ticketid;

    private String createtime;

    /**
     * TicketAdapter shows this value followed by " 倍", as received and without parsing it as a
     * number.
     */
    private String mulity;

    private String period;

    private String odds;

    private String source;

    private String stime;

    private String type;

    private String drawtime;

    private String cdesc;

    /**
     * TicketAdapter slices this at indexes 5 to 10 and 11 to 16, and only when the value has at
     * least 19 characters.
     */
    private String endtime;

    private String startRecord;

    private String ps;

    private String code;

    private String fenpeitime;

    /**
     * TicketAdapter shows this after "￥ " with no formatting of the amount.
     */
    private String tmoney;

    private String taketime;

    private String sysmoney;

    private String pn;

    private String tp;

    private String wmoney;

    private String codes;

    private String outtime;

    /**
     * Gson reads the JSON key notify_url into this field by exact name, so renaming any field here
     * changes which key fills it.
     */
    private String notify_url;

    private String etime;

    private String orderid;

    private String siteid;

    private String tr;

    private String desc;

    /**
     * Never returns null: a null argument yields an empty list, and so does an argument that is
     * neither JSONObject nor JSONArray, because its failed cast is swallowed.
     */
    public static List<TicketBean> getList(Object jsonArrayObject) {
        List<TicketBean> list = new ArrayList<>();
        try {
            if (jsonArrayObject != null) {
                JSONArray array = null;
                // A single object is wrapped in a new one-element array, so the loop below treats
                // both input shapes the same way.
                if (jsonArrayObject instanceof JSONObject) {
                    array = new JSONArray();
                    array.put(jsonArrayObject);
                } else {
                    array = (JSONArray) jsonArrayObject;
                }
                int len = array.length();
                // A failure partway through is swallowed by the empty catch and the list keeps
                // what was parsed so far; e.g. with three elements where index 1 is not an object,
                // getJSONObject throws and one TicketBean is returned.
                for (int i = 0; i < len; i++) {
                    list.add(getEntity(array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Returns null for a null object; otherwise it prints the object back to JSON text and parses
     * it with a new Gson instance, so keys with no matching field are dropped, fields with no key
     * stay null, and a parse error reaches the caller.
     */
    public static TicketBean getEntity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return new Gson().fromJson(jsonObject.toString(),
                TicketBean.class);
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public String getMulity() {
        return mulity;
    }

    public void setMulity(String mulity) {
        this.mulity = mulity;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDrawtime() {
        return drawtime;
    }

    public void setDrawtime(String drawtime) {
        this.drawtime = drawtime;
    }

    public String getCdesc() {
        return cdesc;
    }

    public void setCdesc(String cdesc) {
        this.cdesc = cdesc;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMaxItem() {
        return maxItem;
    }

    public void setMaxItem(String maxItem) {
        this.maxItem = maxItem;
    }

    public String getTicketid() {
        return ticketid;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }

    public String getFenpeitime() {
        return fenpeitime;
    }

    public void setFenpeitime(String fenpeitime) {
        this.fenpeitime = fenpeitime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTmoney() {
        return tmoney;
    }

    public void setTmoney(String tmoney) {
        this.tmoney = tmoney;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getWmoney() {
        return wmoney;
    }

    public void setWmoney(String wmoney) {
        this.wmoney = wmoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTaketime() {
        return taketime;
    }

    public void setTaketime(String taketime) {
        this.taketime = taketime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getSysmoney() {
        return sysmoney;
    }

    public void setSysmoney(String sysmoney) {
        this.sysmoney = sysmoney;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
