/*
 * Mutable holder filled through setters; each field is null until set, and nothing here validates
 * it.
 */
package com.prirara.bean;

import java.util.Map;

/**
 * One request for OkGoUtil: the URL, the cookie sent as the "Cookie" header, and the parameters.
 */
public class HttpData {

    private String url;
    private String cookies;
    private Map<String, String> datas;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public Map<String, String> getDatas() {
        return datas;
    }

    /**
     * The map is stored as passed, not copied, so later changes by the caller show through
     * getDatas.
     */
    public void setDatas(Map<String, String> datas) {
        this.datas = datas;
    }
}
