/*
 * Holds the live state of one basketball match: item id, two score strings, time and status code.
 * Instances are built from JSON through getList and getEntity. refresh updates an instance in
 * place when a change arrives, and getStatusName turns the status code into a display label.
 */
package com.prirara.bean.project;

import com.google.gson.Gson;
import com.prirara.bean.live.LqChangeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectLiveLqBean {

	private String itemid;
	private String hs;
	private String gs;
	private String time;
	private String status;
	
	
	public static ProjectLiveLqBean getEntity(JSONObject jo){
		Gson gson = new Gson();
		// Gson binds keys to fields by name, and a null jo, turned into the text null, yields
		// null.
		return gson.fromJson(String.valueOf(jo), ProjectLiveLqBean.class);
	}
	
	/**
	 * A null input gives an empty list. One try surrounds the whole loop, so the first failing
	 * element stops parsing and the beans read before it are kept.
	 */
	public static List<ProjectLiveLqBean> getList(Object obj){
		List<ProjectLiveLqBean> list = new ArrayList<ProjectLiveLqBean>();
		if(obj!=null){
			try {
				JSONArray array = null;
				if(obj instanceof JSONObject){
					array = new JSONArray();
					array.put(obj);
				}else{
					array = (JSONArray) obj;
				}
				int count = array.length();
				for(int i=0;i<count;i++){
					ProjectLiveLqBean bean = getEntity(array.getJSONObject(i));
					// Null beans from getEntity are skipped, so the list never holds null.
					if(bean!=null){
						list.add(bean);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * itemid is not touched, so the bean keeps its identity. A null changeBean leaves everything
	 * unchanged, but otherwise all four values are copied, even ones that are null.
	 */
	public void refresh(LqChangeBean changeBean){
		if(changeBean!=null){
			hs = changeBean.getHs();
			gs = changeBean.getGs();
			status = changeBean.getStatus();
			time = changeBean.getTime();
		}
	}
	

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getHs() {
		return hs;
	}

	public void setHs(String hs) {
		this.hs = hs;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getGs() {
		return gs;
	}

	public void setGs(String gs) {
		this.gs = gs;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	/**
     * 篮球比赛状态：
     * 值	          含义
     * 1	        未开赛
     * 2	        第一节
     * 3	        第二节
     * 4	        中场休息
     * 5	        第三节
     * 6	        第四节
     * 7	        加时1
     * 8	        加时2
     * 9	        加时3
     * 10	        加时4
     * 11	        已完场
     * 12	        比赛延期
     * 13	        节间休息
     */
	public String getStatusName() {
		String name = "--";
		if (status == null) {
			return name;
		}
		// Matching uses exact string equality. Status "8" falls into the shared overtime case,
		// while "08" or "14" reaches default and keeps "--".
		switch (status) {
		case "1":
			name = "未开赛";
			break;
		case "2":
			name = "第一节";
			break;
		case "3":
			name = "第二节";
			break;
		case "4":
			name = "中场休息";
			break;
		case "5":
			name = "第三节";
			break;
		case "6":
			name = "第四节";
			break;
		case "7":
		case "8":
		case "9":
		case "10":
			name = "加时";
			break;
		case "11":
			name = "已完场";
			break;
		case "12":
			name = "比赛延期";
			break;
		case "13":
			name = "节间休息";
			break;
		default:
			break;
		}
		return name;
	}
}
