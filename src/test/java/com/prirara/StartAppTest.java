/*
 * Runs the launch path end to end. The launcher intent must resolve to SplashActivity, which on a
 * Wi-Fi device with the permissions granted starts LoginActivity. Logging in there starts
 * MainGroupActivity, whose four bottom items are then clicked in turn. Each screen is built from
 * the intent the one before it started, taken by start(), which also checks its class.
 * TestSupport.show prints every screen's texts along the way.
 */
package com.prirara;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;

/** The app's start command: from the launcher through logging in as dzowner to each of the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Before
    public void setUp() {
        // Server data is reloaded before every test, so logins and stored rows start from the same
        // state.
        TestSupport.startServer();
        onWifiWithPermissions();
    }

    /** A device on Wi-Fi that has granted the permissions the splash asks for. */
    static void onWifiWithPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Code asking ConnectivityManager for the active network sees a connected Wi-Fi one.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void launcherThroughLoginToEveryTab() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher entry no longer names the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash starts the next screen only after its own work, so the looper runs until a
        // start is queued.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(splash) != null);
        TestSupport.show(splash);

        LoginActivity login = (LoginActivity) start(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.accountEt)).setText("dzowner");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("owner123");
        TestSupport.show(login);
        click(login.findViewById(R.id.loginBtn));
        // Login needs a round trip to the server, so the test waits for the next start instead of
        // checking once.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(login) != null);

        MainGroupActivity main = (MainGroupActivity) start(login, MainGroupActivity.class);
        // Bottom bar items in the order they are tapped; the user-center item comes last.
        int[] tabs = {R.id.home_buy_center_item, R.id.home_recommon_item, R.id.home_finder_item, R.id.home_usercenter_item};
        for (int tab : tabs) {
            click(main.findViewById(tab));
            // A condition that is already true makes idleUntil run the looper exactly once, so the
            // tab's posted work runs before the screen is printed.
            TestSupport.idleUntil(() -> true);
            TestSupport.show(main);
        }
        // The last tab tapped is the user center, so its label text must be on screen.
        assertTrue(TestSupport.texts(main.getWindow().getDecorView()).contains("我的"));
    }

    private static Activity start(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity takes the intent off the queue, so callers must already have
        // waited for a start; an empty queue gives null here.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
