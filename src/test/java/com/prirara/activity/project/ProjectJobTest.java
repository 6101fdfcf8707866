package com.prirara.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prirara.TestSupport;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** J50: the order detail of a buyer's own football order, with its status tab. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobTest {
    private static View laidOut(Activity a) {
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 6000);
        return d;
    }
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    private static Activity open(String gid, String hid) {
        TradeBean trade = new TradeBean();
        trade.setGid(gid);
        trade.setHid(hid);
        Intent in = new Intent(RuntimeEnvironment.application, ProjectActivity.class).putExtra("key_trade", trade);
        return Robolectric.buildActivity(ProjectActivity.class, in).setup().get();
    }

    @Test
    public void showsTheOrderItsMatchesAndStatus() {
        Activity a = open("70", "DG2403000001");
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(a)).contains("DG2403000001") && TestSupport.texts(laidOut(a)).contains("订单预约"));
        String t = TestSupport.texts(laidOut(a));
        assertTrue(t, t.contains("代购详情") && t.contains("40元10倍") && t.contains("2串1  2注10倍") && t.contains("混投(竞足)"));
    }
}
