/*
 * Holds one record's money strings, integer ids and start and end strings, and builds lists of
 * records from org.json data in two key layouts. getEntity and getList read the i-prefixed keys
 * with optional lookups, while getPayRecords reads plain keys with strict lookups. compareTo
 * orders records by their end value parsed as a date, latest first.
 */
package com.prirara.bean;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 红包类
 */
public class HongBao implements Comparable<HongBao>{
    /**
     * These defaults apply only to objects created directly. getEntity overwrites them, so a
     * missing ibalance becomes an empty string rather than "0".
     */
    String balance ="0";
    String max ="0";
    String money ="0";
    Integer gid=0;
    Integer type=0;
    Integer cardid=0;
    Integer istate=0;
    String start = "";
    String end = "";

    public Integer getIstate() {
        return istate;
    }

    public void setIstate(Integer istate) {
        this.istate = istate;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Integer getGid() {
        return gid;
    }

    public void setGid(Integer gid) {
        this.gid = gid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCardid() {
        return cardid;
    }

    public void setCardid(Integer cardid) {
        this.cardid = cardid;
    }

    /**
     * optString gives an empty string and optInt gives 0 when a key is missing or unreadable, so
     * this does not throw for a non-null jsonObject. A null argument throws NullPointerException.
     */
    public static HongBao getEntity(JSONObject jsonObject){
        HongBao hongBao =new HongBao();
        hongBao.setBalance(jsonObject.optString("ibalance"));
        hongBao.setMax(jsonObject.optString("imax"));
        hongBao.setMoney(jsonObject.optString("imoney"));
        hongBao.setGid(jsonObject.optInt("cgameid"));
        hongBao.setType(jsonObject.optInt("itype"));
        hongBao.setCardid(jsonObject.optInt("icardid"));
        hongBao.setStart(jsonObject.optString("istartdate"));
        hongBao.setEnd(jsonObject.optString("ienddate"));
        hongBao.setIstate(jsonObject.optInt("istate"));
        return hongBao;
    }


    /**
     * Wraps a single JSONObject as a one-element array and maps each element through getEntity. A
     * failure, such as a non-object element, ends the loop and keeps the earlier records.
     */
    public static List<HongBao> getList(Object obj) {
        List<HongBao> list = new ArrayList<>();
        try {
            JSONArray jsonArray;
            if (obj instanceof JSONObject) {
                jsonArray = new JSONArray();
                JSONObject jsonObject = (JSONObject) obj;
                jsonArray.put(jsonObject);
            } else {
                jsonArray = (JSONArray) obj;
            }

            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(getEntity(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the plain key names with getString and getInt, which throw on any missing key. istate
     * is not read, so it keeps its default of 0.
     */
    public static List<HongBao> getPayRecords(Object obj) {
        List<HongBao> list = new ArrayList<>();
        try {
            JSONArray jsonArray;
            if (obj instanceof JSONObject) {
                jsonArray = new JSONArray();
                JSONObject jsonObject = (JSONObject) obj;
                jsonArray.put(jsonObject);
            } else {
                jsonArray = (JSONArray) obj;
            }

            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HongBao hongBao = new HongBao();
                hongBao.setBalance(jsonObject.getString("balance"));
                hongBao.setMax(jsonObject.getString("max"));
                hongBao.setMoney(jsonObject.getString("money"));
                hongBao.setGid(jsonObject.getInt("gid"));
                hongBao.setType(jsonObject.getInt("type"));
                hongBao.setCardid(jsonObject.getInt("cardid"));
                hongBao.setStart(jsonObject.getString("start"));
                hongBao.setEnd(jsonObject.getString("end"));
                list.add(hongBao);
            }
        } catch (Exception e) {

        }
        // The catch above swallows failures without printing, so the list holds only the records
        // read before the first error.
        return list;
    }

    /**
     * Returns 1 when this end is before the other's, so an ascending sort puts the latest end
     * first. Each call builds its own SimpleDateFormat rather than sharing one across threads.
     */
    @Override
    public int compareTo(@NonNull HongBao o) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:mm:ss");
        Date myDate =null;
        Date otherDate =null;
        try {
             myDate = sdf.parse(this.end);
             otherDate = sdf.parse(o.end);
        } catch (ParseException e) {
            e.printStackTrace();
            // If either end fails to parse, for example the default empty string, the pair counts
            // as equal.
            return 0;
        }
        // Equal dates return 0.
        return myDate.before(otherDate)? 1:(otherDate.before(myDate)? -1:0);
    }
}
