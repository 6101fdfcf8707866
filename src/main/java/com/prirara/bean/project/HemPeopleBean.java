/*
 * Maps purchase records that arrive as org.json objects onto plain Java objects: each JSONObject
 * is turned back into JSON text, and Gson fills the fields by matching key names. getList handles
 * a batch; it accepts one object or an array, turns either into an array, and calls getEntity for
 * each element. Instances share no state and are only read or changed through the getters and
 * setters.
 */
package com.prirara.bean.project;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HemPeopleBean {

	private int cancel; //0未退款;1退款'
	private int ireturn;//0:未返款;1:返款;2:退款
	private int source; //0:追号产生'
	private int award;  //0:未中奖;1：已中奖
	private String bnum;
	private String nickid;
	private String buyid;
	private String bmoney;
	private String buydate;
	private String awarddate;
	private String rec;
	private int ibymoney; //购买份数
	private double amoney;  //中奖金额
	private String canceldate;
	private double rmoney;  //返款金额
	private String cuserid;
	private String retdate;
	/**
	 * Boxed, unlike the other numeric fields, so a record without this key keeps null rather than
	 * 0; assigning getCcmoney() to a double then throws NullPointerException.
	 */
	private Double ccmoney; //撤资金额
	
	/**
	 * Goes through String.valueOf because Gson parses text rather than org.json trees; keys with
	 * no matching field are ignored, and fields with no key keep 0, 0.0 or null.
	 */
	public static HemPeopleBean getEntity(JSONObject jo){
		Gson gson = new Gson();
		return gson.fromJson(String.valueOf(jo), HemPeopleBean.class);
	}
	
	/**
	 * Only a JSONObject or JSONArray works: any other type throws ClassCastException at the cast,
	 * and null throws NullPointerException at array.length(), both outside the try.
	 */
	public static List<HemPeopleBean> getList(Object obj){
		List<HemPeopleBean> list = new ArrayList<HemPeopleBean>();
		JSONArray array = null;
		// A single object is wrapped in a one-element array so both input shapes share the loop
		// below.
		if(obj instanceof JSONObject){
			array = new JSONArray();
			array.put(obj);
		}else{
			array = (JSONArray) obj;
		}
		int count = array.length();
		for(int i=0;i<count;i++){
			try {
				JSONObject jsonObject = array.getJSONObject(i);
				HemPeopleBean bean = getEntity(jsonObject);
				list.add(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public int getCancel() {
		return cancel;
	}

	public void setCancel(int cancel) {
		this.cancel = cancel;
	}

	public String getAwarddate() {
		return awarddate;
	}

	public void setAwarddate(String awarddate) {
		this.awarddate = awarddate;
	}

	public double getAmoney() {
		return amoney;
	}

	public void setAmoney(double amoney) {
		this.amoney = amoney;
	}

	public int getIreturn() {
		return ireturn;
	}

	public void setIreturn(int ireturn) {
		this.ireturn = ireturn;
	}

	public String getBnum() {
		return bnum;
	}

	public void setBnum(String bnum) {
		this.bnum = bnum;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public Double getCcmoney() {
		return ccmoney;
	}

	public void setCcmoney(Double ccmoney) {
		this.ccmoney = ccmoney;
	}

	public int getIbymoney() {
		return ibymoney;
	}

	public void setIbymoney(int ibymoney) {
		this.ibymoney = ibymoney;
	}

	public String getRec() {
		return rec;
	}

	public void setRec(String rec) {
		this.rec = rec;
	}

	public String getBmoney() {
		return bmoney;
	}

	public void setBmoney(String bmoney) {
		this.bmoney = bmoney;
	}

	public String getCanceldate() {
        return canceldate;
    }

    public void setCanceldate(String canceldate) {
        this.canceldate = canceldate;
    }

    public double getRmoney() {
        return rmoney;
    }

    public void setRmoney(double rmoney) {
        this.rmoney = rmoney;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public String getNickid() {
        return nickid;
    }

    public void setNickid(String nickid) {
        this.nickid = nickid;
    }

    public String getBuydate() {
        return buydate;
    }

    public void setBuydate(String buydate) {
        this.buydate = buydate;
    }

    public String getBuyid() {
        return buyid;
    }

    public void setBuyid(String buyid) {
        this.buyid = buyid;
    }

    public String getCuserid() {
        return cuserid;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public String getRetdate() {
        return retdate;
    }

    public void setRetdate(String retdate) {
        this.retdate = retdate;
    }
}
