/*
 * Holds one history entry, made of five strings set by the constructor plus an optional
 * JSONObject, and sorts entries by periodId.
 */
package com.prirara.bean;

import org.json.JSONObject;

public class HistoryCode implements Comparable<HistoryCode> {
    private String periodId;
    private String code ;
    private String awardTime;
    private String sale;
    private String pool;
    /**
     * Not set by the constructor, so it stays null until setData is called; until then toString
     * prints data=null.
     */
    private JSONObject data;

    public HistoryCode(String periodId, String code, String awardTime, String sale, String pool) {
        this.periodId = periodId;
        this.code = code;
        this.awardTime = awardTime;
        this.sale = sale;
        this.pool = pool;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getCode() {
        return code;
    }

    public String getAwardTime() {
        return awardTime;
    }

    public String getSale() {
        return sale;
    }

    public String getPool() {
        return pool;
    }

    /**
     * Compares periodId as text, not as a number. Ids of equal length sort numerically, but 9
     * against 10 returns a positive value because '9' comes after '1'. A null periodId on either
     * side throws NullPointerException.
     */
    @Override
    public int compareTo(HistoryCode o) {
        return this.getPeriodId().compareTo(o.getPeriodId());
    }

    @Override
    public String toString() {
        return "HistoryCode{" +
                "periodId='" + periodId + '\'' +
                ", code='" + code + '\'' +
                ", awardTime='" + awardTime + '\'' +
                ", sale='" + sale + '\'' +
                ", pool='" + pool + '\'' +
                ", data=" + data +
                '}';
    }
}
