/*
 * Hosts a joint-purchase project list screen: a header with a game picker, a filter dialog and a
 * search box, a two-page ViewPager of child fragments, and a RecyclerView of projects fetched page
 * by page. Loading starts with a login check through OkGo and RxJava, then loadDataFirst picks a
 * path by gameId: games that need a sale period first fetch periods with Volley to set periodId,
 * and the others go straight to loadProject. loadProject sends one of three Volley requests,
 * chosen by gameId and the search text. Each success handler filters rows through
 * litmitProjectList and writes the shared lists, pageIndex and pageSum fields that the load-more
 * listener reads. Picking a game, confirming the filter, searching or the refresh broadcast each
 * restart from page 1.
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
import com.app.hubert.library.NewbieGuide;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.Period;
import com.prirara.bean.Project;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.main.HMSelectDialog;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.SearchEditText;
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

import io.reactivex.Observable;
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

public class IndexHMnewFragment extends BaseFragment {


    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.ll_selecttype)
    LinearLayout ll_selecttype;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_nodata)
    NestedScrollView ll_nodata;

    @BindView(R.id.et_search)
    SearchEditText searchEt;
    /**
     * Set from the Date response header inside loadSalePeriodData's parseNetworkResponse, which
     * Volley runs before delivering onResponse, and then passed to Period.getOtherGameList when
     * number-game periods are built.
     */
    private String serverTime;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_index_play)
    ImageView iv_index_play;

    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    /**
     * Accumulated, already filtered rows shown by adapter; a response for page 1 or lower clears
     * it, later pages append, and this same instance is handed to adapter.setNewData each time.
     */
    List<Project> lists = new ArrayList<>();

    IndexHmNewAdapter adapter;
    private UserSharePreference userSp;

    private boolean isWhile = true;
    /**
     * Current game code, always an entry of titles; "00" routes loadProject to the hot
     * recommendation endpoints instead of the per-game project query.
     */
    private String gameId = "00";
    /**
     * Cleared on every game change and filled by loadSalePeriodData; httpGetProject sends it as
     * pid, so for games that skip the period step it stays empty.
     */
    private String periodId = "";
    /**
     * Total page count taken from the response's tp field. Starting at -1 means a load-more
     * trigger before any response sees pageIndex 0 >= -1 and ends paging instead of requesting a
     * page.
     */
    private int pageSum = -1;
    /**
     * Last page actually shown; it only moves when a response has rows, so a failed or empty page
     * leaves the next load-more target unchanged.
     */
    private int pageIndex = 0;
    HMSelectDialog hmDialog;
    /**
     * Filter band indices chosen in HMSelectDialog, where 0 means no filter; litmitProjectList
     * maps 1 to 4 onto ranges, and onActivityResult resets both to 0 on a game change.
     */
    int limit_jindu = 0;
    int limit_money = 0;
    /**
     * Sent as fsort and dsort by httpGetProject; order 0 sends "descending" and any other value an
     * empty dsort. Nothing in this class changes either value.
     */
    private String sort = "jindu";
    private int order = 0;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_select_title)
    LinearLayout ll_select_title;
    private CommonPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Index of the selected game into titles and titles2; sent to SelectHmActivity as select_flag
     * and replaced by the index it returns.
     */
    private int position = 0;
    private List<String> titles;
    private List<String> titles2;

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initView() {
        super.initView();
        userSp = new UserSharePreference(getActivity());
        // Game codes in picker order; index i here must line up with index i in titles2, since
        // onActivityResult reads both lists with the same position.
        titles = new ArrayList<>();
        titles.add("00");//热门推荐
        titles.add("jclq");//竞彩篮球
        titles.add("bd");//北京单场
        titles.add("84");//胜负过关
        titles.add("jczq");//竞彩足球
        titles.add("80");//胜负彩
        titles.add("81");//任选九
        titles.add("83");//半全场
        titles.add("82");//进球彩

        titles.add("50");//大乐透
        titles.add("51");//七星彩
        titles.add("53");//排列三
        titles.add("52");//排列五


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

        // Matches titles2 index 0, because gameId starts as titles index 0 and position starts at
        // 0.
        tv_select_type.setText("热门推荐");
        initViewPager();

        // Built here rather than in bindEvent because bindEvent attaches the load-more listener to
        // this adapter.
        adapter = new IndexHmNewAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
    }

    /**
     * Shows a guide overlay that highlights the game picker; the fixed label with
     * alwaysShow(false) leaves NewbieGuide to decide whether it was already shown before.
     */
    private void setTipsMask(){
        NewbieGuide.with(this)
                .setLabel("index_hm_mask")
                .alwaysShow(false)
                .addHighLight(tv_select_type)
                .setLayoutRes(R.layout.view_guide_indehm)
                .fullScreen(true)
                .setEveryWhereCancelable(true)
                .show();
    }

    /**
     * Pages are added in the order tabRefresh casts them, index 0 BonusManFragment and index 1
     * HMmanFragment. An offscreen limit equal to the page count (2) keeps both pages alive while
     * the other one is showing.
     */
    private void initViewPager() {
        String[] tag = new String[]{"page1", "page2"};
        fragments = new ArrayList<>();
        fragments.add(new BonusManFragment());
        fragments.add(new HMmanFragment());
        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), tag, fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setClipToPadding(false);

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index_hm_new;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only the login check starts here; the project list itself is requested from that check's
        // callbacks.
        checkLogin();
    }

    private void checkLogin() {
        // The loading view stays up until the login check returns; onNext and onError both load
        // data and switch it to Success.
        loadingLayout.setStatus(LoadingLayout.Loading);
//判断是否登录
        Observable<Response<String>> observable = OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());


        // The request runs on the io scheduler and its callbacks on the main thread, which the
        // view updates in onNext and onError need. The response body is never read, so the outcome
        // of the check does not change what is loaded.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base class through addDisposable so it holds the
                        // subscription.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> s) {
                        loadDataFirst();
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDataFirst();
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Opens the game picker with the current index under select_flag; the chosen index comes
        // back in onActivityResult under the same key.
        ll_selecttype.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("select_flag", position);
            startActForResult(SelectHmActivity.class, bundle, 1);

        });
        //筛选
        iv_select.setOnClickListener(view -> {
            if (getActivity() != null) {
                // A new dialog is built on each tap and given the current band values.
                hmDialog = new HMSelectDialog(getActivity(), limit_jindu, limit_money);
                hmDialog.setConfirmOnclickListener(new HMSelectDialog.onConfirmOnclickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Values are read back only on confirm. Because filtering happens as pages
                        // arrive, refreshData reloads page 1 so the new bands apply to a fresh
                        // list and not only to pages appended later.
                        limit_jindu = hmDialog.getChangeJindu();
                        limit_money = hmDialog.getChangeMoney();
                        refreshData();
                    }
                });
                hmDialog.show();
            }

        });
        searchEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // The search text is read inside loadProject, so reloading page 1 is enough to
                // apply it.
                refreshData();
            }
        });
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Collapses the app bar without animation when the field is tapped; returning
                // false leaves the event to the field itself, so focus and typing still work.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(false, false);
                    }
                }
                return false;
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            // Runs 500 ms later on the list's queue. Example: with pageSum 3 and pageIndex 3
            // paging ends; with pageIndex 2 page 3 is requested. Since pageIndex only moves on a
            // response with rows, a page that failed is requested again on the next trigger.
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();//加载完成
            } else {
                loadProject(pageIndex + 1);
            }
        }, 500), recyclerview);

        ll_select_title.setOnClickListener(view -> {

        });

    }

    /**
     * Games matching isMP, isZC or isBD need a periodId before projects can be queried, so they go
     * through loadSalePeriodData, which calls loadProject(1) itself; other games query page 1
     * directly with whatever periodId holds.
     */
    private void loadDataFirst() {
        if (GameConfig.isMP(gameId) || GameConfig.isZC(gameId) || GameConfig.isBD(gameId)) {
            loadSalePeriodData();
        } else {
            loadProject(1);
        }
    }


    /**
     * Fetches the on-sale periods for gameId, picks one into periodId and then loads page 1; when
     * no usable period exists it shows the empty view without querying projects. A failed request
     * only shows a toast, so the list keeps whatever it showed before.
     */
    public void loadSalePeriodData() {
        final String url = ProtocolConfig.getHmSalePeriodData(gameId);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ResponseResult responseResult = new ResponseResult(response);
                        if (responseResult.isReqSuccess()) {
                            List<Period> list;
                            // Match-based games take rows from getRows(); the others read the row
                            // inside the period object and also pass serverTime, which
                            // parseNetworkResponse has already set from this same response.
                            if (GameConfig.isJCZQ(gameId) || GameConfig.isJCLQ(gameId)) {//竞彩期次
                                JSONObject jsonObject = (JSONObject) responseResult.getRows();
                                list = Period.getMatchList(jsonObject.opt("row"));
                            } else {//数字彩期次
                                JSONObject jsonObject = responseResult.getJsonResult();
                                JSONObject periodJson = jsonObject.optJSONObject("period");
                                Object row = periodJson.opt("row");
                                list = Period.getOtherGameList(row, gameId, serverTime);
                            }
                            if (list.size() > 0) {
                                // Sorted by Period's own ordering, so which element counts as
                                // first or last depends on that comparison.
                                Collections.sort(list);
                                // For isBD games the first period in sorted order with state above
                                // 0 wins, else the last one. Example: states [0, 2, 1] pick the
                                // second element, states [0, 0] pick the last. Other games take
                                // the first element whatever its state.
                                if (GameConfig.isBD(gameId)) {
                                    Period period = null;
                                    for (Period obj : list) {
                                        if (obj.getState() > 0) {
                                            period = obj;
                                            break;
                                        }
                                    }
                                    if (period == null) {
                                        period = list.get(list.size() - 1);
                                    }
                                    periodId = period.getPeriodId();
                                } else {
                                    periodId = list.get(0).getPeriodId();
                                }
                                // A chosen period with an empty id is handled the same way as
                                // having no period at all.
                                if (StringUtil.isNotEmpty(periodId)) {
                                    loadProject(1);
                                } else {
                                    //无供卖的期次，直接不加载方案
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
                showShortToast(VolleyErrorHelper.getMessage(error));
            }
        }) {
            // Overridden so the server's Date header lands in serverTime before onResponse runs,
            // and so the body is decoded as UTF-8; an unsupported encoding becomes a ParseError
            // delivered to the error listener.
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    Map<String, String> s = response.headers;
                    serverTime = s.get("Date");
                    String jsonString =
                            new String(response.data,
                                    "UTF-8");
                    // parseCacheHeaders builds Volley's cache entry from this response's headers.
                    return com.android.volley.Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }
        };
        // Queued without TAG, unlike the three project requests, so cancelPendingRequests(TAG) in
        // onDestroy does not cover it.
        VolleyController.getInstance(getActivity()).addToQueue(request);
    }


    /**
     * Picks the endpoint for page i: for gameId "00" a non-empty search uses the hot search POST
     * and an empty one the hot list GET; every other game uses httpGetProject with the current
     * periodId, sort and order fields.
     */
    private void loadProject(final int i) {
        // The placeholder text is mapped to an empty search so it is never sent as a name filter.
        final String searchText = searchEt.getText().toString().equals("请输入用户名") ? "" : searchEt.getText().toString();
        if ("00".equals(gameId)) {
            if (StringUtil.isNotEmpty(searchText)) {
                httpGetHotSearch(i, searchText);
            } else {
                httpGetHotProject(i);
            }
        } else {
            httpGetProject(gameId, periodId, i, sort, order, searchText);
        }
    }

    //热门搜索
    private void httpGetHotSearch(final int page, String searchText) {
        // Sends page number pn, a fixed page size ps of 30 and the search text as find.
        final String url = ProtocolConfig.getHotProject_search();
        Map<String, String> map = new HashMap<>();
        map.put("pn", page + "");
        map.put("ps", "30");
        map.put("find", searchText);
        VolleyRequest req = new VolleyRequest(Request.Method.POST,
                url,
                map, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject resp = object.getJSONObject("Resp");
                    // This endpoint reports its status under code, while the hot list endpoint
                    // uses errcode.
                    int code = resp.getInt("code");
                    if (code == 0) {
                        JSONObject recordcount = resp.getJSONObject("recordcount");
                        int records = recordcount.getInt("records");
                        int pageSize = recordcount.getInt("pagesize");
                        int eachNum = recordcount.getInt("eachnum");
                        int projectSum = recordcount.getInt("tp");
                        List<Project> list = new ArrayList<Project>();
                        // isNull is true for both a missing and a JSON null row, so a page without
                        // items never reaches Project.getList.
                        boolean hasRows = !resp.isNull("row");
                        if (hasRows) {
                            list = Project.getList(resp.opt("row"));
                        }

                        DebugLogUtil.e("projectSum == " + list.size());
                        // pageSum is set from tp before the row check, so even a response with no
                        // rows updates the limit the load-more listener compares against.
                        pageSum = projectSum;
                        // Only a non-zero total with rows updates pageIndex and the list; page 1
                        // or below replaces the list, higher pages append. Example: page 2 with 30
                        // rows and both bands 0 grows lists by 30, while with limit_jindu 1 only
                        // rows below 50 are added, so a page may add fewer or none.
                        if (pageSum != 0 && hasRows) {
                            pageIndex = page;
                            if (pageIndex <= 1) {
                                lists.clear();
                            }
                            lists.addAll(litmitProjectList(list));
                            DebugLogUtil.e("projectSum == " + lists.size());
                            // The same lists instance is passed every time, so the adapter shows
                            // all accumulated pages.
                            adapter.setNewData(lists);
                            recyclerview.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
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
        req.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(req, TAG);
    }

    //首页热门推荐
    private void httpGetHotProject(final int page) {
        // The page number goes into the URL built by getHotProject; no search or filter parameters
        // are sent, and filtering happens locally in litmitProjectList.
        final String url = ProtocolConfig.getHotProject(page);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url,
                null, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject resp = object.getJSONObject("Resp");
                    int code = resp.getInt("errcode");
                    if (code == 0) {
                        JSONObject recordcount = resp.getJSONObject("recordcount");
                        int records = recordcount.getInt("records");
                        int pageSize = recordcount.getInt("pagesize");
                        int eachNum = recordcount.getInt("eachnum");
                        int projectSum = recordcount.getInt("tp");
                        List<Project> list = new ArrayList<Project>();
                        boolean hasRows = !resp.isNull("row");
                        if (hasRows) {
                            list = Project.getList(resp.opt("row"));
                        }
                        pageSum = projectSum;
                        // When tp is 0 or there are no rows, this handler leaves the current list
                        // and visibility as they were.
                        if (pageSum != 0 && hasRows) {
                            pageIndex = page;
                            if (pageIndex <= 1) {
                                lists.clear();
                            }
                            lists.addAll(litmitProjectList(list));
                            DebugLogUtil.e("projectSum == " + lists.size());
                            adapter.setNewData(lists);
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
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }


    /**
     * Posts the project query for one game: state 0, page index, page size 30, the mapped game
     * ids, period id, sort field, sort direction and search text. The gameId and order parameters
     * shadow the fields of the same name; loadProject passes those fields in.
     */
    private void httpGetProject(final String gameId, String periodId, final int index, String fsort, final int order, String search) {
        final String url = ProtocolConfig.getHMProject();

        Map<String, String> map = new HashMap<>();
        map.put("state", "0");
        map.put("pn", index + "");
        map.put("ps", "30");
        String ngameId = "";
        // "84" is checked first; otherwise a game that matches isBD, isJCZQ, isJCLQ or isGYJ is
        // expanded to a comma-separated gid list, e.g. an isJCLQ match sends "71,94,95,96,97".
        // Codes that match no group are sent unchanged.
        if ("84".equals(gameId)) {//胜负过关
            ngameId = "84";
        } else if (GameConfig.isBD(gameId)) {//北单
            ngameId = "85,86,87,88,89";
        } else if (GameConfig.isJCZQ(gameId)) {//竞彩足球
            ngameId = "70,72,90,91,92,93";
        } else if (GameConfig.isJCLQ(gameId)) {//竞彩篮球
            ngameId = "71,94,95,96,97";
        } else if (GameConfig.isGYJ(gameId)) {//冠亚军
            ngameId = "98,99";
        } else {
            ngameId = gameId;
        }
        map.put("gid", ngameId);
        map.put("pid", periodId);
        map.put("fsort", fsort);
        map.put("dsort", order == 0 ? "descending" : "");
        map.put("find", search);

        VolleyRequest request = new VolleyRequest(Request.Method.POST, url,
                map, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject resp = object.getJSONObject("Resp");
                    int code = resp.getInt("code");
                    if (code == 0) {
                        // Unlike the hot endpoints, rows and counts sit under an xml object; a
                        // null xml shows the empty view.
                        if (!resp.isNull("xml")) {
                            JSONObject xml = resp.getJSONObject("xml");
                            JSONObject recordcount = xml.getJSONObject("recordcount");
                            int records = recordcount.getInt("records");
                            int pageSize = recordcount.getInt("pagesize");
                            int eachNum = recordcount.getInt("eachnum");
                            int projectSum = recordcount.getInt("tp");
                            List<Project> list = new ArrayList<>();
                            boolean hasRows = !xml.isNull("row");
                            if (hasRows) {
                                Object obj = xml.get("row");
                                JSONArray arr = new JSONArray();
                                // row may be a single object or an array; a single object is
                                // wrapped so the loop below treats both alike.
                                if (obj instanceof JSONObject) {
                                    arr.put(obj);
                                } else if (obj instanceof JSONArray) {
                                    arr = (JSONArray) obj;
                                }
                                int length = arr.length();
                                for (int i = 0; i < length; i++) {
                                    // Every field is read with getString or getInt, which throw on
                                    // a missing or mistyped key; one bad row sends the whole
                                    // response into the catch block and the empty view.
                                    JSONObject itemJson = arr.getJSONObject(i);
                                    Project item = new Project();
                                    item.setGameId(StringUtil.getLeftPadding(itemJson.getString("gid"), "0", 2));
                                    item.setCnickid(itemJson.getString("cnickid"));
                                    item.setIstate(itemJson.getInt("istate"));
                                    item.setIorder(itemJson.getInt("iorder"));
                                    item.setCprojid(itemJson.getString("cprojid"));
                                    item.setIopen(itemJson.getInt("iopen"));
                                    item.setNid(itemJson.getInt("nid"));
                                    item.setAunum(itemJson.getInt("aunum"));
                                    item.setIplay(itemJson.getInt("iplay"));
                                    item.setIupload(itemJson.getInt("iupload"));
                                    item.setIfile(itemJson.getInt("ifile"));
                                    item.setIwrate(itemJson.getInt("iwrate"));
                                    item.setAgnum(itemJson.getInt("agnum"));
                                    item.setJindu(itemJson.getInt("jindu"));
                                    item.setPnum(itemJson.getInt("pnum"));
                                    item.setViews(itemJson.getInt("views"));
                                    item.setNums(itemJson.getInt("nums"));
                                    item.setMoney(itemJson.getInt("money"));
                                    item.setLnum(itemJson.getInt("lnum"));
                                    item.setUserid(itemJson.getString("cuserid"));
                                    list.add(item);
                                }
                            }

                            DebugLogUtil.e("projectSum == " + list.size());
                            pageSum = projectSum;
                            if (pageSum != 0 && hasRows) {
                                pageIndex = index;
                                if (pageIndex <= 1) {
                                    lists.clear();
                                }
                                lists.addAll(litmitProjectList(list));
                                DebugLogUtil.e("projectSum == " + lists.size());
                                adapter.setNewData(lists);
                                recyclerview.setVisibility(View.VISIBLE);
                                ll_nodata.setVisibility(View.GONE);
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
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
                // Besides showing the empty view, the error is surfaced to the user as a toast.
                showShortToast(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    //筛选
    public List<Project> litmitProjectList(List<Project> temp) {
        // Applies the dialog's two filters in turn to one fetched page: limit_jindu selects a
        // jindu band (1 below 50, 2 from 50 to 90, 3 above 90, 4 exactly 100), then limit_money a
        // money band (1 below 100, 2 from 100 to 500, 3 above 500 up to 1000, 4 above 1000). A 0
        // in either skips that stage.
        List<Project> tempList = new ArrayList<>();
        switch (limit_jindu) {
            case 0:
                break;
            case 1:
                for (Project project : temp) {
                    if (project.getJindu() < 50) {
                        tempList.add(project);
                    }
                }
                temp = tempList;
                break;
            case 2:
                for (Project project : temp) {
                    if (project.getJindu() >= 50
                            && project.getJindu() <= 90) {
                        tempList.add(project);
                    }
                }
                temp = tempList;
                break;
            case 3:
                for (Project project : temp) {
                    if (project.getJindu() > 90) {
                        tempList.add(project);
                    }
                }
                temp = tempList;
                break;
            case 4:
                for (Project project : temp) {
                    if (project.getJindu() == 100) {
                        tempList.add(project);
                    }
                }
                temp = tempList;
                break;
            // A band index outside 0 to 4 yields an empty list.
            default:
                temp = tempList;
                break;
        }
        // Example: rows with jindu/money 40/80, 60/300 and 95/2000; bands 2 and 2 keep only
        // 60/300, bands 3 and 4 keep only 95/2000, bands 1 and 0 keep only 40/80.
        List<Project> tempList2 = new ArrayList<>();
        // The money stage only runs on a non-empty list; an empty list is returned as it is.
        if (temp.size() > 0) {
            switch (limit_money) {
                case 0:
                    // Money band 0 returns the jindu-filtered list directly.
                    return temp;
                case 1:
                    for (Project project : temp) {
                        if (project.getMoney() < 100) {
                            tempList2.add(project);
                        }
                    }
                    break;
                case 2:
                    for (Project project : temp) {
                        if (project.getMoney() >= 100
                                && project.getMoney() <= 500) {
                            tempList2.add(project);
                        }
                    }
                    break;
                case 3:
                    for (Project project : temp) {
                        if (project.getMoney() > 500
                                && project.getMoney() <= 1000) {
                            tempList2.add(project);
                        }
                    }
                    break;
                case 4:
                    for (Project project : temp) {
                        if (project.getMoney() > 1000) {
                            tempList2.add(project);
                        }
                    }
                    break;
                // As with jindu, an unknown money band leaves tempList2 empty, so nothing is
                // returned.
                default:
                    break;
            }
            temp = tempList2;
        }
        return temp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 121 carries the picked index; any other result, including a cancel, leaves
        // the game unchanged.
        if (resultCode == 121) {
            position = data.getIntExtra("select_flag", 0);
            // Filters and periodId belong to the previous game, so they are reset before
            // loadDataFirst; clearing periodId first keeps games that skip the period step from
            // sending an old pid.
            limit_jindu = 0;
            limit_money = 0;
            gameId = titles.get(position);
            periodId = "";
            tv_select_type.setText(titles2.get(position));
            loadDataFirst();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads page 1 for the current game and period without fetching periods again, unlike
     * refresh.
     */
    final void refreshData() {
        loadProject(1);
    }

    /**
     * Makes the same choice as loadDataFirst, fetching periods first for period-based games; the
     * hm_center_refresh broadcast lands here.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setTipsMask runs on each change to visible; whether the guide actually appears is left
        // to NewbieGuide and its label.
        if(isVisibleToUser){
            setTipsMask();
        }
    }

    //搜索
    public void searchFromFragment(String text) {
        // searchEt is checked because this can be called before the view is bound; the refresh
        // only runs once the field exists.
        if (searchEt != null) {
            searchEt.setText(text);
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause, so broadcasts sent while the
        // screen is in the background trigger no reload. The two calls must stay paired, since
        // unregistering a receiver that is not registered throws.
        IntentFilter filter = new IntentFilter();
        filter.addAction("hm_center_refresh");
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with TAG so their callbacks are not delivered after the
        // fragment is destroyed.
        VolleyController.getInstance(getActivity()).cancelPendingRequests(TAG);
    }

    /**
     * 更新
     */
    public void tabRefresh() {
        // Reloads this list through the login check and also refreshes whichever child page is
        // showing; the casts rely on the order set in initViewPager.
        checkLogin();
        if (viewpager != null) {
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


    /**
     * Registered in onResume for hm_center_refresh only; each delivery reloads the list starting
     * from the period step.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }

    };
}
