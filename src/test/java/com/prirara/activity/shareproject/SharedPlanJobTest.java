/*
 * Tests the shared plan screen, RecProjectNActivity, opened for game 70 and a plan id after
 * CustomersJobTest.login(). openPlan holds the activity in its created state until the plan reply
 * has filled the author name, and only then finishes the lifecycle. The tests follow an author,
 * copy a plan, open and send red packets, and read an optimised plan's bets. Each follow-on screen
 * is built from the intent the previous screen started. Results are checked both on screen and in
 * the plans, users and red-packet records of StandIn.store(). until() polls the main looper with a
 * 30-second limit.
 */
package com.prirara.activity.shareproject;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.indexdz.CustomersJobTest;
import com.prirara.activity.createproject.CreateCopyActivity;
import com.prirara.bean.TradeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A shared plan opened from a customer's money record, following its author, copying it. */
@RunWith(RobolectricTestRunner.class)
public class SharedPlanJobTest {
    @Before
    public void setUp() {
        CustomersJobTest.login();
    }

    /**
     * Rechecks cond after each 20 ms idle of the main looper and fails after 30 seconds, listing
     * the requests made so far.
     */
    private static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; requests: " + StandIn.requests());
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** A click, then the main looper runs once (ButterKnife ignores a second click before it has). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens a plan as a money-record row does, its reply coming before the pager has made its
     * pages (as in most tries on a device).
     */
    private static RecProjectNActivity openPlan(String hid) {
        // Only create() runs at first. Start, postCreate, resume and visible follow once the reply
        // has set the author name, so that reply is handled while the activity is still only
        // created.
        org.robolectric.android.controller.ActivityController<RecProjectNActivity> c = Robolectric.buildActivity(
                RecProjectNActivity.class, new Intent().putExtra("game_id", "70").putExtra("hid", hid)).create();
        until(() -> text(c.get(), R.id.userNameTv).length() > 0);
        return c.start().postCreate(null).resume().visible().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showFollowAndCopyAPlan() {
        RecProjectNActivity plan = openPlan("PT70240012");
        // Waits for both the follower label and the record, which must begin with 7中.
        until(() -> "跟单用户(1)".equals(text(plan, R.id.rec_project_follow_user)) && text(plan, R.id.rec_project_zhanji).startsWith("7中"));
        TestSupport.show(plan);
        assertEquals("zhao03", text(plan, R.id.userNameTv));
        assertEquals("7中4", text(plan, R.id.rec_project_zhanji));
        // The screen shows the amount already followed, and the expected bonus and profit at one
        // multiple.
        assertEquals("已跟 100 元", text(plan, R.id.rec_project_already_follow));
        String expected = text(plan, R.id.rec_project_expect_bonus);
        assertTrue(expected, expected.contains("预计奖金(1倍)58.00元") && expected.contains("预计盈利(1倍)56.00元"));

        // The button has to read + 关注 before the tap, since tapWord finds the view by that text.
        // After the tap, the wait is for 已关注.
        until(() -> "+ 关注".equals(text(plan, R.id.rec_project_attention_tv)));
        TestSupport.tapWord(plan.getWindow().getDecorView(), "+ 关注");
        until(() -> "已关注".equals(text(plan, R.id.rec_project_attention_tv)));

        ((EditText) plan.findViewById(R.id.mulEditEt)).setText("0");
        TestSupport.tapWord(plan.getWindow().getDecorView(), "立即跟单");
        assertEquals("请输入正确的倍数!", ShadowToast.getTextOfLatestToast());
        ((EditText) plan.findViewById(R.id.mulEditEt)).setText("3");
        TestSupport.tapWord(plan.getWindow().getDecorView(), "立即跟单");
        // With a multiple of 3 the tap starts CreateCopyActivity, which is built from that very
        // intent.
        Intent copy = Shadows.shadowOf(plan).getNextStartedActivity();
        assertEquals(CreateCopyActivity.class.getName(), copy.getComponent().getClassName());
        Activity create = Robolectric.buildActivity(CreateCopyActivity.class, copy).setup().get();
        // The rule page opened from 资金保障说明 is built and checked on its own, and the create screen
        // stays up for the payment that follows.
        TestSupport.tapWord(create.getWindow().getDecorView(), "资金保障说明");
        Activity rule = Robolectric.buildActivity(com.prirara.activity.common.CommonRuleActivity.class,
                Shadows.shadowOf(create).getNextStartedActivity()).setup().get();
        assertTrue(text(rule, R.id.contentTv).startsWith("复制方案的资金由平台托管"));
        until(() -> TestSupport.withWord(create.getWindow().getDecorView(), "确认支付") != null);
        TestSupport.tapWord(create.getWindow().getDecorView(), "确认支付");
        // The wait needs the confirm dialog, showing and carrying 是否复制该方案, before its confirm
        // button is pressed.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否复制该方案"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // that follows still returns it.
        until(() -> Shadows.shadowOf(create).peekNextStartedActivity() != null);
        Intent done = Shadows.shadowOf(create).getNextStartedActivity();
        // The request list is used as the failure message, so a wrong next screen shows which
        // calls were made.
        assertEquals(StandIn.requests().toString(), "com.prirara.activity.createproject.PaySuccessActivity", done.getComponent().getClassName());
        TradeBean paid = (TradeBean) done.getSerializableExtra("key_trade");
        JsonObject p = StandIn.store().find("plans", "planid", "PT70240012");
        // The plan now has two followers, and the second follower's buyid is the hid of the trade
        // that was paid.
        assertEquals(2, p.getAsJsonArray("followers").size());
        assertEquals(paid.getHid(), Store.str(p.getAsJsonArray("followers").get(1).getAsJsonObject(), "buyid"));
        // 4994 is 5000 less 6.00. That is three multiples at 2.00 each, the 58.00 bonus less the
        // 56.00 profit at one multiple, and the same 6.00 the account record lists.
        assertEquals(4994.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
        // the copy is named and paid as an order made in the app: a match order's CP id, its payment in 账户明细
        assertTrue(paid.getHid(), paid.getHid().startsWith("CP70"));
        Activity account = Robolectric.buildActivity(com.prirara.activity.record.accountrecord.AccountRecordNActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(account, "自购 | -6.00元");
    }

    @Test
    public void aFollowerOpensTheAuthorsRedPacketOnce() {
        RecProjectNActivity plan = openPlan("PT70240012");
        // The red-packet view is shown only after the reply, so the tap waits for it.
        until(() -> plan.findViewById(R.id.redPacketView).getVisibility() == android.view.View.VISIBLE);
        click(plan, R.id.redPacketImg);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_red_packet_open) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_red_packet_open).performClick();
        JsonObject packet = StandIn.store().find("plans", "planid", "PT70240012").getAsJsonObject("redPacket");
        // The packet's received list grows from one taker to two, and the second entry is this
        // user's.
        until(() -> packet.getAsJsonArray("received").size() == 2);
        double got = Double.parseDouble(Store.str(packet.getAsJsonArray("received").get(1).getAsJsonObject(), "redmoney"));
        // The balance is 5000 plus exactly the amount drawn, which must lie between 0.01 and 6.79.
        assertEquals(5000.0 + got, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
        assertTrue(got >= 0.01 && got <= 6.79);

        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_red_packet_detail) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_red_packet_detail).performClick();
        Activity detail = Robolectric.buildActivity(com.prirara.activity.redpacket.RedPacketDetailActivity.class,
                Shadows.shadowOf(plan).getNextStartedActivity()).setup().get();
        RecyclerView takers = detail.findViewById(R.id.recyclerView);
        // The detail lists both takers, checked through BaseQuickAdapter's data.
        until(() -> takers.getAdapter() != null && ((BaseQuickAdapter<?, ?>) takers.getAdapter()).getData().size() == 2);
        until(() -> detail.findViewById(R.id.infoTv) != null && text(detail, R.id.infoTv).length() > 0);
        TestSupport.show(detail);
        // The header reads 2/3个红包 with a total of 10.00.
        assertEquals("2/3个红包,总金额10.00元", text(detail, R.id.infoTv));
        assertEquals("感谢跟单", text(detail, R.id.descTv));
        assertEquals("zhao03的红包", text(detail, R.id.userNameTv));
    }

