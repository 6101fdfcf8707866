/*
 * Drives the follow-plan screens end to end against the StandIn store, after `setUp` starts the
 * server and logs in as the owner before every test. Each test builds an activity with Robolectric
 * and finds its lists through `rows`, which polls until a page's RecyclerView has bound children.
 * It then clicks through the UI and checks the result by reading back the `followPlans` or
 * `autoCopies` rows that the clicks wrote. Screens that open other screens are followed by
 * building the next activity from the intent the shadow recorded, so each step depends on the
 * click before it.
 */
package com.prirara.activity.follow;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.fragment.follow.FollowHmFragment;
import com.prirara.fragment.follow.FollowHmMyCusFragment;
import com.prirara.fragment.follow.FollowSdFragment;
import com.prirara.fragment.follow.FollowSdMyCusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The buyer's auto-follow plans: list, pause, and customising one. */
@RunWith(RobolectricTestRunner.class)
public class FollowManagerJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Scans `followPlans` in order and returns the first row owned by "dzowner" with the given
     * originator and game; it returns null when none matches, which
     * `buyerCustomisesFollowingAnOriginatorInAnotherGame` uses as its "not yet saved" signal.
     */
    private static JsonObject plan(String originator, String gid) {
        for (com.google.gson.JsonElement e : StandIn.store().table("followPlans")) {
            JsonObject f = e.getAsJsonObject();
            if ("dzowner".equals(f.get("user").getAsString()) && originator.equals(f.get("userid").getAsString()) && gid.equals(f.get("gameid").getAsString())) return f;
        }
        return null;
    }

    private static RecyclerView myPlans(Activity manager) {
        return rows(manager, FollowHmFragment.class, FollowHmMyCusFragment.class);
    }

    /**
     * Walks the activity's fragments to the `tab` fragment, then that fragment's child fragments
     * to the `page` fragment, and returns its `recyclerView` once it holds at least one child row;
     * every poll repeats the whole walk, because the fragments and their views may not exist yet.
     */
    private static RecyclerView rows(Activity manager, Class<?> tab, Class<?> page) {
        // A one-element array, because the lambda can only capture effectively final locals but
        // still has to hand the list back.
        RecyclerView[] found = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : ((FollowManagerActivity) manager).getSupportFragmentManager().getFragments()) {
                if (!tab.isInstance(f)) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(c) && c.getView() != null) {
                        RecyclerView r = c.getView().findViewById(R.id.recyclerView);
                        // The RecyclerView is never attached to a real window here, so it is
                        // measured and laid out by hand at 1080 by 1920. Otherwise it would create
                        // no child views and `getChildCount` would stay 0.
                        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        r.layout(0, 0, 1080, 1920);
                        if (r.getChildCount() > 0) found[0] = r;
                    }
                }
            }
            // The poll ends as soon as any matching page has rows. If several pages match, the
            // last one visited wins.
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void buyerSeesHisFollowPlansAndPausesOne() {
        Activity manager = Robolectric.buildActivity(FollowManagerActivity.class).setup().get();
        RecyclerView list = myPlans(manager);
        // The owner is expected to have exactly two plans in the store's starting data.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        String row = TestSupport.texts(list.getChildAt(0));
        assertTrue(row, row.contains("红单王") && row.contains("1000"));
        list.getChildAt(0).findViewById(R.id.switchView).performClick();
        // The first row is expected to be the plan for originator 20001 in game 70, and the switch
        // click has to reach the server before its `state` reads 1, so the test polls instead of
        // asserting at once.
        TestSupport.idleUntil(() -> plan("20001", "70").get("state").getAsInt() == 1);
    }

    @Test
    public void theShareTabListsMyCopiesAndOneOpensToItsDetailAndEdit() {
        FollowManagerActivity manager = Robolectric.buildActivity(FollowManagerActivity.class).setup().get();
        // The title's chooser opens a popup, and its `sdView` entry switches the ViewPager to page
        // 1, the share tab.
        manager.findViewById(R.id.rightTitleChooseTv).performClick();
        manager.popupWindow.getContentView().findViewById(R.id.sdView).performClick();
        assertEquals(1, ((ViewPager) manager.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView list = rows(manager, FollowSdFragment.class, FollowSdMyCusFragment.class);
        String row = TestSupport.texts(list.getChildAt(0));
        assertTrue(row, row.contains("红单王") && row.contains("360"));
        list.getChildAt(0).performClick();
        // Each hop is followed by turning the intent the previous screen started into a new
        // activity: first the detail, then the edit screen.
        Activity detail = Robolectric.buildActivity(FollowSdDetailActivity.class, Shadows.shadowOf(manager).getNextStartedActivity()).setup().get();
        String shown = TestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发单人:") && shown.contains("10~200元") && shown.contains("6次") && shown.contains("跟单中"));
        detail.findViewById(R.id.btn_edit).performClick();
        Activity edit = Robolectric.buildActivity(FollowCusSdActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        // One tap on `addTv` is expected to take the copy's `mul` to 3. The looper is idled so the
        // tap's posted work runs before `sureBtn` submits; the amount `tmoney` must stay 360.
        edit.findViewById(R.id.addTv).performClick();
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.sureBtn).performClick();
        TestSupport.idleUntil(() -> "3".equals(Store.str(StandIn.store().find("autoCopies", "star", "20001"), "mul")));
        assertEquals("360", Store.str(StandIn.store().find("autoCopies", "star", "20001"), "tmoney"));
    }

    /**
     * Opens the customise form for originator 20001 in game `gid` and returns only once `sc_main`
     * is visible, i.e. after the form has loaded its data.
     */
    private static Activity customise(String gid) {
        Intent in = new Intent(RuntimeEnvironment.application, FollowCusHmActivity.class)
                .putExtra("game_id", gid).putExtra("user_id", "20001").putExtra("user_name", "红单王");
        Activity a = Robolectric.buildActivity(FollowCusHmActivity.class, in).setup().get();
        TestSupport.idleUntil(() -> a.findViewById(R.id.sc_main).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void buyerCustomisesFollowingAnOriginatorInAnotherGame() {
        Activity form = customise("01");
        assertTrue(TestSupport.texts(form.getWindow().getDecorView()).contains("跟单人数: 0 人"));
        form.findViewById(R.id.btn_sure).performClick();
        // Submitting with the amount empty only shows a toast; no plan is written.
        assertEquals("每次认购的金额不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_buy_num)).setText("30");
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btn_sure).performClick();
        // The save is asynchronous, so the test waits for the row. Reopening the form afterwards
        // proves it reads the saved amount back and that the follower count went from 0 to 1.
        TestSupport.idleUntil(() -> plan("20001", "01") != null);
        assertEquals("30", plan("20001", "01").get("bmoney").getAsString());
        Activity again = customise("01");
        assertEquals("30", ((EditText) again.findViewById(R.id.et_buy_num)).getText().toString());
        assertTrue(TestSupport.texts(again.getWindow().getDecorView()).contains("跟单人数: 1 人"));
    }

    @Test
    public void theGameFilterOffersEveryGameAndReturnsTheChosenOne() {
        Activity manager = Robolectric.buildActivity(FollowManagerActivity.class).setup().get();
        myPlans(manager);
        TestSupport.tapWord(manager.getWindow().getDecorView(), "彩种筛选");
        Activity select = Robolectric.buildActivity(SelectGameActivity.class, Shadows.shadowOf(manager).getNextStartedActivity()).setup().get();
        // The filter opens with "all" checked. Choosing `rb_jclq_sf` finishes with result code 111
        // and `game_id` "94", which the asserts read from the shadow.
        assertTrue(((RadioButton) select.findViewById(R.id.rb_all)).isChecked());
        select.findViewById(R.id.rb_jclq_sf).performClick();
        assertEquals(111, Shadows.shadowOf(select).getResultCode());
        assertEquals("94", Shadows.shadowOf(select).getResultIntent().getStringExtra("game_id"));
    }
}
