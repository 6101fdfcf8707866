/*
 * Shows a per-company list for one basketball match, fetched as JSON, and lets the user open a
 * detail screen for a chosen company. getInstance packs the match id and both team names into the
 * arguments, and initialization reads them back and builds the adapter over an empty list.
 * loadData sends a GET request whose callback replaces the row list, rebuilds the company-name
 * list and the static id-to-name map, and switches between the list container and the no-data
 * text. The click handler reads the same lists and companyNames fields, so it depends on the
 * callback having replaced them together.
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
import com.prirara.adapter.basketdetail.BasketDxFenAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.basketdetail.AnalyzeDxFenBean;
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

public class BasketDxFenFragment extends BaseLFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;
    @BindView(R.id.ll_basket_dxfen)
    LinearLayout llBasketDxfen;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * These stay empty when the fragment has no arguments, and the request is then built with an
     * empty id.
     */
    private String mid = "";
    private String hname = "";
    private String aname = "";


    /**
     * After a load this is the same list object handed to the adapter through setNewData, so a
     * clicked position indexes exactly the row the user sees.
     */
    private List<AnalyzeDxFenBean.DataBean> lists;
    private BasketDxFenAdapter adapter;
    /**
     * Company names in the same order as lists, rebuilt on every successful parse; the whole list
     * is passed to the detail screen.
     */
    private ArrayList<String> companyNames;


    /**
     * The bundle keys must match the ones read back in initialization, or the fields keep their
     * empty defaults.
     */
    public static Fragment getInstance(String id, String hname, String aname) {
        Fragment fragment = new BasketDxFenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", id);
        bundle.putString("match_hname", hname);
        bundle.putString("match_aname", aname);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_basket_sp_dxfen, container, false);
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
        // The adapter starts on an empty list; rows appear only after the request callback calls
        // setNewData.
        lists = new ArrayList<>();
        adapter = new BasketDxFenAdapter(lists);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);
    }

    @Override
    public void bindEvent() {
        // Uses the adapter created in initialization, so initialization has to run before
        // bindEvent or this line dereferences null.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.tv_check) {
                    Intent intent = new Intent(mContext, BasketYlDxfenActivity.class);
                    // Example: tapping the child view in row 2 sends the cid of lists.get(2)
                    // together with the match data and the full name list.
                    intent.putExtra("lqyl_cid", lists.get(position).getC().getCid());
                    intent.putExtra("lqyl_type", "bdaxiao");
                    intent.putExtra("match_id", mid);
                    intent.putExtra("match_hname", hname);
                    intent.putExtra("match_aname", aname);
                    intent.putStringArrayListExtra("lqyl_cname", companyNames);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void loadData() {
        httpGetEuroInfo(mid);
    }

    private void httpGetEuroInfo(final String mid) {
        OkGo.<String>get(ProtocolConfig.getAnalyzeDxFen(mid))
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
                    public void onNext(Response<String> response) {

                        // A failed status or an empty body leaves every view as it was; onComplete
                        // still hides the progress bar afterwards.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onNext: " + response.body());
                            if (StringUtil.isNotEmpty(response.body())) {
                                try {
                                    Gson gson = new Gson();
                                    AnalyzeDxFenBean asyllBean = gson.fromJson(response.body(), AnalyzeDxFenBean.class);
                                    // If the parsed bean has no data list, the loop in
                                    // setCompanyList throws and the catch below shows the no-data
                                    // text instead.
                                    lists = asyllBean.getData();
                                    setCompanyList(lists);
                                    setCmap(lists);
                                    adapter.setNewData(lists);
                                    // An empty array hides the list container and shows tvNodata;
                                    // the progress bar is hidden later by onComplete.
                                    if (lists.size() > 0) {
                                        llBasketDxfen.setVisibility(View.VISIBLE);
                                        tvNodata.setVisibility(View.GONE);
                                    } else {
                                        llBasketDxfen.setVisibility(View.GONE);
                                        tvNodata.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A parse failure hides the progress bar here as well, so the
                                    // screen never stays in the loading state.
                                    progressBar.setVisibility(View.GONE);
                                    llBasketDxfen.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        llBasketDxfen.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    //得到所有公司
    private void setCompanyList(List<AnalyzeDxFenBean.DataBean> infoList) {

        companyNames = new ArrayList<>();
        for (AnalyzeDxFenBean.DataBean bean : infoList) {
            companyNames.add(bean.getC().getName());
        }
    }

    /**
     * Static, so it is shared by every instance and readable through getCmap without a fragment
     * reference; each successful load replaces it, so it holds the companies of the last match
     * parsed and is null before the first load.
     */
    private static HashMap<String, String> cMap;

    private void setCmap(List<AnalyzeDxFenBean.DataBean> infoList) {
        // A new map each time drops companies from the previous match; when two rows share a cid,
        // the name of the later row wins.
        cMap = new HashMap<>();
        for (AnalyzeDxFenBean.DataBean bean : infoList) {
            cMap.put(bean.getC().getCid(), bean.getC().getName());
        }
    }

    public static HashMap<String, String> getCmap() {
        return cMap;
    }


}
