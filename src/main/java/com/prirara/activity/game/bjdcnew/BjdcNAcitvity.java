/*
 * Shows the matches open for betting under five plays chosen from one screen, lets the user pick
 * outcomes, filter by competition and go on to a cart. Loading runs as a chain: loadSalePeriodData
 * picks the first on-sale period, loadMatch fetches that period's matches, parseResponse groups
 * them by day into dayMatchs, and showView builds the list adapter from them. httpGetZj runs
 * beside that chain and pushes its XML rows into the adapter whenever they arrive. Both JSON
 * requests copy the HTTP Date header into serverTime, so expired periods and matches are dropped
 * by server time and not by device time. Picks live in matchCode, which is cleared whenever the
 * game or the filter changes and is passed to and taken back from the cart screen.
 */
package com.prirara.activity.game.bjdcnew;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalong.marqueeview.MarqueeView;
import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.prize.MatchResultActivity;
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.activity.record.BetRecordActivity;
import com.prirara.activity.scorenew.ScoreLiveH5Activity;
import com.prirara.adapter.PopupAdapter;
import com.prirara.base.AbstractMatchCode;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.DayMatch;
import com.prirara.bean.Match;
import com.prirara.bean.Period;
import com.prirara.bean.ZqZjBean;
import com.prirara.bridge.ItemListener;
import com.prirara.code.BDMatchCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.Rules;
import com.prirara.fragment.main.indexnew3.IndexHmNewActivity;
import com.prirara.net.ResponseResult;
import com.prirara.ui.NSpinner;
import com.prirara.ui.XGridView;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.ui.popupwindows.BuyOptionPopupWindow;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ViewUtil;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.cache.ACache;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.utils.SizeUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.studio.jframework.volley.XMLRequest;
import com.weavey.loading.lib.LoadingLayout;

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
import org.xmlpull.v1.XmlPullParser;

/**
 * Acts as the click listener for the header and bottom buttons and as the ItemListener whose
 * onItemOnClick switches the game, so both kinds of click end up in this one object.
 */
public class BjdcNAcitvity extends BaseLActivity implements View.OnClickListener, ItemListener {

