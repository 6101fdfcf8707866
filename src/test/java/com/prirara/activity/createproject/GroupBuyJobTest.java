package com.prirara.activity.createproject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.game.jczqnew.JczqCartActivity;
import com.prirara.activity.game.jczqnew.JzBetActivity;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J49: a 10-yuan football bet is started as a group buy; buying 4 and guaranteeing 2 leads to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    @Test
    public void buyFourGuaranteeTwoGoesToPay() {
        Activity bet = Robolectric.buildActivity(JzBetActivity.class, new Intent().putExtra("game_id", "90")).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        ExpandableListAdapter days = list.getExpandableListAdapter();
        days.getChildView(0, 0, false, null, list).findViewById(R.id.ll_spf_3).performClick();
        days.getChildView(0, 1, false, null, list).findViewById(R.id.ll_spf_3).performClick();
        bet.findViewById(R.id.btn_next).performClick();
        Activity cart = Robolectric.buildActivity(JczqCartActivity.class, Shadows.shadowOf(bet).getNextStartedActivity()).setup().get();
        TextView total = cart.findViewById(R.id.tv_total_price);
        waitFor(() -> total.getText().length() > 0);
        TestSupport.show(cart);
        ((EditText) cart.findViewById(R.id.et_normal_mul)).setText("5");
        waitFor(() -> total.getText().toString().contains("10元"));
        cart.findViewById(R.id.btn_hm).performClick();
        Intent hm = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(CreateHMActivity.class.getName(), hm.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(CreateHMActivity.class, hm).setup().get();
        TestSupport.show(screen);
        ((EditText) screen.findViewById(R.id.et_buy_money)).setText("4");
        ((EditText) screen.findViewById(R.id.et_baodi)).setText("2");
        ShadowLooper.idleMainLooper();
        String shown = TestSupport.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.replace(" ", "").contains("共6元"));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        TradeBean trade = (TradeBean) pay.getSerializableExtra("key_trade");
        assertEquals(10, trade.getMoney());
        assertEquals(4, trade.getBnum());
        assertEquals(2, trade.getPnum());
    }
}
