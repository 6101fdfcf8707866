/*
 * Checks the champion page served at /gyj/cguanjun.html and the JavaScript bridge GYJActivity
 * exposes under the name jucaiandroid. The page is fetched over plain HTTP to confirm team odds
 * and the bridge calls it holds. The test then calls the bridge directly with the class name taken
 * from the page, with a class that is no screen and with code 3, and checks which activity each
 * one starts.
 */
package com.prirara.activity.game.jczqnew;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The champion page loads from the stand-in, and its link to football betting opens JzBetActivity through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class ChampionPageJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    @Test
    public void pageListsTeamsAndItsBridgeLinkOpensFootballBetting() throws Exception {
        Activity screen = Robolectric.buildActivity(GYJActivity.class, new Intent()).setup().get();
        WebView web = screen.findViewById(R.id.webview_play);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/gyj/cguanjun.html"));
        String page;
        // The same URL the WebView loaded is read directly, since the shadow WebView runs no page
        // script.
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at input start, so next() returns the whole stream as
            // one token.
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("法国 5.50") && page.contains("clickAndroid(3,"));

        // The first quoted argument of a clickAndroid(0,...) call is captured; it names the screen
        // class the page's football link opens.
        Matcher open = Pattern.compile("jucaiandroid\\.clickAndroid\\(0,'([^']+)'\\)").matcher(page);
        assertTrue(page, open.find());
        // The queue is emptied so the bridge calls below are the only starts left to inspect.
        while (Shadows.shadowOf(screen).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        // as a WebView does when the page starts loading
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        // The bridge is looked up only after onPageStarted, so whatever the WebViewClient does as
        // a page starts has already run.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("jucaiandroid");
        ((GYJActivity.JsObject) bridge).clickAndroid(0, open.group(1));
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(JzBetActivity.class.getName(), started.getComponent().getClassName());
        // a class that is no screen opens nothing; the login link opens the login screen
        ((GYJActivity.JsObject) bridge).clickAndroid(0, "bean.Match");
        // A null next start shows that bean.Match opened no screen.
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
        ((GYJActivity.JsObject) bridge).clickAndroid(3, "");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
