/*
 * Robolectric tests that drive the group-buy screens against the server TestSupport starts, with
 * the owner logged in before each test. Each test builds an activity, keeps it in screen, and
 * polls with TestSupport.idleUntil on the text that shown() lays out and collects, so assertions
 * run only after asynchronous replies are drawn. answered() adds a second kind of wait, on the
 * count of recorded requests, for steps whose outcome is something vanishing rather than new text.
 * The last test follows one buyer from a hall row's buy line through payment, then back to the
 * hall, the participant list and a second game's hall.
 */
package com.prirara.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.config.SystemConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An originator's group-buy record, as a buyer opens it from a group buy; a match group buy joined from its hall row. */
@RunWith(RobolectricTestRunner.class)
public class HmZhanjiJobTest {
    /**
     * The activity shown() reads; tests reassign it whenever they move to another screen, so
     * shown() always reflects the screen under test.
     */
    private Activity screen;

    /**
     * Runs before every test, so each one starts with the server running and the owner's session
     * in place.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Runs pending main-looper work first, so replies already handled are drawn before the text is
     * collected.
     */
    private String shown() {
        ShadowLooper.idleMainLooper();
        View d = screen.getWindow().getDecorView();
        // Measures and lays out at a fixed 360x640 because the decor view never gets a real window
        // size here; without a layout pass, RecyclerView rows would have no child views to read.
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
        return TestSupport.texts(d);
    }

