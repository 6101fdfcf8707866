/*
 * Shows one status page of the user's red packets as a pull-to-refresh list with paging. The
 * status code and display flags arrive in the argument Bundle. initialization reads them, wires
 * the adapter and shows the loading state. onCreateView fetches page 1, and bindEvent routes
 * pull-down, pull-up and reload to the same request method. parseResponse updates the shared
 * pageIndex, pageSum and records fields, then sets the loading layout to success, empty or error,
 * or opens login.
 */
package com.prirara.activity.record.hongbao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.record.HongBaoRecordAdapter;
import com.prirara.base.BaseNFragment;
import com.prirara.bean.BuyRecord;
import com.prirara.bean.HongBao;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.prirara.util.DebugLogUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class HongbaoFragment extends BaseNFragment {

    private final String TAG = "HongbaoFragment";

    /**
     * Set once a non-empty page has been shown. After that, failures only show a toast and leave
     * the list on screen instead of switching to an error view.
     */
    private boolean isLoaded = false;
    private PullToRefreshListView refreshLv;
    private LoadingLayout loadingLayout;
    private List<HongBao> records; //列表
    private HongBaoRecordAdapter adapter;
    /**
     * pageIndex is the last page whose rows were loaded; pageSum is the total page count from the
     * server. Pull-up compares the two to decide whether a next page exists.
     */
    private int pageIndex = 0;
    private int pageSum = 0;
    /**
     * Status code sent to the request path and the adapter; it stays "" when no arguments are set.
     */
    private String play = ""; //查询的红包类型

    private boolean isAllPro = true;//是否显示派送进度
    private boolean isNotWin = false;//是否显示未中奖标识

    private  List<BuyRecord> notWinBeanList;

    /**
     * Storing the Bundle as fragment arguments lets the system restore it when it re-creates the
     * fragment.
     */
    public static Fragment newInstance(Bundle bundle) {
        HongbaoFragment fragmentContent = new HongbaoFragment();
        fragmentContent.setArguments(bundle);
        return fragmentContent;
    }

    @Override
    protected void initialization() {
        records = new ArrayList<>();
        if (getArguments() != null) {
            play = getArguments().getString(SystemConfig.HB_INFO_TYPE);
            Log.d(TAG,"play_type:" + play);
            // getBoolean returns false for a missing key, so a Bundle without "is_all_pro" turns
            // the default true into false.
            isAllPro = getArguments().getBoolean("is_all_pro");
            isNotWin = getArguments().getBoolean("is_not_win");
        }

        // refreshLv must already be set by findViews before this step runs.
        adapter = new HongBaoRecordAdapter(getActivity(), records,play);
        refreshLv.setAdapter(adapter);

        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void onCreateView() {
        httpGetHongBaoRecord(1);
    }

    @Override
    protected void bindEvent() {
        refreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetHongBaoRecord(1);
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                if (pageIndex >= pageSum) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLv.onRefreshComplete();
                            showShortToast(getActivity().
                                    getResources().getString(R.string.usercenter_hasgonelast));
                        }
                    });
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // pageIndex changes only when a response with rows is parsed, so a
                            // failed load asks for the same next page again on the following pull.
                            httpGetHongBaoRecord(pageIndex + 1);
                        }
                    }, 1000);
                }
            }
        });

        //点击重新加载
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                httpGetHongBaoRecord(1);
            }
        });
    }

    /**
     * pn is the page number starting at 1, and the page size is fixed at 10 rows. Both callbacks
     * end by calling onRefreshComplete, so the pull indicator stops whether the request succeeds
     * or fails.
     */
    private void httpGetHongBaoRecord(final int pn) {
        DebugLogUtil.i("pageIndex -- > " + pn);
        String path = ProtocolConfig.getUserCardPath(play);
        HashMap<String, String> params = new HashMap<>();
        params.put("tp", "0");
        params.put("tr", "0");
        params.put("pn", String.valueOf(pn));
        params.put("ps", "10");

        LogUtils.d(TAG,"Http请求链接:" + path);
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.POST, path, params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG,"Http请求成功:" + response);
                        // A malformed body, such as one without a "count" object, throws inside
                        // parseResponse. It ends here: as a toast if a list is already shown,
                        // otherwise as the error view.
                        try {
                            parseResponse(response, pn);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isLoaded)
                                showShortToast("加载数据发生错误");
                            else
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                        }

                        refreshLv.onRefreshComplete();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both branches show the toast; only before the first successful load does the
                // layout switch to the no-network view.
                if (isLoaded)
                    showShortToast(VolleyErrorHelper.getMessage(error));
                else {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                }
                LogUtils.e(TAG,VolleyErrorHelper.getMessage(error));
                refreshLv.onRefreshComplete();
            }
        });
        // The app token is sent as the cookie, and the request is tagged with TAG in the shared
        // Volley queue.
        volleyRequest.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(volleyRequest, TAG);
    }


    /**
     * The pageIndex parameter shadows the field; it is copied into the field only when the
     * response holds rows.
     */
    private void parseResponse(String response, int pageIndex) {
        ResponseResult responseResult = new ResponseResult(response);
        if (responseResult.isReqCodeSuccess()) {
            JSONObject jsonObject = responseResult.getJsonObj();
            JSONObject countObj = jsonObject.optJSONObject("count");
            // If "count" is absent, optJSONObject gives null and the next call throws. The
            // caller's catch block handles it.
            pageSum = countObj.optInt("tp");

            if (pageSum != 0 && !jsonObject.isNull("row")) {
                this.pageIndex = pageIndex;
                // Page 1 replaces the list; later pages append. For example, loading page 2 with
                // 10 rows grows records from 10 to 20.
                if (this.pageIndex <= 1) {
                    records.clear();
                }
                records.addAll(HongBao.getList(jsonObject.opt("row")));

                List<HongBao> listRs = new ArrayList<>();

                // For used ("1") and expired ("2") packets, only records whose start date falls on
                // or after a fixed cutoff are kept. Records whose date fails to parse are skipped.
                // The filter runs over all accumulated records, so the adapter always receives the
                // full filtered list.
                if(play.equals("1") || play.equals("2")) {
                    //日期不早于2018-10-01的
                    for (HongBao bean : records) {
                        try {
                            String dateStr = bean.getStart();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.setTime(sdf.parse(dateStr));
                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.setTime(sdf.parse("2018-10-01"));
                            if (calendar1.after(calendar2) || calendar1.equals(calendar2)) {
                                listRs.add(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    listRs.addAll(records);
                }

                // If the filter removes every record, the empty view is shown even though the
                // server returned rows.
                if(listRs.size() == 0){
                    loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
                }else {
                    adapter.setData(listRs);

                    isLoaded = true;

                    loadingLayout.setStatus(LoadingLayout.Success);
                }

            } else {
                // A page count of 0 or a missing "row" shows the empty view and leaves records
                // unchanged.
                loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
            }
        } else if (responseResult.isReqCodeNoLogin()) {
            //登录超时、重新登陆
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // On session timeout the login screen is opened, and this list is left as it was.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Any other result code shows the server's description in the error view.
            loadingLayout.setErrorText(responseResult.getDesc()).setStatus(LoadingLayout.Error);
        }
    }

    @Override
    protected void findViews(View rootView) {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        refreshLv = (PullToRefreshListView) rootView.findViewById(R.id.lv_refresh);
    }

    @Override
    protected int setLayout() {
        return R.layout.common_loading_refresh_listview;
    }

}
