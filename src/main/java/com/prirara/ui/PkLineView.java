/*
 * Draws a horizontal bar split into two coloured parts in proportion to two values, with a thin
 * white slanted stroke at the split. setPkData turns the two values into fractions of the width
 * and requests a redraw. onDraw colours the larger share main_color and the smaller grey_more, or
 * both main_color when they are equal. The two fractions survive configuration changes through a
 * Bundle that also wraps the superclass state.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvito.caiyou.R;

public class PkLineView extends View {
	
	private static final String INSTANCE = "instance";
	private static final String INSTANCE_LEFT_WEIGHT = "instance_left_weight";
	private static final String INSTANCE_RIGHT_WEIGHT = "instance_right_weight";
	
	/**
	 * Fraction of the width given to the left part; the pair starts at an even split.
	 */
	private double leftWeight = 0.5;
	private double rightWeight = 0.5;
	
	private Paint leftPaint = new Paint();
	private Paint rightPaint = new Paint();
	private Paint traPaint = new Paint();
	
	private Path path = new Path();
	
    public PkLineView(Context context) {
		super(context);
	}
    
	/**
	 * @description Constructor for inflate 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PkLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @description Constructor for inflate 
	 * @param context
	 * @param attrs
	 */
	public PkLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    /**
     * The superclass state goes in under INSTANCE so onRestoreInstanceState can unwrap it before
     * passing it up.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        b.putParcelable(INSTANCE, super.onSaveInstanceState());
        b.putDouble(INSTANCE_LEFT_WEIGHT, leftWeight);
        b.putDouble(INSTANCE_RIGHT_WEIGHT, rightWeight);
        return b;
    }
    
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a Bundle came from elsewhere and goes to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            leftWeight = b.getDouble(INSTANCE_LEFT_WEIGHT);
            rightWeight = b.getDouble(INSTANCE_RIGHT_WEIGHT);
            state = b.getParcelable(INSTANCE);
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(state);
    }
	
	/**
	 * set pk data
	 * @param left
	 * @param right
	 */
	public void setPkData(double left, double right){
        // Equal values give an even split. Otherwise each weight is its share of the sum, e.g.
        // left 3 and right 1 give 0.75 and 0.25.
        if((left-right)==0){
        	this.leftWeight = 0.5;
            this.rightWeight = 0.5;
        }else{
            this.leftWeight =  left / (left + right);
            this.rightWeight = right / (left + right);
        }
		// postInvalidate, unlike invalidate, may be called off the UI thread.
		postInvalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    
	    // Colours are set on every draw, so a change in which side leads shows up at the next
	    // redraw.
	    if(leftWeight==rightWeight){
	    	leftPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
	    	rightPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
	    }else{
	    	leftPaint.setColor(ContextCompat.getColor(getContext(), leftWeight > rightWeight ? R.color.main_color : R.color.grey_more));
			rightPaint.setColor(ContextCompat.getColor(getContext(), leftWeight < rightWeight ? R.color.main_color : R.color.grey_more));
	    }
	    traPaint.setColor(Color.WHITE);
	    traPaint.setAntiAlias(true);
	    
	    int width = getMeasuredWidth();
	    int height = getMeasuredHeight();
	    
	    // Example: width 400 and leftWeight 0.75 give left 300 and incx 4, so the path runs from
	    // (300,0) down to (296,height), across to (300,height), up to (304,0) and back, a slanted
	    // white sliver over the boundary.
	    int left =  (int) (width * leftWeight);
	    // Integer division: widths below 100 give 0, which flattens the sliver to nothing.
	    int incx = width / 100;

	    path.reset();
	    path.moveTo(left, 0);
	    path.lineTo(left - incx, height);
	    path.lineTo(left, height);
	    path.lineTo(left + incx, 0);
	    path.lineTo(left, 0);
	    path.close();
	    
	    // The left part ends where the right begins, at pixel left; the white path is drawn last
	    // so it sits over both.
	    Rect leftRect = new Rect(0, 0, left, height);
	    Rect rightRect = new Rect(left, 0, width, height);
	    
	    canvas.drawRect(leftRect, leftPaint);
	    canvas.drawRect(rightRect, rightPaint);
	    canvas.drawPath(path, traPaint);
	    
	}
}
