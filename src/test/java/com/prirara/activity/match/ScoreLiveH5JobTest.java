/*
 * Checks that the live-score web screen loads its page from StandIn.root() ending in "/live", with
 * the saved login token set as a cookie for that URL. It then fetches the same URL again with
 * OkHttp and checks the page's content. The server is started and the user logged in before the
 * activity is built, so the token read back afterwards is already stored. findWeb walks the decor
 * view tree to reach the WebView whose last loaded URL is examined.
 */
package com.prirara.activity.match;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.prirara.TestSupport;
import com.prirara.activity.scorenew.ScoreLiveH5Activity;
import com.prirara.tool.AppSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;

/** The live-score web page: the page on the stand-in host, with the login token as cookie. */
@RunWith(RobolectricTestRunner.class)
public class ScoreLiveH5JobTest {
    @Test
    public void pageLoadsWithTheTokenCookie() throws java.io.IOException {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        ScoreLiveH5Activity a = Robolectric.buildActivity(ScoreLiveH5Activity.class).setup().get();
        WebView web = findWeb(a.getWindow().getDecorView());
        // If findWeb found no WebView, this shadowOf call gets null and the test fails here rather
        // than at the URL check.
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(standin.StandIn.root()) && url.endsWith("/live"));
        String token = new AppSharePreference(a).getAppToken();
        assertTrue(token, token != null && !token.isEmpty());
        String cookie = CookieManager.getInstance().getCookie(url);
        // Only the part of the token before its first ';' is looked for, trimmed: a token of "abc;
        // x" is matched on "abc".
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains(token.split(";")[0].trim()));
        // The page lists the running matches of the score store with their scores.
        okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        String body = page.body().string();
        // Two running matches must appear with their scores, and a third team name must be absent.
        assertTrue(body, body.contains("阿森纳 1:0 切尔西") && body.contains("湖人 53:52 勇士") && !body.contains("拜仁慕尼黑"));
    }

    /**
     * Depth-first search that returns the first WebView met, the view itself before its children.
     * It returns null when the tree holds none.
     */
    private static WebView findWeb(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
