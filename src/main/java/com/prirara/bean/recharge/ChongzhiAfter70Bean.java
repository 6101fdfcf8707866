/*
 * A deserialization target for the newer channel replies: code reports the result and row carries
 * the QR code link. A missing code reads as 0, so code alone cannot tell an absent key from a
 * zero, and row may also be null.
 */
package com.prirara.bean.recharge;

/**
 * Reply of the recharge channels from 70 on: {"Resp":{"code":0,"row":{"qrcode_url":"..."}}}.
 * Field names are the JSON keys.
 */
public class ChongzhiAfter70Bean {

    private RespBean Resp;

    public RespBean getResp() {
        return Resp;
    }

    public static class RespBean {

        private int code;
        private RowBean row;

        public int getCode() {
            return code;
        }

        public RowBean getRow() {
            return row;
        }

        public static class RowBean {
            private String qrcode_url;

            public String getQrcode_url() {
                return qrcode_url;
            }
        }
    }
}
