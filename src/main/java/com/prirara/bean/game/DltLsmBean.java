/*
 * Maps JSON objects with code and lsm keys onto beans through Gson, and collects one object or an
 * array of them into a list.
 */
package com.prirara.bean.game;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大乐透数据Bean
 */
public class DltLsmBean {
	private String code;
	private String lsm;

	/**
	 * Gson fills fields by matching key names; absent keys leave null, extra keys are ignored. A
	 * null object returns null.
	 */
	public static DltLsmBean getEntity(JSONObject json) {
		if (json != null) {
			return new Gson().fromJson(json.toString(), DltLsmBean.class);
		}
		return null;
	}

	/**
	 * Null input returns an empty list. Errors are swallowed without logging, keeping the beans
	 * converted before the failing element.
	 */
	public static List<DltLsmBean> getList(Object json) {
		List<DltLsmBean> asphaltData = new ArrayList<>();
		if (json != null) {
			try {
				JSONArray jsonArray;
				if (json instanceof JSONObject) {
					jsonArray = new JSONArray();
					jsonArray.put(json);
				} else {
					jsonArray = (JSONArray) json;
				}
				for (int i = 0; i < jsonArray.length(); i++) { //获取每个对象的json
					DltLsmBean data = getEntity(jsonArray.getJSONObject(i));
					asphaltData.add(data);
				}
			} catch (Exception e) {
			}
		}
		return asphaltData;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLsm() {
		return lsm;
	}

	public void setLsm(String lsm) {
		this.lsm = lsm;
	}
}
