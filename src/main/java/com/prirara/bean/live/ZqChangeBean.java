/*
 * Turns org.json values into ZqChangeBean instances through Gson. getList reshapes its input into
 * a JSONArray, then getEntity writes each element back to JSON text and lets Gson fill the fields
 * whose names match its keys. All fields are Strings and remain null when their key is absent.
 */
package com.prirara.bean.live;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZqChangeBean {

    /**
     * Gson binds JSON keys to these field names exactly as spelled, so renaming a field, such as
     * awaryScore, changes which key it reads; unmatched keys are ignored.
     */
    private String roundName;
    private String leagueName;
    private String leagueColor;
    private String matchTime;
    private String startTime;
    private String status;
    private String homeScore;
    private String awaryScore;
    private String homeTeamId;
    private String awaryTeamId;
    private String homeHalfScore;
    private String awaryHalfScore;
    private String homeTeamName;
    private String awaryTeamName;
    private String rq;
    private String itemId;
    private String matchId;

    /**
     * Works by a text round trip. A null obj becomes the string "null" through String.valueOf
     * rather than throwing here, and each call builds its own Gson.
     */
    public static ZqChangeBean getEntity(JSONObject obj) {
        Gson gson = new Gson();
        String json = String.valueOf(obj);
        return gson.fromJson(json, ZqChangeBean.class);
    }

    /**
     * Takes a single JSONObject, a JSONArray or null. Null returns an empty list, and a single
     * object is wrapped in a new array so that both shapes share one loop.
     */
    public static List<ZqChangeBean> getList(Object obj) {
        List<ZqChangeBean> retList = new ArrayList<ZqChangeBean>();
        try {
            if (obj != null) {
                JSONArray ja = null;
                if (obj instanceof JSONObject) {
                    ja = new JSONArray();
                    ja.put(obj);
                } else {
                    // Any other type throws a ClassCastException here, which the catch below turns
                    // into an empty list.
                    ja = (JSONArray) obj;
                }
                int length = ja.length();
                // Beans are added as each entry converts. An entry that is not an object, or fails
                // to parse, throws and ends the loop, so the caller keeps only the earlier beans;
                // for example, [obj, obj, "x"] yields two.
                for (int i = 0; i < length; i++) {
                    JSONObject json = ja.getJSONObject(i);
                    ZqChangeBean tvb = ZqChangeBean.getEntity(json);
                    // Only non-null results are added, so the list never holds null elements.
                    if (tvb != null) {
                        retList.add(tvb);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so an empty result cannot be told apart from a
            // failed conversion.
            e.printStackTrace();
        }
        return retList;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwaryScore() {
        return awaryScore;
    }

    public void setAwaryScore(String awaryScore) {
        this.awaryScore = awaryScore;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getAwaryTeamId() {
        return awaryTeamId;
    }

    public void setAwaryTeamId(String awaryTeamId) {
        this.awaryTeamId = awaryTeamId;
    }

    public String getHomeHalfScore() {
        return homeHalfScore;
    }

    public void setHomeHalfScore(String homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public String getAwaryHalfScore() {
        return awaryHalfScore;
    }

    public void setAwaryHalfScore(String awaryHalfScore) {
        this.awaryHalfScore = awaryHalfScore;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwaryTeamName() {
        return awaryTeamName;
    }

    public void setAwaryTeamName(String awaryTeamName) {
        this.awaryTeamName = awaryTeamName;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
