/*
 * A screen with two tabs. loadData builds the tab titles from the titles array and a fragment list
 * in the same order, gives both to OpenFragmentAdapter, and links the XTabLayout to the ViewPager.
 * The view fields are filled through ButterKnife @BindView before loadData uses them.
 */
package com.prirara.activity.finder;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩票开奖
 */
public class PrizeKActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tab_open_layout)
    XTabLayout tabOpenLayout;
    @BindView(R.id.tab_open_viewpager)
    ViewPager tabOpenViewpager;
    @BindView(R.id.parent)
    LinearLayout parent;
    private OpenFragmentAdapter adapter;
    private List<String> titleLists;
    private List<Fragment> fgLists;
    /**
     * titles[i] labels the fragment at the same index in fgLists, so the two orders must match.
     */
    private String[] titles = {"数字彩", "竞技彩"};


    @Override
    protected int setLayoutId() {
        return R.layout.activity_prizek;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void loadData() {

        topBarView.setTitleContent("彩票开奖");
        topBarView.setLeftAndRightVisibility(true, false);
        titleLists = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            titleLists.add(titles[i]);
        }
        fgLists = new ArrayList<>();
        // Index 0 pairs with the first title and index 1 with the second.
        fgLists.add(new SzcOpenFragment());
        fgLists.add(new JjcOpenFragment());
        adapter = new OpenFragmentAdapter(getSupportFragmentManager(), fgLists, titleLists);
        tabOpenViewpager.setAdapter(adapter);
        // Runs after setAdapter, so the tab layout finds the adapter already set on the pager.
        tabOpenLayout.setupWithViewPager(tabOpenViewpager);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        tabOpenViewpager.setOffscreenPageLimit(0);
    }

}
