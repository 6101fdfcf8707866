/*
 * One step of a bet plan's status timeline, built whole by the constructor and changeable later
 * through setters. desc is a CharSequence, so styled text such as a Spannable can be stored.
 * drawableId is an Android drawable resource id.
 */
package com.prirara.bean.project;

/**
 * 方案状态时间轴的一步
 */
public class ProjectStatusBean {

    private String status;//状态名
    private String time;//时间 yyyy-MM-dd HH:mm:ss
    private CharSequence desc;//说明
    private int drawableId;//状态图标

    public ProjectStatusBean(String status, String time, CharSequence desc, int drawableId) {
        this.status = status;
        this.time = time;
        this.desc = desc;
        this.drawableId = drawableId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public CharSequence getDesc() {
        return desc;
    }

    public void setDesc(CharSequence desc) {
        this.desc = desc;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
