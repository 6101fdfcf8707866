/*
 * Builds a bean from an org.json object by reading each field under a key spelled the same as the
 * field, then exposes the values through plain accessors. Text fields are read with optString and
 * the two numeric fields with optInt, so a missing key never throws. For any non-null object a
 * complete bean is returned.
 */
package com.prirara.bean.match;

import org.json.JSONObject;

public class MatchIntelligenceMacauBean {
    private String color;
    private String text;
    private String home;
    private String home_recent;
    private String away_handicap;
    private String recent_matchup;
    /**
     * recomm and confidence are ints, so 0 stands both for an explicit zero and for a missing or
     * unreadable value.
     */
    private int recomm;
    private int confidence;
    private String statistics;
    private String author;
    private String away;
    private String away_recent;
    private String lgname;
    private String home_handicap;

    /**
     * Returns null only for a null argument. Example: {"recomm":"2","text":"x"} gives recomm 2
     * because optInt converts the numeric string, confidence 0, text "x", and empty strings for
     * the missing text keys.
     */
    public static MatchIntelligenceMacauBean getEntity(JSONObject obj) {
        if (obj != null) {
            MatchIntelligenceMacauBean bean = new MatchIntelligenceMacauBean();

            // Key names must match the server's JSON exactly; a misspelled key silently yields an
            // empty string rather than an error.
            bean.setColor(obj.optString("color"));
            bean.setText(obj.optString("text"));
            bean.setHome(obj.optString("home"));
            bean.setHome_recent(obj.optString("home_recent"));
            bean.setAway_handicap(obj.optString("away_handicap"));
            bean.setRecent_matchup(obj.optString("recent_matchup"));
            // The default 0 applies when the key is missing or its value cannot be read as a
            // number.
            bean.setRecomm(obj.optInt("recomm", 0));
            bean.setConfidence(obj.optInt("confidence", 0));
            bean.setStatistics(obj.optString("statistics"));
            bean.setAuthor(obj.optString("author"));
            bean.setAway(obj.optString("away"));
            bean.setAway_recent(obj.optString("away_recent"));
            bean.setLgname(obj.optString("lgname"));
            bean.setHome_handicap(obj.optString("home_handicap"));
            return bean;
        }
        return null;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getHome_recent() {
        return home_recent;
    }

    public void setHome_recent(String home_recent) {
        this.home_recent = home_recent;
    }

    public String getAway_handicap() {
        return away_handicap;
    }

    public void setAway_handicap(String away_handicap) {
        this.away_handicap = away_handicap;
    }

    public String getRecent_matchup() {
        return recent_matchup;
    }

    public void setRecent_matchup(String recent_matchup) {
        this.recent_matchup = recent_matchup;
    }

    public int getRecomm() {
        return recomm;
    }

    public void setRecomm(int recomm) {
        this.recomm = recomm;
    }

    /**
     * No range is enforced on either int; whatever optInt produced is stored.
     */
    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public String getStatistics() {
        return statistics;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getAway_recent() {
        return away_recent;
    }

    public void setAway_recent(String away_recent) {
        this.away_recent = away_recent;
    }

    public String getLgname() {
        return lgname;
    }

    public void setLgname(String lgname) {
        this.lgname = lgname;
    }

    public String getHome_handicap() {
        return home_handicap;
    }

    public void setHome_handicap(String home_handicap) {
        this.home_handicap = home_handicap;
    }
}
