/*
 * Robolectric tests that start from a shared football cart, two matches at 5 multiples totalling
 * 10 yuan, and follow it three ways: a group buy reaching the pay screen, a shared order paid and
 * listed in the bet records, and a plan published and paid. footballCart builds that cart through
 * the bet screen. Each test then follows the intent the current screen started, building the next
 * activity from it, and checks the shown text, the trade carried in the intent and the rows in
 * StandIn's store. The owner account is logged in before each test.
 */
package com.prirara.activity.createproject;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.base.NumberGameBetJobTest;
import com.prirara.activity.game.jczqnew.JczqCartActivity;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A 10-yuan football bet started as a group buy (buying 4 and guaranteeing 2 leads to the pay screen) or published as a plan. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Each poll first runs the main looper for 200 ms, so posted and delayed work can run before
     * the condition is checked again.
     */
    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    /** The football cart with win + win over two matches at 5 multiples (10 yuan). */
    private static Activity footballCart() {
        Activity bet = Robolectric.buildActivity(JzBetActivity.class, new Intent().putExtra("game_id", "90")).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        // The match list is read only after at least one day group has arrived.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        // Draining every pending intent makes the intent read after btn_next the cart.
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // Child views are taken straight from the adapter, and the ll_spf_3 option is clicked for
        // the first two matches of day 0.
        days.getChildView(0, 0, false, null, list).findViewById(R.id.ll_spf_3).performClick();
        days.getChildView(0, 1, false, null, list).findViewById(R.id.ll_spf_3).performClick();
        bet.findViewById(R.id.btn_next).performClick();
        Activity cart = Robolectric.buildActivity(JczqCartActivity.class, Shadows.shadowOf(bet).getNextStartedActivity()).setup().get();
        TextView total = cart.findViewById(R.id.tv_total_price);
        waitFor(() -> total.getText().length() > 0);
        TestSupport.show(cart);
        ((EditText) cart.findViewById(R.id.et_normal_mul)).setText("5");
        // The cart must reach 10元 after the multiple is set to 5, since the assertions of every
        // test rely on that total.
        waitFor(() -> total.getText().toString().contains("10元"));
        return cart;
    }

    @Test
    public void buyFourGuaranteeTwoGoesToPay() {
        Activity cart = footballCart();
        TestSupport.tapWord(cart.getWindow().getDecorView(), "发起合买");
        // The group-buy button must open CreateHMActivity with the cart's trade.
        Intent hm = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(CreateHMActivity.class.getName(), hm.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(CreateHMActivity.class, hm).setup().get();
        TestSupport.show(screen);
        ((EditText) screen.findViewById(R.id.et_buy_money)).setText("4");
        ((EditText) screen.findViewById(R.id.et_baodi)).setText("2");
        ShadowLooper.idleMainLooper();
        String shown = TestSupport.texts(screen.getWindow().getDecorView());
        // Buying 4 and guaranteeing 2 must show 共6元, the sum 4 + 2. Spaces are stripped before
        // matching, so the layout's spacing does not matter.
        assertTrue(shown, shown.replace(" ", "").contains("共6元"));
        TestSupport.tapWord(screen.getWindow().getDecorView(), "发起合买");
        waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        TradeBean trade = (TradeBean) pay.getSerializableExtra("key_trade");
        // The trade keeps the full 10 as money and carries the bought and guaranteed shares
        // separately in bnum and pnum.
        assertEquals(10, trade.getMoney());
        assertEquals(4, trade.getBnum());
        assertEquals(2, trade.getPnum());
        // With the open option left as it starts (对跟单人公开, checked), the scheme is sent as shown to its followers.
        assertEquals(3, trade.getOflag());
        Activity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The pay screen built from the intent must show the full ￥10.
        com.prirara.BuyerTestSupport.waitFor(payScreen, "￥10");
    }

    /** The cart's bonus range reaches the pay screen, whose 晒单推荐 commission is worked out from it. */
    @Test
    public void sharedOrderShowsItsCommission() {
        Activity cart = footballCart();
        TestSupport.tapWord(cart.getWindow().getDecorView(), "确认投注");
        // The confirm button opens MixPayActivity here, not PayActivity.
        waitFor(() -> Shadows.shadowOf(cart).peekNextStartedActivity() != null);
        Activity pay = Robolectric.buildActivity(MixPayActivity.class, Shadows.shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor(() -> pay.findViewById(R.id.btn_confirm).getVisibility() == android.view.View.VISIBLE);
        TestSupport.tapWord(pay.getWindow().getDecorView(), "晒单推荐");
        String royalty = ((TextView) pay.findViewById(R.id.tv_royalty_money)).getText().toString();
        // The commission must be one amount with two decimals or a range of two, such as 1.20 or
        // 1.20~3.40.
        assertTrue(royalty, royalty.matches("\\d+\\.\\d\\d(~\\d+\\.\\d\\d)?"));
        // Paid as a shared plan, the buy is the buyer's own order, listed in 投注记录.
        TestSupport.tapWord(pay.getWindow().getDecorView(), "确认支付");
        // Paying raises a confirmation dialog, whose 确定 button is clicked.
        NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // The hid of the trade passed to the success screen is the projid used to find the stored
        // scheme below.
        String buyid = ((com.prirara.bean.TradeBean) done.getSerializableExtra("key_trade")).getHid();
        Activity bets = Robolectric.buildActivity(com.prirara.activity.record.BetRecordActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(bets, "投注：10.00元");
        // The stored scheme holds the 10.00 paid.
        assertEquals("10.00", StandIn.store().find("schemes", "projid", buyid).get("money").getAsString());
    }

    /** The same bet published as a plan (CreateTJActivity): the plan is stored and the author's own 5 copies are paid. */
    @Test
    public void publishedPlanIsStoredAndCopied() {
        Activity cart = footballCart();
        TestSupport.tapWord(cart.getWindow().getDecorView(), "推荐");
        waitFor(() -> Shadows.shadowOf(cart).peekNextStartedActivity() != null);
        Intent tj = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(CreateTJActivity.class.getName(), tj.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CreateTJActivity.class, tj).setup().get();
        // 确定提交 shows once the balance has loaded and covers the plan
        waitFor(() -> screen.findViewById(R.id.btn_submit).isShown());
        TestSupport.show(screen);
        // The plan count is taken before submitting, so the new plan is the one at index plans.
        int plans = StandIn.store().table("plans").size();
        TestSupport.tapWord(screen.getWindow().getDecorView(), "确定提交");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonArray all = StandIn.store().table("plans");
        assertEquals(plans + 1, all.size());
        JsonObject plan = all.get(plans).getAsJsonObject();
        // The stored plan's money is 2, and its first follower, the author's copy, carries mul 5.
        assertEquals("2", plan.get("money").getAsString());
        assertEquals("5", plan.getAsJsonArray("followers").get(0).getAsJsonObject().get("mul").getAsString());
        // the author's copy is of the day it is bought, as a plain match order
        String copy = plan.getAsJsonArray("followers").get(0).getAsJsonObject().get("buyid").getAsString();
        // The copy's cperiodid must be today in yyyyMMdd form. Locale.US keeps the digits ASCII.
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()),
                StandIn.store().find("schemes", "projid", copy).get("cperiodid").getAsString());
        // The owner's balance must drop from 5000 by exactly the 10 paid. The 0.001 delta absorbs
        // floating-point error.
        assertEquals(5000.0 - 10.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }
}
