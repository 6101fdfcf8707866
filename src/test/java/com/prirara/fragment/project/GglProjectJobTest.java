/*
 * Opens a scratch-card order the way the bet records do, passing a TradeBean as "key_trade", and
 * reads the screen as it loads from the test server. open builds the activity for an order id, and
 * shown lays out the window so its texts can be read. A known order shows its header fields and
 * two tickets; an unknown order shows the empty text.
 */
package com.prirara.fragment.project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A scratch-card order as the bet records open it. */
@RunWith(RobolectricTestRunner.class)
public class GglProjectJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        // Orders are looked up under the owner's login.
        TestSupport.loginAsOwner();
    }

    private static Activity open(String hid) {
        TradeBean trade = new TradeBean();
        trade.setGid("200");
        trade.setHid(hid);
        // The order reaches the screen only through the serializable "key_trade" extra, with game
        // 200.
        Intent in = new Intent(RuntimeEnvironment.application, GGLProjectActivity.class).putExtra("key_trade", trade);
        return Robolectric.buildActivity(GGLProjectActivity.class, in).setup().get();
    }

    private static String shown(Activity a) {
        // Runs pending main-looper work so replies that have arrived are drawn first.
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        // Measuring and laying out at a fixed 360x640 makes the RecyclerView bind its rows;
        // without a layout pass no ticket row text would exist.
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
        return TestSupport.texts(d);
    }

    @Test
    public void showsTheOrderAndEachTicket() {
        Activity a = open("GGL0001");
        // A ticket number shows up only after the list has loaded, so it is waited for before the
        // header checks.
        TestSupport.idleUntil(() -> shown(a).contains("T0001-01"));
        String t = shown(a);
        assertTrue(t, t.contains("刮刮乐-好运十倍") && t.contains("编号：GGL0001") && t.contains("状态：已中奖")
                && t.contains("投注详情  10元 x 2张") && t.contains("￥50") && t.contains("2024-03-01"));
        android.support.v7.widget.RecyclerView tickets = a.findViewById(R.id.recyclerview);
        // Two rows in the adapter match the "x 2张" of the header.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) tickets.getAdapter()).getData().size());
    }

    @Test
    public void anOrderOfNobodyShowsNoData() {
        Activity a = open("GGL9999");
        TestSupport.idleUntil(() -> shown(a).contains("暂无数据"));
        // For an unknown order the loading layout stays visible and holds the empty text.
        assertEquals(View.VISIBLE, a.findViewById(R.id.loadinglayout).getVisibility());
    }
}
