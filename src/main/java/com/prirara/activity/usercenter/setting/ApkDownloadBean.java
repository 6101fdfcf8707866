/*
 * Plain holder for two APK download strings, normalapk and tcapk, reached only through their
 * getters and setters.
 */
package com.prirara.activity.usercenter.setting;

public class ApkDownloadBean {
    private String normalapk;
    private String tcapk;

    public String getNormalapk() {
        return normalapk;
    }

    public void setNormalapk(String normalapk) {
        this.normalapk = normalapk;
    }

    public String getTcapk() {
        return tcapk;
    }

    public void setTcapk(String tcapk) {
        this.tcapk = tcapk;
    }
}
