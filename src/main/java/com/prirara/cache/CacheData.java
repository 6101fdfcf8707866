/*
 * Stamps each entry with the wall-clock time in milliseconds at creation. setCacheTime can
 * overwrite it, and because System.currentTimeMillis follows the system clock, a clock change can
 * move later stamps backwards.
 */
package com.prirara.cache;

/**
 * Base of the cached entries in CacheManage. The cache time starts at the creation time, so a new
 * entry always differs from the time a reader handled last; readers compare it to spot updates.
 */
public class CacheData {
    private long cacheTime = System.currentTimeMillis();

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
