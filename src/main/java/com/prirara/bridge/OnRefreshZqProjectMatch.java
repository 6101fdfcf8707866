/*
 * Callback delivering a play code plus a list of ZqChangeBean changes through onRefresh.
 */
package com.prirara.bridge;

import com.prirara.bean.live.ZqChangeBean;

import java.util.List;

public interface OnRefreshZqProjectMatch {

    void onRefresh(String playCode, List<ZqChangeBean> zqChanges);
}
