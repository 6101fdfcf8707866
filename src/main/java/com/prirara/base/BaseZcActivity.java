/*
 * Base activity for a single-game betting screen whose concrete subclass supplies the game id and
 * the one fragment to host. initParams stores the id, then initView needs it: it puts the fragment
 * into the view pager, sets the title from the game name and builds the top-right option popup.
 * loadData starts a background task that polls for ten periods of history and caches them under
 * the game id. The receiver for "finish_bet_page" is registered in onStart. onDestroy drops the
 * cache entry, unregisters the receiver and cancels the polling task.
 */
package com.prirara.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.activity.record.BetRecordActivity;
import com.prirara.activity.scorenewtype.LiveNewTypeActivity;
import com.prirara.adapter.GameFragmentPagerAdapter;
import com.prirara.bean.NetDataBean;
import com.prirara.cache.CacheHistoryCode;
import com.prirara.cache.CacheManage;
import com.prirara.config.GameConfig;
import com.prirara.config.Rules;
import com.prirara.fragment.main.indexnew3.IndexHmNewActivity;
import com.prirara.net.NetWorkUtil;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.MyViewPager;
import com.prirara.ui.TopBarView;
import com.prirara.ui.popupwindows.BuyOptionPopupWindow;
import com.prirara.util.ThreadManager;
import com.elvito.caiyoudz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply only getGameFragment and getGameId; everything else is shared.
 */
public abstract class BaseZcActivity extends BaseLActivity {
    public String gameId;

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.viewPager)
    MyViewPager viewPager;
    /**
     * Holds exactly one fragment, the one from getGameFragment.
     */
    List<Fragment> fragments;
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();
    /**
     * Kept as a field so onDestroy can hand the same runnable to ThreadManager.cancel.
     */
    public Runnable getTenPeriodDataRunnable;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_zc;
    }

    @Override
    protected void initParams() {
        // This must run before initView, since the pager arguments, title and popup all read
        // gameId.
        gameId = getGameId();
    }

    @Override
    protected void initView() {
        topBarView.setRightImg(com.elvito.caiyou.R.drawable.buy_group_top_icon);
        fragments = new ArrayList<>();
        initViewPager();
        topBarView.setTitleContent(GameConfig.getGameName(gameId));
        createOptionPopupWindow();
    }

    private void initViewPager() {
        Bundle bundle = new Bundle(1);
        // Uses the key that BaseProgressFragment.onCreate reads back into its own gameId.
        bundle.putString("key_gameId", gameId);
        Fragment fragment = getGameFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);
        // The limit equals the fragment count, which is 1, so the single page is retained.
        viewPager.setOffscreenPageLimit(fragments.size());
        @SuppressWarnings("rawtypes")
        GameFragmentPagerAdapter gameMainAdapter = new GameFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(gameMainAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void bindEvent() {

        topBarView.setRightImgClick(view -> {
            // Tapping the icon toggles the popup. Opening it dims the window to 0.8, and the
            // dismiss listener set in createOptionPopupWindow restores full opacity.
            if (optionPopupWindow != null) {
                if (optionPopupWindow.isShowing()) {
                    optionPopupWindow.dismiss();
                } else {
                    //控制popupwindon的显示位置
                    optionPopupWindow.showView(topBarView.getmRightImg());
                    backgroundAlpha(0.8f);
                }
            }
        });

        // The title click is registered with an empty handler.
        topBarView.setTitleClick(view -> {

        });

    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // Any failure to read or apply the window attributes is printed and ignored, leaving the
        // alpha unchanged.
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void loadData() {
        loadHistoryPeriodInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Removing this game's cached history means the next launch fetches it again through
        // loadHistoryPeriodInfo.
        CacheManage.getInstance().removeCache(gameId);
        // Pairs with the registration in onStart.
        unregisterReceiver(mBroadcastReceiver);
        if (getTenPeriodDataRunnable != null) {
            ThreadManager.getInstance().cancel(getTenPeriodDataRunnable);
        }
        super.onDestroy();
    }

    public void loadHistoryPeriodInfo() {
        // The task retries every 3000 ms until three things hold: the network check passes, the
        // response code is 0 and the returned list is non-empty. It then caches the list and
        // returns. For example, offline then a response with an empty list: two sleeps, then the
        // third try succeeds.
        getTenPeriodDataRunnable = () -> {
            NetDataBean ndb;
            try {
                while (true) {
                    if (NetWorkUtil.checkNetWork(context)) {
                        ndb = PeriodProtocal.getInstance().getTenPeriodHistoryCode(gameId);
                        // A null response, or an InterruptedException thrown from the sleep, lands
                        // in the catch below and ends the loop without caching anything.
                        if (ndb.getCode() == 0) {
                            @SuppressWarnings("rawtypes")
                            List periodList = (List) ndb.getData();
                            if (periodList.size() > 0) {
                                CacheHistoryCode cache = new CacheHistoryCode();
                                cache.setPeriodList(periodList);
                                CacheManage.getInstance().putCacheHistoryCode(gameId, cache);
                                return;

                            }

                        }
                    }
                    Thread.sleep(3000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // The network calls and sleeps run on ThreadManager's worker rather than the UI thread.
        ThreadManager.getInstance().execute(getTenPeriodDataRunnable);
    }

    protected BuyOptionPopupWindow optionPopupWindow;

    public abstract Fragment getGameFragment();

    public abstract String getGameId();

    /**
     * 右上角菜单
     */
    private void createOptionPopupWindow() {
        // Each callback opens a screen for the current gameId, and each bundle marks key_is_prize
        // as false.
        optionPopupWindow = new BuyOptionPopupWindow(this, new BuyOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onJoinHeMai() {
                Bundle bundle = new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                startAct(IndexHmNewActivity.class, bundle);
            }

            @Override
            public void onLottery() {
                Bundle bundle = new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                startAct(SzcResultActivity.class, bundle);
            }

            @Override
            public void onLive() {
                Intent intent = new Intent(BaseZcActivity.this, LiveNewTypeActivity.class);
                // The live screen is started as a new task, with the two selection extras fixed at
                // 0 and 1.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("bifen_select1", 0);
                intent.putExtra("bifen_select2", 1);
                startActivity(intent);
            }

            @Override
            public void onRecord() {
                // The bet record screen requires a login; otherwise the login screen opens
                // instead.
                if (appSp.getLoginState()) {
                    startAct(BetRecordActivity.class);
                } else {
                    startAct(LoginActivity.class);
                }
            }

            @Override
            public void onIntroduce() {
                // The title is the game name followed by a rules label; the content is looked up
                // in Rules.rules by gameId and is null if the id is absent.
                WebActivity.startWebView(BaseZcActivity.this, GameConfig.getGameName(gameId) + " 玩法介绍", Rules.rules.get(gameId));
            }
        });

        // A null gameId makes equals throw; the exception is caught here, so all default entries
        // stay visible.
        try {
            if (optionPopupWindow != null) {
                // The first flag is false for every game; the fourth is true only for games "80"
                // and "81".
                if (gameId.equals("80") || gameId.equals("81")) {
                    optionPopupWindow.setViewVisible(false, true, true, true, true, true);
                } else {
                    optionPopupWindow.setViewVisible(false, true, true, false, true, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restores full opacity however the popup is closed, including outside touches.
        optionPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));

    }
}
