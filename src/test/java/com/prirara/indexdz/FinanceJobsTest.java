/*
 * Drives the store owner's finance screens end to end under Robolectric. Each test opens the
 * finance tab of MainGroupActivity, clicks into a list screen and follows every activity that
 * screen starts. It then acts on rows and dialogs and checks the shown texts and the istate of
 * rows in StandIn.store(). The helpers chain: follow builds whatever activity the last one asked
 * for, list waits for a FinanceSolveFragment page with laid-out rows, laidOut forces a layout so
 * rows exist as views, and confirmDialog presses the latest dialog's confirm button.
 * FinanceRulesTest reuses these helpers through static imports.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {

    /**
     * Runs before every test, so each one starts with the server started and the owner logged in.
     * j25 logs the buyer in along the way and then calls loginAsOwner again itself.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /** Opens the finance tab of the main screen and waits for its badges. */
    private static Fragment financeTab() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // the click below switches to the finance tab.
        MainGroupActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        main.findViewById(R.id.home_finder_item).performClick();
        // The tv_num4 badge becoming visible is the sign that the tab's counts have arrived. Tests
        // assert on those badges, so the fragment is only returned after this wait.
        TestSupport.idleUntil(() -> main.findViewById(R.id.tv_num4) != null
                && ((TextView) main.findViewById(R.id.tv_num4)).getVisibility() == View.VISIBLE);
        // Returns the first FinanceManage2Fragment among the manager's fragments. If there is
        // none, the method fails with an AssertionError instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FinanceManage2Fragment) return f;
        }
        throw new AssertionError("no finance tab");
    }

    /** Starts the activity the given one asked for, as the system would. */
    static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each start can be
        // followed once. If nothing was started, the intent is null and the next line fails.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(i), i).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent i) {
        try {
            // Resolves the target class from the intent's component name. The unchecked cast
            // assumes the component is an Activity, and a class that cannot be found is turned
            // into a test failure.
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list of the fragment page (0 pending, 1 handled) of a FinanceSolveActivity, once it has rows. */
    static RecyclerView list(Activity solve, int tab) {
        // A one-element array holds the result because the lambda may only capture effectively
        // final locals.
        RecyclerView[] found = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : ((FinanceSolveActivity) solve).getSupportFragmentManager().getFragments()) {
                // Matches the page by the fragment's tabflag and skips fragments whose view is not
                // created yet.
                if (f instanceof FinanceSolveFragment && ((FinanceSolveFragment) f).tabflag == tab && f.getView() != null) {
                    RecyclerView r = laidOut(f.getView().findViewById(R.id.recyclerView));
                    // Requires an adapter with items and at least one child view. Callers click
                    // getChildAt(n), so a page whose data arrived but was not laid out must not
                    // end the wait.
                    if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0 && r.getChildCount() > 0) found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list after a layout pass, so its rows exist as child views. */
    static RecyclerView laidOut(RecyclerView r) {
        // Measures the list exactly at 1080 by 1920 and lays it out. RecyclerView only creates row
        // views during layout, so without this getChildAt returns null. Calling it again after a
        // click rebinds rows whose state changed.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    static void confirmDialog() {
        // Assumes the latest dialog has a confirm_btn. If it has none, findViewById returns null
        // and the click throws.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirm_btn).performClick();
    }

    static JsonObject req(String capplyid) {
        // Finds the financeReqs row whose capplyid matches. Tests read istate from it: after these
        // flows "1" follows a paid or confirmed pay-out and "2" follows a refusal.
        return StandIn.store().find("financeReqs", "capplyid", capplyid);
    }

    /** What the wallet app does with a scanned QR code: opens its URL. */
    static void scan(String url) {
        try {
            // Only the status code is checked and the stream is closed without reading the body.
            // Any IOException becomes an AssertionError, so a failed request fails the test.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void j26_ownerSignsTheWalletThenPaysTwoPrizesInOneBatch() {
        // ll_ali_pai opens the wallet pay-out list. Signing starts from its commit button once the
        // pending page (0) has rows.
        Fragment tab = financeTab();
        tab.getView().findViewById(R.id.ll_ali_pai).performClick();
        Activity solve = follow(tab.getActivity());
        list(solve, 0);
        solve.findViewById(R.id.tv_commit).performClick();
        // The dialog opened by tv_commit offers tv_sign, which starts AliSignActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign).performClick();
        AliSignActivity sign = (AliSignActivity) follow(solve);
        // Signing has two QR steps. Each screen fills its qrcode field, the code is opened as the
        // wallet would, and 下一步 moves on.
        TestSupport.idleUntil(() -> !sign.qrcode.isEmpty());
        scan(sign.qrcode);
        TestSupport.tapWord(sign.getWindow().getDecorView(), "下一步");
        AliSign2Activity sign2 = (AliSign2Activity) follow(sign);
        TestSupport.idleUntil(() -> !sign2.qrcode.isEmpty());
        scan(sign2.qrcode);
        TestSupport.tapWord(sign2.getWindow().getDecorView(), "下一步");
        Activity signed = follow(sign2);
        RecyclerView rows = list(signed, 0);
        TextView commit = signed.findViewById(R.id.tv_commit);
        // Batch paying needs a transtoken in the owner's stored bean, so the commit button is only
        // pressed once the token is non-empty.
        TestSupport.idleUntil(() -> {
            String token = new com.prirara.tool.UserSharePreference(signed).getDzBean().getTranstoken();
            return token != null && !token.isEmpty();
        });
        // The first press switches the list into selection mode, and the button then shows a
        // prompt instead of acting.
        commit.performClick();
        assertEquals("请选择批量处理的派奖任务", commit.getText().toString());
        // Each row click toggles its selection, and the label counts the selected rows. Two clicks
        // give (2).
        laidOut(rows).getChildAt(0).performClick();
        laidOut(rows).getChildAt(1).performClick();
        assertEquals("选好了，立即处理(2)", commit.getText().toString());
        commit.performClick();
        confirmDialog();
        // Waits until the confirmed batch has started AliPayMultyActivity before following it.
        TestSupport.idleUntil(() -> TestSupport.nextStarted(signed) == AliPayMultyActivity.class);
        AliPayMultyActivity pay = (AliPayMultyActivity) follow(signed);
        TestSupport.idleUntil(() -> ((TextView) pay.findViewById(R.id.tv_all)).getText().length() > 0 && !pay.qrcode.isEmpty());
        // The summary counts both selected prizes, 共2条, with their total.
        assertEquals("共2条，总额 ￥100.50", ((TextView) pay.findViewById(R.id.tv_all)).getText().toString());
        scan(pay.qrcode);
        // Opening the batch's QR code marks both pay-outs as paid (istate "1").
        assertEquals("1", req("PA5001").get("istate").getAsString());
        assertEquals("1", req("PA5002").get("istate").getAsString());
    }

    /** Opens the 客户端派奖 row with the amount: the scheme's detail, where the pay-out is handled. */
    private static Activity payOut(Activity solve, String money) {
        // Taps the pending row showing the amount text, follows the detail screen it starts, and
        // waits until tv_confirm reads 确认派奖, meaning the scheme has loaded and can be paid.
        TestSupport.tapWord(laidOut(list(solve, 0)), money);
        Activity scheme = follow(solve);
        CustomersJobTest.until(() -> "确认派奖".equals(((TextView) scheme.findViewById(R.id.tv_confirm)).getText().toString()));
        return scheme;
    }

    @Test
    public void aWalletPayOutStaysPayableBesideAHandledPoolPayOut() {
        // Adds a handled copy of PJ3001 under a new capplyid and cconfinfo with istate "1", so a
        // handled pool pay-out sits beside the pending ones in the table.
        JsonObject handled = req("PJ3001").deepCopy();
        handled.addProperty("capplyid", "PJ3009");
        handled.addProperty("cconfinfo", "DZ70240003");
        handled.addProperty("istate", "1");
        StandIn.store().table("financeReqs").add(handled);
        Fragment tab = financeTab();
        TestSupport.tapWord(tab.getView(), "支付宝派奖");
        Activity wallet = payOut(follow(tab.getActivity()), "88.00");
        TestSupport.tapWord(wallet.getWindow().getDecorView(), "确认派奖");
        // The wallet pay-out's dialog must still open with the wallet account, even with that
        // handled row present.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("sun05@pay.example"));
    }

    @Test
    public void j26_ownerPaysOutAPoolPrizeAndCancelsAnotherPayOut() {
        Fragment tab = financeTab();
        // A wallet pay-out's dialog gives each value after its word, the action at its foot.
        TestSupport.tapWord(tab.getView(), "支付宝派奖");
        Activity walletPayOuts = follow(tab.getActivity());
        Activity wallet = payOut(walletPayOuts, "88.00");
        TestSupport.tapWord(wallet.getWindow().getDecorView(), "确认派奖");
        // texts joins the dialog's texts with " | " in view order: each label followed by its
        // value, then the action.
        assertEquals("用户名 | sun05 | 姓名 | 孙五 | 支付宝账号 | sun05@pay.example | 复制 | 派奖金额 | 88.00元 | 确认派奖",
                TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The dialog is dismissed so the 撤单 tap below reaches the scheme screen.
        ShadowDialog.getLatestDialog().dismiss();
        // 撤单 of the wallet pay-out's scheme refuses the pay-out
        TestSupport.tapWord(wallet.getWindow().getDecorView(), "撤单");
        confirmDialog();
        TestSupport.idleUntil(wallet::isFinishing);
        // After 撤单 and its confirmation the screen finishes, and the pay-out's istate becomes "2".
        assertEquals("2", req("PA5001").get("istate").getAsString());
        // another wallet pay-out opens its drawn DLT scheme with its values
        Activity dlt = payOut(walletPayOuts, "12.50");
        String drawn = TestSupport.texts(dlt.getWindow().getDecorView());
        assertTrue(drawn, drawn.contains("发起人 | zhou06 | 期号 | 24054 | 方案编号 | DG50240004"));
        // a paid one (PA5004) opens its DLT scheme with its game and its numbers beside the draw's
        TestSupport.tapWord(walletPayOuts.getWindow().getDecorView(), "已处理(1)");
        TestSupport.tapWord(laidOut(list(walletPayOuts, 1)), "500.00");
        Activity big = follow(walletPayOuts);
        // Waits for the bet numbers, which arrive after the scheme's other fields. The assertion
        // below then checks the game, the won amount and the draw numbers together.
        CustomersJobTest.until(() -> TestSupport.texts(big.getWindow().getDecorView()).contains("投注号码 :  | 01 | 02 | 05 | 12 | 19 | 01 | 02"));
        String won = TestSupport.texts(big.getWindow().getDecorView());
        assertTrue(won, won.contains("方案详情 | 大乐透 | 已中奖 500.00元") && won.contains("方案编号 | DG50240006")
                && won.contains("开奖号码 | 05 | 12 | 19 | 27 | 33 | 04 | 12"));

        // Goes back to the finance tab for the client pay-out list, a separate
        // FinanceSolveActivity from the wallet one.
        TestSupport.tapWord(tab.getView(), "客户端派奖");
        Activity solve = follow(tab.getActivity());
        // The won pool scheme stands on its drawn period, its picks beside the results.
        Activity pool = payOut(solve, "200.50");
        String shown = TestSupport.texts(pool.getWindow().getDecorView());
        assertTrue(shown, shown.contains("期号 | 24189") && shown.contains("主 阿森纳 | 客 埃弗顿 | 全场 2:0 | 胜"));
        TestSupport.tapWord(pool.getWindow().getDecorView(), "确认派奖");
        confirmDialog();
        TestSupport.idleUntil(pool::isFinishing);
        assertEquals("1", req("PJ3002").get("istate").getAsString());
        // Rebuilds the scheme screen from the finished one's intent, so the pay-out is reloaded
        // after it was paid. tv_confirm must now read 已派奖.
        Activity paid = Robolectric.buildActivity(ProjectDzActivity.class, pool.getIntent()).setup().get();
        CustomersJobTest.until(() -> "已派奖".equals(((TextView) paid.findViewById(R.id.tv_confirm)).getText().toString()));

        // 撤单 of the other pay-out refuses it.
        Activity other = payOut(solve, "1200.00");
        TestSupport.tapWord(other.getWindow().getDecorView(), "撤单");
        confirmDialog();
        TestSupport.idleUntil(other::isFinishing);
        // Refusing the other pool pay-out sets its istate to "2", as the wallet refusal did above.
        assertEquals("2", req("PJ3001").get("istate").getAsString());
    }

    @Test
    public void j27_walletTransfersAndAbnormalRefundsAreListed() {
        Fragment tab = financeTab();
        // The tv_num2 badge counts one item at this point.
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.tv_num2)).getText().toString());
        // ll_ali_he opens the wallet transfer list. Its rows are read without list() because the
        // wait is on row text, not on a FinanceSolveFragment page.
        tab.getView().findViewById(R.id.ll_ali_he).performClick();
        Activity transfers = follow(tab.getActivity());
        TestSupport.idleUntil(() -> TestSupport.texts(laidOut(transfers.findViewById(R.id.recyclerView))).contains("sun05"));
        assertTrue(TestSupport.texts(laidOut(transfers.findViewById(R.id.recyclerView))).contains("36.00"));
        tab.getView().findViewById(R.id.ll_ali_tui).performClick();
        Activity refunds = follow(tab.getActivity());
        // Page 0 of the refund screen holds two rows.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(refunds, 0).getAdapter()).getData().size());
        // a row closes as its scheme does: the DLT one with its period (the next 19:00), not when it was bought
        assertTrue(TestSupport.texts(list(refunds, 0)).contains("DG50240010 | wu07 | ¥ 10 | " + SchemesJobTest.saleCloseDay() + " 截止 | 19:00"));
        String abnormal = TestSupport.texts(list(refunds, 1));
        assertTrue(abnormal, abnormal.contains("DZ70240007") && abnormal.contains("¥ 20.00"));
        // Page 1 lists DZ70240007 with its amount and leaves DG50240008 out.
        assertTrue(!abnormal.contains("DG50240008"));
        // Clicking the first abnormal row opens its scheme, which waits until the buyer and the
        // bet count and multiple (2注5倍) are shown.
        list(refunds, 1).getChildAt(0).performClick();
        Activity scheme = follow(refunds);
        CustomersJobTest.until(() -> TestSupport.texts(scheme.getWindow().getDecorView()).contains("sun05")
                && TestSupport.texts(scheme.getWindow().getDecorView()).contains("2注5倍"));
    }

    /** Picks a day in the date dialog the view opens, as a user would. */
    private static void pickDay(View opener, int daysFromToday) {
        // Clicking the opener must show a date dialog, which becomes the latest dialog. The chosen
        // day is today moved by daysFromToday. Calendar.add rolls over months and years, so -7 on
        // the 3rd lands in the previous month.
        opener.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, daysFromToday);
        android.widget.DatePicker picker = find(d.getWindow().getDecorView(), android.widget.DatePicker.class);
        // Calendar.MONTH and DatePicker both count months from 0, so the value is passed through
        // unchanged.
        picker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        // Presses the first TextView whose text is 确定. Buttons are TextViews, so dialog buttons
        // are found too. If there is none, the test fails.
        for (TextView t : all(d.getWindow().getDecorView())) {
            if ("确定".contentEquals(t.getText())) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no 确定");
    }

    /**
     * Depth-first, pre-order search that includes the root. Returns the first view of the type, or
     * null if the tree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Collects every TextView under v, v included, in pre-order, so the list follows the on-screen
     * tree order.
     */
    private static java.util.List<TextView> all(View v) {
        java.util.List<TextView> l = new java.util.ArrayList<>();
        if (v instanceof TextView) l.add((TextView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) l.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    @Test
    public void j28_searchFindsPendingRechargesOfTheLastWeek() {
        Fragment tab = financeTab();
        // right_img on the finance tab opens the search screen.
        tab.getView().findViewById(R.id.right_img).performClick();
        Activity search = follow(tab.getActivity());
        // A start day of tomorrow is rejected with a toast. A day a week back is then accepted.
        pickDay(search.findViewById(R.id.ll_startpv), 1);
        assertTrue(ShadowToast.showedToast("选定日期不能晚于当前日期!"));
        pickDay(search.findViewById(R.id.ll_startpv), -7);
        // tv_cz and tv_wei set the order kind and state. The result title confirms the pair as
        // 未处理的客户端充值订单.
        search.findViewById(R.id.tv_cz).performClick();
        search.findViewById(R.id.tv_wei).performClick();
        search.findViewById(R.id.tv_comfirm).performClick();
        Activity found = follow(search);
        assertEquals("未处理的客户端充值订单", ((TextView) found.findViewById(R.id.tv_order_type)).getText().toString());
        RecyclerView rows = found.findViewById(R.id.recyclerview);
        // Waits for the first page of data before laying out, then expects exactly the two
        // matching recharges: 200.00 and 50.00 shown, and 100.00 absent.
        TestSupport.idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0);
        String shown = TestSupport.texts(laidOut(rows));
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertTrue(shown, shown.contains("200.00") && shown.contains("50.00") && !shown.contains("100.00"));
    }

    /** The buyer asks the store for a top-up on its recharge screen (支付宝, the amount, 下一步). */
    private static void buyerTopsUp(String money) {
        // Runs as the buyer. Callers must log the owner back in before owner screens are used, as
        // j25 does.
        com.prirara.BuyerTestSupport.loginBuyer();
        Activity a = Robolectric.buildActivity(com.prirara.indexcm.RechargeSelectActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(a, "支付宝");
        ((android.widget.EditText) a.findViewById(R.id.et_money)).setText(money);
        // The confirmation screen of an earlier top-up is no answer to this one.
        TestSupport.forgetStarted();
        TestSupport.tapWord(a.getWindow().getDecorView(), "下一步");
        TestSupport.idleUntil(() -> TestSupport.nextStarted(a) == com.prirara.indexcm.RechargeComfirmActivity.class);
    }

    /** Opens the pending row with the amount, and confirms it or (驳回) rejects it. */
    private static void handle(Activity solve, String money, boolean confirm) {
        // Opens the pending recharge row with the amount and checks it is the buyer's order. It
        // then confirms (确认处理) or rejects (驳回) and waits for the screen to finish with the 操作成功
        // toast.
        TestSupport.tapWord(laidOut(list(solve, 0)), money);
        Activity handle = follow(solve);
        assertTrue(TestSupport.texts(handle.getWindow().getDecorView()).contains("dzbuyer的充值订单"));
        TestSupport.tapWord(handle.getWindow().getDecorView(), confirm ? "确认处理" : "驳回");
        confirmDialog();
        TestSupport.idleUntil(handle::isFinishing);
        assertTrue(ShadowToast.showedToast("操作成功"));
    }

    @Test
    public void j25_ownerConfirmsAPendingRecharge() {
        // Two top-ups from the buyer add pending recharges before the owner looks. Then
        // loginAsOwner switches back, because buyerTopsUp left the buyer logged in.
        buyerTopsUp("66");
        buyerTopsUp("30");
        TestSupport.loginAsOwner();
        Fragment tab = financeTab();
        // The recharge badge and the 客户端充值 row both show 4 pending recharges, the two just made
        // among them. The list below has the same 4 rows.
        assertEquals("4", ((TextView) tab.getView().findViewById(R.id.tv_num4)).getText().toString());
        assertEquals("2", ((TextView) tab.getView().findViewById(R.id.tv_num5)).getText().toString());
        assertEquals(View.VISIBLE, tab.getActivity().findViewById(R.id.iv_blue_point3).getVisibility());
        assertEquals("客户端充值 | 4", TestSupport.texts(tab.getView().findViewById(R.id.ll_cm_chong)));
        tab.getView().findViewById(R.id.ll_cm_chong).performClick();
        Activity solve = follow(tab.getActivity());
        RecyclerView rows = list(solve, 0);
        assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        // Confirms the 66 top-up and rejects the 30 one. handle finds them by the two-decimal
        // amount text.
        handle(solve, "66.00", true);
        handle(solve, "30.00", false);

        // The buyer's balance has the confirmed top-up only, and 账户明细 lists it.
        com.prirara.BuyerTestSupport.loginBuyer();
        // Hosts the buyer's MeCmFragment and waits for the balance text. 账户明细 must then list the
        // confirmed +66.00元 and not the rejected +30.00元.
        Activity me = com.prirara.BuyerTestSupport.host(new com.prirara.indexcm.MeCmFragment());
        com.prirara.BuyerTestSupport.waitFor(me, "434.50");
        TestSupport.tapWord(me.getWindow().getDecorView(), "账户明细");
        Activity records = follow(me);
        com.prirara.BuyerTestSupport.waitFor(records, "+66.00元");
        assertTrue(!com.prirara.BuyerTestSupport.screen(records).contains("+30.00元"));
    }
}
