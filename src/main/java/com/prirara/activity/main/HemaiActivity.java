/*
 * Shows a paged list of projects for one game id, taken from the launching intent, and lets the
 * user sort it by four header columns. initParams, initView, bindEvent and loadData run through
 * the base activity. For some game types, loadData first polls for sale periods on a worker thread
 * until a list arrives, caches it and chooses periodId. loadProject then picks one of two HTTP
 * requests and builds its sort arguments from the shared sortType and otype. Each response
 * replaces projectList on page 1 or appends to it on later pages, and sets the LoadingLayout
 * state. Header clicks and pull down reload page 1; pull up asks for pageIndex + 1.
 */
package com.prirara.activity.main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.prirara.adapter.ProjectExpandableAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.GameData;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.bean.Project;
import com.prirara.cache.CacheManage;
import com.prirara.cache.CachePeriod;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.NetWorkUtil;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshExpandableListView;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HemaiActivity extends BaseLActivity {

    private static final String TAG = "HemaiActivity";

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.together_buy)
    PullToRefreshExpandableListView refreshLv;

    private ImageView arrowImg;
    /**
     * Per-column views for the four sort headers; index i in each array is column i (0..3), the
     * same index used by names, otype and sortType.
     */
    private LinearLayout[] layouts = new LinearLayout[4];
    private LinearLayout[] updownLayouts = new LinearLayout[4];
    private TextView[] sortTvs = new TextView[4];
    private ImageView[] upImgs = new ImageView[4];
    private ImageView[] downImgs = new ImageView[4];

    /**
     * Fixed pixel width read from the arrow's layout params before initArrowImageView widens the
     * view to a full column.
     */
    private int arrowImgWidth;
    /**
     * Half the space left in one quarter-screen column after the arrow width; arrowAnimation uses
     * it to step one column at a time.
     */
    private int arrowGap;
    private ProjectExpandableAdapter adapter;
    private UserSharePreference userSp;
    private GameData gameData;
    /**
     * Gates every load: when false, loadData and loadProject show the empty state and refreshData
     * only ends the pull indicator.
     */
    private boolean isWhile = true;
    /**
     * Backing list handed to the adapter; cleared and refilled when page 1 succeeds, appended to
     * for later pages.
     */
    private List<Project> projectList = new ArrayList<Project>();
    /**
     * Replaced in initParams by the intent extra; the value "00" sends loadProject to the
     * hot-project request instead of the filtered one.
     */
    private String gameId = "00";
    /**
     * Stays empty until loadCacheSalePeriodData picks a period; it is sent as "pid", so games that
     * skip period polling send it empty.
     */
    private String periodId = "";

    /**
     * Sort field sent as "fsort", indexed by sortType.
     */
    private String[] names = {"jindu", "money", "views", "aunum"};
    /**
     * Per-column direction: 0 sends "descending" as dsort, 1 sends an empty string. Column 0
     * starts at 0, so the first load is descending on names[0]; XClick flips these values.
     */
    private int[] otype = {0, 1, 1, 1};
    /**
     * Index 0 is the normal drawable and index 1 the selected one; XClick indexes these with otype
     * values.
     */
    private int[] up_arrow = {R.drawable.hemai_up_normal, R.drawable.hemai_up_selected};
    private int[] down_arrow = {R.drawable.hemai_down_normal, R.drawable.hemai_down_selected};
    /**
     * Selected column; it also records where the arrow currently sits, which arrowAnimation uses
     * as the animation's start.
     */
    private int sortType = 0;

    /**
     * Last page that loaded successfully; it changes only on a success, so a failed pull up
     * retries the same next page.
     */
    private int pageIndex = 0;
    /**
     * Holds -1 until a response arrives, then that response's "tp" value; 0 counts as no data.
     */
    private int pageSum = 0 - 1;

    /**
     * Poller started by loadSalePeriodData; kept so a new call or onDestroy can interrupt it.
     */
    private Thread periodThread;

    @Override
    protected void initParams() {
        userSp = new UserSharePreference(this);
        gameId = getIntent().getStringExtra("key_gameId");
        // May return null (for example when the extra is absent); initView checks for null before
        // showing the right button.
        gameData = GameTypeManager.getInstance().getAllGameData(gameId);
    }

    @Override
    protected void initView() {
        layouts[0] = (LinearLayout) findViewById(R.id.hm_jindu);
        layouts[1] = (LinearLayout) findViewById(R.id.hm_money);
        layouts[2] = (LinearLayout) findViewById(R.id.hm_renshu);
        layouts[3] = (LinearLayout) findViewById(R.id.hm_zhanji);
        updownLayouts[0] = (LinearLayout) findViewById(R.id.hm_jindu_sort);
        updownLayouts[1] = (LinearLayout) findViewById(R.id.hm_money_sort);
        updownLayouts[2] = (LinearLayout) findViewById(R.id.hm_renshu_sort);
        updownLayouts[3] = (LinearLayout) findViewById(R.id.hm_zhanji_sort);
        sortTvs[0] = (TextView) findViewById(R.id.jindu_label);
        sortTvs[1] = (TextView) findViewById(R.id.jine_label);
        sortTvs[2] = (TextView) findViewById(R.id.renshu_label);
        sortTvs[3] = (TextView) findViewById(R.id.zhanji_label);
        upImgs[0] = (ImageView) findViewById(R.id.hm_jindu_up);
        upImgs[1] = (ImageView) findViewById(R.id.hm_money_up);
        upImgs[2] = (ImageView) findViewById(R.id.hm_renshu_up);
        upImgs[3] = (ImageView) findViewById(R.id.hm_zhanji_up);
        downImgs[0] = (ImageView) findViewById(R.id.hm_jindu_down);
        downImgs[1] = (ImageView) findViewById(R.id.hm_money_down);
        downImgs[2] = (ImageView) findViewById(R.id.hm_renshu_down);
        downImgs[3] = (ImageView) findViewById(R.id.hm_zhanji_down);

        // Column 0's down arrow is marked because otype[0] starts at 0 (descending).
        downImgs[0].setImageResource(R.drawable.hemai_down_selected);

        // Must run before arrowAnimation below, which reads arrowImgWidth and arrowGap.
        initArrowImageView();
        topBarView.setTitleContent(GameConfig.getGameName(gameId));
        // The right button is shown only when a game class is known, because its click starts that
        // class.
        if (gameData != null && gameData.getGameClass() != null) {
            topBarView.setLeftAndRightVisibility(true, true);
            topBarView.setRightContent(R.string.touzhu);
        } else {
            topBarView.setLeftAndRightVisibility(true, false);
        }
        ExpandableListView actualListView = refreshLv.getRefreshableView();
        adapter = new ProjectExpandableAdapter(actualListView, LayoutInflater.from(this), projectList);
        actualListView.setAdapter(adapter);
        // Sets sortType to 0 and colours label 0 as selected; the arrow itself is hidden right
        // after.
        arrowAnimation(0);
        arrowImg.setVisibility(View.GONE);
        for (LinearLayout layout : layouts) {
            layout.setClickable(true);
        }
        // Resets header state so directions and arrow images agree: every column ascending-style
        // (1) except column 0, which is descending (0) with its down arrow selected.
        otype = new int[]{0, 1, 1, 1};
        for (ImageView up : upImgs) {
            up.setImageResource(R.drawable.hemai_up_normal);
        }
        for (ImageView down : downImgs) {
            down.setImageResource(R.drawable.hemai_down_normal);
        }
        downImgs[0].setImageResource(R.drawable.hemai_down_selected);
        for (LinearLayout ll : updownLayouts) {
            ll.setVisibility(View.VISIBLE);
        }
        // Loading stays shown until a response handler, or the period poller's later load, sets
        // another status.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void bindEvent() {
        refreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Requests the page after the last one that loaded; a success with p > 1 appends
                // instead of clearing.
                loadProject(pageIndex + 1);
            }
        });

        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setOnClickListener(new XClick(i));
        }

        final HemaiActivity activity = this;
        // Opens the game's own activity in a new task and closes this screen.
        topBarView.setRightClick(v -> {
            if (gameData.getGameClass() != null) {
                Intent intent = new Intent(activity, gameData.getGameClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    @Override
    protected void loadData() {
        if (isWhile) {
            // These game types need a periodId before projects can be asked for, so they go
            // through sale-period polling; all others load page 1 with periodId still empty.
            if (GameConfig.isMP(gameId) || GameConfig.isZC(gameId) || GameConfig.isBD(gameId)) {
                loadSalePeriodData();
            } else {
                loadProject(1);
            }
        } else {
            loadingLayout.setEmptyText("当前没有合买方案").setStatus(LoadingLayout.Empty);
        }
    }

    /**
     * 在售期次
     */
    public void loadSalePeriodData() {

        // Interrupts any earlier poller so that only one poller writes the cache and triggers a
        // load.
        if (periodThread != null && periodThread.isAlive()) {
            periodThread.interrupt();
            periodThread = null;
        }
        periodThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Retries every 3 seconds until the network check passes, the result code is 0
                    // and the period list is non-empty; any other outcome just sleeps and loops.
                    while (true) {
                        if (NetWorkUtil.checkNetWork(HemaiActivity.this)) {

                            // Called directly on the worker thread, and its returned bean is read
                            // at once.
                            NetDataBean bean = PeriodProtocal.getInstance().getSalePeriodData(gameId);
                            if (bean.getCode() == 0) {
                                List<Period> periodList = (List<Period>) bean.getData();
                                if (periodList.size() > 0) {

                                    CachePeriod cachePeriod = new CachePeriod();
                                    cachePeriod.setPeriodList(periodList);
                                    CacheManage.getInstance().putCachePeriod(gameId, cachePeriod);

                                    // If the poller was interrupted (a newer call or onDestroy)
                                    // after the fetch, it stops here so a cancelled poller never
                                    // starts a project load.
                                    if (Thread.currentThread().isInterrupted()) {
                                        return;
                                    }
                                    loadCacheSalePeriodData();
                                    return;
                                }
                            }
                        }
                        // An interrupt during this sleep throws InterruptedException, which the
                        // catch below absorbs, ending the thread.
                        Thread.sleep(3000);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        periodThread.start();
    }

    /**
     * Runs on the poller thread. It reads the cached periods back and picks periodId, then posts
     * loadProject(1) to the UI thread because that call updates views and queues a request.
     */
    public void loadCacheSalePeriodData() {
        CachePeriod cachePeriod = CacheManage.getInstance().getCachePeriod(gameId);
        // A cache time of 0 is treated as no cache, and nothing is loaded.
        if (cachePeriod != null && 0 != cachePeriod.getCacheTime()) {
            long saveTime = cachePeriod.getCacheTime();
            List<Period> periodList = cachePeriod.getPeriodList();
            // Sorts in place using Period's natural ordering; the choice below depends on that
            // order.
            Collections.sort(periodList);
            if (GameConfig.isBD(gameId)) {
                Period period = null;
                // For BD games the first sorted period whose state is above 0 wins, for example
                // states [0, 0, 1, 2] pick index 2. If none is above 0, the last period is used.
                for (Period p : periodList) {
                    if (p.getState() > 0) {
                        period = p;
                        break;
                    }
                }
                if (period == null) {
                    period = periodList.get(periodList.size() - 1);
                }
                this.periodId = period.getPeriodId();
            } else {
                // Other games take the first period after sorting.
                this.periodId = periodList.get(0).getPeriodId();
            }
            DebugLogUtil.i("当前期 -- > " + periodId);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty period id skips the load, leaving the layout in its current state.
                    if (StringUtil.isNotEmpty(periodId)) {
                        loadProject(1);
                    }
                }
            });
        }
    }

    private void loadProject(int p) {
        if (isWhile) {
            // The sort field and direction both come from the selected column, so a header click
            // followed by loadProject(1) sends the new order.
            String fsort = names[sortType];
            int dsort = otype[sortType];
            if ("00".equals(gameId)) {
                // The hot-project request takes only the page number; sort, period and find are
                // not sent.
                httpGetHotProject(p);
            } else {
                httpGetProject(gameId, periodId, p, fsort, dsort, "");
            }
        } else {
            loadingLayout.setEmptyText("当前没有合买方案").setStatus(LoadingLayout.Empty);
        }
    }

    /**
     * 获取热点推荐热门合买方案
     *
     * @param p 页码
     */
    private void httpGetHotProject(final int p) {
        String url = ProtocolConfig.getHotProject(p);
        LogUtils.d(TAG, "Http请求链接:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url,
                null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG, "Http请求成功:" + response);
                        // Ends the pull indicator before parsing, so it stops on success, server
                        // error and parse failure alike.
                        refreshLv.onRefreshComplete();
                        try {
                            // Expects {"Resp": {"errcode", "recordcount": {...}, "row"}}; a
                            // missing key throws JSONException and lands in the generic
                            // parse-error state below.
                            JSONObject json = new JSONObject(response).getJSONObject("Resp");
                            int errCode = json.getInt("errcode");
                            if (errCode == 0) {
                                JSONObject objRecordCount = json.getJSONObject("recordcount");
                                int projectSum = objRecordCount.getInt("records");
                                int pageNum = objRecordCount.getInt("pagesize");
                                int pageSise = objRecordCount.getInt("eachnum");
                                // Of the recordcount values, only "tp" is used; it becomes
                                // pageSum.
                                int currentPage = objRecordCount.getInt("tp");

                                List<Project> projectList = new ArrayList<Project>();
                                // Rows are present only when "row" exists and is not JSON null.
                                boolean hasMore = !json.isNull("row");
                                if (hasMore) {
                                    projectList = Project.getList(json.opt("row"));
                                }
                                DebugLogUtil.e("projectSum == " + projectList.size());
                                pageSum = currentPage;

                                // Success needs a non-zero tp and rows. Page 1 or below clears the
                                // list so a refresh or re-sort replaces it, while later pages
                                // append. Otherwise the empty state is shown, including for a
                                // later page that returns no rows.
                                if (pageSum != 0 && hasMore) {
                                    pageIndex = p;
                                    if (pageIndex <= 1) {
                                        HemaiActivity.this.projectList.clear();
                                    }
                                    HemaiActivity.this.projectList.addAll(projectList);
                                    DebugLogUtil.e("projectSum == " + HemaiActivity.this.projectList.size());
                                    adapter.refresh(HemaiActivity.this.projectList);
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                } else {
                                    loadingLayout.setEmptyText("当前没有合买方案").setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                // A non-zero errcode shows the server's own errdesc text.
                                loadingLayout.setErrorText(json.getString("errdesc")).setStatus(LoadingLayout.Error);
                            }
                        } catch (Exception ex) {
                            loadingLayout.setErrorText("数据解析异常").setStatus(LoadingLayout.Error);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLv.onRefreshComplete();
                // Any Volley failure (network, timeout, HTTP error) is shown as the no-network
                // state.
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }
        });
        // Each request carries the app token as its cookie and is queued under TAG.
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * 合买方案获取项目列表
     *
     * @param gameId    彩种编号
     * @param periodId  期号
     * @param p         获取第几页 默认:1
     * @param fsort     排序字段
     * @param dsort     升降序 0=降序
     * @param find      查询条件
     */
    private void httpGetProject(String gameId, String periodId, final int p, String fsort, int dsort, String find) {

        String url = ProtocolConfig.getHMProject();
        Map<String, String> params = new HashMap<String, String>();

        String tGameId = "";

        // Fixed form fields: state "0" and 30 projects per page ("ps"); "pn" is the requested
        // page.
        params.put("state","0");
        params.put("pn", p + "");
        params.put("ps", "30");
        // "84" is matched before the family checks, so it is always sent as that single id. BD,
        // JCZQ, JCLQ and GYJ games send a comma-separated list of related ids so one query covers
        // the whole family; any other id is sent as is.
        if ("84".equals(gameId)) {
            tGameId = "84";
        } else if (GameConfig.isBD(gameId)) {
            tGameId = "85,86,87,88,89";
        } else if (GameConfig.isJCZQ(gameId)) {
            tGameId = "70,72,90,91,92,93";
        } else if (GameConfig.isJCLQ(gameId)) {
            tGameId = "71,94,95,96,97";
        }  else if (GameConfig.isGYJ(gameId)) {
            tGameId = "98,99";
        }else {
            tGameId = gameId;
        }
        params.put("gid", tGameId);
        params.put("pid", periodId);
        params.put("fsort", fsort);
        // otype 0 becomes "descending"; any other value sends an empty string.
        params.put("dsort", dsort == 0 ? "descending" : "");
        params.put("find", find);

        LogUtils.d(TAG, "Http请求链接:" + url);
        VolleyRequest request = new VolleyRequest(Request.Method.POST, url,
                params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, "Http请求成功:" + response);
                refreshLv.onRefreshComplete();
                try {

                    // Expects {"Resp": {"code", "xml": {"recordcount": {...}, "row"}}}; a missing
                    // "xml" gets its own format-error message below.
                    JSONObject json = new JSONObject(response).getJSONObject("Resp");
                    int code = json.getInt("code");
                    if (code == 0) {
                        if (!json.isNull("xml")) {
                            JSONObject xml = json.getJSONObject("xml");
                            JSONObject objCount = xml.getJSONObject("recordcount");

                                int projectSum = objCount.getInt("records");
                                int pageNum = objCount.getInt("pagesize");
                                int pageSize = objCount.getInt("eachnum");
                                int currentPage = objCount.getInt("tp");

                                List<Project> projectList = new ArrayList<Project>();
                                boolean hasMore = !xml.isNull("row");
                                if (hasMore) {
                                    Object row = xml.get("row");
                                    JSONArray ary = new JSONArray();
                                    // "row" may be a single object or an array; a single object is
                                    // wrapped into a one-element array so the loop handles both.
                                    if (row instanceof JSONObject) {
                                        ary.put(row);
                                    } else if (row instanceof JSONArray) {
                                        ary = (JSONArray) row;
                                    }
                                    Project project;
                                    JSONObject obj;
                                    for (int i = 0, count = ary.length(); i < count; i++) {
                                        // Each key below is read with getString or getInt, which
                                        // throw when a key is missing or not a number. One bad row
                                        // therefore puts the whole page in the parse-error state.
                                        obj = ary.getJSONObject(i);
                                        project = new Project();
                                        String gameId_ = obj.getString("gid");
                                        // The gid goes through StringUtil.getLeftPadding with "0"
                                        // and width 2 before it is stored.
                                        project.setGameId(StringUtil.getLeftPadding(gameId_, "0", 2));
                                        project.setCnickid(obj.getString("cnickid"));
                                        project.setIstate(obj.getInt("istate"));
                                        project.setIorder(obj.getInt("iorder"));
                                        project.setCprojid(obj.getString("cprojid"));
                                        project.setIopen(obj.getInt("iopen"));
                                        project.setNid(obj.getInt("nid"));
                                        project.setAunum(obj.getInt("aunum"));
                                        project.setIplay(obj.getInt("iplay"));
                                        project.setIupload(obj.getInt("iupload"));
                                        project.setIfile(obj.getInt("ifile"));
                                        project.setIwrate(obj.getInt("iwrate"));
                                        project.setAgnum(obj.getInt("agnum"));
                                        project.setJindu(obj.getInt("jindu"));
                                        project.setPnum(obj.getInt("pnum"));
                                        project.setViews(obj.getInt("views"));
                                        project.setNums(obj.getInt("nums"));
                                        project.setMoney(obj.getInt("money"));
                                        project.setLnum(obj.getInt("lnum"));
                                        project.setUserid(obj.getString("cuserid"));
                                        projectList.add(project);
                                    }
                                }

                                DebugLogUtil.e("projectSum == " + projectList.size());
                                // Same paging rule as the hot-project handler: tp must be non-zero
                                // and rows present, and page 1 replaces the list while later pages
                                // append.
                                pageSum = currentPage;

                                if (pageSum != 0 && hasMore) {
                                    pageIndex = p;
                                    if (pageIndex <= 1) {
                                        HemaiActivity.this.projectList.clear();
                                    }
                                    HemaiActivity.this.projectList.addAll(projectList);
                                    DebugLogUtil.e("projectSum == " + HemaiActivity.this.projectList.size());
                                    adapter.refresh(HemaiActivity.this.projectList);
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                } else {
                                    loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                                }
                        } else {
                            // A code of 0 with no "xml" object is reported as a format error
                            // rather than as empty.
                            loadingLayout.setErrorText("响应数据格式错误,未加载到数据").setStatus(LoadingLayout.Error);
                        }
                    } else  {
                        loadingLayout.setErrorText(json.getString("errdesc")).setStatus(LoadingLayout.Error);
                    }
                } catch (Exception ex) {
                    loadingLayout.setErrorText("数据解析异常").setStatus(LoadingLayout.Error);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLv.onRefreshComplete();
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }
        });
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(request, TAG);
    }

    /**
     * 下拉刷新数据
     */
    private void refreshData() {
        if (isWhile) {
            loadProject(1);
        } else {
            // When loading is gated off, only the pull indicator is ended, so the spinner does not
            // hang.
            refreshLv.onRefreshComplete();
        }
    }

    private void arrowAnimation(int pos) {
        // Each column is screenWidth/4 wide. For example, on a 1080 px screen with a 60 px arrow,
        // the gap is (270-60)/2 = 105 and the offset is one column: 60 + 2*105 = 270 px per position.
        int offset = arrowImgWidth + arrowGap * 2;
        // Moves from the column stored in sortType to pos; fill-after keeps the arrow at the end
        // position. sortType must be read here before it is updated on the next lines.
        TranslateAnimation anim = new TranslateAnimation(sortType * offset, pos * offset, 0, 0);
        anim.setFillAfter(true);
        anim.setDuration(350);
        sortType = pos;
        arrowImg.startAnimation(anim);
        for (int i = 0; i < 4; i++) {
            // Colours only the label at pos with the main colour; the other three are grey.
            sortTvs[i].setTextColor(ContextCompat.getColor(this, pos == i ? R.color.main_color : R.color.tv_grey));
        }
    }

    /**
     * Assumes the arrow's layout width is a fixed pixel size; the MATCH_PARENT and WRAP_CONTENT
     * constants are negative and would skew the gap.
     */
    private void initArrowImageView() {
        arrowImg = (ImageView) findViewById(R.id.bottom_arrow);
        int screenWidth = DisplayUtil.getDisplayWidth(this);
        arrowImgWidth = arrowImg.getLayoutParams().width;
        int divisionWidth = screenWidth / 4;
        arrowGap = (divisionWidth - arrowImgWidth) / 2;
        ViewGroup.LayoutParams params = arrowImg.getLayoutParams();
        // Widens the arrow view to one full column after its width is stored, so later animations
        // move it in column-sized steps.
        params.width = divisionWidth;
        arrowImg.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
        // The interrupt wakes a sleeping poller (ending it through the caught exception) or trips
        // the check in its run method, so no load starts after destroy.
        if (periodThread != null) {
            periodThread.interrupt();
            periodThread = null;
        }
    }

    /**
     * Click handler for header column pos. It flips that column's direction, updates its arrows,
     * moves the selection there and reloads page 1.
     */
    class XClick implements View.OnClickListener {
        private int pos;

        public XClick(int p) {
            pos = p;
        }

        @Override
        public void onClick(View v) {
            // On a column switch, the old column's direction goes back to 1, its arrows return to
            // normal, and the arrow animates to pos.
            if (sortType != pos) {
                otype[sortType] = 1;
                upImgs[sortType].setImageResource(up_arrow[0]);
                downImgs[sortType].setImageResource(down_arrow[0]);
                arrowAnimation(pos);
            }
            // The images show the direction about to be sent. For example, with otype[pos] = 1 the
            // down arrow becomes selected and otype flips to 0, so "descending" is sent; the next
            // click selects up and flips back to 1.
            upImgs[pos].setImageResource(up_arrow[1 - otype[pos]]);
            downImgs[pos].setImageResource(down_arrow[otype[pos]]);
            otype[pos] = 1 - otype[pos];
            // arrowAnimation already set this when switching; this line also covers a click on the
            // column that is already selected.
            sortType = pos;

            // Page 1 is reloaded so a successful response replaces the list in the new order.
            loadProject(1);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hemai;
    }
}
