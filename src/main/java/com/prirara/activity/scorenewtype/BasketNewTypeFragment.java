/*
 * Hosts two basketball tabs, unfinished and finished matches, in a ViewPager tied to an
 * XTabLayout. Between onStart and onStop, a background loop fetches match data every 20 seconds.
 * It passes the response string to every page that is a ScoreBaseKFragment through
 * updateMatchInfo, on that background thread. onMarkChange forwards mark changes only to pages
 * that are currently visible.
 */
package com.prirara.activity.scorenewtype;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.NetDataBean;
import com.prirara.bridge.MarkChangeListener;
import com.prirara.net.protocal.ScoreProtocal;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球数据界面
 */
public class BasketNewTypeFragment extends BaseFragment implements MarkChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;

    List<Fragment> fragments;
    private CommonPagerAdapter mPagerAdapter;
    private boolean needRefresh = true;
    /**
     * Fixed at 2, the only value for which the polling loop fetches anything.
     */
    private int gamePosition = 2;
    /**
     * volatile so the running loop sees when it has been replaced or cleared.
     */
    private volatile Thread refreshThread;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(com.keyboard.view.R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_basketnewtype;
    }

    @Override
    protected void initView() {
        super.initView();
        initViewPager();
    }

    private void initViewPager() {

        String[] tabName = {"未完赛", "已完赛"};
        fragments = new ArrayList<>();
        fragments.add(new BasketOngingFragment());
        fragments.add(new BasketDoneFragment());
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), tabName, fragments);
        viewpager.setAdapter(mPagerAdapter);
        xtablayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager绑定在一起
        // The limit equals the page count, so both tab fragments are kept when switching tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before starting the loop, since the loop exits as soon as this is false.
        needRefresh = true;
        httpLoadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loop stops after its current fetch or sleep, when it next checks this flag.
        needRefresh = false;
    }

    private void httpLoadData() {
        // Interrupting the old thread only cuts its sleep short; it exits when it sees needRefresh
        // false or that it is no longer the current refreshThread, so it may run one more fetch.
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        refreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (needRefresh && refreshThread == Thread.currentThread()) {
                        NetDataBean dataBean = null;
                        // only game position 2 has a data source here
                        if (gamePosition == 2) {
                            dataBean = ScoreProtocal.getInstance().getJlWei();
                        }
                        if (dataBean != null && dataBean.getCode() == 0) {
                            String responseStrinng = (String) dataBean.getData();
                            for (int i = 0; i < fragments.size(); i++) {
                                Fragment item = mPagerAdapter.getItem(i);
                                if (item instanceof ScoreBaseKFragment) {
                                    ((ScoreBaseKFragment) item).updateMatchInfo(responseStrinng);
                                }
                            }
                        }
                        try {
                            // Waits 20000 ms (20 s) between fetches. An interrupt ends the wait
                            // early and is swallowed, so the loop re-checks its exit condition.
                            Thread.sleep(20000);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    // Any other exception from the fetch or a page update ends polling until the
                    // next onStart.
                    e.printStackTrace();
                }
            }
        });
        refreshThread.start();
    }

    @Override
    public void onMarkChange() {
        //通知各个赛事Fragment刷新列表 是否标记
        for (int i = 0; i < fragments.size(); i++) {
            Fragment item = mPagerAdapter.getItem(i);
            if (item instanceof ScoreBaseKFragment) {
                // Pages that are not visible are skipped and do not get this mark refresh.
                if (item.isVisible()) {
                    Log.d("kikifrag", "onMarkChange: " + item.getClass().getName());
                    ((ScoreBaseKFragment) item).markRefresh();
                }
            }
        }
    }
}
