/*
 * A Robolectric lifecycle hook that first stops leftover work through TestSupport.endEarlierWork
 * and only then resets the loopers, so anything that work posted while ending is dropped as well.
 */
package com.prirara;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Runs before each test's application starts: ends the work that screens of earlier tests left
 * running and drops what it had queued on the main looper since, so none of it runs in this test.
 */
public class EarlierTestsEnd implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        TestSupport.endEarlierWork();
        ShadowPausedLooper.resetLoopers();
    }
}
