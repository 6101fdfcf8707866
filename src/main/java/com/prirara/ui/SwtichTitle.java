/*
 * A horizontally scrolling strip of equal-width text tabs, with a selector bar drawn under the
 * selected tab, that can follow a ViewPager. Titles come in through setParams, but the tab views
 * are built only once the view has a width: onSizeChanged computes tab and indicator sizes,
 * rebuilds the tabs and sets initOk. A tap, a pager page change or refreshPos updates mIdx; before
 * layout, the move is retried every 100 ms until initOk is set. The inner MTabLinearLayout holds
 * the TabViews and draws the selector drawable behind them from the shared index and size fields.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// 水平滚动的标签控件
/// </summary>
public class SwtichTitle extends HorizontalScrollView implements View.OnClickListener {

    private static final boolean DEBUG = false;
    private static final String TAG = SwtichTitle.class.getSimpleName();
    /**
     * Set by the first onSizeChanged; until then refreshPos defers moves instead of touching tabs
     * that do not exist yet.
     */
    private boolean initOk = false;

    /**
     * Index of the selected tab; the inner layout reads it when drawing and when marking the tab
     * selected.
     */
    private int mIdx = 0;
    private MTabLinearLayout llTabs;

    private int defTabColor;
    private int defTabSelColor;

    /**
     * Width in pixels given to every tab; stays 0 until reCalcTabWidth runs with a positive width
     * and a non-empty title list.
     */
    private int mTabWidth;

    private Drawable mbg;

    private int mHeight;

    /**
     * Widest title plus padding on both sides, at least 57 dp; feeds the resting bar position in
     * the inner layout's drawing.
     */
    private int mIndicatorWidth;

    private int mIndicatorHeight;

    private int mIndicatorMinWidth;

    private int mTextSize;

    /**
     * Horizontal padding in raw pixels, not dp, applied to each TabView and counted twice in the
     * indicator width.
     */
    private int mTextPadding = 10;

    /**
     * Shared paint: its text size makes measureText match the tab text, and the inner layout's
     * constructor also sets its color, stroke width and style.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static final long ANI_DURATION = 300;

    private int mBottomLineHeight;

    private ViewPager mViewPager;

    private PageChangeListener mDataListener;

    private List<String> mTitles = new ArrayList<>();

    /**
     * Width in pixels of the longest non-empty title, recomputed whenever titles are set; it is
     * the lower bound for tab and indicator width.
     */
    private float maxTextWidth;

    private OnClickCallback mCb;

    /**
     * Pending deferred move, kept so a newer refreshPos can cancel it before posting its own.
     */
    private Runnable mRefreshToRun;

    @Override
    public void onClick(View v) {
        // Only TabViews get this listener, so the cast holds; the callback fires before the
        // selection changes.
        TabView tv = (TabView) v;
        int idx = tv.getIndex();
        if (mCb != null)
            mCb.onTitleClick(idx);
        refreshPos(idx);
    }

    public SwtichTitle(Context context) {
        super(context);
        init(context);
    }

    public SwtichTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwtichTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // 获取最长标题的文字宽度
    private float getMaxTitleTextSize() {
        float maxWidth = 0;
        for (String text : mTitles) {
            // Empty or null titles are skipped; with no usable titles the result stays 0.
            if (TextUtils.isEmpty(text))
                continue;
            float w = mPaint.measureText(text);
            if (w > maxWidth)
                maxWidth = w;
        }
        return maxWidth;
    }

    private void init(Context context) {
        // 关闭边缘渐变
        setHorizontalFadingEdgeEnabled(false);
        float density = getResources().getDisplayMetrics().density;

        llTabs = new MTabLinearLayout(this, context);
        llTabs.setBackgroundResource(R.drawable.switch_title_bg);

        defTabColor = getResources().getColor(R.color.switch_tab_color);
        defTabSelColor = getResources().getColor(R.color.fb_color_tab_seltext);

        mbg = getResources().getDrawable(R.drawable.switch_title_tab_shape);

        setHorizontalScrollBarEnabled(false);

        mHeight = (int) getResources().getDimension(R.dimen.switch_title_height);

        // Converts 57 dp to pixels, rounded to nearest: at density 2.75 that is 156.75 + 0.5,
        // truncated to 157.
        mIndicatorMinWidth = (int) (density * 57 + 0.5);

        // The paint gets the same pixel text size as each TabView, so measured title widths match
        // what is drawn.
        mTextSize = (int) (density * 17 + 0.5);
        mPaint.setTextSize(mTextSize);
        mBottomLineHeight = (int) (density * 4 + 0.5);
        // The strip wraps its content horizontally, so it can grow wider than this view and
        // scroll; its height is fixed to the configured dimension.
        addView(llTabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeight));
        // mIdx is already 0 here, so this call changes nothing.
        refreshPos(0);
    }

    // 动画移动
    private void move(int oldP, int dstP) {
        // The old tab loses its highlight at once; the new one gets it only in onAniEnd when the
        // strip next draws.
        TabView oldTv = (TabView) llTabs.getChildAt(oldP);
        if (oldTv != null)
            oldTv.setSelected(false);
        TabView newTv = (TabView) llTabs.getChildAt(dstP);
        // Scrolls so the new tab is centred: a tab at left 400 and 160 wide, in a 720-wide view,
        // gives 400 - (720 - 160) / 2 = 120.
        smoothScrollTo(newTv.getLeft() - (getWidth() - newTv.getWidth()) / 2, 0);
        llTabs.refreshTo(dstP, true);
    }

    // 根据内容和屏幕宽度，重新计算出合适的宽度
    private void reCalcTabWidth(int wdith) {
        // Any non-empty title list gets a computed width. Otherwise mTabWidth keeps its previous
        // value, which starts at 0.
        if (wdith <= 0 || mTitles.size() <= 0) // 不固定
        {
            return;
        }

        // 一个半在界面里
        mTabWidth = (int) (wdith / 4.5);
        // Tabs are a 4.5th of the view width but at least 30 px wider than the longest title. At
        // width 1080 that is 240, and a 250 px title raises it to (int) 280.5 = 280.
        if (mTabWidth < (maxTextWidth + 30))
            mTabWidth = (int) (maxTextWidth + 30 + 0.5);
    }

    private void resetTabs() {
        // Rebuilds every TabView from mTitles, so any tab state not derived from mIdx is lost.
        llTabs.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            TabView abv = new TabView(this, getContext(), i);
            abv.setText(mTitles.get(i));
            abv.setOnClickListener(this);
            // Only the current index starts highlighted.
            if (i == mIdx)
                abv.setSelected(true);
            llTabs.addView(abv, mTabWidth, LayoutParams.MATCH_PARENT);
        }
        // Measures the strip right away, at most mTabWidth times the tab count wide and exactly
        // mHeight tall; for example, 6 tabs of 240 px allow up to 1440 px.
        llTabs.measure(MeasureSpec.makeMeasureSpec(mTabWidth * mTitles.size(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    public int getNowPageId() {
        // 当前页id
        return mIdx;
    }

    /**
     * Requires mIdx to be within mTitles; with an empty list ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public String getNowPageTitle() {
        // 当前页标题
        return mTitles.get(mIdx);
    }

    // 尺寸变化时重新计算标签和指示器的大小
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = getResources().getDisplayMetrics().density;
        reCalcTabWidth(w);
        // Indicator width follows the widest title plus padding on both sides, floored at 57 dp.
        mIndicatorWidth = (int) (maxTextWidth + mTextPadding * 2);
        if (mIndicatorWidth < mIndicatorMinWidth)
            mIndicatorWidth = mIndicatorMinWidth;
        mIndicatorHeight = (int) (density * 25 + 0.5);
        resetTabs();
        // Set last, so a pending deferred move runs only once the tabs exist.
        initOk = true;
    }

    /**
     * One tab label; it keeps its position so onClick can report which tab was tapped.
     */
    class TabView extends TextView {
        private int mIndex;

        public TabView(SwtichTitle ut, Context context, int idx) {
            super(context);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            setGravity(Gravity.CENTER);
            setTextColor(defTabColor);
            setPadding(mTextPadding, 2, mTextPadding, 2);
            mIndex = idx;
        }

        public int getIndex() {
            return mIndex;
        }

        /**
         * Only swaps the text color; View's own selected state is left unchanged because super is
         * not called.
         */
        @Override
        public void setSelected(boolean selected) {
            if (selected)
                setTextColor(defTabSelColor);
            else
                setTextColor(defTabColor);
        }
    }

    // 外部接口
    public void setDefaultTabColor(int color) {
        // TabViews take the color when built or when setSelected is next called, so existing tabs
        // change only then.
        this.defTabColor = color;
        postInvalidate();
    }

    public void setSelTabColor(int color) {
        this.defTabSelColor = color;
        postInvalidate();
    }

    public void setSelectorBg(int resId) {
        mbg = getResources().getDrawable(resId);
        postInvalidate();
    }

    public void setParams(List<String> taps, OnClickCallback call) {
        // A null list keeps the current titles; the callback is still replaced.
        if (taps != null) {
            mTitles.clear();
            mTitles.addAll(taps);
        }
        maxTextWidth = getMaxTitleTextSize();
        // Before the first layout the width is 0, so onSizeChanged builds the tabs later instead.
        if (getWidth() > 0) {
            reCalcTabWidth(getWidth());
            resetTabs();
        }
        mCb = call;
    }

    public void setParams(ViewPager vp, List<String> taps, PageChangeListener listener) {
        // A null list appends six built-in titles to the current list without clearing it.
        if (taps == null) {
            mTitles.add("预约");
            mTitles.add("合买");
            mTitles.add("开奖");
            mTitles.add("排行");
            mTitles.add("预测");
            mTitles.add("玩法");
        } else {
            mTitles.clear();
            mTitles.addAll(taps);
        }
        mDataListener = listener;
        mViewPager = vp;
        // Selecting a page updates the tabs first and then notifies the listener; scroll progress
        // and scroll state changes are ignored.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                refreshPos(index);
                if (mDataListener != null) {
                    mDataListener.pageChange(index);
                }
            }

            @Override
            public void onPageScrolled(int index, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        maxTextWidth = getMaxTitleTextSize();
        if (getWidth() > 0) {

            reCalcTabWidth(getWidth());

            resetTabs();
        }
    }

    public void setInitPos(int nowPos) {
        refreshPos(nowPos);
    }

    // 外部接口
    public void refreshPos(int i) {
        // Ignores the current index and any index past the last title; with 3 titles,
        // refreshPos(3) does nothing. The mIdx check also ends the round trip through the pager:
        // setCurrentItem reports the page back through onPageSelected, which then finds mIdx
        // already equal.
        if (mIdx != i && (i <= mTitles.size() - 1)) {
            // Drops any earlier deferred move, so only the latest selection is applied.
            llTabs.removeCallbacks(mRefreshToRun);
            final int oldPos = mIdx;
            mIdx = i;
            if (mViewPager != null)
                mViewPager.setCurrentItem(mIdx);
            mRefreshToRun = new Runnable() {

                @Override
                public void run() {
                    // Retries every 100 ms until layout sets initOk; the target is read from mIdx
                    // at run time, so it follows the newest selection.
                    if (!initOk) {
                        llTabs.postDelayed(this, 100);
                    } else {
                        move(oldPos, mIdx);
                    }
                }
            };
            if (initOk) {
                move(oldPos, mIdx);
            } else {
                llTabs.postDelayed(mRefreshToRun, 100);
            }
        }
    }

    /**
     * Row container for the TabViews; it also draws the selector bar behind them using the outer
     * view's index and sizes.
     */
    class MTabLinearLayout extends LinearLayout {

        private boolean isAnimation = false;
        private long mAniStartTime = -1;
        /**
         * Left edge of the bar's target position, set by refreshTo.
         */
        private int mDestX = 0;
        private int mNowX = 0;
        private int mStartX = 0;
        private int mY = 0;

        public MTabLinearLayout(SwtichTitle ut, Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // 正常状态下的 边框
            mPaint.setColor(context.getResources().getColor(R.color.title_bar_line));
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.STROKE);
        }

        private void onAniEnd() {
            // Guards against an index past the current children, such as before the tabs are
            // rebuilt.
            if (getChildCount() >= (mIdx + 1)) {
                TabView tv = (TabView) getChildAt(mIdx);
                tv.setSelected(true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {

            boolean isAniEnd = false;
            // When the strip has a width, the bar is placed at mDestX and the pass ends by marking
            // the selected tab.
            if (getWidth() > 0) {
                if (!isAnimation) {
                    isAnimation = false;
                    mNowX = mIndicatorWidth * mIdx + mIndicatorWidth / 2 - mTabWidth / 2;
                    // The bar's bottom sits a fifth of the indicator height above the strip
                    // bottom: 135 px tall with a 75 px indicator gives 135 - 15 = 120.
                    mY = getHeight() - mIndicatorHeight / 5;
                }
                // 计算
                long now = System.currentTimeMillis();
                if (now < (mAniStartTime + ANI_DURATION)) {
                    mNowX = (int) (mStartX + (mDestX - mStartX) * (now - mAniStartTime) * 1.0 / ANI_DURATION);
                }
                isAnimation = false;
                mNowX = mDestX;
                isAniEnd = true;
            }
            // The bar spans one tab width and rises mBottomLineHeight above mY. It is drawn before
            // super.onDraw, and children draw after onDraw, so the tab text stays on top.
            mbg.setBounds(mNowX, mY - mBottomLineHeight, mNowX + mTabWidth, mY);
            mbg.draw(canvas);

            super.onDraw(canvas);
            if (isAnimation) {
                postInvalidate();
            }
            if (isAniEnd) {
                onAniEnd();
            }
        }

        public void refreshTo(int index, boolean ani) {
            // An animated refresh records the start time, start position and target; either way a
            // redraw is requested.
            if (ani) {
                isAnimation = true;
                mAniStartTime = System.currentTimeMillis();
                // The bar is one tab wide, so it starts at the left edge of the selected tab.
                mDestX = mTabWidth * index;
                mStartX = mNowX;
                mY = getHeight() - mIndicatorHeight / 5;
            }
            invalidate();
        }
    }

    public interface OnClickCallback {
        public void onTitleClick(int tabId);
    }

    public interface PageChangeListener {
        public void pageChange(int index);
    }

    public void setTabAllBgColor(int resId) {
        llTabs.setBackgroundResource(resId);
        postInvalidate();
    }

}
