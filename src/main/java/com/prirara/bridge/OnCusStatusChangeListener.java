/*
 * Callback given a FollowSdBean and a ProgressBar held weakly; the reference's get may return null
 * once the bar is collected.
 */
package com.prirara.bridge;

import android.widget.ProgressBar;

import com.prirara.bean.follow.FollowSdBean;

import java.lang.ref.WeakReference;

/**
 * 项目详情状态监听
 */

public interface OnCusStatusChangeListener {
    void onCusStatusChange(FollowSdBean followSdBean, WeakReference<ProgressBar> weakReference);
}
