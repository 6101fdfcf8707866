package com.prirara.activity.game.zc;

import android.app.Activity;
import android.widget.ListView;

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
}
