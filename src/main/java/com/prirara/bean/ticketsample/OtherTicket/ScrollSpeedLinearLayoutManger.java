/*
 * A LinearLayoutManager whose smoothScrollToPosition builds its own LinearSmoothScroller. Scroll
 * speed is therefore set by a fixed time per inch instead of the default, while all other layout
 * behaviour is inherited unchanged.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 票样左右切换用的LinearLayoutManager,smoothScrollToPosition 比默认速度慢,切换更平缓
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * The time taken to travel one inch; larger values scroll more slowly.
     */
    private static final float MILLISECONDS_PER_INCH = 150f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. On a 480 dpi screen this is 150 / 480 = 0.3125
                // ms, so a 1000-pixel scroll takes about 312 ms. Dividing by densityDpi keeps the
                // physical speed the same across screens.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target must be set before startSmoothScroll, because the scroller looks up the
        // position when it starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
