/*
 * Shows a paged list of group-buy projects under two swipeable fragments, filtered by game type,
 * search text, progress band and money band. After the layout is bound, checkLogin sends the
 * stored token and, on a successful HTTP response, loadDataFirst chooses a route. Period-based
 * games first fetch a sale period into periodId, while the others go straight to loadProject.
 * loadProject sends hot-project or per-game requests, and their callbacks share pageSum, pageIndex
 * and lists with the adapter's load-more callback. Picker results, the filter dialog, search
 * clicks and a "hm_center_refresh" broadcast all feed back into loadProject or loadDataFirst.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.Period;
import com.prirara.bean.Project;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.main.HMSelectDialog;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.SearchEditText;
import com.prirara.ui.TopBarView;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexHmNewActivity extends BaseLActivity {

    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    @BindView(R.id.iv_index_play)
    ImageView iv_index_play;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_nodata)
    NestedScrollView ll_nodata;
    @BindView(R.id.et_search)
    SearchEditText searchEt;
    @BindView(R.id.ll_select_title)
    LinearLayout ll_select_title;

    private final String TAG = "IndexHmNewActivity";

    IndexHmNewAdapter adapter;
    /**
     * Backing list handed to the adapter; page 1 responses clear it and later pages append their
     * filtered rows, then the same list is passed to setNewData again.
     */
    List<Project> lists = new ArrayList<>();

    private UserSharePreference userSp;

    private String serverTime;

    /**
     * Game ids indexed by the position returned from SelectHmActivity; index 0, "00", routes
     * loadProject to the hot-project endpoints instead of the per-game query.
     */
    private List<String> titles;
    /**
     * Display labels in the same order as titles, so titles.get(position) and
     * titles2.get(position) describe the same choice; both lists hold 13 entries.
     */
    private List<String> titles2;
    private boolean isWhile = true;

    /**
     * Starts at "00", so the first load after login uses the hot-project endpoints.
     */
    private String gameId = "00";
    /**
     * Empty until loadSalePeriodData picks a period; onActivityResult resets it whenever the game
     * changes so a stale period is not sent for a new game.
     */
    private String periodId = "";
    /**
     * Total page count from the server's "tp" field; starting at -1 makes pageIndex 0 >= -1, so
     * load-more ends immediately until a first page succeeds.
     */
    private int pageSum = -1;
    /**
     * Last page number that loaded successfully; only set inside success branches, so a failed
     * request leaves the next load-more asking for the same page again.
     */
    private int pageIndex = 0;

    private CommonPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_index_hm_new;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setTitleContent("合买大厅");
        topBarView.setLeftAndRightVisibility(true, false);
        userSp = new UserSharePreference(IndexHmNewActivity.this);
        isWhile = true;

        // These ids are tested through GameConfig in loadDataFirst and httpGetProject, so adding a
        // game means adding its id here and its label at the same index in titles2.
        titles = new ArrayList<>();
        titles.add("00");
        titles.add("jclq");
        titles.add("bd");
        titles.add("84");
        titles.add("jczq");
        titles.add("80");
        titles.add("81");
        titles.add("83");
        titles.add("82");

        titles.add("50");
        titles.add("51");
        titles.add("53");
        titles.add("52");

        titles2 = new ArrayList<>();
        titles2.add("热门推荐");
        titles2.add("竞彩篮球");
        titles2.add("北京单场");
        titles2.add("胜负过关");
        titles2.add("竞彩足球");
        titles2.add("胜负彩");
        titles2.add("任选九");
        titles2.add("半全场");
        titles2.add("进球彩");

        titles2.add("大乐透");
        titles2.add("七星彩");
        titles2.add("排列三");
        titles2.add("排列五");
        // Matches titles2.get(0) because position starts at 0.
        tv_select_type.setText("热门推荐");

        initViewPager();

        // The adapter keeps the lists instance; the network callbacks mutate that list and then
        // call setNewData with it.
        adapter = new IndexHmNewAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    private void initViewPager() {
        String[] titles = new String[]{"page1", "page2"};
        fragments = new ArrayList<>();
        fragments.add(new BonusManFragment());
        fragments.add(new HMmanFragment());
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(pagerAdapter);
        // With a limit equal to the fragment count (2), both pages stay attached, so tabRefresh
        // can call either fragment without it having been destroyed by the pager.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setClipToPadding(false);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(IndexHmNewActivity.this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected void loadData() {
        super.loadData();
        checkLogin();
    }

    /**
     * Loading of the project list starts only when this check returns a successful HTTP response.
     * Errors and unsuccessful responses switch the loading status to Error.
     */
    private void checkLogin() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The app token is sent as the Cookie header; the request runs on the io scheduler and
        // results are delivered on the main thread so the LoadingLayout can be updated directly.
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base activity so the subscription can be disposed
                        // together with the screen.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            // Project loading is only queued here; the layout is switched to
                            // Success at once, and the list or no-data view is decided later by
                            // the request callbacks.
                            loadDataFirst();
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // Passes the current position so the picker can mark the active game; its answer arrives
        // in onActivityResult with result code 121.
        tv_select_type.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("select_flag", position);
            startActForResult(SelectHmActivity.class, bundle, 1);
        });

        iv_index_play.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("select_flag", position);
            startActForResult(SelectHmActivity.class, bundle, 1);
        });

        iv_select.setOnClickListener(view -> {
            // The dialog is seeded with the current band codes, so reopening it shows the last
            // choice.
            hmDialog = new HMSelectDialog(IndexHmNewActivity.this, limit_jindu, limit_money);
            hmDialog.setConfirmOnclickListener(new HMSelectDialog.onConfirmOnclickListener() {
                @Override
                public void onConfirmClick() {
                    limit_jindu = hmDialog.getChangeJindu();
                    limit_money = hmDialog.getChangeMoney();
                    // Reloads from page 1 with the new bands; periodId and gameId are kept, so no
                    // period request is made.
                    refreshData();
                }
            });
            hmDialog.show();
        });

        searchEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A search keeps the selected game and reads the text again inside loadProject.
                refreshData();
            }
        });
        // 手指抬起时收起Appbar，不消费触摸事件
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false, false);
                    }
                }
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // the keyboard opens after the app bar collapses.
                return false;
            }
        });

        // Delayed 500 ms, then compares the last loaded page to the server's page count; for
        // example with tp 3 and pageIndex 2 page 3 is requested, and once pageIndex is 3
        // loadMoreEnd is called.
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();
            } else {
                loadProject(pageIndex + 1);
            }
        }, 500), recyclerview);

        ll_select_title.setOnClickListener(view -> {
        });

    }


    /**
     * Only MP, ZC and BD games need a sale period before the project query; every other game,
     * including "00", goes straight to page 1.
     */
    private void loadDataFirst() {
        if (GameConfig.isMP(gameId) || GameConfig.isZC(gameId) || GameConfig.isBD(gameId)) {
            loadSalePeriodData();
        } else {
            loadProject(1);
        }
    }

    /**
     * Reads the Date response header into serverTime during parsing, then turns the period list
     * into periodId and starts page 1, or shows the no-data view when no usable period exists.
     */
    public void loadSalePeriodData() {
        String path = ProtocolConfig.getHmSalePeriodData(gameId);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, path, null,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ResponseResult result = new ResponseResult(response);
                        if (result.isReqSuccess()) {
                            List<Period> salePeriods;
                            // JCZQ and JCLQ read rows from getRows, while other games read
                            // "period"."row" from the JSON result together with serverTime.
                            if (GameConfig.isJCZQ(gameId) || GameConfig.isJCLQ(gameId)) {
                                salePeriods = Period.getMatchList(((JSONObject) result.getRows()).opt("row"));
                            } else {
                                salePeriods = Period.getOtherGameList(result.getJsonResult().
                                        optJSONObject("period").opt("row"), gameId, serverTime);
                            }

                            if (salePeriods.size() > 0) {
                                // Sorting relies on Period's natural ordering, which decides what
                                // index 0 and the last index mean below.
                                Collections.sort(salePeriods);
                                if (GameConfig.isBD(gameId)) {
                                    Period period = null;
                                    // For BD the first sorted period with state above 0 is used;
                                    // if none has a positive state the last sorted period is used
                                    // instead.
                                    for (Period p : salePeriods) {
                                        if (p.getState() > 0) {
                                            period = p;
                                            break;
                                        }
                                    }
                                    if (period == null) period = salePeriods.get(salePeriods.size() - 1);
                                    periodId = period.getPeriodId();
                                } else {
                                    periodId = salePeriods.get(0).getPeriodId();
                                }
                                // An empty period id means there is nothing to query, so the list
                                // is hidden rather than sent with an empty pid.
                                if (StringUtil.isNotEmpty(periodId)) {
                                    loadProject(1);
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    ll_nodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast is shown here; the list and no-data views keep their previous
                // visibility.
                showShortToast(VolleyErrorHelper.getMessage(error));
            }

        }) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> headers = response.headers;
                    // Runs on Volley's worker thread before onResponse, so serverTime is already
                    // set when getOtherGameList reads it in the listener.
                    serverTime = headers.get("Date");
                    // The body is decoded as UTF-8 whatever charset the response declares; the
                    // cache entry is still built from the real headers.
                    return com.android.volley.Response.success(new String(response.data, "UTF-8"),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }
        };

        // Queued without the activity tag.
        VolleyController.getInstance(IndexHmNewActivity.this).addToQueue(request);
    }

    /**
     * 获取合买项目
     */
    private void loadProject(int pn) {
        // Text equal to the placeholder string counts as no search term, so the plain hot list or
        // an unfiltered game query is requested.
        String find = searchEt.getText().toString().equals("请输入用户名") ? "" : searchEt.getText().toString();
        // For "00" the search term picks between two different hot endpoints; for any other game
        // the term is sent as the "find" parameter together with period, sort field and order.
        if ("00".equals(gameId)) {
            if (StringUtil.isNotEmpty(find)) {
                httpGetHotSearch(pn, find);
            } else {
                httpGetHotProject(pn);
            }
        } else {

            httpGetProject(gameId, periodId, pn, sort, order, find);
        }
    }

    /**
     * Posts page number, page size 30 and the search term; on code 0 the same page bookkeeping as
     * the other loaders is applied, and any failure or parse error shows the no-data view.
     */
    private void httpGetHotSearch(int pn, String find) {
        String url = ProtocolConfig.getHotProject_search();

        Map<String, String> params = new HashMap<String, String>();
        params.put("pn", pn + "");
        params.put("ps", 30 + "");
        params.put("find", find);
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject s;
                        try {
                            s = new JSONObject(response).getJSONObject("Resp");

                            if (s.getInt("code") == 0) {

                                JSONObject recordcount = s.getJSONObject("recordcount");
                                int records = recordcount.getInt("records");
                                int pageSize = recordcount.getInt("pagesize");
                                int eachNum = recordcount.getInt("eachnum");
                                int tp = recordcount.getInt("tp");

                                List<Project> projectlist = new ArrayList<Project>();
                                // A null or missing "row" is treated like zero pages, so the
                                // no-data view is shown even when tp is positive.
                                boolean b = !s.isNull("row");
                                if (b) {
                                    projectlist = Project.getList(s.opt("row"));
                                }
                                DebugLogUtil.e("projectSum == " + projectlist.size());

                                IndexHmNewActivity.this.pageSum = tp;
                                if (IndexHmNewActivity.this.pageSum == 0 || !b) {
                                    recyclerview.setVisibility(View.GONE);
                                    ll_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    // pageIndex only advances here, after rows arrived, which
                                    // keeps load-more from skipping a page that failed.
                                    IndexHmNewActivity.this.pageIndex = pn;
                                    // Page 1 (or lower) replaces the old rows; any later page is
                                    // appended, so a new search or filter starts from a clean
                                    // list.
                                    if (IndexHmNewActivity.this.pageIndex <= 1) {
                                        lists.clear();
                                    }
                                    // The progress and money bands are applied to each page as it
                                    // arrives, so a page can add fewer than 30 rows or none at
                                    // all.
                                    IndexHmNewActivity.this.lists.addAll(litmitProjectList(projectlist));
                                    DebugLogUtil.e("projectSum == " + lists.size());

                                    IndexHmNewActivity.this.adapter.setNewData(IndexHmNewActivity.this.lists);

                                    recyclerview.setVisibility(View.VISIBLE);
                                    ll_nodata.setVisibility(View.GONE);
                                }
                            } else {

                                recyclerview.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            recyclerview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerview.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
            }
        });
        volleyRequest.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(volleyRequest, TAG);
    }


    /**
     * Fetches one page of hot projects by GET with the page number built into the URL; success is
     * judged by "errcode" instead of "code".
     */
    private void httpGetHotProject(int pn) {
        String url = ProtocolConfig.getHotProject(pn);
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject s = null;
                        try {
                            s = new JSONObject(response).getJSONObject("Resp");

                            if (s.getInt("errcode") == 0) {

                                JSONObject recordcount = s.getJSONObject("recordcount");
                                int records = recordcount.getInt("records");
                                int pageSize = recordcount.getInt("pagesize");
                                int eachNum = recordcount.getInt("eachnum");
                                int tp = recordcount.getInt("tp");

                                List<Project> projectlist = new ArrayList<Project>();
                                boolean b = !s.isNull("row");
                                if (b) {
                                    projectlist = Project.getList(s.opt("row"));
                                }

                                IndexHmNewActivity.this.pageSum = tp;
                                // When tp is 0 or "row" is null nothing is changed here, so the
                                // previous rows and view visibility remain on screen.
                                if (IndexHmNewActivity.this.pageSum != 0 && b) {
                                    IndexHmNewActivity.this.pageIndex = pn;
                                    if (IndexHmNewActivity.this.pageIndex <= 1) {
                                        lists.clear();
                                    }
                                    IndexHmNewActivity.this.lists.addAll(litmitProjectList(projectlist));
                                    DebugLogUtil.e("projectSum == " + lists.size());

                                    IndexHmNewActivity.this.adapter.setNewData(IndexHmNewActivity.this.lists);

                                    recyclerview.setVisibility(View.VISIBLE);
                                    ll_nodata.setVisibility(View.GONE);
                                }

                            } else {

                                recyclerview.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            recyclerview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                recyclerview.setVisibility(View.GONE);

                ll_nodata.setVisibility(View.VISIBLE);


            }
        });
        volleyRequest.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(volleyRequest, TAG);
    }

    /**
     * 合买分页查询
     *
     * @param gameID  彩种
     * @param periods 期数
     * @param pn      当前页数
     * @param sort    排序字段
     * @param order   排序方式
     */
    private void httpGetProject(String gameID, String periods, int pn, String sort, int order, String find) {

        String url = ProtocolConfig.getHMProject();
        Map<String, String> params = new HashMap<String, String>();
        params.put("state", "0");
        params.put("pn", pn + "");
        params.put("ps", 30 + "");
        // The selected id is widened into a comma-separated gid list for BD, JCZQ, JCLQ and GYJ
        // games, so one query covers every id in that list; "84" and any other id are sent
        // unchanged.
        if ("84".equals(gameID)) {
            gameID = "84";
        } else if (GameConfig.isBD(gameID)) {
            gameID = "85,86,87,88,89";
        } else if (GameConfig.isJCZQ(gameID)) {
            gameID = "70,72,90,91,92,93";
        } else if (GameConfig.isJCLQ(gameID)) {
            gameID = "71,94,95,96,97";
        } else if (GameConfig.isGYJ(gameID)) {
            gameID = "98,99";
        }
        params.put("gid", gameID);
        params.put("pid", periods);
        params.put("fsort", sort);//默认
        // Only order 0 sends "descending"; any other value sends an empty string.
        params.put("dsort", order == 0 ? "descending" : "");//0 降序 ,1升序
        params.put("find", find);
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject s = null;
                        try {
                            s = new JSONObject(response).getJSONObject("Resp");

                            if (s.getInt("code") == 0) {
                                // This endpoint nests the page data under "xml", so a response
                                // without it is shown as no data even with code 0.
                                if (!s.isNull("xml")) {
                                    JSONObject xml = s.getJSONObject("xml");

                                    JSONObject recordcount = xml.getJSONObject("recordcount");
                                    int records = recordcount.getInt("records");
                                    int pageSize = recordcount.getInt("pagesize");
                                    int eachNum = recordcount.getInt("eachnum");
                                    int tp = recordcount.getInt("tp");

                                    List<Project> projectlist = new ArrayList<Project>();
                                    boolean b = !xml.isNull("row");
                                    if (b) {
                                        Object o = xml.get("row");
                                        JSONArray jsonArray = new JSONArray();
                                        // The server may send a single row as an object instead of
                                        // an array; wrapping it lets one loop handle both shapes.
                                        if (o instanceof JSONObject) {
                                            JSONObject jsonObject = (JSONObject) o;
                                            jsonArray.put(jsonObject);
                                        } else if (o instanceof JSONArray) {
                                            jsonArray = (JSONArray) o;
                                        }
                                        int length = jsonArray.length();
                                        for (int i = 0; i < length; i++) {
                                            JSONObject jsonOne = jsonArray.getJSONObject(i);
                                            Project project = new Project();
                                            // Every field below is read with getString or getInt,
                                            // which throw when a key is missing, so one incomplete
                                            // row sends the whole page into the catch block and
                                            // the no-data view.
                                            project.setGameId(StringUtil.getLeftPadding(jsonOne.getString("gid"), "0", 2));
                                            project.setCnickid(jsonOne.getString("cnickid"));
                                            project.setIstate(jsonOne.getInt("istate"));
                                            project.setIorder(jsonOne.getInt("iorder"));
                                            project.setCprojid(jsonOne.getString("cprojid"));
                                            project.setIopen(jsonOne.getInt("iopen"));
                                            project.setNid(jsonOne.getInt("nid"));
                                            project.setAunum(jsonOne.getInt("aunum"));
                                            project.setIplay(jsonOne.getInt("iplay"));
                                            project.setIupload(jsonOne.getInt("iupload"));
                                            project.setIfile(jsonOne.getInt("ifile"));
                                            project.setIwrate(jsonOne.getInt("iwrate"));
                                            project.setAgnum(jsonOne.getInt("agnum"));
                                            project.setJindu(jsonOne.getInt("jindu"));
                                            project.setPnum(jsonOne.getInt("pnum"));
                                            project.setViews(jsonOne.getInt("views"));
                                            project.setNums(jsonOne.getInt("nums"));
                                            project.setMoney(jsonOne.getInt("money"));
                                            project.setLnum(jsonOne.getInt("lnum"));
                                            project.setUserid(jsonOne.getString("cuserid"));
                                            projectlist.add(project);
                                        }
                                    }//<row>项目结束
                                    DebugLogUtil.e("projectSum == " + projectlist.size());
                                    // Page bookkeeping mirrors httpGetHotSearch: zero pages or no
                                    // rows hide the list, page 1 clears it, later pages append.
                                    IndexHmNewActivity.this.pageSum = tp;
                                    if (IndexHmNewActivity.this.pageSum == 0 || !b) {
                                        recyclerview.setVisibility(View.GONE);
                                        ll_nodata.setVisibility(View.VISIBLE);
                                    } else {
                                        IndexHmNewActivity.this.pageIndex = pn;
                                        if (IndexHmNewActivity.this.pageIndex <= 1) {
                                            lists.clear();
                                        }
                                        IndexHmNewActivity.this.lists.addAll(litmitProjectList(projectlist));
                                        DebugLogUtil.e("projectSum == " + lists.size());

                                        IndexHmNewActivity.this.adapter.setNewData(IndexHmNewActivity.this.lists);

                                        recyclerview.setVisibility(View.VISIBLE);
                                        ll_nodata.setVisibility(View.GONE);
                                    }

                                } else {

                                    recyclerview.setVisibility(View.GONE);
                                    ll_nodata.setVisibility(View.VISIBLE);
                                }

                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            recyclerview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                recyclerview.setVisibility(View.GONE);

                ll_nodata.setVisibility(View.VISIBLE);


                error.printStackTrace();
                showShortToast(VolleyErrorHelper.getMessage(error));
            }
        });

        volleyRequest.setCookie(appSp.getAppToken());
        VolleyController.getInstance(this).addToQueue(volleyRequest, TAG);
    }


    /**
     * Band codes from HMSelectDialog read by litmitProjectList; both reset to 0 when a new game is
     * picked.
     */
    int limit_jindu = 0;
    int limit_money = 0;

    /**
     * Sort field and direction sent by httpGetProject; order 0 maps to descending.
     */
    private String sort = "jindu";
    private int order = 0;

    /**
     * Index into titles and titles2 of the selected game, also sent to the picker as
     * "select_flag".
     */
    private int position = 0;

    /**
     * Filters first by progress band, then by money band, keeping server order. Example: with
     * limit_jindu 2 and limit_money 3, a project at progress 70 and money 800 is kept, while
     * progress 95 is dropped. Codes outside 0–4 yield an empty list.
     */
    public List<Project> litmitProjectList(List<Project> list) {
        List<Project> byJindu = new ArrayList<>();
        switch (limit_jindu) {
            //0是不筛选
            //1是进度50以下
            //2是进度90~50
            //3是进度90以上
            //4是满员
            case 0:
                byJindu.addAll(list);
                break;
            case 1:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getJindu() < 50) {
                        byJindu.add(list.get(i));
                    }
                }
                break;
            case 2:
                for (int i = 0; i < list.size(); i++) {
                    // Both ends are inclusive, so progress 50 and 90 fall in band 2; progress 100
                    // matches both band 3 and band 4.
                    if (list.get(i).getJindu() >= 50 && list.get(i).getJindu() <= 90) {
                        byJindu.add(list.get(i));
                    }
                }
                break;
            case 3:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getJindu() > 90) {
                        byJindu.add(list.get(i));
                    }
                }
                break;
            case 4:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getJindu() == 100) {
                        byJindu.add(list.get(i));
                    }
                }
                break;

        }
        List<Project> byMoney = new ArrayList<>();
        // When the progress pass keeps nothing, the money pass is skipped and the empty list is
        // returned.
        if (byJindu.size() > 0) {
            switch (limit_money) {
                //0是不筛选
                //1是百元以下
                //2是100~500
                //3是500~1000
                //4是千元以上
                case 0:
                    // Code 0 returns straight away, leaving the progress-filtered rows untouched.
                    byMoney.addAll(byJindu);
                    return byMoney;
                case 1:
                    for (int i = 0; i < byJindu.size(); i++) {
                        if (byJindu.get(i).getMoney() < 100) {
                            byMoney.add(byJindu.get(i));
                        }
                    }
                    break;
                case 2:
                    for (int i = 0; i < byJindu.size(); i++) {
                        // Money 100 and 500 fall in band 2, and 1000 falls in band 3, since only
                        // band 3's upper end and band 2's ends are inclusive.
                        if (byJindu.get(i).getMoney() >= 100 && byJindu.get(i).getMoney() <= 500) {
                            byMoney.add(byJindu.get(i));
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < byJindu.size(); i++) {
                        if (byJindu.get(i).getMoney() > 500 && byJindu.get(i).getMoney() <= 1000) {
                            byMoney.add(byJindu.get(i));
                        }
                    }
                    break;
                case 4:
                    for (int i = 0; i < byJindu.size(); i++) {
                        if (byJindu.get(i).getMoney() > 1000) {
                            byMoney.add(byJindu.get(i));
                        }
                    }
                    break;
            }
        }
        return byMoney;
    }

    HMSelectDialog hmDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 121 from the picker is handled; other results go to the superclass
        // unchanged.
        if (resultCode == 121) {
            // The intent is dereferenced without a null check, so the picker must send data along
            // with code 121.
            position = data.getIntExtra("select_flag", 0);
            limit_jindu = 0;
            limit_money = 0;
            // Switching game clears both bands and the period before reloading, so the period
            // lookup runs again for period-based games.
            gameId = titles.get(position);
            periodId = "";
            tv_select_type.setText(titles2.get(position));
            loadDataFirst();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads page 1 with the current game, period, bands and search text, without looking up a
     * new period.
     */
    final void refreshData() {
        loadProject(1);
    }

    /**
     * Unlike refreshData, re-fetches the sale period for MP, ZC and BD games before loading page
     * 1, so a period that has changed on the server is picked up.
     */
    public void refresh() {
        isWhile = true;
        if (isWhile) {
            if (GameConfig.isMP(gameId) || GameConfig.isZC(gameId) || GameConfig.isBD(gameId)) {
                loadSalePeriodData();
            } else {
                loadProject(1);
            }
        } else {

            recyclerview.setVisibility(View.GONE);

            ll_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the given text into the search box so loadProject sends it as the search term on page
     * 1.
     */
    public void searchFromFragment(String hid) {
        if (searchEt != null) {
            searchEt.setText(hid);
        }
        refreshData();

    }

    /**
     * Any "hm_center_refresh" broadcast triggers refresh, which re-reads the period where needed.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("hm_center_refresh");
        // Registered in onResume and unregistered in onPause, so broadcasts arrive only while the
        // screen is in the foreground; the two calls must stay paired because unregistering a
        // receiver that is not registered throws.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued project requests tagged with TAG so their callbacks do not touch views
        // after the activity is gone.
        VolleyController.getInstance(this).cancelPendingRequests(TAG);
    }

    /**
     * Checks login again (which reloads the project list on success), then refreshes only the
     * fragment currently shown.
     */
    public void tabRefresh() {
        checkLogin();
        if (viewpager != null) {
            // The casts depend on the order in initViewPager: index 0 is BonusManFragment and
            // index 1 is HMmanFragment.
            switch (viewpager.getCurrentItem()) {
                case 0:
                    ((BonusManFragment) fragments.get(0)).refreshOnTab();
                    break;
                case 1:
                    ((HMmanFragment) fragments.get(1)).refreshOnTab();
                    break;
            }
        }
    }
}
