// Stand-in for the OkGo library (not served here): callback that saves the body to a file (default folder
// <external storage>/Download) and reports progress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class FileCallback extends AbsCallback<File> {
    private final FileConvert convert;

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        convert = new FileConvert(destFileDir, destFileName) {
            @Override
            protected void onProgress(final Progress progress) {
                OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
            }
        };
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        return convert.convertResponse(response);
    }
}
