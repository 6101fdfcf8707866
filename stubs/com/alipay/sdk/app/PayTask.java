// Stand-in for the Alipay SDK (not served here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Payment stand-in that never takes money: every order ends as cancelled by the user
 * (resultStatus 6001), in the result string form the Alipay client returns.
 */
public class PayTask {
    private static final String USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocking call in the SDK; answers at once here. */
    public String pay(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored here, unlike the SDK.
        return "resultStatus={" + USER_CANCELLED + "};memo={用户中途取消};result={}";
    }
}
