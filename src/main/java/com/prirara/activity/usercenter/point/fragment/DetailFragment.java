/*
 * Shows the user's point records from the last 90 days as a paged list grouped by date.
 * httpGetPointRecord posts a page request through Volley, and parseResponse stores pageSum and
 * pageIndex and appends the rows to records. getRecordSort then rebuilds the adapter's full row
 * list from records. Load-more, pull-to-refresh, the reload button and a "point_ex_success"
 * broadcast all go through httpGetPointRecord, and requesting page 1 clears records before
 * appending. isLoaded decides whether later failures only show a toast or replace the screen with
 * an error state.
 */
package com.prirara.activity.usercenter.point.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.RordSessionAdapter;
import com.prirara.base.BaseNFragment;
import com.prirara.bean.RordSessionBean;
import com.prirara.bean.UserPoint;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 积分-明细Fragment <br>
 */
public class DetailFragment extends BaseNFragment {
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private RecyclerView mRecyclerView;
  private RordSessionAdapter mRordSessionAdapter;
  /**
   * Every UserPoint received so far across pages; the grouped rows are always rebuilt from this
   * list.
   */
  private List<UserPoint> records;
  private LoadingLayout loadingLayout;
  private List<RordSessionBean> mRordSessionBeans;

  /**
   * Starts at 0 and changes only when a page with rows is parsed, so a failed request leaves the
   * next load-more asking for the same page.
   */
  private int pageIndex = 0; // 当前页
  /**
   * Read from count.tp in each successful response, including empty ones.
   */
  private int pageSum = 0; // 总页数
  /**
   * Set once any page has shown rows; afterwards errors become toasts so the list stays visible.
   */
  private boolean isLoaded = false; // 是否加载过数据

  @Override protected int setLayout() {
    return R.layout.fragment_point_detail;
  }

