/*
 * Hosts the odds tabs for a match: a ViewPager holding three child pages (European, Asian handicap
 * and over/under) and a radio group kept in step with it. initialization reads the match bean and
 * identifiers from the arguments and builds the pager. bindEvent then links radio checks to page
 * changes and page changes back to radio checks. Each child page receives the same four
 * identifiers and loads its own data, so loadData here does nothing.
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

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.ui.MyViewPager;
import com.elvito.caiyou.R;

import java.util.ArrayList;

/**
 * 彩票大厅--赛事详情--竞彩足球对阵赔率界面
 */

public class MatchOddsFragment extends BaseLFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    private MatchBaseBean matchBaseBean;
    private String matchId;
    private String cid;
    private String typeflag;//联赛接口类型
    /**
     * Forwarded unchanged to every child page.
     */
    private String matchmid;//比赛id 用于拼接请求联赛接口链接

    /**
     * The match bean travels as a Serializable argument, and matchId is derived from it later
     * rather than passed separately.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean,String match_cid,String typeflag,String matchmid) {
        Fragment fragment = new MatchOddsFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        args.putString("match_cid", match_cid);
        args.putString("typeflag", typeflag);
        args.putString("match_mid", matchmid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_odds, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        // Without arguments, initViewPager is never called and the pager has no adapter.
        if (getArguments() != null) {
            try {
                cid = getArguments().getString("match_cid");
                typeflag = getArguments().getString("typeflag");
                matchmid = getArguments().getString("match_mid");
                // The try block also wraps initViewPager, so any failure while reading arguments
                // or building pages leaves the pager empty and is only logged.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean!=null) {
                    // A null bean leaves matchId null. The children still receive cid, typeflag
                    // and matchmid, which are all the European page needs for its request.
                    matchId =matchBaseBean.getMid();
                }
                initViewPager(matchBaseBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initViewPager(MatchBaseBean matchBaseBean) {
        // The tab titles come from a string array resource and are paired with the fragments by
        // CommonPagerAdapter.
        String[] titles = getResources().getStringArray(R.array.match_detail_odds);
        viewPager.setScrollble(true);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The same matchId, cid, typeflag and matchmid go to all three pages, in the order euro,
        // asia, size. That order fixes their pager positions 0, 1 and 2.
        Fragment euro = MatchOddsEuroNewFragment.getInstance(matchId,cid,typeflag,matchmid);//欧指
        Fragment asnew = MatchOddsAsiaNewFragment.getInstance(matchId,cid,typeflag,matchmid);//亚盘
        Fragment sizenew = MatchOddsSizeNewFragment.getInstance(matchId,cid,typeflag,matchmid);//大小球
        fragments.add(euro);
        fragments.add(asnew);
        fragments.add(sizenew);
        CommonPagerAdapter adapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every child page attached, so swiping does not
        // rebuild their views or lists.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void bindEvent() {
        // Radio ids map to pager positions 0 through 4 in the order listed. Each case moves the
        // pager only when it is not already on that page. This avoids a redundant page change when
        // onPageSelected below checks the matching radio button.
        radioGroup.setOnCheckedChangeListener((group, i) -> {
            switch (i) {
                case R.id.euroRadio:
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0);
                    }
                    break;
                case R.id.asiaRadio:
                    if (viewPager.getCurrentItem() != 1) {
                        viewPager.setCurrentItem(1);
                    }
                    break;
                case R.id.sizeRadio:
                    if (viewPager.getCurrentItem() != 2) {
                        viewPager.setCurrentItem(2);
                    }
                    break;
                case R.id.scoreRadio:
                    if (viewPager.getCurrentItem() != 3) {
                        viewPager.setCurrentItem(3);
                    }
                    break;
                case R.id.betfairRadio:
                    if (viewPager.getCurrentItem() != 4) {
                        viewPager.setCurrentItem(4);
                    }
                    break;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the mapping above, so a swipe updates the radio selection. A position
                // without a case leaves the selection unchanged.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.euroRadio);
                        break;
                    case 1:
                        radioGroup.check(R.id.asiaRadio);
                        break;
                    case 2:
                        radioGroup.check(R.id.sizeRadio);
                        break;
                    case 3:
                        radioGroup.check(R.id.scoreRadio);
                        break;
                    case 4:
                        radioGroup.check(R.id.betfairRadio);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Intentionally empty; the child pages fetch their own data.
     */
    @Override
    public void loadData() {

    }

}
