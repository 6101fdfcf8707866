/*
 * Holds one ticket, filled by Gson from a JSON object whose keys match the field names. code is
 * split on "|": segment 0 feeds getGameType, segment 1 holds the comma-separated match entries,
 * and segment 2 feeds getPlayType. Each of these three accessors returns empty output unless code
 * has at least three segments, and all of them need code to be non-null.
 */
package com.prirara.indexdz;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketDetailBean {

    private String code;
    private String mul;
    private String tax;
    private String bonus;
    private String num;
    private String printtime;

    private String aid;
    private String ticketid;


    /**
     * Accepts a JSON array of ticket objects, or a single object that is wrapped as a one-element
     * array. Null gives an empty list. Any other type, or an element that is not an object, lands
     * in the catch, which returns the tickets added so far.
     */
    public static List<TicketDetailBean> getList(Object data) {
        List<TicketDetailBean> itemTicket = new ArrayList<>();
        try {
            if (data == null)
                return itemTicket;
            JSONArray jsonArray;
            if (data instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put((JSONObject) data);
            } else {
                jsonArray = (JSONArray) data;
            }

            int dataSize = jsonArray.length();

            for (int i = 0; i < dataSize; i++) {
                itemTicket.add(TicketDetailBean.getEntity(jsonArray.getJSONObject(i)));
            }

            return itemTicket;
        } catch (Exception e) {
            return itemTicket;
        }
    }

    /**
     * A null object yields null rather than an empty bean.
     */
    public static TicketDetailBean getEntity(JSONObject obj) {
        if (obj != null) {
            Gson g = new Gson();
            return g.fromJson(obj.toString(), TicketDetailBean.class);
        } else {
            return null;
        }
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMul() {
        return mul;
    }

    public void setMul(String mul) {
        this.mul = mul;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrinttime() {
        return printtime;
    }

    public void setPrinttime(String printtime) {
        this.printtime = printtime;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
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
     * The "org" placeholder keeps "11串1" from matching "1串1": "11*1" becomes "11串1", then "org",
     * then "11串1" again. "1*1" becomes "1串1" and then "单关", and "2*1" becomes "2串1".
     */
    public String getPlayType() {
        // 第三段为过关方式：* 显示为串，1串1 显示为单关，11串1 保持不变
        return (code.split("\\|").length > 2 ? code.split("\\|")[2] : "")
                .replace("*", "串")
                .replace("11串1", "org")
                .replace("1串1", "单关")
                .replace("org", "11串1");
    }

    public String getGameType() {
        return code.split("\\|").length > 2 ? code.split("\\|")[0] : "";
    }


    /**
     * Drops the first six characters of each entry, so "x|123456A,654321B|2*1" yields ["A", "B"].
     * Each entry must be at least six characters long.
     */
    public List<String> getMatchTicketListSimple() {
        List<String> ticketList = new ArrayList<>();
        if (code.split("\\|").length > 2) {
            for (String codeStr : code.split("\\|")[1].split("\\,")) {
                ticketList.add(codeStr.substring(6, codeStr.length()));
            }
        }
        return ticketList;
    }

}
