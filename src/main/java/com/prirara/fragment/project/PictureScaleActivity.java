/*
 * Shows one image full screen with pinch-to-zoom. initParams reads the image URL from the
 * launching intent's "picture_scale" extra, and initView loads that URL with Picasso into a
 * PhotoView. The top bar shows a fixed title with only its left control visible, and the status
 * bar is white with dark icons. initView relies on imgUrl having been set by initParams.
 */
package com.prirara.fragment.project;

import android.view.View;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

public class PictureScaleActivity extends BaseLActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.iv_scale)
    PhotoView ivScale;

    /**
     * getStringExtra replaces this default and returns null when the extra is absent, so the image
     * is loaded only after the isNotEmpty check in initView.
     */
    String imgUrl = "";

    @Override
    protected int setLayoutId() {
        return R.layout.acitivity_picture_scale;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarView acts as the placeholder the immersion bar colours, so the layout reserves
        // status-bar height for it.
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true)
                .statusBarView(statusBarView)
                .statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent()!=null) {
            imgUrl = getIntent().getStringExtra("picture_scale");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The first flag shows the left control and the second hides the right one.
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("图片查看");
        if (StringUtil.isNotEmpty(imgUrl)){
            Picasso.with(this).load(imgUrl).into(ivScale);
        }

    }
}
