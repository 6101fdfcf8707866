/*
 * Shows a match's live score entries. The match id and team names come from the arguments, the
 * team names are handed to BasketLiveAdapter when it is built, and loadData requests entries only
 * for a non-empty id. The JSON is parsed with Gson into groups of entries, which are flattened
 * into one list, tagged with their group number and reversed before display. Afterwards either the
 * list or the no-data text is shown.
 */
package com.prirara.activity.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prirara.adapter.basketdetail.BasketLiveAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.basketdetail.BasketLiveBean;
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
import java.util.Collections;
import java.util.List;

/**
 * Description:比分直播
 */
public class BasketLiveFragment extends BaseLFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata)
    TextView tvCompNodata;
    @BindView(R.id.progressBar)
    SmoothProgressBar progressBar;

    private BasketLiveAdapter adapter;

    private String mid = "";
    private String hname = "";
    private String aname = "";
    /**
     * Created once in initialization and given to the adapter; each response refills this same
     * list in place.
     */
    private List<BasketLiveBean.DataBean> mList;

    public BasketLiveFragment() {
    }

    public static Fragment getInstance(String mid, String hname, String aname) {
        Fragment fragment = new BasketLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", mid);
        bundle.putString("match_hname", hname);
        bundle.putString("match_aname", aname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_basket_live, container, false);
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
        mList=new ArrayList<>();
        // The adapter receives hname and aname when it is built, so the arguments must already
        // have been read above.
        adapter = new BasketLiveAdapter(mList, hname, aname);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, adapter, null);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {
        // Without an id no request is made, and the views stay as the layout defines them.
        if (StringUtil.isNotEmpty(mid)) {
            httpGetBasketLiveData(mid);
        }
    }

    private void httpGetBasketLiveData(String mid) {
        String url=ProtocolConfig.getBasketLiveUrl(mid);
        Log.d("basketlive", "httpGetBasketLiveData: "+url);
        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // handlers update views.
        OkGo.<String>get(url)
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
                            Log.d(TAG, "onNext: " + value.body());
                            if (StringUtil.isNotEmpty(value.body())) {
                                try {
                                    Gson gson = new Gson();
                                    // Cleared before parsing so that a repeated load replaces
                                    // entries rather than appending; if parsing then fails, the
                                    // list stays empty.
                                    mList.clear();
                                    BasketLiveBean bean = gson.fromJson(value.body(), BasketLiveBean.class);
                                    // getData is a list of lists, and each inner item is tagged
                                    // with its outer index plus one; for example, [[a, b], [c]]
                                    // tags a and b with 1 and c with 2, giving [a, b, c].
                                    for (int i = 0; i<bean.getData().size() ; i++) {
                                        for (int j=0;j<bean.getData().get(i).size();j++){
                                            BasketLiveBean.DataBean d=bean.getData().get(i).get(j);
                                            d.setIsgoal(i+1);
                                            mList.add(d);
                                        }

                                    }
                                    // Reverses the flattened order, so [a, b, c] is displayed as
                                    // [c, b, a], with the last group's last entry first.
                                    Collections.reverse(mList);//反转

                                    // Passes the same list object the adapter was built with.
                                    adapter.setNewData(mList);

                                    // With 0 entries, the list is hidden and tvCompNodata is
                                    // shown.
                                    if (mList.size()>0){
                                        recyclerView.setVisibility(View.VISIBLE);
                                        tvCompNodata.setVisibility(View.GONE);
                                    }else{
                                        recyclerView.setVisibility(View.GONE);
                                        tvCompNodata.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    tvCompNodata.setVisibility(View.VISIBLE);
                                }

                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after an error
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        tvCompNodata.setVisibility(View.VISIBLE);
                    }

                    // Hides the progress bar whenever the stream completes without error,
                    // including after an empty body, which onNext leaves untouched.
                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
