/*
 * Loads a single-page list in two chained GET requests: the first fetches a list of days, and the
 * name of its third row is passed as the date to the second. parseBonusList sorts the second reply
 * by itnums, highest first, appends it to mList and gives the adapter at most twenty rows. Empty
 * replies switch the loading layout to the empty state, while request errors and JSON syntax
 * errors are only printed, so the layout keeps whatever state it had. Subscriptions go to the base
 * activity's addDisposable and are disposed in onDestroy.
 */
package com.prirara.activity.main.recommon;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirara.adapter.recommend.SetimentAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.record.BonusDaysBean;
import com.prirara.bean.record.SetimentBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetimentActivity extends BaseLActivity {


    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private SetimentAdapter mAdapter;
    /**
     * Accumulates parsed rows; it is filled once per loadData, since nothing clears it.
     */
    List<SetimentBean>mList;

    //页面显示的总条数
    private int twenty=20;
    //索引值
    private int zero=0;
    private int two=2,one=1;

    @Override
    protected void initView() {
        topBarView.setTitleContent("人气榜");
        topBarView.setLeftAndRightVisibility(true, false);
        loadingLayout.setStatus(LoadingLayout.Loading);
        mList=new ArrayList<>();
        mAdapter=new SetimentAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this,recyclerView,mAdapter,null);
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setiment;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void loadData() {
        httpGetSetiment();
    }

    private void httpGetSetiment(){
        // Unlike the other requests, neither request here sends a Cookie header.
        OkGo.<String>get(ProtocolConfig.getShareDayListUrl())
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                if (response.body() != null && StringUtil.isNotEmpty(response.body())) {
                                    String body=response.body();
                                    // Malformed JSON is caught below and leaves the layout in its
                                    // loading state.
                                    BonusDaysBean bonusDaysBean=new Gson().fromJson(body,BonusDaysBean.class);
                                    List<BonusDaysBean.RowsBean.RowBean> rowsBean=bonusDaysBean.getRows().getRow();
                                    // Always takes index 2; fewer than three rows show empty.
                                    if (rowsBean.size() > 2) {
                                        // The chosen row's name is passed to getRecBonusList as
                                        // the date.
                                        httpDayBonus(rowsBean.get(2).getName());
                                    } else {
                                        loadingLayout.setEmptyText("查询无记录")
                                                .setStatus(LoadingLayout.Empty);
                                    }
                                } else {
                                    loadingLayout.setEmptyText("查询无记录")
                                            .setStatus(LoadingLayout.Empty);
                                }
                            } catch (JsonSyntaxException e) {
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

    private void httpDayBonus(String date) {
        OkGo.<String>get(ProtocolConfig.getRecBonusList(date))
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
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                if (response.body() != null && StringUtil.isNotEmpty(response.body())) {
                                    // A blank body shows the empty state; any other exception,
                                    // including one from parsing, is printed and changes nothing.
                                    parseBonusList(response.body());
                                } else {
                                    loadingLayout.setEmptyText("查询无记录")
                                            .setStatus(LoadingLayout.Empty);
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

    /**
     * 解析body
     */
    private void parseBonusList(String body) throws Exception {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A missing or null "rows" leaves the layout unchanged; a "rows" value that is not an
            // object shows the empty state.
            if (!jsonObject.isNull("rows")) {
                JSONObject rows = jsonObject.optJSONObject("rows");
                if (rows == null) {
                    loadingLayout.setEmptyText("暂无数据")
                            .setStatus(LoadingLayout.Empty);
                } else {
                    List<SetimentBean> list = SetimentBean.getList(rows.opt("row"));
                    // Orders by itnums parsed as an integer, highest first: "12" comes before "7",
                    // and equal values keep a tie.
                    Collections.sort(list, new Comparator<SetimentBean>() {
                        @Override
                        public int compare(SetimentBean t1, SetimentBean t2) {
                            if(Integer.parseInt(t1.getItnums())>Integer.parseInt(t2.getItnums())){
                                return -1;
                            }else if(Integer.parseInt(t1.getItnums())<Integer.parseInt(t2.getItnums())){
                                return 1;
                            }else {
                                return 0;
                            }

                        }
                    });

                    mList.addAll(list);
                    loadingLayout.setStatus(LoadingLayout.Success);

                    // With 35 rows only indexes 0 to 19 are shown, which are the 20 highest
                    // itnums; with 20 or fewer, the whole list is shown.
                    if (mList.size() > twenty) {
                        mAdapter.refresh(mList.subList(zero, twenty));
                    } else {
                        mAdapter.refresh(mList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are disposed after super.onDestroy, so their callbacks don't touch
        // views after the activity has gone.
        dispose();
    }
}
