// Stand-in for the JFramework library (not served here): only the members this app calls.
package com.studio.jframework.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/** Turns a Volley error into a short message for the user. */
public final class VolleyErrorHelper {
    private VolleyErrorHelper() {
    }

    public static String getMessage(VolleyError error) {
        if (error instanceof TimeoutError) return "网络请求超时，请稍后重试";
        if (error instanceof NoConnectionError || error instanceof NetworkError) return "网络连接失败，请检查网络设置";
        if (error instanceof AuthFailureError) return "身份验证失败，请重新登录";
        if (error instanceof ServerError) {
            return error.networkResponse == null ? "服务器错误" : "服务器错误(" + error.networkResponse.statusCode + ")";
        }
        if (error instanceof ParseError) return "数据解析错误";
        return "网络请求失败，请稍后重试";
    }
}
