/*
 * Exercises the error paths and timed rules of the ticket desk. Desk tests build MainGroupActivity
 * through openDesk, which records each controller in hosts, so tearDown can destroy them and reset
 * RxJavaPlugins. Detail tests build one detail screen from a ticket kept in StandIn.store(), then
 * change that ticket or tap to force a branch. Polling tests swap the computation scheduler for a
 * TestScheduler before the desk opens, so time moves only when the test advances it. Outcomes are
 * checked on screen text, dialogs and toasts, and on the stored ticket's fields.
 */
package com.prirara.indexdz.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;
import com.prirara.tool.AppSharePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.Store;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the ticket desk rests on: session, polling, reminders, refusing, odds, prizes, date range. */
@RunWith(RobolectricTestRunner.class)
public class TicketDeskRulesTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Holds every main screen a test builds, so tearDown can destroy each one and end its polling.
     */
    private final List<org.robolectric.android.controller.ActivityController<MainGroupActivity>> hosts = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<MainGroupActivity> h : hosts) h.destroy();
        // Removes the TestScheduler handler so later tests get the normal computation scheduler.
        RxJavaPlugins.reset();
    }

    private MainGroupActivity openDesk() {
        hosts.add(Robolectric.buildActivity(MainGroupActivity.class).setup());
        return hosts.get(hosts.size() - 1).get();
    }

    @Test
    public void anExpiredTicketSessionClearsTheCookieAndSendsTheOwnerToLogin() {
        // With no ticket sessions left, the desk's first request is refused.
        StandIn.store().ticketSessions.clear();
        MainGroupActivity main = openDesk();
        waitFor(() -> TestSupport.nextStarted(main) == LoginActivity.class);
        // The stored cookie is emptied as well as the screen switching to login.
        assertEquals("", new AppSharePreference(main).getCookie());
    }

    @Test
    public void totalsAreAskedForAgainEveryTenSeconds() {
        TestScheduler clock = new TestScheduler();
        // Installed before openDesk, so the interval the desk starts runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MainGroupActivity main = openDesk();
        TextView totals = main.findViewById(R.id.tv_moneystr);
        // One virtual second brings the first load.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> "1 / 2".equals(totals.getText().toString()));
        JsonObject t = ticket("040000120003");
        t.addProperty("state", "3");
        t.addProperty("outtime", Store.now());
        // Worked timing: the first load lands at 1 s; 9 more seconds reach 10 s and show nothing
        // new; one more second, 11 s, brings the next poll with the printed ticket, so the period
        // is 10 s.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("1 / 2", totals.getText().toString());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> "2 / 12".equals(totals.getText().toString()));
    }

    @Test
    public void newOrdersRingOnlyWhileRemindersAreOn() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MainGroupActivity main = openDesk();
        TicketJieFragment jie = jie(main);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> jie.ticketLists.size() == 6);
        // The first load with pending tickets plays the tips sound.
        assertTrue(Shadows.shadowOf(SoundPlayUtils.mSoundPlayer).wasResourcePlayed(R.raw.tips));

        // Cleared so the next check sees only sounds played after reminders are turned off.
        Shadows.shadowOf(SoundPlayUtils.mSoundPlayer).clearPlayed();
        main.findViewById(R.id.tv_tips).performClick();
        // A copy of a seeded ticket with a new id and state 1 counts as a new pending order.
        StandIn.store().add("tickets", newOrder(ticket("040000120003"), "040000120099"));
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // The next poll grows the list from 6 to 7, yet no sound plays.
        waitFor(() -> jie.ticketLists.size() == 7);
        assertFalse(Shadows.shadowOf(SoundPlayUtils.mSoundPlayer).wasResourcePlayed(R.raw.tips));
    }

    @Test
    public void refusingATicketCancelsIt_butNotOnceItWasPrinted() {
        Activity dlt = detail(TicketDltDetailNewActivity.class, "010000120002", "01");
        // Refusing a pending ticket sets state -1 and closes the screen.
        refuse(dlt);
        waitFor(dlt::isFinishing);
        assertEquals("-1", state("010000120002"));

        Activity p3 = detail(TicketP3DetailNewActivity.class, "040000120003", "04");
        // The ticket is marked printed only after the screen loaded, so the screen still offers
        // refusing and the server's reply decides.
        ticket("040000120003").addProperty("state", "3");
        refuse(p3);
        // root() turns a missing dialog into an empty view, so the wait keeps polling until the
        // message dialog appears.
        waitFor(() -> TestSupport.texts(root(ShadowDialog.getLatestDialog())).contains("该票已出票，不能撤单"));
        assertEquals("3", state("040000120003"));
    }

    @Test
    public void aNonPositiveOddIsRefusedAndTheTicketStaysPending() {
        Activity jz = detail(TicketDetailNewActivity.class, "510000120001", "51");
        waitFor(() -> TestSupport.texts(root(jz)).contains("曼联vs切尔西"));
        // Row 2 of the odds list is given 0; printing must then fail with the odds-format message
        // and leave state 1.
        TicketDeskRows.click(jz.findViewById(R.id.recyclerview), 2);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_alter)).setText("0");
        edit.findViewById(R.id.tv_confirm).performClick();
        TestSupport.tapWord(root(jz), "确认出票");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(() -> TestSupport.texts(root(ShadowDialog.getLatestDialog())).contains("赔率格式错误"));
        assertEquals("1", state("510000120001"));
        assertFalse(jz.isFinishing());
    }

    @Test
    public void anEmptyPrizeIsNotTaken_andATicketIsRedeemedOnlyOnce() {
        Activity award = awardDetail("510000120010");
        TestSupport.tapWord(root(award), "修改奖金");
        // Confirming an empty edit shows a toast and keeps the shown prize of 29.6.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("修改值不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("29.6", ((TextView) award.findViewById(R.id.tv_award)).getText().toString());

        // State 5 is set directly in the store, so the screen still offers redeeming and the
        // server refuses it; wmoney stays 0.
        ticket("510000120010").addProperty("state", "5");
        TestSupport.tapWord(root(award), "确认兑奖");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(() -> TestSupport.texts(root(ShadowDialog.getLatestDialog())).contains("该票已兑奖"));
        assertEquals("0", ticket("510000120010").get("wmoney").getAsString());
    }

    @Test
    public void thePhotoTakenForATicketIsUploadedWithIt() throws Exception {
        Activity dlt = detail(TicketDltDetailNewActivity.class, "010000120002", "01");
        // No photo exists before one is taken, so the request gets 404.
        assertEquals(404, photo(dlt, "010000120002"));
        // The app asks for the camera and storage; the user allows both.
        dlt.findViewById(R.id.postImg).performClick();
        // Two permissions are requested; granting both and idling lets the screen go on to start
        // the camera.
        assertEquals(2, Shadows.shadowOf(dlt).getLastRequestedPermission().requestedPermissions.length);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent camera = Shadows.shadowOf(dlt).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output uri comes from the app's file provider; its last path segment names the file
        // the test writes.
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("com.elvito.caiyoudz.fileProvider", out.getAuthority());
        // Writes a 40 by 30 JPEG at quality 90 under files/images in the camera's place, before
        // the result is delivered.
        try (java.io.OutputStream o = new java.io.FileOutputStream(new java.io.File(dlt.getFilesDir(), "images/" + out.getLastPathSegment()))) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        Shadows.shadowOf(dlt).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits until the latest dialog is gone or hidden before tapping print.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.tapWord(root(dlt), "确认出票");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(dlt::isFinishing);
        assertEquals("3", state("010000120002"));
        // After printing, the photo is served with content, so the request gets 200.
        assertEquals(200, photo(dlt, "010000120002"));
    }

    @Test
    public void aReportRangeOfMoreThanSevenDaysIsRefused() throws Exception {
        Activity dates = Robolectric.buildActivity(DateSelectActivity.class).setup().get();
        java.lang.reflect.Field start = DateSelectActivity.class.getDeclaredField("startDate");
        start.setAccessible(true);
        // startDate is private and set by reflection to skip the picker; 7 days back is refused
        // with a toast and the screen stays open.
        start.set(dates, com.prirara.util.date.DateUtil.getDayFormToday(-7));
        dates.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("查询的时间跨度最大为7天", ShadowToast.getTextOfLatestToast());
        assertFalse(dates.isFinishing());
        // 6 days back is accepted, so the limit falls between 6 and 7 days before today.
        start.set(dates, com.prirara.util.date.DateUtil.getDayFormToday(-6));
        dates.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(dates.isFinishing());
    }

    // ---- helpers

    /** Status of the ticket photo as the detail screens load it (fid=10 with the ticket cookie). */
    private static int photo(Activity a, String id) throws Exception {
        // Builds the URL from Config, adding type=4.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                Config.IP_APP + Config.ticketPic + id + "&type=4").openConnection();
        // Sends the cookie that login stored in preferences.
        c.setRequestProperty("Cookie", new AppSharePreference(a).getCookie());
        return c.getResponseCode() == 200 && c.getContentLength() > 0 ? 200 : c.getResponseCode();
    }

    private static void refuse(Activity detail) {
        // Refusing takes the button with that word and then the confirm dialog's positive button.
        TestSupport.tapWord(root(detail), "撤单");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
    }

    private static Activity detail(Class<? extends Activity> screen, String id, String gameid) {
        // Builds the ticketBean extra from the stored ticket's id, game id and type, then waits
        // until the screen shows the id's last six characters, e.g. 010000120002 shows 120002.
        JsonObject t = ticket(id);
        TicketBean b = new TicketBean();
        b.setTicketid(id);
        b.setGameid(gameid);
        b.setType(t.get("type").getAsString());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ticketBean", b);
        Activity a = Robolectric.buildActivity(screen, i).setup().get();
        waitFor(() -> TestSupport.texts(root(a)).contains(id.substring(id.length() - 6)));
        return a;
    }

    private static Activity awardDetail(String id) {
        // The Gson object goes through its JSON text into org.json because AwardBean.getList takes
        // a JSONArray; the wait is for the play name this seeded ticket shows.
        AwardBean b = AwardBean.getList(new org.json.JSONArray().put(json(ticket(id)))).get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AwardDetailNewActivity.class).putExtra("awardBean", b);
        Activity a = Robolectric.buildActivity(AwardDetailNewActivity.class, i).setup().get();
        waitFor(() -> TestSupport.texts(root(a)).contains("竞足胜平负"));
        return a;
    }

    private static org.json.JSONObject json(JsonObject o) {
        try {
            return new org.json.JSONObject(o.toString());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject newOrder(JsonObject like, String id) {
        // deepCopy leaves the seeded ticket unchanged; only the id and the state 1 differ.
        JsonObject o = like.deepCopy();
        o.addProperty("ticketid", id);
        o.addProperty("state", "1");
        return o;
    }

    private static TicketJieFragment jie(MainGroupActivity main) {
        // Searched from a given main screen because one test may build several.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexTicketFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof TicketJieFragment) return (TicketJieFragment) c;
                }
            }
        }
        throw new AssertionError("no TicketJieFragment");
    }

    private static JsonObject ticket(String id) {
        return StandIn.store().find("tickets", "ticketid", id);
    }

    private static String state(String id) {
        return ticket(id).get("state").getAsString();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View root(Dialog d) {
        // A null dialog becomes an empty view, so text searches return nothing instead of
        // throwing.
        return d == null ? new View(RuntimeEnvironment.getApplication()) : d.getWindow().getDecorView();
    }

    /**
     * Uses the same loop as TicketDeskJobTest: a 30 s deadline, 100 ms of virtual time per turn
     * and a 20 ms sleep.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class TicketDeskRows {
        /**
         * Clicks without scrolling first, so the row must fall inside the 4000 px layout.
         */
        static void click(android.support.v7.widget.RecyclerView rv, int position) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 4000);
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
            ShadowLooper.idleMainLooper();
        }
    }
}
