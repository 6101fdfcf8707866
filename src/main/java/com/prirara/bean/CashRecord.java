/*
 * Holds one fund-detail row: account, amounts, balances, charge id, business type and memo as
 * strings, plus an int itype. getEntity copies each key with opt accessors, and getList maps a
 * single JSONObject or a JSONArray to a list of rows.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资金明细
 * 
 */
public class CashRecord {
	private String cnickid;
	private String imoney;
	private String cadddate;
	private String ibalance;
	private String ichargeid;
	private String ibiztype;
	private String cmemo;
	private String ioldmoney;
	/**
	 * The only numeric field; every amount and balance stays as text.
	 */
	private int itype;
	
	public String getCnickid() {
		return cnickid;
	}
	public void setCnickid(final String cnickid) {
		this.cnickid = cnickid;
	}
	public String getImoney() {
		return imoney;
	}
	public void setImoney(final String imoney) {
		this.imoney = imoney;
	}
	public String getCadddate() {
		return cadddate;
	}
	public void setCadddate(final String cadddate) {
		this.cadddate = cadddate;
	}
	public String getIbalance() {
		return ibalance;
	}
	public void setIbalance(final String ibalance) {
		this.ibalance = ibalance;
	}
	public String getIchargeid() {
		return ichargeid;
	}
	public void setIchargeid(final String ichargeid) {
		this.ichargeid = ichargeid;
	}
	public String getIbiztype() {
		return ibiztype;
	}
	public void setIbiztype(final String ibiztype) {
		this.ibiztype = ibiztype;
	}
	public String getCmemo() {
		return cmemo;
	}
	public void setCmemo(final String cmemo) {
		this.cmemo = cmemo;
	}
	public String getIoldmoney() {
		return ioldmoney;
	}
	public void setIoldmoney(final String ioldmoney) {
		this.ioldmoney = ioldmoney;
	}
	public int getItype() {
		return itype;
	}
	public void setItype(final int itype) {
		this.itype = itype;
	}
	
	/**
	 * Missing keys give empty strings and itype 0. Nothing is parsed further, so amounts and
	 * balances keep the JSON text as received, and a non-numeric itype also becomes 0.
	 */
	public static CashRecord getEntity(final JSONObject json){
		final CashRecord record = new CashRecord();
		record.setItype(json.optInt("itype"));
		record.setCadddate(json.optString("cadddate"));
		record.setImoney(json.optString("imoney"));
		record.setCnickid(json.optString("cnickid"));
		record.setIbalance(json.optString("ibalance"));
		record.setIoldmoney(json.optString("ioldmoney"));
		record.setIchargeid(json.optString("ichargeid"));
		record.setIbiztype(json.optString("ibiztype"));
		record.setCmemo(json.optString("cmemo"));
		return record;
	}
	/**
	 * A lone JSONObject is wrapped into a one-element array; any other argument is cast to
	 * JSONArray, so null or another type ends in the catch with an empty list.
	 */
	public static List<CashRecord> getList(final Object json){
		final List<CashRecord> list = new ArrayList<CashRecord>();
		try{
			JSONArray array;
			if(json instanceof JSONObject){
				array = new JSONArray();
				array.put(json);
			}else{
				array = (JSONArray) json;
			}
			// If an element is not an object, getJSONObject throws and the loop stops; earlier
			// rows stay in the list.
			for(int i =0;i<array.length(); i++){
				list.add(CashRecord.getEntity(array.getJSONObject(i)));
			}
		}catch(final Exception ex){ex.printStackTrace();}
		return list;
	}
	@Override
	public String toString() {
		return "CashRecord{cnickid='" + cnickid + "', imoney='" + imoney + "', cadddate='" + cadddate + "', ibalance='"
				+ ibalance + "', ichargeid='" + ichargeid + "', ibiztype='" + ibiztype + "', cmemo='" + cmemo
				+ "', ioldmoney='" + ioldmoney + "', itype=" + itype + "}";
	}
	
	

}
