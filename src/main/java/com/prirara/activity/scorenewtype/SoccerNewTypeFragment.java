/*
 * Hosts three soccer score lists as swipeable tabs and opens on the tab whose index was passed to
 * getInstance. The index travels through the fragment arguments: getInstance stores it, initParams
 * reads it back into select2 before the views exist, and initViewPager, run from initView, selects
 * that page once the adapter and tab strip are wired together.
 */
package com.prirara.activity.scorenewtype;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/** 足球比分,新版 */
public class SoccerNewTypeFragment extends BaseFragment {
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index of the tab to open on; stays 0 when no arguments were set.
     */
    int select2 = 0;

    List<Fragment> fragments;
    public static Fragment getInstance(int select2) {
        Fragment fragment = new SoccerNewTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bifen_select2", select2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getArguments() != null) {
            try {
                select2 = getArguments().getInt("bifen_select2");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(com.keyboard.view.R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_scorenewtype;
    }

    @Override
    protected void initView() {
        super.initView();
        initViewPager();
    }

    private void initViewPager(){
        // Titles pair with the fragments by position, so both lists must keep the same order and
        // length.
        String[] titles = new String[]{"竞足", "足彩", "北单"};
        //viewpager相关
        fragments = new ArrayList<>();
        fragments.add(new SoccerLiveFragment());
        fragments.add(new LaozuLive2Fragment());
        fragments.add(new BeidanLiveFragment());
        CommonPagerAdapter adapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        xtablayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size());
        // ViewPager clamps an out-of-range index, so a negative value opens the first tab and a
        // too-large one the last.
        viewpager.setCurrentItem(select2);
    }

    @Override
    public final void onDestroy() {
        dispose();
        super.onDestroy();
    }

}
