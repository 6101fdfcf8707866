/*
 * Holds a response whose data is a single DataBean with two lists of records, home and away.
 * AwayBean and HomeBean declare the same twenty-two String fields with identical accessors, so
 * records from either list expose the same getters. They are still distinct types, and one cannot
 * be assigned to the other without copying field by field. Unlike the list-valued data of
 * AnalyzeEuroBean and AnalyzeHisBean, data here is one object, so callers reach the records
 * through getData().getHome() and getData().getAway(). Nothing in these classes validates,
 * converts or copies a value.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

public class AnalyzeFutureBean {

    /**
     * Null until setMsg is called; returned unchanged.
     */
    private String msg;
    /**
     * Primitive, so it reads 0 on an instance whose code was never set.
     */
    private int code;
    /**
     * One object rather than a list, and null until setData runs, so calling getData().getHome()
     * on an unset instance throws NullPointerException.
     */
    private DataBean data;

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
     * Keeps the two lists apart. Either may be null or empty on its own, and nothing ties their
     * sizes or order to each other.
     */
    public static class DataBean {
        /**
         * Both lists are returned as the same references that were set, so code sharing them sees
         * each other's edits.
         */
        private List<AwayBean> away;
        private List<HomeBean> home;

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
         * Every getter returns its field unchanged and every setter overwrites it. No check
         * relates the h-prefixed fields to the a-prefixed ones or to home and away.
         */
        public static class AwayBean {

            /**
             * The numbered fields are text, so any arithmetic on them needs parsing first, and
             * Integer.parseInt throws NumberFormatException on an empty string or on null.
             */
            private String as3;
            private String as2;
            private String as1;
            private String lid;
            private String atid;
            private String as4;
            private String mid;
            private String color;
            /**
             * These away and home fields are plain Strings that share their names with the
             * DataBean lists away and home; getAway and getHome here return text, not lists.
             */
            private String away;
            private String hs2;
            private String hs3;
            private String hs1;
            private String hs4;
            /**
             * Kept as plain text with no enforced format, so parsing it into a date and handling a
             * failed parse are left to the caller.
             */
            private String mtime;
            private String home;
            private String hsOT;
            /**
             * sid, lid, mid, atid and htid are all text, so equality checks on them must use
             * equals, since == compares String references.
             */
            private String sid;
            private String htid;
            private String lgname;
            private String asOT;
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

            public String getAway() {
                return away;
            }

            public void setAway(String away) {
                this.away = away;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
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

            public String getAsOT() {
                return asOT;
            }

            public void setAsOT(String asOT) {
                this.asOT = asOT;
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

            /**
             * ascore and hscore are stored apart from the numbered fields. Nothing recomputes them
             * from hs1 to hs4 or as1 to as4, so they can disagree if set separately.
             */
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

        /**
         * Field for field the same as AwayBean, so adding or renaming a field in one class without
         * the other leaves home and away records with different getters.
         */
        public static class HomeBean {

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
             * Free-form text like its AwayBean counterpart. A String comparison of two values is
             * lexical and matches time order only if both share one fixed-width format.
             */
            private String mtime;
            private String home;
            private String hsOT;
            private String sid;
            private String htid;
            private String lgname;
            private String asOT;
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

            public String getAs4() {
                return as4;
            }

            public void setAs4(String as4) {
                this.as4 = as4;
            }

            /**
             * Stored as given with no format check, so a caller parsing it must handle malformed
             * or null text.
             */
            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getAway() {
                return away;
            }

            public void setAway(String away) {
                this.away = away;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            /**
             * htid and atid are independent text values; nothing checks that a record's htid
             * differs from its atid.
             */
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

            public String getAsOT() {
                return asOT;
            }

            public void setAsOT(String asOT) {
                this.asOT = asOT;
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

            public String getAscore() {
                return ascore;
            }

            public void setAscore(String ascore) {
                this.ascore = ascore;
            }

            public String getHscore() {
                return hscore;
            }

            /**
             * Overwrites hscore only; the numbered fields and ascore keep their previous values.
             */
            public void setHscore(String hscore) {
                this.hscore = hscore;
            }
        }
    }
}
