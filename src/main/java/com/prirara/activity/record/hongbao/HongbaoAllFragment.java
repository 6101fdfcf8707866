/*
 * Shows the user's red packets in four swipeable tabs, one per status: available, awaiting
 * distribution, used and expired. initialization fills the tab titles. onCreateView then builds
 * one HongbaoFragment per status, each given a Bundle with a status code under
 * SystemConfig.HB_INFO_TYPE and two display flags. CommonPagerAdapter pairs titles with pages by
 * position, and the TabLayout is tied to the ViewPager.
 */
package com.prirara.activity.record.hongbao;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseNFragment;
import com.prirara.config.SystemConfig;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;

/*
 * 红包列表Fragment
 */
public class HongbaoAllFragment extends BaseNFragment {
    private static final String TAG = "HongbaoAllFragment";
    private TabLayout tabs;
    private String [] titles;
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private CommonPagerAdapter mPagerAdapter;

    @Override
    protected void initialization() {
        // The order here must match the order pages are added in initViewPager, since the adapter
        // pairs them by index: title 0 goes with the "0" page and title 1 with the "-1" page.
        titles = new String[]{"可用","待派发","已用","过期"};

    }

    @Override
    protected void onCreateView() {
        initViewPager();
    }

    /**
     * Uses tabs and mPager, so findViews must already have set them; otherwise the calls below
     * dereference null.
     */
    private void initViewPager() {
        fragmentsList = new ArrayList<>();

        Bundle pool1 = new Bundle();
        pool1.putString(SystemConfig.HB_INFO_TYPE,"0"); //可用
        pool1.putBoolean("is_all_pro",false);
        pool1.putBoolean("is_not_win",false); //不显示"未中奖"tv

        Bundle pool2 = new Bundle();
        // Only the awaiting-distribution page, status "-1", sets both flags to true; the other
        // three pages pass false for each.
        pool2.putString(SystemConfig.HB_INFO_TYPE,"-1"); //待派发
        pool2.putBoolean("is_all_pro",true);
        pool2.putBoolean("is_not_win",true); //显示"未中奖"tv

        Bundle pool3 = new Bundle();
        pool3.putString(SystemConfig.HB_INFO_TYPE,"1"); //已用
        pool3.putBoolean("is_all_pro",false);
        pool3.putBoolean("is_not_win",false); //不显示"未中奖"tv

        Bundle pool4 = new Bundle();
        pool4.putString(SystemConfig.HB_INFO_TYPE,"2"); //过期
        pool4.putBoolean("is_all_pro",false);
        pool4.putBoolean("is_not_win",false); //不显示"未中奖"tv

        fragmentsList = new ArrayList<>();
        fragmentsList.add(HongbaoFragment.newInstance(pool1));
        fragmentsList.add(HongbaoFragment.newInstance(pool2));
        fragmentsList.add(HongbaoFragment.newInstance(pool3));
        fragmentsList.add(HongbaoFragment.newInstance(pool4));

        // The child fragment manager ties the four pages to this fragment's lifecycle rather than
        // to the hosting activity's.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragmentsList);

        tabs.setTabsFromPagerAdapter(mPagerAdapter);
        LogUtils.d(TAG,"fragmentsList : " + fragmentsList.size());
        mPager.setAdapter(mPagerAdapter);
        // Links the tab strip to the pager so that selecting a tab and swiping pages stay in step.
        tabs.setupWithViewPager(mPager);
    }

    @Override
    protected void findViews(View rootView) {
        tabs = (TabLayout) rootView.findViewById(R.id.tab_rec);
        mPager = (ViewPager) rootView.findViewById(R.id.vp_recommend);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_hongbao_all_manage;
    }
}
