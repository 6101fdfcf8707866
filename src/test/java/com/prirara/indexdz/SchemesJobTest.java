package com.prirara.indexdz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.base.NumberGameBetJobTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;
import standin.Store;

import static com.prirara.indexdz.CustomersJobTest.child;
import static com.prirara.indexdz.CustomersJobTest.rows;
import static com.prirara.indexdz.CustomersJobTest.start;
import static com.prirara.indexdz.CustomersJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store's schemes (tab 2, second page), a scheme's detail and its handling. */
@RunWith(RobolectricTestRunner.class)
public class SchemesJobTest {
    @Before
    public void setUp() {
        // Runs before every test, so each one begins logged in through CustomersJobTest.login.
        CustomersJobTest.login();
    }

    /**
     * The child fragment manager returns fragments in no fixed order, so they are filtered to
     * GameTypeNFragment and sorted by their "typeflag" argument. That makes index 0 stable: the
     * page the tests read as the full list.
     */
    private static List<GameTypeNFragment> pages(IndexdzFragment schemes) {
        List<GameTypeNFragment> l = new ArrayList<>();
        for (Fragment f : schemes.getChildFragmentManager().getFragments()) if (f instanceof GameTypeNFragment) l.add((GameTypeNFragment) f);
        // The comparison is a plain String compareTo, so the order is lexicographic, and a page
        // without a "typeflag" argument would throw NullPointerException here.
        l.sort((a, b) -> a.getArguments().getString("typeflag").compareTo(b.getArguments().getString("typeflag")));
        return l;
    }

    /**
     * Reads exactly four titles from the pager adapter and joins them with spaces. A wait on this
     * string succeeds only once every tab's count has loaded.
     */
    private static String titles(IndexdzFragment schemes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(schemes.pagerAdapter.getPageTitle(i)).append(' ');
        return b.toString().trim();
    }

