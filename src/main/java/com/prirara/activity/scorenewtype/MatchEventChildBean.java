/*
 * Value holder with no setters: all eight strings are fixed in the constructor and read through
 * getters. The h-prefixed fields describe one side of a timeline row and the a-prefixed fields the
 * other, with the same four parts on each side.
 */
package com.prirara.activity.scorenewtype;

/**
 * 比分列表中展开的进球/红牌时间线的一行：左侧主队事件，右侧客队事件，没有的一侧为空串
 */
public class MatchEventChildBean {

    private String hteam;
    private String htime;
    private String htype;
    private String htext;
    private String ateam;
    private String atime;
    private String atype;
    private String atext;

    /**
     * Arguments come in the order team, time, type, text for the h side, then the same four for
     * the a side; because every argument is a String, a swapped order compiles and silently mixes
     * values.
     */
    public MatchEventChildBean(String hteam, String htime, String htype, String htext,
                               String ateam, String atime, String atype, String atext) {
        this.hteam = hteam;
        this.htime = htime;
        this.htype = htype;
        this.htext = htext;
        this.ateam = ateam;
        this.atime = atime;
        this.atype = atype;
        this.atext = atext;
    }

    public String getHteam() {
        return hteam;
    }

    public String getHtime() {
        return htime;
    }

    public String getHtype() {
        return htype;
    }

    public String getHtext() {
        return htext;
    }

    public String getAteam() {
        return ateam;
    }

    public String getAtime() {
        return atime;
    }

    public String getAtype() {
        return atype;
    }

    public String getAtext() {
        return atext;
    }
}
