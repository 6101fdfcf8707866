/*
 * Holds a list of rows, each with three string fields: a nickname, a money amount and a user id.
 * Every field is plain getter/setter storage with no checks.
 */
package com.prirara.fragment.main.indexnew3;

import java.util.List;

public class HmdrBean {

    /**
     * Stays null until set; `getRow` returns whatever was stored, without copying.
     */
    private List<RowBean> row;

    public List<RowBean> getRow() {
        return row;
    }

    public void setRow(List<RowBean> row) {
        this.row = row;
    }

    /**
     * Nested static, so a row can be created without an outer `HmdrBean` instance.
     */
    public static class RowBean {

        private String cnickid;
        /**
         * The amount is stored as text; any numeric use needs parsing by the caller.
         */
        private String imoney;
        private String cuserid;

        public String getCnickid() {
            return cnickid;
        }

        public void setCnickid(String cnickid) {
            this.cnickid = cnickid;
        }


        public String getImoney() {
            return imoney;
        }

        public void setImoney(String imoney) {
            this.imoney = imoney;
        }

        public String getCuserid() {
            return cuserid;
        }

        public void setCuserid(String cuserid) {
            this.cuserid = cuserid;
        }
    }
}
