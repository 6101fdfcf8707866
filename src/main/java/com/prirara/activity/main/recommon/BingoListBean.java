/*
 * Holds the parsed form of a ranking list response, nested three levels deep, each level a plain
 * bean with a getter and setter. Field names match the response keys, including the capitalised
 * Resp. No level is created by default, so each getter returns null until its setter has run.
 */
package com.prirara.activity.main.recommon;

import java.util.List;

/**
 * 红人榜(7中几)列表 Resp.rows.row
 */
public class BingoListBean {

    private RespBean Resp;

    public RespBean getResp() {
        return Resp;
    }

    public void setResp(RespBean Resp) {
        this.Resp = Resp;
    }

    public static class RespBean {
        private RowsBean rows;

        public RowsBean getRows() {
            return rows;
        }

        public void setRows(RowsBean rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * The entries of the list; this stays null, not empty, when it is never set.
             */
            private List<RowBean> row;

            public List<RowBean> getRow() {
                return row;
            }

            public void setRow(List<RowBean> row) {
                this.row = row;
            }

            public static class RowBean {
                private String userid;//用户id
                private String cnickid;//昵称
                /**
                 * Kept as text exactly as received, so a caller needing a number must parse it.
                 */
                private String xtrace;//近7单中几单

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public String getCnickid() {
                    return cnickid;
                }

                public void setCnickid(String cnickid) {
                    this.cnickid = cnickid;
                }

                public String getXtrace() {
                    return xtrace;
                }

                public void setXtrace(String xtrace) {
                    this.xtrace = xtrace;
                }
            }
        }
    }
}
