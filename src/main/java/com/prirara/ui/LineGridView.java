/*
 * Grid view that draws one-pixel gray cell borders over its children after they are drawn, and
 * measures itself tall enough to hold every row. The border pass derives the column count from the
 * first child's width. It draws left and top edges for every cell, right edges on the last column
 * and bottom edges on the last row, then boxes in the empty cells of a partly filled last row.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //对GridView的每个子View产生边框线, 四边都绘制
    //对没有占满的一行每个空出来的格子绘制边框线
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View firstChild = getChildAt(0);
        if(firstChild==null){
            return;
        }
        int columns = getWidth() / firstChild.getWidth();
        int childCount = getChildCount();

        Paint paint;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(getContext().getResources().getColor(android.R.color.darker_gray));

        View childView;
        // This is the zero-based index of the last row: 9 children in 3 columns give 2, and 10
        // children give 3.
        int row = childCount%columns==0 ? (childCount/columns-1): (childCount/columns);

        for(int i = 0 ; i < childCount; ++i){
            childView = getChildAt(i);
            //左边线
            canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getLeft(), childView.getTop(), paint);
            //顶边线
            canvas.drawLine(childView.getRight(), childView.getTop(), childView.getLeft(), childView.getTop(), paint);
            //右边线
            if((i + 1) % columns == 0)
                canvas.drawLine(childView.getRight() - 1, childView.getTop(), childView.getRight() - 1, childView.getBottom(), paint);
            //底边线
            if(row * columns <= i){
                canvas.drawLine(childView.getLeft(), childView.getBottom() - 1, childView.getRight(), childView.getBottom() - 1, paint);
            }
        }

        if(childCount%columns!=0){
            // Boxes are drawn by shifting the last child's bounds right by whole cell widths; with
            // 10 children in 3 columns, i runs 0 to 2, redrawing the last cell and then the two
            // empty ones.
            for(int i = 0 ; i <= (columns - childCount%columns); ++i){
                childView = getChildAt(childCount - 1);
                //顶边线
                canvas.drawLine(childView.getRight() + childView.getWidth() * i, childView.getTop(), childView.getLeft() + childView.getWidth() * i, childView.getTop(), paint);
                //右边线
                canvas.drawLine(childView.getRight() + childView.getWidth() * i, childView.getTop(), childView.getRight() + childView.getWidth() * i, childView.getBottom(), paint);
                //底边线
                canvas.drawLine(childView.getLeft() + childView.getWidth() * i, childView.getBottom() - 1, childView.getRight() + childView.getWidth() * i, childView.getBottom() - 1, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold lets the grid report the full
        // height of all its rows instead of being capped by the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
