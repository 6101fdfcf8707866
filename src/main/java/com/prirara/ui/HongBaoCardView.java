/*
 * Draws two filled circles centred on the top and bottom edges at 70% of the width, joined by a
 * vertical dashed line, over the linear layout's content; all shapes share one paint set up at
 * construction.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvito.caiyou.R;

public class HongBaoCardView extends LinearLayout{
    private Paint mPaint;
    private int radius=25;
    private int dx=20,dy=20,dgap=30;
    public HongBaoCardView(Context context) {
        this(context, null);
    }

    public HongBaoCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HongBaoCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        mPaint=new Paint();
        mPaint.setColor(getResources().getColor(R.color.hongbaocard));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setDither(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each circle is centred on the edge itself, so only its inner half shows inside the view.
        canvas.drawCircle(getWidth()*7/10,0,radius,mPaint);
        canvas.drawCircle(getWidth()*7/10,getHeight(),radius,mPaint);
        // dashed separator between the two half circles
        int ABHeight=getHeight()/(dy+dgap)-1;
        // Each dash is dy tall and dashes repeat every dy+dgap, starting dgap below the circle
        // radius; for a height of 500, 500/50-1 gives 9 dashes, the last spanning 455 to 475.
        for(int i=1;i<ABHeight+1;i++){
            canvas.drawRect(getWidth()*695/1000,radius+dgap+(dy+dgap)*(i-1),getWidth()*705/1000,radius+dgap+dy+(i-1)*(dy+dgap),mPaint);
        }
    }
}
