/*
 * Shows a paged list of follow records for one recommended plan, fetched from the server by POST.
 * loadData stores the plan and, once the views exist, requests page 1; onCreateView makes that
 * request for a plan handed over before the views were bound. loadFollowData sends the page
 * number, the plan's game and plan ids and a page size of 17, and parseResponse applies the reply
 * by replacing or appending rows, recording the total page count, or showing the message panel.
 * Reaching the bottom of the list asks for the next page while pageIndex is below pageSum.
 */
package com.prirara.fragment.shareproject;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.share.FollowShareRecycleAdapter;
import com.prirara.base.BaseNFragment;
import com.prirara.bean.FollowBean;
import com.prirara.bean.RecommendBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.RBCallbkRecyclerView;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述:跟单列表
 */
public class FollowListFragment extends BaseNFragment {

    private final String TAG = "FollowListFragment";
    private LinearLayout llopen;

    private LoadingLayout loadingLayout;
    private RBCallbkRecyclerView refreshLv; //跟单列表
    private FollowShareRecycleAdapter adapter;
    private TextView tvopen;
    /**
     * Advances only after a reply is parsed successfully, so a failed next-page request leaves it
     * unchanged and reaching the bottom again requests the same page.
     */
    private int pageIndex = 1; //当前页数
    /**
     * Taken from count.tp of each successful reply; it is 0 before any load, so with pageIndex at
     * 1 the bottom check asks for no further page until a reply reports more.
     */
    private int pageSum = 0; //总页数
    private RecommendBean recommendBean; //推荐单详情
    /**
     * Once rows have been shown, later failures go to a toast so the list stays visible instead of
     * being covered by the message panel.
     */
    private boolean isLoaded = false; //是否加载过数据
    /**
     * The adapter is given this same list, which is cleared and refilled in place.
     */
    private List<FollowBean> recordList = new ArrayList<>();
    private Handler handler=new Handler();
    @Override
    protected int setLayout() {
        return R.layout.fragment_follow_share;
    }

    @Override
    protected void onCreateView() {
        // A plan that came before the view was made is loaded now.
        if (recommendBean != null) {
            loadData(recommendBean);
        }
    }

    @Override
    protected void findViews(View view) {
        loadingLayout = (LoadingLayout)view. findViewById(R.id.loading_layout);
        refreshLv = (RBCallbkRecyclerView) view. findViewById(R.id.lv_refresh);
        llopen = (LinearLayout)view.  findViewById(R.id.ll_open);
        tvopen = (TextView)view.  findViewById(R.id.tv_open_msg);
        // Starts in the Success state so the list area is shown; the Loading state is only set by
        // a reload.
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    protected void initialization() {
        adapter = new FollowShareRecycleAdapter(getActivity(),recordList);
        refreshLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLv.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        refreshLv.setOnReachBottomListener(new RBCallbkRecyclerView.OnReachBottomListener() {
            @Override
            public void onReachBottom() {
             // Example: with pageSum 3, a pageIndex of 3 sends nothing, while a pageIndex of 2
             // requests page 3 after 100 ms.
             if(pageIndex>=pageSum){

                 handler.postDelayed(new Runnable() {
                     public void run() {
                     }
                 }, 0);
             }else{
                 handler.postDelayed(new Runnable() {

                     public void run() {
                         loadFollowData(pageIndex+1);

                     }
                 }, 100);
             }
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload restarts from page 1, which clears the rows when that reply is parsed.
                loadingLayout.setStatus(LoadingLayout.Loading);
                loadFollowData(1);
            }
        });
    }

    /**
     * 获取跟单列表数据
     */
    public void loadData(RecommendBean recommendBean) {
        // Stored before the null check because loadFollowData reads the plan's ids, both here and
        // when onCreateView calls this again after the views are bound.
        this.recommendBean = recommendBean;
        if (loadingLayout == null) {
            return;
        }
        // Always starts from page 1, so a newly given plan replaces the rows already shown.
        loadFollowData(1);
        LogUtils.e(TAG, "获取跟单列表数据");
    }

    /**
     * 获取跟单信息
     */
    private void loadFollowData(int pn) {
        String path = ProtocolConfig.getRecFollowListPath();
        HashMap<String, String> map = new HashMap<>();
        map.put("pn", String.valueOf(pn));
        // Needs recommendBean to be non-null; loadData sets it before any request can be made.
        map.put("gid", recommendBean.getGameid());
        map.put("hid", recommendBean.getPlanid());
        map.put("ps", "17");
        LogUtils.i(TAG, "Http请求链接:" + path);
        VolleyRequest request = new VolleyRequest(Request.Method.POST, path, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        fastDismissProgressDialog();
                        try {
                            // The requested page is passed on so pageIndex changes only when that
                            // page's rows are actually applied; any exception thrown while parsing
                            // lands in the catch below.
                            parseResponse(response, pn);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isLoaded) {
                                showShortToast("加载数据发生错误");
                            } else {
                                llopen.setVisibility(View.VISIBLE);
                                tvopen.setText("加载数据发生错误");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fastDismissProgressDialog();
                if (isLoaded) {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                } else {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                    llopen.setVisibility(View.VISIBLE);
                    tvopen.setText("无网络连接");
                }
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        });
        // The stored app token goes with the request as its cookie.
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * 解析返回数据
     */
    private void parseResponse(String response, int pn) {
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject mJsonObject = result.getJsonObj();
            // A reply without a count object makes optJSONObject return null, so optInt throws and
            // onResponse shows the error text.
            pageSum = mJsonObject.optJSONObject("count").optInt("tp");
            if (pageSum != 0
                    && !mJsonObject.isNull("row")) {
                llopen.setVisibility(View.GONE);
                this.pageIndex = pn;
                // Page 1 replaces the rows and later pages append; for example, two full pages of
                // 17 rows leave 34 in the list.
                if(pageIndex<=1)recordList.clear();
                recordList.addAll(FollowBean.getList(mJsonObject.opt("row")));
                adapter.refresh(recordList);

                isLoaded = true;
                loadingLayout.setStatus(LoadingLayout.Success);
                for (FollowBean f : recordList) {
                    if (f.getNickid().equals(recommendBean.getNickid())) {
                        Integer.parseInt(f.getMoney());
                    }
                }
            } else {
                llopen.setVisibility(View.VISIBLE);
                tvopen.setText("当前还没有跟单");
            }
        } else if (result.getCode() == 2000) {
            llopen.setVisibility(View.VISIBLE);
            tvopen.setText("当前还没有跟单");
        } else if (result.isReqCodeNoLogin()) {//未登录
            // The new-task flag is set on the intent that opens the login screen.
            Intent it = new Intent(getActivity(), LoginActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } else {
            // Any other code shows the server's own description in the message panel.
            llopen.setVisibility(View.VISIBLE);
            tvopen.setText(result.getDesc());
        }
    }

}
