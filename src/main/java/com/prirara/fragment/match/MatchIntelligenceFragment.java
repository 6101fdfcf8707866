/*
 * Hosts three intelligence tabs for a match in a ViewPager and keeps a RadioGroup in step with it.
 * A radio change sets the static type and moves the pager. A pager change checks the matching
 * radio, which runs the radio listener again. The host FootballMatchDetailActivity is told to show
 * its input view only while type is TYPE_CHAT, both on radio changes and when this fragment
 * resumes or is unhidden while visible. The first and third tabs receive the MatchBaseBean, while
 * MatchIntelligenceMacauFragment receives only the match id.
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

import com.prirara.activity.match.FootballMatchDetailActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

import java.util.ArrayList;

public class MatchIntelligenceFragment extends BaseLFragment {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    /**
     * The constants double as pager positions in the order initViewPager adds the fragments, so
     * type can be passed straight to setCurrentItem.
     */
    public static final int TYPE_BEFORE = 0;
    public static final int TYPE_MACAU = 1;
    public static final int TYPE_CHAT = 2;
    /**
     * Static, so every instance of this fragment shares it. onResume and onHiddenChanged read it
     * to decide whether the input view is shown.
     */
    public static int type = TYPE_BEFORE;

    private String matchId;
    private MatchBaseBean matchBaseBean;

    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchIntelligenceFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_intelligence, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                }
                // Runs inside the try, so an exception while building the pager is logged and the
                // pager is left without an adapter.
                initViewPager(matchBaseBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViewPager(MatchBaseBean matchBaseBean) {
        // The titles come from an array resource and must line up, in order, with the three
        // fragments added below.
        String[] titles = getResources().getStringArray(R.array.match_detail_intelligence);
        viewPager.setScrollble(true);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MatchIntelligenceBeforeFragment.getInstance(matchBaseBean));
        fragments.add(MatchIntelligenceMacauFragment.getInstance(matchId));
        fragments.add(MatchIntelligenceChatFragment.getInstance(matchBaseBean));
        CommonPagerAdapter adapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three child pages instantiated, so swiping
        // away from a tab does not tear it down and load it again.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void bindEvent() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.beforeRadio://开赛前
                    // Setting the page only when it differs breaks the loop where
                    // onPageSelected checks the radio and the radio sets the page again.
                    type = TYPE_BEFORE;
                    if (viewPager.getCurrentItem() != type) viewPager.setCurrentItem(type);
                    break;
                case R.id.macauRadio:// 澳彩
                    type = TYPE_MACAU;
                    if (viewPager.getCurrentItem() != type) viewPager.setCurrentItem(type);
                    break;
                case R.id.chatRadio:
                    type = TYPE_CHAT;
                    if (viewPager.getCurrentItem() != type) viewPager.setCurrentItem(type);
                    break;
            }
            // Runs after every radio change, including ones triggered by onPageSelected, so
            // swiping onto the chat tab shows the input view and swiping off it hides it.
            if (mContext != null && mContext instanceof FootballMatchDetailActivity) {
                ((FootballMatchDetailActivity) mContext).setInputViewVisible(type == TYPE_CHAT);
            }

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // RadioGroup.check on the radio that is already checked does not fire the
                // listener. Together with the current-item test above, this stops the pager-radio
                // round trip after one pass.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.beforeRadio);
                        break;
                    case 1:
                        radioGroup.check(R.id.macauRadio);
                        break;
                    case 2:
                        radioGroup.check(R.id.chatRadio);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // isVisible is false once the fragment is hidden, so only unhiding reapplies the
        // input-view rule here.
        super.onHiddenChanged(hidden);
        //显示底部bar
        if (isVisible() && mContext != null && mContext instanceof FootballMatchDetailActivity) {
            ((FootballMatchDetailActivity) mContext).setInputViewVisible(type == TYPE_CHAT);
        }
    }

    @Override
    public void onResume() {
        // Reapplies the same input-view rule, so the activity matches the stored type when this
        // fragment comes back into view.
        super.onResume();
        //显示底部bar
        if (isVisible() && mContext != null && mContext instanceof FootballMatchDetailActivity) {
            ((FootballMatchDetailActivity) mContext).setInputViewVisible(type == TYPE_CHAT);
        }
    }

}
