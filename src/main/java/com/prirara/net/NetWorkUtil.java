/*
 * Reports which networks are connected as a bit mask and tests that mask. getWirelessStatus builds
 * the mask from ConnectivityManager, and the check methods each read single bits. checkNetWork
 * chains the two steps and logs the three results.
 */
package com.prirara.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orhanobut.logger.Logger;

/**
 * 获取当前网络类型
 */
public class NetWorkUtil {
    /**
     * WIFI 网络（状态位）
     */
    private static final int WIFI = 1;
    /**
     * 移动网络（状态位）
     */
    private static final int GPRS = 2;

    private static final String TAG = "NetWorkUtil";

    public static long getWirelessStatus(Context context) {
        // Stays 0, meaning no network, when the manager is missing or there is no active network.
        long status = 0;
        ConnectivityManager cn_manager = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE) ;
        if (cn_manager != null && cn_manager.getActiveNetworkInfo() != null) {
            try {
                if (cn_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cn_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                    // WIFI is 1, so this sets bit value 2; mobile sets 1 << 2 = 4, and with both
                    // connected the mask is 6.
                    status |= 1 << NetWorkUtil.WIFI;
                }
                if (cn_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cn_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
                    status |= 1 << NetWorkUtil.GPRS;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * 检测WIFI
     */
    public static boolean checkWIFI(long state) {
        long wifi = state & (1 << NetWorkUtil.WIFI);
        // The bit count of the masked value is above zero exactly when that bit is set; for mask
        // 6, checkWIFI tests 6 & 2 = 2 and returns true.
        int n = Long.bitCount(wifi);
        return n >0;
    }

    /**
     * 检测GPRS
     */
    public static boolean checkGPRS(long state) {
        long wifi = state & (1 << NetWorkUtil.GPRS);
        int n = Long.bitCount(wifi);
        return n >0;
    }

    /**
     * 检测有网络
     */
    public static boolean checkNet(long state) {
        return checkWIFI(state) || checkGPRS(state);
    }

    public static boolean checkNetWork(Context mContext){
        long status = getWirelessStatus(mContext);
        Logger.d("checkWIFI(state) : "+checkWIFI(status)+"   checkGPRS(status) : "+checkGPRS(status)+ "  checkNet(status) : "+checkNet(status));
        return checkNet(status);
    }
}
