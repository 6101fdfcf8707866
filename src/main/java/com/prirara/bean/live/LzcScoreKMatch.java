/*
 * Carries one batch of match rows as a time string plus a list of DataBean rows, each row a flat
 * record of string fields accessed through getters and setters. No value is parsed, checked or
 * converted here, so unset fields are null, and callers must handle null or malformed text before
 * using a value as a number or time. The row type matches BdScoreKMatch.DataBean and
 * ScoreKMatch.DataBean field for field but is a distinct class. Instances therefore cannot be
 * assigned across types, and any field change must be repeated in each.
 */
package com.prirara.bean.live;

import java.util.List;

public class LzcScoreKMatch {

    /**
     * time is kept as raw text, with no format assumed or checked.
     */
    private String time;
    /**
     * Stored and returned by reference: getData hands back the same list, so adding or removing
     * rows through it changes this object.
     */
    private List<DataBean> data;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list wholesale without checking its elements; after a null, the batch has no
     * list at all, which callers must test before iterating.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created as new LzcScoreKMatch.DataBean() with no enclosing
     * instance. With no equals, hashCode or toString overrides, equality is by identity and
     * printing shows no field values.
     */
    public static class DataBean {

        /**
         * All fields are Strings with no range or format rules, so comparisons must parse first:
         * as text, "10" sorts before "9".
         */
        private String remark;
        private String lid;
        private String hscore;
        private String alogo;
        private String bc;
        private String mtime;
        private String apm;
        private String hred;
        private String cl;
        private String hlogo;
        private String hteam;
        private String hs;
        private String xid;
        private String tem;
        private String as;
        private String mid;
        private String lc;
        private String osale;
        private String ateam;
        private String exflag;
        private String state;
        private String weather;
        private String ascore;
        private String ktime;
        private String hpm;
        private String ln;
        private String sq;
        private String expect;
        private String atid;
        private String htid;
        private String ared;
        /**
         * _mtime and mtime are separate fields with separate accessors; writing one leaves the
         * other unchanged.
         */
        private String _mtime;

        public String getExflag() {
            return exflag;
        }

        public void setExflag(String exflag) {
            this.exflag = exflag;
        }

        public String getTem() {
            return tem;
        }

        public void setTem(String tem) {
            this.tem = tem;
        }

        public String getCl() {
            return cl;
        }

        public void setCl(String cl) {
            this.cl = cl;
        }

        public String getAlogo() {
            return alogo;
        }

        public void setAlogo(String alogo) {
            this.alogo = alogo;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getKtime() {
            return ktime;
        }

        public void setKtime(String ktime) {
            this.ktime = ktime;
        }

        public String getHteam() {
            return hteam;
        }

        public void setHteam(String hteam) {
            this.hteam = hteam;
        }

        public String getHred() {
            return hred;
        }

        public void setHred(String hred) {
            this.hred = hred;
        }

        public String getAs() {
            return as;
        }

        public void setAs(String as) {
            this.as = as;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getApm() {
            return apm;
        }

        public void setApm(String apm) {
            this.apm = apm;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getAred() {
            return ared;
        }

        public void setAred(String ared) {
            this.ared = ared;
        }

        public String getXid() {
            return xid;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }

        public String getLc() {
            return lc;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public String getLn() {
            return ln;
        }

        public void setLn(String ln) {
            this.ln = ln;
        }

        public String getHtid() {
            return htid;
        }

        public void setHtid(String htid) {
            this.htid = htid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getHlogo() {
            return hlogo;
        }

        public void setHlogo(String hlogo) {
            this.hlogo = hlogo;
        }

        public String getState() {
            return state;
        }

        /**
         * Stores any text, including empty or null, with no check against a set of allowed states.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getAscore() {
            return ascore;
        }

        public void setAscore(String ascore) {
            this.ascore = ascore;
        }

        public String getHpm() {
            return hpm;
        }

        public void setHpm(String hpm) {
            this.hpm = hpm;
        }

        public String get_mtime() {
            return _mtime;
        }

        public void set_mtime(String _mtime) {
            this._mtime = _mtime;
        }

        public String getBc() {
            return bc;
        }

        public void setBc(String bc) {
            this.bc = bc;
        }

        public String getHs() {
            return hs;
        }

        public void setHs(String hs) {
            this.hs = hs;
        }

        public String getOsale() {
            return osale;
        }

        public void setOsale(String osale) {
            this.osale = osale;
        }

        public String getAtid() {
            return atid;
        }

        public void setAtid(String atid) {
            this.atid = atid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSq() {
            return sq;
        }

        public void setSq(String sq) {
            this.sq = sq;
        }

        public String getAteam() {
            return ateam;
        }

        public void setAteam(String ateam) {
            this.ateam = ateam;
        }

        public String getHscore() {
            return hscore;
        }

        public void setHscore(String hscore) {
            this.hscore = hscore;
        }

        public String getExpect() {
            return expect;
        }

        public void setExpect(String expect) {
            this.expect = expect;
        }
    }
}
