package com.prirara.indexcm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static com.prirara.BuyerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P6: the buyer's side of a store (scheme detail, recharge, money and bet records, store home, wallet). */
@RunWith(RobolectricTestRunner.class)
public class BuyerStoreJobTest {

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        loginBuyer();
    }

    @Test
    public void moneyRecordsShowTheLast30DaysAndOpenTheScheme() {
        MoneyRecordNewActivity a = open(MoneyRecordNewActivity.class, new Intent());
        waitFor(a, "+88.50元");
        String s = screen(a);
        assertTrue(s, s.contains("-20.00元") && s.contains("+400.00元"));
        assertFalse(s, s.contains("+10.00元"));
        View row = a.findViewById(R.id.root_view_ll);
        row.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ProjectNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CP2401000001", ((TradeBean) next.getSerializableExtra("key_trade")).getHid());
    }

    @Test
    public void schemeDetailComputesBetsAndState() {
        TradeBean t = new TradeBean();
        t.setGid("70");
        t.setHid("CP2401000001");
        ProjectNewActivity a = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        waitFor(a, "共2场");
        String s = screen(a);
        assertTrue(s, s.contains("2串1  2注5倍") && s.contains("已出票") && s.contains("北京国安"));
    }

    @Test
    public void rechargeRequestGoesToTheStoreOwner() {
        RechargeSelectActivity a = open(RechargeSelectActivity.class, new Intent());
        waitFor(a, "支付宝");
        EditText money = a.findViewById(R.id.et_money);
        money.setText("5");
        a.findViewById(R.id.tv_next).performClick();
        assertEquals("充值金额至少10元", ShadowToast.getTextOfLatestToast());
        money.setText("50");
        a.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> TestSupport.nextStarted(a) != null);
        RechargeComfirmActivity confirm = open(RechargeComfirmActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        assertTrue(screen(confirm), screen(confirm).contains("微信转账") && screen(confirm).contains("wx_dzowner_8001"));
        JsonElement order = StandIn.store().table("rechargeOrders").get(0);
        assertEquals(50.0, ((JsonObject) order).get("money").getAsDouble(), 0.001);
        assertEquals("1", ((JsonObject) order).get("bankid").getAsString());
    }

    @Test
    public void meTabOpensWalletAndStoreInfo() {
        FragmentActivity a = host(new MeCmFragment());
        waitFor(a, "368.50");
        a.findViewById(R.id.ll_dzxx).performClick();
        StoreInfoActivity info = open(StoreInfoActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        waitFor(info, "北京市东城区幸运路1号");
        a.findViewById(R.id.ll_wallet).performClick();
        WalletCmActivity wallet = open(WalletCmActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        waitFor(wallet, "368.50");
    }

    @Test
    public void bankCardRechargeOpensThePayPageAndSuccessLeadsToRecords() {
        RechargeSelectActivity a = open(RechargeSelectActivity.class, new Intent());
        waitFor(a, "银行卡快捷支付");
        clickRow(a, "银行卡快捷支付");
        type(a, R.id.et_money, "100");
        click(a, R.id.tv_next);
        JumpToBankActivity bank = open(JumpToBankActivity.class, next(a));
        String url = Shadows.shadowOf((android.webkit.WebView) bank.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(StandIn.root() + "/phpu/s_addmoney.phpx?addmoney=100&bankid=11",
                url.replace(url.substring(0, url.indexOf("/phpu/")), StandIn.root()));
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url) != null);

        RechargeSuccessActivity done = open(RechargeSuccessActivity.class, new Intent());
        click(done, R.id.tv_recharge_record);
        MoneyRecordNewActivity records = open(MoneyRecordNewActivity.class, next(done));
        waitFor(records, "+400.00元");
        assertEquals(1, ((android.support.v4.view.ViewPager) records.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void singleMatchBdSchemeShowsItsResultAndTickets() {
        TradeBean t = new TradeBean();
        t.setGid("85");
        t.setHid("DG8524010300001");
        ProjectNewActivity a = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        waitFor(a, "共1场，单关");
        String s = screen(a);
        assertTrue(s, s.contains("1注2倍") && s.contains("已中奖") && s.contains("8.60") && s.contains("天津津门"));
        click(a, R.id.tv_ticket);
        Activity tickets = open(com.prirara.bean.ticketsample.OtherTicket.TicketBdAllActivity.class, next(a));
        TestSupport.idleUntil(() -> "1".equals(((android.widget.TextView) tickets.findViewById(R.id.tv_all)).getText().toString()));
    }

    @Test
    public void buyerSeesThePrintedTicketsOfTheOwnScheme() {
        TradeBean t = new TradeBean();
        t.setGid("70");
        t.setHid("CP2401000001");
        ProjectNewActivity a = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        waitFor(a, "共2场");
        click(a, R.id.tv_ticket);
        assertEquals(com.prirara.activity.project.TicketActivity.class.getName(), next(a).getComponent().getClassName());
        java.util.List<?> l = (java.util.List<?>) com.prirara.activity.project.TicketData.getInstance().get("TICKET");
        assertEquals("T7024010100001", ((com.prirara.bean.TicketInfo) l.get(0)).getTicketid());
    }

    @Test
    public void storeHomeShowsTheStoreAndItsPayAccounts() {
        waitFor(host(new MeCmFragment()), "368.50");
        FragmentActivity a = host(new IndexCmFragment());
        waitFor(a, "北京市东城区幸运路1号");
        waitFor(a, "wx_dzowner_8001");
        assertTrue(screen(a), screen(a).contains("owner@store.example"));
        a.findViewById(R.id.ll_jz).performClick();
        assertEquals(com.prirara.activity.game.jczqnew.JzBetActivity.class, TestSupport.nextStarted(a));
    }
}
