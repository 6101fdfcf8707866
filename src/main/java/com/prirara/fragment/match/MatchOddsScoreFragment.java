/*
 * Shows correct-score odds for a match, split into three company groups that a radio group
 * selects. loadData fetches once by matchId. onNext parses the "data" field when code is "200" and
 * sorts each row into companyList, exchangeList or nonExchangeList by its comtype. refreshData
 * then points mList at the list for the current type and passes it to the adapter. Changing the
 * radio selection only swaps which cached list is shown, and tapping a row's child view toggles
 * that row's expanded state in place.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.adapter.match.MatchOddsScoreAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchOddsScoreBean;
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
 * 彩票大厅--赛事详情--赔率（比分）
 */

public class MatchOddsScoreFragment extends BaseLFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MatchOddsScoreAdapter mAdapter;
    private List<MatchOddsScoreBean> mList;
    private String matchId;

    /**
     * These constants are only compared with type in refreshData. They are not the server's
     * comtype values, where 2 marks the bookmaker group and 1 marks exchanges.
     */
    private final int TYPE_COMPANY = 0;//博彩公司
    private final int TYPE_EXCHANGE = 1;//交易所
    private final int TYPE_NONEXCHANGE = 2;//非交易所

    /**
     * Initialized empty, so a refreshData call before the response shows an empty list rather than
     * null.
     */
    private List<MatchOddsScoreBean> companyList = new ArrayList<>();
    private List<MatchOddsScoreBean> exchangeList = new ArrayList<>();
    private List<MatchOddsScoreBean> nonExchangeList = new ArrayList<>();
    /**
     * The bookmaker group is shown until another radio button is checked.
     */
    private int type = TYPE_COMPANY;

    public static Fragment getInstance(String matchId) {
        Fragment fragment = new MatchOddsScoreFragment();
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_odds_score, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            matchId = getArguments().getString("match_id");
        }
        mList = new ArrayList<>();
        mAdapter = new MatchOddsScoreAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three listed keeps the previous type but still redraws.
                switch (checkedId) {
                    case R.id.companyRadio:
                        type = TYPE_COMPANY;
                        break;
                    case R.id.exchangeRadio:
                        type = TYPE_EXCHANGE;
                        break;
                    case R.id.nonExchangeRadio:
                        type = TYPE_NONEXCHANGE;
                        break;
                }
                refreshData();
            }
        });
        // position indexes mList, which is the group currently shown. Toggling mutates a bean
        // shared with its group list, so the expanded state survives switching away and back. The
        // size check ignores positions outside the current list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mList.size() > position) {
                    MatchOddsScoreBean bean = mList.get(position);
                    bean.setExpand(!bean.isExpand());
                    mAdapter.notifyItemChanged(position);
                }

            }
        });
    }

    @Override
    public void loadData() {
        // No request is made without a match id, and the empty view is then never installed.
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetData(matchId);//网络请求 数据
        }

    }

    private void httpGetData(String matchId) {
        // The request runs on the io scheduler and results arrive on the main thread. onSubscribe
        // registers the Disposable with the base fragment.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getMatchOddsScoreUrl(matchId)).converter(new StringConvert());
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
                                // optString also turns a numeric 200 into "200". Any other code
                                // skips the redraw, and only the empty view may be installed.
                                if ("200".equals(jsonObject.optString("code"))) {
                                    List<MatchOddsScoreBean> list = MatchOddsScoreBean.getList(jsonObject.opt("data"));
                                    // An empty result keeps the previous three lists, and
                                    // refreshData then redraws the current one unchanged.
                                    if (list.size() > 0) {
                                        companyList = new ArrayList<>();
                                        exchangeList = new ArrayList<>();
                                        nonExchangeList = new ArrayList<>();
                                        for (MatchOddsScoreBean bean : list) {
                                            // Example: comtype 2 goes to companyList, 1 goes to
                                            // exchangeList, and any other value, such as 0 or 3,
                                            // goes to nonExchangeList. An exception from getC()
                                            // ends the loop and skips refreshData, leaving the new
                                            // lists only partly filled.
                                            if (bean.getC().getComtype() == 2){
                                                companyList.add(bean);//博彩公司
                                            }else if(bean.getC().getComtype() == 1){
                                                exchangeList.add(bean);//交易所
                                            }else{
                                                nonExchangeList.add(bean);//博彩公司(非交易所)
                                            }
                                        }
                                    }
                                    refreshData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The empty view is installed once, on the first response that reaches
                        // onNext, whatever its content.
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
     * mList is assigned by reference to the group list, so the click handler reads and toggles the
     * same bean objects that group holds. A type outside the three constants leaves mList as it
     * was.
     */
    private void refreshData(){
        if (mAdapter!=null) {
            switch (type){
                case TYPE_COMPANY:
                    mList = companyList;
                    break;
                case TYPE_EXCHANGE:
                    mList = exchangeList;
                    break;
                case TYPE_NONEXCHANGE:
                    mList = nonExchangeList;
                    break;
            }
            mAdapter.refresh(mList);
        }

    }
}