    @Test
    public void schemesByStatusTimeAndSource() {
        IndexdzFragment schemes = child(CustomersJobTest.openTab2(), IndexdzFragment.class);
        // The counts come from the server, so the rows are read only after all four titles match.
        // Here 9 schemes in all are split 2 + 5 + 2 across the three states.
        until(() -> "全部(9) 未出票(2) 已出票(5) 已撤单(2)".equals(titles(schemes)));
        RecyclerView all = pages(schemes).get(0).getView().findViewById(R.id.recyclerview);
        StringBuilder order = new StringBuilder();
        // The order is taken from the adapter's data rather than from laid-out views, so rows that
        // are off screen still count.
        for (Object p : ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData()) order.append(((ProjectDzBean) p).getCprojid()).append(' ');
        assertEquals("DZ70240009 DG50240021 DZ70240003 DZ70240001 DG50240002 DG50240010 DG80240022 DZ70240023 DZ70240007", order.toString().trim());

        // the DLT scheme on sale closes with its period (the next 19:00), and opens with its picks
        assertEquals("大乐透 | DG50240010 | wu07 | ¥ 10 | " + saleCloseDay() + " 截止 | 19:00 | 已取票",
                TestSupport.texts(CustomersJobTest.<ProjectDzBean>row(all, p -> "DG50240010".equals(p.getCprojid()))));
        FragmentActivity sale = openScheme(schemes, "DG50240010");
        // The picks appear after the detail loads, and they are compared as one pipe-joined text
        // run.
        until(() -> TestSupport.texts(sale.getWindow().getDecorView()).contains("投注号码 :  | 05 | 09 | 14 | 22 | 27 | 03 | 12"));

        // Clicking tv7 reloads the list under another filter, and the test waits for the new title
        // counts before going on.
        schemes.tv7.performClick();
        until(() -> "全部(10) 未出票(2) 已出票(9) 已撤单(3)".equals(titles(schemes)));
        // scrolled to its end, the list loads its second page
        until(() -> {
            // Each poll scrolls to whatever the last item is now, which makes the list request its
            // next page. The loop repeats until 14 rows are present, so a page that arrives late
            // gets scrolled to again.
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            FinanceJobsTest.laidOut(all);
            return rows(all) == 14;
        });
        // the store's settled DLT scheme reads its game, and its detail its draw and picks
        assertTrue(TestSupport.texts(CustomersJobTest.<ProjectDzBean>row(all, p -> "DG50240024".equals(p.getCprojid()))).startsWith("大乐透 | DG50240024"));
        FragmentActivity dlt = openScheme(schemes, "DG50240024");
        until(() -> TestSupport.texts(dlt.getWindow().getDecorView()).contains("开奖号码 | 04 | 11 | 19 | 26 | 33 | 03 | 10 | 复式 | 投注号码 :  | 03 | 07 | 12 | 20 | 28 | 02 | 09"));
        // Clicking tvali narrows the list again. Once the counts settle, the source label is
        // checked.
        schemes.tvali.performClick();
        until(() -> "全部(8) 未出票(1) 已出票(5) 已撤单(2)".equals(titles(schemes)));
        assertEquals("支付宝", ((TextView) schemes.getView().findViewById(R.id.tv_proj_source)).getText().toString());

        schemes.getView().findViewById(R.id.iv_select).performClick();
        // Robolectric records started activities instead of launching them, so the history filter
        // screen is started by hand from the recorded intent.
        Intent history = Shadows.shadowOf(schemes.getActivity()).getNextStartedActivity();
        Activity select = start(HistorySelectActivity.class, history);
        assertTrue(TestSupport.texts(select.findViewById(R.id.ll_startpv)).startsWith("起始日期 | 20"));
        assertEquals("竞足", TestSupport.texts(select.findViewById(R.id.tv_jz)));
        // The taps pick a game, then a state, then confirm, in that order. The result screen is
        // started from the intent that the confirm tap recorded.
        TestSupport.tapWord(select.getWindow().getDecorView(), "竞足");
        TestSupport.tapWord(select.getWindow().getDecorView(), "已中奖");
        TestSupport.tapWord(select.getWindow().getDecorView(), "确定");
        Activity found = start(SelectProjectActivity.class, Shadows.shadowOf(select).getNextStartedActivity());
        RecyclerView list = found.findViewById(R.id.recyclerview);
        // Waits for any row before laying the screen out, then expects exactly two.
        until(() -> rows(list) > 0);
        TestSupport.show(found);
        assertEquals(2, rows(list));
        assertTrue(TestSupport.texts(list).contains("DZ70240003"));
    }

