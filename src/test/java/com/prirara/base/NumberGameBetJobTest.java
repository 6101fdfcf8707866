package com.prirara.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.activity.createproject.PaySuccessActivity;
import com.prirara.activity.game.dlt.DLTActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

import static org.junit.Assert.assertEquals;

/** J46 + J49: pick a DLT bet, confirm it in the cart, pay it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class NumberGameBetJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view showing " + text + " in " + TestSupport.texts(root));
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dltBetIsPaidFromTheBalance() {
        Activity game = Robolectric.buildActivity(DLTActivity.class).setup().get();
        GameFragment f = (GameFragment) ((GameActivity) game).fragments.get(0);
        TestSupport.idleUntil(() -> f.periods.size() > 0);
        View root = f.getView();
        // six front numbers (1..6) and two back numbers (36, 37 are back 01, 02): 6 bets, 12 yuan
        for (int id : new int[]{0, 1, 2, 3, 4, 5, 35, 36}) root.findViewById(id).performClick();
        assertEquals("共6注 12元", ((TextView) root.findViewById(R.id.tv_bet_info)).getText().toString());
        root.findViewById(R.id.dc_confirm_btn).performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        next();
        cart.findViewById(R.id.touzhu_confirm).performClick();
        Intent pay = next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        Activity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        TestSupport.idleUntil(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        payScreen.findViewById(R.id.btn_confirm).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.idleUntil(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(),
                Shadows.shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
        com.google.gson.JsonArray all = StandIn.store().table("schemes");
        JsonObject scheme = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("dzowner 50", scheme.get("cnickid").getAsString() + " " + scheme.get("cgameid").getAsString());
        assertEquals(12.0, Double.parseDouble(scheme.get("itmoney").getAsString()), 0.001);
        assertEquals(5000.0 - 12.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }
}
