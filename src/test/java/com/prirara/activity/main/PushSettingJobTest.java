/*
 * Tests the push settings screen opened from the settings page: the master switch, a group switch
 * that turns on its member switches, the help page, and a second opening that restores the saved
 * switches. The setup logs in the owner and grants the write-settings app op, which the master
 * switch needs. openFromSettings waits for the first load to finish before returning. Each switch
 * change is checked in the owner's mmnotice value in the StandIn store.
 */
package com.prirara.activity.main;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.usercenter.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import ch.ielse.view.SwitchView;
import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

@RunWith(RobolectricTestRunner.class)
public class PushSettingJobTest {
    @Before
    public void setUp() {
        // Starts the server and logs in the owner, then clears started intents so each test reads
        // only the intents it starts itself.
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        forgetStarted();
        // The user has let the app change system settings, which the master switch needs.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Sets WRITE_SETTINGS to MODE_ALLOWED for this app's uid and package through Robolectric's
        // AppOpsManager shadow.
        Shadows.shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static PushSettingActivity openFromSettings() {
        // Reuses the settings test's route from the me tab, so the push screen gets the same
        // intent the settings row sends.
        SettingActivity setting = com.prirara.activity.usercenter.setting.SettingJobTest.openFromMeTab();
        click(setting.findViewById(R.id.setting_push_setting_ll));
        PushSettingActivity a = Robolectric.buildActivity(PushSettingActivity.class, Shadows.shadowOf(setting).getNextStartedActivity()).setup().get();
        // The top progress view becomes GONE once the screen has loaded its settings. Until then
        // the switches do not show the saved state.
        TestSupport.idleUntil(() -> a.findViewById(R.id.id_progress_top).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void switchesOnPushAndTheDrawGroupAndShowsTheHelp() {
        PushSettingActivity a = openFromSettings();
        SwitchView all = a.findViewById(R.id.push_open_all);
        click(all);
        TestSupport.idleUntil(all::isOpened);
        // Turning on the master switch stores "1" and reveals the rest of the settings.
        assertEquals("1", Store.str(StandIn.store().user("dzowner"), "mmnotice"));
        assertTrue(a.findViewById(R.id.push_setting_content).isShown());

        SwitchView draws = a.findViewById(R.id.push_game_type);
        click(draws);
        TestSupport.idleUntil(draws::isOpened);
        // The group switch changes the stored value to "127" and also turns on a member switch of
        // that group.
        assertEquals("127", Store.str(StandIn.store().user("dzowner"), "mmnotice"));
        assertTrue(((SwitchView) a.findViewById(R.id.push_type_pl5)).isOpened());
        assertEquals(View.VISIBLE, a.findViewById(R.id.szq_open_push_setting).getVisibility());

        click(a.findViewById(R.id.btn_info));
        // The info button starts the help page, which shows its title text.
        Intent help = Shadows.shadowOf(a).getNextStartedActivity();
        PushHelpActivity page = Robolectric.buildActivity(PushHelpActivity.class, help).setup().get();
        assertTrue(TestSupport.texts(page.getWindow().getDecorView()).contains("推送说明"));

        // Opened again, the screen shows the saved switches, and the next one adds to the saved mask.
        PushSettingActivity again = openFromSettings();
        assertTrue(((SwitchView) again.findViewById(R.id.push_open_all)).isOpened());
        assertTrue(((SwitchView) again.findViewById(R.id.push_type_pl5)).isOpened());
        SwitchView prize = again.findViewById(R.id.push_zhongjiang);
        click(prize);
        TestSupport.idleUntil(prize::isOpened);
        // The next switch changes the stored value from "127" to "255", starting from the saved
        // value rather than from zero.
        assertEquals("255", Store.str(StandIn.store().user("dzowner"), "mmnotice"));
    }
}
