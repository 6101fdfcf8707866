/*
 * Immutable row model for one upcoming game: five display strings plus a home flag, all fixed at
 * construction.
 */
package com.prirara.bean.basketdetail;

/**
 * 分析-未来赛事 一场：日期、赛事、主队、客队、相隔天数；isHome 本队主场
 */
public class AnalyzeFutureTailBean {

    private String tv1;
    private String tv2;
    private String tv3;
    private String tv4;
    private String tv5;
    private boolean home;

    /**
     * Arguments map in order to tv1 through tv5 and then home. With no setters, a changed row
     * needs a new instance.
     */
    public AnalyzeFutureTailBean(String tv1, String tv2, String tv3, String tv4, String tv5, boolean home) {
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.home = home;
    }

    public String getTv1() {
        return tv1;
    }

    public String getTv2() {
        return tv2;
    }

    public String getTv3() {
        return tv3;
    }

    public String getTv4() {
        return tv4;
    }

    public String getTv5() {
        return tv5;
    }

    public boolean isHome() {
        return home;
    }
}
