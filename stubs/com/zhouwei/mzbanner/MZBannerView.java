// Stand-in for the MZBannerView library (not served here): only the members this app calls.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhouwei.mzbanner.holder.MzHolderCreator;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of pages made by holders, with dot indicators (a LinearLayout inside a RelativeLayout) and auto-advance while started. */
public class MZBannerView<T> extends RelativeLayout {
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final LinearLayout indicatorContainer;
    private final List<T> pages = new ArrayList<>();
    private MzHolderCreator creator;
    private boolean running;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (running && pages.size() > 1) {
                // The modulo sends the last page back to the first with a smooth scroll across all
                // pages in between. The library loops by giving its pager a much larger count than
                // the real page count, so it keeps moving forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
                postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        RelativeLayout indicatorArea = new RelativeLayout(context);
        LayoutParams areaLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        areaLp.addRule(ALIGN_PARENT_BOTTOM);
        areaLp.setMargins(0, 0, 0, (int) (8 * d));
        addView(indicatorArea, areaLp);
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsLp.addRule(CENTER_HORIZONTAL);
        indicatorArea.addView(indicatorContainer, dotsLp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** Without an exact height the banner takes 2/5 of its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int h = MeasureSpec.getSize(widthMeasureSpec) * 2 / 5;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public LinearLayout getIndicatorContainer() {
        return indicatorContainer;
    }

    public void setPages(List<T> data, MzHolderCreator holderCreator) {
        pages.clear();
        if (data != null) pages.addAll(data);
        creator = holderCreator;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        float d = getResources().getDisplayMetrics().density;
        indicatorContainer.removeAllViews();
        for (int i = 0; i < pages.size() && pages.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (6 * d), (int) (6 * d));
            lp.setMargins((int) (3 * d), 0, (int) (3 * d), 0);
            indicatorContainer.addView(dot, lp);
        }
        markDot(0);
    }

    public void start() {
        pause();
        running = true;
        postDelayed(advance, DELAY);
    }

    public void pause() {
        running = false;
        removeCallbacks(advance);
    }

    private void markDot(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable g = new GradientDrawable();
            g.setShape(GradientDrawable.OVAL);
            g.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(g);
        }
    }
}
