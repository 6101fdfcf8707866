/*
 * Calls onReachBottom each time scrolling comes to rest and the list cannot scroll any further
 * down.
 */
package com.prirara.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部时回调的RecyclerView(Reach Bottom Callback),用于上拉加载下一页
 */
public class RBCallbkRecyclerView extends RecyclerView {

    public interface OnReachBottomListener {
        void onReachBottom();
    }

    private OnReachBottomListener onReachBottomListener;

    public RBCallbkRecyclerView(Context context) {
        this(context, null);
    }

    public RBCallbkRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RBCallbkRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnReachBottomListener(OnReachBottomListener onReachBottomListener) {
        this.onReachBottomListener = onReachBottomListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 停止滑动且不能再向下滚动时,即已到达底部
        if (state == SCROLL_STATE_IDLE && onReachBottomListener != null && !canScrollVertically(1)) {
            // canScrollVertically(1) is also false when all items fit on screen, so every idle
            // state then fires the callback. Repeated stops at the bottom fire it again, so the
            // listener must ignore calls while a page is loading.
            onReachBottomListener.onReachBottom();
        }
    }
}
