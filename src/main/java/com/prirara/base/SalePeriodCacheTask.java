/*
 * Polls CacheManage once a second for the game's cached sale periods. On a cache time not yet
 * seen, it copies the periods into the fragment's list and posts initPeriodView. It stops after
 * one update or when living turns false.
 */
package com.prirara.base;

import com.prirara.bean.Period;
import com.prirara.cache.CacheManage;
import com.prirara.cache.CachePeriod;
import com.prirara.util.DebugLogUtil;

import java.util.List;

class SalePeriodCacheTask implements Runnable {

    final GameFragment fragment;
    long time;

    SalePeriodCacheTask(GameFragment fragment) {
        this.fragment = fragment;
        time = 0;
    }

    @Override
    public void run() {
        try {
            DebugLogUtil.i("loadCacheSalePeriodData");
            while (true) {
                CachePeriod cachePeriod = CacheManage.getInstance().getCachePeriod(fragment.gameId);
                if (cachePeriod != null && time != cachePeriod.getCacheTime()) {
                    time = cachePeriod.getCacheTime();
                    List<Period> cacheList = cachePeriod.getPeriodList();
                    fragment.periods.clear();
                    fragment.periods.addAll(cacheList);
                    // The cache time, which is server time, becomes the clock for the countdown.
                    fragment.handler.post(() -> fragment.initPeriodView(time));
                    break;
                }
                Thread.sleep(1000);
                if (!fragment.living) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
