/*
 * A fragment version of the results screen with a single tab page. On loadData it sets the title,
 * hides both top-bar buttons, and puts one JjcOpenFragment into a ViewPager through
 * OpenFragmentAdapter. It enables ImmersionBar and gives statusBarView to it as the status-bar
 * view. Unlike PrizeKActivity, it links no tab layout.
 */
package com.prirara.activity.finder;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class PrizeKFragment extends BaseFragment {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tab_open_viewpager)
    ViewPager tabOpenViewpager;
    @BindView(R.id.statusBarView)
    View statusBarView;


    private OpenFragmentAdapter adapter;
    private List<String> titleLists;
    private List<Fragment> fgLists;
    /**
     * One title for the single page added in loadData; the counts must match.
     */
    private String[] titles = {"竞技彩"};


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_prizek;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    /**
     * Sets the status bar to a non-dark font with colour transform off, then applies the settings
     * with init, after the base setup.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .init();

    }

    @Override
    protected void loadData() {
        topBarView.setTitleContent("彩票开奖");
        topBarView.setLeftAndRightVisibility(false, false);
        titleLists = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            titleLists.add(titles[i]);
        }
        fgLists = new ArrayList<>();
        fgLists.add(new JjcOpenFragment());
        // The pages are nested inside this fragment, so they must use the child fragment manager
        // rather than the activity's manager.
        adapter = new OpenFragmentAdapter(getChildFragmentManager(), fgLists, titleLists);
        tabOpenViewpager.setAdapter(adapter);
        // The limit equals the page count, here 1.
        tabOpenViewpager.setOffscreenPageLimit(fgLists.size());
    }

}
