/*
 * Holds a response made of a message string, an integer code and a list of DataBean records, where
 * each record groups three nested sets of string values reached through i, l and c. Every class
 * here only stores and returns values. Nothing parses, checks or converts them, so numeric-looking
 * text stays a String and any arithmetic needs parsing by the caller. A new instance has null msg,
 * zero code and null data until setters fill them, so readers must test data for null before
 * iterating.
 */
package com.prirara.bean.basketdetail;

import java.util.List;

public class AnalyzeEuroBean {

    /**
     * Starts as null and is returned exactly as set; the class attaches no meaning to it.
     */
    private String msg;
    /**
     * A primitive int, so it reads 0 when never set, and a missing code cannot be told apart from
     * a real 0 here.
     */
    private int code;
    /**
     * getData returns the very list object given to setData, not a copy, so a change made through
     * either reference is seen by both.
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
     * One entry of data. i, l and c are independent and any of them may be null, since nothing
     * requires the three groups to be set together.
     */
    public static class DataBean {

        private IBean i;
        private LBean l;
        private CBean c;

        public IBean getI() {
            return i;
        }

        public void setI(IBean i) {
            this.i = i;
        }

        public LBean getL() {
            return l;
        }

        public void setL(LBean l) {
            this.l = l;
        }

        public CBean getC() {
            return c;
        }

        public void setC(CBean c) {
            this.c = c;
        }

        /**
         * Five String fields with plain accessors; values are kept exactly as given, including
         * null and empty strings.
         */
        public static class IBean {

            private String ioh;
            private String ioa;
            private String iph;
            private String ipa;
            private String ifhl;

            public String getIoh() {
                return ioh;
            }

            public void setIoh(String ioh) {
                this.ioh = ioh;
            }

            public String getIoa() {
                return ioa;
            }

            public void setIoa(String ioa) {
                this.ioa = ioa;
            }

            public String getIph() {
                return iph;
            }

            public void setIph(String iph) {
                this.iph = iph;
            }

            public String getIpa() {
                return ipa;
            }

            public void setIpa(String ipa) {
                this.ipa = ipa;
            }

            public String getIfhl() {
                return ifhl;
            }

            public void setIfhl(String ifhl) {
                this.ifhl = ifhl;
            }
        }

        /**
         * Seven String fields. toh and toa are stored and read the same way as the l-prefixed
         * ones, with no link between them.
         */
        public static class LBean {

            private String loh;
            private String loa;
            private String lph;
            private String lpa;
            private String lfhl;
            private String toh;
            private String toa;

            public String getLoh() {
                return loh;
            }

            public void setLoh(String loh) {
                this.loh = loh;
            }

            public String getLoa() {
                return loa;
            }

            public void setLoa(String loa) {
                this.loa = loa;
            }

            public String getLph() {
                return lph;
            }

            public void setLph(String lph) {
                this.lph = lph;
            }

            public String getLpa() {
                return lpa;
            }

            public void setLpa(String lpa) {
                this.lpa = lpa;
            }

            public String getLfhl() {
                return lfhl;
            }

            public void setLfhl(String lfhl) {
                this.lfhl = lfhl;
            }

            public String getToh() {
                return toh;
            }

            public void setToh(String toh) {
                this.toh = toh;
            }

            public String getToa() {
                return toa;
            }

            public void setToa(String toa) {
                this.toa = toa;
            }
        }

        /**
         * Five String fields. Because sortid and cid are text, comparing them as Strings is
         * lexical, so "10" orders before "9" unless a caller parses them first.
         */
        public static class CBean {

            private String comtype;
            private String reg;
            private String name;
            private String sortid;
            private String cid;

            public String getComtype() {
                return comtype;
            }

            public void setComtype(String comtype) {
                this.comtype = comtype;
            }

            public String getReg() {
                return reg;
            }

            public void setReg(String reg) {
                this.reg = reg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSortid() {
                return sortid;
            }

            public void setSortid(String sortid) {
                this.sortid = sortid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }
        }
    }
}
