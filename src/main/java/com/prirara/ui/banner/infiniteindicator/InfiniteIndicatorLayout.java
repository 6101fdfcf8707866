/*
 * Puts a ViewPager and a bottom row of dots in a RelativeLayout. With two or more sliders, the
 * adapter reports many times the real count and maps each position to a slider by position modulo
 * size. The pager starts in the middle, so swiping seems endless both ways. Dots are rebuilt only
 * by setIndicatorPosition and are recoloured on every page change using the same modulo.
 * Auto-scroll is a self-reposting handler task, paused by touches and by window detach.
 */
package com.prirara.ui.banner.infiniteindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirara.ui.banner.infiniteindicator.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel that can be swiped endlessly in both directions, with one dot per slider at
 * the bottom centre. startAutoScroll moves to the next page every few seconds; a touch pauses it
 * until the finger is lifted.
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    private static final long INTERVAL = 3000L;
    /** Pages either side of the first one, so the carousel never reaches an end in practice. */
    private static final int LOOPS = 1000;

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;

    /**
     * The task reposts itself every time. Once started, it keeps ticking even while there are too
     * few sliders to move; only removeCallbacks stops it.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Example: 3 sliders give 3 * 1000 * 2 = 6000 pages; one slider gives one page and no
            // wrapping; none gives zero.
            return sliders.size() > 1 ? sliders.size() * LOOPS * 2 : sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 3001 with 3 sliders shows slider 3001 % 3 = 1.
            View page = sliders.get(position % sliders.size()).getView();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so added or cleared
            // sliders show up at once.
            return POSITION_NONE;
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(context, null);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        // Jumps to the middle on every add. size * LOOPS is a multiple of size, so the shown
        // slider is always the first, e.g. position 3000 for 3 sliders.
        viewPager.setCurrentItem(sliders.size() > 1 ? sliders.size() * LOOPS : 0, false);
    }

    public void removeAllSliders() {
        sliders.clear();
        adapter.notifyDataSetChanged();
        // Dots are removed here, but new ones appear only after setIndicatorPosition is called
        // again.
        indicator.removeAllViews();
    }

    /**
     * Builds the dots for the current sliders (none for a single slider) and marks the shown one.
     */
    public void setIndicatorPosition() {
        indicator.removeAllViews();
        if (sliders.size() > 1) {
            for (int i = 0; i < sliders.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        int count = indicator.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // With no dots, count is zero and the loop does not run, so there is no division by
            // zero. With dots, page 3001 of 3 sliders lights dot 1.
            circle.setColor(i == position % count ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps a second call from leaving two tasks posted, which would double the
        // pace.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Holding a finger down stops the timer. Lifting or cancelling starts a full
                // interval again, so a page never changes right after a swipe.
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                handler.postDelayed(scrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task on detach keeps the handler from holding this view and paging it while
        // off screen. onAttachedToWindow restarts it if auto-scroll was on.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
