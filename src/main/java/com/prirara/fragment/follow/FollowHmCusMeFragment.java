/*
 * Shows a paged, pull-to-refresh list of FollowHmBean records fetched from the server, filtered by
 * a game picked in a separate picker screen. initialization builds the empty list and adapter,
 * loadData asks for page 1, and bindEvent wires load-more, item click, reload and refresh, each of
 * which ends in httpGetData. httpGetData posts the filter and page number with the app token as a
 * cookie and hands a successful body to parseResponse. parseResponse updates the shared mList,
 * pageIndex and pageSum and switches the loading layout. Requests are registered with
 * addDisposable and released through dispose in onDestroyView.
 */
package com.prirara.fragment.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.activity.follow.FollowHmDetailActivity;
import com.prirara.activity.follow.SelectGameActivity;
import com.prirara.adapter.follow.FollowHmCusMeAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.follow.FollowHmBean;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.ViewUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowHmCusMeFragment extends BaseLFragment {
    private final String TAG = "FollowHmCusMeFragment";
    @BindView(R.id.chooseTypeView)
    View chooseTypeView;
    @BindView(R.id.gameTv)
    TextView gameTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Backing list shared with mAdapter: parseResponse clears it for page 1 and appends later
     * pages, and item clicks index into it.
     */
    private List<FollowHmBean> mList;
    private FollowHmCusMeAdapter mAdapter;

    /**
     * Game filter; while it is empty no gid parameter is sent.
     */
    private String gameId = "";
    /**
     * pageIndex is the last page parsed with rows, and pageSum is the total page count read from
     * count.tp; load-more stops once pageIndex reaches pageSum.
     */
    private int pageIndex = 1;
    private int pageSum = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View mView = inflater.inflate(R.layout.fragment_doc_hm_record, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void initialization() {
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        mList = new ArrayList<>();
        mAdapter = new FollowHmCusMeAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, null);
        // Starts in the loading state; parseResponse or an error callback later moves it to
        // success, empty or error.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void loadData() {
        httpGetData(1);
    }

    @Override
    public void bindEvent() {
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check runs one second after the footer asks for more; e.g. pageIndex 2 and
                // pageSum 3 requests page 3, while pageIndex 3 and pageSum 3 ends the footer.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageIndex >= pageSum) {
                            mAdapter.loadMoreEnd();
                        } else {
                            httpGetData(pageIndex + 1);
                        }
                    }
                }, 1000L);
            }
        }, recyclerView);
        //订单详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Guards against a position that is no longer in the list when the click arrives.
                if (null == mList || mList.size() <= position) return;
                FollowHmBean currentFollowHmBean = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("follow_hm_bean", currentFollowHmBean);
                bundle.putInt("flag", 1);
                startAct(FollowHmDetailActivity.class, bundle);
            }
        });
        //加载失败后重新点击
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                // Re-enables load-more so paging works again after an earlier end or failure, then
                // restarts from page 1.
                mAdapter.setEnableLoadMore(true);
                httpGetData(1);
            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.setEnableLoadMore(true);
                httpGetData(1);
            }
        });
    }

    @OnClick(R.id.chooseTypeView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseTypeView: {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", gameId);
                // Passes the current filter to the picker; its answer comes back through
                // onActivityResult.
                startActForResult(SelectGameActivity.class, bundle, 1);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode rather than requestCode, so any returning screen that sets 111
        // updates the filter.
        switch (resultCode) {
            case 111: {
                gameId = data.getStringExtra("game_id");
                // An empty game id shows a fixed label, otherwise the name from GameConfig; either
                // way the list reloads from page 1 with the new filter.
                if (StringUtil.isEmpty(gameId)) {
                    gameTv.setText("全部彩种");
                } else {
                    gameTv.setText(GameConfig.getGameName(gameId));
                }
                httpGetData(1);
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void httpGetData(final int reqPageIndex) {
        String url = ProtocolConfig.getDocMeListPath();
        Map<String, String> map = new HashMap<>();
        // gid is sent only when a game has been chosen.
        if (StringUtil.isNotEmpty(this.gameId)) {
            map.put("gid", gameId);
        }
        map.put("tp", "0");
        map.put("tr", "0");
        // The page size of 10 matches the list.size() < 10 test in parseResponse that ends paging.
        map.put("ps", "10");
        map.put("pn", String.valueOf(reqPageIndex));

        // The POST runs on the io scheduler and results arrive on the main thread, where the views
        // are touched.
        OkGo.<String>post(url).headers("Cookie", appSp.getAppToken()).params(map).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // A non-successful HTTP response marks a later page's footer as failed
                        // with a toast, while page 1 shows the error layout.
                        if (value.isSuccessful()) {
                            try {
                                parseResponse(value.body(), reqPageIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // After a parse error on a later page the footer is completed
                                // rather than failed, with a toast.
                                if (reqPageIndex > 1) {
                                    showShortToast(R.string.load_data_error);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else if (reqPageIndex > 1) {
                            showShortToast(R.string.load_data_error);
                            mAdapter.loadMoreFail();
                        } else {
                            loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        // Paging failures mark the footer as failed so it can be retried;
                        // first-page failures show a toast and the error state with reload.
                        if (reqPageIndex > 1) {
                            showShortToast(R.string.load_data_error);
                            mAdapter.loadMoreFail();
                        } else {
                            showShortToast(R.string.load_data_error);
                            loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                        }
                        LogUtils.e(TAG, "onError --> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Not called after onError, so onError stops the refresh spinner itself.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Reads count.tp into pageSum and the row data into beans. A zero page count or null row shows
     * the empty state, even for a later page. Otherwise pageIndex becomes reqPageIndex, page 1
     * replaces the list and later pages append. Fewer than 10 rows also ends load-more, e.g. 7
     * rows on page 2 of 3 stops paging before pageSum is reached.
     */
    private void parseResponse(String body, final int reqPageIndex) {
        ResponseResult result = new ResponseResult(body);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObj = result.getJsonObj();
            //获取总页数
            JSONObject jcountObj = jsonObj.optJSONObject("count");
            pageSum = jcountObj.optInt("tp");
            if (0 == pageSum || jsonObj.isNull("row")) {
                loadingLayout.setEmptyText(getString(R.string.doc_record_is_null)).setStatus(LoadingLayout.Empty);
            } else {
                pageIndex = reqPageIndex;
                if (pageIndex <= 1) {
                    mList.clear();
                }
                List<FollowHmBean> list = FollowHmBean.getList(jsonObj.opt("row"));
                mList.addAll(list);
                mAdapter.refresh(mList);
                if (list.size() < 10) {
                    mAdapter.loadMoreComplete();
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        } else {
            // A failed request code shows a fixed message when the login has expired, otherwise
            // the server's desc text.
            if (result.isReqCodeNoLogin()) {
                loadingLayout.setErrorText("登录状态已失效").setStatus(LoadingLayout.Error);
            } else {
                loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addDisposable in httpGetData, releasing requests tied to this view.
        dispose();
    }
}
