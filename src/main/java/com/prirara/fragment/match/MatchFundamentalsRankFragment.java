/*
 * Shows a standings table for the match's league and season, built from a JSON response.
 * initialization reads the league, season and team ids from the MatchBaseBean argument and creates
 * the adapter over infoList. bindEvent and loadData both use mAdapter, so they depend on
 * initialization having run first. loadData requests the standings, and onNext picks the cup or
 * the league parser from the "type" field of the response's "c" object. Each parser builds a fresh
 * list, marks the home and visiting teams' rows, puts a two-team comparison row on top and hands
 * the list to the adapter. A child click on a row flips that row's expanded flag in place.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.adapter.match.MatchFunRankAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchBaseBean;
import com.prirara.bean.match.MatchFunRankBean;
import com.prirara.bean.match.MatchFunRankGroupBean;
import com.prirara.bean.match.MatchFunRankHeadBean;
import com.prirara.bean.match.MatchFunRankInfoBean;
import com.prirara.bean.match.MatchFunRankItemBean;
import com.prirara.config.ProtocolConfig;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赛事详情-基本面-积分排名模块
 */
public class MatchFundamentalsRankFragment extends BaseLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MatchBaseBean matchBaseBean;
    private String lid;
    private String sid;
    /**
     * Defaults to an empty string so the equals checks in the parsers can run when no argument
     * bean supplied an id; an empty id matches only a row whose tid is also empty.
     */
    private String htid = "";//主队赛队id
    private String atid = "";//客队赛队id
    /**
     * Set during parsing to the rows whose tid matches htid or atid. They are not cleared at the
     * start of a parse, so they stay null until a matching row appears.
     */
    private MatchFunRankInfoBean homeInfoBean, visitInfoBean;

    /**
     * The list the adapter shows. Each parse replaces it with a new list that is then passed to
     * mAdapter.refresh, and the click listener indexes into this field, so the field and the
     * adapter's data must be the same list.
     */
    private List<MatchFunRankBean> infoList;

    private MatchFunRankAdapter mAdapter;


    /**
     * Stores the bean under "match_base_bean", the same key initialization reads back.
     */
    public static Fragment getInstance(MatchBaseBean matchBaseBean) {
        Fragment fragment = new MatchFundamentalsRankFragment();
        Bundle args = new Bundle();
        args.putSerializable("match_base_bean", matchBaseBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_fundamentals_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            try {
                // A failed cast is caught below and leaves lid and sid null, which makes loadData
                // skip the request.
                matchBaseBean = (MatchBaseBean) getArguments().getSerializable("match_base_bean");
                if (matchBaseBean != null) {
                    lid = matchBaseBean.getLid();
                    sid = matchBaseBean.getSid();
                    htid = matchBaseBean.getHtid();
                    atid = matchBaseBean.getAtid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        infoList = new ArrayList<>();
        mAdapter = new MatchFunRankAdapter(infoList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position counts data rows only, so the guard checks it against infoList and the
                // header count is added back when notifying. For example, with one header view,
                // data row 3 is refreshed at adapter position 4.
                if (infoList.size() > position) {
                    MatchFunRankInfoBean itemBean = infoList.get(position).getItemBean();
                    itemBean.setExpand(!itemBean.isExpand());
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Both the league and the season id are needed to build the URL, so nothing is fetched if
        // either one is missing.
        if (StringUtil.isNotEmpty(lid) && StringUtil.isNotEmpty(sid)) {
            httpGetData(lid, sid);
        }
    }

    private void httpGetData(String leagueId, String seasonId) {
        String url = ProtocolConfig.getMatchFunRankUrl(leagueId, seasonId);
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
                        if (sResponse.isSuccessful()) {
                            try {
                                JSONObject returnObj = new JSONObject(sResponse.body());
                                // Read before the code check. It is only used to choose the parser
                                // once the code is "0000" and rows are present.
                                JSONObject cObj = (JSONObject) returnObj.opt("c");
                                String code = returnObj.optString("code");
                                if ("0000".equals(code)) {
                                    // A missing or empty "row" leaves the current display
                                    // untouched rather than clearing it.
                                    List<MatchFunRankItemBean> infoList = MatchFunRankItemBean.getList(returnObj.opt("row"));
                                    if (infoList != null && infoList.size() > 0) {
                                        if ("cup".equals(cObj.optString("type"))) {//杯赛
                                            parseCupRankList(infoList);
                                        } else {//联赛
                                            parseRankList(infoList);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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

    /**
     * 联赛排名
     */
    private void parseRankList(List<MatchFunRankItemBean> infoList) {
        // The parameter shadows the field, so this.infoList is the display list and infoList is
        // the raw response rows.
        this.infoList = new ArrayList<>();
        String rankNum;
        for (int i = 0; i < infoList.size(); i++) {
            MatchFunRankItemBean itemBean = infoList.get(i);
            MatchFunRankInfoBean infoBean = new MatchFunRankInfoBean();
            // Every missing text value is shown as "--".
            infoBean.setName(FormatUtil.getNotNullStr(itemBean.getName(), "--"));
            // The rank comes from the position in the response, so the server's order decides it:
            // the third row gets "3".
            rankNum = String.valueOf(i + 1);
            infoBean.setRankNum(rankNum);
            infoBean.setScore(FormatUtil.getNotNullStr(itemBean.getScore(), "--"));
            infoBean.setScore1(FormatUtil.getNotNullStr(itemBean.getHscore(), "--"));
            infoBean.setScore2(FormatUtil.getNotNullStr(itemBean.getAscore(), "--"));

            infoBean.setTotalmatchs(FormatUtil.getNotNullStr(itemBean.getEnumX(), "--"));
            infoBean.setTotalmatchs1(FormatUtil.getNotNullStr(itemBean.getHenum(), "--"));
            infoBean.setTotalmatchs2(FormatUtil.getNotNullStr(itemBean.getAenum(), "--"));
            infoBean.setTotalshengs(FormatUtil.getNotNullStr(itemBean.getW(), "--"));
            infoBean.setTotalshengs1(FormatUtil.getNotNullStr(itemBean.getHw(), "--"));
            infoBean.setTotalshengs2(FormatUtil.getNotNullStr(itemBean.getAw(), "--"));
            infoBean.setTotalpings(FormatUtil.getNotNullStr(itemBean.getD(), "--"));
            infoBean.setTotalpings1(FormatUtil.getNotNullStr(itemBean.getHd(), "--"));
            infoBean.setTotalpings2(FormatUtil.getNotNullStr(itemBean.getAd(), "--"));
            infoBean.setTotalfus(FormatUtil.getNotNullStr(itemBean.getL(), "--"));
            infoBean.setTotalfus1(FormatUtil.getNotNullStr(itemBean.getHl(), "--"));
            infoBean.setTotalfus2(FormatUtil.getNotNullStr(itemBean.getAl(), "--"));
            infoBean.setTotalJins(FormatUtil.getNotNullStr(itemBean.getGoal(), "--"));
            infoBean.setTotalJins1(FormatUtil.getNotNullStr(itemBean.getHgoal(), "--"));
            infoBean.setTotalJins2(FormatUtil.getNotNullStr(itemBean.getAgoal(), "--"));
            infoBean.setTotalshis(FormatUtil.getNotNullStr(itemBean.getLoss(), "--"));
            infoBean.setTotalshis1(FormatUtil.getNotNullStr(itemBean.getHloss(), "--"));
            infoBean.setTotalshis2(FormatUtil.getNotNullStr(itemBean.getAloss(), "--"));

            // Net goals and win rates are computed from the raw strings, not from the "--" display
            // values.
            infoBean.setJings(getMatchNet(itemBean.getGoal(), itemBean.getLoss()));
            infoBean.setJings1(getMatchNet(itemBean.getHgoal(), itemBean.getHloss()));
            infoBean.setJings2(getMatchNet(itemBean.getAgoal(), itemBean.getAloss()));
            infoBean.setShenglv(getWinRate(itemBean.getEnumX(), itemBean.getW()));
            infoBean.setShenglv1(getWinRate(itemBean.getHenum(), itemBean.getHw()));
            infoBean.setShenglv2(getWinRate(itemBean.getAenum(), itemBean.getAw()));

            // The home id is checked first, so a row matching both ids is marked only as home.
            if (htid.equals(itemBean.getTid())) {
                infoBean.setHome(true);
                homeInfoBean = infoBean;
            } else if (atid.equals(itemBean.getTid())) {
                infoBean.setVisit(true);
                visitInfoBean = infoBean;
            }
            this.infoList.add(new MatchFunRankBean(infoBean));
        }

        // Either team row may be null here if no row in the response matched its id.
        MatchFunRankGroupBean groupBean = new MatchFunRankGroupBean(homeInfoBean, visitInfoBean, matchBaseBean.getHome(), matchBaseBean.getAway());
        // Both rows are inserted at index 0 in reverse order, so the final order is the comparison
        // row, then the "排名" header, then the ranked teams.
        this.infoList.add(0, new MatchFunRankBean(new MatchFunRankHeadBean("排名")));
        this.infoList.add(0, new MatchFunRankBean(groupBean));

        mAdapter.refresh(this.infoList);
    }

    /**
     * 杯赛赛积分榜
     */
    private void parseCupRankList(List<MatchFunRankItemBean> infoList) {
        this.infoList = new ArrayList<>();
        String rankNum;
        // Rank restarts at 1 whenever a new group header is written.
        int rank = 1;
        // Starting from an empty string means that leading rows whose group is also empty get no
        // header.
        String group = "";
        for (int i = 0; i < infoList.size(); i++) {
            MatchFunRankItemBean itemBean = infoList.get(i);
            MatchFunRankInfoBean infoBean = new MatchFunRankInfoBean();
            infoBean.setName(FormatUtil.getNotNullStr(itemBean.getName(), "--"));
            infoBean.setScore(FormatUtil.getNotNullStr(itemBean.getScore(), "--"));
            infoBean.setScore1(FormatUtil.getNotNullStr(itemBean.getHscore(), "--"));
            infoBean.setScore2(FormatUtil.getNotNullStr(itemBean.getAscore(), "--"));

            infoBean.setTotalmatchs(FormatUtil.getNotNullStr(itemBean.getEnumX(), "--"));
            infoBean.setTotalmatchs1(FormatUtil.getNotNullStr(itemBean.getHenum(), "--"));
            infoBean.setTotalmatchs2(FormatUtil.getNotNullStr(itemBean.getAenum(), "--"));
            infoBean.setTotalshengs(FormatUtil.getNotNullStr(itemBean.getW(), "--"));
            infoBean.setTotalshengs1(FormatUtil.getNotNullStr(itemBean.getHw(), "--"));
            infoBean.setTotalshengs2(FormatUtil.getNotNullStr(itemBean.getAw(), "--"));
            infoBean.setTotalpings(FormatUtil.getNotNullStr(itemBean.getD(), "--"));
            infoBean.setTotalpings1(FormatUtil.getNotNullStr(itemBean.getHd(), "--"));
            infoBean.setTotalpings2(FormatUtil.getNotNullStr(itemBean.getAd(), "--"));
            infoBean.setTotalfus(FormatUtil.getNotNullStr(itemBean.getL(), "--"));
            infoBean.setTotalfus1(FormatUtil.getNotNullStr(itemBean.getHl(), "--"));
            infoBean.setTotalfus2(FormatUtil.getNotNullStr(itemBean.getAl(), "--"));
            infoBean.setTotalJins(FormatUtil.getNotNullStr(itemBean.getGoal(), "--"));
            infoBean.setTotalJins1(FormatUtil.getNotNullStr(itemBean.getHgoal(), "--"));
            infoBean.setTotalJins2(FormatUtil.getNotNullStr(itemBean.getAgoal(), "--"));
            infoBean.setTotalshis(FormatUtil.getNotNullStr(itemBean.getLoss(), "--"));
            infoBean.setTotalshis1(FormatUtil.getNotNullStr(itemBean.getHloss(), "--"));
            infoBean.setTotalshis2(FormatUtil.getNotNullStr(itemBean.getAloss(), "--"));

            infoBean.setJings(getMatchNet(itemBean.getGoal(), itemBean.getLoss()));
            infoBean.setJings1(getMatchNet(itemBean.getHgoal(), itemBean.getHloss()));
            infoBean.setJings2(getMatchNet(itemBean.getAgoal(), itemBean.getAloss()));
            infoBean.setShenglv(getWinRate(itemBean.getEnumX(), itemBean.getW()));
            infoBean.setShenglv1(getWinRate(itemBean.getHenum(), itemBean.getHw()));
            infoBean.setShenglv2(getWinRate(itemBean.getAenum(), itemBean.getAw()));

            if (htid.equals(itemBean.getTid())) {
                infoBean.setHome(true);
                homeInfoBean = infoBean;
            } else if (atid.equals(itemBean.getTid())) {
                infoBean.setVisit(true);
                visitInfoBean = infoBean;
            }
            // A header is added whenever the group differs from the previous row's group. With
            // groups A, A, B the list becomes header A, ranks 1 and 2, header B, rank 1. Only
            // consecutive rows are merged, so a group that reappears later gets a second header. A
            // null group is also treated as a change, so every row with a null group gets its own
            // header.
            if (group == null || !group.equals(itemBean.getGroup())) {
                group = itemBean.getGroup();
                rank = 1;
                this.infoList.add(new MatchFunRankBean(new MatchFunRankHeadBean(itemBean.getGroup() + "组(" + itemBean.getOname() + ")")));
            }
            rankNum = String.valueOf(rank);
            infoBean.setRankNum(rankNum);
            rank++;
            this.infoList.add(new MatchFunRankBean(infoBean));
        }

        MatchFunRankGroupBean groupBean = new MatchFunRankGroupBean(homeInfoBean, visitInfoBean, matchBaseBean.getHome(), matchBaseBean.getAway());
        // Only the comparison row is prepended, because the per-group headers take the place of
        // the league's single "排名" header.
        this.infoList.add(0, new MatchFunRankBean(groupBean));

        mAdapter.refresh(this.infoList);
    }

    /**
     * 根据进球数和失球数计算净胜球
     *
     * @param goal 进球数
     * @param loss 失球数
     * @return 字符串类型的净胜球
     */
    private String getMatchNet(String goal, String loss) {
        // Both values are needed. Goals "12" and conceded "15" give "-3".
        String result = "--";
        if (StringUtil.isNotEmpty(goal) && StringUtil.isNotEmpty(loss)) {
            int netNum = FormatUtil.str2int(goal) - FormatUtil.str2int(loss);
            result = String.valueOf(netNum);
        }
        return result;
    }

    /**
     * 计算胜率
     *
     * @param totalRatio 总局数
     * @param winRatio   胜出局数
     */
    private String getWinRate(String totalRatio, String winRatio) {
        // A total of zero or below gives "--", which avoids dividing by zero.
        String result = "--";
        if (StringUtil.isNotEmpty(totalRatio) && StringUtil.isNotEmpty(winRatio)) {
            int totalNum = FormatUtil.str2int(totalRatio);
            if (totalNum > 0) {
                int winNum = FormatUtil.str2int(winRatio);
                // Integer division truncates: 7 wins in 9 matches gives 700 / 9 = 77, shown as
                // "77%".
                result = winNum * 100 / totalNum + "%";
            }
        }
        return result;
    }
}
