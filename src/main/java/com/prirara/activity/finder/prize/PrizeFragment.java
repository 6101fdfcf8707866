/*
 * Shows the draw history of one game as an expandable list, where each group row shows a period's
 * number, date and drawn numbers and, unless the game is a KP type, a single child row shows prize
 * details loaded on demand. loadData starts a background thread that polls the history cache until
 * a new snapshot appears. That thread copies the snapshot newest first into tenHistoryCode and
 * posts initListView to the handler, which refreshes the adapter. Binding a child row makes the
 * adapter fetch that period's detail through PeriodProtocal on another thread and store it on the
 * HistoryCode. It then posts initDetail to fill the row's grids or list according to whether the
 * game is ZC, SZC or neither. Worker threads touch views only by posting to the shared handler,
 * while the fragment-wide bean lists and tenHistoryCode are written from both sides.
 */
package com.prirara.activity.finder.prize;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.finder.OpenFourBean;
import com.prirara.activity.finder.OpenResultActivity;
import com.prirara.activity.finder.OpenThreeBean;
import com.prirara.activity.finder.OpenTwoBean;
import com.prirara.base.BaseFragment;
import com.prirara.bean.GameData;
import com.prirara.bean.HistoryCode;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.PrizeBean;
import com.prirara.cache.CacheHistoryCode;
import com.prirara.cache.CacheManage;
import com.prirara.config.GameConfig;
import com.prirara.config.GameGrade;
import com.prirara.config.GameTypeManager;
import com.prirara.net.protocal.PeriodProtocal;
import com.prirara.ui.LineGridView;
import com.prirara.ui.RefushExpandableListView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.format.PrizeUtil;
import com.prirara.util.string.SplitUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides the BaseFragment hooks: initView needs the bound list view, and loadData and the
 * adapter need gameId from initParams.
 */
public class PrizeFragment extends BaseFragment {

    /**
     * Bound by ButterKnife through its id; it hosts PrizeExpandableAdapter, and its
     * pull-to-refresh callback reruns loadData.
     */
    @BindView(R.id.detail_list)
    RefushExpandableListView refushExpandableListView;

    /**
     * 游戏id
     */
    private String gameId;

    /**
     * 历史开奖记录
     */
    List<HistoryCode> tenHistoryCode = new ArrayList<HistoryCode>();

    /**
     * Built in initView over tenHistoryCode, but it copies that list, so later changes to
     * tenHistoryCode only show after adapter.refresh.
     */
    PrizeExpandableAdapter adapter;

    //	个2各3各4对应的list
    List<OpenTwoBean> openTwoBeans = new ArrayList<OpenTwoBean>();
    /**
     * Like openTwoBeans above, which receives sales and pool label/value pairs, this list receives
     * a header triple plus one grade, count and prize triple per shown level each time initDetail
     * fills a non-SZC row.
     */
    List<OpenThreeBean> openThreeBeans = new ArrayList<OpenThreeBean>();
    /**
     * Receives one numbered row per match (teams, score, result) each time initDetail fills a ZC
     * row.
     */
    List<OpenFourBean> openFourBeans = new ArrayList<OpenFourBean>();

    GameData gameData;
    /**
     * The single cache-polling thread; a new call to loadCacheHistoryPeriodInfo replaces a live
     * one instead of running beside it.
     */
    Thread cachethread;
    private Handler handler;

    /**
     * The Handler is created here with no Looper argument, so it binds to the looper of the thread
     * constructing the fragment; all view updates from worker threads are posted through it.
     */
    public PrizeFragment() {
        handler = new Handler();
    }

    @Override
    protected void initParams() {
        // With no arguments, gameId stays null and is passed as null to every lookup and
        // GameConfig check that follows.
        if (getArguments() != null) {
            gameId = getArguments().getString("key_gameId");
        }
        gameData = GameTypeManager.getInstance().getAllGameData(gameId);
    }

    @Override
    protected void initView() {
        // Starts over the still-empty tenHistoryCode, so the list shows no groups until the first
        // cache snapshot arrives.
        adapter = new PrizeExpandableAdapter(tenHistoryCode);
        refushExpandableListView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Pull-to-refresh restarts the cache poll with type 0, the same path as the first load.
        refushExpandableListView.setonRefreshListener(() -> loadData());
    }

    @Override
    protected void loadData() {
        // Type 0 marks a visible refresh: the indicator is started now through clickToRefresh and
        // stopped in initListView once data arrives; any other type skips both.
        loadCacheHistoryPeriodInfo(0);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.lottery_result_detail;
    }

