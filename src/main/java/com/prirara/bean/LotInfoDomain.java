/*
 * Mutable model for one notice row; every field is set through a setter.
 */
package com.prirara.bean;

import android.graphics.Color;

/**
 * A lottery notice in the announcement list: title, publish time, relative page url, and the
 * colour its title is shown in (red once the row has been opened).
 */
public class LotInfoDomain {
    private String title;
    private String time;
    private String url;
    /**
     * Starts black for every new row and changes only through setTextcolor, so the colour lives
     * only as long as this object.
     */
    private int textcolor = Color.BLACK;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(int textcolor) {
        this.textcolor = textcolor;
    }
}
