/*
 * Callback given a FollowHmBean and a weakly held ProgressBar, whose get may return null after
 * collection.
 */
package com.prirara.bridge;

import android.widget.ProgressBar;

import com.prirara.bean.follow.FollowHmBean;

import java.lang.ref.WeakReference;

/**
 * 合买详情状态监听
 */

public interface OnDocStatusChangeListener {
    void onDocStatusChange(FollowHmBean followHmBean, WeakReference<ProgressBar> weakReference);
}
