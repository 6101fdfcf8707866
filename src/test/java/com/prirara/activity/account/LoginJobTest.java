/*
 * Checks that the approved owner account in the StandIn data reaches MainGroupActivity when
 * logging in through the real login screen.
 */
package com.prirara.activity.account;

import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void approvedStoreOwnerReachesTheTabs() {
        assertEquals(MainGroupActivity.class, TestSupport.login("dzowner", "owner123"));
    }
}
