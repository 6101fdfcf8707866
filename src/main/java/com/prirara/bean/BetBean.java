/*
 * Records one purchase entry: its play type, its selected item and its win state, which the
 * constants below encode as 0, 1 or 2. Beans sort through compareTo by the numeric value of
 * betItem.
 */
package com.prirara.bean;

import android.support.annotation.NonNull;

/**
 * 购买记录bean
 */
public class BetBean implements Comparable<BetBean> {

    public static final int TYPE_NORMAL = 0; // 未开奖
    public static final int TYPE_FAIL = 1; // 未中奖
    public static final int TYPE_WIN = 2; // 中奖

    private String gameType; // 玩法
    private String betItem; // 选号项
    private int betType; // 中奖状态

    public BetBean(String gameType, String betItem, int betType) {
        this.gameType = gameType;
        this.betItem = betItem;
        this.betType = betType;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getBetItem() {
        return betItem;
    }

    public void setBetItem(String betItem) {
        this.betItem = betItem;
    }

    public int getBetType() {
        return betType;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    @Override
    public String toString() {
        return "BetBean{" +
                "gameType='" + gameType + '\'' +
                ", betItem='" + betItem + '\'' +
                ", betType=" + betType +
                '}';
    }

    @Override
    public int compareTo(@NonNull BetBean o) {
        // Orders by betItem parsed as an int. The direction depends only on the other bean's
        // gameType: against a JQS bean a larger item sorts after it (5 vs 3 gives 1), against any
        // other it sorts before (gives -1). Equal numbers compare as 0. Non-numeric items print a
        // stack trace and also compare as 0.
        try {
            int a = Integer.parseInt(this.getBetItem());
            int b = Integer.parseInt(o.getBetItem());
            if (a > b) {
                return o.getGameType().equals("JQS") ? 1 : -1;
            } else if (a < b) {
                return o.getGameType().equals("JQS") ? -1 : 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
