/*
 * Mutable data holder with three levels of nesting: the outer object holds one RowsBean, which
 * holds a salemoney string and a list of RowBean records, each a flat set of String properties.
 * There are no constructors with arguments and no logic beyond get and set pairs, so a populated
 * instance depends on every setter being called from outside. Every level starts as null until its
 * setter runs, so a reader walking getRows().getRow() must check each step.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import java.util.List;

public class OtherMatchTeamBean {

    /**
     * Stays null until setRows is called, and nothing here creates a default.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * Declared static, so it can be created without an enclosing OtherMatchTeamBean instance.
     */
    public static class RowsBean {

        /**
         * Held as text, so any arithmetic needs the caller to parse it and to handle null or empty
         * values.
         */
        private String salemoney;
        /**
         * setRow stores the given list reference without copying, so later changes made through
         * the caller's list are visible here; it is null if never set.
         */
        private List<RowBean> row;


        public String getSalemoney() {
            return salemoney;
        }

        public void setSalemoney(String salemoney) {
            this.salemoney = salemoney;
        }
        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * All 25 fields are Strings, each with one getter and one setter that store and return the
         * value unchanged, with no validation, so null and empty values pass straight through. The
         * accessors are not declared in the same order as the fields.
         */
        public static class RowBean {

            /**
             * Kept as a String, so comparisons need parsing first: as text "10" sorts before "9".
             */
            private String count;
            private String cl;
            private String am;
            /**
             * A value that holds a timestamp must be in the yyyy-MM-dd HH:mm:ss form to be
             * compared with CommonMethod.isAfter, which otherwise returns false.
             */
            private String et;
            private String expect;
            /**
             * Passing a null value from any of these fields to CommonMethod.getBdGtype or
             * getTyepName throws, because both methods switch on their argument.
             */
            private String gtid;
            private String hm;
            private String rs;
            private String hn;
            private String mid;
            private String hss;
            private String b1;
            private String hms;
            private String xmid;
            private String ogrep;
            private String mname;
            private String icancel;
            private String b0;
            private String b3;

            /**
             * Has the same plain String storage as the fields around it.
             */
            private String iaudit;

            private String bt;
            private String htid;
            private String ms;
            private String ss;
            private String gn;

            /**
             * The getters return the stored reference as it is, so null comes back when the setter
             * was never called.
             */
            public String getRs() {
                return rs;
            }

            public void setRs(String rs) {
                this.rs = rs;
            }

            public String getHm() {
                return hm;
            }

            public void setHm(String hm) {
                this.hm = hm;
            }

            public String getHn() {
                return hn;
            }

            public void setHn(String hn) {
                this.hn = hn;
            }
            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getHss() {
                return hss;
            }

            public void setHss(String hss) {
                this.hss = hss;
            }

            public String getOgrep() {
                return ogrep;
            }

            public void setOgrep(String ogrep) {
                this.ogrep = ogrep;
            }

            public String getMname() {
                return mname;
            }

            public void setMname(String mname) {
                this.mname = mname;
            }

            public String getIcancel() {
                return icancel;
            }

            public void setIcancel(String icancel) {
                this.icancel = icancel;
            }

            public String getB0() {
                return b0;
            }

            public void setB0(String b0) {
                this.b0 = b0;
            }

            public String getB1() {
                return b1;
            }

            public void setB1(String b1) {
                this.b1 = b1;
            }

            public String getHms() {
                return hms;
            }

            public void setHms(String hms) {
                this.hms = hms;
            }

            public String getB3() {
                return b3;
            }

            public void setB3(String b3) {
                this.b3 = b3;
            }

            public String getBt() {
                return bt;
            }

            public void setBt(String bt) {
                this.bt = bt;
            }

            public String getHtid() {
                return htid;
            }

            public void setHtid(String htid) {
                this.htid = htid;
            }
            public String getSs() {
                return ss;
            }

            public void setSs(String ss) {
                this.ss = ss;
            }

            public String getMs() {
                return ms;
            }

            public void setMs(String ms) {
                this.ms = ms;
            }

            public String getGn() {
                return gn;
            }

            public void setGn(String gn) {
                this.gn = gn;
            }

            public String getIaudit() {
                return iaudit;
            }

            public void setIaudit(String iaudit) {
                this.iaudit = iaudit;
            }

            public String getXmid() {
                return xmid;
            }

            public void setXmid(String xmid) {
                this.xmid = xmid;
            }

            /**
             * Returns the text as stored; converting it with Integer.parseInt throws
             * NumberFormatException on null, empty or non-numeric values.
             */
            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCl() {
                return cl;
            }

            public void setCl(String cl) {
                this.cl = cl;
            }

            public String getAm() {
                return am;
            }

            public void setAm(String am) {
                this.am = am;
            }

            public String getEt() {
                return et;
            }

            public void setEt(String et) {
                this.et = et;
            }

            public String getExpect() {
                return expect;
            }

            public void setExpect(String expect) {
                this.expect = expect;
            }

            public String getGtid() {
                return gtid;
            }

            /**
             * The last setter; like the others, it replaces any earlier value outright.
             */
            public void setGtid(String gtid) {
                this.gtid = gtid;
            }
        }
    }
}
