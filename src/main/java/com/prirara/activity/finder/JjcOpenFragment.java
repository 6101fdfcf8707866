/*
 * Fetches the latest draw results of all games, keeps only the match games, sorts them and shows
 * them in a pull-to-refresh list. loadData and a pull both call httpGetData. Its request runs on
 * the IO scheduler, its results arrive on the main thread, and the subscription is handed to
 * addDisposable. A successful response replaces the list with a new one that goes to the adapter.
 * Both the error path and the complete path hide the progress bar and stop the refresh spinner.
 */
package com.prirara.activity.finder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prirara.adapter.OpenCodeAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.OpenCode;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竞技彩开奖页面: the latest result of each match game (football, basketball, single match, win-lose
 * pass); a row opens MatchResultActivity through OpenCodeAdapter.
 */
public class JjcOpenFragment extends BaseLFragment {

    SmoothProgressBar smoothProgressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;

    /**
     * Replaced rather than cleared on each load. The adapter receives the new list through
     * refresh.
     */
    private List<OpenCode> openCodes = new ArrayList<>();
    private OpenCodeAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_szc_open, container, false);
    }

    @Override
    public void initialization() {
        smoothProgressBar = (SmoothProgressBar) mRootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeRefreshLayout);
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        listView = (ListView) mRootView.findViewById(R.id.lv_prize);
        // The adapter starts with the empty list.
        adapter = new OpenCodeAdapter(mContext, openCodes);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        swipeRefreshLayout.setOnRefreshListener(() -> httpGetData());
    }

    @Override
    public void loadData() {
        httpGetData();
    }

    /**
     * Keeps "bjdc", "sfgg", and the football and basketball codes as GameConfig judges them. Any
     * other gid is dropped.
     */
    private static boolean isMatchGame(String gid) {
        return "bjdc".equals(gid) || "sfgg".equals(gid) || GameConfig.isJCZQ(gid) || GameConfig.isJCLQ(gid);
    }

    private void httpGetData() {
        OkGo.<String>get(ProtocolConfig.getAllOpenCodePath())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // A non-success response leaves the old rows on screen, and onComplete
                        // still hides the spinners.
                        if (response.isSuccessful()) {
                            // A new list for each response, so rows from the last load never mix
                            // in.
                            openCodes = new ArrayList<>();
                            try {
                                JSONObject rows = new JSONObject(response.body()).getJSONObject("rows");
                                // A null or missing "row" gives an empty list, which still goes to
                                // the adapter and clears the screen.
                                if (!rows.isNull("row")) {
                                    JSONArray list = rows.getJSONArray("row");
                                    for (int i = 0; i < list.length(); i++) {
                                        JSONObject object = list.getJSONObject(i);
                                        // gid, gname and bt are read with getString, so a row
                                        // missing any of them throws. The catch then ends the
                                        // parse, keeping the rows added before it.
                                        String gid = object.getString("gid");
                                        if (!isMatchGame(gid)) {
                                            continue;
                                        }
                                        // pid, auditdate and codes use optString, so they become
                                        // "" when absent.
                                        openCodes.add(new OpenCode(gid, object.getString("gname"), object.optString("pid"),
                                                object.optString("auditdate"), object.optString("codes"), object.getString("bt")));
                                    }
                                    // Sorted by OpenCode's own ordering.
                                    Collections.sort(openCodes);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even after a parse failure, so the screen shows whatever rows
                            // were read.
                            adapter.refresh(openCodes);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        showShortToast("网络异常，请尝试重新操作");
                        // On an error a toast asks the user to retry, and the progress indicators
                        // are stopped here because onComplete will not follow.
                        smoothProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        smoothProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
