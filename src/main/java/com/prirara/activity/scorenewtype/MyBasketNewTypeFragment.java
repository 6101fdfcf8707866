/*
 * Lists the user's locally saved basketball matches that still appear in the live feed. loadData
 * runs getLqData on a worker thread: saved ids come from the DAO, the feed is fetched through
 * ScoreProtocal and parsed with Gson, and only rows whose mid is among the saved zids are kept.
 * The result crosses to the main thread through handler, which either installs a new adapter over
 * allLqmatchs or shows the no-data view. allLqmatchs is written by the worker before the message
 * is sent and read by the handler.
 */
package com.prirara.activity.scorenewtype;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.base.BaseFragment;
import com.prirara.bean.BasketScoreMatch;
import com.prirara.bean.NetDataBean;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.net.protocal.ScoreProtocal;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class MyBasketNewTypeFragment extends BaseFragment {
    @BindView(R.id.lv_refresh)
    PullToRefreshListView refreshListView;
    private BaseAdapter adapter;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.progressbar)
    SmoothProgressBar progressBar;
    /**
     * Values of Message.what sent to handler from the worker thread.
     */
    private final int MSG_SUCCESS = 0;
    private final int MSG_ERROR = 1;
    /**
     * A new list is assigned on each load, so the adapter already on screen keeps its old list
     * until MSG_SUCCESS builds a new adapter.
     */
    private ArrayList<ScoreKlqMatch.DataBean> allLqmatchs = new ArrayList<>();
    private DaoSession daoSession;

    @Override
    public void initParams() {
        daoSession = SApplication.getInstance().getDaoSession();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only pulling down reloads; the pull-up callback is empty.
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Database and network work stay off the main thread, and every outcome reports back
        // through handler.
        new Thread(() -> {
            getLqData();
        }).start();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mybasketnewtype;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        // Each successful load builds a new adapter over the list just filled
                        // instead of updating the old one.
                        adapter = new BasketScoreKYLAdapter(getActivity(), allLqmatchs);
                        refreshListView.setAdapter(adapter);
                        refreshListView.onRefreshComplete();
                        refreshListView.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                        break;
                    case MSG_ERROR:
                        refreshListView.onRefreshComplete();
                        refreshListView.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sits outside the try, so the progress bar is hidden for every message, even when
            // updating the list throws.
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * 筛选本地已保存的篮球赛事
     */
    private void getLqData() {
        try {
            List<BasketScoreMatch> queryKYLList = daoSession.getBasketScoreMatchDao().loadAll();
            List<String> kllist = new ArrayList<>();
            List<ScoreKlqMatch.DataBean> xklmatches = new ArrayList<>();
            boolean feedLoaded = false;
            // With no saved matches, kllist stays empty and no feed row can match, so the result
            // is empty.
            if (queryKYLList != null && queryKYLList.size() > 0) {
                for (BasketScoreMatch match : queryKYLList) {
                    kllist.add(match.getZid());
                }
            }
            NetDataBean netDataBean = ScoreProtocal.getInstance().getJlWei();
            // A non-zero code leaves the result empty, and the saved matches are then kept.
            if (netDataBean.getCode() == 0) {
                String data = (String) netDataBean.getData();
                if (StringUtil.isNotEmpty(data)) {
                    Gson gson = new Gson();
                    ScoreKlqMatch klqMatch = gson.fromJson(data, ScoreKlqMatch.class);
                    if (klqMatch != null) {
                        feedLoaded = true;
                        if (klqMatch != null) {
                            for (int i = 0; i < klqMatch.getRow().size(); i++) {
                                // contains compares the strings with equals, so the feed mid and
                                // the saved zid must match exactly. For example, saved zids "101"
                                // and "205" against feed mids "101" and "300" keep only the "101"
                                // row.
                                if (kllist.contains(klqMatch.getRow().get(i).getMid())) {
                                    xklmatches.add(klqMatch.getRow().get(i));
                                }
                            }
                        }
                    }
                }
            }
            // An empty result from a loaded feed wipes every saved match. A failed or empty
            // network response leaves the user's list as it is.
            if (feedLoaded && xklmatches.size() == 0) {
                daoSession.getBasketScoreMatchDao().deleteAll();
            }
            showJlData(xklmatches);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_ERROR);
        }
    }

    private void showJlData(List<ScoreKlqMatch.DataBean> xklmatches) {
        if (xklmatches == null) {
            xklmatches = new ArrayList<>();
        }
        allLqmatchs = new ArrayList<>();
        allLqmatchs.addAll(xklmatches);
        // An empty result takes the same path as an error, hiding the list and showing tv_nodata.
        if (allLqmatchs.size() == 0) {
            Message message = handler.obtainMessage();
            message.what = MSG_ERROR;
            message.obj = "暂无赛事数据";
            handler.sendMessage(message);
        } else {
            handler.sendEmptyMessage(MSG_SUCCESS);
        }
    }
}
