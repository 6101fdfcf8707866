// Stand-in for the Tencent TPNS push SDK (not served here): only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Local push service: the device token is made once at random and kept in SharedPreferences.
 * There is no vendor channel, so the "other push" token is that same token with type "standin".
 */
public class XGPushConfig {
    private XGPushConfig() {
    }

    public static synchronized String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("tpns_standin", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            sp.edit().putString("token", token).apply();
        }
        return token;
    }

    public static String getOtherPushToken(Context context) {
        return getToken(context);
    }

    public static String getOtherPushType(Context context) {
        return "standin";
    }
}
