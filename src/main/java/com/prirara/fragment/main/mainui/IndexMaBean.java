/*
 * Nests the win list three levels deep as resp.rows.row. Each level stays null until set, so
 * readers must check resp, rows and row in turn before iterating.
 */
package com.prirara.fragment.main.mainui;

import java.util.List;

/**
 * Gson model of the latest-wins feed shown in the home marquee: resp.rows.row lists each win with
 * the scheme id (characters 2 and 3 are the game code), the winner's nickname and the prize.
 */
public class IndexMaBean {

    private RespBean resp;

    public RespBean getResp() {
        return resp;
    }

    public void setResp(RespBean resp) {
        this.resp = resp;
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

            private List<RowBean> row;

            public List<RowBean> getRow() {
                return row;
            }

            public void setRow(List<RowBean> row) {
                this.row = row;
            }

            public static class RowBean {

                /**
                 * Kept as text; a reader taking the game code from it must first check that it has
                 * at least four characters.
                 */
                private String projid;
                private String nickid;
                /**
                 * The prize stays a String, so any sum or comparison needs parsing, and
                 * non-numeric text would fail at that step.
                 */
                private String bonus;

                public String getProjid() {
                    return projid;
                }

                public void setProjid(String projid) {
                    this.projid = projid;
                }

                public String getNickid() {
                    return nickid;
                }

                public void setNickid(String nickid) {
                    this.nickid = nickid;
                }

                public String getBonus() {
                    return bonus;
                }

                public void setBonus(String bonus) {
                    this.bonus = bonus;
                }
            }
        }
    }
}
