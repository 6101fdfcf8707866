/*
 * Robolectric tests that walk the forgotten-password screens and the change-password screen
 * against the server started before each test. Each step builds the next activity from the intent
 * the previous one started. Every test ends by reading the password saved in StandIn's store, not
 * what a screen shows.
 */
package com.prirara.activity.account.forgetpassword;

import android.app.Activity;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.account.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

import static com.prirara.BuyerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older password screens of a buyer account. */
@RunWith(RobolectricTestRunner.class)
public class OldPasswordResetJobTest {

    private static String pwd(String uid) {
        // Reads the "pwd" field of the given user from StandIn's store.
        return StandIn.store().user(uid).get("pwd").getAsString();
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void forgottenPasswordIsResetByPhoneCode() {
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_forget_name, "dzbuyer");
        TestSupport.tapWord(forget.getWindow().getDecorView(), "下一步");
        Activity find = Robolectric.buildActivity(FindPasswordActivity.class, next(forget)).setup().get();
        type(find, R.id.et_find_phone, "13900000008");
        TestSupport.tapWord(find.getWindow().getDecorView(), "获取验证码");
        // Waits until a code has been issued for the user before reading it.
        TestSupport.idleUntil(() -> StandIn.store().codes.containsKey("dzbuyer"));
        // Types whichever of the two fixed codes differs from the issued one, so the next step is
        // sure to be rejected with the code-error toast.
        type(find, R.id.et_find_code, "000000".equals(StandIn.store().codes.get("dzbuyer")) ? "111111" : "000000");
        TestSupport.tapWord(find.getWindow().getDecorView(), "下一步");
        toast("验证码错误");
        // The issued code read from the store is then accepted, and the flow moves on to setting a
        // new password.
        type(find, R.id.et_find_code, StandIn.store().codes.get("dzbuyer"));
        TestSupport.tapWord(find.getWindow().getDecorView(), "下一步");
        Activity set = Robolectric.buildActivity(PhoneSetPswActivity.class, next(find)).setup().get();
        type(set, R.id.passwordEt, "fresh456");
        TestSupport.tapWord(set.getWindow().getDecorView(), "确定");
        // Passes once the new password has reached the store.
        TestSupport.idleUntil(() -> "fresh456".equals(pwd("dzbuyer")));
    }

    @Test
    public void changePasswordChecksTheConfirmationAndTheOldPassword() {
        loginBuyer();
        Activity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(a, R.id.oldPwdEt, "buyer123");
        type(a, R.id.newPwdEt, "better789");
        type(a, R.id.confirmPwdEt, "better788");
        TestSupport.tapWord(a.getWindow().getDecorView(), "确认修改");
        // A mismatched confirmation leaves the screen open with the confirmation field cleared.
        assertEquals("", ((EditText) a.findViewById(R.id.confirmPwdEt)).getText().toString());
        type(a, R.id.oldPwdEt, "wrong123");
        type(a, R.id.confirmPwdEt, "better789");
        // The confirmation now matches, but the old password is wrong, so the server's error toast
        // is expected.
        TestSupport.tapWord(a.getWindow().getDecorView(), "确认修改");
        toast("原密码错误");
        type(a, R.id.oldPwdEt, "buyer123");
        TestSupport.tapWord(a.getWindow().getDecorView(), "确认修改");
        // With all three fields right, the screen finishes, and only then is the stored password
        // checked.
        TestSupport.idleUntil(a::isFinishing);
        assertTrue(pwd("dzbuyer").equals("better789"));
    }
}
