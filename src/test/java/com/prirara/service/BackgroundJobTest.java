/*
 * Robolectric tests of work done outside the screens: the audit check, push handling, the payment
 * poll, the guide pages and the update check. Each test starts the server, then calls a service or
 * receiver entry point directly or builds one activity, and checks static flags, started intents,
 * notifications, wake locks or dialogs. Several tests run the same job twice, changing a store
 * value in between, to show that the outcome follows the server. Buyer tests log in through
 * BuyerTestSupport and read screen text with its helpers.
 */
package com.prirara.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.BuyerTestSupport;
import com.prirara.SApplication;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.splash.PhotoActivity;
import com.prirara.activity.usercenter.setting.UpdateActivity;
import com.prirara.indexcm.ProjectNewActivity;
import com.prirara.receiver.MyPushMessageReceiver;
import com.studio.jframework.utils.PackageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The audit check, pushes, the WeChat payment poll, the guide pages and the update check. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {

    @Before
    public void setUp() {
        // The server must be running before any service or screen makes its requests.
        TestSupport.startServer();
    }

    @Test
    public void auditFlagFollowsTheServerForThisVersionOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // The audit object says isAudit true, but for a version name that is not this app's.
        StandIn.store().obj("audit").addProperty("isAudit", true);
        StandIn.store().obj("audit").addProperty("versionName", "0.0.1-other");
        // onHandleIntent is called directly, so the check runs synchronously and
        // SApplication.isAudit can be read right after.
        Robolectric.buildIntentService(GetAuditStatusService.class).create().get().onHandleIntent(new Intent());
        // A flag for another version must not switch audit mode on.
        assertFalse(SApplication.isAudit);
        // Once the version name equals the installed app's own, the same server answer sets the
        // flag.
        StandIn.store().obj("audit").addProperty("versionName", PackageUtils.getVersionName(app));
        Robolectric.buildIntentService(GetAuditStatusService.class).create().get().onHandleIntent(new Intent());
        assertTrue(SApplication.isAudit);
    }

    @Test
    public void winningPushOpensTheScheme() {
        Application app = RuntimeEnvironment.getApplication();
        BuyerTestSupport.loginBuyer();
        // The custom content carries the action, gid and projid that choose and feed the screen to
        // open.
        new MyPushMessageReceiver().onNotificationClicked(app, "中奖通知", "您的方案中奖了",
                "{\"action\":\"zhongjiang\",\"gid\":\"70\",\"projid\":\"CP70900009\"}");
        // The receiver starts the screen on the application, so its intent is read from the
        // application's queue.
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ProjectNewActivity.class.getName(), open.getComponent().getClassName());
        // The screen is built from that intent so it receives the projid extra.
        Activity a = Robolectric.buildActivity(ProjectNewActivity.class, open).setup().get();
        // The scheme loads asynchronously; the amount is checked only after the winning text
        // appears.
        BuyerTestSupport.waitFor(a, "已中奖");
        assertTrue(BuyerTestSupport.screen(a).contains("88.50"));
    }

    @Test
    public void weChatRechargeIsNotifiedOnlyOnceTheOrderIsPaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BuyerTestSupport.loginBuyer();
        JsonObject order = new JsonObject();
        // A recharge request 60901 for the buyer, still in istate "0".
        order.addProperty("creqid", "60901");
        order.addProperty("itype", "1");
        order.addProperty("cnickid", "dzbuyer");
        order.addProperty("istate", "0");
        StandIn.store().add("financeReqs", order);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // ORDER_NO names the request the service polls for.
        Intent poll = new Intent(app, WeChatPayResultService.class).putExtra("ORDER_NO", "60901").putExtra("recharge_id", "3");
        WeChatPayResultService service = Robolectric.buildService(WeChatPayResultService.class, poll).create().get();
        service.onStart(poll, 1);
        // Waits up to 10 seconds for each polling thread to end, found by class name, so the first
        // poll has finished before anything is asserted.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith("$PollingThread")) t.join(10000);
        }
        ShadowLooper.idleMainLooper();
        // While the order is unpaid, no notification is posted.
        assertEquals(0, Shadows.shadowOf(nm).size());
        // The order object added to the store is changed, so the second poll sees it paid.
        order.addProperty("istate", "1");
        service.onStart(poll, 2);
        // The paid order must raise exactly one notification with the success text.
        TestSupport.idleUntil(() -> Shadows.shadowOf(nm).size() == 1);
        assertEquals("微信支付充值成功!", Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void pushShownWithTheScreenOffWakesIt() {
        Application app = RuntimeEnvironment.getApplication();
        android.os.PowerManager pm = (android.os.PowerManager) app.getSystemService(android.content.Context.POWER_SERVICE);
        // A broadcast for the push receiver reporting a shown notification, scoped to this app's
        // package.
        Intent shown = new Intent(com.tencent.android.tpush.XGPushBaseReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra("type", "showed").putExtra("title", "中奖通知")
                .putExtra("custom_content", "{\"action\":\"zhongjiang\",\"gid\":\"70\",\"projid\":\"CP70900009\"}");
        app.sendBroadcast(shown);
        ShadowLooper.idleMainLooper();
        // With the screen on, which is the default, no wake lock is taken.
        assertEquals(null, org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock());
        // Turning the screen off is the only change before the same broadcast is sent again.
        Shadows.shadowOf(pm).turnScreenOn(false);
        app.sendBroadcast(shown);
        ShadowLooper.idleMainLooper();
        // The same push with the screen off must take a wake lock.
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock() != null);
    }

    @Test
    public void guidePagesEndOnTheMainScreenUnlessOpenedAsHelp() {
        Activity guide = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide has three pages; index 2 is the last, where the button is clicked.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.introduce_img_btn).performClick();
        // Without isHelp the last page opens the main screen and closes the guide.
        assertEquals(MainGroupActivity.class.getName(), Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // With isHelp set, the same button only closes the guide and starts nothing.
        Activity help = Robolectric.buildActivity(PhotoActivity.class, new Intent().putExtra("isHelp", true)).setup().get();
        ((android.support.v4.view.ViewPager) help.findViewById(R.id.viewpager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        help.findViewById(R.id.introduce_img_btn).performClick();
        assertEquals(null, TestSupport.nextStarted(help));
        assertTrue(help.isFinishing());
    }

    @Test
    public void updateCheckOffersOnlyAHigherServerVersion() {
        Activity a = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // The screen shows the installed version before any check.
        assertTrue(BuyerTestSupport.screen(a).contains("版本信息 | 版本：1.0"));
        a.findViewById(R.id.checkUpdateBtn).performClick();
        // With the server's versionCode not above the app's, the check ends in a toast saying the
        // client is current.
        BuyerTestSupport.toast("您的客户端已经是最新版本");
        // Raising the server's versionCode to 2 is the only change before the second check.
        StandIn.store().obj("versions").getAsJsonObject("android").addProperty("versionCode", 2);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.checkUpdateBtn).performClick();
        // The dialog is awaited, since it appears only after the server replies.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));
    }
}
