package com.prirara.util.bonus;

import java.io.Serializable;

/**
 * One chosen option of a match (its name, such as "胜" or "2:1") with its odds.
 */
public class SelectItem implements Serializable {

    private final String item;
    private final double spValue;

    public SelectItem(String item, double spValue) {
        this.item = item;
        this.spValue = spValue;
    }

    public String getItem() {
        return item;
    }

    public double getSpValue() {
        return spValue;
    }

    @Override
    public String toString() {
        return item + "@" + spValue;
    }
}
