/*
 * Shows a tabbed screen of five CeleBallFragment pages in a ViewPager linked to a TabLayout, each
 * fragment built from its own code string, and closes when the back button is tapped.
 */
package com.prirara.activity.ttyq;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.fragment.ttyq.CeleBallFragment;
import com.elvito.caiyou.R;

import java.util.ArrayList;

public class CeleBallActivity extends BaseLActivity implements View.OnClickListener {
    private ImageButton backBtn;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * This initial list is replaced in initFragment, so only the list built there reaches the
     * adapter.
     */
    private ArrayList fragmentsList = new ArrayList();
    private CommonPagerAdapter mPagerAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.jc_join_dan).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cele_ball;
    }

    @Override
    protected void initView() {
        backBtn = (ImageButton) findViewById(R.id.btn_back);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        initFragment();
    }

    private void initFragment() {
        // These titles go to CommonPagerAdapter next to the fragment list, so adding or reordering
        // a tab means changing both in the same order.
        String[] titles = {"全部", "竞足", "竞篮", "胜负彩", "任选9"};

        fragmentsList = new ArrayList();
        fragmentsList.add(CeleBallFragment.newInstance("00"));// 全部
        fragmentsList.add(CeleBallFragment.newInstance("70"));// 竞足
        fragmentsList.add(CeleBallFragment.newInstance("71"));// 竞篮
        fragmentsList.add(CeleBallFragment.newInstance("80"));// 胜负彩
        fragmentsList.add(CeleBallFragment.newInstance("81"));// 任选九

        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragmentsList);
        viewPager.setAdapter(mPagerAdapter);
        // With five pages and a limit of 3, tabs 0 to 3 stay alive while tab 0 is shown; page 4 is
        // created only once the user moves right.
        viewPager.setOffscreenPageLimit(3);
        // This builds the tabs from the adapter that was just set, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
        backBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
