/*
 * Tests the live-score screen against the polled score feed and the greenDAO table of followed
 * matches. Each test starts from an empty follow table, and any screen opened through openLive is
 * torn down afterwards, so its polling cannot reach the next test. Goal tests edit the first row
 * of the first goalFrames entry in StandIn's store, before or after the screen opens, and then
 * wait for the custom goal toast. Follow tests find a row's heart through heartOf, click it and
 * read the DAO back.
 */
package com.prirara.activity.scorenewtype;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.SApplication;
import com.prirara.TestSupport;
import com.prirara.bean.live.MatchFlagJzBean;
import com.prirara.greendao.gen.MatchFlagJzBeanDao;
import com.prirara.ui.PraiseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live scores and followed matches. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreJobTest {
    /**
     * DAO for followed football matches, taken from the application's DAO session in setUp and
     * shared by the follow tests.
     */
    private MatchFlagJzBeanDao flags;

    @Before
    public void setUp() {
        TestSupport.startServer();
        flags = SApplication.getInstance().getDaoSession().getMatchFlagJzBeanDao();
        // Follow counts must start at zero, so the eight-follow limit and the single stored follow
        // depend on this wipe.
        flags.deleteAll();
    }

    /** Screens still polling the server, closed after each test. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        // Each screen is paused, stopped and destroyed in lifecycle order, then the list is
        // cleared so the next test starts with none.
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    private static Activity openLive() {
        // The controller goes into OPEN before any waiting, so a screen whose wait fails is still
        // torn down after the test.
        ActivityController<LiveNewTypeActivity> c = Robolectric.buildActivity(LiveNewTypeActivity.class).setup();
        OPEN.add(c);
        Activity a = c.get();
        // The screen counts as ready once the home team 阿森纳 from the feed is shown.
        TestSupport.idleUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("阿森纳"));
        return a;
    }

    /** The heart of the list row showing the given home team. */
    private static PraiseView heartOf(View root, String home) {
        List<View> found = new ArrayList<>();
        root.findViewsWithText(new ArrayList<>(), "", 0);
        collect(root, home, found);
        assertTrue("no row for " + home, !found.isEmpty());
        View row = found.get(0);
        while (row.findViewById(R.id.praise_view) == null) row = (View) row.getParent();
        return row.findViewById(R.id.praise_view);
    }

    /**
     * Depth-first walk that adds every TextView with id tv_home_team whose text equals the given
     * name exactly; found.get(0) is the first in tree order.
     */
    private static void collect(View v, String text, List<View> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getId() == R.id.tv_home_team) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    @Test
    public void footballListShowsFeedsAndToastsAGoal() {
        JsonObject frame = StandIn.store().table("goalFrames").get(0).getAsJsonObject()
                .getAsJsonArray("rows").get(0).getAsJsonObject();
        // Setting the home score to 2 before the screen opens makes its first poll see a goal,
        // which the screen reports with a toast.
        frame.addProperty("hf", "2");
        Activity a = openLive();
        String shown = TestSupport.texts(a.getWindow().getDecorView());
        TestSupport.show(a);
        assertTrue(shown, shown.contains("切尔西") && shown.contains("31'"));
        // Goal toasts use a custom view, so the wait also needs that view before the team and
        // score are read.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("阿森纳", ((TextView) toast.findViewById(R.id.tv_teamname)).getText().toString());
        assertEquals("2", ((TextView) toast.findViewById(R.id.tv_hscore)).getText().toString());
    }

    @Test
    public void basketballTabShowsTheBasketballFeed() {
        LiveNewTypeActivity a = (LiveNewTypeActivity) openLive();
        TestSupport.tapWord(a.getWindow().getDecorView(), "篮球");
        TestSupport.idleUntil(() -> a.basketNewTypeFragment != null && a.basketNewTypeFragment.fragments.get(0).getView() != null
                && TestSupport.texts(a.basketNewTypeFragment.fragments.get(0).getView()).contains("湖人"));
        String going = TestSupport.texts(a.basketNewTypeFragment.fragments.get(0).getView());
        assertTrue(going, going.contains("勇士") && going.contains("52 - 53") && !going.contains("凯尔特人"));
        TestSupport.tapWord(a.basketNewTypeFragment.getView(), "已完赛");
        TestSupport.idleUntil(() -> TestSupport.texts(a.basketNewTypeFragment.fragments.get(1).getView()).contains("凯尔特人"));
        assertTrue(!TestSupport.texts(a.basketNewTypeFragment.fragments.get(1).getView()).contains("湖人"));
    }

    @Test
    public void anUnchangedScoreToastsNothingAndAnAwayGoalToastsTheAwaySide() {
        openLive();
        // About ten seconds of wall time let several polls run on the unchanged feed; no toast may
        // appear during them.
        long pollsDone = System.currentTimeMillis() + 10000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > pollsDone);
        assertEquals(null, ShadowToast.getLatestToast());
        // Adding an away score of 1 to the served row changes it between polls, so the away side
        // 切尔西 is toasted with the home score still at 1.
        StandIn.store().table("goalFrames").get(0).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject()
                .addProperty("af", "1");
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("切尔西", ((TextView) toast.findViewById(R.id.tv_teamname)).getText().toString());
        assertEquals("1", ((TextView) toast.findViewById(R.id.tv_hscore)).getText().toString());
        assertEquals("1", ((TextView) toast.findViewById(R.id.tv_ascore)).getText().toString());
    }

    @Test
    public void aBeidanGoalToastsOnce() {
        JsonObject row = StandIn.store().table("goalFrames").get(0).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject();
        // The bh value, with home 3 and away 2, makes the row report a goal for 川崎前锋.
        row.addProperty("bh", "2301");
        row.addProperty("hf", "3");
        row.addProperty("af", "2");
        openLive();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("川崎前锋", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_teamname)).getText().toString());
        // The toast record is cleared so that a second toast for the same unchanged row would show
        // up after the ten-second wait.
        ShadowToast.reset();
        long pollsDone = System.currentTimeMillis() + 10000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > pollsDone);
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void followStoresTheMatchAndMyMatchesListsIt() {
        Activity a = openLive();
        // One click on 阿森纳's heart must store exactly one follow, keyed by match id 2101.
        heartOf(a.getWindow().getDecorView(), "阿森纳").performClick();
        assertEquals(1, flags.loadAll().size());
        assertEquals("2101", flags.loadAll().get(0).getMfJzMatchId());

        TestSupport.tapWord(a.getWindow().getDecorView(), "我的关注");
        // 我的关注 must start MyWatchMatchActivity; it is then built fresh and has to list the
        // followed match but not the unfollowed 拜仁慕尼黑.
        assertEquals(MyWatchMatchActivity.class, TestSupport.nextStarted(a));
        ActivityController<MyWatchMatchActivity> my = Robolectric.buildActivity(MyWatchMatchActivity.class).setup();
        TestSupport.idleUntil(() -> TestSupport.texts(my.get().getWindow().getDecorView()).contains("阿森纳"));
        String shown = TestSupport.texts(my.get().getWindow().getDecorView());
        assertTrue(shown, !shown.contains("拜仁慕尼黑"));
    }

    @Test
    public void aNinthFollowOfOneSportIsRefused() {
        // Eight follows with ids 900 to 907 fill the limit before the screen opens.
        for (int i = 0; i < 8; i++) flags.insert(new MatchFlagJzBean(null, "90" + i));
        Activity a = openLive();
        PraiseView heart = heartOf(a.getWindow().getDecorView(), "阿森纳");
        heart.performClick();
        // The click leaves the table at 8 and toasts the limit message instead of adding a ninth.
        assertEquals(8, flags.loadAll().size());
        assertEquals("单赛种比赛关注条数不能超过8条！", ShadowToast.getTextOfLatestToast());
    }
}
