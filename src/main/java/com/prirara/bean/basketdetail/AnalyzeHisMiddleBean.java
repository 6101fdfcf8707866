/*
 * Holds a name, a matchNumType, an isHome flag and a bodyType. It also defines NUM_LIMIT_10 and
 * NUM_LIMIT_20, which nothing in the class reads, and no setter restricts matchNumType to them.
 */
package com.prirara.bean.basketdetail;

public class AnalyzeHisMiddleBean {

    public static final int NUM_LIMIT_10 = 10;
    public static final int NUM_LIMIT_20 = 20;
    private String name;

    private int matchNumType;

    private boolean isHome;

    private int bodyType;

    public AnalyzeHisMiddleBean() {

    }

    /**
     * The matchNum argument lands in matchNumType unchanged, so passing NUM_LIMIT_20 makes
     * getMatchNumType return 20.
     */
    public AnalyzeHisMiddleBean(String name, int matchNum, boolean isHome, int bodyType) {
        this.name = name;
        this.matchNumType = matchNum;
        this.isHome = isHome;
        this.bodyType = bodyType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMatchNumType() {
        return matchNumType;
    }

    public void setMatchNumType(int matchNumType) {
        this.matchNumType = matchNumType;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }
}
