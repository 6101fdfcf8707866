/*
 * Robolectric tests that open the draw-result, match-result, notice, news and promotion screens,
 * wait for their content to arrive, and check the text shown and the intents started by clicking
 * rows. Screen text comes from TestSupport.texts, and the assertions expect its parts joined by "
 * | ". withText finds a visible view by its text, and clickRow clicks it either through its own
 * listener or as a row of an adapter view. started reads the next intent from the activity or else
 * its application, and find returns the first view of a given type.
 */
package com.prirara.activity.finder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.TestSupport;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.info.LotInfoActivity;
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.activity.more.information.InfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Draw results and news, notices, promotions. */
@RunWith(RobolectricTestRunner.class)
public class ResultsNewsJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static String shown(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    private static View withText(View v, String text) {
        // The search is depth-first and returns the first TextView whose text contains the string
        // and that is shown, so hidden copies are passed over. It returns null when there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable ancestor of the view showing the text. */
    private static void clickRow(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        // A list row without its own listener is clicked through performItemClick, so the list's
        // item listener fires with the row's position and id. A row with its own listener falls
        // through to performClick.
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            if (!v.hasOnClickListeners()) {
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        v.performClick();
    }

    /** The intent the activity (or, for a new-task start, the application) was asked to start last. */
    private static Intent started(Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // only once.
        return i != null ? i : Shadows.shadowOf(a.getApplication()).getNextStartedActivity();
    }

    @Test
    public void drawListOpensTheTenPeriodHistory() {
        Activity k = Robolectric.buildActivity(PrizeKActivity.class).setup().get();
        TestSupport.idleUntil(() -> withText(k.getWindow().getDecorView(), "双色球") != null);
        clickRow(k, "双色球");
        Intent next = started(k);
        assertEquals(SzcResultActivity.class.getName(), next.getComponent().getClassName());
        Activity r = Robolectric.buildActivity(SzcResultActivity.class, next).setup().get();
        // Waits for the oldest expected period, so the whole list is in before the order is
        // checked.
        TestSupport.idleUntil(() -> shown(r).contains("2024052期"));
        String s = shown(r);
        // The newer period must appear earlier in the screen text than the one before it.
        assertTrue(s, s.contains("2024054期") && s.indexOf("2024054期") < s.indexOf("2024053期"));
        android.widget.ExpandableListView list = find(r.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        list.expandGroup(0);
        // Expanding the first draw loads its details. The pool figure shows they have arrived.
        TestSupport.idleUntil(() -> shown(r).contains("379,800,112元"));
        TestSupport.show(r);
        // every prize level of the draw is listed under its header
        assertTrue(shown(r), shown(r).contains("奖项 | 中奖注数(注) | 单注奖金(元) | 一等奖 | 4 | 9011234 | 二等奖")
                && shown(r).endsWith("六等奖 | 10800000 | 5"));
    }

    @Test
    public void poolDrawOpensItsMatchResults() {
        // The result screen is started directly from an intent carrying the game id, without going
        // through the list screen.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SzcResultActivity.class).putExtra("key_gameId", "83");
        Activity r = Robolectric.buildActivity(SzcResultActivity.class, i).setup().get();
        TestSupport.idleUntil(() -> withText(r.getWindow().getDecorView(), "24189期") != null);
        clickRow(r, "24189期");
        Intent next = started(r);
        assertEquals(OpenResultActivity.class.getName(), next.getComponent().getClassName());
        // The clicked row passes its code string on under "sb" to the next screen.
        assertEquals("331000311103", next.getStringExtra("sb"));
        Activity o = Robolectric.buildActivity(OpenResultActivity.class, next).setup().get();
        TestSupport.idleUntil(() -> shown(o).contains("毕尔巴鄂 vs 瓦伦西亚"));
        String s = shown(o);
        // The next screen shows the sales figure, the first prize row and each match row with its
        // score.
        assertTrue(s, s.contains("本期销量: | 2345670元") && s.contains("一等奖 | 48 | 9350")
                && s.contains("1 | 本菲卡 vs 波尔图 | 1:0 | 3 3") && s.contains("6 | 毕尔巴鄂 vs 瓦伦西亚 | 0:1 | 0 3"));
    }

    /** A period the server has no result for is an error (the result screens keep retrying), not an empty result. */
    @Test
    public void drawDetailOfAnUnknownPeriodIsAnError() {
        com.prirara.net.protocal.PeriodProtocal p = com.prirara.net.protocal.PeriodProtocal.getInstance();
        // Both calls go straight through PeriodProtocal, bypassing the screens.
        assertEquals(-1, p.getOpenCodeDetail("80", "24999").getCode());
        assertEquals(0, p.getOpenCodeDetail("80", "24189").getCode());
    }

    @Test
    public void matchResultsListTheNewestDay() {
        Activity k = Robolectric.buildActivity(PrizeKActivity.class).setup().get();
        TestSupport.idleUntil(() -> withText(k.getWindow().getDecorView(), "竞彩足球") != null);
        clickRow(k, "竞彩足球");
        Intent i = started(k);
        // Class name and game id are compared as one string, so a failure shows both.
        assertEquals(com.prirara.activity.finder.prize.MatchResultActivity.class.getName() + " jczq", i.getComponent().getClassName() + " " + i.getStringExtra("key_gameId"));
        Activity a = Robolectric.buildActivity(com.prirara.activity.finder.prize.MatchResultActivity.class, i).setup().get();
        TestSupport.idleUntil(() -> shown(a).contains("阿森纳"));
        String s = shown(a);
        assertTrue(s, s.contains("阿森纳-1 | 2:1 | 切尔西") && s.contains("国际米兰-1 | 1:1 | AC米兰"));
        // 竞篮's (JlBetActivity's menu opens the screen with its game): its newest day's matches, the plays worked out from the scores
        Activity b = Robolectric.buildActivity(com.prirara.activity.finder.prize.MatchResultActivity.class, new Intent().putExtra("key_gameId", "71")).setup().get();
        TestSupport.idleUntil(() -> shown(b).contains("湖人"));
        // Plays appear only once the day group is expanded.
        find(b.getWindow().getDecorView(), android.widget.ExpandableListView.class).expandGroup(0);
        TestSupport.idleUntil(() -> shown(b).contains("让分胜负"));
        s = shown(b);
        assertTrue(s, s.contains("NBA | 05-16 08:00 | 勇士 | 110:102 | 湖人 | 周四301 | 胜负 | 让分胜负 | 胜分差 | 大小分 | 主负 | 让分主负 | 客胜6-10 | 小分")
                && s.contains("热火 | 95:98 | 凯尔特人"));
    }

    /** The match result screen the intent opens, with every day expanded once its matches are in. */
    private static Activity results(Intent i) {
        Activity a = Robolectric.buildActivity(com.prirara.activity.finder.prize.MatchResultActivity.class, i).setup().get();
        android.widget.ExpandableListView list = find(a.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        // Waits for more than one day group before expanding them all, then for a known team name
        // so the expanded rows have rendered.
        TestSupport.idleUntil(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) list.expandGroup(g);
        TestSupport.idleUntil(() -> shown(a).contains("曼城"));
        return a;
    }

    /** 北京单场 and 胜负过关 results of the period on sale: played matches with their scores and computed plays, a cancelled one, the rest to come. */
    @Test
    public void singleMatchResultsShowThePlayedMatches() {
        Activity k = Robolectric.buildActivity(PrizeKActivity.class).setup().get();
        com.prirara.BuyerTestSupport.seek(k, "北京单场");
        clickRow(k, "北京单场");
        Activity bd = results(started(k));
        // Clicking the match row opens its plays, and a play name is the signal that they are
        // shown.
        clickRow(bd, "曼城");
        TestSupport.idleUntil(() -> shown(bd).contains("让平"));
        String s = shown(bd);
        assertTrue(s, s.contains("曼城-1 | 2:1 | 利物浦 | 场次:5 | 让球胜平负 | 比分 | 半全场 | 上下单双 | 总进球 | 让平 | 2:1 | 平胜 | 上单 | 3")
                && s.contains("马德里竞技 | 3:1 | 塞维利亚") && s.contains("里昂 | 取消 | 马赛"));
        // The same helper opens the other game's results from a bare intent carrying only the id
        // sfgg.
        s = shown(results(new Intent().putExtra("key_gameId", "sfgg")));
        assertTrue(s, s.contains("利物浦 | 5 | 1.95") && s.contains("塞维利亚 | 6 | 2.30") && s.contains("马赛 | 7 | 暂无"));
    }

    /** What the pager's page shows (empty until its fragment has a view). */
    private static String pageText(Activity a, int page) {
        android.support.v4.view.ViewPager pager = a.findViewById(com.elvito.caiyou.R.id.viewPager);
        View v = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        // The page reads as empty until its fragment has a view, so callers poll for it.
        return v == null ? "" : TestSupport.texts(v);
    }

    @Test
    public void noticesTabsListLotteryAndMatchNoticesAndOpenTheWebPage() {
        LotInfoActivity a = Robolectric.buildActivity(LotInfoActivity.class).setup().get();
        // Both pages are awaited, because each tab fills on its own.
        TestSupport.idleUntil(() -> pageText(a, 0).contains("大乐透第24054期开奖公告") && pageText(a, 1).contains("赛程调整公告"));
        String lottery = pageText(a, 0);
        // Lottery notices come in the expected order and contain no match notice, and the second
        // page contains no lottery notice.
        assertTrue(lottery, lottery.indexOf("双色球第2024054期") < lottery.indexOf("大乐透第24054期") && !lottery.contains("赛程"));
        assertTrue(!pageText(a, 1).contains("双色球"));
        clickRow(a, "大乐透第24054期开奖公告");
        Intent web = started(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Extras are compared through their string form, so only the page path has to appear
        // somewhere in it.
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/notice/dlt24054.html"));
    }

    @Test
    public void newsCentreShowsEachChannel() {
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class).setup().get();
        android.support.design.widget.TabLayout tabs = find(a.getWindow().getDecorView(), android.support.design.widget.TabLayout.class);
        String[] expected = {"大乐透奖池突破10亿", "NBA季后赛：凯尔特人晋级", "双色球第2024054期开奖", "专家推荐：英超焦点战"};
        // Each tab is selected in turn, and the loop waits for that page's headline. page copies i
        // because the lambda needs an effectively final variable.
        for (int i = 0; i < expected.length; i++) {
            tabs.getTabAt(i).select();
            int page = i;
            TestSupport.idleUntil(() -> pageText(a, page).contains(expected[page]));
        }
        clickRow(a, "专家推荐：英超焦点战");
        Intent web = started(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/news/5.html"));
        // Going back to the first tab, its headlines must be in order with nothing from the NBA
        // channel mixed in.
        tabs.getTabAt(0).select();
        TestSupport.idleUntil(() -> pageText(a, 0).contains("大乐透奖池"));
        String news = pageText(a, 0);
        assertTrue(news, news.indexOf("欧冠决赛前瞻") < news.indexOf("大乐透奖池") && !news.contains("NBA"));
    }

    @Test
    public void promotionsOpenUnlessExpiredAndBigWinsList() {
        Activity act = Robolectric.buildActivity(ActionActivity.class).setup().get();
        android.widget.ListView list = find(act.getWindow().getDecorView(), android.widget.ListView.class);
        // Both promotions must be listed before any click.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A click by position alone, with no view, on the expired promotion only shows a toast and
        // starts nothing.
        list.performItemClick(null, 1, 1);
        assertEquals("该活动已经过期！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(act).getNextStartedActivity());
        // The live promotion opens its page in WebActivity.
        list.performItemClick(null, 0, 0);
        Intent web = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/act/newuser.html"));
        Activity award = Robolectric.buildActivity(AwardInfoActivity.class).setup().get();
        TestSupport.idleUntil(() -> shown(award).contains("深圳彩民喜中双色球1000万大奖"));
        // Clicking a big-win row also opens its story in WebActivity.
        clickRow(award, "北京彩民竞彩2串1中奖8万元");
        web = Shadows.shadowOf(award).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("dajiang/20240514.html"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // The search is depth-first, includes the root and returns the first view of the type, or
        // null when none is found.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
