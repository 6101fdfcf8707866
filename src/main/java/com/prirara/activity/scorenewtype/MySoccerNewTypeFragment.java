/*
 * Hosts three tab pages, with MySoccerLiveFragment first, in a ViewPager linked to an XTabLayout,
 * under a white status bar with dark text.
 */
package com.prirara.activity.scorenewtype;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * des:竞彩界面
 */
public class MySoccerNewTypeFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;

    List<Fragment> fragments;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_scorenewtype;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(com.keyboard.view.R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        initViewPager();
    }

    private void initViewPager() {
        // Titles and fragments are matched by index, so both must keep the same order and length.
        String[] titles = new String[]{"竞足", "足彩", "北单"};
        fragments = new ArrayList<>();
        fragments.add(new MySoccerLiveFragment());
        fragments.add(new MyLaozuLiveFragment());
        fragments.add(new MyBeidanLiveFragment());
        viewpager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), titles, fragments));
        xtablayout.setupWithViewPager(viewpager);
        // The offscreen limit equals the page count of three, so every page stays alive once
        // created instead of being destroyed when swiped away.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public final void onDestroy() {
        // Calls the base class's dispose() before the normal teardown; the method is final, so no
        // subclass can drop that call.
        dispose();
        super.onDestroy();
    }

}
