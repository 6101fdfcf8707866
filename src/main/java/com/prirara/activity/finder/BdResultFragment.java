/*
 * Shows the drawn results for one game period as an expandable list grouped by day, with a
 * drop-down grid for picking among recent periods. Loading runs on background threads. One thread
 * polls the network for the sale-period list and stores it in CacheManage. A second thread polls
 * that cache, fills list_periods and picks the period to show. A third fetches that period's match
 * results, parses them into day groups and posts the screen update through handler. The period
 * grid and pull to refresh both lead back into loadMatch or loadData, and each new load interrupts
 * the still-running thread of the same kind.
 */
package com.prirara.activity.finder;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.base.BaseFragment;
import com.prirara.bean.GameData;
import com.prirara.bean.MatchBean;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.Period;
import com.prirara.bridge.ItemListener;
import com.prirara.cache.CacheManage;
import com.prirara.cache.CachePeriod;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.net.NetWorkUtil;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.RefushExpandableListView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.prirara.util.tool.MatchUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the ItemListener handed to the period popup adapter, so a tap on a period cell arrives
 * in onItemOnClick with its position in list_periods.
 */
public class BdResultFragment extends BaseFragment implements ItemListener {


    @BindView(R.id.header_layout)
    RelativeLayout layout;
    @BindView(R.id.back_header_home)
    ImageView backImageView;
    @BindView(R.id.detail_title)
    TextView titleTextView;
    @BindView(R.id.top_label_triangle)
    TextView arrowTextView;
    @BindView(R.id.detail_buy)
    Button goBuyButton;
    @BindView(R.id.detail_list)
    RefushExpandableListView refushListView;

