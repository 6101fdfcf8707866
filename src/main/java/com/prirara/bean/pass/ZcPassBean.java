/*
 * Turns server JSON into ZcPassBean objects through Gson and exposes their fields. getList accepts
 * one JSONObject or a JSONArray, hands each element to getEntity and gathers the non-null results.
 */
package com.prirara.bean.pass;

import com.google.gson.Gson;
import com.prirara.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZcPassBean {
	private String uid;
	private String hid;
	private String au;
	private int betnum;
	private int ag;
	private String bonus;
	private String sid;
	private String info ;
	
	/**
	 * The try covers the whole loop, so the first failing element ends parsing and only the beans
	 * read before it are returned. A null input becomes an empty list, because array.length()
	 * throws inside the try.
	 */
	public static List<ZcPassBean> getList(Object object){
		List<ZcPassBean> list = new ArrayList<ZcPassBean>();
		try{
			JSONArray array = null;
			if(object instanceof JSONObject){
				array = new JSONArray();
				array.put(object);
			}else{
				array = (JSONArray) object;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				if(getEntity(jsonObject) != null)
				list.add(getEntity(jsonObject));
			}
			
		}catch (Exception e) {
		}
		return list;
	}
	
	
	/**
	 * Returns null only for a null argument. Otherwise Gson binds JSON keys to fields of the same
	 * name and leaves absent keys at null or 0.
	 */
	public static ZcPassBean getEntity(JSONObject object){
		
		ZcPassBean passBean = null;
		if(object!=null){
			Gson gson = new Gson();
			passBean = gson.fromJson(object.toString(), ZcPassBean.class);
		}
	    return passBean;
	}


	public void setUid(String uid) {
		this.uid = uid;
	}


	public void setHid(String hid) {
		this.hid = hid;
	}


	public void setAu(String au) {
		this.au = au;
	}


	public void setBetnum(int betnum) {
		this.betnum = betnum;
	}


	public void setAg(int ag) {
		this.ag = ag;
	}


	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}

	public String getUid() {
		return uid;
	}

	public String getHid() {
		return hid;
	}

	public String getAu() {
		return au;
	}

	public int getBetnum() {
		return betnum;
	}

	public int getAg() {
		return ag;
	}

	/**
	 * The stored bonus string is passed through FormatUtil.get2Point rather than returned as
	 * stored.
	 */
	public String getBonus() {
		return FormatUtil.get2Point(bonus);
	}

	public String getSid() {
		return sid;
	}

	/**
	 * A missing info comes back as an empty string, so callers need no null check.
	 */
	public String getInfo() {
		return info == null?"":info;
	}

}
