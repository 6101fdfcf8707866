/*
 * Shows the points detail screen as a pager with a single page, a DetailFragment titled "明细". The
 * top bar gets the integral_detail title, and its right image opens CommonRuleActivity. initView
 * builds the pager from two parallel lists: titles and fragmentsList. bindEvent only configures
 * the bar. The layout and the pager id come from the caiyou R class, while the top bar id comes
 * from caiyoudz's R.
 */
package com.prirara.activity.usercenter.point;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.activity.usercenter.point.fragment.DetailFragment;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.ui.CustomViewPager;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import java.util.ArrayList;

public class PointActivity extends BaseLActivity {
    @BindView(R.id.topBarView) TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.viewPager) CustomViewPager viewPager;   // ViewPager

    /**
     * Pages in display order; each index must match the same index in the titles array passed to
     * the adapter.
     */
    private ArrayList<Fragment> fragmentsList;     // 页卡的数据源
    private CommonPagerAdapter pagerAdapter;

    @Override protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_point;
    }

    @Override protected void initView() {
        // 初始化List
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new DetailFragment());

        // 绑定适配器
        String[] titles = { "明细" };
        // titles and fragmentsList must have the same length and order: titles[0] labels
        // fragmentsList.get(0).
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragmentsList);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override protected void bindEvent() {
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent(com.elvito.caiyou.R.string.integral_detail);
        topBarView.setRightImgClick(view -> {      // 积分规则
            Bundle bundle = new Bundle();
            // CommonRuleActivity receives the int 3 under the key rule_intent_flag in the bundle
            // that startAct passes.
            bundle.putInt("rule_intent_flag", 3);  // 传递fromKey
            startAct(CommonRuleActivity.class, bundle);
        });
    }
}
