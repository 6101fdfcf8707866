/*
 * Screen with a title bar and two swipeable tabs, each an AnnouncementFragment created with index
 * 0 or 1 and titled from mSubTabTagArray. initView shows only the bar's left button, sets the
 * title and then builds the tabs, while the remaining lifecycle hooks do nothing.
 */
package com.prirara.activity.finder.info;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.fragment.find.AnnouncementFragment;
import com.prirara.ui.MyViewPager;
import com.prirara.ui.TopBarView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class LotInfoActivity extends BaseLActivity {

  @BindView(com.elvito.caiyoudz.R.id.topBarView) TopBarView topBarView;

  @BindView(R.id.tabLayout) TabLayout tabLayout;

  @BindView(R.id.viewPager) MyViewPager viewPager;

  List<Fragment> fragmentList;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_lot_info;
  }

  @Override
  protected void initParams() {

  }

  @Override
  protected void initView() {
    topBarView.setLeftAndRightVisibility(true, false);
    topBarView.setTitleContent(R.string.caipiaozixun);
    initTab();
  }

  private void initTab() {
    viewPager.setScrollble(true);
    //Tab数据源
    fragmentList = new ArrayList<>();
    // Tab titles pair with these fragments by position, so index 0 shows under the first title and
    // index 1 under the second; adding a page needs a matching title.
    fragmentList.add(AnnouncementFragment.getInstance(0));
    fragmentList.add(AnnouncementFragment.getInstance(1));
    CommonPagerAdapter commonPagerAdapter =
        new CommonPagerAdapter(getSupportFragmentManager(), mSubTabTagArray, fragmentList);
    viewPager.setAdapter(commonPagerAdapter);

    tabLayout.setupWithViewPager(viewPager);
  }

  /**
   * As a field initializer this is filled when the activity is constructed, before initView runs,
   * so initTab finds it set even though it is declared further down.
   */
  private String[] mSubTabTagArray = {"网站公告", "赛事公告"};

  @Override
  protected void bindEvent() {

  }

  @Override
  protected void loadData() {

  }
}
