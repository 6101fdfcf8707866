/*
 * Handles the record list's pull gestures by calling back into PostRecordActivity.loadData,
 * reading its pageIndex and totalPages to choose the page.
 */
package com.prirara.activity.withdrawnew;

import android.os.Handler;
import android.widget.ListView;

import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.elvito.caiyou.R;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final PostRecordActivity activity;

    PullRefreshListener(PostRecordActivity activity) {
        this.activity = activity;
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

        // Asks for page 1 after one second; the reply clears the list before adding rows.
        new Handler().postDelayed(() -> activity.loadData(1), 1000);

    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

        // Paging stops once the last shown page reaches the total: pageIndex 3 of 3 ends the pull
        // with a toast, while 2 of 3 loads page 3 after one second.
        if (activity.pageIndex >= activity.totalPages) {
            new Handler().post(() -> {
                activity.refreshLv.onRefreshComplete();
                activity.showShortToast(R.string.usercenter_hasgonelast);
            });
        } else {
            new Handler().postDelayed(() -> activity.loadData(activity.pageIndex + 1), 1000);
        }
    }
}
