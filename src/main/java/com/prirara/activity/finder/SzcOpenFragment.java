/*
 * Shows the latest draw results for a fixed set of number-lottery games in a list with
 * pull-to-refresh. initView inflates the layout, and initialization finds the views and attaches
 * an adapter built over openCodes. Both the first load and every swipe call httpGetData, which
 * fetches the result JSON on an IO thread and handles the reply on the main thread. The reply is
 * turned into a new list for the adapter, and onComplete or onError then hide the progress bar and
 * stop the refresh spinner.
 */
package com.prirara.activity.finder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prirara.adapter.OpenCodeAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.OpenCode;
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
 * 数字彩开奖页面
 */
public class SzcOpenFragment extends BaseLFragment {

    SmoothProgressBar smoothProgressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;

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
        adapter = new OpenCodeAdapter(mContext, openCodes);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        // Each swipe starts a new request, and the spinner stays on until that request reaches
        // onComplete or onError.
        swipeRefreshLayout.setOnRefreshListener(() -> httpGetData());
    }

    @Override
    public void loadData() {
        httpGetData();
    }

    /**
     * The response body is read as an object holding rows.row, an array of objects that each carry
     * gid, gname, pid, codes, auditdate and bt as strings.
     */
    private void httpGetData() {
        String url = ProtocolConfig.getAllOpenCodePath();
        Log.d(TAG, "httpGetData: url: " + url);

        OkGo.<String>get(url)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handing the subscription to the base fragment lets it be tracked along
                        // with the fragment's other requests.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // An unsuccessful response skips all parsing and the adapter refresh, so
                        // the previous results stay on screen while onComplete still hides the
                        // indicators.
                        if (response.isSuccessful()) {
                            // A fresh list is built for every successful response, so rows from an
                            // earlier refresh never pile up; the adapter only gets this list
                            // through the refresh call below.
                            openCodes = new ArrayList<>();
                            try {
                                JSONObject json = new JSONObject(response.body());
                                // getJSONObject throws when rows is missing, and the catch below
                                // swallows that, so an empty list reaches the adapter and the
                                // display is cleared.
                                JSONObject rows = json.getJSONObject("rows");
                                if (rows != null && !rows.isNull("row")) {
                                    JSONArray list = rows.getJSONArray("row");
                                    int length = list.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject object = list.getJSONObject(i);
                                        String gid = object.getString("gid");
                                        // Only rows whose gid is one of the seven listed codes are
                                        // kept. A row with gid 02 is skipped, while a row with gid
                                        // 50 becomes an OpenCode.
                                        if (!("01".equals(object.getString("gid")) ||
                                                "03".equals(object.getString("gid")) ||
                                                "07".equals(object.getString("gid")) ||
                                                "50".equals(object.getString("gid")) ||
                                                "51".equals(object.getString("gid")) ||
                                                "52".equals(object.getString("gid")) ||
                                                "53".equals(object.getString("gid")))) {
                                            continue;
                                        }
                                        String gname = object.getString("gname");
                                        String pid = object.getString("pid");
                                        String codes = object.getString("codes");
                                        String auditdate = object.getString("auditdate");
                                        String bt = object.getString("bt");

                                        OpenCode temporary = new OpenCode(gid, gname, pid, auditdate, codes, bt);
                                        openCodes.add(temporary);
                                    }
                                    // Sorting uses OpenCode's natural ordering, so the display
                                    // order does not follow the server's order.
                                    Collections.sort(openCodes);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            adapter.refresh(openCodes);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error onComplete is not called, so the progress bar and refresh
                        // spinner are cleared here.
                        smoothProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        throwable.printStackTrace();
                        showShortToast("网络异常，请尝试重新操作");
                    }

                    @Override
                    public void onComplete() {
                        // Called only after onNext has returned, so the indicators disappear once
                        // the list has already been handed to the adapter.
                        Log.d(TAG, "onComplete: refresh");
                        smoothProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
