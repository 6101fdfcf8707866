/*
 * Holds one detail record of seventeen text fields read from a single JSON object. Unlike the
 * list-producing beans in this package, it has only getEntity, so the caller must already hold the
 * JSON object for one record. Every value goes through optString, and the fields are then read and
 * changed through plain getters and setters.
 */
package com.prirara.bean.ttyq;

import org.json.JSONObject;

public class TjDetailBean {
	/**
	 * detail and matchs are stored as strings too; if the JSON holds a nested object or array
	 * under those keys, optString keeps its JSON text, which has to be parsed again before use.
	 */
	private String detail;
	private String stime;
	private String tag;
	private String pid;
	private String code;
	private String vname;
	private String gameid;
	private String adesc;
	private String planid;
	private String title;
	private String advantage;
	private String price;
	private String etime;
	private String headimgurl;
	private String matchs;
	private String psummary;
	private String asummary;
	
	/**
	 * The seventeen String parameters are positional, and their order differs from CeleBean's
	 * (detail comes first, code follows pid, matchs follows headimgurl), so arguments copied
	 * between the two constructors can easily land in the wrong fields.
	 */
	public TjDetailBean(String detail, String stime, String tag, String pid, String code, String vname, String gameid, String adesc, String planid, String title,
			String advantage, String price, String etime, String headimgurl, String matchs, String psummary, String asummary) {
		this.detail = detail;
		this.stime = stime;
		this.tag = tag;
		this.pid = pid;
		this.code = code;
		this.vname = vname;
		this.gameid = gameid;
		this.adesc = adesc;
		this.planid = planid;
		this.title = title;
		this.advantage = advantage;
		this.price = price;
		this.etime = etime;
		this.headimgurl = headimgurl;
		this.matchs = matchs;
		this.psummary = psummary;
		this.asummary = asummary;
	}
	
	/**
	 * A missing key becomes an empty string rather than null, so a test for absence must use
	 * isEmpty(); a null o throws NullPointerException.
	 */
	public static TjDetailBean getEntity(JSONObject o){
		return new TjDetailBean(o.optString("detail"), o.optString("stime"), o.optString("tag"), o.optString("pid"), o.optString("code"), o.optString("vname"),
				o.optString("gameid"), o.optString("adesc"), o.optString("planid"), o.optString("title"), o.optString("advantage"), o.optString("price"),
				o.optString("etime"), o.optString("headimgurl"), o.optString("matchs"), o.optString("psummary"), o.optString("asummary"));
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns the raw text read under matchs; nothing in this class turns it into match beans.
	 */
	public String getMatchs() {
		return matchs;
	}

	public void setMatchs(String matchs) {
		this.matchs = matchs;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getAdesc() {
		return adesc;
	}

	public void setAdesc(String adesc) {
		this.adesc = adesc;
	}

	public String getPlanid() {
		return planid;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAdvantage() {
		return advantage;
	}

	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getPsummary() {
		return psummary;
	}

	public void setPsummary(String psummary) {
		this.psummary = psummary;
	}

	public String getAsummary() {
		return asummary;
	}

	public void setAsummary(String asummary) {
		this.asummary = asummary;
	}
	
	
}
