/*
 * A Gson target for the leaderboard response, which nests a `rows` object holding a `row` array of
 * entries. The entry values arrive as strings, and the activity and dialog parse the numeric ones
 * with `Double.parseDouble`. `profit` is the only number the code writes back into an entry.
 */
package com.prirara.activity.shareproject;

import java.util.List;

public class ProfitBean {

    /**
     * Null when the JSON has no `rows` key. The activity then fails inside its try block and shows
     * the no-content state.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * Holds only the entry list. A missing `row` array leaves `getRow()` null.
     */
    public static class RowsBean {
        private List<RowBean> row;

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * One leaderboard entry. The adapter, the podium views and `ProfitDialog` all read the
         * same instance, so a profit set by the activity shows up in all of them.
         */
        public static class RowBean {

            private String iindex;
            private String iend;
            /**
             * Parsed as a decimal number by both list loaders and by the dialog. A blank or
             * non-numeric value throws `NumberFormatException`, so it must always hold a number.
             */
            private String ibonus;
            private String cnickid;
            /**
             * Subtracted from `ibonus` to get the weekly profit and the dialog's profit line, and
             * also shown raw in the dialog. It must be numeric too.
             */
            private String iviews;
            private String itnums;
            /**
             * Shown as text in the dialog's tv_renci view. It is never parsed.
             */
            private String itype;
            private String userid;
            /**
             * Parsed as a number and formatted into the dialog's tv_ticheng view.
             */
            private String iowins;
            private String istart;
            /**
             * Overwritten after loading. The week list stores `ibonus - iviews` here, and the
             * month list stores `ibonus` alone, so its meaning depends on which tab loaded the
             * entry.
             */
            private double profit;//盈利=奖金-购买金额

            public String getIindex() {
                return iindex;
            }

            public void setIindex(String iindex) {
                this.iindex = iindex;
            }

            public String getIend() {
                return iend;
            }

            public void setIend(String iend) {
                this.iend = iend;
            }

            public String getIbonus() {
                return ibonus;
            }

            public void setIbonus(String ibonus) {
                this.ibonus = ibonus;
            }

            public String getCnickid() {
                return cnickid;
            }

            public void setCnickid(String cnickid) {
                this.cnickid = cnickid;
            }

            public String getIviews() {
                return iviews;
            }

            public void setIviews(String iviews) {
                this.iviews = iviews;
            }

            public String getItnums() {
                return itnums;
            }

            public void setItnums(String itnums) {
                this.itnums = itnums;
            }

            public String getItype() {
                return itype;
            }

            public void setItype(String itype) {
                this.itype = itype;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getIowins() {
                return iowins;
            }

            public void setIowins(String iowins) {
                this.iowins = iowins;
            }

            public String getIstart() {
                return istart;
            }

            public void setIstart(String istart) {
                this.istart = istart;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }
        }
    }
}
