/*
 * Tests the expert-pick list, its two kinds of detail screen and an expert's page, with setUp
 * starting the server. Each test logs in itself because one uses an account with no balance.
 * shownRow scrolls the list until a title shows and then finds its clickable row. pay() taps 去支付
 * and confirms the dialog. The outcome is read from the lock view and the pay line, and from the
 * buyer's balance and the expertBuys table in StandIn.store().
 */
package com.prirara.activity.ttyq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Expert picks, paid once to see the pick. */
@RunWith(RobolectricTestRunner.class)
public class ExpertPicksJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Drains the main looper, then measures and lays out the decor at 360×640, so list rows are
     * bound before texts are read.
     */
    private static View laidOut(Activity a) {
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
        return d;
    }

    /**
     * Searches depth-first and checks a view before its children. It returns the outermost visible
     * view with a click listener whose texts contain the string, so the whole row is tapped rather
     * than an inner label. It returns null when no such view exists.
     */
    private static View rowWith(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && TestSupport.texts(v).contains(text) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = rowWith(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row with the title once shown; until then the lists are swiped up a little, as a user looks down them. */
    private static View shownRow(Activity a, String title) {
        com.prirara.BuyerTestSupport.seek(a, title);
        return rowWith(laidOut(a), title);
    }

    private static Activity detail(String gameId, String planId) {
        Intent in = new Intent(RuntimeEnvironment.application, TjMatchDetailActivity.class).putExtra("game_id", gameId).putExtra("plan_id", planId);
        Activity a = Robolectric.buildActivity(TjMatchDetailActivity.class, in).setup().get();
        // Returns once either the pay bar shows (the pick is still locked) or the 去下注 button shows
        // (the pick is already bought).
        TestSupport.idleUntil(() -> a.findViewById(R.id.view_bottom_pay).getVisibility() == View.VISIBLE || a.findViewById(R.id.tv_go_bet).getVisibility() == View.VISIBLE);
        return a;
    }

    private static void pay(Activity a) {
        TestSupport.tapWord(a.getWindow().getDecorView(), "去支付");
        // The confirm dialog must be showing and hold confirm_btn before that button is clicked.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void buyerOpensAPickFromTheListAndPaysToUnlockIt() {
        TestSupport.loginAsOwner();
        Activity list = Robolectric.buildActivity(CeleBallActivity.class).setup().get();
        TestSupport.tap(shownRow(list, "周五竞足二串一"));
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        // The tapped row carries plan_id V1001, which the detail screen is then built from.
        assertEquals("V1001", next.getStringExtra("plan_id"));
        Activity pick = Robolectric.buildActivity(TjMatchDetailActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> pick.findViewById(R.id.view_bottom_pay).getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.texts(laidOut(pick)).contains("查看专家解读需支付：18 元"));
        pay(pick);
        // After paying, the bet button appears, the lock goes away and the pay line is no longer
        // shown.
        TestSupport.idleUntil(() -> pick.findViewById(R.id.tv_go_bet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pick.findViewById(R.id.view_lock).getVisibility());
        // the pay line leaves with the lock
        org.junit.Assert.assertFalse(TestSupport.texts(laidOut(pick)).contains("查看专家解读需支付"));
        JsonObject buyer = StandIn.store().user("dzowner");
        // 4982 is 5000 less the 18 shown as the price.
        assertEquals(4982.0, buyer.get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aBuyerWithoutBalanceStaysLocked() {
        // dznewbie opens pick V1002 of game 71 without the balance to pay for it.
        TestSupport.login("dznewbie", "newbie123");
        Activity pick = detail("71", "V1002");
        pay(pick);
        TestSupport.idleUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, pick.findViewById(R.id.view_lock).getVisibility());
        // The failed payment leaves the lock showing and records no purchase.
        assertEquals(0, StandIn.store().table("expertBuys").size());
    }

    @Test
    public void aPoolPickLeadsToItsExpertAndHisOtherPicks() {
        TestSupport.loginAsOwner();
        Activity list = Robolectric.buildActivity(CeleBallActivity.class).setup().get();
        TestSupport.tap(shownRow(list, "胜负彩24031期"));
        Activity pick = Robolectric.buildActivity(TjZcDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(pick)).contains("查看专家解读需支付：28 元"));
        // Tapping the head image opens the expert's page. It lists his other picks and leagues,
        // but not 湖人让分.
        pick.findViewById(R.id.img_head).performClick();
        Activity expert = Robolectric.buildActivity(CelePeopleActivity.class, Shadows.shadowOf(pick).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(expert)).contains("周五竞足二串一"));
        String t = TestSupport.texts(laidOut(expert));
        assertTrue(t, t.contains("老张说球") && t.contains("英超") && t.contains("胜负彩24031期") && !t.contains("湖人让分"));
    }
}
