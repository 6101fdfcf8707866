/*
 * Buys DLT chases through the cart dialog, the chase screens MPZhuiHaoActivity and
 * ZhuiHaoActivity, and PayActivity, then reads each chase back from the StandIn store and from the
 * records screens. Each step builds the next activity from the intent the previous step started,
 * taken with next(). Before the cart's chase button is tapped, the queue of started intents is
 * drained, so next() returns the chase screen and not a screen started at login. The local waitFor
 * idles the main looper in 200 ms steps, so delayed posts such as reloading the period list run
 * between checks.
 */
package com.prirara.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.activity.game.dlt.DLTActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A DLT bet chased over the next 20 periods, chosen on the chase screen, paid from the balance and listed in the chase records. */
@RunWith(RobolectricTestRunner.class)
public class ChaseJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * Each poll advances the main looper by 200 ms before testing the condition, so work the
     * screens post with a delay can run; TestSupport.idleUntil decides how long polling goes on.
     */
    private static void waitFor(java.util.function.BooleanSupplier c) {
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return c.getAsBoolean();
        });
    }

    /**
     * Pops the oldest activity start the application has recorded, or null when none is left; the
     * while loops rely on that null to stop.
     */
    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As the buyer: the chase opens from 追号记录 in 追号详情 with its periods, and its payment reads 追号 in 账户明细. */
    @Test
    public void twentyPeriodChaseIsPaidAtOnceAndListed() {
        // The buyer is logged in after the owner login from setUp, so the balance checked below is
        // the buyer's 368.5.
        com.prirara.BuyerTestSupport.loginBuyer();
        Activity game = Robolectric.buildActivity(DLTActivity.class).setup().get();
        GameFragment f = (GameFragment) ((GameActivity) game).fragments.get(0);
        TestSupport.idleUntil(() -> f.periods.size() > 0);
        View root = f.getView();
        // View ids 0 to 4 are five front numbers and 35, 36 are back 01 and 02, which makes
        // exactly one DLT bet of 2 yuan.
        for (int id : new int[]{0, 1, 2, 3, 4, 35, 36}) root.findViewById(id).performClick();
        root.findViewById(R.id.dc_confirm_btn).performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        while (next() != null) {
            // drop the screens login started
        }
        TestSupport.tapWord(cart.getWindow().getDecorView(), "追号");
        Intent chase = next();
        assertEquals(MPZhuiHaoActivity.class.getName(), chase.getComponent().getClassName());

        Activity chaseScreen = Robolectric.buildActivity(MPZhuiHaoActivity.class, chase).setup().get();
        android.widget.ListView periods = chaseScreen.findViewById(R.id.lv_refresh);
        // The chase screen opens with 10 periods; the 5期 and 20期 choices reload the list to that
        // many rows.
        waitFor(() -> periods.getAdapter() != null && periods.getAdapter().getCount() == 10);
        TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "5期");
        waitFor(() -> periods.getAdapter().getCount() == 5);
        TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "20期");
        waitFor(() -> periods.getAdapter().getCount() == 20);
        TestSupport.show(chaseScreen);
        TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "提交追号");
        Intent pay = next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        Activity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        waitFor(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        TestSupport.show(payScreen);
        payScreen.findViewById(R.id.btn_confirm).performClick();
        NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A started activity is the sign that the payment reply was handled; only then are the
        // StandIn tables read.
        waitFor(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        JsonArray chases = StandIn.store().table("chases");
        // The newest chase is the last row of the chases table.
        JsonObject stored = chases.get(chases.size() - 1).getAsJsonObject();
        assertEquals(20, stored.getAsJsonArray("issues").size());
        // 20 periods of one 2-yuan bet cost 40 yuan, and the whole sum is taken from the buyer's
        // 368.5 at once.
        assertEquals(40.0, Double.parseDouble(stored.get("tmoney").getAsString()), 0.001);
        assertEquals(368.5 - 40.0, StandIn.store().user("dzbuyer").get("balance").getAsDouble(), 0.001);
        // Paid, the chase records list it with its 20 periods.
        Activity records = Robolectric.buildActivity(com.prirara.activity.record.ChaseRecordActivity.class, next()).setup().get();
        waitFor(() -> TestSupport.texts(records.getWindow().getDecorView()).contains("大乐透 | 进行中 | 共40元 | 追0/20期"));
        com.prirara.BuyerTestSupport.clickRow(records, "追0/20期");
        Activity detail = Robolectric.buildActivity(com.prirara.activity.record.ChaseDetailActivity.class, com.prirara.BuyerTestSupport.next(records)).setup().get();
        com.prirara.BuyerTestSupport.waitFor(detail, "方案金额 | 40元 | 中奖金额 | 0元 | 追号进度 | 追0期/共20期/撤0期");
        android.support.v7.widget.RecyclerView issues = detail.findViewById(R.id.recyclerview);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) issues.getAdapter();
        waitFor(() -> rows.getData().size() == 20);
        // The first listed period must be the first one stored, so the rows keep the stored order.
        String first = ((com.prirara.bean.ChaseDetail) rows.getData().get(0)).getCperiodid();
        assertEquals(stored.getAsJsonArray("issues").get(0).getAsJsonObject().get("cperiodid").getAsString(), first);
        Activity account = Robolectric.buildActivity(com.prirara.activity.record.accountrecord.AccountRecordNActivity.class).setup().get();
        // The account row shows the first five characters of the stored time.
        com.prirara.BuyerTestSupport.waitFor(account, "大乐透 | " + stored.get("time").getAsString().substring(0, 5) + " | 追号 | -40.00元");
        // 支出 shows its sub-tabs, and 追号认购 lists the chase's payment
        TestSupport.tapWord(account.getWindow().getDecorView(), "支出");
        View tab = TestSupport.withWord(account.getWindow().getDecorView(), "追号认购");
        TestSupport.tapWord(account.getWindow().getDecorView(), "追号认购");
        while (!(tab instanceof android.support.design.widget.TabLayout)) tab = (View) tab.getParent();
        android.support.v4.view.ViewPager sub = ((View) tab.getParent()).findViewById(R.id.myviewpager);
        // The page of the currently selected sub-tab is the one searched for the payment row.
        View page = ((android.support.v4.app.FragmentPagerAdapter) sub.getAdapter()).getItem(sub.getCurrentItem()).getView();
        waitFor(() -> TestSupport.texts(page).contains("追号 | -40.00元"));
    }

    /**
     * The advanced chase (ZhuiHaoActivity): the cart's button for it shows for fast games only, so the
     * DLT cart's hidden button builds the trade the screen gets; five periods of one bet cost 10 yuan.
     */
    @Test
    public void advancedChaseOverFivePeriodsIsPaid() {
        // This test runs as the owner logged in by setUp, so the balance checked at the end starts
        // at 5000.
        Activity game = Robolectric.buildActivity(DLTActivity.class).setup().get();
        GameFragment f = (GameFragment) ((GameActivity) game).fragments.get(0);
        TestSupport.idleUntil(() -> f.periods.size() > 0);
        View root = f.getView();
        for (int id : new int[]{0, 1, 2, 3, 4, 35, 36}) root.findViewById(id).performClick();
        root.findViewById(R.id.dc_confirm_btn).performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        while (next() != null) {
            // drop the screens login started
        }
        // performClick runs the listener whether or not the view is shown, so the hidden button
        // still starts the chase screen.
        cart.findViewById(R.id.zhuihao_gaoji_btn).performClick();
        Intent chase = next();
        assertEquals(ZhuiHaoActivity.class.getName(), chase.getComponent().getClassName());

        // The controller is kept so that finally can pause, stop and destroy the screen even when
        // an assertion fails, before the store is checked.
        org.robolectric.android.controller.ActivityController<ZhuiHaoActivity> screen =
                Robolectric.buildActivity(ZhuiHaoActivity.class, chase).setup();
        try {
            Activity chaseScreen = screen.get();
            android.widget.ListView periods = chaseScreen.findViewById(R.id.lv_refresh);
            // This list holds one row more than the number of periods, so 10 periods show as 11
            // rows.
            waitFor(() -> periods.getAdapter() != null && periods.getAdapter().getCount() == 10 + 1);
            // the code list and the senior plan open; a plan DLT has no fixed bonus for falls back to 10 periods
            TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "查看号码");
            String codes = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // The code list shows the bet picked above: front 01 to 05 and back 01 02.
            assertTrue(codes, codes.contains("01 02 03 04 05 01 02"));
            TestSupport.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
            TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "高级追号");
            TestSupport.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即设置");
            assertEquals("设置的条件不符合 将为您设置为默认方案", ShadowToast.getTextOfLatestToast());
            TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "20期");
            waitFor(() -> periods.getAdapter().getCount() == 20 + 1);
            TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "5期");
            waitFor(() -> periods.getAdapter().getCount() == 5 + 1);
            TestSupport.show(chaseScreen);
            // 5 periods of one 2-yuan bet give 10 yuan.
            assertEquals("共10元", ((android.widget.TextView) chaseScreen.findViewById(R.id.tv_selected_match_principal)).getText().toString());
            TestSupport.tapWord(chaseScreen.getWindow().getDecorView(), "提交追号");
            Intent pay = next();
            assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

            Activity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
            waitFor(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
            payScreen.findViewById(R.id.btn_confirm).performClick();
            NumberGameBetJobTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            waitFor(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        } finally {
            screen.pause().stop().destroy();
        }
        JsonArray chases = StandIn.store().table("chases");
        JsonObject stored = chases.get(chases.size() - 1).getAsJsonObject();
        assertEquals(5, stored.getAsJsonArray("issues").size());
        assertEquals(10.0, Double.parseDouble(stored.get("tmoney").getAsString()), 0.001);
        // 5000 minus the 10 yuan paid.
        assertEquals(5000.0 - 10.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }
}
