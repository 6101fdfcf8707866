/*
 * Checks the push settings screen. The stored pushConfig sets the switches on load, taps write a
 * new value back to the owner's user record, and the shown push token can be copied. setUp logs in
 * as the owner so the screen loads that user's record. Switches are toggled through tap rather
 * than a plain performClick, since the screen only reacts to a pressed switch.
 */
package com.prirara.indexdz;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.SApplication;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prirara.TestSupport.click;
import static com.prirara.TestSupport.forgetStarted;

@RunWith(RobolectricTestRunner.class)
public class TpnsPushSettingJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
        forgetStarted();
    }

    /** A tap: the screen acts only on pressed switches. */
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        // Runs queued main-looper work so the save started by the tap is sent before the test
        // begins waiting.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchesAreSavedAsABitMaskAndTheTokenCanBeCopied() {
        // The value 3 turns both switches on; after turning chu off the value is 1, so chu is the
        // bit worth 2.
        StandIn.store().user("dzowner").addProperty("pushConfig", 3);
        TpnsPushSettingActivity a = Robolectric.buildActivity(TpnsPushSettingActivity.class).setup().get();
        CompoundButton all = a.findViewById(R.id.sw_all);
        CompoundButton chu = a.findViewById(R.id.sw_chu);
        TestSupport.idleUntil(() -> all.isChecked() && chu.isChecked());
        assertTrue(a.findViewById(R.id.ll_content).isShown());

        tap(chu);
        TestSupport.idleUntil(() -> "1".equals(Store.str(StandIn.store().user("dzowner"), "pushConfig")));
        // Turning all off clears every bit to 0, unchecks chu and hides the content block.
        tap(all);
        TestSupport.idleUntil(() -> "0".equals(Store.str(StandIn.store().user("dzowner"), "pushConfig")));
        assertFalse(chu.isChecked());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_content).getVisibility());
        // The save also stores the device's push token as pushRid.
        assertEquals(SApplication.getTpns_token(), Store.str(StandIn.store().user("dzowner"), "pushRid"));

        TextView token = a.findViewById(R.id.tv_pushtoken);
        assertEquals("推送标识：" + SApplication.getTpns_token(), token.getText().toString());
        click(token);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the label copies the bare token, without the label's prefix.
        assertEquals(SApplication.getTpns_token(), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
