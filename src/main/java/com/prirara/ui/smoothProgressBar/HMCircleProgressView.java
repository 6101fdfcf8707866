/*
 * Custom-drawn progress ring. onDraw fits a square of side min(width, height) in the middle of the
 * view, draws a full track circle, then a clockwise arc from twelve o'clock whose sweep is the
 * progress share of 360 degrees. It then writes the percentage in the centre. setProgress and
 * setmTxtHint2 store a value and invalidate, so each change shows on the next draw. Whether a hint
 * is set decides between one centred line of text and two lines.
 */
package com.prirara.ui.smoothProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvito.caiyou.R;

/**
 * Progress ring of a group-buy scheme: the percentage in the middle and a second, smaller hint
 * line under it (for example the guaranteed share, "保10%"), drawn in the largest centred square.
 */
public class HMCircleProgressView extends View {
    /**
     * The paint and rectangle are reused on every draw rather than allocated in onDraw. Each
     * drawing step below therefore resets the style, colour and size it needs.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();

    private final int mMaxProgress = 100;
    private int mProgress = 0;
    /**
     * Ring thickness in raw pixels, not scaled by density.
     */
    private final int mCircleLineStrokeWidth = 6;
    private String mTxtHint2;

    public HMCircleProgressView(Context context) {
        super(context);
    }

    public HMCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view with no width or height yet draws nothing.
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        float half = mCircleLineStrokeWidth / 2f;
        // The stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the square. For example, a 200x100 view gives size 100 and left 50, so the rectangle
        // runs from 53,3 to 147,97.
        mRectF.set(left + half, top + half, left + size - half, top + size - half);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setColor(Color.parseColor("#FFF8E8"));
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.center_buy_hm_circle));
        // The arc's progress is clamped to 0..100: 25 sweeps 90 degrees, 150 sweeps a full circle,
        // and -5 sweeps nothing.
        int progress = Math.max(0, Math.min(mProgress, mMaxProgress));
        canvas.drawArc(mRectF, -90, 360f * progress / mMaxProgress, false, mPaint);

        // The same paint now switches to filled, centred text, so the stroke settings used for the
        // arcs do not apply to it.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        String percent = mProgress + "%";
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.center_buy_ren_gou));
        mPaint.setTextSize(size / 4f);
        if (mTxtHint2 == null || mTxtHint2.length() == 0) {
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // ascent is negative, so this baseline puts the vertical middle of the glyphs on the
            // centre. A size of 100 gives 25 px text.
            canvas.drawText(percent, cx, cy - (fm.ascent + fm.descent) / 2, mPaint);
            return;
        }
        // With a hint, the percentage's baseline is the centre line, so it sits above the centre
        // and the hint goes below.
        canvas.drawText(percent, cx, cy, mPaint);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(size / 7f);
        // The baseline lies one ascent plus 2 px below the centre, so the top of the hint sits
        // just under the percentage.
        canvas.drawText(mTxtHint2, cx, cy - mPaint.getFontMetrics().ascent + 2, mPaint);
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
        invalidate();
    }
}
