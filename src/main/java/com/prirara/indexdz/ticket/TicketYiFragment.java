/*
 * Shows a paged list of orders from the server, ten per page, for a date window from
 * getDayFormToday(-3) at the start of the day to the end of today. Page 1 is requested on first
 * load, on swipe refresh and when an EventBus event with code 129 arrives. Later pages come from
 * the adapter's load-more callback. pageIndex, pageCount and orderLists are shared between those
 * triggers and the response handler, which replaces the list on page 1, appends on later pages and
 * steps pageIndex back when a later page fails. The total count is also pushed to tab 1 of a
 * parent IndexTicketFragment.
 */
package com.prirara.indexdz.ticket;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.util.date.DateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 近三天已完成订单列表
 */

public class TicketYiFragment extends BaseFragment {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  OrderAdapter orderAdapter;
  /**
   * Page last requested. Load-more raises it before sending the request, and the failure paths
   * lower it again.
   */
  private int pageIndex = 1;
  /**
   * Total pages, read from count.tp. While it is still 0, the check in the load-more listener ends
   * load-more at once, because 1 >= 0.
   */
  private int pageCount = 0;
  /**
   * Total item count, read from count.tr and shown on the parent's tab.
   */
  private int itemCount = 0;
  /**
   * The same list instance is handed to the adapter and refilled in place by each response.
   */
  private List<TicketBean> orderLists = new ArrayList<>();

  @Override protected void initView() {
    super.initView();
    orderAdapter = new OrderAdapter(orderLists);
    // Inflated without a parent, so match-parent params are set by hand to make the empty view
    // fill the list area.
    View emptyView = getLayoutInflater().inflate(R.layout.rv_empty, null);
    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    orderAdapter.setEmptyView(emptyView);
    RecyclerViewUtil.initCommonRecyclerView(mContext, recyclerView, orderAdapter, null);
  }

  @Override protected void loadData() {
    super.loadData();
    realTimeRefresh();
  }

  private void realTimeRefresh() {
    httpGetOrder(1);
  }

  @Override protected int setLayoutId() {
    return R.layout.fragment_ticketyi;
  }

  @Override protected void bindEvent() {
    super.bindEvent();
    orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Example: with pageCount 3, pageIndex 2 becomes 3 and page 3 is requested. The next call
        // finds 3 >= 3 and ends load-more.
        if (pageIndex >= pageCount) {
          orderAdapter.loadMoreEnd();
        } else {
          pageIndex++;
          httpGetOrder(pageIndex);
        }
      }
    }, recyclerView);
    // Requests page 1, which clears orderLists on success. The spinner stops in onComplete or
    // onError.
    swipeRefreshLayout.setOnRefreshListener(() -> httpGetOrder(1));
  }

  private void httpGetOrder(int pn) {
    OkGo.<String>post(Config.IP_APP + Config.completedOrderNewAllList)
        .headers("Cookie", appSp.getCookie())
        .params("pn", pn)
        .params("ps", 10)
        .params("stime", DateUtil.getDayFormToday(-3) + " 00:00:00")
        .params("etime", DateUtil.getCurrentDate() + " 23:59:59")
        .converter(new StringConvert())
        .adapt(new ObservableResponse<String>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Response<String>>() {
          @Override public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override public void onNext(Response<String> response) {
            try {
              // There are two checks: HTTP success first, then the server's code via
              // ResponseResult. The body is then parsed again to read count and data.
              if (response.isSuccessful()) {
                ResponseResult result = new ResponseResult(response.body());
                if (result.isReqCodeSuccess()) {
                  JSONObject jsonObject = new JSONObject(response.body());
                  JSONObject jsonCount = jsonObject.optJSONObject("count");
                  // If count is missing, pageCount and itemCount keep their previous values.
                  if (jsonCount != null) {
                    pageCount = jsonCount.optInt("tp");
                    itemCount = jsonCount.optInt("tr");
                    if (getParentFragment() instanceof IndexTicketFragment) {
                      ((IndexTicketFragment) getParentFragment()).changeTabNum(1, itemCount);
                    }
                  }
                  List<TicketBean> list = TicketBean.getList(jsonObject.opt("data"));
                  // Sets pageIndex to the page actually returned, so a page-1 refresh resets
                  // paging after the user has scrolled deeper.
                  pageIndex = pn;
                  // Page 1 replaces the list; other pages append to it.
                  if (pageIndex == 1) {
                    orderLists.clear();
                  }
                  orderLists.addAll(list);
                  orderAdapter.setNewData(orderLists);
                  orderAdapter.loadMoreComplete();
                  // An empty page ends load-more even when pageCount reports more pages.
                  if (list.size() == 0) {
                    orderAdapter.loadMoreEnd();
                  }
                } else {
                  //进行加载更多页面时候的重置
                  if (pageIndex > 1) {
                    pageIndex--;
                  }
                  orderAdapter.loadMoreEnd();
                }
              } else {
                // An HTTP failure undoes the increment and marks the load as failed, so the
                // adapter can offer a retry.
                if (pageIndex > 1) {
                  pageIndex--;
                }
                orderAdapter.loadMoreFail();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onError(Throwable e) {
            swipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
            // Steps back past the page that failed, so the next load-more asks for it again.
            if (pageIndex > 1) {
              pageIndex--;
            }
            orderAdapter.loadMoreFail();
          }

          @Override public void onComplete() {
            swipeRefreshLayout.setRefreshing(false);
          }
        });
  }

  @Override protected boolean isEventBusEnabled() {
    return true;
  }

  /**
   * Runs on the main thread. Only code 129 is handled, by reloading page 1; other codes are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MessageEvent event) {
    switch (event.getCode()) {
      case 129:
        httpGetOrder(1);
        break;
    }
  }
}
