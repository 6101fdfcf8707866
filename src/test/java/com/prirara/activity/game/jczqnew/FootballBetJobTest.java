/*
 * Walks a logged-in owner through football betting on Robolectric screens that are built by hand
 * from each captured intent: match list, cart, pay screen, bet records, store detail and refund.
 * The second test changes one match's sale flags, then checks that each play type builds its rows
 * and that the mixed play's pop-up accepts a pick. waitFor drives the main looper between polls,
 * because the screens fill their views from asynchronous replies. Results are checked both on
 * screen and in the StandIn store tables, so the store's starting data (an owner balance of 5000,
 * the first match, the odds) is part of what is tested.
 */
package com.prirara.activity.game.jczqnew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.BuyerTestSupport;
import com.prirara.TestSupport;
import com.prirara.activity.createproject.MixPayActivity;
import com.prirara.activity.createproject.PaySuccessActivity;
import com.prirara.base.NumberGameBetJobTest;
import com.prirara.indexcm.BetRecordNewActivity;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.indexdz.ProjectDzActivity;
import com.prirara.indexdz.ProjectRefundActivity;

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

/** The football match list loads from the stand-in, two home wins go to the cart as a 2x1 bet and are paid. */
@RunWith(RobolectricTestRunner.class)
public class FootballBetJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Before each check the main looper's clock moves 200 ms, so posted callbacks and delayed UI
     * work can run; the repeating is left to TestSupport.idleUntil.
     */
    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    @Test
    public void twoHomeWinsMakeOneTwoYuanBet() {
        // The same "90" is later expected as cgameid on the saved scheme.
        Intent start = new Intent().putExtra("game_id", "90");
        Activity bet = Robolectric.buildActivity(JzBetActivity.class, start).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        // The getChildView calls below index group 0, so at least one day must be loaded.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        TextView next = bet.findViewById(R.id.btn_next);
        next.performClick();
        // With no pick, next starts nothing and only shows a dialog; a null here means the earlier
        // login intents were fully drained.
        assertEquals(null, TestSupport.nextStarted(bet));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("至少选择1场比赛!"));
        // The dialog is dismissed so that later getLatestDialog calls see only new dialogs.
        ShadowDialog.getLatestDialog().dismiss();

        // the rows as the list builds them: the home-win box of the first two matches of the first day
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // a match's bet row fits on the screen
        View row = days.getChildView(0, 0, false, null, list);
        // A height spec of 0 is UNSPECIFIED, so the row reports its natural height rather than
        // being clipped.
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertTrue(row.getMeasuredHeight() + " px", row.getMeasuredHeight() < list.getResources().getDisplayMetrics().heightPixels);
        int picked = 0;
        // Picking stops at two, crossing into the next day if the first day has only one match.
        // Each getChildView builds a fresh view, so a click counts only if it reaches the
        // adapter's own selection data.
        for (int g = 0; g < days.getGroupCount() && picked < 2; g++) {
            for (int c = 0; c < days.getChildrenCount(g) && picked < 2; c++) {
                View box = days.getChildView(g, c, false, null, list).findViewById(R.id.ll_spf_3);
                assertTrue(TestSupport.texts(box), TestSupport.texts(box).startsWith("胜 | "));
                box.performClick();
                picked++;
            }
        }
        next.performClick();
        Intent cart = Shadows.shadowOf(bet).getNextStartedActivity();
        assertEquals(JczqCartActivity.class.getName(), cart.getComponent().getClassName());

        // Robolectric launches nothing, so the cart is built from the intent the bet screen
        // queued.
        Activity cartScreen = Robolectric.buildActivity(JczqCartActivity.class, cart).setup().get();
        TextView total = cartScreen.findViewById(R.id.tv_total_price);
        waitFor(() -> total.getText().length() > 0);
        TestSupport.show(cartScreen);
        // Two single picks in a 2x1 make 1 bet; 1 bet x 1 multiple x 2 yuan gives 2 yuan.
        assertEquals("共1注1倍2元", total.getText().toString());
        // 2 yuan x 1.60 x 1.90
        assertEquals("6.08~6.08元", ((TextView) cartScreen.findViewById(R.id.tv_bonus)).getText().toString());

        TestSupport.tapWord(cartScreen.getWindow().getDecorView(), "确认投注");
        waitFor(() -> Shadows.shadowOf(cartScreen).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(cartScreen).getNextStartedActivity();
        assertEquals(MixPayActivity.class.getName(), pay.getComponent().getClassName());
        Activity payScreen = Robolectric.buildActivity(MixPayActivity.class, pay).setup().get();
        // Confirm is tapped only once it shows, because the pay screen reveals it after its own
        // request returns.
        waitFor(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        // the share ratios belong to the show-order panel, which stays shut for a single bet
        assertTrue(!payScreen.findViewById(R.id.tv_radio_1).isShown());
        payScreen.findViewById(R.id.btn_confirm).performClick();
        // Paying needs a second confirmation in a dialog.
        NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(),
                Shadows.shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
        // The newest row is taken to be this bet, since the schemes table is read after payment.
        JsonArray schemes = StandIn.store().table("schemes");
        JsonObject scheme = schemes.get(schemes.size() - 1).getAsJsonObject();
        assertEquals("90", scheme.get("cgameid").getAsString());
        // The owner is expected to start at 5000, and the 2-yuan bet is taken from the balance.
        assertEquals(5000.0 - 2.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
        // The paid bet is in the bettor's bet records and opens from there with its matches and picks, as from the store's schemes.
        Activity records = Robolectric.buildActivity(BetRecordNewActivity.class).setup().get();
        BuyerTestSupport.waitFor(records, "2.00元");
        // its period is the day it was bought
        BuyerTestSupport.waitFor(records, "胜平负(竞足) | " + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()) + " | ");
        BuyerTestSupport.clickRow(records, "2.00元");
        Intent open = BuyerTestSupport.next(records);
        Activity detail = Robolectric.buildActivity(ProjectNewActivity.class, open).setup().get();
        BuyerTestSupport.waitFor(detail, "阿森纳");
        assertEquals("胜", TestSupport.texts(detail.findViewById(R.id.flow_layout)));
        // it closes with its first match
        String shown = BuyerTestSupport.screen(detail);
        // Group 1 captures the close date's month and day and group 2 its hour and minute; both
        // are reused below to compare with the store screen.
        java.util.regex.Matcher close = java.util.regex.Pattern.compile(" \\| 截止时间  : \\| \\d{4}-(\\d\\d-\\d\\d) (\\d\\d:\\d\\d)").matcher(shown);
        assertTrue(shown, close.find());
        // The store screen receives the same extras as the bettor's detail screen, so it opens the
        // same scheme.
        Activity store = Robolectric.buildActivity(ProjectDzActivity.class, new Intent().putExtras(open)).setup().get();
        BuyerTestSupport.waitFor(store, "241215001");
        assertEquals("胜", TestSupport.texts(store.findViewById(R.id.flow_layout)));
        // the store reads the same close
        assertEquals(close.group(1) + "截止 | " + close.group(2),
                TestSupport.texts(store.findViewById(R.id.tv_time_d)) + " | " + TestSupport.texts(store.findViewById(R.id.tv_time_h)));
        // The store cancels it with a refund (which it offers for wallet-paid schemes): the bettor's records show it cancelled.
        scheme.addProperty("isource", "3001");
        // The refund is for the full 2 yuan paid, keyed by the scheme's cprojid.
        Activity refund = Robolectric.buildActivity(ProjectRefundActivity.class, new Intent().putExtra("proid", scheme.get("cprojid").getAsString()).putExtra("money", "2")).setup().get();
        refund.findViewById(R.id.ll_all).performClick();
        refund.findViewById(R.id.tv_commit).performClick();
        // The screen finishes only after the refund request completes, so the record checks below
        // follow it.
        waitFor(refund::isFinishing);
        // New screens are built so that each reloads and shows the cancelled state, rather than
        // reusing a stale list.
        BuyerTestSupport.waitFor(Robolectric.buildActivity(BetRecordNewActivity.class).setup().get(), "已撤单");
        BuyerTestSupport.waitFor(Robolectric.buildActivity(ProjectDzActivity.class, new Intent().putExtras(open)).setup().get(), "已撤单");
    }

    /** The score and goals plays build their rows, and a mixed row's more-plays pop-up offers every play with its words. */
    @Test
    public void everyPlayBuildsItsRowsAndTheMixedPopupShowsAllPlays() {
        // the first match's win-draw-loss play (sale bit 0x10) is not on sale
        StandIn.store().table("jczqMatches").get(0).getAsJsonObject().addProperty("isale", 15);
        // All three game ids must build a first row without error; only "70" has the extra pop-up
        // checks.
        for (String game : new String[]{"91", "93", "70"}) {
            Activity bet = Robolectric.buildActivity(JzBetActivity.class, new Intent().putExtra("game_id", game)).setup().get();
            ExpandableListView list = bet.findViewById(R.id.lv_match_info);
            waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
            // Group 0, child 0 is the first match, the one whose sale flags were changed above.
            View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
            if ("70".equals(game)) {
                // its mixed row says 未开售 in place of the play's boxes
                String spf = TestSupport.texts(row.findViewById(R.id.ll_hh_spf));
                assertTrue(spf, spf.contains("未开售") && !spf.contains("胜"));
                // Tapping the play-info cell opens the dialog that getLatestDialog reads next.
                row.findViewById(R.id.tv_play_info).performClick();
                String popup = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                assertTrue(popup, popup.contains("胜胜") && popup.contains("7+") && popup.contains("胜其他") && popup.contains("未开售"));
                // a score box further down the grid is tapped as a user would, and confirmed
                TestSupport.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2:1");
                TestSupport.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
                // The row's label shows the count of picks made in the pop-up, so one confirmed
                // score gives 1.
                assertEquals("已选 1项", ((TextView) row.findViewById(R.id.tv_play_info)).getText().toString());
            }
        }
    }
}
