/*
 * Shows one company's odds rows for a match, using MatchOddsAsiaNewAdapter. The factory packs the
 * match id, company id, type flag and match mid into the arguments, and initialization reads them
 * back. loadData sends a single request built from the type flag, company id and mid, then parses
 * the "row" value under "Resp" into beans. Rows are never clicked or refreshed after that first
 * load.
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

public class MatchOddsAsiaNewFragment extends BaseLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MatchOddsAsiaNewAdapter mAdapter;
    private List<MatchOddsEuroNewBean> mList;


    private String matchId;
    private String matchmid;
    private String cid;//公司id
    private String typeflag;

    /**
     * Arguments use the keys "match_id", "match_cid", "typeflag" and "match_mid"; the same keys
     * are read in initialization.
     */
    public static Fragment getInstance(String matchId,String companyId,String typeflag,String matchmid){
        Fragment fragment = new MatchOddsAsiaNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id",matchId);
        bundle.putString("match_cid",companyId);
        bundle.putString("typeflag",typeflag);
        bundle.putString("match_mid",matchmid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_odds_asia_new,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initialization() {
        // With no arguments, all four fields stay null and loadData skips the request.
        if (getArguments() != null){
            matchId = getArguments().getString("match_id");
            matchmid = getArguments().getString("match_mid");
            cid = getArguments().getString("match_cid");
            typeflag = getArguments().getString("typeflag");
        }

        mList = new ArrayList<>();
        // The adapter starts with an empty list and only receives rows once a response has been
        // parsed.
        mAdapter = new MatchOddsAsiaNewAdapter(mList);

        RecyclerViewUtils.initCommonRecyclerView(mContext,recyclerView,mAdapter,null);
    }

    @Override
    public void loadData() {
        // The request needs matchmid, cid and typeflag to be non-empty; matchId is not part of
        // this check or of the URL.
        if (StringUtil.isNotEmpty(matchmid) && StringUtil.isNotEmpty(cid) && StringUtil.isNotEmpty(typeflag))
            httpGetData();
    }

    /**
     * 获取亚盘相关信息
     */
    private void httpGetData() {
        String url = ProtocolConfig.getYaSpUrl(typeflag,cid, matchmid);
        OkGo.<String>get(url).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                if (response.isSuccessful()) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(response.body());
                        // A response with no "Resp" object throws inside the try, is printed and
                        // skipped. The empty view is still installed afterwards.
                        mList = MatchOddsEuroNewBean.getList(object.optJSONObject("Resp").opt("row"));

                        // An empty result leaves the adapter's previous data in place, even though
                        // mList has already been reassigned.
                        if (mList.size() > 0)
                            mAdapter.setNewData(mList);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // The empty view is added once, after any response, and shows while the adapter
                // holds no rows.
                if (mAdapter.getEmptyViewCount() == 0) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_match_no_data, null);
                    mAdapter.setEmptyView(view);
                }
            }

            // Request errors are dropped, with no retry and no empty view.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * No listeners are registered, since the rows in this list do not react to clicks.
     */
    @Override
    public void bindEvent() {

    }
}
