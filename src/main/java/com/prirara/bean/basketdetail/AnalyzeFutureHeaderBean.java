/*
 * Immutable row holding one team name, fixed in the constructor and only read afterwards.
 */
package com.prirara.bean.basketdetail;

/**
 * 分析-未来赛事 球队名称行
 */
public class AnalyzeFutureHeaderBean {

    private String name;

    public AnalyzeFutureHeaderBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
