/*
 * Hosts two tabs, a user list and user plans, as child fragments in a ViewPager linked to an
 * XTabLayout, and colors a status bar placeholder view with the main color.
 */
package com.prirara.indexdz;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class IndexUserManagerFragment extends BaseFragment {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private CommonPagerAdapter pagerAdapter;
    private List<Fragment> fgLists = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index_usermanager;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarDarkFont(false) keeps light status bar icons over the main color painted behind
        // statusBarView.
        mImmersionBar.statusBarDarkFont(false).
                statusBarView(statusBarView).
                statusBarColor(R.color.main_color).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Titles and fgLists pair by position, so the first title labels DzUserManagerFragment and
        // the second labels IndexdzFragment.
        String[] titles = new String[]{"用户列表","用户方案"};
        fgLists = new ArrayList<>();
        fgLists.add(new DzUserManagerFragment());
        fgLists.add(new IndexdzFragment());
        // 适配器
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fgLists);
        viewpager.setAdapter(pagerAdapter);
        // A limit equal to the page count, here 2, keeps both pages alive while switching tabs.
        viewpager.setOffscreenPageLimit(fgLists.size());
        tablayout.setupWithViewPager(viewpager);
    }

}
