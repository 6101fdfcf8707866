/*
 * Asks the server's audit endpoint whether this app build is under audit and stores the answer in
 * the shared static SApplication.isAudit, running on IntentService's worker thread. The request is
 * built once and cloned for every attempt, looping until one response succeeds.
 * SApplication.isBackUp records whether the last HTTP reply failed, and NetLineUtil is called
 * after every attempt. isAudit is cleared before the loop, so it stays false unless the server
 * names this exact version.
 */
package com.prirara.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.prirara.SApplication;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.NetLineUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.studio.jframework.utils.PackageUtils;

import org.json.JSONObject;

public class GetAuditStatusService extends IntentService {

    private final static String TAG = "GetAuditStatusService";
    /**
     * Set true only once a successful response arrives; the loop condition depends on it.
     */
    private boolean isGetDataSuc = false;

    public GetAuditStatusService() {
        super("GetAuditStatusService");
    }

    /**
     * A null context is ignored; each call queues one intent, handled one at a time.
     */
    public static void startGetAuditStatusService(Context context) {
        if (context != null) {
            final Intent intent = new Intent(context, GetAuditStatusService.class);
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i(TAG, "onStart");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String auditUrl = ProtocolConfig.getAndroidAudit();
        String versionName = PackageUtils.getVersionName(this);
        // Built once and cloned at each attempt, because an OkGo call can be executed only once.
        Call<String> adapt = OkGo.<String>get(auditUrl)//
                .tag(this)//
                .converter(new StringConvert())//
                .adapt();
        SApplication.isAudit = false;
        while (!isGetDataSuc) {
            try {
                Response<String> response = adapt.clone().execute();
                // Any non-success status marks the backup line and waits three seconds before
                // retrying.
                if (!response.isSuccessful()) {
                    SApplication.isBackUp = true;
                    isGetDataSuc = false;
                    NetLineUtil.getInstance().getNetLinePos(this);
                    Thread.sleep(3 * 1000);
                    continue;
                } else {
                    SApplication.isBackUp = false;
                    NetLineUtil.getInstance().getNetLinePos(this);
                    isGetDataSuc = true;
                }
                String json = response.body();
                Logger.json(json);
                if (StringUtil.isNotEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("versionName")) {
                        String serverVer = jsonObject.getString("versionName");
                        // Both names must be non-empty and equal: server "1.2.0" against app
                        // "1.2.1" leaves isAudit false.
                        if (StringUtil.isNotEmpty(serverVer) && StringUtil.isNotEmpty(versionName) && serverVer.equals(versionName)) {
                            SApplication.isAudit = jsonObject.getBoolean("isAudit");
                            Logger.e("SApplication.isAudit ->" + SApplication.isAudit);
                        }
                    }
                }
                // Ends the loop after any successful response, even an empty body or one without
                // versionName.
                break;
            } catch (Exception e) {
                e.printStackTrace();
                SApplication.isBackUp = false;
                NetLineUtil.getInstance().getNetLinePos(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }
}
