/*
 * Checks the amount the pay screen charges the wallet for a trade built directly, with no earlier
 * screens. pay fills a TradeBean for one game and period and opens PayActivity with it. It then
 * waits until the balance text arrives from the server, since the charge and the buttons depend on
 * it. One test is a group buy by the owner; the other is a plain buy by an account whose balance
 * does not cover it.
 */
package com.prirara.activity.createproject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the pay screen asks the wallet for: the group-buy share plus guarantee, and the shortfall when the balance is short. */
@RunWith(RobolectricTestRunner.class)
public class PayAmountRulesTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * payType sets both type and payType; zhushu is money / 2, so 20 yuan is 10 bets, and tnum
     * equals money, which makes each share 1 yuan.
     */
    private static Activity pay(int payType, int money, int bnum, int pnum) {
        TradeBean tb = new TradeBean();
        tb.setGid("50");
        tb.setPid("24055");
        tb.setCodes("01,02,03,04,05|01,02:1:2");
        tb.setMoney(money);
        tb.setZhushu(money / 2);
        tb.setMuli(1);
        tb.setType(payType);
        tb.setPayType(payType);
        tb.setTnum(money);
        tb.setBnum(bnum);
        tb.setPnum(pnum);
        Activity a = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("key_trade", tb)).setup().get();
        // Idles 200 ms on each poll so the balance request's callback can run; the text stays
        // empty until it does.
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return ((TextView) a.findViewById(R.id.tv_balance)).getText().length() > 0;
        });
        return a;
    }

    @Test
    public void groupBuyChargesTheSharesBoughtAndGuaranteedOnly() {
        TestSupport.loginAsOwner();
        Activity a = pay(1, 20, 3, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_confirm).getVisibility());
        String order = ((TextView) a.findViewById(R.id.tv_order_info)).getText().toString();
        // Only the 3 shares bought plus 2 guaranteed are charged, 5 yuan, not the 20-yuan scheme.
        assertTrue(order, order.contains("钱包支付 ¥ 5.0"));
    }

    @Test
    public void shortBalanceAsksForTheDifference() {
        TestSupport.login("dznewbie", "newbie123");
        Activity a = pay(0, 12, 1, 0);
        // With the balance short, confirm is hidden and recharge is shown, and the whole 12 yuan
        // of the order appears as the difference.
        assertEquals(View.GONE, a.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_recharge).getVisibility());
        assertEquals("12.0", ((TextView) a.findViewById(R.id.dingdan_user_chae)).getText().toString());
    }
}
