// Stand-in for the OkGo library (not served here): runs one request, synchronously or with a Callback.
package com.lzy.okgo.adapter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public class Call<T> {
    private final Request<T, ?> request;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    public Request<T, ?> getRequest() {
        return request;
    }

    /** A new call for the same request, as a call runs once. */
    @Override
    public Call<T> clone() {
        return new Call<>(request);
    }

    /** Runs the request on the calling thread; failures come back inside the Response. */
    public Response<T> execute() throws Exception {
        return run(request.getConverter());
    }

    /** Runs the request in the background; callback methods are called on the main thread. */
    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> callback.onStart(request));
        OkGo.getInstance().getExecutor().execute(() -> {
            final Response<T> response = run(callback);
            if (isCanceled()) return;
            main.post(() -> {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            });
        });
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call raw = rawCall;
        if (raw != null) raw.cancel();
    }

    public boolean isCanceled() {
        okhttp3.Call raw = rawCall;
        return canceled || (raw != null && raw.isCanceled());
    }

    /**
     * Unlike OkGo's own call, this one never consults the request's cache mode and makes no
     * retries: there is one network attempt, and any failure is handed back as an error Response.
     */
    private Response<T> run(Converter<T> converter) {
        okhttp3.Response raw = null;
        try {
            if (converter == null) throw new IllegalStateException("no converter set for " + request.getUrl());
            rawCall = request.getRawCall();
            if (canceled) rawCall.cancel();
            raw = rawCall.execute();
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
            return Response.success(converter.convertResponse(raw), raw);
        } catch (Throwable t) {
            return Response.error(t, raw);
        } finally {
            if (raw != null && raw.body() != null) raw.close();
        }
    }
}
