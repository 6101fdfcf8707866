/*
 * Shows the euro-odds change list for one match. loadData fetches every bookmaker group and splits
 * them by comtype into three lists. refreshData then flattens the list picked by companyRadioGroup
 * into header rows, adding history rows under expanded groups in euro mode. The two radio groups
 * only change type and indexType and then rebuild. The adapter's child clicks either open the
 * same-odds screen or toggle a group; a toggle fetches that company's history once and caches it
 * in itemInfoMap by cid. Every rebuild replaces mList and hands it to the adapter together with
 * indexType.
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
import com.prirara.activity.match.SameEuroActivity;
import com.prirara.adapter.match.MatchOddsEuroAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchOddsEuroBean;
import com.prirara.bean.match.MatchOddsEuroGroupBean;
import com.prirara.bean.match.MatchOddsEuroItemBean;
import com.prirara.bean.match.MatchOddsEuroItemListBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.FormatUtil;
import com.prirara.util.date.DateUtil;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 赔率变化里面的欧赔fragment
 */
public class MatchOddsEuroFragment extends BaseLFragment{

    @BindView(R.id.indexRadioGroup)
    RadioGroup indexRadioGroup;
    @BindView(R.id.companyRadioGroup)
    RadioGroup companyRadioGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Values for type, chosen by companyRadioGroup; each one selects one of the three group lists
     * in refreshData.
     */
    private final int TYPE_COMPANY = 0;
    private final int TYPE_EXCHANGE = 1;
    private final int TYPE_NONEXCHANGE = 2;

    /**
     * Values for indexType, passed on to the adapter; only TYPE_INDEX_EURO makes getEuroBean add
     * history rows under expanded groups.
     */
    public static final int TYPE_INDEX_EURO = 0;
    public static final int TYPE_INDEX_KELLY = 1;
    public static final int TYPE_INDEX_RATE = 2;

    /**
     * These start empty, so a rebuild before the first response renders no rows; httpGetData
     * replaces all three together.
     */
    private List<MatchOddsEuroGroupBean> companyList = new ArrayList<>();
    private List<MatchOddsEuroGroupBean> exchangeList = new ArrayList<>();
    private List<MatchOddsEuroGroupBean> nonExchangeList = new ArrayList<>();
    /**
     * History rows per company cid, filled by httpGetItemData and kept across type and index
     * switches, so collapsing and re-expanding a group does not refetch. Each inner list is one
     * change, read as win, draw and fail odds followed by a time in seconds, ordered newest first
     * after reversal.
     */
    public HashMap<String, List<List<String>>> itemInfoMap = new HashMap<>();
    private List<MatchOddsEuroBean> mList;
    MatchOddsEuroAdapter mAdapter;

    private String matchId;
    private int type = TYPE_COMPANY;//0：公司；1：交易所；2：非交易所
    private int indexType = TYPE_INDEX_EURO;//0：欧赔；1：凯利指数；2：返还率

