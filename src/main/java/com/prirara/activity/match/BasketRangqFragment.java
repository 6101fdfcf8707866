/*
 * Shows one basketball match's handicap odds, one row per bookmaker company, and opens a detail
 * screen when a row's check button is tapped. getInstance packs the match id and team names into
 * arguments. initialization reads them back and attaches an empty adapter. loadData then requests
 * the list by match id, parses it with Gson on the main thread and hands the rows to the adapter.
 * Each successful parse also rebuilds the company name list sent to the detail screen and the
 * static company id to name map that getCmap returns.
 */
package com.prirara.activity.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prirara.adapter.basketdetail.BasketRangqAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.basketdetail.AnalyzeRangqBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasketRangqFragment extends BaseLFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.ll_basket_rangq)
    LinearLayout llBasketRangq;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private BasketRangqAdapter adapter;
    /**
     * This must stay the same list the adapter shows, because the click handler indexes it with
     * the adapter position.
     */
    private List<AnalyzeRangqBean.DataBean> lists;
    private String mid = "";
    private String hname = "";
    private String aname = "";
    /**
     * Holds company names in the same order as the rows. It is rebuilt on each successful parse,
     * sent whole to the detail screen, and is null before the first parse.
     */
    private ArrayList<String> companyNames;
    /**
     * The map is static, so every instance shares one map and the last successful parse replaces
     * it. It is null until then.
     */
    private static HashMap<String,String> cMap;  //公司id -> 公司名


    /**
     * The argument keys written here must match the ones initialization reads back.
     */
    public static Fragment getInstance(String match_id, String match_hname, String match_aname) {
        Fragment fragment = new BasketRangqFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", match_id);
        bundle.putString("match_hname", match_hname);
        bundle.putString("match_aname", match_aname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_basket_sp_rangq, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // A missing key makes Bundle.getString return null, which then replaces the
                // empty-string default.
                mid = getArguments().getString("match_id");
                hname = getArguments().getString("match_hname");
                aname = getArguments().getString("match_aname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        lists = new ArrayList<>();
        adapter = new BasketRangqAdapter(lists);

        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);
    }


    @Override
    public void bindEvent() {

        // Only clicks on the tv_check child act. The intent carries the tapped row's company id,
        // the fixed type string brangfen, the match id and team names, and the full company name
        // list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_check:
                        Intent intent = new Intent(mContext, BasketYlRangqActivity.class);
                        intent.putExtra("lqyl_cid", lists.get(position).getC().getCid());
                        intent.putExtra("lqyl_type", "brangfen");
                        intent.putExtra("match_id", mid);
                        intent.putExtra("match_hname", hname);
                        intent.putExtra("match_aname", aname);
                        intent.putStringArrayListExtra("lqyl_cname", companyNames);

                        startActivity(intent);
                        break;
                }
            }
        });

    }


    @Override
    public void loadData() {

        // The request starts even when mid is still empty; nothing here checks it first.
        httpGetEuroInfo(mid);
    }

    private void httpGetEuroInfo(String mid) {

        // The request runs on the IO scheduler and the callbacks run on the main thread, so they
        // can touch the views directly. The subscription is handed to addDisposable.
        OkGo.<String>get(ProtocolConfig.getAnalyzeRangq(mid))//
                .converter(new StringConvert())//
                .adapt(new ObservableResponse<String>())//将请求的数据观察者转换为OkGo的被观察者对象
                .subscribeOn(Schedulers.io())//指定当前事件的执行在IO线程
                .observeOn(AndroidSchedulers.mainThread())//当请求成功后,将下面的代码执行在主线程
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // A failed status or an empty body changes no view in this callback.
                        if (stringResponse.isSuccessful()) {
                            Log.d(TAG, "onNext: " + stringResponse.body());
                            if (StringUtil.isNotEmpty(stringResponse.body())) {
                                try {
                                    Gson gson = new Gson();
                                    AnalyzeRangqBean lBean = gson.fromJson(stringResponse.body(), AnalyzeRangqBean.class);
                                    // The new list replaces the field before both helpers and
                                    // setNewData run, so click positions, company names and the
                                    // map all follow one order. A null data list throws inside the
                                    // try and ends in the no-data view.
                                    lists = lBean.getData();
                                    setCompanyList(lists);
                                    setCmap(lists);
                                    adapter.setNewData(lists);

                                    // For example, two rows show the container and hide the
                                    // no-data text, and zero rows do the reverse.
                                    if (lists.size() > 0) {
                                        llBasketRangq.setVisibility(View.VISIBLE);
                                        tvNodata.setVisibility(View.GONE);
                                    } else {
                                        llBasketRangq.setVisibility(View.GONE);
                                        tvNodata.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                    llBasketRangq.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        llBasketRangq.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Adds one name per row in row order; duplicate names are kept.
     */
    private void setCompanyList(List<AnalyzeRangqBean.DataBean> lists) {
        companyNames = new ArrayList<>();
        for (AnalyzeRangqBean.DataBean dataBean:lists){
            companyNames.add(dataBean.getC().getName());
        }

    }

    /**
     * If a company id repeats, its last row's name wins, since put overwrites.
     */
    private void setCmap(List<AnalyzeRangqBean.DataBean> lists) {
        cMap = new HashMap<>();
        for (AnalyzeRangqBean.DataBean dataBean:lists){
            cMap.put(dataBean.getC().getCid(),dataBean.getC().getName());
        }
    }

    /**
     * Returns the shared map itself, not a copy, or null before any successful parse.
     */
    public static HashMap<String,String> getCmap() {
        return cMap;
    }
}
