/*
 * Parses JSON text into a bean with Gson and exposes each field through plain accessors. Fields
 * are matched to JSON keys by their exact Java names, and every value is kept as a String.
 */
package com.prirara.bean.match;

import com.google.gson.Gson;

public class MatchOddsBetfairBean {
    private String dx;// 大小球投注比例
    private String ou;
    private String ya;// 亚盘投注比例
    private String st;// 比分投注比例
    private String bifa;
    private String count;// 筹码个数
    private String articleid;// 推荐文章id
    private String recommend;// 推荐文章数
    private String matchid;

    /**
     * Turns obj into text with toString and hands that text to Gson. A null input gives null, and
     * a parse failure is printed and also returns null, so callers must check the result before
     * using it.
     */
    public static MatchOddsBetfairBean getEntity(Object obj) {
        if (obj != null) {
            try {
                // Keys missing from the JSON leave their fields null, and unknown keys are
                // ignored.
                return new Gson().fromJson(obj.toString(),
                        MatchOddsBetfairBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getDx() {
        return dx;
    }

    public void setDx(String dx) {
        this.dx = dx;
    }

    public String getOu() {
        return ou;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getYa() {
        return ya;
    }

    public void setYa(String ya) {
        this.ya = ya;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getBifa() {
        return bifa;
    }

    public void setBifa(String bifa) {
        this.bifa = bifa;
    }

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }
}
