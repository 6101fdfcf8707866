/*
 * Holds one mutable name, set by the constructor or setName; only its type sets it apart from the
 * other head beans.
 */
package com.prirara.fragment.main.indexnew3;

/**
 * Header row of the "热门合买" section of the home list; only its title is shown.
 */
public class HmHeadBean {
    private String name;

    public HmHeadBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
