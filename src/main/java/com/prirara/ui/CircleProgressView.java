/*
 * Circular progress indicator that draws a full pale ring, a colored arc for the progress fraction
 * starting at 12 o'clock, and the percentage as centered text. Geometry is based on the smaller
 * side, so the ring stays round in a non-square view. setProgress redraws from the UI thread, and
 * setProgressNotInUiThread from any thread.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvito.caiyou.R;

public class CircleProgressView extends View {
	private static final String TAG = "CircleProgressView";
	private final Context mContext;
	private final Paint mPaint;
	private final RectF mRectF;

	private int mMaxProgress = 100;
	private int mProgress = 30;

	private final int mCircleLineStrokeWidth = 8;
	private final int mTxtStrokeWidth = 3;
	private String mTxtHint1;

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mRectF = new RectF();
		this.mPaint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 画布有效大小，宽高一致
		int width = this.getWidth();
		int height = this.getHeight();
		if (width != height) {
			width = Math.min(width, height);
			height = width;
		}

		mPaint.setAntiAlias(true); // 设置画笔为抗锯齿
		mPaint.setColor(Color.parseColor("#FFF8E8")); // 设置画笔颜色
		canvas.drawColor(Color.TRANSPARENT); // 透明背景
		mPaint.setStrokeWidth(mCircleLineStrokeWidth); // 线宽
		mPaint.setStyle(Style.STROKE);

		// Insetting by half the 8px stroke (4px) keeps the ring's outer edge inside the view.
		mRectF.left = mCircleLineStrokeWidth / 2; // 左上角x
		mRectF.top = mCircleLineStrokeWidth / 2; // 左上角y
		mRectF.right = width - mCircleLineStrokeWidth / 2; // 右下角x
		mRectF.bottom = height - mCircleLineStrokeWidth / 2; // 右下角y

		// 绘制背景大圆圈
		canvas.drawArc(mRectF, -90, 360, false, mPaint);

		// 绘制进度圆弧
		mPaint.setColor(ContextCompat.getColor(mContext, R.color.center_buy_hm_circle)); // 设置画笔颜色
		// The sweep is the progress fraction of 360 degrees, clockwise from -90; 30 of 100 gives
		// 108 degrees.
		canvas.drawArc(mRectF, -90, ((float) mProgress / mMaxProgress) * 360, false, mPaint);

		// 绘制内容文字
		mPaint.setStrokeWidth(mTxtStrokeWidth);
		String strPercent = mProgress + "%";
		// Integer division makes the text 2/7 of the side; a side of 140 gives 40.
		int textHeight = (height / 7) * 2;
		mPaint.setTextSize(textHeight);
		int textWidth = (int) mPaint.measureText(strPercent, 0, strPercent.length());
		mPaint.setStyle(Style.FILL);
		mPaint.setColor(ContextCompat.getColor(mContext, R.color.center_buy_ren_gou));
		FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
		// Shifts the baseline so the text's vertical middle sits at the view center.
		canvas.drawText(strPercent, width / 2 - textWidth / 2, height / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2, mPaint);
	}

	public int getMaxProgress() {
		return mMaxProgress;
	}

	public void setMaxProgress(int maxProgress) {
		// Does not redraw; the new maximum shows on the next invalidate.
		this.mMaxProgress = maxProgress;
	}

	public void setProgress(int progress) {
		this.mProgress = progress;
		this.invalidate();
	}

	public void setProgressNotInUiThread(int progress) {
		this.mProgress = progress;
		this.postInvalidate(); // 主线程和子线程中都能使用
	}

	public String getmTxtHint1() {
		return mTxtHint1;
	}

	public void setmTxtHint1(String mTxtHint1) {
		this.mTxtHint1 = mTxtHint1;
	}
}
