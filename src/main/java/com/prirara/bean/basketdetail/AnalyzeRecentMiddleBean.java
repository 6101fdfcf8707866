/*
 * A mutable row bean with a name, an int matchNumType, an isHome flag and an int bodyType, plus
 * two constants of 10 and 20.
 */
package com.prirara.bean.basketdetail;

public class AnalyzeRecentMiddleBean {
    private String name;
    private int matchNumType;
    private boolean isHome;
    private int bodyType;

    public AnalyzeRecentMiddleBean() {
    }

    public AnalyzeRecentMiddleBean(String name, int matchNumType, boolean isHome, int bodyType) {
        this.name = name;
        this.matchNumType = matchNumType;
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

    /**
     * Compile-time constants, so their values are copied into any class that uses them, and
     * changing them means recompiling those classes as well. Nothing here ties matchNumType to
     * them.
     */
    public static final int NUM_LIMIT_10 = 10;
    public static final int NUM_LIMIT_20 = 20;

}
