package com.prirara.activity.game.jclqnew;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** J42: two basketball home wins from the stand-in's list go to the cart as one 2x1 bet. */
@RunWith(RobolectricTestRunner.class)
public class BasketballBetJobTest {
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
    public void twoHomeWinsMakeOneTwoYuanBet() {
        Activity bet = Robolectric.buildActivity(JlBetActivity.class, new Intent().putExtra("game_id", "94")).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        ExpandableListAdapter days = list.getExpandableListAdapter();
        int picked = 0;
        for (int g = 0; g < days.getGroupCount() && picked < 2; g++) {
            for (int c = 0; c < days.getChildrenCount(g) && picked < 2; c++) {
                days.getChildView(g, c, false, null, list).findViewById(R.id.item_ll_basketball_sf_home).performClick();
                picked++;
            }
        }
        bet.findViewById(R.id.btn_next).performClick();
        Intent cart = Shadows.shadowOf(bet).getNextStartedActivity();
        assertEquals(JclqCartActivity.class.getName(), cart.getComponent().getClassName());
        Activity cartScreen = Robolectric.buildActivity(JclqCartActivity.class, cart).setup().get();
        TextView total = cartScreen.findViewById(R.id.tv_total_price);
        waitFor(() -> total.getText().length() > 0);
        TestSupport.show(cartScreen);
        assertEquals("共1注1倍2元", total.getText().toString());
    }
}
