/*
 * Holds one football match record of eleven values read from JSON plus a betCodes string set
 * separately, with getList turning a single object or an array into a list through getEntity.
 */
package com.prirara.bean.ttyq;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 足球比赛
 * 
 */
public class ZqMatchBean {
	private int ic;
	/**
	 * hs and hhs are ints here and vs and close are strings, whereas the basketball bean holds hs,
	 * vs and close as doubles, so code that handles both kinds must not treat these fields alike.
	 */
	private int hs;
	private String hvs;
	private String iaudit;
	private int hhs;
	private String vs;
	private String mid;
	private String hn;
	private String cname;
	private String vn;
	private String close;
	/**
	 * Parsing leaves this null; only setBetCodes assigns it.
	 */
	private String betCodes;
	
	
	public String getBetCodes() {
		return betCodes;
	}


	public void setBetCodes(String betCodes) {
		this.betCodes = betCodes;
	}


	public ZqMatchBean(int ic, int hs, String hvs, String iaudit, int hhs, String vs, String mid, String hn, String cname, String vn,
			String close) {
		this.ic = ic;
		this.hs = hs;
		this.hvs = hvs;
		this.iaudit = iaudit;
		this.hhs = hhs;
		this.vs = vs;
		this.mid = mid;
		this.hn = hn;
		this.cname = cname;
		this.vn = vn;
		this.close = close;
	}
	
	/**
	 * optInt gives 0 for a missing ic, hs or hhs and drops any fraction, so 2.5 reads as 2.
	 */
	public static ZqMatchBean getEntity(JSONObject o){
		return new ZqMatchBean(o.optInt("ic"), o.optInt("hs"), o.optString("hvs"), o.optString("iaudit"), o.optInt("hhs"),
				o.optString("vs"), o.optString("mid"), o.optString("hn"), o.optString("cname"), o.optString("vn"), o.optString("close"));
	}
	
	/**
	 * Non-object elements of an array are skipped after their stack trace prints, so the list may
	 * be shorter than the array; any input that is neither an object nor an array gives an empty
	 * list.
	 */
	public static ArrayList<ZqMatchBean> getList(Object o){
		ArrayList<ZqMatchBean> list = new ArrayList<ZqMatchBean>();
		if (o instanceof JSONObject) {
			list.add(getEntity((JSONObject)o));
		}
		if (o instanceof JSONArray) {
			JSONArray arr = (JSONArray)o;
			for (int i=0; i<arr.length(); ++i) {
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

	public int getHs() {
		return hs;
	}

	public void setHs(int hs) {
		this.hs = hs;
	}

	public String getHvs() {
		return hvs;
	}

	public void setHvs(String hvs) {
		this.hvs = hvs;
	}

	public String getIaudit() {
		return iaudit;
	}

	public void setIaudit(String iaudit) {
		this.iaudit = iaudit;
	}

	public int getHhs() {
		return hhs;
	}

	public void setHhs(int hhs) {
		this.hhs = hhs;
	}

	public String getVs() {
		return vs;
	}

	public void setVs(String vs) {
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

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}
	
	
}
