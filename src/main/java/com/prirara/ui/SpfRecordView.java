/*
 * Draws a two-column bar chart comparing home and visiting team counts across three result rows.
 * The height is cut into seven equal bands: band 0 holds the team titles, bands 2, 4 and 6 hold
 * one bar row each, and the odd bands are gaps. Every size (text size, label offsets, maximum bar
 * width) is recomputed from the measured width and height on each onDraw. setData only stores the
 * six counts and requests a redraw. Home bars grow leftward and visit bars rightward from beside
 * the centred row labels, each sized by its share of that row's combined count.
 */
package com.prirara.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvito.caiyou.R;

public class SpfRecordView extends View {
    private Paint greyTextPaint = new Paint();
    private Paint blackTextPaint = new Paint();
    private Paint rectPaint = new Paint();
    private Paint.FontMetricsInt fontMetrics;

    /**
     * Bars never shrink below this many pixels, so a row where a team has zero, or both teams have
     * zero, still shows a stub.
     */
    private final int DEFAULT_MIN_RECT_WIDTH = 10; //矩形最小宽度

    /**
     * These counts are drawn until setData replaces them.
     */
    private int homeS = 1;      //主队胜
    private int visitS;        //客队胜
    private int homeP = 1;      //主队平
    private int visitP = 2;      //客队平
    private int homeF = 1;      //主队负
    private int visitF = 1;      //客队负
    private RectF rect = new RectF();

    public SpfRecordView(Context context) {
        super(context);
    }

    public SpfRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpfRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(int homeS, int visitS, int homeP, int visitP, int homeF, int visitF) {
        this.homeS = homeS;
        this.visitS = visitS;
        this.homeP = homeP;
        this.visitP = visitP;
        this.homeF = homeF;
        this.visitF = visitF;
        // postInvalidate schedules the redraw rather than drawing now, so this can be called off
        // the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        greyTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        blackTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_black));
        greyTextPaint.setAntiAlias(true);
        blackTextPaint.setAntiAlias(true);
        //控件高宽
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float halfW = width / 2f;

        //每个矩形的高度
        float rectH = height / 7f;

        //设置原textSize为矩形高度
        blackTextPaint.setTextSize(rectH);
        // Text is sized to one band's height, so labels scale with the view.
        greyTextPaint.setTextSize(rectH);
        // A two-digit count label reserves the widest room needed beside a bar, and a single row
        // character sets the width of each row label.
        float nameTextW = getTextWidth(greyTextPaint, "99场");
        float dataTextW = getTextWidth(greyTextPaint, "胜");

        //标题text居中时距离中线的距离
        float titleTextOffW = Math.max(width / 30f, dataTextW * 1.5f);

        //数据text与矩形的间距
        float rectSpaceX = dataTextW / 3f;

        //矩形最大宽度
        float rectMaxW = halfW - titleTextOffW - nameTextW - dataTextW / 2f - 2 * rectSpaceX;

        //字体中间的y
        fontMetrics = greyTextPaint.getFontMetricsInt();
        // Half of top plus bottom is the offset from the baseline to the text's vertical centre,
        // so a band's centre y minus this value gives a centring baseline. With height 140, rectH
        // is 20, and the title baseline is 10 minus this offset.
        float fontMetricsY = (fontMetrics.bottom + fontMetrics.top) / 2f;
        //画主客队text
        blackTextPaint.setTextAlign(Align.CENTER);
        // The titles are centred on the outer edge of the row labels, since those labels are
        // centred at titleTextOffW from the middle and are dataTextW wide.
        float homeTextX = halfW - titleTextOffW - dataTextW / 2f;
        float txtY = rectH / 2f - fontMetricsY;
        canvas.drawText("主队", homeTextX, txtY, blackTextPaint);
        blackTextPaint.setTextAlign(Align.CENTER);
        float visitTextX = halfW + titleTextOffW + dataTextW / 2f;
        canvas.drawText("客队", visitTextX, txtY, blackTextPaint);

        //画胜平负text
        float homeSpfTextX = halfW - titleTextOffW;
        float visitSpfTextX = halfW + titleTextOffW;
        greyTextPaint.setTextAlign(Align.CENTER);
        float sTextY = 2.5f * rectH - fontMetricsY;
        canvas.drawText("胜", homeSpfTextX, sTextY, greyTextPaint);
        float pTextY = 4.5f * rectH - fontMetricsY;
        canvas.drawText("平", homeSpfTextX, pTextY, greyTextPaint);
        float fTextY = 6.5f * rectH - fontMetricsY;
        canvas.drawText("负", homeSpfTextX, fTextY, greyTextPaint);

        greyTextPaint.setTextAlign(Align.CENTER);
        canvas.drawText("胜", visitSpfTextX, sTextY, greyTextPaint);
        canvas.drawText("平", visitSpfTextX, pTextY, greyTextPaint);
        canvas.drawText("负", visitSpfTextX, fTextY, greyTextPaint);

        //数据text和矩形X
        float homeDataTextX = homeTextX - rectSpaceX;
        // homeDataTextX becomes the home bars' fixed right edge and visitDataTextX the visit bars'
        // fixed left edge, each one rectSpaceX outside the row labels. rectMaxW is what remains to
        // the view edge after the count text and two gaps, so a full-share bar and its count fit.
        float visitDataTextX = visitTextX + rectSpaceX;

        //画数据矩形和text
        rectPaint.setColor(ContextCompat.getColor(getContext(), R.color.match_red));
        // Each colour is set before its row's pair of draws, because both helpers paint with the
        // shared rectPaint.
        drawHomeTextRect(1, homeS, visitS, homeDataTextX, rectMaxW, rectH, rectSpaceX,
                fontMetricsY, canvas);
        drawVisitTextRect(1, homeS, visitS, visitDataTextX, rectMaxW, rectH, rectSpaceX,
                fontMetricsY, canvas);
        rectPaint.setColor(ContextCompat.getColor(getContext(), R.color.match_green));
        drawHomeTextRect(2, homeP, visitP, homeDataTextX, rectMaxW, rectH, rectSpaceX,
                fontMetricsY, canvas);
        drawVisitTextRect(2, homeP, visitP, visitDataTextX, rectMaxW, rectH, rectSpaceX,
                fontMetricsY, canvas);
        rectPaint.setColor(ContextCompat.getColor(getContext(), R.color.match_blue));
        drawHomeTextRect(3, homeF, visitF, homeDataTextX, rectMaxW, rectH, rectSpaceX,
                fontMetricsY, canvas);
        drawVisitTextRect(3, homeF, visitF, visitDataTextX, rectMaxW, rectH, rectSpaceX,
                fontMetricsY, canvas);

    }

