/*
 * Maps one JSON record per row into typed fields: most are text, while iwmoney and ipmoney are
 * doubles and iaunum an int. getList turns its input into an array and calls getEntity for each
 * element, collecting the results.
 */
package com.prirara.bean.record;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 合买大厅 认购，追号，保底 记录
 */
public class HMRecordBean implements Serializable {

	private static final String TAG = "HMRecordBean";
	
	private String irecid ;
	private String iplay;
	private double iwmoney;
	private String iagnum;
	private String cgameid;
	private String cadddate;
	private String isuccess;
	private String cperiodid;
	private String rec;
	private int iaunum;
	private String cnickid;
	private double ipmoney;
	private String cprojid;
	private String cuserid;
	
	
	/**
	 * Reads each key with org.json's opt getters, so absent or unparseable values fall back
	 * instead of throwing: optString gives an empty string, optInt gives 0 and optDouble gives
	 * NaN. A caller summing iwmoney or ipmoney must check for NaN, since one missing amount turns
	 * the total into NaN. A null object throws NullPointerException.
	 */
	public static HMRecordBean getEntity(JSONObject object){
		
		HMRecordBean bean  = new HMRecordBean ();
		bean.setIrecid   (object.optString("irecid"));
		bean.setIplay  (object.optString("iplay"));
		bean.setIwmoney  (object.optDouble("iwmoney"));
		bean.setIagnum  (object.optString("iagnum"));
		bean.setCgameid  (object.optString("cgameid"));
		bean.setCadddate  (object.optString("cadddate"));
		bean.setIsuccess  (object.optString("isuccess"));
		bean.setCperiodid  (object.optString("cperiodid"));
		bean.setRec  (object.optString("rec"));
		bean.setIaunum  (object.optInt("iaunum"));
		bean.setCnickid  (object.optString("cnickid"));
		bean.setIpmoney  (object.optDouble("ipmoney"));
		bean.setCprojid  (object.optString("cprojid"));
		bean.setCuserid  (object.optString("cuserid"));
		
		return bean;
	}
	
	/**
	 * Accepts a single JSONObject, wrapped into a one-element array, or a JSONArray. This part has
	 * no catch: a null obj throws NullPointerException at length() and any other type throws
	 * ClassCastException to the caller.
	 */
	public static List<HMRecordBean> getList(Object obj){
		List<HMRecordBean> list = new ArrayList<HMRecordBean>();
		JSONArray array;
		if(obj instanceof JSONObject){// 解析可能是数组
			array = new JSONArray();
			array.put(obj);
		}else{
			array = (JSONArray) obj;
		}
		
		int len = array.length();
		
		for(int i = 0 ; i < len ; i ++){
			// Each element is parsed in its own try, so a bad element is printed and skipped while
			// the rest still parse; for example an array of an object, the number 5 and another
			// object yields a list of two beans.
			try {
				list.add(getEntity(array.getJSONObject(i)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}

	public String getIrecid() {
		return irecid;
	}

	public void setIrecid(String irecid) {
		this.irecid = irecid;
	}

	public String getIplay() {
		return iplay;
	}

	public void setIplay(String iplay) {
		this.iplay = iplay;
	}

	public double getIwmoney() {
		return iwmoney;
	}

	public void setIwmoney(double iwmoney) {
		this.iwmoney = iwmoney;
	}

	public String getIagnum() {
		return iagnum;
	}

	public void setIagnum(String iagnum) {
		this.iagnum = iagnum;
	}

	public String getCgameid() {
		return cgameid;
	}

	public void setCgameid(String cgameid) {
		this.cgameid = cgameid;
	}

	public String getCadddate() {
		return cadddate;
	}

	public void setCadddate(String cadddate) {
		this.cadddate = cadddate;
	}

	public String getIsuccess() {
		return isuccess;
	}

	public void setIsuccess(String isuccess) {
		this.isuccess = isuccess;
	}

	public String getCperiodid() {
		return cperiodid;
	}

	public void setCperiodid(String cperiodid) {
		this.cperiodid = cperiodid;
	}

	public String getRec() {
		return rec;
	}

	public void setRec(String rec) {
		this.rec = rec;
	}

	public int getIaunum() {
		return iaunum;
	}

	public void setIaunum(int iaunum) {
		this.iaunum = iaunum;
	}

	public String getCnickid() {
		return cnickid;
	}

	public void setCnickid(String cnickid) {
		this.cnickid = cnickid;
	}

	public double getIpmoney() {
		return ipmoney;
	}

	public void setIpmoney(double ipmoney) {
		this.ipmoney = ipmoney;
	}

	public String getCprojid() {
		return cprojid;
	}

	public void setCprojid(String cprojid) {
		this.cprojid = cprojid;
	}

	public String getCuserid() {
		return cuserid;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}

	@Override
	public String toString() {
		return "HMRecordBean{" +
				"irecid='" + irecid + '\'' +
				", iplay='" + iplay + '\'' +
				", iwmoney=" + iwmoney +
				", iagnum='" + iagnum + '\'' +
				", cgameid='" + cgameid + '\'' +
				", cadddate='" + cadddate + '\'' +
				", isuccess='" + isuccess + '\'' +
				", cperiodid='" + cperiodid + '\'' +
				", rec='" + rec + '\'' +
				", iaunum=" + iaunum +
				", cnickid='" + cnickid + '\'' +
				", ipmoney=" + ipmoney +
				", cprojid='" + cprojid + '\'' +
				", cuserid='" + cuserid + '\'' +
				'}';
	}
}
