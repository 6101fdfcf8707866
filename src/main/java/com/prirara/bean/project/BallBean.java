/*
 * A mutable holder for one ball in a displayed bet line. It stores the number text plus flags for
 * its colour, for whether it matched the draw, and for whether a divider follows it. toString
 * lists all four fields.
 */
package com.prirara.bean.project;

import java.io.Serializable;

/**
 * 投注号码中的一个球
 */
public class BallBean implements Serializable {

    private String number;//号码
    private boolean isRed;//红球or蓝球
    private boolean isWin;//是否命中开奖号码
    private boolean isLine;//号码后是否加分隔线

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public boolean isWin() {
        return isWin;
    }

    public void setWin(boolean win) {
        isWin = win;
    }

    /**
     * The getter is named getLine, unlike the isRed and isWin getters of the other two flags.
     */
    public boolean getLine() {
        return isLine;
    }

    public void setLine(boolean line) {
        isLine = line;
    }

    @Override
    public String toString() {
        return "BallBean{" +
                "number='" + number + '\'' +
                ", isRed=" + isRed +
                ", isWin=" + isWin +
                ", isLine=" + isLine +
                '}';
    }
}
