/*
 * Robolectric tests that drive store-owner screens against a local server, seeding or editing
 * records in the StandIn store and then checking the views, toasts and stored records that result.
 * Each test logs in as a given account, builds an activity or the main screen's me tab, clicks
 * views by id, and waits with TestSupport.idleUntil for replies that arrive asynchronously before
 * asserting. A store edit made after a screen has loaded only reaches that screen through a later
 * request, such as a refresh click. openMeTab is shared by the onboarding test, which calls it
 * twice to show the identity dialog is not repeated.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.prirara.TestSupport;
import com.prirara.activity.account.LoginActivity;
import com.prirara.tool.AppSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Reply;
import standin.StandIn;

import static com.prirara.indexdz.FinanceJobsTest.follow;
import static com.prirara.indexdz.StoreJobsTest.meTab;
import static com.prirara.indexdz.StoreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The branches the store jobs rest on: activation codes, missing mini apps, partial game groups, review states, log-out. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    @Before
    public void setUp() {
        // The server must be running before any login or activity creation, because both make
        // requests to it.
        TestSupport.startServer();
    }

    @Test
    public void onlinePaymentWaitingForActivationNeedsTheRightSmsCode() {
        // Seeds one merchant record for agent 8001 with istate "4"; the test later expects this
        // same record to reach istate "5" once the right code is submitted.
        StandIn.store().add("payMerchants", Reply.object("cagentid", "8001", "istate", "4", "mphone", "13800000001", "errdesc", ""));
        TestSupport.loginAsOwner();
        Activity czsz = Robolectric.buildActivity(CzszActivity.class).setup().get();
        // The state text is filled from a server reply, so the test waits for it instead of
        // reading it straight after setup.
        TestSupport.idleUntil(() -> "等待激活".equals(text(czsz, R.id.tv_payonline_state)));
        czsz.findViewById(R.id.ll_pay_online).performClick();
        Activity activate = follow(czsz);
        // The activation screen reached from the pay row must show the phone-binding block for a
        // merchant in this state.
        assertEquals(View.VISIBLE, activate.findViewById(R.id.ll_bind_phone).getVisibility());
        // Submitting with the code field still empty must be refused with a toast.
        activate.findViewById(R.id.tv_commit_phone).performClick();
        assertTrue(ShadowToast.showedToast("请输入手机验证码"));
        activate.findViewById(R.id.tv_commit_yzm).performClick();
        // Asking for a code makes the server record it under "pay:8001", and the test reads it
        // back from there instead of receiving a message.
        TestSupport.idleUntil(() -> StandIn.store().codes.containsKey("pay:8001"));
        String code = StandIn.store().codes.get("pay:8001");
        ((EditText) activate.findViewById(R.id.et_yzm)).setText(code.equals("000000") ? "111111" : "000000");
        activate.findViewById(R.id.tv_commit_phone).performClick();
        TestSupport.idleUntil(() -> ShadowToast.showedToast("验证码错误"));
        ((EditText) activate.findViewById(R.id.et_yzm)).setText(code);
        activate.findViewById(R.id.tv_commit_phone).performClick();
        TestSupport.idleUntil(() -> activate.findViewById(R.id.ll_reuslt_success).getVisibility() == View.VISIBLE);
        // The record is read back from the store, so this checks what the server saved rather than
        // what the screen shows.
        assertEquals("5", StandIn.store().find("payMerchants", "cagentid", "8001").get("istate").getAsString());
    }

    @Test
    public void aStoreWithoutMiniAppGetsTheServerMessageInsteadOfAPoster() {
        // Replaces storeApps with an empty array, so the owner's store has no mini app at all.
        StandIn.store().data().add("storeApps", new JsonArray());
        TestSupport.loginAsOwner();
        PosterCreateActivity poster = Robolectric.buildActivity(PosterCreateActivity.class).setup().get();
        // The click is only meaningful once desc has loaded, because the toast expected below
        // comes from the server's message.
        TestSupport.idleUntil(() -> poster.desc != null && !poster.desc.isEmpty());
        poster.findViewById(R.id.tv_select1).performClick();
        assertTrue(ShadowToast.showedToast("暂未开通小程序，请联系客服"));
        // No template dialog is created at all, which is stronger than it being hidden.
        assertNull(poster.templateDialog);
    }

    @Test
    public void aGameGroupShowsOnlyWhenAllItsGamesAreOnSale() {
        // Adds four games for agent 8001, all with imode "0" and istate "1"; no other game is in
        // storeGames for this test.
        for (String gid : new String[]{"71", "94", "95", "96"}) {
            StandIn.store().add("storeGames", Reply.object("cagentid", "8001", "csiteid", "j" + gid, "cgameid", gid, "imode", "0", "istate", "1"));
        }
        TestSupport.loginAsOwner();
        Activity czgl = Robolectric.buildActivity(CzglActivity.class).setup().get();
        // The game rows start hidden; the sale list shows the ones on sale.
        TestSupport.idleUntil(() -> czgl.findViewById(R.id.ll_jz).getVisibility() == View.VISIBLE);
        // Rows whose group is only partly among these four stay GONE, while rows whose games are
        // all present become VISIBLE.
        assertEquals(View.GONE, czgl.findViewById(R.id.ll_zc).getVisibility());
        assertEquals(View.GONE, czgl.findViewById(R.id.ll_jl).getVisibility());
        assertEquals(View.VISIBLE, czgl.findViewById(R.id.ll_p3).getVisibility());
        assertEquals(View.GONE, czgl.findViewById(R.id.ll_fc3d).getVisibility());
    }

    @Test
    public void theWaitingScreenFollowsTheReviewOutcome() {
        TestSupport.login("dznewbie", "newbie123");
        Activity waiting = Robolectric.buildActivity(DaishenheActivity.class).setup().get();
        // The store is changed after the screen has loaded, so only the refresh click can bring
        // the new istate in.
        StandIn.store().storeOf("dznewbie").addProperty("istate", "4");
        waiting.findViewById(R.id.tv_refresh).performClick();
        // With istate "4" the refresh must move on to DaiAliActivity.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(waiting) == DaiAliActivity.class);
        Activity approved = follow(waiting);
        // The next screen reads the state again on its own refresh; with istate "1" it shows a
        // toast instead of opening another screen.
        StandIn.store().storeOf("dznewbie").addProperty("istate", "1");
        approved.findViewById(R.id.tv_refresh).performClick();
        TestSupport.idleUntil(() -> ShadowToast.showedToast("审核已通过，请重启应用"));
    }

    @Test
    public void theSupportDialogDialsTheServiceNumberOrOpensTheOnlineChat() {
        // meTab supplies the me tab fragment whose view holds the support icon.
        Fragment me = meTab();
        me.getView().findViewById(R.id.iv_kefu).performClick();
        Dialog kefu = ShadowDialog.getLatestDialog();
        assertTrue(kefu.isShowing());
        // Dialing asks first; the positive button of the latest alert dialog confirms it.
        kefu.findViewById(R.id.tv_phone).performClick();
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below can read and remove it; if it stayed queued, the chat check further down would see
        // the dial intent instead.
        TestSupport.idleUntil(() -> {
            Intent i = org.robolectric.Shadows.shadowOf(me.getActivity()).peekNextStartedActivity();
            return i != null && Intent.ACTION_DIAL.equals(i.getAction());
        });
        assertEquals("tel:4000000000", org.robolectric.Shadows.shadowOf(me.getActivity()).getNextStartedActivity().getDataString());
        // The online option closes the support dialog before opening the chat screen.
        kefu.findViewById(R.id.tv_online).performClick();
        assertFalse(kefu.isShowing());
        assertEquals(com.prirara.activity.finder.ChatActivity.class, TestSupport.nextStarted(me.getActivity()));
        Activity chat = follow(me.getActivity());
        assertTrue(TestSupport.texts(chat.getWindow().getDecorView()).contains("在线客服"));
    }

    /** Opens the "me" tab of a new main screen; returns the identity dialogs shown so far. */
    private static java.util.List<Dialog> openMeTab() {
        // A new main screen on every call, so a second call shows what a fresh start does.
        com.prirara.activity.MainGroupActivity main = Robolectric.buildActivity(com.prirara.activity.MainGroupActivity.class).setup().get();
        main.findViewById(R.id.home_usercenter_item).performClick();
        // Waits until a MeDzFragment with a view is attached, so any dialog raised while it was
        // set up is already recorded.
        TestSupport.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeDzFragment && f.getView() != null));
        // getShownDialogs holds every dialog shown during the test, not only the ones still
        // visible, so the returned count grows across calls.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof IndexIdentDialog).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void aStoreInOnboardingIsAskedOnceToCompleteItsDetails() {
        TestSupport.login("dznewbie", "newbie123");
        java.util.List<Dialog> shown = openMeTab();
        // The onboarding account must get exactly one identity dialog.
        assertEquals(1, shown.size());
        IndexIdentDialog ident = (IndexIdentDialog) shown.get(0);
        assertTrue(ident.isShowing());
        // Accepting closes the dialog and starts StoreSettingActivity from the dialog's activity.
        ident.findViewById(R.id.tv_ident).performClick();
        assertFalse(ident.isShowing());
        assertEquals(StoreSettingActivity.class, TestSupport.nextStarted(ident.activity));
        // Because shown dialogs accumulate, a count still at one after a second main screen means
        // no new identity dialog appeared.
        assertEquals(1, openMeTab().size());
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToLogin() {
        Fragment me = meTab();
        // Logging out asks first; only the confirm button of the latest dialog ends the session.
        me.getView().findViewById(R.id.logoutView).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ca_comfirm).performClick();
        assertEquals(LoginActivity.class, TestSupport.nextStarted(me.getActivity()));
        assertTrue(me.getActivity().isFinishing());
        // A new preferences reader checks what was saved, not the state held by the screen.
        AppSharePreference sp = new AppSharePreference(me.getActivity());
        assertFalse(sp.getLoginState());
        // The token may be cleared either to null or to an empty string, and both pass.
        assertTrue(sp.getAppToken() == null || sp.getAppToken().isEmpty());
    }
}
