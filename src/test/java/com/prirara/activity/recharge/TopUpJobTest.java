/*
 * Tests the buyer's top-up screen. Channel rows are switched on by editing the "rechargeConfig"
 * entry in the StandIn store before a RechargeActivity is built, since the screen reads that
 * config when it starts. Each test waits for the channel to be visible and for the fragment's
 * bindBean to be loaded, because clicks before then do nothing. The test then enters an amount,
 * taps a channel and follows the started intents into the next screens. The outcome is checked in
 * the store's "financeReqs" table.
 */
package com.prirara.activity.recharge;

import android.app.Activity;
import android.content.Intent;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.prirara.BuyerTestSupport.*;
import static org.junit.Assert.assertEquals;
import android.view.View;

/** The buyer's top-up screen lists the channels the server enables and hands the amount to the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class TopUpJobTest {
    /**
     * Every test runs as the buyer against a freshly started server.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        loginBuyer();
    }

    /** The channels answer a click only once the bind info that the screen asks for on start has come. */
    private static boolean bindInfoLoaded(RechargeActivity a) {
        // Reads the private bindBean field of the activity's fragment by reflection; a non-null
        // value means the bind info has arrived. A renamed or missing field ends the test with an
        // AssertionError instead of a false result.
        try {
            java.lang.reflect.Field f = RechargeFragment.class.getDeclaredField("bindBean");
            f.setAccessible(true);
            return f.get(a.fragment) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Once the server shows the bank channel (key 7), 盛付通支付 opens the bank page offering the buyer's bound card. */
    @Test
    public void theBankChannelOffersTheBuyersCard() {
        // Builds a channel row with key 7, shown (isshow 1), and appends it to the row list of the
        // config's first version.
        com.google.gson.JsonObject sft = new com.google.gson.JsonObject();
        sft.addProperty("key", 7);
        sft.addProperty("value", "盛付通");
        sft.addProperty("isshow", 1);
        sft.addProperty("command", 0);
        standin.StandIn.store().obj("rechargeConfig").getAsJsonObject("config").getAsJsonArray("versions").get(0).getAsJsonObject()
                .getAsJsonArray("row").add(sft);
        // The activity is built after the config change, so its start-up request already sees the
        // bank channel.
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TestSupport.idleUntil(() -> a.findViewById(R.id.ll_recharge_sft).getVisibility() == View.VISIBLE && bindInfoLoaded(a));
        type(a, R.id.chongzhi_input, "20");
        TestSupport.tapWord(a.getWindow().getDecorView(), "盛付通支付");
        // next(a) takes the intent that the tap on 盛付通支付 started, carrying the entered amount on
        // to the bank screen.
        Activity bank = Robolectric.buildActivity(com.prirara.activity.recharge.sft.SftMainActivity.class, next(a)).setup().get();
        waitFor(bank, "(3445)");
        // 下一步 opens the card's payment page; a code is sent, but the payment is not made, so the top-up stays a request
        TestSupport.tapWord(bank.getWindow().getDecorView(), "下一步");
        Activity submit = Robolectric.buildActivity(com.prirara.activity.recharge.sft.SftSubmitActivity.class, next(bank)).setup().get();
        // The submit page must show the card ending in 3445 and the amount of 20 entered earlier,
        // formatted as "20.0".
        waitFor(submit, "尾号 | 3445 | 的东城支行卡 | 充值金额 |  20.0 元");
        type(submit, R.id.et_phone, "13800138000");
        TestSupport.tapWord(submit.getWindow().getDecorView(), "获取验证码");
        toast("验证码已发送！");
        type(submit, R.id.et_ver_code, "123456");
        TestSupport.tapWord(submit.getWindow().getDecorView(), "确认支付");
        TestSupport.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付未完成"));
        // The request with cbankid 24 keeps istate "0", because the payment was never completed.
        assertEquals("0", standin.Store.str(standin.StandIn.store().find("financeReqs", "cbankid", "24"), "istate"));
    }

    @Test
    public void enabledChannelTakesTheAmount() {
        // The view is looked up before loading finishes; its visibility is read once the main
        // layout and bind info are in.
        Activity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        View tran = a.findViewById(R.id.chongzhi_zhifubao_tran);
        TestSupport.idleUntil(() -> a.findViewById(R.id.id_ll_main).getVisibility() == View.VISIBLE && bindInfoLoaded((RechargeActivity) a));
        assertEquals(View.VISIBLE, tran.getVisibility());
        // Only the transfer channel is on at first; the app-pay row stays GONE until the config
        // changes further down.
        assertEquals(View.GONE, a.findViewById(R.id.chongzhi_zhifubao_app).getVisibility());
        type(a, R.id.chongzhi_input, "5");
        TestSupport.tapWord(a.getWindow().getDecorView(), "支付宝转账");
        // An amount of 5 starts no screen, while 55 below does.
        assertEquals(null, TestSupport.nextStarted(a));
        type(a, R.id.chongzhi_input, "55");
        TestSupport.tapWord(a.getWindow().getDecorView(), "支付宝转账");
        Intent pay = next(a);
        assertEquals(AliPayTraH5Activity.class.getName(), pay.getComponent().getClassName());
        // The chosen amount travels as the float extra "money".
        assertEquals(55f, pay.getFloatExtra("money", 0f), 0.001f);

        // Once the server shows the app-pay channel, it makes an order and hands it to the payment service (unpaid here).
        standin.StandIn.store().obj("rechargeConfig").getAsJsonObject("config").getAsJsonArray("versions").get(0).getAsJsonObject()
                .getAsJsonArray("row").get(0).getAsJsonObject().addProperty("isshow", 1);
        // A new activity is built because the config is read on start; the one above would keep
        // showing the old channels.
        RechargeActivity app = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TestSupport.idleUntil(() -> app.findViewById(R.id.chongzhi_zhifubao_app).getVisibility() == View.VISIBLE && bindInfoLoaded(app));
        type(app, R.id.chongzhi_input, "55");
        TestSupport.tapWord(app.getWindow().getDecorView(), "支付宝支付");
        // The wait holds until a dialog whose text contains "6001" is showing.
        TestSupport.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("6001"));
        com.google.gson.JsonArray reqs = standin.StandIn.store().table("financeReqs");
        // The newest entry in financeReqs is taken as the order this tap created.
        com.google.gson.JsonObject order = reqs.get(reqs.size() - 1).getAsJsonObject();
        assertEquals("dzbuyer", order.get("cnickid").getAsString());
        assertEquals("10", order.get("cbankid").getAsString());
        // The order is stored for dzbuyer with cbankid "10" and the amount written with two
        // decimals.
        assertEquals("55.00", order.get("imoney").getAsString());
    }
}
