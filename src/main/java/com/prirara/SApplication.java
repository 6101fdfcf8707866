/*
 * Holds process-wide state: the single Application instance set in onCreate, the push token read
 * once at start, a greenDAO session opened on first use, and the name of the last resumed
 * activity, tracked through lifecycle callbacks. getInstance returns null until onCreate has run.
 * isTecentAssistInTop reads and clears the tracked name. onActivityDestroyed also clears it, but
 * only when the tracked activity goes away.
 */
package com.prirara;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.prirara.greendao.gen.DaoMaster;
import com.prirara.greendao.gen.DaoSession;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Application entry: keeps the single instance, the greenDAO session and a few process-wide flags.
 */
public class SApplication extends Application {

    private static final String DB_NAME = "caiyou.db";
    /** Class name of the Tencent SDK's helper activity that sits on top while QQ share/login runs. */
    private static final String TENCENT_ASSIST_ACTIVITY = "com.tencent.connect.common.AssistActivity";

    /**
     * Set in onCreate and null until then.
     */
    private static SApplication instance;

    /** 审核模式: set by GetAuditStatusService from the server's audit flag. */
    public static boolean isAudit = false;
    /** 备用线路: set by SplashActivity and GetAuditStatusService. */
    public static boolean isBackUp = false;
    /** Countdown state of TimeButton, kept across activity restarts. */
    public static Map<String, Long> map = new HashMap<String, Long>();

    private static String tpns_token = "";

    /**
     * Public and not assigned in this class.
     */
    public IWXAPI mWeChat;

    private DaoSession daoSession;
    /** Class name of the activity resumed last. */
    private String topActivityName;

    public static SApplication getInstance() {
        return instance;
    }

    /** The TPNS push token; "" until a token is known (it is also used as a wake-lock tag). */
    public static String getTpns_token() {
        // The null check keeps the "" contract even if onCreate stored null from getToken.
        return tpns_token == null ? "" : tpns_token;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The token is read only once, when the process starts, and is private to this class, so
        // later token changes are not picked up here.
        tpns_token = XGPushConfig.getToken(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume overwrites the name, so it holds only the most recent resume and is
                // not a stack.
                topActivityName = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The name is cleared only when the destroyed activity is the tracked one. It
                // compares class names, so two instances of one class share the entry.
                if (activity.getClass().getName().equals(topActivityName)) {
                    topActivityName = null;
                }
            }
        });
    }

    /**
     * synchronized so that two threads asking at the same moment open the database only once. The
     * session is then reused for the life of the process.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * True when the last resumed activity is the Tencent SDK's assist activity, i.e. the caller is
     * coming back from a QQ share/login page. Answers true once per return, so a caller that
     * restarts itself on true does not loop.
     */
    public boolean isTecentAssistInTop() {
        // Clearing on a hit is what limits the answer to one true: a second call before another
        // resume returns false.
        if (TENCENT_ASSIST_ACTIVITY.equals(topActivityName)) {
            topActivityName = null;
            return true;
        }
        return false;
    }
}
