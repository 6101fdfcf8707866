/*
 * ProgressBar that defaults to the platform horizontal style and is always switched to
 * indeterminate mode.
 */
package com.prirara.ui.smoothProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 页面顶部的细长进度条: 水平样式, 始终处于不确定 (循环滚动) 状态, 加载完成后由页面隐藏
 */
public class SmoothProgressBar extends ProgressBar {

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        // Defaulting defStyleAttr to the horizontal style gives the same thin bar whether the view
        // is built from XML or in code.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass has read the XML attributes, so it overrides any indeterminate
        // value given there.
        setIndeterminate(true);
    }
}
