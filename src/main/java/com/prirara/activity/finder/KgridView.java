/*
 * A GridView measured with an AT_MOST height that has practically no limit, so it lays out every
 * row at full height and can sit inside a row of a scrolling list.
 */
package com.prirara.activity.finder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the full height of its rows instead of scrolling, so it can sit inside a
 * list row.
 */
public class KgridView extends GridView {

    public KgridView(Context context) {
        super(context);
    }

    public KgridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KgridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits,
        // because the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
