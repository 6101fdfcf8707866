/*
 * Shows basketball matches whose state code is 0 through 8 in a pull-to-refresh expandable list,
 * grouped by a date key and with collected matches marked. Each load runs on a new background
 * thread through loadData. getYlLqData groups the fetched JSON, posts the new lists to the
 * handler, then sends a success or error message, so on the handler's thread the lists are swapped
 * in before MSG_SUCCESS builds a fresh adapter. upDateData then fetches again and posts
 * updateMatchInfo, which regroups and refreshes the existing adapter in place. The handler also
 * clears isRefreshOnTab, which throttles tab refreshes.
 */
package com.prirara.activity.scorenewtype;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.bean.BasketScoreMatch;
import com.prirara.bean.NetDataBean;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.net.protocal.ScoreProtocal;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshExpandableListView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 篮球走地Fragment
 */

public class BasketOngingFragment extends ScoreBaseKFragment {

    //刷新
    public PullToRefreshExpandableListView scoreRefreshExpandListView;
    public ExpandableListView expandableListView;

    /**
     * Message codes for the handler: success rebuilds the list, and error shows the empty view
     * with msg.obj as its text.
     */
    private final int MSG_SUCCESS = 0;
    private final int MSG_ERROR = 1;
    private DaoSession daoSession;
    /**
     * Holds the Zid of every locally stored BasketScoreMatch; it is rebuilt from the DAO on each
     * success and in markRefresh, and passed to the adapter to mark collected matches.
     */
    private List<String> markList = new ArrayList<>();
    private BaseExpandableListAdapter adapter;
    /**
     * Guards refreshOnTab against overlapping loads; it is set there and cleared 500 ms after the
     * handler processes a result, or at once if handling throws.
     */
    private boolean isRefreshOnTab = false;
    /**
     * Group keys in first-seen order, with allLqmatchs holding the match list for the key at the
     * same index; both are replaced rather than edited, and only on the handler's thread.
     */
    private ArrayList<String> groupNames = new ArrayList<>();
    private ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allLqmatchs = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        setContentEmpty(false);
                        setContentShown(true);
                        fastDismissMProgressDialog();

                        // 收藏的赛事
                        markList = new ArrayList<>();
                        List<BasketScoreMatch> matchCollects = daoSession.getBasketScoreMatchDao().loadAll();
                        for (BasketScoreMatch collect : matchCollects) {
                            markList.add(collect.getZid());
                        }

                        // Built fresh on every success from the lists assigned by getYlLqData's
                        // posted runnable, which was queued before this message and so has already
                        // run.
                        adapter = new BasketScoreYLExpandableKAdapter(getActivity(), groupNames, allLqmatchs, markList, false);
                        expandableListView.setAdapter(adapter);
                        scoreRefreshExpandListView.onRefreshComplete();

