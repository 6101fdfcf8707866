/*
 * Polls CacheManage once a second for the game's history until it finds a cache time it has not
 * seen. It then sorts the entries, keeps the last ten in tenHistoryCode and posts
 * initTenHistoryView to the UI thread. Each run ends after one update or when living turns false.
 */
package com.prirara.base;

import com.prirara.cache.CacheHistoryCode;
import com.prirara.cache.CacheManage;
import com.prirara.util.DebugLogUtil;

import java.util.Collections;
import java.util.List;

class HistoryCodeCacheTask implements Runnable {

    final GameFragment fragment;
    /**
     * Cache time last applied, starting at 0.
     */
    long time;

    HistoryCodeCacheTask(GameFragment fragment) {
        this.fragment = fragment;
        time = 0;
    }

    @Override
    public void run() {
        try {
            DebugLogUtil.i("loadCacheTenHistoryPeriodInfo");
            while (true) {
                CacheHistoryCode codes = CacheManage.getInstance().getCacheHistoryCode(fragment.gameId);
                if (codes != null && time != codes.getCacheTime()) {
                    time = codes.getCacheTime();
                    List cacheList = codes.getHistoryCodeList();
                    // Sorted using HistoryCode's natural order so the trailing ten are the ones
                    // kept.
                    Collections.sort(cacheList);
                    fragment.tenHistoryCode.clear();
                    int size = cacheList.size();
                    // 只保留最后十期
                    if (size > 10) {
                        // With 14 entries, indexes 4 to 13 are kept.
                        for (int i = size - 10; i < size; i++) {
                            ((List) fragment.tenHistoryCode).add(cacheList.get(i));
                        }
                    } else {
                        fragment.tenHistoryCode.addAll(cacheList);
                    }
                    fragment.handler.post(() -> fragment.initTenHistoryView());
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
