/*
 * Holds one basketball match record: eleven values read from a JSON object plus a betCodes string
 * that parsing leaves unset. getList accepts a single object or an array and maps each element
 * through getEntity, which mixes int, double and string reads.
 */
package com.prirara.bean.ttyq;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 篮球比赛
 * 
 */
public class LqMatchBean {
	private int ic;
	/**
	 * hs, zclose, vs and close are doubles filled by optDouble, which gives NaN for a missing or
	 * non-numeric key, so comparisons against them come out false instead of throwing.
	 */
	private double hs;
	private String iaudit;
	private String rs;
	private double zclose;
	private double vs;
	private String mid;
	private String hn;
	private String cname;
	private String vn;
	private double close;
	/**
	 * betCodes is neither a constructor argument nor read by getEntity; it stays null until
	 * setBetCodes is called.
	 */
	private String betCodes;
	
	public String getBetCodes() {
		return betCodes;
	}
	public void setBetCodes(String betCodes) {
		this.betCodes = betCodes;
	}
	public LqMatchBean(int ic, double hs, String iaudit, String rs, double zclose, double vs, String mid, String hn, String cname, String vn, double close) {
		this.ic = ic;
		this.hs = hs;
		this.iaudit = iaudit;
		this.rs = rs;
		this.zclose = zclose;
		this.vs = vs;
		this.mid = mid;
		this.hn = hn;
		this.cname = cname;
		this.vn = vn;
		this.close = close;
	}
	
	/**
	 * ic comes from optInt, so a missing key reads as 0 and cannot be told apart from a real 0.
	 */
	public static LqMatchBean getEntity(JSONObject o){
		return new LqMatchBean(o.optInt("ic"), o.optDouble("hs"), o.optString("iaudit"), o.optString("rs"), o.optDouble("zclose"),
				o.optDouble("vs"), o.optString("mid"), o.optString("hn"), o.optString("cname"), o.optString("vn"), o.optDouble("close"));
	}
	
	/**
	 * A lone object gives one entry, an array gives one entry per readable element, and any other
	 * input, null included, gives an empty list.
	 */
	public static ArrayList<LqMatchBean> getList(Object o){
		ArrayList<LqMatchBean> list = new ArrayList<LqMatchBean>();
		if (o instanceof JSONObject) {
			list.add(getEntity((JSONObject)o));
		}
		if (o instanceof JSONArray) {
			JSONArray arr = (JSONArray)o;
			for (int i=0; i<arr.length(); ++i) {
				// Elements that are not objects are skipped after the stack trace prints, so the
				// result can be shorter than the array.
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
	public double getHs() {
		return hs;
	}
	public void setHs(double hs) {
		this.hs = hs;
	}
	public String getIaudit() {
		return iaudit;
	}
	public void setIaudit(String iaudit) {
		this.iaudit = iaudit;
	}
	public String getRs() {
		return rs;
	}
	public void setRs(String rs) {
		this.rs = rs;
	}
	public double getZclose() {
		return zclose;
	}
	public void setZclose(double zclose) {
		this.zclose = zclose;
	}
	public double getVs() {
		return vs;
	}
	public void setVs(double vs) {
		this.vs = vs;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getHn() {
		return hn;
	}
	public void setHn(String hn) {
		this.hn = hn;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getVn() {
		return vn;
	}
	public void setVn(String vn) {
		this.vn = vn;
	}
	public double getClose() {
		return close;
	}
	public void setClose(double close) {
		this.close = close;
	}
	
	
	
}
