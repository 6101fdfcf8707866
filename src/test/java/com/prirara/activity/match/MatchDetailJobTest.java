package com.prirara.activity.match;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** J63 football match detail, J64 match chat, J65 basketball match detail. */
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
        for (org.robolectric.android.controller.ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    /** As the live-score rows open it. */
    private static FootballMatchDetailActivity openFootball(String mid, boolean live) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FootballMatchDetailActivity.class)
                .putExtra("match_id", mid).putExtra("bifen_to_detail", live).putExtra("exflag", 0)
                .putExtra("typeflag", "1").putExtra("match_cid", "240516").putExtra("match_mid", "240516001");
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

    @Test
    public void chatPostsAReplyThatTheListThenShows() {
        StandIn.store().add("chats", Reply.object("mid", "2101", "aid", "5001"));
        StandIn.store().add("articleReplies", Reply.object("aid", "5001", "id", "1", "replyid", "1", "cnickid", "球迷甲",
                "cuserid", "9", "content", "切尔西扳平", "createdate", "2026-12-14 19:00:00", "faceimg", "", "istate", "1"));
        TestSupport.loginAsOwner();
        FootballMatchDetailActivity a = openFootball("2101", false);
        TestSupport.idleUntil(() -> a.findViewById(R.id.chatRadio) != null);
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        a.findViewById(R.id.chatRadio).performClick();
        // The thread's replies have reached the screen, so its article id is known and no older list can arrive later.
        TestSupport.idleUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("切尔西扳平"));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.floatBtn).getVisibility());
        a.findViewById(R.id.floatBtn).performClick();
        Dialog d = ShadowDialog.getShownDialogs().stream()
                .filter(x -> x.isShowing() && x.findViewById(R.id.sendTv) != null).reduce((x, y) -> y).get();
        d.findViewById(R.id.sendTv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.commentEt)).setText("阿森纳今晚必胜");
        d.findViewById(R.id.sendTv).performClick();
        assertTrue(!d.isShowing());
        TestSupport.idleUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("阿森纳今晚必胜"));
        assertEquals(2, StandIn.store().table("articleReplies").size());
        JsonObject saved = StandIn.store().table("articleReplies").get(1).getAsJsonObject();
        assertEquals("阿森纳今晚必胜", saved.get("content").getAsString());
        assertEquals("5001", saved.get("aid").getAsString());
    }

    @Test
    public void unknownMatchLeavesTheHeaderEmpty() {
        FootballMatchDetailActivity a = openFootball("9999", false);
        TestSupport.idleUntil(() -> StandIn.requests().stream().anyMatch(r -> r.contains("oid=1022&mid=9999")));
        TestSupport.idleUntil(() -> true);
        assertEquals("", text(a, R.id.homeTeamTv));
    }

    @Test
    public void basketballDetailShowsHeaderFromTheScoreFeed() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BasketballDetailYLActivity.class)
                .putExtra("match_id", "3101").putExtra("match_mid", "240516301").putExtra("match_cid", "240516");
        BasketballDetailYLActivity a = Robolectric.buildActivity(BasketballDetailYLActivity.class, i).setup().get();
        TestSupport.idleUntil(() -> "湖人(主)".equals(text(a, R.id.homeTeamTv)));
        assertEquals("勇士(客)", text(a, R.id.visitTeamTv));
        assertEquals("53", text(a, R.id.homeScoreTv));
        assertEquals("52", text(a, R.id.visitScoreTv));
    }
}
