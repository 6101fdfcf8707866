/*
 * Shows match results for one game and one sale period in an expandable list, with a popup grid
 * for switching between recent periods. loadData starts two background threads: one asks the
 * network every three seconds until a non-empty period list is stored in CacheManage, and the
 * other polls that cache every half second until the entry's cache time changes, then fills
 * list_periods and picks the period to show. loadMatch then polls match details every second until
 * a non-empty list parses, copies it into matchs and posts initListView to the handler, which
 * refreshes the list adapter and the popup's selected period. onDestroyView interrupts the three
 * threads and drops pending posts.
 */
package com.prirara.activity.finder.prize;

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

import com.prirara.activity.finder.KgridView;
import com.prirara.activity.finder.PopupKAdapter;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the ItemListener given to PopupKAdapter, so a period tapped in the popup comes back
 * through onItemOnClick.
 */
public class MatchResultFragment extends BaseFragment implements ItemListener {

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
    @BindView(R.id.ll_jjc_title)
    LinearLayout llJjcTitle;

    MatchAdapter adapter;

    PopupKAdapter popupAdapter;

    /**
     * Written by the match thread and read on the handler's thread when initListView copies it
     * into the adapter.
     */
    List<MatchBean> matchs = new ArrayList<>();

    /**
     * Holds up to 12 period ids, filled by the cache thread from the end of the sorted list;
     * onItemOnClick and initListView index into it.
     */
    List<String> list_periods = new ArrayList<>();
    String gameId;
    boolean isPrize;
    PopupWindow popupWindow;
    GameData gameData;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; every view update
     * from the worker threads goes through it.
     */
    private Handler handler = new Handler();
    /**
     * Each slot holds the latest worker of its kind; starting a new one interrupts the old, and
     * onDestroyView interrupts all three.
     */
    Thread matchThread;
    Thread periodThread;
    Thread cacheThread;

    @Override
    protected void initParams() {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; key_is_prize defaults to true when absent.
        gameId = getArguments().getString("key_gameId");
        isPrize = getArguments().getBoolean("key_is_prize", true);
        // May be null; initView and the buy click both check it and its game class before use.
        gameData = GameTypeManager.getInstance().getAllGameData(gameId);
        Log.d("matchresultFragment", "onCreate: gameid: "+gameId+" isprize: "+isPrize+" gamedata: "+gameData);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_match_result_detail;
    }

    @Override
    protected void initView() {
        // When not in prize mode the header is hidden; the same header is also the anchor that
        // showPop drops the popup below.
        if (!isPrize) {
            layout.setVisibility(View.GONE);
        }
        titleTextView.setText(GameConfig.getGameName(gameId));
        new UserSharePreference(getActivity());
        // The buy button stays only when the game has a class to launch and the user is logged in;
        // a logged-out user never sees it, even for a known game.
        boolean isLogin = appSp.getLoginState();
        boolean manual = false;
        if (gameData != null && gameData.getGameClass() != null && isLogin) {
            manual = true;
        }
        if (!manual) {
            goBuyButton.setVisibility(View.GONE);
        }
        // MatchAdapter copies matchs, which is empty here, so later changes reach the list only
        // through refresh in initListView.
        adapter = new MatchAdapter(matchs);
        refushListView.setAdapter(adapter);
        // Built before any period data exists; list_periods is filled later by the cache thread.
        initPopupWindow();
    }

    @Override
    protected void bindEvent() {
        // A pull-to-refresh reruns the whole chain: a new period fetch, a new wait on the cache,
        // then a match load.
        refushListView.setonRefreshListener(() -> MatchResultFragment.this.loadData());
    }

    @OnClick({R.id.back_header_home, R.id.detail_buy, R.id.top_label_triangle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_header_home:
                // Closes the hosting activity rather than only removing this fragment.
                mContext.finish();
                break;
            case R.id.detail_buy:
                // Same check as initView; opens the game's own screen and closes this one.
                if (gameData != null && gameData.getGameClass() != null) {
                    startAct(gameData.getGameClass());
                    mContext.finish();
                }
                break;
            case R.id.top_label_triangle:
                showPop();
                break;
        }
    }

