/*
 * Holds one follow record as plain fields and builds it from org.json data: getEntity copies each
 * key into its field, and getList turns a single JSONObject or a JSONArray of objects into a list
 * by calling getEntity on each element. The class is Serializable, so whole instances can be
 * handed between components. Nothing here checks ranges or relations between fields.
 */
package com.prirara.bean.follow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowHmBean implements Serializable {
	private int limit;//最大倍数
	/**
	 * Amounts like this one are kept as the strings read from JSON, so any arithmetic needs the
	 * caller to parse them first.
	 */
	private   String bmoney;//红包金额
	private  String tmoney;//最多跟多少
	private  String nickid;
	private  int buy;//跟单值
	private  String userid;//用户id
	private  int state;//状态已跟单不可跟
	private  String adddate;
	private  String gameid;//彩种
	private  String minmoney;//最低跟单额
	private  String maxmoney;
	private  int itype;
	private  int rec;
	private  String rate;
	private  int nums;
	private  String owner;

	/**
	 * The no-arg constructor lets getEntity start from defaults (0 and null) and fill fields
	 * through the setters.
	 */
	public FollowHmBean() {
	}

	/**
	 * Arguments follow field declaration order exactly; several neighbours share a type, so bmoney
	 * and tmoney (both String) would swap silently if the order were mixed up.
	 */
	public FollowHmBean(int limit, String bmoney, String tmoney, String nickid, int buy, String userid, int state, String adddate, String gameid, String minmoney, String maxmoney, int itype, int rec, String rate, int nums, String owner) {
		this.limit = limit;
		this.bmoney = bmoney;
		this.tmoney = tmoney;
		this.nickid = nickid;
		this.buy = buy;
		this.userid = userid;
		this.state = state;
		this.adddate = adddate;
		this.gameid = gameid;
		this.minmoney = minmoney;
		this.maxmoney = maxmoney;
		this.itype = itype;
		this.rec = rec;
		this.rate = rate;
		this.nums = nums;
		this.owner = owner;
	}

	/**
	 * Every key is read with optInt or optString, so a missing key never throws: an absent or
	 * non-numeric int key yields 0, and an absent string key yields optString's default rather
	 * than null. The json argument itself must not be null, or the first call throws
	 * NullPointerException.
	 */
	public static FollowHmBean getEntity(JSONObject json) {
		FollowHmBean bean = new FollowHmBean();
		bean.setLimit(json.optInt("limit"));
		bean.setBmoney(json.optString("bmoney"));
		bean.setTmoney(json.optString("tmoney"));
		bean.setNickid(json.optString("nickid"));
		bean.setBuy(json.optInt("buy"));
		bean.setUserid(json.optString("userid"));
		bean.setState(json.optInt("state"));
		bean.setAdddate(json.optString("adddate"));
		bean.setGameid(json.optString("gameid"));
		bean.setMinmoney(json.optString("minmoney"));
		bean.setMaxmoney(json.optString("maxmoney"));
		bean.setItype(json.optInt("itype"));
		bean.setRec(json.optInt("rec"));
		bean.setRate(json.optString("rate"));
		bean.setNums(json.optInt("nums"));
		bean.setOwner(json.optString("owner"));
		return bean;
	}

	/**
	 * A JSONObject is wrapped into a one-element array so both shapes share the loop below; any
	 * other type fails the cast. Every exception is caught and printed, and the list built so far
	 * is returned. Null input gives an empty list, and for [obj, obj, 5] getJSONObject throws on
	 * the third element, leaving two beans.
	 */
	public static List<FollowHmBean> getList(Object json) {
		List<FollowHmBean> asphaltData = new ArrayList<>();
		try {
			JSONArray jsonArray;
			if (json instanceof JSONObject) {
				jsonArray = new JSONArray();
				jsonArray.put(json);
			} else {
				jsonArray = (JSONArray) json;
			}
			// Elements are converted in array order, so the list keeps the input ordering.
			for (int i = 0; i < jsonArray.length(); i++) { //获取每个对象的json
				FollowHmBean data = getEntity(jsonArray.getJSONObject(i));
				asphaltData.add(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return asphaltData;
	}

	public String getAdddate() {
		return adddate;
	}

	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getBmoney() {
		return bmoney;
	}

	public void setBmoney(String bmoney) {
		this.bmoney = bmoney;
	}

	public String getTmoney() {
		return tmoney;
	}

	public void setTmoney(String tmoney) {
		this.tmoney = tmoney;
	}

	public String getNickid() {
		return nickid;
	}

	public void setNickid(String nickid) {
		this.nickid = nickid;
	}

	public int getBuy() {
		return buy;
	}

	public void setBuy(int buy) {
		this.buy = buy;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getMinmoney() {
		return minmoney;
	}

	public void setMinmoney(String minmoney) {
		this.minmoney = minmoney;
	}

	public String getMaxmoney() {
		return maxmoney;
	}

	public void setMaxmoney(String maxmoney) {
		this.maxmoney = maxmoney;
	}

	public int getItype() {
		return itype;
	}

	public void setItype(int itype) {
		this.itype = itype;
	}

	public int getRec() {
		return rec;
	}

	public void setRec(int rec) {
		this.rec = rec;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Lists every field for logging, with strings in single quotes; a null string prints as null.
	 */
	@Override
	public String toString() {
		return "FollowHmBean{" +
				"limit=" + limit +
				", bmoney='" + bmoney + '\'' +
				", tmoney='" + tmoney + '\'' +
				", nickid='" + nickid + '\'' +
				", buy=" + buy +
				", userid='" + userid + '\'' +
				", state=" + state +
				", adddate='" + adddate + '\'' +
				", gameid='" + gameid + '\'' +
				", minmoney='" + minmoney + '\'' +
				", maxmoney='" + maxmoney + '\'' +
				", itype=" + itype +
				", rec=" + rec +
				", rate='" + rate + '\'' +
				", nums=" + nums +
				", owner='" + owner + '\'' +
				'}';
	}
}
