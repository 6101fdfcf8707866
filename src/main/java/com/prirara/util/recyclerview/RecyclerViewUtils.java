/*
 * Sets up a RecyclerView in one call with either a vertical linear or a grid layout manager. Both
 * public methods build the manager and pass it to one private routine, which applies the manager,
 * the optional decoration and the adapter in that order.
 */
package com.prirara.util.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * Vertical list. The decoration is optional (null adds none).
     */
    public static void initCommonRecyclerView(Context context, RecyclerView recyclerView,
                                              RecyclerView.Adapter<?> adapter,
                                              RecyclerView.ItemDecoration decoration) {
        init(recyclerView, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), adapter, decoration);
    }

    /**
     * Grid with spanCount columns. The decoration is optional (null adds none).
     */
    public static void initGridRecyclerView(Context context, RecyclerView recyclerView,
                                            RecyclerView.Adapter<?> adapter,
                                            RecyclerView.ItemDecoration decoration, int spanCount) {
        // GridLayoutManager rejects a span count below one, so the count is raised to at least
        // one: 0 or -2 gives a single column.
        init(recyclerView, new GridLayoutManager(context, Math.max(1, spanCount)), adapter, decoration);
    }

    private static void init(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager,
                             RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(layoutManager);
        // addItemDecoration appends, so running init twice on the same view stacks the decoration.
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
    }
}
