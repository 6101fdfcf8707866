/*
 * Tests the game hall editor GameManageActivity: setUp opens it as the owner, waits for the sale
 * list to load and lays out a 360x640 window. cell scrolls the page as a user would and lays it
 * out again, so the grid's children have real positions before a tap. The tests check that edit
 * mode adds a game once to the index games stored in AppSharePreference, and that a game stopped
 * in the sale list only shows a toast.
 */
package com.prirara.activity.main;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.tool.AppSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The game hall customisation reads the sale list and keeps the chosen games. */
@RunWith(RobolectricTestRunner.class)
public class GameManageJobTest {
    private GameManageActivity screen;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        screen = Robolectric.buildActivity(GameManageActivity.class).setup().get();
        // The progress bar is hidden once the sale list has been read, so the grids are filled
        // after this.
        TestSupport.idleUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View d = screen.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
    }

    /**
     * requestLayout marks the tree dirty, so the measure and layout below redo positions after a
     * scroll or after edit mode changes the cells.
     */
    private void relayout() {
        View d = screen.getWindow().getDecorView();
        d.requestLayout();
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
    }

    /** The game's cell, once the page is scrolled (as a user would) so that the cell shows. */
    private View cell(int grid, int index) {
        GridView g = screen.findViewById(grid);
        ((ScrollView) g.getParent().getParent()).scrollTo(0, g.getTop() + g.getChildAt(index).getTop());
        ShadowLooper.idleMainLooper();
        relayout();
        return g.getChildAt(index).findViewById(R.id.view_content);
    }

    @Test
    public void editModeAddsANumberGameToMyGames() {
        // The top bar's 管理 stays hidden (initView); a long press on a game starts editing.
        cell(R.id.gv_szc, 0).performLongClick();
        assertEquals("完成", ((TextView) screen.findViewById(R.id.tv_navigation_bars_action)).getText().toString());
        TestSupport.tap(cell(R.id.gv_szc, 1));
        String games = new AppSharePreference(screen).getIndexGames();
        // Adding the second number game appends its id to the end of the comma-separated list.
        assertTrue(games, games.endsWith(",53"));
        relayout();
        TestSupport.tap(cell(R.id.gv_szc, 1));
        // A second tap on the same cell leaves the list unchanged, so the game is not added twice.
        assertEquals(games, new AppSharePreference(screen).getIndexGames());
    }

    @Test
    public void aGameTheSaleListStopsOnlyWarns() {
        TestSupport.tap(cell(R.id.gv_jjc, 2));
        assertEquals("该彩种已暂停销售", ShadowToast.getTextOfLatestToast());
    }
}