    /**
     * A line of 1 to 3 selects band line*2 (2, 4 or 6). The bar's right edge stays at rectRX and
     * its left edge moves out by the home share. The count is right-aligned one spaceX left of the
     * bar, so it follows the bar's length.
     */
    private void drawHomeTextRect(int line, int homeData, int visitData, float rectRX, float rectMaxW,
                                  float rectH, float spaceX, float fontMetricsY, Canvas canvas) {
        float rectLX = getHomeRectLeftX(rectRX, rectMaxW, getPercent(true, homeData, visitData));
        float rectTY = (line * 2) * rectH;
        float rectBM = rectTY + rectH;
        rect.set(rectLX, rectTY, rectRX, rectBM);
        canvas.drawRect(rect, rectPaint);
        greyTextPaint.setTextAlign(Align.RIGHT);
        float homeNumTextX = getHomeNumTextX(rectLX, spaceX);
        float txtY = (line * 2 + 0.5f) * rectH - fontMetricsY;
        canvas.drawText(homeData + "场", homeNumTextX, txtY, greyTextPaint);
    }

    /**
     * Mirrors drawHomeTextRect: the left edge stays fixed, and visitData is left-aligned one
     * spaceX past the bar's right end.
     */
    private void drawVisitTextRect(int line, int homeData, int visitData, float rectLX, float rectMaxW,
                                   float rectH, float spaceX, float fontMetricsY, Canvas canvas) {
        float rectRX = getVisitRectRightX(rectLX, rectMaxW, getPercent(false, homeData, visitData));
        float rectTY = (line * 2) * rectH;
        float rectBM = rectTY + rectH;
        rect.set(rectLX, rectTY, rectRX, rectBM);
        canvas.drawRect(rect, rectPaint);
        greyTextPaint.setTextAlign(Align.LEFT);
        float visitNumTextX = getVisitNumTextX(rectRX, spaceX);
        float txtY = (line * 2 + 0.5f) * rectH - fontMetricsY;
        canvas.drawText(visitData + "场", visitNumTextX, txtY, greyTextPaint);
    }


    public static float getTextWidth(Paint textPaint, String text) {
        return textPaint.measureText(text);
    }

    private float getHomeNumTextX(float rectLX, float spaceX) {
        return rectLX - spaceX;
    }

    /**
     * With rectMaxW 200 and percent 0.75 the bar is 150 wide. Any width of 10 or less, including a
     * zero share, becomes exactly 10.
     */
    private float getHomeRectLeftX(float rectRX, float rectMaxW, float percent) {
        float rectW = rectMaxW * percent;
        rectW = rectW <= DEFAULT_MIN_RECT_WIDTH ? DEFAULT_MIN_RECT_WIDTH : rectW;
        return rectRX - rectW;
    }

    /**
     * Returns the chosen side's share of the row total; for example, 3 and 1 give 0.75 for home
     * and 0.25 for visit. When both counts are zero it returns 0 instead of dividing by zero.
     */
    private float getPercent(boolean isHome, int homeData, int visitData) {
        int nums = homeData + visitData;
        float percent = 0;
        if (nums > 0) {
            percent = (isHome ? homeData : visitData)* 1f / (nums);
        }
        return percent;
    }

    private float getVisitNumTextX(float rectRX, float spaceX) {
        return rectRX + spaceX;
    }

    /**
     * Applies the same width rule as getHomeRectLeftX, extending rightward from rectLX.
     */
    private float getVisitRectRightX(float rectLX, float rectMaxW, float percent) {
        float rectW = rectMaxW * percent;
        rectW = rectW <= DEFAULT_MIN_RECT_WIDTH ? DEFAULT_MIN_RECT_WIDTH : rectW;
        return rectLX + rectW;
    }

}