    /** The day (MM-dd) the DLT period on sale closes: today until 19:00, then tomorrow. */
    static String saleCloseDay() {
        java.util.Calendar close = java.util.Calendar.getInstance();
        // At 18:59 the day stays today. At 19:00 HOUR_OF_DAY is 19, so one day is added, and
        // Calendar.add carries over month and year ends.
        if (close.get(java.util.Calendar.HOUR_OF_DAY) >= 19) close.add(java.util.Calendar.DATE, 1);
        // Locale.US keeps the digits ASCII so the MM-dd text matches the list row.
        return new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US).format(close.getTime());
    }

    /**
     * Works like openScheme but starts from a customer's bet record screen. It clicks the row
     * whose data has the id, starts the detail from the recorded intent, and returns only once
     * tv_time_hid shows that id, which confirms the right scheme has loaded.
     */
    private static FragmentActivity openBet(Activity bets, String projid) {
        RecyclerView list = bets.findViewById(R.id.recyclerview);
        CustomersJobTest.<ProjectDzBean>row(list, p -> projid.equals(p.getCprojid())).performClick();
        FragmentActivity a = start(ProjectDzActivity.class, Shadows.shadowOf(bets).getNextStartedActivity());
        until(() -> text(a, R.id.tv_time_hid).equals(projid));
        return a;
    }

    /** A customer's schemes of three kinds: bets in an uploaded file, a pool's matches with live scores, a drawn number game. */
    @Test
    public void uploadedPoolAndNumberSchemes() {
        // The customer detail screen is started directly, with the nickname passed as the
        // "cnickid" extra.
        Activity detail = start(MyUserDetailActivity.class, new Intent().putExtra("cnickid", "zhou06"));
        detail.findViewById(R.id.ll_touzhurecord).performClick();
        Activity bets = start(DzBetRecordActivity.class, Shadows.shadowOf(detail).getNextStartedActivity());

        FragmentActivity upload = openBet(bets, "DZ70240031");
        assertEquals("2串1  3注1倍", text(upload, R.id.tv_ggtype));
        RecyclerView matchRows = upload.findViewById(R.id.recyclerview);
        // show is called on every poll so the match rows are laid out before their text is read.
        until(() -> { TestSupport.show(upload); return TestSupport.texts(matchRows).contains("240101002 | 胜平负 | 负"); });
        assertTrue(TestSupport.texts(matchRows), TestSupport.texts(matchRows).startsWith("240101001 | 胜平负"));

        FragmentActivity pool = openBet(bets, "DG80240032");
        android.widget.ListView matches = pool.findViewById(R.id.betLv);
        // The adapter must report 15 items. Positions 1 and 2 are rendered through getView, so
        // they need not be on screen.
        until(() -> matches.getAdapter() != null && matches.getAdapter().getCount() == 15);
        String first = TestSupport.texts(matches.getAdapter().getView(1, null, matches));
        String second = TestSupport.texts(matches.getAdapter().getView(2, null, matches));
        assertTrue(first, first.contains("阿森纳") && first.contains("上半场") && first.contains("0:1"));
        assertTrue(second, second.contains("未开赛"));

        FragmentActivity single = openBet(bets, "DG80240034");
        // The upload button turns visible only after the detail loads. Its click starts
        // WebActivity with a "url" extra that ends at the uploaded file's path.
        until(() -> single.findViewById(R.id.singleUploadTv).getVisibility() == View.VISIBLE);
        single.findViewById(R.id.singleUploadTv).performClick();
        Intent file = Shadows.shadowOf(single).getNextStartedActivity();
        assertEquals(com.prirara.activity.common.WebActivity.class.getName(), file.getComponent().getClassName());
        assertTrue(file.getStringExtra("url"), file.getStringExtra("url").endsWith("/cpdata/pupload/80/24051/DG80240034_n.txt"));

        FragmentActivity drawn = openBet(bets, "DG50240033");
        android.view.ViewGroup balls = drawn.findViewById(R.id.szc_open_prize_content);
        // Waits for seven ball views, then checks their text in order.
        until(() -> balls.getChildCount() == 7);
        assertEquals("03 | 08 | 17 | 25 | 35 | 05 | 11", TestSupport.texts(balls));
        android.widget.ListView codes = drawn.findViewById(R.id.szc_bet_lv_match);
        String bet = TestSupport.texts(codes.getAdapter().getView(0, null, codes));
        assertTrue(bet, bet.contains("投注号码") && bet.contains("20") && bet.contains("09"));
    }

    /**
     * Clicks confirm_btn on the latest dialog, so it must run right after the tap that opened the
     * dialog; otherwise an older dialog would be clicked.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    /**
     * Casts to TextView, so an id that belongs to another kind of view throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Always looks in the first sorted page, finds the row by scheme id among its data, and
     * returns the detail only after tv_time_hid shows that id.
     */
    private static FragmentActivity openScheme(IndexdzFragment schemes, String projid) {
        RecyclerView all = pages(schemes).get(0).getView().findViewById(R.id.recyclerview);
        CustomersJobTest.<ProjectDzBean>row(all, p -> projid.equals(p.getCprojid())).performClick();
        Intent detail = Shadows.shadowOf(schemes.getActivity()).getNextStartedActivity();
        FragmentActivity a = start(ProjectDzActivity.class, detail);
        until(() -> text(a, R.id.tv_time_hid).equals(projid));
        return a;
    }

    private static JsonObject scheme(String projid) {
        return StandIn.store().find("schemes", "cprojid", projid);
    }

    @Test
    public void schemeDetailTakeTicketPayOutAndRefund() {
        IndexdzFragment schemes = child(CustomersJobTest.openTab2(), IndexdzFragment.class);
        FragmentActivity won = openScheme(schemes, "DZ70240001");
        TestSupport.show(won);
        assertEquals("已中奖 1200.00元", text(won, R.id.tv_state));
        assertEquals("2串1  4注3倍", text(won, R.id.tv_ggtype));

        TestSupport.tapWord(won.getWindow().getDecorView(), "票样明细");
        Activity tickets = start(TicketDetailActivity.class, Shadows.shadowOf(won).getNextStartedActivity());
        // The ticket sample screen loads asynchronously, so the test waits for the amount text to
        // appear.
        until(() -> TestSupport.texts(tickets.getWindow().getDecorView()).contains("600"));

        TestSupport.tapWord(won.getWindow().getDecorView(), "出票详情");
        Intent printed = Shadows.shadowOf(won).getNextStartedActivity();
        Activity ticketList = start(com.prirara.activity.project.TicketActivity.class, printed);
        RecyclerView ticketRows = ticketList.findViewById(R.id.recyclerView);
        // The tap on the first row needs its view holder, so the list is scrolled to position 0
        // and the test waits for the holder to exist before clicking checkTv.
        until(() -> rows(ticketRows) == 2);
        ticketRows.scrollToPosition(0);
        until(() -> ticketRows.findViewHolderForAdapterPosition(0) != null);
        ticketRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkTv).performClick();
        // The latest dialog may still be an older one, so the wait also requires that it is
        // showing and holds tv_jj.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_jj) != null);
        android.app.Dialog sample = ShadowDialog.getLatestDialog();
        assertEquals("600.00元", ((TextView) sample.findViewById(R.id.tv_jj)).getText().toString());
        assertEquals("过关方式 2x1", ((TextView) sample.findViewById(R.id.tv_range)).getText().toString());
        assertEquals("主队:北京国安", ((TextView) sample.findViewById(R.id.tv_hn1)).getText().toString());
        sample.dismiss();

        assertEquals("确认取票", text(won, R.id.tv_tipiao));
        // Taking the ticket takes a tap plus a dialog confirm. The label then changes and the
        // stored scheme's tstate becomes "1".
        TestSupport.tapWord(won.getWindow().getDecorView(), "确认取票");
        confirm();
        until(() -> "已取票".equals(text(won, R.id.tv_tipiao)));
        assertEquals("1", Store.str(scheme("DZ70240001"), "tstate"));

        assertEquals("确认派奖", text(won, R.id.tv_confirm));
        // Confirming the pay-out finishes the detail screen and sets the PJ3001 request's istate
        // to "1". Reopening the scheme then checks the label from a fresh load.
        TestSupport.tapWord(won.getWindow().getDecorView(), "确认派奖");
        confirm();
        until(won::isFinishing);
        assertEquals("1", Store.str(StandIn.store().find("financeReqs", "capplyid", "PJ3001"), "istate"));
        FragmentActivity paid = openScheme(schemes, "DZ70240001");
        until(() -> "已派奖".equals(text(paid, R.id.tv_confirm)));

        FragmentActivity wallet = openScheme(schemes, "DZ70240009");
        TestSupport.tapWord(wallet.getWindow().getDecorView(), "撤单退款");
        Activity refund = start(ProjectRefundActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity());
        // Submitting a partial refund with no amount gives the "incomplete" toast. An amount of
        // 12.5 is rejected as larger than the scheme amount. A full refund then goes through and
        // sets istate to "3".
        TestSupport.tapWord(refund.getWindow().getDecorView(), "部分退款");
        TestSupport.tapWord(refund.getWindow().getDecorView(), "提交");
        assertEquals("信息不完整，无法提交", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) refund.findViewById(R.id.et_money)).append("12.5");
        TestSupport.tapWord(refund.getWindow().getDecorView(), "提交");
        assertTrue(ShadowToast.showedToast("输入金额大于方案金额，请重新输入"));
        TestSupport.tapWord(refund.getWindow().getDecorView(), "全部退款");
        TestSupport.tapWord(refund.getWindow().getDecorView(), "提交");
        until(refund::isFinishing);
        assertEquals("3", Store.str(scheme("DZ70240009"), "istate"));
        // After the refund, the wallet detail's tv_chedan reads "退款详情", and tapping it opens the
        // refund detail with the amount and state shown.
        until(() -> "退款详情".equals(text(wallet, R.id.tv_chedan)));
        TestSupport.tapWord(wallet.getWindow().getDecorView(), "退款详情");
        Activity refunded = start(ReturnDetailActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity());
        assertEquals("￥64", text(refunded, R.id.tv_rmoney));
        assertEquals("没有出票", text(refunded, R.id.tv_state));

        // A football-pool scheme's printed tickets (出票明细).
        FragmentActivity pool = openScheme(schemes, "DG80240022");
        // Tapping "详情" on the pool scheme starts the printed-ticket list, which should show one
        // row.
        TestSupport.tapWord(pool.getWindow().getDecorView(), "详情");
        RecyclerView poolTickets = start(com.prirara.activity.project.TicketActivity.class,
                Shadows.shadowOf(pool).getNextStartedActivity()).findViewById(R.id.recyclerView);
        until(() -> rows(poolTickets) == 1);

        // its pay-out request (PJ3002) is confirmed from the scheme's detail
        TestSupport.tapWord(pool.getWindow().getDecorView(), "确认派奖");
        // The pay-out dialog is confirmed. The screen finishing, and PJ3002 becoming istate "1",
        // show that the request went through.
        confirm();
        until(pool::isFinishing);
        assertEquals("1", Store.str(StandIn.store().find("financeReqs", "capplyid", "PJ3002"), "istate"));
    }

    /** A customer's DLT and pool orders made in the app open from 用户方案 with their numbers and matches. */
    @Test
    public void customersAppOrdersOpenWithTheirPicks() {
        // The orders are placed as the buyer first, and their ids are taken from the pay results,
        // so the owner's list can then be searched for them.
        com.prirara.BuyerTestSupport.loginBuyer();
        // The seven indices are the taps passed to pay. The detail below must show 01 to 05 plus
        // 01 02, at a price of one 2-yuan bet.
        String dlt = NumberGameBetJobTest.pay(NumberGameBetJobTest.open(com.prirara.activity.game.dlt.DLTActivity.class, false),
                new int[]{0, 1, 2, 3, 4, 35, 36}, "共1注 2元").get("cprojid").getAsString();
        String pool = NumberGameBetJobTest.payPool().get("cprojid").getAsString();
        // Switches to the owner before opening tab 2, so the buyer's orders appear among the
        // store's schemes.
        TestSupport.loginAsOwner();
        IndexdzFragment schemes = child(CustomersJobTest.openTab2(), IndexdzFragment.class);
        FragmentActivity numbers = openScheme(schemes, dlt);
        until(() -> TestSupport.texts(numbers.getWindow().getDecorView()).contains("dzbuyer")
                && TestSupport.texts(numbers.getWindow().getDecorView()).contains("投注号码 :  | 01 | 02 | 03 | 04 | 05 | 01 | 02"));
        // the buyer is one of the store's customers: the name opens the buyer's page
        TestSupport.tapWord(numbers.getWindow().getDecorView(), "dzbuyer");
        Activity buyer = start(MyUserDetailActivity.class, Shadows.shadowOf(numbers).getNextStartedActivity());
        // The buyer's page is checked for the name and balance together, in one text run.
        until(() -> TestSupport.texts(buyer.getWindow().getDecorView()).contains("dzbuyer | 余额 | ￥364.50"));
        FragmentActivity matches = openScheme(schemes, pool);
        android.widget.ListView rows = matches.findViewById(R.id.betLv);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 15);
        String first = TestSupport.texts(rows.getAdapter().getView(1, null, rows));
        assertTrue(first, first.contains("阿森纳") && first.contains("切尔西") && first.contains("胜"));
    }
}
