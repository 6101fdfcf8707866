/*
 * Holds a parsed response made of a few header strings plus a list of RowBean records, each a flat
 * set of text fields with plain getters and setters. No method does anything beyond storing or
 * returning a field. Every value stays a String, including ones that look numeric or time-like, so
 * any conversion is up to callers. Nothing is validated or defaulted: each field is null until its
 * setter runs. Lists are kept by reference, so later changes made through a shared list show up
 * when it is read back from this bean.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

public class BasketHeaderBean {

    /**
     * desc, sid, timestamp and code are all kept as text. code is a String here but an int in
     * CompItemBean, so the two cannot be compared without converting one of them.
     */
    private String desc;
    private String sid;
    private String timestamp;
    private String code;
    /**
     * row is null, not empty, until setRow is called, so code that loops over getRow() must check
     * for null first or it throws a NullPointerException.
     */
    private List<RowBean> row;
    /**
     * Because r is declared as List<?>, its element type is unknown to the compiler. Reads give
     * Object and need a cast, and nothing except null can be added through the list returned by
     * getR().
     */
    private List<?> r;

    public String getDesc() {
        return desc;
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that sorts or removes entries
     * changes what this bean holds.
     */
    public List<RowBean> getRow() {
        return row;
    }

    /**
     * Stores the given reference as-is; passing null clears the field, and passing a list the
     * caller keeps editing ties the bean to those edits.
     */
    public void setRow(List<RowBean> row) {
        this.row = row;
    }

    public List<?> getR() {
        return r;
    }

    /**
     * The wildcard type accepts a list of any element type here, for example a List<String> or a
     * List<Integer>, and the caller of getR() loses that type information.
     */
    public void setR(List<?> r) {
        this.r = r;
    }

    /**
     * Declared static, so a RowBean can be created on its own without an enclosing
     * BasketHeaderBean instance.
     */
    public static class RowBean {

        /**
         * Every field is a String, including those whose names suggest scores or times. Sorting or
         * comparing them directly compares text, so "10" sorts before "9" unless the values are
         * parsed to numbers first.
         */
        private String aid;
        private String allscore;
        private String alogo;
        private String an;
        private String apm;
        private String aq;
        private String as1;
        private String as2;
        private String as3;
        private String as4;
        private String asj;
        private String asx;
        private String bh;
        private String cl;
        private String csh;
        private String exflag;
        private String fc;
        private String hid;
        private String hlogo;
        private String hn;
        private String hpm;
        private String hq;
        private String hs1;
        private String hs2;
        private String hs3;
        private String hs4;
        private String hsj;
        private String hsx;
        private String letscore;
        private String lid;
        private String ln;
        private String lw;
        private String mid;
        private String mtime;
        /**
         * RowBean has its own sid, separate from the header's sid; nothing here keeps the two
         * equal or checks that they match.
         */
        private String sid;
        private String state;
        private String stime;
        private String xid;
        private String xq;
        private String zf;
        /**
         * _mtime is a separate field from mtime, and neither setter touches the other, so the two
         * can hold different values at the same time.
         */
        private String _mtime;

        /**
         * No accessor trims, checks or converts its value; each setter stores exactly the String
         * it is given, null included.
         */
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

        public String getHs2() {
            return hs2;
        }

        public void setHs2(String hs2) {
            this.hs2 = hs2;
        }

        public String getHs3() {
            return hs3;
        }

        public void setHs3(String hs3) {
            this.hs3 = hs3;
        }

        public String getHs1() {
            return hs1;
        }

        public void setHs1(String hs1) {
            this.hs1 = hs1;
        }

        public String getHs4() {
            return hs4;
        }

        public void setHs4(String hs4) {
            this.hs4 = hs4;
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

        public String getAs4() {
            return as4;
        }

        public void setAs4(String as4) {
            this.as4 = as4;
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

        /**
         * The underscore is kept in the accessor names, so a property-based mapper binds this
         * field under the name _mtime, not mtime.
         */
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

        /**
         * letscore and allscore are plain text like the other fields, so a value such as "-3.5"
         * must be parsed by the caller before any arithmetic.
         */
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

        /**
         * exflag is a String, not a boolean, so callers have to compare it against the exact text
         * values they expect; null means it was never set.
         */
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
    }
}
