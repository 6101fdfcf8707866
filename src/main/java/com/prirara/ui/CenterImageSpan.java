package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span whose drawable is centered vertically on its line of text instead of sitting on the
 * baseline. getSize enlarges the line metrics so the image fits, and draw places it in the middle
 * of the line's top-to-bottom band.
 */
public class CenterImageSpan extends ImageSpan {

	public CenterImageSpan(Context context,int resourceId) {
		super(context,resourceId);
	}

	@Override
	public int getSize(Paint paint,CharSequence text,int start,int end,FontMetricsInt fm) {
		Rect rect = getDrawable().getBounds();
		if (fm != null){
			FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;

			// For drawable height 40 and font height 20, centerY is 5, ascent becomes -25 and
			// descent 15.
			int centerY = fontHeight/4;
			int top = drHeight / 2 - centerY;
			int bottom = drHeight / 2 - centerY;

			fm.ascent = -(drHeight / 2 + centerY);
			fm.descent = top;
			fm.top = fm.ascent;
			fm.bottom = bottom;

		}
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
						float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		canvas.save();
		int transY = 0;
		// 获得将要显示的文本高度-图片高度除2 = 居中位置+top(换行情况)
		transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

}
