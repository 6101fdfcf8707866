/*
 * Tests the settings screen as reached from the me tab of MainGroupActivity, with the owner logged
 * in and the started-activity record cleared first. openFromMeTab opens the tab, waits for the
 * settings row, clicks it and builds SettingActivity from the intent that click started. The tests
 * cover downloading another build with a progress dialog until the installer intent, the version
 * line against a stored version, and the help page link.
 */
package com.prirara.activity.usercenter.setting;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.tool.AppSharePreference;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.dialogWith;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        // Clears started activities left over from login, so each test's first
        // getNextStartedActivity sees only its own clicks.
        forgetStarted();
    }

    /** Settings as the me tab opens them. */
    public static SettingActivity openFromMeTab() {
        // The settings row becomes visible only after the user-center tab loads, hence the wait
        // before clicking it.
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        click(main.findViewById(R.id.home_usercenter_item));
        TestSupport.idleUntil(() -> main.findViewById(R.id.ll_setting) != null && main.findViewById(R.id.ll_setting).isShown());
        click(main.findViewById(R.id.ll_setting));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void otherVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        SettingActivity setting = openFromMeTab();
        click(setting.findViewById(R.id.setting_other_version_ll));
        // android.R.id.button1 is the positive button of the confirm dialog; pressing it starts
        // the download.
        click(dialogWith(android.R.id.button1).findViewById(android.R.id.button1));
        TestSupport.idleUntil(() -> progress() != null);
        Dialog progress = progress();
        // The progress dialog is captured while shown, so it can be checked as dismissed once the
        // installer intent appears.
        TestSupport.idleUntil(() -> Shadows.shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("dianzhibao_normal.apk"));
        // The 8192 bytes written under Download must match what the server sent.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Download/dianzhibao_normal.apk");
        assertEquals(8192, saved.length());
        assertTrue(!progress.isShowing());
    }

    @Test
    public void versionLineComparesTheServerVersionWithTheInstalledOne() {
        // The stored version 1.2 is the one the version line shows, and the update button appears
        // beside it.
        new AppSharePreference(RuntimeEnvironment.getApplication()).putAppVersion("1.2");
        SettingActivity newer = openFromMeTab();
        assertEquals("1.2", ((TextView) newer.findViewById(R.id.setting_new_version_num)).getText().toString());
        assertTrue(newer.findViewById(R.id.setting_immedia_update).isShown());
        TestSupport.tapWord(newer.getWindow().getDecorView(), "检查新版本");
        Intent update = Shadows.shadowOf(newer).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        android.app.Activity check = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        TestSupport.tapWord(check.getWindow().getDecorView(), "检查更新");
        // the server's version is the installed one
        TestSupport.idleUntil(() -> "您的客户端已经是最新版本".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // With 1.0 stored, the line reads 已是最新版本 instead of offering the update.
        new AppSharePreference(RuntimeEnvironment.getApplication()).putAppVersion("1.0");
        SettingActivity same = openFromMeTab();
        assertEquals("已是最新版本", ((TextView) same.findViewById(R.id.setting_immedia_update)).getText().toString());
    }

    @Test
    public void helpPageOpensTheGuide() {
        SettingActivity setting = openFromMeTab();
        click(setting.findViewById(R.id.setting_rookied_help_ll));
        Intent page = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新手帮助", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").startsWith(standin.StandIn.root()));
        assertTrue(page.getStringExtra("url").endsWith("/guide/guide.html"));
    }

    /**
     * Returns the first shown DownLoadProgressDialog, or null while none is shown, so it serves as
     * a polling condition.
     */
    private static Dialog progress() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DownLoadProgressDialog).findFirst().orElse(null);
    }
}
