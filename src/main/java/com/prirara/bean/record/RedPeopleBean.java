/*
 * Holds one creator entry keyed by xtrace, cnickid and userid, with unum, zhanji, isView and
 * mingzhong as extra values. Beans come from the constructors or from getEntity, which getList
 * calls for each element of a JSONObject or JSONArray input.
 */
package com.prirara.bean.record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedPeopleBean {
	  private String xtrace;// 方案id
	  private String cnickid;// 创建者昵称
	  private String userid;// 创建者id
	  private String zhanji;// 创建者胜率
	  private String unum;
	  private int isView; // 1已看  0 未看
	  private int mingzhong;
	  /**
	   * Leaves unum and zhanji null and isView and mingzhong 0.
	   */
	  public RedPeopleBean(String xtrace,String cnickid,String userid){
		 this.xtrace = xtrace;
		 this.cnickid = cnickid;
		 this.userid = userid;
	  };
	  
	  public RedPeopleBean(String xtrace,String cnickid,String userid,String unum){
			 this.xtrace = xtrace;
			 this.cnickid = cnickid;
			 this.userid = userid;
			 this.unum = unum;
		  };
	  
	  public RedPeopleBean(){
		  
	  }
	  
	  /**
	   * Reads only xtrace, cnickid, userid and unum, each via optString so absent keys become
	   * empty strings; zhanji stays null and isView and mingzhong stay 0 until set.
	   */
	  public static RedPeopleBean getEntity(JSONObject object){
		  RedPeopleBean bean = new RedPeopleBean();
		  bean.setXtrace(object.optString("xtrace"));
		  bean.setCnickid(object.optString("cnickid"));
		  bean.setUserid(object.optString("userid"));
		  bean.setUnum(object.optString("unum"));
		  
		  return bean;
	  }
	  
	  /**
	   * A single JSONObject is wrapped into a one-element array; a null obj or any other type
	   * throws to the caller, while a failing element is printed and skipped so later elements
	   * still parse.
	   */
	  public static List<RedPeopleBean> getList(Object obj){
			List<RedPeopleBean> list = new ArrayList<RedPeopleBean>();
			JSONArray array;
			if(obj instanceof JSONObject){// 解析可能是数组
				array = new JSONArray();
				array.put(obj);
			}else{
				array = (JSONArray) obj;
			}
			
			int len = array.length();
			
			for(int i = 0 ; i < len ; i ++){
				try {
					list.add(getEntity(array.getJSONObject(i)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return list;
		}



	public String getXtrace() {
		return xtrace;
	}
	public void setXtrace(String xtrace) {
		this.xtrace = xtrace;
	}
	public String getCnickid() {
		return cnickid;
	}
	public void setCnickid(String cnickid) {
		this.cnickid = cnickid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
    
	public String getZhanji() {
		return zhanji;
	}

	public void setZhanji(String zhanji) {
		this.zhanji = zhanji;
	}

	public int getIsView() {
		return isView;
	}

	public void setIsView(int isView) {
		this.isView = isView;
	}
	
	public int getMingzhong() {
		return mingzhong;
	}

	public void setMingzhong(int mingzhong) {
		this.mingzhong = mingzhong;
	}

	public void setUnum(String unum) {
		this.unum = unum;
	}

	public String getUnum() {
		return unum;
	}

	/**
	 * Omits unum, isView and mingzhong.
	 */
	@Override
	public String toString() {
		return "RedPeopleBean{" +
				"xtrace='" + xtrace + '\'' +
				", cnickid='" + cnickid + '\'' +
				", userid='" + userid + '\'' +
				", zhanji='" + zhanji + '\'' +
				'}';
	}
}
