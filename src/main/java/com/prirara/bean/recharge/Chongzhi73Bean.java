/*
 * A deserialization target for the channel 73 reply, in which only code_url is read. Each level is
 * null when its key is absent, so callers check Resp and row before reading the link.
 */
package com.prirara.bean.recharge;

/**
 * Reply of recharge channel 73: {"Resp":{"row":{"code_url":"..."}}}. Field names are the JSON keys.
 */
public class Chongzhi73Bean {

    private RespBean Resp;

    public RespBean getResp() {
        return Resp;
    }

    public static class RespBean {

        private RowBean row;

        public RowBean getRow() {
            return row;
        }

        public static class RowBean {
            private String code_url;

            public String getCode_url() {
                return code_url;
            }
        }
    }
}
