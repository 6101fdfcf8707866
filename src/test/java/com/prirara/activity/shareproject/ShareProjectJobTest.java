/*
 * Tests the plan-sharing screens by reading their texts after forcing a layout at 360 by 640.
 * laidOut idles the main looper and lays out the window, so texts and heights reflect the latest
 * data. scrolledThrough builds on it to gather what a user would read scrolling the hub from top
 * to bottom. The tests cover hub ordering by followers and by money, author search with its
 * no-plans dialog, a pull-to-refresh after searching by the icon, the red board and the weekly and
 * monthly profit boards.
 */
package com.prirara.activity.shareproject;

import android.app.Activity;
import android.view.View;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plan-sharing hub lists shared plans ordered as the chosen tab asks, under the authors' ranking. */
@RunWith(RobolectricTestRunner.class)
public class ShareProjectJobTest {

    private static View laidOut(Activity a) {
        // Idling first lets posted updates and adapter changes reach the views before they are
        // measured.
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        // Exact 360 by 640 specs give every test the same phone-sized window, so heights and
        // scroll limits stay the same from run to run.
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
        return d;
    }

    /** The texts a user reads scrolling the hub's list from its top to its end, in order; the list is left at its top. */
    private static String scrolledThrough(Activity a) {
        android.widget.ListView list = a.findViewById(R.id.load_more_listview);
        list.setSelection(0);
        StringBuilder seen = new StringBuilder(TestSupport.texts(laidOut(a)));
        // Half-height steps make each snapshot overlap the last, so no row is skipped; 50 steps
        // cap the walk, and an unlaid list of height 0 takes no step.
        for (int i = 0; i < 50 && list.getHeight() > 0 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
            seen.append(" | ").append(TestSupport.texts(laidOut(a)));
        }
        // Returning to the top leaves the list where the next call expects it, since the hub test
        // calls this repeatedly while polling.
        list.setSelection(0);
        laidOut(a);
        return seen.toString();
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    @Test
    public void hubOrdersPlansByFollowersThenByMoney() {
        Activity hub = Robolectric.buildActivity(ShareProjectActivity.class).setup().get();
        // The plans arrive asynchronously, so the walk is repeated until the last expected title,
        // 客队让分, is seen.
        TestSupport.idleUntil(() -> scrolledThrough(hub).contains("客队让分"));
        String byFollowers = scrolledThrough(hub);
        assertTrue(byFollowers, byFollowers.indexOf("主胜稳") < byFollowers.indexOf("客队让分") && byFollowers.contains("跟单人数 | 12"));
        // Tapping 金额 reorders by money; the check waits until 客队让分 comes before 主胜稳, the reverse
        // of the follower order.
        TestSupport.tapWord(hub.getWindow().getDecorView(), "金额");
        TestSupport.idleUntil(() -> {
            String t = scrolledThrough(hub);
            return t.contains("主胜稳") && t.indexOf("客队让分") < t.indexOf("主胜稳");
        });
    }

    @Test
    public void searchingAnAuthorWithoutPlansOnSaleOffersHisHistory() {
        Activity search = Robolectric.buildActivity(SearchRecActivity.class, new android.content.Intent().putExtra("is_white", true)).setup().get();
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText("冷门侠");
        // An IME search action on the field starts the search, just as the keyboard's search key
        // does.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.texts(laidOut(search)).contains("暂无在售晒单数据"));
        // Confirming the no-plans dialog must show the author's history list, whose recycler then
        // needs a non-zero height.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(search)).contains("冷门侠"));
        assertTrue(search.findViewById(R.id.recyclerView).getHeight() > 0);
        // 清除 empties the field for the next name
        TestSupport.tap(search.findViewById(R.id.img_delete));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void aPullAfterASearchByTheIconKeepsItsName() {
        Activity search = Robolectric.buildActivity(SearchRecActivity.class, new android.content.Intent().putExtra("is_white", true)).setup().get();
        View list = search.findViewById(R.id.recyclerView);
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("红单王");
        TestSupport.tap(search.findViewById(R.id.img_search));
        TestSupport.idleUntil(() -> laidOut(search) != null && TestSupport.texts(list).contains("红单王"));
        // The refresh listener is read reflectively from the SwipeRefreshLayout, so the test can
        // trigger a pull without touch events.
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener pull = org.robolectric.util.ReflectionHelpers.getField(search.findViewById(R.id.swipeRefreshLayout), "mListener");
        pull.onRefresh();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // isRefresh is read reflectively; it turning false marks the refresh reply as handled.
        TestSupport.idleUntil(() -> !(Boolean) org.robolectric.util.ReflectionHelpers.getField(search, "isRefresh"));
        // laidOut never returns null here, so the check only forces a layout before the texts are
        // read; 稳胆哥 absent means the pull kept the searched name.
        assertTrue(laidOut(search) != null && !TestSupport.texts(list).contains("稳胆哥"));
    }

    @Test
    public void redBoardListsSettledPlans() {
        Activity board = Robolectric.buildActivity(com.prirara.activity.main.recommon.RedProjectActivity.class).setup().get();
        android.view.ViewGroup list = board.findViewById(R.id.recyclerView);
        // A height above zero shows the recycler was laid out with rows and not left collapsed.
        TestSupport.idleUntil(() -> laidOut(board) != null && list.getHeight() > 0 && TestSupport.texts(list).contains("冷门侠"));
    }

    @Test
    public void profitBoardsRankTheWeekByProfitAndTheMonthByBonus() {
        Activity board = Robolectric.buildActivity(ProfitListActivity.class).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(board)).contains("冷门侠"));
        String week = TestSupport.texts(laidOut(board));
        // Week board: 红单王 at 1.8k ranks above 稳胆哥 at 500, and a loss of -300 for 冷门侠 is still
        // listed.
        assertTrue(week, week.indexOf("1.8k | 红单王") < week.indexOf("500 | 稳胆哥") && week.contains("-300 | 冷门侠"));
        // radiobutton2 switches to the month board, which must put 稳胆哥 at 5.0k above 红单王 at 3.6k
        // and show no 9.0k entry.
        board.findViewById(R.id.radiobutton2).performClick();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(board)).contains("5.0k | 稳胆哥"));
        String month = TestSupport.texts(laidOut(board));
        assertTrue(month, month.indexOf("5.0k | 稳胆哥") < month.indexOf("3.6k | 红单王") && !month.contains("9.0k"));
    }
}
