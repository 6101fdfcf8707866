/*
 * Thin subclass of the support library's divider decoration that only forwards the context and
 * orientation to it.
 */
package com.prirara.ui.recyclerview;

import android.content.Context;

/**
 * RecyclerView分割线，orientation 0 横向 1 纵向，setDrawable 设置分割线样式
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
