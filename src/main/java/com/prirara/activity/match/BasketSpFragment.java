/*
 * Hosts a three-tab pager for one basketball match, with pages for European odds, handicap and
 * over/under. Each page is built from the match mid and company id. initialization reads all five
 * arguments and builds the pager only when the match id is non-empty. The tab strip is linked to
 * the pager so that tabs and pages stay in step.
 */
package com.prirara.activity.match;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class BasketSpFragment extends BaseLFragment {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    private List<Fragment> fragments;
    private String mid = "";
    private String hname = "";
    private String aname = "";
    private String matchmid;
    private String cid;

    public static Fragment getInstance(String match_id, String match_hname, String match_aname, String matchmid, String cid) {
        Fragment fragment = new BasketSpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", match_id);
        bundle.putString("match_hname", match_hname);
        bundle.putString("match_aname", match_aname);
        bundle.putString("match_mid", matchmid);
        bundle.putString("match_cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_basket_sp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                mid = getArguments().getString("match_id");
                hname = getArguments().getString("match_hname");
                aname = getArguments().getString("match_aname");
                matchmid = getArguments().getString("match_mid");
                cid = getArguments().getString("match_cid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The check uses match_id, but the pages receive match_mid and cid. An empty match_id
        // therefore leaves the pager with no adapter at all.
        if (StringUtil.isNotEmpty(mid)){
            initViewPager();
        }

    }

    @Override
    public void bindEvent() {

    }


    private void initViewPager() {

        // Titles pair with the fragments below by index.
        String[] titles = {"欧赔", "让球", "大小"};

        fragments = new ArrayList<>();
        fragments.add(BasketEuroNewFragment.getInstance(matchmid,cid));
        fragments.add(BasketRangqNewFragment.getInstance(matchmid,cid));
        fragments.add(BasketDxFenNewFragment.getInstance(matchmid,cid));

        viewPager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), titles, fragments));
        xtablayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all three pages alive once created, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
    }



    /**
     * No request is made here; this fragment only arranges the pages.
     */
    @Override
    public void loadData() {

    }
}
