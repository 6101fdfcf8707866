/*
 * Holds one follow record with its own field set, including iuserid and mul, and fills it from
 * org.json data. getEntity copies JSON keys into the fields through the setters, and getList feeds
 * it one JSONObject or each object of a JSONArray. The class is Serializable so instances can be
 * passed whole; no field is validated.
 */
package com.prirara.bean.follow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowSdBean implements Serializable {
	private int limit;//最大倍数
	private  String nickid;
	private  String tmoney;//最多跟多少
	private  int buy;//跟单值
	private  String iuserid;
	private  String userid;//用户id
	private  int state;//状态已跟单不可跟
	private  String adddate;
	private  String gameid;//彩种
	/**
	 * Like the amount fields, mul stays a string as received, so numeric use needs parsing by the
	 * caller.
	 */
	private  String mul;
	private  String minmoney;//最低跟单额
	private  String maxmoney;
	private  int rec;
	private  int nums;
	private  String owner;


	/**
	 * Parameter order differs from FollowHmBean's constructor (nickid comes before tmoney here),
	 * so values copied between the two classes must be matched by name, not position.
	 */
	public FollowSdBean(int limit, String nickid, String tmoney, int buy, String iuserid, String userid, int state, String adddate, String gameid, String mul, String minmoney, String maxmoney, int rec, int nums, String owner) {
		this.limit = limit;
		this.nickid = nickid;
		this.tmoney = tmoney;
		this.buy = buy;
		this.iuserid = iuserid;
		this.userid = userid;
		this.state = state;
		this.adddate = adddate;
		this.gameid = gameid;
		this.mul = mul;
		this.minmoney = minmoney;
		this.maxmoney = maxmoney;
		this.rec = rec;
		this.nums = nums;
		this.owner = owner;
	}

	/**
	 * getEntity relies on this constructor, so fields it does not read keep their defaults of 0 or
	 * null.
	 */
	public FollowSdBean() {
	}

	/**
	 * Reads keys with optInt and optString, so absent keys give 0 or optString's default and never
	 * throw; a null json throws NullPointerException on the first call.
	 */
	public static FollowSdBean getEntity(JSONObject json) {
		FollowSdBean bean = new FollowSdBean();
		bean.setLimit(json.optInt("limit"));
		bean.setTmoney(json.optString("tmoney"));
		bean.setNickid(json.optString("nickid"));
		bean.setIuserid(json.optString("iuserid"));
		bean.setUserid(json.optString("userid"));
		bean.setState(json.optInt("state"));
		bean.setAdddate(json.optString("adddate"));
		bean.setGameid(json.optString("gameid"));
		bean.setMinmoney(json.optString("minmoney"));
		bean.setMaxmoney(json.optString("maxmoney"));
		bean.setRec(json.optInt("rec"));
		bean.setMul(json.optString("mul"));
		bean.setNums(json.optInt("nums"));
		bean.setOwner(json.optString("owner"));
		return bean;
	}

	/**
	 * A lone JSONObject becomes a one-element array, and anything that is not a JSONArray fails
	 * the cast. Errors are printed and swallowed, so null input yields an empty list, and a
	 * non-object element stops the loop with the earlier beans kept.
	 */
	public static List<FollowSdBean> getList(Object json) {
		List<FollowSdBean> asphaltData = new ArrayList<>();
		try {
			JSONArray jsonArray;
			if (json instanceof JSONObject) {
				jsonArray = new JSONArray();
				jsonArray.put(json);
			} else {
				jsonArray = (JSONArray) json;
			}
			// Conversion runs in array order, so list positions match the input.
			for (int i = 0; i < jsonArray.length(); i++) { //获取每个对象的json
				FollowSdBean data = getEntity(jsonArray.getJSONObject(i));
				asphaltData.add(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return asphaltData;
	}

	public String getNickid() {
		return nickid;
	}

	public void setNickid(String nickid) {
		this.nickid = nickid;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getTmoney() {
		return tmoney;
	}

	public void setTmoney(String tmoney) {
		this.tmoney = tmoney;
	}

	public int getBuy() {
		return buy;
	}

	public void setBuy(int buy) {
		this.buy = buy;
	}

	public String getIuserid() {
		return iuserid;
	}

	public void setIuserid(String iuserid) {
		this.iuserid = iuserid;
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

	public String getAdddate() {
		return adddate;
	}

	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getMul() {
		return mul;
	}

	public void setMul(String mul) {
		this.mul = mul;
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

	public int getRec() {
		return rec;
	}

	public void setRec(int rec) {
		this.rec = rec;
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
	 * Builds a one-line dump of all fields, quoting strings, for logs and debugging.
	 */
	@Override
	public String toString() {
		return "FollowSdBean{" +
				"limit=" + limit +
				", tmoney='" + tmoney + '\'' +
				", nickid='" + nickid + '\'' +
				", buy=" + buy +
				", iuserid='" + iuserid + '\'' +
				", userid='" + userid + '\'' +
				", state=" + state +
				", adddate='" + adddate + '\'' +
				", gameid='" + gameid + '\'' +
				", mul='" + mul + '\'' +
				", minmoney='" + minmoney + '\'' +
				", maxmoney='" + maxmoney + '\'' +
				", rec=" + rec +
				", nums=" + nums +
				", owner='" + owner + '\'' +
				'}';
	}
}
