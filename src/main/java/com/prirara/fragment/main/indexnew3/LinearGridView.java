/*
 * A GridView that reports the full height of all its rows, so that it can sit inside a scrolling
 * parent. On top of its cells it draws thin dividers between them. The divider drawing reads the
 * cells' positions after the children are drawn, and it takes the column count from the width of
 * the first cell.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.elvito.caiyou.R;

public class LinearGridView extends GridView {
    public LinearGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LinearGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开全部高度，便于嵌套在滚动容器中
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // An empty grid makes `getChildAt(0)` null, and a zero-width first cell divides by zero.
        // The catch turns either case into no dividers at all.
        try {
            View view = getChildAt(0);
            // The column count is the grid width divided by the first cell's width. This assumes
            // equal-width cells with no spacing between them.
            int columns = getWidth() / view.getWidth();
            int childCount = getChildCount();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);//设置非填充
            paint.setColor(ContextCompat.getColor(getContext(), R.color.ki_line_lite_grid));
            for (int i = 0; i < childCount; i++) {
                View cellView = getChildAt(i);
                // Cells in the last column get only a bottom line. Cells in an incomplete last row
                // get only a right line. Every other cell gets both lines. Example with 7 cells
                // and 3 columns: cells 3 and 6 get a bottom line, cell 7 gets a right line, and
                // the rest get both.
                if ((i + 1) % columns == 0) {
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                            cellView.getRight(), cellView.getBottom(), paint);
                } else if ((i + 1) > (childCount - (childCount % columns))) {
                    canvas.drawLine(cellView.getRight(), cellView.getTop(),
                            cellView.getRight(), cellView.getBottom(), paint);
                } else {
                    canvas.drawLine(cellView.getRight(), cellView.getTop(),
                            cellView.getRight(), cellView.getBottom(), paint);
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                            cellView.getRight(), cellView.getBottom(), paint);
                }
            }
            // The empty slots of an incomplete last row still get vertical lines, stepped one cell
            // width to the right of the last cell. With 7 cells and 3 columns this draws 2 lines.
            if (childCount % columns != 0) {
                for (int j = 0; j < (columns - childCount % columns); j++) {
                    View lastView = getChildAt(childCount - 1);
                    canvas.drawLine(lastView.getRight() + lastView.getWidth() * j,
                            lastView.getTop(), lastView.getRight() + lastView.getWidth() * j,
                            lastView.getBottom(), paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
