/*
 * Immutable summary row of five preformatted strings, assigned in constructor order to tv1 through
 * tv5 and exposed only through getters.
 */
package com.prirara.bean.basketdetail;

/**
 * 分析-近期战绩 汇总行：胜、负、胜率、场均得分、场均失分
 */
public class AnalyzeRecentLastBean {

    private String tv1;
    private String tv2;
    private String tv3;
    private String tv4;
    private String tv5;

    /**
     * Values are stored as given, so any rounding or percentage formatting must be done by the
     * caller before construction.
     */
    public AnalyzeRecentLastBean(String tv1, String tv2, String tv3, String tv4, String tv5) {
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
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
}
