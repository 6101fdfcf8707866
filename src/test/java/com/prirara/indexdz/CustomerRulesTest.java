/*
 * Checks the rules behind the store owner's customer screens. A money record opens the screen that
 * matches its memo; the balance screen deducts by default; a refund checks its amount and reason
 * before it sends anything. Records are written straight into the server's moneyRecords table
 * before the screen opens. Results are read back from the Store tables or from the next started
 * Intent. Login and the start, row, rows and until helpers come from CustomersJobTest.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.activity.shareproject.RecProjectNActivity;
import com.prirara.bean.CashRecord;
import com.prirara.bean.TradeBean;
import com.prirara.indexcm.ProjectNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.Reply;
import standin.StandIn;
import standin.Store;

import static com.prirara.indexdz.CustomersJobTest.row;
import static com.prirara.indexdz.CustomersJobTest.rows;
import static com.prirara.indexdz.CustomersJobTest.start;
import static com.prirara.indexdz.CustomersJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules the customer and scheme screens rest on: where a money record leads, the balance screen's default, refund checks. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRulesTest {
    @Before
    public void setUp() {
        // Logs in the store owner that CustomersJobTest uses, so these screens act for store 8001.
        CustomersJobTest.login();
    }

    private static void record(String biz, String memo) {
        // Adds one record of the given biz type and memo for customer zhou06, dated today at
        // 09:00.
        StandIn.store().add("moneyRecords", Reply.object("store", "8001", "cnickid", "zhou06", "ibiztype", biz, "itype", 1,
                "imoney", "2.00", "ibalance", "0.00", "cmemo", memo, "daysAgo", 0, "time", "09:00:00"));
    }

    private static Intent open(FragmentActivity money, RecyclerView all, String memo) {
        // Taps the first row whose memo equals the given one; the returned Intent is null when the
        // tap started nothing.
        row(all, (CashRecord c) -> memo.equals(c.getCmemo())).performClick();
        return Shadows.shadowOf(money).getNextStartedActivity();
    }

    @Test
    public void moneyRecordRowsOpenTheScreenTheirProjectIdNames() {
        record("100", "70|DG70240031[1]");
        record("100", "70|CP70240032[1]");
        record("100", "50|CP50240033[1]");
        record("114", "购买推荐(PT70240012)");
        record("104", "3|提现");
        // The records screen is opened for customer zhou06 through the "user_id" extra.
        FragmentActivity money = start(DzMoneyRecordActivity.class, new Intent().putExtra("user_id", "zhou06"));
        RecyclerView all = null;
        for (Fragment f : money.getSupportFragmentManager().getFragments()) {
            // The tab whose "tid" argument is empty lists every record type, so all five rows
            // appear in it.
            if ("".equals(f.getArguments().getString("tid"))) all = f.getView().findViewById(R.id.recyclerView);
        }
        // Copying into a variable that is never reassigned lets the lambdas below use it, since
        // all is changed in the loop.
        RecyclerView list = all;
        until(() -> rows(list) == 5);
        Intent dg = open(money, list, "70|DG70240031[1]");
        assertEquals(ProjectNewActivity.class.getName(), dg.getComponent().getClassName());
        // For game 70 a memo with DG or with CP both open ProjectNewActivity, with the id taken
        // from before the [1].
        assertEquals("DG70240031", ((TradeBean) dg.getSerializableExtra("key_trade")).getHid());
        assertEquals(ProjectNewActivity.class.getName(), open(money, list, "70|CP70240032[1]").getComponent().getClassName());
        Intent other = open(money, list, "50|CP50240033[1]");
        // Game 50 opens ProjectDzActivity, with the game id set in the TradeBean.
        assertEquals(ProjectDzActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("50", ((TradeBean) other.getSerializableExtra("key_trade")).getGid());
        Intent plan = open(money, list, "购买推荐(PT70240012)");
        assertEquals(RecProjectNActivity.class.getName(), plan.getComponent().getClassName());
        // A bought plan opens RecProjectNActivity, with game_id 70 taken from the PT id.
        assertEquals("70", plan.getStringExtra("game_id"));
        // A withdrawal record opens nothing.
        assertNull(open(money, list, "3|提现"));
    }

    @Test
    public void aCustomerWithoutRecordsSeesTheEmptyText() {
        FragmentActivity money = start(DzMoneyRecordActivity.class, new Intent().putExtra("user_id", "zhou06"));
        // With no record for this customer, the list shows the empty text.
        until(() -> TestSupport.texts(money.getWindow().getDecorView()).contains("查询无记录"));
    }

    @Test
    public void withoutAFlagTheBalanceScreenDeducts() {
        // The screen is started with only "user_id", and with no flag it titles itself 用户扣款.
        Activity jia = start(UserJiaActivity.class, new Intent().putExtra("user_id", "wu07"));
        assertTrue(TestSupport.texts(jia.getWindow().getDecorView()).contains("用户扣款"));
        ((EditText) jia.findViewById(R.id.et_money)).setText("40");
        jia.findViewById(R.id.tv_save).performClick();
        // The activity finishes after the server replies to the save.
        until(jia::isFinishing);
        // 600.00 is the customer's balance after the 40 has been taken off.
        assertEquals("600.00", Store.str(StandIn.store().find("customers", "nickid", "wu07"), "ibalance"));
    }

    @Test
    public void refundChecksTheAmountAndTheReason() {
        // The refund screen gets the scheme id and its 64 amount through extras.
        Activity refund = start(ProjectRefundActivity.class, new Intent().putExtra("proid", "DZ70240009").putExtra("money", "64"));
        // Choosing the partial refund makes the amount field count.
        refund.findViewById(R.id.ll_apart).performClick();
        ((EditText) refund.findViewById(R.id.et_money)).setText("65");
        refund.findViewById(R.id.tv_commit).performClick();
        assertEquals("信息不完整，无法提交", ShadowToast.getTextOfLatestToast());
        // An amount of 65 against 64 is rejected, and the incomplete-form toast is shown last.
        assertTrue(ShadowToast.showedToast("输入金额大于方案金额，请重新输入"));
        ((EditText) refund.findViewById(R.id.et_money)).setText("60");
        // The bottom line follows the typed amount at once, with no submit needed.
        assertEquals("￥60", ((android.widget.TextView) refund.findViewById(R.id.tv_return_money_bottom)).getText().toString());
        // The third reason needs its own text, so submitting with it empty is refused.
        refund.findViewById(R.id.ll_reason3).performClick();
        refund.findViewById(R.id.tv_commit).performClick();
        assertTrue(ShadowToast.showedToast("请填写其他原因"));
        // No refund request reached the server while the form was incomplete.
        assertFalse(StandIn.requests().toString().contains("s_proj_refund"));
        ((EditText) refund.findViewById(R.id.et_reason)).setText("比赛取消");
        refund.findViewById(R.id.tv_commit).performClick();
        until(refund::isFinishing);
        // The refund row for the scheme records the 60 that was typed.
        assertEquals("60", Store.str(StandIn.store().find("aliRefunds", "cprojid", "DZ70240009"), "imoney"));
    }
}
