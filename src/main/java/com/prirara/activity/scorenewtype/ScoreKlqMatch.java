/*
 * Carries one list of matches: a description, sid and timestamp for the whole set, plus one
 * DataBean per match in row. Every value is stored as a String, and each accessor pair only reads
 * or writes its field, with no parsing, checks or defaults, so nulls and any text pass straight
 * through to callers.
 */
package com.prirara.activity.scorenewtype;

import java.util.List;

public class ScoreKlqMatch {

    private String desc;
    private String sid;
    private String timestamp;
    /**
     * Stays null until setRow is called; getRow returns the stored list itself, so changes made
     * through it are seen by this object too.
     */
    private List<DataBean> row;

    public String getDesc() {
        return desc;
    }

    /**
     * Setters replace the field outright, so passing null clears a value that was set before.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<DataBean> getRow() {
        return row;
    }

    /**
     * The passed list is kept as is, not copied, and a null list is accepted.
     */
    public void setRow(List<DataBean> row) {
        this.row = row;
    }

    /**
     * Static, so it can be created without an enclosing ScoreKlqMatch; one instance describes one
     * match row.
     */
    public static class DataBean {

        /**
         * Every field below starts as null and changes only through its own setter. None is
         * derived from another, so a caller that needs numbers must parse the strings and handle
         * null or non-numeric text itself.
         */
        private String hq;
        private String letscore;
        private String fc;
        private String hid;
        /**
         * stime is a plain string; no format is enforced, and it is not converted to a date here.
         */
        private String stime;
        private String hn;
        private String asj;
        private String hsx;
        private String allscore;
        private String aq;
        private String exflag;
        private String aid;
        private String an; //客队名称
        private String ln;
        /**
         * as1 to as4 and hs1 to hs4 each have separate accessors; no method sums them or compares
         * them with allscore or zf.
         */
        private String as1;
        private String as2;
        private String as3;
        private String as4;

        private String hs1;
        private String hs2;
        private String hs3;
        private String hs4;


        public String getAs3() {
            return as3;
        }

        public void setAs3(String as3) {
            this.as3 = as3;
        }

        public String getAs2() {
            return as2;
        }

        public void setAs2(String as2) {
            this.as2 = as2;
        }


        public String getAs1() {
            return as1;
        }

        public void setAs1(String as1) {
            this.as1 = as1;
        }

        public String getAs4() {
            return as4;
        }

        public void setAs4(String as4) {
            this.as4 = as4;
        }

        /**
         * The cl accessors come before the field they use; Java allows a field to be declared
         * anywhere in the class body, so this order has no effect.
         */
        public String getCl() {
            return cl;
        }

        public void setCl(String cl) {
            this.cl = cl;
        }

        private String apm; //客队排名
        private String zf; //主分
        private String alogo; //客队logo
        private String cl; //赛程


        public String getAlogo() {
            return alogo;
        }

        public void setAlogo(String alogo) {
            this.alogo = alogo;
        }

        public String getZf() {
            return zf;
        }

        public void setZf(String zf) {
            this.zf = zf;
        }

        public String getApm() {
            return apm;
        }

        public void setApm(String apm) {
            this.apm = apm;
        }

        public String getAn() {
            return an;
        }

        public void setAn(String an) {
            this.an = an;
        }

        private String hsj; //主队节数
        private String bh; //北京单场编号
        private String lw; //缩写
        private String state; //比赛是否结束 1结束
        private String hpm; // 主队排名
        /**
         * Independent of the outer class's sid: setting one leaves the other unchanged.
         */
        private String sid; //赛程id
        private String asx; //客队上下半场
        /**
         * A separate field from mtime; get_mtime and set_mtime touch only this one, and setMtime
         * never updates it.
         */
        private String _mtime;


        public String getHs1() {
            return hs1;
        }

        public void setHs1(String hs1) {
            this.hs1 = hs1;
        }


        public String getHs3() {
            return hs3;
        }

        public void setHs3(String hs3) {
            this.hs3 = hs3;
        }


        public String getHs4() {
            return hs4;
        }

        public void setHs4(String hs4) {
            this.hs4 = hs4;
        }

        public String getHs2() {
            return hs2;
        }

        public void setHs2(String hs2) {
            this.hs2 = hs2;
        }


        private String mtime; //比赛时长
        private String xq;
        private String lid;
        private String xid;
        private String csh;
        private String mid;
        private String hlogo;


        public String getAsj() {
            return asj;
        }

        public void setAsj(String asj) {
            this.asj = asj;
        }

        public String getHsx() {
            return hsx;
        }

        public void setHsx(String hsx) {
            this.hsx = hsx;
        }

        /**
         * allscore is not computed from the per-period fields; it holds only what setAllscore was
         * given.
         */
        public String getAllscore() {
            return allscore;
        }

        public void setAllscore(String allscore) {
            this.allscore = allscore;
        }

        public String getAq() {
            return aq;
        }

        public void setAq(String aq) {
            this.aq = aq;
        }

        public String getExflag() {
            return exflag;
        }

        public void setExflag(String exflag) {
            this.exflag = exflag;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }


        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getXq() {
            return xq;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getXid() {
            return xid;
        }

        public void setXid(String xid) {
            this.xid = xid;
        }

        public String getCsh() {
            return csh;
        }

        public void setCsh(String csh) {
            this.csh = csh;
        }

        public String getLn() {
            return ln;
        }

        public void setLn(String ln) {
            this.ln = ln;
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

        public String getLw() {
            return lw;
        }

        public void setLw(String lw) {
            this.lw = lw;
        }

        /**
         * Nothing here interprets state. A caller checking for the finished value must compare it
         * with the string 1, since no numeric form is kept.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getHpm() {
            return hpm;
        }

        public void setHpm(String hpm) {
            this.hpm = hpm;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getAsx() {
            return asx;
        }

        public void setAsx(String asx) {
            this.asx = asx;
        }

        public String get_mtime() {
            return _mtime;
        }

        public void set_mtime(String _mtime) {
            this._mtime = _mtime;
        }

        public String getHsj() {
            return hsj;
        }

        public void setHsj(String hsj) {
            this.hsj = hsj;
        }

        public String getHq() {
            return hq;
        }

        public void setHq(String hq) {
            this.hq = hq;
        }

        public String getBh() {
            return bh;
        }

        public void setBh(String bh) {
            this.bh = bh;
        }

        public String getLetscore() {
            return letscore;
        }

        public void setLetscore(String letscore) {
            this.letscore = letscore;
        }

        public String getFc() {
            return fc;
        }

        public void setFc(String fc) {
            this.fc = fc;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getHn() {
            return hn;
        }

        public void setHn(String hn) {
            this.hn = hn;
        }
    }
}
