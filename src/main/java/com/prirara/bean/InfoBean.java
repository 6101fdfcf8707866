/*
 * Parses the article feeds into InfoBean objects and can narrow them to one match. getList accepts
 * a single object or an array and maps each element through getEntity. getFilteredList builds on
 * getList and keeps only the entries whose matchid equals the argument. Each bean is a plain
 * record filled through its setters.
 */
package com.prirara.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A news article of the information feeds: title, summary, category, author, cover image path,
 * publish time ("yyyy-MM-dd HH:mm:ss"), relative page url, and the match it is about (if any).
 */
public class InfoBean implements Serializable {
    private String title;
    private String description;
    private String typename;
    private String writer;
    private String litpic;
    private String pubdate;
    private String url;
    private String matchid;

    /**
     * Every key is read with optString, so an absent key gives an empty string rather than an
     * exception and no field is left null; this method never fails on a missing key.
     */
    public static InfoBean getEntity(JSONObject json) {
        InfoBean bean = new InfoBean();
        bean.setTitle(json.optString("title"));
        bean.setDescription(json.optString("description"));
        bean.setTypename(json.optString("typename"));
        bean.setWriter(json.optString("writer"));
        bean.setLitpic(json.optString("litpic"));
        bean.setPubdate(json.optString("pubdate"));
        bean.setUrl(json.optString("url"));
        bean.setMatchid(json.optString("matchid"));
        return bean;
    }

    /**
     * Takes one JSONObject or a JSONArray of them; anything else gives an empty list.
     */
    public static ArrayList<InfoBean> getList(Object json) {
        ArrayList<InfoBean> list = new ArrayList<>();
        try {
            JSONArray array;
            if (json instanceof JSONObject) {
                array = new JSONArray();
                array.put(json);
            } else {
                array = (JSONArray) json;
            }
            // A non-object element makes getJSONObject throw, so the catch returns only the
            // articles read before it; a null argument fails at length() and yields an empty list,
            // and any type other than the two JSON kinds fails the cast.
            for (int i = 0; i < array.length(); i++) {
                list.add(getEntity(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The articles of getList that are about the given match.
     */
    public static List<InfoBean> getFilteredList(Object json, String matchId) {
        List<InfoBean> list = new ArrayList<>();
        // The feed is parsed afresh on every call, and source order is kept; a null matchId gives
        // an empty list, since that check runs before equals.
        for (InfoBean bean : getList(json)) {
            if (matchId != null && matchId.equals(bean.getMatchid())) {
                list.add(bean);
            }
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }
}
