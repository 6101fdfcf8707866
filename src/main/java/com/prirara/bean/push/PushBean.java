/*
 * Turns one push-message JSON object into a flat holder of six strings through getEntry, then
 * exposes them with getters and setters; nothing is checked or converted beyond what org.json does
 * when reading.
 */
package com.prirara.bean.push;

import org.json.JSONObject;

public class PushBean {
	private String awardcode;//开奖号码
	private String gid;//彩种
	private String action;//跳转方式 
	private String pid;//期号
	private String projid;//订单号
	private String cashid;//提现订单号
	
	/**
	 * Each key is read with optString, so an absent key gives an empty string rather than null and
	 * a number or boolean is stored as its text; a null jo throws NullPointerException.
	 */
	public static PushBean getEntry(JSONObject jo){
		PushBean pbean=new PushBean();
		pbean.setAwardcode(jo.optString("awardcode"));
		pbean.setGid(jo.optString("gid"));
		pbean.setAction(jo.optString("action"));
		pbean.setPid(jo.optString("pid"));
		pbean.setProjid(jo.optString("projid"));
		pbean.setCashid(jo.optString("cashid"));
		return pbean;
	}
	
	public String getAwardcode() {
		return awardcode;
	}
	public void setAwardcode(String awardcode) {
		this.awardcode = awardcode;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getProjid() {
		return projid;
	}
	public void setProjid(String projid) {
		this.projid = projid;
	}
	public String getCashid() {
		return cashid;
	}
	public void setCashid(String cashid) {
		this.cashid = cashid;
	}
	
}
