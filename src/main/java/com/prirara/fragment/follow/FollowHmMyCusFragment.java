/*
 * Shows a paged, pull-to-refresh list of FollowHmBean records from the my-doc list endpoint,
 * optionally filtered by a game picked in SelectGameActivity. httpGetData posts the filter and a
 * page number, and parseResponse fills mList, which the adapter shares. parseResponse also sets
 * pageIndex and pageSum, and load-more uses them to decide whether to request the next page or
 * stop. A row's status toggle goes through httpChangeDocStatus, which flips the matching bean's
 * state in the list once the server reports success. A doc_status_change broadcast, registered in
 * onResume and removed in onDestroyView, reloads page 1. Every request's Disposable goes to
 * addDisposable and is released by dispose in onDestroyView.
 */
package com.prirara.fragment.follow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirara.activity.follow.FollowHmDetailActivity;
import com.prirara.activity.follow.SelectGameActivity;
import com.prirara.adapter.follow.FollowHmMyCusAdapter;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Title : 发单的客户
 */
public class FollowHmMyCusFragment extends BaseLFragment {

    private final String TAG = "FollowHmMyCusFragment";
    /**
     * Clicking this view opens SelectGameActivity through onViewClicked, and gameTv then shows the
     * name of the chosen game.
     */
    @BindView(R.id.chooseTypeView)
    View        chooseTypeView;//彩种选择view
    @BindView(R.id.gameTv)
    TextView    gameTv;
    @BindView(R.id.recyclerView)
    RecyclerView      recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout      loadingLayout;

