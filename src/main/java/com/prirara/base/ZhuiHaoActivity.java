/*
 * Runs the chase screen for one trade: it reads a TradeBean from the intent, shows its codes, and
 * fetches the coming periods on background threads into CacheManage. A second thread takes them
 * from the cache and hands them to a SeniorChaseAdapter list on the main thread through mHandler.
 * A countdown thread lowers sec once a second, posts the mm:ss text, and raises nearLoad so the
 * polling thread fetches again. onDestroy clears living, which every loop checks. The senior
 * dialog turns a chosen plan into per-period multiples for the adapter, and Next packs PeriodsMap
 * and mulMap into a new TradeBean.
 */
package com.prirara.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.adapter.SeniorChaseAdapter;
import com.prirara.adapter.recommend.SelectCodeAdapter;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.bean.TradeBean;
import com.prirara.cache.CacheManage;
import com.prirara.cache.CachePeriod;
import com.prirara.config.GameConfig;
import com.prirara.config.ZhuiHaoConfig;
import com.prirara.net.NetWorkUtil;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.ui.TopBarView;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.ui.numKeyboard.NumKeyboardPopView;
import com.prirara.ui.numKeyboard.OnKeyClickListener;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyoudz.R;
import com.weavey.loading.lib.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 描述：追号方案
 */
public class ZhuiHaoActivity extends BaseLActivity implements OnClickListener {

    //  region 变量
    private Thread checkLoginThread;

    /**
     * Expandable list of every code in the trade; it is shown only when the trade holds more than
     * one code.
     */
    private ExpandableListView mSelectCodeList;

    /**
     * Panel for a trade with a single code; showSelectCodeList hides it when there are several.
     */
    private LinearLayout mCoastCodeLl;

    /**
     * Text of the single code, kept only in the one-code branch of showSelectCodeList.
     */
    private Spanned castCode;

    /**
     * Shows the last three characters of the current period id in red.
     */
    private TextView mPeriodTv;

    /**
     * Countdown text in mm:ss form, written on the main thread by the countdown thread's posted
     * runnable.
     */
    private TextView mEndTime;

    private TextView mCoastPlayTv;

    private TextView mCoastcodeTv;

    private Button mCoastShowBt;

    private Button mNextBt;

    private Context context;

    /**
     * Incoming trade read from the "key_trade" extra; the gid, codes, multiple, count and codes
     * string all come from it.
     */
    private TradeBean mTradeBean;

    private Button mDisplayCoastCode;

    /**
     * Its listener keeps stop at 0 or 1, and that value is copied into the new trade at Next.
     */
    private CheckBox stopTrackCb;

    /**
     * Created again on each open of the code popup; the btn_cancel branch of onClick dismisses
     * whichever instance was created last.
     */
    private BaseDialog mDialog;

    private List<CastCode> codeList;

    private String mGameName;

    private String mGid;

    /**
     * Id of the first period in periods, set by initPeriodView. The countdown parses it as an int
     * and cuts its last three characters, so it must be numeric and at least three characters
     * long.
     */
    private String mPeriodId;

    /**
     * Code of the first entry in codeList, passed with gid and playtype to
     * ZhuiHaoConfig.getKPGameBonus to get minP.
     */
    private String code;

    /**
     * Seconds left until the current period ends. initPeriodView sets it on the main thread and
     * the countdown thread lowers it by one each second.
     */
    private int sec = 0;

    /**
     * Polled once a second by the first loadData thread; true at start so the first pass fetches.
     * Reload, the countdown reaching zero, and every 30th tick set it to true again.
     */
    private Boolean nearLoad = true;

    /**
     * Every background loop checks this flag and leaves once onDestroy has set it to false.
     */
    private Boolean living = true;

    /**
     * Starts true and is not changed in this class, so a fetch that returns a non-zero code shows
     * a toast instead of switching the loading layout to its error page.
     */
    private boolean isLoaded = true;

    /**
     * Period list shared with the adapter. The cache thread clears and refills this same object;
     * index 0 is the current period, and its size caps the period count in the senior dialog.
     */
    private List<Period> periods = new ArrayList<Period>();

    private LoadingLayout loadingLayout;


    /**
     * Holds the period and end-time views; visible only when at least one period has loaded.
     */
    private LinearLayout mEndDateContent;

    /**
     * Shown in place of mEndDateContent while no period is available.
     */
    private TextView mLoadTv;

    private TextView mPeriodNumTv;

    private TextView mPricipalNumTv;

    //期数
    private int mPeriod = 0;
    //X1
    private int mMatch = 0;

    //<图标唯一位置,期次唯一标识>
    private Map PeriodsMap = new HashMap();

    //<图标唯一位置,倍数>
    private Map mulMap = new HashMap();

    /**
     * Set only in the one-code branch of showSelectCodeList, so it stays 0 for trades with several
     * codes; the senior dialog refuses those trades anyway.
     */
    private int playtype;

    /**
     * List that hosts mSeniorAdapter, with footView added as its footer.
     */
    private ListView refreshLv; //刷新

    /**
     * Footer row inflated in initView and added to refreshLv by the first initAdapter call;
     * clicking it refreshes the adapter.
     */
    private View footView;//底部刷新行

    /**
     * Null until the first period list arrives; the radio group and footer both call into it,
     * which is why loading guards the radio group.
     */
    private SeniorChaseAdapter mSeniorAdapter;

    /**
     * Created on the thread that builds the activity, so runnables posted from the worker threads
     * run where views may be touched.
     */
    private Handler mHandler = new Handler();

    /**
     * Starting multiple taken from the trade, raised to 1 when the trade holds 0.
     */
    private int muli;

    /**
     * Set to true on the main thread right after initAdapter first runs; until then the five, ten
     * and twenty radios do nothing.
     */
    private Boolean loading = false;//高级追号初始化是否已经完成

    private int mMoney;

    private int stop;  //是否停追：0(不停追)；1(中奖后停追)

    private Button mSeniorZhuiHao;

    /**
     * One dialog instance reused each time the senior dialog opens; it receives a freshly inflated
     * view on each open.
     */
    private BaseDialog mSeniorDialog;

/**
 * 针对组合方案
 */
    private View cartView;

    /**
     * Rebuilt on every tap of a number field, bound to that field's TextView.
     */
    private NumKeyboardPopView numKeyboardPopView;

    /**
     * Per-unit factor used in every plan formula of adapterRefresh; each cumulative amount put
     * into plusAccount is danzhu times the running total of multiples.
     */
    int danzhu = 2;


