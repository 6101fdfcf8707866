/*
 * Walks the new-user guide across three screens that are built by hand from each captured intent:
 * GuidRecActivity picks interests, GuidSecondActivity lists plans and group buys,
 * GuidThreeActivity lists authors to follow. laidOut idles and lays the window out at 360x640 on
 * every poll, so text from late replies can be read. watchesOf counts planWatches rows in the
 * StandIn store for a uid, which shows that a follow reached the server.
 */
package com.prirara.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.config.SystemConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The new-user guide: interests, then plans and group buys to follow, then authors to follow. */
@RunWith(RobolectricTestRunner.class)
public class GuidJobTest {

    /**
     * The looper is idled first so that pending view updates land before measuring.
     */
    private static View laidOut(Activity a) {
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
        return d;
    }

    /**
     * Counts matching rows in the whole table, so watches made earlier for the same uid would add
     * to it.
     */
    private static int watchesOf(String uid) {
        int n = 0;
        for (com.google.gson.JsonElement w : StandIn.store().table("planWatches")) {
            if (uid.equals(w.getAsJsonObject().get("uid").getAsString())) n++;
        }
        return n;
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    @Test
    public void guideLeadsFromInterestsToPlansAndAuthorsToFollow() {
        Activity first = Robolectric.buildActivity(GuidRecActivity.class).setup().get();
        View screen = first.getWindow().getDecorView();
        TestSupport.tapWord(screen, "下一步");
        // With no interest chosen, 下一步 only shows a toast and starts nothing.
        assertEquals("至少选择一项", ShadowToast.getTextOfLatestToast());
        for (String interest : new String[]{"人气推荐", "竞彩足球", "任选九", "双色球"}) {
            TestSupport.tapWord(screen, interest);
        }
        TestSupport.tapWord(screen, "下一步");
        Intent toSecond = Shadows.shadowOf(first).getNextStartedActivity();
        // The four interests are passed on as one string, "1234".
        assertEquals("1234", toSecond.getStringExtra(SystemConfig.CHOSE_CB));
        Activity second = Robolectric.buildActivity(GuidSecondActivity.class, toSecond).setup().get();
        // Waits for both a group buy's close time and an author level, since the two lists load on
        // their own schedules.
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(second)).contains("截止 : 03-01 20:00") && TestSupport.texts(laidOut(second)).contains("23级"));
        String shown = TestSupport.texts(laidOut(second));
        // plans by followers, group buys by progress
        assertTrue(shown, shown.indexOf("截止 : 03-01 19:00") < shown.indexOf("截止 : 03-01 20:00") && shown.indexOf("稳胆哥 | 5级") < shown.indexOf("红单王 | 23级"));
        ShadowLooper.idleMainLooper();
        second.findViewById(R.id.guid_rec_next).performClick();
        Activity third = Robolectric.buildActivity(GuidThreeActivity.class, Shadows.shadowOf(second).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(third)).contains("+ 关注"));
        third.findViewById(R.id.btn_follow).performClick();
        TestSupport.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one watch is stored after a single follow tap.
        assertEquals(1, watchesOf("dzowner"));
        assertTrue(TestSupport.texts(laidOut(third)).contains("取消关注"));

        // One game chosen: the group buys of its period on sale.
        Activity one = Robolectric.buildActivity(GuidSecondActivity.class, new Intent().putExtra(SystemConfig.CHOSE_CB, "4")).setup().get();
        // The screen opens straight from an intent with one chosen game, "4", without going
        // through the first guide screen.
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(one)).contains("红单王 | 2级"));
    }
}
