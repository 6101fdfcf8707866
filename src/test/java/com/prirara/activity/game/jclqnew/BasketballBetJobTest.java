/*
 * Drives basketball betting end to end through real screens against the server that
 * TestSupport.startServer brings up, with the owner account logged in before each test.
 * cartWithHomeWins is shared by the first two tests. It opens the bet list for game 94, ticks home
 * wins row by row, presses next and builds the cart screen from the intent the bet screen started.
 * The tests then read totals, follow the pay flow into MixPayActivity and PaySuccessActivity, and
 * check the stored scheme and balance. Other tests open games 96 and 71 for the point-margin
 * pop-up and the mixed-pick dialog.
 */
package com.prirara.activity.game.jclqnew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.createproject.MixPayActivity;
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
import static org.junit.Assert.assertTrue;

/** Two basketball home wins from the stand-in's list go to the cart as one 2x1 bet, which is paid. */
@RunWith(RobolectricTestRunner.class)
public class BasketballBetJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Each poll first runs 200 ms of main-looper work, so posted callbacks and network replies can
     * land before the condition is read again; TestSupport.idleUntil decides when to give up.
     */
    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    /** Picks the home win of the first n matches and opens the cart they go to. */
    private static Activity cartWithHomeWins(int n) {
        // The game_id extra picks the game whose matches the bet screen asks for; the list stays
        // empty until that reply arrives, hence the wait for a first group.
        Activity bet = Robolectric.buildActivity(JlBetActivity.class, new Intent().putExtra("game_id", "94")).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        // The loop empties the started-activity queue, so the getNextStartedActivity call after
        // the next click returns the cart and not a screen queued earlier.
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // a match's bet row fits on the screen
        View row = days.getChildView(0, 0, false, null, list);
        // A height spec of 0 is UNSPECIFIED with no size, so the row measures at its natural
        // height for the list's exact width.
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertTrue(row.getMeasuredHeight() + " px", row.getMeasuredHeight() < list.getResources().getDisplayMetrics().heightPixels);
        int picked = 0;
        // Rows are taken day by day, match by match, until n are picked; with fewer matches than n
        // the loop just ends early and the cart gets fewer picks.
        for (int g = 0; g < days.getGroupCount() && picked < n; g++) {
            for (int c = 0; c < days.getChildrenCount(g) && picked < n; c++) {
                // The row is fetched from the adapter rather than found on screen, so the click
                // goes through whatever listener the adapter binds, visible or not.
                days.getChildView(g, c, false, null, list).findViewById(R.id.item_ll_basketball_sf_home).performClick();
                picked++;
            }
        }
        // Next must start the cart; the intent is asserted by class name and then used to build a
        // real JclqCartActivity.
        bet.findViewById(R.id.btn_next).performClick();
        Intent cart = Shadows.shadowOf(bet).getNextStartedActivity();
        assertEquals(JclqCartActivity.class.getName(), cart.getComponent().getClassName());
        Activity cartScreen = Robolectric.buildActivity(JclqCartActivity.class, cart).setup().get();
        TextView total = cartScreen.findViewById(R.id.tv_total_price);
        // The total text fills only after the cart works out its bets, so callers read totals only
        // after this wait.
        waitFor(() -> total.getText().length() > 0);
        TestSupport.show(cartScreen);
        return cartScreen;
    }

    @Test
    public void twoHomeWinsMakeOneTwoYuanBetThatIsPaid() {
        Activity cartScreen = cartWithHomeWins(2);
        TextView total = cartScreen.findViewById(R.id.tv_total_price);
        // One 2x1 pass over two matches gives 1 bet at multiple 1, and 1 bet times 2 yuan makes
        // the 2.
        assertEquals("共1注1倍2元", total.getText().toString());
        // 2 yuan x 1.65 x 1.75
        assertEquals("5.78~5.78元", ((TextView) cartScreen.findViewById(R.id.tv_bonus)).getText().toString());

        // Placing the order must open MixPayActivity; the wait covers the asynchronous request
        // that precedes it.
        cartScreen.findViewById(R.id.tv_create_dg).performClick();
        waitFor(() -> Shadows.shadowOf(cartScreen).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(cartScreen).getNextStartedActivity();
        assertEquals(MixPayActivity.class.getName(), pay.getComponent().getClassName());
        Activity payScreen = Robolectric.buildActivity(MixPayActivity.class, pay).setup().get();
        waitFor(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        payScreen.findViewById(R.id.btn_confirm).performClick();
        // Confirming payment raises a dialog, and its 确定 button must be pressed before the success
        // screen starts.
        NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(),
                Shadows.shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
        // The newest row of the schemes table is the one this payment wrote.
        JsonArray schemes = StandIn.store().table("schemes");
        JsonObject scheme = schemes.get(schemes.size() - 1).getAsJsonObject();
        // The codes join the play, both match ids with their pick and the 2*1 pass.
        assertEquals("SF|241215301=3,241215302=3|2*1", scheme.get("ccodes").getAsString());
        assertEquals("94", scheme.get("cgameid").getAsString());
        // The owner's 5000 balance loses exactly the 2 yuan bet.
        assertEquals(5000.0 - 2.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }

    /** Three matches offer 3串4 (three 2x1 and one 3x1): chosen alone it makes four bets. */
    @Test
    public void threeMatchesOfferThreeByFour() {
        Activity cartScreen = cartWithHomeWins(3);
        // tv_pass opens the pass chooser; 3串4 is ticked and 3串1 tapped off, leaving 3串4 as the
        // only pass.
        TestSupport.tap(cartScreen.findViewById(R.id.tv_pass));
        TestSupport.tapWord(cartScreen.getWindow().getDecorView(), "3串4");
        TestSupport.tapWord(cartScreen.getWindow().getDecorView(), "3串1");
        TextView total = cartScreen.findViewById(R.id.tv_total_price);
        // Waiting on the 共4注 prefix lets the recount land before the exact total is checked: 4
        // bets times 2 yuan is 8.
        waitFor(() -> total.getText().toString().startsWith("共4注"));
        assertEquals("共4注1倍8元", total.getText().toString());
    }

    /** The point-margin row's pop-up offers its twelve margins, each with its word. */
    @Test
    public void pointMarginPopupShowsTheMargins() {
        // Game 96 lists point-margin rows; tv_play_info on the first row opens the dialog whose
        // texts are read.
        Activity bet = Robolectric.buildActivity(JlBetActivity.class, new Intent().putExtra("game_id", "96")).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.tv_play_info).performClick();
        String popup = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Only the two ends of the margin range are checked, 客胜1-5 and 主胜26+.
        assertTrue(popup, popup.contains("客胜1-5") && popup.contains("主胜26+"));
    }

    /** A pick inside a match's mixed dialog leaves the count of matches chosen in the list as it was. */
    @Test
    public void aPickInTheMixedDialogKeepsTheCountOfChosenMatches() {
        // Game 71 shows mixed rows, where each row has its own home-win cell and a more-options
        // button.
        Activity bet = Robolectric.buildActivity(JlBetActivity.class, new Intent().putExtra("game_id", "71")).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        days.getChildView(0, 0, false, null, list).findViewById(R.id.ll_basketball_sf_home_hh).performClick();
        days.getChildView(0, 1, false, null, list).findViewById(R.id.ll_basketball_sf_home_hh).performClick();
        TextView count = bet.findViewById(R.id.tv_selected_match_no);
        assertEquals("已选择2场比赛", count.getText().toString());
        // The third match is opened in its dialog and its home win picked there, yet the list's
        // count must stay at the 2 picked in the list.
        days.getChildView(0, 2, false, null, list).findViewById(R.id.tv_hh_more_point).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_ll_basketball_sf_home).performClick();
        assertEquals("已选择2场比赛", count.getText().toString());
    }
}
