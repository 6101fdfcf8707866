/*
 * Shows finished basketball matches, grouped by date, in a pull-to-refresh expandable list.
 * loadData fetches on a new thread and hands the JSON to getYlLqData. getYlLqData keeps rows in
 * state "9" or "11", groups them by date and posts both lists to the handler. On the main thread
 * the handler swaps in the lists, builds a new adapter and expands every group, or shows an
 * empty-state text on error. isRefreshOnTab is shared by refreshOnTab and the handler to ignore
 * repeat tab refreshes until 500 ms after a result.
 */
package com.prirara.activity.scorenewtype;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.prirara.bean.NetDataBean;
import com.prirara.net.protocal.ScoreProtocal;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshExpandableListView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BasketDoneFragment extends ScoreBaseKFragment {
    public PullToRefreshExpandableListView scoreRefreshExpandListView;
    public ExpandableListView expandableListView;
    /**
     * Message codes sent from the worker thread to the handler.
     */
    private final int MSG_ERROR = 1;
    private final int MSG_SUCCESS = 0;
    private ArrayList groupNames = new ArrayList();
    private ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allLqmatchs = new ArrayList<>();
    /**
     * Set false after the first successful display.
     */
    private boolean isFirstLoaded = true;
    /**
     * True while a tab-triggered load is pending; the handler resets it 500 ms after handling any
     * message.
     */
    private boolean isRefreshOnTab = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Dropping queued messages when hidden discards a result that has not yet been
            // handled; a running load thread is not stopped.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Every time the page becomes visible it reloads from the network.
        loadData(gameType);
    }

    @Override
    public void initView(View view) {
        scoreRefreshExpandListView = (PullToRefreshExpandableListView) view.findViewById(R.id.refresh_expand_list_view);
        // Only pull-down refresh is enabled, so the empty pull-up callback is never needed.
        scoreRefreshExpandListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        expandableListView = scoreRefreshExpandListView.getRefreshableView();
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

    @Override
    public void initParams() {


    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_basketgoingdone;
    }

    @Override
    public void loadData(final int gameType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetDataBean dataBean = null;
                // only game type 2 has a data source here
                if (gameType == 2) {
                    dataBean = ScoreProtocal.getInstance().getJlWei();
                }

                // dataBean stays null for any gameType other than 2, and is also rejected on a
                // failed fetch or non-zero code; all show the no-data text.
                if (dataBean == null || dataBean.getCode() != 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_ERROR;
                    msg.obj = "暂无赛事数据";
                    handler.sendMessage(msg);
                } else {
                    String jsonStr = (String) dataBean.getData();
                    try {
                        // Any exception from Gson or the grouping code, such as malformed JSON,
                        // becomes a parse-error message instead of ending the thread.
                        parseData(jsonStr, gameType);
                    } catch (Exception e) {
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_ERROR;
                        msg.obj = "数据解析异常";
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    @Override
    public void refreshOnTab() {
        // Repeated taps while a load is pending are ignored; the flag clears 500 ms after the
        // handler processes the result or error.
        if (!isRefreshOnTab) {
            isRefreshOnTab = true;
            loadData(gameType);
        }
    }

    @Override
    public void changeGameType(int gameType, int changeType) {
        // Type 1 shows a cancellable progress dialog that the handler dismisses; type 0 and any
        // other value reload with no dialog.
        switch (changeType) {
            case 0:
                break;
            case 1:
                showMProgressDialogCanCel("数据刷新中...", true);
                break;
        }
        // The gameType argument is used, not the fragment's field.
        loadData(gameType);//刷新当前显示fragment 数据
    }

    private void parseData(String json, int gameType) throws Exception {
        // gameType is not used; every type is parsed the same way.
        getYlLqData(json);
    }

    @Override
    public void updateMatchInfo(String json) throws Exception {
    }

    /**
     * Runs on the worker thread and builds new group lists, which the handler then stores in
     * groupNames and allLqmatchs and reads on the main thread.
     */
    public void getYlLqData(String json) throws Exception {
        // Locals shadow the fields, so the worker thread never changes lists the current adapter
        // is showing.
        ArrayList groupNames = new ArrayList();
        ArrayList<ArrayList<ScoreKlqMatch.DataBean>> allLqmatchs = new ArrayList<>();
        // The map holds each date's match list; groupNames keeps the dates in first-seen order.
        Map<String, ArrayList<ScoreKlqMatch.DataBean>> map = new HashMap<>();
        Gson gson = new Gson();
        ScoreKlqMatch scoreBasketBallRq = gson.fromJson(json, ScoreKlqMatch.class);
        // Gson returns null for empty input, which leaves both lists empty and leads to the
        // no-data message below.
        if (scoreBasketBallRq == null) {
        } else {
            for (int i = 0; i < scoreBasketBallRq.getRow().size(); i++) {
                // Only rows whose state string is "9" or "11" are kept. A null state or null row
                // list throws, and loadData reports that as a parse error.
                if (scoreBasketBallRq.getRow().get(i).getState().equals("9") || scoreBasketBallRq.getRow().get(i).getState().equals("11")) {
                    ScoreKlqMatch.DataBean lqBean = scoreBasketBallRq.getRow().get(i);
                    // The group key is the first ten characters of mtime with commas turned into
                    // hyphens. A shorter mtime throws and is reported as a parse error.
                    String group = lqBean.getMtime().substring(0, 10).replace(",", "-");
                    // A repeated date appends to the list already in the map instead of creating a
                    // second group.
                    if (groupNames.contains(group)) {
                        ArrayList<ScoreKlqMatch.DataBean> lqBeans = map.get(group);
                        lqBeans.add(lqBean);
                    } else {
                        groupNames.add(group);
                        ArrayList<ScoreKlqMatch.DataBean> lqBeanList = new ArrayList<>();
                        lqBeanList.add(lqBean);
                        map.put(group, lqBeanList);
                    }
                }

            }
            for (int i = 0; i < groupNames.size(); i++) {
                // Lists are added in groupNames order, so group i's children are
                // allLqmatchs.get(i), as the adapter expects.
                allLqmatchs.add(map.get(groupNames.get(i)));
            }
        }
        // No matching rows, including a null parse, is shown as no data rather than as an empty
        // list.
        if (allLqmatchs.size() == 0) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_ERROR;
            msg.obj = "暂无赛事数据";
            handler.sendMessage(msg);
        } else {
            // Both lists travel in one Object[], so the handler replaces them together.
            handler.obtainMessage(MSG_SUCCESS, new Object[]{groupNames, allLqmatchs}).sendToTarget();
        }
    }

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
                        Object[] lists = (Object[]) msg.obj;
                        groupNames = (ArrayList) lists[0];
                        allLqmatchs = (ArrayList<ArrayList<ScoreKlqMatch.DataBean>>) lists[1];
                        // A new adapter is built for each success instead of updating the old one.
                        BasketScoreYLExpandableKAdapter basketScoreAdapter = new BasketScoreYLExpandableKAdapter(getActivity(), groupNames, allLqmatchs, true);
                        expandableListView.setAdapter(basketScoreAdapter);
                        scoreRefreshExpandListView.onRefreshComplete();
                        for (int i = 0; i < basketScoreAdapter.getGroupCount(); i++) {
                            // Every date group is expanded so all matches show without tapping.
                            expandableListView.expandGroup(i);
                        }
                        isFirstLoaded = false;
                        break;
                    case MSG_ERROR:
                        fastDismissMProgressDialog();
                        if (msg.obj != null) {
                            setEmptyText(msg.obj.toString());
                        } else {
                            setEmptyText("获取数据失败");
                        }
                        setContentEmpty(true);
                        setContentShown(true);
                        scoreRefreshExpandListView.onRefreshComplete();
                        break;
                    default:
                        break;
                }
                // The tab-refresh gate reopens 500 ms after success or error, absorbing taps that
                // arrive right after a reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshOnTab = false;
                    }
                }, 500);
            } catch (Exception e) {
                // If handling throws, the gate is cleared at once so later tab refreshes are not
                // blocked.
                isRefreshOnTab = false;
            }
        }
    };
}
