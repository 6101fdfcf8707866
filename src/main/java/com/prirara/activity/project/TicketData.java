/*
 * Process-wide key-value holder, created lazily once through double-checked locking on a volatile
 * field, that lets the ticket screen read data another screen stored under fixed keys.
 */
package com.prirara.activity.project;

import java.util.HashMap;

/**
 * 方案详情缓存
 */

public class TicketData {
    private static volatile TicketData instance;
    final HashMap<String,Object> mMap = new HashMap<>();

    public static TicketData getInstance(){
        if(instance == null) {
            synchronized (TicketData.class) {
                if(instance == null) { instance = new TicketData(); }
            }
        }
        return instance;
    }


    public void put(String key,Object object){ mMap.put(key,object); }

    public Object get(String key){
        return mMap.get(key);
    }

}
