/*
 * Immutable row for one recent game: six display strings and two flags, set once by the
 * constructor with no setters.
 */
package com.prirara.bean.basketdetail;

/**
 * 分析-近期战绩 一场：日期、赛事、客队、比分(客-主)、主队、盘口；ishome 本队主场，iswin 本队胜
 */
public class AnalyzeRecentTailBean {

    private String tv1;
    private String tv2;
    private String tv3;
    private String tv4;
    private String tv5;
    private String tv6;
    private boolean ishome;
    private boolean iswin;

    /**
     * Argument order matters because all six strings share one type: tv1 to tv6 follow the field
     * order, then ishome, then iswin. Swapping two strings still compiles and shows the wrong
     * column.
     */
    public AnalyzeRecentTailBean(String tv1, String tv2, String tv3, String tv4, String tv5, String tv6, boolean ishome, boolean iswin) {
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.ishome = ishome;
        this.iswin = iswin;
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

    public String getTv6() {
        return tv6;
    }

    public boolean isIshome() {
        return ishome;
    }

    public boolean isIswin() {
        return iswin;
    }
}
