package com.prirara.activity.game.zc;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J48: the football pool screen loads its sale period and the period's 14 matches from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoolBetJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    @Test
    public void sfcShowsThePeriodsFourteenMatches() {
        Activity pool = Robolectric.buildActivity(SFCActivity.class).setup().get();
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            ListView l = pool.findViewById(R.id.match_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        TestSupport.show(pool);
        ListView list = pool.findViewById(R.id.match_list);
        assertEquals(14, list.getAdapter().getCount());
    }

    /** RX9: nine matches picked (the first with two outcomes) make two bets of 4 yuan; eight are refused. */
    @Test
    public void rx9NinePicksMakeTwoBets() {
        Activity pool = Robolectric.buildActivity(RX9Activity.class).setup().get();
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            ListView l = pool.findViewById(R.id.match_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        TestSupport.show(pool);
        ListView list = pool.findViewById(R.id.match_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.relayout_sfc1).performClick();
        for (int i = 0; i < 8; i++) {
            list.getAdapter().getView(i, null, list).findViewById(R.id.relayout_sfc3).performClick();
        }
        com.prirara.base.NumberGameBetJobTest.clickText(pool.getWindow().getDecorView(), "下一步");
        ShadowLooper.idleMainLooper();
        android.app.Dialog refused = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && TestSupport.texts(d.getWindow().getDecorView()).contains("必须选满9场比赛!")) refused = d;
        }
        assertTrue(refused != null);
        refused.dismiss();
        list.getAdapter().getView(8, null, list).findViewById(R.id.relayout_sfc0).performClick();
        com.prirara.base.NumberGameBetJobTest.clickText(pool.getWindow().getDecorView(), "下一步");
        ShadowLooper.idleMainLooper();
        String totals = "";
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(R.id.touzhu_total_price) : null;
            if (t != null) totals = t.getText().toString();
        }
        assertEquals("2注1倍共4元", totals.replace(" ", ""));
    }
}
