/*
 * Shows one full-screen guide image for mixed-pass football betting and closes as soon as the
 * image is tapped.
 */
package com.prirara.activity.project.util;

import android.widget.ImageView;

import com.prirara.base.BaseLActivity;
import com.elvito.caiyou.R;

/**
 * 竞彩足球混合过关首次进入时的玩法引导蒙层,点击任意处关闭
 */
public class MaskActivity extends BaseLActivity {

    private ImageView maskImg;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mask;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        maskImg = (ImageView) findViewById(R.id.img_mask);
        maskImg.setImageResource(R.drawable.ic_mask_jczq_hh);
    }

    @Override
    protected void bindEvent() {
        // Tapping the image finishes the activity without setting a result for the caller.
        maskImg.setOnClickListener(v -> finish());
    }
}
