/*
 * Runs the buyer's record screens against the store served by TestSupport.startServer: bets,
 * chases, account entries, messages, red packets and points. Helpers from BuyerTestSupport do the
 * waiting and searching. seek scrolls a list for a text, waitFor polls a screen for it, tab opens
 * a named page, row finds a list row by text, and next takes the last started intent. Screens
 * reached by a tap are built from that intent and checked in turn. One test also checks a change
 * written back to the store.
 */
package com.prirara.activity.record;

import android.app.Activity;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

import static com.prirara.BuyerTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.view.View;

import com.prirara.activity.record.accountrecord.AccountRecordNActivity;
import com.prirara.activity.record.hongbao.RedPacketActivity;
import com.prirara.activity.record.msg.MsgContentActivity;
import com.prirara.activity.record.msg.MsgRecordActivity;
import com.prirara.activity.usercenter.point.PointActivity;

/** Bet, chase and account records, messages, red packets and points, for the buyer account. */
@RunWith(RobolectricTestRunner.class)
public class BuyerRecordsJobTest {
    /**
     * Every test runs as the buyer against a freshly started server.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        loginBuyer();
    }

    @Test
    public void recordsShowBetsChasesAndMoney() {
        Activity bets = Robolectric.buildActivity(BetRecordActivity.class).setup().get();
        // The rows below the first screen are reached by scrolling down the list.
        for (String t : new String[]{"投注：20元", "88.50", "代购：4元"}) seek(bets, t);
        // The chase record screen only needs to show "12" somewhere once loaded.
        waitFor(Robolectric.buildActivity(ChaseRecordActivity.class).setup().get(), "12");
        Activity account = Robolectric.buildActivity(AccountRecordNActivity.class).setup().get();
        // The account record list is searched by scrolling until the amount 400.00 shows.
        seek(account, "400.00");
    }

    /**
     * A record page first shown after the list opened loads then: 中奖 lists the buyer's winning orders only, and the
     * pool order among them opens in the order detail with its period and matches.
     */
    @Test
    public void theWinsPageListsWinsAndOpensAPoolOrder() {
        Activity bets = Robolectric.buildActivity(BetRecordActivity.class).setup().get();
        // The 中奖 page is shown only after the list has opened, so it loads its own data at that
        // point.
        View wins = tab(bets, "中奖");
        android.support.v7.widget.RecyclerView list = wins.findViewById(R.id.recyclerView);
        // The list shows two orders at a time; the user scrolls it for the rest.
        TestSupport.idleUntil(() -> {
            // Each poll advances the main looper by 50 ms, so delayed work runs between the text
            // checks.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return TestSupport.texts(wins).contains("88.50") && TestSupport.texts(wins).contains("8.60");
        });
        // A bet that did not win must be missing from the wins page.
        assertFalse(TestSupport.texts(wins), TestSupport.texts(wins).contains("投注：20元"));
        TestSupport.idleUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Scrolls by half the list's height per round until the pool order row has been bound.
            list.scrollBy(0, list.getHeight() / 2);
            return row(wins, "胜负彩") != null;
        });
        row(wins, "胜负彩").performClick();
        // The order detail is built from the intent that the row click started.
        Activity detail = Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, next(bets)).setup().get();
        waitFor(detail, "24189");
        waitFor(detail, "阿森纳");
        // each played match reads its half-time and full-time score once; the printed, settled order closed with its period and reaches 已开奖
        waitFor(detail, "全场 2:0");
        // Each score label appears once; a doubled "全场 | 全场" would mean a score was bound twice.
        assertFalse(screen(detail), screen(detail).contains("全场 | 全场"));
        waitFor(detail, "截止时间  : | 05-12 19:00");
        waitFor(detail, "出票成功");
        waitFor(detail, "已开奖");
    }

    /** A settled DLT order that did not win reads so, reaches 已开奖 at its draw's time, and counts its bets at each prize level. */
    @Test
    public void aSettledNumberOrderReachesItsDraw() {
        Activity bets = Robolectric.buildActivity(BetRecordActivity.class).setup().get();
        seek(bets, "大乐透");
        String row = TestSupport.texts(row(bets.getWindow().getDecorView(), "大乐透"));
        // The row's text must show the period and end with 未中奖.
        assertTrue(row, row.contains("第24054期") && row.endsWith("未中奖"));
        clickRow(bets, "大乐透");
        Activity detail = Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, next(bets)).setup().get();
        waitFor(detail, "已开奖 | 05-15 20:30");
        waitFor(detail, "复式 | 投注号码 :  | 01 | 02 | 03 | 04 | 05 | 01 | 02");
        TestSupport.tapWord(detail.getWindow().getDecorView(), "过关详情");
        // The census for a number-draw order is a DltGgCensus built from the tap on 过关详情.
        Activity census = Robolectric.buildActivity(com.prirara.fragment.project.ggcensus.DltGgCensus.class, next(detail)).setup().get();
        // its pass details count its bets and prizes at each level of the draw
        waitFor(census, "5+2 | 0 | 0 | 5+1 | 0 | 0");
        // The lowest prize level groups four hit patterns in one row, with zero bets and zero
        // prizes.
        waitFor(census, "3+0/2+1/1+2/0+2 | 0 | 0");
    }

    @Test
    public void openingAMessageMarksItRead() {
        Activity list = Robolectric.buildActivity(MsgRecordActivity.class).setup().get();
        waitFor(list, "中奖通知");
        // The list must mark the message as 未读 before it is opened.
        assertTrue(screen(list), screen(list).contains("未读"));
        View row = list.findViewById(R.id.view_content);
        row.performClick();
        Activity msg = Robolectric.buildActivity(MsgContentActivity.class, next(list)).setup().get();
        waitFor(msg, "系统");
        // Opening the message must write istate "1" for message 501 in the store; the write can
        // land after the screen shows, so it is polled.
        TestSupport.idleUntil(() -> "1".equals(StandIn.store().find("messages", "imsgid", "501").get("istate").getAsString()));
    }

    @Test
    public void redPacketsAndPointsAreListed() {
        Activity packets = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        waitFor(packets, "¥10");
        waitFor(packets, "¥3");
        Activity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        waitFor(points, "+20");
        // The points screen must carry the 积分明细 heading besides the +20 entry.
        assertTrue(screen(points).contains("积分明细"));
    }
}
