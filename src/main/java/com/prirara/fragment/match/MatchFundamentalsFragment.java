/*
 * Hosts five child pages of a match's fundamentals in a paging view, each built from the same
 * match bean, and keeps a radio group and the current page in step both ways. initialization
 * builds the pager from the "match_base_bean" argument, and bindEvent links radio checks to page
 * changes and page swipes back to radio checks. loadData does nothing; the child pages are given
 * the same bean and fetch their own data.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

import java.util.ArrayList;

/**
 * 基本面
 *
 * 比赛的交战
 */

public class MatchFundamentalsFragment extends BaseLFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    private MatchBaseBean matchBaseBean;

    /**
     * The bean goes under "match_base_bean", which initialization reads and passes on to every
     * child page.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment mFragment = new MatchFundamentalsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_base_bean", matchBaseBean);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_fundamentals, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // If reading the bean fails, the pager is never set up and the page stays empty.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                initViewPager(matchBaseBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViewPager(MatchBaseBean matchBaseBean) {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // The titles come from a string array in list order, so the array and the fragments added
        // below have to line up item by item.
        String[] titles = getResources().getStringArray(R.array.match_detail_fun);

        viewPager.setScrollble(true);

        // The order of these five pages fixes the indices 0 to 4 that the radio listener and
        // onPageSelected use.
        mFragments.add(MatchFunPkFragment.getInstance(matchBaseBean));
        mFragments.add(MatchFunRecentFragment.getInstance(matchBaseBean));
        mFragments.add(MatchFunFutureFragment.getInstance(matchBaseBean));
        mFragments.add(MatchFundamentalsRankFragment.getInstance(matchBaseBean));
        mFragments.add(MatchFundamentalsSquadFragment.getInstance(matchBaseBean));
        CommonPagerAdapter mAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, mFragments);
        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every child page is kept once created
        // instead of being destroyed and rebuilt on swipe.
        viewPager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void bindEvent() {
        //按钮点击事件
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.pkRadio:
                    // The current-page check matters because onPageSelected checks a radio button,
                    // which calls this listener again; the check stops that from setting the same
                    // page a second time.
                    if (viewPager.getCurrentItem() == 0) {
                        return;
                    }
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.recentRadio:
                    if (viewPager.getCurrentItem() == 1) {
                        return;
                    }
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.futureRadio:
                    if (viewPager.getCurrentItem() == 2) {
                        return;
                    }
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.integralRadio:
                    if (viewPager.getCurrentItem() == 3) {
                        return;
                    }
                    viewPager.setCurrentItem(3);
                    break;
                case R.id.squadRadio:
                    if (viewPager.getCurrentItem() == 4) {
                        return;
                    }
                    viewPager.setCurrentItem(4);
                    break;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page checks its radio button, so the buttons follow swipes as well
                // as taps.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.pkRadio);
                        break;
                    case 1:
                        radioGroup.check(R.id.recentRadio);
                        break;
                    case 2:
                        radioGroup.check(R.id.futureRadio);
                        break;
                    case 3:
                        radioGroup.check(R.id.integralRadio);
                        break;
                    case 4:
                        radioGroup.check(R.id.squadRadio);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void loadData() {

    }
}
