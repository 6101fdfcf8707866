/*
 * Shows one list of projects chosen by a type flag, fetched page by page over a date range and
 * filtered by a source flag. initParams reads the type, and initView derives the date range, the
 * request name and the adapter. bindEvent wires pull-to-refresh and load-more to httpGetData. Each
 * response appends to or replaces the shared lists field, which the adapter shows after sortLists
 * orders it, and the row count is reported to a parent IndexdzFragment. changeDate, changeSource
 * and refreshData change the fields that httpGetData reads, then reload from page 1.
 */
package com.prirara.indexdz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.date.DateUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameTypeNFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built in initView over lists, so bindEvent and any request must run after initView.
     */
    GameTypeAdapter adapter;

    /**
     * Tab type "1" to "4", each mapped by getFuncStr to a request name; a missing argument makes
     * it null, which maps the same way as "1".
     */
    private String type = "1";

    private String stime = "";//开始日期，默认三天前
    private String etime = "";//今天日期

    String func = "";//接口拼接的string
    /**
     * Rows of all pages loaded so far, after source filtering; cleared only when page 1 comes back
     * with data.
     */
    List<ProjectDzBean> lists = new ArrayList<>();

    /**
     * pageIndex is the last page stored and pageSum is the page total "tp" from the last response;
     * load-more compares the two.
     */
    private int pageIndex = 1;
    private int pageSum = 0;
    /**
     * "1" keeps every row, "2" keeps only rows whose isource is "3001", and "3" keeps only the
     * others; set through changeSource.
     */
    private String sourceflag = "1";

    /**
     * Passes the type through the arguments bundle so that initParams can read it back under
     * "typeflag", also after the system recreates the fragment.
     */
    public static Fragment getInstance(String type) {
        Fragment fragment = new GameTypeNFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeflag", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_gametype;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getArguments() != null) {
            try {
                type = getArguments().getString("typeflag");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        etime = DateUtil.getCurrentDate();
        // The default range runs from three days before today up to today; changeDate can widen
        // it.
        stime = DateUtil.getDayFormToday(-3);

        func = getFuncStr(type);

        adapter = new GameTypeAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Waits one second, then either marks the end of the list or asks for the page after the
        // last stored one. For example, pageIndex 2 with pageSum 5 requests page 3, while
        // pageIndex 5 ends the list.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();
            } else {
                httpGetData(pageIndex + 1);
            }
        }, 1000), recyclerview);
        // Pull-to-refresh reloads page 1, which replaces the rows when data comes back.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                httpGetData(1);
            }
        });
    }

    /**
     * Unknown types fall back to "store_proj_00", the same as type "1".
     */
    private String getFuncStr(String type) {
        if ("1".equals(type)) {
            return "store_proj_00";
        } else if ("2".equals(type)) {
            return "store_proj_01";
        } else if ("3".equals(type)) {
            return "store_proj_02";
        } else if ("4".equals(type)) {
            return "store_proj_03";
        }
        return "store_proj_00";
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The loading status is set before the request; both onError and onComplete set it back to
        // Success.
        loadingLayout.setStatus(LoadingLayout.Loading);
        httpGetData(1);
    }

    /**
     * Requests page pn with the current date range and func, sends the app token as the Cookie
     * header, and registers the subscription through addDisposable.
     */
    private void httpGetData(final int pn) {
        String url = ProtocolConfig.getDzProjUrl();
        Map<String, String> params = new HashMap<>();
        params.put("stime", stime);
        params.put("etime", etime);
        params.put("func", func);
        params.put("pn", String.valueOf(pn));

        Observable<Response<String>> responseObservable = OkGo
                .<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            //根据返回的结果显示数据
                            JSONObject object = new JSONObject(stringResponse.body());
                            // A missing "Resp" or "rows", or a non-numeric "tp", throws here and
                            // ends in the catch block, which shows the empty view and reports 0.
                            pageSum = Integer.parseInt(object
                                    .optJSONObject("Resp")
                                    .optJSONObject("rows")
                                    .optString("tp"));
                            // pageIndex moves to pn only when the server reports at least one
                            // page, so an empty reply leaves it where it was.
                            if (pageSum > 0) {
                                pageIndex = pn;
                                if (pageIndex <= 1) {
                                    lists.clear();
                                }
                                List<ProjectDzBean> lists1 = ProjectDzBean.getList(object
                                        .optJSONObject("Resp")
                                        .optJSONObject("rows")
                                        .opt("row"));
                                // Any sourceflag other than "1", "2" or "3" adds nothing, so after
                                // page 1 the list is empty and the empty view shows.
                                if ("1".equals(sourceflag)) {
                                    lists.addAll(lists1);
                                } else if ("2".equals(sourceflag)) {
                                    for (ProjectDzBean bean : lists1) {
                                        if ("3001".equals(bean.getIsource())) {
                                            lists.add(bean);
                                        }
                                    }
                                } else if ("3".equals(sourceflag)) {
                                    for (ProjectDzBean bean : lists1) {
                                        if (!"3001".equals(bean.getIsource())) {
                                            lists.add(bean);
                                        }
                                    }
                                }
                                // Filtering can leave lists empty even when pageSum > 0, for
                                // example sourceflag "2" with no row whose isource is "3001"; the
                                // empty view then shows.
                                if (lists.size() > 0) {
                                    sortLists();
                                    adapter.setNewData(lists);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }

                                // The parent tab gets the count of rows across all loaded pages
                                // after filtering, not a server total.
                                if (getParentFragment() != null && getParentFragment() instanceof IndexdzFragment) {
                                    ((IndexdzFragment) getParentFragment()).setTabNum(type, lists.size());
                                }
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);

                                if (getParentFragment() != null && getParentFragment() instanceof IndexdzFragment) {
                                    ((IndexdzFragment) getParentFragment()).setTabNum(type, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);

                            if (getParentFragment() != null && getParentFragment() instanceof IndexdzFragment) {
                                ((IndexdzFragment) getParentFragment()).setTabNum(type, 0);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed first page clears the screen and sets the tab count to 0.
                        if (pn > 1) {
                            // Rows already loaded stay visible; the footer offers a retry.
                            adapter.loadMoreFail();
                        } else {
                        recyclerview.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        if (getParentFragment() != null && getParentFragment() instanceof IndexdzFragment) {
                            ((IndexdzFragment) getParentFragment()).setTabNum(type, 0);
                        }
                        }
                        // The loading status and refresh spinner are reset here as well, because
                        // RxJava never calls onComplete after onError.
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
     * Reorders lists into three groups and keeps the server order within each: rows with istate
     * below 3 and icast other than 3 first, then istate below 3 with icast 3, then istate 3 or
     * more. For example, rows (istate 4), (istate 1, icast 3) and (istate 0, icast 1) come out in
     * reverse order. A non-numeric istate or icast throws, and the catch block in onNext handles
     * it.
     */
    private void sortLists() {
        List<ProjectDzBean> lists1 = new ArrayList<>();
        List<ProjectDzBean> lists2 = new ArrayList<>();
        List<ProjectDzBean> lists3 = new ArrayList<>();
        for (ProjectDzBean bean : lists) {
            if (Integer.parseInt(bean.getIstate()) >= 3) {
                lists3.add(bean);
            } else {
                if (Integer.parseInt(bean.getIcast()) == 3) {
                    lists2.add(bean);
                } else {
                    lists1.add(bean);
                }
            }
        }
        lists.clear();
        lists.addAll(lists1);
        lists.addAll(lists2);
        lists.addAll(lists3);
    }

    /**
     * Flags "1", "2" and "3" set the range to 3, 7 and 30 days before today, up to today; any
     * other flag keeps the range but still reloads page 1.
     */
    public void changeDate(String dateflag) {
        if ("1".equals(dateflag)) {
            stime = DateUtil.getDayFormToday(-3);
            etime = DateUtil.getCurrentDate();
        } else if ("2".equals(dateflag)) {
            stime = DateUtil.getDayFormToday(-7);
            etime = DateUtil.getCurrentDate();
        } else if ("3".equals(dateflag)) {
            stime = DateUtil.getDayFormToday(-30);
            etime = DateUtil.getCurrentDate();
        }
        loadData();
    }

    /**
     * The new filter applies to rows fetched by the reload from page 1, since lists is cleared
     * only then.
     */
    public void changeSource(String source) {
        this.sourceflag = source;
        loadData();
    }

    /**
     * Posts a MessageEvent with code 122 on the default EventBus before reloading page 1.
     */
    public void refreshData() {
        EventBus.getDefault().post(new MessageEvent<String>(122));
        loadData();
    }

}
