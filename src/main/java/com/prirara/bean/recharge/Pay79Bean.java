/*
 * A deserialization target for the channel 79 reply, where the image link sits under apply rather
 * than under row. Absent keys leave code at 0 and apply null, so callers check apply before
 * reading code_img_url.
 */
package com.prirara.bean.recharge;

/**
 * Reply of recharge channel 79: {"Resp":{"code":0,"apply":{"code_img_url":"..."}}}. Field names are
 * the JSON keys.
 */
public class Pay79Bean {

    private RespBean Resp;

    public RespBean getResp() {
        return Resp;
    }

    public static class RespBean {

        private int code;
        private ApplyBean apply;

        public int getCode() {
            return code;
        }

        public ApplyBean getApply() {
            return apply;
        }

        public static class ApplyBean {
            private String code_img_url;

            public String getCode_img_url() {
                return code_img_url;
            }
        }
    }
}
