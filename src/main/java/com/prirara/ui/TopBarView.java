/*
 * Provides a shared top bar with a back button, a bold title and a right-hand slot that holds
 * either a text action or an image. The constructor inflates the layout, wires the back button to
 * close the host Activity, and then reads one styleable attribute that picks one of four themes.
 * The public setters change the text, colors, visibility and click listeners of the cached child
 * views after construction.
 */
package com.prirara.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvito.caiyou.R;

/**
 * 描述：通用顶部栏布局
 */

public class TopBarView extends RelativeLayout {
    /**
     * Values of the styleable attribute read at index 0 in the constructor; THEME_NORMAL keeps the
     * colors defined in the layout.
     */
    private static final int THEME_NORMAL = 0;
    private static final int THEME_TRANSPARENT = 1;
    private static final int THEME_TRANSPARENT_WHITE = 2;
    private static final int THEME_RED_PACKET = 3;

    private Context mContext;

    private ImageView mIvBack;  //返回按钮
    private TextView mTvTitle;  //标题
    private TextView mTvAction;  //操作
    private ImageView mRightImg; // 右侧按钮

    private View topBarParentView;
    private View lineView;


    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so inflation always happens before the
     * theme is applied and the style methods can find their views.
     */
    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initData();
        // 获得自定义属性，并给予赋值Style
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBarView, 0, 0);
        // Without this check the default 0 returned by getInt would not be told apart from an
        // explicit normal theme; a bar with no theme set skips the switch entirely.
        boolean has = typedArray.hasValue(0); // 是否设置主题
        int style = typedArray.getInt(0, 0);
        if (has) {
            // A value matching none of the cases falls through and leaves the layout colors
            // unchanged.
            switch (style) {
                case THEME_NORMAL:
                    break;
                case THEME_TRANSPARENT:
                    setStyleTransparent(false);
                    break;
                case THEME_TRANSPARENT_WHITE:
                    setStyleTransparent(true);
                    break;
                case THEME_RED_PACKET:
                    setStyleRedPacket();
                    break;
            }
        }
        typedArray.recycle();
    }

    private void initData() {
        // View.inflate with this as the root attaches the layout and returns this bar, so the
        // lookups search its new children.
        View view = inflate(mContext, R.layout.view_top_bar, this);
        topBarParentView = view.findViewById(R.id.topBarParentView);
        mIvBack = (ImageView) view.findViewById(R.id.iv_navigation_bars_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_navigation_bars_title);
        mTvAction = (TextView) view.findViewById(R.id.tv_navigation_bars_action);
        mRightImg = (ImageView)view.findViewById(R.id.right_img);
        lineView = view.findViewById(R.id.lineView);
        // The default back action casts the context to Activity, so the bar must be built with an
        // Activity context or the click throws ClassCastException; setLeftClick replaces this
        // listener.
        mIvBack.setOnClickListener(v -> ((Activity) mContext).finish());
        mTvTitle.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置背景透明，withWhiteTitle 为 false 时标题黑色
     */
    public void setStyleTransparent(boolean withWhiteTitle) {
        if (mContext == null) return;
        if (topBarParentView != null) topBarParentView.setBackgroundResource(R.color.transparent);
        if (lineView != null) lineView.setBackgroundResource(R.color.transparent);
        // Passing true keeps the title, action and back icon as the layout defines them and only
        // clears the backgrounds.
        if (!withWhiteTitle) {
            if (mTvTitle != null) mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
            if (mTvAction != null) mTvAction.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
            if (mIvBack != null) mIvBack.setImageResource(R.drawable.ic_regest_back);
        }
    }

    /**
     * 红包Style
     */
    public void setStyleRedPacket() {
        if (mContext == null) return;
        // Changes only the backgrounds; the title and action text keep their current colors.
        if (topBarParentView != null) topBarParentView.setBackgroundResource(R.color.theme_red_packet);
        if (lineView != null) lineView.setBackgroundResource(R.color.transparent);
    }

    /**
     * 设置左右两侧元素是否可见
     */
    public void setLeftAndRightVisibility(boolean showBack, boolean showAction) {
        // The back button turns INVISIBLE and keeps its space in the layout, while the action
        // turns GONE and gives its space up.
        if (showBack) mIvBack.setVisibility(VISIBLE);
        else mIvBack.setVisibility(INVISIBLE);

        if (showAction) mTvAction.setVisibility(VISIBLE);
        else mTvAction.setVisibility(GONE);
    }

    public TextView getRightTextView() {
        return mTvAction;
    }

    public ImageView getmRightImg() {
        return mRightImg;
    }

    public void setRightImg(@DrawableRes int drawable){
        // Hides the text action so the image is shown in its place; the action's text and listener
        // are kept and come back if it is made visible again.
        mTvAction.setVisibility(GONE);
        mRightImg.setVisibility(VISIBLE);
        mRightImg.setImageResource(drawable);
    }

    public void setRightImgClick(OnClickListener onClickListener){
        mRightImg.setOnClickListener(onClickListener);
    }

    public void setRightClick(OnClickListener onClickListener) {
        mTvAction.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the default listener that finishes the Activity.
     */
    public void setLeftClick(OnClickListener onClickListener) {
        mIvBack.setOnClickListener(onClickListener);
    }

    public void setTitleClick(OnClickListener onClickListener) {
        mTvTitle.setOnClickListener(onClickListener);
    }

    public void setRightContent(String title) {
        mTvAction.setText(title);
    }

    public void setRightContent(@StringRes int resId) {
        mTvAction.setText(resId);
    }

    public void setRightColor(@ColorInt int color){
        mTvAction.setTextColor(color);
    }

    public void setTitleContent(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleContent(@StringRes int resId) {
        mTvTitle.setText(resId);
    }
}
