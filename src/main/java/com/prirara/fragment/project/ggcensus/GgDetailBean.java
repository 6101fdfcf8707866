/*
 * Models a detail payload as a three-level wrapper: the outer object holds rows, rows holds the
 * list row, and each RowBean carries one match's team names, full-time and half-time goals,
 * result, and the counts for outcomes 3, 2, 1 and 0 before and after the match. Every value is a
 * plain String behind a getter and setter with no checks, so parsing numbers and validating input
 * are left to whoever reads it.
 */
package com.prirara.fragment.project.ggcensus;

import java.util.List;

/**
 * 足彩过关统计详情 rows.row 每场比赛
 */
public class GgDetailBean {

    /**
     * Stays null until setRows is called, so callers must check getRows() before reaching into the
     * list.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * The per-match entries are stored and returned exactly as given, so a null or empty list
         * reaches callers unchanged.
         */
        private List<RowBean> row;

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        public static class RowBean {
            private String hn;//主队
            private String vn;//客队
            /**
             * Goals are Strings, so a score of 2 to 1 arrives as "2" and "1". Nothing here
             * guarantees they are numeric or non-null.
             */
            private String hs;//全场主队进球
            private String vs;//全场客队进球
            private String hhs;//半场主队进球
            private String hvs;//半场客队进球
            private String result;//赛果
            /**
             * The g and c fields pair by digit, g3 with c3 down to g0 with c0. Because they are
             * Strings, a comparison first needs Integer.parseInt, which turns "12" into 12 but
             * throws NumberFormatException on null or an empty value.
             */
            private String g3;//原始方案 3 的注数
            private String g2;//原始方案 2 的注数
            private String g1;//原始方案 1 的注数
            private String g0;//原始方案 0 的注数
            private String c3;//完场后 3 的注数
            private String c2;//完场后 2 的注数
            private String c1;//完场后 1 的注数
            private String c0;//完场后 0 的注数

            public String getHn() {
                return hn;
            }

            public void setHn(String hn) {
                this.hn = hn;
            }

            public String getVn() {
                return vn;
            }

            public void setVn(String vn) {
                this.vn = vn;
            }

            public String getHs() {
                return hs;
            }

            public void setHs(String hs) {
                this.hs = hs;
            }

            public String getVs() {
                return vs;
            }

            public void setVs(String vs) {
                this.vs = vs;
            }

            public String getHhs() {
                return hhs;
            }

            public void setHhs(String hhs) {
                this.hhs = hhs;
            }

            public String getHvs() {
                return hvs;
            }

            public void setHvs(String hvs) {
                this.hvs = hvs;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getG3() {
                return g3;
            }

            public void setG3(String g3) {
                this.g3 = g3;
            }

            public String getG2() {
                return g2;
            }

            public void setG2(String g2) {
                this.g2 = g2;
            }

            public String getG1() {
                return g1;
            }

            public void setG1(String g1) {
                this.g1 = g1;
            }

            public String getG0() {
                return g0;
            }

            public void setG0(String g0) {
                this.g0 = g0;
            }

            public String getC3() {
                return c3;
            }

            public void setC3(String c3) {
                this.c3 = c3;
            }

            public String getC2() {
                return c2;
            }

            public void setC2(String c2) {
                this.c2 = c2;
            }

            public String getC1() {
                return c1;
            }

            public void setC1(String c1) {
                this.c1 = c1;
            }

            public String getC0() {
                return c0;
            }

            public void setC0(String c0) {
                this.c0 = c0;
            }
        }
    }
}
