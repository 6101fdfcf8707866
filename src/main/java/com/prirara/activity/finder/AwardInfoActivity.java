/*
 * Shows the big-prize news list in a RecyclerView with pull-to-refresh and a loading-state layout.
 * Both the first load and each swipe call httpGetData. That method sets the loading state, fetches
 * the list with no cookie or cache settings, hands the parsed row to the adapter and marks
 * success. A tapped item opens WebActivity at the web root plus the item's url.
 */
package com.prirara.activity.finder;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.pass.DaJiangAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.pass.DaJiangBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.ViewUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大奖资讯列表
 */
public class AwardInfoActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private DaJiangAdapter mAdapter;
    private List<DaJiangBean> mData;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_award_info;
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(R.string.award_title);
        topBarView.setLeftAndRightVisibility(true, false);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        // mData is only the adapter's initial, empty list. Later loads hand new lists to the
        // adapter through refresh.
        mData = new ArrayList<>();
        mAdapter = new DaJiangAdapter(mData);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, null);
    }

    @Override
    protected void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The size check ignores taps at positions beyond the adapter's current data.
            if (adapter.getData().size() > position) {
                DaJiangBean bean = (DaJiangBean) adapter.getData().get(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.bonus_news));
                    // bean.getUrl() is appended straight to WEB_ROOT, so it must be a path
                    // relative to that root.
                    bundle.putString("url", ProtocolConfig.WEB_ROOT + bean.getUrl());
                    startAct(WebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        httpGetData();
    }

    private void httpGetData() {
        // Each call, including one triggered by a swipe, switches the layout to its loading state
        // first.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Observable<Response<String>> getData = OkGo.<String>get(ProtocolConfig.getDaJiang())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        getData.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        // A body that is not JSON or lacks "row" throws JSONException. The catch
                        // below only prints it, so the adapter is not refreshed and the status is
                        // not set to Success.
                        List<DaJiangBean> list = DaJiangBean.getList(json.get("row"));
                        mAdapter.refresh(list);
                        loadingLayout.setStatus(LoadingLayout.Success);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showShortToast("获取数据失败");
                // Error stops the refresh spinner, as onComplete does.
                swipeRefreshLayout.setRefreshing(false);
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }

            @Override
            public void onComplete() {
                // Stops the swipe spinner after the request completes, whether or not the body
                // parsed.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
