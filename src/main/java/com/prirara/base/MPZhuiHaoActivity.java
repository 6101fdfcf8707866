/*
 * Builds the chase-bet screen for slower number games from the trade handed in by the previous
 * screen. loadData fetches the periods that can still be chased, and the pool history for two game
 * ids, on a background thread and posts them to showPeriods. showPeriods fills the header and
 * hands the periods to MPSeniorChaseAdapter, which lists them with a multiple for each period. The
 * adapter reports back through the public setters, which store the selected period ids, the
 * per-period multiples, the total money and the summed multiple here. toNext reads those values to
 * build a new TradeBean and opens the pay screen, or login first when the user is not logged in.
 */
package com.prirara.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.adapter.recommend.SelectCodeAdapter;
import com.prirara.bean.HistoryCode;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.bean.TradeBean;
import com.prirara.component.PeriodInfoTool;
import com.prirara.config.GameConfig;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 数字彩(慢频)追号: 列出可追的期次, 每期可单独调整倍数 (MPSeniorChaseAdapter), 下一步带着期次和倍数去支付
 */
public class MPZhuiHaoActivity extends BaseLActivity implements View.OnClickListener {

    @BindView(R.id.tv_zhuihao_peroid)
    TextView mPeriodTv;
    @BindView(R.id.tv_zhuihao_end_date)
    TextView mEndTime;
    @BindView(R.id.header_title)
    TextView mZhuiHaoTitleTv;
    @BindView(R.id.end_data_content)
    LinearLayout mEndDateContent;
    @BindView(R.id.dc_inner_pid)
    TextView mLoadTv;
    @BindView(R.id.back_btn)
    ImageButton mBack;
    @BindView(R.id.cb_stop_track)
    CheckBox stopTrackCb;
    @BindView(R.id.tv_selected_match)
    TextView mPeriodNumTv;
    @BindView(R.id.tv_selected_match_principal)
    TextView mPricipalNumTv;
    @BindView(R.id.coast_code_play_tv)
    TextView mCoastPlayTv;
    @BindView(R.id.coast_code_tv)
    TextView mCoastcodeTv;
    @BindView(R.id.coast_code_select)
    Button mCoastShowBt;
    @BindView(R.id.btn_next)
    Button mNextBt;
    @BindView(R.id.bt_display_coast_code)
    Button mDisplayCoastCode;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.coast_code_list)
    ExpandableListView mSelectCodeList;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.lv_refresh)
    ListView refreshLv;
    @BindView(R.id.view_coast_code_list)
    LinearLayout mCoastCodeLl;
    @BindView(R.id.senior_setting)
    Button mSeniorZhuiHao;
    @BindView(R.id.dc_total_money)
    TextView moneyTextView;
    @BindView(R.id.dc_outer_time)
    TextView timeTextView;
    @BindView(R.id.dc_outer_time_more)
    TextView time_moreTextView;
    @BindView(R.id.dc_time_and_total)
    LinearLayout periodLinearLayout;
    @BindView(R.id.dc_inner_pid_mp)
    TextView periodTextView;
    @BindView(R.id.pool)
    RelativeLayout moneyRelativeLayout;

    /**
     * The trade received under "key_trade". Its codes, code list and stake count are copied into
     * the new trade in toNext.
     */
    private TradeBean mTradeBean;
    private String mGid;
    private List<CastCode> codeList;
    private int muli;
    private int haploidBonus;// 一倍的金额
    private int stop;// 0 不停追, 1 中奖后停追
    /**
     * Every chaseable period from the last successful fetch, with the current period first. It is
     * cleared and refilled on each load.
     */
    private final List<Period> periods = new ArrayList<>();
    private MPSeniorChaseAdapter mSeniorAdapter;
    private PeriodInfoTool periodInfoTool;
    /**
     * Written on the main thread in onDestroy and read by the loader thread, so volatile makes the
     * write visible across threads.
     */
    private volatile boolean living = true;

    private int mPeriod;// 追号期数
    private int mMatch;// 追号总金额
    private int mMuil;// 各期倍数之和
    /**
     * Row-key to period-id and row-key to multiple, as last reported by the adapter. TreeMap keeps
     * both sorted by key, so toNext walks the periods in key order.
     */
    private final Map<Integer, String> periodsMap = new TreeMap<>();
    private final Map<Integer, Integer> mulMap = new TreeMap<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mp_zhuihao;
    }

    @Override
    protected void initParams() {
        // mTradeBean is used without a null check, so the launching intent must carry a TradeBean
        // under "key_trade".
        mTradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
        mGid = getIntent().getStringExtra("key_gameId");
        // A game id passed in the intent takes priority. A missing or empty one falls back to the
        // trade's own id.
        if (StringUtil.isEmpty(mGid)) {
            mGid = mTradeBean.getGid();
        }
        codeList = mTradeBean.getCodeList();
        // A multiple below 1, for example 0 from a trade that never set it, is raised to 1 before
        // it reaches the adapter.
        muli = Math.max(1, mTradeBean.getMuli());
        haploidBonus = mTradeBean.getMoney();
    }

    @Override
    protected void initView() {
        mZhuiHaoTitleTv.setText(GameConfig.getGameName(mGid) + "追号");
        periodInfoTool = new PeriodInfoTool(periodTextView, periodLinearLayout, timeTextView, moneyTextView);
        time_moreTextView.setText("截止");
        // Only the two listed game ids keep the prize-pool row. loadData fetches history for the
        // same two ids.
        if (!"01".equals(mGid) && !"50".equals(mGid)) {
            moneyRelativeLayout.setVisibility(View.GONE);
        }
        // 慢频彩种按期调倍数, 没有按盈利率计算的高级方案
        mSeniorZhuiHao.setVisibility(View.GONE);
        // stop is 1 while the box is checked and 0 otherwise. It is sent as the trade's zflag.
        stopTrackCb.setOnCheckedChangeListener((buttonView, isChecked) -> stop = isChecked ? 1 : 0);
        // Ten is preselected before the listener is attached, so this initial check triggers no
        // refresh.
        radioGroup.check(R.id.radio_ten);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Until the first successful load has built the adapter, there is nothing to resize.
            if (mSeniorAdapter == null) {
                return;
            }
            // Any other id maps to 10, and the count is capped at the number of loaded periods.
            // For example, choosing 20 with 12 periods refreshes to 12.
            int number = checkedId == R.id.radio_five ? 5 : checkedId == R.id.radio_twenty ? 20 : 10;
            mSeniorAdapter.refresh(Math.min(number, periods.size()));
        });
        showSelectCodeList();
        mEndDateContent.setVisibility(View.GONE);
        // Until the fetch returns, the end-date row stays hidden and the loading text and loading
        // state are shown instead.
        mLoadTv.setVisibility(View.VISIBLE);
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void bindEvent() {
        // A reload runs the whole fetch again. showPeriods then reuses the existing adapter
        // instead of building a new one.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            loadData();
        });
        mBack.setOnClickListener(this);
        mCoastShowBt.setOnClickListener(this);
        mNextBt.setOnClickListener(this);
        mDisplayCoastCode.setOnClickListener(this);
    }

    private void showSelectCodeList() {
        mSelectCodeList.setGroupIndicator(null);
        mSelectCodeList.setAdapter(new SelectCodeAdapter(codeList, this));
        // With more than one code, the expandable list shows them all. With exactly one, the
        // compact row shows its play in brackets followed by its code, which requires codeList to
        // hold at least one entry.
        if (codeList.size() > 1) {
            mCoastCodeLl.setVisibility(View.GONE);
            mSelectCodeList.setVisibility(View.VISIBLE);
        } else {
            mSelectCodeList.setVisibility(View.GONE);
            mCoastCodeLl.setVisibility(View.VISIBLE);
            mCoastPlayTv.setText("[" + codeList.get(0).getCastCodePlay() + "]");
            mCoastcodeTv.setText(codeList.get(0).getCastCode());
        }
    }

    @Override
    protected void loadData() {
        // Both requests block, so they run in order on a plain thread. Only the result handling is
        // posted to the main thread through handler.
        new Thread(() -> {
            NetDataBean periodBean = PeriodProtocal.getInstance().getZhuiHaoPeriodData(mGid);
            // History is fetched only for the two ids that show the pool. Otherwise null is
            // passed, and showPeriods skips the pool.
            NetDataBean historyBean = ("01".equals(mGid) || "50".equals(mGid))
                    ? PeriodProtocal.getInstance().getTenPeriodHistoryCode(mGid) : null;
            // If the activity was destroyed during the fetch, the results are dropped instead of
            // being posted.
            if (!living) {
                return;
            }
            handler.post(() -> showPeriods(periodBean, historyBean));
        }).start();
    }

    @SuppressWarnings("unchecked")
    private void showPeriods(NetDataBean periodBean, NetDataBean historyBean) {
        // A nonzero code, non-list data or an empty list all lead to the error state. The server's
        // desc is shown when present, otherwise a fixed no-periods message, and reload can try
        // again.
        if (periodBean.getCode() != 0 || !(periodBean.getData() instanceof List)
                || ((List<Period>) periodBean.getData()).isEmpty()) {
            loadingLayout.setErrorText(StringUtil.isEmpty(periodBean.getDesc()) ? "暂无可追期次" : periodBean.getDesc())
                    .setStatus(LoadingLayout.Error);
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Success);
        periods.clear();
        periods.addAll((List<Period>) periodBean.getData());
        // The first period counts as the current one: its id, end time and pool feed the header.
        Period current = periods.get(0);
        periodInfoTool.show();
        periodInfoTool.setPeriodInfo(current.getPeriodId());
        // The shown end time is characters 5 to 16, which needs at least 16 characters. For
        // example, a value shaped "yyyy-MM-dd HH:mm:ss" is shown as "MM-dd HH:mm". Shorter or null
        // times leave the end time unset.
        if (current.getEndTime() != null && current.getEndTime().length() >= 16) {
            periodInfoTool.setEndTimeInfo(current.getEndTime().substring(5, 16));
            mEndTime.setText(DisplayUtil.getRedSpanned(current.getEndTime().substring(5, 16)));
        }
        if (historyBean != null && historyBean.getCode() == 0 && historyBean.getData() instanceof List) {
            periodInfoTool.setMoneyInfo((List<HistoryCode>) historyBean.getData());
        }
        String pid = current.getPeriodId();
        // Only the last three characters of the period id are shown, so 1234567 appears as 567.
        // Ids of three characters or fewer are shown whole.
        mPeriodTv.setText(DisplayUtil.getRedSpanned(pid.length() > 3 ? pid.substring(pid.length() - 3) : pid));
        mEndDateContent.setVisibility(View.VISIBLE);
        mLoadTv.setVisibility(View.GONE);

        // A copy is taken so that the padding below never touches periods itself.
        List<Period> shown = new ArrayList<>(periods);
        if (mSeniorAdapter == null) {
            if (shown.size() < 10) {
                // 适配器默认先列出 10 期, 不足时以最后一期补足后再收回到实际期数
                while (shown.size() < 10) {
                    shown.add(shown.get(shown.size() - 1));
                }
                // For example, with 7 periods the adapter is built with 10 rows (7 real and 3
                // repeats of the last period), then given the 7 real periods and a count of 7.
                mSeniorAdapter = new MPSeniorChaseAdapter(shown, this, mGid, codeList, codeList.size(), haploidBonus, muli);
                mSeniorAdapter.refresh(periods);
                mSeniorAdapter.refresh(periods.size());
            } else {
                // Ten or more periods go to the adapter unchanged.
                mSeniorAdapter = new MPSeniorChaseAdapter(shown, this, mGid, codeList, codeList.size(), haploidBonus, muli);
            }
            refreshLv.setAdapter(mSeniorAdapter);
        } else {
            // Later loads keep the adapter and its row state and only swap in the new periods.
            mSeniorAdapter.refresh(periods);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.coast_code_select) {
            showCodesDialog();
        } else if (id == R.id.bt_display_coast_code) {
            // The toggle acts on whichever view showSelectCodeList chose for the codes, flipping
            // its current visibility.
            boolean shown = codeList.size() > 1 ? mSelectCodeList.getVisibility() == View.VISIBLE
                    : mCoastCodeLl.getVisibility() == View.VISIBLE;
            (codeList.size() > 1 ? mSelectCodeList : mCoastCodeLl).setVisibility(shown ? View.GONE : View.VISIBLE);
        } else if (id == R.id.btn_next) {
            toNext();
        }
    }

    private void showCodesDialog() {
        BaseDialog dialog = new BaseDialog(this, "", "");
        ListView listView = new ListView(this);
        List<CharSequence> texts = new ArrayList<>();
        // Each code is shown as a line of its play followed by the code.
        for (CastCode code : codeList) {
            texts.add(code.getCastCodePlay() + " " + code.getCastCode());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.showDialog();
        dialog.showView(listView, DisplayUtil.getDisplayWidth(this));
    }

    private void toNext() {
        // Both the adapter's selection and the loaded periods must be non-empty before anything is
        // built.
        if (periodsMap.isEmpty() || periods.isEmpty()) {
            showShortToast("至少选则一期进行投注");
            return;
        }
        StringBuilder pids = new StringBuilder();
        StringBuilder mulis = new StringBuilder();
        for (Map.Entry<Integer, String> entry : periodsMap.entrySet()) {
            Integer mul = mulMap.get(entry.getKey());
            // A period with no multiple, or a multiple of 0 or less, is skipped even if it is in
            // periodsMap.
            if (mul == null || mul <= 0) {
                continue;
            }
            // Ids and multiples are appended in the same pass, so the nth id always pairs with the
            // nth multiple. For example, periods 101 and 102 at multiples 2 and 3 give "101,102"
            // and "2,3" once the trailing commas are cut below.
            pids.append(entry.getValue()).append(',');
            mulis.append(mul).append(',');
        }
        // This is reached when every selected period was skipped because of its multiple.
        if (pids.length() == 0) {
            showShortToast("至少选则一期进行投注");
            return;
        }
        TradeBean tradeBean = new TradeBean();
        tradeBean.setCodes(mTradeBean.getCodes());
        tradeBean.setCodeList(codeList);
        tradeBean.setGid(mGid);
        tradeBean.setZflag(stop);
        tradeBean.setPayType(5);
        tradeBean.setPlay(1);
        // Money and multiple are the totals the adapter last reported through setMatch and
        // setMuil. They are not recomputed from the maps here.
        tradeBean.setMoney(mMatch);
        tradeBean.setMuli(mMuil);
        tradeBean.setZhushu(mTradeBean.getZhushu());
        // The first loaded period, the current one, is sent as bid.
        tradeBean.setBid(periods.get(0).getPeriodId());
        tradeBean.setPeriods(pids.substring(0, pids.length() - 1));
        tradeBean.setMulitys(mulis.substring(0, mulis.length() - 1));
        tradeBean.setType(0);
        Intent intent;
        // Without a login, the trade carries PayActivity as its XClass and the intent opens login
        // instead.
        if (appSp.getLoginState()) {
            intent = new Intent(this, PayActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
            tradeBean.setXClass(PayActivity.class);
        }
        intent.putExtra("key_trade", tradeBean);
        startActivity(intent);
    }

    /**
     * 设置左下角的期数
     */
    public void setMatchNoText(String num, boolean isAnim) {
        if (StringUtil.isNotEmpty(num)) {
            mPeriodNumTv.setText(num);
        }
    }

    /**
     * 设置底部的金额
     */
    public void setPrincipalNoText(String num, boolean isAnim) {
        if (StringUtil.isNotEmpty(num)) {
            mPricipalNumTv.setText(num);
        }
    }

    public void setPeriod(int period, boolean isAnim) {
        // Stores the period count the adapter reports. getPeriod returns the same value.
        mPeriod = period;
    }

    public void setMatch(int match, boolean isAnim) {
        mMatch = match;
    }

    public void setMuil(int muil) {
        mMuil = muil;
    }

    public int getPeriod() {
        return mPeriod;
    }

    public void setPeriodsMap(Map<Integer, String> map, boolean isAdd) {
        // Each call replaces the whole selection with the adapter's map, whatever isAdd says.
        periodsMap.clear();
        periodsMap.putAll(map);
    }

    public void setMulMap(Map<Integer, Integer> map, boolean isAdd) {
        // Like setPeriodsMap, this replaces all multiples with the adapter's latest map.
        mulMap.clear();
        mulMap.putAll(map);
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super, so a loader still running sees it and drops its
        // result.
        living = false;
        super.onDestroy();
    }
}
