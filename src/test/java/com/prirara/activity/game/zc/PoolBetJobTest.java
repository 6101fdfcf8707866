/*
 * Drives the football pool screens (SFC, RX9, JQS, BQC) under Robolectric against the server
 * started by TestSupport, as the owner. Each test waits until the match list adapter has rows,
 * taps cells on views built straight from the adapter, and presses 下一步 to reach the cart dialog,
 * whose total text encodes bets, multiple and yuan. matchList and cart find those views by
 * searching the window tree and the shown dialogs. The last test also pays each bet and checks the
 * stored scheme and the running balance in the StandIn store.
 */
package com.prirara.activity.game.zc;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The football pool screen loads its sale period and the period's 14 matches from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoolBetJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    @Test
    public void sfcShowsThePeriodsFourteenMatches() {
        Activity pool = Robolectric.buildActivity(SFCActivity.class).setup().get();
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            ListView l = pool.findViewById(R.id.match_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        TestSupport.show(pool);
        ListView list = pool.findViewById(R.id.match_list);
        // The adapter count is the number of match rows, so a period loaded with another size
        // fails here.
        assertEquals(14, list.getAdapter().getCount());
    }

    /** RX9: nine matches picked (the first with two outcomes) make two bets of 4 yuan; eight are refused. */
    @Test
    public void rx9NinePicksMakeTwoBets() {
        Activity pool = Robolectric.buildActivity(RX9Activity.class).setup().get();
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            ListView l = pool.findViewById(R.id.match_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        TestSupport.show(pool);
        ListView list = pool.findViewById(R.id.match_list);
        // Row 0 gets a second outcome in addition to the relayout_sfc3 it gets in the loop below,
        // so it ends with two.
        list.getAdapter().getView(0, null, list).findViewById(R.id.relayout_sfc1).performClick();
        // Only rows 0 to 7 are picked, eight matches, which the first 下一步 must refuse.
        for (int i = 0; i < 8; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.relayout_sfc3).performClick();
        }
        com.prirara.base.NumberGameBetJobTest.clickText(pool.getWindow().getDecorView(), "下一步");
        ShadowLooper.idleMainLooper();
        android.app.Dialog refused = null;
        // All shown dialogs are scanned, and the last showing one with the message is kept, since
        // older dialogs stay in the list.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && TestSupport.texts(d.getWindow().getDecorView()).contains("必须选满9场比赛!")) refused = d;
        }
        assertTrue(refused != null);
        refused.dismiss();
        // Row 8 makes nine picked matches, the count RX9 needs.
        list.getAdapter().getView(8, null, list).findViewById(R.id.relayout_sfc0).performClick();
        com.prirara.base.NumberGameBetJobTest.clickText(pool.getWindow().getDecorView(), "下一步");
        ShadowLooper.idleMainLooper();
        // Stays empty if no showing dialog has the total field, so the assert below fails with "".
        String totals = "";
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(R.id.touzhu_total_price) : null;
            if (t != null) totals = t.getText().toString();
        }
        // The first match has 2 outcomes and the other eight have 1, so 2 x 1 = 2 bets; 2 bets x 1
        // multiple x 2 yuan = 4 yuan. Spaces are removed so layout spacing doesn't matter.
        assertEquals("2注1倍共4元", totals.replace(" ", ""));
    }

    /** The pool's match list, once filled. */
    private static ListView matchList(android.view.View v) {
        // A depth-first search that returns null until the list has rows, so it also serves as the
        // wait condition in the last test.
        if (v instanceof ListView && v.getId() == R.id.match_list && ((ListView) v).getAdapter() != null
                && ((ListView) v).getAdapter().getCount() > 0) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = matchList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The shown cart dialog (the one with the pool's total). */
    private static android.app.Dialog cart() {
        // Keeps the last showing dialog that has the total field; null if none, which makes
        // callers throw on findViewById.
        android.app.Dialog cart = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.touzhu_total_price) != null) cart = d;
        }
        return cart;
    }

    /**
     * JQS (4 matches, home and away goals) and BQC (6 matches, half and full time): one pick each, two at the first
     * match, make two bets of 4 yuan; the cart's confirm leads to the pay screen, which pays the bet from the balance.
     */
    @Test
    public void goalsAndHalfFullPoolsArePaid() {
        // Each row holds the screen class, game id, expected match count, the cells tapped on
        // every match, the extra cell tapped on match 0, and the expected ccodes string, compared
        // as is.
        Object[][] pools = {
                {JQSActivity.class, "82", 4, new int[]{R.id.relayout_h_jqs1, R.id.relayout_v_jqs0}, R.id.relayout_h_jqs2, "12,0,1,0,1,0,1,0:1:2"},
                {BQCActivity.class, "83", 6, new int[]{R.id.relayout_bc3, R.id.relayout_qc3}, R.id.relayout_qc1, "3,31,3,3,3,3,3,3,3,3,3,3:1:2"}};
        // The balance carries over from JQS to BQC because both pay from the same store within one
        // test.
        double balance = 5000.0;
        for (Object[] p : pools) {
            @SuppressWarnings("unchecked")
            Activity pool = Robolectric.buildActivity((Class<? extends Activity>) p[0]).setup().get();
            TestSupport.idleUntil(() -> {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return matchList(pool.getWindow().getDecorView()) != null;
            });
            ListView list = matchList(pool.getWindow().getDecorView());
            assertEquals(p[1] + " matches", p[2], list.getAdapter().getCount());
            for (int i = 0; i < (Integer) p[2]; i++) {
                // Every match gets one pick per half (home and away goals, or half and full time),
                // giving one option each.
                for (int cell : (int[]) p[3]) list.getAdapter().getView(i, null, list).findViewById(cell).performClick();
            }
            // A second pick on match 0 doubles the count: 2 options x 1 x ... x 1 = 2 bets, 4
            // yuan.
            list.getAdapter().getView(0, null, list).findViewById((Integer) p[4]).performClick();
            com.prirara.base.NumberGameBetJobTest.clickText(pool.getWindow().getDecorView(), "下一步");
            ShadowLooper.idleMainLooper();
            assertEquals(p[1] + " cart", "2注1倍共4元", ((TextView) cart().findViewById(R.id.touzhu_total_price)).getText().toString().replace(" ", ""));
            // each JQS cart row's goal cells read their goals
            String rows = TestSupport.texts(cart().getWindow().getDecorView());
            assertTrue(rows, !"82".equals(p[1]) || rows.contains("主 | 0球 | 1球 | 2球 | 3+球 | 客 | 0球 | 1球 | 2球 | 3+球"));
            // Intents queued earlier are dropped so the next read is the pay screen's.
            while (org.robolectric.Shadows.shadowOf(pool).getNextStartedActivity() != null) {
                // drop the screens started before
            }
            cart().findViewById(R.id.touzhu_confirm).performClick();
            TestSupport.idleUntil(() -> org.robolectric.Shadows.shadowOf(pool).peekNextStartedActivity() != null);
            android.content.Intent pay = org.robolectric.Shadows.shadowOf(pool).getNextStartedActivity();
            assertEquals(com.prirara.activity.createproject.PayActivity.class.getName(), pay.getComponent().getClassName());
            Activity payScreen = Robolectric.buildActivity(com.prirara.activity.createproject.PayActivity.class, pay).setup().get();
            TestSupport.idleUntil(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == android.view.View.VISIBLE);
            // The current size is the index the new scheme is expected to take, if the store
            // appends it.
            int before = standin.StandIn.store().table("schemes").size();
            payScreen.findViewById(R.id.btn_confirm).performClick();
            com.prirara.base.NumberGameBetJobTest.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            TestSupport.idleUntil(() -> org.robolectric.Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
            assertEquals(com.prirara.activity.createproject.PaySuccessActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
            com.google.gson.JsonObject scheme = standin.StandIn.store().table("schemes").get(before).getAsJsonObject();
            assertEquals(p[1] + " " + p[5], scheme.get("cgameid").getAsString() + " " + scheme.get("ccodes").getAsString());
            // Each pool costs 4 yuan, so the balance goes 5000, 4996, 4992.
            balance -= 4;
            assertEquals(balance, standin.StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
        }
    }
}
