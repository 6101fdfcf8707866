/*
 * Checks the password change screen reached from settings. A good change finishes the screen and
 * stores the new password, while a mismatched repeat or a wrong old password is refused and the
 * stored one stays. openFromSettings goes through the me tab and the settings row, and fill types
 * all three fields and confirms.
 */
package com.prirara.activity.usercenter.setting;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

@RunWith(RobolectricTestRunner.class)
public class AlterPwdJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        // Drops the starts left by login so openFromSettings reads the settings intent.
        forgetStarted();
    }

    private static AlterPwdActivity openFromSettings() {
        SettingActivity setting = SettingJobTest.openFromMeTab();
        click(setting.findViewById(R.id.ll_alter_password));
        Intent intent = Shadows.shadowOf(setting).getNextStartedActivity();
        return Robolectric.buildActivity(AlterPwdActivity.class, intent).setup().get();
    }

    private static void fill(AlterPwdActivity a, String old, String pwd, String again) {
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.et_password)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_password_again)).setText(again);
        // Any check on the typed text or request to the server follows from this click.
        click(a.findViewById(R.id.tv_confirm));
    }

    @Test
    public void changesThePassword() {
        AlterPwdActivity a = openFromSettings();
        // The screen shows the logged-in user name.
        assertEquals("dzowner", ((TextView) a.findViewById(R.id.tv_username)).getText().toString());
        fill(a, "owner123", "newpass88", "newpass88");
        TestSupport.idleUntil(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", Store.str(StandIn.store().user("dzowner"), "pwd"));
    }

    @Test
    public void mismatchAndWrongOldPasswordAreRefused() {
        AlterPwdActivity a = openFromSettings();
        fill(a, "owner123", "newpass88", "newpass89");
        // A mismatch is caught without waiting on the server, so the toast is there without
        // idling.
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        fill(a, "owner999", "newpass88", "newpass88");
        // The wrong old password is only refused once the server answers, so this waits for its
        // toast.
        TestSupport.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Neither refusal changed the stored password.
        assertEquals("owner123", Store.str(StandIn.store().user("dzowner"), "pwd"));
    }
}
