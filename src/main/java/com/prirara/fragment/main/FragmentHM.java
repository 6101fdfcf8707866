/*
 * Shows a paged, pull-to-refresh list of projects for one game id, which the user picks from a
 * three-column popup grid under the title. Loading starts in initPopupWindow and runs through
 * loadData. Games that GameConfig classes as MP, ZC or BD first fetch sale periods to choose
 * periodId. Every game then goes through loadProject, which picks one of three HTTP requests: the
 * recommended list, a name search, or a per-game list with sort parameters. Each response handler
 * writes the shared pageSum, pageIndex and projectList, filters rows through litmitProjectList,
 * and sets the LoadingLayout status. initialization relies on the views that findViews looked up,
 * and the broadcast receiver only reloads while the fragment is resumed.
 */
package com.prirara.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;
import com.prirara.activity.main.HMCenterActivity;
import com.prirara.adapter.HMPopupAdapter;
import com.prirara.adapter.ProjectExpandableAdapter;
import com.prirara.base.BaseNFragment;
import com.prirara.bean.Period;
import com.prirara.bean.Project;
import com.prirara.bridge.ItemListener;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.SearchEditText;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshExpandableListView;
import com.prirara.util.DebugLogUtil;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyErrorHelper;
import com.studio.jframework.volley.VolleyRequest;
import com.weavey.loading.lib.LoadingLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 合买首页
 */
