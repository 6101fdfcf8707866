/*
 * Callback delivering a list of LqChangeBean changes through onRefresh.
 */
package com.prirara.bridge;

import com.prirara.bean.live.LqChangeBean;

import java.util.List;

public interface OnRefreshLqProjectMatch {

    void onRefresh(List<LqChangeBean> lqChanges);
}
