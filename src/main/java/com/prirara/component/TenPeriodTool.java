/*
 * Holds the loading layout and the list view of a ten-period trend section and switches the
 * loading layout between visible and gone; both views are exposed through getters for the caller
 * to fill and inspect.
 */
package com.prirara.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 投注页面 十期走势图的工具类
 */

public class TenPeriodTool {

    Context context;
    LinearLayout loadingLinearLayout;         //加载中布局
    ListView tenPeriodListView;               //十期走势图内容

    public TenPeriodTool(Context context, LinearLayout loadingLinearLayout, ListView tenPeriodListView) {
        this.context = context;
        this.loadingLinearLayout = loadingLinearLayout;
        this.tenPeriodListView = tenPeriodListView;
    }


    /**
     * 显示LoadingView
     */
    public void showLoading() {
        loadingLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏LoadingView
     */
    public void hiddenLoading() {
        // GONE rather than INVISIBLE, so the loading layout also gives up its space in the parent.
        loadingLinearLayout.setVisibility(View.GONE);
    }


    public LinearLayout getLoadingLinearLayout() {
        return loadingLinearLayout;
    }

    public ListView getTenPeriodListView() {
        return tenPeriodListView;
    }
}
