/*
 * Robolectric tests that drive the store owner's customer screens (tab 2's customer list, the user
 * search, a customer's detail page, adding to and deducting from a balance, and the bet and money
 * record lists) and check what they show and what the StandIn store holds afterwards. Each test
 * begins from login() in setUp, then builds activities, clicks views and reads the intents the
 * clicks start. Replies arrive asynchronously, so every check that depends on one polls through
 * until(), which lets the main looper's clock run. row() and index() find list rows by their data
 * item rather than by screen position, and FinanceJobsTest reuses until() as well.
 */
package com.prirara.indexdz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.bean.CashRecord;
import com.prirara.TestSupport;
import com.prirara.activity.MainGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import standin.StandIn;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store's customers (tab 2, first page), their balance, bets and money records. */
@RunWith(RobolectricTestRunner.class)
public class CustomersJobTest {
    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the server up and the owner logged in.
        login();
    }

    /**
     * Starts the server and logs in as the store owner. The stand-in's ticket login takes each
     * signature once and signs per second, so a login in the same second as an earlier one fails:
     * start on a fresh second.
     */
    public static void login() {
        TestSupport.startServer();
        // The loop spins in 20 ms sleeps until the whole-second value changes, so the login below
        // is the first in its second; at 12345.980 s it waits about 20 ms, and at 12345.000 s it
        // waits nearly a full second.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        TestSupport.loginAsOwner();
        // Each getNextStartedActivity call pops one queued intent, so this empty loop drains the
        // queue until it returns null.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screen the login opened: the tests read the next screens their clicks open
        }
    }

    /**
     * Searches only the parent's child fragment manager and returns the first fragment of the
     * type; with none, it fails with the type's simple name.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens tab 2 of the main screen as a user does and returns its fragment. */
    static IndexUserManagerFragment openTab2() {
        // setup() runs create, start and resume, so the tab bar's views exist before the click.
        FragmentActivity main = Robolectric.buildActivity(MainGroupActivity.class).setup().get();
        main.findViewById(R.id.home_recommon_item).performClick();
        // A one-element array lets the polling lambda hand out the fragment it finds, because a
        // lambda can only read effectively final locals.
        IndexUserManagerFragment[] tab = new IndexUserManagerFragment[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A fragment only counts once its view exists, since callers look views up in it;
                // if several match, the last one in the manager's list wins.
                if (f instanceof IndexUserManagerFragment && f.getView() != null) tab[0] = (IndexUserManagerFragment) f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    static int rows(RecyclerView rv) {
        // Counts the adapter's data items and gives 0 while no adapter is set, so it can be polled
        // before the list is wired.
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Like TestSupport.idleUntil, but lets the main looper's clock run, so views get laid out and delayed posts run. */
    static void until(Supplier<Boolean> cond) {
        // Allows a 30 s wall-clock budget; on timeout, the failure message lists
        // StandIn.requests() to show which calls went out.
        long end = System.currentTimeMillis() + 30000;
        while (!cond.get()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; requests: " + StandIn.requests());
            // Moving the looper's clock 20 ms per round runs delayed posts and layout; the sleep
            // gives other threads, such as the server's replies, time to progress.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Scrolls the list to the first row whose item satisfies the test and returns that row's view. */
    static <T> View row(RecyclerView rv, java.util.function.Predicate<T> test) {
        // Waits until a matching item is in the data, then recomputes the index because the
        // lambda's result is not kept.
        until(() -> index(rv, test) >= 0);
        int i = index(rv, test);
        rv.scrollToPosition(i);
        // A view holder for the position exists only after the scroll has been laid out, which the
        // looper idling inside until() provides.
        until(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @SuppressWarnings("unchecked")
    private static <T> int index(RecyclerView rv, java.util.function.Predicate<T> test) {
        // Returns -1 both when no adapter is set and when no item matches, so callers can poll
        // with >= 0.
        if (rv.getAdapter() == null) return -1;
        // The unchecked cast trusts the caller's T; a predicate of the wrong item type throws
        // ClassCastException inside test.test.
        java.util.List<T> data = ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (test.test(data.get(i))) return i;
        return -1;
    }

    /**
     * Waits for the condition, then returns the view tree's texts as TestSupport.texts joins them.
     */
    static String waitText(View v, Supplier<Boolean> cond) {
        until(cond);
        return TestSupport.texts(v);
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the customer record with this nickid from the store's "customers" collection.
     */
    static JsonObject customer(String nick) {
        return StandIn.store().find("customers", "nickid", nick);
    }

    @Test
    public void customerListOpensTheCustomersDetail() {
        DzUserManagerFragment list = child(openTab2(), DzUserManagerFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerview);
        // Finding the row by its MyUserBean nickid keeps the test independent of the list's order.
        View row = CustomersJobTest.<MyUserBean>row(rv, u -> "wang01".equals(u.getNickid()));
        // The row shows the amount with a space after the currency sign, while the detail page
        // below shows it without one.
        assertTrue(TestSupport.texts(row), TestSupport.texts(row).contains("￥ 356.50"));
        // Checked after row() returns, so the list has loaded; it must hold exactly seven
        // customers.
        assertEquals(7, rows(rv));
        row.performClick();
        // The row's click must start the detail screen with the customer's nick in the cnickid
        // extra.
        Intent next = Shadows.shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals("wang01", next.getStringExtra("cnickid"));
        Activity detail = start(MyUserDetailActivity.class, next);
        TextView balance = detail.findViewById(R.id.tv_balance);
        // A balance starting with the currency sign means the detail request has answered and
        // filled the page.
        until(() -> balance.getText().toString().startsWith("￥"));
        TestSupport.show(detail);
        assertEquals("￥356.50", balance.getText().toString());
        assertEquals("wang01@pay.example", ((TextView) detail.findViewById(R.id.tv_alipay)).getText().toString());
    }

    @Test
    public void searchFindsCustomersByPartOfTheirName() {
        Activity search = start(SelectUserActivity.class, new Intent());
        // Searching with an empty field only shows this toast.
        search.findViewById(R.id.ll_search).performClick();
        assertEquals("请输入查询用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed_search)).setText("0");
        search.findViewById(R.id.ll_search).performClick();
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        // "0" yields six rows, and qian09 is not among them even though its nick contains a 0.
        String shown = waitText(rv, () -> rows(rv) == 6);
        assertFalse(shown.contains("qian09"));
        ((EditText) search.findViewById(R.id.ed_search)).setText("zhou");
        search.findViewById(R.id.ll_search).performClick();
        shown = waitText(rv, () -> rows(rv) == 1);
        assertTrue(shown, shown.contains("zhou06"));
        ((EditText) search.findViewById(R.id.ed_search)).setText("nobody");
        search.findViewById(R.id.ll_search).performClick();
        // The last search's rows give way to the no-result line.
        until(() -> TestSupport.texts(search.getWindow().getDecorView()).contains("未查到相关用户")
                && !TestSupport.texts(search.getWindow().getDecorView()).contains("zhou06"));
    }

    /**
     * Opens a customer's detail the way the list's click does, via the cnickid extra, and returns
     * once the balance has loaded.
     */
    private static Activity detailOf(String nick) {
        Activity detail = start(MyUserDetailActivity.class, new Intent().putExtra("cnickid", nick));
        until(() -> ((TextView) detail.findViewById(R.id.tv_balance)).getText().toString().startsWith("￥"));
        return detail;
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private static Intent click(Activity from, int id) {
        from.findViewById(id).performClick();
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void addingAndDeductingChangeTheBalance() {
        Activity detail = detailOf("li02");
        Intent add = click(detail, R.id.tv_jia);
        // flag "1" is what the add button puts on the intent for UserJiaActivity.
        assertEquals("1", add.getStringExtra("flag"));
        Activity jia = start(UserJiaActivity.class, add);
        jia.findViewById(R.id.tv_save).performClick();
        // An empty amount is refused with a toast, and the screen stays open.
        assertEquals("金额不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) jia.findViewById(R.id.et_money)).setText("12.5");
        View save = jia.findViewById(R.id.tv_save);
        save.performClick();
        // A second tap before the reply comes reaches the button only while it is enabled.
        if (save.isEnabled()) save.performClick();
        until(jia::isFinishing);
        assertEquals(1, StandIn.requests().stream().filter(r -> r.contains("fid=store_add_money")).count());
        assertEquals("加款成功", ShadowToast.getTextOfLatestToast());
        // 12.5 shows as a 12.50 increase, so li02 held 88.00 before (100.50 − 12.50).
        until(() -> "￥100.50".equals(((TextView) detail.findViewById(R.id.tv_balance)).getText().toString()));

        // tv_kou opens the same UserJiaActivity, here to deduct.
        Activity kou = start(UserJiaActivity.class, click(detail, R.id.tv_kou));
        ((EditText) kou.findViewById(R.id.et_money)).setText("100.51");
        kou.findViewById(R.id.tv_save).performClick();
        // 100.51 is 0.01 above the balance of 100.50, so the deduction is refused and the screen
        // stays open.
        until(() -> "用户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(kou.isFinishing());
        ((EditText) kou.findViewById(R.id.et_money)).setText("100.50");
        kou.findViewById(R.id.tv_save).performClick();
        until(kou::isFinishing);
        // Deducting exactly the balance leaves "0.00" both in the store's ibalance and on the
        // page.
        assertEquals("0.00", Store.str(customer("li02"), "ibalance"));
        until(() -> "￥0.00".equals(((TextView) detail.findViewById(R.id.tv_balance)).getText().toString()));
    }

    @Test
    public void betsAndMoneyRecordsOfOneCustomer() {
        Activity detail = detailOf("wang01");
        Activity bets = start(DzBetRecordActivity.class, click(detail, R.id.ll_touzhurecord));
        RecyclerView betList = bets.findViewById(R.id.recyclerview);
        // The bet row is found by its project id, and it must show the amount and the play type.
        String shown = TestSupport.texts(CustomersJobTest.<ProjectDzBean>row(betList, p -> "DZ70240001".equals(p.getCprojid())));
        assertTrue(shown, shown.contains("¥ 24") && shown.contains("竞足混合"));
        assertEquals(1, rows(betList));

        FragmentActivity money = start(DzMoneyRecordActivity.class, click(detail, R.id.ll_moneyrecord));
        RecyclerView all = null, fills = null;
        // The money screen's fragments are told apart by their "tid" argument: "" for all records
        // and "200" for one record type.
        for (Fragment f : money.getSupportFragmentManager().getFragments()) {
            if ("".equals(f.getArguments().getString("tid"))) all = f.getView().findViewById(R.id.recyclerView);
            if ("200".equals(f.getArguments().getString("tid"))) fills = f.getView().findViewById(R.id.recyclerView);
        }
        // Copied into effectively final locals so the polling lambda can read them.
        RecyclerView allList = all, fillList = fills;
        until(() -> rows(allList) == 5 && rows(fillList) == 1);
        // The ibiztype "201" record shows a +200.50 amount.
        shown = TestSupport.texts(CustomersJobTest.<CashRecord>row(allList, c -> "201".equals(c.getIbiztype())));
        assertTrue(shown, shown.contains("+200.50元"));
        // A record whose memo contains ZH opens the chase detail with its project id in
        // key_projectid; one with PT opens RecProjectNActivity with the id in hid.
        View chaseRow = CustomersJobTest.<CashRecord>row(allList, c -> c.getCmemo().contains("ZH"));
        assertTrue(TestSupport.texts(chaseRow).contains("-20.00元"));
        chaseRow.performClick();
        Intent chase = Shadows.shadowOf(money).getNextStartedActivity();
        assertEquals("com.prirara.activity.record.ChaseDetailActivity", chase.getComponent().getClassName());
        assertEquals("ZH01240011", chase.getStringExtra("key_projectid"));
        CustomersJobTest.<CashRecord>row(allList, c -> c.getCmemo().contains("PT")).performClick();
        Intent plan = Shadows.shadowOf(money).getNextStartedActivity();
        assertEquals("com.prirara.activity.shareproject.RecProjectNActivity", plan.getComponent().getClassName());
        assertEquals("PT70240012", plan.getStringExtra("hid"));
    }
    /**
     * The customer jobs for a customer who uses the app (dzbuyer): after he pays a 2-yuan order, his page reads his wallet's balance, his
     * bets list the order and his money records the payment; the owner's 加款 reaches his wallet.
     */
    @Test
    public void anAppUsersPageIsHisWallet() {
        // As the buyer, pays one DLT order that the shown picks and the text "共1注 2元" describe,
        // before the owner looks at his page.
        com.prirara.BuyerTestSupport.asBuyer(() -> com.prirara.base.NumberGameBetJobTest.pay(com.prirara.base.NumberGameBetJobTest.open(
                com.prirara.activity.game.dlt.DLTActivity.class, false), new int[]{0, 1, 2, 3, 4, 35, 36}, "共1注 2元"));
        Activity detail = detailOf("dzbuyer");
        TestSupport.show(detail);
        String page = TestSupport.texts(detail.getWindow().getDecorView());
        // The page's texts must show, in this order, his balance, prize, recharge and withdrawal
        // totals, plus his phone line.
        assertTrue(page, page.contains("dzbuyer | 余额 | ￥366.50 | 中奖 | ￥9069.10 | 充值 | ￥410.00 | 提现 | ￥100.00") && page.contains("手机号码 | 13900000008"));

        // his bets: the order and his seeded number and pool orders
        Activity bets = start(DzBetRecordActivity.class, click(detail, R.id.ll_touzhurecord));
        RecyclerView betList = bets.findViewById(R.id.recyclerview);
        // Three bets: the new order and two earlier ones.
        until(() -> rows(betList) == 3);
        String shown = TestSupport.texts(bets.getWindow().getDecorView());
        assertTrue(shown, shown.contains("大乐透 | DG50") && shown.contains("胜负彩 | DG80900001") && shown.contains("大乐透 | DG50900002"));
        FragmentActivity money = start(DzMoneyRecordActivity.class, click(detail, R.id.ll_moneyrecord));
        RecyclerView all = null;
        for (Fragment f : money.getSupportFragmentManager().getFragments()) {
            if ("".equals(f.getArguments().getString("tid"))) all = f.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView allList = all;
        // Eight money records, the first being the new DLT payment; the list also holds a -2.00
        // mixed-football record.
        until(() -> rows(allList) == 8);
        assertTrue(TestSupport.texts(allList), TestSupport.texts(allList).startsWith("大乐透 | ") && TestSupport.texts(allList).contains(" | -2.00元 | 混投(竞足)"));

        Activity jia = start(UserJiaActivity.class, click(detail, R.id.tv_jia));
        ((EditText) jia.findViewById(R.id.et_money)).setText("4.4");
        jia.findViewById(R.id.tv_save).performClick();
        until(jia::isFinishing);
        // Adding 4.4 to 366.50 gives 370.90 in the user's wallet; the 0.001 tolerance absorbs
        // double rounding.
        assertEquals(370.9, StandIn.store().user("dzbuyer").get("balance").getAsDouble(), 0.001);
    }
}
