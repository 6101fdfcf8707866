/*
 * Holds one live football score record that Gson fills from a JSON object, and lets later change
 * events overwrite it in place. getList accepts either a single JSONObject or a JSONArray and
 * returns the parsed records. refresh then copies half-time and full-time scores and the status
 * from a ZqChangeBean onto an existing record. The four score getters all read the shared swap
 * field: when it is "1", each home getter returns the stored away value and each away getter
 * returns the home value, so callers see swapped sides while the fields keep the order they were
 * received in.
 */
package com.prirara.bean.project;

import com.google.gson.Gson;
import com.prirara.bean.live.ZqChangeBean;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectLiveZqBean {
    private String itemid; //	赛事id
    private String hhs;    //	主队半场得分
    private String ghs;    //	客队半场得分
    private String hs;     //	主队全场得分
    private String gs;     //	客队全场得分

    /*
        1	未开赛
        2	上半场
        3	中场休息
        4	下半场
        5	已完赛
        6	取消比赛
        7	比赛延期
        8	比赛腰斩
        9	比赛中断
        10	比赛待定
     */
    private String status;      //	赛事状态
    private String starttime;  //	开赛时间
    private String matchid;
    /**
     * Only the exact text "1" triggers the swap; null, empty or any other value leaves scores in
     * the order received.
     */
    private String swap; //    为"1"时主客队比分互换

    /**
     * Turns the org.json object back into text and lets Gson bind each key to the field of the
     * same name; keys with no such field are dropped.
     */
    public static ProjectLiveZqBean getEntity(JSONObject json) {
        return new Gson().fromJson(String.valueOf(json), ProjectLiveZqBean.class);
    }

    /**
     * Never returns null: null input gives an empty list, and a lone JSONObject is wrapped as a
     * one-element array. Any other type is cast to JSONArray. If that cast or a getJSONObject call
     * fails, the exception is printed and the list keeps only the records parsed before the
     * failure.
     */
    public static List<ProjectLiveZqBean> getList(Object object) {
        List<ProjectLiveZqBean> zqBeens = new ArrayList<>();
        if (object == null) {
            return zqBeens;
        } else {
            try {
                JSONArray jsonArray;
                if (object instanceof JSONObject) {
                    jsonArray = new JSONArray();
                    jsonArray.put(object);
                } else {
                    jsonArray = (JSONArray) object;
                }
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    ProjectLiveZqBean myStateBean = getEntity(jsonArray.getJSONObject(i));
                    if (myStateBean != null) {
                        zqBeens.add(myStateBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return zqBeens;
        }
    }

    /**
     * Scores and status are overwritten even when the change carries null or empty values; only
     * the start time is guarded.
     */
    public void refresh(ZqChangeBean zqChangeBean) {
        if (zqChangeBean == null) {
            return;
        }
        hhs = zqChangeBean.getHomeHalfScore();
        ghs = zqChangeBean.getAwaryHalfScore();
        hs = zqChangeBean.getHomeScore();
        gs = zqChangeBean.getAwaryScore();
        status = zqChangeBean.getStatus();

        if (StringUtil.isNotEmpty(zqChangeBean.getStartTime())) {
            starttime = zqChangeBean.getStartTime();
        }
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getHhs() {
        // Example: stored hhs "2", ghs "1" and swap "1" give getHhs "1" and getGhs "2"; with swap
        // null the same fields give "2" and "1".
        if (StringUtil.isNotEmpty(swap) && "1".equals(swap)) {
            return ghs;
        }
        return hhs;
    }

    public void setHhs(String hhs) {
        this.hhs = hhs;
    }

    public String getGhs() {
        if (StringUtil.isNotEmpty(swap) && "1".equals(swap)) {
            return hhs;
        }
        return ghs;
    }

    public void setGhs(String ghs) {
        this.ghs = ghs;
    }

    public String getHs() {
        if (StringUtil.isNotEmpty(swap) && "1".equals(swap)) {
            return gs;
        }
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getGs() {
        if (StringUtil.isNotEmpty(swap) && "1".equals(swap)) {
            return hs;
        }
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getSwap() {
        return swap;
    }

    public void setSwap(String swap) {
        this.swap = swap;
    }

    /**
     * status must be non-null, because a switch on a null String throws NullPointerException;
     * codes outside 1 to 10, such as "11", fall through to "--".
     */
    public String getStatusName() {
        String statusName = "--";
        switch (status) {
            case "1":
                statusName = "未开赛";
                break;
            case "2":
                statusName = "上半场";
                break;
            case "3":
                statusName = "中场休息";
                break;
            case "4":
                statusName = "下半场";
                break;
            case "5":
                statusName = "已完赛";
                break;
            case "6":
                statusName = "取消比赛";
                break;
            case "7":
                statusName = "比赛延期";
                break;
            case "8":
                statusName = "比赛腰斩";
                break;
            case "9":
                statusName = "比赛中断";
                break;
            case "10":
                statusName = "比赛待定";
                break;
        }
        return statusName;
    }
}
