/*
 * Robolectric tests for the football and basketball match detail screens: header, live events,
 * odds, head-to-head, recent form, intelligence, standings, line-up, match chat and the basketball
 * tabs. Every screen is built with the extras a live-score row passes, and its controller goes
 * into OPEN so closeScreens pauses, stops and destroys it after the test and its polling cannot
 * reach the next test. Football pages sit two levels deep, inside the child fragment managers of
 * the tab fragments, so page() and pageView() walk both levels. Each check polls with
 * TestSupport.idleUntil on collected text until the replies have been drawn.
 */
package com.prirara.activity.match;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.view.View;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Reply;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Football match detail, match chat, basketball match detail. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Screens still polling the server, closed after each test. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPEN = new java.util.ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        // Screens are torn down in lifecycle order, pause then stop then destroy, and the list is
        // emptied so none is closed twice.
        for (org.robolectric.android.controller.ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    /** As the live-score rows open it. */
    private static FootballMatchDetailActivity openFootball(String mid, boolean live) {
        // Uses a fixed match number whose first six characters serve as the cid.
        return openFootball(mid, live, "240516001");
    }

    /** xid: the full match number of the jc feed row, whose first six characters are the cid. */
    private static FootballMatchDetailActivity openFootball(String mid, boolean live, String xid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FootballMatchDetailActivity.class)
                .putExtra("match_id", mid).putExtra("bifen_to_detail", live).putExtra("exflag", 0)
                .putExtra("typeflag", "1").putExtra("match_cid", xid.substring(0, 6)).putExtra("match_mid", xid);
        // Keeps the controller rather than only the activity, because closeScreens needs it for
        // teardown.
        org.robolectric.android.controller.ActivityController<FootballMatchDetailActivity> c =
                Robolectric.buildActivity(FootballMatchDetailActivity.class, i).setup();
        OPEN.add(c);
        return c.get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void footballDetailShowsHeaderAndLiveEvents() {
        FootballMatchDetailActivity a = openFootball("2101", true);
        TestSupport.idleUntil(() -> "阿森纳".equals(text(a, R.id.homeTeamTv)));
        assertEquals("切尔西", text(a, R.id.visitTeamTv));
        assertEquals("1", text(a, R.id.homeScoreTv));
        assertEquals("0", text(a, R.id.visitScoreTv));
        TestSupport.idleUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("萨卡"));
        TestSupport.show(a);
    }

    /** Texts of the detail's inner pages of that class (pages of the tabs' own pagers). */
    private static String page(FootballMatchDetailActivity a, Class<?> type) {
        StringBuilder b = new StringBuilder();
        for (android.support.v4.app.Fragment tab : a.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment p : tab.getChildFragmentManager().getFragments()) {
                // Pages not yet created have no view and are skipped, so the result can be empty
                // or partial until they load; callers therefore poll it.
                if (type.isInstance(p) && p.getView() != null) b.append(TestSupport.texts(p.getView()));
            }
        }
        return b.toString();
    }

    /** The view of the detail's first inner page of that class. */
    private static View pageView(FootballMatchDetailActivity a, Class<?> type) {
        for (android.support.v4.app.Fragment tab : a.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment p : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(p) && p.getView() != null) return p.getView();
            }
        }
        // Fails the test when no created page of that class exists.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void footballDetailShowsOddsHeadToHeadAndRecentForm() {
        // Today's jc match 001, numbered as the live-score row numbers it.
        String xid = new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date()) + "001";
        FootballMatchDetailActivity a = openFootball("2101", false, xid);
        TestSupport.idleUntil(() -> page(a, com.prirara.fragment.match.MatchOddsEuroNewFragment.class).contains("威廉希尔"));
        String euro = page(a, com.prirara.fragment.match.MatchOddsEuroNewFragment.class);
        // Taps 凯利 in every euro odds page that is created, switching each one's view.
        for (android.support.v4.app.Fragment tab : a.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment p : tab.getChildFragmentManager().getFragments()) {
                if (p instanceof com.prirara.fragment.match.MatchOddsEuroNewFragment) TestSupport.tapWord(p.getView(), "凯利");
            }
        }
        String kelly = page(a, com.prirara.fragment.match.MatchOddsEuroNewFragment.class);
        // After the tap the page still lists the bookmaker but its text must differ, so the view
        // changed.
        assertTrue(euro + " / " + kelly, kelly.contains("威廉希尔") && !kelly.equals(euro));
        assertTrue(page(a, com.prirara.fragment.match.MatchOddsAsiaNewFragment.class).contains("皇冠"));
        // The odds tab fragment holds the radio buttons and the pager for the odds pages.
        View odds = null;
        for (android.support.v4.app.Fragment tab : a.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.prirara.fragment.match.MatchOddsFragment) odds = tab.getView();
        }
        odds.findViewById(R.id.asiaRadio).performClick();
        // The asia radio must move the odds pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) odds.findViewById(R.id.viewPager)).getCurrentItem());
        TestSupport.idleUntil(() -> page(a, com.prirara.fragment.match.MatchFunPkFragment.class).contains("1:3"));
        String history = page(a, com.prirara.fragment.match.MatchFunPkFragment.class);
        // History shows the meetings' scores and no 利物浦, which appears only in recent form.
        assertTrue(history, history.contains("2:1") && history.contains("0:0") && !history.contains("利物浦"));
        // Arsenal's latest two played matches head the recent form, under its 胜平负 chart: the second one a scroll down.
        TestSupport.idleUntil(() -> page(a, com.prirara.fragment.match.MatchFunRecentFragment.class).contains("利物浦"));
        View recent = pageView(a, com.prirara.fragment.match.MatchFunRecentFragment.class);
        TestSupport.idleUntil(() -> {
            // Scrolls 100 pixels on each poll until the second match, a scroll down, is bound to a
            // view.
            recent.findViewById(R.id.recyclerView).scrollBy(0, 100);
            return TestSupport.texts(recent).contains("热刺");
        });
        // Its 筛选场次 entry opens the 近N场 choice, and the chart then counts the chosen number.
        recent.findViewById(R.id.recyclerView).scrollBy(0, -10000);
        TestSupport.tapWord(recent, "筛选场次");
        // The choice is a dialog, so its items are tapped through the latest dialog's decor view.
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.tapWord(choice, "近10场");
        TestSupport.tapWord(choice, "确定");
        assertEquals("近10场", ((TextView) recent.findViewById(R.id.recentNumTv)).getText().toString());
        // The pre-match intelligence lists the match's news, then the articles about this match.
        TestSupport.idleUntil(() -> page(a, com.prirara.fragment.match.MatchIntelligenceBeforeFragment.class).contains("枪手主场不败"));
        assertTrue(page(a, com.prirara.fragment.match.MatchIntelligenceBeforeFragment.class).endsWith("相关资讯 | 阿森纳vs切尔西：枪手主场不败 | 2024-05-16 10:00"));
        assertTrue(page(a, com.prirara.fragment.match.MatchIntelligenceBeforeFragment.class).startsWith("阿森纳主力齐整 | 萨卡伤愈复出"));
        // The standings head gives both teams' places.
        TestSupport.idleUntil(() -> page(a, com.prirara.fragment.match.MatchFundamentalsRankFragment.class).contains("排名1 | 阿森纳"));
        assertTrue(page(a, com.prirara.fragment.match.MatchFundamentalsRankFragment.class).contains("排名2 | 切尔西"));
        // The expected line-up puts the starters in the position grid; the other players are listed under 球员统计.
        TestSupport.idleUntil(() -> page(a, com.prirara.fragment.match.MatchFundamentalsSquadFragment.class).contains("球员统计"));
        String squad = page(a, com.prirara.fragment.match.MatchFundamentalsSquadFragment.class);
        // Text before 阿森纳球员统计 belongs to the position grid; the starter 拉亚 must appear there and
        // 若日尼奥 must not.
        int stats = squad.indexOf("阿森纳球员统计");
        assertTrue(squad, squad.indexOf("拉亚") >= 0 && squad.indexOf("拉亚") < stats && !squad.substring(0, stats).contains("若日尼奥"));
    }

    @Test
    public void chatPostsAReplyThatTheListThenShows() {
        // Seeds a chat thread tying match 2101 to article 5001, plus one reply to that article.
        StandIn.store().add("chats", Reply.object("mid", "2101", "aid", "5001"));
        StandIn.store().add("articleReplies", Reply.object("aid", "5001", "id", "1", "replyid", "1", "cnickid", "球迷甲",
                "cuserid", "9", "content", "切尔西扳平", "createdate", "2026-12-14 19:00:00", "faceimg", "", "istate", "1"));
        TestSupport.loginAsOwner();
        FootballMatchDetailActivity a = openFootball("2101", false);
        TestSupport.idleUntil(() -> a.findViewById(R.id.chatRadio) != null);
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        TestSupport.tapWord(a.getWindow().getDecorView(), "聊球");
        // The thread's replies have reached the screen, so its article id is known and no older list can arrive later.
        TestSupport.idleUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("切尔西扳平"));
        // The float button for writing a reply is visible once the thread has loaded.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.floatBtn).getVisibility());
        a.findViewById(R.id.floatBtn).performClick();
        // Takes the last showing dialog that has a send button, since earlier dialogs may remain
        // in the shown list.
        Dialog d = ShadowDialog.getShownDialogs().stream()
                .filter(x -> x.isShowing() && x.findViewById(R.id.sendTv) != null).reduce((x, y) -> y).get();
        d.findViewById(R.id.sendTv).performClick();
        // Sending empty text only shows a toast and leaves the dialog open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.commentEt)).setText("阿森纳今晚必胜");
        d.findViewById(R.id.sendTv).performClick();
        // With text, sending closes the dialog and the new reply then appears in the list.
        assertTrue(!d.isShowing());
        TestSupport.idleUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("阿森纳今晚必胜"));
        // The new reply is saved as the table's second row, and its aid 5001 ties it to the seeded
        // thread.
        assertEquals(2, StandIn.store().table("articleReplies").size());
        JsonObject saved = StandIn.store().table("articleReplies").get(1).getAsJsonObject();
        assertEquals("阿森纳今晚必胜", saved.get("content").getAsString());
        assertEquals("5001", saved.get("aid").getAsString());
    }

    @Test
    public void unknownMatchLeavesTheHeaderEmpty() {
        FootballMatchDetailActivity a = openFootball("9999", false);
        // Waits until the header request for mid 9999 has been sent.
        TestSupport.idleUntil(() -> StandIn.requests().stream().anyMatch(r -> r.contains("oid=1022&mid=9999")));
        // One more idle pass so the reply to that request is handled before the header is read.
        TestSupport.idleUntil(() -> true);
        assertEquals("", text(a, R.id.homeTeamTv));
    }

    @Test
    public void basketballDetailShowsHeaderFromTheScoreFeed() {
        // Opened with a fixed match number and its six-character cid.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BasketballDetailYLActivity.class)
                .putExtra("match_id", "3101").putExtra("match_mid", "240516301").putExtra("match_cid", "240516");
        BasketballDetailYLActivity a = Robolectric.buildActivity(BasketballDetailYLActivity.class, i).setup().get();
        // Team names carry the 主 or 客 suffix; scores are 53 and 52.
        TestSupport.idleUntil(() -> "湖人(主)".equals(text(a, R.id.homeTeamTv)));
        assertEquals("勇士(客)", text(a, R.id.visitTeamTv));
        assertEquals("53", text(a, R.id.homeScoreTv));
        assertEquals("52", text(a, R.id.visitScoreTv));
    }

    /** Opened as a live-score row opens it (match_mid the feed's xid: today + no 301, match_cid its date): each tab shows served rows. */
    @Test
    public void basketballDetailTabsShowLiveTextStatisticsAnalysisAndOdds() {
        // Six date digits plus 301 give today's xid; its prefix becomes match_cid.
        String xid = new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date()) + "301";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BasketballDetailYLActivity.class)
                .putExtra("match_id", "3101").putExtra("match_mid", xid).putExtra("match_cid", xid.substring(0, 6));
        org.robolectric.android.controller.ActivityController<BasketballDetailYLActivity> c =
                Robolectric.buildActivity(BasketballDetailYLActivity.class, i).setup();
        OPEN.add(c);
        // Returns the text of fragment n, or an empty string while that fragment or its view does
        // not exist yet, so polls never throw.
        java.util.function.IntFunction<String> tab = n -> {
            java.util.List<android.support.v4.app.Fragment> fs = c.get().getSupportFragmentManager().getFragments();
            return fs.size() > n && fs.get(n).getView() != null ? TestSupport.texts(fs.get(n).getView()) : "";
        };
        // Waits until the live text, statistics and odds tabs all show served rows.
        TestSupport.idleUntil(() -> tab.apply(0).contains("詹姆斯 罚球命中") && tab.apply(1).contains("库里") && tab.apply(3).contains("威廉希尔"));
        // Newest first; scores run on from the quarter scores (28:30 after the first), shown away-home.
        assertTrue(tab.apply(0).startsWith("詹姆斯 罚球命中 | [第二节] | [32-29] | 湖人"));
        assertTrue(tab.apply(1).contains("勇士 | 首发 | 时间 | 得 | 篮 | 助 | 抢 | 失 | 犯 | 库里 | 21 | 20 | 7-15 | 5 | 2 | 3 | 1"));
        assertTrue(tab.apply(3).contains("威廉希尔 | 初盘 | 1.65 | 2.20 | 即时 | 1.70 | 2.10"));
        assertTrue(tab.apply(3).contains("澳门 | 初盘") && tab.apply(3).contains("即时 | 1.85 | -4.5 | 1.95") && tab.apply(3).contains("即时 | 1.88 | 218.5 | 1.92"));
        // The analysis tab is fragment 2, and its rows are read from the adapter data.
        android.support.v7.widget.RecyclerView analysis = c.get().getSupportFragmentManager().getFragments().get(2)
                .getView().findViewById(R.id.recyclerView);
        java.util.List<com.prirara.bean.basketdetail.AnalyzeMultBean> rows =
                ((com.prirara.adapter.basketdetail.AnalyzeAdapter) analysis.getAdapter()).getData();
        // History rows (type 11) come after standings and recent form; the last section, future games (type 8), arrives too.
        TestSupport.idleUntil(() -> rows.stream().anyMatch(r -> r.getItemType() == 11) && rows.stream().anyMatch(r -> r.getItemType() == 8));
        int first = 0;
        while (((com.prirara.adapter.basketdetail.AnalyzeAdapter) analysis.getAdapter()).getData().get(first).getItemType() != 11) first++;
        analysis.scrollToPosition(first);
        // Meetings newest first, away-home: 湖人 108-101 勇士, then 勇士 121-117 湖人.
        TestSupport.idleUntil(() -> TestSupport.texts(analysis).contains("101-108"));
        assertTrue(TestSupport.texts(analysis).contains("NBA | 勇士 | 101-108 | 湖人"));
    }
}
