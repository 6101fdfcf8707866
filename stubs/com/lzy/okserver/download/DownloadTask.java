// Stand-in for the OkServer library (not served here): one file download on the OkGo executor.
package com.lzy.okserver.download;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class DownloadTask {
    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private int priority;
    private boolean started;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    /** Stored only: downloads share the OkGo executor. */
    public DownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Tasks live in memory only; nothing is persisted. */
    public DownloadTask save() {
        return this;
    }

    public synchronized DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public synchronized void start() {
        // Once started, a task never runs again in this stub. OkServer lets start() be called
        // again on a paused or failed task and resumes from the bytes already saved. Here each run
        // fetches the whole file.
        if (started) return;
        started = true;
        post(l -> l.onStart(progress));
        OkGo.getInstance().getExecutor().execute(this::run);
    }

    private void run() {
        FileConvert convert = new FileConvert(progress.folder, progress.fileName) {
            @Override
            protected void onProgress(Progress p) {
                update(p);
                post(l -> l.onProgress(progress));
            }
        };
        okhttp3.Response raw = null;
        try {
            raw = request.getRawCall().execute();
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
            File file = convert.convertResponse(raw);
            post(l -> l.onFinish(file, progress));
        } catch (Throwable t) {
            progress.exception = t;
            post(l -> l.onError(progress));
        } finally {
            if (raw != null && raw.body() != null) raw.close();
            // In OkServer, a finished or failed task stays registered under its tag until it is
            // removed explicitly. This stub drops it here, so a later OkDownload.request with the
            // same tag builds a fresh task.
            OkDownload.removeTask(progress.tag);
        }
    }

    private synchronized void update(Progress p) {
        progress.folder = p.folder;
        progress.fileName = p.fileName;
        progress.filePath = p.filePath;
        progress.currentSize = p.currentSize;
        progress.totalSize = p.totalSize;
        progress.fraction = p.fraction;
    }

    private interface Event {
        void fire(DownloadListener listener);
    }

    private void post(final Event event) {
        final List<DownloadListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners.values());
        }
        Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            for (DownloadListener l : targets) event.fire(l);
        });
    }
}
