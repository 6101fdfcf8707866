/*
 * Routes every toast through one static Toast, which is cancelled and replaced on the main thread.
 * The public overloads only choose a duration or resolve a string resource before reaching the
 * private show.
 */
package com.prirara.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One shared Toast, so a new message replaces the one on screen instead of queueing behind it.
 * Safe to call from any thread; a null context or empty text shows nothing.
 */
public class MyToast {

    /**
     * Read and written only inside the runnable, which always runs on the main thread, so it needs
     * no locking.
     */
    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getText(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        if (context != null) {
            show(context, context.getText(resId), Toast.LENGTH_LONG);
        }
    }

    private static void show(Context context, final CharSequence text, final int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The application context is kept so the static toast never holds on to an activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = () -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(app, text, duration);
            toast.show();
        };
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper, where a Toast can be created.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
