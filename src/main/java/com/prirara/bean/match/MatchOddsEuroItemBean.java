/*
 * Holds the display data for one row of three-way odds: styled text for the win, draw and fail
 * values, a plain text rate for each of the three, a plain text return rate and a styled time. It
 * only stores and returns values, so callers must build the Spanny text before setting it.
 */
package com.prirara.bean.match;

import com.binaryfork.spanny.Spanny;

public class MatchOddsEuroItemBean {

    /**
     * Spanny values carry styled text, so any colouring or formatting is decided by whoever fills
     * the bean.
     */
    private Spanny win;

    private Spanny draw;

    private Spanny fail;

    private String winRate;

    private String drawRate;

    private String failRate;

    //返还率
    private String returnRate;

    private Spanny time;

    public Spanny getWin() {
        return win;
    }

    public void setWin(Spanny win) {
        this.win = win;
    }

    public Spanny getDraw() {
        return draw;
    }

    public void setDraw(Spanny draw) {
        this.draw = draw;
    }

    public Spanny getFail() {
        return fail;
    }

    public void setFail(Spanny fail) {
        this.fail = fail;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getDrawRate() {
        return drawRate;
    }

    public void setDrawRate(String drawRate) {
        this.drawRate = drawRate;
    }

    public String getFailRate() {
        return failRate;
    }

    public void setFailRate(String failRate) {
        this.failRate = failRate;
    }

    public String getReturnRate() {
        return returnRate;
    }

    public void setReturnRate(String returnRate) {
        this.returnRate = returnRate;
    }

    public Spanny getTime() {
        return time;
    }

    public void setTime(Spanny time) {
        this.time = time;
    }

}
