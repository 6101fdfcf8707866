/*
 * Holds a name and id pair and builds lists of them from JSON. getList and getEntity map each
 * element through Gson onto the cname and cid fields, while getBankList and getBankEntity read the
 * bankname and bankcode keys into those same fields. Both list builders accept a JSONArray, or a
 * single JSONObject treated as an array of one. They return an empty list for null or any other
 * input type.
 */
package com.prirara.indexdz;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartInfoBean {

    private String cname;
    private String cid;

    public PartInfoBean() {

    }

    public PartInfoBean(String cname, String cid) {
        this.cname = cname;
        this.cid = cid;
    }

    public static List<PartInfoBean> getList(Object json) {
        List<PartInfoBean> list = new ArrayList<>();
        try {
            if (json != null) {
                JSONArray jsonArray = null;
                if (json instanceof JSONArray) {
                    jsonArray = (JSONArray) json;
                } else if (json instanceof JSONObject) {
                    // A lone object is wrapped so it takes the same loop as an array;
                    // {"cname":"A","cid":"1"} yields a list with one bean.
                    jsonArray = new JSONArray();
                    jsonArray.put(json);
                }
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An element that Gson cannot map comes back null from getEntity and is
                        // skipped rather than added.
                        if (getEntity(jsonArray.get(i)) != null) {
                            list.add(getEntity(jsonArray.get(i)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static PartInfoBean getEntity(Object json) {
        PartInfoBean entity = null;
        try {
            if (json != null) {
                Gson gson = new Gson();
                // Gson parses the element's string form, so the JSON keys must be named cname and
                // cid to fill the fields.
                entity = gson.fromJson(json.toString(), PartInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public static List<PartInfoBean> getBankList(Object json) {
        List<PartInfoBean> list = new ArrayList<>();
        try {
            if (json != null) {
                JSONArray jsonArray = null;
                if (json instanceof JSONArray) {
                    jsonArray = (JSONArray) json;
                } else if (json instanceof JSONObject) {
                    jsonArray = new JSONArray();
                    jsonArray.put(json);
                }

                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast throws for an element that is not a JSONObject; the outer catch
                        // then stops the loop and returns the beans gathered so far.
                        if (getBankEntity((JSONObject) jsonArray.get(i)) != null) {
                            list.add(getBankEntity((JSONObject) jsonArray.get(i)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static PartInfoBean getBankEntity(JSONObject json) {
        PartInfoBean entity = null;
        try {
            if (json != null) {
                entity = new PartInfoBean();
                // optString never returns null, so a bank object with missing keys still yields a
                // bean instead of being skipped.
                entity.setCname(json.optString("bankname"));
                entity.setCid(json.optString("bankcode"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

}
