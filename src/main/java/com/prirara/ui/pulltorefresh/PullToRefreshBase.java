/*
 * Stacks a header loading view, the subclass's scrolling view and a footer loading view
 * vertically, with negative padding of one loading height at the top and bottom so the header and
 * footer start hidden. Touch handling decides when a drag belongs to this container rather than to
 * the inner view, then moves the whole container with scrollTo: a negative scrollY shows the
 * header and a positive one shows the footer. Releasing past one loading height starts a refresh,
 * which blocks all touch handling until onRefreshComplete animates back to zero. The intercept
 * path and the touch path share the drag flags and the mInitialY/mLastY origin.
 */
package com.prirara.ui.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器:头部、可刷新的列表、底部纵向排列,头部和底部平时藏在边界外,
 * 列表到顶下拉(或到底上拉)时露出,松手超过头部高度即进入刷新并回调监听,
 * 数据加载完后调用 onRefreshComplete 收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Divides the finger's travel, so the header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final LoadingView mHeaderView;
    private final LoadingView mFooterView;
    /**
     * 60dp in pixels; it is both the hidden height of the header and footer and the pull needed to
     * refresh.
     */
    private final int mLoadingSize;
    private final int mTouchSlop;

    private Mode mMode = Mode.BOTH;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mIsBeingDragged;
    private boolean mIsRefreshing;
    private boolean mPullFromStart;
    private float mInitialY, mLastY;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        mHeaderView = new LoadingView(context, true);
        mFooterView = new LoadingView(context, false);
        mRefreshableView = createRefreshableView(context, attrs);

        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // Negative padding pushes the header and footer outside the visible area; scrolling by one
        // loading height uncovers one of them fully.
        setPadding(0, -mLoadingSize, 0, -mLoadingSize);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        // Null is treated as DISABLED, which makes both touch methods return false at once.
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    /**
     * 刷新或加载结束,收起头部/底部
     */
    public final void onRefreshComplete() {
        mIsRefreshing = false;
        mIsBeingDragged = false;
        mHeaderView.reset();
        mFooterView.reset();
        // Resets both texts because either side may have been refreshing; the animation brings
        // scrollY back to 0 and hides them again.
        smoothScrollTo(0);
    }

    /**
     * 列表为空,或第一项完全显示在顶部
     */
    protected boolean isReadyForPullStart() {
        if (!(mRefreshableView instanceof AbsListView)) {
            // A view that is not a list counts as at the top when its own scrollY is 0.
            return mRefreshableView.getScrollY() == 0;
        }
        AbsListView lv = (AbsListView) mRefreshableView;
        Adapter adapter = lv.getAdapter();
        if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) {
            return true;
        }
        // A first row scrolled partly out has its top above paddingTop, so the pull is refused
        // until that row is fully back.
        return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    /**
     * 列表为空,或最后一项完全显示在底部
     */
    protected boolean isReadyForPullEnd() {
        if (!(mRefreshableView instanceof AbsListView)) {
            return !mRefreshableView.canScrollVertically(1);
        }
        AbsListView lv = (AbsListView) mRefreshableView;
        Adapter adapter = lv.getAdapter();
        if (adapter == null || adapter.isEmpty() || lv.getChildCount() == 0) {
            return true;
        }
        int lastIndex = lv.getCount() - 1;
        View lastChild = lv.getChildAt(lv.getChildCount() - 1);
        // Both the last position and the last child's bottom within the padded height must hold,
        // so a partly hidden last row refuses the pull.
        return lv.getLastVisiblePosition() >= lastIndex
                && lastChild.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing nothing is intercepted, so the inner view scrolls freely and a new pull
        // cannot start.
        if (mMode == Mode.DISABLED || mIsRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // The slop leaves taps and tiny moves to the inner view; the sign picks the
                // direction, down for the header and up for the footer.
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        startDrag(event, true);
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        startDrag(event, false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the inner view and sends it to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    private void startDrag(MotionEvent event, boolean fromStart) {
        mIsBeingDragged = true;
        mPullFromStart = fromStart;
        // Moving the origin to the point where the slop was crossed makes the pull start at zero
        // instead of jumping by the slop distance.
        mLastY = event.getY();
        mInitialY = mLastY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mIsRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                // Accepting the down only when at an edge keeps move events coming here for a
                // possible pull.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float dy = event.getY() - mInitialY;
                    if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        startDrag(event, true);
                    } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        startDrag(event, false);
                    }
                    return mIsBeingDragged;
                }
                mLastY = event.getY();
                pullEvent();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh needs a real release (UP) with the container scrolled at least one
                    // loading height; CANCEL or a shorter pull only animates back.
                    if (Math.abs(getScrollY()) >= mLoadingSize && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int value;
        if (mPullFromStart) {
            // Example with a 120px loading size: dragging down 300px gives min(-300, 0) / 2 =
            // -150, so the view scrolls 150px to show the header, and since 150 >= 120 the text
            // switches to release. Moving back past the start point clamps the value to 0.
            value = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
        } else {
            // The footer side mirrors this: dragging up makes the difference positive, and a
            // downward move clamps to 0.
            value = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
        }
        scrollTo(0, value);
        LoadingView loadingView = mPullFromStart ? mHeaderView : mFooterView;
        loadingView.setReleaseToRefresh(Math.abs(value) >= mLoadingSize);
    }

    private void startRefresh() {
        mIsRefreshing = true;
        (mPullFromStart ? mHeaderView : mFooterView).setRefreshing();
        // Settles at exactly one loading height so the header or footer stays fully shown while
        // refreshing.
        smoothScrollTo(mPullFromStart ? -mLoadingSize : mLoadingSize);
        // The listener runs after the state is set, so an onRefreshComplete called from inside it
        // still cancels this animation and collapses the view.
        if (mOnRefreshListener != null) {
            if (mPullFromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            // Cancelling first stops a running animation from fighting the new one, for example a
            // refresh settle still running when onRefreshComplete arrives.
            mScrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(200);
        mScrollAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        mScrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 头部/底部:进度圈和提示文字
     */
    private static class LoadingView extends LinearLayout {
        private final boolean isHeader;
        private final ProgressBar progressBar;
        private final TextView textView;

        LoadingView(Context context, boolean isHeader) {
            super(context);
            this.isHeader = isHeader;
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    getResources().getDisplayMetrics());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = margin;
            addView(progressBar, lp);
            addView(textView);
            reset();
        }

        void reset() {
            progressBar.setVisibility(GONE);
            textView.setText(isHeader ? "下拉刷新" : "上拉加载更多");
        }

        void setReleaseToRefresh(boolean release) {
            progressBar.setVisibility(GONE);
            if (release) {
                textView.setText(isHeader ? "松开立即刷新" : "松开加载更多");
            } else {
                reset();
            }
        }

        /**
         * The only state with a visible spinner; it lasts until onRefreshComplete calls reset.
         */
        void setRefreshing() {
            progressBar.setVisibility(VISIBLE);
            textView.setText(isHeader ? "正在刷新..." : "正在加载...");
        }
    }
}
