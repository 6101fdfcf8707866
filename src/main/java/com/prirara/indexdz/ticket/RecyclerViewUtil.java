/*
 * Wires a RecyclerView to a BaseQuickAdapter with a vertical list, horizontal list or grid layout,
 * adding an optional item decoration, and estimates how far a list has scrolled.
 */
package com.prirara.indexdz.ticket;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.util.recyclerview.WrapContentLinearLayoutManager;

public class RecyclerViewUtil {

    //普通列表
    public static RecyclerView initCommonRecyclerView(Context context, RecyclerView recyclerView, BaseQuickAdapter madapter, RecyclerView.ItemDecoration mItemDecoration) {
        // Each init method sets the layout manager before the adapter and returns the same
        // RecyclerView so calls can be chained; a null decoration is skipped.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        if (mItemDecoration != null) {
            recyclerView.addItemDecoration(mItemDecoration);
        }
        recyclerView.setAdapter(madapter);
        return recyclerView;
    }

    //横向滑动列表
    public static RecyclerView initHorizontalRecyclerView(Context context, RecyclerView recyclerView, BaseQuickAdapter madapter, RecyclerView.ItemDecoration mItemDecoration) {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        if (mItemDecoration != null) {
            recyclerView.addItemDecoration(mItemDecoration);
        }
        recyclerView.setAdapter(madapter);
        return recyclerView;
    }

    //网格布局
    public static RecyclerView initGridRecyclerView(Context context, RecyclerView recyclerView, BaseQuickAdapter madapter, RecyclerView.ItemDecoration mItemDecoration, int column) {
        // column is the span count of the grid; GridLayoutManager extends LinearLayoutManager, so
        // the cast in getScrollYDistance also accepts a grid.
        recyclerView.setLayoutManager(new GridLayoutManager(context, column));
        if (mItemDecoration != null) {
            recyclerView.addItemDecoration(mItemDecoration);
        }

        recyclerView.setAdapter(madapter);
        return recyclerView;
    }


    /**
     * Needs a LinearLayoutManager or subclass and at least one visible child. The offset assumes
     * every item above has the first visible item's height: position 3, height 100 and top -40
     * give 3*100 - (-40) = 340 pixels.
     */
    public static int getScrollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }
}
