/*
 * Turns org.json values into LqChangeBean instances through Gson. getList first reshapes its input
 * into a JSONArray, then getEntity writes each element back to JSON text and lets Gson fill the
 * fields whose names match its keys. Every field is a String and stays null when its key is
 * missing.
 */
package com.prirara.bean.live;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LqChangeBean {

    /**
     * Gson matches JSON keys to these field names exactly as written, so renaming a field changes
     * which key it reads; keys with no matching field are ignored.
     */
    private String matchid;
    private String color;
    private String matchtime;
    private String htname;
    private String gtname;
    private String htid;
    private String gtid;
    private String hs;
    private String gs;
    private String leaguename;
    private String status;
    private String hnode;
    private String gnode;
    private String time;
    private String itemid;
    private String period;
    private String matchname;


    /**
     * Works by a text round trip. A null obj becomes the string "null" through String.valueOf
     * instead of throwing here, and a fresh Gson is built on each call.
     */
    public static LqChangeBean getEntity(JSONObject obj) {
        Gson gson = new Gson();
        String json = String.valueOf(obj);
        return gson.fromJson(json, LqChangeBean.class);
    }

    /**
     * Accepts a single JSONObject, a JSONArray or null. Null yields an empty list, and a lone
     * object is wrapped so that both shapes go through one loop.
     */
    public static List<LqChangeBean> getList(Object obj) {
        List<LqChangeBean> retList = new ArrayList<LqChangeBean>();
        try {
            if (obj != null) {
                JSONArray ja = null;
                if (obj instanceof JSONObject) {
                    ja = new JSONArray();
                    ja.put(obj);
                } else {
                    // Any other type fails this cast with a ClassCastException, which the catch
                    // below turns into an empty result.
                    ja = (JSONArray) obj;
                }
                int length = ja.length();
                // Entries are converted in order and added as they go. If entry i is not an object
                // or fails to parse, the exception ends the loop and the caller gets only the
                // beans before it; for example, two objects followed by a number return two beans.
                for (int i = 0; i < length; i++) {
                    JSONObject json = ja.getJSONObject(i);
                    LqChangeBean tvb = LqChangeBean.getEntity(json);
                    // Only non-null results are added, so the list never holds null elements.
                    if (tvb != null) {
                        retList.add(tvb);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed rather than rethrown, so a caller cannot tell an
            // empty input from a failed one.
            e.printStackTrace();
        }
        return retList;
    }


    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMatchtime() {
        return matchtime;
    }

    public void setMatchtime(String matchtime) {
        this.matchtime = matchtime;
    }

    public String getHtname() {
        return htname;
    }

    public void setHtname(String htname) {
        this.htname = htname;
    }

    public String getGtname() {
        return gtname;
    }

    public void setGtname(String gtname) {
        this.gtname = gtname;
    }

    public String getHtid() {
        return htid;
    }

    public void setHtid(String htid) {
        this.htid = htid;
    }

    public String getGtid() {
        return gtid;
    }

    public void setGtid(String gtid) {
        this.gtid = gtid;
    }

    public String getHs() {
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getLeaguename() {
        return leaguename;
    }

    public void setLeaguename(String leaguename) {
        this.leaguename = leaguename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHnode() {
        return hnode;
    }

    public void setHnode(String hnode) {
        this.hnode = hnode;
    }

    public String getGnode() {
        return gnode;
    }

    public void setGnode(String gnode) {
        this.gnode = gnode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getMatchname() {
        return matchname;
    }

    public void setMatchname(String matchname) {
        this.matchname = matchname;
    }
}