    private void initPopupWindow() {
        // Inflated with no parent, so the popup's size comes from the PopupWindow arguments below.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.grid_popup_common, null);
        GridView gridView = (GridView) popupView.findViewById(R.id.gridview);
        popupView.findViewById(R.id.view_hm).setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        gridView.setNumColumns(3);
        // Clicks on grid cells come back to this fragment as its ItemListener; position 0 starts
        // as the selected cell.
        popupAdapter = new PopupKAdapter(this, mContext, list_periods, 0);
        gridView.setAdapter(popupAdapter);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the last argument makes the
        // popup focusable.
        popupWindow = new PopupWindow(popupView, -1, -2, true);
        // Giving the window a background lets a touch outside it or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    protected void loadData() {
        // The cache thread notes the entry cached now before the period fetch starts, then polls
        // until the period thread has stored a fresh list.
        loadCacheSalePeriodData();
        loadSalePeriodData();
    }

    public void loadSalePeriodData() {
        // An interrupted fetch stops at its next sleep or interruptible call, whose exception
        // reaches the catch and ends the thread.
        if (periodThread != null && periodThread.isAlive()) {
            periodThread.interrupt();
            periodThread = null;
        }
        periodThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // With no network it only sleeps and retries, so the loop runs until a
                        // non-empty list is cached or the thread is interrupted.
                        if (NetWorkUtil.checkNetWork(mContext)) {
                            NetDataBean netData = PeriodProtocal.getInstance().getSalePeriodData(gameId);
                            if (netData.getCode() == 0) {
                                List<Period> data = (List<Period>) netData.getData();
                                if (data.size() > 0) {
                                    CachePeriod cachePeriod = new CachePeriod();
                                    cachePeriod.setPeriodList(data);
                                    // The cache thread notices this store only when the stored
                                    // entry's cache time differs from the one it noted in
                                    // loadCacheSalePeriodData.
                                    CacheManage.getInstance().putCachePeriod(gameId, cachePeriod);
                                    break;
                                }
                            }
                        }
                        // Non-zero codes, empty lists and no network all retry after three
                        // seconds.
                        Thread.sleep(3000L);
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
        // Polls the cache until a period list newer than the last one seen is available
        CachePeriod oldCache = CacheManage.getInstance().getCachePeriod(gameId);
        // 0 when nothing is cached yet, so the first entry stored with a non-zero time is
        // accepted.
        final long lastTime = oldCache == null ? 0l : oldCache.getCacheTime();
        cacheThread = new Thread(new Runnable() {

            // Cache time of the last list handled. Starting from the entry cached at this call
            // means only a list stored afterwards is accepted.
            long time = lastTime;

            @Override
            public void run() {
                try {
                    while (true) {
                        CachePeriod cachePeriod = CacheManage.getInstance().getCachePeriod(gameId);
                        // Compares with !=, so any change of cache time counts, not only a later
                        // one.
                        if (cachePeriod != null && time != cachePeriod.getCacheTime()) {
                            time = cachePeriod.getCacheTime();
                            List<Period> data = cachePeriod.getPeriodList();

                            // Sorted into Period's natural order; the steps below take the last
                            // element as the newest.
                            Collections.sort(data);

                            int cou = data.size();

                            // The list the popup shows is cleared and refilled here, on this
                            // worker thread.
                            list_periods.clear();
                            // Walks back from the end and stops after 12 entries: with 20 periods,
                            // i runs from 19 down to 8 and adds those 12 ids, newest first; with 5
                            // periods all five are added.
                            for (int i = cou - 1; i >= 0 && i > (cou - 13); i--) {
                                list_periods.add(data.get(i).getPeriodId());
                            }

                            String periodStr;
                            // For isBD games the chosen period is the first one in sorted order
                            // with a state above 0, falling back to the last; other games always
                            // take the last.
                            if (GameConfig.isBD(gameId)) {
                                Period temp_period = null;
                                for (Period period : data) {
                                    if (period.getState() > 0) {
                                        temp_period = period;
                                        break;
                                    }
                                }
                                if (temp_period == null) {
                                    temp_period = data.get(data.size() - 1);
                                }
                                periodStr = temp_period.getPeriodId();
                            } else {
                                periodStr = data.get(data.size() - 1).getPeriodId();
                            }

                            // An empty id loads no matches, yet the loop still breaks below, so
                            // nothing retries until loadData runs again.
                            if (StringUtil.isNotEmpty(periodStr)) {
                                Log.i("当前期", periodStr);
                                loadMatch(0, periodStr);
                            }
                            break;
                        }
                        // Until a changed entry appears, the cache is checked every 500 ms for as
                        // long as the thread is not interrupted.
                        Thread.sleep(500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cacheThread.start();
    }

    private void initListView(final int type, String periodStr) {
        // The adapter takes a copy of matchs here, on the handler's thread, so the list view never
        // reads the list the worker rewrites.
        adapter.refresh(matchs);
        llJjcTitle.setVisibility(View.VISIBLE);
        // Only type 0 started the refreshing state in loadMatch, so only it ends it.
        if (type == 0) {
            refushListView.onRefreshComplete();
        }
        // Selects the last index whose id equals periodStr, or 0 when none does; for ids [a, b, c]
        // and periodStr b it selects 1.
        int temp = 0;
        for (int i = 0, len = list_periods.size(); i < len; i++) {
            if (list_periods.get(i).equals(periodStr)) {
                temp = i;
            }
        }
        popupAdapter.setCurPosition(temp);
        popupAdapter.refresh(list_periods);
    }

    private void loadMatch(int type, String periodStr) {
        // Type 0 first shows the refreshing state on the handler's thread; both calls in this
        // class pass 0.
        if (type == 0) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    refushListView.clickToRefresh();
                }
            });
        }
        // A new request replaces the previous worker so the latest period is the one being polled.
        if (matchThread != null && matchThread.isAlive()) {
            matchThread.interrupt();
            matchThread = null;
        }
        matchThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // Retried every second until the response has code 0 and parses into at
                        // least one match; an interrupt ends the thread at its next sleep.
                        NetDataBean netData = PeriodProtocal.getInstance().getOpenCodeDetail(gameId, periodStr);
                        if (netData.getCode() == 0) {
                            List<MatchBean> tempMatchs = getMatchs(netData);
                            if (tempMatchs.size() > 0) {
                                // Replaced in place on this worker thread; the list view only sees
                                // the new contents once initListView copies them.
                                matchs.clear();
                                matchs.addAll(tempMatchs);
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // After the fragment's view is destroyed getView() is
                                        // null, so the posted update is dropped instead of
                                        // touching released views.
                                        if (getView() != null) {
                                            initListView(type, periodStr);
                                        }
                                    }
                                });

                                break;
                            }
                        }
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        // Superseded by a newer request
                        return;
                    }
                }
            }
        });
        matchThread.start();
    }

    private List<MatchBean> getMatchs(NetDataBean netData) {
        List<MatchBean> matchs = new ArrayList<>();
        try {
            JSONObject root = (JSONObject) netData.getData();
            // The "row" value may be a single object or an array; a single object is wrapped in a
            // one-element array so one loop handles both.
            if (!root.isNull("row")) {
                Object object = root.get("row");
                JSONArray dataList = null;
                if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    dataList = new JSONArray();
                    dataList.put(json);
                } else {
                    dataList = (JSONArray) object;
                }
                int len = dataList.length();
                for (int i = 0; i < len; i++) {

                    JSONObject temp = dataList.getJSONObject(i);
                    MatchBean matchBean = null;
                    // Each of the three game types reads its own set of keys; for any other game
                    // type no bean is built and the result is empty, so the match thread keeps
                    // polling.
                    if (GameConfig.isBD(gameId)) {
                        Log.d("whichmatch", "isbd");
                        String matchName = temp.getString("mname");
                        String matchId = temp.getString("mid");
                        int cancel = temp.getInt("icancel");
                        String matchTime = temp.getString("bt");
                        String hostName = temp.getString("hn");
                        String visitName = temp.getString("gn");
                        String lose = temp.getString("close");
                        String win = temp.getString("rs");
                        String visitScore = temp.getString("ms");
                        String hostScore = temp.getString("ss");
                        String visitScoreHalf = temp.getString("hms");
                        String hostScoreHalf = temp.getString("hss");
                        // isBD rows have no team id, so an empty string is passed in its place.
                        matchBean = new MatchBean(matchName, matchId, "", cancel, matchTime, hostName, visitName, lose, win,
                                visitScore, hostScore, visitScoreHalf, hostScoreHalf);
                    } else if (GameConfig.isJCZQ(gameId)) {
                        Log.d("whichmatch", "isjz");
                        String matchName = temp.getString("mname");
                        String matchId = temp.getString("cid");
                        String teamId = temp.getString("tid");
                        int cancel = temp.getInt("ic");
                        String matchTime = temp.getString("mt");
                        String hostName = temp.getString("mn");
                        String visitName = temp.getString("sn");
                        String lose = temp.getString("lose");
                        String win = temp.getString("rs");
                        String visitScore = temp.getString("ms");
                        String hostScore = temp.getString("ss");
                        String visitScoreHalf = temp.getString("hms");
                        String hostScoreHalf = temp.getString("hss");
                        matchBean = new MatchBean(matchName, matchId, teamId, cancel, matchTime, hostName, visitName, lose, win,
                                visitScore, hostScore, visitScoreHalf, hostScoreHalf);
                        Log.d("matchbean", "getMatchs: " + matchBean.toString());
                    } else if (GameConfig.isJCLQ(gameId)) {
                        Log.d("whichmatch", "isjl");
                        String matchName = temp.getString("mname");
                        String matchId = temp.getString("cid");
                        String teamId = temp.getString("tid");
                        int cancel = temp.getInt("ic");
                        String matchTime = temp.getString("mt");
                        String hostName = temp.getString("mn");
                        String visitName = temp.getString("sn");
                        String lose = temp.getString("lose");
                        // isJCLQ reads win from "zclose", passes "rs" as an extra field to the
                        // shorter constructor, and reads no half-time scores.
                        String win = temp.getString("zclose");
                        String sf = temp.getString("rs");
                        String visitScore = temp.getString("ms");
                        String hostScore = temp.getString("ss");
                        matchBean = new MatchBean(matchName, matchId, teamId, cancel, matchTime, hostName, visitName, lose, win, sf,
                                visitScore, hostScore);
                    }

                    if (matchBean != null) {
                        matchs.add(matchBean);
                    }
                }
            }
        } catch (Exception e) {
        }
        // A missing key or wrong type throws inside the try, which is caught silently, so the rows
        // parsed before the failure are returned, possibly none.
        return matchs;
    }

    public void showPop() {
        // The popup opens below the header layout at full screen width.
        popupWindow.showAsDropDown(layout);
    }

    @Override
    public void onItemOnClick(int position) {
        // Reloads matches for the tapped period; position indexes list_periods as it stands when
        // the popup is tapped.
        loadMatch(0, list_periods.get(position));
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending posts and polling threads would otherwise outlive the views they update.
        handler.removeCallbacksAndMessages(null);
        if (periodThread != null) {
            periodThread.interrupt();
        }
        if (cacheThread != null) {
            cacheThread.interrupt();
        }
        if (matchThread != null) {
            matchThread.interrupt();
        }
        super.onDestroyView();
    }


    /**
     * Each match is one group with at most one child row, which holds the result grid built from
     * MatchUtil.getMatchResult.
     */
    class MatchAdapter extends BaseExpandableListAdapter {

        List<MatchBean> list;

        public MatchAdapter(List<MatchBean> list) {
            refresh(list);
        }

        /**
         * Copies the given items into its own list so later changes to the caller's list are seen
         * only on the next refresh.
         */
        public void refresh(List<MatchBean> list) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            View view = null;
            ChildHolder holder = null;
            if (convertView == null) {
                // New rows get a holder with their grid built once; reused rows take the holder
                // from the tag and already hold the grid.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_child_prize_result_detail, parent, false);

                holder = new ChildHolder();

                ArrayList<Spanned> lis = new ArrayList<>();

                holder.processLinearLayout = (LinearLayout) view.findViewById(R.id.child_loading);
                holder.dataLinearLayout = (LinearLayout) view.findViewById(R.id.child_list);
                // The grid is inflated on its own and added to child_list only when the row is
                // created, so a reused row never gets a second grid.
                holder.matchLineGridView = (KgridView) LayoutInflater.from(mContext).inflate(R.layout.lottery_result_gridk, null);
                // isJCLQ results are laid out in 4 columns, all other games in 5.
                if (GameConfig.isJCLQ(gameId)) {
                    holder.matchLineGridView.setNumColumns(4);
                } else {
                    holder.matchLineGridView.setNumColumns(5);
                }
                holder.matchGridViewAdapter = new GridViewAdapter(lis);
                // A disabled grid does not react to touches on its cells.
                holder.matchLineGridView.setEnabled(false);
                holder.matchLineGridView.setAdapter(holder.matchGridViewAdapter);

                holder.dataLinearLayout.addView(holder.matchLineGridView);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ChildHolder) view.getTag();
            }

            // The match comes from groupPosition, because each group has only one child.
            MatchBean bean = list.get(groupPosition);

            List<Spanned> goalList = MatchUtil.getMatchResult(gameId, bean);

            // When getMatchResult returns null the loading view keeps its current visibility and
            // the grid keeps its current items.
            if (goalList != null) {
                holder.matchGridViewAdapter.refresh(goalList);
                holder.processLinearLayout.setVisibility(View.GONE);
            }
            return view;
        }

        class ChildHolder {
            LinearLayout processLinearLayout;
            KgridView matchLineGridView;
            LinearLayout dataLinearLayout;
            GridViewAdapter matchGridViewAdapter;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            MatchBean matchBean = list.get(groupPosition);
            // Joins the four scores; the group gets a child only when at least one is non-empty.
            // For scores "1", "0", "2" and "1" the joined text is "1021", so there is one child;
            // with all four empty the group has none and cannot expand.
            String win = matchBean.getHalfHomeScore() + matchBean.getHalfVisitScore() + matchBean.getHomeScore() + matchBean
                    .getVisitScore();
            if (win.length() == 0) {
                return 0;
            }
            return 1;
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = null;
            GroupHolder holder = null;
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.lottery_result_match_item_k, parent, false);
                holder = new GroupHolder();

                holder.nameTextView = (TextView) view.findViewById(R.id.game_name);
                holder.timeTextView = (TextView) view.findViewById(R.id.game_date);
                holder.oneTeamTextView = (TextView) view.findViewById(R.id.game_team_one);
                holder.resultTextView = (TextView) view.findViewById(R.id.game_result);
                holder.scoreTextView = (TextView) view.findViewById(R.id.game_score);
                holder.twoTeamTextView = (TextView) view.findViewById(R.id.game_team_two);
                holder.arrowImageView = (ImageView) view.findViewById(R.id.expandable_image);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GroupHolder) view.getTag();
            }

            // The arrow icon follows the group's expanded state.
            holder.arrowImageView.setImageResource(isExpanded ? R.drawable.expand_open : R.drawable.expand_normal);

            MatchBean matchBean = list.get(groupPosition);
            if (GameConfig.isBD(gameId)) {
                // isBD groups prefix the match id with a fixed label; other games show the id
                // alone.
                holder.resultTextView.setText("场次:" + matchBean.getMatchId());
            } else {
                holder.resultTextView.setText(matchBean.getMatchId());
            }
            holder.nameTextView.setText(matchBean.getName());
            // Shows characters 5 to 15 of the match time, so the string needs at least 16
            // characters or substring throws.
            holder.timeTextView.setText(matchBean.getMatchTime().substring(5, 16));
            String halfs = "";
            String all = "";
            // isJCLQ shows the visiting team first and the score as visit:home; other games show
            // the host first with its lose value appended, and the score as home:visit.
            if (GameConfig.isJCLQ(gameId)) {
                holder.oneTeamTextView.setText(matchBean.getVisitName());
                holder.twoTeamTextView.setText(matchBean.getHostName());
                all = matchBean.getVisitScore() + ":" + matchBean.getHomeScore();
            } else {
                // A lose value starting with "-" goes through getBlueString, any other through
                // getRedString.
                if (matchBean.getLose().startsWith("-")) {
                    holder.oneTeamTextView.setText(Html.fromHtml(DisplayUtil.getBlackString(matchBean.getHostName())
                            + DisplayUtil.getBlueString(matchBean.getLose())));
                } else {
                    holder.oneTeamTextView.setText(Html.fromHtml(DisplayUtil.getBlackString(matchBean.getHostName())
                            + DisplayUtil.getRedString(matchBean.getLose())));
                }
                holder.twoTeamTextView.setText(matchBean.getVisitName());
                // The half-time prefix, such as "1:0/", is built only when both half scores are
                // non-empty.
                if (StringUtil.isNotEmpty(matchBean.getHalfHomeScore()) && StringUtil.isNotEmpty(matchBean.getHalfVisitScore())) {
                    halfs = matchBean.getHalfHomeScore() + ":" + matchBean.getHalfVisitScore() + "/";
                }
                all = matchBean.getHomeScore() + ":" + matchBean
                        .getVisitScore();
            }
            // When what replaceString leaves of the score with the ":|/" pattern is empty, the
            // group is treated as having no result: the arrow hides and "--" is shown.
            String str = StringUtil.replaceString(all, ":|/", "");
            if (str.length() == 0) {
                holder.arrowImageView.setVisibility(View.INVISIBLE);
                all = "--";
            } else {
                holder.arrowImageView.setVisibility(View.VISIBLE);
            }

            // A cancel flag of 1 replaces the score text with a fixed label, even when scores
            // exist.
            if (matchBean.getCancel() == 1) {
                all = "取消";
            }
            holder.scoreTextView.setText(DisplayUtil.getRedSpanned(all));

            return view;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupHolder {
            TextView nameTextView;
            TextView timeTextView;
            ImageView arrowImageView;
            TextView oneTeamTextView;
            TextView loseOneTextView;
            TextView resultTextView;
            TextView scoreTextView;
            TextView twoTeamTextView;
        }
    }

    /**
     * Fills one grid cell per Spanned item, each in a single TextView.
     */
    class GridViewAdapter extends BaseAdapter {

        List<Spanned> list;

        public GridViewAdapter(List<Spanned> list) {
            refresh(list);
        }

        /**
         * Copies the items one by one into its own list, so later changes to the caller's list do
         * not show until the next refresh.
         */
        public void refresh(List<Spanned> list) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.clear();

            for(int idx = 0;idx<list.size();idx++){
                this.list.add(list.get(idx));
            }

            notifyDataSetChanged();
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
            TextView textView = null;
            View view = null;
            if (convertView == null) {
                // Cells are inflated with no parent; the TextView is kept as the tag so reused
                // cells skip the lookup.
                view = LayoutInflater.from(mContext).inflate(R.layout.prize_grid_item, null);
                textView = (TextView) view.findViewById(R.id.prize_grid_item_text);
                view.setTag(textView);
            } else {
                view = convertView;
                textView = (TextView) view.getTag();
            }
            Spanned spanned = list.get(position);
            textView.setText(spanned);
            return view;
        }
    }
}
