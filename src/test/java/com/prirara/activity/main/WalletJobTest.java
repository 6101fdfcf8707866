/*
 * Robolectric tests for the wallet page and the deposit records behind it. The wallet shows the
 * balance passed in the YUE extra, loads a gift page into its WebView, and its navigation-bar
 * action starts the records screen. The records list mixes day headers and deposit rows in one
 * adapter. Without a session the records screen still requests su_charge and then sends the user
 * to LoginActivity.
 */
package com.prirara.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet page and the deposit records it leads to. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Waits until the list has an adapter holding at least one item; the data arrives
     * asynchronously, after setup.
     */
    private static RecyclerView records(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void walletLeadsToTheBuyersDepositsGroupedByDay() {
        TestSupport.loginAsOwner();
        // The balance shown comes only from the YUE extra, not from a request.
        Intent in = new Intent(RuntimeEnvironment.application, WalletActivity.class).putExtra("YUE", "5000.00");
        Activity wallet = Robolectric.buildActivity(WalletActivity.class, in).setup().get();
        assertEquals("5000.00", ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        assertTrue(Shadows.shadowOf((android.webkit.WebView) wallet.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/gift/gift.html"));
        wallet.findViewById(R.id.tv_navigation_bars_action).performClick();
        Intent next = Shadows.shadowOf(wallet).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(YuCunReCordActivity.class, next).setup().get();
        // three deposits of dzowner on two days: two day headers and three rows
        RecyclerView shown = records(list);
        // Advances the looper in 50 ms steps until the list has a height and children, so the rows
        // are really laid out and not just held in the adapter.
        TestSupport.idleUntil(() -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return shown.getHeight() > 0 && shown.getChildCount() > 0;
        });
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) shown.getAdapter()).getData();
        // Two day headers plus three deposits give 5 items in the adapter.
        assertEquals(5, rows.size());
        // Headers are the PinnedHeaderBean items of type 1; two are expected, one per day.
        assertEquals(2, rows.stream().filter(r -> ((com.prirara.bean.PinnedHeaderBean<?>) r).getItemType() == 1).count());
    }

    @Test
    public void depositRecordsWithoutSessionSendToLogin() {
        // No login before this test, so there is no session.
        Activity list = Robolectric.buildActivity(YuCunReCordActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.nextStarted(list) != null);
        assertEquals(LoginActivity.class, TestSupport.nextStarted(list));
        // The su_charge request is still sent before the login screen starts.
        assertTrue(StandIn.requests().stream().anyMatch(r -> r.contains("fid=su_charge")));
    }
}
