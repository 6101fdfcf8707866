/*
 * Shows one tab of finance records, loading them page by page for a date window that ends today.
 * The adapter is chosen from the typeflag argument. httpGetData requests a page, keeps only
 * records whose istate is "0", and replaces or extends the shared lists with them. It then reports
 * the kept count to a parent FinanceManageFragment. pageIndex and pageSum, updated from each
 * response, decide whether load-more fetches another page. bindEvent uses the adapter created in
 * initView, so initView must run first.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FinanceListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Sent as stime and etime. Both must be non-empty before any request is made.
     */
    String stime,etime;
    /**
     * Copied from the typeflag argument. It selects the adapter and is sent as tid.
     */
    String type = "";

    BaseQuickAdapter adapter;
    /**
     * The same list instance the adapter was built with, later passed to setNewData. Pages are
     * accumulated into it.
     */
    List<FinanceBean> lists = new ArrayList<>();
    /**
     * The last page applied from a response. It starts at 1 and changes only when the server
     * reports at least one page.
     */
    private int pageIndex = 1;
    /**
     * The total page count from the last response's count.tp.
     */
    private int pageSum = 0;

    /**
     * Stores the flag in the arguments bundle, so initParams reads it back even after the fragment
     * is recreated.
     */
    public static Fragment getInstance(String str){

        Fragment fragment = new FinanceListFragment();
        Bundle b = new Bundle();
        b.putString("typeflag",str);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();

        if(getArguments() != null){
            try {
                type = getArguments().getString("typeflag");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_financelist;
    }

    @Override
    protected void initView() {
        super.initView();
        etime = DateUtil.getCurrentDate();
        // The window runs from the date getDayFormToday(-90) returns up to the current date.
        stime = DateUtil.getDayFormToday(-90);

        // "1" uses the Chongzhi adapter and "2" the Tikuan adapter. "3" and "5" share the award
        // adapter.
        if("1".equals(type)){

            adapter = new FinanceChongzhiAdapter(lists);
        }
        else if("2".equals(type)){
            adapter = new FinanceTikuanAdapter(lists);
        }
        else if("3".equals(type) || "5".equals(type)){
            adapter = new FinanceAwardAdapter(lists);
        }


        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // After a 1000 ms delay, this either ends load-more or fetches the next page. With pageSum
        // 3 and pageIndex 1, it requests page 2. Once page 3 is applied, pageIndex equals pageSum
        // and loadMoreEnd is called.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {

            if(pageIndex >= pageSum)adapter.loadMoreEnd();
            else
            httpGetData(pageIndex + 1);


        },1000),recyclerview);

        // Pull-to-refresh restarts at page 1, which replaces lists when the response arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            if(StringUtil.isNotEmpty(stime) && StringUtil.isNotEmpty(etime))
            httpGetData(1);

        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loading is set before the request and reset to Success in onError or onComplete.
        loadingLayout.setStatus(LoadingLayout.Loading);

        if(StringUtil.isNotEmpty(stime) && StringUtil.isNotEmpty(etime))
        httpGetData(1);
    }

    private void httpGetData(int pn){
        String url = ProtocolConfig.getFinanceUrl();
        Map<String,String> map = new HashMap<>();
        map.put("stime",stime);
        map.put("etime",etime);
        map.put("tid",type);
        map.put("pn",String.valueOf(pn));


        // The app token is sent in the Cookie header. The request runs on the io scheduler and its
        // callbacks run on the main thread, so they can update views directly.
        OkGo.<String>get(url)
                .headers("Cookie",appSp.getAppToken())
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {

                        try {
                            JSONObject json = new JSONObject(stringResponse.body());
                            // A missing Resp or count object throws a NullPointerException here. A
                            // non-numeric tp throws a NumberFormatException on the next line. Both
                            // land in the catch below and show the empty view.
                            JSONObject count = json.optJSONObject("Resp").optJSONObject("count");
                            pageSum = Integer.parseInt(count.optString("tp"));
                            if(pageSum > 0){

                                pageIndex = pn;

                                // Page 1 replaces the list and later pages append to it. For
                                // example, 8 kept rows on page 1 plus 5 on page 2 give 13.
                                if(pageIndex <= 1)lists.clear();
                                // row is read with opt, so getList receives either a single object
                                // or an array.
                                List<FinanceBean> lt = FinanceBean.getList(json.optJSONObject("Resp").opt("row"));
                                for(FinanceBean b : lt)
                                if("0".equals(b.getIstate()))lists.add(b);

                                if(lists.size() > 0){
                                    adapter.setNewData(lists);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                }
                                else{
                                    recyclerview.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }

                                if(getParentFragment() != null && getParentFragment() instanceof FinanceManageFragment){
                                    ((FinanceManageFragment)getParentFragment()).setTabNum(type,lists.size());

                                }
                            }
                            else{
                                recyclerview.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                                if(getParentFragment() != null && getParentFragment() instanceof FinanceManageFragment){
                                    ((FinanceManageFragment)getParentFragment()).setTabNum(type,0);

                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            recyclerview.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.VISIBLE);
                            if(getParentFragment() != null && getParentFragment() instanceof FinanceManageFragment){
                                ((FinanceManageFragment)getParentFragment()).setTabNum(type,0);

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed later page marks load-more as failed and keeps the rows already
                        // shown. A failed first page shows the empty view and sets the tab count
                        // to 0.
                        if(pn > 1){
                            adapter.loadMoreFail();
                        }
                        else{
                        recyclerview.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        if(getParentFragment() != null && getParentFragment() instanceof FinanceManageFragment){
                            ((FinanceManageFragment)getParentFragment()).setTabNum(type,0);

                        }
                        }
                        // onComplete is not called after onError, so the loading and refresh
                        // indicators must be reset here as well.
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
     * Posts a MessageEvent carrying 123 on the default EventBus, then reloads from page 1 with the
     * loading indicator shown.
     */
    public void refreshData(){
        EventBus.getDefault().post(new MessageEvent<>(123));
        loadData();
    }
}
