// Stand-in for the JFramework library (not served here): only the members this app calls.
package com.studio.jframework.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request whose reply body is read as a UTF-8 string; params go in the form body of a POST. */
public class VolleyRequest extends Request<String> {
    private final Response.Listener<String> listener;
    private final Map<String, String> params;
    private final Map<String, String> headers = new HashMap<>();

    public VolleyRequest(int method, String url, Map<String, String> params,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    public VolleyRequest(String url, Map<String, String> params,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(params == null ? Method.GET : Method.POST, url, params, listener, errorListener);
    }

    public void setCookie(String cookie) {
        if (cookie != null) headers.put("Cookie", cookie);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(body, VolleyController.cacheEntry(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) listener.onResponse(response);
    }
}
