/*
 * Shows European odds rows for one match, with a radio group choosing which value of each row is
 * displayed. initialization reads the identifiers that getInstance stored. loadData then fetches
 * the rows once from a URL built from typeflag, cid and matchmid. onNext parses Resp.row into
 * mList and hands it to the adapter with the current indexType. Switching the radio group only
 * redraws the cached mList with a new indexType and issues no new request.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.base.BaseLFragment;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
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
 * 彩票大厅--赛事详情--赔率（欧指）--新
 */

public class MatchOddsEuroNewFragment extends BaseLFragment {

    @BindView(R.id.indexRadioGroup)
    RadioGroup indexRadioGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MatchOddsEuroNewAdapter mAdapter;
    /**
     * Passed to the adapter together with the list on every refresh.
     */
    private String indexType = "1";//指数类型 1：赔率 2：凯利 3：返还率

    private String matchId;//比赛Id
    private String cid;//公司id
    private String typeflag;//联赛接口类型
    private String matchmid;//比赛对应联赛接口，联赛数字id

    private List<MatchOddsEuroNewBean> mList;

    /**
     * The argument keys written here must match the ones read in initialization. matchId is
     * stored, but loadData only requires matchmid, cid and typeflag.
     */
    public static Fragment getInstance(String matchId,String match_cid,String typeflag,String matchmid) {
        Fragment fragment = new MatchOddsEuroNewFragment();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        args.putString("match_cid", match_cid);
        args.putString("typeflag", typeflag);
        args.putString("match_mid", matchmid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_odds_euro_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            matchId = getArguments().getString("match_id");
            cid = getArguments().getString("match_cid");
            typeflag = getArguments().getString("typeflag");
            matchmid = getArguments().getString("match_mid");
        }
        // mList starts empty, so the adapter has a non-null list before any response arrives.
        mList = new ArrayList<>();
        mAdapter = new MatchOddsEuroNewAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        // A checked id outside the three listed keeps the previous indexType but still triggers a
        // redraw.
        indexRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.euroRadio:
                    indexType = "1";
                    break;
                case R.id.kellyRadio:
                    indexType = "2";
                    break;
                case R.id.rateRadio:
                    indexType = "3";
                    break;
            }
            refreshData();
        });
    }

    @Override
    public void loadData() {
        // If any of the three identifiers is empty, no request is made, the list stays empty and
        // the empty view is never installed.
        if (StringUtil.isNotEmpty(matchmid) && StringUtil.isNotEmpty(cid) && StringUtil.isNotEmpty(typeflag)) {
            httpGetData();//网络请求 数据接口
        }

    }

    private void httpGetData() {
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // adapter is only touched on the UI thread. onSubscribe hands the Disposable to the base
        // fragment through addDisposable.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getOuSpUrl(typeflag,cid,matchmid)).converter(new StringConvert());
        request.adapt(new ObservableResponse<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> data) {
                        if (data.isSuccessful()) {
                            try {
                                org.json.JSONObject jsonObject = new JSONObject(data.body());
                                // If "Resp" is missing or not an object, optJSONObject returns
                                // null and the opt call throws. If "row" is missing, getList
                                // throws. Either exception is caught below and the list is left
                                // untouched. "row" may be a single object or an array.
                                mList = MatchOddsEuroNewBean.getList(jsonObject.optJSONObject("Resp").opt("row"));
                                // mList is replaced even when empty, so the adapter keeps its old
                                // rows now but a later radio switch redraws with the empty list.
                                if (mList.size()>0) {
                                    mAdapter.refreshData(mList,indexType);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The empty view is installed once, after the first response reaches
                        // onNext, whether or not parsing succeeded.
                        if (mAdapter.getEmptyViewCount() == 0) {
                            View empty = LayoutInflater.from(mContext).inflate(R.layout.item_match_no_data, null);
                            mAdapter.setEmptyView(empty);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }
    /**
     * Redraws from the last parsed list; the null check covers calls made before initialization
     * creates the adapter.
     */
    private void refreshData(){
        if (mAdapter!=null) {
            mAdapter.refreshData(mList,indexType);
        }

    }

}
