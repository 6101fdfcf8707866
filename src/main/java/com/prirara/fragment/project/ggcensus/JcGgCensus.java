/*
 * Shows a plan's pass statistics using only Intent extras. initView copies six strings passed by
 * the caller into text views and makes no network call. ButterKnife supplies the views through
 * JcGgCensus_ViewBinding. The base activity's immersion bar sets up the status bar with a white
 * colour and dark font.
 */
package com.prirara.fragment.project.ggcensus;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

public class JcGgCensus extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_changci)
    TextView tvChangci;
    @BindView(R.id.tv_mingzhong)
    TextView tvMingzhong;
    @BindView(R.id.tv_chuanguan)
    TextView tvChuanguan;
    @BindView(R.id.tv_zhongjiang)
    TextView tvZhongjiang;
    @BindView(R.id.tv_bonus_pre)
    TextView tvBonusPre;
    @BindView(R.id.tv_bonus_after)
    TextView tvBonusAfter;
    @BindView(R.id.statusBarView)
    View statusBarView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jcggcensus;
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the left top-bar button and hides the right one.
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("方案过关统计");
        try {
            if(getIntent()!=null){
                tvChangci.setText(getIntent().getStringExtra("gg_all_changci"));
                tvMingzhong.setText(getIntent().getStringExtra("gg_mingzhong"));
                tvChuanguan.setText(getIntent().getStringExtra("gg_chuanguan"));
                tvZhongjiang.setText(getIntent().getStringExtra("gg_zhongjiang"));
                // The unit suffix goes inside DisplayUtil.getRedString, but the label is appended
                // outside it before getSpanned. A missing extra becomes the text "null元" through
                // string concatenation.
                tvBonusPre.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_pre")+"元")+"(税前)"));
                tvBonusAfter.setText(DisplayUtil.getSpanned(DisplayUtil.getRedString(getIntent().getStringExtra("gg_bonus_after")+"元")+"(税后)"));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarView must already be bound here because it is handed to the immersion bar
        // builder before init.
        mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).statusBarView(statusBarView).statusBarColor(com.keyboard.view.R.color.white).init();
    }
}
