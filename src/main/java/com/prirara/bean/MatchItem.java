/*
 * Parses match records from JSON into MatchItem beans, choosing which JSON keys to read by the
 * game type that GameConfig reports for gameId. getList accepts either a single JSONObject or a
 * JSONArray and calls getEntity once per element. The mids field is the only sort key for
 * compareTo, so sorting orders items by numeric mid only for the BD branch; every other item keeps
 * the default 1 and compares equal to the rest. Fields that getEntity never fills (bt, cname,
 * loseInfo, spvalue, dgsale) stay null until a setter is called.
 */
package com.prirara.bean;

import android.support.annotation.NonNull;

import com.prirara.config.GameConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchItem implements Serializable, Comparable<MatchItem> {

	private static final long serialVersionUID = 1L;
	private String bt;
	/**
	 * Separate from matchName: getEntity writes the JSON key "cname" into matchName, and this
	 * field is only filled through setCname.
	 */
	private String cname;
	private String mid;
	private String matchName;
	private String hostName;
	private String visitName;
	private String lose;
	private String zlose;
	private String audit;
	/**
	 * Read with optInt, so it is 0 when the cancel key is missing.
	 */
	private int cancel;
	private String result;
	private String hostScore;
	private String visitScore;
	private String halfHostScore;
	private String halfVisitScore;
	private String loseInfo;
	private String spvalue;
	/**
	 * Defaults to 1 so that items outside the BD branch still have a defined sort key and all
	 * compare equal to each other.
	 */
	private int mids = 1;
	private String dgsale;
	private String cursorId;

	/**
	 * The checks run in order ZC, then JCZQ/JCLQ/BD, then GYJ, and the first match wins. A gameId
	 * matching none of them returns an item whose string fields are null, with cancel 0 and mids
	 * 1. optString yields "" and optInt yields 0 for absent keys, so parsed fields are never null.
	 */
	public static MatchItem getEntity(JSONObject json, String gameId) {
		MatchItem matchItem = new MatchItem();
		if (GameConfig.isZC(gameId)) {
			matchItem.setMid(json.optString("mid"));
			matchItem.setMatchName(json.optString("cname"));
			matchItem.setHostName(json.optString("hn"));
			// The ZC branch reads the visitor name from "gn" and the cancel flag from "icancel",
			// whereas the other branches use "vn" and "ic".
			matchItem.setVisitName(json.optString("gn"));
			matchItem.setAudit(json.optString("iaudit"));
			matchItem.setCancel(json.optInt("icancel"));
			matchItem.setResult(json.optString("rs"));
			matchItem.setHostScore(json.optString("hs"));
			matchItem.setVisitScore(json.optString("vs"));
			matchItem.setHalfHostScore(json.optString("hhs"));
			matchItem.setHalfVisitScore(json.optString("hvs"));
		} else if (GameConfig.isJCZQ(gameId) || GameConfig.isJCLQ(gameId) || GameConfig.isBD(gameId)) {
			matchItem.setMid(json.optString("mid"));
			matchItem.setMatchName(json.optString("cname"));
			matchItem.setHostName(json.optString("hn"));
			matchItem.setVisitName(json.optString("vn"));
			matchItem.setAudit(json.optString("iaudit"));
			matchItem.setCancel(json.optInt("ic"));
			matchItem.setResult(json.optString("rs"));
			// lose falls back to "0" when "close" is absent, but zlose has no fallback and becomes
			// "".
			matchItem.setLose(json.optString("close", "0"));
			matchItem.setZlose(json.optString("zclose"));
			matchItem.setHostScore(json.optString("hs"));
			matchItem.setVisitScore(json.optString("vs"));
			matchItem.setHalfHostScore(json.optString("hhs"));
			matchItem.setHalfVisitScore(json.optString("hvs"));
			matchItem.setCursorId(json.optString("cuserid"));
			if (GameConfig.isBD(gameId)) {
				// For BD the mid string must be plain digits: "12" gives mids 12. An empty or
				// non-numeric mid makes parseInt throw NumberFormatException, which getList does
				// not catch because it only handles JSONException.
				matchItem.setMids(Integer.parseInt(json.optString("mid")));
			}
		} else if (GameConfig.isGYJ(gameId)) {
			matchItem.setResult(json.optString("rs"));
			matchItem.setMatchName(json.optString("cname"));
			matchItem.setAudit(json.optString("iaudit"));
			matchItem.setMid(json.optString("mid"));
			matchItem.setCancel(json.optInt("ic"));
		}
		return matchItem;
	}

	/**
	 * The object must be a JSONObject or a JSONArray. A single object is wrapped in a new
	 * one-element array so both shapes share the same loop.
	 */
	public static List<MatchItem> getList(Object object, String gameId) {
		JSONArray array = null;
		if (object instanceof JSONObject) {
			array = new JSONArray();
			array.put(object);
		} else if (object instanceof JSONArray) {
			array = (JSONArray) object;
		}
		List<MatchItem> list = new ArrayList<MatchItem>();
		for (int i = 0; i < array.length(); i++) {
			try {
				// A JSONException from get is logged and that element is skipped, so the returned
				// list can be shorter than the input array.
				JSONObject jsonObject = (JSONObject) array.get(i);
				MatchItem matchItem = getEntity(jsonObject, gameId);

				list.add(matchItem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCursorId() {
		return cursorId;
	}

	public void setCursorId(String cursorId) {
		this.cursorId = cursorId;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getSpvalue() {
		return spvalue;
	}

	public void setSpvalue(String spvalue) {
		this.spvalue = spvalue;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getMatchName() {
		return matchName;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getVisitName() {
		return visitName;
	}

	public void setVisitName(String visitName) {
		this.visitName = visitName;
	}

	public String getLose() {
		return lose;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public String getZlose() {
		return zlose;
	}

	public void setZlose(String zlose) {
		this.zlose = zlose;
	}

	public String getAudit() {
		return audit;
	}

	public void setAudit(String audit) {
		this.audit = audit;
	}

	public int getCancel() {
		return cancel;
	}

	public void setCancel(int cancel) {
		this.cancel = cancel;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getHostScore() {
		return hostScore;
	}

	public void setHostScore(String hostScore) {
		this.hostScore = hostScore;
	}

	public String getVisitScore() {
		return visitScore;
	}

	public void setVisitScore(String visitScore) {
		this.visitScore = visitScore;
	}

	public String getHalfHostScore() {
		return halfHostScore;
	}

	public void setHalfHostScore(String halfHostScore) {
		this.halfHostScore = halfHostScore;
	}

	public String getHalfVisitScore() {
		return halfVisitScore;
	}

	public void setHalfVisitScore(String halfVisitScore) {
		this.halfVisitScore = halfVisitScore;
	}

	public String getLoseInfo() {
		return loseInfo;
	}

	public void setLoseInfo(String loseInfo) {
		this.loseInfo = loseInfo;
	}

	public void setMids(int mids) {
		this.mids = mids;
	}

	public int getMids() {
		return mids;
	}

	public String getDgsale() {
		return dgsale;
	}

	public void setDgsale(String dgsale) {
		this.dgsale = dgsale;
	}

	@Override
	public int compareTo(@NonNull MatchItem o) {
		return this.mids - o.mids;
	}
}
