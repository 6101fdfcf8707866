/*
 * Carries a tab index and a show flag as one object; both are set in the constructor and can be
 * changed later through the setters.
 */
package com.prirara.indexdz;

/**
 * Payload of event 121: which bottom tab (index) shows its red dot.
 */
public class BluePointBean {

    private int index;
    private boolean isshow;

    public BluePointBean(int index, boolean isshow) {
        this.index = index;
        this.isshow = isshow;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
