/*
 * Holds one football-lottery match record of seven values read from JSON plus a betCodes string
 * set separately; getList turns a single object or an array into a list through getEntity.
 */
package com.prirara.bean.ttyq;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 足彩的
 * 
 */
public class ZcMatchBean {
	private int ic;
	private String iaudit;
	private String gname;
	private String rs;
	private String hname;
	private String mid;
	private String cname;
	/**
	 * Not filled by the constructor or getEntity; it stays null until setBetCodes runs.
	 */
	private String betCodes;
	public String getBetCodes() {
		return betCodes;
	}
	public void setBetCodes(String betCodes) {
		this.betCodes = betCodes;
	}
	public ZcMatchBean(int ic, String iaudit, String gname, String rs, String hname, String mid, String cname) {
		this.ic = ic;
		this.iaudit = iaudit;
		this.gname = gname;
		this.rs = rs;
		this.hname = hname;
		this.mid = mid;
		this.cname = cname;
	}
	
	/**
	 * ic uses optInt, so a missing or non-numeric value becomes 0; the other six keys use
	 * optString and become empty strings when missing.
	 */
	public static ZcMatchBean getEntity(JSONObject o){
		return new ZcMatchBean(o.optInt("ic"), o.optString("iaudit"), o.optString("gname"), o.optString("rs"),
				o.optString("hname"), o.optString("mid"), o.optString("cname"));
	}
	
	/**
	 * Returns an empty list for null or for any type other than JSONObject or JSONArray, so
	 * callers always get a list back.
	 */
	public static ArrayList<ZcMatchBean> getList(Object o){
		ArrayList<ZcMatchBean> list = new ArrayList<ZcMatchBean>();
		if (o instanceof JSONObject) {
			list.add(getEntity((JSONObject)o));
		}
		if (o instanceof JSONArray) {
			JSONArray arr = (JSONArray)o;
			for (int i=0; i<arr.length(); ++i) {
				// One bad element, such as a string inside the array, is logged and skipped
				// without stopping the rest.
				try {
					list.add(getEntity(arr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	
	public int getIc() {
		return ic;
	}
	public void setIc(int ic) {
		this.ic = ic;
	}
	public String getIaudit() {
		return iaudit;
	}
	public void setIaudit(String iaudit) {
		this.iaudit = iaudit;
	}
	public String getGname() {
		return gname;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}
	public String getRs() {
		return rs;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}
	public String getHname() {
		return hname;
	}
	public void setHname(String hname) {
		this.hname = hname;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	
	
	
}
