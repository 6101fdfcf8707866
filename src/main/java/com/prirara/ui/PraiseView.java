/*
 * Draws a heart scaled to its content box: filled in the checked colour when checked, grey outline
 * otherwise. A click flips checked, redraws, plays a short shrink-and-grow animation and then
 * reports the new state. setChecked changes the state without a callback and redraws only on a
 * real change.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 比分列表的关注按钮（心形）：选中为实心红心，未选中为灰色空心。点击切换状态并回调
 * OnPraisCheckedListener；setChecked 只改状态不回调。
 */
public class PraiseView extends View {

    private static final int COLOR_CHECKED = Color.parseColor("#F24949");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;
    private OnPraisCheckedListener onPraisCheckedListener;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width is 2 dp; onDraw reads it back to inset the heart so the outline is not
        // clipped at the edges.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
        setOnClickListener(v -> {
            checked = !checked;
            invalidate();
            // Cancelling the running animation first means rapid taps restart the pop from 0.8
            // instead of stacking animations.
            v.animate().cancel();
            v.setScaleX(0.8f);
            v.setScaleY(0.8f);
            v.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            if (onPraisCheckedListener != null) {
                onPraisCheckedListener.onPraisChecked(checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setOnPraisCheckedListener(OnPraisCheckedListener onPraisCheckedListener) {
        this.onPraisCheckedListener = onPraisCheckedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 24 dp square plus padding; resolveSize lets an exact or smaller parent size
        // win.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - stroke;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - stroke;
        float s = Math.min(w, h);
        if (s <= 0) {
            return;
        }
        // The heart fits a square of side s, centred in the padded area and inset by half the
        // stroke. Example: 48 px wide and high, no padding and a 4 px stroke give w = h = s = 44
        // and left = top = 2.
        float left = getPaddingLeft() + stroke / 2 + (w - s) / 2;
        float top = getPaddingTop() + stroke / 2 + (h - s) / 2;
        heart.reset();
        // The path runs from the bottom tip at 95% of the side, up the left lobe to the notch at
        // 28%, then down the right lobe back to the tip. It is rebuilt on every draw, so a size
        // change needs no extra handling.
        heart.moveTo(left + s / 2, top + s * 0.95f);
        heart.cubicTo(left - s * 0.1f, top + s * 0.5f, left + s * 0.05f, top - s * 0.05f, left + s / 2, top + s * 0.28f);
        heart.cubicTo(left + s * 0.95f, top - s * 0.05f, left + s * 1.1f, top + s * 0.5f, left + s / 2, top + s * 0.95f);
        heart.close();
        paint.setColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }

    public interface OnPraisCheckedListener {
        void onPraisChecked(boolean isCheck);
    }
}
