/*
 * Shows a ranked list of users' hit records. initView wires an empty list into a BingoListAdapter
 * on a vertical RecyclerView, and loadData fires one GET request. Gson maps the response body to
 * BingoListBean, and the nested row list then replaces the adapter's data. The request runs on the
 * io scheduler and delivers on the main thread, and its Disposable goes to addDisposable on the
 * base activity. Failures are only printed, so the list keeps whatever it showed before.
 */
package com.prirara.activity.main.recommon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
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
import java.util.List;

public class BingoListActivity extends BaseLActivity {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    BingoListAdapter adapter;

    /**
     * Starts empty so the adapter can be built in initView before any data arrives; onNext later
     * points this field at the parsed row list.
     */
    List<BingoListBean.RespBean.RowsBean.RowBean> lists = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        // Dark status bar text on a white bar; fitsSystemWindows keeps the top bar from sliding
        // under the status bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_bingolist;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setTitleContent("命中榜");
        topBarView.setLeftAndRightVisibility(true, false);
        // The adapter is given the same list instance held in lists, so it starts with no rows.
        adapter = new BingoListAdapter(lists);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetRedPeople();
    }

    /**
     * 获取大V
     */
    private void httpGetRedPeople() {
        // The body is read as a plain string and parsed with Gson afterwards, so a malformed body
        // fails inside the try block below rather than in the network layer.
        OkGo.<String>get(ProtocolConfig.getRedPeopleUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> rxResponse) {
                        // Only successful responses are parsed.
                        if (rxResponse.isSuccessful()) {
                            try {
                                BingoListBean bingoListBean = new Gson().fromJson(rxResponse.body(), BingoListBean.class);
                                // If Resp, rows or row is missing, the chained getters yield null
                                // and the call throws; the catch below only prints it.
                                lists = bingoListBean.getResp().getRows().getRow();
                                // An empty row list leaves the adapter's earlier data in place
                                // instead of clearing the screen.
                                if (lists.size() > 0) {
                                    adapter.setNewData(lists);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
