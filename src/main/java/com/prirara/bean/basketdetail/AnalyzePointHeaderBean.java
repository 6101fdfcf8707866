/*
 * Immutable single-string row model; the name is fixed in the constructor and read back only.
 */
package com.prirara.bean.basketdetail;

/**
 * 分析-积分排名/未来赛事 分组标题
 */
public class AnalyzePointHeaderBean {

    private String name;

    public AnalyzePointHeaderBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
