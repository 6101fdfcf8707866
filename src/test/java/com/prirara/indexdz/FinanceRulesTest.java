/*
 * Tests edge branches of the owner's finance screens. Most tests build FinanceSolveActivity
 * directly from a "flag" extra instead of going through the finance tab. They reuse
 * FinanceJobsTest's follow, list, laidOut, confirmDialog and req, and set up or change
 * StandIn.store() rows to reach each branch. Each test checks the toast, the shown texts or the
 * stored istate that results, and before each test the server is started and the owner logged in.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static com.prirara.indexdz.FinanceJobsTest.confirmDialog;
import static com.prirara.indexdz.FinanceJobsTest.follow;
import static com.prirara.indexdz.FinanceJobsTest.laidOut;
import static com.prirara.indexdz.FinanceJobsTest.list;
import static com.prirara.indexdz.FinanceJobsTest.req;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The branches the finance jobs rest on: handled orders, withdrawals by wallet, batches, filters. */
@RunWith(RobolectricTestRunner.class)
public class FinanceRulesTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * The flag chooses the kind of order listed. Here "1" lists recharge orders (CZ ids), "2"
     * withdrawals (TK ids) and "5" wallet pay-outs (PA ids).
     */
    private static Activity solve(String flag) {
        return Robolectric.buildActivity(FinanceSolveActivity.class, new Intent().putExtra("flag", flag)).setup().get();
    }


    @Test
    public void handledOrdersAreNotSentAgainAndTheServerRefusesStaleOnes() {
        // The first row on the handled page (1) is an already confirmed order. Confirming it only
        // shows a toast, and CZ1003's cconfdate stays empty because nothing was sent.
        Activity done = solve("1");
        laidOut(list(done, 1)).getChildAt(0).performClick();
        Activity confirmed = follow(done);
        confirmed.findViewById(R.id.tv_comfirm).performClick();
        assertTrue(ShadowToast.showedToast("此为已确认订单!"));
        assertEquals("", req("CZ1003").get("cconfdate").getAsString());

        Activity pending = solve("1");
        laidOut(list(pending, 0)).getChildAt(0).performClick();
        Activity handle = follow(pending);
        // Marks the pending order handled in the store after its screen opened, so the screen
        // still offers confirmation but the server sees a handled order.
        req("CZ1001").addProperty("istate", "2");
        handle.findViewById(R.id.tv_comfirm).performClick();
        confirmDialog();
        TestSupport.idleUntil(() -> ShadowToast.showedToast("该订单已处理"));
        // On that refusal the screen stays open and the istate keeps the store's "2".
        assertFalse(handle.isFinishing());
        assertEquals("2", req("CZ1001").get("istate").getAsString());
    }

    @Test
    public void aWalletWithdrawalShowsTheWalletAccountAndCanBeRejected() {
        Activity tk = solve("2");
        RecyclerView rows = list(tk, 0);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        // The second of the two pending withdrawals is the wallet one. Its screen shows the wallet
        // account row and hides the bank name row.
        laidOut(rows).getChildAt(1).performClick();
        Activity handle = follow(tk);
        assertEquals("支付宝", ((TextView) handle.findViewById(R.id.tv_bank)).getText().toString());
        assertEquals(View.VISIBLE, handle.findViewById(R.id.ll_aliaccount).getVisibility());
        assertEquals(View.GONE, handle.findViewById(R.id.ll_bankname).getVisibility());
        assertEquals("li02@pay.example", ((TextView) handle.findViewById(R.id.tv_ali_account)).getText().toString());
        // tv_navigation_bars_action rejects the withdrawal. Only TK2002 turns to "2", and TK2001
        // keeps "0".
        handle.findViewById(R.id.tv_navigation_bars_action).performClick();
        confirmDialog();
        TestSupport.idleUntil(handle::isFinishing);
        assertEquals("2", req("TK2002").get("istate").getAsString());
        assertEquals("0", req("TK2001").get("istate").getAsString());
    }

    @Test
    public void aBatchNeedsASelectionAndOnlyPendingPrizesGoIntoIt() {
        // Gives the owner a transtoken so the commit button offers batch transfer. The wait below
        // holds until the screen's stored bean carries it.
        StandIn.store().storeOf("dzowner").addProperty("transtoken", "TT000000000001");
        Activity ali = solve("5");
        RecyclerView rows = list(ali, 0);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        // A prize already in a batch is pending only: the handled tab leaves it out.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list(ali, 1).getAdapter()).getData().size());
        TextView commit = ali.findViewById(R.id.tv_commit);
        TestSupport.idleUntil(() -> {
            String t = new com.prirara.tool.UserSharePreference(ali).getDzBean().getTranstoken();
            return t != null && !t.isEmpty();
        });
        // Two presses turn selection mode on and off again, so the label returns to 批量转账. The
        // third press turns it on for the clicks below.
        commit.performClick();
        commit.performClick();
        assertEquals("批量转账", commit.getText().toString());
        commit.performClick();
        // Clicking the same row twice deselects it, so the count shows (0), and committing with
        // nothing selected gives the 请至少选择1个方案 toast.
        laidOut(rows).getChildAt(0).performClick();
        laidOut(rows).getChildAt(0).performClick();
        assertEquals("选好了，立即处理(0)", commit.getText().toString());
        commit.performClick();
        assertTrue(ShadowToast.showedToast("请至少选择1个方案"));
        // The third row's prize 5003 is already in a batch. The server refuses it by toast, and
        // aliBatches still holds a single batch.
        laidOut(rows).getChildAt(2).performClick();
        commit.performClick();
        confirmDialog();
        TestSupport.idleUntil(() -> ShadowToast.showedToast("派奖任务5003已在批量转账中"));
        assertEquals(1, StandIn.store().table("aliBatches").size());
    }

    @Test
    public void theBatchRecordReopensAnUnpaidBatchAndShowsAPaidOneAsDone() {
        Activity record = Robolectric.buildActivity(AliPayRecordActivity.class).setup().get();
        RecyclerView rows = record.findViewById(R.id.recyclerView);
        // An unpaid batch (待支付) reopens AliPayMultyActivity. Opening its QR code marks PA5003 as
        // paid.
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(rows)).contains("待支付"));
        laidOut(rows).getChildAt(0).performClick();
        AliPayMultyActivity pay = (AliPayMultyActivity) follow(record);
        TestSupport.idleUntil(() -> !pay.qrcode.isEmpty());
        FinanceJobsTest.scan(pay.qrcode);
        assertEquals("1", req("PA5003").get("istate").getAsString());
        // A fresh record screen is built so the list reloads and shows the batch as 已支付. Its row
        // then opens the success screen, with the image title shown and the text title hidden.
        Activity again = Robolectric.buildActivity(AliPayRecordActivity.class).setup().get();
        RecyclerView paid = again.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(paid)).contains("已支付"));
        laidOut(paid).getChildAt(0).performClick();
        Activity success = follow(again);
        TestSupport.idleUntil(() -> ((TextView) success.findViewById(R.id.tv_all)).getText().length() > 0);
        assertEquals("共1条，总额 ￥30.00", ((TextView) success.findViewById(R.id.tv_all)).getText().toString());
        assertEquals(View.VISIBLE, success.findViewById(R.id.iv_title).getVisibility());
        assertEquals(View.GONE, success.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void theBatchRecordLoadsItsSecondPageOnce() {
        // Copies batch 70001 ten times as 70002 to 70011, giving 11 batches. The first load holds
        // 10, so exactly one batch is left for the second page.
        for (int id = 70002; id <= 70011; id++) {
            StandIn.store().add("aliBatches", StandIn.store().find("aliBatches", "cbatchid", "70001").deepCopy()).addProperty("cbatchid", String.valueOf(id));
        }
        Activity record = Robolectric.buildActivity(AliPayRecordActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) record.findViewById(R.id.recyclerView)).getAdapter();
        TestSupport.idleUntil(() -> adapter.getData().size() == 10);
        laidOut(record.findViewById(R.id.recyclerView));
        TestSupport.idleUntil(() -> {
            // Idling the main looper for 200 ms on each check lets the laid-out list ask for more
            // rows.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            return adapter.getData().size() > 10;
        });
        // Exactly 11 means the second page was added once: 10 plus 1, with no repeated rows.
        assertEquals(11, adapter.getData().size());
    }

    @Test
    public void theSearchStateFilterKeepsHandledOrdersOnly() {
        // gametype "2" with state 2 gives the title 已处理的客户端提款订单. The range runs from 30 days ago
        // to today, and exactly one handled withdrawal, of 60.00, falls in it.
        Intent i = new Intent().putExtra("gametype", "2").putExtra("state", 2)
                .putExtra("starttime", com.prirara.util.date.DateUtil.getDayFormToday(-30))
                .putExtra("endtime", com.prirara.util.date.DateUtil.getCurrentDate());
        Activity found = Robolectric.buildActivity(SelectFinanceActivity.class, i).setup().get();
        assertEquals("已处理的客户端提款订单", ((TextView) found.findViewById(R.id.tv_order_type)).getText().toString());
        RecyclerView rows = found.findViewById(R.id.recyclerview);
        TestSupport.idleUntil(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertTrue(TestSupport.texts(laidOut(rows)).contains("60.00"));
    }
}