                        // 展开所有
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            expandableListView.expandGroup(i);
                        }
                        break;
                    case MSG_ERROR:
                        fastDismissMProgressDialog();
                        // Default text for an error message without an object; every sender in
                        // this class attaches one.
                        String error = "获取数据失败";
                        if (msg.obj != null) {
                            error = msg.obj.toString();
                        }
                        setEmptyText(error);
                        setContentEmpty(true);
                        setContentShown(true);
                        scoreRefreshExpandListView.onRefreshComplete();
                        break;
                }
                // 加个延时解除刷新的限制
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshOnTab = false;
                    }
                }, 500);
            } catch (Exception e) {
                // If handling throws, the delayed reset is never scheduled, so the flag is cleared
                // here instead.
                isRefreshOnTab = false;
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, queued messages and posts on handler are dropped; the
        // delayed isRefreshOnTab reset uses its own Handler and is not affected.
        if (!isVisibleToUser) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_basketgoingdone;
    }

    @Override
    public void initParams() {
        daoSession = SApplication.getInstance().getDaoSession();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // gameType is the inherited field, so becoming visible reloads the current play type.
        loadData(gameType);
    }

    @Override
    public void initView(View rootView) {
        scoreRefreshExpandListView = rootView.findViewById(R.id.refresh_expand_list_view);
        // 只允许下拉刷新
        scoreRefreshExpandListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        expandableListView = scoreRefreshExpandListView.getRefreshableView();

        // Pull-down reloads the current type; pull-up does nothing, and the mode set above only
        // allows pulling from the start.
        scoreRefreshExpandListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadData(gameType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
            }
        });
    }

    /**
     * 获取赛事
     */
    @Override
    public void loadData(final int gameType) {
        // Network and parsing run off the handler's thread. Only gameType 2 fetches anything, so
        // any other type, a null response or a non-zero code ends in MSG_ERROR with 暂无赛事数据.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetDataBean netDataBean = null;
                String dataJsonStr;
                try {
                    if (gameType == 2) {  // 篮球
                        netDataBean = ScoreProtocal.getInstance().getJlWei();
                    }
                    if (netDataBean != null && netDataBean.getCode() == 0) {
                        dataJsonStr = (String) netDataBean.getData();
                        // parseData sends its own success or error message; upDateData then
                        // fetches a second time and posts an in-place refresh built from that
                        // response.
                        parseData(dataJsonStr, gameType);
                        upDateData(gameType);
                    } else {

                        Message msg = handler.obtainMessage();
                        msg.what = MSG_ERROR;
                        msg.obj = "暂无赛事数据";
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_ERROR;
                    msg.obj = "数据解析异常";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 手动刷新
     */
    @Override
    public void refreshOnTab() {
        // While the flag is set, repeated tab taps are ignored until the handler clears it.
        if (!isRefreshOnTab) {
            isRefreshOnTab = true;
            loadData(gameType);
        }
    }

    /**
     * Runs on the loader thread after parseData and makes its own fetch; if that returns code 0,
     * the JSON is handed to updateMatchInfo on the handler's thread, and otherwise the result of
     * parseData stays in place.
     */
    private void upDateData(final int gameType) {
        NetDataBean netDataBean = null;
        String dataJsonStr;
        if (gameType == 2) {  // 篮球
            netDataBean = ScoreProtocal.getInstance().getJlWei();
        }
        if (netDataBean != null && netDataBean.getCode() == 0) {
            dataJsonStr = (String) netDataBean.getData();
            final String data = dataJsonStr;
            try {
                // Exceptions inside the runnable are caught there, because they occur later on the
                // handler's thread and cannot reach the outer catch.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateMatchInfo(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换不同玩法
     *
     * @param type         玩法类型
     * @param isFilterShow 为0时显示加载框
     */
    @Override
    public void changeGameType(int type, int isFilterShow) {

        // Only 0 shows the cancellable dialog; the handler dismisses it on either result.
        if (isFilterShow == 0) {
            showMProgressDialogCanCel("数据刷新中...", true);
        }
        // The new type is passed straight to loadData; the inherited gameType field is not
        // assigned here.
        loadData(type);
    }

    @Override
    public void markRefresh() {
        // Nothing to refresh before initView has run.
        if (expandableListView == null) return;
        if (adapter instanceof BasketScoreYLExpandableKAdapter) {
            // Skipped while no groups are loaded; the stored group lists are reused and only the
            // marks change.
            if (allLqmatchs.size() > 0) {
                markList = new ArrayList<>();
                List<BasketScoreMatch> matchCollects = daoSession.getBasketScoreMatchDao().loadAll();
                for (BasketScoreMatch collect : matchCollects) {
                    markList.add(collect.getZid());
                }
                ((BasketScoreYLExpandableKAdapter) adapter).refresh(groupNames, allLqmatchs, markList);
            }
        }
    }

    /**
     * gameType is not used; all parsing goes through getYlLqData.
     */
    private void parseData(String dataJsonStr, int gameType) throws Exception {
        getYlLqData(dataJsonStr);
    }

    /**
     * 解析篮球数据
     */
    public void getYlLqData(String gameType) throws Exception {
        //  清空上次的赛事
        final ArrayList<String> ygroupNames = new ArrayList<>();
        // New lists are built so the fields keep pointing at the old data until the handler swaps
        // them.
        final ArrayList<ArrayList<ScoreKlqMatch.DataBean>> yallLqmatchs = new ArrayList<>();

        HashMap<String, ArrayList<ScoreKlqMatch.DataBean>> allCountryFootballMatchesMap = new HashMap<>();
        // The parameter named gameType carries the JSON text from parseData. If fromJson returns
        // null, both lists stay empty and the method reports 暂无赛事数据.
        ScoreKlqMatch lqMatch = new Gson().fromJson(gameType, ScoreKlqMatch.class);
        if (lqMatch != null) {
            for (int j = 0; j < lqMatch.getRow().size(); j++) {
                // Keeps only state codes 0 through 8; any other code, such as 9, is dropped, and a
                // null state throws.
                if (lqMatch.getRow().get(j).getState().equals("0") || lqMatch.getRow().get(j).getState().equals("1")
                        || lqMatch.getRow().get(j).getState().equals("2") || lqMatch.getRow().get(j).getState().equals("7")
                        || lqMatch.getRow().get(j).getState().equals("8") || lqMatch.getRow().get(j).getState().equals("3")
                        || lqMatch.getRow().get(j).getState().equals("4") || lqMatch.getRow().get(j).getState().equals("5")
                        || lqMatch.getRow().get(j).getState().equals("6")) {

                    ScoreKlqMatch.DataBean match = lqMatch.getRow().get(j);
                    String mTime = match.getMtime();
                    // The group key is the first ten characters of mtime with commas turned into
                    // dashes; a shorter mtime throws StringIndexOutOfBoundsException, which
                    // loadData reports as a parse error.
                    String key = mTime.substring(0, 10).replace(",", "-");
                    // The list keeps keys in first-seen order and the map gives lookup, so groups
                    // follow the order of their first match. Example: rows with keys A, B, A give
                    // group A with two matches and group B with one.
                    if (ygroupNames.contains(key)) {
                        allCountryFootballMatchesMap.get(key).add(match);
                    } else {
                        ygroupNames.add(key);
                        ArrayList<ScoreKlqMatch.DataBean> oneCountryFootballList = new ArrayList<>();
                        oneCountryFootballList.add(match);
                        allCountryFootballMatchesMap.put(key, oneCountryFootballList);
                    }
                }
            }

            for (int i = 0; i < ygroupNames.size(); i++) {
                yallLqmatchs.add(allCountryFootballMatchesMap.get(ygroupNames.get(i)));
            }
        }

        // Posted before the message below on the same handler, so the fields are assigned before
        // MSG_SUCCESS reads them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                groupNames = ygroupNames;
                allLqmatchs = yallLqmatchs;
            }
        });

        // An empty result, including one where every row was filtered out, shows the empty view
        // instead of the list.
        if (yallLqmatchs.size() == 0) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ERROR;
            msg.obj = "暂无赛事数据";
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(MSG_SUCCESS);
        }
    }

    @Override
    public void updateMatchInfo(String dataJsonStr) throws Exception {
        updateLqScore(dataJsonStr);
    }

    /**
     * 更新篮球比分信息
     */
    private void updateLqScore(String matchStr) throws Exception {
        // Repeats getYlLqData's state filter and date grouping on the second response, then
        // refreshes the current adapter with these groups and the existing markList. The
        // groupNames and allLqmatchs fields are not updated here, so markRefresh rebuilds from the
        // lists set by the last full load.
        final ArrayList<String> kgroupNames = new ArrayList<>();
        final ArrayList<ArrayList<ScoreKlqMatch.DataBean>> kallFootballKmatchs = new ArrayList<>();

        HashMap<String, ArrayList<ScoreKlqMatch.DataBean>> allCountryFootballMatchesMap = new HashMap<>();
        ScoreKlqMatch lqMatch = new Gson().fromJson(matchStr, ScoreKlqMatch.class);
        if (lqMatch != null) {
            for (int j = 0; j < lqMatch.getRow().size(); j++) {
                if (lqMatch.getRow().get(j).getState().equals("0") || lqMatch.getRow().get(j).getState().equals("1")
                        || lqMatch.getRow().get(j).getState().equals("2") || lqMatch.getRow().get(j).getState().equals("7")
                        || lqMatch.getRow().get(j).getState().equals("8") || lqMatch.getRow().get(j).getState().equals("3")
                        || lqMatch.getRow().get(j).getState().equals("4") || lqMatch.getRow().get(j).getState().equals("5")
                        || lqMatch.getRow().get(j).getState().equals("6")) {

                    ScoreKlqMatch.DataBean match = lqMatch.getRow().get(j);
                    String mTime = match.getMtime();
                    String key = mTime.substring(0, 10).replace(",", "-");
                    if (kgroupNames.contains(key)) {
                        allCountryFootballMatchesMap.get(key).add(match);
                    } else {
                        kgroupNames.add(key);
                        ArrayList<ScoreKlqMatch.DataBean> oneCountryFootballList = new ArrayList<>();
                        oneCountryFootballList.add(match);
                        allCountryFootballMatchesMap.put(key, oneCountryFootballList);
                    }
                }
            }

            for (int i = 0; i < kgroupNames.size(); i++) {
                kallFootballKmatchs.add(allCountryFootballMatchesMap.get(kgroupNames.get(i)));
            }

            // Posted even though the caller already runs on the handler's thread, so it runs after
            // anything queued earlier, such as MSG_SUCCESS.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (kgroupNames != null && kallFootballKmatchs != null) {
                        if (kgroupNames.size() == kallFootballKmatchs.size()) {
                            if (expandableListView == null)
                                return;
                            // Skipped until a success has set the adapter, and when no groups
                            // remain, so an empty update never clears a shown list.
                            if (adapter instanceof BasketScoreYLExpandableKAdapter) {
                                if (kallFootballKmatchs.size() > 0) {
                                    ((BasketScoreYLExpandableKAdapter) adapter).refresh(kgroupNames, kallFootballKmatchs, markList);
                                }

                            }

                        }
                    }

                }

            });
        }
    }

}