public class FragmentHM extends BaseNFragment implements View.OnClickListener,
        ItemListener {
    /**
     * Also used as the Volley tag for the project requests, so that onDestroy can cancel those
     * still pending.
     */
    private static final String TAG = "FragmentHM";
    private PullToRefreshExpandableListView refreshLv;
    private ExpandableListView mView;
    private ProjectExpandableAdapter adapter;
    private LayoutInflater inflater;
    private SearchEditText searchEt;
    private UserSharePreference userSp;
    private ImageButton backBt;

    private LoadingLayout loadingLayout;
    private ImageView titleImg;
    private TextView titleTv, tvSelect;
    private ImageView arrowImg;
    private LinearLayout ll_top_line;
    /**
     * Set once in initArrowImageView. For example, a 1080 px screen and a 60 px arrow give a slot
     * of 270 and a gap of (270 - 60) / 2 = 105, so arrowAnimation moves 60 + 2 * 105 = 270 px per
     * column.
     */
    private int arrowGap;
    private int arrowImgWidth;
    /**
     * The five arrays below run in parallel, indexed by sort column 0 to 3, in the same order as
     * names and otype.
     */
    private LinearLayout[] layouts = new LinearLayout[4];
    private LinearLayout[] updownLayouts = new LinearLayout[4];
    private TextView[] sortTvs = new TextView[4];
    private ImageView[] upImgs = new ImageView[4];
    private ImageView[] downImgs = new ImageView[4];

    /**
     * Gates every loader: when false, loadData, loadProject and refresh show the empty state
     * instead of making requests, and refreshData only stops the pull indicator.
     */
    private boolean isWhile=true;
    /**
     * The same list object is handed to the adapter; a page-1 response clears it and later pages
     * append to it.
     */
    private List<Project> projectList = new ArrayList<Project>();
    /**
     * titles holds the game id sent as gameId, and titles2 holds the label at the same index, so
     * both lists must keep the same length and order because one popup position indexes both.
     */
    private List<String> titles = new ArrayList<String>();
    private List<String> titles2 = new ArrayList<String>();
    private PopupWindow popupWindow;
    /**
     * "00" makes loadProject take the recommended or search path instead of the per-game request.
     */
    private String gameId = "00";
    /**
     * Filled by loadSalePeriodData, cleared on every game change, and sent as pid by
     * httpGetProject.
     */
    private String periodId = "";
    private Thread periodThread;
    private Thread projectThread;
    private String[] names = new String[] { "jindu",
            "money", "views", "aunum" };//分别是按完成进度、按总金额、按浏览量、按认购人数排序
    /**
     * Per-column direction flag: 0 sends dsort "descending" in httpGetProject. XClick flips it,
     * and onItemOnClick restores these defaults.
     */
    private int[] otype = new int[] { 0, 1, 1, 1 };
    /**
     * Index 0 is the normal drawable and index 1 the selected one; XClick picks between them using
     * otype values.
     */
    private int[] up_arrow = new int[] { R.drawable.hemai_up_normal,
            R.drawable.hemai_up_selected };
    private int[] down_arrow = new int[] { R.drawable.hemai_down_normal,
            R.drawable.hemai_down_selected };
    private int position = 0;
    /**
     * Index of the active sort column, which is also the slot the underline arrow currently sits
     * in, so arrowAnimation starts its translation from here.
     */
    private int sortType = 0;
    /**
     * Date header captured in parseNetworkResponse and passed to Period.getOtherGameList when the
     * next period response is parsed.
     */
    private String serverTime;
    /**
     * Last page that a response actually committed. The pageIndex parameters of the loaders shadow
     * this field, which changes only on a non-empty success.
     */
    private int pageIndex = 0;
    /**
     * Total page count taken from the "tp" field. At -1 before any response, a pull-up sees
     * pageIndex 0 >= -1 and only shows the "last page" toast.
     */
    private int pageSum = -1;
    /**
     * Reloads on any intent it receives; it is registered for "hm_center_refresh" only between
     * onResume and onPause.
     */
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    protected void onCreateView() {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_together_buy;
    }

    @Override
    protected void findViews(View v) {
        // The same inflater is shared by the project adapter and the popup adapter.
        inflater = LayoutInflater.from(getActivity());
        searchEt = (SearchEditText) v.findViewById(R.id.et_search);
        backBt = (ImageButton) v.findViewById(R.id.btn_back);
        loadingLayout = (LoadingLayout) v.findViewById(R.id.loading_layout);
        refreshLv = (PullToRefreshExpandableListView) v
                .findViewById(R.id.together_buy);
        titleTv = (TextView) v.findViewById(R.id.dc_header_label);
        titleImg = (ImageView) v.findViewById(R.id.title_angle);
        tvSelect = (TextView) v.findViewById(R.id.tv_select);
        ll_top_line = (LinearLayout) v.findViewById(R.id.ll_top_line);
        // Must run while the arrow still has its layout width, because initArrowImageView reads
        // that width before replacing it.
        initArrowImageView(v);

        layouts[0] = (LinearLayout) v.findViewById(R.id.hm_jindu);
        layouts[1] = (LinearLayout) v.findViewById(R.id.hm_money);
        layouts[2] = (LinearLayout) v.findViewById(R.id.hm_renshu);
        layouts[3] = (LinearLayout) v.findViewById(R.id.hm_zhanji);

        updownLayouts[0] = (LinearLayout) v.findViewById(R.id.hm_jindu_sort);
        updownLayouts[1] = (LinearLayout) v.findViewById(R.id.hm_money_sort);
        updownLayouts[2] = (LinearLayout) v.findViewById(R.id.hm_renshu_sort);
        updownLayouts[3] = (LinearLayout) v.findViewById(R.id.hm_zhanji_sort);

        sortTvs[0] = (TextView) v.findViewById(R.id.jindu_label);
        sortTvs[1] = (TextView) v.findViewById(R.id.jine_label);
        sortTvs[2] = (TextView) v.findViewById(R.id.renshu_label);
        sortTvs[3] = (TextView) v.findViewById(R.id.zhanji_label);

        upImgs[0] = (ImageView) v.findViewById(R.id.hm_jindu_up);
        upImgs[1] = (ImageView) v.findViewById(R.id.hm_money_up);
        upImgs[2] = (ImageView) v.findViewById(R.id.hm_renshu_up);
        upImgs[3] = (ImageView) v.findViewById(R.id.hm_zhanji_up);

        downImgs[0] = (ImageView) v.findViewById(R.id.hm_jindu_down);
        downImgs[1] = (ImageView) v.findViewById(R.id.hm_money_down);
        downImgs[2] = (ImageView) v.findViewById(R.id.hm_renshu_down);
        downImgs[3] = (ImageView) v.findViewById(R.id.hm_zhanji_down);

        // Column 0 starts as the active descending sort, matching sortType 0 and otype[0] == 0.
        downImgs[0].setImageResource(R.drawable.hemai_down_selected);
    }

    @Override
    protected void initialization() {
        userSp = new UserSharePreference(getActivity());

        // Position i in the popup selects titles.get(i) as gameId; position 0 is the recommended
        // list.
        titles = new ArrayList<>();
        titles.add("00");
        titles.add("jczq");
        titles.add("jclq");
        titles.add("bd");
        titles.add("84");
        titles.add("80");
        titles.add("81");
        titles.add("82");
        titles.add("83");
        titles.add("50");
        titles.add("51");
        titles.add("53");
        titles.add("52");

        titles2 = new ArrayList<>();
        titles2.add("推荐");
        titles2.add("竞足");
        titles2.add("竞篮");
        titles2.add("北单");
        titles2.add("过关胜负");
        titles2.add("胜负彩");
        titles2.add("任选九");
        titles2.add("进球彩");
        titles2.add("半全场");
        titles2.add("大乐透");
        titles2.add("七星彩");
        titles2.add("排列三");
        titles2.add("排列五");
        titleTv.setText("合买-推荐");
        // Needs titles2 filled first. It also starts the first load, for the default gameId "00".
        initPopupWindow();

        mView = refreshLv.getRefreshableView();
        // The adapter receives projectList itself, and later updates reach it through
        // adapter.refresh(projectList).
        adapter = new ProjectExpandableAdapter(mView, inflater, projectList);
        mView.setAdapter(adapter);

    }

    @Override
    protected void bindEvent() {

        // Finishes only when the host is HMCenterActivity; in any other host the back button does
        // nothing.
        backBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(getActivity() instanceof HMCenterActivity) {
                    getActivity().finish();
                }
            }
        });

        searchEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {

            @Override
            public void onSearchClick(View v) {
                // Shows the loading state, then reloads page 1 with whatever search text is in the
                // box.
                loadingLayout.setStatus(LoadingLayout.Loading);
                refreshData();
            }
        });
        // Returning true consumes group clicks, so tapping a group header never expands or
        // collapses it.
        mView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        tvSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // The dialog opens with the current filter levels. On confirm, the new levels
                    // are stored and page 1 is reloaded; the filtering itself happens locally in
                    // litmitProjectList.
                    hmDialog = new HMSelectDialog(getActivity(), limit_jindu,
                            limit_money);
                    hmDialog.setConfirmOnclickListener(new HMSelectDialog.onConfirmOnclickListener() {

                        @Override
                        public void onConfirmClick() {
                            limit_jindu = hmDialog.getChangeJindu();
                            limit_money = hmDialog.getChangeMoney();
                            refreshData();
                        }
                    });
                    hmDialog.show();
                }
            }
        });
        titleTv.setOnClickListener(this);

        // Each sort header gets an XClick carrying its column index. Headers start non-clickable
        // because position 0 has no sort row, and onItemOnClick enables them for other games.
        for(int i = 0; i < layouts.length; i++){
            layouts[i].setOnClickListener(new XClick(i));
            layouts[i].setClickable(false);
        }
        refreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ExpandableListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ExpandableListView> refreshView) {
                // Stops once the last committed page has reached the server's page count;
                // otherwise it requests the next page, and the response handler appends it.
                if (pageIndex >= pageSum) {
                    refreshLv.onRefreshComplete();
                    showShortToast(getString(R.string.usercenter_hasgonelast));
                } else
                {
                    loadProject(pageIndex + 1,false);
                    Log.e(TAG,"else pagiIndex: "+pageIndex);
                }
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                refreshData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregisterReceiver in onPause. Unregistering a receiver
        // that was never registered throws IllegalArgumentException, so the two must stay
        // balanced.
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
        // Cancelling requests tagged TAG keeps their callbacks from touching views after the
        // fragment is destroyed.
        fastDismissProgressDialog();
        VolleyController.getInstance(getActivity()).cancelPendingRequests(TAG);
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindow() {
        // Builds the game picker. The grid shows titles2 in three columns, and its adapter is
        // given this fragment, whose onItemOnClick handles the chosen position.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.grid_popup_common, null);
        // Tapping the view_hm area closes the popup.
        view.findViewById(R.id.view_hm).setOnClickListener(v -> {
            if(popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        HMPopupAdapter adapter = new HMPopupAdapter(this, inflater, titles2,0);
        gridView.setAdapter(adapter);
        // A focusable popup with a background drawable can be dismissed by touches outside it and
        // by the back key, including on older platform versions.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the black triangle that onClick switched to orange while the popup was
                // open.
                titleImg.setImageResource(R.drawable.triangle_black);
            }
        });
        // First data load, made with the default gameId "00".
        loadData(true);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean ItemClick) {
        // ItemClick is passed down so that a successful response scrolls the list back to the top
        // after a game change.
        if (!this.isWhile) {
            loadingLayout.setEmptyText("当前没有合买方案")
                    .setStatus(LoadingLayout.Empty);
        } else {
            loadingLayout.setStatus(LoadingLayout.Loading);
            // These games need a sale period before their projects can be requested, so periodId
            // is resolved first and the period request chains into loadProject.
            if (GameConfig.isMP(gameId) || GameConfig.isZC(gameId)
                    || GameConfig.isBD(gameId)) {
                loadSalePeriodData(ItemClick);
            } else {
                loadProject(1,ItemClick);
            }
        }
    }

    public void loadSalePeriodData(boolean ItemClick) {
        // GET request. serverTime is captured in parseNetworkResponse before onResponse parses the
        // body.
        final String url = ProtocolConfig.getHmSalePeriodData(gameId);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        ResponseResult ret = new ResponseResult(response);
                        if (ret.isReqSuccess()) {
                            List<Period> periodList;
                            // JCZQ and JCLQ rows come from getRows().row. Other games read
                            // period.row from the JSON result and also need gameId and the
                            // captured serverTime.
                            if (GameConfig.isJCZQ(gameId)
                                    || GameConfig.isJCLQ(gameId)) {
                                JSONObject json = (JSONObject) ret.getRows();
                                periodList = Period.getMatchList(json
                                        .opt("row"));
                            } else {
                                periodList = Period.getOtherGameList(ret
                                        .getJsonResult().optJSONObject("period")
                                        .opt("row"), gameId, serverTime);
                            }
                            if (periodList.size() > 0) {
                                // The list is sorted by Period's own compareTo. For BD the default
                                // is the first sorted period with state > 0, or the last period if
                                // none has one; every other game takes the first sorted period.
                                Collections.sort(periodList);
                                if (GameConfig.isBD(gameId)) {
                                    Period period = null;
                                    for (Period p : periodList) {
                                        if (p.getState() > 0) {
                                            period = p;
                                            break;
                                        }
                                    }
                                    if (period == null) {
                                        period = periodList.get(periodList.size() - 1);
                                    }
                                    periodId = period.getPeriodId();//北单指定默认期次
                                } else {
                                    periodId = periodList.get(0).getPeriodId();
                                }
                                // An empty period id shows the empty state instead of requesting
                                // projects without a pid.
                                if (StringUtil.isNotEmpty(periodId)) {
                                    loadProject(1,ItemClick);
                                } else {
                                    loadingLayout
                                            .setEmptyText(
                                                    "当前期次暂无方案")
                                            .setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                loadingLayout
                                        .setEmptyText(
                                                "当前期次暂无方案")
                                        .setStatus(LoadingLayout.Empty);
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Ends any pull-to-refresh in progress and switches to the no-network state, with
                // Volley's error message shown as a toast.
                refreshLv.onRefreshComplete();
                loadingLayout.setStatus(LoadingLayout.No_Network);
                showShortToast(VolleyErrorHelper.getMessage(error));
            }
        }) {
            /**
             * 从响应头中读取服务器时间,不做转换
             */
            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                // Volley calls this on its network thread, so serverTime is written there and read
                // later in onResponse. The body is always decoded as UTF-8, whatever charset the
                // headers declare.
                try {
                    Map<String, String> headers = response.headers;
                    serverTime = headers.get("Date");//服务器时间
                    String jsonString = new String(response.data, "UTF-8");
                    return Response.success(jsonString,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        VolleyController.getInstance(getActivity()).addToQueue(request);
    }

    /**
     * 加载方案
     */
    private void loadProject(int pageIndex, Boolean ItemClick) {
        // Sort field and direction come from the active column; the "00" paths below do not send
        // them.
        String sort = names[sortType];
        int order = otype[sortType];
        // The placeholder text counts as an empty search.
        String find = searchEt.getText().toString().equals("请输入用户名") ? "" : searchEt.getText().toString();
        if (!this.isWhile) {
            loadingLayout.setEmptyText("当前没有合买方案")
                    .setStatus(LoadingLayout.Empty);
        } else {
            // Recommended mode ("00") searches by name when text is present and otherwise loads
            // the hot list; every other game uses the filtered per-game request.
            if ("00".equals(gameId)) {
                if (StringUtil.isNotEmpty(find)) {
                    httpGetHotSearch(pageIndex, find, ItemClick);
                } else {
                    httpGetHotProject(pageIndex, ItemClick);
                }
            } else {
                Log.d("kikinums", "sort == " + sort + "  ; order == " + order);
                httpGetProject(gameId, periodId, pageIndex, sort, order, find, ItemClick);
            }
        }
    }

    /**
     * 加载推荐的 项目
     * @param pageIndex
     * @param ItemClick
     */
    private void httpGetHotProject(int pageIndex, Boolean ItemClick) {
        // GET request with the page number in the URL; the response carries its status in
        // Resp.errcode.
        String url = ProtocolConfig.getHotProject(pageIndex);
        VolleyRequest request = new VolleyRequest(Request.Method.GET, url, null,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        refreshLv.onRefreshComplete();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject Resp = jsonObject.getJSONObject("Resp");
                            int errcode = Resp.getInt("errcode");
                            if (errcode == 0) {
                                // getInt throws if a key is missing, so these reads also require
                                // every record-count field to be present; a malformed response
                                // ends in the catch block's parse-error state.
                                JSONObject recordcount = Resp.getJSONObject("recordcount");
                                recordcount.getInt("records");
                                recordcount.getInt("pagesize");
                                recordcount.getInt("eachnum");
                                int pageCount = recordcount.getInt("tp");
                                List<Project> projects = new ArrayList<>();
                                boolean hasRow = !Resp.isNull("row");
                                if (hasRow ) {
                                    projects = Project.getList(Resp
                                            .opt("row"));
                                }
                                FragmentHM.this.pageSum = pageCount;
                                // A page count of 0 or a null row shows the empty state and leaves
                                // pageIndex and projectList unchanged.
                                if (FragmentHM.this.pageSum == 0 || !hasRow) {
                                    loadingLayout.setEmptyText("当前没有合买方案")
                                            .setStatus(LoadingLayout.Empty);
                                } else {
                                    // Commits the page. Page 1 replaces the list and later pages
                                    // append, so loading pages 1 and then 2 yields rows from both.
                                    FragmentHM.this.pageIndex = pageIndex;
                                    if(FragmentHM.this.pageIndex<=1){
                                        projectList.clear();
                                    }
                                    // Filtering is applied page by page, so a page can add fewer
                                    // rows than the server returned, or none.
                                    projectList.addAll(litmitProjectList(projects));
                                    DebugLogUtil.e("projectSum == " + projectList.size());
                                    adapter.refresh(projectList);
                                    // Only a game change scrolls to the top; pull-up, search and
                                    // sort reloads keep the scroll position.
                                    if (ItemClick)
                                        refreshLv.getRefreshableView().setSelection(0);
                                    // Calls collapseGroup for indices 0 up to getCount() - 1, so
                                    // the refreshed list shows its groups closed.
                                    for (int i = 0; i < refreshLv.getRefreshableView().getCount(); i++) {
                                        refreshLv.getRefreshableView().collapseGroup(i);
                                    }
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                }
                            } else {
                                String errdesc = Resp.getString("errdesc");
                                loadingLayout.setErrorText(errdesc).setStatus(
                                        2);
                            }
                        } catch (Exception e) {
                            loadingLayout.setErrorText(
                                    "数据解析异常").setStatus(
                                    2);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLv.onRefreshComplete();
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }
        });
        // Sends the app token from appSp as the request cookie.
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * 加载模糊搜索 的项目
     * @param pageIndex
     * @param find
     * @param ItemClick
     */
    private void httpGetHotSearch(int pageIndex, String find, Boolean ItemClick) {
        // POST of page number, page size 30 and search text. The status key here is Resp.code,
        // unlike errcode in the hot list.
        String url = ProtocolConfig.getHotProject_search();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pn", pageIndex + "");
        map.put("ps", "30");
        map.put("find", find);
        VolleyRequest request = new VolleyRequest(Request.Method.POST,
                url, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                refreshLv.onRefreshComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject Resp = jsonObject.getJSONObject("Resp");
                    int errcode = Resp.getInt("code");
                    if (errcode == 0) {
                        JSONObject recordcount = Resp.getJSONObject("recordcount");
                        recordcount.getInt("records");
                        recordcount.getInt("pagesize");
                        recordcount.getInt("eachnum");
                        int pageCount = recordcount.getInt("tp");
                        List<Project> projects = new ArrayList<>();
                        boolean hasRow = !Resp.isNull("row");
                        if (hasRow) {
                            projects = Project.getList(Resp
                                    .opt("row"));
                        }
                        DebugLogUtil.e("projectSum == " + projects.size());
                        FragmentHM.this.pageSum = pageCount;
                        // Same commit rules as httpGetHotProject, but the empty text differs.
                        if (FragmentHM.this.pageSum == 0 || !hasRow) {
                            loadingLayout.setEmptyText("暂无数据")
                                    .setStatus(LoadingLayout.Empty);
                        } else {
                            FragmentHM.this.pageIndex = pageIndex;
                            if(FragmentHM.this.pageIndex<=1){
                                projectList.clear();
                            }
                            projectList.addAll(litmitProjectList(projects));
                            DebugLogUtil.e("projectSum == " + projectList.size());
                            adapter.refresh(projectList);
                            if(ItemClick)
                                refreshLv.getRefreshableView().setSelection(0);
                            for (int i = 0; i < refreshLv.getRefreshableView().getCount(); i++) {
                                refreshLv.getRefreshableView().collapseGroup(i);
                            }
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                    } else {
                        String errdesc = Resp.getString("errdesc");
                        loadingLayout.setErrorText(errdesc).setStatus(
                                2);
                    }
                } catch (Exception e) {
                    loadingLayout
                            .setErrorText("数据解析异常")
                            .setStatus(LoadingLayout.Error);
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
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * 加载合买方案
     */
    private void httpGetProject(String gId, String pId, final int pageIndex,
                                String sort, int order, String find, Boolean ItemClick) {
        // The client-side sort key is sent unchanged as fsort, and dsort is derived from order
        // below.
        String fsort = sort;
        String Url = ProtocolConfig.getHMProject();
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("state", "0");
        map.put("pn", pageIndex + "");
        map.put("ps", "30");
        // Some game ids are widened into a comma-separated gid list before sending; "84" and ids
        // not matched here are sent as they are.
        if ("84".equals(gId)) {
            gId = "84";
        } else if (GameConfig.isBD(gId)) {
            gId = "85,86,87,88,89";
        } else if (GameConfig.isJCZQ(gId)) {
            gId = "70,72,90,91,92,93";
        } else if (GameConfig.isJCLQ(gId)) {
            gId = "71,94,95,96,97";
        } else if (GameConfig.isGYJ(gId)) {
            gId = "98,99";
        }
        map.put("gid", gId);
        map.put("pid", pId);
        map.put("fsort", fsort);
        // For example, column 0 on first load has otype 0, so this sends "descending"; after one
        // tap otype is 1 and an empty string is sent.
        map.put("dsort", order == 0 ? "descending" : "");
        map.put("find", find);
        VolleyRequest request = new VolleyRequest(Request.Method.POST,
                Url, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                refreshLv.onRefreshComplete();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject Resp = jsonObject.getJSONObject("Resp");
                    int errcode = Resp.getInt("code");
                    if (errcode == 0) {
                        // This response nests its data under Resp.xml; if xml is missing, the
                        // error state is shown instead of parsing.
                        if (!Resp.isNull("xml")) {
                            JSONObject jsonObject1 = Resp.getJSONObject("xml");
                            JSONObject recordcount = jsonObject1.getJSONObject("recordcount");
                            recordcount.getInt("records");
                            recordcount.getInt("pagesize");
                            recordcount.getInt("eachnum");
                            int pageCount = recordcount.getInt("tp");
                            List<Project> projects = new ArrayList<>();
                            boolean hasRow = !jsonObject1.isNull("row");
                            if (hasRow) {
                                // row may be a single object or an array, so both are normalised
                                // into one JSONArray before iterating.
                                Object row = jsonObject1.get("row");
                                JSONArray jsonRows = new JSONArray();
                                if (row instanceof JSONObject) {
                                    jsonRows.put(row);
                                } else if (row instanceof JSONArray) {
                                    jsonRows = (JSONArray) row;
                                }
                                for (int i = 0; i < jsonRows.length(); i++) {
                                    // Each field is read with getString or getInt, so one row
                                    // missing any of these keys sends the whole response to the
                                    // parse-error state.
                                    JSONObject oj = jsonRows.getJSONObject(i);
                                    Project project = new Project();
                                    project.setGameId(StringUtil.getLeftPadding(oj.getString("gid"),"0", 2));
                                    project.setCnickid(oj.getString("cnickid"));
                                    project.setIstate(oj.getInt("istate"));
                                    project.setIorder(oj.getInt("iorder"));
                                    project.setCprojid(oj.getString("cprojid"));
                                    project.setIopen(oj.getInt("iopen"));
                                    project.setNid(oj.getInt("nid"));
                                    project.setAunum(oj.getInt("aunum"));
                                    project.setIplay(oj.getInt("iplay"));
                                    project.setIupload(oj.getInt("iupload"));
                                    project.setIfile(oj.getInt("ifile"));
                                    project.setIwrate(oj.getInt("iwrate"));
                                    project.setAgnum(oj.getInt("agnum"));
                                    project.setJindu(oj.getInt("jindu"));
                                    project.setPnum(oj.getInt("pnum"));
                                    project.setViews(oj.getInt("views"));
                                    project.setNums(oj.getInt("nums"));
                                    project.setMoney(oj.getInt("money"));
                                    project.setLnum(oj.getInt("lnum"));
                                    project.setUserid(oj.getString("cuserid"));
                                    projects.add(project);
                                }
                            }
                            DebugLogUtil.e("projectSum == " + projects.size());
                            // From here on the commit rules match httpGetHotProject: page 1
                            // replaces, later pages append, filtering runs per page.
                            FragmentHM.this.pageSum = pageCount;
                            if (FragmentHM.this.pageSum == 0 || !hasRow) {
                                loadingLayout.setEmptyText("暂无数据")
                                        .setStatus(LoadingLayout.Empty);
                            } else {
                                FragmentHM.this.pageIndex = pageIndex;
                                if(FragmentHM.this.pageIndex<=1){
                                    projectList.clear();
                                }
                                projectList.addAll(litmitProjectList(projects));
                                DebugLogUtil.e("projectSum == " + projectList.size());
                                adapter.refresh(projectList);
                                if(ItemClick)
                                    refreshLv.getRefreshableView().setSelection(0);
                                for (int i = 0; i < refreshLv.getRefreshableView().getCount(); i++) {
                                    refreshLv.getRefreshableView().collapseGroup(i);
                                }
                                loadingLayout.setStatus(LoadingLayout.Success);
                            }
                        }else{
                            loadingLayout.setErrorText("响应数据格式错误,未加载到数据").setStatus(
                                    2);
                        }
                    } else {
                        String errdesc = Resp.getString("errdesc");
                        loadingLayout.setErrorText(errdesc).setStatus(
                                2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingLayout
                            .setErrorText("数据解析异常")
                            .setStatus(LoadingLayout.Error);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                refreshLv.onRefreshComplete();
                loadingLayout.setStatus(LoadingLayout.No_Network);
                error.printStackTrace();
                showShortToast(VolleyErrorHelper.getMessage(error));
            }
        });
        request.setCookie(appSp.getAppToken());
        VolleyController.getInstance(getActivity()).addToQueue(request, TAG);
    }

    /**
     * Called by the broadcast receiver. Like loadData it resolves a period first for MP, ZC and BD
     * games, but it keeps the current status instead of showing Loading and does not scroll to the
     * top.
     */
    public void refresh() {
        if (this.isWhile) {
            if (GameConfig.isMP(gameId) || GameConfig.isZC(gameId)
                    || GameConfig.isBD(gameId)) {
                loadSalePeriodData(false);
            } else {
                loadProject(1,false);
            }
        } else {
            loadingLayout.setEmptyText("当前没有合买方案")
                    .setStatus(LoadingLayout.Empty);
        }
    }

    /**
     * Held in a field so the confirm callback can read the levels chosen in the same dialog
     * instance.
     */
    private HMSelectDialog hmDialog;

    /**
     * 刷新加载方案
     */
    private void refreshData() {
        if (this.isWhile) {
            loadProject(1, false);
        } else {
            refreshLv.onRefreshComplete();
        }
    }

    /**
     * Slides the underline from slot sortType to slot index. For example, with 270 px slots,
     * moving from column 0 to column 2 translates from 0 to 540 px; setFillAfter keeps the arrow
     * at the end position. sortType is updated before the colours are set.
     */
    private void arrowAnimation(int index) {
        int itemWidth = arrowImgWidth + arrowGap * 2;
        TranslateAnimation animation = new TranslateAnimation(itemWidth
                * sortType, itemWidth * index, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(350);
        sortType = index;
        arrowImg.startAnimation(animation);
        for (int i = 0; i < sortTvs.length; i++) {
            sortTvs[i].setTextColor(ContextCompat.getColor(getActivity(), index == i ? R.color.main_color
                    : R.color.tv_grey));

        }

    }

    /**
     * Requires a fixed pixel width in the arrow's layout params. MATCH_PARENT or WRAP_CONTENT
     * would read here as the negative constants -1 or -2 and corrupt arrowGap.
     */
    private void initArrowImageView(View v) {
        arrowImg = (ImageView) v.findViewById(R.id.bottom_arrow);// 下面的线
        int screenWidth = DisplayUtil.getDisplayWidth(getActivity());
        arrowImgWidth = arrowImg.getLayoutParams().width;
        int itemWidth = screenWidth / 4;
        arrowGap = (itemWidth - arrowImgWidth) / 2;
        // 宽度设为整个选项栏的1/4
        ViewGroup.LayoutParams layoutParams = arrowImg.getLayoutParams();
        // After this the arrow spans a quarter of the screen, but arrowAnimation still steps by
        // the original width plus two gaps, which equals the same quarter up to integer rounding.
        layoutParams.width = itemWidth;
        arrowImg.setLayoutParams(layoutParams);
    }

    /**
     * Runs when a popup cell is picked. It clears both filters and periodId, switches gameId,
     * resets the sort row, and reloads with ItemClick true so the list returns to the top.
     */
    @Override
    public void onItemOnClick(int position) {
        limit_jindu=0;
        limit_money=0;
        this.position = position;
        gameId = titles.get(position);
        if (periodThread != null && periodThread.isAlive()) {
            periodThread.interrupt();
            periodThread = null;
        }
        if (projectThread != null && projectThread.isAlive()) {
            projectThread.interrupt();
            projectThread = null;
        }
        periodId = "";
        titleTv.setText(position == 0 ? "合买-推荐" : "合买-"
                + titles2.get(position));
        // Drops the fill-after translation so the next arrowAnimation starts from a clean
        // position.
        arrowImg.clearAnimation();
        // Position 0 hides the sort row and disables its headers, because the recommended request
        // ignores sorting.
        if (this.position == 0) {
            ll_top_line.setVisibility(View.GONE);
            arrowImg.setVisibility(View.GONE);
            for (TextView view : sortTvs) {
                view.setTextColor(ContextCompat.getColor(getActivity(), R.color.tv_grey));
            }
            for (LinearLayout layout : updownLayouts) {
                layout.setVisibility(View.GONE);
            }
            for(LinearLayout layout: layouts){
                layout.setClickable(false);
            }
        } else {
            ll_top_line.setVisibility(View.VISIBLE);
            // Animates from the previous sortType slot to column 0 and sets sortType to 0.
            arrowAnimation(0);
            arrowImg.setVisibility(View.VISIBLE);
            for(LinearLayout layout: layouts){
                layout.setClickable(true);
            }
            // A fresh array restores the initial directions, matching the selected down arrow set
            // on column 0 just below.
            otype = new int[] { 0, 1, 1, 1 };
            for (ImageView view : upImgs) {
                view.setImageResource(R.drawable.hemai_up_normal);
            }
            for (ImageView view : downImgs) {
                view.setImageResource(R.drawable.hemai_down_normal);
            }
            downImgs[0].setImageResource(R.drawable.hemai_down_selected);
            for (LinearLayout layout : updownLayouts) {
                layout.setVisibility(View.VISIBLE);
            }
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        loadData(true);

    }

    @Override
    public void onClick(View v) {
        int vId=v.getId();
        // Toggles the game popup from the title and turns the triangle orange while it is shown;
        // the dismiss listener turns it black again.
        if (vId == R.id.dc_header_label) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(titleTv);
                    titleImg.setImageResource(R.drawable.triangle_orange);
                }
            }
        }
    }

    /**
     * Filter levels chosen in the dialog, 0 to 4, where 0 means no filter; onItemOnClick resets
     * both to 0.
     */
    private int limit_jindu = 0;
    private int limit_money = 0;

    /**
     * Two-stage local filter: progress (jindu) first, then money on what survives. Progress levels
     * are 1: below 50, 2: 50 to 90, 3: above 90, 4: exactly 100. Money levels are 1: below 100, 2:
     * 100 to 500, 3: above 500 up to 1000, 4: above 1000. For example, with levels 2 and 1, a
     * project at 70 and 80 passes, while one at 95 is dropped in the first stage.
     */
    public List<Project> litmitProjectList(List<Project> projects) {
        List<Project> mylist = new ArrayList<>();
        switch (limit_jindu) {
            case 0:
                // Level 0 reuses the input list itself rather than copying it.
                mylist = projects;
                break;
            case 1:
                for (Project p : projects) {
                    if (p.getJindu() < 50) {
                        mylist.add(p);
                    }
                }
                break;
            case 2:
                for (Project p : projects) {
                    if (p.getJindu() >= 50 && p.getJindu() <= 90)
                        mylist.add(p);
                }
                break;
            case 3:
                for (Project p : projects) {
                    if (p.getJindu() > 90)
                        mylist.add(p);
                }
                break;
            case 4:
                for (Project p : projects) {
                    if (p.getJindu() == 100)
                        mylist.add(p);
                }
                break;
        }
        List<Project> mylist2 = new ArrayList<>();
        // If the progress stage left nothing, a new empty list is returned; a level outside 0 to 4
        // also leaves its stage empty.
        if (mylist.size() > 0)
            switch (limit_money) {
                case 0:
                    mylist2 = mylist;
                    break;
                case 1:
                    for (Project p : mylist) {
                        if (p.getMoney() < 100) {
                            mylist2.add(p);
                        }
                    }
                    break;
                case 2:
                    for (Project p : mylist) {
                        if (p.getMoney() >= 100 && p.getMoney() <= 500)
                            mylist2.add(p);
                    }
                    break;
                case 3:
                    for (Project p : mylist) {
                        if (p.getMoney() > 500 && p.getMoney() <= 1000)
                            mylist2.add(p);
                    }
                    break;
                case 4:
                    for (Project p : mylist) {
                        if (p.getMoney() > 1000)
                            mylist2.add(p);
                    }
                    break;
            }
        return mylist2;
    }

    /**
     * Click handler for one sort header, bound to a fixed column index.
     */
    class XClick implements View.OnClickListener{

        private int pos;

        public XClick(int pos){
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // When switching columns, the old column is reset to direction 1 with both arrows
            // normal, and the underline moves to the new column.
            if(sortType != pos){//如果不是处于当前状态
                otype[sortType] = 1;//改变的项,变为显示向上箭头的状态(之前是向下箭头)
                upImgs[sortType].setImageResource(up_arrow[0]);
                downImgs[sortType].setImageResource(down_arrow[0]);
                arrowAnimation(pos);
            }

            // Arrows show the direction about to be applied. For example, a new column arrives
            // with otype 1, so down is selected and otype becomes 0, which sends "descending";
            // tapping it again selects up and sends an empty dsort.
            upImgs[pos].setImageResource(up_arrow[1 - otype[pos]]);
            downImgs[pos].setImageResource(down_arrow[otype[pos]]);

            otype[pos] = 1 - otype[pos];

            sortType = pos;
            // Reloads page 1 with the new sort field and direction.
            loadProject(1,false);
        }
    }
}