  @Override protected void findViews(View view) {
    loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
    mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.record_swipeRefreshLayout);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.record_recyclerView);
  }

  @Override protected void initialization() {
    records = new ArrayList<>();
    mRordSessionBeans = new ArrayList<>();
    mRordSessionAdapter = new RordSessionAdapter(mRordSessionBeans);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(mRordSessionAdapter);
    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));

    loadingLayout.setStatus(LoadingLayout.Loading); // 开始下载
    // Start on page 1; pageIndex is still 0 until this succeeds.
    httpGetPointRecord(1); // 默认先加载第一页
  }

  @Override protected void bindEvent() {
    // 加载更多监听器
    mRordSessionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Once the last page is loaded no further pages are requested, e.g. pageSum 3 after page
        // 3. The toast appears only after more than two pages, so short lists end silently.
        if (pageIndex >= pageSum) {
          mRordSessionAdapter.loadMoreEnd();
          if (pageIndex > 2) showShortToast(R.string.usercenter_hasgonelast);
        } else {
          // 延迟一秒加载下一页
          new Handler().postDelayed(new Runnable() {
            @Override public void run() {
              httpGetPointRecord(pageIndex + 1);  // 获取下页数据
            }
          }, 1000);
        }
      }
    }, mRecyclerView);

    // 下拉刷新
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            // Page 1 makes parseResponse clear records, so a refresh replaces the list instead of
            // appending to it.
            httpGetPointRecord(1);
          }
        }, 1000);
      }
    });

    // 重新加载数据
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override public void onReload(View v) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        httpGetPointRecord(1);
      }
    });
  }

  @Override public void onStart() {
    super.onStart();
    // Registered on every onStart so an exchange elsewhere triggers a reload.
    registerBroadcastReceiver();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    unRegisterBroadcastReceiver();
  }

  /**
   * 加载积分明细数据
   *
   * @param pn 当前页码
   */
  private void httpGetPointRecord(final int pn) {
    DebugLogUtil.i("pageIndex -- > " + pn);
    String url = ProtocolConfig.getUserPointsPath();
    String endTime = DateUtil.getCurrentDate(); // 结束时间为当前时间
    // The window runs from 90 days before now, by a Calendar.DATE offset, up to the current date.
    String startTime = DateUtil.getKDate(new Date(), Calendar.DATE, -90);  // 开始时间，前推90天
    Log.d("kipoint", "httpGetPointRecord: start: " + startTime + " end: " + endTime);
    // 添加post参数
    HashMap<String, String> params = new HashMap<>();
    params.put("stime", startTime);
    params.put("etime", endTime);
    params.put("tp", "0"); // 表示查询明细
    params.put("tr", "0"); // 查询所有记录
    params.put("pn", String.valueOf(pn));
    // Pages hold 10 records; pn is 1-based, as the first request uses 1.
    params.put("ps", "10");

    LogUtils.d(TAG, "Http请求链接:" + url);
    VolleyRequest request = new VolleyRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
      @Override public void onResponse(String response) {
        LogUtils.d(TAG, "Http请求成功:" + response);
        try {
          // Parse failures are caught here, e.g. a response without a count object makes
          // optJSONObject return null and optInt throw.
          parseResponse(response, pn);
        } catch (Exception ex) {
          ex.printStackTrace();
          if (isLoaded) showShortToast("加载数据发生错误");
          else loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
        }
        // Both run on every success path so the load-more footer and the refresh spinner always
        // stop.
        mRordSessionAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        if (isLoaded) showShortToast(VolleyErrorHelper.getMessage(error));
        else {
          showShortToast(VolleyErrorHelper.getMessage(error));
          // With nothing shown yet, the whole screen switches to the no-network state, whose
          // reload listener retries page 1.
          loadingLayout.setStatus(LoadingLayout.No_Network);
        }
        LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));  // 打印请求错误信息
        mRordSessionAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setRefreshing(false);
      }
    });
    // The app token goes out as a cookie on every request.
    request.setCookie(appSp.getAppToken());                     // 统一添加TOKEN
    // Queued under TAG, which lets Volley find or cancel this fragment's requests by tag.
    VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
  }

  /**
   * 解析服务器返回数据
   *
   * @param response 服务器返回数据信息
   * @param pageIndex 当前页
   */
  private void parseResponse(String response, int pageIndex) {
    ResponseResult response1 = new ResponseResult(response);
    if (response1.isReqCodeSuccess()) {
      JSONObject jsonObject = response1.getJsonObj();
      pageSum = jsonObject.optJSONObject("count").optInt("tp");
      // Either condition shows the empty state, even when earlier pages are already on screen.
      if (pageSum == 0 || jsonObject.isNull("row")) { // 暂无记录
        loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
      } else {
        // Qualified because the parameter pageIndex shadows the field.
        DetailFragment.this.pageIndex = pageIndex; // 更新页码
        // Page 1 (or 0) replaces the accumulated records; higher pages append to them.
        if (DetailFragment.this.pageIndex <= 1) records.clear();
        records.addAll(UserPoint.getList(jsonObject.opt("row")));
        // The whole grouped list is regenerated from all records, not only the new page.
        mRordSessionAdapter.refresh(getRecordSort(records));
        isLoaded = true; // 已加载过数据
        loadingLayout.setStatus(LoadingLayout.Success);
      }
    } else if (response1.isReqCodeNoLogin()) {
      Intent intent = new Intent(getActivity(), LoginActivity.class);
      // NEW_TASK lets the login screen start with the fragment's activity as the context.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else {
      // The server's desc text becomes the error message.
      loadingLayout.setErrorText(response1.getDesc()).setStatus(LoadingLayout.Error);
    }
  }

  /**
   * 按日期分组生成列表数据
   *
   * @param list UserPoint集合
   * @return 分组后的List<RordSessionBean>
   */
  private List<RordSessionBean> getRecordSort(List<UserPoint> list) {
    // Builds adapter rows from records in their given order. The first record yields a type 1 row
    // and a type 2 date row. Every later record starts a new type 2 row when its day differs from
    // the previous one's, and each record then adds a type 3 row. Example: 06-29 10:00, 06-29
    // 16:55, 06-30 09:00 give 1, 2(06-29), 3, 3, 2(06-30), 3.
    String point_date;
    List<RordSessionBean> recordSortBeans = new ArrayList<>();
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        UserPoint point = list.get(i);
        String cadddate = point.getCadddate(); // 时间例如:2016-06-29 16:55:14
        if (StringUtil.isNotEmpty(cadddate)) { // 时间格式化-年月日
          // Reduces "2016-06-29 16:55:14" to "2016-06-29" for the row label.
          cadddate = DateUtil.formatDate(DateUtil.getDate(cadddate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        }
        // A blank date is labelled "--".
        point_date = FormatUtil.getNotNullStr(cadddate, "--");
        if (i == 0) { // 添加第一条时间
          recordSortBeans.add(new RordSessionBean(point, 1, point_date)); // 添加时间

          recordSortBeans.add(new RordSessionBean(null, 2, point_date)); // 添加日期分组行
        } else if (i > 0) {
          String dateId = list.get(i - 1).getCadddate(); // 时间例如:2016-06-29 16:55:14
          String dateId2 = point.getCadddate(); // 时间例如:2016-06-29 16:55:14
          // Days are compared on the first 10 characters of the raw strings. If either date is
          // blank or 10 characters or shorter, no header is added and the record joins the
          // previous group.
          if (StringUtil.isNotEmpty(dateId) && dateId.length() > 10 && StringUtil.isNotEmpty(dateId2) && dateId2.length() > 10 && !(dateId2.substring(0, 10)).equals((dateId.substring(0, 10)))) {
            // 与上一条不在同一天则添加分组行
            recordSortBeans.add(new RordSessionBean(null, 2, point_date)); // 添加日期分组行
          }
        }
        recordSortBeans.add(new RordSessionBean(point, 3, point_date)); // 添加内容
      }
    }
    return recordSortBeans;
  }

  /**
   * 注册兑换积分成功广播
   */
  private void registerBroadcastReceiver() {
    IntentFilter myIntentFilter = new IntentFilter();
    myIntentFilter.addAction("point_ex_success");
    getActivity().registerReceiver(broadcastReceiver, myIntentFilter);
  }

  /**
   * 反注册兑换积分成功广播
   */
  private void unRegisterBroadcastReceiver() {
    getActivity().unregisterReceiver(broadcastReceiver);
  }

  /**
   * Any "point_ex_success" broadcast shows the loading state and reloads from page 1.
   */
  private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      loadingLayout.setStatus(LoadingLayout.Loading);
      httpGetPointRecord(1);
    }
  };
}
