/*
 * Shows a list of Banner images as an auto-scrolling slider inside a full-width popup, and opens a
 * web page for the tapped slide. The constructor builds the slides, sizes and styles the window
 * and starts scrolling. Later, onSliderClick reads back the URL each slide carried in its bundle
 * and launches WebActivity with it. Tapping the rope layout closes the popup.
 */
package com.prirara.ui.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prirara.activity.common.WebActivity;
import com.prirara.bean.Banner;
import com.prirara.ui.banner.infiniteindicator.InfiniteIndicatorLayout;
import com.prirara.ui.banner.infiniteindicator.slideview.BaseSliderView;
import com.prirara.ui.banner.infiniteindicator.slideview.DefaultSliderView;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;

public class BannerView extends PopupWindow implements BaseSliderView.OnSliderClickListener {
    private Context mContext;
    private View mMenuView;
    private InfiniteIndicatorLayout mAnimCircleIndicator;
    private RelativeLayout mImage;

    @SuppressLint("InflateParams")
    public BannerView(Context context, ArrayList<Banner> banners) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_anim_indicator, null);
        mContext = context;

        mAnimCircleIndicator = (InfiniteIndicatorLayout) mMenuView.findViewById(R.id.infinite_anim_circle);
        mImage = (RelativeLayout) mMenuView.findViewById(R.id.img_curtain_rope);
        mImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // One slide per banner, in list order, with this instance as click listener; the banner's
        // URL is stored under "extra" so onSliderClick can read it back.
        for (Banner banner : banners) {
            DefaultSliderView sliderView = new DefaultSliderView(context);
            sliderView.image(banner.getImageUrl()).
                    setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
            sliderView.getBundle().putString("extra", banner.getUrl());
            mAnimCircleIndicator.addSlider(sliderView);
        }
        // The window height set below is a 16:9 area for the full display width plus 68 dp.
        // Integer division runs first, so a 1080 px wide display gives 1080 / 16 = 67, times 9 =
        // 603 px, plus 68 dp converted to px.
        mAnimCircleIndicator.setIndicatorPosition();
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(DisplayUtil.getDisplayWidth(context) / 16 * 9 + DisplayUtil.getPxInt(68f, context));
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 开始自动轮播
        mAnimCircleIndicator.startAutoScroll();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The bundle carries a fixed title and the URL read from the tapped slide's "extra" entry.
        Bundle bundle = new Bundle(1);
        bundle.putString("title", "活动详情");
        bundle.putString("url", (String)slider.getBundle().get("extra"));
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK lets startActivity succeed when mContext is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
