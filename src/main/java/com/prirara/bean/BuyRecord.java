/*
 * Represents one betting purchase record, with string ids, dates and amounts plus int award,
 * cancel and ireturn values. It is built through the full constructor, through the empty
 * constructor and setters, or through getEntity from a JSONObject. getList applies getEntity to a
 * lone JSONObject or to each element of a JSONArray.
 */
package com.prirara.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投注记录
 * 
 */
public class BuyRecord {
	private String nickid;
	private String fqnickid;
	private String gid;
	private String projid;
	private String pid;
	private String buydate;
	private String bnum;
	private String rmoney;
	private String retdate;
	private int award;
	private int cancel;
	private int ireturn;
	private String amoney;
	private String money;
	
	/**
	 * Leaves strings null and ints 0; getEntity starts from this and fills every field through
	 * setters.
	 */
	public BuyRecord() {
		super();
	}
	
	/**
	 * Takes its arguments in field declaration order and checks none of them.
	 */
	public BuyRecord(String nickid, String fqnickid, String gid, String projid,
			String pid, String buydate, String bnum, String rmoney,
			 String retdate, int award,
			int cancel, int ireturn, String amoney, String money) {
		super();
		this.nickid = nickid;
		this.fqnickid = fqnickid;
		this.gid = gid;
		this.projid = projid;
		this.pid = pid;
		this.buydate = buydate;
		this.bnum = bnum;
		this.rmoney = rmoney;
		this.retdate = retdate;
		this.award = award;
		this.cancel = cancel;
		this.ireturn = ireturn;
		this.amoney = amoney;
		this.money = money;
	}
	
	public static BuyRecord getEntity(final JSONObject json){
		final BuyRecord record = new BuyRecord();
		// rmoney alone defaults to "0" when missing. Every other string key defaults to empty and
		// each int key to 0, so a missing rmoney still reads as zero while other missing amounts
		// read as blank.
		record.setRmoney(json.optString("rmoney", "0"));
		record.setNickid(json.optString("nickid"));
		record.setAward(json.optInt("award"));
		record.setPid(json.optString("pid"));
		record.setCancel(json.optInt("cancel"));
		record.setProjid(json.optString("projid"));
		record.setAmoney(json.optString("amoney"));
		record.setFqnickid(json.optString("fqnickid"));
		record.setGid(json.optString("gid"));
		record.setMoney(json.optString("money"));
		record.setBuydate(json.optString("buydate"));
		record.setRetdate(json.optString("retdate"));
		record.setIreturn(json.optInt("ireturn"));
		record.setBnum(json.optString("bnum"));
		return record;
	}
	
	/**
	 * A lone JSONObject is wrapped into a one-element array so both input shapes share the same
	 * loop.
	 */
	public static List<BuyRecord> getList(final Object json){
		final List<BuyRecord> list = new ArrayList<BuyRecord>();
		try{
			JSONArray array;
			if(json instanceof JSONObject){
				array = new JSONArray();
				array.put(json);
			}else{
				// Any type other than JSONObject is cast here, so a non-array argument throws
				// ClassCastException, and a null one fails at array.length(); both end in the
				// catch.
				array = (JSONArray) json;
			}
			// Elements are read in order, so the list matches the array's order. If element 2 of 5
			// is not an object, getJSONObject throws and the list holds only elements 0 and 1.
			for(int i =0;i<array.length(); i++){
				list.add(BuyRecord.getEntity(array.getJSONObject(i)));
			}
		}catch(final Exception ex){}
		return list;
	}

    public String getNickid() {
        return nickid;
    }

    public void setNickid(String nickid) {
        this.nickid = nickid;
    }

    public String getFqnickid() {
        return fqnickid;
    }

    public void setFqnickid(String fqnickid) {
        this.fqnickid = fqnickid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getProjid() {
        return projid;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBuydate() {
        return buydate;
    }

    public void setBuydate(String buydate) {
        this.buydate = buydate;
    }

    public String getBnum() {
        return bnum;
    }

    public void setBnum(String bnum) {
        this.bnum = bnum;
    }

    public String getRmoney() {
        return rmoney;
    }

    public void setRmoney(String rmoney) {
        this.rmoney = rmoney;
    }

    public String getRetdate() {
        return retdate;
    }

    public void setRetdate(String retdate) {
        this.retdate = retdate;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public int getIreturn() {
        return ireturn;
    }

    public void setIreturn(int ireturn) {
        this.ireturn = ireturn;
    }

    public String getAmoney() {
        return amoney;
    }

    public void setAmoney(String amoney) {
        this.amoney = amoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields, quoting the strings but not the ints.
        return "BuyRecord{" +
                "nickid='" + nickid + '\'' +
                ", fqnickid='" + fqnickid + '\'' +
                ", gid='" + gid + '\'' +
                ", projid='" + projid + '\'' +
                ", pid='" + pid + '\'' +
                ", buydate='" + buydate + '\'' +
                ", bnum='" + bnum + '\'' +
                ", rmoney='" + rmoney + '\'' +
                ", retdate='" + retdate + '\'' +
                ", award=" + award +
                ", cancel=" + cancel +
                ", ireturn=" + ireturn +
                ", amoney='" + amoney + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
