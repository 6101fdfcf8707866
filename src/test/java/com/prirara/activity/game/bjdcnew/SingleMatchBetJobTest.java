/*
 * Robolectric tests that drive the single-match betting screens end to end against the StandIn
 * server. Each test logs in as the owner, picks rows on a bet screen and opens the cart through
 * its next button. It checks the cart's total and bonus texts, pays, and then reads the last
 * scheme the StandIn store saved and the owner's balance. Robolectric only records startActivity,
 * so each following screen is built by hand from the intent the previous screen recorded. Every
 * wait goes through waitFor.
 */
package com.prirara.activity.game.bjdcnew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.createproject.CreateHMActivity;
import com.prirara.activity.createproject.MixPayActivity;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.activity.createproject.PaySuccessActivity;
import com.prirara.base.NumberGameBetJobTest;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The single-match pool (BDBetActivity and the older BjdcNAcitvity / BjdcSfNActivity): picks go to the cart and are paid. */
@RunWith(RobolectricTestRunner.class)
public class SingleMatchBetJobTest {
    @Before
    public void setUp() {
        // The server's data is reloaded before each test, so the balance asserts can count from
        // the stored 5000.
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Each poll advances the main looper by 200 ms, so delayed posts run as well as queued ones;
     * idleUntil still gives up after 30 s.
     */
    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    /** Opens the screen, waits for the stand-in's matches and clicks box on the first n rows. */
    private static Activity picked(Class<? extends Activity> screen, Intent start, int n, int box) {
        // setup() runs the screen through create, start and resume. The list adapter only has
        // groups once the match request has answered.
        Activity bet = Robolectric.buildActivity(screen, start).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        // Emptying the queue means cart()'s getNextStartedActivity returns the next button's
        // intent and no earlier one.
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        clickRows(bet, 0, n, box);
        return bet;
    }

    /** Clicks box on the rows from..to-1, counted over all days. */
    private static void clickRows(Activity bet, int from, int to, int box) {
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // Rows are numbered over all groups: with days of 2 and 3 matches, from=2 and to=3 clicks
        // only the first child of the second day.
        int row = 0;
        for (int g = 0; g < days.getGroupCount(); g++) {
            for (int c = 0; c < days.getChildrenCount(g); c++, row++) {
                // convertView is null, so the adapter inflates a new row view for that child, and
                // box is clicked inside it.
                if (row >= from && row < to) days.getChildView(g, c, false, null, list).findViewById(box).performClick();
            }
        }
    }

    /** The cart the bet screen's next button opens, once it shows its total. */
    private static Activity cart(Activity bet, Class<? extends Activity> screen, String total, String bonus) {
        bet.findViewById(R.id.btn_next).performClick();
        // The click only records the intent; the cart is then built from it, and its class must
        // match the expected one.
        Intent cart = Shadows.shadowOf(bet).getNextStartedActivity();
        assertEquals(screen.getName(), cart.getComponent().getClassName());
        Activity c = Robolectric.buildActivity(screen, cart).setup().get();
        TextView totalTv = c.findViewById(R.id.tv_total_price);
        // The total stays empty until the cart has computed it, so the equality asserts must wait.
        waitFor(() -> totalTv.getText().length() > 0);
        TestSupport.show(c);
        assertEquals(total, totalTv.getText().toString());
        assertEquals(bonus, ((TextView) c.findViewById(R.id.tv_bonus)).getText().toString());
        return c;
    }

    /** Confirms the pay screen the intent opens; returns the scheme the stand-in stored. */
    private static JsonObject pay(Class<? extends Activity> screen, Intent pay) {
        assertEquals(screen.getName(), pay.getComponent().getClassName());
        Activity payScreen = Robolectric.buildActivity(screen, pay).setup().get();
        waitFor(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        payScreen.findViewById(R.id.btn_confirm).performClick();
        // The confirm click opens a dialog, and the button with that text in the latest dialog is
        // tapped.
        NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(),
                Shadows.shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
        JsonArray schemes = StandIn.store().table("schemes");
        // The last row is this test's order, because the store is reloaded in setUp and each test
        // pays once.
        return schemes.get(schemes.size() - 1).getAsJsonObject();
    }

    private static Intent payIntent(Activity cart) {
        // Waits because the pay screen is started only after the cart's request answers.
        cart.findViewById(R.id.tv_create_dg).performClick();
        waitFor(() -> Shadows.shadowOf(cart).peekNextStartedActivity() != null);
        return Shadows.shadowOf(cart).getNextStartedActivity();
    }

    @Test
    public void oneHomePickIsPaid() {
        Activity bet = picked(BDBetActivity.class, new Intent(), 1, R.id.ll_bjdc_rqspf_home);
        assertTrue(TestSupport.texts(bet.getWindow().getDecorView()).contains("场比赛可投注"));
        // a match's bet row fits on the screen
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // A height spec of 0 is UNSPECIFIED with size 0, so the row is measured at its natural
        // height for the list's exact width.
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertTrue(row.getMeasuredHeight() + " px", row.getMeasuredHeight() < list.getResources().getDisplayMetrics().heightPixels);
        // 2 yuan x 2.00 x 65%
        Activity c = cart(bet, BjdcCartActivity.class, "共1注1倍2元", "2.60~2.60元");
        JsonObject scheme = pay(MixPayActivity.class, payIntent(c));
        // The balance assert below shows the 2-yuan price taken from the owner's 5000.
        assertEquals("SPF|1=3|1*1", scheme.get("ccodes").getAsString());
        assertEquals("85", scheme.get("cgameid").getAsString());
        assertEquals("阿森纳", scheme.getAsJsonArray("matchs").get(0).getAsJsonObject().get("hn").getAsString());
        assertEquals(5000.0 - 2.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
        // a plain 北单 order is a DG one: from 投注记录 it opens in the 北单 detail with its period, match number, handicap and odds
        assertTrue(scheme.get("cprojid").getAsString(), scheme.get("cprojid").getAsString().startsWith("DG85"));
        Activity bets = Robolectric.buildActivity(com.prirara.activity.record.BetRecordActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(bets, "让球胜平负(北单)");
        com.prirara.BuyerTestSupport.clickRow(bets, "让球胜平负(北单)");
        Activity detail = Robolectric.buildActivity(com.prirara.indexcm.ProjectNewActivity.class, com.prirara.BuyerTestSupport.next(bets)).setup().get();
        // Screen texts are joined by " | ", so the expected string lists each visible text in
        // order, with the stored period number spliced in.
        com.prirara.BuyerTestSupport.waitFor(detail, "北单让球 |   状态  : | 未开奖 | 方案金额  : | 2 | 期号  : | " + scheme.get("cperiodid").getAsString() + " | 共1场，单关  1注1倍 | 1 | ");
        com.prirara.BuyerTestSupport.waitFor(detail, "未开赛 | 阿森纳 -1 | VS | 切尔西 | 胜 |   2.00 | 发起时间  : | ");
        // each time and the id after its word
        String shown = com.prirara.BuyerTestSupport.screen(detail);
        // Both times follow their labels and must begin with a four-digit year.
        assertTrue(shown, shown.matches(".* \\| 方案编号  : \\| " + scheme.get("cprojid").getAsString() + " \\| 投注时间  : \\| \\d{4}-.* \\| 截止时间  : \\| \\d{4}-.*"));
    }

    /** The older screen, started by intent: two home wins as a 2x1 bet at 5 multiples, as a group buy of 4 shares + 2 guaranteed. */
    @Test
    public void olderScreenGroupBuyIsPaid() {
        // The older screen takes its game from the "game_id" extra; the first two rows get the
        // home pick.
        Activity bet = picked(BjdcNAcitvity.class, new Intent().putExtra("game_id", "85"), 2, R.id.ll_bjdc_rqspf_home);
        // 2 yuan x 2.00 x 2.20 x 65%
        Activity c = cart(bet, BjdcCartActivity.class, "共1注1倍2元", "5.72~5.72元");
        TextView total = c.findViewById(R.id.tv_total_price);
        ((EditText) c.findViewById(R.id.et_normal_mul)).setText("5");
        // One bet at 5 multiples of 2 yuan makes 10 yuan.
        waitFor(() -> total.getText().toString().equals("共1注5倍10元"));
        c.findViewById(R.id.btn_hm).performClick();
        Intent hm = Shadows.shadowOf(c).getNextStartedActivity();
        assertEquals(CreateHMActivity.class.getName(), hm.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CreateHMActivity.class, hm).setup().get();
        TestSupport.show(screen);
        ((EditText) screen.findViewById(R.id.et_buy_money)).setText("4");
        ((EditText) screen.findViewById(R.id.et_baodi)).setText("2");
        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting the group buy starts the pay screen only after a server answer, hence the
        // wait.
        waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject scheme = pay(PayActivity.class, Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals("SPF|1=3,2=3|2*1", scheme.get("ccodes").getAsString());
        assertEquals(1, scheme.get("ihm").getAsInt());
        // Only 6 yuan leaves the balance, the 4 bought shares plus 2 guaranteed, not the full 10
        // of the plan.
        assertEquals(5000.0 - 6.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }

    /** The older win/lose screen (game 84) wants three matches; three home wins make one 3x1 bet. */
    @Test
    public void olderWinLoseScreenNeedsThreeMatchesThenPays() {
        // Two rows are picked first to show that the screen refuses fewer than three.
        Activity bet = picked(BjdcSfNActivity.class, new Intent().putExtra("game_id", "84"), 2, R.id.ll_match_bd_sf_zhu_win);
        // the bet rules list closes when one of its lines is tapped
        bet.findViewById(R.id.sp_bet_rule).performClick();
        // The rules list is a PopupWindow, reached through the application shadow rather than the
        // activity.
        android.widget.PopupWindow rules = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.ListView) rules.getContentView().findViewById(R.id.my_spinner_list)).performItemClick(null, 0, 0);
        assertTrue(!rules.isShowing());
        bet.findViewById(R.id.btn_next).performClick();
        // With two matches nothing starts; only the warning dialog shows.
        assertNull(Shadows.shadowOf(bet).getNextStartedActivity());
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请至少选择3场比赛!"));
        ShadowDialog.getLatestDialog().dismiss();

        // Adds the third row, counted after the two already picked.
        clickRows(bet, 2, 3, R.id.ll_match_bd_sf_zhu_win);
        // 2 yuan x 2.10^3 x 65%
        Activity c = cart(bet, BjdcSfCartActivity.class, "共1注1倍2元", "12.04~12.04元");
        Intent toPay = payIntent(c);
        // shared as a plan, the bet's commission is a figure from the cart's bonus range
        Activity shared = Robolectric.buildActivity(MixPayActivity.class, toPay).setup().get();
        waitFor(() -> shared.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        TestSupport.tapWord(shared.getWindow().getDecorView(), "晒单推荐");
        String royalty = ((TextView) shared.findViewById(R.id.tv_royalty_money)).getText().toString();
        // The commission is one figure with two decimals, or a range of two such figures joined by
        // "~".
        assertTrue(royalty, royalty.matches("\\d+\\.\\d\\d(~\\d+\\.\\d\\d)?"));
        JsonObject scheme = pay(MixPayActivity.class, toPay);
        // All three matches carry the home pick, in one three-match combination.
        assertEquals("SF|1=3,2=3,3=3|3*1", scheme.get("ccodes").getAsString());
        assertEquals("84", scheme.get("cgameid").getAsString());
        assertEquals(5000.0 - 2.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }
}
