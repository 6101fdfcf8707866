/*
 * Holds one record of sixteen text fields read from a JSON object, and turns either a single JSON
 * object or a JSON array of them into a list of such records. getList works out the input shape
 * and hands each object to getEntity, which reads every field with optString, so a missing key
 * leaves an empty string instead of stopping the parse. After parsing, the values are plain
 * mutable strings that change only through the setters.
 */
package com.prirara.bean.ttyq;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CeleBean {
	/**
	 * All sixteen fields are strings, so any numeric or time value keeps the text form it had in
	 * the JSON.
	 */
	private String stime;
	private String tag;
	private String pid;
	private String vname;
	private String gameid;
	private String adesc;
	private String planid;
	private String title;
	private String rec;
	private String advantage;
	private String price;
	private String etime;
	private String headimgurl;
	private String psummary;
	private String asummary;
	private String vrec;
	
	/**
	 * Arguments are positional and all Strings, so a swapped pair still compiles; getEntity passes
	 * its keys in exactly this order, and a new field must be added in the same position in both
	 * places.
	 */
	public CeleBean(String stime, String tag, String pid, String vname, String gameid, String adesc, String planid, String title, String rec, String advantage,
			String price, String etime, String headimgurl, String psummary, String asummary,String vrec) {
		this.stime = stime;
		this.tag = tag;
		this.pid = pid;
		this.vname = vname;
		this.gameid = gameid;
		this.adesc = adesc;
		this.planid = planid;
		this.title = title;
		this.rec = rec;
		this.advantage = advantage;
		this.price = price;
		this.etime = etime;
		this.headimgurl = headimgurl;
		this.psummary = psummary;
		this.asummary = asummary;
		this.vrec = vrec;
	}
	
	/**
	 * optString gives an empty string for a missing key and the text form of any other value, so a
	 * JSON number such as 25 becomes "25" and no field is left null; a null o throws
	 * NullPointerException.
	 */
	public static CeleBean getEntity(JSONObject o){
		return new CeleBean(o.optString("stime"), o.optString("tag"), o.optString("pid"), o.optString("vname"), o.optString("gameid"),
				o.optString("adesc"), o.optString("planid"), o.optString("title"), o.optString("rec"), o.optString("advantage"),
				o.optString("price"), o.optString("etime"), o.optString("headimgurl"), o.optString("psummary"), o.optString("asummary"),o.optString("vrec"));
	}
	
	/**
	 * Takes an untyped value so the caller can pass whatever a JSON parse produced: a lone object
	 * gives a one-element list, an array gives one bean per element in order, and anything else,
	 * null included, gives an empty list.
	 */
	public static ArrayList<CeleBean>getList(Object o){
		ArrayList<CeleBean> list = new ArrayList<CeleBean>();
		if (o instanceof JSONObject) {
			list.add(getEntity((JSONObject)o));
		}
		// The two checks are separate ifs, but JSONObject and JSONArray are unrelated types, so at
		// most one branch runs.
		if (o instanceof JSONArray) {
			JSONArray arr = (JSONArray)o;
			for (int i=0; i<arr.length(); ++i) {
				// A non-object element, for example a number at index 2 of a four-element array,
				// makes getJSONObject throw; the stack trace is printed and the loop goes on, so
				// the list holds three beans and list positions no longer match array indices.
				try {
					list.add(getEntity(arr.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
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

	public String getRec() {
		return rec;
	}

	public void setRec(String rec) {
		this.rec = rec;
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

	public String getVrec() {
		return vrec;
	}

	public void setVrec(String vrec) {
		this.vrec = vrec;
	}
	
	
	
}
