/*
 * Tests withdrawal for a logged-in buyer, using BuyerTestSupport's helpers for typing, clicking,
 * waiting on texts, reading toasts and taking the next started intent. One test goes from the
 * withdraw screen through name confirmation to the success screen and the records list, checking
 * the stored balance. The other pulls the records list to refresh after StandIn is reset and waits
 * for the header to return to its idle text.
 */
package com.prirara.activity.withdrawnew;

import android.app.Activity;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.prirara.BuyerTestSupport.*;
import static org.junit.Assert.assertEquals;

/** A buyer withdraws to the bound card, confirming the account holder's name. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        loginBuyer();
    }

    @Test
    public void withdrawalTakesMoneyOffTheBalance() {
        Activity a = Robolectric.buildActivity(WithdrawNewActivity.class).setup().get();
        // Both the available amount and the bound card load asynchronously, so each is awaited
        // before any amount is typed.
        waitFor(a, "可提现金额 ¥ 368.5元");
        waitFor(a, "尾号3445储蓄卡");
        // 500 exceeds the 368.5 available, so the screen toasts a refusal and starts nothing.
        type(a, R.id.et_money, "500");
        click(a, R.id.btn_withdraw);
        assertEquals("您提现的金额大于您的可提现余额！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_money, "100");
        click(a, R.id.btn_withdraw);
        Activity confirm = Robolectric.buildActivity(ComfirmNameActivity.class, next(a)).setup().get();
        type(confirm, R.id.et_comfirm_name, "王二");
        click(confirm, R.id.tv_comfirm_name);
        toast("开户姓名与实名信息不一致");
        type(confirm, R.id.et_comfirm_name, "王彩民");
        click(confirm, R.id.tv_comfirm_name);
        Activity done = Robolectric.buildActivity(ComfirmSuccessActivity.class, next(confirm)).setup().get();
        // 368.5 minus the 100 withdrawn leaves 268.5 in the buyer's stored balance.
        assertEquals(268.5, buyer().get("balance").getAsDouble(), 0.001);
        TestSupport.tapWord(done.getWindow().getDecorView(), "提现记录");
        Activity records = Robolectric.buildActivity(PostRecordActivity.class, next(done)).setup().get();
        waitFor(records, "100.00");
    }

    @Test
    public void aPullThatTheServerRefusesStillEnds() {
        Activity records = Robolectric.buildActivity(PostRecordActivity.class).setup().get();
        waitFor(records, "100.00");
        // The reset comes after the first load, so only the pull's request meets the reset server.
        standin.StandIn.reset();
        android.view.View list = records.findViewById(R.id.lv_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y 10, moves to 60 and 400, then up at 400: a 390 px downward drag at x 50,
        // enough to trigger the refresh.
        for (int[] step : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 60}, {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, step[0], 50, step[1], 0));
        }
        waitFor(records, "正在刷新...");
        waitFor(records, "下拉刷新");
    }
}
