/*
 * Shows a match's Euro odds rows, one per company. It reads the match id and team names from the
 * arguments, requests the odds JSON for that id, parses it with Gson and fills the adapter. While
 * parsing it also builds a list of company names and a static map from company id to name, which
 * other code reads through getCmap. Tapping a row's check button opens BasketYlEuroActivity with
 * that row's company id, the match data and every company name. initView must run before
 * initialization, which uses the bound RecyclerView, and bindEvent needs the adapter that
 * initialization creates.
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
import com.prirara.adapter.basketdetail.BasketEuroAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.basketdetail.AnalyzeEuroBean;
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

/**
 * Description:欧赔
 */
public class BasketEuroFragment extends BaseLFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.ll_basket_euro)
    LinearLayout llBasketEuro;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private BasketEuroAdapter adapter;

    /**
     * Holds the rows the adapter shows and is replaced by each parsed response, so a click
     * position indexes the same list the adapter displays.
     */
    private List<AnalyzeEuroBean.DataBean> lists;
    /**
     * Built in the same order as lists, so entry n names the company of row n; it is passed whole
     * to the detail screen.
     */
    private ArrayList<String> companyNames;//公司名列表
    /**
     * Static, so it is shared by every instance and overwritten by each parse; it is null until
     * the first response has been parsed.
     */
    private static HashMap<String,String> cMap;//公司集合
    /**
     * These empty defaults remain only when no arguments are set; Bundle.getString returns null
     * for an absent key, so they can still become null.
     */
    private String mid = "";
    private String hname = "";
    private String aname = "";

    public BasketEuroFragment() {

    }

    /**
     * Stores the three values under the same keys that initialization reads back, so they travel
     * with the fragment's arguments.
     */
    public static Fragment getInstance(String mid, String hname, String aname) {
        Fragment fragment = new BasketEuroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", mid);
        bundle.putString("match_hname", hname);
        bundle.putString("match_aname", aname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_basket_sp_euro, container, false);
        // Fills the @BindView fields from this view; initialization and the response handlers rely
        // on them being set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                mid = getArguments().getString("match_id");
                hname = getArguments().getString("match_hname");
                aname = getArguments().getString("match_aname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Starts with an empty list so the adapter and RecyclerView exist before the request
        // returns.
        lists = new ArrayList<>();
        adapter = new BasketEuroAdapter(lists);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);
    }

    @Override
    public void bindEvent() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_check:

                        Intent intent=new Intent(mContext, BasketYlEuroActivity.class);

                        // position is the tapped row in the adapter, which displays lists, so this
                        // picks that row's company id.
                        intent.putExtra("lqyl_cid", lists.get(position).getC().getCid());
                        intent.putExtra("lqyl_type","beuro");
                        intent.putExtra("match_id",mid);
                        intent.putExtra("match_hname",hname);
                        intent.putExtra("match_aname",aname);
                        // The whole name list is sent, so the receiving screen gets every company
                        // name in row order.
                        intent.putStringArrayListExtra("lqyl_cname",companyNames);
                        startActivity(intent);

                        break;
                }
            }
        });

    }

    @Override
    public void loadData() {
        httpGetEuroInfo(mid);
    }

    private void httpGetEuroInfo(String mid) {
        // Builds the URL from the match id, runs the request on the io scheduler and delivers
        // results on the main thread so the handlers can touch views.
        OkGo.<String>get(ProtocolConfig.getAnalyzeEuro(mid))
                .converter(new StringConvert())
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
                        // An unsuccessful response or an empty body changes no views here; the
                        // progress bar is then hidden only by onComplete.
                        if (value.isSuccessful()) {
                            Log.d(TAG, "onNext: " + value.body());
                            if (StringUtil.isNotEmpty(value.body())) {
                                try {
                                    Gson gson = new Gson();
                                    AnalyzeEuroBean bean = gson.fromJson(value.body(), AnalyzeEuroBean.class);
                                    // If getData returns null, the loop in setCompanyList throws
                                    // inside this try, so the catch shows the no-data view.
                                    lists = bean.getData();
                                    // Both helpers rebuild their collections from scratch, so
                                    // entries from an earlier response never linger.
                                    setCompanyList(lists);
                                    setCmap(lists);
                                    adapter.setNewData(lists);
                                    // Chooses between the list container and the no-data text;
                                    // with 0 rows, llBasketEuro is hidden and tvNodata is shown.
                                    if (lists.size()>0){
                                        llBasketEuro.setVisibility(View.VISIBLE);
                                        tvNodata.setVisibility(View.GONE);
                                    }else{
                                        llBasketEuro.setVisibility(View.GONE);
                                        tvNodata.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                    llBasketEuro.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }

                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after an error
                        progressBar.setVisibility(View.GONE);
                        llBasketEuro.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }



    /**
     * A later row with the same company id overwrites an earlier one, so the map can hold fewer
     * entries than lists has rows.
     */
    private void setCmap(List<AnalyzeEuroBean.DataBean> lists) {
        cMap=new HashMap<>();
        for (AnalyzeEuroBean.DataBean item:lists) {
         cMap.put(item.getC().getCid(),item.getC().getName());
        }
    }

    private void setCompanyList(List<AnalyzeEuroBean.DataBean> lists) {
        companyNames=new ArrayList<>();
        for (AnalyzeEuroBean.DataBean item:lists) {
            companyNames.add(item.getC().getName());
        }
    }

    /**
     * Returns the static map itself, not a copy; callers see whatever the last parsed response put
     * there, or null before any response.
     */
    public static HashMap<String,String> getCmap(){
        return cMap;
    }
}
