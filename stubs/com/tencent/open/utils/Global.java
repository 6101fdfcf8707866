// Stand-in for the QQ open SDK's Global helper (not served here): only the members this app calls.
package com.tencent.open.utils;

import android.app.Application;

import java.lang.reflect.Method;

public final class Global {
    private Global() {
    }

    /** Package name of the running application, found through the process's ActivityThread. */
    public static String getPackageName() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Application app = (Application) at.getMethod("currentApplication").invoke(null);
            if (app != null) return app.getPackageName();
            Method m = at.getMethod("currentPackageName");
            return (String) m.invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return "";
        }
    }
}
