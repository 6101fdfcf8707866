// Stand-in for the FlycoTabLayout library (not served here): only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

/** Tabs named by the pager's page titles, each a title, a badge and an underline shown on the selected tab. */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager pager;
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            refresh();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // XML tl_ attributes are ignored here, so colours, padding and the 2dp underline are
        // fixed, unlike the library's styleable tabs.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null adapter gives an empty strip here, while FlycoTabLayout throws IllegalStateException
     * when the pager or its adapter is null.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            LinearLayout line = new LinearLayout(getContext());
            line.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            CharSequence t = adapter.getPageTitle(i);
            title.setText(t == null ? "" : t);
            title.setPadding((int) (12 * d), (int) (10 * d), (int) (12 * d), (int) (10 * d));
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            line.addView(title);
            line.addView(msg);
            View underline = new View(getContext());
            underline.setBackgroundColor(0xFFE04040);
            tab.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tab.addView(underline, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (2 * d)));
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    /** Shows the badge of a tab with the number, or hides it for 0 or less. */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg == null) return;
        msg.setText(String.valueOf(num));
        // A count of zero or less hides the badge here, whereas the library shows it as a small
        // dot instead.
        msg.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    /** Offsets the badge from the title by left and bottom dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = getMsgView(position);
        if (msg == null) return;
        float d = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) msg.getLayoutParams();
        lp.leftMargin = (int) (leftPadding * d);
        lp.bottomMargin = (int) (bottomPadding * d);
        msg.setLayoutParams(lp);
    }

    public MsgView getMsgView(int position) {
        if (position < 0 || position >= strip.getChildCount()) return null;
        LinearLayout line = (LinearLayout) ((LinearLayout) strip.getChildAt(position)).getChildAt(0);
        return (MsgView) line.getChildAt(1);
    }

    private void refresh() {
        int current = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) strip.getChildAt(i);
            TextView title = (TextView) ((LinearLayout) tab.getChildAt(0)).getChildAt(0);
            title.setTextColor(i == current ? 0xFFE04040 : Color.DKGRAY);
            tab.getChildAt(1).setVisibility(i == current ? VISIBLE : INVISIBLE);
        }
    }
}
