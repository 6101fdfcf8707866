/*
 * Image view that draws one of several scaled bitmaps, with an optional centered text label over
 * it, and cycles through the bitmaps on request. initBall must run before the view is measured or
 * drawn. It sets the size first, then the padding, then the text, whose position is computed from
 * the size, and last the bitmaps, which are scaled to the size minus padding on each side.
 * changeBallColor advances the index that picks both the bitmap and the text color in onDraw.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prirara.constant.Constants;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ImageUtil;

public class Ball extends ImageView {
	
	private String showString;
	
	private int[] ids;
	
	private int width,height,padding;
	
	private Bitmap[] bitmaps;
	
	private Paint paint;
	
	private int showStringX,showStringY;
	
	private int titleImageButtonId;
	
	/**
	 * Indexed by showIdIndex, so it needs at least as many entries as ids.
	 */
	private int[] textcolor = {Color.BLACK,Color.WHITE};
	
	private int color=Color.WHITE;
	
	private int showIdIndex = 0;
	private Context context;
	
	private boolean isShowStringTRANSPARENT = false;
	
	public Ball(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public Ball(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public Ball(Context context) {
		super(context);
		this.context = context;
	}
	
	/** isShowStringTRANSPARENT 为 true 时文字绘制为透明 */
	public Ball(Context context,boolean isShowStringTRANSPARENT) {
		super(context);
		this.context = context;
		this.isShowStringTRANSPARENT = isShowStringTRANSPARENT;
	}
	
	public void initBall(int width,int height,int padding,String showString,int[] ids){
		
		// Order matters: setPaint centers the text using width and height, and the bitmaps are
		// scaled using width, height and padding.
		initBallWidthAndHeight(width,height);
		initBallPadding(padding);
		initBallShowString(showString);
		initBallBackground(ids);
	}
	
	public void initBall(int width,int height,int padding,String showString,int[] ids,int[] textcolor){
		
		this.textcolor = textcolor;
		initBallWidthAndHeight(width,height);
		initBallPadding(padding);
		initBallShowString(showString);
		initBallBackground(ids);
	}
	
	public void initBallWidthAndHeight(int width,int height){

		// A non-positive size is ignored, and the previous values (0 at first) stay in use.
		if(width > 0 && height > 0){
			
			this.width = width;
			this.height = height;
		}
	}
	
	public void initBallPadding(int padding){
		
		if(padding <= 0) return;
		this.padding = padding;
	}
	
	public void initBallShowString(String showString){
		
		// An empty or null label leaves paint null, and onDraw then draws only the bitmap.
		if(showString == null || "".equalsIgnoreCase(showString)) return;
		this.showString=showString;  
		setPaint();
	}
	
	public void initBallBackground(int[] ids){
		
		// An empty array keeps the previous ids and bitmaps.
		if(ids.length <= 0) return;
		this.ids = ids;
		
		int length = ids.length;
		
		bitmaps = new Bitmap[length];
		
		for(int i=0 ; i<length ; i++){
			
		// Each bitmap fills the inner area, for example 80x80 with padding 5 gives 70x70.
		bitmaps[i] = ImageUtil.getScaleBitmap(getResources(), ids[i], width-padding*2, height-padding*2);

		}
	}
	
	private void setPaint(){
	
		if(paint == null){
		
			paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(color);
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));//加粗
			
			// Text size scales with screen width: 18/480 per pixel above 480, else 20/480, so 720
			// gives 27 and 480 gives 20.
			float width = Constants.SCREEN_WIDTH == 0?DisplayUtil.getDisplayWidth(context):Constants.SCREEN_WIDTH;

			float textSize = width > 480 ? ( 18/480f*width ) : (20/480f*width);
			
			paint.setTextSize(textSize);
		}
		
		float[] widths = new float[showString.length()];
		paint.getTextWidths(showString, widths);
		
		float textWidth=0;
		for(int i=0;i<widths.length;i++){
			textWidth += widths[i];
		}
		// Horizontal centering uses the summed glyph widths, e.g. width 80 with text 30 wide gives
		// x 25.
		showStringX = (int)((width - textWidth)/2);
		
		FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		// top is negative, so this centers the baseline: height 60, top -20, bottom 5 gives
		// (60-5+20)/2 = 37.
		showStringY = (height-fontMetricsInt.bottom-fontMetricsInt.top)/2;
	}
	
	public void changeBallColor(){
		// Wraps around the bitmap count, so two ids toggle 0, 1, 0.
		showIdIndex =  (++showIdIndex) % ids.length  ;
		invalidate();
	}
	
	public int getBallStatus(){
		return showIdIndex;
	}
	
	public String getCode(){
		return showString;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Size always comes from initBall, never from the layout spec; before initBall it is 0x0.
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(bitmaps[showIdIndex], padding, padding, null);
		if(paint == null) return;
		paint.setColor(textcolor[showIdIndex]);
		
		if(isShowStringTRANSPARENT){
			
			// Overrides the per-state color so the label is invisible but still drawn.
			paint.setColor(Color.TRANSPARENT);
		}
		
		canvas.drawText(showString, showStringX, showStringY, paint);
	}
}
