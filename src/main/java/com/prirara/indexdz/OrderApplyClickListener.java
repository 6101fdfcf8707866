/*
 * Keeps the fragment and the comma-separated id list captured when it was built, and on OK passes
 * a non-empty list to httpOrderApply; an empty list sends nothing.
 */
package com.prirara.indexdz;

import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.util.string.StringUtil;

//订单申请
class OrderApplyClickListener implements ButtonOnClickListener {
    final FinanceSolveFragment fragment;
    private final String resultStr;

    OrderApplyClickListener(FinanceSolveFragment fragment, String resultStr) {
        this.fragment = fragment;
        this.resultStr = resultStr;
    }

    @Override
    public void onButtonOnClick() {
        if(StringUtil.isNotEmpty(resultStr)){
            fragment.httpOrderApply(resultStr);
        }
    }
}
