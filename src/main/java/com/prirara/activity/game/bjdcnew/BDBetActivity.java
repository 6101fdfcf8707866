/*
 * Betting screen that lists upcoming football matches for one of six plays (game ids "85", "87",
 * "86", "88", "89", "84"), lets the user narrow them by league and hands the picked matches to a
 * cart screen. Loading runs loadSalePeriodData, which takes the first sale period, then loadMatch,
 * then parseResponse, which groups matches into display days, and finally showView, which installs
 * a fresh BdMatchAdapter and rebuilds the league filter labels. Each response's Date header is
 * stored in serverTime, and that clock decides which matches have already closed. matchCode holds
 * the current selections and is replaced on a play switch or on return from the cart. The filters,
 * filterPos and matchNums lists are shared by both filter adapters and the filter popup.
 */
package com.prirara.activity.game.bjdcnew;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.prize.MatchResultActivity;
import com.prirara.activity.scorenewtype.LiveNewTypeActivity;
import com.prirara.adapter.game.BdMatchAdapter;
import com.prirara.adapter.game.FiltPopAdapter;
import com.prirara.adapter.game.GamePopAdapter;
import com.prirara.adapter.main.RulerAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseLActivity;
import com.prirara.base.RuleListBean;
import com.prirara.bean.DayMatch;
import com.prirara.bean.Match;
import com.prirara.bean.Period;
import com.prirara.bean.ZqZjBean;
import com.prirara.bridge.ItemListener;
import com.prirara.code.BDMatchCode;
import com.prirara.code.DCMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.fragment.main.indexnew3.IndexHmNewActivity;
import com.prirara.indexcm.BetRecordNewActivity;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.XGridView;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.ui.popupwindows.BuyOptionPopupWindow;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.cache.ACache;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.utils.SizeUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BDBetActivity extends BaseLActivity implements View.OnClickListener, ItemListener {
    private static final String TAG = "BDBetActivity";
    /**
     * Set only through setPeriodId; the period used for loading and for the cart comes from the
     * period field instead.
     */
    String periodId = "";
    /**
     * Rule labels for the rule popup, filled by initRuleList from the server or from a resource
     * array; it stays null until that request finishes, and initRulerPop does nothing while it is
     * null.
     */
    private String[] mItems;
    /**
     * First sale period from the last period response, or null when none was returned; goToCart
     * refuses to open the cart while it is null.
     */
    private Period period;
    /**
     * Selection state for the current play: DCMatchCode for game "84", BDMatchCode for the others.
     * Every adapter and the cart share it.
     */
    private AbstractMatchCode matchCode;
    /**
     * Full unfiltered day groups from the last successful parse, sorted by day key; every league
     * filter starts again from this list.
     */
    private List<DayMatch> dayMatchs;
    private BdMatchAdapter matchAdapter;
    private BjdcFilterAdapter filterAdapter;
    private FiltPopAdapter fAdatper;
    /**
     * League labels in the form "name(count)", rebuilt by initFilter(List) after each load; the
     * popup and the filter adapters hold indexes into it.
     */
    private List<String> filters = new ArrayList<>();
    /**
     * Indexes into filters that are currently selected. The popup listeners may point this field
     * at the list returned by fAdatper.getFilterPos().
     */
    private List<Integer> filterPos = new ArrayList<>();

    /**
     * Number of matches per trimmed league name. onClick uses an empty map to block the filter
     * popup until the data has loaded.
     */
    private HashMap<String, Integer> matchNums = new HashMap<>();
    private ACache aCache;
    /**
     * Becomes true in showView after the first successful load; after that, load failures show
     * toasts instead of replacing the page with a loading-layout state.
     */
    private boolean isLoaded = false;
    @BindView(R.id.tv_back)
    ImageView backTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.btn_filter)
    Button filterBtn;
    @BindView(R.id.btn_option)
    ImageButton optionBtn;
    @BindView(R.id.sp_bet_rule)
    TextView ruleSpin;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_match_info)
    ExpandableListView matchInfoLv;
    @BindView(R.id.tv_selected_match_no)
    TextView matchNoTv;
    @BindView(R.id.img_delect)
    TextView deleteImg;
    @BindView(R.id.btn_next)
    TextView nextBtn;

    private int item = 1;
    private PopupWindow filterPopWindow;
    private PopupWindow gamePopWindow;
    private BuyOptionPopupWindow optionPopWindow;
    private XGridView filterGridView;
    private TextView filterTitleTextView;
    private BaseDialog filterMatchDialog;
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();
    /**
     * Value of the HTTP Date header from the latest response, written in parseNetworkResponse
     * before the listener runs; getCacheData overwrites it with the device time.
     */
    private String serverTime = "";
    private String gameId;
    /**
     * Index of the current play in gameList, titleList and titleList2; the three lists share one
     * order.
     */
    private int position;
    private List<String> titleList;
    private List<String> titleList2;
    private List<String> gameList;
    private List<String> wudaLists;
    private List<String> asiaLists;
    private List<String> euLists;
    private List<String> amerLists;
    private List<String> nationLists;
    private List<ZqZjBean> zqZjList;
    /**
     * Stores the index of the highlighted league category in the filter popup: 0 to 5 for a
     * button, 6 after "clear".
     */
    private AppSharePreference titleSp;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_bjdc_bet;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle mBundle = data.getBundleExtra("bjdc_bet_info");
            //刷新页面选中数据
            matchCode = (AbstractMatchCode) mBundle.getSerializable("match_code");
            matchAdapter.refresh(matchCode);
            matchNoTv.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString(matchCode.selectMatchNum(gameId) + "") + "场比赛"));
        }
    }

    @Override
    protected void initParams() {
        // Each array below is a category of league names. The filter popup buttons compare a
        // label's name part, before "(", against these lists.
        String wamer[] = {"英超", "意甲", "德甲", "西甲", "法甲"};
        String eurola[] = {"欧洲杯", "欧冠", "世欧预", "欧预赛", "欧罗巴", "欧超杯", "欧青赛", "女欧洲杯", "英超", "英冠", "英甲", "英乙", "英足总杯", "英联赛杯", "英锦标赛", "社区盾杯", "意甲", "意乙", "意大利杯", "意超杯", "西甲", "西乙", "国王杯", "西超杯", "德甲", "德乙", "德超杯", "德国杯", "法甲", "法乙", "法联赛杯", "法国杯", "法超杯", "葡超", "葡萄牙杯", "葡甲", "葡萄牙杯", "葡联赛杯", "葡超杯", "荷甲", "荷乙", "荷兰杯", "荷超杯", "俄超", "俄甲", "俄超杯", "俄罗斯杯", "苏超", "苏冠", "苏联赛杯", "苏足总杯", "挪超", "挪甲", "挪威杯", "挪超杯", "瑞超", "瑞甲", "瑞典杯", "瑞超杯", "比甲", "比乙", "比利时杯", "比超杯", "捷甲", "捷乙", "捷克杯", "捷超杯", "土超", "土甲", "土耳其杯", "土超杯", "希超", "希甲", "希腊杯", "瑞士超", "瑞士甲", "瑞士杯", "以超", "以甲", "以色列杯", "丹超", "丹甲", "丹麦杯", "奥甲", "奥乙", "奥地利杯", "波甲", "波乙", "波兰杯", "波超杯", "爱超", "爱甲", "爱联赛杯", "爱足总杯", "匈甲", "匈乙", "匈牙利杯", "匈联赛杯", "匈超杯", "芬超", "芬甲", "芬联赛杯", "芬兰杯", "罗甲", "罗乙", "罗杯", "罗超杯", "塞超", "塞甲", "塞杯", "克甲", "克乙", "克杯", "乌超", "乌甲", "乌克兰杯", "乌超杯", "冰超", "冰甲", "冰岛杯", "冰超杯"};
        String amer[] = {"美洲杯", "解放者杯", "世南美预", "俱乐部杯", "优胜者杯", "世中北美预", "中美洲杯", "中北美冠", "金杯赛", "巴甲", "巴乙", "圣保罗锦", "巴西杯", "阿甲", "阿乙", "阿根廷杯", "阿超杯", "智利甲", "智超杯", "智利杯", "美职足", "公开赛杯", "墨超", "墨西哥杯", "墨超杯", "墨冠杯"};
        String asia[] = {"亚洲杯", "亚冠", "世亚预", "亚预赛", "四强赛", "亚青赛", "亚运男足", "亚运女足", "西亚锦", "东南亚锦", "女亚洲杯", "女四强赛", "中超", "中甲", "中足杯", "中超杯", "日职", "日乙", "天皇杯", "日联赛杯", "日超杯", "韩职", "韩挑战联", "韩足总杯", "澳超", "澳杯"};
        String barray[] = {"亚洲杯", "亚冠", "世亚预", "亚预赛", "四强赛", "亚青赛", "亚运男足", "亚运女足", "西亚锦", "东南亚锦", "女亚洲杯", "女四强赛", "美洲杯", "解放者杯", "世南美预", "俱乐部杯", "优胜者杯", "世中北美预", "中美洲杯", "中北美冠", "金杯赛", "欧洲杯", "欧冠", "世欧预", "欧预赛", "欧罗巴", "欧超杯", "欧青赛", "女欧洲杯", "非洲杯", "世非预", "非预赛", "非国锦", "世界杯", "女世界杯", "奥运男足", "奥运女足", "联合女足", "世预附加", "世青赛", "世俱杯", "国冠杯", "中国杯"};
        // Play ids in popup order; bday and bdRay below hold the titles at the same indexes.
        String gList[] = {"85", "87", "86", "88", "89", "84"};
        gameList = Arrays.asList(gList);
        String bday[] = {"让球胜平负(北单)", "半全场(北单)", "猜比分(北单)", "上下单双(北单)", "进球数(北单)", "胜负过关(北单)"};
        String bdRay[] = {"让球胜平负", "半全场", "猜比分", "上下单双", "进球数", "胜负过关"};
        titleList = Arrays.asList(bday);
        titleList2 = Arrays.asList(bdRay);
        wudaLists = Arrays.asList(wamer);
        euLists = Arrays.asList(eurola);
        amerLists = Arrays.asList(amer);
        asiaLists = Arrays.asList(asia);
        nationLists = Arrays.asList(barray);
        aCache = ACache.get(this);
        // Picks the play named by the launching intent's "game_id" extra; an unknown or missing id
        // falls back to index 0, which is "85".
        position = defaultPlay(gameList);
        gameId = gList[position];
        matchCode = "84".equals(gameId) ? new DCMatchCode() : new BDMatchCode();
        showTitle(position);
        // filters is still empty at this point, so this only clears filterPos; the real labels
        // arrive in showView.
        initFilter();

        // Placeholder adapter with empty data so the list is never without an adapter before the
        // first load.
        matchAdapter = new BdMatchAdapter(this, new ArrayList<DayMatch>(), new ArrayList<ZqZjBean>(), gameId, matchCode);
        matchInfoLv.setAdapter(matchAdapter);
        matchInfoLv.setDividerHeight(0);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);

        filterMatchDialog = new BaseDialog(this, "", "");
        // Every change in this adapter triggers showFilterTitle to recount the selected matches.
        // Both this adapter and fAdatper below are given the same filters and filterPos lists.
        filterAdapter = new BjdcFilterAdapter(position -> showFilterTitle(), LayoutInflater.from(this), filters, filterPos);
        titleTv.setCompoundDrawablePadding(16);

        fAdatper = new FiltPopAdapter(this, filters, filterPos);
        initRuleList();
    }

    @Override
    protected void initView() {
        // An empty 152dp ListView added as a footer gives the expandable list blank space below
        // its last group.
        ListView listView = new ListView(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.convertDp2Px(this, 152));
        listView.setLayoutParams(layoutParams);
        matchInfoLv.addFooterView(listView);
        // While SApplication.isAudit is true, the next button and the rule selector are both
        // hidden.
        ViewUtil.setViewVisible(!SApplication.isAudit, nextBtn);
        ViewUtil.setViewVisible(!SApplication.isAudit, ruleSpin);
        titleSp = new AppSharePreference(getApplicationContext());
        // Each time the screen opens, the league category highlight starts again at index 0, the
        // "all" button.
        titleSp.putTitleIndexBd(0);
    }

    @Override
    protected void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 2000 ms after the pull gesture. The category index is reset with
                // it because the league labels are about to be rebuilt.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetMatchData();
                        titleSp.putTitleIndexBd(0);
                    }
                }, 2000);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                // Shows the loading state at once and retries the full period-then-match chain
                // after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetMatchData();
                    }
                }, 2000);
            }
        });
        backTv.setOnClickListener(this);
        titleTv.setOnClickListener(this);
        filterBtn.setOnClickListener(this);
        optionBtn.setOnClickListener(this);
        ruleSpin.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    /**
     * 获取自定义规则列表
     */
    private void initRuleList() {
        // Fetches custom rule labels on an IO thread and handles them on the main thread. Whatever
        // the outcome, mItems ends up filled and the selector shows its last entry.
        OkGo.<String>get(ProtocolConfig.getOutPutRule())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                RuleListBean ruleListBean = gson.fromJson(response.body(), RuleListBean.class);
                                List<String> ruleList = ruleListBean.getBdrule();
                                // An empty server list makes the next line index -1; the resulting
                                // exception is caught below and the resource array is used
                                // instead.
                                mItems = ruleList.toArray(new String[ruleList.size()]);
                                ruleSpin.setText(mItems[mItems.length - 1]);
                            } else {
                                // A non-success HTTP status uses the bundled R.array.bet_rule_bd
                                // labels, the same as a network error or a parse exception.
                                mItems = getResources().getStringArray(R.array.bet_rule_bd);
                                ruleSpin.setText(mItems[mItems.length - 1]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mItems = getResources().getStringArray(R.array.bet_rule_bd);
                            ruleSpin.setText(mItems[mItems.length - 1]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mItems = getResources().getStringArray(R.array.bet_rule_bd);
                        ruleSpin.setText(mItems[mItems.length - 1]);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        httpGetMatchData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels every pending Volley request tagged with TAG, covering both the period request
        // and the match request.
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_bet_page");
        // Listens for the "finish_bet_page" broadcast while started; FinishBroadcastReceiver
        // handles it.
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Returns the index of the intent's "game_id" in gameList. A missing extra gives null, which
     * matches nothing, so the result is 0.
     */
    public int defaultPlay(List<String> gameList) {
        String defayltGameId = "";
        if (getIntent() != null) {
            defayltGameId = getIntent().getStringExtra("game_id");
        }
        for (int index = 0; index < gameList.size(); index++) {
            if (gameList.get(index).equals(defayltGameId)) {
                return index;
            }
        }
        return 0;
    }

    /**
     * 获取期次
     */
    private void httpGetMatchData() {
        loadSalePeriodData();
    }
    /**
     * 加载销售期次列表数据
     */

    public void loadSalePeriodData() {
        // Requests the sale periods for the current gameId. Only the first row is used, and its
        // pid is passed on to loadMatch.
        loadingLayout.setStatus(LoadingLayout.Loading);
        String url = ProtocolConfig.getSalePeriodData(gameId);
        LogUtils.d(TAG, "http请求地址:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject periodObj = jsonObject.getJSONObject("period");
                            JSONArray rowArray = new JSONArray();
                            //用来区分只有一组数据的情况，此时不是JsonArray格式
                            Object row = periodObj.get("row");
                            if (row instanceof JSONObject) {
                                rowArray.put(row);
                            } else if (row instanceof JSONArray) {
                                rowArray = (JSONArray) row;
                            }
                            int newIndex = 0;
                            SimpleDateFormat sdf = new SimpleDateFormat
                                    ("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                            // The parsed date is discarded; this line only checks serverTime. A
                            // null or malformed Date header throws here, and the catch shows
                            // "数据解析错误".
                            sdf.parse(serverTime);
                            int rowCount = rowArray.length();
                            // Reset before reading so that an empty row list leaves period null;
                            // goToCart then reports that no period is on sale.
                            period = null;
                            if (rowCount > 0) {
                                JSONObject rowObj = rowArray.getJSONObject(newIndex);
                                String id = rowObj.getString("pid");
                                String time = rowObj.getString("et");
                                int isOpen = rowObj.getInt("flag");
                                // flag is read as an int; pid and et are read as strings from the
                                // first row.
                                period = new Period(id, time, isOpen);
                            }
                            if (period != null) {
                                loadMatch(period.getPeriodId());

                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                loadingLayout.setEmptyText("当前无可销售期次").setStatus(LoadingLayout.Empty);
                            }
                        } catch (Exception e) {
                            swipeRefreshLayout.setRefreshing(false);
                            loadingLayout.setErrorText("数据解析错误").setStatus(LoadingLayout.Error);
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        loadingLayout.setStatus(LoadingLayout.No_Network);
                        // Once a page has loaded, a failure only shows a toast. On the first load
                        // it tries the cached match response before showing a network error.
                        if (isLoaded) {
                            showShortToast(VolleyErrorHelper.getMessage(error));
                        } else {
                            getCacheData(error);
                        }
                        LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
                    }
                }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                // Runs before the listener: it saves the Date header into serverTime and decodes
                // the body as UTF-8.
                String result;
                try {
                    Map<String, String> headers = response.headers;
                    serverTime = headers.get("Date");
                    result = new String(response.data, "UTF-8");
                    return com.android.volley.Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }
        };
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * Loads the matches of one period for the current gameId, then parses them into day groups and
     * caches the raw text.
     */
    public void loadMatch(String periodId) {
        String url = ProtocolConfig.getMatchPath(gameId, periodId);
        LogUtils.d(TAG, "url : " + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url,
                null, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, "Http请求成功:" + response);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    parseResponse(response);
                    // The cache is written only after parseResponse returns without an exception,
                    // so a body that fails to parse never replaces the previous cached copy. The
                    // lifetime argument 86400 * 5 / 24 evaluates to 18000. One key,
                    // "bet_info_bgdc", is used for every play.
                    aCache.put("bet_info_bgdc", response, 86400 * 5 / 24);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoaded) {
                        showShortToast("加载数据发生错误");
                    } else {
                        loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // After a successful load the current list stays on screen; only a first load
                // switches to the no-network state.
                if (!isLoaded) {
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                }
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                String result = null;
                try {

                    Map<String, String> headers = response.headers;
                    serverTime = headers.get("Date");
                    // Without a Date header the body is delivered as null, so the listener passes
                    // null to parseResponse.
                    result = serverTime == null ? null : new String(response.data, "UTF-8");
                    return com.android.volley.Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }
        };
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * Turns the "match" object of a response into sorted DayMatch groups, dropping matches whose
     * end time "et" is past. Code 0 is the only success path; any other code shows the response's
     * desc.
     */
    private void parseResponse(String response) throws Exception {
        ResponseResult jsonResult = new ResponseResult(response);
        jsonResult.setResponseObj(jsonResult.getJsonObj().optJSONObject("match"));
        if (jsonResult.getCode() == 0) {
            LinkedList<String> dayList = new LinkedList<>();
            dayMatchs = new ArrayList<>();
            DayMatch dayMatch;
            Date nowTimeDate = new Date();
            // Server time is used when known; otherwise the device clock decides which matches are
            // closed.
            if (serverTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat
                        ("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                nowTimeDate = sdf.parse(serverTime);
            }
            List<String> nameList;
            Match match = null;
            JSONArray jsonArray = null;
            Object row = jsonResult.getRow();
            //用来区分只有一组数据的情况，此时不是JsonArray格式
            if (row instanceof JSONObject) {
                jsonArray = new JSONArray();
                jsonArray.put(row);
            } else if (row instanceof JSONArray) {
                jsonArray = (JSONArray) row;
            }
            // A "row" that is neither an object nor an array shows the empty state and returns
            // before showView, so isLoaded stays unchanged.
            if (jsonArray == null) {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
                return;
            }
            JSONObject obj;
            Map<String, DayMatch> dayMaps = new HashMap<>();
            nameList = new ArrayList<>();
            int len = jsonArray.length();
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < len; i++) {
                obj = jsonArray.getJSONObject(i);
                calendar.setTime(DateUtil.getDate(obj.getString("et"), "yyyy-MM-dd HH:mm:ss"));
                // Compares each match's end time "et" with the current time; a match whose end
                // time has passed is skipped entirely.
                if (nowTimeDate.after(calendar.getTime())) {
                    //比赛赛期时间过了
                    continue;
                }
                calendar.setTime(DateUtil.getDate(obj.getString("bt"), "yyyy-MM-dd HH:mm:ss"));
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                //10点以前或10点整的展示为前一天
                if (hour < 10 || (hour == 10 && min == 0)) {
                    calendar.add(Calendar.DATE, -1);
                }
                // The "MM月dd日 E" text is both the header shown and the map key, so every match of
                // one display day shares a single DayMatch.
                String day = DateUtil.getDateTime(calendar.getTimeInMillis(), "MM月dd日 E");
                dayMatch = dayMaps.get(day);
                if (dayMatch == null) {
                    dayMatch = new DayMatch();
                    dayList.add(day);
                    dayMatch.setDay(day);
                    dayMaps.put(day, dayMatch);
                }
                match = Match.getSaleBjdcEntity(obj);
                // For game "84" each match gets two odds, sp3 then sp0. Every other play gets all
                // five markets, 3 + 8 + 4 + 25 + 9 = 49 values in this order, whatever the current
                // play is.
                if ("84".equals(gameId)) {
                    match.addSp(obj.getString("sp3"));
                    match.addSp(obj.getString("sp0"));
                } else {
                    addSp(match, obj.getString("spf"), ";", 2, 4);
                    addSp(match, obj.getString("jqs"), ";", 2, 9);
                    addSp(match, obj.getString("sxp"), ";", 2, 5);
                    addSp(match, obj.getString("cbf"), ";", 2, 26);
                    addSp(match, obj.getString("bqc"), ";", 2, 10);
                }
                String matchName = match.getMatchname().trim();
                if (!nameList.contains(matchName)) {
                    nameList.add(matchName);
                }
                dayMatch.addMatch(match);
            }
            // The day keys start with month and day as fixed-width digits, so sorting them as
            // strings puts the days in date order within a year.
            Collections.sort(dayList);
            dayMatchs.clear();
            for (String day : dayList) {
                dayMatchs.add(dayMaps.get(day));
            }
            dayList.clear();
            nameList.clear();
            dayMaps.clear();
            // At this point filters still holds the labels from the previous load; showView
            // rebuilds them from the new day groups.
            filterAdapter.refresh(filters);
            showView(gameId);
        } else {
            DebugLogUtil.e(jsonResult.getDesc());
            if (isLoaded) {
                showShortToast(jsonResult.getDesc());
            } else {
                loadingLayout.setEmptyText(jsonResult.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    /**
     * 网络加载错误的情况下，拿缓存
     *
     */
    private void getCacheData(final VolleyError error) {
        // The cache is read on a worker thread and the UI is updated on the main thread. This path
        // runs only when the first period request fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = aCache.getAsString("bet_info_bgdc");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (null != response) {
                            LogUtils.e(TAG, "缓存为 --》 " + response);
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat
                                        ("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                                // Cached data has no response header, so serverTime becomes the
                                // device time in the header format; parseResponse then drops
                                // matches that have closed since the data was cached.
                                serverTime = sdf.format(new Date());
                                parseResponse(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isLoaded) {
                                    showShortToast("加载数据发生错误");
                                } else {
                                    loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                                }
                            }
                        } else {
                            LogUtils.e(TAG, "没有缓存");
                            // With no cached copy the page shows the network error message and the
                            // no-network state.
                            showShortToast(VolleyErrorHelper.getMessage(error));
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Splits spStr on patter and adds one odds value for each index from start to end inclusive.
     * Each piece of the form "key:value" adds its value part, a piece without ":" is added whole,
     * and an empty value or a missing index adds "--". For example, "a;b;x:1.5;y:" with 2..4 adds
     * "1.5", "--", "--".
     */
    protected void addSp(Match match, String spStr, String patter, int start, int end) {
        String[] spArrays = SplitUtil.split(spStr, patter);
        int len = spArrays.length;
        for (int i = start; i <= end; i++) {
            if (i < len) {
                String sp = spArrays[i];
                String[] sps = SplitUtil.split(sp, ":");
                if (sps.length > 1) {
                    match.addSp(StringUtil.isEmpty(sps[1]) ? "--" : sps[1]);// 有的sp会为空
                } else {
                    sp = StringUtil.isEmpty(sp) ? "--" : sp;
                    match.addSp(sp);
                }
            } else {
                match.addSp("--");
            }
        }
    }

    /**
     * 跳转至购彩车页面
     */
    private void goToCart() {
        int matchNum = matchCode.selectMatchNum(gameId);
        boolean isDg = matchCode.isDG();
        // Minimum number of matches: 1 for plays 85, 87, 86, 88 and 89, 3 for play 84 and 2
        // otherwise. With no match selected the cart is always refused; below the minimum it is
        // refused unless matchCode reports single-match (isDG) mode.
        int limeMatch = 1;
        if ("85".equals(gameId)
                || "87".equals(gameId)
                || "86".equals(gameId)
                || "88".equals(gameId)
                || "89".equals(gameId)
                ) {
            limeMatch = 1;
        } else if ("84".equals(gameId)) {
            limeMatch = 3;
        } else {
            limeMatch = 2;
        }

        if (matchNum == 0) {
            showXDialog("至少选择" + limeMatch + "场比赛!");
            return;
        } else if (matchNum < limeMatch && !isDg) {
            showXDialog("非单关至少选择" + limeMatch + "场比赛!");
            return;
        }
        if (period == null) {
            showXDialog("当前无可销售期次");
            return;
        }
        Intent intent = new Intent(BDBetActivity.this, BjdcCartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_code", matchCode);
        bundle.putString("game_id", gameId);
        bundle.putBoolean("IS_DG", isDg);
        bundle.putString("period", period.getPeriodId());
        intent.putExtra("bjdc_bet_info", bundle);
        // Request code 111; onActivityResult reads the returned bundle back into matchCode.
        startActivityForResult(intent, 111);
    }

    /**
     * Looks up each selected filter label in matchNums and writes the sum into
     * filterTitleTextView.
     */
    private void showFilterTitle() {
        int total = 0;
        for (int i : filterAdapter.getPosList()) {
            String key = filters.get(i);
            total = total + matchNums.get(key);
        }
        filterTitleTextView.setText("共 " + total + " 场赛事");
    }
    //创建玩法popwindow

    private void initSelectGamePop(int defaultPlay) {
        // Dims the window to 0.8 alpha and turns the title arrow to its open state; dismissing the
        // popup reverses both.
        backgroundAlpha(0.8f);
        if (gamePopWindow == null || !gamePopWindow.isShowing()) {
            setTitleDrawable(false);
        }
        if (titleList2.size() > 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.common_recyleview, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyleview);
            GamePopAdapter mGameScoreAdapter = new GamePopAdapter(titleList2, this,defaultPlay);
            // The six play names are shown in a three-column grid, and defaultPlay tells the
            // adapter which one is current.
            RecyclerViewUtils.initGridRecyclerView(this, recyclerView, mGameScoreAdapter, null, 3);
            gamePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            gamePopWindow.setBackgroundDrawable(new ColorDrawable());
            gamePopWindow.setOnDismissListener(() -> {
                setTitleDrawable(true);
                backgroundAlpha(1f);
            });
        }
        gamePopWindow.showAsDropDown(titleTv);
    }

    /**
     * 筛选赛事的popwindow
     */

    private void initFilterMatchPop() {
        // Builds a new popup on each call. The category buttons, "all", "clear" and "sure" all
        // work on the list returned by fAdatper.getFilterPos(), and nothing changes the match list
        // until "sure" is pressed.
        backgroundAlpha(0.8f);
        View view = LayoutInflater.from(this).inflate(R.layout.common_filter_pop_bd, null);
        TextView tvtitle = (TextView) view.findViewById(R.id.basket_menu_title);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        gridView.setAdapter(fAdatper);
        TextView clear = (TextView) view.findViewById(R.id.filt_clear);
        TextView all = (TextView) view.findViewById(R.id.filt_all);
        TextView sure = (TextView) view.findViewById(R.id.filt_sure);
        TextView jzall = (TextView) view.findViewById(R.id.tv_jzfilter_all);
        TextView wuda = (TextView) view.findViewById(R.id.tv_jzfilter_wuda);
        TextView eu = (TextView) view.findViewById(R.id.tv_jzfilter_eu);
        TextView ariver = (TextView) view.findViewById(R.id.tv_jzfilter_amer);
        TextView asia = (TextView) view.findViewById(R.id.tv_jzfilter_asia);
        TextView nation = (TextView) view.findViewById(R.id.tv_jzfilter_nation);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.bd_saishi_shai);//胜负过关不显示赛事筛选
        final TextView[] titleView = new TextView[]{jzall, wuda, eu, ariver, asia, nation};
        initTitleIndex(titleView);
        // Index 5 is the 胜负过关 play, for which the league category row is hidden.
        if (position == 5) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
        wuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    // Every label built by initFilter ends in "(count)", so the text before "(" is
                    // the bare league name compared with wudaLists.
                    int kh = filters.get(i).indexOf("(");
                    String split = filters.get(i).substring(0, kh);
                    if (wudaLists.contains(split)) {
                        filterPos.add(i);
                    }
                }
                // Highlights button 1 and saves index 1 in titleSp so the next popup opens with
                // the same highlight.
                setTitleCheck(titleView, 1);
                fAdatper.refresh(filterPos);
            }
        });
        eu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    int zhao = filters.get(i).indexOf("(");
                    String split = filters.get(i).substring(0, zhao);
                    if (euLists.contains(split)) {
                        filterPos.add(i);
                    }
                }
                setTitleCheck(titleView, 2);
                fAdatper.refresh(filterPos);
            }
        });
        ariver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    int ri = filters.get(i).indexOf("(");
                    String split = filters.get(i).substring(0, ri);
                    if (amerLists.contains(split)) {
                        filterPos.add(i);
                    }
                }
                setTitleCheck(titleView, 3);
                fAdatper.refresh(filterPos);
            }
        });
        asia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    int ri = filters.get(i).indexOf("(");
                    String split = filters.get(i).substring(0, ri);
                    if (asiaLists.contains(split)) {
                        filterPos.add(i);
                    }
                }
                setTitleCheck(titleView, 4);
                fAdatper.refresh(filterPos);
            }
        });
        nation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    int ri = filters.get(i).indexOf("(");
                    String split = filters.get(i).substring(0, ri);
                    if (nationLists.contains(split)) {
                        filterPos.add(i);
                    }
                }
                setTitleCheck(titleView, 5);
                fAdatper.refresh(filterPos);
            }
        });
        jzall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects every label, the same as the "all" text button, but also moves the
                // highlight to category 0.
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    filterPos.add(i);
                }
                setTitleCheck(titleView, 0);
                fAdatper.refresh(filterPos);
            }
        });
        filterPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopWindow.setBackgroundDrawable(new ColorDrawable());
        filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                filterPopWindow.dismiss();
                List<Integer> filterPos = fAdatper.getFilterPos();
                fAdatper.refresh(filterPos);

                backgroundAlpha(1f);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the highlight from all six buttons and saves index 6, which
                // initTitleIndex treats as none.
                for (int i = 0; i < 6; i++) {
                    titleView[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    titleView[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_gray_bg));
                }
                titleSp.putTitleIndexBd(6);
                fAdatper.clear();
            }
        });
        all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Selects every label without changing the category highlight or the saved index.
                filterPos = fAdatper.getFilterPos();
                filterPos.clear();
                for (int i = 0; i < filters.size(); i++) {
                    filterPos.add(i);
                }
                fAdatper.refresh(filterPos);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPos = fAdatper.getFilterPos();
                // An empty selection is refused, so pressing "sure" always leaves at least one
                // league shown.
                if (filterPos.size() == 0) {
                    showShortToast("筛选条件不能为空！");
                    return;
                }
                List<String> filtersList = new ArrayList<>();
                for (int i : filterPos) {
                    filtersList.add(filters.get(i));
                }
                // Filtering changes which matches are visible, so all current selections are
                // dropped and the count text shows 0.
                matchCode.clearItemCode();
                matchNoTv.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedString("0") + "场比赛"));
                List<DayMatch> dayMatchList = new ArrayList<>();
                for (String filter : filtersList) {
                    // Removes the "(count)" suffix; for example, "英超(3)" becomes "英超" before
                    // matching by league name.
                    int index = filter.lastIndexOf("(");
                    if (filter.contains("(")) {
                        filter = filter.substring(0, index);
                    }
                    List<DayMatch> itemList = filter(dayMatchs, filter);
                    dayMatchList.addAll(itemList);
                }
                // Each league yields its own day groups, so setList merges groups that share a day
                // before the list is sorted by day.
                List<DayMatch> list = setList(dayMatchList);
                Collections.sort(list);
                matchAdapter.refresh(list);
                filterPopWindow.dismiss();
            }
        });
        // On Android 7.0 (API level N) the popup is placed at screen coordinates just below the
        // title. Every other version uses showAsDropDown.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            filterPopWindow.showAsDropDown(titleTv);
        } else {

            //Android 7.0 上按标题栏的屏幕坐标定位

            int[] a = new int[2];

            titleTv.getLocationOnScreen(a);

            int x = a[0];

            int y = a[1];

            filterPopWindow.showAtLocation(titleTv, Gravity.NO_GRAVITY, 0, y + titleTv.getHeight());


        }

    }


    /**
     * 初始化标题筛选索引
     *
     * @param titleView
     */
    private void initTitleIndex(TextView[] titleView) {
        // Highlights the saved category button; 6 means no category is highlighted.
        int index = titleSp.getTitleIndexBd();
        if (index < 6) {
            titleView[index].setTextColor(ContextCompat.getColor(getApplicationContext(), com.keyboard.view.R.color.white));
            titleView[index].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.tv_shape_red));
        }
    }

    /**
     * 设置赛事标题颜色改变
     *
     * @param titleView
     * @param index
     */
    private void setTitleCheck(TextView[] titleView, int index) {
        // Resets all six buttons to the unselected style, then highlights only the button at
        // index. titleView has exactly six entries.
        for (int i = 0; i < 6; i++) {
            titleView[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            titleView[i].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_gray_bg));
        }
        titleView[index].setTextColor(ContextCompat.getColor(getApplicationContext(), com.keyboard.view.R.color.white));
        titleView[index].setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.tv_shape_red));
        titleSp.putTitleIndexBd(index);
    }

    private void initOptionPop() {
        // The options popup opens the group-buy, results, live score, bet record and rule pages
        // for the current gameId. The bet record page needs a login; without one the login page
        // opens instead.
        optionPopWindow = new BuyOptionPopupWindow(this, new BuyOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onJoinHeMai() {
                Bundle bundle = new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = new Intent(BDBetActivity.this, IndexHmNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLottery() {
                Bundle bundle = new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = new Intent(BDBetActivity.this, MatchResultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLive() {
                Intent intent = new Intent(BDBetActivity.this, LiveNewTypeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("bifen_select1", 0);
                intent.putExtra("bifen_select2", 2);
                startActivity(intent);
            }

            @Override
            public void onRecord() {
                if (appSp.getLoginState()) {
                    Intent intent = new Intent(BDBetActivity.this, BetRecordNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BDBetActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onIntroduce() {
                WebActivity.startWebView(BDBetActivity.this, GameConfig.getGameName(gameId) + " 玩法介绍",
                        Rules.rules.get(gameId));
            }
        });
        // Alpha is set after showView, and the dismiss listener restores it to 1.
        optionPopWindow.setViewVisible(false, false, true, true, true, true);
        optionPopWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        optionPopWindow.showView(optionBtn, 15);
        backgroundAlpha(0.8f);
    }

    /**
     * 显示购彩规则的popwindow
     *
     * @param parent
     */
    public void initRulerPop(View parent) {
        // Rules have not been fetched yet, so no popup is shown.
        if (mItems == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ticket_tv, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_listview_login);
        List<String> list = Arrays.asList(mItems);
        RulerAdapter mAdapter = new RulerAdapter(this, list);

        listView.setAdapter(mAdapter);
        // Measures one inflated layout with unspecified size and uses its height for each of the
        // list.size() rows, plus 18 px.
        view.measure(0, 0);
        int popwindowHeight = view.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popwindowHeight * list.size() + 18);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        int x = location[0];//获取view左上角的x
        int y2 = location[1];//获取view左上角的y
        int y = parent.getMeasuredHeight();//获取parent高度
        // The y value puts the popup's bottom edge level with the parent's bottom edge. For
        // example, a parent at y 1800 that is 120 tall, with a popup 400 tall, gives y 1520 and a
        // bottom edge at 1920.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y2 - popupWindow.getHeight() + y);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Merges DayMatch entries that have the same day key into one, with its matches sorted. For
     * example, an 英超 group and a 德甲 group on the same day become one group. The result comes from
     * a HashMap and is unordered, so callers sort it.
     */
    private List<DayMatch> setList(List<DayMatch> dayMatchList) {
        Map<String, List<Match>> matchListMap = new HashMap<>();
        List<DayMatch> matchList = new ArrayList<>();
        for (DayMatch mDayMatch : dayMatchList) {
            if (matchListMap.get(mDayMatch.getDay()) != null) {
                // A new list is made when merging, so two groups that were already added are never
                // appended into each other's list.
                List<Match> zqZjBeanList = new ArrayList<>();
                zqZjBeanList.addAll(matchListMap.get(mDayMatch.getDay()));
                zqZjBeanList.addAll(mDayMatch.getMatchs());
                matchListMap.put(mDayMatch.getDay(), zqZjBeanList);
            } else {
                matchListMap.put(mDayMatch.getDay(), mDayMatch.getMatchs());
            }
        }
        for (Map.Entry<String, List<Match>> entry : matchListMap.entrySet()) {
            String mapKey = entry.getKey();
            DebugLogUtil.e("NAME --> " + mapKey);
            List<Match> mapValue = entry.getValue();
            Collections.sort(mapValue);
            DayMatch dayMatch = new DayMatch(mapKey, mapValue);
            matchList.add(dayMatch);
        }
        return matchList;
    }

    /**
     * 设置标题右边图标样式
     *
     * @param isOriginal true为原始样式，false为展开样式
     */
    private void setTitleDrawable(boolean isOriginal) {
        if (!isOriginal) {
            Drawable nav_up = ContextCompat.getDrawable(this, R.drawable.expand_open_score);
            // setCompoundDrawables draws using the drawable's bounds, so they must be set first or
            // the arrow would have zero size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, nav_up, null);
        } else {
            Drawable nav_up = ContextCompat.getDrawable(this, R.drawable.expand_normal_score);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, nav_up, null);
        }
    }

    /**
     * Selects every current label by filling filterPos with 0 to filters.size() - 1, keeping the
     * same list object.
     */
    private void initFilter() {
        filterPos.clear();
        for (int i = 0; i < filters.size(); i++) {

            filterPos.add(i);
        }
    }

    /**
     * Installs the newly parsed days for gameId. It marks the page loaded, clears selections,
     * rebuilds league labels through filter(dayMatchs, "") and expands the first day.
     */
    public void showView(String gameId) {
        this.gameId = gameId;
        isLoaded = true;
        matchCode.clearItemCode();
        matchNoTv.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString("0") + "场比赛"));
        filterAdapter.setPosList(filterPos);
        if (dayMatchs != null) {
            Collections.sort(dayMatchs);
            filter(dayMatchs, "");
            // The empty filter returns a copy of all days and refreshes filters and matchNums as a
            // side effect. The adapter is created with the current matchCode, which onItemOnClick
            // has already replaced.
            matchAdapter = new BdMatchAdapter(this, filter(dayMatchs, ""), zqZjList, gameId, matchCode);
            matchInfoLv.setAdapter(matchAdapter);
            int gc = matchAdapter.getGroupCount();
            if (gc > 0) {
                // Only the first day group starts expanded. With no groups the page shows the
                // empty-play message instead.
                matchInfoLv.expandGroup(0);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
            }
        } else {
            loadingLayout.setErrorText("获取数据失败,请尝试切换其他玩法!").setStatus(LoadingLayout.Error);
        }

        // After every load all leagues start selected, so a later "delete" click or filter popup
        // begins from the full list.
        initFilter();


    }

    /**
     * An empty filter returns a shallow copy of all days and rebuilds the league labels and
     * counts. Any other value keeps only matches whose trimmed league name equals it exactly.
     */
    public List<DayMatch> filter(List<DayMatch> dayMatchs, String filter) {
        List<DayMatch> list;
        if (StringUtil.isEmpty(filter)) {
            list = new ArrayList<>();
            list.addAll(dayMatchs);
            initFilter(list);
            return list;
        }

        return filterMatch(dayMatchs, 0, filter);
    }

    /**
     * Builds a new DayMatch for each day holding only the matching games and leaves out days with
     * none. type is passed on to filter(Match, int, String), which compares only the name.
     */
    public List<DayMatch> filterMatch(List<DayMatch> dayMatchs, int type, String filter) {
        DayMatch dayMat;
        List<DayMatch> list = new ArrayList<>();
        Match match;
        int len = dayMatchs.size();
        for (int i = 0; i < len; i++) {
            dayMat = new DayMatch();
            DayMatch dayMatch = dayMatchs.get(i);
            dayMat.setDay(dayMatch.getDay());
            int matchLen = dayMatch.getMatchs().size();
            for (int j = 0; j < matchLen; j++) {
                match = dayMatch.getMatchs().get(j);
                if (filter(match, type, filter)) {
                    dayMat.addMatch(match);
                }
            }
            if (dayMat.getMatchs().size() > 0) {
                list.add(dayMat);
            }
        }
        return list;
    }

    /**
     * Counts matches per trimmed league name and adds labels in first-seen order. For example, two
     * 英超 matches followed by one 德甲 give ["英超(2)", "德甲(1)"]. filters and matchNums are cleared
     * first, so they always describe only the list given.
     */
    public void initFilter(List<DayMatch> dayMatch) {
        filters.clear();
        matchNums.clear();
        int dmLen = dayMatch.size();
        List<String> keys = new ArrayList<>();
        DayMatch dm;
        for (int i = 0; i < dmLen; i++) {
            dm = dayMatch.get(i);
            int mLen = dm.getMatchs().size();
            for (int j = 0; j < mLen; j++) {
                String matchname = dm.getMatchs().get(j).getMatchname().trim();
                Integer totalNo = matchNums.get(matchname);
                if (totalNo == null) {
                    keys.add(matchname);
                    totalNo = 0;
                }
                matchNums.put(matchname, totalNo + 1);
            }
        }
        int flen = filters.size();
        for (int i = 1; i < flen; i++) {
            String key = filters.get(i);
            int count = matchNums.get(key);
        }
        String key;
        Integer total;
        for (int i = 0; i < keys.size(); i++) {
            key = keys.get(i);
            total = matchNums.get(key);
            filters.add(key + "(" + total + ")");
        }

        filterAdapter.refresh(filters);
    }

    /**
     * Exact, case-sensitive comparison of the trimmed league name; the type argument plays no
     * part.
     */
    public boolean filter(Match match, int type, String filter) {
        String matchname = match.getMatchname().trim();
        return matchname.equals(filter);
    }

    /**
     * Updates the selection count text when text is non-empty. When the flag is true it also
     * refreshes the adapter and invalidates the list.
     */
    public void setMatchNoText(String text, boolean idPassword) {
        if (StringUtil.isNotEmpty(text)) {
            matchNoTv.setText(DisplayUtil.getSpanned(text));
        }
        if (idPassword) {
            matchAdapter.notifyDataSetChanged();
            matchInfoLv.invalidate();
        }
    }

    //设置页面标题
    private void showTitle(int i) {
        titleTv.setText(titleList.get(i));
    }

    @Override
    public void onItemOnClick(int item) {
        // Any play switch resets the saved category highlight to 0.
        titleSp.putTitleIndexBd(0);
        // Switching is refused until the first load has finished, but the popup is still dismissed
        // below.
        if (!isLoaded) {
            showShortToast("比赛数据尚未加载完全,请稍后再试!");
        } else {
            this.position = item;
            gameId = gameList.get(position);
            if ("84".equals(gameId)) {
                // The load only starts here, and its response is handled in a later callback;
                // matchCode is already replaced when showView builds the adapter. The "84" play
                // uses DCMatchCode and the others use BDMatchCode.
                loadSalePeriodData();
                matchCode = new DCMatchCode();
            } else {
                loadSalePeriodData();
                matchCode = new BDMatchCode();
            }
            //修改标题
            showTitle(position);
        }
        if (gamePopWindow != null && gamePopWindow.isShowing()) {
            gamePopWindow.dismiss();
        }
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_title:
                initSelectGamePop(position);
                Log.d("kikikiki", "position: " + position);
                break;
            case R.id.btn_filter:
                // The filter popup needs counted leagues, so it stays closed until a load has
                // filled matchNums.
                if (matchNums == null || matchNums.size() <= 0) {
                    Toast.makeText(BDBetActivity.this, "请等待数据加载完成后在进行筛选!", Toast.LENGTH_SHORT).show();
                } else {
                    initFilterMatchPop();
                }
                break;
            case R.id.btn_option:
                initOptionPop();
                break;
            case R.id.btn_next:
                goToCart();
                break;
            case R.id.sp_bet_rule:
                initRulerPop(ruleSpin);
                break;
            case R.id.img_delect:
                // Rebuilds the visible list from the currently selected leagues, as "sure" does in
                // the filter popup, and clears every selection. The count text is set as plain
                // text here, without the red styling.
                List<String> filtersList = new ArrayList<>();
                for (int i : filterPos) {
                    filtersList.add(filters.get(i));
                }
                matchCode.clearItemCode();
                matchNoTv.setText("已选择0场比赛");
                List<DayMatch> dayMatchList = new ArrayList<>();
                for (String filter : filtersList) {
                    int index = filter.lastIndexOf("(");
                    if (filter.contains("(")) {
                        filter = filter.substring(0, index);
                    }
                    List<DayMatch> itemList = filter(dayMatchs, filter);
                    dayMatchList.addAll(itemList);
                }
                List<DayMatch> list = setList(dayMatchList);
                Collections.sort(list);
                matchAdapter.refresh(list);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the alpha of the whole activity window; the popups use 0.8 while shown and restore 1
     * when dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
