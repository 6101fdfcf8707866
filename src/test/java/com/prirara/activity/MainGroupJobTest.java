/*
 * Checks MainGroupActivity after logging in as the owner. MessageEvents with code 121 carrying a
 * BluePointBean show and hide the bottom bar's dots, the user-center item sends a logged-out user
 * to LoginActivity, and back presses first switch to MeDzFragment, then warn with a toast, then
 * finish. Events go through EventBus.getDefault(), which is rebuilt before each test, so only this
 * test's activity receives them.
 */
package com.prirara.activity;

import android.view.KeyEvent;
import android.view.View;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.account.LoginActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.indexdz.BluePointBean;
import com.prirara.indexdz.MeDzFragment;
import com.prirara.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;

@RunWith(RobolectricTestRunner.class)
public class MainGroupJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void redDotsFollowEvent121() {
        // The login stores a session before the main screen is built.
        TestSupport.loginAsOwner();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        View dot3 = main.findViewById(R.id.iv_blue_point3);
        // The value 2 is expected to light iv_blue_point3 while iv_blue_point1 stays gone.
        EventBus.getDefault().post(new MessageEvent<>(121, new BluePointBean(2, true)));
        TestSupport.idleUntil(() -> dot3.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.iv_blue_point1).getVisibility());
        EventBus.getDefault().post(new MessageEvent<>(121, new BluePointBean(2, false)));
        TestSupport.idleUntil(() -> dot3.getVisibility() == View.GONE);
        // The index 7 must not close the activity; the single looper run lets the subscriber
        // handle the event before the check.
        EventBus.getDefault().post(new MessageEvent<>(121, new BluePointBean(7, true)));
        TestSupport.idleUntil(() -> true);
        assertFalse(main.isFinishing());
    }

    @Test
    public void meTabNeedsLogin() {
        TestSupport.loginAsOwner();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        // Logging out after the screen is built tests the check made when the item is tapped.
        LoginUtil.logout(main);
        click(main.findViewById(R.id.home_usercenter_item));
        TestSupport.idleUntil(() -> true);
        // nextStarted only peeks, so the login intent stays queued.
        assertEquals(LoginActivity.class, TestSupport.nextStarted(main));
    }

    @Test
    public void backGoesToMeTabThenLeavesOnASecondPressWithin2s() {
        TestSupport.loginAsOwner();
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        // From the default tab, the first back switches to the me tab instead of showing the exit
        // hint.
        pressBack(main);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeDzFragment && f.isVisible()));
        assertNotEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        pressBack(main);
        // The presses run back to back, so the second comes within the window the test name
        // states; it shows the hint and keeps the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(MainGroupActivity main) {
        // A full press is a down followed by an up, as the framework delivers it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs whatever the key handling posted before the test checks the result.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
