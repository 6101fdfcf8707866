/*
 * Holds one match position together with the sp value selected for it; both fields can be changed
 * after construction.
 */
package com.prirara.util.bonus;

public class SelectPosItem {

    /**
     * 比赛场次
     */
    private int itemPos;

    /**
     * 选中项的sp值
     */
    private double spValue;

    public SelectPosItem(int itemPos, double spValue) {
        this.itemPos = itemPos;
        this.spValue = spValue;
    }

    /**
     * setItem below writes this same field.
     */
    public int getItemPos() {
        return itemPos;
    }

    /**
     * 比赛场次
     *
     * @param itemPos
     */
    public void setItem(int itemPos) {
        this.itemPos = itemPos;
    }

    public double getSpValue() {
        return spValue;
    }

    public void setSpValue(double spValue) {
        this.spValue = spValue;
    }

}
