/*
 * Builds sorted Period lists from JSON that may be a single object or an array. getMatchList keeps
 * only the "did" id for each entry. getOtherGameList keeps entries whose "et" end time has not
 * passed the given server time, and reads either "flag" (BD) or "at" (others). Both lists are
 * sorted by compareTo, which compares period id strings.
 */
package com.prirara.bean;

import com.prirara.config.GameConfig;
import com.prirara.util.date.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Period implements Comparable<Period> {

	private String periodId;
	private String endTime;
	private String awardTime;

	private int state;// 投注 及期次状态 0=已开奖 1=投注中 2=已截期 3=流局 4=撤单 5=退票/退款 9=追号中

	public Period(String periodId, String endTime, String awardTime) {
		this.periodId = periodId;
		this.endTime = endTime;
		this.awardTime = awardTime;
	}
	
	public Period(String periodId) {
		this.periodId = periodId;
	}

	public Period(String periodId, String endTime, int state) {
		this.periodId = periodId;
		this.endTime = endTime;
		this.state = state;
	}

	public String getPeriodId() {
		return periodId;
	}

	public int getState() {
		return state;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getAwardTime() {
		return awardTime;
	}

	public static Period getMatchEntity(JSONObject json) {
		return new Period(json.optString("did"));
	}

	/**
	 * The array starts empty, so any input that is neither a JSONObject nor a JSONArray, null
	 * included, yields an empty list.
	 */
	public static List<Period> getMatchList(Object object) {
		JSONArray array = new JSONArray();
		if (object instanceof JSONObject) {
			array.put(object);
		} else if (object instanceof JSONArray) {
			array = (JSONArray) object;
		}
		List<Period> list = new ArrayList<Period>();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject jsonObject = (JSONObject) array.get(i);
				Period period = getMatchEntity(jsonObject);
				list.add(period);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The sort compares id strings character by character, so "9" sorts after "10".
		Collections.sort(list);
		return list;
	}

	/**
	 * serverTime must be in HTTP-date form; each "et" value is read with the pattern yyyy-MM-dd
	 * HH:mm:ss.
	 */
	public static List<Period> getOtherGameList(Object object, String gameId, String serverTime) {
		JSONArray array = new JSONArray();
		if (object instanceof JSONObject) {
			array.put(object);
		} else if (object instanceof JSONArray) {
			array = (JSONArray) object;
		}

		// Locale.US lets English day and month names parse whatever the device locale is.
		SimpleDateFormat mServerFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		Date serverCurrentTime = null;
		try {
			// If parsing fails, serverCurrentTime stays null. The after call then throws inside
			// the loop, the catch below swallows it, and every entry is dropped, giving an empty
			// list.
			serverCurrentTime = mServerFormat.parse(serverTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A single Calendar is reused for every entry, which works because its time is read right
		// after it is set.
		Calendar matchCurrentTime = Calendar.getInstance();//用于保存当前比赛的时间
		List<Period> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject itemJSONObject = array.optJSONObject(i);
				Period period;
				String periodId = itemJSONObject.optString("pid");
				String endTime = itemJSONObject.optString("et");
				matchCurrentTime.setTime(DateUtil.getDate(endTime, "yyyy-MM-dd HH:mm:ss"));
				// Keeps entries whose end time is at or after the server time. An exact tie is
				// kept because after is strict.
				if(!serverCurrentTime.after(matchCurrentTime.getTime())){
					if (GameConfig.isBD(gameId)) {// 北京单场 以0:初期 1：投注 2：销售截至 3：官方截至
						int state = itemJSONObject.optInt("flag");
						period = new Period(periodId, endTime, state);
					} else {// 足彩
						String awardTime = itemJSONObject.optString("at");
						period = new Period(periodId, endTime, awardTime);
					}
					list.add(period);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Collections.sort(list);
		return list;
	}

	@Override
	public int compareTo(Period another) {
		return this.getPeriodId().compareTo(another.getPeriodId());
	}

	@Override
	public String toString() {
		return "Period{" + "periodId='" + periodId + '\'' + ", endTime='" + endTime + '\'' + ", awardTime='" + awardTime + '\'' + ", state=" + state + '}';
	}
}
