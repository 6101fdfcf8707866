/*
 * Shows one list of company odds rows for a match, loaded in loadData from a URL built from
 * typeflag, cid and matchmid. The Resp.row value of the response is parsed into beans that replace
 * mList and, when there are any, go to MatchOddsSizeNewAdapter. There is no tab or expand state,
 * and bindEvent is empty.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.base.BaseLFragment;
import com.prirara.config.ProtocolConfig;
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
 * @class describe 大小盘fragment
 */
public class MatchOddsSizeNewFragment extends BaseLFragment {


    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    MatchOddsSizeNewAdapter mAdapter;


    private List<MatchOddsEuroNewBean> mList;

    private String matchmid; // 数字ID
    private String matchId; // 竞彩ID
    private String cid;
    private String typeflag;

    /**
     * All four values go into arguments under the keys initialization reads back. matchId is
     * stored but the request does not use it.
     */
    public static Fragment getInstance(String matchId, String cid, String typeFlag, String matchmid) {
        Fragment fragment = new MatchOddsSizeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id",matchId);
        bundle.putString("match_cid", cid);
        bundle.putString("typeflag", typeFlag);
        bundle.putString("match_mid", matchmid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_match_odds_size_new, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initialization() {

        // Without arguments all four fields stay null and loadData makes no request.
        if(getArguments()!=null){
            matchId = getArguments().getString("match_id");
            matchmid = getArguments().getString("match_mid");
            cid = getArguments().getString("match_cid");
            typeflag = getArguments().getString("typeflag");

        }

        mList = new ArrayList<>();
        mAdapter = new MatchOddsSizeNewAdapter(mList);

        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter,null);

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {
        // All three request parameters must be non-empty; matchId is not checked because the URL
        // is not built from it.
        if (StringUtil.isNotEmpty(matchmid)&&StringUtil.isNotEmpty(cid)&&StringUtil.isNotEmpty(typeflag)) {
            httpGetData();
        }
    }


    private void httpGetData() {
        OkGo.<String>get(ProtocolConfig.getDxSpUrl(typeflag,cid,matchmid))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {

                                JSONObject jsonObject = new JSONObject(stringResponse.body());
                                // A body without a Resp object makes optJSONObject return null, so
                                // the opt call throws. The catch logs it, and the adapter keeps
                                // its current rows.
                                mList = MatchOddsEuroNewBean.getList(jsonObject.optJSONObject("Resp").opt("row"));
                                // An empty parse replaces mList but leaves the adapter's data
                                // untouched, so rows from an earlier response stay in the adapter.
                                if (mList.size() > 0) {
                                    mAdapter.setNewData(mList);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after any response, whether or not it parsed; the count check
                        // prevents a second empty view.
                        if (mAdapter.getEmptyViewCount() == 0) {
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_match_no_data, null);
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
