/*
 * Drives the order detail screen (ProjectActivity) and the screens it opens, against the store
 * that TestSupport.startServer serves. Each test builds the detail screen through open(), which
 * wraps a game id and order id in a TradeBean. It then polls the laid-out screen text until the
 * asynchronously loaded data appears, and only then asserts. Follow-on screens are built by hand
 * from the intent the tapped view started, because Robolectric records the intent but does not
 * launch the screen. Order ids with different prefixes (DG, CP, HM) lead to different detail
 * layouts, and loginBuyer switches the account whose orders are shown.
 */
package com.prirara.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.project.newproject.HemaiPeopleActivity;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** The order detail of a buyer's own football order, with its status tab. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobTest {
    /**
     * Runs the pending main-looper work, then measures and lays out the decor view at a fixed
     * 360×640. A RecyclerView only creates its rows during layout, so text read without this step
     * can miss rows that have already loaded. Every poll calls it again, because new data changes
     * the views.
     */
    private static View laidOut(Activity a) {
        ShadowLooper.idleMainLooper();
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 360, 640);
        return d;
    }
    /**
     * Every test needs the server running and the owner logged in; some tests then log in as the
     * buyer on top of this.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * The detail screen reads its order from the "key_trade" extra; only gid and hid are set on
     * the TradeBean.
     */
    private static Activity open(String gid, String hid) {
        TradeBean trade = new TradeBean();
        trade.setGid(gid);
        trade.setHid(hid);
        Intent in = new Intent(RuntimeEnvironment.application, ProjectActivity.class).putExtra("key_trade", trade);
        return Robolectric.buildActivity(ProjectActivity.class, in).setup().get();
    }

    /**
     * Before opening, match 2101 gets a "day" offset counted from today to the order's first match
     * date, negative once that date has passed. This lines up the store's running match with the
     * order's first match whenever the test runs.
     */
    @Test
    public void showsTheOrderItsMatchesAndStatus() {
        // The score store's running match is the order's first one (no. 001 of 2024-03-01).
        standin.StandIn.store().find("footballMatches", "mid", "2101").addProperty("day",
                java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.of(2024, 3, 1)));
        Activity a = open("70", "DG2403000001");
        // The order id, the status tab text and the first match's home side all load separately,
        // so the wait holds until all three are on screen.
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(a)).contains("DG2403000001") && TestSupport.texts(laidOut(a)).contains("订单预约")
                && TestSupport.texts(laidOut(a)).contains("主 皇马"));
        String t = TestSupport.texts(laidOut(a));
        assertTrue(t, t.contains("代购详情") && t.contains("40元10倍") && t.contains("2串1  2注10倍") && t.contains("混投(竞足)")
                && t.contains("主 阿森纳") && t.contains("客 巴萨")
                && t.contains("1:0 | 上半场"));
        // the first match's pop-up lists its bets
        a.findViewById(R.id.moreInfoView).performClick();
        // The pop-up appears after a short delay, so 100 ms of looper time pass before the windows
        // are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // The last window added to the window manager is taken to be the pop-up that was just
        // opened.
        String pop = TestSupport.texts(windows.get(windows.size() - 1));
        assertTrue(pop, pop.contains("阿森纳 | vs | 切尔西 | 胜平负 | 胜"));

        // A plain order of the store's buyer (CP…) opens in the group-buy detail as one whole share.
        Activity cp = open("70", "CP70900001");
        // A second screen is opened in the same test; the CP order shows its multiple of 20元5倍
        // once loaded.
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(cp)).contains("CP70900001") && TestSupport.texts(laidOut(cp)).contains("20元5倍"));
    }

    /** A buyer's single-match (BD) order opens with its match and the match's pop-up; the buyer's plain orders open with theirs. */
    @Test
    public void aSingleMatchOrderShowsItsMatch() {
        // Switches the account to the buyer, after the owner login done in setUp.
        com.prirara.BuyerTestSupport.loginBuyer();
        Activity a = open("85", "DG8524010300001");
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(a)).contains("DG8524010300001") && TestSupport.texts(laidOut(a)).contains("天津津门"));
        // the match's pop-up names its play and bets
        a.findViewById(R.id.moreInfoView).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        String pop = TestSupport.texts(windows.get(windows.size() - 1));
        assertTrue(pop, pop.contains("天津津门虎 | 2:1 | 长春亚泰 | 让球胜平负 | 胜"));

        // The buyer's plain orders (CP…, football and basketball) open with their matches.
        for (String[] o : new String[][]{{"70", "CP70900009", "成都蓉城"}, {"71", "CP71900007", "广东宏远"}}) {
            // The values o and cp are fresh in each round of the loop, so the lambda below reads
            // this round's order.
            Activity cp = open(o[0], o[1]);
            TestSupport.idleUntil(() -> TestSupport.texts(laidOut(cp)).contains(o[1]) && TestSupport.texts(laidOut(cp)).contains(o[2]));
        }
    }

    /**
     * A buyer's settled pool order (胜负彩 24189, first match 3 or 1, last 3 or 0: four bets) opens its 过关详情: each match
     * with the bets on each outcome, and after the results only those the result kept; then its ticket's sample.
     */
    @Test
    public void aPoolOrdersCensusCountsItsBets() {
        com.prirara.BuyerTestSupport.loginBuyer();
        Activity a = open("80", "DG80900001");
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(a)).contains("过关详情"));
        TestSupport.tapWord(a.getWindow().getDecorView(), "过关详情");
        // getNextStartedActivity hands over the intent recorded by the tap, so the census screen
        // gets the order's extras.
        Activity census = Robolectric.buildActivity(com.prirara.fragment.project.ggcensus.ZcGgCensus.class, Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView rows = census.findViewById(R.id.recyclerview);
        // The census is read only once its adapter holds all 15 items.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 15);
        String head = TestSupport.texts(laidOut(census));
        // The header reads 13/14 matches with one winning bet, and a column for each outcome 3, 1
        // and 0.
        assertTrue(head, head.contains("全对 | 0 | 错一 | 1 | 场次 | 13/14 | 中奖 | 1") && head.contains("场次 | 主队 | 比分 | 客队 | 赛果 | 3 | 1 | 0"));
        // Match 1 ended 2:0 with result 3. Before results, both the 3 and 1 outcomes count 2 bets
        // each and 0 shows "--".
        assertTrue(head, head.contains("1 | 阿森纳 | 2:0 | 埃弗顿 | 3 | 2 | 2 | --"));
        TestSupport.tapWord(census.getWindow().getDecorView(), "完场后");
        String after = TestSupport.texts(laidOut(census));
        // After "完场后", only the bets the result kept are counted: the 1 column drops from 2 to
        // "--" while 3 keeps 2.
        assertTrue(after, after.contains("1 | 阿森纳 | 2:0 | 埃弗顿 | 3 | 2 | -- | --"));

        // Its printed ticket: the sample page reads the ticket's number and the picks, on page 1 of 1.
        TestSupport.tapWord(a.getWindow().getDecorView(), "出票详情");
        // The ticket tap was made on the order screen a, not on the census, so the started intent
        // is taken from a.
        Activity sample = Robolectric.buildActivity(com.prirara.bean.ticketsample.OtherTicket.TicketSampleActivity.class,
                Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(sample)).contains("802405-000001-000000-000001"));
        // "1 | / | 1" is the pager text for page 1 of 1.
        assertTrue(TestSupport.texts(laidOut(sample)), TestSupport.texts(laidOut(sample)).contains("1 | / | 1"));
    }

    /** The buyer's printed order shows its ticket; 查看票面 reads the ticket's number and its picks with their odds. */
    @Test
    public void aBuyersTicketShowsItsSample() {
        com.prirara.BuyerTestSupport.loginBuyer();
        Activity a = open("70", "CP70900001");
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(a)).contains("查看票面"));
        TestSupport.tapWord(a.getWindow().getDecorView(), "查看票面");
        // The dialog can be showing before its ticket layout is filled in, so the wait also
        // requires tv_hn1 to exist.
        TestSupport.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_hn1) != null);
        String sample = TestSupport.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The ticket's number must appear along with two of the picks' odds.
        assertTrue(sample, sample.contains("702401-010000-100000-000001") && sample.contains("1.85") && sample.contains("3.05"));
    }

    @Test
    public void aGroupBuyShowsItsShareAndItsBuyers() {
        // The HM order is a group buy; the wait requires both the buyer count tab and the first
        // match.
        Activity a = open("70", "HM70001");
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(a)).contains("合买用户(2)") && TestSupport.texts(laidOut(a)).contains("主 阿森纳"));
        String t = TestSupport.texts(laidOut(a));
        // The screen shows the plan's total and multiple, the share text "60% + 保60%" and one
        // buyer's name.
        assertTrue(t, t.contains("合买详情") && t.contains("1000元10倍") && t.contains("60% + 保60%") && t.contains("红单王"));
        TestSupport.tapWord(a.getWindow().getDecorView(), "合买用户(2)");
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        // The controller is kept so the screen can be torn down at the end of the test.
        org.robolectric.android.controller.ActivityController<HemaiPeopleActivity> screen = Robolectric.buildActivity(HemaiPeopleActivity.class, next).setup();
        Activity people = screen.get();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(people)).contains("红单王"));
        assertTrue(TestSupport.texts(laidOut(people)).contains("dzowner"));
        // After tv_self_buy is clicked, the list keeps dzowner and drops 红单王.
        people.findViewById(R.id.tv_self_buy).performClick();
        TestSupport.idleUntil(() -> !TestSupport.texts(laidOut(people)).contains("红单王") && TestSupport.texts(laidOut(people)).contains("dzowner"));
        // the user leaves the screen, which lets its shared tabs go (the next group buy's screen takes them up)
        screen.pause().stop().destroy();
    }

    @Test
    public void theStatusPageAloneShowsTheOrdersSteps() {
        // The status screen is opened on its own and takes "game_id" and "hid" as plain extras
        // instead of a TradeBean.
        Intent in = new Intent(RuntimeEnvironment.application, OrderStatusActivity.class).putExtra("game_id", "70").putExtra("hid", "DG2403000001");
        Activity a = Robolectric.buildActivity(OrderStatusActivity.class, in).setup().get();
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(a)).contains("订单预约"));
        // The first step of a fresh order reads that the booking succeeded and waits for the shop
        // owner.
        assertTrue(TestSupport.texts(laidOut(a)).contains("您的订单预约成功，请等待店主接单。"));
    }
}
