/*
 * Parses org.json input into RedPacketBean objects with Gson. getList accepts one object or an
 * array and runs each object through getEntity, which turns it back into JSON text so Gson can
 * fill the fields by key name. Errors are printed, never thrown.
 */
package com.prirara.bean.redpacket;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketBean {
	
	private String cplanid; //1.方案id
	private String cnickid; //2.昵称
	private String redmoney; //3.红包金额
	private String cadddate; //4.红包到账时间
	private String cuserid; //5.用户id
	
	/**
	 * Returns null when Gson rejects the text; the exception is only printed.
	 */
	public static RedPacketBean getEntity(JSONObject o){
		RedPacketBean bean = null;
		try {
			Gson gson = new Gson();
			bean = gson.fromJson(String.valueOf(o), RedPacketBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	public static List<RedPacketBean> getList(Object o){
		List<RedPacketBean> list = new ArrayList<RedPacketBean>();
		if(o instanceof JSONObject) {
			JSONObject json = (JSONObject) o;
			RedPacketBean bean = getEntity(json);
			// Added without a null check, so a failed parse yields a list whose single element is
			// null.
			list.add(bean);
		}else if(o instanceof JSONArray) {
			JSONArray array = (JSONArray) o;
			for (int i = 0,len = array.length(); i < len; i++) {
				try {
					// An element that is not an object throws JSONException here; it is printed
					// and skipped, and the loop continues with the next index.
					JSONObject json = array.getJSONObject(i);
					RedPacketBean bean = getEntity(json);
					if(bean!=null)
						list.add(bean);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Null or any other input type yields an empty list.
		return list;
	}
	

	public String getCplanid() {
		return cplanid;
	}

	public void setCplanid(String cplanid) {
		this.cplanid = cplanid;
	}

	public String getCnickid() {
		return cnickid;
	}

	public void setCnickid(String cnickid) {
		this.cnickid = cnickid;
	}

	public String getCadddate() {
		return cadddate;
	}

	public void setCadddate(String cadddate) {
		this.cadddate = cadddate;
	}

	public String getRedmoney() {
		return redmoney;
	}

	public void setRedmoney(String redmoney) {
		this.redmoney = redmoney;
	}

	public String getCuserid() {
		return cuserid;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}
	
}
