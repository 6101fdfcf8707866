/*
 * Holds one mutable name, set by the constructor or setName; it differs from the other head beans
 * only by its type.
 */
package com.prirara.fragment.main.indexnew3;

/**
 * Header row of the "热门晒单" section of the home list; only its title is shown.
 */
public class ShaiHeadBean {
    private String name;

    public ShaiHeadBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
