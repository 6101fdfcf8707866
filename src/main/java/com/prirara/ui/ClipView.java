/*
 * Draws a translucent mask with a white-bordered square hole. The hole's position and size are
 * recomputed on every draw from the view size and customTopBarHeight. The getters return that
 * geometry, so they read 0 until the first onDraw has run. The completion listener tells callers
 * the values are ready, and it fires again on every redraw.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 头像裁剪蒙版:半透明遮罩中间留出正方形裁剪框,框在顶部栏以下的区域居中,
 * 绘制完成后通过 OnDrawListenerComplete 通知,以便按裁剪框摆放图片
 */
public class ClipView extends View {

    public interface OnDrawListenerComplete {
        void onDrawCompelete();
    }

    private static final int BORDER_WIDTH = 2;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private OnDrawListenerComplete listenerComplete;

    /**
     * This is the height at the top that the mask leaves uncovered. Set it before the view draws
     * so the hole is centred in the area below it.
     */
    private int customTopBarHeight = 0;
    private int clipLeftMargin;
    private int clipTopMargin;
    private int clipWidth;
    private int clipHeight;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#aa000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(BORDER_WIDTH);
        borderPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Example for a 1080 x 1920 view with a 160 px bar. The margin is 90 and the side is 900.
        // The top is 160 + (1920 - 160 - 900) / 2 = 590. The hole therefore spans 90 to 990 across
        // and 590 to 1490 down.
        clipLeftMargin = width / 12;
        clipWidth = width - clipLeftMargin * 2;
        clipHeight = clipWidth;
        // Math.max keeps the hole from moving up into the bar area when the view is shorter than
        // bar plus side. In that case the hole runs past the bottom instead.
        clipTopMargin = customTopBarHeight + Math.max(0, (height - customTopBarHeight - clipHeight) / 2);

        int clipRight = clipLeftMargin + clipWidth;
        int clipBottom = clipTopMargin + clipHeight;
        // The four rectangles cover the area around the hole without overlapping, so the
        // translucent colour is never painted twice. The band above the bar stays unmasked.
        canvas.drawRect(0, customTopBarHeight, width, clipTopMargin, maskPaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, clipBottom, maskPaint);
        canvas.drawRect(clipRight, clipTopMargin, width, clipBottom, maskPaint);
        canvas.drawRect(0, clipBottom, width, height, maskPaint);
        canvas.drawRect(clipLeftMargin, clipTopMargin, clipRight, clipBottom, borderPaint);

        // Called at the end of every draw, after all the clip fields are set, so the listener
        // always reads the current geometry.
        if (listenerComplete != null) {
            listenerComplete.onDrawCompelete();
        }
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
        this.listenerComplete = listener;
    }

    public void removeOnDrawCompleteListener() {
        this.listenerComplete = null;
    }
}
