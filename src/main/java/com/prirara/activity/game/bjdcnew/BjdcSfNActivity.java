/*
 * Shows the open betting matches for one game as day groups, records the user's picks and sends
 * them on to a cart screen. Loading is a chain. The sale-period request keeps only periods whose
 * end time is after the server's HTTP Date header and picks the first one with a positive flag.
 * The match request for that period then feeds parseResponse, which groups matches into DayMatch
 * days, and showView builds the list adapter from them. State is shared across these steps:
 * serverTime is written by both network parsers, dayMatchs holds the last full list, and filters,
 * filterPos and matchNums carry the league filter between the filter dialog and the delete button.
 * matchCode holds the picks; it goes to the cart and is replaced by the one the cart returns.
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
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
import com.prirara.bean.ItemCode;
import com.prirara.bean.Match;
import com.prirara.bean.Period;
import com.prirara.bean.ZqZjBean;
import com.prirara.bridge.ItemListener;
import com.prirara.code.DCMatchCode;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back, title, filter, option, delete and next views, and as
 * the ItemListener that receives game choices from the title popup.
 */
public class BjdcSfNActivity extends BaseLActivity implements View.OnClickListener,
        ItemListener {
    /**
     * Also used as the Volley request tag, so cancelling by it in onStop drops only requests
     * queued by this screen.
     */
    private static final String TAG = "BjdcActivity";

    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_bet_rule)
    MarqueeView marqueeTv;
    @BindView(R.id.sp_bet_rule)
    NSpinner ruleSpin;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.lv_match_info)
    ExpandableListView matchInfoLv;
    @BindView(R.id.img_delect)
    ImageView deleteImg;
    @BindView(R.id.btn_filter)
    ImageButton filterBtn;
    @BindView(R.id.btn_option)
    ImageButton optionBtn;
    @BindView(R.id.tv_selected_match_no)
    TextView matchNoTv;
    @BindView(R.id.btn_next)
    Button nextBtn;

    /**
     * Created only in initSelectGamePop, and only when titleList has more than one entry.
     */
    private PopupWindow gamePopWindow;
    /**
     * The period chosen in loadSalePeriodData; goToCart reads its id, so it must have been set by
     * a successful load before the cart is opened.
     */
    private Period period;
    String periodId = "";
    /**
     * Index shared by the parallel lists gameList and titleList.
     */
    private int position;
    /**
     * Full, unfiltered day list from the last successful parse; every filter run starts from it.
     */
    private List<DayMatch> dayMatchs;
    private List<String> titleList;
    private List<String> gameList;
    private String gameId;
    /**
     * Holds the user's picks; the match adapter writes into this same instance, and every rebuild
     * or refilter of the list clears it.
     */
    private AbstractMatchCode matchCode;
    private ACache aCache;
    private BjdcMatchNAdapter matchAdapter;
    private BaseDialog filterMatchDialog;
    private BjdcFilterAdapter filterAdapter;
    private TextView filterTitleTextView;


    /**
     * League names in order of first appearance, with "全部" always at index 0.
     */
    private List<String> filters = new ArrayList<>();
    /**
     * Indices into filters chosen in the filter dialog; index 0 means all leagues and makes the
     * other indices irrelevant.
     */
    private List<Integer> filterPos = new ArrayList<>();
    /**
     * Match count per trimmed league name, plus the sum of all of them under "全部".
     */
    private HashMap<String, Integer> matchNums = new HashMap<>();

    private XGridView filterGridView;
    private List<ZqZjBean> zqZjList;

    private BuyOptionPopupWindow optionPopupWindow;
    /**
     * Becomes true in the first showView; after that, load errors appear as toasts so the list
     * already shown stays in place.
     */
    private boolean isLoaded = false;
    private int item = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getBundleExtra("bjdc_sf_bet_info");
            matchCode = (AbstractMatchCode) bundle.getSerializable("match_code");
            matchAdapter.refresh(matchCode);
            matchNoTv.setText("已选择" + matchCode.selectMatchNum(gameId) + "场比赛");
        }
    }

    @Override
    protected void initParams() {
        String[] rules = getResources().getStringArray(R.array.bet_rule_bd);

        // gameList and titleList are parallel. Each holds one entry here, so position is always 0
        // and initSelectGamePop builds no popup.
        gameList = Arrays.asList("84");//北单
        titleList = Arrays.asList("北单-单场胜负");


        aCache = ACache.get(this);
        position = defaultPlay(gameList);
        gameId = gameList.get(position);
        matchCode = new DCMatchCode();

        backTv.setText("");
        titleTv.setText(titleList.get(position));

        ruleSpin.setText("投注说明：");
        ruleSpin.setData(rules);

        // Seeds filterPos with 0, so the filter dialog opens with "all" selected.
        initFilter();

        marqueeTv.setText("由于网络原因，临场容易卡票，赛前20分钟内投注的方案，如因网络原因出票失败，本站不予任何赔偿，请及早投注.");
        // Gets the same matchCode object as the activity, so picks made in the list show up in
        // goToCart without copying.
        matchAdapter = new BjdcMatchNAdapter(this, new ArrayList<DayMatch>(), new ArrayList<ZqZjBean>(), gameId, matchCode);

        matchInfoLv.setAdapter(matchAdapter);
        matchInfoLv.setDividerHeight(0);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);

        // A single dialog instance is reused each time the filter button is pressed; only its
        // content view is rebuilt.
        filterMatchDialog = new BaseDialog(this, "", "");

        // The filter adapter gets the filters and filterPos list objects themselves; tapping an
        // item only recounts the dialog title through showFilterTitle.
        filterAdapter = new BjdcFilterAdapter(new ItemListener() {

            @Override
            public void onItemOnClick(int position) {
                showFilterTitle();
            }
        }, LayoutInflater.from(this), filters, filterPos);

        titleTv.setCompoundDrawablePadding(16);
    }

    @Override
    protected void initView() {
        //设置外层listView的footerview，充满剩余屏幕
        View v = new ListView(this);
        v.setLayoutParams(new android.widget.AbsListView.LayoutParams(
                ListView.LayoutParams.MATCH_PARENT, SizeUtils.convertDp2Px(this, 152)));
        matchInfoLv.addFooterView(v);
    }

    @Override
    protected void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
                // Shows the loading state at once, so the 2000 ms wait is not spent on the error
                // page.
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

    }

    @Override
    protected void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        httpGetMatchData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The marquee scrolls only while the activity is visible; onStop halts it.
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
        // Cancels requests tagged TAG, so no response is delivered to views after the screen
        // stops; onStart and onResume as shown here do not reload.
        VolleyController.getInstance(this).cancelPendingRequests(
                BjdcSfNActivity.TAG);
    }

    /**
     * Returns the index of the intent's "game_id" extra in gameList, or 0 when there is no intent,
     * no extra or no match. Example: with ["84"], the extra "84" gives 0, and a missing extra also
     * gives 0 because equals(null) is false.
     */
    public int defaultPlay(List<String> gameList) {
        String gid = "";
        if (getIntent() != null)
            gid = getIntent().getStringExtra("game_id");
        for (int i = 0; i < gameList.size(); i++) {
            if (gameList.get(i).equals(gid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取比赛的数据，包括销售期次和比赛场次数据
     */
    private void httpGetMatchData() {
        loadSalePeriodData();
    }

    /**
     * 获取销售期次
     */
    public void loadSalePeriodData() {
        String url = ProtocolConfig.getSalePeriodData(gameId);
        LogUtils.d(TAG, "http请求地址:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        try {
                            List<Period> periods = new ArrayList<Period>();
                            JSONObject json = new JSONObject(response);
                            JSONObject results = json.getJSONObject("period");
                            JSONArray rows = new JSONArray();
                            // The "row" node can be a single object or an array, so both are
                            // normalised into a JSONArray for one loop.
                            Object obj = results.get("row");
                            if (obj instanceof JSONObject) {
                                rows.put(obj);
                            } else if (obj instanceof JSONArray) {
                                rows = (JSONArray) obj;
                            }
                            // serverTime is set by parseNetworkResponse below, which Volley runs
                            // before it delivers the body here, so it comes from this same
                            // response. The pattern matches the HTTP Date header form with an
                            // English day name, month name and zone.
                            Date serverDate = new SimpleDateFormat(
                                    "EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                                    .parse(serverTime);
                            Calendar calendar = Calendar.getInstance();

                            int count = rows.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject row = rows.getJSONObject(i);
                                String pid = row.getString("pid");
                                String endTime = row.getString("et");
                                calendar.setTime(DateUtil.getDate(endTime,
                                        "yyyy-MM-dd HH:mm:ss"));
                                // A period is skipped when server time is strictly after its end
                                // time; one ending exactly at server time is kept.
                                if (serverDate.after(calendar.getTime()))
                                    continue;// 判断在截止时间以内，即销售期次也当前时间
                                int state = row.getInt("flag");
                                periods.add(new Period(pid, endTime, state));
                                // Leaves the periods in the order defined by Period's own
                                // comparison, and the first-open search below depends on that
                                // order.
                                Collections.sort(periods);
                            }
                            // Reset so a period from an earlier load is not reused. The first
                            // sorted period with a state flag above zero wins.
                            period = null;
                            for (int i = 0; i < periods.size(); i++) {
                                if (periods.get(i).getState() > 0) {
                                    period = periods.get(i);
                                    break;
                                }
                            }
                            // A chosen period continues the chain into loadMatch; without one the
                            // page shows the no-sale-period message and stops.
                            if (period != null) {
                                setPeriodId(period.getPeriodId());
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

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                loadingLayout.setStatus(LoadingLayout.No_Network);
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        }) {
            // Runs on a Volley worker thread. It saves the Date header into the shared serverTime
            // field and decodes the body as UTF-8 whatever charset the headers declare.
            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                try {
                    Map<String, String> responseHeaders = response.headers;
                    serverTime = responseHeaders.get("Date");
                    String jsonString = new String(response.data, "UTF-8");
                    LogUtils.e(TAG, serverTime);
                    return Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * Last HTTP Date header seen. Both network parsers write it and parseResponse reads it; it is
     * null when a response has no Date header.
     */
    private String serverTime = "";

    /**
     * 加载比赛信息
     *
     * @param periodId
     */
    public void loadMatch(String periodId) {
        String url = ProtocolConfig.getMatchPath(gameId, periodId);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        // The spinner is stopped before parsing, so a parse failure still leaves
                        // the pull-to-refresh idle.
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            parseResponse(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isLoaded) {
                                showShortToast("加载数据发生错误");
                            } else {
                                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
                            }
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // Both branches toast; only the first load also switches the page to no-network.
                if (isLoaded) {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                } else {
                    showShortToast(VolleyErrorHelper.getMessage(error));
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                }
                LogUtils.e(TAG, VolleyErrorHelper.getMessage(error));
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                String jsonString;
                try {
                    Map<String, String> responseHeaders = response.headers;
                    // When the response has no Date header, the body is dropped and null is
                    // delivered to the listener in its place.
                    serverTime = responseHeaders.get("Date");

                    if (BjdcSfNActivity.this.serverTime == null) {
                        jsonString = null;
                    } else {
                        jsonString = new String(response.data, "UTF-8");
                    }

                    LogUtils.e(TAG, serverTime);
                    return Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * 数据解析
     *
     * @param jj
     */
    private void parseResponse(String jj) throws Exception {
        ResponseResult responseResult = new ResponseResult(jj);
        // Points ResponseResult at the "match" object before getCode and getRow are read from it.
        responseResult.setResponseObj(responseResult.getJsonObj().optJSONObject("match"));
        if (responseResult.getCode() == 0) {
            dayMatchs = new ArrayList<DayMatch>();
            // Falls back to the device clock when no Date header was captured.
            Date serverDate = new Date();
            if (serverTime != null) {
                serverDate = new SimpleDateFormat(
                        "EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                        .parse(serverTime);
            }
            JSONArray rows;
            Object obj = responseResult.getRow();
            if (obj instanceof JSONObject) {
                rows = new JSONArray();
                rows.put(obj);
            } else if (obj instanceof JSONArray) {
                rows = (JSONArray) obj;
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
                return;
            }
            List<String> dayList = new ArrayList<String>();// 存放每天，按天排序
            HashMap<String, DayMatch> daymatch = new HashMap<String, DayMatch>();
            List<String> filterList = new ArrayList<String>();
            filterList.add("全部");
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                calendar.setTime(DateUtil.getDate(row.getString("et"),
                        "yyyy-MM-dd HH:mm:ss"));
                // Drops matches whose betting deadline has passed by server time.
                if (serverDate.after(calendar.getTime()))
                    continue;// 判断在截止时间以内，即销售期次也当前时间
                calendar.setTime(DateUtil.getDate(row.getString("bt"),
                        "yyyy-MM-dd HH:mm:ss"));
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Groups each match by betting day, not calendar day. A start before 12:00, or
                // exactly at 12:00 with seconds ignored, counts toward the previous date. Example:
                // 11:30 and 12:00 on one date both go to the day before, while 12:01 stays on that
                // date.
                if (hour < 12 || ((hour == 12) && (minute == 0))) {
                    calendar.add(Calendar.DATE, -1);
                }
                // The formatted day serves as both the map key and the group label shown to the
                // user.
                String key = DateUtil.getDateTime(calendar.getTimeInMillis(), "MM月dd日 E");
                DayMatch dayMatch = daymatch.get(key);
                if (dayMatch == null) {
                    dayMatch = new DayMatch();
                    dayList.add(key);
                    dayMatch.setDay(key);
                    daymatch.put(key, dayMatch);
                }

                Match match = new Match();
                match.setMatchname(row.getString("mname"));// 联赛名称
                match.setMatchtype(row.getString("mtype"));
                match.setHostname(row.getString("hn"));// 主队名称
                match.setLose(row.getString("close"));
                match.setVisitname(row.getString("gn"));// 客队名称
                match.setColor(row.getString("cl"));// 背景颜色
                match.setMatchid(row.getString("mid"));// 场次比赛主键
                match.setMatchtime(row.getString("bt"));// 开始时间
                match.setEndtime(row.getString("et"));// 截止时间
                // The two SP values are added in a fixed order, "sp3" first and then "sp0".
                match.addSp(row.getString("sp3"));
                match.addSp(row.getString("sp0"));
                match.setSale(row.getInt("isale"));// 是否可以销售该场次

                String key1 = match.getMatchname().trim();
                if (!filterList.contains(key1)) {
                    filterList.add(key1);
                }
                dayMatch.addMatch(match);
            }
            // Keys begin with a zero-padded month and day, so sorting the strings puts days of the
            // same year in calendar order.
            Collections.sort(dayList);
            dayMatchs.clear();
            for (String key : dayList) {
                dayMatchs.add(daymatch.get(key));
            }
            dayList.clear();
            filterList.clear();
            daymatch.clear();
            // filters still holds the previous names at this point; showView rebuilds them through
            // filter(…, "") and initFilter, which refreshes the adapter again.
            filterAdapter.refresh(filters);
            showView(gameId);
        } else {
            // Non-zero codes toast the description once data has loaded, and replace the page with
            // it on the first load.
            DebugLogUtil.e((responseResult.getDesc()));
            if (isLoaded) {
                showShortToast(responseResult.getDesc());
            } else {
                loadingLayout.setEmptyText(responseResult.getDesc()).setStatus(LoadingLayout.Error);
            }
        }
    }

    /**
     * 添加胜平负的sp
     *
     * @param match
     * @param spString
     * @param split
     * @param startIndex
     * @param endIndex
     */
    protected void addSp(Match match, String spString, String split,
                         int startIndex, int endIndex) {

        String[] sps = SplitUtil.split(spString, split);
        int len = sps.length;
        for (int j = startIndex; j <= endIndex; j++) {
            if (j < len) {
                String spStr = sps[j];
                String[] spInfo = SplitUtil.split(spStr, ":");
                if (spInfo.length > 1) {
                    match.addSp(StringUtil.isEmpty(spInfo[1]) ? "--" : spInfo[1]);
                } else {
                    match.addSp(StringUtil.isEmpty(spStr) ? "--" : spStr);
                }
            } else {
                match.addSp("--");
            }
        }
    }

    /***
     * 下一步
     */
    private void goToCart() {
        int num = matchCode.selectMatchNum(gameId);//所选的比赛场数
        int groupNum;//最少选择的比赛数
        // Minimum selections: 1 for games "85" to "89", 3 for "84", and 2 for any other id.
        // Example: on "84" with 2 selected, the dialog asks for at least 3.
        if ("85".equals(gameId) || "87".equals(gameId) || "86".equals(gameId)
                || "88".equals(gameId) || "89".equals(gameId)) {
            groupNum = 1;
        } else if ("84".equals(gameId)) {
            groupNum = 3;
        } else {
            groupNum = 2;
        }
        // With nothing selected, the message always asks for 3, whatever the game's minimum.
        if (num == 0) {
            showXDialog("至少选择3场比赛!");
            return;
        }

        if (num < groupNum) {
            showXDialog("请至少选择" + groupNum + "场比赛!");
            return;
        }


        Intent intent = new Intent(this, BjdcSfCartActivity.class);
        Bundle bundle = new Bundle();
        ItemCode itemCode = matchCode.getItemCodes().get(1);
        Match match = itemCode.getMatch();
        LogUtils.d(TAG, "itemCode : " + itemCode.toString());
        LogUtils.d(TAG, "match.toString() : " + match.toString());

        // The cart receives the shared matchCode, the game id, IS_DG set to false and the period
        // id, all inside the "bjdc_sf_bet_info" bundle that onActivityResult reads back.
        bundle.putSerializable("match_code", matchCode);
        bundle.putString("game_id", gameId);
        bundle.putBoolean("IS_DG", false);
        intent.putExtra("bjdc_sf_bet_info", bundle);
        bundle.putString("period", this.period.getPeriodId());
        // The cart's answer returns through onActivityResult.
        startActivityForResult(intent, 111);
    }

    /**
     * 初始化玩法选择弹框
     */
    private void initSelectGamePop(int position) {

        if (gamePopWindow == null || !gamePopWindow.isShowing()) {
            setTitleDrawable(false);
        }
        if (titleList.size() > 1) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popView = inflater.inflate(R.layout.grid, null);
            GridView gridView = (GridView) popView.findViewById(R.id.gridview);
            gridView.setNumColumns(3);
            PopupAdapter adapter = new PopupAdapter(this, inflater, titleList,
                    position);
            gridView.setAdapter(adapter);
            // 创建一个PopuWidow对象
            gamePopWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);

            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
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
     * Writes the count of matches covered by the current dialog selection into the dialog title.
     * Any selection that includes index 0 uses the total; otherwise the counts of the chosen
     * leagues are summed. Example: indices 1 and 3 with counts 4 and 2 show "共 6 场赛事". initFilter
     * always adds a name to filters and to matchNums together, so every index resolves to a count.
     */
    private void showFilterTitle() {
        int num = 0;
        if (filterAdapter.getPosList().contains(0)) {
            num = matchNums.get("全部");
        } else {
            for (int pos : filterAdapter.getPosList()) {
                String name = filters.get(pos);
                num += matchNums.get(name);
            }
        }
        filterTitleTextView.setText("共 " + num + " 场赛事");
    }

    /**
     * 筛选赛事弹窗
     */

    private void initFilterMatchDialog() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.match_filter, null);
        filterGridView = (XGridView) view.findViewById(R.id.football_match);
        filterGridView.setNumColumns(4);
        filterGridView.setAdapter(filterAdapter);
        filterTitleTextView = (TextView) view.findViewById(R.id.basket_menu_title);

        view.findViewById(R.id.basket_menu_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        filterMatchDialog.dialogCancel();
                    }
                });
        view.findViewById(R.id.basket_menu_confirm).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // From here on, filterPos is the adapter's own list object, so later
                        // adapter changes are visible through this field.
                        filterPos = filterAdapter.getPosList();
                        Log.e("POS", filterPos.toString());
                        if (filterPos.size() == 0) {
                            Toast.makeText(BjdcSfNActivity.this, "筛选条件不能为空！", Toast.LENGTH_SHORT).show();
                        } else {
                            List<String> newFilters = new ArrayList<String>();
                            // Index 0 becomes an empty name; filter() treats it as "all" and also
                            // rebuilds filters and counts from the full list.
                            if (filterPos.contains(0)) {
                                newFilters.add("");
                            } else {
                                for (int i : filterPos) {
                                    newFilters.add(filters.get(i));
                                }
                            }
                            // Selections are cleared because the list is rebuilt from dayMatchs,
                            // not from what is currently shown.
                            matchCode.clearItemCode();
                            matchNoTv.setText("已选择0场比赛");
                            Log.e("NAME", "--" + newFilters.get(0));

                            List<DayMatch> currentFiltered = new ArrayList<>();
                            // Each league is filtered on its own, which can yield several DayMatch
                            // entries for one day. setList then merges them, so each day appears
                            // once.
                            for (String f : newFilters) {
                                currentFiltered.addAll(filter(dayMatchs, f));
                            }
                            List<DayMatch> newList = setList(currentFiltered);
                            // setList returns days in HashMap order, so they are sorted by
                            // DayMatch's own comparison before display.
                            Collections.sort(newList);
                            matchAdapter.refresh(newList);

                            filterMatchDialog.dialogCancel();
                        }
                    }
                });
        showFilterTitle();
        filterMatchDialog.showDialog();
        filterMatchDialog.showView(view, DisplayUtil.getDisplayWidth(this) - 40);
    }

    /**
     * 初始化更多弹框
     */
    private void initOptionPop() {
        optionPopupWindow = new BuyOptionPopupWindow(this, new BuyOptionPopupWindow.OnOptionClickListener() {
            @Override
            public void onJoinHeMai() {
                Bundle bundle = new Bundle(1);
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent = new Intent(BjdcSfNActivity.this, IndexHmNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);

                startActivity(intent);
            }

            @Override
            public void onLottery() {

                Bundle bundle = new Bundle();
                bundle.putString("key_gameId", gameId);
                bundle.putBoolean("key_is_prize", false);
                Intent intent;
                if (GameConfig.isZC(gameId)) {
                    intent = new Intent(BjdcSfNActivity.this, SzcResultActivity.class);
                } else {
                    intent = new Intent(BjdcSfNActivity.this, MatchResultActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLive() {
                Intent intent = new Intent(BjdcSfNActivity.this, ScoreLiveH5Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onRecord() {
                // Bet records need a logged-in user; otherwise the login screen opens.
                if (appSp.getLoginState()) {
                    //已登录
                    Intent intent = new Intent(BjdcSfNActivity.this, BetRecordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BjdcSfNActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onIntroduce() {
                WebActivity.startWebView(BjdcSfNActivity.this, GameConfig.getGameName(gameId) + " 玩法介绍", Rules.rules.get(gameId));
            }
        });
        //设置显示的选项
        boolean isJczq = !GameConfig.isKP(gameId);
        optionPopupWindow.setViewVisible(false, isJczq, true, true, true, true);
        optionPopupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        optionPopupWindow.showView(optionBtn);
        backgroundAlpha(0.8f);
    }


    /**
     * 将集合中相同日期的记录合并
     *
     * @param dms
     * @return
     */
    private List<DayMatch> setList(List<DayMatch> dms) {
        HashMap<String, List<Match>> allList = new HashMap<String, List<Match>>();
        List<DayMatch> resultList = new ArrayList<DayMatch>();

        for (DayMatch dm : dms) {
            if (allList.get(dm.getDay()) != null) {
                List<Match> tempList = new ArrayList<Match>();
                tempList.addAll(allList.get(dm.getDay()));
                tempList.addAll(dm.getMatchs());
                allList.put(dm.getDay(), tempList);
            } else {
                allList.put(dm.getDay(), dm.getMatchs());
            }
        }
        for (Iterator<Map.Entry<String, List<Match>>> it = allList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, List<Match>> item = it.next();
            String key = item.getKey();
            DebugLogUtil.e("NAME" + " -->" + " " + key);
            List<Match> value = item.getValue();
            Collections.sort(value);
            resultList.add(new DayMatch(key, value));
        }

        return resultList;
    }

    /**
     * false shows the open arrow and true the normal one. Bounds are set to the drawable's minimum
     * size because setCompoundDrawables draws using the drawable's bounds.
     */
    private void setTitleDrawable(boolean isNomal) {
        if (!isNomal) {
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
     * 重新初始筛选变量
     */
    private void initFilter() {
        filterPos.clear();
        filterPos.add(0);
    }

    /**
     * 显示赛事的全方法，包括筛选和转换玩法
     */
    public void showView(String gameId) {
        this.gameId = gameId;

        isLoaded = true;
        matchCode.clearItemCode();
        initFilter();
        matchNoTv.setText("已选择0场比赛");
        filterAdapter.setPosList(filterPos);
        if (dayMatchs != null) {
            Collections.sort(dayMatchs);
            // The empty name makes filter() return a copy of the full list and rebuild filters and
            // matchNums from it.
            List<DayMatch> filterMatchs = filter(dayMatchs, "");

            matchAdapter = new BjdcMatchNAdapter(BjdcSfNActivity.this, filterMatchs, zqZjList, gameId, matchCode);
            matchInfoLv.setAdapter(matchAdapter);
            // Only the first day group is expanded; the others stay collapsed until tapped.
            if (matchAdapter.getGroupCount() > 0) {
                matchInfoLv.expandGroup(0);
            }
            // The page moves to success only when at least one day group exists; an empty result
            // shows the "no matches for this game" text.
            if (matchAdapter.getGroupCount() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                loadingLayout.setStatus(LoadingLayout.Success);
            } else {
                loadingLayout.setEmptyText("该玩法暂无比赛，请尝试切换其他玩法！").setStatus(LoadingLayout.Empty);
            }
        } else {
            // dayMatchs is null when no parse has yet succeeded.
            loadingLayout.setErrorText("获取数据失败,请尝试切换其他玩法!").setStatus(LoadingLayout.Error);
        }
    }

    /**
     * 按联赛名称筛选，名称为空时返回全部并重建筛选项
     *
     * @param dms
     * @param teamName
     */
    public List<DayMatch> filter(List<DayMatch> dms, String teamName) {
        List<DayMatch> filterResult = null;
        try {
            if (StringUtil.isEmpty(teamName)) {
                filterResult = new ArrayList<DayMatch>();
                filterResult.addAll(dms);
                initFilter(filterResult);
            } else {
                filterResult = filterMatch(dms, 0, teamName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterResult;
    }

    /**
     * 刷选比赛
     *
     * @param dmList
     * @param keyWord
     * @return
     */
    public List<DayMatch> filterMatch(List<DayMatch> dmList, int filterType,
                                      String keyWord) {
        List<DayMatch> filterResult = new ArrayList<DayMatch>();
        for (int i = 0, len = dmList.size(); i < len; i++) {
            DayMatch dm = new DayMatch();
            DayMatch oldDm = dmList.get(i);
            dm.setDay(oldDm.getDay());
            for (int j = 0, size = oldDm.getMatchs().size(); j < size; j++) {
                Match match = oldDm.getMatchs().get(j);
                if (filter(match, filterType, keyWord)) {
                    dm.addMatch(match);
                }
            }
            if (dm.getMatchs().size() > 0) {
                filterResult.add(dm);
            }
        }
        return filterResult;
    }

    /**
     * 过滤比赛
     */
    public void initFilter(List<DayMatch> dms) {
        filters.clear();
        filters.add("全部");
        matchNums.clear();
        for (int i = 0, len = dms.size(); i < len; i++) {
            DayMatch dm = dms.get(i);
            int s = dm.getMatchs().size();
            for (int j = 0; j < s; j++) {
                Match match = dm.getMatchs().get(j);

                String key = match.getMatchname().trim();
                Integer integer = matchNums.get(key);
                if (integer == null) {
                    integer = 0;
                    filters.add(key);
                }
                matchNums.put(key, integer + 1);
            }
        }
        int total = 0;
        for (int i = 1, j = filters.size(); i < j; i++) {
            total += matchNums.get(filters.get(i));
        }
        matchNums.put("全部", total);
        filterAdapter.refresh(filters);
    }

    /**
     * 比赛过滤，按联赛名称匹配
     *
     * @param match
     * @param filterType
     * @param keyWord
     * @return
     */
    public boolean filter(Match match, int filterType, String keyWord) {
        return match.getMatchname().trim().equals(keyWord);
    }

    /**
     * An empty matchNo leaves the counter text unchanged; isRefresh redraws the list from the
     * current adapter data.
     */
    public void setMatchNoText(String matchNo, boolean isRefresh) {
        if (StringUtil.isNotEmpty(matchNo)) {
            matchNoTv.setText(matchNo);
        }
        if (isRefresh) {
            matchAdapter.notifyDataSetChanged();
            matchInfoLv.invalidate();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bjdc_dc_sf;
    }

    /**
     * 显示玩法名称title
     *
     * @param position
     */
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
        if ((gamePopWindow != null) && gamePopWindow.isShowing()) {
            gamePopWindow.dismiss();
        }
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_filter) {
            if (matchNums != null && matchNums.size() > 0) {
                initFilterMatchDialog();
            } else {
                Toast.makeText(this, "请等待数据加载完成后在进行筛选!", Toast.LENGTH_SHORT).show();
            }

        } else if (i == R.id.btn_next) {
            goToCart();

        } else if (i == R.id.btn_option) {
            initOptionPop();

        } else if (i == R.id.img_delect) {
            // Reapplies the current league selection to the full list and clears every pick. An
            // empty filterPos is reset to "all" in place first.
            List<String> names = new ArrayList();
            if (filterPos.size() == 0) {
                filterPos.add(0);
            }
            if (filterPos.contains(0)) {
                names.add("");
            } else {
                for (int p : filterPos) {
                    names.add(filters.get(p));
                }
            }
            matchCode.clearItemCode();
            matchNoTv.setText("已选择0场比赛");
            List<DayMatch> currentFiltered = new ArrayList<>();
            for (String f : names) {
                // Uses the same per-league filter-then-merge path as the dialog's confirm button,
                // so days are merged and sorted the same way.
                currentFiltered.addAll(filter(dayMatchs, f));
            }
            List<DayMatch> newList = setList(currentFiltered);
            Collections.sort(newList);
            matchAdapter.refresh(newList);

        } else if (i == R.id.tv_back) {
            finish();

        }
    }

    /**
     * Sets the alpha of the whole activity window; 1f is fully opaque and 0.8f dims it while the
     * options popup is open.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
