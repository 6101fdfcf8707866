/*
 * TextView whose whole onDraw output is tilted about the view's centre.
 */
package com.prirara.activity.main.recommon;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 自定义文字旋转类
 */
public class MyRotateTextView extends AppCompatTextView {
    public MyRotateTextView(Context context) {
        super(context);
    }

    public MyRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A rotation of 341 degrees clockwise equals 19 degrees counter-clockwise. It is applied
        // before super.onDraw so that everything the superclass draws is rotated, while the
        // measured size stays unrotated.
        canvas.rotate(341,getMeasuredWidth()/2,getMeasuredHeight()/2);
        super.onDraw(canvas);
    }
}
