/*
 * Turns ticket rows from a response JSONObject into TicketInfo beans through Gson and derives
 * display text from the pipe-separated code string. getList pulls "row", accepts a single object
 * or an array, and maps each element through getEntity. getGameType, getMatchTicketListSimple and
 * getPlayType then split code on "|" and read its first, second and third parts.
 */
package com.prirara.bean;

import com.google.gson.Gson;
import com.prirara.util.FormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 网币追号详情
 * 
 */
public class TicketInfo implements Serializable {
    private String num;
    private String mul;
    private String code;
    private String tax;//税
    private String bonus;//奖金
    private String printtime;//打印时间
    private String aid;
    private String ticketid;//票号
    private boolean isWin;

    /**
     * Gson fills fields whose names match the JSON keys, ignores unknown keys, and leaves absent
     * fields null, or false for isWin.
     */
    public static TicketInfo getEntity(JSONObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(String.valueOf(jsonObject), TicketInfo.class);
    }


    /**
     * A null argument, a missing "row", or a "row" that is neither an object nor an array each
     * return an empty list. A single object is wrapped into an array, and an element that fails to
     * convert is logged and skipped while the rest continue.
     */
    public static List<TicketInfo> getList(Object modleObject) {
        List<TicketInfo> ticketInfos = new ArrayList<TicketInfo>();
        if(modleObject == null) return ticketInfos;
        JSONObject jso = (JSONObject)modleObject;
        Object object = jso.opt("row");
        if (null == object) return ticketInfos;
        JSONArray jsonArray = null;
        if (object instanceof JSONObject) {
            jsonArray = new JSONArray();
            jsonArray.put(object);
        } else if (object instanceof JSONArray) {
            jsonArray = (JSONArray) object;
        }
        if (null == jsonArray) return ticketInfos;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                TicketInfo ticketInfo = getEntity(jsonArray.getJSONObject(i));
                if (null != ticketInfo) {
                    ticketInfos.add(ticketInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ticketInfos;
    }

    public String getNum() {
        return num;

    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMul() {
        return mul;
    }

    public void setMul(String mul) {
        this.mul = mul;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTax() {
        return FormatUtil.getNotNullStr(tax,"");
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getPrinttime() {
        return printtime;
    }

    public void setPrinttime(String printtime) {
        this.printtime = printtime;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTicketid() {
        return ticketid;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    /**
     * Returns an empty string unless code has at least three parts. For "X|a,b|2*1", the third
     * part "2*1" becomes "2串1". "1*1" becomes "1串1" and then "单关". The "*" replacement must run
     * first, because the second replacement looks for "1串1".
     */
    public String getPlayType() {
        String[] s = code.split("\\|");
        String result = s.length>2?s[2]:"";
        result = result.replace("*","串");
        result = result.replace("1串1","单关");
        return result;
    }

    /**
     * Returns the first part only when code splits into more than two parts; otherwise it returns
     * an empty string.
     */
    public String getGameType() {
        String[] s = code.split("\\|");
        return s.length>2?s[0]:"";
    }

    /**
     * Splits the second part on commas and drops the first six characters of each entry, so an
     * entry such as "ABCDEF12" becomes "12". A code with fewer than three parts yields an empty
     * list.
     */
    public List<String> getMatchTicketListSimple(){
        List<String> dataList = new ArrayList<>();
        String[] ss = code.split("\\|");
        if(ss.length>2){
            String[] matchs2 = ss[1].split("\\,");
            for (String s : matchs2) {
                dataList.add(s.substring(6,s.length()));
            }
        }
        return dataList;
    }

    /**
     * Includes only num, mul, code, tax, bonus and isWin, not the print time, aid or ticket
     * number.
     */
    @Override
    public String toString() {
        return "TicketInfo{" +
                "num='" + num + '\'' +
                ", mul='" + mul + '\'' +
                ", code='" + code + '\'' +
                ", tax='" + tax + '\'' +
                ", bonus='" + bonus + '\'' +
                ", isWin=" + isWin +
                '}';
    }
}
