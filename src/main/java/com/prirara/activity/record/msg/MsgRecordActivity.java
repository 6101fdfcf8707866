/*
 * Lists the user's messages. `loadData` POSTs for page 1 and registers a broadcast receiver.
 * `parseResponse` updates `pageSum`, `pageIndex` and the shared `records` list that the adapter
 * displays. Pull-down reloads page 1 and pull-up requests `pageIndex + 1` until `pageSum` is
 * reached. A `refresh_new_msg_num` broadcast, sent after a message is marked on the detail screen,
 * sets the matching record's state to "1". `onDestroy` unregisters the receiver and cancels
 * pending requests tagged with `TAG`.
 */
package com.prirara.activity.record.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.record.MsgRecordAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.record.MsgBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Name: MsgRecordActivity
 * @Description: 消息记录
 */
public class MsgRecordActivity extends BaseLActivity {
    private static final String TAG = "MsgRecordActivity";
    /**当前页*/
    private int pageIndex = 0;
    /**
     * Taken from `count.tp` in each successful response; pull-up stops once `pageIndex` reaches
     * it.
     */
    private int pageSum = 0;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.lv_refresh)
    PullToRefreshListView refreshLv;
    /**
     * Once true, later failures appear as toasts over the existing list instead of replacing it
     * with the error view.
     */
    private boolean isLoaded = false;
    private MsgRecordAdapter adapter;
    /**
     * This same list instance is handed to the adapter and passed back through `setData` after
     * every change.
     */
    private List<MsgBean> records;
    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true,false);
        topBarView.setTitleContent("我的消息");
        records=new ArrayList<>();
        adapter=new MsgRecordAdapter(this,records);
        refreshLv.setAdapter(adapter);
        // The loading view stays up until the first response sets another status.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void bindEvent() {
        refreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page-1 request starts 1000 ms after the pull.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        httpGetAccountRecord(1);
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Example: with `pageSum` 1 and `pageIndex` 1 no request is made. Completion is
                // posted to the main looper and a "last page" toast appears.
                if (pageIndex >= pageSum) {
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            refreshLv.onRefreshComplete();
                            showShortToast(R.string.usercenter_hasgonelast);
                        }
                    });
                    return;
                }
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // `pageIndex` only advances in `parseResponse` after a successful page, so
                        // a failed request leaves it unchanged and the next pull retries the same
                        // page.
                        httpGetAccountRecord(pageIndex + 1);
                    }
                }, 1000);
            }
        });
        // Reload shows the loading view again and starts over from page 1.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            httpGetAccountRecord(1);
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_record_msg;
    }

    @Override
    protected void loadData() {
        httpGetAccountRecord(1);
        // The receiver is registered here and unregistered in `onDestroy`.
        registerBroadCastReceiver();
    }

    /**
     * 获取网络数据
     *
     * @param pn
     */
    private void httpGetAccountRecord(final int pn) {
        String url = ProtocolConfig.getMsgRecordPath();
        Map<String, String> params = new HashMap<>();
        // Every request asks for 500 items per page.
        params.put("pn", String.valueOf(pn));
        params.put("ps", "500");
        LogUtils.d(TAG, "Http请求链接:" + url);
        LogUtils.d(TAG, "Http请求参数:" + params.toString());
        VolleyRequest request = new VolleyRequest(com.android.volley.Request.Method.POST,
                url,
                params,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        // Any exception from parsing, such as a missing `count` object making
                        // `optJSONObject` return null, is caught. It is shown as a toast after the
                        // first load, or in the error view before it.
                        try {
                            parseResponse(response, pn);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isLoaded)
                                showShortToast("加载数据发生错误");
                            else
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                        }
                        // Runs after both success and parse failure so the pull indicator always
                        // stops.
                        refreshLv.onRefreshComplete();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Before the first successful load the screen also switches to the
                        // no-network view; afterwards only a toast appears.
                        if (isLoaded)
                            showShortToast(VolleyErrorHelper.getMessage(error));
                        else {
                            showShortToast(VolleyErrorHelper.getMessage(error));
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
                        refreshLv.onRefreshComplete();
                    }
                });
        request.setCookie(appSp.getAppToken());
        // Queuing under `TAG` is what lets `onDestroy` cancel this request.
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * 解析数据
     * @param response
     * @param pn
     */
    private void parseResponse(String response, int pn) {
        final ResponseResult result=new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj=result.getJsonObj();
            pageSum = jsonObj.optJSONObject("count").optInt("tp");
            // A `tp` of 0 or a null `row` shows the empty view. `records` and `pageIndex` are left
            // as they were.
            if (pageSum == 0 || jsonObj.isNull("row")) {
                loadingLayout.setEmptyText("暂无新消息").setStatus(LoadingLayout.Empty);
                return;
            }
            pageIndex = pn;
            // `pn` 0 or 1 replaces the list, and larger values append, e.g. page 2 is added after
            // page 1's items.
            if (pageIndex <= 1)
                records.clear();
            records.addAll(MsgBean.getList(jsonObj.opt("row"), true));
            adapter.setData(records);
            isLoaded = true;
            // Success is set first, and the check below can still switch an empty list to the
            // empty view.
            loadingLayout.setStatus(LoadingLayout.Success);
            if (records.size() == 0)
                loadingLayout.setEmptyText("暂无新消息").setStatus(LoadingLayout.Empty);
        }else if (result.isReqCodeNoLogin()) {
            Intent loginIntent=new Intent(this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
        }else
            loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
    }

    /**
     * Marks as read every record whose `getImsgid` equals the broadcast `msg_id`, then redraws
     * through `setData`.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                String msg_id=intent.getStringExtra("msg_id");
                if(records!=null)
                    for(MsgBean item:records)
                        // 将点击的消息更新为已读
                        if(msg_id.equals(item.getImsgid()))
                            item.setIstate("1");
                adapter.setData(records);
            }
        }
    };
    private void registerBroadCastReceiver() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("refresh_new_msg_num");
        registerReceiver(receiver,filter);
    }
    private void unRegisterBroadCastReceiver() {
        unregisterReceiver(receiver);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        unRegisterBroadCastReceiver();
        // Cancelling pending requests keeps responses from updating views after the screen is
        // destroyed.
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
    }
}
