/*
 * Keeps two string-keyed maps, one of history-code caches and one of period caches, behind a
 * lazily created shared instance. The same key can hold one entry in each map, and removeCache
 * clears both.
 */
package com.prirara.cache;

import java.util.HashMap;

public class CacheManage {

    private HashMap<String, CacheHistoryCode> cacheGameHistoryCodes = null;
    private HashMap<String, CachePeriod> cacheGamePeriods = null;

    private static CacheManage cacheManage = null;

    public CacheManage() {
        cacheGameHistoryCodes = new HashMap<String, CacheHistoryCode>();
        cacheGamePeriods = new HashMap<String, CachePeriod>();
    }

    public void putCachePeriod(String key, CachePeriod cachePeriod) {
        cacheGamePeriods.put(key, cachePeriod);
    }

    public CachePeriod getCachePeriod(String key) {
        return cacheGamePeriods.get(key);
    }

    public void putCacheHistoryCode(String key, CacheHistoryCode cacheHistoryCode) {
        cacheGameHistoryCodes.put(key, cacheHistoryCode);
    }

    public CacheHistoryCode getCacheHistoryCode(String key) {
        return cacheGameHistoryCodes.get(key);
    }

    /**
     * Removes the key from both maps at once, so one call drops both kinds of cached data for that
     * key; an absent key is simply ignored.
     */
    public void removeCache(String key) {
        cacheGameHistoryCodes.remove(key);
        cacheGamePeriods.remove(key);
    }

    /**
     * Synchronized so that concurrent first calls still create only one shared instance; the
     * public constructor can still make separate, unshared instances.
     */
    public synchronized static CacheManage getInstance() {
        if (cacheManage == null)
            cacheManage = new CacheManage();
        return cacheManage;
    }
}
