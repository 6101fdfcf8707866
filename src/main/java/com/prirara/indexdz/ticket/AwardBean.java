/*
 * Represents one award ticket record as String fields and builds lists of them from org.json
 * input. getList turns its argument into a JSONArray, then hands each element to getEntity, which
 * has Gson map the element's text onto a new AwardBean by field name. The class is Serializable
 * and holds only String fields, so a bean can be passed along in serialized form as it is.
 */
package com.prirara.indexdz.ticket;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardBean implements Serializable {

    private String gameid;
    private String codes;
    private String code;
    private String ps;
    private String outtime;
    private String mulity;
    private String stime;
    private String source;
    private String type;
    private String drawtime;
    private String cdesc;
    private String odds;
    private String siteid;
    private String state;
    private String maxItem;
    private String ticketid;
    private String createtime;
    private String period;
    private String orderid;
    private String startRecord;
    private String fenpeitime;
    private String endtime;
    private String tmoney;
    private String notify_url;
    private String wmoney;
    private String money;
    private String taketime;
    private String etime;
    private String sysmoney;
    /**
     * tp, pn and tr are Strings here, unlike the int fields of the same names in
     * AllTicketBean.DataBean; Gson fills a String field from a JSON number as its text, so a value
     * of 3 reads "3", and an absent key reads null.
     */
    private String tp;
    private String pn;
    private String tr;
    private String desc;

    /**
     * Accepts a JSONObject, a JSONArray or null, and always returns a non-null list; null gives an
     * empty list.
     */
    public static List<AwardBean> getList(Object obj) {
        List<AwardBean> list = new ArrayList<>();
        if (obj != null) {
            try {
                JSONArray arrLink;
                // A single object is wrapped in a one-element array so both shapes go through the
                // same loop; any other type fails the cast below, which the catch turns into an
                // empty list.
                if (obj instanceof JSONObject) {
                    arrLink = new JSONArray();
                    arrLink.put(obj);
                } else
                    arrLink = (JSONArray) obj;
                // len is read once before the loop. If element i is not a JSON object, or Gson
                // cannot map it, the exception ends the loop, so for input [obj, 5, obj] only the
                // first bean is returned.
                for (int i = 0, len = arrLink.length(); i < len; i++) {
                    JSONObject objEach = arrLink.getJSONObject(i);
                    list.add(getEntity(objEach));
                }
            } catch (Exception e) {
                // malformed input yields the items parsed so far
            }
        }
        return list;
    }

    /**
     * Returns null only for a null argument; otherwise a new bean whose fields come from matching
     * JSON keys, with unknown keys ignored and missing ones left null.
     */
    public static AwardBean getEntity(JSONObject obj) {
        AwardBean bean = null;
        if (obj != null) {
            // A Gson with default settings is made on each call; nothing is shared between calls.
            Gson gson = new Gson();
            // Round-trips through text: the JSONObject is serialized with toString and Gson parses
            // that string. A value of the wrong shape for a String field, such as a nested object,
            // makes Gson throw; getList catches it, but direct callers receive the exception.
            bean = gson.fromJson(obj.toString(), AwardBean.class);
        }
        return bean;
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

    /**
     * AwardAdapter slices this text at fixed character positions (5–10 and 11–16), so it depends
     * on a layout like yyyy-MM-dd HH:mm.
     */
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

    /**
     * AwardAdapter shows only the last six characters of this id, so ids are expected to be at
     * least six characters long.
     */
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
