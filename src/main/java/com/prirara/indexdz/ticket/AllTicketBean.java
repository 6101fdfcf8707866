/*
 * Holds one ticket response as plain mutable fields: an int status code and a message at the top,
 * a nested DataBean with the ticket's own values, and a list of MatchsBean rows. There is no
 * parsing or validation here, and every member is a direct get or set of one field, so whatever
 * fills the bean decides which fields are present. DataBean carries the same field names as
 * AwardBean, so both describe one ticket record, but here tp, pn and tr are int rather than
 * String.
 */
package com.prirara.indexdz.ticket;

import java.util.List;

/**
 * Unset fields keep Java defaults: code reads 0, and data, desc and matchs read null until set, so
 * callers must null-check them before use.
 */
public class AllTicketBean  {

    /**
     * The top-level code is an int while DataBean.code is a String; they are separate fields and
     * nothing here copies one into the other.
     */
    private int code;
    private DataBean data;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Declared after the accessors above; Java does not depend on member order, so it behaves like
     * the other fields.
     */
    private List<MatchsBean> matchs;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the DataBean reference, not a copy, so a later setter call on that DataBean also
     * changes what getData returns from here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setMatchs was never called.
     */
    public List<MatchsBean> getMatchs() {
        return matchs;
    }

    /**
     * Keeps the caller's reference, so later edits the caller makes to that list show through
     * getMatchs; passing null clears it.
     */
    public void setMatchs(List<MatchsBean> matchs) {
        this.matchs = matchs;
    }

    /**
     * Static nested, so it can be created without an AllTicketBean instance; each String field
     * starts as null and each int field as 0.
     */
    public static class DataBean {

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

        /**
         * These gameid accessors sit above the field they use; Java resolves fields anywhere in
         * the class, so the order can change freely.
         */
        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        private String gameid;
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
         * tp, pn and tr are int here, so an unset value reads 0 and cannot be told apart from a
         * real 0, unlike the String fields of the same names in AwardBean, which read null.
         */
        private int tp;
        private int pn;
        private int tr;
        /**
         * DataBean has its own desc, separate from the outer desc; setting one leaves the other
         * unchanged.
         */
        private String desc;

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

        public int getTp() {
            return tp;
        }

        public void setTp(int tp) {
            this.tp = tp;
        }

        public int getPn() {
            return pn;
        }

        public void setPn(int pn) {
            this.pn = pn;
        }

        public int getTr() {
            return tr;
        }

        public void setTr(int tr) {
            this.tr = tr;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * One entry of the matchs list: five String fields, each null until set, with no link back to
     * the DataBean or AllTicketBean that holds it.
     */
    public static class MatchsBean {

        private String itemid;
        private String htname;
        private String gtname;
        private String rq;
        private String result;

        public String getRq() {
            return rq;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getHtname() {
            return htname;
        }

        public void setHtname(String htname) {
            this.htname = htname;
        }

        public String getGtname() {
            return gtname;
        }

        public void setGtname(String gtname) {
            this.gtname = gtname;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
