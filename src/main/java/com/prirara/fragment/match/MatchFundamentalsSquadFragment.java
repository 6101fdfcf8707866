/*
 * Shows both teams' starting and substitute players for one match. initialization reads the match
 * id and the two team names from the MatchBaseBean argument and sets up the adapter; loadData
 * fetches only when the match id is non-empty. onNext always calls showData, passing an empty list
 * when the HTTP call or the response code fails, so the section headers and placeholder rows still
 * appear. showData splits the players by side and by type. getSquadList then lays the starters out
 * in rows by position, and getPlayerList gives each substitute its own row.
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

import com.prirara.adapter.match.MatchFunSquadAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchFunSquadBean;
import com.prirara.bean.match.MatchFunSquadPlayerBean;
import com.prirara.bean.match.MatchFunSquadShowBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.FormatUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情-基本面-阵容模块
 */
public class MatchFundamentalsSquadFragment extends BaseLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MatchBaseBean matchBaseBean;
    /**
     * The only id the request needs; the team names are used just as section titles.
     */
    private String matchId;
    private String homeName;
    private String visitName;

    private List<MatchFunSquadBean> infoList;

    private MatchFunSquadAdapter mAdapter;


    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchFundamentalsSquadFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_fundamentals_squad, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    matchId = matchBaseBean.getMid();
                    homeName = matchBaseBean.getHome();
                    visitName = matchBaseBean.getAway();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        infoList = new ArrayList<>();
        mAdapter = new MatchFunSquadAdapter(infoList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetData(matchId);
        }
    }

    /**
     * 阵容-获取数据
     */
    private void httpGetData(String matchId) {
        String url = ProtocolConfig.getMatchFunSquadUrl(matchId);
        GetRequest<String> request = OkGo.<String>get(url).converter(new StringConvert());
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> sResponse) {
                        // Starts empty so that a failed request or a bad response code still
                        // reaches showData with no players.
                        List<MatchFunSquadPlayerBean> resultInfo = new ArrayList<>();
                        if (sResponse.isSuccessful()) {
                            ResponseResult result = new ResponseResult(sResponse.body());
                            if (result.isReqCodeSuccess()) {
                                resultInfo = MatchFunSquadPlayerBean.getList(result.getRow());
                            }
                        }
                        // onError does nothing, so on a network error the list keeps whatever it
                        // held before, not this empty layout.
                        showData(resultInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 设置列表数据
     */
    private void showData(List<MatchFunSquadPlayerBean> data) {
        infoList = new ArrayList<>();
        List<MatchFunSquadPlayerBean> tmpHomeLineup = new ArrayList<>();//主队首发球员列表
        List<MatchFunSquadPlayerBean> tmpVisitLineup = new ArrayList<>();//客队首发球员列表
        List<MatchFunSquadPlayerBean> tmpHomeSubstitute = new ArrayList<>();//主队替补球员列表
        List<MatchFunSquadPlayerBean> tmpVisitSubstitute = new ArrayList<>();//客队替补球员列表
        if (data != null) {
            for (MatchFunSquadPlayerBean itemBean : data) {
                // Players whose type is above 6, and any tid other than "1" (home) or "2"
                // (visiting), are dropped.
                int type = FormatUtil.str2int(itemBean.getType());
                if (type < 6) {
                    if ("1".equals(itemBean.getTid())) {
                        tmpHomeLineup.add(itemBean);
                    } else if ("2".equals(itemBean.getTid())) {
                        tmpVisitLineup.add(itemBean);
                    }
                } else if (type == 6) {
                    if ("1".equals(itemBean.getTid())) {
                        tmpHomeSubstitute.add(itemBean);
                    } else if ("2".equals(itemBean.getTid())) {
                        tmpVisitSubstitute.add(itemBean);
                    }
                }
            }
        }
        // The final order is the type 0 row, the home and visiting starter sections under type 1
        // headers, then the home and visiting substitute sections under type 2 headers, and every
        // section is followed by its own rows or by one placeholder row.
        infoList.add(new MatchFunSquadBean(0));
        infoList.add(new MatchFunSquadBean(1, homeName));
        // The type-1 sections take the players classified below 6. The type-2 sections take
        // those of type 6, and an empty section gets a placeholder row, type 5 for type-1 and type 6
        // for type-2.
        List<MatchFunSquadBean> tmpHomeInfoList = getSquadList(tmpHomeLineup);
        if (tmpHomeInfoList.size() > 0) {
            infoList.addAll(tmpHomeInfoList);
        } else {
            // Placeholder for a side with no starter that has a recognised position.
            infoList.add(new MatchFunSquadBean(5));
        }

        infoList.add(new MatchFunSquadBean(1, visitName));
        List<MatchFunSquadBean> tmpVisitInfoList = getSquadList(tmpVisitLineup);
        if (tmpVisitInfoList.size() > 0) {
            infoList.addAll(tmpVisitInfoList);
        } else {
            infoList.add(new MatchFunSquadBean(5));
        }

        infoList.add(new MatchFunSquadBean(2, homeName));
        List<MatchFunSquadBean> tmpHomeList = getPlayerList(tmpHomeSubstitute);
        if (tmpHomeList.size() > 0) {
            infoList.addAll(tmpHomeList);
        } else {
            // Placeholder for a side with no substitutes.
            infoList.add(new MatchFunSquadBean(6));
        }

        infoList.add(new MatchFunSquadBean(2, visitName));
        List<MatchFunSquadBean> tmpVisiList = getPlayerList(tmpVisitSubstitute);
        if (tmpVisiList.size() > 0) {
            infoList.addAll(tmpVisiList);
        } else {
            infoList.add(new MatchFunSquadBean(6));
        }


        // A new list is built on each call and handed to the adapter, so the field always matches
        // what is shown.
        mAdapter.refresh(infoList);
    }


    /**
     * 获取阵容的列表数据
     */
    private List<MatchFunSquadBean> getSquadList(List<MatchFunSquadPlayerBean> data) {
        List<MatchFunSquadBean> result = new ArrayList<>();
        if (data != null) {
            List<MatchFunSquadPlayerBean> houweiList = new ArrayList<>();//后卫
            List<MatchFunSquadPlayerBean> zhongchangList = new ArrayList<>();//中场
            List<MatchFunSquadPlayerBean> qianfengList = new ArrayList<>();//前锋
            List<MatchFunSquadPlayerBean> menjiangList = new ArrayList<>();//门将
            for (MatchFunSquadPlayerBean itemBean : data) {
                // Players with an empty position, or with a position other than the four handled
                // below, do not appear in any row.
                if (StringUtil.isNotEmpty(itemBean.getPosition())) {
                    switch (itemBean.getPosition()) {
                        case "后卫"://后卫
                            houweiList.add(itemBean);
                            break;
                        case "中场"://中场
                            zhongchangList.add(itemBean);
                            break;
                        case "前锋"://前锋
                            qianfengList.add(itemBean);
                            break;
                        case "门将"://门将
                            menjiangList.add(itemBean);
                            break;
                    }
                }
            }
            // The number of rows equals the largest position group. With 4 defenders, 3
            // midfielders, 2 forwards and 1 goalkeeper there are 4 rows: row 0 has all four
            // positions, and row 3 has only a defender.
            int maxSize = Math.max(houweiList.size(), zhongchangList.size());
            maxSize = Math.max(maxSize, qianfengList.size());
            maxSize = Math.max(maxSize, menjiangList.size());
            // 每行放每个位置的第 i 名球员，不足的位置为 null
            for (int i = 0; i < maxSize; i++) {
                MatchFunSquadShowBean itemData = new MatchFunSquadShowBean();
                itemData.setHouWeiPlayer(houweiList.size() > i ? houweiList.get(i) : null);//后卫
                itemData.setZhongChangPlayer(zhongchangList.size() > i ? zhongchangList.get(i) : null);//中场
                itemData.setQianFengPlayer(qianfengList.size() > i ? qianfengList.get(i) : null);//前锋
                itemData.setMenJiangPlayer(menjiangList.size() > i ? menjiangList.get(i) : null);//门将
                result.add(new MatchFunSquadBean(itemData));
            }
        }
        return result;
    }

    /**
     * 获取队员列表数据
     */
    private List<MatchFunSquadBean> getPlayerList(List<MatchFunSquadPlayerBean> data) {
        // One row per substitute, in the order the response listed them.
        List<MatchFunSquadBean> result = new ArrayList<>();
        if (data != null) {
            for (MatchFunSquadPlayerBean itemBean : data) {
                result.add(new MatchFunSquadBean(itemBean));
            }
        }
        return result;
    }


}
