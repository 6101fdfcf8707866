/*
 * Holds match header data parsed from a JSON string by getEntity, which feeds obj.toString() to
 * Gson. Gson maps keys onto fields by their exact names, including the underscore-prefixed _ktime.
 * The class is Serializable and exposes getters only, so it is read-only to callers after parsing.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 赛事基础信息（对阵详情），由 Gson 按接口字段名解析，各基本面/赔率/情报页面通过 Bundle 传递
 */
public class MatchBaseBean implements Serializable {

    /**
     * Every field is a String, even numeric ones such as scores and times, so callers must parse
     * them themselves.
     */
    private String mid;//对阵id
    private String lid;//联赛id
    private String sid;//赛季id
    private String ln;//联赛名称
    private String htid;//主队id
    private String atid;//客队id
    private String home;//主队名称
    private String away;//客队名称
    private String homelogo;//主队logo
    private String awaylogo;//客队logo
    private String hs;//主队比分
    private String as;//客队比分
    private String hhs;//主队半场比分
    private String has;//客队半场比分
    private String state;//比赛状态
    private String mtime;//比赛时间（秒）
    private String _ktime;//开球时间 年,月,日,时,分,秒
    private String exflag;//与竞彩主客队是否一致，"|"分隔

    /**
     * Returns null both for null input and for any parse failure, after printing the stack trace,
     * so callers cannot tell the two apart and must null-check. Any object whose toString yields
     * the JSON text works as input, such as a JSONObject.
     */
    public static MatchBaseBean getEntity(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), MatchBaseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMid() {
        return mid;
    }

    public String getLid() {
        return lid;
    }

    public String getSid() {
        return sid;
    }

    public String getLn() {
        return ln;
    }

    public String getHtid() {
        return htid;
    }

    public String getAtid() {
        return atid;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getHomelogo() {
        return homelogo;
    }

    public String getAwaylogo() {
        return awaylogo;
    }

    public String getHs() {
        return hs;
    }

    public String getAs() {
        return as;
    }

    public String getHhs() {
        return hhs;
    }

    public String getHas() {
        return has;
    }

    public String getState() {
        return state;
    }

    public String getMtime() {
        return mtime;
    }

    public String get_ktime() {
        return _ktime;
    }

    public String getExflag() {
        return exflag;
    }
}
