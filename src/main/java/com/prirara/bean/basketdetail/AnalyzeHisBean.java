/*
 * Holds a response whose data is a list of flat DataBean records, each with twenty-six String
 * fields. A record carries the twenty-two fields of the home and away records in AnalyzeFutureBean
 * plus asiapk, asiapl, daxiaopk and daxiaopl. It is a separate class, so moving values between
 * them means copying each field. Every value is stored as given, a field never set stays null, and
 * no accessor parses or checks anything.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

public class AnalyzeHisBean {

    /**
     * Null until set; returned unchanged.
     */
    private String msg;
    /**
     * Primitive, so 0 when never set.
     */
    private int code;
    /**
     * A list, unlike the single object in AnalyzeFutureBean. getData returns the same list given
     * to setData, and it is null until then.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record. Its accessors are declared in a different order from the fields, which has no
     * effect on how values are stored or read.
     */
    public static class DataBean {

        private String as3;
        private String as2;
        private String as1;
        private String lid;
        private String atid;
        private String as4;
        private String mid;
        private String color;
        private String away;
        private String hs2;
        private String hs3;
        private String hs1;
        private String hs4;
        /**
         * asiapk and asiapl are text, so numeric use needs parsing: Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on an empty string.
         */
        private String asiapk;
        private String asiapl;
        /**
         * Free-form text. Comparing two values as Strings follows time order only if both use one
         * fixed-width format.
         */
        private String mtime;
        private String home;
        private String hsOT;
        private String sid;
        private String htid;
        private String lgname;
        /**
         * daxiaopk and daxiaopl get the same treatment as asiapk and asiapl: they are kept as
         * text, with no check that both of a pair are set together.
         */
        private String daxiaopk;
        private String daxiaopl;
        private String asOT;
        /**
         * ascore and hscore are not derived from hs1 to hs4 or as1 to as4. Each is set on its own,
         * so the totals and the parts can disagree.
         */
        private String ascore;
        private String hscore;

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

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDaxiaopk() {
            return daxiaopk;
        }

        /**
         * Overwrites only daxiaopk. daxiaopl keeps its old value, so a caller updating both must
         * call both setters.
         */
        public void setDaxiaopk(String daxiaopk) {
            this.daxiaopk = daxiaopk;
        }

        public String getDaxiaopl() {
            return daxiaopl;
        }

        public void setDaxiaopl(String daxiaopl) {
            this.daxiaopl = daxiaopl;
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

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getHsOT() {
            return hsOT;
        }

        public void setHsOT(String hsOT) {
            this.hsOT = hsOT;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getAtid() {
            return atid;
        }

        public void setAtid(String atid) {
            this.atid = atid;
        }

        public String getAway() {
            return away;
        }

        public void setAway(String away) {
            this.away = away;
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

        public String getLgname() {
            return lgname;
        }

        public void setLgname(String lgname) {
            this.lgname = lgname;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getAsiapl() {
            return asiapl;
        }

        public void setAsiapl(String asiapl) {
            this.asiapl = asiapl;
        }

        public String getAsiapk() {
            return asiapk;
        }

        /**
         * Overwrites only asiapk; asiapl is untouched.
         */
        public void setAsiapk(String asiapk) {
            this.asiapk = asiapk;
        }

        public String getAsOT() {
            return asOT;
        }

        public void setAsOT(String asOT) {
            this.asOT = asOT;
        }

        public String getAscore() {
            return ascore;
        }

        public void setAscore(String ascore) {
            this.ascore = ascore;
        }

        public String getHscore() {
            return hscore;
        }

        public void setHscore(String hscore) {
            this.hscore = hscore;
        }
    }
}
