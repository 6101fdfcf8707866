/*
 * Robolectric tests of the ticket desk that the owner reaches from the main screen's first tab.
 * setUp starts the server, logs in as the owner, builds MainGroupActivity and finds its
 * IndexTicketFragment. Each test then takes one child list fragment or one button on the main
 * screen, opens the next screen with startNext, drives its dialogs, and checks the ticket records
 * in the StandIn store. waitFor lets the looper clock run between checks so delayed work and
 * server replies land, and clickRow lays out a RecyclerView so the row to click has a view holder.
 * host is kept so tearDown can destroy the main screen after every test.
 */
package com.prirara.indexdz.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The five jobs of the ticket tab, each from MainGroupActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class TicketDeskJobTest {
    /**
     * The controller is kept beside the activity because only the controller can destroy it in
     * tearDown.
     */
    private ActivityController<MainGroupActivity> host;
    private MainGroupActivity main;
    private IndexTicketFragment desk;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        host = Robolectric.buildActivity(MainGroupActivity.class).setup();
        main = host.get();
        // IndexTicketFragment must already be attached once setup returns; fragment throws
        // AssertionError otherwise.
        desk = fragment(main.getSupportFragmentManager().getFragments(), IndexTicketFragment.class);
    }

    @After
    public void tearDown() {
        host.destroy(); // ends the tabs' 10 s polling
    }

    @Test
    public void j12_openingTheDeskTakesOrdersAndShowsTodaysTotals() {
        TextView totals = main.findViewById(R.id.tv_moneystr);
        // The totals text comes from a server reply, so the test waits until it reads "1 / 2".
        waitFor(() -> "1 / 2".equals(totals.getText().toString()));
        // Opening the desk switches order taking on by itself: both the toast and the store's
        // accepting flag are checked.
        assertEquals("已开启接单", ShadowToast.getTextOfLatestToast());
        assertEquals("1", StandIn.store().storeOf("dzowner").get("accepting").getAsString());
        // Tapping the tips label unchecks its box and saves false in preferences.
        main.findViewById(R.id.tv_tips).performClick();
        assertFalse(((android.widget.CheckBox) main.findViewById(R.id.tipsChuCb)).isChecked());
        assertFalse(new com.prirara.tool.AppSharePreference(main).getIsTips());
    }

    @Test
    public void j13_aTakenOrderIsPrintedWithItsOddsAndLeavesThePendingList() {
        TicketJieFragment jie = child(TicketJieFragment.class);
        // All six pending orders must be loaded first, because the row to click is found by its
        // position in the loaded list.
        waitFor(() -> jie.ticketLists.size() == 6);
        clickRow(jie.recyclerView, indexOf(jie.ticketLists, "510000120001"));
        // The detail screen is only started after a reply, so the test waits for a started intent
        // before startNext takes it.
        waitFor(() -> TestSupport.nextStarted(main) != null);
        ActivityController<Activity> detail = startNext(main);
        assertEquals(TicketDetailNewActivity.class, detail.get().getClass());
        // Opening the order alone sets its stored state to "2", before anything is printed.
        assertEquals("2", ticket("510000120001").get("state").getAsString());
        waitFor(() -> TestSupport.texts(root(detail.get())).contains("曼联vs切尔西"));

        RecyclerView odds = detail.get().findViewById(R.id.recyclerview);
        // The first odds row opens an edit dialog, where 1.90 replaces that leg's odds.
        clickRow(odds, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_alter)).setText("1.90");
        edit.findViewById(R.id.tv_confirm).performClick();
        // Printing asks for confirmation, given through btn_pos of the newest dialog.
        TestSupport.tapWord(root(detail.get()), "确认出票");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(() -> detail.get().isFinishing());

        JsonObject printed = ticket("510000120001");
        assertEquals("3", printed.get("state").getAsString());
        // The stored odds string must carry the edited 1.90 on its first leg, and the state must
        // be "3".
        assertEquals("SPF|20261214001>3@1.90,20261214002>1@3.20,20261214002>0@4.10|2*1", printed.get("odds").getAsString());
        // The detail screen is destroyed before the wait on the list, which must end at five rows
        // without the printed ticket.
        detail.destroy();
        waitFor(() -> jie.ticketLists.size() == 5 && indexOf(jie.ticketLists, "510000120001") < 0);

        // a BD order lists its matches by name
        clickRow(jie.recyclerView, indexOf(jie.ticketLists, "410000120005"));
        waitFor(() -> TestSupport.nextStarted(main) != null);
        ActivityController<Activity> bd = startNext(main);
        waitFor(() -> TestSupport.texts(root(bd.get())).contains("多特蒙德-勒沃库森 | (3)胜,(1)平 | 1002 | 尤文图斯-那不勒斯"));
    }

    @Test
    public void j14_printedOrdersOfTheLastThreeDaysOpenTheirTicket() {
        TicketYiFragment yi = child(TicketYiFragment.class);
        List<TicketBean> rows = yi.orderAdapter.getData();
        // Seven printed orders must be loaded before the first row is read.
        waitFor(() -> yi.orderAdapter.getData().size() == 7);
        assertEquals("020000120007", rows.get(0).getTicketid());
        // This ticket must be left out of the printed list.
        assertTrue(indexOf(rows, "520000120008") < 0);
        clickRow(yi.recyclerView, 0);
        ActivityController<Activity> detail = startNext(main);
        // Unlike the order opened in the taking list, this row opens TicketQxcDetailNewActivity.
        assertEquals(TicketQxcDetailNewActivity.class, detail.get().getClass());
        waitFor(() -> TestSupport.texts(root(detail.get())).contains("七星彩 单式"));
        // An already printed ticket shows no bottom action bar.
        assertEquals(View.GONE, detail.get().findViewById(R.id.ll_bottom).getVisibility());
        detail.get().findViewById(R.id.postImg).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's debouncer enable clicks again
        // Tapping the ticket picture opens DragPhotoActivity.
        assertEquals(DragPhotoActivity.class, TestSupport.nextStarted(detail.get()));
    }

    @Test
    public void j15_aWinningTicketIsRedeemedWithTheEditedPrize() {
        TicketDuiFragment dui = child(TicketDuiFragment.class);
        AwardAdapter awards = (AwardAdapter) dui.recyclerView.getAdapter();
        // Four winning tickets must be loaded before the row is found by ticket id.
        waitFor(() -> awards.getData().size() == 4);
        clickRow(dui.recyclerView, indexOf(awards.getData(), "010000120009"));
        ActivityController<Activity> award = startNext(main);
        assertEquals(AwardDltDetailNewActivity.class, award.get().getClass());
        waitFor(() -> TestSupport.texts(root(award.get())).contains("大乐透单式"));

        // The prize is edited first, so the redeemed amount must be the entered 12.5.
        TestSupport.tapWord(root(award.get()), "修改奖金");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_alter)).setText("12.5");
        edit.findViewById(R.id.tv_confirm).performClick();
        TestSupport.tapWord(root(award.get()), "确认兑奖");
        // Redeeming asks for confirmation, given through btn_pos of the newest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(() -> award.get().isFinishing());

        // Redeeming stores state "5" and the edited prize as wmoney.
        assertEquals("5", ticket("010000120009").get("state").getAsString());
        assertEquals("12.5", ticket("010000120009").get("wmoney").getAsString());
        award.destroy();
        // After the award screen is destroyed the redeemed ticket must leave the list, leaving
        // three rows.
        waitFor(() -> awards.getData().size() == 3);
    }

    @Test
    public void j16_theReportSumsTheChosenDays() {
        main.findViewById(R.id.tv_chu_report).performClick();
        ActivityController<Activity> report = startNext(main);
        assertEquals(ReportNewActivity.class, report.get().getClass());
        // The right image opens the date selection screen.
        report.get().findViewById(R.id.right_img).performClick();
        ActivityController<Activity> dates = startNext(report.get());
        assertEquals(DateSelectActivity.class, dates.get().getClass());
        // The start is set two days back; the report is then expected to list three days.
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        dates.get().findViewById(R.id.ll_startpv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The DatePicker is found by type inside the picker dialog; Calendar.MONTH is zero-based,
        // as updateDate expects.
        find(root(picker), DatePicker.class).updateDate(twoDaysAgo.get(Calendar.YEAR), twoDaysAgo.get(Calendar.MONTH), twoDaysAgo.get(Calendar.DAY_OF_MONTH));
        // The dialog's confirm button is found by its text rather than by id.
        findText(root(picker), "确定").performClick();
        dates.get().findViewById(R.id.tv_comfirm).performClick();
        // Confirming closes the date screen and hands the range back to the report.
        assertTrue(dates.get().isFinishing());

        ReportAdapter adapter = (ReportAdapter) ((RecyclerView) report.get().findViewById(R.id.recyclerView)).getAdapter();
        // The title gains " ~ " once the chosen range is applied, and the rows run newest first:
        // index 0 today, 1 yesterday, 2 two days ago.
        waitFor(() -> adapter.getData().size() == 3 && ((TextView) report.get().findViewById(R.id.tv_title)).getText().toString().contains(" ~ "));
        List<ReportBean> days = adapter.getData();
        // yesterday: P5 4 + Beidan 2 + Banquanchang 2 sold, two of them won 8.45 + 360
        ReportBean yesterday = days.get(1);
        assertEquals("8", yesterday.getTmoney());
        assertEquals("3", yesterday.getMulity());
        assertEquals("368.45", yesterday.getSysmoney());
        assertEquals("2", yesterday.getMoney());
        // two days ago: the Daletou and Jingzu winners, not redeemed yet
        assertEquals("6", days.get(2).getTmoney());
        assertEquals("0", days.get(2).getWmoney());
    }

    // ---- helpers

    private <T extends Fragment> T child(Class<T> type) {
        // Looks only in the desk's child fragments, where the order lists live.
        return fragment(desk.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Returns the first fragment of the given type; throws AssertionError rather than returning
     * null, so a missing fragment fails at once.
     */
    private static <T> T fragment(List<Fragment> all, Class<T> type) {
        for (Fragment f : all) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads the ticket record straight from the store, showing what the server saved.
     */
    private static JsonObject ticket(String id) {
        return StandIn.store().find("tickets", "ticketid", id);
    }

    /**
     * Accepts lists of TicketBean or AwardBean only, since any other row type fails the cast;
     * returns -1 when no row has the id, which tests use to prove a ticket has left a list.
     */
    private static int indexOf(List<? extends Object> rows, String ticketid) {
        for (int i = 0; i < rows.size(); i++) {
            Object r = rows.get(i);
            String id = r instanceof TicketBean ? ((TicketBean) r).getTicketid() : ((AwardBean) r).getTicketid();
            if (ticketid.equals(id)) return i;
        }
        return -1;
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Scrolling alone does not create view holders here, so the view is measured and laid out
        // by hand at 480 by 4000 pixels, tall enough for the target row to be bound.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // findViewHolderForAdapterPosition returns null if the row was not laid out, so this
        // throws rather than clicking nothing.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> startNext(Activity from) {
        // Takes and removes the next started intent, so each started screen is consumed once; with
        // no started intent this throws.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            // Builds the activity from the class named in the intent and passes the intent on, so
            // the screen gets the extras it was started with; setup takes it through create, start
            // and resume.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (ActivityController<Activity>) Robolectric.buildActivity(c, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /**
     * Depth-first search that returns the first view of the type in tree order, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        // contentEquals compares the whole text exactly, so a label that only contains the word
        // does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Like TestSupport.idleUntil, but lets the main looper's clock run, for the toasts that close after 1.5 s. */
    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Each pass moves the main looper's clock on by 100 ms, so delayed work such as
            // closing toasts runs.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // The short sleep gives the server and background threads time to answer between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
