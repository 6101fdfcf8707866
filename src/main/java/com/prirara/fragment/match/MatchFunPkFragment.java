/*
 * Shows the past head-to-head matches of a match's two teams as one collapsible history group in a
 * RecyclerView. As in MatchFunFutureFragment, initialization reads the team ids and names from the
 * MatchBaseBean argument and builds the adapter, and bindEvent registers the click handler that
 * toggles expand flags. loadData sends one request when the match id and both team ids are
 * non-empty. onNext then parses the response on the main thread into a MatchFunDataProxyBean,
 * stores it and shows its getShowList() rows.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.adapter.match.MatchFunDataAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchFunDataArrowBean;
import com.prirara.bean.match.MatchFunDataBean;
import com.prirara.bean.match.MatchFunDataHisBean;
import com.prirara.bean.match.MatchFunDataHisGroupBean;
import com.prirara.bean.match.MatchFunDataProxyBean;
import com.prirara.bean.match.MatchFunDataRecordBean;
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

public class MatchFunPkFragment extends BaseLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the proxy's row list after every regroup; the click handler reads positions from
     * it.
     */
    private List<MatchFunDataBean> mList;
    private MatchFunDataAdapter mAdapter;
    private MatchBaseBean matchBaseBean;
    private String matchId;
    private String htid;
    private String atid;
    private String homeName;
    private String visitName;
    /**
     * Null until the first response is handled, and the click handler ignores clicks while it is
     * null.
     */
    private MatchFunDataProxyBean matchFunDataProxyBean;

    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        MatchFunPkFragment fragment = new MatchFunPkFragment();
        Bundle bundle = new Bundle();
        // The key "match_base_bean" must match the one initialization reads back.
        bundle.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_fun_pk, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // A missing argument, or one of the wrong type, is caught and leaves the ids null,
                // so loadData sends nothing.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                    htid = matchBaseBean.getHtid();
                    atid = matchBaseBean.getAtid();
                    homeName = matchBaseBean.getHome();
                    visitName = matchBaseBean.getAway();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // mAdapter is created here, so bindEvent has to run after this method.
        mList = new ArrayList<>();
        mAdapter = new MatchFunDataAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mList.size() > position && matchFunDataProxyBean != null) {
                MatchFunDataBean bean = mList.get(position);
                // Only types 2 (arrow header), 0 (history title) and 4 (record row) react; any
                // other type falls through the switch.
                switch (bean.getItemType()) {
                    // group header with expand arrow
                    case 2:
                        MatchFunDataArrowBean headerArrowBean = bean.getArrowBean();
                        headerArrowBean.setExpand(!headerArrowBean.isExpand());
                        // The group type selects the proxy slot: 0 recent, 1 same, 3 home future
                        // and 4 away future.
                        switch (headerArrowBean.getGroupType()) {
                            case 0:
                                matchFunDataProxyBean.setRecentGroupBean(headerArrowBean);
                                break;
                            case 3:
                                matchFunDataProxyBean.setHomeFutureGroupBean(headerArrowBean);
                                break;
                            case 4:
                                matchFunDataProxyBean.setVisitFutureGroupBean(headerArrowBean);
                                break;
                            case 1:
                                matchFunDataProxyBean.setSameGroupBean(headerArrowBean);
                                break;
                            default:
                                break;
                        }

                        mList = matchFunDataProxyBean.getShowList();
                        mAdapter.refresh(mList);
                        break;
                    // history group title
                    case 0:
                        MatchFunDataHisGroupBean hisGroupBean = bean.getHisGroupBean();
                        hisGroupBean.setExpand(!hisGroupBean.isExpand());
                        // The toggled title bean is handed back to the proxy before the row list
                        // is rebuilt from it.
                        matchFunDataProxyBean.setHisGroupBean(hisGroupBean);
                        mList = matchFunDataProxyBean.getShowList();
                        mAdapter.refresh(mList);
                        break;
                    // single record row
                    case 4:
                        MatchFunDataRecordBean recordBean = bean.getRecordBean();
                        recordBean.setExpand(!recordBean.isExpand());
                        // position counts data rows only, so the header count is added; with one
                        // header view, data row 0 redraws adapter row 1.
                        mAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {
        // matchId builds the request URL. htid is later compared with each past match's home id,
        // and loadData only calls httpGetData once htid has passed StringUtil.isNotEmpty.
        if (StringUtil.isNotEmpty(matchId) && StringUtil.isNotEmpty(htid)
                && StringUtil.isNotEmpty(atid)) {
            httpGetData();
        }
    }

    private void httpGetData() {
        // Only matchId goes into the request; the team ids are used locally to tell which side the
        // home team played on.
        String url = ProtocolConfig.getMatchFunHistorywarsUrl(matchId);
        Log.d(TAG, "httpGetData: url: " + url);
            // observeOn comes before subscribe, so parsing the body and building the rows in
            // onNext run on the main thread.
            OkGo.<String>get(url)
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            MatchFunDataProxyBean dataProxyBean = new MatchFunDataProxyBean();
                            List<MatchFunDataHisBean> hisBeanList = parseHisWarList(response);
                            // The history title is built from the parsed matches together with the
                            // home team's name and id.
                            dataProxyBean.setHisGroupBean(MatchFunDataHisGroupBean.getInstance(hisBeanList, homeName, htid));

                            List<MatchFunDataBean> list = new ArrayList<>();
                            // Each past match becomes a row flagged as host when its home id
                            // equals htid. No matches at all gives one type-7 placeholder row.
                            if (hisBeanList.size() > 0) {
                                for (MatchFunDataHisBean hisBean : hisBeanList) {
                                    hisBean.setHost(htid.equals(hisBean.getHtid()));
                                    list.add(new MatchFunDataBean(hisBean));
                                }
                            } else {
                                // empty placeholder row
                                list.add(new MatchFunDataBean(7));
                            }
                            dataProxyBean.setHisList(list);
                            // The field is replaced only after the whole proxy is built, so the
                            // click handler sees either the old groups or the complete new ones.
                            matchFunDataProxyBean = dataProxyBean;
                            mList = matchFunDataProxyBean.getShowList();
                            mAdapter.refresh(mList);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    private List<MatchFunDataHisBean> parseHisWarList(Response<String> response) {
        // The list starts empty. A parse error, a code other than "200" or a missing "data" object
        // all return an empty list.
        List<MatchFunDataHisBean> hisBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            String code = jsonObject.optString("code");

            if ("200".equals(code)) {
                JSONObject dataJb = jsonObject.optJSONObject("data");
                if (dataJb != null) {
                    // The "matchs" value is passed to getList as opt returns it. A null result is
                    // handled by the check below and by the final return.
                    hisBeanList = MatchFunDataHisBean.getList(dataJb.opt("matchs"));

                    if (hisBeanList != null) {
                        for (MatchFunDataHisBean hisBean : hisBeanList) {
                            // Each match's detail is built from the whole data object and is told
                            // whether the current home team was that match's home side.
                            hisBean.setDetail(MatchFunDataHisBean.parseRecentDetailBean(
                                    mContext, htid.equals(hisBean.getHtid()), hisBean, dataJb));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The method never returns null, so onNext can call size() without a null check.
        return hisBeanList != null ? hisBeanList : new ArrayList<>();
    }

}
