/*
 * Shows a paged list of the accounts followed by the user in the "user_id" extra, and removes a
 * row when the viewer unfollows from it. Paging and load states work as on the fans screen, but
 * requests go through Volley. httpGetAccountRecord queues a POST whose listener passes the body to
 * parseResponse, which updates records, pageIndex and pageSum for the pull handlers. An unfollow
 * arrives from the adapter through OnFansStateChange, sends a GET, and on success drops the
 * matching row. initView reads myUserId, so initParams has to run first.
 */
package com.prirara.activity.shareproject;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.recommend.FollowAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.RecFansBean;
import com.prirara.bridge.OnFansStateChangeListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.elvito.caiyou.R;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 项目名称：caiyou
 * 类名称：RecFollowActivity
 * 类描述：关注列表
 */

public class RecFollowActivity extends BaseLActivity implements OnFansStateChangeListener {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.lv_refresh)
    PullToRefreshListView refreshLv;

    private FollowAdapter adapter;
    /**
     * This list is shared with the adapter. Page 1 replaces its contents, later pages append to
     * it, and unfollow removes from it.
     */
    private List<RecFansBean> records;
    /**
     * Holds the last page that arrived with data, starting at 0. Pull-up requests pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Holds the server's page total from count.tp. Reaching it ends paging.
     */
    private int pageSum = 0;
    private String myUserId;
    private String userId;
    /**
     * Set to true once rows are shown. Later failures then toast instead of replacing the list
     * with an error view.
     */
    private boolean isLoaded = false;
    private final String TAG = RecFollowActivity.class.getSimpleName();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rec_follow;
    }

    @Override
    protected void initParams() {
        userId = getIntent().getStringExtra("user_id");
        UserSharePreference userSp = new UserSharePreference(this);
        myUserId = userSp.getUserBean().getCuserid();
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("关注列表");
        topBarView.setLeftAndRightVisibility(true, false);
        records = new ArrayList<>();
        // The final argument is true only when the viewer is looking at their own follow list.
        adapter = new FollowAdapter(this, records, myUserId, this, myUserId.equals(userId));
        refreshLv.setAdapter(adapter);
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void bindEvent() {
        refreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads page 1 after a one-second delay. The spinner closes in either listener
                // below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetAccountRecord(1);
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with pageSum 2 and page 2 loaded, 2 >= 2, so the last-page toast
                // shows and nothing is requested.
                if (pageIndex >= pageSum) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLv.onRefreshComplete();
                            showShortToast(R.string.usercenter_hasgonelast);
                        }
                    });
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The page number is computed when the delayed task runs.
                            httpGetAccountRecord(pageIndex + 1);
                        }
                    }, 1000);
                }
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                httpGetAccountRecord(1);
            }
        });
    }

    @Override
    protected void loadData() {
        httpGetAccountRecord(1);
    }


    /**
     * Queues a POST for page pn (1-based) of ten followed accounts of userId. pn travels on to
     * parseResponse so the page is recorded only if data comes back.
     */
    private void httpGetAccountRecord(final int pn) {
        String url = ProtocolConfig.getFollowListPath();
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", userId);
        params.put("tp","0");
        params.put("tr","0");
        params.put("pn",pn+"");
        params.put("ps","10");

        VolleyRequest request = new VolleyRequest(Request.Method.POST, url, params, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Parse exceptions, including a missing "count" object, are caught here and
                    // shown as a load error.
                    parseResponse(response,pn);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoaded) {
                        showShortToast("加载数据发生错误");
                    } else {
                        loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                    }
                }
                // Closes the pull indicator after both success and parse failure.
                refreshLv.onRefreshComplete();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast text comes from VolleyErrorHelper. Before any rows have loaded, the
                // screen also switches to no-network so the reload listener can retry.
                if (isLoaded) {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                } else {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                    // 无网络状态
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                }
                refreshLv.onRefreshComplete();
            }
        });
        // Attaches the stored app token as the cookie, then queues the request under TAG.
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    private void parseResponse(String response, int pageIndex){
        // The pageIndex parameter shadows the field, so the field is set through
        // RecFollowActivity.this.
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj = result.getJsonObj();
            JSONObject countObj = jsonObj.optJSONObject("count");
            pageSum = countObj.optInt("tp");
            // A zero page total or a null "row" shows the empty view and leaves records and
            // pageIndex as they were.
            if (pageSum == 0 || jsonObj.isNull("row")) {
                // 无数据
                loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
            } else {
                RecFollowActivity.this.pageIndex = pageIndex;
                // Page 1 clears the list before adding. For example, a pull-down after three pages
                // drops up to 30 rows and shows only the fresh first ten.
                if (RecFollowActivity.this.pageIndex <= 1) {
                    records.clear();
                }
                records.addAll(RecFansBean.getList(jsonObj.opt("row")));
                adapter.setData(records);
                isLoaded = true;
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        } else if (result.isReqCodeNoLogin()) {
            // A not-logged-in code opens the login screen in a new task.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Other result codes show the server's description as the error text.
            loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
        }
    }


    /**
     * Unfollows the tapped user. The userId parameter shadows the list-owner field, so rows are
     * matched against the tapped user.
     */
    private void httpCancelFollow(final String userId, final int state) {
        showLoading("联网请求中...");
        String url = ProtocolConfig.getChangeFollowStatePath(userId);
        // The request is a GET with no parameters; the target user is encoded in the URL.
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissLoading();
                ResponseResult result = new ResponseResult(response);
                if (result.isReqCodeSuccess()) {
                    // With an empty list, nothing is removed and no broadcast is sent, but the
                    // toast below still shows.
                    if (records != null && records.size() > 0) {
                        int removeIndex = -1;
                        // The loop stops at the first match, so only one row is removed even if
                        // the same id appears twice.
                        for (int i = 0; i < records.size(); i++) {
                            if (records.get(i).getCuserid().equals(userId)) {
                                removeIndex = i;
                                break;
                            }
                        }
                        // If no row matched, the adapter is still refreshed and the broadcast
                        // still goes out.
                        if (removeIndex >= 0) {
                            records.remove(removeIndex);
                        }
                        adapter.setData(records);

                        // 通知刷新关注数
                        sendBroadcast(new Intent("refresh_follow_num"));
                    }
                    showShortToast(result.getDesc());
                } else {
                    showShortToast(result.getDesc());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is closed and only a toast is shown; the list is
                // untouched.
                dismissLoading();
                showShortToast(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    @Override
    public void OnFansStateChange(String userId, int state) {
        httpCancelFollow(userId, state);
    }
}
