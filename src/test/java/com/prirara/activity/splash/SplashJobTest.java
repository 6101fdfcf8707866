package com.prirara.activity.splash;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;
import com.prirara.indexdz.PostStoreInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no permission prompt stands between the splash and its version
        // check.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the splash goes on to reach the server.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Shadows.shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @Test
    public void newerVersionHoldsTheSplashUntilTheUpdateDialogCloses() {
        // Raising the stored Android entry to versionCode 2 and version "1.1" makes the server
        // report a newer build than the one under test.
        JsonObject android = StandIn.store().obj("versions").getAsJsonObject("android");
        android.addProperty("versionCode", 2);
        android.addProperty("version", "1.1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleUntil(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        String shown = TestSupport.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本 1.1"));
        // Waits until the skip label reads "跳过", so the splash's own wait is over; even then
        // nothing may start while the dialog is open.
        TestSupport.idleUntil(() -> "跳过".contentEquals(((TextView) splash.findViewById(R.id.skipTv)).getText()));
        assertNull(TestSupport.nextStarted(splash));
        // The negative button closes the prompt without updating, which releases the splash.
        click(((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE));
        TestSupport.idleUntil(() -> TestSupport.nextStarted(splash) != null);
        assertEquals(LoginActivity.class, TestSupport.nextStarted(splash));
        // The version the server announced is kept in preferences once the dialog closes.
        assertEquals("1.1", new com.prirara.tool.AppSharePreference(splash).getAppVersion());
    }

    @Test
    public void storedSessionGoesStraightToTheTabsOnlyForAnApprovedStore() {
        TestSupport.loginAsOwner();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Skipping cuts the splash short, so the next start is decided at once.
        click(splash.findViewById(R.id.skipTv));
        assertEquals(MainGroupActivity.class, TestSupport.nextStarted(splash));

        // Clears the starts recorded so far, so the next check sees only the second splash.
        forgetStarted();
        // This login lands on PostStoreInfoActivity rather than the tabs, and that stored session
        // must send the splash to LoginActivity instead.
        assertEquals(PostStoreInfoActivity.class, TestSupport.login("dznewbie", "newbie123"));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(again.findViewById(R.id.skipTv));
        assertEquals(LoginActivity.class, TestSupport.nextStarted(again));
    }

    private static Dialog updateDialog() {
        // Only a showing dialog whose texts contain "发现新版本" counts; the result is null until one
        // appears, which idleUntil relies on.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && TestSupport.texts(d.getWindow().getDecorView()).contains("发现新版本")).findFirst().orElse(null);
    }
}
