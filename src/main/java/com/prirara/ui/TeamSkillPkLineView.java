/*
 * Draws a two-sided comparison bar: a left shape and a right shape grow out from the horizontal
 * centre, each as long as its share of the total. setPkData turns two non-negative values into
 * shares and requests a redraw, and onDraw rebuilds both paths from those shares and the measured
 * size. The shares survive state save and restore inside a Bundle.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvito.caiyou.R;

public class TeamSkillPkLineView extends View {

    /**
     * Bundle keys for the parent's saved state and the two shares.
     */
    private static final String INSTANCE = "instance";
    private static final String INSTANCE_LEFT_WEIGHT = "instance_left_weight";
    private static final String INSTANCE_RIGHT_WEIGHT = "instance_right_weight";
    /**
     * Fraction of the half-width drawn on each side; both start at 0.5, so an unset bar shows
     * equal halves.
     */
    private double leftWeight = 1.0f / 2;
    private double rightWeight = 1.0f / 2;


    private Paint leftPaint = new Paint();
    private Paint rightPaint = new Paint();
    private Path leftPath = new Path();
    private Path rightPath = new Path();

    public TeamSkillPkLineView(Context context) {
        super(context);
    }

    public TeamSkillPkLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamSkillPkLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE, super.onSaveInstanceState());
        bundle.putDouble(INSTANCE_LEFT_WEIGHT, leftWeight);
        bundle.putDouble(INSTANCE_RIGHT_WEIGHT, rightWeight);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle, as saved above, carries the shares; any other state goes straight to the
        // parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            leftWeight = bundle.getDouble(INSTANCE_LEFT_WEIGHT);
            rightWeight = bundle.getDouble(INSTANCE_RIGHT_WEIGHT);
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE));
            return;
        }

        super.onRestoreInstanceState(state);
    }


    /**
     * 如果leftPk与rightPk都为0，则两侧都不绘制，否则按比例分配
     *
     * @param leftPk  left
     * @param rightPk right
     */
    public void setPkData(double leftPk, double rightPk) {
        // Negative inputs count as 0.
        if (leftPk < 0) leftPk = 0;
        if (rightPk < 0) rightPk = 0;

        // True only when both are 0, which also keeps the division below from dividing by zero.
        if ((leftPk - rightPk) == 0 && leftPk == 0) {
            leftWeight = 0;
            rightWeight = 0;
        } else {
            // The shares sum to 1; 3 and 1 give 0.75 and 0.25.
            double sum = leftPk + rightPk;
            leftWeight = leftPk / sum;
            rightWeight = rightPk / sum;
        }

        leftPath.reset();
        rightPath.reset();

        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colors are read from resources on every draw.
        leftPaint.setColor(ContextCompat.getColor(getContext(), R.color.match_red));
        rightPaint.setColor(ContextCompat.getColor(getContext(), R.color.match_blue));

        leftPaint.setAntiAlias(true);
        rightPaint.setAntiAlias(true);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Leaves 8 px per side for the curved end: a 400 px wide view gives a 192 px full bar
        // length per side from centre 200.
        int halfWidth = (int) (measuredWidth / 2 - 8.0f);
        int left = measuredWidth / 2;

        // A zero share draws nothing on that side.
        if (leftWeight > 0) {
            leftPath.reset();
            leftPath.moveTo(left, 0);
            leftPath.lineTo(left, measuredHeight);
            leftPath.lineTo((float) (left - leftWeight * halfWidth), measuredHeight);
            // The outer end is a quadratic curve whose control point is 8 px further out, so it
            // bulges about 4 px at mid height; with weight 0.75 the end sits at 200 - 144 = 56.
            leftPath.quadTo((float) (left - leftWeight * halfWidth - 8), measuredHeight / 2, (float) (left - leftWeight * halfWidth), 0);
            leftPath.lineTo(left, 0);
            leftPath.close();
            canvas.drawPath(leftPath, leftPaint);
        }

        if (rightWeight > 0) {
            rightPath.reset();
            rightPath.moveTo(left, 0);
            rightPath.lineTo(left, measuredHeight);
            // Mirror of the left shape, growing right from the centre.
            rightPath.lineTo((float) (left + rightWeight * halfWidth), measuredHeight);
            rightPath.quadTo((float) (left + rightWeight * halfWidth + 8), measuredHeight / 2, (float) (left + rightWeight * halfWidth), 0);
            rightPath.lineTo(left, 0);
            rightPath.close();
            canvas.drawPath(rightPath, rightPaint);
        }
    }
}
