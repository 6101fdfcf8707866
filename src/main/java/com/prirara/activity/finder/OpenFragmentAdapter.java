/*
 * Supplies the draw-result pager with fragments and tab titles from two lists matched by index.
 * The page count is the size of the fragment list.
 */
package com.prirara.activity.finder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the draw-result screen: fragments and tab titles are paired by index.
 */
public class OpenFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public OpenFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The lists are kept as given, not copied, so changes to the caller's lists show here.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or fewer titles than fragments, gives an empty tab title instead of
        // an exception.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
