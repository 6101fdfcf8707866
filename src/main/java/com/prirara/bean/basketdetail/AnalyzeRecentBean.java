/*
 * Mirrors a response envelope made of an int code, a String msg and a data payload whose home and
 * away lists each hold per-match records. Everything is plain state with getters and setters and
 * no logic. Nothing is initialised, so the lists and every record field stay null, and code stays
 * 0, until set. HomeBean and AwayBean carry identical field sets yet are distinct types, so a
 * record of one cannot go into the other list without copying each field.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

public class AnalyzeRecentBean {

    /**
     * code is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0, while msg and data read as null.
     */
    private int code;
    private DataBean data;
    private String msg;

    /**
     * May return null, so a chain such as getData().getHome() needs a check at each level before
     * it is followed.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static nested class, so instances can be created without an enclosing AnalyzeRecentBean by
     * the implicit no-argument constructor alone; the getter and setter names follow the JavaBean
     * pattern, so anything binding by property name sees properties named after the fields.
     */
    public static class DataBean {
        /**
         * Each list is kept exactly as given to setHome or setAway, so a null list and an empty
         * list remain distinct to callers, and both must be handled before iterating.
         */
        private List<HomeBean> home;
        private List<AwayBean> away;

        public List<HomeBean> getHome() {
            return home;
        }

        public void setHome(List<HomeBean> home) {
            this.home = home;
        }

        public List<AwayBean> getAway() {
            return away;
        }

        public void setAway(List<AwayBean> away) {
            this.away = away;
        }

        /**
         * Carries home and away String fields of its own; the enclosing DataBean's away is instead
         * a list of AwayBean, a different thing sharing the name.
         */
        public static class HomeBean {
            /**
             * Every field is a String, including hscore, mtime and the numbered ones, so any
             * numeric use or comparison needs parsing by the caller, and an absent value is null
             * rather than 0.
             */
            private String atid;
            private String away;
            private String color;
            private String daxiaopk;
            private String daxiaopl;
            private String home;
            /**
             * hs1 to hs4 and hsOT are separate fields rather than a list, so code that loops over
             * or totals them must name each one; the as1 to as4 and asOT group follows the same
             * layout.
             */
            private String hs1;
            private String hs2;
            private String hs3;
            private String hs4;
            private String hsOT;
            private String hscore;
            private String htid;
            private String lid;
            private String lgname;
            private String mid;
            private String mtime;
            private String sid;
            /**
             * asiapk and asiapl, like daxiaopk and daxiaopl, are two independent strings; nothing
             * here keeps a pair consistent or requires both to be set.
             */
            private String asiapk;
            private String asiapl;
            private String as1;
            private String as2;
            private String as3;
            private String as4;
            private String asOT;
            /**
             * ascore sits apart from the as1 to asOT fields, and nothing computes it from them, so
             * each is set and read on its own, just as hscore is beside hs1 to hsOT.
             */
            private String ascore;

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

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getDaxiaopk() {
                return daxiaopk;
            }

            public void setDaxiaopk(String daxiaopk) {
                this.daxiaopk = daxiaopk;
            }

            public String getDaxiaopl() {
                return daxiaopl;
            }

            public void setDaxiaopl(String daxiaopl) {
                this.daxiaopl = daxiaopl;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
            }

            public String getHs1() {
                return hs1;
            }

            public void setHs1(String hs1) {
                this.hs1 = hs1;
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

            public String getHs4() {
                return hs4;
            }

            public void setHs4(String hs4) {
                this.hs4 = hs4;
            }

            public String getHsOT() {
                return hsOT;
            }

            public void setHsOT(String hsOT) {
                this.hsOT = hsOT;
            }

            public String getHscore() {
                return hscore;
            }

            public void setHscore(String hscore) {
                this.hscore = hscore;
            }

            public String getHtid() {
                return htid;
            }

            public void setHtid(String htid) {
                this.htid = htid;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public String getLgname() {
                return lgname;
            }

            public void setLgname(String lgname) {
                this.lgname = lgname;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMtime() {
                return mtime;
            }

            public void setMtime(String mtime) {
                this.mtime = mtime;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getAsiapk() {
                return asiapk;
            }

            public void setAsiapk(String asiapk) {
                this.asiapk = asiapk;
            }

            public String getAsiapl() {
                return asiapl;
            }

            public void setAsiapl(String asiapl) {
                this.asiapl = asiapl;
            }

            public String getAs1() {
                return as1;
            }

            public void setAs1(String as1) {
                this.as1 = as1;
            }

            public String getAs2() {
                return as2;
            }

            public void setAs2(String as2) {
                this.as2 = as2;
            }

            public String getAs3() {
                return as3;
            }

            public void setAs3(String as3) {
                this.as3 = as3;
            }

            public String getAs4() {
                return as4;
            }

            public void setAs4(String as4) {
                this.as4 = as4;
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
        }

        /**
         * Field for field the same as HomeBean, with identically named getters and setters. The
         * two share no supertype here, so code handling both needs two versions or an adapter, and
         * a field added to one has to be added to the other to keep them in step.
         */
        public static class AwayBean {
            /**
             * Same String-only rule as HomeBean: absent values are null, and numeric use needs
             * parsing first.
             */
            private String atid;
            private String away;
            private String color;
            private String daxiaopk;
            private String daxiaopl;
            private String home;
            private String hs1;
            private String hs2;
            private String hs3;
            private String hs4;
            private String hsOT;
            private String hscore;
            private String htid;
            private String lid;
            private String lgname;
            private String mid;
            private String mtime;
            private String sid;
            private String asiapk;
            private String asiapl;
            private String as1;
            private String as2;
            private String as3;
            private String as4;
            private String asOT;
            private String ascore;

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

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getDaxiaopk() {
                return daxiaopk;
            }

            public void setDaxiaopk(String daxiaopk) {
                this.daxiaopk = daxiaopk;
            }

            public String getDaxiaopl() {
                return daxiaopl;
            }

            public void setDaxiaopl(String daxiaopl) {
                this.daxiaopl = daxiaopl;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
            }

            public String getHs1() {
                return hs1;
            }

            public void setHs1(String hs1) {
                this.hs1 = hs1;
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

            public String getHs4() {
                return hs4;
            }

            public void setHs4(String hs4) {
                this.hs4 = hs4;
            }

            public String getHsOT() {
                return hsOT;
            }

            public void setHsOT(String hsOT) {
                this.hsOT = hsOT;
            }

            public String getHscore() {
                return hscore;
            }

            public void setHscore(String hscore) {
                this.hscore = hscore;
            }

            public String getHtid() {
                return htid;
            }

            public void setHtid(String htid) {
                this.htid = htid;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public String getLgname() {
                return lgname;
            }

            public void setLgname(String lgname) {
                this.lgname = lgname;
            }

            /**
             * mid is a String, so comparing records by it needs equals rather than ==, and a null
             * mid has to be checked before calling equals on it.
             */
            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMtime() {
                return mtime;
            }

            public void setMtime(String mtime) {
                this.mtime = mtime;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getAsiapk() {
                return asiapk;
            }

            public void setAsiapk(String asiapk) {
                this.asiapk = asiapk;
            }

            public String getAsiapl() {
                return asiapl;
            }

            public void setAsiapl(String asiapl) {
                this.asiapl = asiapl;
            }

            public String getAs1() {
                return as1;
            }

            public void setAs1(String as1) {
                this.as1 = as1;
            }

            public String getAs2() {
                return as2;
            }

            public void setAs2(String as2) {
                this.as2 = as2;
            }

            public String getAs3() {
                return as3;
            }

            public void setAs3(String as3) {
                this.as3 = as3;
            }

            public String getAs4() {
                return as4;
            }

            public void setAs4(String as4) {
                this.as4 = as4;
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

            /**
             * No setter in either record validates its input, so null, empty or any other string
             * is stored unchanged.
             */
            public void setAscore(String ascore) {
                this.ascore = ascore;
            }
        }
    }
}
