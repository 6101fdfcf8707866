/*
 * Mirrors the nested JSON shape rows.row, a list of entries whose name is a date. Any level may be
 * null when its key is absent, and the list keeps the order it arrived in.
 */
package com.prirara.bean.record;

import java.util.List;

/**
 * 分享日主日期列表 rows.row
 */
public class BonusDaysBean {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private List<RowBean> row;

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        public static class RowBean {
            private String name;//日期,作为日榜数据的文件名

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
