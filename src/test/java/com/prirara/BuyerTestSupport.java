/*
 * Helpers for buyer-side Robolectric tests. They sign the buyer in with a direct HTTP form post to
 * the StandIn server and store the returned session cookie in AppSharePreference, where the app
 * reads its token. They then drive screens by clicking ids, typing, waiting for text and picking
 * list rows. Screens are read through TestSupport.texts over the activity window's decor view, and
 * every wait goes through TestSupport.idleUntil, which runs the main looper between checks.
 * waitFor and seek also advance the paused looper's clock by 50 ms per check so delayed posts and
 * layout run, and seek scrolls every list so rows further down get bound.
 */
package com.prirara;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prirara.tool.AppSharePreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandIn;

/** Shared by the buyer-side tests: the buyer's session and the screen steps they repeat. */
public final class BuyerTestSupport {
    /**
     * Static helpers only; never instantiated.
     */
    private BuyerTestSupport() {
    }

    /** Logs the buyer dzbuyer in at the server's login endpoint and keeps the cookie where the app reads it. */
    public static void loginBuyer() {
        try {
            // The request runs synchronously on the test thread with its own OkHttpClient, outside
            // the app's networking, so the session exists before any screen is built.
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(StandIn.root() + "/phpu/login.phpx")
                    .post(new okhttp3.FormBody.Builder().add("uid", "dzbuyer").add("pwd", "buyer123").build()).build()).execute();
            // Only the cookie's first name=value pair, up to the first ';', becomes the token;
            // attributes are dropped, e.g. a header "S=abc; path=/" stores "S=abc".
            new AppSharePreference(RuntimeEnvironment.getApplication()).putLoginState(true)
                    .putAppToken(r.header("Set-Cookie").split(";")[0]).apply();
            // The response body is never read; closing releases the connection.
            r.close();
        } catch (java.io.IOException e) {
            // A network failure fails the test instead of leaving it logged out.
            throw new AssertionError(e);
        }
    }

    /** Runs the steps as the buyer (dzbuyer), then hands the app back to the session it had. */
    public static void asBuyer(Runnable steps) {
        // The current token is read before loginBuyer overwrites it, then written back after the
        // steps; the login-state flag loginBuyer set to true is not reset.
        AppSharePreference p = new AppSharePreference(RuntimeEnvironment.getApplication());
        String session = p.getAppToken();
        loginBuyer();
        steps.run();
        p.putAppToken(session).apply();
    }

    /**
     * Covers only the activity's own window; a dialog has a window of its own, so its texts are
     * not included.
     */
    public static String screen(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /** Waits, letting frames run so lists lay out their rows, until the screen shows the text. */
    public static void waitFor(Activity a, String text) {
        try {
            TestSupport.idleUntil(() -> {
                // idleMainLooper inside idleUntil runs only what is due now, while idleFor moves
                // the clock 50 ms per check so delayed runnables and frames also run.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return screen(a).contains(text);
            });
        } catch (AssertionError e) {
            // On timeout the message carries the whole screen text and the latest toast, so the
            // failure shows what appeared instead.
            throw new AssertionError("no \"" + text + "\" on " + screen(a) + ", toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Waits for the text as a user looks for it: while it is not on the screen, each list or scroll
     * view on it moves down by half its height, and back to its top once at its end.
     */
    public static void seek(Activity a, String text) {
        try {
            TestSupport.idleUntil(() -> {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Checked before scrolling so text already on screen is never scrolled away.
                if (screen(a).contains(text)) return true;
                scrollDown(a.getWindow().getDecorView());
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + screen(a) + ", toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Walks the visible tree depth first. Every laid-out RecyclerView, AbsListView, ScrollView or
     * NestedScrollView moves down half its height, or back to its top when it can go no further;
     * e.g. a list 800 px high moves 400 px per call and so cycles through its content. Hidden
     * views and everything under them are skipped.
     */
    private static void scrollDown(android.view.View v) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // A view not laid out yet has height 0, so step is 0 and it is left alone.
        int step = v.getHeight() / 2;
        boolean end = !v.canScrollVertically(1);
        if (v instanceof android.support.v7.widget.RecyclerView && step > 0) {
            if (end) ((android.support.v7.widget.RecyclerView) v).scrollToPosition(0);
            else v.scrollBy(0, step);
        } else if (v instanceof android.widget.AbsListView && step > 0) {
            // setSelection(0) returns the list to its first row; scrollListBy moves it by pixels.
            if (end) ((android.widget.AbsListView) v).setSelection(0);
            else ((android.widget.AbsListView) v).scrollListBy(step);
        } else if ((v instanceof android.widget.ScrollView || v instanceof android.support.v4.widget.NestedScrollView) && step > 0) {
            if (end) v.scrollTo(0, 0);
            else v.scrollBy(0, step);
        }
        // Children are visited even after their parent scrolled, so lists nested inside a scroll
        // view move too.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scrollDown(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    public static void toast(String text) {
        try {
            // Passes only when the newest toast's text equals the text exactly; if it is already
            // the newest, the wait ends at once.
            TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " instead of " + text);
        }
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void click(Activity a, int id) {
        // performClick runs the listener right away; idling afterwards runs whatever the click
        // posted.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * setText runs any TextWatchers on the field, but no key events are sent.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start another and returns that intent. */
    public static Intent next(Activity a) {
        // nextStarted only peeks, so the intent stays queued while waiting; getNextStartedActivity
        // then takes it off, so a later call waits for a newer start.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(a) != null);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** Clicks the list row (direct child of a RecyclerView or AdapterView) that shows the text. */
    public static void clickRow(Activity a, String text) {
        android.view.View row = row(a.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row \"" + text + "\" on " + screen(a));
        android.view.ViewParent list = row.getParent();
        // An AdapterView row goes through performItemClick with its position and id so the list's
        // item-click listener fires; a RecyclerView row has no such hook and gets its own click.
        if (list instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> l = (android.widget.AdapterView<?>) list;
            int pos = l.getPositionForView(row);
            l.performItemClick(row, pos, l.getItemIdAtPosition(pos));
        } else {
            row.performClick();
        }
        // Runs what the click posted, including any screen start.
        ShadowLooper.idleMainLooper();
    }

    /** The list row (direct child of a RecyclerView or AdapterView) under v that shows the text, or null. */
    public static android.view.View row(android.view.View v, String text) {
        // Depth first. Inside a list, each direct child is matched on the texts of its whole
        // subtree and the first match wins, so a text in a nested list returns the outer row;
        // under other groups the search only goes deeper.
        if (!(v instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        boolean list = g instanceof android.support.v7.widget.RecyclerView || g instanceof android.widget.AdapterView;
        for (int i = 0; i < g.getChildCount(); i++) {
            android.view.View c = g.getChildAt(i);
            if (list && TestSupport.texts(c).contains(text)) return c;
            android.view.View r = row(c, text);
            if (r != null) return r;
        }
        return null;
    }

    /** Taps the pager tab by its title and returns the page it shows. */
    public static android.view.View tab(Activity a, String title) {
        // tapWord runs frames first and taps the nearest clickable view at the title, failing if
        // none can be reached.
        TestSupport.tapWord(a.getWindow().getDecorView(), title);
        android.support.v4.view.ViewPager pager = a.findViewById(com.elvito.caiyou.R.id.viewPager);
        // The cast requires the pager's adapter to be a FragmentPagerAdapter; the page is the one
        // at the index current after the tap.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Hosts the fragment in a plain FragmentActivity's content. */
    public static FragmentActivity host(Fragment f) {
        // setup() takes the activity through create, start, resume and visible; commitNow adds the
        // fragment synchronously, so its view exists when this returns.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** The buyer's row in the stand-in server's store. */
    public static JsonObject buyer() {
        // Read straight from the server's store, so tests can check what the app's requests
        // changed there.
        return StandIn.store().user("dzbuyer");
    }
}
