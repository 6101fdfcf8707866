/*
 * Holds one ticket sample's six string fields. getList and getEntity turn org.json values into
 * beans by handing their JSON text to Gson, which matches keys to field names, and they return an
 * empty list or null instead of throwing.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 票样
 */

public class TicketSampleBean {
    private String rec;
    private String aid;
    private String tdesc;
    private String tid;
    private String ccode;
    private String mul;

    /**
     * Accepts a JSONArray or a single JSONObject, which is wrapped into a one-element array. null
     * or any other type gives an empty list. An exception midway returns the beans parsed so far.
     */
    public static List<TicketSampleBean> getList(Object data){
        List<TicketSampleBean> datas=new ArrayList<>();
        if(data!=null){
            try{
                JSONArray array=null;
                if(data instanceof JSONArray){
                    array=(JSONArray)data;
                }else if(data instanceof JSONObject){
                    array=new JSONArray();
                    array.put(data);
                }
                if(array!=null&&array.length()>0){
                    for(int i=0;i<array.length();i++){
                        // getEntity runs twice per element, parsing it twice. Elements that fail
                        // to parse are skipped, so three elements with one bad gives two beans.
                        if(getEntity(array.get(i))!=null)
                            datas.add(getEntity(array.get(i)));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return datas;
    }

    /**
     * Returns null for null input or text Gson cannot parse. Keys that match no field are ignored,
     * and missing keys leave fields null.
     */
    public static TicketSampleBean getEntity(Object data){
        if(data!=null){
            try{
                return new Gson().fromJson(data.toString(),TicketSampleBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public String getTdesc() {
        return tdesc;
    }

    public void setTdesc(String tdesc) {
        this.tdesc = tdesc;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMul() {
        return mul;
    }

    public void setMul(String mul) {
        this.mul = mul;
    }
}
