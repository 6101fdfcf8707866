// Stand-in for the update-app library (not served here): only the members this app calls.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.vector.update_app.bridge.OnCloseDialogListener;
import com.vector.update_app.bridge.OnToastListener;

import java.io.File;
import java.util.HashMap;

/**
 * Checks updateUrl through the HttpManager, lets the UpdateCallback parse the reply, and shows a
 * plain AlertDialog that downloads the APK through the HttpManager and opens the installer.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;
    private final boolean onlyWifi;
    private UpdateAppBean bean;

    private UpdateAppManager(Builder b) {
        activity = b.activity;
        updateUrl = b.updateUrl;
        httpManager = b.httpManager;
        onlyWifi = b.onlyWifi;
    }

    /** With setOnlyWifi() the check is skipped (no callback at all) while the active network is not Wi-Fi. */
    public void checkNewApp(final UpdateCallback callback) {
        if (onlyWifi && !onWifi()) return;
        callback.onBefore();
        httpManager.asyncGet(updateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean parsed;
                try {
                    parsed = callback.parseJson(result);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                bean = parsed;
                if (parsed != null && parsed.isUpdate()) callback.hasNewApp(parsed, UpdateAppManager.this);
                else callback.noNewApp();
                callback.onAfter();
            }

            @Override
            public void onError(String error) {
                callback.noNewApp();
                callback.onAfter();
            }
        });
    }

    /** Shows the update log; a forced update (constraint) has no cancel button and cannot be dismissed. */
    public void showDialogFragment() {
        final UpdateAppBean b = bean;
        if (b == null || activity == null || activity.isFinishing()) return;
        String title = "发现新版本" + (b.getNewVersion() == null ? "" : " " + b.getNewVersion());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(b.getUpdateLog() == null ? "" : b.getUpdateLog())
                .setCancelable(!b.isConstraint())
                .setPositiveButton("立即升级", (d, w) -> {
                    download(b);
                    if (!b.isConstraint()) notifyClose();
                });
        if (!b.isConstraint()) {
            builder.setNegativeButton("取消", (d, w) -> notifyClose());
            builder.setOnCancelListener(d -> notifyClose());
        }
        builder.show();
    }

    private void download(final UpdateAppBean b) {
        String url = b.getApkFileUrl();
        if (url == null || url.isEmpty()) {
            toast("下载地址为空");
            return;
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String last = Uri.parse(url).getLastPathSegment();
        String fileName = last != null && last.endsWith(".apk") ? last : activity.getPackageName() + ".apk";
        // Progress shows only in this ProgressDialog, while the library downloads in its own
        // DownloadService and also reports progress in a notification.
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setTitle("正在下载");
        progress.setCancelable(!b.isConstraint());
        httpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (!activity.isFinishing()) progress.show();
            }

            @Override
            public void onProgress(float fraction, long totalSize) {
                progress.setProgress(Math.round(fraction * 100));
            }

            @Override
            public void onResponse(File file) {
                if (progress.isShowing()) progress.dismiss();
                install(file);
            }

            @Override
            public void onError(String error) {
                if (progress.isShowing()) progress.dismiss();
                toast("下载失败：" + error);
            }
        });
    }

    private void install(File apk) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apk);
        } catch (RuntimeException noProvider) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            toast("安装包已下载：" + apk.getAbsolutePath());
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void notifyClose() {
        if (activity instanceof OnCloseDialogListener) ((OnCloseDialogListener) activity).onClose();
    }

    private void toast(String message) {
        if (activity instanceof OnToastListener) ((OnToastListener) activity).onLongToast(message);
        else Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;
        private boolean onlyWifi;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setOnlyWifi() {
            this.onlyWifi = true;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || updateUrl == null || httpManager == null) {
                throw new IllegalStateException("activity, updateUrl and httpManager must be set");
            }
            return new UpdateAppManager(this);
        }
    }
}
