/*
 * Buys number-game and football-pool bets as the owner logged in by setUp, then follows them into
 * the records and detail screens. The static helpers chain together: open builds a game screen and
 * waits for its periods, and cart taps ball views and 选好了. pay confirms the cart and hands the pay
 * intent to payOn, which runs confirm on PayActivity and returns the one new scheme row from the
 * StandIn store. Intent order matters throughout, because next() pops started intents from the
 * application, so loops drain what login or earlier steps started before any tap whose intent is
 * needed. Balances are checked against the owner's 5000, less each amount paid.
 */
package com.prirara.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.activity.createproject.PaySuccessActivity;
import com.prirara.activity.game.dlt.DLTActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick a DLT bet, confirm it in the cart, pay it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class NumberGameBetJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    /**
     * On a miss it fails with every text on screen listed, which shows what the screen held when
     * the wanted word was absent.
     */
    public static void clickText(View root, String text) {
        View v = TestSupport.withWord(root, text);
        if (v == null) throw new AssertionError("no view showing " + text + " in " + TestSupport.texts(root));
        v.performClick();
    }

    /**
     * Pops the oldest recorded activity start, or null once none is left.
     */
    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the game screen as the launcher does and waits for its sale periods (and, when asked, its missed numbers). */
    public static GameFragment open(Class<? extends GameActivity> screen, boolean miss) {
        Activity game = Robolectric.buildActivity(screen).setup().get();
        GameFragment f = (GameFragment) ((GameActivity) game).fragments.get(0);
        // With miss false only the periods are awaited; with true, the first position's
        // missed-number list must also be filled, and missed reports that list as null while it is
        // empty.
        TestSupport.idleUntil(() -> f.periods.size() > 0 && (!miss || missed(f) != null));
        return f;
    }

    private static java.util.List<com.prirara.bean.misscode.MissBean> missed(GameFragment f) {
        // Reads the first number area of ball group 0, which for the digit games is the first
        // position.
        java.util.List<com.prirara.bean.misscode.MissBean> l = f.getGameCode().getGameBall(0).getBallAreaNums()[0].getMissList();
        // An empty list is mapped to null, so callers test a single condition for not yet loaded.
        return l == null || l.isEmpty() ? null : l;
    }

    /** Taps the balls and 选好了; returns the cart that opens. */
    private static Dialog cart(GameFragment f, int[] balls, String info) {
        View root = f.getView();
        for (int id : balls) root.findViewById(id).performClick();
        // The bet summary is checked before confirming, so a wrong count fails here and not at
        // payment.
        assertEquals(info, ((TextView) root.findViewById(R.id.tv_bet_info)).getText().toString());
        TestSupport.tapWord(root, "选好了");
        // Drained so that the next intent taken after a cart button is the one that button
        // started.
        while (next() != null) {
            // drop the screens started before
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the balls, confirms the cart and pays it on the pay screen; returns the scheme the stand-in stored. */
    public static JsonObject pay(GameFragment f, int[] balls, String info) {
        TestSupport.tapWord(cart(f, balls, info).getWindow().getDecorView(), "确认投注");
        return payOn(next());
    }

    /** Pays the bet on the pay screen the intent opens; returns the scheme the stand-in stored. */
    private static JsonObject payOn(Intent pay) {
        // The count before payment is the index the new scheme gets; if the count grew by more or
        // less than one, the test fails.
        int before = StandIn.store().table("schemes").size();
        confirm(pay, PaySuccessActivity.class);
        com.google.gson.JsonArray all = StandIn.store().table("schemes");
        assertEquals(before + 1, all.size());
        return all.get(before).getAsJsonObject();
    }

    /** Confirms the payment on the pay screen the intent opens, which goes on to the screen given. */
    private static void confirm(Intent pay, Class<? extends Activity> then) {
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        Activity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The screen is waited on until the confirm button shows, after the pay screen has loaded.
        TestSupport.idleUntil(() -> payScreen.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        payScreen.findViewById(R.id.btn_confirm).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Peeking does not remove the started intent, so the caller can still take it afterwards.
        TestSupport.idleUntil(() -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        assertEquals(then.getName(), Shadows.shadowOf(payScreen).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dltBetIsPaidFromTheBalance() {
        GameFragment f = open(DLTActivity.class, false);
        assertTrue(TestSupport.texts(f.getView()).contains("前区至少选择5个号码"));
        // the options menu's trend entry opens the game's trend; its icon shows, so a user can tap it
        View menu = f.getActivity().findViewById(R.id.commen_header_other);
        // The trend entry's menu icon must have a laid-out size, not merely exist.
        assertTrue(menu.getWidth() > 0 && menu.getHeight() > 0);
        menu.performClick();
        // The menu opens in a window of its own, the last of the window manager's views, so its
        // text is searched there and not in the activity.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        while (next() != null) {
            // drop the screens login started
        }
        TestSupport.tapWord(windows.get(windows.size() - 1), "走势图");
        Intent trend = next();
        // The trend screen must receive the DLT game id 50.
        assertEquals(com.prirara.activity.game.LottoTrendActivity.class.getName() + " 50", trend.getComponent().getClassName() + " " + trend.getStringExtra("game_id"));
        // six front numbers (1..6) and two back numbers (36, 37 are back 01, 02): 6 bets, 12 yuan
        JsonObject scheme = pay(f, new int[]{0, 1, 2, 3, 4, 5, 35, 36}, "共6注 12元");
        assertEquals("dzowner 50", scheme.get("cnickid").getAsString() + " " + scheme.get("cgameid").getAsString());
        assertEquals(12.0, Double.parseDouble(scheme.get("itmoney").getAsString()), 0.001);
        // 5000 minus the 12 yuan paid.
        assertEquals(5000.0 - 12.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
    }

    /**
     * PL3, PL5 and 7-star: the first position's missed numbers come from the game's last draws; digit p+1 at
     * each position p, plus 0 at the first, make two bets of 4 yuan each game.
     */
    @Test
    public void digitGamesShowMissedNumbersAndArePaid() {
        // Columns: the screen, its number of positions, its game id, the first ten missed values
        // of the first position, and the codes expected in the stored scheme.
        Object[][] games = {
                {com.prirara.activity.game.p3.P3Activity.class, 3, "53", "2,2,2,1,2,0,2,2,2,2", "01,2,3:1:2"},  // draws 5,0,7 and 3,8,1
                {com.prirara.activity.game.p5.P5Activity.class, 5, "52", "1,1,1,1,1,0,1,1,1,1", "01,2,3,4,5:1:2"},  // draw 5,0,7,2,9
                {com.prirara.activity.game.qxc.QXCActivity.class, 7, "51", "1,0,1,1,1,1,1,1,1,1", "01,2,3,4,5,6,7:1:2"}}; // draw 1,4,6,8,0,3,9
        // A running balance; each game's payment is deducted from it and compared with the store.
        double balance = 5000.0;
        for (Object[] g : games) {
            @SuppressWarnings("unchecked")
            GameFragment f = open((Class<? extends GameActivity>) g[0], true);
            assertTrue(TestSupport.texts(f.getView()).contains("每位至少选择1个号码"));
            StringBuilder miss = new StringBuilder();
            // Joins the first ten missed values, one per digit 0 to 9; for P3 the first place was
            // 5 and then 3 in the last two draws, so 5 shows 0, 3 shows 1 and every other digit 2.
            for (com.prirara.bean.misscode.MissBean b : missed(f).subList(0, 10)) miss.append(miss.length() > 0 ? "," : "").append(b.getCuryl());
            assertEquals(g[2] + " missed", g[3], miss.toString());
            int positions = (Integer) g[1];
            // One slot more than there are positions; the last slot stays 0, the view id of digit
            // 0 at the first position, so that position gets two digits.
            int[] balls = new int[positions + 1];
            // Position p's digits have view ids p*10 to p*10+9, so p*10+p+1 is digit p+1 there;
            // for P3 the ids are 1, 12, 23 and then 0.
            for (int p = 0; p < positions; p++) balls[p] = p * 10 + p + 1;
            // Two digits at the first position and one at each other position make 2 bets for 4
            // yuan; the stored codes begin with 01 for the first position.
            JsonObject scheme = pay(f, balls, "共2注 4元");
            assertEquals(g[2] + " " + g[4], scheme.get("cgameid").getAsString() + " " + scheme.get("ccodes").getAsString());
            assertEquals(4.0, Double.parseDouble(scheme.get("itmoney").getAsString()), 0.001);
            // Three games at 4 yuan each take the balance to 4996, 4992 and then 4988.
            balance -= 4;
            assertEquals(balance, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);
        }
        // The 排列三 bet's row in 账户明细 opens its order in the number-game detail, with its numbers
        Activity account = Robolectric.buildActivity(com.prirara.activity.record.accountrecord.AccountRecordNActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(account, "排列三");
        while (next() != null) {
            // drop the screens started before
        }
        // The first 排列三 text on screen is the P3 bet's row, which opens its order.
        TestSupport.tapWord(account.getWindow().getDecorView(), "排列三");
        Intent open = com.prirara.BuyerTestSupport.next(account);
        assertEquals(com.prirara.activity.project.ProjectActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, open).setup().get();
        com.prirara.BuyerTestSupport.waitFor(detail, "排列三 | 认购中 可出票");
        // The detail lists the picks 0 and 1 at the first position, then 2 and 3.
        com.prirara.BuyerTestSupport.waitFor(detail, "直选 | 投注号码 :  | 0 | 1 | 2 | 3");
    }

    /** The PL3 trend screen (GameActivity's trend option) lists every position's digits with their missed draws. */
    @Test
    public void pl3TrendListsEachPositionsMisses() {
        // Opened directly with game id 53, the P3 id used above.
        Activity trend = Robolectric.buildActivity(com.prirara.activity.game.LottoTrendActivity.class,
                new Intent().putExtra("game_id", "53")).setup().get();
        android.widget.ListView list = trend.findViewById(R.id.lv_lotto_trend);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
        // 30 rows are 3 positions times 10 digits, one row per digit.
        assertEquals(30, list.getAdapter().getCount());
        // the last draw 5,0,7 holds 5 at the first place; 3 never came up at the second (draws 5,0,7 and 3,8,1)
        assertEquals("第1位 | 5 | 0", TestSupport.texts(list.getAdapter().getView(5, null, list)));
        // Row 13 is 10 + 3, the second position's digit 3, missed in both draws.
        assertEquals("第2位 | 3 | 2", TestSupport.texts(list.getAdapter().getView(13, null, list)));
    }

    /** Picks 胜 in each 胜负彩 match, confirms the order and pays it; returns the scheme the stand-in stored. */
    public static JsonObject payPool() {
        Activity pool = Robolectric.buildActivity(com.prirara.activity.game.zc.SFCActivity.class).setup().get();
        // The match list is filled from a reply, so each poll idles the main looper 200 ms and
        // then checks the view, its adapter and a non-zero count.
        TestSupport.idleUntil(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            android.widget.ListView l = pool.findViewById(R.id.match_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        android.widget.ListView list = pool.findViewById(R.id.match_list);
        // getView builds each of the 14 match rows in turn and clicks its relayout_sfc3 view, one
        // pick per match.
        for (int i = 0; i < 14; i++) list.getAdapter().getView(i, null, list).findViewById(R.id.relayout_sfc3).performClick();
        clickText(pool.getWindow().getDecorView(), "下一步");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        while (next() != null) {
            // drop the screens started before
        }
        // The confirm dialog is found by the view it holds.
        TestSupport.dialogWith(R.id.touzhu_confirm).findViewById(R.id.touzhu_confirm).performClick();
        // The pool payment goes through payOn like the DLT bets, so it must add exactly one
        // scheme.
        return payOn(com.prirara.BuyerTestSupport.next(pool));
    }

    /**
     * A DLT order and a football-pool order bought in the app open from the bet records in the order detail
     * with their picks and the close of their period.
     */
    @Test
    public void ordersBoughtInTheAppOpenFromTheRecordsWithTheirPicks() {
        // One DLT bet for 2 yuan, then a pool order with one pick per match, also 2 yuan.
        pay(open(DLTActivity.class, false), new int[]{0, 1, 2, 3, 4, 35, 36}, "共1注 2元");
        payPool();
        // 查看方案 after paying opens the order detail the records open
        Activity done = Robolectric.buildActivity(PaySuccessActivity.class, next()).setup().get();
        TestSupport.tapWord(done.getWindow().getDecorView(), "查看方案");
        Intent view = next();
        assertEquals(com.prirara.activity.project.ProjectActivity.class.getName(), view.getComponent().getClassName());
        com.prirara.BuyerTestSupport.waitFor(Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, view).setup().get(), "主 阿森纳 | 客 切尔西 | 胜");

        // each order opens with its picks (the pool's first match with its pick) and its period's close
        String[][] orders = {{"大乐透", "投注号码 :  | 01 | 02 | 03 | 04 | 05 | 01 | 02", ".*截止时间  : \\| \\d{4}-\\d\\d-\\d\\d 19:00:00 .*"},
                {"胜负彩", "主 阿森纳 | 客 切尔西 | 胜", ".*上期奖金 \\| 12034567元 \\| 方案金额  : .*发起人  : \\| dzowner \\| 截止时间  : \\| \\d\\d-\\d\\d 19:00 .*"}};
        for (String[] order : orders) {
            Activity bets = Robolectric.buildActivity(com.prirara.activity.record.BetRecordActivity.class).setup().get();
            com.prirara.BuyerTestSupport.seek(bets, order[0]);
            com.prirara.BuyerTestSupport.clickRow(bets, order[0]);
            Activity detail = Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, com.prirara.BuyerTestSupport.next(bets)).setup().get();
            com.prirara.BuyerTestSupport.waitFor(detail, order[1]);
            String shown = com.prirara.BuyerTestSupport.screen(detail);
            assertTrue(shown, shown.matches(order[2]));
        }
        // each payment is listed in 账户明细 with its amount
        Activity account = Robolectric.buildActivity(com.prirara.activity.record.accountrecord.AccountRecordNActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(account, "自购 | -2.00元");
        String paid = com.prirara.BuyerTestSupport.screen(account);
        // Both payments must appear as 自购 rows of 2 yuan, each with a two-digit hour and minute.
        for (String game : new String[]{"大乐透", "胜负彩"}) assertTrue(paid, paid.matches(".*" + game + " \\| \\d\\d:\\d\\d \\| 自购 \\| -2.00元 .*"));
    }

    /** Starts a DLT group buy in the cart, 12 yuan in 12 shares, 5 bought and 3 guaranteed; returns the scheme the stand-in stored. */
    private static JsonObject startGroupBuy() {
        Dialog cart = cart(open(DLTActivity.class, false), new int[]{0, 1, 2, 3, 4, 5, 35, 36}, "共6注 12元");
        TestSupport.tapWord(cart.getWindow().getDecorView(), "发起合买");
        // waits for the group-buy screen, past any screen an earlier step started late
        Intent[] create = new Intent[1];
        TestSupport.idleUntil(() -> {
            Intent i = next();
            if (i != null && com.prirara.activity.createproject.CreateHMActivity.class.getName().equals(i.getComponent().getClassName())) create[0] = i;
            return create[0] != null;
        });
        Activity hm = Robolectric.buildActivity(com.prirara.activity.createproject.CreateHMActivity.class, create[0]).setup().get();
        TestSupport.show(hm);
        ((android.widget.EditText) hm.findViewById(R.id.et_buy_money)).setText("5");
        ((android.widget.EditText) hm.findViewById(R.id.et_baodi)).setText("3");
        TestSupport.tapWord(hm.getWindow().getDecorView(), "发起合买");
        TestSupport.idleUntil(() -> Shadows.shadowOf(hm).peekNextStartedActivity() != null);
        return payOn(next());
    }

    /** A DLT group buy started in the cart (5 of 12 shares bought, 3 guaranteed) opens from the records with its shares. */
    @Test
    public void groupBuyMadeInTheAppOpensWithItsShares() {
        JsonObject scheme = startGroupBuy();

        // it is listed under 合买 as a group buy, and opens from there
        Activity bets = Robolectric.buildActivity(com.prirara.activity.record.BetRecordActivity.class).setup().get();
        View page = com.prirara.BuyerTestSupport.tab(bets, "合买");
        TestSupport.idleUntil(() -> com.prirara.BuyerTestSupport.row(page, "大乐透") != null);
        String row = TestSupport.texts(com.prirara.BuyerTestSupport.row(page, "大乐透"));
        // 5 shares bought plus 3 guaranteed give 8.00.
        assertTrue(row, row.contains("合买：8.00元"));
        TestSupport.tap(com.prirara.BuyerTestSupport.row(page, "大乐透"));
        Activity detail = Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, com.prirara.BuyerTestSupport.next(bets)).setup().get();
        com.prirara.BuyerTestSupport.waitFor(detail, "合买详情");
        // 41% is 5 of 12 shares, 41.67 shown without its fraction; 保25% is 3 of 12.
        com.prirara.BuyerTestSupport.waitFor(detail, "12元1倍 | 41% + 保25%");
        TestSupport.tapWord(detail.getWindow().getDecorView(), "合买用户(1)");
        org.robolectric.android.controller.ActivityController<com.prirara.activity.project.newproject.HemaiPeopleActivity> screen
                = Robolectric.buildActivity(com.prirara.activity.project.newproject.HemaiPeopleActivity.class, com.prirara.BuyerTestSupport.next(detail)).setup();
        Activity people = screen.get();
        TestSupport.tapWord(people.getWindow().getDecorView(), "我的认购");
        // 我的认购 lists the starter's 5 shares and 3 guaranteed, at the hour they were bought
        com.prirara.BuyerTestSupport.waitFor(people, "dzowner | 8.00 | " + new java.text.SimpleDateFormat("MM-dd", java.util.Locale.US).format(new java.util.Date())
                + " " + scheme.get("time").getAsString().substring(0, 5));
        // Torn down before the hall is opened.
        screen.pause().stop().destroy();
        // it is listed in the game's group-buy hall with its progress, 7 of 12 shares left
        Activity hall = Robolectric.buildActivity(com.prirara.activity.main.HemaiActivity.class, new Intent().putExtra("key_gameId", "50")).setup().get();
        // 7 left is 12 minus the 5 bought; the 3 guaranteed do not reduce it.
        com.prirara.BuyerTestSupport.waitFor(hall, "dzowner | ¥12 | 大乐透 / 保底25% / 已跟0人 | 进度 | 41 | 剩余 | 7");
    }
    /**
     * dzowner joins dzbuyer's DLT group buy from the hall with 2 of its 7 shares left; the hall's progress moves,
     * 合买用户 lists dzowner's share, and dzowner's records list the group buy under 合买 and the payment as 认购.
     */
    @Test
    public void aGroupBuyIsJoinedFromTheHall() {
        // startGroupBuy runs as the buyer, so the group buy belongs to the buyer, while the
        // joining payment comes from the owner logged in by setUp.
        com.prirara.BuyerTestSupport.asBuyer(NumberGameBetJobTest::startGroupBuy);
        Activity hall = Robolectric.buildActivity(com.prirara.activity.main.HemaiActivity.class, new Intent().putExtra("key_gameId", "50")).setup().get();
        com.prirara.BuyerTestSupport.waitFor(hall, "dzbuyer | ¥12 | 大乐透 / 保底25% / 已跟0人 | 进度 | 41 | 剩余 | 7");
        // the row opens the group buy, on sale, in the number-game order detail
        TestSupport.tapWord(hall.getWindow().getDecorView(), "大乐透 / 保底25% / 已跟0人");
        Intent open = com.prirara.BuyerTestSupport.next(hall);
        assertEquals(com.prirara.activity.project.ProjectActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, open).setup().get();
        com.prirara.BuyerTestSupport.waitFor(detail, "投注号码 :  | 01 | 02 | 03 | 04 | 05 | 06 | 01 | 02");
        com.prirara.BuyerTestSupport.waitFor(detail, "立即购买");
        ((android.widget.EditText) detail.findViewById(R.id.et_buy_num)).setText("2");
        while (next() != null) {
            // drop the screens started before
        }
        TestSupport.tapWord(detail.getWindow().getDecorView(), "立即购买");
        // paid, the group buy opens again in the number-game order detail
        confirm(com.prirara.BuyerTestSupport.next(detail), com.prirara.activity.project.ProjectActivity.class);
        // 5000 minus the 2 yuan for two shares.
        assertEquals(5000.0 - 2.0, StandIn.store().user("dzowner").get("balance").getAsDouble(), 0.001);

        Activity after = Robolectric.buildActivity(com.prirara.activity.main.HemaiActivity.class, new Intent().putExtra("key_gameId", "50")).setup().get();
        // 5 plus 2 of 12 shares is 58.33, shown as 58, which leaves 5 shares.
        com.prirara.BuyerTestSupport.waitFor(after, "dzbuyer | ¥12 | 大乐透 / 保底25% / 已跟0人 | 进度 | 58 | 剩余 | 5");
        // The same intent opens the detail again, so it reloads with the second buyer counted.
        Activity again = Robolectric.buildActivity(com.prirara.activity.project.ProjectActivity.class, open).setup().get();
        com.prirara.BuyerTestSupport.waitFor(again, "合买用户(2)");
        TestSupport.tapWord(again.getWindow().getDecorView(), "合买用户(2)");
        org.robolectric.android.controller.ActivityController<com.prirara.activity.project.newproject.HemaiPeopleActivity> screen
                = Robolectric.buildActivity(com.prirara.activity.project.newproject.HemaiPeopleActivity.class, com.prirara.BuyerTestSupport.next(again)).setup();
        // Both buyers are listed: the starter with 8.00 and the joiner with 2.00.
        com.prirara.BuyerTestSupport.waitFor(screen.get(), "8.00 | dzbuyer | 1 | ");
        com.prirara.BuyerTestSupport.waitFor(screen.get(), "2.00 | dzowner | 2 | ");
        screen.pause().stop().destroy();

        Activity bets = Robolectric.buildActivity(com.prirara.activity.record.BetRecordActivity.class).setup().get();
        View page = com.prirara.BuyerTestSupport.tab(bets, "合买");
        TestSupport.idleUntil(() -> com.prirara.BuyerTestSupport.row(page, "大乐透") != null);
        String row = TestSupport.texts(com.prirara.BuyerTestSupport.row(page, "大乐透"));
        // The owner's row counts only the 2.00 paid to join.
        assertTrue(row, row.contains("合买：2.00元"));
        Activity account = Robolectric.buildActivity(com.prirara.activity.record.accountrecord.AccountRecordNActivity.class).setup().get();
        com.prirara.BuyerTestSupport.waitFor(account, "认购 | -2.00元");
        String paid = com.prirara.BuyerTestSupport.screen(account);
        // The join is booked as 认购, unlike the 自购 rows of direct bets.
        assertTrue(paid, paid.matches(".*大乐透 \\| \\d\\d:\\d\\d \\| 认购 \\| -2.00元 .*"));
    }
}
