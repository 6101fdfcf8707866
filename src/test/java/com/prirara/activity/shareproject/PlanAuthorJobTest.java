/*
 * Drives a plan author's profile screen under Robolectric against the local server, whose data the
 * tests read back through StandIn.store(). setUp logs in through CustomersJobTest.login(), and
 * each test builds activities and polls with until() before checking what the screens show. The
 * profile test opens the fans, follows and custom-copy screens from the profile in turn. It builds
 * each one from the intent the profile started, so the profile activity stays alive across all
 * three. The custom-copy part ends by reading the row the confirm tap wrote to the autoCopies
 * table.
 */
package com.prirara.activity.shareproject;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.bean.RecFansBean;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.BuyerTestSupport;
import com.prirara.TestSupport;
import com.prirara.indexdz.CustomersJobTest;
import com.prirara.activity.follow.FollowCusSdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A plan author's profile, fans, and setting up auto-copy of the author's plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanAuthorJobTest {
    @Before
    public void setUp() {
        CustomersJobTest.login();
    }

    /**
     * Rechecks cond after each 20 ms idle of the main looper, so posted callbacks and the replies
     * delivered there get to run. It gives up after 30 seconds of wall time, and the error lists
     * the requests seen so far, so a stalled wait shows which calls were made.
     */
    private static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; requests: " + StandIn.requests());
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** A click, then the main looper runs once (ButterKnife ignores a second click before it has). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void authorProfileFansAndAutoCopy() {
        // The profile of user 30003 is chosen by the user_id extra, and setup() takes the activity
        // through create, start and resume.
        Activity author = Robolectric.buildActivity(RecUserNActivity.class, new Intent().putExtra("user_id", "30003")).setup().get();
        // Waits for the prize, fan count and follow count together, so the checks below never run
        // against a header that is only partly filled.
        until(() -> text(author, R.id.rec_user_center_prize_num).contains("560.00") && "2".equals(text(author, R.id.rec_user_cener_fanse_num))
                && "1".equals(text(author, R.id.rec_user_center_attention_numk)));
        TestSupport.show(author);
        // PT70240012 is open: its row reads the deadline, the expected return and the author's own stake.
        BuyerTestSupport.seek(author, "56.00");
        String shown = BuyerTestSupport.screen(author);
        assertTrue(shown, shown.contains("截止:") && shown.contains("预计奖金(元) | 56.00 | 自购 | 20.0"));
        // PT70240011 is closed: its row reads the prize of the author's five copies
        BuyerTestSupport.seek(author, "奖金(元) | 560.0 | 自购 | 10.0");

        TestSupport.tapWord(author.getWindow().getDecorView(), "粉丝");
        // getNextStartedActivity hands over the intent the profile fired for 粉丝 and removes it
        // from the queue, so each later tap is paired with exactly one new build.
        Activity fans = Robolectric.buildActivity(RecFansActivity.class, Shadows.shadowOf(author).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) fans.findViewById(R.id.refreshLv)).getRefreshableView();
        // The check waits for exactly two fans, with wu07 at index 1.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("wu07", ((RecFansBean) list.getAdapter().getItem(1)).getCnickid());
        // a fan's row gives the name first, then the figures with their words: wu07 has no fans and follows one author
        assertEquals("wu07 | 粉丝  | 0 | 关注  | 1", TestSupport.texts(list.getAdapter().getView(1, null, list)));

        TestSupport.tapWord(author.getWindow().getDecorView(), "关注");
        Activity follows = Robolectric.buildActivity(RecFollowActivity.class, Shadows.shadowOf(author).getNextStartedActivity()).setup().get();
        ListView followed = ((PullToRefreshListView) follows.findViewById(R.id.lv_refresh)).getRefreshableView();
        until(() -> followed.getAdapter() != null && followed.getAdapter().getCount() == 1);
        assertEquals("sun05", ((RecFansBean) followed.getAdapter().getItem(0)).getCnickid());

        TestSupport.tapWord(author.getWindow().getDecorView(), "定制跟单");
        Activity custom = Robolectric.buildActivity(FollowCusSdActivity.class, Shadows.shadowOf(author).getNextStartedActivity()).setup().get();
        // With the switch on and no amounts typed, the confirm tap is turned down with the
        // minimum-amount toast.
        click(custom, R.id.switchView);
        click(custom, R.id.sureBtn);
        assertEquals("限制方案的最小金额不能为空!", ShadowToast.getTextOfLatestToast());
        // The amounts come from the number pad dropped under each field.
        pad(custom, R.id.minTv, "2", "0", "5", "删除", "完成");
        pad(custom, R.id.maxTv, "1", "0", "0", "完成");
        // Two taps on add bring the stored multiple to the 3 that is asserted below.
        click(custom, R.id.addTv);
        click(custom, R.id.addTv);
        click(custom, R.id.sureBtn);
        JsonArray auto = StandIn.store().table("autoCopies");
        // The test expects three autoCopies rows and reads the last one, index 2, as the copy this
        // run added.
        until(() -> auto.size() == 3);
        JsonObject a = auto.get(2).getAsJsonObject();
        assertEquals("30003", Store.str(a, "star"));
        assertEquals("70", Store.str(a, "gid"));
        assertEquals("3", Store.str(a, "mul"));
        // The limit, min and max are joined with | so that one assertion shows all three:
        // 1|20|100.
        assertEquals("1|20|100", Store.str(a, "limit") + "|" + Store.str(a, "min") + "|" + Store.str(a, "max"));
    }

    /** Taps the field, then the keys by their words on the pad it drops. */
    private static void pad(Activity a, int field, String... keys) {
        click(a, field);
        // The pad is taken to be the newest window, the last root view WindowManagerGlobal lists
        // after the field's click.
        java.util.List<android.view.View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        android.view.View pad = windows.get(windows.size() - 1);
        for (String k : keys) TestSupport.tapWord(pad, k);
    }

    /** An author with no kept record (the owner's own page) gets it from their plans: none closed, so every point reads 未中. */
    @Test
    public void anAuthorsRecordComesFromTheirPlans() {
        Activity own = Robolectric.buildActivity(RecUserNActivity.class, new Intent().putExtra("user_id", "10001")).setup().get();
        // The fifth record slot must read 未中.
        until(() -> "未中".equals(text(own, R.id.item_rec_user_win_tv_5)));
    }
}
