/*
 * Models one mini app entry from the server as a Gson bean. getList normalises the JSON input into
 * an array and turns each element into a bean through getEntity.
 */
package com.prirara.indexdz;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An Alipay mini app (shequ) of the store: name cappname, app id cappid.
 */
public class ShequBean {

    private String cappname;
    private String cappid;

    /**
     * Accepts a JSONArray or a single JSONObject; anything else gives an empty list.
     */
    public static List<ShequBean> getList(Object json) {
        List<ShequBean> list = new ArrayList<>();
        try {
            // A single object is wrapped in a one-element array, so callers get a list either way.
            // null or any other type leaves jsonArray null and returns an empty list.
            JSONArray jsonArray = null;
            if (json instanceof JSONArray) {
                jsonArray = (JSONArray) json;
            } else if (json instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put(json);
            }
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getEntity handles its own parse errors and returns null, so one bad element
                    // is skipped and the rest are still read.
                    ShequBean entity = getEntity(jsonArray.get(i));
                    if (entity != null) {
                        list.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static ShequBean getEntity(Object json) {
        try {
            if (json != null) {
                // Gson matches JSON keys to the field names cappname and cappid. A missing key
                // leaves that field null, and extra keys are ignored.
                return new Gson().fromJson(json.toString(), ShequBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCappname() {
        return cappname;
    }

    public void setCappname(String cappname) {
        this.cappname = cappname;
    }

    public String getCappid() {
        return cappid;
    }

    public void setCappid(String cappid) {
        this.cappid = cappid;
    }
}
