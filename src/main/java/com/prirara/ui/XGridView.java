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
        // Borders are drawn after the children so they sit on top of the item content.
        super.dispatchDraw(canvas);

        View localView = getChildAt(0);
        if(localView==null) return;
        // The column count comes from the first child's width. A zero-width first child makes this
        // divide by zero. remaining and row are computed but not used in the drawing.
        int columnCount = getWidth() / localView.getWidth();
        int childCount = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        int remaining = childCount % columnCount;
        int row = childCount / columnCount;
        for (int i = 0; i < childCount; i++) {
            View localView1 = getChildAt(i);
            //每一个item画一个正方形
            canvas.drawLine(localView1.getLeft(),localView1.getBottom(),localView1.getLeft(),localView1.getTop(),paint);
            canvas.drawLine(localView1.getRight(),localView1.getTop(),localView1.getLeft(),localView1.getTop(),paint);
            // The right and bottom edges are drawn 1 px inside the item so they stay inside its
            // bounds.
            canvas.drawLine(localView1.getRight()-1,localView1.getTop(),localView1.getRight()-1,localView1.getBottom(),paint);
            canvas.drawLine(localView1.getLeft(),localView1.getBottom()-1,localView1.getRight(),localView1.getBottom()-1,paint);
        }
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // An AT_MOST height with the largest size a MeasureSpec can hold makes the grid measure
        // all its rows. This lets it sit inside a scrolling parent at full height.
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
