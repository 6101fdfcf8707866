/*
 * Implements the update library's HttpManager on top of OkGo requests and an OkDownload task. The
 * two request methods forward the raw string body on success. The download method maps each
 * download event onto the library's file callback. Failures in all three methods reach the caller
 * as the same fixed message, with no status or cause attached.
 */
package com.prirara.util.update;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.studio.jframework.utils.LogUtils;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        ((GetRequest) OkGo.get(url).params(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Passes the response body through unparsed; interpreting it is left to the
                // callback.
                callBack.onResponse(response.body());
            }


            @Override
            public void onError(Response<String> response) {
                // super.onError runs OkGo's default handling first; the caller then gets only the
                // fixed text, not the response.
                super.onError(response);
                callBack.onError("异常");
            }

        });
    }


    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        ((PostRequest) OkGo.post(url).params(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.onError("异常");
            }
        });
    }


    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        LogUtils.e("UpdateAppHttpUtil", "path -->" + path + "  fileName -->" + fileName);
        // The task is keyed by the URL, and the listener is built with the same URL as its tag;
        // the file is written into path under fileName.
        OkDownload.request(url, OkGo.<File>get(url))
                .priority(100)
                .fileName(fileName)
                .folder(path)
                .save()
                .register(new DownloadListener(url) {
                    @Override
                    public void onStart(Progress progress) {
                        // Fires when the task starts, before any progress arrives, so the caller
                        // can prepare its progress display.
                        callback.onBefore();
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        LogUtils.e("UpdateAppHttpUtil", progress.toString());
                        // fraction runs from 0 to 1 and totalSize is the full length in bytes, so
                        // half of a 10 MB file arrives as 0.5 with the total unchanged.
                        callback.onProgress(progress.fraction, progress.totalSize);
                    }

                    @Override
                    public void onError(Progress progress) {
                        callback.onError("异常");
                    }

                    @Override
                    public void onFinish(File t, Progress progress) {
                        callback.onResponse(t);
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                }).start();
    }
}
