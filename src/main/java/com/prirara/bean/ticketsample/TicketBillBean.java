/*
 * Holds one issued ticket of an order as String fields with plain getters and setters. It does no
 * parsing or checks of its own, so every value stays as text exactly as it was set.
 */
package com.prirara.bean.ticketsample;

/**
 * 竞彩订单详情
 */

public class TicketBillBean {
	private String istate;//1.标识
	private String cgameid;//2.赛事id
	private String cticketid;//3.出票编号
	private String capplyid;//4.申请编号
	private String cticketdate;//4.出票时间
	private String cadddate;//5.创建时间
	private String cerrcode;//6.出票状态码
	private String cerrdesc;//7.出票状态描述
	private String ccodes;//8.出票投注号码
	/**
	 * Multiple and amount are kept as text; callers must parse them before doing arithmetic.
	 */
	private String imulity;//9.出票倍数
	private String itmoney;//10.出票金额

	public String getItmoney() {
		return itmoney;
	}

	public void setItmoney(String itmoney) {
		this.itmoney = itmoney;
	}

	public String getImulity() {
		return imulity;
	}

	/**
	 * The method name is spelled differently from the getter and the field, so matching by
	 * accessor name will not pair it with getImulity; it still writes imulity.
	 */
	public void setImultity(String imulity) {
		this.imulity = imulity;
	}

	public String getCerrdesc() {
		return cerrdesc;
	}

	public void setCerrdesc(String cerrdesc) {
		this.cerrdesc = cerrdesc;
	}

	public String getCcodes() {
		return ccodes;
	}

	public void setCcodes(String ccodes) {
		this.ccodes = ccodes;
	}

	public String getCgameid() {
		return cgameid;
	}

	public void setCgameid(String cgameid) {
		this.cgameid = cgameid;
	}

	public String getCerrcode() {
		return cerrcode;
	}

	public void setCerrcode(String cerrcode) {
		this.cerrcode = cerrcode;
	}

	public String getCadddate() {
		return cadddate;
	}

	public void setCadddate(String cadddate) {
		this.cadddate = cadddate;
	}

	public String getCticketdate() {
		return cticketdate;
	}

	public void setCticketdate(String cticketdate) {
		this.cticketdate = cticketdate;
	}

	public String getCapplyid() {
		return capplyid;
	}

	public void setCapplyid(String capplyid) {
		this.capplyid = capplyid;
	}

	public String getCticketid() {
		return cticketid;
	}

	public void setCticketid(String cticketid) {
		this.cticketid = cticketid;
	}

	public String getIstate() {
		return istate;
	}

	public void setIstate(String istate) {
		this.istate = istate;
	}
}
