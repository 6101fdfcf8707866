package com.prirara;

import android.app.Activity;

import com.elvito.caiyou.R;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void launchWithoutLoginLeadsToLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.show(splash);
        splash.findViewById(R.id.skipTv).performClick();
        assertEquals(LoginActivity.class, TestSupport.nextStarted(splash));
    }
}
