/*
 * Models one chase record, keyed by zhid and parsed from JSON, with money amounts kept as strings
 * and counts kept as ints. getEntity reads each key with opt methods, so a missing key gives an
 * empty string or 0 rather than an error. getList wraps a single JSONObject into a one-element
 * array, so callers may pass either a lone object or an array.
 */
package com.prirara.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuyChase implements Serializable {

	/**
	 * Fixed id, so serialized instances stay readable as long as the field layout is unchanged.
	 */
	private static final long serialVersionUID = -129069084243909018L;
	private String tmoney;// 投资总金额
	private String nickid;
	private int reason;// 1停止投注 2派奖
	private String adddate;
	private String gameid;
	private int finish;// 完成期数
	private int failure;// 未中奖期数
	private int pnums;
	private int zhflag;
	private String zhid;// 追号id
	private int casts;// 总期数
	private String bonus;// 中奖金额
	private int success;
	private String codes;

	/**
	 * A missing or non-numeric int key becomes 0 and a missing string key becomes empty, so absent
	 * data cannot be told apart from a real zero or a blank value.
	 */
	public static BuyChase getEntity(final JSONObject json) {
		final BuyChase item = new BuyChase();
		item.setTmoney(json.optString("tmoney"));
		item.setNickid(json.optString("nickid"));
		item.setReason(json.optInt("reason"));
		item.setAdddate(json.optString("adddate"));
		item.setGameid(json.optString("gameid"));
		item.setFinish(json.optInt("finish"));
		item.setFailure(json.optInt("failure"));
		item.setPnums(json.optInt("pnums"));
		item.setZhflag(json.optInt("zhflag"));
		item.setZhid(json.optString("zhid"));
		item.setCasts(json.optInt("casts"));
		item.setSuccess(json.optInt("success"));
		item.setCodes(json.optString("codes"));
		item.setBonus(json.optString("bonus"));
		return item;
	}

	/**
	 * Accepts a JSONObject or a JSONArray. A null argument fails at array.length() and any other
	 * type fails the cast; both are swallowed and give an empty list.
	 */
	public static List<BuyChase> getList(final Object json) {
		final List<BuyChase> list = new ArrayList<>();
		try {
			JSONArray array;
			if (json instanceof JSONObject) {
				array = new JSONArray();
				array.put(json);
			} else {
				array = (JSONArray) json;
			}
			// Length is read once. An element that is not an object makes getJSONObject throw,
			// ending the loop; the list keeps the entries already added.
			for (int i = 0, size = array.length(); i < size; i++) {
				list.add(BuyChase.getEntity(array.getJSONObject(i)));
			}
		} catch (final Exception ex) {
		}
		return list;
	}

	public String getTmoney() {
		return tmoney;
	}

	public void setTmoney(final String tmoney) {
		this.tmoney = tmoney;
	}

	public String getNickid() {
		return nickid;
	}

	public void setNickid(final String nickid) {
		this.nickid = nickid;
	}

	public int getReason() {
		return reason;
	}

	public void setReason(final int reason) {
		this.reason = reason;
	}

	public String getAdddate() {
		return adddate;
	}

	public void setAdddate(final String adddate) {
		this.adddate = adddate;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(final String gameid) {
		this.gameid = gameid;
	}

	public int getFinish() {
		return finish;
	}

	public void setFinish(final int finish) {
		this.finish = finish;
	}

	public int getFailure() {
		return failure;
	}

	public void setFailure(final int failure) {
		this.failure = failure;
	}

	public int getPnums() {
		return pnums;
	}

	public void setPnums(final int pnums) {
		this.pnums = pnums;
	}

	public int getZhflag() {
		return zhflag;
	}

	public void setZhflag(final int zhflag) {
		this.zhflag = zhflag;
	}

	public String getZhid() {
		return zhid;
	}

	public void setZhid(final String zhid) {
		this.zhid = zhid;
	}

	public int getCasts() {
		return casts;
	}

	public void setCasts(final int casts) {
		this.casts = casts;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(final String bonus) {
		this.bonus = bonus;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(final int success) {
		this.success = success;
	}

	public String getCodes() {
		return codes;
	}

	public void setCodes(final String codes) {
		this.codes = codes;
	}

	@Override
	public String toString() {
		return "BuyChase{tmoney='" + tmoney + "', nickid='" + nickid + "', reason=" + reason + ", adddate='" + adddate
				+ "', gameid='" + gameid + "', finish=" + finish + ", failure=" + failure + ", pnums=" + pnums
				+ ", zhflag=" + zhflag + ", zhid='" + zhid + "', casts=" + casts + ", bonus='" + bonus + "', success="
				+ success + ", codes='" + codes + "'}";
	}

}
