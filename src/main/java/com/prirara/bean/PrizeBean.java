/*
 * Mutable row of three display strings. The empty constructor leaves them null for the setters to
 * fill, while the full constructor sets all three at once. Counts and amounts are kept as text, so
 * no arithmetic is done on them here.
 */
package com.prirara.bean;

/**
 * One row of a draw's prize table: grade name, winning bets and prize per bet. The header row is
 * built with the column titles.
 */
public class PrizeBean {
    private String level;
    private String nums;
    private String money;

    public PrizeBean() {
    }

    public PrizeBean(String level, String nums, String money) {
        this.level = level;
        this.nums = nums;
        this.money = money;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
