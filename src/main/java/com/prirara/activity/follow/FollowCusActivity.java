/*
 * Shows one user's follow records in two tabs, built from user id, user name, game id and a
 * starting tab read from the intent. loadData creates both fragments, hands them to a pager
 * adapter and links the tab layout to the pager, so the bound views must exist before it runs. The
 * top bar's help icon opens the shared rules screen.
 */
package com.prirara.activity.follow;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.prirara.activity.common.CommonRuleActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.fragment.follow.FollowCusHmFragment;
import com.prirara.fragment.follow.FollowCusSdFragment;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

import java.util.ArrayList;

public class FollowCusActivity extends BaseLActivity {

    private String userId;
    private String userName;
    private String gameId;

    private String[] titles;
    private ArrayList<Fragment> fragmentsList;
    private CommonPagerAdapter mPagerAdapter;

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 1 opens on the second tab; 0, the default when the extra is missing, or any other value
     * leaves the pager on the first.
     */
    int tab_num = 0;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("user_id");
            userName = getIntent().getStringExtra("user_name");
            gameId = getIntent().getStringExtra("game_id");
            tab_num = getIntent().getIntExtra("tab_num", 0);
            Logger.e("userId --> " + userId + "  userName --> " + userName + "  gameId --> " + gameId);
        }
    }

    @Override
    protected void initView() {
        // Uses the formatted title with the user's name only when the name is non-empty, otherwise
        // the generic title string.
        topBarView.setTitleContent(StringUtil.isNotEmpty(userName) ? getString(R.string.cus_doc_format, userName) : getString(R.string.cus_doc));
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightImg(R.drawable.btn_question);
    }

    @Override
    protected void bindEvent() {
        topBarView.setRightImgClick(view -> {
            Bundle bundle = new Bundle();
            // CommonRuleActivity receives 2 under rule_intent_flag to pick which rules to show.
            bundle.putInt("rule_intent_flag", 2);
            startAct(CommonRuleActivity.class, bundle);
        });
    }

    @Override
    protected void loadData() {
        titles = new String[]{getString(R.string.follow_sd), getString(R.string.follow_hm)};
        fragmentsList = new ArrayList<>();
        fragmentsList.add(FollowCusSdFragment.getInstance(userId, gameId));
        // List order must match titles: index 0 is the follow_sd page, index 1 the follow_hm page
        // that tab_num 1 selects.
        fragmentsList.add(FollowCusHmFragment.getInstance(userName, userId, gameId));

        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragmentsList);
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, so the selected tab follows the pager's current item.
        if (tab_num == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_follow_cus;
    }
}
