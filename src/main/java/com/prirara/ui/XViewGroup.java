/*
 * Lays its children out vertically and shows or hides the first child as a collapsible pane above
 * the rest.
 */
package com.prirara.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 投注页的上下两层布局: 第一个子视图是可展开/收起的面板 (如最近开奖), 其余子视图在其下方
 */
public class XViewGroup extends LinearLayout {

    private boolean expanded = true;

    public XViewGroup(Context context) {
        this(context, null);
    }

    public XViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void expandPane() {
        setPaneShown(true);
    }

    public void collapsePane() {
        setPaneShown(false);
    }

    public boolean isPaneExpanded() {
        return expanded;
    }

    private void setPaneShown(boolean shown) {
        expanded = shown;
        View pane = getChildAt(0);
        // The pane is hidden only when other children exist, so a lone child never disappears;
        // expanded still records the request.
        if (pane != null && getChildCount() > 1) {
            pane.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies a state set before inflation once the XML children are present.
        setPaneShown(expanded);
    }
}
