// Stand-in for the JFramework library (not served here): only the members this app calls.
package com.studio.jframework.volley;

import android.content.Context;
import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request queue per process. The network layer is plain HttpURLConnection (the served Volley
 * 1.0.19 network classes need Apache HttpClient, which this platform lacks). When the system
 * property standin.root is set, scheme://host:port of every request URL is replaced by it.
 */
public class VolleyController {
    private static final String DEFAULT_TAG = "VolleyController";
    private static VolleyController instance;
    private final RequestQueue queue;

    private VolleyController(Context context) {
        queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new UrlConnectionNetwork());
        queue.start();
    }

    public static synchronized VolleyController getInstance(Context context) {
        if (instance == null) instance = new VolleyController(context.getApplicationContext());
        return instance;
    }

    public <T> void addToQueue(Request<T> request) {
        addToQueue(request, DEFAULT_TAG);
    }

    public <T> void addToQueue(Request<T> request, Object tag) {
        request.setTag(tag == null ? DEFAULT_TAG : tag);
        queue.add(request);
    }

    public void cancelPendingRequests(Object tag) {
        if (tag != null) queue.cancelAll(tag);
    }

    public String getFromDiskCacheData(String url) {
        Cache.Entry entry = queue.getCache().get(url);
        return entry == null || entry.data == null ? null : new String(entry.data, StandardCharsets.UTF_8);
    }

    static String rewriteUrl(String url) {
        String root = System.getProperty("standin.root");
        if (root == null || root.isEmpty() || url == null) return url;
        int scheme = url.indexOf("://");
        if (scheme < 0) return url;
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, scheme + 3);
            if (i >= 0 && i < end) end = i;
        }
        while (root.endsWith("/")) root = root.substring(0, root.length() - 1);
        return root + url.substring(end);
    }

    /** A cache entry without expiry (unless the reply names a max-age), so the body stays readable by URL. */
    static Cache.Entry cacheEntry(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        entry.etag = response.headers == null ? null : response.headers.get("ETag");
        String control = response.headers == null ? null : response.headers.get("Cache-Control");
        if (control != null) {
            for (String token : control.split(",")) {
                token = token.trim();
                if (token.startsWith("max-age=")) {
                    try {
                        entry.ttl = entry.softTtl = System.currentTimeMillis() + Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                    }
                } else if (token.equals("no-cache") || token.equals("no-store")) {
                    entry.ttl = entry.softTtl = 0;
                    break;
                }
            }
        }
        return entry;
    }

    private static final class UrlConnectionNetwork implements Network {
        private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            long start = SystemClock.elapsedRealtime();
            while (true) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(rewriteUrl(request.getUrl())).openConnection();
                    int timeout = request.getTimeoutMs();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setUseCaches(false);
                    Cache.Entry cached = request.getCacheEntry();
                    // Only If-None-Match is sent here; Volley's BasicNetwork also sends
                    // If-Modified-Since from the cached entry's dates.
                    if (cached != null && cached.etag != null) connection.setRequestProperty("If-None-Match", cached.etag);
                    for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                        connection.setRequestProperty(h.getKey(), h.getValue());
                    }
                    byte[] body = request.getMethod() == Request.Method.DEPRECATED_GET_OR_POST ? request.getPostBody() : request.getBody();
                    int method = request.getMethod();
                    connection.setRequestMethod(method >= 0 ? METHODS[method] : body != null ? "POST" : "GET");
                    if (body != null && (method == Request.Method.POST || method == Request.Method.PUT
                            || method == Request.Method.PATCH || method == Request.Method.DEPRECATED_GET_OR_POST)) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", request.getBodyContentType());
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    int status = connection.getResponseCode();
                    Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                        if (h.getKey() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
                    }
                    long time = SystemClock.elapsedRealtime() - start;
                    if (status == HttpURLConnection.HTTP_NOT_MODIFIED && cached != null) {
                        return new NetworkResponse(status, cached.data, headers, true, time);
                    }
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    byte[] data = read(in);
                    NetworkResponse response = new NetworkResponse(status, data, headers, false, time);
                    // A 401 or 403 fails at once here, while Volley's BasicNetwork first hands it
                    // to the retry policy as an auth failure and fails only when no retry is left.
                    if (status == 401 || status == 403) throw new AuthFailureError(response);
                    if (status < 200 || status > 299) throw new ServerError(response);
                    return response;
                } catch (SocketTimeoutException e) {
                    request.getRetryPolicy().retry(new TimeoutError());
                } catch (IOException e) {
                    // A malformed URL is an IOException too, so it ends here as NoConnectionError,
                    // where BasicNetwork throws a RuntimeException for a bad URL.
                    throw new NoConnectionError(e);
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            if (in == null) return new byte[0];
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
                return out.toByteArray();
            }
        }
    }
}
