/*
 * Shows a match's Asian handicap odds in three tabs, one per company type, as one flat list of
 * company rows with optional history rows under each. httpGetData loads all companies once and
 * sorts them into companyList, exchangeList or nonExchangeList by comtype. The radio group sets
 * type, and refreshData flattens the chosen list through getAsiaBean into mList for the adapter.
 * Clicking a company row toggles its expansion. Its history rows are fetched once per cid by
 * httpGetItemData and cached in itemInfoMap, so later toggles and tab switches rebuild from memory
 * without a request.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.activity.match.SameAsiaActivity;
import com.prirara.adapter.match.MatchOddsAsiaAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.match.MatchOddsAsiaBean;
import com.prirara.bean.match.MatchOddsAsiaGroupBean;
import com.prirara.bean.match.MatchOddsAsiaItemBean;
import com.prirara.bean.match.MatchOddsAsiaItemListBean;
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

public class MatchOddsAsiaFragment extends BaseLFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds both company rows and history rows; every rebuild hands it a fresh list through
     * refresh.
     */
    MatchOddsAsiaAdapter mAdapter;
    /**
     * The flat list last given to the adapter. It is replaced on each refreshData, and the click
     * handler reads it by adapter position, so the two must stay in step.
     */
    private List<MatchOddsAsiaBean> mList;

    /**
     * Values of type; each picks which of the three company lists refreshData flattens.
     */
    private final int TYPE_COMPANY = 0;//公司
    private final int TYPE_EXCHANGE = 1;//交易所
    private final int TYPE_NONEXCHANGE = 2;//非交易所

    /**
     * httpGetData replaces all three lists together: comtype 2 goes here, 1 goes to exchangeList
     * and anything else to nonExchangeList.
     */
    private List<MatchOddsAsiaGroupBean> companyList = new ArrayList<>();//公司
    private List<MatchOddsAsiaGroupBean> exchangeList = new ArrayList<>();//交易所
    private List<MatchOddsAsiaGroupBean> nonExchangeList = new ArrayList<>();//非交易所

    /**
     * History rows per company id, filled by httpGetItemData and read by getAsiaBean. Entries are
     * never removed, so collapsing and re-expanding a company reuses them. Each inner list holds
     * at least five fields to be shown.
     */
    public HashMap<String, List<List<String>>> itemInfoMap = new HashMap<>();

    /**
     * Starts on the company tab; only the radio listener changes it.
     */
    private int type = TYPE_COMPANY;
    private String matchId;

    /**
     * The match id travels in the arguments under "match_id" and is read back in initialization.
     */
    public static Fragment getInstance(String matchId){
        Fragment fragment = new MatchOddsAsiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id",matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_match_odds_asia,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initialization() {
        // Without arguments matchId stays null, and loadData then sends no request.
        if (getArguments() != null)
            matchId = getArguments().getString("match_id");

        mList = new ArrayList<>();
        mAdapter = new MatchOddsAsiaAdapter(mList);

        RecyclerViewUtils.initCommonRecyclerView(mContext,recyclerView,mAdapter,null);
    }

    @Override
    public void bindEvent() {
        // A tab switch only changes type and rebuilds from the cached lists; no request is made.
        // An unknown checked id leaves type as it was but still rebuilds.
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

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position is past the current list, which can happen if the
                // list was rebuilt shorter.
                if (mList.size() > position) {
                    MatchOddsAsiaBean parentBean = mList.get(position);
                    // Only rows of item type 0, whose group bean is read, react to clicks; history
                    // rows do nothing.
                    if (parentBean.getItemType() == 0){
                        MatchOddsAsiaGroupBean groupBean = parentBean.getGroupBean();
                        final String cid = groupBean.getC().getCid();
                        Bundle bundle = new Bundle();
                        switch (view.getId()){
                            case R.id.clickView:
                                // The new state is written to the bean with the same cid in the
                                // current tab's list, because refreshData rebuilds every row from
                                // those lists.
                                boolean b = !groupBean.isExpand();
                                switch (type) {
                                    case TYPE_COMPANY:
                                        for (MatchOddsAsiaGroupBean bean : companyList){
                                            if (bean.getC().getCid().equals(cid)){
                                                bean.setExpand(b);
                                                break;
                                            }
                                        }
                                        break;
                                    case TYPE_EXCHANGE:
                                        for (MatchOddsAsiaGroupBean bean : exchangeList){
                                            if (bean.getC().getCid().equals(cid)){
                                                bean.setExpand(b);
                                                break;
                                            }
                                        }
                                        break;
                                    case TYPE_NONEXCHANGE:
                                        for (MatchOddsAsiaGroupBean bean : nonExchangeList){
                                            if (bean.getC().getCid().equals(cid)){
                                                bean.setExpand(b);
                                                break;
                                            }
                                        }
                                        break;
                                }

                                // A fetch happens only when expanding a company with no cached
                                // rows; httpGetItemData then rebuilds on success. If that fetch
                                // fails, the flag is already set but the list is not rebuilt until
                                // the next refresh.
                                if (b && itemInfoMap.get(cid) == null)
                                    httpGetItemData(matchId,cid);
                                else
                                    refreshData();
                                break;
                            // Opens SameAsiaActivity for this match and company, both passed in
                            // the bundle.
                            case R.id.sameView:
                                //判断公司过滤同赔
                                bundle.putString("match_id",matchId);
                                bundle.putString("cid",cid);
                                startAct(SameAsiaActivity.class,bundle);
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // An empty or null match id means no request and no empty view.
        if (StringUtil.isNotEmpty(matchId))
            httpGetData(matchId);
    }

    /**
     * 获取亚盘相关信息
     */
    private void httpGetData(String matchId) {
        // The request runs on the IO scheduler and results arrive on the main thread. The
        // subscription is handed to addDisposable.
        OkGo.<String>get(ProtocolConfig.getMatchOddsAsiaUrl(matchId)).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).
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

                        // Only a "code" field equal to the string "200" is accepted; any other
                        // response leaves the lists as they are.
                        if ("200".equals(object.optString("code"))){
                            List<MatchOddsAsiaGroupBean> list = MatchOddsAsiaGroupBean.getList(object.opt("data"));
                            // An empty data list keeps the previous three lists; refreshData still
                            // runs and redraws them.
                            if (list.size() > 0){
                                companyList = new ArrayList<>();
                                exchangeList  = new ArrayList<>();
                                nonExchangeList  = new ArrayList<>();

                                // Sorts each company into exactly one list by comtype, keeping
                                // server order within each list.
                                for (MatchOddsAsiaGroupBean bean : list){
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
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // The empty view is installed once, after any response, successful or not. The
                // adapter shows it while it holds no rows.
                if (mAdapter.getEmptyViewCount() == 0) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_match_no_data, null);
                    mAdapter.setEmptyView(view);
                }
            }

            // Network errors are dropped: nothing is retried, and no empty view is set.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //获取item相关信息
    private void httpGetItemData(String matchId, final String cid) {
        OkGo.<String>get(ProtocolConfig.getMatchOddsAsiaItemUrl(matchId,cid)).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        MatchOddsAsiaItemListBean entity = MatchOddsAsiaItemListBean.getEntity(response.body());
                        if (entity.getData() != null){
                            // The list is reversed in place before caching. getAsiaBean then
                            // treats the last entry as the opening odds and the first as the
                            // current odds.
                            Collections.reverse(entity.getData());

                            // Cached under the company id, so a later expand of this company needs
                            // no request.
                            itemInfoMap.put(cid,entity.getData());
                            refreshData();
                        }
                    } catch (Exception e){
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
     * Does nothing before initialization has created the adapter; otherwise it rebuilds from the
     * list of the current type.
     */
    private void refreshData(){
        if (mAdapter != null){
            switch (type) {
                case TYPE_COMPANY:
                    mList = getAsiaBean(companyList,itemInfoMap);
                    break;
                case TYPE_EXCHANGE:
                    mList = getAsiaBean(exchangeList,itemInfoMap);
                    break;
                case TYPE_NONEXCHANGE:
                    mList = getAsiaBean(nonExchangeList,itemInfoMap);
                    break;
            }

            mAdapter.refresh(mList);
        }
    }

    /**
     * 获取展示用bean
     */
    private List<MatchOddsAsiaBean> getAsiaBean(List<MatchOddsAsiaGroupBean> list,HashMap<String, List<List<String>>> itemMap){
        // For each company it emits its row, then, if expanded and cached, one row per history
        // entry with more than four fields. Field 0 is big, 1 is the handicap, 2 is small, 3 is
        // "H" for the flag and 4 is epoch seconds.
        List<MatchOddsAsiaBean> studyList = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (MatchOddsAsiaGroupBean bean : list){
                studyList.add(new MatchOddsAsiaBean(bean));
                if (bean.isExpand()){
                    List<List<String>> iList = itemMap.get(bean.getC().getCid());
                    if (iList != null && iList.size() > 0) {
                        for (int i = 0; i < iList.size(); i++) {
                            List<String> info = iList.get(i);
                            if (info.size() > 4){
                                MatchOddsAsiaItemBean asiaItemBean = new MatchOddsAsiaItemBean();
                                asiaItemBean.setH("H".equals(info.get(3)));
                                // The last entry is the opening line: plain values plus a red
                                // "(初)" mark. For three entries, i=2 is the opening, i=0 gets
                                // "(即)" and i=1 gets no mark, and i=0 and i=1 are each compared
                                // with the entry after them.
                                if (i == iList.size() - 1){//第一条数据，日期加上初
                                    asiaItemBean.setBig(new Spanny(info.get(0)));
                                    asiaItemBean.setHandicap(FormatUtil.str2int(info.get(1)));
                                    asiaItemBean.setSmall(new Spanny(info.get(2)));

                                    Spanny s = new Spanny();
                                    // Field 4 is in seconds and is multiplied by 1000 for
                                    // milliseconds before formatting.
                                    s.append(DateUtil.getDateTime(FormatUtil.str2Long(info.get(4)) * 1000,"MM-dd HH:mm"))
                                            .append("(初)",new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                                    asiaItemBean.setTime(s);
                                    asiaItemBean.setSmall(new Spanny(info.get(2)));

                                    studyList.add(new MatchOddsAsiaBean(asiaItemBean));
                                } else {
                                    Spanny s = new Spanny();
                                    s.append(DateUtil.getDateTime(1000 * FormatUtil.str2Long(info.get(4)),"MM-dd HH:mm"));
                                    if (i == 0) {
                                        s.append("(即)",new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
                                    }

                                    asiaItemBean.setTime(s);

                                    // The entry at i+1 always exists here, since the last index
                                    // takes the other branch. If it has five or fewer fields, big
                                    // and small stay unset on this row.
                                    List<String> diffInfo = iList.get(i + 1);
                                    asiaItemBean.setHandicap(FormatUtil.str2int(info.get(1)));
                                    if (diffInfo.size() > 4){
                                        asiaItemBean.setBig(getSpany(info.get(0),diffInfo.get(0)));
                                        asiaItemBean.setSmall(getSpany(info.get(2),diffInfo.get(2)));
                                    }
                                    studyList.add(new MatchOddsAsiaBean(asiaItemBean));
                                }
                            }
                        }
                    }
                }
            }
        }

        return studyList;
    }

    /**
     * Parses both values as floats and returns chu. If chu is higher, it is red with " ↑"; if
     * lower, green with " ↓"; if equal, plain. For example, "0.95" against "0.90" gives a red
     * "0.95 ↑".
     */
    private Spanny getSpany(String chu, String ji) {
        Spanny spanShangjuan = new Spanny();
        float v1 = FormatUtil.str2Float(chu);
        float v2 = FormatUtil.str2Float(ji);

        if (v1 > v2) {
            spanShangjuan.append(chu + " ↑", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_red)));
        } else if (v1 < v2) {
            spanShangjuan.append(chu + " ↓", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.match_green)));
        } else {
            spanShangjuan.append(chu);
        }
        return spanShangjuan;
    }

}