    /**
     * Also used as the Volley request tag, so onStop can cancel every request this screen queued
     * with one call.
     */
    private final static String TAG = "BjdcActivity";
    @BindView(R.id.sp_bet_rule)
    NSpinner ruleSpin;
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.btn_filter)
    ImageButton filterBtn;
    @BindView(R.id.lv_match_info)
    ExpandableListView matchInfoLv;
    @BindView(R.id.btn_option)
    ImageButton optionBtn;
    @BindView(R.id.tv_bet_rule)
    MarqueeView marqueeTv;
    @BindView(R.id.tv_selected_match_no)
    TextView matchNoTv;
    @BindView(R.id.btn_next)
    Button nextBtn;
    @BindView(R.id.img_delect)
    ImageView deleteImg;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * One adapter serves the filter grid in every dialog; it works on the same filters and
     * filterPos lists that this class rebuilds, and its position list is what the confirm button
     * reads back.
     */
    private BjdcFilterAdapter filterAdapter;
    private TextView filterTitleTextView;
    private XGridView filterGridView;
    private BaseDialog filterMatchDialog;
    private PopupWindow gamePopWindow;
    private BuyOptionPopupWindow optionPopupWindow;
    private BjdcMatchNAdapter matchAdapter;
    private List<String> gameList;
    private List<String> titleList;
    private ACache aCache;

    private String gameId;
    private Period period;
    private int position;
    String periodId = "";
    // 所有筛选条件列表
    private List<String> filters = new ArrayList<>();
    /**
     * Positions in filters that were last confirmed; position 0 is the all-competitions entry, and
     * initFilter() resets the list to hold just that.
     */
    private List<Integer> filterPos = new ArrayList<>();
    /**
     * Count of matches per trimmed competition name, plus the key 全部 holding their sum;
     * showFilterTitle adds up from it, and the filter button only opens the dialog once it has
     * entries.
     */
    private HashMap<String, Integer> matchNums = new HashMap<>();
    /**
     * Holds the current picks for the shown game; onActivityResult replaces it with the copy the
     * cart returns.
     */
    private AbstractMatchCode matchCode;
    private List<ZqZjBean> zqZjList;
    /**
     * Full, unfiltered matches grouped by day in date order; every filtered list is built from it,
     * and it is never overwritten by a filter result.
     */
    private List<DayMatch> dayMatchs;
    /**
     * Set true by showView; from then on, load errors become toasts instead of replacing the page
     * with an error or no-network state.
     */
    private boolean isLoaded = false;
    private int item = 1;
    /**
     * Date header of the latest JSON reply, in the form "EEE, dd MMM yyyy HH:mm:ss z"; Volley runs
     * parseNetworkResponse before it delivers onResponse, so the parsers below see the value from
     * the same reply.
     */
    private String serverTime = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getBundleExtra("bjdc_bet_info");
            matchCode = (AbstractMatchCode) bundle.getSerializable("match_code");
            matchAdapter.refresh(matchCode);
            matchNoTv.setText("已选择" + matchCode.selectMatchNum(gameId) + "场比赛");
        }
    }

    @Override
    protected void initParams() {
        String[] ruleArray = getResources().getStringArray(R.array.bet_rule_bd);

        // The five ids and five titles pair up by index, so the two lists must keep the same
        // length and order; position indexes both.
        gameList = Arrays.asList("85", "87", "86", "88", "89");
        titleList = Arrays.asList("北单-让球胜平负", "北单-半全场", "北单-猜比分", "北单-上下单双", "北单-进球数");
        aCache = ACache.get(this);

        position = defaultPlay(gameList);
        gameId = gameList.get(position);
        matchCode = new BDMatchCode();
        backTv.setText("");
        titleTv.setText(titleList.get(position));
        initFilter();
        ruleSpin.setText("投注说明：");
        ruleSpin.setData(ruleArray);
        // The list starts with an empty adapter so it is usable before data arrives; showView
        // later swaps in a new adapter built from the parsed days.
        matchAdapter = new BjdcMatchNAdapter(this, new ArrayList<DayMatch>(), new ArrayList<ZqZjBean>(), gameId, matchCode);
        matchInfoLv.setAdapter(matchAdapter);
        matchInfoLv.setDividerHeight(0);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        filterMatchDialog = new BaseDialog(this, "", "");
        // Whenever the selection in the filter grid changes, the dialog title is recounted from
        // matchNums.
        filterAdapter = new BjdcFilterAdapter(new BjdcFilterAdapter.OnRefreshListener() {
            @Override
            public void onRefresh(int size) {
                showFilterTitle();
            }
        }, LayoutInflater.from(this), filters, filterPos);

        titleTv.setCompoundDrawablePadding(16);


    }

    @Override
    protected void initView() {
        marqueeTv.setText("由于网络原因，临场容易卡票，赛前20分钟内投注的方案，如因网络原因出票失败，本站不予任何赔偿，请及早投注.");
        // An empty footer 152 dp tall lets the last group scroll up by that much past the bottom
        // of the list.
        ListView footerView = new ListView(this);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.convertDp2Px(this, 152)));
        matchInfoLv.addFooterView(footerView);
        // In audit mode the next button and the bet rule spinner are hidden, so no cart can be
        // opened from this screen.
        ViewUtil.setViewVisible(!SApplication.isAudit, nextBtn); // 审核模式 显示设置
        ViewUtil.setViewVisible(!SApplication.isAudit, ruleSpin);
    }

    @Override
    protected void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh waits 2000 ms, then re-runs both requests; the spinner is
                // stopped by their response or error handlers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetMatchData();
                        httpGetZj();
                    }
                }, 2000);
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                // Reload shows the loading state first, then re-runs both requests after the same
                // 2000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpGetMatchData();
                        httpGetZj();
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
    }

    @Override
    protected void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The match chain and the XML request are queued independently, and either may finish
        // first.
        httpGetMatchData();
        httpGetZj();
    }

    @Override
    protected void onStart() {
        super.onStart();
        marqueeTv.startScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        marqueeTv.stopScroll();
        // Cancels every request still queued under TAG so no handler touches this screen's views
        // after it stops.
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
    }

    /**
     * Returns the index of the intent's game_id extra in gameList, or 0 when the extra is missing
     * or not in the list; for example "86" gives 2, so the screen opens on the third title.
     */
    public int defaultPlay(List<String> gameList) {
        String gId = "";
        if (getIntent() != null) {
            gId = getIntent().getStringExtra("game_id");
        }
        int result = 0;
        for (int i = 0; i < gameList.size(); i++) {
            if (gameList.get(i).equals(gId)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Only starts the period request; the match request is issued from its success handler once a
     * period is chosen.
     */
    private void httpGetMatchData() {
        loadSalePeriodData();
    }

    /**
     * 获取销售期次
     */
    public void loadSalePeriodData() {
        // The period list is fetched for the current gameId, and the chosen period is kept in the
        // period field for goToCart.
        String url = ProtocolConfig.getSalePeriodData(gameId);
        LogUtils.d(TAG, "http请求地址:" + url);
        VolleyRequest stringRequest = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        LogUtils.d(TAG, "Http请求成功:" + result);
                        try {
                            List<Period> plist = new ArrayList<>();
                            JSONObject jsonObj = new JSONObject(result);
                            JSONObject obj = jsonObj.getJSONObject("period");
                            JSONArray array = new JSONArray();
                            // The row value may be one object or an array; both are put into one
                            // JSONArray, and any other type leaves it empty so no period is found.
                            Object pobj = obj.get("row");
                            if (pobj instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) pobj;
                                array.put(jsonObject);
                            }else if (pobj instanceof JSONArray) {
                                array = (JSONArray) pobj;
                            }

                            // 跳过截止时间早于服务器时间的期次
                            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                            // A missing Date header or a bad end time throws here or in the loop,
                            // and the catch below shows the parse error state.
                            Date localTime = format.parse(serverTime);
                            Calendar cal = Calendar.getInstance();
                            int state;

                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                JSONObject obj2 = array.getJSONObject(i);
                                String periodId = obj2.getString("pid");
                                String endTime = obj2.getString("et");
                                cal.setTime(DateUtil.getDate(endTime, "yyyy-MM-dd HH:mm:ss"));
                                Date after = cal.getTime();
                                // A period whose end time is before the server time is already
                                // closed and is left out.
                                if (localTime.after(after)) {
                                    continue;
                                }
                                state = obj2.getInt("flag");
                                plist.add(new Period(periodId, endTime, state));
                                // Sorting uses Period's own ordering, and the pick below depends
                                // on it.
                                Collections.sort(plist);
                            }

                            period = null;
                            LogUtils.d(TAG, "plist.size() : " + plist.size());
                            // The first period, in sorted order, whose flag is above zero becomes
                            // the current period; with none, the page shows the no-period message
                            // and no match request is made.
                            for (int i = 0; i < plist.size(); i++) {
                                Period p = plist.get(i); // 取第一个销售期
                                if (p.getState() > 0) {
                                    period = p;
                                    break;
                                }
                            }

                            if (period != null) {
                                loadMatch(period.getPeriodId());
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                loadingLayout.setEmptyText("当前无可销售期次").setStatus(LoadingLayout.Empty);
                            }

                        } catch (Exception e) {
                            swipeRefreshLayout.setRefreshing(false);
                            loadingLayout.setErrorText("数据解析错误")
                                    .setStatus(LoadingLayout.Error);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Before anything has loaded, the page switches to no-network and then
                        // tries the cached match reply; after a load, only a toast is shown and
                        // the list stays as it was.
                        if (isLoaded == false) {
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                        if (isLoaded == true) {
                            showShortToast(VolleyErrorHelper
                                    .getMessage(error));
                        } else {
                            getCacheData(error);
                        }
                        LogUtils.e(TAG,
                                VolleyErrorHelper.getMessage(error));
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Runs on a Volley worker thread; it records the Date header for the parsers and
                // decodes the body as UTF-8.
                try {
                    Map<String, String> headers = response.headers;
                    serverTime = headers.get("Date");
                    String jsonString = new String(response.data, "UTF-8");
                    return Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }

        };
        VolleyController.getInstance(this).addToQueue(stringRequest, TAG);
    }

    /**
     * Fetches the matches of one period; on success it parses them and caches the raw reply for
     * getCacheData.
     */
    public void loadMatch(String periodId) {
        final String url = ProtocolConfig.getMatchPath(gameId, periodId);
        LogUtils.d(TAG, "url : " + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String result) {
                        LogUtils.d(TAG, "Http请求成功:" + result);
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            parseResponse(result);
                            // The reply is cached only after parseResponse returns without
                            // throwing, with a lifetime of 300 * 60 = 18000.
                            aCache.put("bet_info_bgdc", result, 300 * 60);
                        } catch (final Exception e) {
                            e.printStackTrace();
                            // Parse failures after a first load only toast, so the list already
                            // shown stays on screen.
                            if (isLoaded == true) {
                                showShortToast("加载数据发生错误");
                            } else {
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        swipeRefreshLayout.setRefreshing(false);
                        if (isLoaded == false) {
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                        LogUtils.e(TAG,
                                VolleyErrorHelper.getMessage(error));
                    }

                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> headers = response.headers;
                    serverTime = headers.get("Date");
                    String jsonString = serverTime == null ? null : new String(response.data, "UTF-8");
                    return Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }


    private void parseResponse(String response) throws Exception {
        // The match object of the reply becomes the response body, and a code of 0 means success;
        // any other code shows the reply's description as a toast or as the page error.
        ResponseResult rr = new ResponseResult(response);
        rr.setResponseObj(rr.getJsonObj().optJSONObject("match"));
        if (rr.getCode() == 0) {
            dayMatchs = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            Date localTime = new Date();
            // Without a Date header, matches are checked against the device clock instead.
            if (serverTime != null) {
                localTime = format.parse(serverTime);
            }

            JSONArray rs;
            // Rows may come as one object or an array; anything else means no matches, and the
            // page shows the empty message without calling showView.
            Object obj = rr.getRow();
            if (obj instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) obj;
                rs = new JSONArray();
                rs.put(jsonObject);
            } else if (obj instanceof JSONArray) {
                rs = (JSONArray) obj;
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！")
                        .setStatus(LoadingLayout.Empty);
                return;
            }
            List<String> dates = new ArrayList<>(); // 保存日期标题
            HashMap<String, DayMatch> dayMap = new HashMap<>();

            List<String> matchnames = new ArrayList<>(); // 赛事名称
            matchnames.add("全部");

            Calendar cal = Calendar.getInstance();
            for (int i = 0, size = rs.length(); i < size; i++) {
                JSONObject match = rs.getJSONObject(i);
                String endTime = match.getString("et");
                cal.setTime(DateUtil.getDate(endTime, "yyyy-MM-dd HH:mm:ss"));
                Date after = cal.getTime();
                // Matches whose betting end time has passed are skipped, so they never appear in
                // any day group.
                if (localTime.after(after)) {
                    continue;
                }

                String ringTime = match.getString("bt");
                cal.setTime(DateUtil.getDate(ringTime, "yyyy-MM-dd HH:mm:ss"));
                int h = cal.get(Calendar.HOUR_OF_DAY);
                int m = cal.get(Calendar.MINUTE);
                // 12:00及之前开赛的比赛归入前一天
                if (h < 12 || (h == 12 && m == 0)) {
                    // For example a match starting at 11:30 or exactly 12:00 is shown under the
                    // previous day, while one at 12:01 stays on its own day.
                    cal.add(Calendar.DATE, -1);
                }
                // The label doubles as the map key, so every match with the same label lands in
                // one DayMatch.
                String cDate = DateUtil.getDateTime(cal.getTimeInMillis(), "MM月dd日 E");
                DayMatch day = dayMap.get(cDate);
                if (day == null) {
                    day = new DayMatch();
                    dates.add(cDate);
                    day.setDay(cDate);
                    dayMap.put(cDate, day);
                }

                    // All five plays' odds are parsed for every match, so switching the play with
                    // onItemOnClick can re-render without fetching again.
                    Match m2 = Match.getSaleBjdcEntity(match);

                    String spfa = match.getString("spf"); // 让球胜平负
                    // Odds are appended in a fixed order: 3 for this play, 8 for jqs, 4 for sxp,
                    // 25 for cbf and 9 for bqc, 49 values per match.
                    addSp(m2, spfa, ";", 2, 4);

                    String jqs = match.getString("jqs");
                    addSp(m2, jqs, ";", 2, 9);

                    String sxp = match.getString("sxp");
                    addSp(m2, sxp, ";", 2, 5);

                    String cbf = match.getString("cbf");
                    addSp(m2, cbf, ";", 2, 26);

                    String bqc = match.getString("bqc");
                    addSp(m2, bqc, ";", 2, 10);

                    String matchname = m2.getMatchname().trim();
                    if (!matchnames.contains(matchname)) {
                        matchnames.add(matchname);
                    }

                    day.addMatch(m2);

            }
            // Labels are zero-padded month then day, so a string sort puts the days in calendar
            // order within a year.
            Collections.sort(dates);
            dayMatchs.clear(); // 初始化数据到显示页 先清空再添加
            Iterator<String> iter = dates.iterator();
            while (iter.hasNext()) {
                // dayMatchs takes the days in that sorted order; each DayMatch already holds its
                // matches in reply order.
                dayMatchs.add(dayMap.get(iter.next()));
            }
            dates.clear();
            matchnames.clear();
            dayMap.clear();
            filterAdapter.refresh(filters);
            // showView resets the filter to all, rebuilds filters and counts from the new days and
            // replaces the list adapter.
            showView(gameId);
        } else {
            DebugLogUtil.e(rr.getDesc());
            if (isLoaded) {
                showShortToast(rr.getDesc());
            } else {
                loadingLayout.setEmptyText(rr.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    /**
     * Falls back to the cached match reply when the period request fails before the first load;
     * the cache is read on a worker thread and parsed on the UI thread because parseResponse
     * updates views.
     */
    private void getCacheData(final VolleyError error) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final String result = aCache.getAsString("bet_info_bgdc");
                BjdcNAcitvity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (result != null) {
                            LogUtils.e(TAG, "缓存为 --》 " + result);
                            try {
                                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                                // The current device time stands in for the server time, so cached
                                // matches whose end time has passed are still dropped.
                                serverTime = format.format(new Date());
                                parseResponse(result);
                            } catch (final Exception e) {
                                e.printStackTrace();
                                if (isLoaded == true) {
                                    showShortToast("加载数据发生错误");
                                } else {
                                    loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                                }
                            }
                        } else {
                            LogUtils.e(TAG, "没有缓存");
                            showShortToast(VolleyErrorHelper
                                    .getMessage(error));
                            // With no cache the no-network state stays, together with a toast of
                            // the request error.
                            loadingLayout.setStatus(LoadingLayout.No_Network);
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * Fetches an XML list whose r elements each become one ZqZjBean; the result goes to the
     * current adapter, and any error is only logged.
     */
    private void httpGetZj() {
        String url = ProtocolConfig.getZqZjPath();
        XMLRequest request = new XMLRequest(url, new Response.Listener<XmlPullParser>() {
            @Override
            public void onResponse(XmlPullParser xmlPullParser) {
                try {
                    List<ZqZjBean> list = new ArrayList<>();
                    int eventType = xmlPullParser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        String nodeName = xmlPullParser.getName();
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                if ("r".equals(nodeName)) {
                                    ZqZjBean bean = ZqZjBean.getEntity(xmlPullParser);
                                    list.add(bean);
                                }
                                break;

                            default:
                                break;
                        }

                        // The loop advances one pull-parser event at a time until the end of the
                        // document; only start tags named r produce an entry.
                        eventType = xmlPullParser.next();
                    }
                    // showView passes zqZjList to each new adapter, so the data survives a game
                    // switch even if it arrived before the match list.
                    zqZjList = list;
                    matchAdapter.refreshZj(zqZjList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * Appends exactly max - min + 1 odds to m from the pieces at indexes min through max of s
     * split on sec; a missing or empty piece adds "--", and a piece with a colon adds its text
     * after the first colon.
     */
    protected void addSp(Match m, String s, String sec, int min, int max) {
        String[] sa = SplitUtil.split(s, sec);
        int size = sa.length;
        // min is reused as the loop index; for spf with range 2 to 4 and only 4 pieces, pieces 2
        // and 3 are read and slot 4 becomes "--".
        for (; min <= max; min++) {
            if (min < size) {
                String ssp = sa[min];
                String[] ssa = SplitUtil.split(ssp, ":");
                if (ssa.length > 1) {
                    m.addSp(StringUtil.isEmpty(ssa[1]) ? "--" : ssa[1]);
                } else {
                    ssp = StringUtil.isEmpty(ssp) ? "--" : ssp;
                    m.addSp(ssp);
                }
            } else {
                m.addSp("--");
            }
        }
    }

    /**
     * Checks the number of picks, then opens the cart with the picks, the game id, the
     * single-match flag and the chosen period.
     */
    private void goToCart() {
        int selectNum = matchCode.selectMatchNum(gameId);
        boolean isDg = matchCode.isDG();
        boolean is85 = "85".equals(gameId);
        boolean is87 = "87".equals(gameId);
        boolean is86 = "86".equals(gameId);
        boolean is88 = "88".equals(gameId);
        boolean is89 = "89".equals(gameId);
        boolean is84 = "84".equals(gameId);
        int limit = 2;
        // Every id in gameList is in this set, so for this screen's games one pick is enough and
        // the "at least 2" branch below cannot trigger.
        if (is85 || is87 || is86 || is88 || is89 || is84) {
            limit = 1;
        }

        if (selectNum == 0) {
            showXDialog("至少选择1场比赛!");
            return;
        } else if (selectNum < limit && !isDg) {
            showXDialog("非单关至少选择" + limit + "场比赛!");
            return;
        }
        Intent intent = new Intent(this, BjdcCartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("match_code", matchCode);
        bundle.putString("game_id", gameId);
        bundle.putBoolean("IS_DG", isDg);
        // period is non-null here only when the period list found one on sale. Matches shown from
        // the cache have no period, so betting is refused until one is loaded.
        if (period == null) {
            showXDialog("当前无可销售期次");
            return;
        }
        bundle.putString("period", period.getPeriodId());
        intent.putExtra("bjdc_bet_info", bundle);
        // Request code 111; onActivityResult takes back the cart's picks whenever it returns data.
        startActivityForResult(intent, 111);
    }

    /**
     * Shows the play selector below the title, with the current play marked; the title arrow flips
     * open while it shows and back when it is dismissed.
     */
    private void initSelectGamePop(int position) {
        if (gamePopWindow == null || !gamePopWindow.isShowing()) {
            setTitleDrawable(false);
        }
        // With five titles this is always true, so a new popup is built on every tap.
        if (titleList.size() > 1) {

            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.grid, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            gridView.setNumColumns(3);
            PopupAdapter adapter = new PopupAdapter(this, inflater, titleList, position);
            gridView.setAdapter(adapter);
            gamePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            gamePopWindow.setBackgroundDrawable(new ColorDrawable());
            gamePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setTitleDrawable(true);
                }
            });
        }
        gamePopWindow.showAsDropDown(titleTv);
    }

    /**
     * Shows how many matches the selected competitions hold; with position 0 selected it uses the
     * 全部 total, otherwise it adds up each selected name, so positions 1 and 2 with counts 2 and 1
     * show "共 3 场赛事".
     */
    private void showFilterTitle() {
        int mCount = 0;
        if (filterAdapter.getPosList().contains(0)) {
            mCount = matchNums.get("全部");
        } else {
            for (int pos : filterAdapter.getPosList()) {
                String key = filters.get(pos);
                mCount += matchNums.get(key);
            }
        }
        filterTitleTextView.setText("共 " + mCount + " 场赛事");
    }

    /**
     * Builds a fresh dialog view on each open, but reuses filterAdapter and so keeps its
     * selection.
     */
    private void initFilterMatchDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.match_filter, null);
        filterGridView = (XGridView) view.findViewById(R.id.football_match);

        // 设置为4列
        filterGridView.setNumColumns(4);
        filterGridView.setAdapter(filterAdapter);


        // 设置菜单标题
        filterTitleTextView = (TextView) view.findViewById(R.id.basket_menu_title);
        // 取消菜单
        (view.findViewById(R.id.basket_menu_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterMatchDialog.dialogCancel();
            }
        });
        // 确定菜单
        view.findViewById(R.id.basket_menu_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's position list becomes the confirmed filter that the delete button
                // reuses later.
                filterPos = filterAdapter.getPosList();
                Log.e("POS", filterPos.toString());
                if (filterPos.size() == 0) {
                    Toast.makeText(BjdcNAcitvity.this, "筛选条件不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<String> filterNames = new ArrayList<>();
                // Position 0 stands for all matches, and an empty name makes filter() return them
                // all, whatever else is selected.
                if (filterPos.contains(0)) {
                    filterNames.add("");
                } else {
                    for (int pos : filterPos) {
                        filterNames.add(filters.get(pos));
                    }
                }

                // Picks are cleared because the rows they refer to may no longer be shown.
                matchCode.clearItemCode();
                matchNoTv.setText("已选择0场比赛"); // 筛选之后  所有选择之前数据全部清空

                Log.e("NAME", "--" + filterNames.get(0));
                List<DayMatch> dayMatchList = new ArrayList<>();
                for (String match : filterNames) {
                    dayMatchList.addAll(filter(dayMatchs, match));
                }

                // Filtering by several names gives one DayMatch per name for the same day; setList
                // merges those into one per day before sorting.
                dayMatchList = setList(dayMatchList);

                Collections.sort(dayMatchList);

                for (DayMatch dayMatch : dayMatchList){
                    LogUtils.d(TAG, "day.toString() : " + dayMatch.toString());
                }

                matchAdapter.refresh(dayMatchList);
                filterMatchDialog.dialogCancel();
            }
        });

        showFilterTitle();
        filterMatchDialog.showDialog();
        // The dialog is 40 px narrower than the display.
        filterMatchDialog.showView(view, DisplayUtil.getDisplayWidth(this) - 40);
    }

    /**
     * Builds the options popup: join group buying, results, live scores, bet records (login first)
     * and the play introduction, each starting a new screen for gameId.
     */
    private void initOptionPop() {
        optionPopupWindow = new BuyOptionPopupWindow(this, new BuyOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onJoinHeMai() {
                // 参与合买
                Bundle bundle = new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = new Intent(BjdcNAcitvity.this, IndexHmNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                BjdcNAcitvity.this.startActivity(intent);
            }

            @Override
            public void onLottery() {
                // 开奖公告
                Bundle bundle = new Bundle();
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = null;
                // Games that GameConfig marks as ZC open the digit-draw results screen; all others
                // open the match results screen.
                if (GameConfig.isZC(gameId)) {
                    intent = new Intent(BjdcNAcitvity.this, SzcResultActivity.class);
                } else {
                    intent = new Intent(BjdcNAcitvity.this, MatchResultActivity.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                BjdcNAcitvity.this.startActivity(intent);
            }

            @Override
            public void onLive() {
                // 比分直播
                Intent intent = new Intent(BjdcNAcitvity.this, ScoreLiveH5Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BjdcNAcitvity.this.startActivity(intent);

            }

            @Override
            public void onRecord() {
                // 投注记录
                if (appSp.getLoginState()) {
                    Intent intent = new Intent(BjdcNAcitvity.this, BetRecordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BjdcNAcitvity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(BjdcNAcitvity.this, LoginActivity.class);
                    BjdcNAcitvity.this.startActivity(intent);
                }
            }

            @Override
            public void onIntroduce() {
                WebActivity.startWebView(BjdcNAcitvity.this, GameConfig.getGameName(gameId) + " 玩法介绍", Rules.rules.get(gameId));

            }
        });

        // The second visibility flag depends on whether GameConfig marks the game as KP.
        boolean visible = !GameConfig.isKP(gameId);
        optionPopupWindow.setViewVisible(false, visible, true, true, true, true);
        optionPopupWindow.setOnDismissListener(new BuyOptionPopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The window alpha is put back to fully opaque when the popup closes.
                backgroundAlpha(1.0f);
            }
        });
        optionPopupWindow.showView(optionBtn);
    }


    /**
     * 将list里面的重复日期数据添加在一起
     */
    private List<DayMatch> setList(List<DayMatch> list) {
        Map<String, List<Match>> map = new HashMap<>();
        for (DayMatch DayMatch : list) {
            if (map.get(DayMatch.getDay()) != null) {
                List<Match> matches = new ArrayList<>();
                // A new list is made for the merged matches, so the input DayMatch lists are not
                // appended to.
                matches.addAll(map.get(DayMatch.getDay()));
                matches.addAll(DayMatch.getMatchs());
                map.put(DayMatch.getDay(), matches);
            } else {
                map.put(DayMatch.getDay(), DayMatch.getMatchs());
            }
        }
        Set<Map.Entry<String, List<Match>>> entrySet;
        entrySet = map.entrySet();
        List<DayMatch> ll = new ArrayList<>();
        for (Map.Entry<String, List<Match>> me : entrySet) {
            DebugLogUtil.e("NAME --> " + me.getKey());
            List<Match> matchs = me.getValue();
            Collections.sort(matchs);
            ll.add(new DayMatch(me.getKey(), matchs));

        }
        return ll;
    }

    /**
     * false shows the open arrow while the play popup is up; true shows the normal arrow again.
     */
    private void setTitleDrawable(boolean able) {
        if (!able) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.expand_open_score);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.expand_normal_score);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Resets the confirmed filter to position 0, meaning all competitions.
     */
    private void initFilter() {
        filterPos.clear();
        filterPos.add(0);
    }

    /**
     * 显示单场比赛玩法界面
     */
    public void showView(String gameId) {
        this.gameId = gameId;
        isLoaded = true;
        matchCode.clearItemCode();
        initFilter();

        matchNoTv.setText("已选择0场比赛"); // 筛选之后  所有选择之前数据全部清空
        // 筛选数据
        filterAdapter.setPosList(filterPos);

        if (dayMatchs != null) {
            Collections.sort(dayMatchs);
            // Filtering with an empty name copies the days and, through initFilter(List), rebuilds
            // filters and matchNums for the filter dialog.
            filter(dayMatchs, "");

            // 添加比赛信息
            matchAdapter = new BjdcMatchNAdapter(this, filter(dayMatchs, ""), zqZjList, gameId, matchCode);
            matchInfoLv.setAdapter(matchAdapter);
            // Only the first day group starts expanded; with no groups the page shows the empty
            // message instead of the list.
            if (matchAdapter.getGroupCount() > 0) {
                matchInfoLv.expandGroup(0);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！")
                        .setStatus(LoadingLayout.Empty);
            }
        } else {
            loadingLayout.setErrorText("获取数据失败,请尝试切换其他玩法!").setStatus(LoadingLayout.Error);
        }

    }

    /**
     * 根据赛事名称筛选比赛，名称为空时返回全部比赛
     */
    public List<DayMatch> filter(List<DayMatch> matchJsonArray, String name) {
        List<DayMatch> list;
        if (StringUtil.isEmpty(name)) {
            list = new ArrayList<>();
            list.addAll(matchJsonArray);
            initFilter(list);
        } else {
            list = filterMatch(matchJsonArray, 0, name);
        }

        return list;
    }

    /**
     * Builds new DayMatch objects holding only the matches that pass filter(Match, int, String);
     * days left with no match are dropped, and the input days are not changed.
     */
    public List<DayMatch> filterMatch(List<DayMatch> matchJsonArray, int type, String val) {
        List<DayMatch> arrays = new ArrayList<>();
        int size = matchJsonArray.size();
        for (int i = 0; i < size; i++) {
            DayMatch dm = new DayMatch();
            DayMatch mo = matchJsonArray.get(i);
            dm.setDay(mo.getDay());
            for (int j = 0, nsize = mo.getMatchs().size(); j < nsize; j++) {
                Match matchObj = mo.getMatchs().get(j);
                if (filter(matchObj, type, val)) {
                    dm.addMatch(matchObj);
                }
            }
            if (dm.getMatchs().size() > 0) {
                arrays.add(dm);
            }
        }

        return arrays;
    }

    /**
     * Rebuilds filters as 全部 followed by each trimmed competition name in first-seen order, and
     * counts matches per name; names A, B, A give filters [全部, A, B] with A=2, B=1 and 全部=3.
     */
    public void initFilter(List<DayMatch> mlist) {
        filters.clear();
        filters.add("全部");
        matchNums.clear();
        for (int i = 0, size = mlist.size(); i < size; i++) {
            DayMatch DayMatch = mlist.get(i);
            for (int j = 0, nsize = DayMatch.getMatchs().size(); j < nsize; j++) {
                Match matchObj = DayMatch.getMatchs().get(j);
                String key = matchObj.getMatchname().trim();
                Integer num = matchNums.get(key);
                if (num == null) {
                    filters.add(key);
                    num = 0;
                }
                matchNums.put(key, num + 1);

            }
        }
        int total = 0;
        for (int i = 1, len = filters.size(); i < len; i++) {
            total += matchNums.get(filters.get(i));
        }
        matchNums.put("全部", total);
        // Positions held by filterPos refer to this new list, which is why showView resets
        // filterPos to 0 first.
        filterAdapter.refresh(filters);

    }

    /**
     * 是否符合筛选条件
     */
    public boolean filter(Match Match, int type, String value) {
        return Match.getMatchname().trim().equals(value);
    }

    /**
     * 设置已选择场次显示内容
     */
    public void setMatchNoText(String msg, boolean isNotify) {
        if (StringUtil.isNotEmpty(msg)) {
            matchNoTv.setText(msg);
        }
        if (isNotify) {
            matchAdapter.notifyDataSetChanged();
            matchInfoLv.invalidate();
        }
    }

    private void showTitle(int position) {
        titleTv.setText(titleList.get(position));
    }

    @Override
    public void onItemOnClick(int position) {
        if (!isLoaded) {
            showShortToast("比赛数据尚未加载完全,请稍后再试!");
        } else {
            this.position = position;
            gameId = gameList.get(this.position);
            showTitle(this.position);
            showView(gameId);
        }
        // The popup closes in both cases.
        if (gamePopWindow != null && gamePopWindow.isShowing()) {

            gamePopWindow.dismiss();
        }
    }

    public void setPeriodId(String pid) {
        this.periodId = pid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;

            case R.id.tv_title:
                // 标题点击
                initSelectGamePop(this.position);
                break;

            case R.id.btn_filter:
                // 筛选点击
                if (matchNums != null && matchNums.size() > 0) {
                    initFilterMatchDialog();
                } else {
                    showShortToast("请等待数据加载完成后在进行筛选!");
                }
                break;

            case R.id.btn_option:
                // 选项点击
                initOptionPop();
                break;

            // Clears all picks and re-shows the list under the last confirmed filter, falling back
            // to all matches when none is confirmed.
            case R.id.img_delect:

                List<String> filterNames = new ArrayList<>();
                if (filterPos.size() == 0) {
                    filterPos.add(0);
                }
                if (filterPos.contains(0)) {
                    filterNames.add("");
                } else {
                    for (int pos : filterPos) {
                        filterNames.add(filters.get(pos));
                    }
                }

                matchCode.clearItemCode();
                matchNoTv.setText("已选择0场比赛"); // 筛选之后  所有选择之前数据全部清空

                List<DayMatch> dayMatchList = new ArrayList<>();
                for (String match : filterNames) {
                    dayMatchList.addAll(filter(dayMatchs, match));
                }

                dayMatchList = setList(dayMatchList);

                Collections.sort(dayMatchList);

                matchAdapter.refresh(dayMatchList);

                break;

            case R.id.btn_next:
                // 底部确认选择
                goToCart();
                break;

            default:
                break;
        }

    }

    /**
     * Sets the whole window's alpha, from 0.0 to 1.0; the options popup's dismiss handler sets it
     * back to 1.0.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_bjdc_nacitvity;
    }
}
