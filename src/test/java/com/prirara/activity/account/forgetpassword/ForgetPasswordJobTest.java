/*
 * Drives password recovery from the login screen. openFromLogin taps the forgot-password word,
 * builds ForgetPasswordNActivity from the started intent, and waits until it holds two fragments,
 * one for phone recovery and one for email recovery. page returns a fragment's view by type, and
 * type writes into that view's fields. Results are checked in StandIn's store: the verification
 * codes it issued, kept per account in codes, and the user's stored pwd.
 */
package com.prirara.activity.account.forgetpassword;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static ForgetPasswordNActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tapWord fails unless the word is on screen and can be reached.
        TestSupport.tapWord(login.getWindow().getDecorView(), "忘记密码");
        ForgetPasswordNActivity a = Robolectric.buildActivity(ForgetPasswordNActivity.class,
                Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
        // The fragments may attach after setup, so the count of 2 is awaited.
        TestSupport.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        return a;
    }

    private static View page(ForgetPasswordNActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment of the requested type wins.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void phoneCodeResetsThePasswordToTheNewOne() {
        View phone = page(openFromLogin(), FIndBuyPhoneFragment.class);
        type(phone, R.id.et_account_name, "dzowner");
        type(phone, R.id.et_find_phone, "13800000001");
        click(phone.findViewById(R.id.btn_get_code));
        // The code is read from the server's store, keyed by account, once the request has reached
        // it.
        TestSupport.idleUntil(() -> StandIn.store().codes.containsKey("dzowner"));
        type(phone, R.id.et_password_agent, StandIn.store().codes.get("dzowner"));
        click(phone.findViewById(R.id.btn_register));
        // find_by_phone_2 becoming visible marks that the code was accepted and the new-password
        // step is showing.
        TestSupport.idleUntil(() -> phone.findViewById(R.id.find_by_phone_2).getVisibility() == View.VISIBLE);
        type(phone, R.id.et_new_password, "renew456");
        type(phone, R.id.et_new_password_agent, "renew456");
        click(phone.findViewById(R.id.btn_find_away));
        TestSupport.idleUntil(() -> "修改密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The store must now hold the new password, and a real login with it must reach the tabs.
        assertEquals("renew456", Store.str(StandIn.store().user("dzowner"), "pwd"));
        assertEquals(MainGroupActivity.class, TestSupport.login("dzowner", "renew456"));
    }

    @Test
    public void wrongCodeAndWrongPhoneAreRefused() {
        View phone = page(openFromLogin(), FIndBuyPhoneFragment.class);
        type(phone, R.id.et_account_name, "dzowner");
        type(phone, R.id.et_find_phone, "13900000009");
        click(phone.findViewById(R.id.btn_get_code));
        // The refusal may appear in a dialog or on the page itself, so the newest dialog's window
        // is read when one exists and the page otherwise.
        TestSupport.idleUntil(() -> TestSupport.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? phone
                : org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号码与绑定的不一致"));
        // No code is issued for a phone that does not match the account.
        assertNull(StandIn.store().codes.get("dzowner"));
        type(phone, R.id.et_find_phone, "13800000001");
        // A code the server never issued.
        type(phone, R.id.et_password_agent, "000000x");
        click(phone.findViewById(R.id.btn_register));
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new-password step stays hidden and the stored password is unchanged.
        assertEquals(View.GONE, phone.findViewById(R.id.find_by_phone_2).getVisibility());
        assertEquals("owner123", Store.str(StandIn.store().user("dzowner"), "pwd"));
    }

    @Test
    public void emailRecoveryShowsTheMailedAddress() {
        ForgetPasswordNActivity a = openFromLogin();
        View email = page(a, FindBuyEmailFragment.class);
        type(email, R.id.et_account_name, "dzowner");
        type(email, R.id.et_find_email, "owner@store.example");
        click(email.findViewById(R.id.btn_register));
        // Sending the mail ends by starting the success screen, which is awaited and then built
        // from its intent.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(a) != null);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        EmailSuccessActivity done = Robolectric.buildActivity(EmailSuccessActivity.class, next).setup().get();
        // The success screen must show the address that was typed.
        assertTrue(TestSupport.texts(done.getWindow().getDecorView()).contains("owner@store.example"));
        // The email path also stores a code for the account.
        assertTrue(StandIn.store().codes.containsKey("dzowner"));
    }
}