    /** Waits until the app has sent no request to the stand-in for half a second, so every reply it waits for is in. */
    private void answered() {
        // Starts at -1, which no request count can equal, so the first pass always resets quiet to
        // 0.
        int seen = -1;
        long quiet = 0;
        while (quiet < 500) {
            // Idling the looper on every pass lets handled replies trigger any follow-up requests,
            // which then show in the count.
            shown();
            int now = standin.StandIn.requests().size();
            // Each pass with an unchanged count adds 50 ms of quiet, and any new request resets
            // it; counts 3, 3, 4, 4 give quiet 0, 50, 0, 50, and the loop ends after ten unchanged
            // passes in a row.
            quiet = now == seen ? quiet + 50 : 0;
            seen = now;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted sleep becomes a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void showsWinningPlansFollowersAndTheRecommendedOnes() {
        // Opens the record the way the hall does: starter name, user id 20001 and game type 70 as
        // extras.
        Intent in = new Intent(RuntimeEnvironment.application, HMZhanjiActivity.class)
                .putExtra(SystemConfig.USER_NAME, "红单王").putExtra(SystemConfig.USER_ID, "20001").putExtra(SystemConfig.GAME_TYPE, "70");
        screen = Robolectric.buildActivity(HMZhanjiActivity.class, in).setup().get();
        // The list and the fans count come from separate requests: wait for both.
        TextView fans = screen.findViewById(R.id.hm_fans_value);
        TestSupport.idleUntil(() -> shown().contains("HM70001") && "1".equals(fans.getText().toString()));
        String text = shown();
        // The default tab shows the starter's title, HM70003 and the 3260.5元 figure, while HM70002
        // must stay absent.
        assertTrue(text, text.contains("红单王的战绩") && text.contains("HM70003") && text.contains("3260.5元"));
        assertFalse(text, text.contains("HM70002"));
        // Tapping 发单推荐 switches the list; the two tabs are asserted to be disjoint, with HM70002
        // appearing only after the switch and HM70003 gone.
        TestSupport.tapWord(screen.getWindow().getDecorView(), "发单推荐");
        TestSupport.idleUntil(() -> shown().contains("HM70002"));
        assertFalse(shown().contains("HM70003"));
    }

    @Test
    public void theGroupBuyHallListsTheGamesOpenSchemesAndLeadsToTheirStarter() {
        // The hall is opened for game 70 only through the key_gameId extra.
        Activity hall = Robolectric.buildActivity(HemaiActivity.class,
                new Intent(RuntimeEnvironment.application, HemaiActivity.class).putExtra("key_gameId", "70")).setup().get();
        screen = hall;
        TestSupport.idleUntil(() -> shown().contains("红单王"));
        String text = shown();
        // 稳胆哥 must be missing here; the last test finds that starter in game 71's hall, so the
        // hall filters by game.
        assertTrue(text, text.contains("¥1000") && text.contains("保底60%") && !text.contains("稳胆哥"));
        // Clicking the starter's name must start the record screen, checked through the next
        // started activity.
        hall.findViewById(R.id.hm_user_name).performClick();
        assertEquals(HMZhanjiActivity.class, TestSupport.nextStarted(hall));
    }

    @Test
    public void theGroupBuyCentreFindsAStarterByName() {
        screen = Robolectric.buildActivity(HMCenterActivity.class).setup().get();
        TestSupport.idleUntil(() -> shown().contains("红单王"));
        // Lets the initial list's requests settle, so a late first-page reply cannot overwrite the
        // search result that follows.
        answered();
        com.prirara.ui.SearchEditText search = screen.findViewById(R.id.et_search);
        search.setText("稳胆哥");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        answered();
        // The name search must narrow the list to 稳胆哥 alone, dropping 红单王.
        TestSupport.idleUntil(() -> shown().contains("稳胆哥") && !shown().contains("红单王"));
        search.setText("冷门");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        answered();
        // A search matching no starter must empty the list without showing the network-failure
        // text.
        TestSupport.idleUntil(() -> !shown().contains("稳胆哥"));
        assertFalse(shown().contains("网络连接失败"));
    }

    @Test
    public void aMatchGroupBuyIsJoinedFromItsHallRow() {
        // Replaces the owner's session with the buyer's, whose balance is checked after payment.
        com.prirara.BuyerTestSupport.loginBuyer();
        Activity hall = Robolectric.buildActivity(HemaiActivity.class, new Intent().putExtra("key_gameId", "70")).setup().get();
        screen = hall;
        // Waits for the row's progress line: 60 percent done and 400 shares left.
        com.prirara.BuyerTestSupport.waitFor(hall, "进度 | 60 | 剩余 | 400");
        // the starter's name opens his record
        TestSupport.forgetStarted();
        TestSupport.tap(hall.findViewById(R.id.hm_user_name));
        screen = Robolectric.buildActivity(HMZhanjiActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        com.prirara.BuyerTestSupport.waitFor(screen, "HM70001");
        // Back to the hall for the buy line; the record screen stays built but is no longer read.
        screen = hall;
        // a touch on the progress line opens the row's buy line
        int[] at = new int[2];
        // The row is opened by a raw down/up pair one pixel inside the line's window position, as
        // a finger would touch it, rather than by performClick.
        View line = TestSupport.withWord(hall.getWindow().getDecorView(), "剩余");
        line.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            hall.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + 1, at[1] + 1, 0));
        }
        // Advances main-looper time by half a second so the buy line can appear before its views
        // are used.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // A count with more digits than an int holds is capped at the shares left, as any large count is.
        TextView input = hall.findViewById(R.id.hm_input);
        input.setText("12345678901");
        assertEquals("400", input.getText().toString());
        // Starting from 1, each tap on hm_add raises the count by one, so two taps give 3.
        input.setText("1");
        TestSupport.tap(hall.findViewById(R.id.hm_add));
        TestSupport.tap(hall.findViewById(R.id.hm_add));
        assertEquals("3", ((TextView) hall.findViewById(R.id.hm_input)).getText().toString());
        // Forgets the record screen's intent so the buy button's intent is the next one read.
        TestSupport.forgetStarted();
        TestSupport.tapWord(hall.getWindow().getDecorView(), "购买");
        Intent pay = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.prirara.activity.createproject.PayActivity.class.getName(), pay.getComponent().getClassName());
        Activity payScreen = Robolectric.buildActivity(com.prirara.activity.createproject.PayActivity.class, pay).setup().get();
        // The confirm button becomes visible only once the pay screen has its data.
        TestSupport.idleUntil(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        com.prirara.BuyerTestSupport.waitFor(payScreen, "合买认购 | 方案总额 | ￥1000");
        payScreen.findViewById(R.id.btn_confirm).performClick();
        // Confirms the dialog the pay button raises; payment goes through only after this 确定.
        com.prirara.base.NumberGameBetJobTest.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The pay screen starting another activity marks the purchase as finished.
        TestSupport.idleUntil(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        // Three shares cost 3, so the stored balance must drop from 368.5 to 365.5, within 0.001.
        assertEquals(368.5 - 3, standin.StandIn.store().user("dzbuyer").get("balance").getAsDouble(), 0.001);

        screen = Robolectric.buildActivity(HemaiActivity.class, new Intent().putExtra("key_gameId", "70")).setup().get();
        // A fresh hall shows 397 shares left, 400 minus the 3 bought, while progress still reads
        // 60.
        com.prirara.BuyerTestSupport.waitFor(screen, "进度 | 60 | 剩余 | 397");
        Intent people = new Intent().putExtra("PRO_ID", "HM70001").putExtra("LOT_ID", "70");
        screen = Robolectric.buildActivity(com.prirara.activity.project.newproject.HemaiPeopleActivity.class, people).setup().get();
        // The participant list for HM70001 shows the buyer's 3.00 and 3 shares.
        com.prirara.BuyerTestSupport.waitFor(screen, "3.00 | dzbuyer | 3 | ");

        // the 竞篮 hall's group buy opens with its scheme
        screen = Robolectric.buildActivity(HemaiActivity.class, new Intent().putExtra("key_gameId", "71")).setup().get();
        com.prirara.BuyerTestSupport.waitFor(screen, "稳胆哥");
        TestSupport.forgetStarted();
        // Tapping the row's recommend group must start ProjectNewActivity, which is built from
        // that intent.
        TestSupport.tap(screen.findViewById(R.id.hm_recommend_group));
        Activity detail = Robolectric.buildActivity(com.prirara.indexcm.ProjectNewActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The detail text carries the scheme: two matches in 2串1, one bet at 250 times, then the
        // first match's number and teams.
        com.prirara.BuyerTestSupport.waitFor(detail, "共2场，2串1  1注250倍 | 周五301 | -- | -- | 湖人 | 勇士");
    }
}
