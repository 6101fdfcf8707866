/*
 * Holds an activity row and orders a list of them through compareTo; the fields are plain strings
 * set and read through accessors.
 */
package com.prirara.bean;

/**
 * An activity (promotion) entry: image path, title text, order flag and link. Sorting puts live
 * activities before expired ones ("已过期" in the text), then by flag in descending numeric order.
 */
public class NewsBean implements Comparable<NewsBean> {
    private String adimg;
    private String adtext;
    private String flag;
    private String adurl;

    public String getAdimg() {
        return adimg;
    }

    public void setAdimg(String adimg) {
        this.adimg = adimg;
    }

    public String getAdtext() {
        return adtext;
    }

    public void setAdtext(String adtext) {
        this.adtext = adtext;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    private boolean isExpired() {
        return adtext != null && adtext.contains("已过期");
    }

    /**
     * A null or non-numeric flag throws inside the try and counts as 0, so such entries sort as
     * flag 0.
     */
    private static long flagValue(String flag) {
        try {
            return Long.parseLong(flag.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public int compareTo(NewsBean another) {
        if (isExpired() != another.isExpired()) {
            return isExpired() ? 1 : -1;
        }
        // The arguments are swapped to sort in descending order: with this flag "10" and the other
        // "3", Long.compare(3, 10) is negative, so "10" comes first.
        return Long.compare(flagValue(another.flag), flagValue(flag));
    }
}
