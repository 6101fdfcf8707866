/*
 * Hides a header row at the top of the list with negative top padding and grows it back as the
 * finger drags down while the list is at its top. A small state machine (DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH, REFRESHING) sets the header text, spinner and height through changeHeader.
 * Touch handling runs only when a refresh listener is set and no refresh is in progress. Every
 * event still goes on to normal list scrolling.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An ExpandableListView with a pull-down-to-refresh header. Pulling the list down from its top past
 * the header height and releasing calls the OnRefreshListener; clickToRefresh only shows the
 * refreshing header (for loads the code starts itself), and onRefreshComplete hides it again.
 */
public class RefushExpandableListView extends ExpandableListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** Finger travel is divided by this, so the header follows at a damped pace. */
    private static final int RATIO = 2;

    private LinearLayout headerView;
    private ProgressBar progressBar;
    private TextView tipsTextView;
    /**
     * Full measured height of the header, both paddings included. It serves as the hidden offset
     * and as the pull distance needed to arm a refresh.
     */
    private int headerHeight;
    private int basePadding;
    private int state = DONE;
    private boolean tracking;
    /**
     * Y where the current pull started. It is reset when a drag reaches the top mid-gesture, so
     * the pull counts from there.
     */
    private float startY;
    private OnRefreshListener refreshListener;

    public RefushExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public RefushExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefushExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        basePadding = dp(context, 12);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerView.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
        tipsTextView = new TextView(context);
        tipsTextView.setTextColor(Color.GRAY);
        tipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(context, 8);
        headerView.addView(tipsTextView, lp);
        headerView.setPadding(0, basePadding, 0, basePadding);
        tipsTextView.setText("下拉刷新");
        // The header is measured with UNSPECIFIED specs before being added, because it has not
        // been laid out yet and its height is needed at once.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // false makes the header row non-selectable, so it is not treated as a clickable list
        // item.
        addHeaderView(headerView, null, false);
        changeHeader(DONE);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Shows the refreshing header without calling the listener; the caller ends it with
     * onRefreshComplete.
     */
    public void clickToRefresh() {
        // Scrolls to the first row so the header that is about to expand is on screen.
        setSelection(0);
        changeHeader(REFRESHING);
    }

    public void onRefreshComplete() {
        changeHeader(DONE);
    }

    private void changeHeader(int newState) {
        state = newState;
        switch (newState) {
            case PULL_TO_REFRESH:
                progressBar.setVisibility(View.INVISIBLE);
                tipsTextView.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                progressBar.setVisibility(View.INVISIBLE);
                tipsTextView.setText("松开刷新");
                break;
            case REFRESHING:
                progressBar.setVisibility(View.VISIBLE);
                tipsTextView.setText("正在刷新...");
                setHeaderTop(0);
                break;
            default:
                progressBar.setVisibility(View.INVISIBLE);
                tipsTextView.setText("下拉刷新");
                // Top padding becomes basePadding - headerHeight. Since headerHeight already holds
                // both paddings plus the content, the header's total height comes to zero and it
                // disappears.
                setHeaderTop(-headerHeight);
                break;
        }
    }

    private void setHeaderTop(int top) {
        headerView.setPadding(0, top + basePadding, 0, basePadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshListener != null && state != REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can only start from the very top; otherwise the gesture is plain
                    // scrolling.
                    tracking = getFirstVisiblePosition() == 0;
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!tracking && getFirstVisiblePosition() == 0) {
                        tracking = true;
                        startY = ev.getY();
                    }
                    if (tracking) {
                        // The cast happens before the division, so this is whole pixels halved.
                        // Example: with headerHeight 60, a 151 px drag gives offset 75 and top
                        // padding 15 + basePadding; since 75 >= 60, the state becomes
                        // RELEASE_TO_REFRESH.
                        int offset = (int) (ev.getY() - startY) / RATIO;
                        if (offset > 0) {
                            setHeaderTop(offset - headerHeight);
                            changeHeader(offset >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                            // Keeps the list pinned at its top while the header grows, instead of
                            // letting the rows scroll away under the finger.
                            setSelection(0);
                        } else if (state != DONE) {
                            // Dragging back up to or past the start collapses the header.
                            changeHeader(DONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a real lift while armed starts a refresh. A cancelled gesture or a
                    // short pull just hides the header again.
                    if (state == RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
                        changeHeader(REFRESHING);
                        refreshListener.onRefresh();
                    } else if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
                        changeHeader(DONE);
                    }
                    tracking = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
