package com.prirara.activity.game.bjdcnew;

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
import static org.junit.Assert.assertTrue;

/** J43: the single-match pool's period and matches load from the stand-in; one pick goes to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SingleMatchBetJobTest {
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
    public void oneHomePickGoesToTheCart() {
        Activity bet = Robolectric.buildActivity(BDBetActivity.class, new Intent()).setup().get();
        ExpandableListView list = bet.findViewById(R.id.lv_match_info);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.show(bet);
        assertTrue(TestSupport.texts(bet.getWindow().getDecorView()).contains("场比赛可投注"));
        while (Shadows.shadowOf(bet).getNextStartedActivity() != null) {
            // drop the screens login started
        }
        ExpandableListAdapter days = list.getExpandableListAdapter();
        days.getChildView(0, 0, true, null, list).findViewById(R.id.ll_bjdc_rqspf_home).performClick();
        bet.findViewById(R.id.btn_next).performClick();
        Intent cart = Shadows.shadowOf(bet).getNextStartedActivity();
        assertEquals(BjdcCartActivity.class.getName(), cart.getComponent().getClassName());
        Activity cartScreen = Robolectric.buildActivity(BjdcCartActivity.class, cart).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TestSupport.show(cartScreen);
    }
}
