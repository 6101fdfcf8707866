/*
 * Walks the buyer's side of a store against the test server: money records, bet records, scheme
 * detail, recharge, the me tab, wallet and store home. Screens are built with open from an Intent,
 * often the one the previous screen started, so each test follows a path screen by screen. Tabs
 * that load together are awaited through their adapters' data, not through texts. A few tests then
 * read the server's tables through StandIn.store() to check what was sent.
 */
package com.prirara.indexcm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.google.gson.JsonArray;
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
import static org.junit.Assert.assertTrue;

/** P6: the buyer's side of a store (scheme detail, recharge, money and bet records, store home, wallet). */
@RunWith(RobolectricTestRunner.class)
public class BuyerStoreJobTest {

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() runs create, start and resume, so the first request goes out before the test
        // waits.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Every screen here reads the logged-in buyer's data.
        loginBuyer();
    }

    /** All five tabs load at once: each is awaited by its own list (全部, 充值, 投注, 派奖, 提现 of the last 30 days). */
    @Test
    public void moneyRecordsShowTheLast30DaysAndOpenTheScheme() {
        MoneyRecordNewActivity a = open(MoneyRecordNewActivity.class, new Intent());
        // One row per tab in fragment order; each lists the imoney of every record it should hold,
        // top to bottom.
        String[][] tabs = {{"20.00", "88.50", "8.60", "400.00", "8972.00", "100.00"}, {"400.00"}, {"20.00"}, {"88.50", "8.60", "8972.00"}, {"100.00"}};
        TestSupport.idleUntil(() -> {
            for (int i = 0; i < tabs.length; i++) {
                // Every tab must hold its exact count at the same moment, because any tab's reply
                // may come last.
                if (((MoneyRecordFragment) a.fragments.get(i)).adapter.getData().size() != tabs[i].length) return false;
            }
            return true;
        });
        for (int i = 0; i < tabs.length; i++) {
            java.util.List<String> money = new java.util.ArrayList<>();
            // Comparing the amounts in order checks both the tab's filter and its sort.
            for (com.prirara.bean.CashRecord r : ((MoneyRecordFragment) a.fragments.get(i)).adapter.getData()) money.add(r.getImoney());
            assertEquals(java.util.Arrays.asList(tabs[i]), money);
        }
        // Waits for the withdrawal row, then checks the sign each record type is shown with.
        String s = tabShows(a.fragments.get(0), "-100.00元");
        assertTrue(s, s.contains("-20.00元") && s.contains("+88.50元") && s.contains("+400.00元"));
        // findViewById returns the first row's root, so this taps the first record, which leads to
        // scheme CP70900001.
        a.fragments.get(0).getView().findViewById(R.id.root_view_ll).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ProjectNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CP70900001", ((TradeBean) next.getSerializableExtra("key_trade")).getHid());
    }

    @Test
    public void schemeDetailComputesBetsAndState() {
        TradeBean t = new TradeBean();
        t.setGid("70");
        t.setHid("CP70900001");
        // The scheme is opened by game 70 and the order id in "key_trade", as the records pass it.
        ProjectNewActivity a = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        waitFor(a, "北京国安");
        String s = screen(a);
        // With two matches, a 2串1 and a multiple of 5, the count line must read 2注5倍.
        assertTrue(s, s.contains("共2场，2串1  2注5倍") && s.contains("已出票"));
        // both matches of the 2串1 show at once
        waitFor(a, "广州队");
    }

    /** Every tab loads at once, so each is awaited by its own list, not by a text another tab may show first. */
    @Test
    public void betRecordsGroupByDayAndFilterByTab() {
        BetRecordNewActivity a = open(BetRecordNewActivity.class, new Intent());
        // The tabs are taken by index 0, 1 and 3 of the activity's fragments.
        BetRecordTabFragment all = (BetRecordTabFragment) a.fragments.get(0), open = (BetRecordTabFragment) a.fragments.get(1),
                won = (BetRecordTabFragment) a.fragments.get(3);
        // Counts include day headers: 12 items are 6 headers and 6 rows in the first tab.
        TestSupport.idleUntil(() -> all.adapter.getData().size() == 12 && open.adapter.getData().size() == 2 && won.adapter.getData().size() == 6);
        // Each header is the day ago from day(), followed by that day's row issue; issue ids of
        // several formats are kept as the server sent them.
        assertEquals(java.util.Arrays.asList(day(1), "20240101", day(2), "20231231", day(3), "240103", day(4), "24189", day(6), "24054", day(8), "20231225"), labels(all));
        assertEquals(java.util.Arrays.asList(day(1), "20240101"), labels(open));
        assertEquals(java.util.Arrays.asList(day(2), "20231231", day(3), "240103", day(4), "24189"), labels(won));
        tabShows(all, "已中奖88.50元");
        // Position 1 is the first record row, because position 0 is its day header.
        all.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("CP70900001", ((TradeBean) next(a).getSerializableExtra("key_trade")).getHid());
    }

    /** Waits, letting frames run, until the tab's page shows the text; returns the page's texts. */
    private static String tabShows(android.support.v4.app.Fragment tab, String text) {
        TestSupport.idleUntil(() -> {
            // Each round lets 50 ms of main-looper time pass so posted work and animations can
            // finish.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return TestSupport.texts(tab.getView()).contains(text);
        });
        return TestSupport.texts(tab.getView());
    }

    private static String day(int daysAgo) {
        // Counts back from today's date in the default time zone, so it matches headers built from
        // today.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
        // Locale.ROOT keeps the digits and format the same on every test machine.
        return new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.ROOT).format(c.getTime());
    }

    /** Each header's day and each row's issue, in list order. */
    private static java.util.List<String> labels(BetRecordTabFragment f) {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (com.prirara.bean.PinnedHeaderBean<com.prirara.bean.BuyRecord> b : f.adapter.getData()) {
            // Item type 1 is taken as a header, whose pinned name is the day; any other item is a
            // record, given by its issue.
            l.add(b.getItemType() == 1 ? b.getPinnedHeaderName() : b.getData().getPid());
        }
        return l;
    }

    @Test
    public void rechargeRequestGoesToTheStoreOwner() {
        RechargeSelectActivity a = open(RechargeSelectActivity.class, new Intent());
        waitFor(a, "支付宝");
        EditText money = a.findViewById(R.id.et_money);
        // An amount of 5 is refused with a toast and opens nothing.
        money.setText("5");
        a.findViewById(R.id.tv_next).performClick();
        assertEquals("充值金额至少10元", ShadowToast.getTextOfLatestToast());
        money.setText("50");
        a.findViewById(R.id.tv_next).performClick();
        // The request goes to the server first, so the confirm screen starts only after its reply.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(a) != null);
        // The confirm screen is built from the Intent the select screen started, carrying the
        // chosen account.
        RechargeComfirmActivity confirm = open(RechargeComfirmActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        assertTrue(screen(confirm), screen(confirm).contains("支付宝转账") && screen(confirm).contains("owner@store.example"));
        TestSupport.tapWord(confirm.getWindow().getDecorView(), "下一步");
        assertEquals(RechargeSuccessActivity.class, TestSupport.nextStarted(confirm));
        // One pending top-up request of the store (FinanceJobsTest's j25 has the owner's side).
        JsonArray reqs = StandIn.store().table("financeReqs");
        // The newest row of financeReqs is the one this test created.
        JsonObject order = reqs.get(reqs.size() - 1).getAsJsonObject();
        // The five fields are joined into one string so a single assert shows every mismatch at
        // once.
        assertEquals("1 dzbuyer 50.00 2 0", order.get("itype").getAsString() + " " + order.get("cnickid").getAsString() + " "
                + order.get("imoney").getAsString() + " " + order.get("cbankid").getAsString() + " " + order.get("istate").getAsString());
    }

    @Test
    public void meTabOpensWalletAndStoreInfo() {
        FragmentActivity a = host(new MeCmFragment());
        waitFor(a, "368.50");
        View me = a.getWindow().getDecorView();
        // Each record word opens the bet records with the tab to select: 未结算 1, 已结算 2, 中奖 3.
        TestSupport.tapWord(me, "未结算");
        assertEquals(1, next(a).getIntExtra("tab_num", -1));
        TestSupport.tapWord(me, "已结算");
        assertEquals(2, next(a).getIntExtra("tab_num", -1));
        TestSupport.tapWord(me, "中奖");
        assertEquals(3, next(a).getIntExtra("tab_num", -1));
        TestSupport.tapWord(me, "店铺信息");
        // getNextStartedActivity takes the Intent off the queue, so the wallet tap later is read
        // alone.
        StoreInfoActivity info = open(StoreInfoActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        waitFor(info, "门店地址 | 北京市东城区幸运路1号");
        TestSupport.tapWord(me, "钱包");
        WalletCmActivity wallet = open(WalletCmActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        waitFor(wallet, "368.50 | 充值 | 提现");
    }

    @Test
    public void bankCardRechargeOpensThePayPageAndSuccessLeadsToRecords() {
        RechargeSelectActivity a = open(RechargeSelectActivity.class, new Intent());
        waitFor(a, "银行卡快捷支付");
        // The bank-card row must be chosen before the amount, or the next step uses the account
        // method.
        clickRow(a, "银行卡快捷支付");
        type(a, R.id.et_money, "100");
        click(a, R.id.tv_next);
        JumpToBankActivity bank = open(JumpToBankActivity.class, next(a));
        String url = Shadows.shadowOf((android.webkit.WebView) bank.findViewById(R.id.webView)).getLastLoadedUrl();
        // Everything before /phpu/ is swapped for StandIn.root(), so only the path and query must
        // match.
        assertEquals(StandIn.root() + "/phpu/s_addmoney.phpx?addmoney=100&bankid=11",
                url.replace(url.substring(0, url.indexOf("/phpu/")), StandIn.root()));
        // A cookie for the pay URL is asserted, so the page loads in the user's session.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url) != null);

        // The success screen is built with an empty Intent; its records button alone decides where
        // it leads.
        RechargeSuccessActivity done = open(RechargeSuccessActivity.class, new Intent());
        click(done, R.id.tv_recharge_record);
        MoneyRecordNewActivity records = open(MoneyRecordNewActivity.class, next(done));
        waitFor(records, "+400.00元");
        // The records open on tab 1, the tab that lists the 400.00 recharge.
        assertEquals(1, ((android.support.v4.view.ViewPager) records.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** An uploaded scheme reads its bets from the uploaded file (no bonus range); an optimised one prices its weighted bets. */
    @Test
    public void uploadedAndOptimisedSchemesReadTheirFiles() {
        TradeBean t = new TradeBean();
        t.setGid("70");
        t.setHid("CP70900011");
        ProjectNewActivity up = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        waitFor(up, "成都蓉城");
        // The uploaded scheme counts 3 bets from its file, shown as 2串1 3注1倍.
        assertTrue(screen(up), screen(up).contains("共2场，2串1  3注1倍"));
        // Without a prize range the forecast shows "--", which is set only after the load.
        TestSupport.idleUntil(() -> "--".equals(((android.widget.TextView) up.findViewById(R.id.tv_money_yuce)).getText().toString()));
        t.setHid("CP70900012");
        ProjectNewActivity opt = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        // The same TradeBean is reused with a new id; the optimised scheme counts 5 weighted bets.
        waitFor(opt, "共2场，2串1  5注1倍");
        waitFor(opt, "9.00~24.00");
    }

    @Test
    public void singleMatchBdSchemeShowsItsResultAndTickets() {
        TradeBean t = new TradeBean();
        t.setGid("85");
        t.setHid("DG8524010300001");
        ProjectNewActivity a = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        waitFor(a, "天津津门");
        String s = screen(a);
        // One match at 单关, 1 bet at 2x, won, with 8.60 shown.
        assertTrue(s, s.contains("共1场，单关") && s.contains("1注2倍") && s.contains("已中奖") && s.contains("8.60"));
        click(a, R.id.tv_ticket);
        Activity tickets = open(com.prirara.bean.ticketsample.OtherTicket.TicketBdAllActivity.class, next(a));
        // The ticket screen shows the ticket count in tv_all once its list has loaded.
        TestSupport.idleUntil(() -> "1".equals(((android.widget.TextView) tickets.findViewById(R.id.tv_all)).getText().toString()));
        waitFor(tickets, "过关方式 1串1");
        // The ticket number and the team line come from the ticket reply.
        assertTrue(screen(tickets), screen(tickets).contains("852401-030000-100000-000001") && screen(tickets).contains("12.天津津门虎"));
    }

    @Test
    public void buyerSeesThePrintedTicketsOfTheOwnScheme() {
        TradeBean t = new TradeBean();
        t.setGid("70");
        t.setHid("CP70900001");
        ProjectNewActivity a = open(ProjectNewActivity.class, new Intent().putExtra("key_trade", t));
        waitFor(a, "共2场");
        click(a, R.id.tv_ticket);
        assertEquals(com.prirara.activity.project.TicketActivity.class.getName(), next(a).getComponent().getClassName());
        // The tickets go through the TicketData singleton under "TICKET", not through the Intent.
        java.util.List<?> l = (java.util.List<?>) com.prirara.activity.project.TicketData.getInstance().get("TICKET");
        assertEquals("702401010000100000000001", ((com.prirara.bean.TicketInfo) l.get(0)).getTicketid());
    }

    @Test
    public void storeHomeShowsTheStoreAndItsPayAccounts() {
        // The me tab is loaded and waited on before the store home is hosted.
        waitFor(host(new MeCmFragment()), "368.50");
        FragmentActivity a = host(new IndexCmFragment());
        waitFor(a, "北京市东城区幸运路1号");
        waitFor(a, "owner@store.example");
        // The games of the owner's store are on sale once its list has come: 让球 opens without 此玩法未开售！.
        TestSupport.idleUntil(() -> {
            int toasts = ShadowToast.shownToastCount();
            TestSupport.click(a.findViewById(R.id.tv_jzrqspf));
            return ShadowToast.shownToastCount() == toasts;
        });
        // Drains every betting screen started by those clicks, so the next check sees only the
        // 竞彩足球 tap.
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
            // the betting screens opened above
        }
        TestSupport.tapWord(a.getWindow().getDecorView(), "竞彩足球");
        assertEquals(com.prirara.activity.game.jczqnew.JzBetActivity.class, TestSupport.nextStarted(a));
        // Takes that Intent off the queue so the null below shows 胜分差 started nothing.
        Shadows.shadowOf(a).getNextStartedActivity();
        // 胜分差 is not among the store's games: it says so and opens nothing.
        TestSupport.tapWord(a.getWindow().getDecorView(), "胜分差");
        assertEquals("此玩法未开售！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, TestSupport.nextStarted(a));
    }
}
