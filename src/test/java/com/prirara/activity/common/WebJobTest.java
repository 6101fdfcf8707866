/*
 * Checks that web-content screens show their title and load the expected address, and that links
 * with the app's own scheme reach a named screen. Screens are built from the intent a host
 * activity started, and the URL each WebView last loaded is read through its Robolectric shadow.
 * The second test resolves a caiyoudz link through the package manager, which also proves the
 * manifest entry. It then inspects the intent the router starts before it finishes.
 */
package com.prirara.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.finder.ChatActivity;
import com.prirara.config.ProtocolConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Reads the last URL handed to the screen's webView, which the screen loads during setup.
     */
    private static String loaded(Activity a) {
        return Shadows.shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void pagesOpenWithTheirTitleAndUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.startWebView(host, "帮助中心", ProtocolConfig.IP_H5_WEB + "guide/guide.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.texts(web.getWindow().getDecorView()).contains("帮助中心"));
        assertEquals(standin.StandIn.root() + "/guide/guide.html", loaded(web));

        // WebActivityF is built with no extras, so its title and address are ones it sets itself.
        WebActivityF scratch = Robolectric.buildActivity(WebActivityF.class).setup().get();
        assertTrue(TestSupport.texts(scratch.getWindow().getDecorView()).contains("刮刮乐"));
        assertEquals(standin.StandIn.root() + "/jc/ggl/", loaded(scratch));

        Intent chat = new Intent(host, ChatActivity.class).putExtra("title", "在线客服").putExtra("url", standin.StandIn.root() + "/chat.html");
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertTrue(TestSupport.texts(c.getWindow().getDecorView()).contains("在线客服"));
        assertEquals(standin.StandIn.root() + "/chat.html", loaded(c));

        // Built with no intent extras at all, the screen has no address and reports that with a
        // toast instead of loading.
        Robolectric.buildActivity(WebActivity.class).setup();
        assertEquals("页面地址为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void caiyoudzLinksRouteToTheNamedScreenWithTypedExtras() {
        // The host part names the target screen and each query parameter becomes an extra; a value
        // written as (int)2 arrives as the int 2, as the last assertion checks, not as a string.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("caiyoudz://com.prirara.activity.common.WebActivity?title=新手帮助&url=http://x/guide.html&tab=(int)2"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(H5RoutingActivity.class.getName(), target.activityInfo.name);
        // Makes the intent explicit, pointing it at the resolved activity as the system does after
        // resolution.
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        H5RoutingActivity router = Robolectric.buildActivity(H5RoutingActivity.class, link).setup().get();
        // The router only forwards the link, finishing as soon as it has started the named screen.
        assertTrue(router.isFinishing());
        Intent opened = Shadows.shadowOf(router).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("新手帮助", opened.getStringExtra("title"));
        assertEquals(2, opened.getIntExtra("tab", 0));
    }
}
