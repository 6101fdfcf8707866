/*
 * Holds the display values for one odds row: three pre-styled Spanny texts, an int handicap and a
 * boolean flag. The styling is built by whoever fills the bean, and the setters keep the given
 * references, so a Spanny changed elsewhere after it is set shows here too.
 */
package com.prirara.bean.match;

import com.binaryfork.spanny.Spanny;

public class MatchOddsAsiaItemBean {
    private Spanny big;
    private Spanny small;
    private int handicap;
    private Spanny time;
    private boolean isH;

    public Spanny getBig() {
        return big;
    }

    public void setBig(Spanny big) {
        this.big = big;
    }

    public Spanny getSmall() {
        return small;
    }

    public void setSmall(Spanny small) {
        this.small = small;
    }

    public int getHandicap() {
        return handicap;
    }

    public void setHandicap(int handicap) {
        this.handicap = handicap;
    }

    public Spanny getTime() {
        return time;
    }

    public void setTime(Spanny time) {
        this.time = time;
    }

    public boolean isH() {
        return isH;
    }

    public void setH(boolean h) {
        isH = h;
    }
}
