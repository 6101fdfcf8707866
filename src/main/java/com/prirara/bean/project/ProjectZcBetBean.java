/*
 * Holds one football-pool pick as a plain mutable value: the match index, the chosen option text
 * and the 设胆 flag, with no parsing or checks.
 */
package com.prirara.bean.project;

/**
 * 足彩投注对象
 * index 场次，betValue 选择，isDan 是否设胆
 */
public class ProjectZcBetBean {
    private int index; //场次
    private String betValue;
    private boolean isDan;

    public ProjectZcBetBean(int index, String betValue, boolean isDan) {
        this.index = index;
        this.betValue = betValue;
        this.isDan = isDan;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBetValue() {
        return betValue;
    }

    public void setBetValue(String betValue) {
        this.betValue = betValue;
    }

    public boolean isDan() {
        return isDan;
    }

    /**
     * The setter and the isDan getter name the property dan, so bean-style tools see dan rather
     * than isDan.
     */
    public void setDan(boolean dan) {
        isDan = dan;
    }

    @Override
    public String toString() {
        return "ProjectZcBetBean{" +
                "index=" + index +
                ", betValue=" + betValue +
                ", isDan=" + isDan +
                '}';
    }
}
