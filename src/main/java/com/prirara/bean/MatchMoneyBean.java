/*
 * Mutable holder for a bet's count, cost and prize range, filled by setters; every field is 0
 * until set.
 */
package com.prirara.bean;

import java.io.Serializable;

/**
 * 投注的注数、金额和奖金范围
 */
public class MatchMoneyBean implements Serializable {
    private int zhushu;//注数
    private int money;//金额(元)
    /**
     * The two prize bounds are doubles stored independently; nothing here orders them.
     */
    private double minPrize;//最小奖金
    private double maxPrize;//最大奖金

    public int getZhushu() {
        return zhushu;
    }

    public void setZhushu(int zhushu) {
        this.zhushu = zhushu;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public double getMinPrize() {
        return minPrize;
    }

    public void setMinPrize(double minPrize) {
        this.minPrize = minPrize;
    }

    public double getMaxPrize() {
        return maxPrize;
    }

    public void setMaxPrize(double maxPrize) {
        this.maxPrize = maxPrize;
    }
}
