/*
 * Immutable row carrying one name, set at construction and exposed through a single getter.
 */
package com.prirara.bean.basketdetail;

/**
 * 分析-积分排名 球队名称行
 */
public class AnalyzePointMiddleBean {

    private String name;

    public AnalyzePointMiddleBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
