/*
 * Immutable pair set in the constructor; index is stored as given and not checked against any
 * list.
 */
package com.prirara.bean;

/**
 * A named entry with its position in a fixed list (banks, provinces, cities).
 */
public class SData {
    private String name;
    private int index;

    public SData(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
