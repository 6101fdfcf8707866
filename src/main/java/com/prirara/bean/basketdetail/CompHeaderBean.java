/*
 * Immutable holder for one team name, fixed at construction and read back through its single
 * getter.
 */
package com.prirara.bean.basketdetail;

/**
 * 阵容-球队名称行
 */
public class CompHeaderBean {

    private String teamName;

    public CompHeaderBean(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamName() {
        return teamName;
    }
}