    /**
     * The match id travels in the arguments under match_id and is read back in initialization.
     */
    public static Fragment getInstance(String matchId) {
        Fragment instance = new MatchOddsEuroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_odds_euro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            matchId = getArguments().getString("match_id");
        }
        // mAdapter must exist before bindEvent registers its child click listener on it.
        mList = new ArrayList<>();
        mAdapter = new MatchOddsEuroAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(mContext, recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
        // An unknown id leaves type as it was, but the list is still rebuilt.
        companyRadioGroup.setOnCheckedChangeListener((group, checkedId)-> {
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
                default:
                    break;
            }
            refreshData();
        });
        indexRadioGroup.setOnCheckedChangeListener((group,checkedId) -> {
            switch (checkedId) {
                case R.id.euroRadio:
                    indexType = TYPE_INDEX_EURO;
                    break;
                case R.id.kellyRadio:
                    indexType = TYPE_INDEX_KELLY;
                    break;
                case R.id.rateRadio:
                    indexType = TYPE_INDEX_RATE;
                    break;
                default:
                    break;
            }
            refreshData();
        });
        // mList is read at click time, so position refers to the list from the latest rebuild; the
        // size check drops clicks on positions that list no longer has.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mList.size() > position) {
                MatchOddsEuroBean bean = mList.get(position);
                // Only header rows (item type 0) react; history rows ignore child clicks.
                if (bean.getItemType() == 0) {
                    MatchOddsEuroGroupBean groupBean = bean.getGroupBean();
                    String cid = groupBean.getC().getCid();
                    switch (view.getId()) {
                        case R.id.sameView:
                            Bundle bundle = new Bundle();
                            bundle.putString("match_id", matchId);
                            bundle.putString("cid", cid);
                            startAct(SameEuroActivity.class, bundle);
                            break;
                        case R.id.clickView:
                            // Expansion toggles only in euro mode, because getEuroBean shows
                            // history rows only there.
                            if (indexType == TYPE_INDEX_EURO) {
                                // The new state is taken from the clicked header and written to
                                // the first group with the same cid in the list for the current
                                // type, which is the list the next rebuild reads.
                                boolean isExpand = !groupBean.isExpand();
                                switch (type) {
                                    case TYPE_COMPANY:
                                        for (MatchOddsEuroGroupBean b : companyList) {
                                            if (b.getC().getCid().equals(cid)) {
                                                b.setExpand(isExpand);
                                                break;
                                            }
                                        }

                                        break;
                                    case TYPE_EXCHANGE:
                                        for (MatchOddsEuroGroupBean b : exchangeList) {
                                            if (b.getC().getCid().equals(cid)) {
                                                b.setExpand(isExpand);
                                                break;
                                            }
                                        }
                                        break;
                                    case TYPE_NONEXCHANGE:
                                        for (MatchOddsEuroGroupBean b : nonExchangeList) {
                                            if (b.getC().getCid().equals(cid)) {
                                                b.setExpand(isExpand);
                                                break;
                                            }
                                        }
                                        break;
                                    default:
                                        break;

                                }
                                // Fetch only when opening a group whose history is not cached; the
                                // request calls refreshData itself when rows arrive, and a failed
                                // fetch leaves the cache empty so the next expand tries again.
                                // Collapsing, or reopening a cached group, just rebuilds.
                                if (isExpand && itemInfoMap.get(cid) == null) {
                                    httpGetItemData(matchId, cid);
                                } else {
                                    refreshData();
                                }
                            }

                            break;
                    }
                }

            }

        });
    }

    @Override
    public void loadData() {
        // No request is made without a match id, so the list stays empty.
        if (StringUtil.isNotEmpty(matchId)) {
            httpGetData(matchId);
        }
    }

    private void httpGetData(String matchId) {
        GetRequest<String> request = OkGo.get(ProtocolConfig.getMatchOddsEuroUrl(matchId));
        request.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so the request can be disposed together with the fragment.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                String code = object.optString("code");
                                // Only a code of 200 in the body counts as success; other codes
                                // leave the lists and the screen untouched.
                                if ("200".equals(code)) {
                                    List<MatchOddsEuroGroupBean> list = MatchOddsEuroGroupBean.getList(object.opt("data"));
                                    // An empty data list keeps the previous three lists, but the
                                    // screen is still rebuilt from them.
                                    if (list.size() > 0) {
                                        companyList = new ArrayList<>();
                                        exchangeList = new ArrayList<>();
                                        nonExchangeList = new ArrayList<>();
                                        for (MatchOddsEuroGroupBean bean : list) {
                                            // comtype 2 goes to the company list, 1 to the
                                            // exchange list, and any other value to the
                                            // non-exchange list.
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
                        // The empty view is installed once, after the first response of any
                        // outcome, so no empty message shows while the first load is pending.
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

    private void httpGetItemData(String matchId, String companyId) {
        GetRequest<String> request = OkGo.get(ProtocolConfig.getMatchOddsEuroItemUrl(matchId, companyId));
        request.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                MatchOddsEuroItemListBean bean = MatchOddsEuroItemListBean.getEntity(response.body());
                                if (bean.getData() != null) {
                                    // Reversing puts the server's last entry at index 0, which
                                    // getEuroBean labels (即), and its first entry last, which is
                                    // labelled (初).
                                    Collections.reverse(bean.getData());
                                    // Replaces any earlier rows cached for this company.
                                    itemInfoMap.put(companyId, bean.getData());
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

    private void refreshData() {
        // Guards against rebuilding before initialization has created the adapter.
        if (mAdapter != null) {
            switch (type) {
                case TYPE_COMPANY:
                    mList = getEuroBean(companyList, itemInfoMap, indexType);
                    break;
                case TYPE_EXCHANGE:
                    mList = getEuroBean(exchangeList, itemInfoMap, indexType);
                    break;
                case TYPE_NONEXCHANGE:
                    mList = getEuroBean(nonExchangeList, itemInfoMap, indexType);
                    break;
                // An unknown type keeps the previous mList, which is still pushed to the adapter
                // again.
                default:
                    break;
            }
            // The adapter also gets indexType, so it can choose which columns to draw for the same
            // rows.
            mAdapter.refresh(mList, indexType);
        }
    }

    /**
     * get input list
     *
     * @param groups 投入的group列表
     * @param map    存储item的map
     * @param type   欧赔，凯利指数，返还率
     * @return 展示列表
     */
    private List<MatchOddsEuroBean> getEuroBean(List<MatchOddsEuroGroupBean> groups, HashMap<String, List<List<String>>> map, int type) {
        // Builds a fresh list on each call: one header per group, and for expanded groups in euro
        // mode one row per cached history entry placed right after its header.
        List<MatchOddsEuroBean> list = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            for (MatchOddsEuroGroupBean groupBean : groups) {
                list.add(new MatchOddsEuroBean(groupBean));
                if (type == TYPE_INDEX_EURO && groupBean.isExpand()) {
                    List<List<String>> itemList = map.get(groupBean.getC().getCid());
                    if (itemList != null && itemList.size() > 0) {
                        for (int i = 0; i < itemList.size(); i++) {
                            List<String> item = itemList.get(i);
                            // Entries with fewer than four fields are skipped, but they still
                            // count for index i, so the first and last checks and the i + 1 lookup
                            // all use raw positions.
                            if (item.size() > 3) {
                                MatchOddsEuroItemBean itemBean = new MatchOddsEuroItemBean();
                                // The last entry is the opening odds; it is shown plain with (初)
                                // because it has nothing older to compare with. A single-entry
                                // history takes this branch, so it gets (初) and not (即).
                                if (i == itemList.size() - 1) {
                                    Spanny spanny = new Spanny();
                                    // The stored time is in seconds; multiplying by 1000 gives the
                                    // milliseconds the date formatter takes.
                                    spanny.append(DateUtil.getDateTime(FormatUtil.str2Long(item.get(3)) * 1000L, "MM-dd HH:mm"));
                                    spanny.append("(初)", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                                    itemBean.setTime(spanny);
                                    itemBean.setWin(new Spanny(item.get(0)));
                                    itemBean.setDraw(new Spanny(item.get(1)));
                                    itemBean.setFail(new Spanny(item.get(2)));
                                } else {
                                    Spanny spanny = new Spanny();
                                    spanny.append(DateUtil.getDateTime(FormatUtil.str2Long(item.get(3)) * 1000L, "MM-dd HH:mm"));
                                    if (i == 0) {
                                        spanny.append("(即)",new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                                    }
                                    itemBean.setTime(spanny);
                                    // Each value is compared with the next, older entry: higher
                                    // gets a red up arrow, lower a green down arrow. If that entry
                                    // is too short, the three odds cells stay unset.
                                    List<String> nextItem = itemList.get(i + 1);
                                    if (nextItem.size() > 3) {
                                        itemBean.setWin(getSpanny(item.get(0), nextItem.get(0)));
                                        itemBean.setDraw(getSpanny(item.get(1), nextItem.get(1)));
                                        itemBean.setFail(getSpanny(item.get(2), nextItem.get(2)));
                                    }

                                }
                                // Worked example for odds 2.00, 3.00, 4.00: return rate 100 / (0.5
                                // + 0.333 + 0.25) ≈ 92.31, win 92.31 / 2 ≈ 46.15%, draw 92.31 / 3
                                // ≈ 30.77%.
                                double returnRate = getReturnRate(item.get(0), item.get(1), item.get(2));
                                itemBean.setReturnRate(FormatUtil.get2Point(String.valueOf(returnRate)));
                                double winRate = getRate(returnRate, item.get(0));
                                double drawRate = getRate(returnRate, item.get(1));
                                itemBean.setWinRate(FormatUtil.get2Point(String.valueOf(winRate)) + "%");
                                itemBean.setDrawRate(FormatUtil.get2Point(String.valueOf(drawRate)) + "%");
                                // Fail is the remainder of 100, so the three rates add up to 100
                                // before formatting; in the example 100 − 46.15 − 30.77 ≈ 23.08,
                                // which equals 92.31 / 4.
                                itemBean.setFailRate(FormatUtil.get2Point(String.valueOf(100 - winRate - drawRate)) + "%");
                                list.add(new MatchOddsEuroBean(itemBean));
                            }
                        }
                    }

                }
            }

        }
        return list;
    }


    /**
     * Divides the return rate by the parsed odds to get an implied percentage; odds that parse to
     * zero give 0 instead of being divided by.
     */
    private double getRate(double rate, String num) {
        double rt = 0.00;
        double number = FormatUtil.str2double(num);
        if (number != 0) {
            rt = rate / number;
        }
        return rt;
    }

    /**
     * Return rate in percent: 100 over the sum of the reciprocal odds, computed in float. An odds
     * value that parses to zero makes its reciprocal infinite, so the result is 0 rather than an
     * exception.
     */
    private double getReturnRate(String win, String draw, String fail) {
        float one = 1 / FormatUtil.str2Float(win);
        float two = 1 / FormatUtil.str2Float(draw);
        float three = 1 / FormatUtil.str2Float(fail);
        float num = 100 / (one + two + three);
        return num;
    }

    /**
     * 若比较的数值增大，数值颜色为红色，上箭头；若减小，数值颜色为绿色，下箭头
     */
    private Spanny getSpanny(String a, String b) {
        // The comparison uses parsed numbers, so 1.50 against 1.5 counts as equal and shows plain;
        // the text shown is always a as given.
        Spanny spanny = new Spanny();
        float num1 = FormatUtil.str2Float(a);
        float num2 = FormatUtil.str2Float(b);
        if (num1 > num2) {
            spanny.append(a + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (num1 < num2) {
            spanny.append(a + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanny.append(a);
        }
        return spanny;
    }

}
