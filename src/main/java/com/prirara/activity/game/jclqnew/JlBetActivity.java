/*
 * Lists upcoming matches for one of five play types, grouped by sale day, lets the user narrow
 * them by league name, and hands the picks to a cart screen. initParams picks the play from the
 * launching intent and builds the adapters. loadData then calls httpGetMatchData, whose response,
 * or on a first-load failure the cached copy, goes through parseResponse into dayMatchs. showView
 * then keeps only matches on sale for the current play, rebuilds the filter labels and swaps in a
 * new list adapter. The methods share dayMatchs, filters, filterPos, matchNums, matchCode and
 * serverTime. serverTime must be set before parseResponse runs, because it decides which matches
 * have already started.
 */
package com.prirara.activity.game.jclqnew;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.activity.scorenewtype.LiveNewTypeActivity;
import com.prirara.adapter.JclqFilterAdapter;
import com.prirara.adapter.game.FiltPopAdapter;
import com.prirara.adapter.game.GamePopAdapter;
import com.prirara.adapter.game.JlMatchAdapter;
import com.prirara.adapter.main.RulerAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseLActivity;
import com.prirara.base.RuleListBean;
import com.prirara.bean.DayMatch;
import com.prirara.bean.Match;
import com.prirara.bean.ZqZjBean;
import com.prirara.bridge.ItemListener;
import com.prirara.code.JclqMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.fragment.main.indexnew3.IndexHmNewActivity;
import com.prirara.indexcm.BetRecordNewActivity;
import com.prirara.net.ResponseResult;
import com.prirara.receiver.FinishBroadcastReceiver;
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

