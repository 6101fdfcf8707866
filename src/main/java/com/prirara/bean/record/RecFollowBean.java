/*
 * Builds lists of follow records from org.json data: getList turns a JSONObject or JSONArray into
 * an array, and getEntity hands each object's JSON text to Gson, which fills the five same-named
 * String fields.
 */
package com.prirara.bean.record;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecFollowBean  {
	 
	   private String onickid; //创建者
	   private String money; //订单金额
	   private String cnickid;
	   private String ouserid;
	   private String userid; 
	   
	   
	   /**
	    * Exceptions are swallowed without logging; a null or wrongly typed obj or a non-object
	    * element stops the loop and the list parsed so far is returned.
	    */
	   public static List<RecFollowBean> getList(Object obj)  {
			List<RecFollowBean> mBeans = new ArrayList<RecFollowBean>();
			try {
				JSONArray jArray = null;
				if (obj instanceof JSONObject) {
					jArray = new JSONArray();
					jArray.put(obj);
				} else {
					jArray = (JSONArray) obj;
				}
				for (int i = 0; i < jArray.length(); i++) {

					JSONObject jo = jArray.getJSONObject(i);
					if (getEntity(jo) != null) {
						mBeans.add(getEntity(jo));
					}

				}
			} catch (Exception e) {
			}
			return mBeans;
		}
	   
	   /**
	    * Keys absent from jo leave their fields null; a null jo returns null.
	    */
	   public static RecFollowBean getEntity(JSONObject jo) {
			if (jo != null) {
				Gson gson = new Gson();
				return gson.fromJson(jo.toString(), RecFollowBean.class);
			}
			return null;
		}
 
	   
	   
		public String getOnickid() {
			return onickid;
		}
		public void setOnickid(String onickid) {
			this.onickid = onickid;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public String getCnickid() {
			return cnickid;
		}
		public void setCnickid(String cnickid) {
			this.cnickid = cnickid;
		}
		public String getOuserid() {
			return ouserid;
		}
		public void setOuserid(String ouserid) {
			this.ouserid = ouserid;
		}
		public String getUserid() {
			return userid;
		}
		public void setUserid(String userid) {
			this.userid = userid;
		}

	 
	   
}