    /** An optimised plan (an uploaded file of bets): its matches, then the optimisation's bets, repeats counted as multiples. */
    @Test
    public void anOptimisedPlanShowsItsBets() {
        // PT70240014 is the optimised plan. The wait is for the 奖金优化 tag to show and the match
        // list to have its adapter.
        RecProjectNActivity plan = openPlan("PT70240014");
        until(() -> plan.findViewById(R.id.tv_bonus_optimize) != null && plan.findViewById(R.id.tv_bonus_optimize).getVisibility() == android.view.View.VISIBLE
                && ((android.widget.ListView) plan.findViewById(R.id.lv_match)).getAdapter() != null);
        assertEquals("2串1", text(plan, R.id.tv_pass_type));
        // The match list, under its header line, scrolls to its last match; rows read 场次, home, bet, guest.
        android.widget.ListView matches = plan.findViewById(R.id.lv_match);
        StringBuilder rows = new StringBuilder();
        // Each pass idles 50 ms, appends every visible row, and stops at the end of the list;
        // otherwise it scrolls half a height. Rows can be appended twice, which is harmless
        // because only startsWith and contains are used.
        until(() -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            for (int i = 0; i < matches.getChildCount(); i++) rows.append(TestSupport.texts(matches.getChildAt(i))).append('\n');
            if (matches.getChildCount() > 0 && !matches.canScrollVertically(1)) return true;
            matches.scrollListBy(matches.getHeight() / 2);
            return false;
        });
        // The header can only lead the text because the list starts at its top on the first pass.
        assertTrue(rows.toString(), rows.toString().startsWith("场次 | 主队 | 投注内容 | 客队\n")
                && rows.toString().contains("周一001 | 北京国安(-1) | 胜 | 上海申花") && rows.toString().contains("周一002 | 广州队(1) | 负 | 山东泰山"));
        // After the loop the last item is visible, which means the list scrolled to its end.
        assertEquals(matches.getCount() - 1, matches.getLastVisiblePosition());
        TestSupport.tapWord(plan.getWindow().getDecorView(), "奖金优化明细");
        Activity opt = Robolectric.buildActivity(com.prirara.activity.project.OptimizeDetailActivity.class,
                Shadows.shadowOf(plan).getNextStartedActivity()).setup().get();
        RecyclerView bets = opt.findViewById(R.id.optimizeRecyclerView);
        // The optimisation detail must hold exactly two bets.
        until(() -> bets.getAdapter() != null && bets.getAdapter().getItemCount() == 2);
        TestSupport.show(opt);
        assertEquals("平均优化", text(opt, R.id.optimizeTypeTv));
        String shown = TestSupport.texts(bets);
        assertTrue(shown, shown.contains("北京国安[胜]") && shown.contains("北京国安[平]") && shown.contains("2串1"));
        StringBuilder muls = new StringBuilder();
        // Every bet keeps 广州队>SPF=0 as its second match. The multiples 1 and 2 may come in either
        // order, giving 12 or 21.
        for (Object o : ((BaseQuickAdapter<?, ?>) bets.getAdapter()).getData()) {
            com.prirara.bean.OptimizeItem bet = (com.prirara.bean.OptimizeItem) o;
            muls.append(bet.getMultiply());
            assertEquals("广州队>SPF=0", bet.getMatchArray().get(1));
        }
        assertTrue(muls.toString(), "12".equals(muls.toString()) || "21".equals(muls.toString()));
    }

    @Test
    public void theAuthorSendsARedPacketWithinTheLimits() {
        // The author's user info as SwitchLoginActivity caches it (the owner's LoginActivity caches none).
        com.prirara.bean.user.UserBean author = new com.prirara.bean.user.UserBean();
        // Only the user id 10001 is set. After that, PT70240013's author dzowner is the current
        // user and 发红包 is shown.
        author.setCuserid("10001");
        new com.prirara.tool.UserSharePreference(org.robolectric.RuntimeEnvironment.getApplication()).setUserBean(author);
        RecProjectNActivity plan = openPlan("PT70240013");
        until(() -> "dzowner".equals(text(plan, R.id.userNameTv)));
        assertEquals(android.view.View.VISIBLE, plan.findViewById(R.id.sendRedPacketTv).getVisibility());
        TestSupport.tapWord(plan.getWindow().getDecorView(), "发红包");
        Activity send = Robolectric.buildActivity(com.prirara.activity.redpacket.SendRedPacketActivity.class,
                Shadows.shadowOf(plan).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.userNumEt)).setText("4");
        ((EditText) send.findViewById(R.id.luckMoneyEt)).setText("120");
        // Four packets totalling 120 are turned down with the toast naming the 100 limit.
        click(send, R.id.payTv);
        assertEquals("红包总金额不能大于100元", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.luckMoneyEt)).setText("20");
        // The pay button's label follows the typed amount, so 20 reads 20.00.
        assertEquals("塞钱进红包20.00元", text(send, R.id.payTv));
        click(send, R.id.payTv);
        // The screen finishing marks the end of the send.
        until(send::isFinishing);
        JsonObject p = StandIn.store().find("plans", "planid", "PT70240013");
        assertEquals("1", Store.str(p, "hasred"));
        assertEquals("20.00", Store.str(p.getAsJsonObject("redPacket"), "bonus"));
        // The plan is now marked hasred, the packet's bonus is 20.00, and the balance is 4980,
        // which is 5000 less 20.
        assertEquals(4980.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }
}
