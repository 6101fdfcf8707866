/*
 * Draws a thin gray outline around each grid cell on top of the normal drawing, and measures the
 * grid tall enough to hold all its rows at once.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 描述：带有外边框的 grid_view
 */

public class XGridView extends GridView {
    public XGridView(Context context) {
        super(context);
    }

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View firstChild = getChildAt(0);
        if(firstChild==null) return;
        // Works out the columns from the first child's width, assuming all cells share that width.
        int columnCount = getWidth() / firstChild.getWidth();
        int childCount = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        int remaining = childCount % columnCount;
        int row = childCount / columnCount;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //每一个item画一个正方形
            canvas.drawLine(childView.getLeft(),childView.getBottom(),childView.getLeft(),childView.getTop(),paint);
            canvas.drawLine(childView.getRight(),childView.getTop(),childView.getLeft(),childView.getTop(),paint);
            // The right and bottom lines are drawn one pixel in so they stay inside the child's
            // bounds instead of on the edge where the next cell starts.
            canvas.drawLine(childView.getRight()-1,childView.getTop(),childView.getRight()-1,childView.getBottom(),paint);
            canvas.drawLine(childView.getLeft(),childView.getBottom()-1,childView.getRight(),childView.getBottom()-1,paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits; with AT_MOST the grid measures every row instead of filling a limited
        // height and scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
