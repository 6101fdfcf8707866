/*
 * Plain data holder shaped like a response: Resp wraps a code, a desc and an apply object that
 * carries a qrCode and an applyid. Each level has only getters and setters, so every field stays
 * null until something sets it.
 */
package com.prirara.activity.recharge;

public class YunshanBean {

    private RespBean Resp;

    public RespBean getResp() {
        return Resp;
    }

    public void setResp(RespBean Resp) {
        this.Resp = Resp;
    }

    public static class RespBean {

        private String code;
        private ApplyBean apply;
        private String desc;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public ApplyBean getApply() {
            return apply;
        }

        public void setApply(ApplyBean apply) {
            this.apply = apply;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Innermost level, reached as YunshanBean.RespBean.ApplyBean; it holds the QR code value
         * and the apply id.
         */
        public static class ApplyBean {

            private String qrCode;
            private String applyid;

            public String getApplyid() {
                return applyid;
            }

            public void setApplyid(String applyid) {
                this.applyid = applyid;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }
        }
    }
}