import io.reactivex.Observable;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JlBetActivity extends BaseLActivity implements View.OnClickListener, ItemListener {
    /**
     * Used as the log tag and as the tag of the Volley request queued in httpGetMatchData.
     */
    private final String TAG = "JlBetActivity";
    /**
     * Set to true the first time showView runs. Before that, load errors fill the whole
     * loadingLayout; afterwards they only raise a short toast. onItemOnClick also refuses to
     * switch play until it is true.
     */
    private boolean isLoaded = false;
    @BindView(R.id.tv_selected_match_no)
    TextView matchNoTv;
    @BindView(R.id.lv_match_info)
    ExpandableListView matchInfoLv;
    @BindView(R.id.btn_filter)
    Button filterBtn;
    @BindView(R.id.img_delect)
    TextView deleteImg;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Replaced by a new adapter in every showView call; the filter actions only call refresh on
     * whichever instance is current.
     */
    private JlMatchAdapter matchAdapter;
    /**
     * Play ids, index-aligned with titleList; position indexes both lists.
     */
    private List<String> gameList;
    private BuyOptionPopupWindow optionPopupWindow;
    private JclqFilterAdapter filterAdapter;
    /**
     * 玩法标题
     */
    @BindView(R.id.tv_title)
    TextView titleTv;
    private List<String> titleList;
    private PopupWindow gamePopWindow;

    private String gameId;
    private int position;
    private XGridView filterGridView;
    private TextView filterTitleTextView;
    private FiltPopAdapter fAdatper;
    /**
     * 返回按钮
     */
    @BindView(R.id.tv_back)
    ImageView backTv;
    private BaseDialog filterMatchDialog;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_option)
    ImageButton optionBtn;
    /**
     * Every match that had not yet started at the last parse, grouped by day and not filtered.
     * Each filter confirmation starts again from this list, so filters never stack on one another.
     */
    private List<DayMatch> dayMatchs;
    private List<ZqZjBean> zqZjList;
    /**
     * Holds the user's current picks. It is cleared whenever the visible list is rebuilt,
     * serialized into the cart intent, and replaced by the copy the cart screen returns.
     */
    private AbstractMatchCode matchCode;
    private ACache aCache;

    @BindView(R.id.sp_bet_rule)
    TextView ruleSpin;
    private PopupWindow filterPopWindow;
    /**
     * 下一步
     */
    @BindView(R.id.btn_next)
    TextView nextBtn;

    /**
     * Indexes into filters for the selected entries. It is reassigned to the adapters' own lists
     * in several handlers, so it may be the very list object an adapter holds.
     */
    private List<Integer> filterPos = new ArrayList<>();

    /**
     * Rule texts for the rule popup. It stays null until initRuleList's callback runs, and onClick
     * ignores taps on the rule view while it is null.
     */
    private String[] mItems;

    @Override
    protected void initParams() {
        // The same index pairs an id with its title, e.g. index 0 pairs "71" with the first title.
        gameList = Arrays.asList("71", "94", "95", "96", "97");
        titleList = Arrays.asList("混合(竞蓝)", "胜负(竞蓝)", "让分胜负(竞蓝)", "胜分差(竞蓝)", "大小分(竞蓝)");
        aCache = ACache.get(this);
        // defaultPlay falls back to index 0 when the intent names no listed play.
        position = defaultPlay(gameList);
        gameId = gameList.get(position);
        matchCode = new JclqMatchCode();

        titleTv.setText(titleList.get(position));
        // filters is still empty here, because field initializers run before this method, so
        // filterPos ends up empty until showView fills filters.
        initFilter();

        // Starts with empty lists so the list view has an adapter before any data arrives.
        matchAdapter = new JlMatchAdapter(JlBetActivity.this, new ArrayList<DayMatch>(), new ArrayList<ZqZjBean>(), gameId, matchCode);
        matchInfoLv.setAdapter(matchAdapter);

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        filterMatchDialog = new BaseDialog(this, "", "");
        // Both filter adapters get the same filters and filterPos lists, so an index means the
        // same entry in each. A tap in the dialog grid recomputes the title count.
        filterAdapter = new JclqFilterAdapter(new ItemListener() {
            @Override
            public void onItemOnClick(int pos) {
                showFilterTitle();
            }
        }, LayoutInflater.from(this), filters, filterPos);

        titleTv.setCompoundDrawablePadding(16);
        fAdatper = new FiltPopAdapter(this, filters, filterPos);

        // Starts the asynchronous rule-list fetch; its callback fills mItems later.
        initRuleList();
    }

    @Override
    protected void initView() {
        // Adds a blank footer 152dp high below the last group of the expandable list.
        ListView view = new ListView(this);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils
                .convertDp2Px(JlBetActivity.this, 152)));
        matchInfoLv.addFooterView(view);
        matchInfoLv.setDivider(null);

        // The rule view and the next button are hidden while SApplication.isAudit is true.
        ViewUtil.setViewVisible(!SApplication.isAudit, ruleSpin);
        ViewUtil.setViewVisible(!SApplication.isAudit, nextBtn);
    }

    /**
     * 默认进入的玩法
     *
     * @param gameList 队列
     * @return 默认所在pos
     */
    public int defaultPlay(List<String> gameList) {
        // getStringExtra can return null, and equals(null) is false, so a missing extra also
        // yields index 0.
        String code = "";
        if (getIntent() != null) {
            code = getIntent().getStringExtra("game_id");
        }

        int item = 0;
        // Linear search for the requested id, e.g. an extra of "95" returns 2, while an unknown or
        // missing id returns 0.
        for (int i = 0; i < gameList.size(); i++) {
            String item1 = gameList.get(i);
            if (item1.equals(code)) {
                item = i;
                break;
            }

        }

        return item;
    }

    /**
     * 默认选中全部筛选项
     */
    private void initFilter() {
        // Selects every filter entry: with three labels, filterPos becomes [0, 1, 2].
        filterPos.clear();
        for (int i = 0; i < filters.size(); i++) {
            filterPos.add(i);
        }
    }

    @Override
    protected void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2 seconds before refetching; the refresh spinner keeps turning until a
                // response or error handler clears it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetMatchData();
                    }
                }, 2000);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading state first, then refetches after the same 2-second delay.
                loadingLayout.setStatus(LoadingLayout.Loading);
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
        deleteImg.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        ruleSpin.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // handler is inherited; the 200 ms delay lets the loading state show before the request
        // starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                httpGetMatchData();
            }
        }, 200);
    }

    /**
     * Registered for the "finish_bet_page" action in onStart and unregistered in onDestroy.
     */
    private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();


    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_bet_page");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    private void initRuleList() {
        // Fetches the rule list through OkGo as an RxJava Observable. The request runs on the io
        // scheduler and the callbacks run on the main thread, so they may touch views.
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.getOutPutRule())
                .converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<String> response) {
                try {
                    // Any failure falls back to the bundled R.array.bet_rule_jc_lq array. That
                    // covers a non-success response, a null bean, or an empty list (index -1
                    // throws and is caught), and onError takes the same path. In every path the
                    // view shows the last entry.
                    if (response.isSuccessful()) {
                        RuleListBean bean = new Gson().fromJson(response.body(), RuleListBean.class);
                        List<String> list = bean.getJlrule();
                        mItems = list.toArray(new String[list.size()]);
                        ruleSpin.setText(mItems[mItems.length - 1]);
                    } else {
                        mItems = getResources().getStringArray(R.array.bet_rule_jc_lq);
                        ruleSpin.setText(mItems[mItems.length - 1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mItems = getResources().getStringArray(R.array.bet_rule_jc_lq);
                    ruleSpin.setText(mItems[mItems.length - 1]);
                }
            }

            @Override
            public void onError(Throwable e) {
                mItems = getResources().getStringArray(R.array.bet_rule_jc_lq);
                ruleSpin.setText(mItems[mItems.length - 1]);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取所有的比赛数据
     */
    private void httpGetMatchData() {
        // The URL depends on gameId at call time, while the cache key used below is the same for
        // every play.
        final String matchPath = ProtocolConfig
                .getMatchPath(gameId, "");
        LogUtils.d(TAG, "Http请求地址为:" + matchPath);

        VolleyRequest mVolleyRequest =
                new VolleyRequest(Request.Method.GET, matchPath,
                        null,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.d(TAG, "Http请求成功:" + response);
                                swipeRefreshLayout.setRefreshing(false);
                                try {
                                    // Parsing comes before caching, so only a response that parses
                                    // without throwing is stored, for five hours (ACache.TIME_HOUR
                                    // * 5).
                                    parseResponse(response);
                                    aCache.put("bet_info_jclq", response, ACache.TIME_HOUR * 5);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // After the first load, a parse failure only raises a toast;
                                    // before it, the page switches to the error state.
                                    if (isLoaded) {
                                        showShortToast("加载数据发生错误");
                                    } else {
                                        loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                                    }
                                }
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                swipeRefreshLayout.setRefreshing(false);
                                // Before the first successful load, a network error falls back to
                                // the cached response; afterwards it just raises a toast.
                                if (isLoaded) {
                                    showShortToast(VolleyErrorHelper.getMessage(error));
                                } else {
                                    getCacheData(error);
                                }
                                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));

                            }
                        }){
                    @Override
                    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                        try {

                            Map<String, String> responseHeaders = response.headers;
                            // Captures the server's HTTP Date header so parseResponse can compare
                            // match times with the server clock rather than the device clock. When
                            // the header is missing, the body passed to onResponse is null.
                            serverTime = responseHeaders.get("Date");
                            String jsonString = serverTime == null ? null : new String(response.data, "UTF-8");

                            LogUtils.e(TAG, serverTime);

                            return com.android.volley.Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));

                        } catch (UnsupportedEncodingException e) {
                            return com.android.volley.Response.error(new ParseError(e));
                        }
                    }
                };

        VolleyController.getInstance(this).addToQueue(mVolleyRequest, TAG);
    }

    private void getCacheData(final VolleyError error) {
        // Reads the cache on a new thread and posts every UI change back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String cache = aCache.getAsString("bet_info_jclq");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (cache != null) {
                            LogUtils.e(TAG, "缓存为 --》 " + cache);
                            try {
                                // Writes the device time in the same HTTP date pattern that
                                // parseResponse parses, so cached matches are judged against the
                                // current device time.
                                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                                serverTime = sdf.format(new Date());
                                JlBetActivity.this.parseResponse(cache);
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
                            showShortToast(VolleyErrorHelper.getMessage(error));
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Holds an HTTP date string such as the Date header. A null value makes parseResponse use the
     * device time. Both request paths overwrite it before parseResponse runs.
     */
    private String serverTime = "";



    /**
     * 解析主服务器返回的json数据
     *
     * @param response 主服务器返回的数据
     */
    private void parseResponse(String response) throws Exception {
        // Narrows the wrapper to the JSON's "match" object before the code and row are queried.
        ResponseResult responseResult = new ResponseResult(response);
        responseResult.setResponseObj(responseResult.getJsonObj().optJSONObject("match"));

        if (responseResult.getCode() == 0) {
            // dayMatchs is replaced before the row check, so the empty-result branch below leaves
            // it as an empty list.
            dayMatchs = new ArrayList<>();
            Date systemTime = new Date();
            // Defaults to the device time and is replaced by the parsed serverTime whenever that
            // is non-null.
            Date currentDate = systemTime;
            if (serverTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                currentDate = sdf.parse(serverTime);
            }
            JSONArray jRows;
            Object row = responseResult.getRow();
            // The row may be a single object, which is wrapped into a one-element array, or an
            // array. Anything else shows the empty state and returns without calling showView.
            if (row instanceof JSONObject) {
                jRows = new JSONArray();
                jRows.put(row);
            } else if (row instanceof JSONArray) {
                jRows = (JSONArray) row;
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
                return;
            }

            List<String> dayList = new ArrayList<>();
            HashMap<String, DayMatch> dayMap = new HashMap<>();
            List<String> filterName = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < jRows.length(); i++) {
                JSONObject jRow = jRows.getJSONObject(i);

                calendar.setTime(DateUtil.getDate(jRow.getString("mt"), "yyyy-MM-dd HH:mm:ss"));
                // Skips any match whose "mt" start time is before currentDate.
                if (currentDate.after(calendar.getTime())) {
                    continue;
                }

                calendar.setTime(DateUtil.getDate(jRow.getString("mt"), "yyyy-MM-dd HH:mm:ss"));
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Matches at or before 12:00 count toward the previous calendar day. For example,
                // one at 09:30 is grouped under the day before, while one at 12:01 stays on its
                // own day.
                if (hour < 12 || (hour == 12 && minute == 0)) {
                    calendar.add(Calendar.DATE, -1);
                }
                // The "MM月dd日 E" label is both the map key and the displayed group title; dayList
                // records each label once, in first-seen order.
                String day = DateUtil.getDateTime(calendar.getTimeInMillis(), "MM月dd日 E");
                DayMatch dayMatch = dayMap.get(day);
                if (dayMatch == null) {
                    dayMatch = new DayMatch();
                    dayList.add(day);
                    dayMatch.setDay(day);
                    dayMap.put(day, dayMatch);
                }

                Match match = Match.getSaleJclqEntity(jRow);
                LogUtils.e(TAG, jRow.toString());

                // Each call appends a fixed number of odds values in this order: two each for
                // "sf", "rfsf" and "dxf" (indices 0..1) and twelve for "sfc" (0..11). That gives
                // 18 per match, with "--" filling any gaps.
                addSp(match, jRow.getString("sf"), ",", 0, 1);
                addSp(match, jRow.getString("rfsf"), ",", 0, 1);
                addSp(match, jRow.getString("sfc"), ",", 0, 11);
                addSp(match, jRow.getString("dxf"), ",", 0, 1);

                String name = match.getMatchname().trim();
                if (!filterName.contains(name)) {
                    filterName.add(name);
                }
                dayMatch.addMatch(match);

            }
            // Sorts the day labels as plain strings, then rebuilds dayMatchs in that order from
            // the map.
            Collections.sort(dayList);
            dayMatchs.clear();
            for (String day : dayList) {
                dayMatchs.add(dayMap.get(day));
            }
            dayList.clear();
            filterName.clear();
            dayMap.clear();

            filterAdapter.refresh(filters);

            // Shows the parsed data for the current play, which also rebuilds the filter labels.
            showView(gameId);
        } else {
            //请求成功,处理返回信息
            DebugLogUtil.e(responseResult.getDesc());
            // A non-zero code shows the server's description, as a toast after the first load or
            // as the error page before it.
            if (isLoaded) {
                showShortToast(responseResult.getDesc());
            } else {
                loadingLayout.setEmptyText(responseResult.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getBundleExtra("jclq_bet_info");
            // The cart screen returns its possibly changed matchCode in the same "jclq_bet_info"
            // bundle. The request code is not checked; any non-null result data is read.
            matchCode = (AbstractMatchCode) bundle.getSerializable("match_code");
            matchAdapter.refresh(matchCode);
            matchNoTv.setText("已选择" + matchCode.selectMatchNum(gameId) + "场比赛");
        }
    }


    /**
     * Runs after each parse and on each play switch. It clears the picks, keeps only matches whose
     * sale bits overlap the play's mask, rebuilds filters and matchNums through filter(), and
     * finally reselects every filter entry.
     */
    public void showView(String code) {
        gameId = code;

        isLoaded = true;
        matchCode.clearItemCode();

        matchNoTv.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString("0") + "场比赛"));

        //初始化筛选
        filterAdapter.setPosList(filterPos);
        if (dayMatchs != null) {
            // Uses DayMatch's own ordering.
            Collections.sort(dayMatchs);
            // An empty name keeps every match on sale for the play.
            matchAdapter = new JlMatchAdapter(JlBetActivity.this, filter(dayMatchs, ""), zqZjList, gameId, matchCode);
            matchInfoLv.setAdapter(matchAdapter);
            // Only the first day group is expanded.
            if (matchAdapter.getGroupCount() > 0) {
                matchInfoLv.expandGroup(0);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
            }
        } else {
            loadingLayout.setErrorText("获取数据失败,请尝试切换其他玩法!").setStatus(LoadingLayout.Error);
        }
        // Runs after filter() has rebuilt filters, so switching play always resets the filter
        // selection to every entry.
        initFilter();
    }


    /**
     * One "name(count)" label per league name, in first-seen order; filterPos and both filter
     * adapters index into this list.
     */
    private List<String> filters = new ArrayList<>();

    /**
     * Maps each trimmed league name to its number of matches for the current play; the filter
     * button stays disabled while it is empty.
     */
    private HashMap<String, Integer> matchNums = new HashMap<>();

    /**
     * Works in two passes. The first keeps every match on sale for the play and rebuilds filters
     * and matchNums from that set, so the counts ignore the name. The second narrows the result to
     * matchName. The long mask from GameConfig is cast to int.
     */
    public List<DayMatch> filter(List<DayMatch> dayMatch, String matchName) {
        List<DayMatch> dayMatchs = new ArrayList<>();
        long gamePos = GameConfig.getGamePos(gameId);

        dayMatchs = filterMatch(dayMatch, (int) gamePos, "");
        initFilter(dayMatchs);

        return filterMatch(dayMatchs, (int) gamePos, matchName);
    }


    /**
     * Copies each day into a new DayMatch holding only the matching games and drops days left
     * empty. If an exception occurs, the list built so far is returned.
     */
    public List<DayMatch> filterMatch(List<DayMatch> dayMatch, int pos, String name) {
        List<DayMatch> dayMatchs = null;
        try {
            dayMatchs = new ArrayList<>();
            int dayCount = dayMatch.size();
            for (int i = 0; i < dayCount; i++) {
                DayMatch dayMatchIndex = new DayMatch();
                DayMatch dayMatch2 = dayMatch.get(i);
                dayMatchIndex.setDay(dayMatch2.getDay());

                int matchCount = dayMatch2.getMatchs().size();
                for (int j = 0; j < matchCount; j++) {
                    Match match = dayMatch2.getMatchs().get(j);
                    if (filter(match, pos, name)) {
                        dayMatchIndex.addMatch(match);
                    }
                }
                if (dayMatchIndex.getMatchs().size() > 0) {
                    dayMatchs.add(dayMatchIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayMatchs;
    }

    /**
     * True when the play mask and the match's sale mask share at least one bit. For example,
     * 0b0100 & 0b0110 = 0b0100 gives bitCount 1, so the match is kept, while 0b0100 & 0b0011 = 0
     * drops it. A non-empty name must also equal the trimmed league name.
     */
    public boolean filter(Match match, int pos, String name) {
        if (StringUtil.isEmpty(name)) {
            return (Long.bitCount(pos & (match.getSale())) > 0) ? true : false;
        } else {
            return (Long.bitCount(pos & (match.getSale())) > 0 && match.getMatchname().trim().equals(name)) ? true : false;
        }
    }

    /**
     * Appends exactly max - min + 1 values to the match. An index past the split result, or an
     * empty element or value, appends "--". So with max 1 and only one element, the second value
     * appended is "--".
     */
    protected void addSp(Match match, String params, String split, int min, int max) {
        String[] sps = SplitUtil.split(params, split);

        int size = sps.length;
        for (int i = min; i <= max; i++) {
            if (i < size) {
                String text = sps[i];
                String[] s = SplitUtil.split(text, ":");
                // 形如 key:value 时只取 value
                if (s.length > 1) {
                    match.addSp(StringUtil.isEmpty(s[1]) ? "--" : s[1]);
                } else {
                    if (StringUtil.isEmpty(text)) {
                        text = "--";
                    }
                    match.addSp(text);
                }

            } else {
                match.addSp("--");
            }
        }
    }

    private void goToCart() {
        int matchNum = matchCode.selectMatchNum(gameId);

        boolean isDg = matchCode.isJclqDG();
        // "96" needs at least 1 match and every other play needs 2. Below that minimum, only a
        // single-game selection (isJclqDG) may proceed.
        int min = "71".equals(gameId) || "94".equals(gameId) || "95".equals(gameId) ? 2 : ("96".equals(gameId) ? 1 : 2);

        if (matchNum == 0) {
            showXDialog("至少选择1场比赛!");
            return;
        }
        if (matchNum < min && !isDg) {
            showXDialog("非单关至少选择" + min + "场比赛!");
            return;
        }

        // matchCode travels serialized in the bundle; onActivityResult reads back the returned
        // copy.
        Intent intent = new Intent(this, JclqCartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_code", matchCode);
        bundle.putString("game_id", gameId);
        bundle.putBoolean("IS_DG", isDg);
        intent.putExtra("jclq_bet_info", bundle);
        this.startActivityForResult(intent, 111);
    }

    /**
     * Counts matches per trimmed league name and builds one label per name. For example, two "A"
     * matches and one "B" match give ["A(2)", "B(1)"].
     */
    public void initFilter(List<DayMatch> data) {
        filters.clear();
        matchNums.clear();
        int dayMatchCount = data.size();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dayMatchCount; i++) {
            DayMatch dayMatch = data.get(i);
            int matchCount = dayMatch.getMatchs().size();

            for (int j = 0; j < matchCount; j++) {
                Match match = dayMatch.getMatchs().get(j);
                String name = match.getMatchname().trim();
                Integer count = matchNums.get(name);
                if (count == null) {
                    names.add(name);
                    count = 0;
                }
                matchNums.put(name, count + 1);
            }
        }

        int hmCount = 0;
        int matchCount = filters.size();
        for (int i = 1; i < matchCount; i++) {
            Integer num = matchNums.get(filters.get(i));
            hmCount += num;
        }
        int namesCount = names.size();
        for (int i = 0; i < namesCount; i++) {
            String key = names.get(i);
            Integer all = matchNums.get(key);
            filters.add(key + "(" + all + ")");
        }

        filterAdapter.refresh(filters);
    }


    /**
     * false shows the open-arrow icon and true the normal one; the bounds must be set because
     * setCompoundDrawables does not size the drawable.
     */
    private void setTitleDrawable(boolean flag) {
        Drawable margin = null;
        if (!flag) {
            margin = ContextCompat.getDrawable(this, R.drawable.expand_open_score);
            margin.setBounds(0, 0, margin.getMinimumWidth(), margin.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, margin, null);
        } else {
            margin = ContextCompat.getDrawable(this, R.drawable.expand_normal_score);
            margin.setBounds(0, 0, margin.getMinimumWidth(), margin.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, margin, null);
        }
    }

    /**
     * The popup is rebuilt on every call when there is more than one title. GamePopAdapter
     * receives this activity, so a pick arrives in onItemOnClick. Dismissing the popup restores
     * the icon and the window alpha.
     */
    private void initSelectGamePop(int position) {
        if (gamePopWindow == null || (gamePopWindow != null && !gamePopWindow.isShowing())) {
            setTitleDrawable(false);
        }
        if (titleList.size() > 1) {
            View gameView = LayoutInflater.from(this).inflate(R.layout.common_recyleview, null);
            RecyclerViewUtils.initGridRecyclerView(this, (RecyclerView) gameView.findViewById(R.id.recyleview), new GamePopAdapter(titleList, this, position), null, 3);
            gamePopWindow = new PopupWindow(gameView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            gamePopWindow.setBackgroundDrawable(new ColorDrawable());
            gamePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setTitleDrawable(true);
                    backgroundAlpha(1.0f);
                }
            });
        }
        gamePopWindow.showAsDropDown(titleTv);
    }

    public void initRulerPop(View v) {
        //加载popupwindow
        View pop = LayoutInflater.from(this).inflate(R.layout.pop_ticket_tv, null);
        ListView listView = (ListView) pop.findViewById(R.id.pop_listview_login);
        List<String> list = Arrays.asList(mItems);
        listView.setAdapter(new RulerAdapter(this, list));

        pop.measure(0, 0);
        int ppHeight = pop.getMeasuredHeight();
        // The height is the item count times the measured height of the popup layout, plus 18 px.
        PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, list.size() * ppHeight + 18);
        //设置可获得焦点
        popupWindow.setFocusable(true);
        //设置点击外部可以关闭
        popupWindow.setOutsideTouchable(true);
        //解决点击外部无效问题
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int y = v.getMeasuredHeight();
        // Aligns the popup's bottom edge with the anchor's bottom. For example, an anchor at
        // y=1800 that is 120 high and a 600-high popup give y=1320, so the popup spans 1320–1920.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight() + y);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Dims the window and shows the grid filter popup. "Clear" empties the selection, "all"
     * selects every index, and "sure" needs at least one entry. "Sure" rebuilds the list from
     * dayMatchs for each chosen name and clears the current picks.
     */
    private void initFilterMatchPop() {
        backgroundAlpha(0.8f);
        // 获取筛选弹窗布局
        View view = LayoutInflater.from(this).inflate(R.layout.common_filter_pop_lq, null);
        TextView textView = (TextView) view.findViewById(R.id.basket_menu_title);
        GridView gv = (GridView) view.findViewById(R.id.gridview);
        gv.setNumColumns(3);
        gv.setAdapter(fAdatper);
        TextView clear = (TextView) view.findViewById(R.id.filt_clear);
        TextView all = (TextView) view.findViewById(R.id.filt_all);
        TextView sure = (TextView) view.findViewById(R.id.filt_sure);

        filterPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopWindow.setBackgroundDrawable(new ColorDrawable());
        filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterPopWindow.dismiss();
                List<Integer> pos = fAdatper.getFilterPos();
                fAdatper.refresh(pos);
                backgroundAlpha(1f);

            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fAdatper.getFilterPos().clear();
                fAdatper.clear();
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                filterPos = fAdatper.getFilterPos();

                if (filterPos.size() == 0) {
                    Toast.makeText(JlBetActivity.this, "筛选条件不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<String> names = new ArrayList<String>();

                for (Integer pos : filterPos) {
                    names.add(filters.get(pos));
                }

                matchCode.clearItemCode();
                matchNoTv.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString("0") + "场比赛"));

                List<DayMatch> days = new ArrayList<DayMatch>();
                for (String name : names) {
                    // Strips the count suffix at the last "(", so "A(3)" becomes "A" and "B(x)(2)"
                    // becomes "B(x)".
                    if (name.contains("(")) {
                        name = name.substring(0, name.lastIndexOf("("));
                    }
                    // Each filter() call also rebuilds filters and matchNums from the play's full
                    // list, giving the same labels on every iteration; names was copied
                    // beforehand.
                    days.addAll(filter(dayMatchs, name));
                }

                // One day can appear once per chosen name; setList merges those copies into one
                // group per day.
                days = setList(days);
                Collections.sort(days);

                matchAdapter.refresh(days);


                filterPopWindow.dismiss();
            }
        });

        filterPopWindow.showAsDropDown(titleTv);
    }

    /**
     * Sums the counts of the selected entries into the dialog title; filterTitleTextView is only
     * assigned in initFilterMatchDialog.
     */
    private void showFilterTitle() {
        int matchNum = 0;
        for (Integer pos : filterAdapter.getPosList()) {
            String name = filters.get(pos);
            matchNum += matchNums.get(name);
        }
        filterTitleTextView.setText("共 " + matchNum + " 场赛事");
    }

    /**
     * Builds the dialog variant of the filter, a four-column grid backed by filterAdapter, whose
     * confirm button re-filters the list the same way as the popup.
     */
    private void initFilterMatchDialog() {
        View filterView = LayoutInflater.from(this).inflate(R.layout.match_filter, null);
        filterGridView = (XGridView) filterView.findViewById(R.id.football_match);
        filterGridView.setNumColumns(4);
        filterGridView.setAdapter(filterAdapter);
        filterTitleTextView = (TextView) filterView.findViewById(R.id.basket_menu_title);
        filterView.findViewById(R.id.basket_menu_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filterMatchDialog.dialogCancel();
            }
        });
        filterView.findViewById(R.id.basket_menu_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filterPos = filterAdapter.getPosList();
                Log.e("POS", filterPos.toString());
                if (filterPos.size() == 0) {
                    Toast.makeText(JlBetActivity.this, "筛选条件不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<String> names = new ArrayList<String>();

                for (Integer pos : filterPos) {
                    names.add(filters.get(pos));
                }

                matchCode.clearItemCode();

                matchNoTv.setText(DisplayUtil.getSpanned("已选择" + DisplayUtil.getRedNString("0") + "场比赛"));

                Log.e("NAME", "--" + names.get(0));
                List<DayMatch> days = new ArrayList<DayMatch>();
                for (String name : names) {
                    days.addAll(filter(dayMatchs, name));
                }

                days = setList(days);
                Collections.sort(days);
                matchAdapter.refresh(days);


                filterMatchDialog.dialogCancel();

            }
        });

        showFilterTitle();
        filterMatchDialog.showDialog();
        filterMatchDialog.showView(filterView, DisplayUtil.getDisplayWidth(this) - 40);
    }

    /**
     * 初始化选项按钮弹窗,集成了'投注及查询'下拉列表
     */
    private void initOptionPop() {
        // Each option starts another screen for the current gameId; the record option goes to the
        // login screen when the user is not logged in.
        optionPopupWindow = new BuyOptionPopupWindow(this, new BuyOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onJoinHeMai() {
                Bundle bundle = new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = new Intent(JlBetActivity.this, IndexHmNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLottery() {
                Bundle bundle = new Bundle();
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = null;
                if (GameConfig.isZC(gameId)) {
                    intent = new Intent(JlBetActivity.this, SzcResultActivity.class);
                } else {
                    intent = new Intent(JlBetActivity.this, MatchResultActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLive() {
                // 直播页面传递的玩法标记
                int bfSelect = 1;
                // 直播页面传递的tab标记
                int tabSelect = 0;

                Intent intent = new Intent(JlBetActivity.this, LiveNewTypeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("bifen_select1", bfSelect);
                intent.putExtra("bifen_select2", tabSelect);
                startActivity(intent);
            }

            @Override
            public void onRecord() {
                if (appSp.getLoginState()) {
                    Intent intent = new Intent(JlBetActivity.this, BetRecordNewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(JlBetActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onIntroduce() {
                WebActivity.startWebView(JlBetActivity.this, GameConfig.getGameName(gameId) + " 玩法介绍", Rules.rules.get(gameId));
            }
        });
        optionPopupWindow.setViewVisible(false, false, true, true, true, true);
        // Restores full window opacity on dismiss; the dimming is applied right after showing.
        optionPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        optionPopupWindow.showView(optionBtn);
        backgroundAlpha(0.8f);
    }

    /**
     * 按日期合并比赛并排序
     */
    private List<DayMatch> setList(List<DayMatch> data) {

        // Merges entries that share a day label. A repeat builds a new list, so the earlier list
        // is not changed, but a first occurrence's list is stored as is and later sorted in place.
        // For example, [D1:{a}, D1:{b}, D2:{c}] gives D1:{a,b} and D2:{c}.
        HashMap<String, List<Match>> dMatchs = new HashMap<String, List<Match>>();
        List<DayMatch> data1 = new ArrayList<DayMatch>();
        for (DayMatch dm : data) {
            if (dMatchs.get(dm.getDay()) != null) {
                List<Match> ml = new ArrayList<Match>();
                ml.addAll(dMatchs.get(dm.getDay()));
                ml.addAll(dm.getMatchs());
                dMatchs.put(dm.getDay(), ml);
            } else {
                dMatchs.put(dm.getDay(), dm.getMatchs());
            }
        }
        // HashMap iteration order is unspecified, so callers sort the returned days.
        Set<Map.Entry<String, List<Match>>> current1 = dMatchs.entrySet();
        for (Iterator<Map.Entry<String, List<Match>>> it = current1.iterator(); it.hasNext(); ) {
            Map.Entry<String, List<Match>> entry = it.next();
            String key = entry.getKey();
            DebugLogUtil.e("NAME --> " + key);
            List<Match> value = entry.getValue();
            Collections.sort(value);
            data1.add(new DayMatch(key, value));
        }
        return data1;
    }

    /**
     * An empty text leaves the label unchanged; refresh redraws the list after selections change.
     */
    public void setMatchNoText(String matchNoText, boolean refresh) {
        if (StringUtil.isNotEmpty(matchNoText)) {
            matchNoTv.setText(DisplayUtil.getSpanned(matchNoText));
        }
        if (refresh) {
            matchAdapter.notifyDataSetChanged();
            matchInfoLv.invalidate();
        }
    }


    /**
     * 按钮点击监听器
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                backgroundAlpha(0.8f);
                initSelectGamePop(position);
                break;
            case R.id.btn_filter:
                // Only allowed once matchNums has entries, which happens after a showView that
                // found matches.
                if (matchNums != null && matchNums.size() > 0) {
                    initFilterMatchPop();
                } else {
                    Toast.makeText(this, "请等待数据加载完成后在进行筛选!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_option:
                initOptionPop();
                break;
            case R.id.tv_back:
                finish();
                break;
            // Clears the picks and reapplies the popup's current filter selection through the same
            // suffix-stripping path as "sure"; with no entry selected, the list is refreshed to
            // empty.
            case R.id.img_delect:
                List<String> names = new ArrayList<String>();
                filterPos = fAdatper.getFilterPos();

                for (Integer pos : filterPos) {
                    names.add(filters.get(pos));
                }
                matchCode.clearItemCode();
                matchNoTv.setText("已选择0场比赛");
                List<DayMatch> days = new ArrayList<DayMatch>();
                for (String name : names) {
                    if (name.contains("(")) {
                        name = name.substring(0, name.lastIndexOf("("));
                    }
                    days.addAll(filter(dayMatchs, name));
                }
                days = setList(days);
                Collections.sort(days);

                matchAdapter.refresh(days);
                break;
            case R.id.btn_next:
                goToCart();
                break;
            case R.id.sp_bet_rule:
                // Ignores the tap until initRuleList has filled mItems.
                if (mItems == null) {
                    break;
                }
                initRulerPop(ruleSpin);
                break;
        }
    }

    /**
     * 监听选择玩法的点击事件
     */
    @Override
    public void onItemOnClick(int pos) {
        // Switching play does not refetch; showView re-filters the already loaded dayMatchs with
        // the new play's mask. The popup is dismissed in both branches.
        if (!isLoaded) {
            showShortToast("比赛数据尚未加载完全,请稍后再试!");
        } else {
            position = pos;
            gameId = gameList.get(position);
            showTitle(position);
            showView(gameId);
        }
        if (gamePopWindow != null && gamePopWindow.isShowing()) {
            gamePopWindow.dismiss();
        }
    }

    /**
     * 0.8 dims the window while a popup is open and 1.0 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0  
        getWindow().setAttributes(lp);
    }

    private void showTitle(int pos) {
        titleTv.setText(titleList.get(pos));
    }

    /**
     * 设置当前activity的布局id
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_jclq_bet;
    }
}
