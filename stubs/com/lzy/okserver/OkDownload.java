// Stand-in for the OkServer library (not served here): download tasks keyed by tag (kept in memory only).
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class OkDownload {
    private static final Map<String, DownloadTask> TASKS = new HashMap<>();

    /** Returns the live task for this tag, or a new one for the request. */
    public static synchronized DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = TASKS.get(tag);
        if (task == null) TASKS.put(tag, task = new DownloadTask(tag, request));
        return task;
    }

    public static synchronized void removeTask(String tag) {
        TASKS.remove(tag);
    }
}
