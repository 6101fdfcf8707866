/*
 * Holds one bet-entry selection in memory: four BallBean lists split into red and blue, dan and
 * tuo, plus a game type, a sub-type and several flags. It is a plain Serializable holder whose
 * only logic is the fallback in two getters and a toString dump of all fields.
 */
package com.prirara.bean.project;

import com.prirara.util.FormatUtil;

import java.io.Serializable;
import java.util.List;

public class BallBetBean implements Serializable{

    /**
     * 添加投注录入的彩种
     */
    private List<BallBean> redDanList;
    /**
     * Like redDanList, these three lists have no initial value and stay null until a setter runs.
     * Serializing an instance also writes the lists and their BallBean elements.
     */
    private List<BallBean> redTuoList;
    private List<BallBean> blueDanList;
    private List<BallBean> blueTuoList;
    private String gameType;
    private String type;//选择的11选5,快三,快乐扑克选择胆or拖
    /**
     * The three Boolean flags start as false, but a setter can store null and the getter then
     * returns null. Unboxing such a value in a condition throws a NullPointerException.
     */
    private Boolean isTv = false;//胜平负是否选中(单式投注)
    private Boolean isTvIsWin = false;//胜平负胜选中
    private Boolean isDan =false;//非胜平负胆拖投注
    /**
     * Unlike the flags above, isLsm is a primitive and can never be null.
     */
    private boolean isLsm =false;//是否联想码
    /**
     * The value is passed through FormatUtil.getNotNullStr with an empty-string fallback argument,
     * and getGameType does the same.
     */
    public String getType() {
        return FormatUtil.getNotNullStr(type,"");
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getTvIsWin() {
        return isTvIsWin;
    }

    public void setTvIsWin(Boolean tvIsWin) {
        isTvIsWin = tvIsWin;
    }

    public List<BallBean> getRedDanList() {
        return redDanList;
    }

    public void setRedDanList(List<BallBean> redDanList) {
        this.redDanList = redDanList;
    }

    public List<BallBean> getRedTuoList() {
        return redTuoList;
    }

    public void setRedTuoList(List<BallBean> redTuoList) {
        this.redTuoList = redTuoList;
    }

    public List<BallBean> getBlueDanList() {
        return blueDanList;
    }

    public void setBlueDanList(List<BallBean> blueDanList) {
        this.blueDanList = blueDanList;
    }

    public List<BallBean> getBlueTuoList() {
        return blueTuoList;
    }

    public void setBlueTuoList(List<BallBean> blueTuoList) {
        this.blueTuoList = blueTuoList;
    }

    public String getGameType() {
        return FormatUtil.getNotNullStr(gameType,"");
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public Boolean getDan() {
        return isDan;
    }

    public void setDan(Boolean dan) {
        isDan = dan;
    }

    public Boolean getTv() {
        return isTv;
    }

    public void setTv(Boolean tv) {
        isTv = tv;
    }

    public boolean isLsm() {
        return isLsm;
    }

    public void setLsm(boolean lsm) {
        isLsm = lsm;
    }

    /**
     * Prints the fields directly rather than through getType and getGameType, so the output shows
     * type and gameType exactly as stored.
     */
    @Override
    public String toString() {
        return "BallBetBean{" +
                "redDanList=" + redDanList +
                ", redTuoList=" + redTuoList +
                ", blueDanList=" + blueDanList +
                ", blueTuoList=" + blueTuoList +
                ", gameType='" + gameType + '\'' +
                ", type='" + type + '\'' +
                ", isTv=" + isTv +
                ", isTvIsWin=" + isTvIsWin +
                ", isDan=" + isDan +
                ", isLsm=" + isLsm +
                '}';
    }
}
