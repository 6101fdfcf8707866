/*
 * Callback asking for a popup anchored to a View, given a team string, a MatchItem and a BetBean
 * list.
 */
package com.prirara.bridge;

import android.view.View;

import com.prirara.bean.BetBean;
import com.prirara.bean.MatchItem;

import java.util.List;

public interface OnShowProjectPopupWindowListener {

    void onShowPopupWindow(String team, MatchItem item,
                           List<BetBean> betBeans, View anchor);
}
