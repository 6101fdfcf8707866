/*
 * Builds a two-match football bet through the UI and runs it through bonus optimisation and
 * payment against the StandIn store. The first match gets two results and the second gets one,
 * which gives two 2x1 combinations. At 5 multiples that is 2 × 2 × 5 = 20 yuan. The cart's "奖金优化"
 * opens the optimiser, whose totals and the codes it hands to the pay screen are checked. Payment
 * then goes through the confirm dialog, and the test checks the stored scheme's pass type and the
 * owner's balance.
 */
package com.prirara.activity.game.jczqnew;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.prirara.TestSupport;
import com.prirara.activity.createproject.MixPayActivity;
import com.prirara.activity.createproject.PaySuccessActivity;
import com.prirara.base.NumberGameBetJobTest;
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

/** Win or draw + win over two matches, 5 multiples (20 yuan), optimised evenly over the two combinations and paid. */
@RunWith(RobolectricTestRunner.class)
public class BonusOptimizeJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Each poll first runs 200 ms of the main looper's queued work, so delayed UI updates happen
     * between checks.
     */
    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    @Test
    public void twentyYuanIsSplitSoBothCombinationsPayAlike() {
        Activity bet = Robolectric.buildActivity(JzBetActivity.class, new Intent().putExtra("game_id", "90")).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        // Discards the activities started during login so the cart's intent is the next one taken.
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        ExpandableListAdapter days = list.getExpandableListAdapter();
        View first = days.getChildView(0, 0, false, null, list);
        // Two results on the first match and one on the second give 2 × 1 = 2 combinations.
        first.findViewById(R.id.ll_spf_3).performClick();
        first.findViewById(R.id.ll_spf_1).performClick();
        days.getChildView(0, 1, false, null, list).findViewById(R.id.ll_spf_3).performClick();
        bet.findViewById(R.id.btn_next).performClick();
        Activity cart = Robolectric.buildActivity(JczqCartActivity.class, Shadows.shadowOf(bet).getNextStartedActivity()).setup().get();
        TextView total = cart.findViewById(R.id.tv_total_price);
        waitFor(() -> total.getText().length() > 0);
        TestSupport.show(cart);
        ((EditText) cart.findViewById(R.id.et_normal_mul)).setText("5");
        // With two combinations, each 2 yuan a multiple, 5 multiples makes 20 yuan. The poll waits
        // for the cart to recompute after the text change.
        waitFor(() -> total.getText().toString().contains("20元"));
        TestSupport.tapWord(cart.getWindow().getDecorView(), "奖金优化");
        Intent opt = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(BonusOptimzeActivity.class.getName(), opt.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(BonusOptimzeActivity.class, opt).setup().get();
        ListView rows = screen.findViewById(R.id.match_list);
        // The optimiser lists one row for each combination, so its adapter must reach 2.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        TestSupport.show(screen);
        // 6.08 a unit for win-win gets 7 units, 12.54 for draw-win gets 3
        assertEquals("投注金额20元", ((TextView) screen.findViewById(R.id.youhua_total_price)).getText().toString());
        // 20 yuan is 10 units of 2 yuan. 7 × 6.08 = 42.56 for win-win and 3 × 12.54 = 37.62 for
        // draw-win, which brings the two payouts close together.
        assertEquals("奖金37.62~42.56元", ((TextView) screen.findViewById(R.id.youhua_total_bonus)).getText().toString());

        TestSupport.tapWord(screen.getWindow().getDecorView(), "立即投注");
        waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MixPayActivity.class.getName(), pay.getComponent().getClassName());
        // Each combination carries its unit count after "_", so 7 + 3 = 10 units, the whole 20
        // yuan, goes to the pay screen.
        assertEquals("SPF|241215001=3,241215002=3|2*1_7;SPF|241215001=1,241215002=3|2*1_3",
                ((TradeBean) pay.getSerializableExtra("key_trade")).getCodes());
        Activity payScreen = Robolectric.buildActivity(MixPayActivity.class, pay).setup().get();
        waitFor(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        payScreen.findViewById(R.id.btn_confirm).performClick();
        NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(),
                Shadows.shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
        JsonArray schemes = StandIn.store().table("schemes");
        // The stored scheme keeps the 2*1 pass type, and the full 20 yuan leaves the balance.
        assertEquals("2*1", schemes.get(schemes.size() - 1).getAsJsonObject().get("ggtype").getAsString());
        assertEquals(5000.0 - 20.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }
}
