package com.prirara.activity.follow;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elvito.caiyou.R;
import com.google.gson.JsonObject;
import com.prirara.TestSupport;
import com.prirara.fragment.follow.FollowHmFragment;
import com.prirara.fragment.follow.FollowHmMyCusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J52: the buyer's auto-follow plans: list, pause, and customising one. */
@RunWith(RobolectricTestRunner.class)
public class FollowManagerJobTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.loginAsOwner();
    }

    private static JsonObject plan(String originator, String gid) {
        for (com.google.gson.JsonElement e : StandIn.store().table("followPlans")) {
            JsonObject f = e.getAsJsonObject();
            if ("dzowner".equals(f.get("user").getAsString()) && originator.equals(f.get("userid").getAsString()) && gid.equals(f.get("gameid").getAsString())) return f;
        }
        return null;
    }

    private static RecyclerView myPlans(Activity manager) {
        RecyclerView[] found = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : ((FollowManagerActivity) manager).getSupportFragmentManager().getFragments()) {
                if (!(f instanceof FollowHmFragment)) continue;
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof FollowHmMyCusFragment && c.getView() != null) {
                        RecyclerView r = c.getView().findViewById(R.id.recyclerView);
                        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                        r.layout(0, 0, 1080, 1920);
                        if (r.getChildCount() > 0) found[0] = r;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void buyerSeesHisFollowPlansAndPausesOne() {
        Activity manager = Robolectric.buildActivity(FollowManagerActivity.class).setup().get();
        RecyclerView list = myPlans(manager);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        String row = TestSupport.texts(list.getChildAt(0));
        assertTrue(row, row.contains("红单王") && row.contains("1000"));
        list.getChildAt(0).findViewById(R.id.switchView).performClick();
        TestSupport.idleUntil(() -> plan("20001", "70").get("state").getAsInt() == 1);
    }

    private static Activity customise(String gid) {
        Intent in = new Intent(RuntimeEnvironment.application, FollowCusHmActivity.class)
                .putExtra("game_id", gid).putExtra("user_id", "20001").putExtra("user_name", "红单王");
        Activity a = Robolectric.buildActivity(FollowCusHmActivity.class, in).setup().get();
        TestSupport.idleUntil(() -> a.findViewById(R.id.sc_main).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void buyerCustomisesFollowingAnOriginatorInAnotherGame() {
        Activity form = customise("01");
        assertTrue(TestSupport.texts(form.getWindow().getDecorView()).contains("跟单人数: 0 人"));
        form.findViewById(R.id.btn_sure).performClick();
        assertEquals("每次认购的金额不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_buy_num)).setText("30");
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btn_sure).performClick();
        TestSupport.idleUntil(() -> plan("20001", "01") != null);
        assertEquals("30", plan("20001", "01").get("bmoney").getAsString());
        Activity again = customise("01");
        assertEquals("30", ((EditText) again.findViewById(R.id.et_buy_num)).getText().toString());
        assertTrue(TestSupport.texts(again.getWindow().getDecorView()).contains("跟单人数: 1 人"));
    }

    @Test
    public void theGameFilterOffersEveryGameAndReturnsTheChosenOne() {
        Activity manager = Robolectric.buildActivity(FollowManagerActivity.class).setup().get();
        myPlans(manager);
        manager.findViewById(R.id.chooseTypeView).performClick();
        Activity select = Robolectric.buildActivity(SelectGameActivity.class, Shadows.shadowOf(manager).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) select.findViewById(R.id.rb_all)).isChecked());
        select.findViewById(R.id.rb_jclq_sf).performClick();
        assertEquals(111, Shadows.shadowOf(select).getResultCode());
        assertEquals("94", Shadows.shadowOf(select).getResultIntent().getStringExtra("game_id"));
    }
}