    private FollowHmMyCusAdapter mAdapter;
    private List<FollowHmBean>   mList;
    /**
     * An empty value means no filter, so httpGetData leaves out the gid parameter; it is set from
     * SelectGameActivity's result and sent back to it when the picker opens.
     */
    private String               gameId = "";
    /**
     * This is the last page actually loaded, and only parseResponse moves it forward, so a failed
     * load-more leaves it as it was and the next attempt asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Holds the page total read from count.tp in the last successful response; for example,
     * pageIndex 3 with pageSum 3 makes load-more end instead of asking for page 4.
     */
    private int pageSum   = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_doc_hm_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        mList = new ArrayList<>();
        // The adapter shares mList, so the list's contents are changed here and then shown through
        // refresh or notifyDataSetChanged; its row callback passes the bean and a weak reference
        // to the row's progress bar.
        mAdapter = new FollowHmMyCusAdapter(mList, (bean, targetView) -> httpChangeDocStatus(bean, targetView));
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, null);
        // The list starts in the loading state until the first response sets it to success, empty
        // or error.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void bindEvent() {
        // After a one-second delay this ends loading once the last page loaded has reached
        // pageSum, and otherwise requests pageIndex + 1.
        mAdapter.setOnLoadMoreListener(() -> recyclerView.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                mAdapter.loadMoreEnd();
            } else {
                httpGetData(pageIndex + 1);
            }
        }, 1000), recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click that arrives after a refresh has cleared or shortened the
            // list.
            if (mList == null || mList.size() <= position) return;
            FollowHmBean followHmBean = mList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("follow_hm_bean", followHmBean);
            // This passes flag 0 to the detail screen, whereas FollowSdCusMeFragment passes 1 to
            // its own detail screen.
            bundle.putInt("flag", 0);
            startAct(FollowHmDetailActivity.class, bundle);
        });
        // Retrying from the error or empty view turns load-more back on, since it may have been
        // ended, and reloads from page 1.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            mAdapter.setEnableLoadMore(true);
            httpGetData(1);
        });
        // A pull-to-refresh turns load-more back on before reloading page 1, so a list that had
        // reached its end can page again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(true);
            httpGetData(1);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 111 is acted on. Its game_id extra replaces the filter, where an empty
        // value means all games, and the list restarts at page 1.
        if (resultCode == 111) {
            gameId = data.getStringExtra("game_id");
            if (StringUtil.isEmpty(gameId)) {
                gameTv.setText("全部彩种");
            } else {
                gameTv.setText(GameConfig.getGameName(gameId));
            }
            httpGetData(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {
        httpGetData(1);
    }

    @OnClick(R.id.chooseTypeView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseTypeView:
                Bundle bundle = new Bundle();
                bundle.putString("game_id", gameId);
                // Uses request code 1; the chosen game comes back through onActivityResult.
                startActForResult(SelectGameActivity.class, bundle, 1);
                break;
        }
    }

    /**
     * Any doc_status_change broadcast reloads page 1 without reading the intent's contents, so the
     * list picks up status changes made on other screens.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            httpGetData(1);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the first resume only and unregistered in onDestroyView, so pausing and
        // resuming keeps a single registration.
        if (getActivity() != null && !receiverRegistered) {
            IntentFilter iF = new IntentFilter();
            iF.addAction("doc_status_change");
            getActivity().registerReceiver(mBroadcastReceiver, iF);
            receiverRegistered = true;
        }
    }

    /**
     * Records whether mBroadcastReceiver is registered, so that onResume registers it only once
     * for each view.
     */
    private boolean receiverRegistered = false;

    /**
     * Sends the app token as a Cookie. pn is the requested page, and ps asks for 10 rows, which
     * matches the size check in parseResponse. The pageIndex parameter hides the field, so the
     * field changes only when parseResponse accepts data.
     */
    private void httpGetData(final int pageIndex) {
        String url = ProtocolConfig.getMyDocListPath();
        Map<String, String> params = new HashMap<>();
        if (StringUtil.isNotEmpty(gameId)) params.put("gid", gameId);
        params.put("tp", "0");
        params.put("tr", "0");
        params.put("ps", "10");
        params.put("pn", String.valueOf(pageIndex));//页面索引
        Observable<Response<String>> observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on an io thread, and the results come back on the main thread, where
        // the views can be updated.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that dispose in onDestroyView cancels a request still
                        // running when the view is torn down.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // An unsuccessful HTTP response shows the error view whatever page was
                        // asked for. A parse exception on a later page shows a toast and completes
                        // load-more instead.
                        if (value.isSuccessful()) {
                            try {
                                parseResponse(value.body(), pageIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (pageIndex > 1) {
                                    showShortToast(R.string.load_data_error);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // When a later page fails, the rows already loaded stay and load-more can
                        // be retried; when page 1 fails, the error view replaces the list.
                        if (pageIndex > 1) {
                            showShortToast(R.string.load_data_error);
                            mAdapter.loadMoreFail();
                        } else {
                            showShortToast(R.string.load_data_error);
                            loadingLayout.setErrorText(getString(R.string.load_data_error)).setStatus(LoadingLayout.Error);
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        LogUtils.e(TAG, "onError --> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // onComplete is not called after onError, so onError stops the refresh
                        // spinner itself.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 解析请求数据
     */
    private void parseResponse(String response, int pageIndex) {
        // Reads count.tp as the page total and row as the page's items, and accepts the data only
        // when the total is nonzero and row is present. Page 1 replaces mList and later pages are
        // appended. For example, with pageSum 3, a page 2 of 10 rows is appended and load-more
        // stays open. A no-login code shows a message that the login has expired, and any other
        // failure code shows the server's description.
        ResponseResult result = new ResponseResult(response);
        if (result.isReqCodeSuccess()) {
            JSONObject jsonObject = result.getJsonObj();
            JSONObject countObj = jsonObject.optJSONObject("count");
            pageSum = countObj.optInt("tp");
            if (pageSum != 0 && !jsonObject.isNull("row")) {
                this.pageIndex = pageIndex;
                if (this.pageIndex <= 1) {
                    mList.clear();
                }
                List<FollowHmBean> list = FollowHmBean.getList(jsonObject.opt("row"));
                mList.addAll(list);
                mAdapter.refresh(mList);
                // Fewer than the 10 rows requested means this was the last page, so loading ends
                // even if pageSum says there are more pages.
                if (list.size() < 10) {
                    mAdapter.loadMoreComplete();
                    mAdapter.loadMoreEnd();
                } else mAdapter.loadMoreComplete();
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                loadingLayout.setEmptyText(getString(R.string.doc_record_is_null)).setStatus(LoadingLayout.Empty);
            }
        } else if (result.isReqCodeNoLogin()) {
            loadingLayout.setErrorText("登录状态已失效").setStatus(LoadingLayout.Error);
        } else {
            loadingLayout.setErrorText(result.getDesc()).setStatus(LoadingLayout.Error);
        }
    }

    /**
     * 改变发单状态
     */
    private void httpChangeDocStatus(FollowHmBean bean, WeakReference<ProgressBar> targetView) {
        // Shows the row's progress bar only if it still exists; the weak reference means the
        // request does not keep the row's view alive.
        if (targetView.get() != null)
            targetView.get().setVisibility(View.VISIBLE);
        String url = ProtocolConfig.getChangeDocStatusPath();
        // Only gid and owner are sent, so the new state is not part of the request.
        Observable observable = OkGo.<String>post(url)
                .headers("Cookie", appSp.getAppToken())
                .params("gid", bean.getGameid())
                .params("owner", bean.getUserid())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        boolean isSuccess = false;
                        if (value.isSuccessful()) {
                            ResponseResult result = new ResponseResult(value.body());
                            if (result.isReqCodeSuccess()) {
                                isSuccess = true;
                                // On success, the first bean in mList that equals the clicked bean
                                // is toggled between 0 and 1 based on the clicked bean's state
                                // (for example, 0 becomes 1), and the whole list is redrawn.
                                if (mList != null && mList.size() > 0) {
                                    for (FollowHmBean docDetailBean : mList) {
                                        if (docDetailBean.equals(bean)) {
                                            docDetailBean.setState(bean.getState() == 0 ? 1 : 0);
                                            break;
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Both an HTTP failure and a failure result code lead to the same toast.
                        if (!isSuccess) {
                            showShortToast(R.string.error_change_status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(R.string.error_change_status);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests and unregisters the receiver, then clears the flag so that the
        // next onResume of a new view registers it again.
        super.onDestroyView();
        dispose();
        if (getActivity() != null && mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
            receiverRegistered = false;
        }
    }
}
