/*
 * Holds one mutable name, set by the constructor or setName; apart from its type it matches the
 * other head beans.
 */
package com.prirara.fragment.main.indexnew3;

/**
 * Header row of the "大奖捷报" section of the home list; only its title is shown.
 */
public class DjHeadBean {
    private String name;

    public DjHeadBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
