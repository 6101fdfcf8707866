/*
 * Shows one company's odds rows for a match. The factory stores a match id and a company id,
 * initView reads them back and wires an empty adapter to the RecyclerView, and loadData requests
 * the rows only when both ids are non-empty. The response's Resp object supplies a row value that
 * MatchOddsEuroNewBean turns into items for BasketEuroNewAdapter. Depending on the outcome, either
 * the list container or the no-data text is shown.
 */
package com.prirara.activity.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.base.BaseFragment;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.match.MatchOddsEuroNewBean;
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
import java.util.List;

import org.json.JSONObject;

/**
 * 篮彩-欧赔
 */
public class BasketEuroNewFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;

    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_basket_euro)
    LinearLayout llBasketEuro;

    /**
     * Both are read from the arguments; loadData sends no request unless StringUtil.isNotEmpty
     * accepts both.
     */
    private String matchmid, cid;
    private String typeflag = "5";//篮球欧赔typeflag=5；
    private BasketEuroNewAdapter adapter;
    /**
     * Replaced by each non-empty response, and the adapter is handed that same list.
     */
    private List<MatchOddsEuroNewBean> lists;

    public static Fragment getInstance(String matchMid, String cid) {
        Fragment fragment = new BasketEuroNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_mid", matchMid);
        bundle.putString("match_cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Reads the arguments before creating the adapter, which must exist before loadData can
        // hand it rows.
        super.initView();
        if (getArguments() != null) {
            try {
                matchmid = getArguments().getString("match_mid");
                cid = getArguments().getString("match_cid");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        lists = new ArrayList<>();
        adapter = new BasketEuroNewAdapter(lists);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerview, adapter, null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // With either id missing nothing is requested, so the progress bar and no-data views keep
        // their layout state.
        if (StringUtil.isNotEmpty(matchmid) && StringUtil.isNotEmpty(cid)) {
            httpGetData();
        }
    }

    private void httpGetData() {

        // The URL combines the fixed type flag with the company and match ids; the request runs on
        // io and results come back on the main thread for the view updates.
        OkGo.<String>get(ProtocolConfig.getBasOuSpUrl(typeflag, cid, matchmid))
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
                        if (value.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(value.body());
                                // optJSONObject yields null when Resp is absent or is not an
                                // object; resp.opt then throws and the catch shows the no-data
                                // view.
                                JSONObject resp = jsonObject.optJSONObject("Resp");
                                lists = MatchOddsEuroNewBean.getList(resp.opt("row"));
                                // On an empty list the adapter keeps whatever rows it had; only
                                // the container is hidden.
                                if (lists.size()>0){
                                    adapter.setNewData(lists);
                                    llBasketEuro.setVisibility(View.VISIBLE);
                                    tvNodata.setVisibility(View.GONE);
                                }else{
                                    llBasketEuro.setVisibility(View.GONE);
                                    tvNodata.setVisibility(View.VISIBLE);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                llBasketEuro.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        llBasketEuro.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                    }

                    // Runs after onNext when the stream ends without error, and is the only place
                    // a successful response hides the progress bar.
                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });


    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_basket_euro_new;
    }


}
