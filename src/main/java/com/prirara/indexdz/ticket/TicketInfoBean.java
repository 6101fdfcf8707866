/*
 * Holds the summary figures shown at the top of the ticket screen: bet amount, number of bets and
 * number of schemes, all as strings, built from JSON with Gson.
 */
package com.prirara.indexdz.ticket;

import com.google.gson.Gson;

public class TicketInfoBean {

    /**
     * 顶部信息中的投注金额
     */
    private String tmoney;
    /**
     * 顶部信息中的投注注数
     */
    private String ticketnum;
    /**
     * 顶部信息中方案的个数
     */
    private String count;

    /**
     * Returns null for null input; otherwise parses objInfo.toString() as JSON, so keys absent
     * from the JSON leave their fields null and malformed text makes Gson throw.
     */
    public static TicketInfoBean getEntity(Object objInfo){
        TicketInfoBean infoBean = null;
        Gson gson = new Gson();
        if(objInfo != null) infoBean = gson.fromJson(objInfo.toString(),TicketInfoBean.class);
        return infoBean;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTicketnum() {
        return ticketnum;
    }

    public void setTicketnum(String ticketnum) {
        this.ticketnum = ticketnum;
    }

    public String getTmoney() {
        return tmoney;
    }

    public void setTmoney(String tmoney) {
        this.tmoney = tmoney;
    }
}