    public List<String> getTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add("开奖结果");
        return titles;
    }

    /**
     * 更新缓存历史数据
     */
    public void loadCacheHistoryPeriodInfo(final int type) {

        // Posting runs clickToRefresh as a later message on the handler's thread rather than
        // inside this call.
        if (type == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refushExpandableListView.clickToRefresh();
                }
            });
        }
        // Interrupting a live poller makes its Thread.sleep throw InterruptedException, which its
        // catch block turns into the end of that run; if it was between sleeps, the next sleep
        // throws instead.
        if (cachethread != null && cachethread.isAlive()) {
            cachethread.interrupt();
            cachethread = null;
        }

        cachethread = new Thread(new Runnable() {
            // Cache timestamp this thread last consumed; starting at 0 means any cache whose time
            // is not 0 counts as new on the first check.
            long time = 0;

            @Override
            public void run() {
                try {
                    // Checks every 100 ms until the cache for gameId exists and its timestamp
                    // differs from time, then takes one snapshot and returns, so each call
                    // delivers at most one update.
                    while (true) {
                        CacheHistoryCode cacheHistoryCode = CacheManage
                                .getInstance().getCacheHistoryCode(gameId);
                        if (cacheHistoryCode == null
                                || time == cacheHistoryCode.getCacheTime()) {
                            Thread.sleep(100);
                        } else {
                            time = cacheHistoryCode.getCacheTime();
                            List<HistoryCode> historyCodeList = null;

                            historyCodeList = cacheHistoryCode
                                    .getHistoryCodeList();

                            tenHistoryCode.clear();
                            // Sorts the cached list in place by HistoryCode's natural order and
                            // then reverses it, so whatever that order ranks last comes first in
                            // the display.
                            Collections.sort(historyCodeList);
                            Collections.reverse(historyCodeList);
                            tenHistoryCode.addAll(historyCodeList);
                            // initListView touches the adapter and list view, so it has to run on
                            // the handler's thread, not this worker.
                            handler.post(new Runnable() {
                                public void run() {
                                    initListView(type);
                                }
                            });
                            // The thread ends after one delivery; later cache changes are only
                            // picked up by calling loadCacheHistoryPeriodInfo again.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cachethread.start();
    }

    /**
     * Pushes the current tenHistoryCode into the adapter and, only for type 0, stops the refresh
     * indicator started earlier.
     */
    private void initListView(int type) {
        adapter.refresh(tenHistoryCode);
        if (type == 0) {
            refushExpandableListView.onRefreshComplete();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*******************************************************
     * 开奖适配器 *
     *******************************************************/
    class PrizeExpandableAdapter extends BaseExpandableListAdapter {
        /**
         * The adapter's own copy of the history rows; getGroup, getGroupView and getChildView
         * index into this copy.
         */
        List<HistoryCode> list;
        /**
         * Group count, set in refresh from the incoming list, so it equals list.size() after each
         * refresh.
         */
        int size = 0;
        /**
         * Histories whose detail request is in flight: loadData adds one before starting a fetch
         * and the posted callback removes it, so rebinding a row while loading starts no second
         * request. Membership follows HistoryCode's equals and hashCode.
         */
        final Set<HistoryCode> loadingHistories = new HashSet<HistoryCode>();

        /**
         * 刷新数据
         *
         * @param list
         */
        public void refresh(List<HistoryCode> list) {
            // list is still null when the constructor calls refresh, so it is created here on
            // first use.
            if (this.list == null) {
                this.list = new ArrayList<HistoryCode>();
            }
            this.list.clear();
            // Copies the elements, so later changes to the caller's list do not reach the adapter
            // until the next refresh.
            this.list.addAll(list);
            // 显示的历史期数
            size = list.size();
            this.notifyDataSetChanged();
        }

        public PrizeExpandableAdapter(List<HistoryCode> list) {
            refresh(list);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {

            return list.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {

            return childPosition;
        }

        /**
         * Views of one child row, kept in the row's tag. history records which HistoryCode the row
         * is currently bound to, so the fetch callback in loadData can tell whether the row has
         * been reused for another period. The match fields are set only for ZC games and the szc
         * fields only for SZC games.
         */
        class ChildHolder {
            HistoryCode history;
            LinearLayout processLinearLayout;
            LinearLayout dataLinearLayout;

            /* 奖池信息 */
            LineGridView poolSaleLineGridView;
            GridViewAdapter poolSaleGridViewAdapter;

            /* 奖项 */
            LineGridView gradeLevelsLineGridView;
            GridViewAdapter gradeLevelsLineGridViewAdapter;

            /* 数字彩详情 */
            View szcView;
            TextView szcSaleTv, szcPrizeTv;
            ListView szcLv;

            /* 足彩场次胜负数据 */
            LineGridView matchlsLineGridView;
            GridViewAdapter matchLineGridViewAdapter;
        }

        /**
         * Builds the row once per recycled view: a loading bar, a two-column pool grid and a
         * three-column grade grid, plus a match grid for ZC or a separate panel for SZC. It binds
         * data for groupPosition, since each group has one child.
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_child_prize_result_detail, null);
                holder = new ChildHolder();
                // Empty lists seed the grid adapters; the real cells arrive later through refresh
                // in initDetail.
                List<Spanned> gradeInfoList = new ArrayList<Spanned>();
                List<Spanned> poolSaleInfoList = new ArrayList<Spanned>();

                holder.processLinearLayout = (LinearLayout) convertView
                        .findViewById(R.id.child_loading);
                holder.dataLinearLayout = (LinearLayout) convertView
                        .findViewById(R.id.child_list);

                /* 奖池信息 */
                holder.poolSaleLineGridView = (LineGridView) LayoutInflater
                        .from(mContext).inflate(R.layout.lottery_result_grid,
                                null);
                // Two columns because initDetail fills the pool list as two labels followed by two
                // values, giving a label row above a value row.
                holder.poolSaleLineGridView.setNumColumns(2);
                // Types 1 and 2 both use the standard cell; GridViewAdapter only treats type 3
                // differently.
                holder.poolSaleGridViewAdapter = new GridViewAdapter(poolSaleInfoList,
                        1);
                holder.poolSaleLineGridView
                        .setAdapter(holder.poolSaleGridViewAdapter);
                /* --------------------------------- */

                /* 奖项信息 */
                holder.gradeLevelsLineGridView = (LineGridView) LayoutInflater
                        .from(mContext).inflate(R.layout.lottery_result_grid,
                                null);
                // Three columns fit the header triple and the grade, count and prize triple that
                // initDetail adds per level.
                holder.gradeLevelsLineGridView.setNumColumns(3);
                holder.gradeLevelsLineGridViewAdapter = new GridViewAdapter(
                        gradeInfoList, 2);
                holder.gradeLevelsLineGridView
                        .setAdapter(holder.gradeLevelsLineGridViewAdapter);
                /* --------------------------------------- */

                holder.dataLinearLayout.addView(holder.poolSaleLineGridView);
                // Shared by the grade grid and the ZC or SZC section below, giving each a 20-pixel
                // top and 10-pixel bottom margin.
                LayoutParams p = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                p.setMargins(0, 20, 0, 10);
                holder.dataLinearLayout.addView(
                        holder.gradeLevelsLineGridView, p);

                // The extra section is chosen once, when the row view is created, so it depends on
                // gameId staying the same for the fragment's life; reused views keep whichever
                // section they were built with.
                if (GameConfig.isZC(gameId)) {
                    List<Spanned> matchDataList = new ArrayList<Spanned>();// 中奖场次数据
                    // Match grid width: 14 by default, 4 for game 82 and 6 for game 83. initDetail
                    // lays out four rows of equal length, so the cells wrap correctly only when
                    // this equals the entries per row; for example, 14 matches give 56 cells in
                    // four rows of 14.
                    int col = 14;
                    if ("82".equals(gameId)) {
                        col = 4;
                    } else if ("83".equals(gameId)) {
                        col = 6;
                    }
                    /******** 足彩场次信息 *********/
                    {
                        holder.matchlsLineGridView = (LineGridView) LayoutInflater
                                .from(mContext).inflate(R.layout.lottery_result_grid,
                                        null);
                        holder.matchlsLineGridView.setNumColumns(col);
                        // Disabled so the match cells do not respond to touches.
                        holder.matchlsLineGridView.setEnabled(false);
                        holder.matchLineGridViewAdapter = new GridViewAdapter(
                                matchDataList, 3);
                        holder.matchlsLineGridView
                                .setAdapter(holder.matchLineGridViewAdapter);
                        holder.dataLinearLayout.addView(
                                holder.matchlsLineGridView, p);
                    }

                } else if (GameConfig.isSZC(gameId)) {
                    /****** 数字彩 ****/
                    {// 单独 新增显示数据

                        // SZC games get this panel with sales, pool and a ListView of prize
                        // levels; the pool and grade grids above stay empty for them because
                        // initDetail never refreshes those grids in the SZC branch.
                        holder.szcView = LayoutInflater.from(mContext).inflate(
                                R.layout.expanditem_prize_szc, null);

                        holder.szcSaleTv = (TextView) holder.szcView
                                .findViewById(R.id.tv_sale);
                        holder.szcPrizeTv = (TextView) holder.szcView
                                .findViewById(R.id.tv_total_price);
                        holder.szcLv = (ListView) holder.szcView
                                .findViewById(R.id.lv_data);
                        holder.dataLinearLayout.addView(holder.szcView, p);
                    }

                    /*************************/
                }
                // The holder is stored in the tag so recycled views skip all inflation and setup
                // above.
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // Every bind, new or recycled, goes through loadData, which fills the row from cached
            // detail or starts a fetch.
            loadData(list.get(groupPosition), holder);
            return convertView;
        }

        /**
         * 初始化子窗口数据
         *
         * @param json
         * @param holder
         */
        private void initDetail(JSONObject json, final ChildHolder holder) {
            // Posted so the fill runs as a separate message on the handler's thread, both when
            // called from the fetch callback and when loadData calls it during getChildView.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Hides the loading bar; nothing in the shown code makes it visible again, so
                    // a recycled row stays without it.
                    holder.processLinearLayout.setVisibility(View.GONE);

                    {
                        // 给奖池信息和奖项信息赋值
                        // 奖池信息
                        if (GameConfig.isSZC(gameId)) {
                            // Any JSON error, such as a missing key, skips the rest of the SZC
                            // section, leaving whatever was set before the failure.
                            try {
                                // Sales and pool amounts go through PrizeUtil.addComma3 with the 元
                                // character appended; an empty value shows as --.
                                if (StringUtil.isNotEmpty(json.getString("gsale"))) {
                                    holder.szcSaleTv.setText(PrizeUtil
                                            .addComma3(json
                                                    .getString("gsale"))
                                            + "元");
                                } else {
                                    holder.szcSaleTv.setText("--");
                                }
                                if (StringUtil.isNotEmpty(json.getString("gpool"))) {
                                    holder.szcPrizeTv.setText(PrizeUtil
                                            .addComma3(json
                                                    .getString("gpool"))
                                            + "元");
                                } else {
                                    holder.szcPrizeTv.setText("--");
                                }

                                // 详情
                                List<PrizeBean> prizeBeansList = new ArrayList<PrizeBean>();
                                // The first PrizeBean is the header row; PrizeAdapter styles
                                // position 0 in grey with a header background.
                                prizeBeansList.add(new PrizeBean("奖项", "中奖注数(注)", "单注奖金(元)"));
                                // ninfo holds winner counts and ginfo per-ticket prizes, both
                                // comma-separated and read by the same index as the level names
                                // GameGrade returns for this game and period.
                                String nums[] = SplitUtil.split(
                                        json.getString("ninfo"), ",");
                                String gradePrices[] = SplitUtil.split(
                                        json.getString("ginfo"), ",");
                                String pid = json.getString("pid");
                                String gradeStr = GameGrade.getGrades(gameId,
                                        pid);
                                String grade[] = SplitUtil.split(gradeStr, ",");
                                // The row count comes from the grade list alone; counts or prizes
                                // shorter than it are padded with --. Example: 6 grades and an
                                // ninfo of 4 entries give counts for levels 0 to 3 and -- for
                                // levels 4 and 5.
                                int len = grade.length;
                                int nlen = nums.length;
                                int glen = gradePrices.length;
                                System.out.println("gradelen : "
                                        + gradePrices.length);

                                PrizeBean dataBean;
                                for (int i = 0; i < len; i++) {
                                    dataBean = new PrizeBean();
                                    // For game 50, a period id that compares at or below 2014051
                                    // as a string drops level index 8 entirely: neither its name
                                    // nor its values appear. compareTo compares character by
                                    // character, so 2014050 comes before 2014051.
                                    if ("50".equals(gameId) && pid.compareTo("2014051") <= 0
                                            && i == 8) {
                                    } else {
                                        dataBean.setLevel(grade[i]);
                                        // The emptiness test uses nums[0], not nums[i], so when
                                        // the first split element is empty every row shows --, and
                                        // otherwise nums[i] is copied as it is.
                                        if (i < nlen
                                                && StringUtil.isNotEmpty(nums[0])) {
                                            dataBean.setNums(nums[i]);
                                        } else {
                                            dataBean.setNums("--");
                                        }
                                        if (i < glen
                                                && StringUtil
                                                .isNotEmpty(gradePrices[0])) {
                                            dataBean.setMoney(gradePrices[i]);
                                        } else {
                                            dataBean.setMoney("--");
                                        }
                                        prizeBeansList.add(dataBean);
                                    }
                                }
                                // A new PrizeAdapter is set on each bind, replacing the list a
                                // recycled row showed for a previous period.
                                holder.szcLv.setAdapter(new PrizeAdapter(
                                        prizeBeansList));
                            } catch (Exception e) {
                            }
                        } else {
                            // 奖池信息
                            List<Spanned> gradeInfoList = new ArrayList<Spanned>();

                            // Fresh lists on every call; the grid adapters copy them in refresh,
                            // so no list is shared between rows.
                            List<Spanned> poolSaleInfoList = new ArrayList<Spanned>();

                            // Two fixed labels come first and the two values after, to fit the
                            // two-column grid built in getChildView.
                            poolSaleInfoList.add(Html
                                    .fromHtml("\u672c\u671f\u9500\u91cf"));
                            poolSaleInfoList.add(Html
                                    .fromHtml("\u5956\u6c60\u6eda\u5b58"));
                            try {
                                if (StringUtil.isNotEmpty(json.getString("gsale"))) {
                                    poolSaleInfoList.add(Html.fromHtml(json
                                            .getString("gsale")));
                                    // Each bind also appends a label/value OpenTwoBean to the
                                    // fragment-wide openTwoBeans.
                                    openTwoBeans
                                            .add(new OpenTwoBean(
                                                    "\u672c\u671f\u9500\u91cf",
                                                    json.getString("gsale")));
                                } else {
                                    poolSaleInfoList.add(Html.fromHtml("--"));
                                    openTwoBeans
                                            .add(new OpenTwoBean(
                                                    "\u672c\u671f\u9500\u91cf",
                                                    "--"));
                                }
                                if (StringUtil.isNotEmpty(json.getString("gpool"))) {
                                    poolSaleInfoList.add(Html.fromHtml(json
                                            .getString("gpool")));
                                    openTwoBeans
                                            .add(new OpenTwoBean(
                                                    "\u5956\u6c60\u6eda\u5b58",
                                                    json.getString("gpool")));
                                } else {
                                    poolSaleInfoList.add(Html.fromHtml("--"));
                                    openTwoBeans
                                            .add(new OpenTwoBean(
                                                    "\u5956\u6c60\u6eda\u5b58",
                                                    "--"));
                                }
                                // If gsale or gpool is missing, getString throws before this line,
                                // so the pool grid keeps the contents it had before.
                                holder.poolSaleGridViewAdapter
                                        .refresh(poolSaleInfoList);
                            } catch (Exception e) {
                            }

                            // 奖项信息
                            try {

                                // Header row of three labels, filling the first row of the
                                // three-column grade grid.
                                gradeInfoList.add(Html
                                        .fromHtml("\u5956\u9879"));
                                gradeInfoList
                                        .add(Html.fromHtml("\u6ce8\u6570"));
                                gradeInfoList
                                        .add(Html
                                                .fromHtml("\u6bcf\u6ce8\u5956\u91d1"));

                                // openThreeBeans mirrors the grid: this header first, then one
                                // triple per shown level.
                                openThreeBeans
                                        .add(new OpenThreeBean("\u5956\u9879",
                                                "\u6ce8\u6570",
                                                "\u6bcf\u6ce8\u5956\u91d1"));

                                String nums[] = SplitUtil.split(
                                        json.getString("ninfo"), ",");
                                String gradePrices[] = SplitUtil.split(
                                        json.getString("ginfo"), ",");
                                String pid = json.getString("pid");
                                String gradeStr = GameGrade.getGrades(gameId,
                                        pid);
                                String grade[] = SplitUtil.split(gradeStr, ",");
                                int len = grade.length;
                                int nlen = nums.length;
                                int glen = gradePrices.length;

                                // Same alignment and game-50 rule as the SZC branch, but each
                                // level adds three cells to gradeInfoList instead of one
                                // PrizeBean.
                                for (int i = 0; i < len; i++) {
                                    if ("50".equals(gameId)
                                            && pid.compareTo("2014051") <= 0 &&
                                            i == 8) {
                                    } else {
                                        String nums1 = null;
                                        String gradePrices1 = null;
                                        String gradeStr1 = String.valueOf(grade[i]);
                                        gradeInfoList.add(Html.fromHtml(grade[i]));

                                        if (i < nlen
                                                && StringUtil
                                                .isNotEmpty(nums[0])) {
                                            gradeInfoList.add(Html.fromHtml(nums[i]));
                                            nums1 = nums[i];
                                        } else {
                                            gradeInfoList.add(Html.fromHtml("--"));
                                            nums1 = "--";
                                        }

                                        if (i < glen
                                                && StringUtil
                                                .isNotEmpty(gradePrices[0])) {
                                            gradeInfoList.add(Html
                                                    .fromHtml(gradePrices[i]));
                                            gradePrices1 = gradePrices[i];
                                        } else {
                                            gradeInfoList
                                                    .add(Html.fromHtml("--"));
                                            gradePrices1 = "--";
                                        }
                                        openThreeBeans
                                                .add(new OpenThreeBean(
                                                        gradeStr1, nums1,
                                                        gradePrices1));
                                    }
                                }
                                // Refreshed only after the whole loop, so a JSON failure part way
                                // leaves the grade grid unchanged instead of half filled.
                                holder.gradeLevelsLineGridViewAdapter
                                        .refresh(gradeInfoList);
                            } catch (Exception e) {
                            }

                        }
                    }

                    /******** 足彩场次胜负数据 *********/
                    if (GameConfig.isZC(gameId)) {
                        // Builds four parallel lists with one entry per shown match, then joins
                        // them row after row so the grid shows results, scores, home teams and
                        // visiting teams as four rows.
                        List<Spanned> matchDataList = new ArrayList<Spanned>();
                        try {
                            JSONArray arrays = json.getJSONArray("row");
                            int len = arrays.length();

                            List<Spanned> matchResult = new ArrayList<Spanned>();
                            List<Spanned> matchScore = new ArrayList<Spanned>();
                            List<Spanned> matchHomeTeam = new ArrayList<Spanned>();
                            List<Spanned> matchVisitingTeam = new ArrayList<Spanned>();
                            // Game 83 steps two JSON rows at a time and joins each row's result
                            // with the next one's; for example, 12 rows give 6 entries, matching
                            // its 6 columns.
                            int j = 1;

                            if ("83".equals(gameId))
                                j = 2;
                            for (int i = 0; i < len; i = i + j) {
                                JSONObject match = arrays.getJSONObject(i);
                                String result = match.getString("result");
                                if ("83".equals(gameId)) {
                                    // The partner row adds only its result; the score and team
                                    // names come from row i alone.
                                    result += ","
                                            + arrays.getJSONObject(i + 1)
                                            .getString("result");
                                }
                                // Commas in the result become spaces before red styling, so a
                                // joined pair for game 83 shows both results separated by a space.
                                matchResult.add(DisplayUtil
                                        .getRedSpanned(StringUtil
                                                .replaceString(
                                                        result,
                                                        ",",
                                                        " ")));
                                matchScore.add(Html.fromHtml(match
                                        .getString("hs")
                                        + ":"
                                        + match.getString("vs")));
                                // Team names pass through filterTeam, which puts a line break
                                // between every pair of characters.
                                matchHomeTeam.add(DisplayUtil
                                        .getBlackSpanned(filterTeam(match
                                                .getString("hn"))));
                                matchVisitingTeam.add(DisplayUtil
                                        .getBlackSpanned(filterTeam(match
                                                .getString("vn"))));
                                // Matches are numbered i + 1, so for game 83, where i steps by
                                // two, the numbers run 1, 3, 5 and so on.
                                openFourBeans
                                        .add(new OpenFourBean(
                                                String.valueOf(i + 1),
                                                filterTeam(match
                                                        .getString("hn"))
                                                        + "vs"
                                                        + filterTeam(match
                                                        .getString("vn")),
                                                match.getString("hs")
                                                        + ":"
                                                        + match.getString("vs"),
                                                StringUtil.replaceString(
                                                        result, ",", " ")));
                            }

                            // The order of these four calls sets the grid's row order: results,
                            // scores, home teams, visiting teams.
                            addMatchData(matchDataList, matchResult);
                            addMatchData(matchDataList, matchScore);
                            addMatchData(matchDataList, matchHomeTeam);
                            addMatchData(matchDataList, matchVisitingTeam);
                            holder.matchLineGridViewAdapter
                                    .refresh(matchDataList);

                        } catch (Exception e) {

                        }
                    }

                }
            });
        }

        /**
         * Moves every entry of source onto the end of target and leaves source empty.
         */
        private void addMatchData(List<Spanned> target, List<Spanned> source) {
            target.addAll(source);
            source.clear();
        }

        /**
         * Detail is stored on the HistoryCode itself, so it is fetched once per history object and
         * reused on later binds.
         */
        private void loadData(final HistoryCode history, final ChildHolder holder) {
            // Recorded before any early return so that a fetch still running for another period
            // sees this row has been rebound.
            holder.history = history;
            if (history.getData() == null) {
                // Set.add returns false when a fetch for this history is already running; the row
                // then returns without a second request.
                if (!loadingHistories.add(history)) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A response with a non-zero code waits 500 ms and asks again; the thread
                        // ends only after a result with code 0.
                        while (true) {
                            try {
                                NetDataBean result = null;
                                result = PeriodProtocal.getInstance()
                                        .getOpenCodeDetail(gameId,
                                                history.getPeriodId());
                                if (result.getCode() == 0) {
                                    // Stored here on the worker thread; the posted callback reads
                                    // it back on the handler's thread.
                                    history.setData((JSONObject) result
                                            .getData());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Once removed, a new bind of this history takes the
                                            // cached branch of loadData.
                                            loadingHistories.remove(history);
                                            // If the row still shows this history it is filled
                                            // directly; if it was reused for another period,
                                            // notifyDataSetChanged rebinds the list so any visible
                                            // row for this history reads the cached data.
                                            if (holder.history == history) {
                                                initDetail(history.getData(), holder);
                                            } else {
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });
                                    return;
                                }

                                Thread.sleep(500);
                            } catch (Exception e) {

                            }
                        }
                    }
                }).start();

            } else {
                initDetail(history.getData(), holder);
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // KP games have zero children per group, so no child row is built and no detail
            // request is made for them.
            if (GameConfig.isKP(gameId)) {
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
            return size;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            class GroupHolder {
                TextView pidTextView, dataTextView;
                LinearLayout layout;
                ImageView arrowImageView;
                RelativeLayout rlLrdgi;
            }
            GroupHolder holder;
            final HistoryCode history = list.get(groupPosition);
            // Collects every drawn number with no separator; the ZC click handler passes it to
            // OpenResultActivity as the sb extra.
            final StringBuilder stringBuilder = new StringBuilder();
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.lottery_result_detail_group_item, null);
                holder = new GroupHolder();
                holder.pidTextView = (TextView) convertView
                        .findViewById(R.id.lottery_pid);
                holder.dataTextView = (TextView) convertView
                        .findViewById(R.id.lottery_date);
                holder.layout = (LinearLayout) convertView
                        .findViewById(R.id.lottery_result_num_layout);
                holder.arrowImageView = (ImageView) convertView
                        .findViewById(R.id.expandable_image);
                holder.rlLrdgi = (RelativeLayout) convertView.findViewById(R.id.rl_lrdgi);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            // KP and ZC rows hide the arrow and show the first 16 characters of the award time;
            // others show the first 10 and switch the arrow by expansion state. Both substring
            // calls need getAwardTime to be at least that long.
            if (GameConfig.isKP(gameId) || GameConfig.isZC(gameId)) {
                holder.arrowImageView.setVisibility(View.GONE);
                holder.dataTextView.setText(history.getAwardTime().substring(0,
                        16));
            } else {
                holder.dataTextView.setText(history.getAwardTime().substring(0,
                        10));
                if (isExpanded) {

                    // 切换箭头图标
                    holder.arrowImageView
                            .setImageResource(R.drawable.expand_open);

                } else {

                    holder.arrowImageView
                            .setImageResource(R.drawable.expand_normal);

                }
            }
            LogUtils.d("bet", "history.toString() : " + history.toString());
            holder.pidTextView.setText(history.getPeriodId() + "期");
            // Cleared because the row may be recycled from another period, and the number views
            // are added again on every bind.
            holder.layout.removeAllViews();
            LayoutParams textViewParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Margins are pixels; ZC rows narrow them to 3 inside the loop before the first number
            // is added, and the params object is shared by every number on the row.
            textViewParams.setMargins(10, 1, 10, 1);

            // ---- 显示开奖号码 ----
            String codes[] = SplitUtil.split(history.getCode(), "|");

            TextView tv = null;
            List<String> codeList = new ArrayList<String>();
            // The part before the first | holds the red numbers and the part after it, if present,
            // the blue ones. Example: 01,05,09|12 gives three red entries and one blue.
            String[] redCodes = SplitUtil.split(codes[0], ",");

            for (String s : redCodes) {
                codeList.add(s);
            }

            {
                // size_1 marks where blue numbers start: in the example above, index 3 gets the
                // blue background and indexes 0 to 2 the normal one.
                int size_1 = codeList.size();
                if (codes.length > 1) {
                    String[] blueCodes = SplitUtil.split(codes[1], ",");
                    for (String s : blueCodes) {
                        codeList.add(s);
                    }
                }

                // This local size shadows the adapter's size field and counts red plus blue
                // numbers.
                int size = codeList.size();

                for (int i = 0; i < size; i++) {
                    tv = new TextView(mContext);
                    tv.setText(codeList.get(i));
                    tv.setGravity(Gravity.CENTER);
                    stringBuilder.append(codeList.get(i));

                    if (GameConfig.isZC(gameId)) {
                        tv.setTextColor(Color.RED);
                        tv.setBackgroundResource(R.drawable.sfc_kj_bg);
                        textViewParams.setMargins(3, 1, 3, 1);
                    } else {
                        tv.setTextColor(Color.WHITE);
                        if (i < size_1) {
                            tv.setBackgroundResource(R.drawable.lottery_result_normal);
                        } else {
                            tv.setBackgroundResource(R.drawable.lottery_result_blue);
                        }
                    }
                    holder.layout.addView(tv, textViewParams);

                }
            }

            /* ---- 判断开奖号码形态 显示豹子号/组三/组六 ---- */
            if ("03".equals(gameId)
                    || "53".equals(gameId)) {
                // Each red number n sets bit n of redLong, so bitCount gives the number of
                // distinct values: 1 gives 豹子号, 2 gives 组三, anything else 组六. Example: 4,4,7 sets
                // bits 4 and 7, a count of 2. A number that fails to parse throws, and no label is
                // shown.
                try {
                    int reds[] = new int[redCodes.length];
                    long redLong = 0;
                    for (int i = 0, len = reds.length; i < len; i++) {
                        reds[i] = Integer.parseInt(redCodes[i].trim());
                        redLong = redLong | (1L << reds[i]);
                    }

                    int redBits = Long.bitCount(redLong);
                    String redCodeType;
                    if (redBits == 1) {
                        redCodeType = "豹子号";
                    } else if (redBits == 2) {
                        redCodeType = "组三";
                    } else {
                        redCodeType = "组六";
                    }
                    tv = new TextView(mContext);
                    tv.setText(redCodeType);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.RED);
                    holder.layout.addView(tv, textViewParams);
                } catch (Exception e) {
                }
            }
            // ZC rows reuse the header fields: the date field shows the period, the period field
            // shows the game name at text size 15, and the arrow, hidden above, is shown again
            // with the lottery_result_right icon.
            if (GameConfig.isZC(gameId)) {
                holder.dataTextView
                        .setText(history.getPeriodId() + "期");
                holder.pidTextView.setTextSize(15);
                holder.pidTextView
                        .setText(GameConfig
                                .getGameName(gameId));
                holder.arrowImageView.setVisibility(View.VISIBLE);
                holder.arrowImageView
                        .setImageResource(R.drawable.lottery_result_right);
                // Set again on each bind, so the history and stringBuilder captured by the
                // listener always belong to the row's current period.
                holder.rlLrdgi.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),
                                OpenResultActivity.class);
                        intent.putExtra("gameid", gameId);
                        intent.putExtra("pid",
                                history.getPeriodId());
                        intent.putExtra("sb", stringBuilder.toString());
                        startActivity(intent);
                    }
                });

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

        // ----- 展示的适配器 -----
        class GridViewAdapter extends BaseAdapter {
            /**
             * The adapter's own copy of the cells, filled through refresh.
             */
            List<Spanned> list;

            /**
             * Type 3 marks the match grid; only for games 80 and 81 does it switch to the big cell
             * layout.
             */
            int type;

            /**
             * 刷新数据
             *
             * @param list
             */
            public void refresh(List<Spanned> list) {
                if (this.list == null) {
                    this.list = new ArrayList<Spanned>();
                }
                this.list.clear();
                this.list.addAll(list);
                this.notifyDataSetChanged();
            }

            public GridViewAdapter(List<Spanned> list, int type) {
                this.type = type;
                refresh(list);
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
                // For type 3 in games 80 or 81 a new big cell is inflated on every call and
                // convertView is ignored, so no tag is set. In every other case the view is reused
                // and its TextView is kept in the tag.
                if (type == 3
                        && ("80" .equals(gameId) || "81"
                        .equals(gameId))) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.prize_grid_item_big, null);
                    textView = (TextView) convertView
                            .findViewById(R.id.prize_grid_item_big_text);
                } else if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.prize_grid_item, null);
                    textView = (TextView) convertView
                            .findViewById(R.id.prize_grid_item_text);
                    convertView.setTag(textView);
                } else {
                    textView = (TextView) convertView.getTag();
                }
                // Cells hold Spanned text, so colour spans from DisplayUtil and markup from Html
                // carry through.
                textView.setText(list.get(position));
                return convertView;
            }
        }

    }

    // ------ 数字彩的adapter部分 ------------------------------
    class PrizeAdapter extends BaseAdapter {

        /**
         * Held by reference, not copied; row 0 is the header PrizeBean added in initDetail.
         */
        private List<PrizeBean> prizeBeanList;

        public PrizeAdapter(List<PrizeBean> prizeBeanList) {
            this.prizeBeanList = prizeBeanList;
        }

        @Override
        public int getCount() {
            return prizeBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.listitem_szc_prize, null);
                holder.leftTv = (TextView) convertView
                        .findViewById(R.id.tv_left);
                holder.centerTv = (TextView) convertView
                        .findViewById(R.id.tv_center);
                holder.rightTv = (TextView) convertView
                        .findViewById(R.id.tv_right);
                holder.llItemSzcOpen = (LinearLayout) convertView
                        .findViewById(R.id.ll_item_szc_open);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PrizeBean prizeBean = prizeBeanList.get(position);

            // Position 0 draws all three columns in grey as the header; other rows show level and
            // count in black and the prize in red.
            holder.leftTv.setText(Html.fromHtml(position == 0 ? DisplayUtil
                    .getGreyString(prizeBean.getLevel()) : DisplayUtil
                    .getBlackString(prizeBean.getLevel())));
            holder.centerTv.setText(Html.fromHtml(position == 0 ? DisplayUtil
                    .getGreyString(prizeBean.getNums()) : DisplayUtil
                    .getBlackString(prizeBean.getNums())));
            holder.rightTv.setText(Html.fromHtml(position == 0 ? DisplayUtil
                    .getGreyString(prizeBean.getMoney()) : DisplayUtil
                    .getRedString(prizeBean.getMoney())));
            if (position == 0) {
                // The header background is applied to position 0 only.
                holder.llItemSzcOpen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_szc_lv_head));
            }
            return convertView;
        }

        class ViewHolder {
            TextView leftTv, centerTv, rightTv;
            LinearLayout llItemSzcOpen;
        }
    }

    /**
     * 过滤球队
     *
     * @param team
     * @return
     */
    private String filterTeam(String team) {
        // Trims the name and removes the bracketed markers passed to replaceString before the
        // characters are split onto separate lines.
        team = team.trim();
        team = StringUtil.replaceString(team, "\\[全\\]", "");
        team = StringUtil.replaceString(team, "\\[半\\]", "");

        StringBuffer buffer = new StringBuffer();
        int len = team.length();
        // Puts a newline between every pair of characters, but none after the last, so a
        // three-character name comes out with two breaks, and an empty name stays empty.
        for (int i = 0; i < len; i++) {
            buffer.append(team.charAt(i));
            if (i != len - 1) {
                buffer.append("\n");
            }
        }
        return buffer.toString();
    }

}
