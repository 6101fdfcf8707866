// Stand-in for the OkGo library (not served here): GET request, params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

@SuppressWarnings({"unchecked", "rawtypes"})
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    /** Generic in the body type so that an untyped OkGo.get(url) can take a typed converter. */
    public <X> GetRequest<X> converter(Converter<X> converter) {
        this.converter = (Converter) converter;
        return (GetRequest<X>) (GetRequest) this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(HttpUrl url) {
        HttpUrl.Builder b = url.newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        return new okhttp3.Request.Builder().url(b.build()).get();
    }
}
