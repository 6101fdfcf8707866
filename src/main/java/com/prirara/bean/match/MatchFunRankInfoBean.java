/*
 * Holds one team's ranking row as plain strings: a name, a rank number, and three parallel sets of
 * the same nine statistics, one unsuffixed and two told apart by the suffixes 1 and 2. Every
 * statistic is stored as a String, so nothing here parses, totals or checks the values; a caller
 * that needs numbers must convert them and handle null or non-numeric text itself. Three boolean
 * flags, all false on construction, carry per-row display state alongside the data. Each accessor
 * reads or writes exactly one field with no side effects, so the fields can be filled in any
 * order.
 */
package com.prirara.bean.match;

public class MatchFunRankInfoBean {
    /**
     * Fields with no suffix form the first statistics set; every String field stays null until its
     * setter is called.
     */
    private String name;
    private String score;
    private String totalmatchs;
    private String totalshengs;
    private String totalpings;
    private String totalfus;
    private String totalJins;
    private String totalshis;
    private String jings;
    private String shenglv;

    /**
     * Second set, holding the same nine statistics as above in the same order and told apart only
     * by the suffix 1; code that shows one set must use the matching suffix on every getter, or
     * values from different sets end up mixed in one row.
     */
    private String score1;
    private String totalmatchs1;
    private String totalshengs1;
    private String totalpings1;
    private String totalfus1;
    private String totalJins1;
    private String totalshis1;
    private String jings1;
    private String shenglv1;

    /**
     * Third set, suffix 2, parallel to the two above.
     */
    private String score2;
    private String totalmatchs2;
    private String totalshengs2;
    private String totalpings2;
    private String totalfus2;
    private String totalJins2;
    private String totalshis2;
    private String jings2;
    private String shenglv2;

    /**
     * The rank is kept as text, so sorting rows by it as strings puts "10" before "9" unless the
     * caller converts it to a number first.
     */
    private String rankNum;
    /**
     * The explicit false matches the Java default; these flags start cleared on every new
     * instance.
     */
    private boolean isExpand = false;
    /**
     * isHome and isVisit are independent fields, so nothing stops both being true, or both false,
     * at the same time.
     */
    private boolean isHome = false;
    private boolean isVisit = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalmatchs() {
        return totalmatchs;
    }

    public void setTotalmatchs(String totalmatchs) {
        this.totalmatchs = totalmatchs;
    }

    public String getTotalshengs() {
        return totalshengs;
    }

    public void setTotalshengs(String totalshengs) {
        this.totalshengs = totalshengs;
    }

    public String getTotalpings() {
        return totalpings;
    }

    public void setTotalpings(String totalpings) {
        this.totalpings = totalpings;
    }

    public String getTotalfus() {
        return totalfus;
    }

    public void setTotalfus(String totalfus) {
        this.totalfus = totalfus;
    }

    public String getTotalJins() {
        return totalJins;
    }

    public void setTotalJins(String totalJins) {
        this.totalJins = totalJins;
    }

    public String getTotalshis() {
        return totalshis;
    }

    public void setTotalshis(String totalshis) {
        this.totalshis = totalshis;
    }

    public String getJings() {
        return jings;
    }

    public void setJings(String jings) {
        this.jings = jings;
    }

    /**
     * Returned exactly as stored; no percent sign or rounding is added here.
     */
    public String getShenglv() {
        return shenglv;
    }

    public void setShenglv(String shenglv) {
        this.shenglv = shenglv;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getTotalmatchs1() {
        return totalmatchs1;
    }

    public void setTotalmatchs1(String totalmatchs1) {
        this.totalmatchs1 = totalmatchs1;
    }

    public String getTotalshengs1() {
        return totalshengs1;
    }

    public void setTotalshengs1(String totalshengs1) {
        this.totalshengs1 = totalshengs1;
    }

    public String getTotalpings1() {
        return totalpings1;
    }

    public void setTotalpings1(String totalpings1) {
        this.totalpings1 = totalpings1;
    }

    public String getTotalfus1() {
        return totalfus1;
    }

    public void setTotalfus1(String totalfus1) {
        this.totalfus1 = totalfus1;
    }

    public String getTotalJins1() {
        return totalJins1;
    }

    public void setTotalJins1(String totalJins1) {
        this.totalJins1 = totalJins1;
    }

    public String getTotalshis1() {
        return totalshis1;
    }

    public void setTotalshis1(String totalshis1) {
        this.totalshis1 = totalshis1;
    }

    public String getJings1() {
        return jings1;
    }

    public void setJings1(String jings1) {
        this.jings1 = jings1;
    }

    public String getShenglv1() {
        return shenglv1;
    }

    public void setShenglv1(String shenglv1) {
        this.shenglv1 = shenglv1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getTotalmatchs2() {
        return totalmatchs2;
    }

    public void setTotalmatchs2(String totalmatchs2) {
        this.totalmatchs2 = totalmatchs2;
    }

    public String getTotalshengs2() {
        return totalshengs2;
    }

    public void setTotalshengs2(String totalshengs2) {
        this.totalshengs2 = totalshengs2;
    }

    public String getTotalpings2() {
        return totalpings2;
    }

    public void setTotalpings2(String totalpings2) {
        this.totalpings2 = totalpings2;
    }

    public String getTotalfus2() {
        return totalfus2;
    }

    public void setTotalfus2(String totalfus2) {
        this.totalfus2 = totalfus2;
    }

    public String getTotalJins2() {
        return totalJins2;
    }

    public void setTotalJins2(String totalJins2) {
        this.totalJins2 = totalJins2;
    }

    public String getTotalshis2() {
        return totalshis2;
    }

    public void setTotalshis2(String totalshis2) {
        this.totalshis2 = totalshis2;
    }

    public String getJings2() {
        return jings2;
    }

    public void setJings2(String jings2) {
        this.jings2 = jings2;
    }

    public String getShenglv2() {
        return shenglv2;
    }

    public void setShenglv2(String shenglv2) {
        this.shenglv2 = shenglv2;
    }

    public String getRankNum() {
        return rankNum;
    }

    public void setRankNum(String rankNum) {
        this.rankNum = rankNum;
    }

    /**
     * The boolean accessors drop the is prefix from the field name, so under JavaBeans naming the
     * property is expand rather than isExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isHome() {
        return isHome;
    }

    /**
     * Setting home does not clear visit; a caller that moves a row from one to the other must set
     * both flags.
     */
    public void setHome(boolean home) {
        isHome = home;
    }

    public boolean isVisit() {
        return isVisit;
    }

    public void setVisit(boolean visit) {
        isVisit = visit;
    }
}
