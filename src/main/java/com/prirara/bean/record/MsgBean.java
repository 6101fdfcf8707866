/*
 * Parses message records from org.json data, optionally keeping only those dated today. getList
 * turns its input into an array and asks getEntity for each element, adding only non-null results;
 * getEntity uses isShow to decide whether to filter by date.
 */
package com.prirara.bean.record;

import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgBean {
	private String cadddate;// 时间
	private String istate;
	private String rec;// 记录
	private String imsgid;
	private String csendnickid;// 推荐人昵称
	private String ctitle;// 标题

	/**
	 * 记录抽象出来的获取实体及封装集合的方法
	 * @param obj
	 * @param isShow
	 * @return
	 */
	public static List<MsgBean> getList(Object obj, boolean isShow) {
		List<MsgBean> mBeans = new ArrayList<MsgBean>();
		// A null obj, a non-array input or a non-object element raises an exception that is
		// printed and ends the loop, so the list holds only the entries read before the failure.
		try {
			JSONArray jArray = null;
			if (obj instanceof JSONObject) {
				jArray = new JSONArray();
				jArray.put(obj);
			} else {
				jArray = (JSONArray) obj;
			}

			int length = jArray.length();
			for (int i = 0; i < length; i++) {
				// getEntity is called twice for each kept element, so the object is read and, when
				// isShow is true, the date is checked twice.
				if (getEntity(jArray.getJSONObject(i), isShow) != null) {
					mBeans.add(getEntity(jArray.getJSONObject(i), isShow));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mBeans;
	}

	/**
	 * 根据isShow进行记录解析（isShow为true时只保留当日的消息，其余返回null）
	 *
	 * @param jo
	 * @param isShow
	 * @return
	 */
	public static MsgBean getEntity(JSONObject jo, boolean isShow) {
		MsgBean mBean = new MsgBean();

		String cadddate = jo.optString("cadddate");
		if (isShow) {
			if (StringUtil.isNotEmpty(cadddate)) {
				// The test is a substring match: the record is kept when its cadddate text
				// contains whatever DateUtil.getCurrentDate() returns, so both must use the same
				// date format. A cadddate that StringUtil.isNotEmpty rejects falls through to
				// return null.
				if (cadddate.contains(DateUtil.getCurrentDate())) {
					mBean.setCadddate(cadddate);
					mBean.setIstate(jo.optString("istate"));
					mBean.setRec(jo.optString("rec"));
					mBean.setImsgid(jo.optString("imsgid"));
					mBean.setCsendnickid(jo.optString("csendnickid"));
					mBean.setCtitle(jo.optString("ctitle"));
					return mBean;
				}
			}
		} else {
			// Without the filter every record is kept and each key is read with optString, so
			// absent keys become empty strings.
			mBean.setCadddate(jo.optString("cadddate"));
			mBean.setIstate(jo.optString("istate"));
			mBean.setRec(jo.optString("rec"));
			mBean.setImsgid(jo.optString("imsgid"));
			mBean.setCsendnickid(jo.optString("csendnickid"));
			mBean.setCtitle(jo.optString("ctitle"));
			return mBean;
		}
		return null;
	}

	public void setCadddate(String cadddate) {
		this.cadddate = cadddate;
	}

	public void setIstate(String istate) {
		this.istate = istate;
	}

	public void setRec(String rec) {
		this.rec = rec;
	}

	public void setImsgid(String imsgid) {
		this.imsgid = imsgid;
	}

	public void setCsendnickid(String csendnickid) {
		this.csendnickid = csendnickid;
	}

	public void setCtitle(String ctitle) {
		this.ctitle = ctitle;
	}

	public String getCadddate() {
		return cadddate;
	}

	public String getIstate() {
		return istate;
	}

	public String getRec() {
		return rec;
	}

	public String getImsgid() {
		return imsgid;
	}

	public String getCsendnickid() {
		return csendnickid;
	}

	public String getCtitle() {
		return ctitle;
	}

	@Override
	public String toString() {
		return "MsgBean{" +
				"cadddate='" + cadddate + '\'' +
				", istate='" + istate + '\'' +
				", rec='" + rec + '\'' +
				", imsgid='" + imsgid + '\'' +
				", csendnickid='" + csendnickid + '\'' +
				", ctitle='" + ctitle + '\'' +
				'}';
	}
}