    /**
     * Built once in initPopupWindow and reused by every showPop, so its grid content changes only
     * through popupAdapter.
     */
    PopupWindow popupWindow;
    /**
     * When false, the header bar is hidden in initView.
     */
    boolean isPrize;
    String gameId;
    MatchAdapter adapter;
    GameData gameData;
    PopupKAdapter popupAdapter;
    /**
     * Written by matchThread and read by initListView; the adapter copies it, so later changes
     * reach the screen only through adapter.refresh.
     */
    List<DayMatchBean> dayMatchBeans = new ArrayList();
    /**
     * Holds at most twelve period ids, filled by the cache thread. popupAdapter receives this same
     * list, so the popup grid and onItemOnClick index the same entries.
     */
    List<String> list_periods = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bdresult;
    }

    @Override
    protected void initParams() {
        // Without arguments, gameId and gameData stay null, which later hides the buy button and
        // leaves the period loads working with a null id.
        if (getArguments() != null) {
            gameId = getArguments().getString("key_gameId");
            // Defaults to true, so the header is shown unless the caller passes false.
            isPrize = getArguments().getBoolean("key_is_prize", true);
            gameData = GameTypeManager.getInstance().getAllGameData(gameId);
        }
        // Collapses all match rows when the fragment is set up again, because matchindex is an
        // instance field that survives re-initialisation.
        matchindex.clear();
    }

    @Override
    protected void initView() {
        if (!isPrize) {
            layout.setVisibility(View.GONE);
        }
        titleTextView.setText(GameConfig.getGameName(gameId));
        new UserSharePreference(mContext);
        boolean isLogined = appSp.getLoginState();
        // The buy button stays visible only when there is a game screen to open and the user is
        // logged in.
        if (gameData == null || gameData.getGameClass() == null || !isLogined) {
            goBuyButton.setVisibility(View.GONE);
        }
        // The adapter starts empty and is filled once matchThread posts initListView.
        adapter = new MatchAdapter(dayMatchBeans);
        refushListView.setAdapter(adapter);
        // Pull to refresh reruns the whole chain, starting again from the period list rather than
        // only reloading the current period.
        refushListView.setonRefreshListener(this::loadData);
        initPopupWindow();
    }

    /**
     * 动态生成PopUpWindow列表
     */
    private void initPopupWindow() {
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.grid_popup_common, null);
        GridView listView = (GridView) layoutView.findViewById(R.id.gridview);
        // The touch area outside the grid inside the popup layout closes the window.
        layoutView.findViewById(R.id.view_hm).setOnClickListener(v -> {
            if (popupWindow != null) popupWindow.dismiss();
        });
        listView.setNumColumns(3);
        // The adapter shares list_periods by reference, and 0 is the cell highlighted first;
        // initListView later moves the highlight with setCurPosition.
        popupAdapter = new PopupKAdapter(this, mContext, list_periods, 0);
        listView.setAdapter(popupAdapter);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is shown.
        popupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the popup can be dismissed by touches outside it on
        // platform versions that need one for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @OnClick({R.id.back_header_home, R.id.detail_buy, R.id.top_label_triangle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_header_home:
                mContext.finish();
                break;
            case R.id.detail_buy:
                if (gameData != null && gameData.getGameClass() != null) {
                    // Opens the purchase screen for this game and finishes the host, so going back
                    // from purchase does not return here.
                    startAct(gameData.getGameClass());
                    mContext.finish();
                }
                break;
            case R.id.top_label_triangle:
                showPop();
                break;
        }
    }

    @Override
    protected void loadData() {
        // The two threads meet only through CacheManage, so their start order does not matter: the
        // cache thread keeps polling until an entry with a new cache time appears.
        loadSalePeriodData();
        loadCacheSalePeriodData();
    }

    /**
     * These references are kept so that a repeated load can interrupt the previous thread of the
     * same kind.
     */
    Thread periodThread, cacheThread;

    /**
     * 加载当前期数
     */
    public void loadSalePeriodData() {
        // Interrupting makes the old thread's pending Thread.sleep throw, and its catch-all
        // handler then lets the thread end.
        if (periodThread != null && periodThread.isAlive()) {
            periodThread.interrupt();
            periodThread = null;
        }
        periodThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Retries every 3 s, with or without a network, until a response has code 0
                    // and at least one period. Storing that list in the cache is the only normal
                    // way out; an empty list or an error code is retried until the thread is
                    // interrupted.
                    while (true) {
                        if (NetWorkUtil.checkNetWork(mContext)) {
                            PeriodProtocal protocal = PeriodProtocal.getInstance();
                            NetDataBean netData = protocal.getSalePeriodData(gameId);
                            if (netData.getCode() == 0) {
                                List<Period> periodList = (List<Period>) netData.getData();
                                if (periodList.size() > 0) {
                                    CachePeriod cachePeriod = new CachePeriod();
                                    cachePeriod.setPeriodList(periodList);
                                    CacheManage.getInstance().putCachePeriod(gameId, cachePeriod);
                                    break;
                                }
                            }
                            Thread.sleep(3000);
                            continue;
                        } else {
                            Thread.sleep(3000);
                            continue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        periodThread.start();
    }

    public void loadCacheSalePeriodData() {
        if (cacheThread != null && cacheThread.isAlive()) {
            cacheThread.interrupt();
            cacheThread = null;
        }
        cacheThread = new Thread(new Runnable() {
            // Holds the cache time of the last entry handled. It starts at 0, so the first entry
            // whose cache time is non-zero counts as new.
            long time = 0L;

            @Override
            public void run() {
                try {
                    while (true) {
                        CachePeriod cachePeriod = CacheManage.getInstance().getCachePeriod(gameId);
                        // No entry yet, or the same entry as last time, means waiting 500 ms and
                        // checking again.
                        if (cachePeriod == null || time == cachePeriod.getCacheTime()) {
                            Thread.sleep(500);
                            continue;
                        }
                        time = cachePeriod.getCacheTime();
                        List<Period> periodList = cachePeriod.getPeriodList();
                        // Sorts the cached list itself in place by Period's natural ordering; the
                        // choices below depend on that order.
                        Collections.sort(periodList);
                        int periodLen = periodList.size();
                        list_periods.clear();
                        // Walks from the end and keeps only indices above periodLen - 13, so at
                        // most twelve ids are kept, last sorted first. For example, 20 periods
                        // give indices 19 down to 8, and 5 periods give all five, 4 down to 0.
                        for (int i = periodLen - 1; i >= 0; i--) {
                            if (i > periodLen - 13) {
                                list_periods.add(periodList.get(i).getPeriodId());
                            } else {
                                break;
                            }
                        }
                        String curPeriod = "";
                        // For BD games the current period is the first in sorted order with state
                        // > 0, falling back to the last one. Other games always use the last
                        // period.
                        if (GameConfig.isBD(gameId)) {
                            Period period = null;
                            for (Period temp : periodList) {
                                if (temp.getState() > 0) {
                                    period = temp;
                                    break;
                                }
                            }
                            if (period == null) {
                                period = periodList.get(periodList.size() - 1);
                            }
                            curPeriod = period.getPeriodId();
                        } else {
                            Period period = periodList.get(periodList.size() - 1);
                            curPeriod = period.getPeriodId();
                        }
                        // An empty id skips the match load. The break below still ends the thread,
                        // so each call handles one cache entry at most.
                        if (StringUtil.isNotEmpty(curPeriod)) {
                            Log.i("当前期", curPeriod);
                            loadMatch(0, curPeriod);
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cacheThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so work
     * posted from the loader threads runs there.
     */
    private Handler handler = new Handler();

    /**
     * Runs through handler after matchThread has replaced dayMatchBeans, and also re-highlights
     * curPeriod in the popup.
     */
    private void initListView(int type, String curPeriod) {
        adapter.refresh(dayMatchBeans);
        if (type == 0) {
            // Only type 0 loads started the refresh indicator in loadMatch, so only they end it
            // here.
            refushListView.onRefreshComplete();
        }
        int size = list_periods.size();
        int position = 0;
        // Finds curPeriod's index in list_periods; the last match wins, and an id that is not
        // found leaves the first cell highlighted. For example, ["A","B","C"] with curPeriod "B"
        // gives position 1.
        for (int i = 0; i < size; i++) {
            if (list_periods.get(i).equals(curPeriod)) {
                position = i;
            }
        }
        popupAdapter.setCurPosition(position);
        popupAdapter.refresh(list_periods);
    }

    Thread matchThread;

    /**
     * 加载赛事开奖信息
     */
    private void loadMatch(int type, String periodId) {
        // Every caller shown passes 0, so each load shows the refresh indicator. The call is
        // posted because this method runs on the cache thread as well as on the UI.
        if (type == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refushListView.clickToRefresh();
                }
            });
        }
        // Only the most recent period request survives. The old thread notices the interrupt
        // either in its sleep or in the isInterrupted check before it writes.
        if (matchThread != null && matchThread.isAlive()) {
            matchThread.interrupt();
            matchThread = null;
        }
        matchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Retries every second until a non-empty day list comes back. The catch swallows
                // other exceptions, but the interrupt from a newer load ends the loop without
                // touching the shared list.
                while (true) {
                    try {
                        PeriodProtocal protocal = PeriodProtocal.getInstance();
                        NetDataBean netData = protocal.getOpenCodeDetail(gameId, periodId);
                        if (netData.getCode() == 0) {
                            List<DayMatchBean> tempList = getMatchs(netData);
                            if (tempList.size() > 0 && !Thread.currentThread().isInterrupted()) {
                                dayMatchBeans.clear();
                                dayMatchBeans.addAll(tempList);
                                // The list views belong to the handler's thread, so the adapter
                                // refresh is posted there. periodId goes along so the popup
                                // highlights the period that was actually loaded.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        initListView(type, periodId);
                                    }
                                });
                                break;
                            }
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                    }
                }
            }
        });
        matchThread.start();
    }

    /**
     * 获取赛事开奖列表
     */
    private List<DayMatchBean> getMatchs(NetDataBean netDataBean) {
        try {
            JSONObject orData = (JSONObject) netDataBean.getData();
            if (!orData.isNull("row")) {
                Object rowObj = orData.get("row");
                JSONArray arrMatch = null;
                // A single row can arrive as a bare object instead of an array; it is wrapped so
                // that the loop handles both forms.
                if (rowObj instanceof JSONObject) {
                    arrMatch = new JSONArray();
                    arrMatch.put(rowObj);
                } else {
                    arrMatch = (JSONArray) rowObj;
                }
                int rowlen = arrMatch.length();
                List<String> days = new ArrayList();
                HashMap<String, DayMatchBean> matchMap = new HashMap();
                List<DayMatchBean> retList = new ArrayList<>();
                for (int i = 0; i < rowlen; i++) {
                    // Any missing key makes getString or getInt throw, which abandons the whole
                    // parse and falls through to the fallback below.
                    JSONObject row = arrMatch.getJSONObject(i);
                    String name = row.getString("mname");
                    String mId = row.getString("mid");
                    int cancel = row.getInt("icancel");
                    String matchTime = row.getString("bt");
                    String homeName = row.getString("hn");
                    String visitName = row.getString("gn");
                    String lose = row.getString("close");
                    String result = row.getString("rs");
                    String homeScore = row.getString("ms");
                    String visitScore = row.getString("ss");
                    String homeScore_half = row.getString("hms");
                    String visitScore_half = row.getString("hss");
                    // Matches are grouped by the first ten characters of "bt"; a shorter time
                    // string throws and also ends the parse.
                    String day = matchTime.substring(0, 10);
                    // matchMap collects one group per day, while days records each day once, in
                    // the order it first appears.
                    DayMatchBean daybean = matchMap.get(day);
                    if (daybean == null) {
                        daybean = new DayMatchBean();
                        days.add(day);
                        daybean.setDay(day);
                        matchMap.put(day, daybean);
                    }
                    MatchBean match = new MatchBean(name, mId, "", cancel, matchTime, homeName, visitName, lose,
                            result, homeScore, visitScore, homeScore_half, visitScore_half);
                    daybean.addMatch(match);
                }
                // Day groups come out in ascending string order of the day key, while matches
                // inside a day keep the order of the response.
                Collections.sort(days);
                retList.clear();
                for (String day : days) {
                    retList.add(matchMap.get(day));
                }
                days.clear();
                matchMap.clear();
                return retList;
            }
        } catch (Exception e) {
        }
        // When the row is missing or the parse fails, a copy of the current list is returned. If
        // it is non-empty, the caller treats it as a success and redisplays the old data.
        return new ArrayList<>(dayMatchBeans);
    }

    class MatchAdapter extends BaseExpandableListAdapter {
        List<DayMatchBean> list;

        public MatchAdapter(List<DayMatchBean> list) {
            this.refresh(list);
        }

        /**
         * Copies into the adapter's own list, so clearing dayMatchBeans on another thread does not
         * change what the list shows until the next refresh.
         */
        public void refresh(List<DayMatchBean> list) {
            if (this.list == null) {
                this.list = new ArrayList<DayMatchBean>();
            }
            this.list.clear();
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).getMatchs().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            // The inner result grid is built only when a row view is first created; recycled views
            // keep their grid and only get new data below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.open_child, parent, false);
                holder = new ChildHolder();
                List<Spanned> matchResult = new ArrayList();
                holder.processLinearLayout = (LinearLayout) convertView.findViewById(R.id.child_loading);
                holder.dataLinearLayout = (LinearLayout) convertView.findViewById(R.id.child_list);
                holder.matchLineGridView = (KgridView) LayoutInflater.from(mContext).inflate(R.layout.lottery_result_gridk, null);
                // Five columns of result text from MatchUtil. The grid is disabled so its cells do
                // not take clicks away from the row.
                holder.matchLineGridView.setNumColumns(5);
                holder.matchGridViewAdapter = new GridViewAdapter(matchResult);
                holder.matchLineGridView.setEnabled(false);
                holder.matchLineGridView.setAdapter(holder.matchGridViewAdapter);
                holder.dataLinearLayout.addView(holder.matchLineGridView);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.game_name);
                holder.timeTextView = (TextView) convertView.findViewById(R.id.game_date);
                holder.oneTeamTextView = (TextView) convertView.findViewById(R.id.game_team_one);
                holder.resultTextView = (TextView) convertView.findViewById(R.id.game_result);
                holder.scoreTextView = (TextView) convertView.findViewById(R.id.game_score);
                holder.twoTeamTextView = (TextView) convertView.findViewById(R.id.game_team_two);
                holder.arrowImageView = (ImageView) convertView.findViewById(R.id.expandable_image);
                holder.llOpenPopup = (LinearLayout) convertView.findViewById(R.id.ll_open_popup);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            final MatchBean match = list.get(groupPosition).getMatchs().get(childPosition);
            List<Spanned> retList = MatchUtil.getMatchResult(gameId, match);
            // A null result keeps whatever cells the recycled grid already had, and leaves the
            // loading view as it was.
            if (retList != null) {
                holder.matchGridViewAdapter.refresh(retList);
                holder.processLinearLayout.setVisibility(View.GONE);
            }
            // Expansion state is keyed by match id, not by position, so it follows the match
            // through view recycling and list refreshes.
            if (matchindex.contains(match.getMatchId())) {
                holder.dataLinearLayout.setVisibility(View.VISIBLE);
                holder.arrowImageView.setImageResource(R.drawable.expand_open);
            } else {
                holder.dataLinearLayout.setVisibility(View.GONE);
                holder.arrowImageView.setImageResource(R.drawable.expand_normal);
            }
            // The listener is set again on every bind because a recycled row may now show a
            // different match. Each click toggles the id and redraws the list.
            holder.llOpenPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (matchindex.contains(match.getMatchId())) {
                        matchindex.remove(match.getMatchId());
                        notifyDataSetChanged();
                    } else {
                        matchindex.add(match.getMatchId());
                        notifyDataSetChanged();
                    }
                }
            });
            String resultStr = "场次:" + match.getMatchId();
            holder.resultTextView.setText(resultStr);
            String name = match.getName();
            holder.nameTextView.setText(name);
            // Requires a time string of at least 16 characters; a shorter one throws inside
            // getView.
            String matchTime = match.getMatchTime().substring(5, 16);
            holder.timeTextView.setText(matchTime);
            // A handicap of "0" or an empty one shows only the host name. Otherwise the value is
            // appended: in blue when it contains "-" (as in "-1"), and in red otherwise (as in
            // "1").
            if ("0".equals(match.getLose()) || StringUtil.isEmpty(match.getLose())) {
                holder.oneTeamTextView.setText(match.getHostName());
            } else {
                if (match.getLose().contains("-")) {
                    holder.oneTeamTextView.setText(Html.fromHtml(DisplayUtil.getBlackString(match.getHostName()) + DisplayUtil.getBlueString(match.getLose())));
                } else {
                    holder.oneTeamTextView.setText(Html.fromHtml(DisplayUtil.getBlackString(match.getHostName()) + DisplayUtil.getRedString(match.getLose())));
                }
            }
            holder.twoTeamTextView.setText(match.getVisitName());
            String score = match.getHomeScore() + ":" + match.getVisitScore();
            // Removes every ":" and "/". For example, two empty scores give ":" and then "", so
            // "--" is shown and the arrow is hidden because there is nothing to expand. Scores 2
            // and 1 give "2:1", which is kept.
            if (StringUtil.replaceString(score, ":|/", "").length() == 0) {
                holder.arrowImageView.setVisibility(View.INVISIBLE);
                score = "--";
            } else {
                holder.arrowImageView.setVisibility(View.VISIBLE);
            }
            // Cancellation overrides any score text, including "--".
            if (match.getCancel() == 1) {
                score = "取消";
            }
            holder.scoreTextView.setText(DisplayUtil.getRedSpanned(score));
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return list.get(groupPosition).getMatchs().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).
                        inflate(R.layout.open_group, parent, false);
                holder = new GroupHolder();
                holder.tvOGTime = (TextView) convertView.findViewById(R.id.tv_open_group_time);
                holder.tvOGNum = (TextView) convertView.findViewById(R.id.tv_open_group_num);
                holder.ivOG = (ImageView) convertView.findViewById(R.id.iv_open_group);
                holder.ll_bd_item_title = (LinearLayout) convertView.findViewById(R.id.ll_bd_item_title);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            holder.tvOGTime.setText(list.get(groupPosition).getDay());
            // ks counts matches that have no score or are cancelled, and the header reports the
            // total and the total minus ks. For example, 10 matches of which 3 have no score and 1
            // other is cancelled give ks = 4, so the header shows 6 drawn.
            int ks = 0;
            int aa = list.get(groupPosition).getMatchs().size();
            for (int i = 0; i < list.get(groupPosition).getMatchs().size(); i++) {
                if (StringUtil.replaceString(list.get(groupPosition).getMatchs().get(i).getHomeScore() + ":"
                        + list.get(groupPosition).getMatchs().get(i).getVisitScore(), ":|/", "").length() == 0 ||
                        list.get(groupPosition).getMatchs().get(i).getCancel() == 1) {
                    ks++;
                }
            }
            holder.tvOGNum.setText("共" + list.get(groupPosition).getMatchs().size() + "场比赛," + "已开奖" + (aa - ks) + "场比赛");
            // The column title row under a day header is shown only while that group is expanded.
            if (isExpanded) {
                holder.ivOG.setImageResource(R.drawable.expand_open);
                holder.ll_bd_item_title.setVisibility(View.VISIBLE);
            } else {
                holder.ivOG.setImageResource(R.drawable.expand_normal);
                holder.ll_bd_item_title.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ChildHolder {
            LinearLayout processLinearLayout;
            LinearLayout dataLinearLayout;
            TextView nameTextView;
            TextView timeTextView;
            TextView resultTextView;
            TextView oneTeamTextView;
            TextView twoTeamTextView;
            TextView scoreTextView;
            KgridView matchLineGridView;
            GridViewAdapter matchGridViewAdapter;
            ImageView arrowImageView;
            LinearLayout llOpenPopup;
        }

        class GroupHolder {
            TextView tvOGTime;
            TextView tvOGNum;
            ImageView ivOG;
            LinearLayout ll_bd_item_title;
        }

    }

    class GridViewAdapter extends BaseAdapter {
        List<Spanned> list;

        public GridViewAdapter(List<Spanned> list) {
            this.refresh(list);
        }

        /**
         * Copies the given spans, so refreshing a reused holder's grid replaces its cells
         * completely.
         */
        public void refresh(List<Spanned> list) {
            if (this.list == null) {
                this.list = new ArrayList<Spanned>();
            }
            this.list.clear();
            this.list.addAll(list);
            for (int i = 0; i < list.size(); i++) {
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.prize_grid_item, null);
                textView = (TextView) convertView.findViewById(R.id.prize_grid_item_text);
                // The TextView is kept as the tag so recycled cells skip the findViewById lookup.
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            Spanned text = list.get(position);
            textView.setText(text);
            return convertView;
        }

    }

    public void showPop() {
        // Drops the period grid 10 px below the triangle label that opened it.
        popupWindow.showAsDropDown(arrowTextView, 0, 10);
    }

    @Override
    public void onItemOnClick(int position) {
        // position indexes list_periods, the same list the popup grid shows, so the tapped cell's
        // period is the one that loads.
        loadMatch(0, list_periods.get(position));
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Ids of the match rows currently expanded. The click handler checks contains before adding,
     * so an id is never stored twice.
     */
    List<String> matchindex = new ArrayList<String>();
}
