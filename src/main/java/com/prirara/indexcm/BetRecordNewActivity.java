/*
 * Hosts four record tabs in a swipeable pager, each backed by a BetRecordTabFragment whose query
 * flag is "1" to "4". The tab strip follows the pager, and the page opened first comes from the
 * "tab_num" intent extra. The view fields are filled by BetRecordNewActivity_ViewBinding before
 * initView runs.
 */
package com.prirara.indexcm;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底注记录
 */

public class BetRecordNewActivity extends BaseLActivity {
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(com.elvito.caiyou.R.id.viewpager)
    ViewPager viewpager;
    CommonPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    int defPos = 0;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_bet_record_new;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons are needed because the status bar is set to white; light icons
        // would not be visible on it.
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            // The tab index falls back to 0 ("全部") when the extra is absent.
            defPos = getIntent().getIntExtra("tab_num", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("我的方案");
        String[] titles = new String[]{"全部", "未结算", "已结算", "中奖"};
        fragments = new ArrayList<>();
        // The order of the fragments must match the order of titles: flag "1" sits under "全部", and
        // flag "4" sits under "中奖".
        fragments.add(BetRecordTabFragment.getInstance("1"));
        fragments.add(BetRecordTabFragment.getInstance("2"));
        fragments.add(BetRecordTabFragment.getInstance("3"));
        fragments.add(BetRecordTabFragment.getInstance("4"));
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        xtablayout.setupWithViewPager(viewpager);
        // With the limit equal to the tab count, every tab's fragment view stays alive while
        // swiping, so a tab keeps its loaded pages and does not reload.
        viewpager.setOffscreenPageLimit(fragments.size());
        // ViewPager clamps an index outside 0..3 to the nearest valid page.
        viewpager.setCurrentItem(defPos);
    }
}
