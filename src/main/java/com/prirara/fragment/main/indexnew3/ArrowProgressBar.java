/*
 * Paints a custom horizontal bar on a 0 to 100 scale: the setters clamp their input and
 * invalidate, onMeasure fixes the height, and onDraw paints the track, the fills and an arrow tag
 * that follows the primary value.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of a group-buy scheme (0 to 100): the sold share in red, the sold plus
 * guaranteed share in light red behind it, and a small arrow tag above the bar pointing at the
 * sold share with its percentage. A ProgressBar, as item_hm_view_new also serves a list that casts it so.
 */
public class ArrowProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path arrow = new Path();

    public ArrowProgressBar(Context context) {
        this(context, null);
    }

    public ArrowProgressBar(Context context, AttributeSet attrs) {
        // Passes the platform horizontal style as the default attribute and pins max at 100, the
        // scale that onDraw and clamp assume.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(clamp(progress));
        invalidate();
    }

    public void setSecondProgress(int secondProgress) {
        setSecondaryProgress(clamp(secondProgress));
        invalidate();
    }

    private static int clamp(int value) {
        // Keeps values within 0..100: -5 becomes 0 and 130 becomes 100.
        return Math.max(0, Math.min(100, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Used only when the height spec is not EXACTLY; at density 3 it is 84 px.
        int wanted = (int) (28 * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rescales to a percent of max, with max floored at 1 so a zero max cannot divide by zero;
        // with max 100 the value is unchanged.
        int progress = getProgress() * 100 / Math.max(1, getMax());
        int secondProgress = getSecondaryProgress() * 100 / Math.max(1, getMax());
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        // The bar is the bottom quarter and the tag sits above it: at h 84 the bar is 21 tall, the
        // text 28 and the arrow 10.5.
        float barHeight = h / 4;
        float barTop = getPaddingTop() + h - barHeight;
        float radius = barHeight / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(left, barTop, left + w, barTop + barHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The light fill is drawn before the red one so the red covers the shared part; a fill at
        // 0 is skipped.
        if (secondProgress > 0) {
            paint.setColor(Color.parseColor("#FBC9C6"));
            rect.set(left, barTop, left + w * secondProgress / 100f, barTop + barHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        float x = left + w * progress / 100f;
        if (progress > 0) {
            paint.setColor(Color.parseColor("#F3433B"));
            rect.set(left, barTop, x, barTop + barHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        String text = progress + "%";
        // The text size must be set before measureText, since the tag width depends on the
        // measured text.
        paint.setTextSize(h / 3);
        float textWidth = paint.measureText(text);
        float tagPad = h / 10;
        float arrowSize = h / 8;
        float tagBottom = barTop - arrowSize - h / 20;
        float tagTop = getPaddingTop();
        // Centres the tag on x but clamps it inside the content: at 0 percent it starts at left,
        // and near 100 it ends at the right edge.
        float tagLeft = Math.max(left, Math.min(x - textWidth / 2 - tagPad, left + w - textWidth - 2 * tagPad));
        paint.setColor(Color.parseColor("#F3433B"));
        rect.set(tagLeft, tagTop, tagLeft + textWidth + 2 * tagPad, tagBottom);
        canvas.drawRoundRect(rect, tagPad, tagPad, paint);
        // Keeps the arrow's base within the tag, one arrowSize from each end, so the arrow points
        // at x only while x lies under that range.
        float ax = Math.max(tagLeft + arrowSize, Math.min(x, rect.right - arrowSize));
        arrow.reset();
        arrow.moveTo(ax - arrowSize, tagBottom);
        arrow.lineTo(ax + arrowSize, tagBottom);
        arrow.lineTo(ax, tagBottom + arrowSize);
        arrow.close();
        canvas.drawPath(arrow, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, tagLeft + tagPad, (tagTop + tagBottom) / 2 - (fm.ascent + fm.descent) / 2, paint);
    }
}
