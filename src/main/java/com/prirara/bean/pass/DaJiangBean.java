/*
 * Builds big-win report beans from JSON by hand with optString. Each field is therefore never null
 * and falls back to an empty string when its key is missing. getList feeds a single object or an
 * array to getEntity.
 */
package com.prirara.bean.pass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A big-win report: shorttitle is "prize/game[/grade]", title is the text with the highlighted
 * parts between "mark" words, url is the relative page of the report.
 */
public class DaJiangBean implements Serializable {
    private String title;
    private String shorttitle;
    private String url;

    /**
     * json must not be null, because a null argument throws NullPointerException on the first
     * optString call.
     */
    public static DaJiangBean getEntity(JSONObject json) {
        DaJiangBean bean = new DaJiangBean();
        bean.setTitle(json.optString("title"));
        bean.setShorttitle(json.optString("shorttitle"));
        bean.setUrl(json.optString("url"));
        return bean;
    }

    /**
     * Takes one JSONObject or a JSONArray of them; anything else gives an empty list.
     */
    public static List<DaJiangBean> getList(Object json) {
        List<DaJiangBean> list = new ArrayList<>();
        try {
            JSONArray array;
            if (json instanceof JSONObject) {
                array = new JSONArray();
                array.put(json);
            } else {
                // Any other non-null type fails this cast with ClassCastException. Null makes
                // array null, so array.length() then throws. Both exceptions are caught, giving
                // the empty list that the method note promises.
                array = (JSONArray) json;
            }
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object. That ends the loop,
                // keeping the items added so far.
                list.add(getEntity(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
