/*
 * Builds lists of user records from org.json data by handing each object's JSON text to Gson,
 * which fills the ten same-named String fields. getList turns its input into an array and calls
 * getEntity for each element, and getEntity does the field mapping.
 */
package com.prirara.bean.record;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BonusUserBean implements Serializable {
	   private String iindex;
	   private String iend;
	   private String ibonus;
	   private String cnickid;
	   private String iviews; //浏览量
	   private String itnums; //发单量
	   private String itype; //1为出发设置中奖奖金，2为跟单设置中奖奖金，其他：暂时无意义
	   private String userid;
	   private String iowins;
	   private String istart;
	   
	   /**
	    * Accepts a single JSONObject, wrapped into a one-element array, or a JSONArray. The empty
	    * catch swallows any exception, such as a null obj, an obj of another type failing the
	    * cast, or an element that is not an object. Parsing stops there and the caller gets
	    * whatever was read before it, possibly an empty list.
	    */
	   public static List<BonusUserBean> getList(Object obj)  {
			List<BonusUserBean> mBeans = new ArrayList<BonusUserBean>();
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
					// getEntity runs twice per element, once for the test and once for the bean
					// added; jo comes from getJSONObject, which throws rather than returning null.
					if (getEntity(jo) != null) {
						mBeans.add(getEntity(jo));
					}

				}
			} catch (Exception e) {
			}
			return mBeans;
		}
	   
	   /**
	    * A key missing from jo leaves its field null, unlike optString readers that give empty
	    * strings; a null jo returns null.
	    */
	   public static BonusUserBean getEntity(JSONObject jo) {
			if (jo != null) {
				Gson gson = new Gson();
				return gson.fromJson(jo.toString(), BonusUserBean.class);
			}
			return null;
		}
	   
	   
	public String getIindex() {
		return iindex;
	}
	public void setIindex(String iindex) {
		this.iindex = iindex;
	}
	public String getIend() {
		return iend;
	}
	public void setIend(String iend) {
		this.iend = iend;
	}
	public String getIbonus() {
		return ibonus;
	}
	public void setIbonus(String ibonus) {
		this.ibonus = ibonus;
	}
	public String getCnickid() {
		return cnickid;
	}
	public void setCnickid(String cnickid) {
		this.cnickid = cnickid;
	}
	public String getIviews() {
		return iviews;
	}
	public void setIviews(String iviews) {
		this.iviews = iviews;
	}
	public String getItnums() {
		return itnums;
	}
	public void setItnums(String itnums) {
		this.itnums = itnums;
	}
	public String getItype() {
		return itype;
	}
	public void setItype(String itype) {
		this.itype = itype;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getIowins() {
		return iowins;
	}
	public void setIowins(String iowins) {
		this.iowins = iowins;
	}
	public String getIstart() {
		return istart;
	}
	public void setIstart(String istart) {
		this.istart = istart;
	}
	@Override
	public String toString() {
		return "BonusUserBean{" +
				"iindex='" + iindex + '\'' +
				", iend='" + iend + '\'' +
				", ibonus='" + ibonus + '\'' +
				", cnickid='" + cnickid + '\'' +
				", iviews='" + iviews + '\'' +
				", itnums='" + itnums + '\'' +
				", itype='" + itype + '\'' +
				", userid='" + userid + '\'' +
				", iowins='" + iowins + '\'' +
				", istart='" + istart + '\'' +
				'}';
	} 
	   
}
