/*
 * Holds a nested response, Resp then code, desc and apply, where apply carries applyid and qrCode.
 * The classes only store and return values, so unset fields stay null or 0.
 */
package com.prirara.bean.recharge;

public class PayFtoFBean {

	private RespBean Resp;

	public RespBean getResp() {
		return Resp;
	}

	public void setResp(RespBean Resp) {
		this.Resp = Resp;
	}

	/**
	 * Static nested, so it can be built without an outer PayFtoFBean instance.
	 */
	public static class RespBean {

		private ApplyBean apply;
		private int code;
		private String desc;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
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

		public static class ApplyBean {
			private String applyid;
			private String qrCode;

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
