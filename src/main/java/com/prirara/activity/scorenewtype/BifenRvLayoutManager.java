/*
 * A LinearLayoutManager that swallows one exception type while laying out children.
 */
package com.prirara.activity.scorenewtype;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 比分列表用的纵向 LinearLayoutManager。比分列表每隔几秒整体刷新，数据在布局过程中被替换时
 * RecyclerView 会抛出 IndexOutOfBoundsException（Inconsistency detected），这里捕获后放弃本次布局，
 * 下一次刷新会重新布局。
 */
public class BifenRvLayoutManager extends LinearLayoutManager {

    public BifenRvLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught. The layout pass is just logged and
            // abandoned; any other exception from the superclass still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("BifenRvLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
