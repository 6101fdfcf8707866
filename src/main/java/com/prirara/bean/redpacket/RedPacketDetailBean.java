/*
 * Converts org.json values into RedPacketDetailBean objects with Gson. getList takes one object or
 * an array and sends each object through getEntity, which turns it back into JSON text and lets
 * Gson set the fields whose names match the keys. Failures are printed rather than thrown, so
 * callers see only fewer entries or null entries.
 */
package com.prirara.bean.redpacket;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketDetailBean {

	/**
	 * Field names must equal the JSON keys Gson reads; a key with no matching field is ignored,
	 * and a field with no matching key stays null.
	 */
	private String cplanid; // 1.方案id
	private String cnickid; // 2.昵称
	private String cdesc; // 3.宣言
	private String iopen; // 4.是否有对阵开奖
	private String cadddate; // 5.中奖时间
	private String redmoney; // 6.红包金额
	private String inums; // 7.抽奖次数
	private String itype; // 8.彩种
	private String cuserid; // 9.用户id
	private String istate; // 10.用户上传头像

	public static RedPacketDetailBean getEntity(JSONObject o) {
		RedPacketDetailBean bean = null;
		try {
			Gson gson = new Gson();
			// String.valueOf turns a null argument into the text "null", which Gson maps to null,
			// so getEntity(null) returns null without an exception.
			bean = gson.fromJson(String.valueOf(o), RedPacketDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public static List<RedPacketDetailBean> getList(Object o) {
		List<RedPacketDetailBean> list = new ArrayList<RedPacketDetailBean>();
		if (o instanceof JSONObject) {
			JSONObject json = (JSONObject) o;
			RedPacketDetailBean bean = getEntity(json);
			// Added without a null check, so a failed parse leaves a one-element list whose only
			// entry is null.
			list.add(bean);
		} else if (o instanceof JSONArray) {
			JSONArray array = (JSONArray) o;
			for (int i = 0, len = array.length(); i < len; i++) {
				try {
					// An element that is not an object throws JSONException here; it is printed
					// and that index is skipped.
					JSONObject json = array.getJSONObject(i);
					RedPacketDetailBean bean = getEntity(json);
					if (bean != null)
						list.add(bean);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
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

	public String getCdesc() {
		return cdesc;
	}

	public void setCdesc(String cdesc) {
		this.cdesc = cdesc;
	}

	public String getIopen() {
		return iopen;
	}

	public void setIopen(String iopen) {
		this.iopen = iopen;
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

	public String getInums() {
		return inums;
	}

	public void setInums(String inums) {
		this.inums = inums;
	}

	public String getItype() {
		return itype;
	}

	public void setItype(String itype) {
		this.itype = itype;
	}

	public String getCuserid() {
		return cuserid;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}

	public String getIstate() {
		return istate;
	}

	public void setIstate(String istate) {
		this.istate = istate;
	}
}
