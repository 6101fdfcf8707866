/*
 * A lazily created singleton whose two methods turn an HttpData into an OkGo GET or POST. Each
 * adds the Cookie header and the parameters only when they are present, then runs the request
 * synchronously through a string converter.
 */
package com.prirara.util.httputils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.prirara.bean.HttpData;
import com.prirara.util.string.StringUtil;

/**
 * Blocking requests for the old protocol classes, which call it from worker threads. The
 * HttpData cookie goes out as the "Cookie" header and its datas as parameters (query for GET,
 * form for POST). A request that fails to run gives null, which the callers treat as a failed
 * response.
 */
public class OkGoUtil {

    private static volatile OkGoUtil instance;

    private OkGoUtil() {
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first check see a fully
     * built instance. The second check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static OkGoUtil getInstance() {
        if (instance == null) {
            synchronized (OkGoUtil.class) {
                if (instance == null) {
                    instance = new OkGoUtil();
                }
            }
        }
        return instance;
    }

    public Response<String> getRequest(HttpData data) {
        GetRequest<String> request = OkGo.<String>get(data.getUrl());
        if (StringUtil.isNotEmpty(data.getCookies())) {
            request = request.headers("Cookie", data.getCookies());
        }
        if (data.getDatas() != null && !data.getDatas().isEmpty()) {
            request = request.params(data.getDatas());
        }
        try {
            // adapt().execute() blocks the calling thread until the reply arrives, so Android
            // would reject it on the main thread. Any exception, a network failure included, is
            // printed and turned into null.
            return request.converter(new StringConvert()).adapt().execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Response<String> postRequest(HttpData data) {
        PostRequest<String> request = OkGo.<String>post(data.getUrl());
        if (StringUtil.isNotEmpty(data.getCookies())) {
            request = request.headers("Cookie", data.getCookies());
        }
        if (data.getDatas() != null && !data.getDatas().isEmpty()) {
            request = request.params(data.getDatas());
        }
        try {
            return request.converter(new StringConvert()).adapt().execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
