/*
 * Drives the buyer's main tabs (me, home, lobby, recommend, discover) inside host activities
 * against the test server, with a buyer logged in first. Each test waits for server text with
 * waitFor or seek, taps a row or word, and checks the Intent that was started next. Some started
 * screens are then built from that Intent to follow the flow one step further. The groupBuy test
 * ends by overwriting the saved token, which changes every later request in that test.
 */
package com.prirara.fragment.main;

import android.app.Activity;
import android.content.Intent;

import com.elvito.caiyou.R;
import com.prirara.TestSupport;
import com.prirara.tool.AppSharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.prirara.BuyerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.support.v4.app.FragmentActivity;

/** The buyer's "me" tab shows the account from the server. */
@RunWith(RobolectricTestRunner.class)
public class BuyerTabsJobTest {
    @Before
    public void setUp() {
        // The server must run before loginBuyer, and every screen below loads from it.
        TestSupport.startServer();
        loginBuyer();
    }

    @Test
    public void meTabShowsBalancePointsAndUnreadMessages() {
        // The balance 368.50 is the signal that the account reply has been drawn.
        FragmentActivity a = host(new MeFragment());
        waitFor(a, "368.50");
        String s = screen(a);
        assertTrue(s, s.contains("dzbuyer") && s.contains("260"));
        TestSupport.tapWord(a.getWindow().getDecorView(), "我的消息");
        // nextStarted gives the class of the activity started by the tap.
        assertEquals(com.prirara.activity.record.msg.MsgRecordActivity.class, TestSupport.nextStarted(a));
    }

    @Test
    public void homeTabShowsNewsPrizesSharesAndTheBiggestWin() {
        com.prirara.fragment.main.indexnew3.IndexNew3Fragment home = new com.prirara.fragment.main.indexnew3.IndexNew3Fragment();
        // Home loads several child fragments, each with its own request, so each text is awaited
        // on its own.
        FragmentActivity a = host(home);
        // The news come first; the prizes, shares and group buys then load in any order.
        for (String t : new String[]{"欧冠决赛前瞻：皇马对阵多特", "[胜负彩] 恭喜dzbuyer中奖 8972.00 元", "大奖捷报", "热门晒单", "红单王"}) seek(a, t);
        // Further down: the group buys and, in the footer's pages, the daily ranking of the third day
        // listed, each author's won plans summed (红单王 1800 + 1400).
        for (String t : new String[]{"热门合买", "¥ 3,200.00", "¥ 2,600.00", "¥ 980.50"}) seek(a, t);
        // Picks the board among home's child fragments by type; get() throws if the board was
        // never added.
        android.view.View board = home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.prirara.fragment.main.indexnew3.DashenShaiJjbFragment).findFirst().get().getView();
        TestSupport.tap(board.findViewById(R.id.ll_data1));
        // The first row of the board opens that author's page with user_id 20001.
        assertEquals("20001", next(a).getStringExtra("user_id"));
        TestSupport.tapWord(board, "查看榜单");
        // Builds the list screen from the Intent the button started and waits until it shows its
        // own data.
        waitFor(Robolectric.buildActivity(com.prirara.activity.main.recommon.BonusListActivity.class, next(a)).setup().get(), "3200.00元");
    }

    @Test
    public void lobbyTabsShowGamesGroupBuysAndShares() {
        FragmentActivity a = host(new com.prirara.fragment.main.indexnew3.IndexAppointMentFragment());
        waitFor(a, "视频刮刮乐");
        waitFor(a, "认购中");
        waitFor(a, "7中5");
        // Each older lobby fragment is hosted in a fresh activity and checked for one line of its
        // own reply.
        FragmentActivity old = host(new IndexCZFragment());
        waitFor(old, "数字彩");
        waitFor(host(new IndexHMFragment()), "稳胆哥");
        FragmentActivity copies = host(new IndexGDFragment());
        waitFor(copies, "近7中5");
        // Adjacent texts show up in the screen text joined by " | ", so this checks a label beside
        // its count.
        waitFor(copies, "跟单人数 | 12");
    }

    @Test
    public void groupBuyAndShareHallsOpenOnlyForALoggedInUser() {
        FragmentActivity a = host(new RecommendFragment());
        waitFor(a, "个合买方案在售");
        click(a, R.id.hmCenterView);
        // The hall is built from the Intent that the center tap started.
        Activity hall = Robolectric.buildActivity(com.prirara.activity.main.HMCenterActivity.class, next(a)).setup().get();
        seek(hall, "混投(竞足) / 保底60% / 已跟320人");
        Activity lobby = Robolectric.buildActivity(com.prirara.fragment.main.indexnew3.IndexHmNewActivity.class).setup().get();
        waitFor(lobby, "剩余");
        // The month's 胜负彩 winners, in whole yuan grouped by thousands.
        seek(lobby, "¥ 8,972");
        // Typing a nick and sending IME_ACTION_SEARCH runs the lobby's search.
        com.prirara.ui.SearchEditText search = lobby.findViewById(R.id.et_search);
        search.setText("稳胆哥");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.support.v7.widget.RecyclerView list = lobby.findViewById(R.id.recyclerview);
        // Passes only once the list is filled and every project in it belongs to the searched
        // nick, so unfiltered rows still showing fail the wait.
        TestSupport.idleUntil(() -> {
            java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            return !rows.isEmpty() && rows.stream().allMatch(p -> "稳胆哥".equals(((com.prirara.bean.Project) p).getCnickid()));
        });
        waitFor(Robolectric.buildActivity(com.prirara.fragment.main.indexnew3.IndexGdNewActivity.class).setup().get(), "7中5");
        // Overwriting the saved token makes the next server check treat the user as logged out.
        new AppSharePreference(RuntimeEnvironment.getApplication()).putAppToken("PHPSESSID=gone").apply();
        click(a, R.id.sdCenterView);
        // The share hall refuses with a login toast instead of opening.
        toast("该功能需先登录才能使用哦~");
    }

    @Test
    public void discoverTabsShowTheServersBannersAndCurrentActivities() {
        FragmentActivity find = host(new FindFragment());
        com.zhouwei.mzbanner.MZBannerView<?> banner = find.findViewById(R.id.bannerView);
        // Two banners from the server give two indicator dots.
        TestSupport.idleUntil(() -> banner.getIndicatorContainer().getChildCount() == 2);
        TestSupport.tap(find.findViewById(R.id.bannerImg));
        Intent web = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The banner tap opens a web page whose url extra ends with the activity's path.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/huodong/reg.html"));
        FragmentActivity news = host(new FindNewFragment());
        android.support.v7.widget.RecyclerView list = news.findViewById(R.id.recyclerview);
        // The news list counts as loaded when its adapter holds exactly one item.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