    // endregion

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    /**
     * Text of the multiple field as last read by a button handler or adapterRefresh.
     */
    private String planBeiShu;

    /**
     * Text of the period-count field as last read by a button handler or adapterRefresh.
     */
    private String planPeriod;
    private String plan1Num;
    private String plan2Percent;

    private String plan3First;
    private String plan3Second;
    private String plan3Period;
    /**
     * Preset selector for five, ten or twenty periods; its checks turn into
     * mSeniorAdapter.refresh(n) once loading is true.
     */
    private RadioGroup radioGroup;
    /**
     * View holder for the senior dialog, replaced each time the dialog opens.
     */
    private SeniorView seniorView;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_zhuihao_gj_new;
    }

    @Override
    protected void initParams() {
        // The caller must put a TradeBean under "key_trade"; every later field read here depends
        // on it.
        mTradeBean = (TradeBean) getIntent().getSerializableExtra("key_trade");
        mGid = mTradeBean.getGid();
        mGameName = GameConfig.getGameName(mGid);
        codeList = mTradeBean.getCodeList();
        // The trade must hold at least one code, because index 0 is read here and again in
        // showSelectCodeList.
        code = codeList.get(0).getCode();
        // Application context, used to inflate the senior dialog and to start the next screen;
        // toPay therefore adds FLAG_ACTIVITY_NEW_TASK.
        context = getApplicationContext();
        //倍数
        muli = mTradeBean.getMuli();
        mMoney = mTradeBean.getMoney();
        //防止不输入倍数直接点下一步
        if (muli == 0) {
            muli = 1;
        }
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent(mGameName + "追号");
        topBarView.setLeftAndRightVisibility(true, false);
        mPeriodTv = (TextView) findViewById(com.elvito.caiyou.R.id.tv_zhuihao_peroid);
        mEndTime = (TextView) findViewById(com.elvito.caiyou.R.id.tv_zhuihao_end_date);
        mEndDateContent = (LinearLayout) findViewById(com.elvito.caiyou.R.id.end_data_content);
        mLoadTv = (TextView) findViewById(com.elvito.caiyou.R.id.dc_inner_pid);
        loadingLayout = (LoadingLayout) findViewById(com.elvito.caiyou.R.id.loading_layout);
        refreshLv = (ListView) findViewById(com.elvito.caiyou.R.id.lv_refresh);
        mPeriodNumTv = (TextView) findViewById(com.elvito.caiyou.R.id.tv_selected_match);
        mPricipalNumTv = (TextView) findViewById(com.elvito.caiyou.R.id.tv_selected_match_principal);
        mCoastPlayTv = (TextView) findViewById(com.elvito.caiyou.R.id.coast_code_play_tv);
        mCoastcodeTv = (TextView) findViewById(com.elvito.caiyou.R.id.coast_code_tv);
        mCoastShowBt = (Button) findViewById(com.elvito.caiyou.R.id.coast_code_select);
        mNextBt = (Button) findViewById(com.elvito.caiyou.R.id.btn_next);
        mDisplayCoastCode = (Button) findViewById(com.elvito.caiyou.R.id.bt_display_coast_code);
        stopTrackCb = (CheckBox) findViewById(com.elvito.caiyou.R.id.cb_stop_track);
        mSelectCodeList = (ExpandableListView) findViewById(com.elvito.caiyou.R.id.coast_code_list);
        mCoastCodeLl = (LinearLayout) findViewById(com.elvito.caiyou.R.id.view_coast_code_list);
        mSeniorZhuiHao = (Button) findViewById(com.elvito.caiyou.R.id.senior_setting);
        mSeniorDialog = new BaseDialog(this, "", "");

        stopTrackCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to 1 and unchecked to 0.
                stop = isChecked == true ? 1 : 0;
            }
        });

        radioGroup = (RadioGroup) findViewById(com.elvito.caiyou.R.id.radio_group);

        // The default is checked before the listener is attached, so this first check fires no
        // refresh; the adapter does not exist yet at this point anyway.
        radioGroup.check(com.elvito.caiyou.R.id.radio_ten);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Skips the check until the first period list has built mSeniorAdapter, which
                // would otherwise be null here.
                if (loading) {
                    switch (checkedId) {
                        case com.elvito.caiyou.R.id.radio_five:
                            mSeniorAdapter.refresh(5);
                            break;
                        case com.elvito.caiyou.R.id.radio_ten:
                            mSeniorAdapter.refresh(10);
                            break;
                        case com.elvito.caiyou.R.id.radio_twenty:
                            mSeniorAdapter.refresh(20);
                            break;
                    }
                }
            }
        });


        // Inflated once here; initAdapter attaches it as a non-selectable footer before the
        // adapter is set.
        footView = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.item_foot_view, null);
        showSelectCodeList();
        // Stays in the loading state until the cache thread posts Success, or a failed fetch posts
        // an error.
        loadingLayout.setStatus(LoadingLayout.Loading);

    }

    @Override
    protected void bindEvent() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload only raises nearLoad; the polling thread from loadData sees it within
                // about a second and starts a new fetch.
                loadingLayout.setStatus(LoadingLayout.Loading);
                nearLoad = true;
            }
        });
        mCoastShowBt.setOnClickListener(this);
        mNextBt.setOnClickListener(this);
        mDisplayCoastCode.setOnClickListener(this);
        mSeniorZhuiHao.setOnClickListener(this);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSeniorAdapter.refresh();
            }
        });
    }

    /**
     * Both the expandable list and the single-code panel are filled from codeList. With one code,
     * playtype, the play text and castCode are taken from entry 0; with several, the list alone is
     * shown.
     */
    private void showSelectCodeList() {
        SelectCodeAdapter selectCodeAdapter = new SelectCodeAdapter(codeList, this);
        mSelectCodeList.setGroupIndicator(null);
        mSelectCodeList.setAdapter(selectCodeAdapter);
        if (codeList.size() > 1) {
            mCoastCodeLl.setVisibility(View.GONE);
            mSelectCodeList.setVisibility(View.VISIBLE);
        } else {
            mSelectCodeList.setVisibility(View.GONE);
            playtype = codeList.get(0).getPlaytype();
            mCoastPlayTv.setText("[" + codeList.get(0).getCastCodePlay() + "]");
            castCode = codeList.get(0).getCastCode();
            mCoastcodeTv.setText(castCode);
        }
    }


    @Override
    protected void loadData() {
        //1.读取追期时间
        new Thread(new Runnable() {
            // Polling thread: once a second it starts a fetch whenever nearLoad is set, then
            // clears the flag. The fetch runs on its own thread, so this loop never waits for the
            // network.
            @Override
            public void run() {
                try {
                    while (true) {
                        if (nearLoad) {
                            loadSalePeriodData();
                            // Cleared after the fetch thread is started, so a new raise during a
                            // long fetch starts another fetch on the next pass.
                            nearLoad = false;
                        }
                        // The sleep comes before the living check, so this thread may outlive
                        // onDestroy by up to one second.
                        Thread.sleep(1000);
                        if (!living) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        //2.追期开始
        new Thread(new Runnable() {
            // Countdown thread: each second it posts the display of sec, lowers sec, and raises
            // nearLoad when sec reaches zero and on every 30th tick, so the period list is
            // re-fetched at least every 30 seconds.
            @Override
            public void run() {
                int count = 0;
                try {
                    while (true) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // c is the remainder within an hour, f its minutes and m its
                                // seconds. For example sec = 3725 gives c = 125, f = 2 and m = 5,
                                // which displays as "02:05"; whole hours are dropped. A negative
                                // sec gives f <= 0 and m <= 0, so it shows "00:00".
                                int c = sec % 3600; //换成分时秒
                                int f = c / 60;

                                int m = c % 60;
                                String s = "";
                                // A value of zero falls to the else branch and gives "00", just as
                                // a single digit gets a leading zero; for example f = 10 gives
                                // "10:".
                                if (f > 0 && f < 10) {
                                    s += "0" + f + ":";
                                } else if (f >= 10) {
                                    s += f + ":";
                                } else {
                                    s += "00:";
                                }
                                if (m > 0 && m < 10) {
                                    s += "0" + m;
                                } else if (m >= 10) {
                                    s += "" + m;
                                } else {
                                    s += "00";
                                }
                                mEndTime.setText(DisplayUtil.getRedSpanned(s));

                            }
                        });

                        // Lowered on this background thread, while initPeriodView resets it on the
                        // main thread whenever a new period list arrives.
                        sec--;
                        // Only the tick that lands exactly on zero shows the closed-period notice;
                        // the reload it requests resets sec through initPeriodView.
                        if (sec == 0) {
                            nearLoad = true;
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    // The next id is the current id plus one, and both are shown
                                    // by their last three characters. For example "1000123" shows
                                    // as "123" closed and "124" current. The substring index comes
                                    // from the old id's length, so it still points at the last
                                    // three characters while the new number has the same length.
                                    int bid = Integer.parseInt(mPeriodId) + 1; //当前期次

                                    String curbid = mPeriodId.substring(mPeriodId.length() - 3);
                                    String bids = "" + bid;
                                    String nextbid = bids.substring(mPeriodId.length() - 3);
                                    showXDialog("   " + curbid + "  期次已经截止，当前是 " + DisplayUtil.getRedSpanned(nextbid) + " 期，请确认后再投注 ");

                                }
                            });

                        }
                        // Every 30 ticks a re-fetch is forced whatever the countdown says, so sec
                        // is corrected against fresh server time.
                        count++;
                        if (count % 30 == 0) {
                            nearLoad = true;
                        }
                        Thread.sleep(1000);
                        if (!living) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 第一次从网络请求数据，并保存起来
     */
    public void loadSalePeriodData() {
        // Fetch thread: while the device has a network it asks PeriodProtocal for this gid's
        // periods once a second. It stops after caching a non-empty list, on any exception, or
        // once living is false.
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    while (true) {

                        // Without a network it only sleeps and tries again, and the loading layout
                        // keeps its current state.
                        if (NetWorkUtil.checkNetWork(ZhuiHaoActivity.this)) {
                            NetDataBean netDataBean = PeriodProtocal.getInstance().getZhuiHaoPeriodData(mGid);
                            // Code 0 is the only result that is parsed; any other code is reported
                            // and the loop retries a second later.
                            if (netDataBean.getCode() == 0) {
                                List<Period> periodlist = (List<Period>) netDataBean.getData();
                                String sysTime = netDataBean.getSysTime();

                                // The server time is parsed in the RFC 1123 pattern with
                                // Locale.US, so English day and month names parse whatever the
                                // device locale; the countdown later measures from this server
                                // time, not from the device clock.
                                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

                                Date date = format.parse(sysTime);

                                // An empty list is not cached, so the loop keeps retrying until
                                // the server returns at least one period.
                                if (periodlist.size() > 0) {
                                    //缓存期次
                                    CachePeriod cachePeriod = new CachePeriod();
                                    // The server time in milliseconds becomes the cache time,
                                    // which the reader thread also uses as a change marker.
                                    cachePeriod.setPeriodList(periodlist);
                                    cachePeriod.setCacheTime(date.getTime());
                                    // 保存到缓存管理中

                                    CacheManage.getInstance().putCachePeriod(mGid, cachePeriod);
                                    // Starts the reader thread that moves the cached list to the
                                    // UI, then the break ends this fetch thread.
                                    loadCacheSalePeriodData();
                                    break;

                                }

                            } else {
                                // The toast is raised from this background thread; the loop does
                                // not break, so a non-zero code is retried every second.
                                if (isLoaded) {
                                    showShortToast("加载数据发生错误");
                                } else {
                                    loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                                }
                            }
                        }
                        Thread.sleep(1000);
                        if (!living) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a parse failure of sysTime, ends the retry loop and
                    // leaves the error page showing. Reload restarts it by raising nearLoad.
                    mHandler.post(new Runnable() {
                        // Posted because the loading layout is changed from the fetch thread, and
                        // views may only be touched on the main thread.
                        @Override
                        public void run() {
                            loadingLayout.setErrorText("没有网络").setStatus(LoadingLayout.Error);
                        }
                    });
                }

            }
        }).start();


    }

    /**
     * 缓存的数据读取
     *
     */
    public void loadCacheSalePeriodData() {
        // Reader thread: it waits for a cache entry whose time differs from the last one it took,
        // copies that entry's list into periods, and posts the UI update once before ending.
        new Thread(new Runnable() {
            // Starts at 0, so the first entry found is always taken unless its time is also 0.
            long time = 0;

            @Override
            public void run() {

                try {
                    //第一次加载走此部分
                    while (true) {
                        // The loop has no sleep, so it checks the cache continuously until a new
                        // entry appears or living turns false.
                        CachePeriod cachePeriod = CacheManage.getInstance().getCachePeriod(mGid);
                        if (cachePeriod != null) {
                            // 如果当前的时间和缓存的时间不相等时取缓存中的数据，防止CachePeriod中的数据重复读取。
                            if (time != cachePeriod.getCacheTime()) {
                                // Remembering the time means a second read of the same entry is
                                // skipped, though this thread returns after its first delivery
                                // anyway.
                                time = cachePeriod.getCacheTime();
                                List<Period> periodsCaches = cachePeriod.getPeriodList();
                                // The shared list is cleared and refilled in place, so the adapter
                                // built from it and initPeriodView both see the new periods.
                                periods.clear();
                                periods.addAll(periodsCaches);

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingLayout.setStatus(LoadingLayout.Success);
                                        // The adapter is built or refreshed first, then
                                        // initPeriodView sets sec from the cached server time;
                                        // after that, loading unlocks the preset radios.
                                        initAdapter(periods);
                                        //初始化View view
                                        initPeriodView(time);
                                        loading=true;
                                    }
                                });
                                // Ends the thread after one delivery; the next fetch starts a
                                // fresh reader.
                                return;
                            }
                        }
                        if (!living) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initAdapter(List<Period> list) {
        // The first call builds the adapter from the periods, codes, code count, starting multiple
        // and count, and adds the footer before setAdapter. Later calls hand the new list to
        // refresh.
        if (mSeniorAdapter == null) {
            mSeniorAdapter = new SeniorChaseAdapter(list, ZhuiHaoActivity.this, mGid, codeList, codeList.size(), muli, mTradeBean.getZhushu());
            refreshLv.addFooterView(footView, null, false);
            refreshLv.setAdapter(mSeniorAdapter);
        } else {
            mSeniorAdapter.refresh(list);
        }

    }

    /**
     * 初始化 view
     */
    private void initPeriodView(long time) {
        // Uses the first period as the current one. sec becomes its end time minus the server
        // time, in whole seconds; for example an end time 90 500 ms after the server time gives
        // sec = 90. With no periods, the "no period" text is shown instead.
        Period period = null;
        if (periods.size() > 0) {
            period = periods.get(0);
        }

        if (period != null) {
            mEndDateContent.setVisibility(View.VISIBLE);
            mLoadTv.setVisibility(View.GONE);
            mPeriodId = period.getPeriodId();
            // The id must have at least three characters for this cut.
            String dcPeriod = mPeriodId.substring(mPeriodId.length() - 3);
            mPeriodTv.setText(DisplayUtil.getRedSpanned(dcPeriod));

            Date endDate = DateUtil.getDate(period.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            long current = time;
            sec = (int) ((endDate.getTime() - current) / 1000);
        } else {
            mEndDateContent.setVisibility(View.GONE);
            mLoadTv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every background loop; the polling and countdown threads notice within a second.
        living = false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.elvito.caiyou.R.id.back_btn:
                finish();
                break;
            case com.elvito.caiyou.R.id.coast_code_select:
                showSelectPopuWindow();
                break;
            case com.elvito.caiyou.R.id.btn_next:
                // Copies of the shared maps are taken, so later changes from setPeriodsMap or
                // setMulMap cannot alter the trade built below.
                Map<Integer, String> periodsMap = new HashMap<>();
                periodsMap.putAll(getPeriodsMap());
                Map<Integer, Integer> mulMap = new HashMap<>();
                mulMap.putAll(getMulMap());

                // At least one period must be chosen before a trade is built.
                if (periodsMap.keySet().size() <= 0) {
                    showShortToast("至少选则一期进行投注");
                    return;
                }
                TradeBean tradeBean = new TradeBean();
                tradeBean.setCodes(mTradeBean.getCodes());
                tradeBean.setGid(mGid);
                tradeBean.setZflag(stop);
                tradeBean.setPayType(5);
                tradeBean.setMoney(getmMatch());
                tradeBean.setPlay(1);
                tradeBean.setMuli(getmMatch());
                tradeBean.setPeriods(getPeriod() + "");
                tradeBean.setBid(periods.get(0).getPeriodId());
                tradeBean.setZflag(stop);
                // This local buffer hides the periods field for the rest of this case;
                // periods.get(0) above is the last use of the field here.
                StringBuffer periods = new StringBuffer();
                StringBuffer multies = new StringBuffer();
                Set<Integer> keys = periodsMap.keySet();

                // Both strings follow one walk over the same key set, so the n-th period id lines
                // up with the n-th multiple. For example {0:"A", 1:"B"} with {0:3, 1:5} gives
                // "A,B" and "3,5"; HashMap does not promise key order.
                for (int key : keys) {
                    periods.append(periodsMap.get(key) + ",");
                    multies.append(mulMap.get(key) + ",");
                }
                String strP = periods.toString();
                // Drops the trailing comma; the strings are never empty here because the map was
                // checked above.
                strP = strP.substring(0, strP.length() - 1);
                String strM = multies.toString();
                strM = strM.substring(0, strM.length() - 1);
                tradeBean.setPeriods(strP + "");
                tradeBean.setMulitys(strM);
                tradeBean.setType(0);

                toPay(tradeBean);
                break;
            case com.elvito.caiyou.R.id.senior_setting:
                // Senior plans are computed for exactly one code with a count of one, so anything
                // larger gets a notice instead.
                if (codeList.size() > 1 || mTradeBean.getZhushu() > 1) {
                    showXDialog("您好，高级追号方案只能支持单注投注方案");

                } else {
                    shwoSeniorDialog();
                }
                break;
            case com.elvito.caiyou.R.id.btn_cancel:
                mDialog.dialogCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh dialog view on each open, so inputs from an earlier open are not kept. It
     * binds the holder, asks for the soft keyboard, selects plan 2, wires the listeners, then
     * shows the view at full display width.
     */
    private void shwoSeniorDialog() {


        cartView = LayoutInflater.from(context).inflate(com.elvito.caiyou.R.layout.pop_seniro_zhuihao, null);

        seniorView = new SeniorView();
        initView(seniorView, cartView);
        ZhuiHaoActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(cartView, 0);
        initCart();  //默认选中方案二
        initCartEvent(); //初始化上面的button，和三个方案中间的点击响应事件,最后初始化加减，以及edittext
        //显示对话框
        mSeniorDialog.showDialog();
        //最后展示View
        mSeniorDialog.showView(cartView, DisplayUtil.getDisplayWidth(context), true);

    }

    /**
     * Plan 2 is checked before initCartEvent attaches the group listener, so chosePlan2 is called
     * directly to set focus.
     */
    private void initCart() {
        seniorView.planGroup.check(com.elvito.caiyou.R.id.radio_senior_plan2);
        chosePlan2();
    }

    private void initCartEvent() {
        seniorView.planGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case com.elvito.caiyou.R.id.radio_senior_plan1: //方案一
                        chosePlan1();
                        break;
                    case com.elvito.caiyou.R.id.radio_senior_plan2:  //方案二
                        chosePlan2();
                        break;
                    case com.elvito.caiyou.R.id.radio_senior_plan3:
                        chosePlan3();
                        break;
                }
            }
        });

        /**
         * 1.立即设置
         */
        seniorView.confirm.setOnClickListener(new OnClickListener() {
            // The dialog closes before adapterRefresh, which may close it again or open a notice
            // dialog.
            @Override
            public void onClick(View v) {
                mSeniorDialog.dialogCancel();
                adapterRefresh();

            }
        });

        /**
         * 2.重新编辑
         */
        seniorView.cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSeniorDialog.dialogCancel();
            }
        });


        //这是期数输入框的设置
        seniorView.periodAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the count by one, up to periods.size(). For example 9 with 10 periods
                // gives 10, and 10 stays 10 with a toast.
                planPeriod = seniorView.periodNum.getText().toString();
                int period = Integer.parseInt(planPeriod);

                if (period >= periods.size()) {
                    period = periods.size();
                    showShortToast("最大可以追" + periods.size() + "期");
                } else {
                    period = period + 1;
                }
                seniorView.periodNum.setText(period + "");
            }
        });
        seniorView.periodSubtract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                planPeriod = seniorView.periodNum.getText().toString();
                int period = Integer.parseInt(planPeriod);

                // Lowers the count by one; the floor is 1.
                if (period <= 1) {
                    //期数至少为1期
                    period = 1;
                } else {
                    period -= 1;
                }
                seniorView.periodNum.setText(period + "");
            }
        });
        seniorView.periodNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogUtil.e("打开自定义键盘");
                // The custom keyboard edits the field directly; onKeyDone then clamps the value to
                // the range 1 to periods.size().
                numKeyboardPopView = new NumKeyboardPopView(context, seniorView.periodNum, new OnKeyClickListener() {
                    @Override
                    public void onKeyDone() {
                        DebugLogUtil.e("键盘消失了，最后的数字是" + seniorView.periodNum.getText().toString());

                        int period = Integer.parseInt(seniorView.periodNum.getText().toString());
                        if (period < 1) {
                            //期数至少为1期
                            period = 1;
                        } else if (period > periods.size()) {
                            period = periods.size();
                            showShortToast("最大可以追" + periods.size() + "期");
                        }
                        seniorView.periodNum.setText(period + "");

                    }
                });
                numKeyboardPopView.showAsDropDown(seniorView.periodNum);
            }
        });


        /**
         * 以下是针对倍数的控件进行控制
         */
        seniorView.beiShuAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                planBeiShu = seniorView.beiShuNum.getText().toString();
                int beiShu = Integer.parseInt(planBeiShu);

                // The multiple is kept in the range 1 to 9999; pressing add at 9999 only shows the
                // range toast.
                if (beiShu >= 9999) {
                    beiShu = 9999;
                    showShortToast("最小1倍，最大9999倍");
                } else {
                    beiShu = beiShu + 1;
                }
                seniorView.beiShuNum.setText(beiShu + "");
            }
        });
        seniorView.beishuSubtract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                planBeiShu = seniorView.beiShuNum.getText().toString();
                int beiShu = Integer.parseInt(planBeiShu);

                if (beiShu <= 1) {
                    beiShu = 1;
                    showShortToast("最小1倍，最大9999倍");
                } else {
                    beiShu = beiShu - 1;
                }
                seniorView.beiShuNum.setText(beiShu + "");
            }
        });
        seniorView.beiShuNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                numKeyboardPopView = new NumKeyboardPopView(context, seniorView.beiShuNum, new OnKeyClickListener() {
                    @Override
                    public void onKeyDone() {
                        DebugLogUtil.e("键盘消失了，最后的数字是" + seniorView.beiShuNum.getText().toString());

                        // A typed value is clamped to 1..9999, and the toast also appears when
                        // exactly 9999 is entered.
                        int beiShu = Integer.parseInt(seniorView.beiShuNum.getText().toString());
                        if (beiShu < 1) {
                            beiShu = 1;
                            showShortToast("最小1倍，最大9999倍");
                        } else if (beiShu >= 9999) {
                            beiShu = 9999;
                            showShortToast("最小1倍，最大9999倍");
                        }
                        seniorView.beiShuNum.setText(beiShu + "");

                    }
                });
                numKeyboardPopView.showAsDropDown(seniorView.beiShuNum);
            }
        });


    }

    /**
     * 高级追号刷新
     */
    private void adapterRefresh() {

        // minP is the bonus for this gid, playtype and code from ZhuiHaoConfig, and every plan
        // below divides by minP - danzhu. The count and starting multiple are read from the
        // dialog, and each plan fills periodBeiShu with a multiple per period index and
        // plusAccount with danzhu times the running total.
        int minP = ZhuiHaoConfig.getKPGameBonus(mGid, playtype, code);
        int radioId = 0;


        planPeriod = seniorView.periodNum.getText().toString();
        planBeiShu = seniorView.beiShuNum.getText().toString();


        int beishu = Integer.parseInt(planBeiShu);

        int period = Integer.parseInt(planPeriod);
        int currentBeishu = 0;
        //key 期数, value 倍数 / 累计金额
        Map<Integer, Integer> periodBeiShu = new HashMap<>();
        // Both maps are keyed by period index from 0 and filled in the same step, so the adapter
        // gets matching entries.
        Map<Integer, Integer> plusAccount = new HashMap<>();
        double d = 0;
        int first = 0;
        int second = 0;
        radioId = seniorView.planGroup.getCheckedRadioButtonId();
        switch (radioId) {
            case com.elvito.caiyou.R.id.radio_senior_plan1: //方案一
                periodBeiShu.clear();
                plusAccount.clear();
                String planStr = seniorView.editPlan1.getText().toString();
                if (planStr.length() == 0) {
                    mSeniorDialog.dialogCancel();
                    showShortToast("设置的条件不符合 将为您设置为默认方案");
                    mSeniorAdapter.refresh(10);
                    radioGroup.check(com.elvito.caiyou.R.id.radio_ten);
                    return;
                }
                int p = Integer.parseInt(planStr);
                int gold = 0;
                // Plan 1 picks the smallest m with m*(minP - danzhu) >= danzhu*gold + p, where
                // gold is the running total of multiples. For example minP = 20 and p = 10 give 1,
                // 1, 1, 1, 1, 2 over six periods.
                for (int i = 0; i < period; i++) {
                    // The cast to float makes the division fractional before Math.ceil rounds it
                    // up; integer division would truncate.
                    currentBeishu = (int) Math.ceil((float) (danzhu * gold + p) / (minP - danzhu));
                    gold += currentBeishu;
                    // Any period whose multiple falls below the entered starting multiple rejects
                    // the whole plan and falls back to the ten-period preset. For example p = 0
                    // gives 0 for the first period.
                    if (currentBeishu < beishu) {
                        mSeniorDialog.dialogCancel();
                        showShortToast("设置的条件不符合 将为您设置为默认方案");
                        mSeniorAdapter.refresh(10);
                        radioGroup.check(com.elvito.caiyou.R.id.radio_ten);
                        return;
                    }
                    // Index i gets its multiple, and plusAccount gets danzhu times the running
                    // total, including this period.
                    periodBeiShu.put(i, currentBeishu);
                    plusAccount.put(i, danzhu * gold);
                }
                mSeniorAdapter.refresh(periodBeiShu, plusAccount);
                break;
            case com.elvito.caiyou.R.id.radio_senior_plan2:  //方案二
                String strBeishu = seniorView.editPlan2Num.getText().toString();
                if (strBeishu.length() == 0) {
                    mSeniorDialog.dialogCancel();
                    showShortToast("设置的条件不符合 将为您设置为默认方案");
                    mSeniorAdapter.refresh(10);
                    radioGroup.check(com.elvito.caiyou.R.id.radio_ten);
                    return;
                }
                int percent = Integer.parseInt(strBeishu);  //百分比

                // d is the entered percent as a fraction. The limit uses integer division: minP =
                // 20 allows up to 900 and minP = 19 allows up to 800. Exactly at the limit, with
                // minP = 20 and d = 9, the divisor below is 0, the result is infinite, the int
                // cast gives Integer.MAX_VALUE, and the loop stops after the first period.
                d = percent / (double) 100;
                //如果输入的百分比大于  收益最小到最大百分比，方案设置取消
                if (percent > (minP - danzhu) / danzhu * 100) {
                    mSeniorDialog.dialogCancel();
                    showShortToast("设置的条件不符合 将为您设置为默认方案");
                    mSeniorAdapter.refresh(10);
                    radioGroup.check(com.elvito.caiyou.R.id.radio_ten);
                    return;
                }

                // The first period uses the entered multiple. Each later one is the smallest m
                // with m*minP >= (1 + d)*danzhu*(first + m), where first is the running total, so
                // a win covers all outlay plus d of it.
                for (int i = 0; i < period; i++) {
                    if (i == 0) {
                        currentBeishu = beishu;
                        first = beishu;
                    } else {
                        // For example minP = 20, d = 0.5 and a starting multiple of 1 give
                        // ceil(2*1.5*1/17) = 1 for the second period, then ceil(3*2/17) = 1 for
                        // the third.
                        currentBeishu = (int) Math.ceil((float) (danzhu * (d + 1) * first / ((minP - danzhu) - (danzhu * d))));
                        first += currentBeishu;

                        // A multiple above 9999 ends the plan early: the periods already computed
                        // go to the adapter, and i, the number of periods that fit, is shown.
                        if (currentBeishu > 9999) {
                            mSeniorDialog.dialogCancel();
                            showXDialog("共有" + i + "期符合您的追号计划，余下期次不符合您的盈利计划的将不做追号处理");
                            mSeniorAdapter.refresh(periodBeiShu, plusAccount);
                            return;
                        }
                    }
                    periodBeiShu.put(i, currentBeishu);
                    plusAccount.put(i, danzhu * first);
                }
                mSeniorAdapter.refresh(periodBeiShu, plusAccount);
                break;
            case com.elvito.caiyou.R.id.radio_senior_plan3:  //方案三
                String plan3First = seniorView.etPlan3first.getText().toString();
                String plan3Second = seniorView.etPlan3Second.getText().toString();
                String plan3Period = seniorView.etPlan3Period.getText().toString();
                // All three plan 3 fields must be filled; the locals declared here hide the plan3
                // fields of the same names.
                if (plan3First.length() == 0 || plan3Second.length() == 0 || plan3Period.length() == 0) {
                    mSeniorDialog.dialogCancel();
                    showShortToast("设置的条件不符合 将为您设置为默认方案");
                    mSeniorAdapter.refresh(10);
                    radioGroup.check(com.elvito.caiyou.R.id.radio_ten);
                    return;
                }
                // first and second are percents, each checked against the same integer limit as
                // plan 2; beiShuMinMale is the number of periods that use the first rate.
                first = Integer.parseInt(plan3First);
                second = Integer.parseInt(plan3Second);
                int beiShuMinMale = Integer.parseInt(plan3Period);
                int beishuLast = 0;

                double firstD = first / (double) 100;
                double secondD = second / (double) 100;
                //如果输入的百分比大于  收益最小到最大百分比，方案设置取消
                if (first > (minP - danzhu) / danzhu * 100 || second > (minP - danzhu) / danzhu * 100) {
                    mSeniorDialog.dialogCancel();
                    showShortToast("设置的条件不符合 将为您设置为默认方案");
                    mSeniorAdapter.refresh(10);
                    radioGroup.check(com.elvito.caiyou.R.id.radio_ten);
                    return;
                }

                // When the switch point is past the count, every period uses the first rate.
                // Otherwise the first beiShuMinMale periods use it and the rest continue with the
                // second rate from the same running total.
                if (beiShuMinMale > period) {
                    for (int i = 0; i < period; i++) {

                        if (i == 0) {
                            currentBeishu = beishu;
                            beishuLast = currentBeishu;
                        } else {
                            // Same rule as plan 2, with the running total kept in beishuLast.
                            currentBeishu = (int) Math.ceil((float) (danzhu * (firstD + 1) * beishuLast / ((minP - danzhu) - (danzhu * firstD))));
                            beishuLast += currentBeishu;

                            if (currentBeishu > 9999) {
                                mSeniorDialog.dialogCancel();
                                showXDialog("共有" + i + "期符合您的追号计划，余下期次不符合您的盈利计划的将不做追号处理");
                                mSeniorAdapter.refresh(periodBeiShu, plusAccount);
                                return;
                            }
                        }
                        periodBeiShu.put(i, currentBeishu);
                        plusAccount.put(i, danzhu * beishuLast);
                    }
                } else {
                    for (int i = 0; i < beiShuMinMale; i++) {

                        if (i == 0) {
                            currentBeishu = beishu;
                            beishuLast = currentBeishu;
                        } else {
                            currentBeishu = (int) Math.ceil((float) (danzhu * (firstD + 1) * beishuLast / ((minP - danzhu) - (danzhu * firstD))));
                            beishuLast += currentBeishu;

                            if (currentBeishu > 9999) {
                                mSeniorDialog.dialogCancel();
                                showXDialog("共有" + i + "期符合您的追号计划，余下期次不符合您的盈利计划的将不做追号处理");
                                mSeniorAdapter.refresh(periodBeiShu, plusAccount);
                                return;
                            }
                        }
                        periodBeiShu.put(i, currentBeishu);
                        plusAccount.put(i, danzhu * beishuLast);
                    }

                    // Starts from the running total built under the first rate, so the outlay from
                    // both stages is covered.
                    for (int i = beiShuMinMale; i < period; i++) {
                        currentBeishu = (int) Math.ceil((float) (danzhu * (secondD + 1) * beishuLast / ((minP - danzhu) - (danzhu * secondD))));
                        beishuLast += currentBeishu;

                        if (currentBeishu > 9999) {
                            mSeniorDialog.dialogCancel();
                            showXDialog("共有" + i + "期符合您的追号计划，余下期次不符合您的盈利计划的将不做追号处理");
                            mSeniorAdapter.refresh(periodBeiShu, plusAccount);
                            return;
                        }
                        periodBeiShu.put(i, currentBeishu);
                        plusAccount.put(i, danzhu * beishuLast);
                    }

                }
                mSeniorAdapter.refresh(periodBeiShu, plusAccount);
                break;
        }
    }

    /**
     * Only the plan 3 fields accept focus. Focus is requested three times, and the last request
     * leaves etPlan3Second focused.
     */
    private void chosePlan3() {
        seniorView.editPlan1.setFocusable(false);
        seniorView.editPlan1.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.editPlan2Num.setFocusable(false);
        seniorView.editPlan2Num.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.etPlan3Period.setFocusableInTouchMode(true);
        seniorView.etPlan3Period.setFocusable(true);
        seniorView.etPlan3Period.requestFocus();

        seniorView.etPlan3first.setFocusableInTouchMode(true);
        seniorView.etPlan3first.setFocusable(true);
        seniorView.etPlan3first.requestFocus();

        seniorView.etPlan3Second.setFocusableInTouchMode(true);
        seniorView.etPlan3Second.setFocusable(true);
        seniorView.etPlan3Second.requestFocus();
    }


    /**
     * Turns off focus on the plan 1 and plan 3 fields, then gives it to the plan 2 percent field,
     * the default plan.
     */
    private void chosePlan2() {
        seniorView.editPlan1.setFocusable(false);
        seniorView.editPlan1.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.etPlan3Period.setFocusable(false);
        seniorView.etPlan3Period.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.etPlan3first.setFocusable(false);
        seniorView.etPlan3first.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.etPlan3Second.setFocusable(false);
        seniorView.editPlan2Num.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.editPlan2Num.setFocusableInTouchMode(true);
        seniorView.editPlan2Num.setFocusable(true);
        seniorView.editPlan2Num.requestFocus();
    }

    //组合方案一的监听
    private void chosePlan1() {
        // Gives focus to the plan 1 field and turns it off for all plan 2 and plan 3 fields, so
        // the keyboard can only edit the selected plan.
        seniorView.editPlan1.setFocusableInTouchMode(true);
        seniorView.editPlan1.setFocusable(true);
        seniorView.editPlan1.requestFocus();
        seniorView.etPlan3Period.setFocusable(false);
        seniorView.etPlan3Period.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.etPlan3first.setFocusable(false);
        seniorView.etPlan3first.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.etPlan3Second.setFocusable(false);
        seniorView.etPlan3Second.setFocusableInTouchMode(false);//设置键盘不可使用
        seniorView.editPlan2Num.setFocusable(false);
        seniorView.editPlan2Num.setFocusableInTouchMode(false);//设置键盘不可使用
    }

    /**
     * Fills the holder from the freshly inflated dialog view; every listener in initCartEvent and
     * every read in adapterRefresh goes through these references.
     */
    private void initView(SeniorView seniorView, View view) {

        //期数
        seniorView.periodNum = (TextView) view.findViewById(com.elvito.caiyou.R.id.pop_zhuihao_edit);
        //期数加
        seniorView.periodAdd = (TextView) view.findViewById(com.elvito.caiyou.R.id.pop_zhuihao_add_tv);
        //期数减
        seniorView.periodSubtract = (TextView) view.findViewById(com.elvito.caiyou.R.id.pop_zhuihao_lost_tv);

        //倍数
        seniorView.beiShuNum = (TextView) view.findViewById(com.elvito.caiyou.R.id.pop_zhuihao_edit_beishu);
        //倍数加
        seniorView.beiShuAdd = (TextView) view.findViewById(com.elvito.caiyou.R.id.pop_zhuihao_add_beishu);
        //倍数减
        seniorView.beishuSubtract = (TextView) view.findViewById(com.elvito.caiyou.R.id.pop_zhuihao_lost_beishu);

        seniorView.planGroup = (RadioGroup) view.findViewById(com.elvito.caiyou.R.id.pop_radiogroup);
        seniorView.plan1 = (RadioButton) view.findViewById(com.elvito.caiyou.R.id.radio_senior_plan1);
        seniorView.plan2 = (RadioButton) view.findViewById(com.elvito.caiyou.R.id.radio_senior_plan2);
        seniorView.plan3 = (RadioButton) view.findViewById(com.elvito.caiyou.R.id.radio_senior_plan3);


        seniorView.editPlan1 = (EditText) view.findViewById(com.elvito.caiyou.R.id.et_plan1);
        seniorView.editPlan2Num = (EditText) view.findViewById(com.elvito.caiyou.R.id.ed_plane2_number);


        seniorView.etPlan3Period = (EditText) view.findViewById(com.elvito.caiyou.R.id.et_plane3_period);
        seniorView.etPlan3first = (EditText) view.findViewById(com.elvito.caiyou.R.id.et_plane3_percentage_first);
        seniorView.etPlan3Second = (EditText) view.findViewById(com.elvito.caiyou.R.id.et_plane3_percentage_seconde);

        seniorView.confirm = (Button) view.findViewById(com.elvito.caiyou.R.id.btn_confirm);
        seniorView.cancel = (Button) view.findViewById(com.elvito.caiyou.R.id.btn_cancel);


    }

    /**
     * Plain holder whose private fields the outer class reads and writes directly, which an inner
     * class allows.
     */
    class SeniorView {

        private TextView beishuSubtract;
        private TextView beiShuAdd;
        private TextView periodSubtract;
        private TextView periodAdd;
        private TextView beiShuNum;
        private TextView periodNum;
        private RadioGroup planGroup;
        private RadioButton plan1;
        private RadioButton plan2;
        private RadioButton plan3;
        private Spinner spinner;
        private EditText editPlan1, editPlan2Num, etPlan3Period, etPlan3first, etPlan3Second;
        private Button confirm;
        private Button cancel;
    }

    /**
     * Logged in goes straight to PayActivity; otherwise LoginActivity opens, with PayActivity
     * stored on the trade through setXClass. The new-task flag is needed because the start comes
     * from the application context.
     */
    private void toPay(TradeBean tradeBean) {
        Intent intent;
        if (appSp.getLoginState()) {
            intent = new Intent(context, PayActivity.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
            tradeBean.setXClass(PayActivity.class);
        }
        intent.putExtra("key_trade", tradeBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a new dialog each time and lists every code through CoastPopAdapter. Its cancel
     * button is routed through onClick, which dismisses mDialog, so the field must point at this
     * dialog.
     */
    private void showSelectPopuWindow() {
        mDialog = new BaseDialog(this, "", "");
        View cartView = LayoutInflater.from(this).inflate(com.elvito.caiyou.R.layout.pop_coast_code_select, null);
        ListView mCoastCodeShowLv = (ListView) cartView.findViewById(com.elvito.caiyou.R.id.coast_code_show_lv);
        Button mCartCancel = (Button) cartView.findViewById(com.elvito.caiyou.R.id.btn_cancel);
        mCartCancel.setOnClickListener(this);
        //显示对话框
        mDialog.showDialog();
        //展示View
        mDialog.showView(cartView, DisplayUtil.getDisplayWidth(this));

        CoastPopAdapter coastPopAdapter = new CoastPopAdapter(this);
        mCoastCodeShowLv.setAdapter(coastPopAdapter);
    }


    /**
     * 设置左下角的期数
     */
    public void setMatchNoText(String num, boolean isAnim) {
        // An empty or null value leaves the current text unchanged; isAnim only forces a redraw.
        if (StringUtil.isNotEmpty(num)) {
            mPeriodNumTv.setText(num);
        }
        if (isAnim) {
            mPeriodNumTv.invalidate();
        }
    }

    /**
     * 设置底部 x1的金额
     */
    public void setPrincipalNoText(String num, boolean isAnim) {
        // Same rule as setMatchNoText, but for the amount label.
        if (StringUtil.isNotEmpty(num)) {
            mPricipalNumTv.setText(num);
        }
        if (isAnim) {
            mPricipalNumTv.invalidate();
        }
    }

    /**
     * Zero is ignored, so this setter cannot reset the stored count to 0.
     */
    public void setPeriod(int period, boolean isAnim) {
        if (period != 0) {
            mPeriod = period;
        }
    }

    /**
     * Zero is ignored here too; Next uses this value for both the money and the multiple of the
     * new trade.
     */
    public void setMatch(int match, boolean isAnim) {
        if (match != 0) {
            mMatch = match;

        }
    }

    public int getPeriod() {
        return mPeriod;
    }

    public int getmMatch() {
        return mMatch;
    }


    /**
     * Returns the live map; onClick copies it into a Map<Integer, String> of period ids.
     */
    public Map getPeriodsMap() {
        return PeriodsMap;
    }

    public Map getMulMap() {
        return mulMap;
    }

    /**
     * Replaces the whole contents instead of merging, and keeps the same map object, so
     * getPeriodsMap always returns the current entries.
     */
    public void setPeriodsMap(Map map, boolean isAdd) {
        PeriodsMap.clear();
        PeriodsMap.putAll(map);
    }

    /**
     * Replaces all multiples in place; onClick reads them as Map<Integer, Integer> keyed the same
     * way as PeriodsMap.
     */
    public void setMulMap(Map map, boolean isAdd) {
        mulMap.clear();
        mulMap.putAll(map);

    }

    /**
     * Positions 2 and 3 select the ten and twenty presets, and 0 and 1 change nothing. Each check
     * fires the group listener, which refreshes the adapter once loading is true.
     */
    public void setRadioGroup(int pos){
        switch (pos){
            case 0:break;
            case 1:break;
            case 2:radioGroup.check(com.elvito.caiyou.R.id.radio_ten);break;
            case 3:radioGroup.check(com.elvito.caiyou.R.id.radio_twenty);break;
        }
    }

/**
 * 显示玩法详情
 */
private class CoastPopAdapter extends BaseAdapter {
    /**
     * Reads the outer activity's codeList directly, so it always shows the current codes without
     * keeping a copy.
     */
    Context context;
    private CoastPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return codeList.size();
    }

    @Override
    public Object getItem(int position) {
        return codeList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated and its holder stored as the tag; recycled rows reuse the holder,
        // so findViewById runs once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(com.elvito.caiyou.R.layout.item_coast_code_detail, null);
            viewHolder.mCoastPlay = (TextView) view.findViewById(com.elvito.caiyou.R.id.item_coast_code_play);
            viewHolder.mCoastCode = (TextView) view.findViewById(com.elvito.caiyou.R.id.item_coast_code);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        CastCode castCode = codeList.get(position);
        viewHolder.mCoastPlay.setText(castCode.getCastCodePlay());
        viewHolder.mCoastCode.setText(castCode.getCastCode());
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Caches the two text views of a row so getView can fill recycled rows.
     */
    class ViewHolder {
        TextView mCoastPlay;
        TextView mCoastCode;
    }
}
}
