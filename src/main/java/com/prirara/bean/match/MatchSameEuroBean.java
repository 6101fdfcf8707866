/*
 * Holds one historical match listed for having the same odds: league, kickoff, teams, score, and
 * the opening (i) and live (l) win/draw/loss odds. getList parses a JSON array or a single object
 * through Gson and returns an empty list on other input. The getters hand back the raw values.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同赔赛事：欧赔初赔 i 与即时赔 l（主胜, 平, 客胜）相同的历史比赛
 */
public class MatchSameEuroBean {

    private String mid;//对阵id
    private String ln;//联赛名称
    private String cl;//联赛颜色
    /**
     * A missing key leaves this at 0. Because the value is in seconds, it must be multiplied by
     * 1000 before use with Java time APIs, which work in milliseconds.
     */
    private long mtime;//比赛时间（秒）
    private String home;//主队
    private String away;//客队
    private String bf;//比分 主:客
    /**
     * Three strings in home, draw, away order, per the class note; null when the key is absent.
     */
    private List<String> i;
    private List<String> l;

    /**
     * Parsing stops at the first failing element but keeps the items that came before it.
     */
    public static List<MatchSameEuroBean> getList(Object obj) {
        List<MatchSameEuroBean> list = new ArrayList<>();
        try {
            JSONArray array = null;
            if (obj instanceof JSONArray) {
                array = (JSONArray) obj;
            } else if (obj instanceof JSONObject) {
                array = new JSONArray();
                array.put(obj);
            }
            if (array != null) {
                Gson gson = new Gson();
                for (int k = 0; k < array.length(); k++) {
                    MatchSameEuroBean bean = gson.fromJson(array.get(k).toString(), MatchSameEuroBean.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getMid() {
        return mid;
    }

    public String getLn() {
        return ln;
    }

    public String getCl() {
        return cl;
    }

    public long getMtime() {
        return mtime;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getBf() {
        return bf;
    }

    public List<String> getI() {
        return i;
    }

    public List<String> getL() {
        return l;
    }
}
