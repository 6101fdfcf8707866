package com.prirara;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.activity.account.LoginActivity;
import com.prirara.util.ThreadManager;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Shared by the tests: the stand-in server, waiting on the main looper, reading screens. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server (once per JVM), reloads its data and points the app at it. */
    public static void startServer() {
        StandIn.start();
        StandIn.reset();
    }

    /** Ends what screens of earlier tests left running; called before each test (EarlierTestsEnd). */
    static void endEarlierWork() {
        enableClicks();
        // Polls that screens of earlier tests left running (Observable.interval) would keep calling
        // the server with their sessions; restarting the schedulers ends them.
        Schedulers.shutdown();
        Schedulers.start();
        // Their requests still under way are dropped.
        com.lzy.okgo.OkGo.getInstance().cancelAll();
        // Retry loops that screens of earlier tests left on the shared pool end by interruption.
        try {
            java.lang.reflect.Field instance = ThreadManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            Object manager = instance.get(null);
            if (manager != null) {
                java.lang.reflect.Field executor = ThreadManager.class.getDeclaredField("executor");
                executor.setAccessible(true);
                ((java.util.concurrent.ExecutorService) executor.get(manager)).shutdownNow();
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Screens of earlier tests stay registered on the default EventBus: a new one leaves them out.
        resetStatic(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the folders of the first app it served; each test's app has its own.
        resetStatic(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // The audit flag an earlier test took from the server (it hides the bet buttons) is dropped.
        com.prirara.SApplication.isAudit = false;
    }

    /**
     * ButterKnife's click listeners turn clicks off after one and back on by a runnable posted to
     * the main looper; a test that ended before that ran would leave clicks off for the next.
     */
    private static void enableClicks() {
        resetStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void resetStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in through the app's own LoginActivity (as a user would) and waits until it leaves for
     * the next screen; returns that screen's class.
     */
    public static Class<?> login(String account, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) {
            // Screens started before this login are no answer to it.
        }
        ((EditText) login.findViewById(R.id.accountEt)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        idleUntil(() -> nextStarted(login) != null);
        Class<?> next = nextStarted(login);
        Shadows.shadowOf(login).getNextStartedActivity();
        return next;
    }

    /** Logs in as the approved store owner of the stand-in server's data. */
    public static void loginAsOwner() {
        login("dzowner", "owner123");
    }

    /** Runs the main looper until the condition holds, for up to 30 s of real time. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                java.util.List<String> seen = StandIn.requests();
                throw new AssertionError("timed out waiting; last requests to the stand-in server: "
                        + seen.subList(Math.max(0, seen.size() - 5), seen.size()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap, then the main looper runs (ButterKnife re-enables clicks through a posted runnable). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the word as a user would, once frames have run: the nearest view at it that takes clicks
     * (the word's own or its row's), which must show (have a height).
     */
    public static void tapWord(View root, String word) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        View v = withWord(root, word);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null || !reachable(v)) {
            throw new AssertionError("no entry \"" + word + "\" to tap on " + texts(root));
        }
        click(v);
    }

    /** Taps an entry that has no word of its own (an image, a row), once frames have run, if a user could reach it. */
    public static void tap(View v) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        if (!reachable(v)) throw new AssertionError("entry out of reach: " + v);
        click(v);
    }

    /**
     * Whether a user could tap the view: it has a height and a width, and it starts above the
     * screen's bottom edge unless something around it scrolls.
     */
    static boolean reachable(View v) {
        if (v.getHeight() == 0 || v.getWidth() == 0) return false;
        int top = 0;
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at != v && (at instanceof android.widget.ScrollView || at instanceof android.widget.AbsListView
                    || at instanceof android.support.v4.widget.NestedScrollView
                    || at instanceof android.support.v7.widget.RecyclerView
                    || at instanceof android.support.v4.view.ViewPager || at instanceof android.webkit.WebView)) {
                return true;
            }
            top += at.getTop() - (at == v ? 0 : at.getScrollY());
        }
        return top < v.getResources().getDisplayMetrics().heightPixels;
    }

    /** The first shown view at or under v whose text is the word, or null. */
    public static View withWord(View v, String word) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && word.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withWord(((ViewGroup) v).getChildAt(i), word);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Drops the screens started so far, so the next one found is new. */
    public static void forgetStarted() {
        while (Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The last dialog shown that is still up and has the view (the ticket tab's own pop-ups may come later). */
    public static android.app.Dialog dialogWith(int viewId) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        }
        return null;
    }

    /** The activity the given one started last, or null. */
    public static Class<?> nextStarted(Activity activity) {
        android.content.Intent intent = Shadows.shadowOf(activity).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the screen: the activity's name and the texts it shows. */
    public static void show(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": "
                + texts(activity.getWindow().getDecorView()));
    }

    /** The texts of the visible text views under the view, joined by " | ". */
    public static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                b.append(b.length() == 0 ? "" : " | ").append(t);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), b);
            }
        }
    }
}
