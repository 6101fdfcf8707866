/*
 * Shows a paged list of users fetched from the server, with pull-to-refresh, load-more and a
 * search entry. httpGetData requests one page with the stored app token as cookie. On the main
 * thread it either replaces the list (page 1) or appends to it, keeping the current page in
 * pageIndex and the total page count in pageSum. Load-more compares those two to decide whether to
 * fetch the next page. loadData, refreshAgain and login-state events all restart from page 1 with
 * the loading view shown.
 */
package com.prirara.indexdz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.LoginUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DzUserManagerFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    MyUserManagerAdapter adapter;
    /**
     * The same list instance is given to the adapter and changed here: page 1 clears it and later
     * pages append to it.
     */
    List<MyUserBean> lists = new ArrayList<>();
    /**
     * Last page whose reply reported a positive page count; a zero-page or failed reply leaves it
     * unchanged.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last parsed "tp" value. It is 0 until a reply arrives, so a
     * load-more before then ends loading.
     */
    private int pageSum = 0;

    @Override
    protected void initView() {
        super.initView();
        adapter = new MyUserManagerAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Acts after a one-second delay. With pageIndex 2 and pageSum 3 it requests page 3; once
        // pageIndex reaches 3 it calls loadMoreEnd instead.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();
            } else {
                httpGetData(pageIndex + 1);
            }
        }, 1000), recyclerview);
        llSearch.setOnClickListener(view -> startAct(SelectUserActivity.class));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                httpGetData(1);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadingLayout.setStatus(LoadingLayout.Loading);
        httpGetData(1);
    }

    private void httpGetData(int pn) {
        // Sends the page number as pn and reads the body as a string. Results are handled on the
        // main thread, and the subscription is added to the fragment's disposables.
        OkGo.<String>get(ProtocolConfig.getMyUserUrl()).headers("Cookie", appSp.getAppToken())
                .params("pn", pn).converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            JSONObject json = new JSONObject(stringResponse.body());
                            // A missing "Resp" or "count" object makes this throw, and so does a
                            // non-numeric "tp" on the next line; the catch below treats both as no
                            // data.
                            JSONObject temp2 = json.optJSONObject("Resp").optJSONObject("count"); //此处RESP
                            pageSum = Integer.parseInt(temp2.optString("tp"));
                            if (pageSum > 0) {
                                // Set only once pageSum is positive, so a zero-page reply keeps
                                // the previous page index.
                                pageIndex = pn;
                                if (pageIndex <= 1) {
                                    lists.clear();
                                }
                                Object oj = json.optJSONObject("Resp").opt("row");
                                lists.addAll(MyUserBean.getList(oj));
                                // Tests the whole accumulated list, so an empty later page still
                                // shows the rows already loaded.
                                if (lists.size() > 0) {
                                    adapter.setNewData(lists);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A reply reporting zero pages hides the list and shows the
                                // no-data text, even for a load-more request.
                                recyclerview.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // Any parse failure falls back to the no-data view, whatever page was
                            // requested.
                            e.printStackTrace();
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed later page the loaded rows stay and the adapter shows its
                        // load-more failure; a failed first page hides the list instead.
                        if (pn > 1) {
                            adapter.loadMoreFail();
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                        }
                        // onError and onComplete both end the loading view and the refresh
                        // spinner, so either way the stream ends, the screen settles.
                        loadingLayout.setStatus(LoadingLayout.Success);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only login-state events reload from page 1; other event codes are ignored.
        if (messageEvent.getCode() == LoginUtil.EVENT_LOGIN_STATE) {
            loadData();
        }
    }

    public void refreshAgain() {
        loadData();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dz_um;
    }
}
