/*
 * Shows a money-detail screen for one user as five tabs, each a DzMoneyRecordFragment filtered by
 * a different tid value. The starting tab index and the user id arrive as intent extras and are
 * read in initParams. initView then uses them to build the pages, so initParams must run before
 * initView. Tabs and fragments are paired by position in the ViewPager adapter, and the XTabLayout
 * mirrors the pager.
 */
package com.prirara.indexdz;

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

public class DzMoneyRecordActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    @BindView(com.elvito.caiyou.R.id.xtablayout)
    XTabLayout xtablayout;

    @BindView(com.elvito.caiyou.R.id.viewpager)
    ViewPager viewpager;
    CommonPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    /**
     * Tab to open first, taken from the "tab_num" extra. It defaults to 0, the tab whose fragment
     * gets an empty tid.
     */
    int pos = 0;
    String userid = "";

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_dzmoneyrecord;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).statusBarColor(com.keyboard.view.R.color.white).init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getIntent() != null) {
            pos = getIntent().getIntExtra("tab_num", 0);
            userid = getIntent().getStringExtra("user_id");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("资金明细");

        // Titles pair by index with the fragments added below: title 0 goes with tid "", title 1
        // with "200", and so on. Adding a tab means adding to both lists in the same order.
        String titles[] = new String[]{"全部", "充值", "投注", "派奖", "提现"};
        fragments = new ArrayList<>();

        fragments.add(DzMoneyRecordFragment.getInstance("", userid));
        fragments.add(DzMoneyRecordFragment.getInstance("200", userid));
        fragments.add(DzMoneyRecordFragment.getInstance("100", userid));
        fragments.add(DzMoneyRecordFragment.getInstance("201", userid));
        fragments.add(DzMoneyRecordFragment.getInstance("104", userid));

        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        xtablayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps all five fragments attached, so switching tabs
        // does not rebuild a page and re-run its first load.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter so the index refers to existing pages. ViewPager clamps an
        // out-of-range value to the nearest valid page.
        viewpager.setCurrentItem(pos);
    }

}
