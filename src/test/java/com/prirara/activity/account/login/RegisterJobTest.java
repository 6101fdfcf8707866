/*
 * Exercises account registration reached from the login screen, checking both the form's own rules
 * and the server's answer. Each test opens the register screen through the login screen's 注册账号
 * link, fills all five fields with fill, and taps register. The local rules (an all-digit name,
 * mismatched passwords, a bad ID number) are asserted right after the click. A server refusal
 * needs waiting because the request completes asynchronously. Success is proved by the store
 * record, the result code and a saved app token.
 */
package com.prirara.activity.account.login;

import android.app.Activity;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.Store;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Builds the register screen from the exact intent the login screen started, so any extras the
     * login screen passes are present.
     */
    private static RegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.tapWord(login.getWindow().getDecorView(), "注册账号");
        return Robolectric.buildActivity(RegisterActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * Overwrites every field on each call, so a later fill in the same test replaces all earlier
     * input instead of adding to it.
     */
    private static void fill(Activity a, String account, String pwd, String again, String name, String idCard) {
        ((EditText) a.findViewById(R.id.accountEt)).setText(account);
        ((EditText) a.findViewById(R.id.passwordEt)).setText(pwd);
        ((EditText) a.findViewById(R.id.checkPwdEt)).setText(again);
        ((EditText) a.findViewById(R.id.trueNameEt)).setText(name);
        ((EditText) a.findViewById(R.id.idCardEt)).setText(idCard);
    }

    @Test
    public void registersAStoreInOnboarding() {
        RegisterActivity register = openFromLogin();
        fill(register, "dzfresh", "fresh123", "fresh123", "王小店", "110101199003070011");
        click(register.findViewById(R.id.registerBtn));
        TestSupport.idleUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(register).getResultCode());
        JsonObject store = StandIn.store().storeOf("dzfresh");
        // A newly registered store is saved with istate "0" and with the real name typed in the
        // form.
        assertEquals("0", Store.str(store, "istate"));
        assertEquals("王小店", Store.str(store, "crealname"));
        assertTrue(register.appSp.getAppToken().length() > 0);
    }

    @Test
    public void formRulesAndTakenNamesAreRefused() {
        RegisterActivity register = openFromLogin();
        fill(register, "12345678", "fresh123", "fresh123", "王小店", "110101199003070011");
        click(register.findViewById(R.id.registerBtn));
        // These three toasts come from checks made before any request, which is why they are
        // asserted at once without idling.
        assertEquals("用户名不能全为数字", ShadowToast.getTextOfLatestToast());
        fill(register, "dzfresh", "fresh123", "fresh124", "王小店", "110101199003070011");
        click(register.findViewById(R.id.registerBtn));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Only the last digit of the ID number differs from the accepted one, and that is enough
        // for it to be refused.
        fill(register, "dzfresh", "fresh123", "fresh123", "王小店", "110101199003070012");
        click(register.findViewById(R.id.registerBtn));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // dzowner already exists in the server data, so this attempt passes every local rule and
        // is refused only by the server.
        fill(register, "dzowner", "fresh123", "fresh123", "王小店", "110101199003070011");
        click(register.findViewById(R.id.registerBtn));
        TestSupport.idleUntil(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts may leave a store record behind for the name tried earlier.
        assertNull(StandIn.store().storeOf("dzfresh"));
    }
}
