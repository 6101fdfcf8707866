/*
 * Shows a paged, pull-to-refresh list of records fetched for one game id, and loads page 1 the
 * first time the fragment becomes visible. loadData makes the protocol call on a worker thread.
 * That thread writes the shared records, sysTime, pageIndex and totalPageNo fields, then posts a
 * message code to handler. handler turns each code into a view change: it shows the list through
 * the adapter, shows the null-data panel with a text, or opens the login screen. Pulling down
 * reloads page 1 after a one-second delay; pulling up requests pageIndex + 1 the same way until
 * the server's last page is reached.
 */
package com.prirara.fragment.ttyq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.adapter.CeleBallAdapter;
import com.prirara.base.BaseLazyFragment;
import com.prirara.bean.NetDataBean;
import com.prirara.bean.ttyq.CeleBean;
import com.prirara.net.protocal.TtyqProtocal;
import com.prirara.ui.pulltorefresh.PullToRefreshBase;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeleBallFragment extends BaseLazyFragment {

    /**
     * Message codes that the loader thread sends and handler switches on.
     */
    private final int MSG_SHOW_ERROR = 0;
    private final int MSG_NO_LOGIN = 1;
    private final int MSG_REFRESH_SUCCESS = 2;

    private View mContentView;
    private View nullDataRl;
    private TextView nullDataTv;
    private PullToRefreshListView refreshLv;
    private CeleBallAdapter adapter;
    private Thread dataLoadThread;
    private List<CeleBean> records;

    /**
     * Server time from the most recent response; it is set before the result code is checked, so
     * error responses update it too.
     */
    private String sysTime;

    /**
     * Page number of the last successful load, starting from 1; with both counters at 0, a pull-up
     * before any load reports the end of the list.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last response's "count.tp"; for example, tp = 3 with pageIndex = 3 stops
     * further pull-up loads.
     */
    private int totalPageNo = 0;

    /**
     * The id stored under "game_id" is read back by initParams into the inherited gameId.
     */
    public static CeleBallFragment newInstance(String gameId) {
        CeleBallFragment fragment = new CeleBallFragment();
        Bundle args = new Bundle();
        args.putString("game_id", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // When the page is hidden, this drops queued messages and any delayed load posted by a
            // pull less than a second earlier, so no load fires afterwards.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_cele_ball, null);
        // initParams must run before initView, because the adapter is built around the records
        // list created there.
        initParams();
        initView(mContentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view inflated in onCreateView is handed to the base class here, not returned
        // directly.
        setContentView(mContentView);
        setEmptyText("加载失败");
    }

    private void initParams() {
        if (getArguments() != null) {
            gameId = getArguments().getString("game_id");
        }
        records = new ArrayList<>();
    }

    private void initView(View view) {
        nullDataRl = view.findViewById(R.id.null_data);
        nullDataTv = view.findViewById(R.id.null_hint);
        refreshLv = view.findViewById(R.id.lv_refresh);
        // The adapter gets the same records list the loader fills; sysTime is still unset here,
        // and MSG_REFRESH_SUCCESS passes the latest value later.
        adapter = new CeleBallAdapter(getActivity(), records, sysTime, true);
        refreshLv.setAdapter(adapter);
        //下拉刷新条目监听事件
        refreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(0, 1);
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // At the last page, only the spinner is closed and an end-of-list toast is shown;
                // no request is made.
                if (pageIndex >= totalPageNo) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLv.onRefreshComplete();
                            toast_bottomShow(getActivity().getResources().getString(R.string.usercenter_hasgonelast));
                        }
                    });
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The next page is appended to the current records, because loadData
                            // clears the list only for page 1 or lower.
                            loadData(1, pageIndex + 1);
                        }
                    }, 1000);
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_SHOW_ERROR:
                        // With no text attached, a fixed default message is shown; records already
                        // in the adapter are not removed.
                        String text = (msg.obj != null) ? msg.obj.toString() : "获取数据失败";
                        refreshLv.onRefreshComplete();
                        setContentEmpty(false);
                        setContentShown(true);
                        showNullDataInfo(text);
                        break;
                    case MSG_NO_LOGIN:
                        Intent intent = new Intent(context, LoginActivity.class);
                        // The login screen is started in a new task; the spinner is not closed for
                        // this code.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case MSG_REFRESH_SUCCESS:
                        setContentEmpty(false);
                        setContentShown(true);
                        nullDataRl.setVisibility(View.GONE);
                        // Passes the filled list and the latest server time to the adapter, then
                        // ends the pull animation.
                        adapter.refresh(records, sysTime);
                        refreshLv.onRefreshComplete();
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    private void loadData(final int more, final int pageNo) {
        // A load still running is interrupted and replaced, so dataLoadThread always points at the
        // newest request.
        if (dataLoadThread != null && dataLoadThread.isAlive()) {
            dataLoadThread.interrupt();
            dataLoadThread = null;
        }
        dataLoadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetDataBean bean = TtyqProtocal.getInstance().getCeleBallInfo(gameId, pageNo, appSp);
                    sysTime = bean.getSysTime();
                    if (bean.getCode() == 0) {
                        JSONObject object = (JSONObject) bean.getData();
                        JSONObject info = object.getJSONObject("count");
                        totalPageNo = info.getInt("tp");
                        // A zero page count or a null "row" ends the load with a fixed message;
                        // pageIndex and records keep their earlier values.
                        if (totalPageNo == 0 || object.isNull("row")) {
                            Message msg = handler.obtainMessage();
                            msg.what = MSG_SHOW_ERROR;
                            msg.obj = "暂无解读";
                            handler.sendMessage(msg);
                            return;
                        }
                        // Page 1 replaces the list; a higher page appends. For example, loading
                        // page 2 after page 1 keeps page 1's rows first.
                        pageIndex = pageNo;
                        if (pageIndex <= 1) {
                            records.clear();
                        }
                        records.addAll(getRecords(object.get("row")));
                        handler.sendEmptyMessage(MSG_REFRESH_SUCCESS);
                    } else if (bean.getCode() == 6789) {
                        handler.sendEmptyMessage(MSG_NO_LOGIN);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_SHOW_ERROR;
                        // Any other result code shows the server's own description text.
                        msg.obj = bean.getDesc();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Network or JSON failures, including a failed cast of the data, all end in
                    // the same fixed error message.
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_SHOW_ERROR;
                    msg.obj = "加载数据发生错误";
                    handler.sendMessage(msg);
                }
            }
        });
        dataLoadThread.start();
    }

    private void showNullDataInfo(String text) {
        nullDataRl.setVisibility(View.VISIBLE);
        nullDataTv.setText(text);
    }

    /**
     * Accepts "row" either as one object, which is wrapped into a one-element array, or as an
     * array; if parsing fails, it returns an empty list.
     */
    private List<CeleBean> getRecords(Object row) {
        List<CeleBean> records = new ArrayList<>();
        try {
            JSONArray obj;
            if (row instanceof JSONObject) {
                obj = new JSONArray();
                obj.put(row);
            } else {
                obj = (JSONArray) row;
            }
            records = CeleBean.getList(obj);
        } catch (Exception e) {
        }
        return records;
    }

    @Override
    public void onFirstUserVisible() {
        // The first time the page becomes visible, it starts the initial load of page 1.
        loadData(0, 1);
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }
}
