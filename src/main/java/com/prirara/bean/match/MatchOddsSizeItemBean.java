/*
 * Holds styled text for the big and small values, an integer handicap and a styled time, with no
 * logic beyond getters and setters.
 */
package com.prirara.bean.match;

import com.binaryfork.spanny.Spanny;

public class MatchOddsSizeItemBean {

    private Spanny big;

    private Spanny small;

    /**
     * Unlike the other values, the handicap is a plain int rather than styled text.
     */
    private int handicap;

    private Spanny time;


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
}
