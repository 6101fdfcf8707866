/*
 * Shows the over/under odds for one match as a list of bookmaker group rows, each of which can
 * expand into rows for its odds changes, filtered by one of three tabs. loadData fetches the
 * groups and splits them into company, exchange and non-exchange lists. The radio group sets type,
 * which decides which of those lists refreshData turns into adapter rows. Tapping a group row
 * flips its expand flag in the current tab's list, then either fetches that group's detail rows or
 * refreshes at once. Detail rows are cached in itemInfoMap by cid, and every refresh rebuilds
 * mList from scratch through getSizeBean.
 */
package com.prirara.fragment.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.binaryfork.spanny.Spanny;
import com.prirara.adapter.match.MatchOddsSizeAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchOddsAsiaItemListBean;
import com.prirara.bean.match.MatchOddsSizeBean;
import com.prirara.bean.match.MatchOddsSizeGroupBean;
import com.prirara.bean.match.MatchOddsSizeItemBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MatchOddsSizeFragment extends BaseLFragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    MatchOddsSizeAdapter mAdapter;
    /**
     * Rows last handed to the adapter. Each refresh reassigns it, and the click listener reads it
     * to map a clicked position back to its bean.
     */
    private List<MatchOddsSizeBean> mList;

    /**
     * Source lists for the three tabs, replaced together on each successful non-empty group fetch.
     * They hold the expand flags that getSizeBean reads on every refresh.
     */
    private List<MatchOddsSizeGroupBean> companyList = new ArrayList<>();
    private List<MatchOddsSizeGroupBean> exchangeList = new ArrayList<>();
    private List<MatchOddsSizeGroupBean> nonExchangeList = new ArrayList<>();

    /**
     * Detail rows per cid, kept across tab switches and group reloads because only httpGetItemData
     * writes to it. Each inner list is one odds change: big, handicap, small and a time in
     * seconds. Entries with fewer than four fields are skipped when rows are built.
     */
    public HashMap<String, List<List<String>>> itemInfoMap = new HashMap<>();

    private final int TYPE_COMPANY = 0;
    private final int TYPE_EXCHANGE = 1;
    private final int TYPE_NONEXCHANGE = 2;

    /**
     * Selected tab, one of the three TYPE values; refreshData and the click listener both read it
     * to pick the source list.
     */
    private int type = TYPE_COMPANY;

    private String matchId;

    /**
     * Passes the id through arguments so it survives fragment re-creation; initialization reads it
     * back under the same key.
     */
    public static Fragment getInstance(String matchId) {
        Fragment fragment = new MatchOddsSizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id",matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_match_odds_size, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initialization() {

        // Without arguments matchId stays null and loadData makes no request.
        if(getArguments()!=null){
            matchId = getArguments().getString("match_id");
        }

        mList = new ArrayList<>();
        // bindEvent attaches a child-click listener to mAdapter, so this must run before it.
        mAdapter = new MatchOddsSizeAdapter(mList);

        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter,null);

    }

    @Override
    public void bindEvent() {
        // Switching tabs only changes type and rebuilds rows from the lists already fetched; it
        // makes no request.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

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

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a position that no longer exists after mList was replaced by a
            // refresh.
            if (mList.size() > position) {
                MatchOddsSizeBean bean = mList.get(position);
                // 0 表示分组行
                if (bean.getItemType() == 0) {
                    MatchOddsSizeGroupBean groupBean = bean.getGroupBean();
                    String cid = groupBean.getC().getCid();
                    // The new state comes from the clicked row's bean and is written to the bean
                    // with the same cid in the current tab's list, because that list is what
                    // getSizeBean reads.
                    boolean isExpand = !groupBean.isExpand();
                    // 修改基础数据
                    switch (type) {
                        case TYPE_COMPANY:
                            for (MatchOddsSizeGroupBean b : companyList) {
                                if (b.getC().getCid().equals(cid)) {
                                    b.setExpand(isExpand);
                                    break;
                                }
                            }
                            break;
                        case TYPE_EXCHANGE:
                            for (MatchOddsSizeGroupBean b : exchangeList) {
                                if (b.getC().getCid().equals(cid)) {
                                    b.setExpand(isExpand);
                                    break;
                                }
                            }
                            break;
                        case TYPE_NONEXCHANGE:
                            for (MatchOddsSizeGroupBean b : nonExchangeList) {
                                if (b.getC().getCid().equals(cid)) {
                                    b.setExpand(isExpand);
                                    break;
                                }
                            }
                            break;
                    }
                    // A cached list, even an empty one, counts as present and is not fetched
                    // again. When a fetch is needed, its onNext calls refreshData once the rows
                    // arrive.
                    if (isExpand&&itemInfoMap.get(cid) == null) {
                        // 如果是展开的状态,requestitem Info接口
                        httpGetItemData(matchId, cid);
                    } else {
                        // 已有数据或折叠,直接刷新
                        refreshData();
                    }
                }
            }
        });


    }

    @Override
    public void loadData() {
        // Requests only when a match id was passed in the arguments.
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetData(matchId);
        }
    }

    private void httpGetData(String matchId) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // lists and the adapter are only touched there.
        OkGo.<String>get(ProtocolConfig.getMatchOddsSizeUrl(matchId))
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
                                // The code field must read as 200, whether it is sent as a string
                                // or a number. Any other value leaves the lists and rows
                                // unchanged.
                                if ("200".equals(jsonObject.optString("code"))) {
                                    List<MatchOddsSizeGroupBean> list = MatchOddsSizeGroupBean.getList(jsonObject.opt("data"));
                                    // An empty data list keeps the previous three lists, but
                                    // refreshData below still runs and redraws from them.
                                    if (list.size() > 0) {
                                        companyList = new ArrayList<>();
                                        exchangeList = new ArrayList<>();
                                        nonExchangeList = new ArrayList<>();
                                        // comtype: 2 公司, 1 交易所, 其他 非交易所
                                        for (MatchOddsSizeGroupBean bean : list) {
                                            if (bean.getC().getComtype() == 2) {
                                                companyList.add(bean);
                                            } else if (bean.getC().getComtype() == 1) {
                                                exchangeList.add(bean);
                                            } else {
                                                nonExchangeList.add(bean);
                                            }
                                        }
                                    }
                                    refreshData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs after any response, successful or not; the count check keeps it to
                        // a single empty view.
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

    private void httpGetItemData(String matchId, String cid) {
        // Fetches one group's detail rows. The result is stored under the cid passed in, not under
        // any field of the response.
        OkGo.<String>get(ProtocolConfig.getMatchOddsSizeItemUrl(matchId, cid))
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                MatchOddsAsiaItemListBean listBean = MatchOddsAsiaItemListBean.getEntity(stringResponse.body());
                                if (listBean.getData() != null) {
                                    // Reversed before caching. getSizeBean then tags index 0 with
                                    // (即) and the last entry with (初), and compares each entry
                                    // with the one after it.
                                    Collections.reverse(listBean.getData());
                                    itemInfoMap.put(cid, listBean.getData());

                                    // 重新刷新界面
                                    refreshData();
                                }
                            } catch (Exception e) {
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
     * Rebuilds the rows from the current tab's list and hands them to the adapter. The null check
     * covers calls made before initialization creates the adapter.
     */
    private void refreshData() {
        if (mAdapter != null) {
            switch (type) {
                case TYPE_COMPANY:
                    mList = getSizeBean(companyList, itemInfoMap);
                    break;
                case TYPE_EXCHANGE:
                    mList = getSizeBean(exchangeList, itemInfoMap);
                    break;
                case TYPE_NONEXCHANGE:
                    mList = getSizeBean(nonExchangeList, itemInfoMap);
                    break;
            }
            mAdapter.refresh(mList);
        }
    }


    /**
     * Flattens groups into rows: one group row per bean, followed by one detail row per cached
     * entry with more than three fields when the group is expanded. Example: an expanded group
     * with three cached entries yields four rows, and a collapsed one yields one.
     */
    private List<MatchOddsSizeBean> getSizeBean(List<MatchOddsSizeGroupBean> groupList, HashMap<String, List<List<String>>> itemInfoMap) {
        List<MatchOddsSizeBean> newList = new ArrayList<>();
        if (groupList != null && groupList.size() > 0) {
            for (MatchOddsSizeGroupBean groupBean : groupList) {
                newList.add(new MatchOddsSizeBean(groupBean));
                if (groupBean.isExpand()) {
                    // 展开
                    List<List<String>> infoList = itemInfoMap.get(groupBean.getC().getCid());
                    if (infoList != null && infoList.size() > 0) {
                        for (int i = 0; i < infoList.size(); i++) {

                            List<String> info = infoList.get(i);
                            if (info.size() > 3) {

                                MatchOddsSizeItemBean itemBean = new MatchOddsSizeItemBean();
                                // The last entry has no following entry to compare with, so big
                                // and small are shown as plain values and its time gets the (初)
                                // tag. With a single cached entry, index 0 takes this branch, so
                                // it gets (初) rather than (即).
                                if (i == infoList.size() - 1) {
                                    // 最后一个
                                    itemBean.setBig(new Spanny(info.get(0)));
                                    itemBean.setHandicap(FormatUtil.str2int(info.get(1)));
                                    itemBean.setSmall(new Spanny(info.get(2)));
                                    // 时间
                                    Spanny timeSpanny = new Spanny();
                                    // Field 3 is in seconds, and multiplying by 1000 gives the
                                    // milliseconds DateUtil formats; for example, 1500000000
                                    // becomes 1500000000000.
                                    timeSpanny.append(DateUtil.getDateTime(FormatUtil.str2Long(info.get(3)) * 1000, "MM-dd HH:mm")).append("(初)", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                                    itemBean.setTime(timeSpanny);

                                    itemBean.setSmall(new Spanny(info.get(2)));
                                    newList.add(new MatchOddsSizeBean(itemBean));

                                } else {
                                    // 前面普通数据
                                    // 时间
                                    Spanny timeSpanny = new Spanny();
                                    timeSpanny.append(DateUtil.getDateTime(FormatUtil.str2Long(info.get(3)) * 1000, "MM-dd HH:mm"));
                                    // 第一个加上即
                                    if (i == 0) {
                                        timeSpanny.append("(即)", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                                    }
                                    itemBean.setTime(timeSpanny);

                                    // 获取前一个数据
                                    List<String> preInfo = infoList.get(i + 1);
                                    itemBean.setHandicap(FormatUtil.str2int(info.get(1)));
                                    // If that neighbour has fewer than four fields, big and small
                                    // are left unset on this item and only time and handicap are
                                    // set.
                                    if (preInfo.size() > 3) {
                                        itemBean.setBig(getSpany(info.get(0), preInfo.get(0)));
                                        itemBean.setSmall(getSpany(info.get(2), preInfo.get(2)));
                                    }
                                    newList.add(new MatchOddsSizeBean(itemBean));
                                }
                            }
                        }
                    }

                }
            }
        }
        return newList;
    }


    /**
     * Parses both strings as floats. A value above the baseline gets ↑ in red, one below gets ↓ in
     * green, and an equal value stays plain. Example: 0.95 against 0.90 gives a red "0.95 ↑".
     */
    private Spanny getSpany(String currentInfo, String preInfo) {
        Spanny spanny = new Spanny();

        float current = FormatUtil.str2Float(currentInfo);
        float pre = FormatUtil.str2Float(preInfo);
        if (current > pre) {
            spanny.append(currentInfo + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (current < pre) {
            spanny.append(currentInfo + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanny.append(currentInfo);
        }

        return spanny;
    }

}
