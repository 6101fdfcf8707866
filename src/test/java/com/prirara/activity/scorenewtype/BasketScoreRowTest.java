/*
 * Renders one basketball row through BasketScoreYLExpandableKAdapter and checks what it shows for
 * a given match state. The match helper builds a match from JSON. The row helper puts those
 * matches into a single day group and inflates that group's first child row. The tests then read
 * the row's texts and its clock image. State 3 must run the clock and state 4 must stop it. State
 * 0 hides the clock and shows the start time in place of the score.
 */
package com.prirara.activity.scorenewtype;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A basketball score row: the live clock runs in a quarter and stops at its break; states pick the texts. */
@RunWith(RobolectricTestRunner.class)
public class BasketScoreRowTest {
    /**
     * Only the state varies between matches. The scores, teams and mtime are fixed, so each
     * assertion depends on the state alone.
     */
    private static ScoreKlqMatch.DataBean match(String state) {
        return new Gson().fromJson("{\"mid\":\"3101\",\"xid\":\"240516301\",\"state\":\"" + state + "\",\"hq\":\"53\",\"aq\":\"52\","
                + "\"mtime\":\"2024,05,16,19,30,0\",\"hn\":\"湖人\",\"an\":\"勇士\"}", ScoreKlqMatch.DataBean.class);
    }

    /**
     * Each state becomes one match under one day label. Only the first match's row is ever
     * returned, so later states are never rendered.
     */
    private static View row(String... states) {
        ArrayList<ScoreKlqMatch.DataBean> day = new ArrayList<>();
        for (String s : states) day.add(match(s));
        BasketScoreYLExpandableKAdapter adapter = new BasketScoreYLExpandableKAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("2024-05-16")), new ArrayList<>(Arrays.asList(day)), false);
        // Passing a null convertView makes the adapter build a new row. The FrameLayout parent
        // supplies layout params without attaching the row.
        return adapter.getChildView(0, 0, true, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void clockRunsInAQuarterAndStopsAtItsBreak() {
        View inPlay = row("3");
        // The clock is read from the ImageView's drawable, so the cast holds only while the row
        // sets an AnimationDrawable on R.id.shrank.
        AnimationDrawable clock = (AnimationDrawable) ((ImageView) inPlay.findViewById(R.id.shrank)).getDrawable();
        assertTrue(clock.isRunning());
        assertEquals("第二节", text(inPlay, R.id.tv_match_state));
        // The score text puts aq (52) before hq (53), so the away figure comes first.
        assertEquals("52 - 53", text(inPlay, R.id.tv_score));

        // The break after a quarter keeps the clock visible but stopped.
        View atBreak = row("4");
        assertFalse(((AnimationDrawable) ((ImageView) atBreak.findViewById(R.id.shrank)).getDrawable()).isRunning());
        assertEquals("第二节完", text(atBreak, R.id.tv_match_state));
    }

    @Test
    public void notStartedShowsTheTipOffTime() {
        View r = row("0");
        assertEquals("未开赛", text(r, R.id.tv_match_state));
        // With no score yet, the score field shows the hour and minute taken from mtime.
        assertEquals("19:30", text(r, R.id.tv_score));
        assertEquals(View.GONE, r.findViewById(R.id.shrank).getVisibility());
    }
}
