/*
 * Turns JSON held in org.json types into MatchSameAsiaBean objects with Gson, then carries the
 * parsed match fields. getList normalises its input into an array and hands each element to
 * getEntity, which turns the element back into text for Gson. Parse failures are printed and
 * become null or a shorter list instead of being thrown.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchSameAsiaBean {

    // Field names match the JSON keys read by Gson

    private double bets;

    private String bf;//比分

    private String cl;//比分颜色

    private  long mtime;//时间戳

    private String home;//主队
    private int lid;
    private String away;//客队
    private String mid;//id
    private String ln;//联赛名称
    private String pl;
    private List<String> l;
    private List<String> i;

    /**
     * Always returns a non-null list, and null or unsupported input gives an empty one.
     */
    public static List<MatchSameAsiaBean> getList(Object object) {
        List<MatchSameAsiaBean> list = new ArrayList<>();
        if (null == object) {
            return list;
        }

        try {

            // A single JSONObject is wrapped in a one-element array so that both input shapes
            // share the loop below; any other type leaves array null.
            JSONArray array = null;
            if(object instanceof JSONArray) {
                array = (JSONArray) object;
            }else if(object instanceof JSONObject){
                array = new JSONArray();
                array.put(object);
            }
            if (null == array || array.length() <= 0)
                return list;

            for (int i = 0; i < array.length(); i++) {
                // Elements that Gson cannot parse come back null and are left out, so the result
                // may be shorter than the array.
                if(null != getEntity(array.get(i))) {
                    list.add(getEntity(array.get(i)));
                }

            }

        } catch (Exception e) {
            // An exception here stops the loop but keeps the entries already added.
            e.printStackTrace();
        }

        return list;
    }


    public static MatchSameAsiaBean getEntity(Object object) {

        if (null == object) {
            return null;
        }
        try {
            // The element's toString output is the JSON text Gson reads; keys missing from it
            // leave fields at their defaults, such as 0 for bets and mtime.
            return new Gson().fromJson(object.toString(),MatchSameAsiaBean.class);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }



    public double getBets() {
        return bets;
    }

    public void setBets(double bets) {
        this.bets = bets;
    }


    public String getBf() {
        return bf;
    }

    public void setBf(String bf) {
        this.bf = bf;
    }


    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }


    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getPl() {
        return pl;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    public List<String> getL() {
        return l;
    }
    public void setL(List<String> l) {
        this.l = l;
    }

    public List<String> getI() {
        return i;
    }
    public void setI(List<String> i) {
        this.i = i;
    }
}
