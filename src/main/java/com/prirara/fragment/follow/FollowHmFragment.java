/*
 * Hosts two list pages in a ViewPager under a two-tab CommonTabLayout, the first
 * FollowHmMyCusFragment and the second FollowHmCusMeFragment. initialization builds the pages,
 * titles and tab entries in the same order, and two listeners keep the tab bar and the pager on
 * the same index in both directions. loadData and bindEvent do nothing here, since each child page
 * loads its own data.
 */
package com.prirara.fragment.follow;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.TabEntity;
import com.elvito.caiyou.R;

import java.util.ArrayList;

public class FollowHmFragment extends BaseLFragment{
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_doc)
    ViewPager viewPager;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonPagerAdapter mPagerAdapter;
    /**
     * Page order must match mTitles, because the adapter and the tab entries both use the same
     * index for a page.
     */
    private ArrayList<Fragment> fragmentsList;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View mView = inflater.inflate(R.layout.fragment_follow_manage, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void initialization() {
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new FollowHmMyCusFragment());
        fragmentsList.add(new FollowHmCusMeFragment());

        String[] mTitles = new String[]{"我的定制",
                "定制我的"};
        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), mTitles, fragmentsList);
        viewPager.setAdapter(mPagerAdapter);
        for (int i = 0; i < mTitles.length; i++) {
            // One entry per title, so tab index i maps to pager page i.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes between pages.
                tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {

    }
}
