// Stand-in for the OkGo library (not served here): saves the response body to a file, reporting progress.
package com.lzy.okgo.convert;

import android.os.Environment;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {
    private final String folder;
    private final String fileName;

    public FileConvert(String folder, String fileName) {
        this.folder = folder != null ? folder
                : new File(Environment.getExternalStorageDirectory(), "Download").getPath();
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // With no file name given, this stub takes only the last segment of the URL path, falling
        // back to "download". OkGo's FileConvert first tries the file name in the
        // Content-Disposition header.
        String name = fileName;
        if (name == null || name.isEmpty()) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
            if (name.isEmpty()) name = "download";
        }
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        long total = body.contentLength(), current = 0, lastReport = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                long now = System.nanoTime() / 1000000;
                if (now - lastReport >= 200) {
                    lastReport = now;
                    onProgress(progress(file, current, total));
                }
            }
        }
        onProgress(progress(file, current, total < 0 ? current : total));
        return file;
    }

    private Progress progress(File file, long current, long total) {
        Progress p = new Progress();
        p.folder = folder;
        p.fileName = file.getName();
        p.filePath = file.getPath();
        p.currentSize = current;
        p.totalSize = total;
        p.fraction = total > 0 ? (float) current / total : 0;
        return p;
    }

    /** Called on the download thread with a fresh Progress each time. */
    protected void onProgress(Progress progress) {
    }
}
