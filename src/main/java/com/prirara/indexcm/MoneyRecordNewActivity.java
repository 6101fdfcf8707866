/*
 * Hosts the cash-record screen: a title bar, a tab strip and a pager of five MoneyRecordFragment
 * pages, each with its own tid filter. The title at each index labels the fragment at the same
 * index, and the tab_num intent extra picks the page shown first.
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

public class MoneyRecordNewActivity extends BaseLActivity {


    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(com.elvito.caiyou.R.id.viewpager)
    ViewPager viewpager;

    CommonPagerAdapter pagerAdapter;
    List<Fragment> fragments;

    int pos = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        //状态栏颜色
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_money_record;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            // Defaults to 0, the first tab, when the extra is missing.
            pos = getIntent().getIntExtra("tab_num", 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("资金明细");

        String[] titles = {"全部", "充值", "投注", "派奖", "提现"};
        fragments = new ArrayList<>();
        // The first page gets an empty tid; the others get fixed codes, in the same order as
        // titles.
        fragments.add(MoneyRecordFragment.getInstance(""));
        fragments.add(MoneyRecordFragment.getInstance("200"));
        fragments.add(MoneyRecordFragment.getInstance("100"));
        fragments.add(MoneyRecordFragment.getInstance("201"));
        fragments.add(MoneyRecordFragment.getInstance("104"));

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        xtablayout.setupWithViewPager(viewpager);
        // With the limit equal to the page count, every fragment stays alive and keeps its loaded
        // rows when the user switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setCurrentItem(pos);
    }
}
