// Stand-in for the OkGo library (not served here): header name constants the app uses.
package com.lzy.okgo.model;

public class HttpHeaders {
    public static final String HEAD_KEY_COOKIE = "Cookie";
}
