/*
 * Shows two customer lists as swipeable pages under a tab strip and keeps the tabs and the pager
 * on the same position in both directions. initView inflates the layout and binds the views, which
 * initialization then needs. initialization builds the page list and its titles, hands both to the
 * pager adapter, and creates one tab entry per title. The tab listener moves the pager and the
 * page listener moves the tab, so a change from either side lands on the same index.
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

/**
 * 跟单管理
 * */
public class FollowSdFragment extends BaseLFragment {

    @BindView(R.id.tab_layout) CommonTabLayout tabLayout;
    @BindView(R.id.vp_doc) ViewPager viewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragmentsList;
    private CommonPagerAdapter mPagerAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_follow_manage, container,false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void initialization() {

        fragmentsList = new ArrayList<>();
        // Page order must match the title order in mTitles, because the adapter pairs pages and
        // titles by index and the tabs are built from the titles.
        fragmentsList.add(new FollowSdMyCusFragment());
        fragmentsList.add(new FollowSdCusMeFragment());

        String[] mTitles = {getString(R.string.my_custom),getString(R.string.the_custom_of_my)};

        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(),mTitles,fragmentsList);
        viewPager.setAdapter(mPagerAdapter);

        for (int i = 0; i < mTitles.length; i++) {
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {

    }
}
