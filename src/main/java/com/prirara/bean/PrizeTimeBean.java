/*
 * Mutable record filled through setters; id is a boxed Long that starts null, and time is kept as
 * text, so nothing here parses or compares it.
 */
package com.prirara.bean;

/**
 * Per account, the time ("yyyy-MM-dd HH:mm:ss") up to which prize records were already shown
 * (table PRIZE_TIME_BEAN, one row per account).
 */
public class PrizeTimeBean {
    private Long id;
    private String account;
    private String time;

    public PrizeTimeBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
