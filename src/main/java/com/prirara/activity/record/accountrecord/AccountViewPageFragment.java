/*
 * Shows a second row of tabs inside one page of the account record pager. The "number" argument
 * selects a set of list pages, each an AccountCommenFragment created with its own code string.
 * These pages sit in a pager that cannot be swiped and is driven by a TabLayout. getInstance
 * stores the argument, initialization reads it and builds the pages and the adapter, and loadData
 * lets the host reload every inner page.
 */
package com.prirara.activity.record.accountrecord;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseNFragment;
import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

import java.util.ArrayList;

public class AccountViewPageFragment extends BaseNFragment {
    @BindView(R.id.myviewpager)
    MyViewPager myviewpager;
    @BindView(R.id.fragment_comment_myviewpager)
    RelativeLayout fragmentCommentMyviewpager;
    @BindView(R.id.tab_rec)
    TabLayout tabRec;
    private CommonPagerAdapter commonPagerAdapter;
    private ArrayList<Fragment> fragments;
    private String number;
    private String[] titles;

    /**
     * Saves num under "number" in the arguments Bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static Fragment getInstance(String num) {
        Fragment frgment = new AccountViewPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number", num);
        frgment.setArguments(bundle);
        return frgment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_account_commen_viewpager;
    }

    @Override
    protected void findViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initialization() {
        myviewpager.setScrollble(false);
        // Without arguments, number stays null and neither branch below builds any pages.
        Bundle bundle = getArguments();
        if (null != bundle) {
            number = bundle.getString("number");
        }
        // Only "1" and "2" build pages: "1" gives seven inner pages and "2" gives five. Each title
        // is matched by index to the fragment added at the same position.
        if ("1".equals(number)) {
            String[] titles = {"自购中奖", "合买中奖", "追号中奖", "合买提成", "晒单提成", "打赏收入", "红包派送"};
            fragments = new ArrayList<>();
            fragments.add(AccountCommenFragment.getInstance("201"));
            fragments.add(AccountCommenFragment.getInstance("202"));
            fragments.add(AccountCommenFragment.getInstance("204"));
            fragments.add(AccountCommenFragment.getInstance("203"));
            fragments.add(AccountCommenFragment.getInstance("227"));
            fragments.add(AccountCommenFragment.getInstance("226"));
            fragments.add(AccountCommenFragment.getInstance("216"));
            // The child fragment manager is used because the inner pages live inside this fragment
            // rather than directly in the activity.
            commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragments);
            // Every inner page stays within the offscreen limit, so each one is still created when
            // loadData reloads them.
            myviewpager.setOffscreenPageLimit(fragments.size());
            myviewpager.setAdapter(commonPagerAdapter);
            // Links tab selection to the pager position and fills the tabs with the adapter's
            // titles.
            tabRec.setupWithViewPager(myviewpager);
            tabRec.setTabsFromPagerAdapter(commonPagerAdapter);
            tabRec.getTabAt(0);
        } else if ("2".equals(number)) {
            titles = new String[]{"自购", "合买认购", "追号认购", "打赏支出", "红包消费"};
            fragments = new ArrayList<>();
            fragments.add(AccountCommenFragment.getInstance("100"));
            fragments.add(AccountCommenFragment.getInstance("101"));
            fragments.add(AccountCommenFragment.getInstance("102"));
            fragments.add(AccountCommenFragment.getInstance("111"));
            fragments.add(AccountCommenFragment.getInstance("98"));
            commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragments);
            myviewpager.setOffscreenPageLimit(fragments.size());
            myviewpager.setAdapter(commonPagerAdapter);
            tabRec.setTabsFromPagerAdapter(commonPagerAdapter);
            tabRec.setupWithViewPager(myviewpager);
            tabRec.getTabAt(0);
        }
    }

    private void setViewPagerPos(int position) {
        if (myviewpager != null && fragments != null && fragments.size() > position) myviewpager.setCurrentItem(position);
    }

    /**
     * Called from the activity's refreshFragment after the date range changes. It reloads each
     * inner list page and needs initialization to have filled fragments.
     */
    public void loadData() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof AccountCommenFragment) ((AccountCommenFragment) fragment).loadData();
        }
    }

    @Override
    protected void bindEvent() {

    }

}
