/*
 * Shows the draw results for one game: intent extras supply the game id and a type flag, the top
 * bar is titled after the game, a PrizeFragment for that game is embedded, and a background thread
 * polls the ten-period history until it can be cached. initParams must run before initView,
 * bindEvent and loadData, since they all read gameId, gameData or type. The type value decides how
 * leaving the screen behaves, and onDestroy stops the poller and drops the cache entry it wrote.
 */
package com.prirara.activity.finder.prize;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.BindView;

import com.prirara.activity.splash.SplashActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.GameData;
import com.prirara.bean.NetDataBean;
import com.prirara.cache.CacheHistoryCode;
import com.prirara.cache.CacheManage;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.config.SystemConfig;
import com.prirara.net.NetWorkUtil;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.elvito.caiyoudz.R;

import java.util.List;

public class SzcResultActivity extends BaseLActivity {


    @BindView(R.id.topBarView)
    TopBarView topBarView;
    String gameId;
    GameData gameData;
    Thread datathread;
    /**
     * "1" makes both back and the left button open SplashActivity before finishing; "0" or any
     * other value just finishes.
     */
    private String type = "0";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With type "1" the splash screen is started and finish is called, and the event still
        // goes to super, which handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(type)) {
                startAct(SplashActivity.class);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("key_gameId");
            gameData = GameTypeManager.getInstance().getAllGameData(gameId);
            type = getIntent().getStringExtra(SystemConfig.PUSH_COMMING);
        }
        // getStringExtra returns null when the extra is missing, so an absent flag falls back to
        // the same "0" default as a fresh field.
        if (type == null) {
            type = "0";
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(GameConfig.getGameName(gameId));
        topBarView.setRightContent(com.elvito.caiyou.R.string.result_buy);
        new UserSharePreference(this);
        boolean loginState = appSp.getLoginState();
        if (gameData == null || gameData.getGameClass() == null || !loginState) {
            topBarView.setLeftAndRightVisibility(true, false);
        } else {
            topBarView.setLeftAndRightVisibility(true, false);
        }
        if ("1".equals(type)) {
            topBarView.setLeftAndRightVisibility(true, false);
        }
        // The fragment gets the game id through its arguments under "key_gameId", the same key
        // this activity read from its intent.
        PrizeFragment prizeFragment = new PrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_gameId", gameId);
        prizeFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add rather than replace, so each call to initView would stack another fragment in
        // prize_layout; commit runs the transaction asynchronously.
        transaction.add(com.elvito.caiyou.R.id.prize_layout, prizeFragment);
        transaction.commit();
    }

    @Override
    protected void bindEvent() {
        topBarView.setLeftClick(v -> {
            if ("0".equals(type)) {
                finish();
            } else if ("1".equals(type)) {
                startAct(SplashActivity.class);
                finish();
            } else {
                finish();
            }
        });

        topBarView.setRightClick(v -> {
            // With no game data or no game class the right button does nothing; otherwise it opens
            // that game's screen and closes this one.
            if (gameData == null || gameData.getGameClass() == null) {
                return;
            }
            startAct(gameData.getGameClass());
            finish();
        });
    }

    @Override
    protected void loadData() {
        loadHistoryPeriodInfo();
    }

    public void loadHistoryPeriodInfo() {
        // Any earlier thread that is still alive is interrupted first, so only one poller runs per
        // activity.
        if (datathread != null) {
            if (datathread.isAlive()) {
                datathread.interrupt();
                datathread = null;
            }
        }
        datathread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Retries every 3 seconds while there is no network, the response code is
                    // non-zero or the list is empty; the loop ends only on the first non-empty
                    // list, after caching it under gameId.
                    while (true) {
                        boolean netState = NetWorkUtil.checkNetWork(context);
                        if (netState) {
                            NetDataBean netDataBean = PeriodProtocal.getInstance().getTenPeriodHistoryCode(gameId);
                            if (netDataBean.getCode() == 0) {
                                List periodList = (List) netDataBean.getData();
                                if (periodList.size() > 0) {
                                    // Skips the cache write once interrupted, so a thread stopped
                                    // by onDestroy cannot put back the entry that onDestroy
                                    // removes.
                                    if (Thread.currentThread().isInterrupted()) {
                                        return;
                                    }
                                    CacheHistoryCode cus = new CacheHistoryCode();
                                    cus.setPeriodList(periodList);
                                    CacheManage.getInstance().putCacheHistoryCode(gameId, cus);
                                    return;
                                }
                            }
                        }
                        Thread.sleep(3000);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        datathread.start();
    }

    @Override
    protected int setLayoutId() {
        // This layout must hold both topBarView and the prize_layout container used in initView.
        return com.elvito.caiyou.R.layout.activity_lottery_result_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the fetch thread and drops the cached history for this game when the screen is
        // destroyed.
        if (datathread != null) {
            datathread.interrupt();
            datathread = null;
        }
        CacheManage.getInstance().removeCache(gameId);
    }
}
