/*
 * Tests LoginActivity's rules against the StandIn server. A rejected password and an empty account
 * keep the user on the screen, and an account still in store onboarding goes to
 * PostStoreInfoActivity without opening a ticket session. The remember checkbox decides whether
 * the password is kept in the greenDAO LoginAccountBean table, and the privacy link opens
 * WebActivity with the policy URL. fill builds a fresh screen and types the credentials without
 * clicking, so each test chooses when to press login.
 */
package com.prirara.activity.account;

import android.widget.CheckBox;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.prirara.SApplication;
import com.prirara.TestSupport;
import com.prirara.activity.common.WebActivity;
import com.prirara.bean.LoginAccountBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.LoginAccountBeanDao;
import com.prirara.indexdz.PostStoreInfoActivity;
import com.prirara.tool.AppSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static LoginActivity fill(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.accountEt)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        return login;
    }

    @Test
    public void wrongPasswordAndEmptyAccountStayOnLogin() {
        LoginActivity login = fill("dzowner", "wrong99");
        click(login.findViewById(R.id.loginBtn));
        // The refusal comes back from the server as a toast, so it is awaited.
        TestSupport.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No next screen and no stored login state show that nothing was saved for the refused
        // login.
        assertNull(TestSupport.nextStarted(login));
        assertFalse(new AppSharePreference(login).getLoginState());

        LoginActivity empty = fill("", "owner123");
        click(empty.findViewById(R.id.loginBtn));
        // No wait is needed: the toast is already there after the click's looper run, so the empty
        // account is refused without any round trip to the server.
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeInOnboardingGoesToPostStoreInfoWithoutTicketLogin() {
        assertEquals(PostStoreInfoActivity.class, TestSupport.login("dznewbie", "newbie123"));
        // The server's ticketSessions map must stay empty for this login.
        assertTrue(standin.StandIn.store().ticketSessions.isEmpty());
    }

    @Test
    public void rememberedAccountKeepsItsPasswordOnlyWhenAsked() {
        LoginActivity login = fill("dzowner", "owner123");
        ((CheckBox) login.findViewById(R.id.rememberCb)).setChecked(false);
        click(login.findViewById(R.id.loginBtn));
        TestSupport.idleUntil(() -> TestSupport.nextStarted(login) != null);
        LoginAccountBeanDao dao = SApplication.getInstance().getDaoSession().getLoginAccountBeanDao();
        // unique() expects at most one row per account, so the second login must update the row
        // rather than add another.
        LoginAccountBean saved = dao.queryBuilder().where(LoginAccountBeanDao.Properties.Account.eq("dzowner")).unique();
        // With remember unchecked, the row is still saved, but with an empty password.
        assertEquals("", saved.getPassword());

        // Drains the first login's start, so the wait below sees only the second login's.
        forgetStarted();
        LoginActivity again = fill("dzowner", "owner123");
        ((CheckBox) again.findViewById(R.id.rememberCb)).setChecked(true);
        click(again.findViewById(R.id.loginBtn));
        TestSupport.idleUntil(() -> TestSupport.nextStarted(again) != null);
        saved = dao.queryBuilder().where(LoginAccountBeanDao.Properties.Account.eq("dzowner")).unique();
        assertEquals("owner123", saved.getPassword());
        // On a fresh login screen built after the account was remembered, the popCb checkbox must
        // be shown.
        assertTrue(((CheckBox) Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.popCb)).isShown());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_conceal));
        android.content.Intent page = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page is opened with the URL from ProtocolConfig in the "url" extra.
        assertEquals(ProtocolConfig.getConcealUrl(), page.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertTrue(TestSupport.texts(web.getWindow().getDecorView()).contains("隐私政策声明"));
        // The shadow records the URL the WebView was asked to load, because no page actually loads
        // under Robolectric.
        assertEquals(ProtocolConfig.getConcealUrl(), Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
