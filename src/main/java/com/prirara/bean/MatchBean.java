/*
 * Read-only record of a settled match. Each constructor fills the fields once and only getters
 * follow, so values do not change after construction. The two constructors differ in whether they
 * take zlose or half-time scores.
 */
package com.prirara.bean;

public class MatchBean {
    private String name; //比赛名称
    private String matchId; //比赛编号
    private String itemid; // 竞彩流水号
    private int cancel; //取消标识
    private String matchTime; //比赛时间
    private String hostName; //主队名称
    private String visitName; //客队名称
    private String lose; //让球值
    private String zlose; //篮球让球值
    private String result; //比赛结果
    /**
     * Defaults to "", so a constructor that skips a score leaves an empty string rather than null;
     * a null argument still overrides it.
     */
    private String homeScore = "";
    private String visitScore = "";
    private String halfHomeScore = "";
    private String halfVisitScore = ""; //半场比分

    /**
     * Fills matchId, cancel, time, team names, lose, zlose, result and full-time scores; the
     * half-time scores keep their "" defaults.
     */
    public MatchBean(String name, String matchId, String itemid, int cancel,
                     String matchTime, String hostName, String visitName, String lose,
                     String zlose, String result, String homeScore, String visitScore) {
        this.name = name;
        this.matchId = matchId;
        this.cancel = cancel;
        this.matchTime = matchTime;
        this.hostName = hostName;
        this.visitName = visitName;
        this.lose = lose;
        this.zlose = zlose;
        this.result = result;
        this.homeScore = homeScore;
        this.visitScore = visitScore;
    }

    /**
     * Has no zlose parameter, so zlose stays null; the half-time scores come from the last two
     * arguments.
     */
    public MatchBean(String name, String matchId, String itemid, int cancel,
                     String matchTime, String hostName, String visitName, String lose,
                     String result, String homeScore, String visitScore,
                     String halfHomeScore, String halfVisitScore) {
        this.name = name;
        this.matchId = matchId;
        this.itemid = itemid;
        this.cancel = cancel;
        this.matchTime = matchTime;
        this.hostName = hostName;
        this.visitName = visitName;
        this.lose = lose;
        this.result = result;
        this.homeScore = homeScore;
        this.visitScore = visitScore;
        this.halfHomeScore = halfHomeScore;
        this.halfVisitScore = halfVisitScore;
    }

    public String getName() {
        return name;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getItemid() {
        return itemid;
    }

    public int getCancel() {
        return cancel;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHostName() {
        return hostName;
    }

    public String getVisitName() {
        return visitName;
    }

    public String getLose() {
        return lose;
    }

    public String getZlose() {
        return zlose;
    }

    public String getResult() {
        return result;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getVisitScore() {
        return visitScore;
    }

    public String getHalfHomeScore() {
        return halfHomeScore;
    }

    public String getHalfVisitScore() {
        return halfVisitScore;
    }
}
