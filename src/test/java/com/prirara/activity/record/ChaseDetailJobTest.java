/*
 * Tests the chase detail screen: cancelling one issue, then all the remaining ones, and a buyer
 * cancelling a waiting period of his own chase. Each step clicks a cancel view and then the
 * dialog's confirm_btn. It then polls until both the store's chase record and the adapter's data
 * show istate 4, and checks the balance or the toast. Adapter positions are computed by adding the
 * list's header count, because BaseQuickAdapter puts headers before the data rows.
 */
package com.prirara.activity.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvito.caiyou.R;
import com.prirara.bean.ChaseDetail;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.indexdz.CustomersJobTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A chase plan's detail, cancelling one issue, then all the rest; a buyer cancels a period of his own. */
@RunWith(RobolectricTestRunner.class)
public class ChaseDetailJobTest {
    /**
     * Logs in through CustomersJobTest.login before each test; the second test switches to the
     * buyer afterwards.
     */
    @Before
    public void setUp() {
        CustomersJobTest.login();
    }

    /**
     * Polls cond for up to 30 s of wall-clock time, advancing the main looper 20 ms between
     * checks. On timeout the message lists the requests the server saw.
     */
    private static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; requests: " + StandIn.requests());
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Clicks confirm_btn in the most recently shown dialog, so it must follow the click that
     * opened that dialog.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    /**
     * issue is a zero-based index into the issues array of chase ZH01240011, so state(1) is the
     * second issue.
     */
    private static int state(int issue) {
        JsonObject chase = StandIn.store().find("chases", "zhid", "ZH01240011");
        return chase.getAsJsonArray("issues").get(issue).getAsJsonObject().get("istate").getAsInt();
    }

    @Test
    public void cancelOneIssueThenTheWholeChase() {
        Intent intent = new Intent().putExtra("key_gameId", "01").putExtra("key_projectid", "ZH01240011");
        ChaseDetailActivity chase = Robolectric.buildActivity(ChaseDetailActivity.class, intent).setup().get();
        RecyclerView list = chase.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The wait holds until all five issues are in the adapter and the progress label has text.
        until(() -> adapter.getData().size() == 5 && ((TextView) chase.findViewById(R.id.chase_proid_jindu_state)).getText().length() > 0);
        TestSupport.show(chase);
        assertEquals("进行中", ((TextView) chase.findViewById(R.id.chase_proid_jindu_state)).getText().toString());
        // Adapter position of the second data row: its data index 1 plus the header count. With
        // one header, this gives position 2.
        int second = 2 + adapter.getHeaderLayoutCount() - 1;
        list.scrollToPosition(second);
        // The holder exists only once the scroll has laid that row out.
        until(() -> list.findViewHolderForAdapterPosition(second) != null);
        View row = list.findViewHolderForAdapterPosition(second).itemView;
        assertTrue(TestSupport.texts(row), TestSupport.texts(row).contains("第2024011期") && TestSupport.texts(row).contains("进行中"));
        row.findViewById(R.id.item_cancel_project_tv).performClick();
        confirm();
        until(() -> state(1) == 4);
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("撤销成功"));
        // The balance of customer wang01 must read 360.50 after the refund for the cancelled
        // issue.
        assertEquals("360.50", Store.str(StandIn.store().find("customers", "nickid", "wang01"), "ibalance"));

        until(() -> ((ChaseDetail) adapter.getData().get(1)).getIstate() == 4);
        list.scrollToPosition(0);
        // Scrolling back to the top brings back the header row that holds 撤销全部追号.
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        TestSupport.tapWord(chase.getWindow().getDecorView(), "撤销全部追号");
        confirm();
        until(() -> state(2) == 4 && state(3) == 4 && state(4) == 4);
        until(() -> ((TextView) chase.findViewById(R.id.chase_proid_jindu_state)).getText().toString().equals("已完成"));
        // Issue 0 keeps state 2; the whole-chase cancel only changed the issues after it.
        assertEquals(2, state(0));
    }

    @Test
    public void aBuyerCancelsAWaitingPeriodOfHisOwnChase() {
        com.prirara.BuyerTestSupport.loginBuyer();
        Intent intent = new Intent().putExtra("key_gameId", "01").putExtra("key_projectid", "ZH2400000001");
        ChaseDetailActivity chase = Robolectric.buildActivity(ChaseDetailActivity.class, intent).setup().get();
        com.prirara.BuyerTestSupport.waitFor(chase, "双色球 | 进行中 | 编号 :  ZH2400000001 | 方案金额 | 12元");
        com.prirara.BuyerTestSupport.waitFor(chase, "[单复式] 01 05 12 19 23 30 07");
        RecyclerView list = chase.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The buyer's chase has six periods.
        until(() -> adapter.getData().size() == 6);
        // the third period is the first that waits
        int third = 3 + adapter.getHeaderLayoutCount() - 1;
        // With the header count added, third is the position of the data row at index 2.
        list.scrollToPosition(third);
        until(() -> list.findViewHolderForAdapterPosition(third) != null);
        TestSupport.tap(list.findViewHolderForAdapterPosition(third).itemView.findViewById(R.id.item_cancel_project_tv));
        confirm();
        until(() -> ((ChaseDetail) adapter.getData().get(2)).getIstate() == 4);
        // Cancelling one period returns 2 to the buyer's balance of 368.5.
        assertEquals(368.5 + 2, StandIn.store().user("dzbuyer").get("balance").getAsDouble(), 0.001);
        android.app.Activity account = Robolectric.buildActivity(com.prirara.activity.record.accountrecord.AccountRecordNActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(account, "追号撤销返款 | +2.00元");
        String refund = com.prirara.BuyerTestSupport.screen(account);
        // The entry's time of day varies, so the regex accepts any two-digit hour and minute.
        assertTrue(refund, refund.matches(".*双色球 \\| \\d\\d:\\d\\d \\| 追号撤销返款 \\| \\+2.00元 .*"));
    }
}
