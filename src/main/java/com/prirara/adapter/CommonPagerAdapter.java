/*
 * Serves a set of fragments to a pager with one title per page. The page count comes from the
 * title array, so the fragment list needs at least as many entries as there are titles.
 */
package com.prirara.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {

    private String[] title;//标题显示

    private List<Fragment> fragmentsList;//切换数据

    /**
     * Leaves title and fragmentsList null.
     */
    public CommonPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CommonPagerAdapter(FragmentManager fm, String[] title, List<Fragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    /**
     * 设置头部
     *
     * @param position 位置
     * @param name     内容
     */
    public void setPageTitle(int position, String name) {
        // Out-of-range positions and a null title array are ignored. The given array is changed in
        // place, so the caller who passed it sees the new name too.
        if (title != null && position >= 0 && position < title.length) {
            this.title[position] = name;
            notifyDataSetChanged();
        }
    }
}
