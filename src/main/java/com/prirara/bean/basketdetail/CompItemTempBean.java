/*
 * Holds one row of player values as Strings plus a boolean isgrey flag. A row is filled either all
 * at once by the nine-argument constructor or field by field through setters on an instance made
 * with the no-argument one.
 */
package com.prirara.bean.basketdetail;

public class CompItemTempBean {

    private String player;
    private String tm;
    private String score;
    private String shoot;
    private String assists;
    private String stl;
    private String turnover;
    private String foul;
    private boolean isgrey;

    /**
     * Leaves every String field null and isgrey false until the setters are called.
     */
    public CompItemTempBean() {
    }

    /**
     * Arguments go into fields in the order shown. Eight of them are Strings, so swapping two at a
     * call site compiles without error and silently stores values in the wrong fields.
     */
    public CompItemTempBean(String player, String tm, String score, String shoot, String assists, String stl, String turnover, String foul, boolean isgrey) {
        this.player = player;
        this.tm = tm;
        this.score = score;
        this.shoot = shoot;
        this.assists = assists;
        this.stl = stl;
        this.turnover = turnover;
        this.foul = foul;
        this.isgrey = isgrey;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getShoot() {
        return shoot;
    }

    public void setShoot(String shoot) {
        this.shoot = shoot;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getStl() {
        return stl;
    }

    public void setStl(String stl) {
        this.stl = stl;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getFoul() {
        return foul;
    }

    public void setFoul(String foul) {
        this.foul = foul;
    }

    /**
     * The boolean field is named isgrey, so its bean getter is isIsgrey. Renaming the field
     * changes the accessor names that bean tooling looks for.
     */
    public boolean isIsgrey() {
        return isgrey;
    }

    public void setIsgrey(boolean isgrey) {
        this.isgrey = isgrey;
    }

}
