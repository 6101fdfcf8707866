/*
 * Shows a bonus ranking through two chained requests. The first fetches a list of rows and takes
 * the name of the third one. httpDayBonus passes that name into a second URL and hands the body to
 * parseBonusList. parseBonusList refills mList and shows at most twenty users through
 * RecommonBonusListAdapter, while loadingLayout switches between loading, success, empty and
 * error. Pull-to-refresh reruns the whole chain, and tapping an avatar opens RecUserNActivity.
 * Both requests deliver on the main thread and register their Disposable with the base activity.
 */
package com.prirara.activity.main.recommon;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.adapter.recommend.RecommonBonusListAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.record.BonusDaysBean;
import com.prirara.bean.record.BonusUserBean;
import com.prirara.bridge.recommon.HeadViewOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.ViewUtil;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: BonusListActivity
 */

public class BonusListActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private RecommonBonusListAdapter recommonBonusListAdapter;
    /**
     * Index and size limits used below: two picks the third row of the first response, and zero
     * and twenty bound the slice shown in the list.
     */
    private int twenty = 20;
    private int zero = 0;
    private int two = 2;

    /**
     * The same list instance is given to the adapter at construction; parseBonusList clears and
     * refills it in place rather than replacing it.
     */
    private List<BonusUserBean> mList;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recommon_bonus_list;
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("奖金榜");
        topBarView.setLeftAndRightVisibility(true, false);

        mList = new ArrayList<>();
        recommonBonusListAdapter = new RecommonBonusListAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, recommonBonusListAdapter, null);
        // Shown until one of the requests below sets another status.
        loadingLayout.setStatus(LoadingLayout.Loading);

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    protected void bindEvent() {
        // A refresh starts again from the first request, so the chosen row name is fetched anew
        // each time.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            httpGetList();
        });

        // The adapter reports avatar taps through this callback and passes the tapped user's id.
        recommonBonusListAdapter.setHeadViewOnClickListener(new HeadViewOnClickListener() {
            @Override
            public void goUserRecCenter(String userId) {
                Intent intent = new Intent(BonusListActivity.this, RecUserNActivity.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        httpGetList();
    }



    /**
     * 获取盈发日主列表数据
     **/
    private void httpGetList() {
        OkGo.<String>get(ProtocolConfig.getShareDayListUrl())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> rxResponse) {
                if (rxResponse.isSuccessful()) {
                    try {
                        // The spinner is stopped before parsing, so every branch below, including
                        // the catch, leaves it stopped.
                        swipeRefreshLayout.setRefreshing(false);
                        // A null or empty body shows the empty state with its message and skips
                        // the second request.
                        if (rxResponse.body() != null && StringUtil.isNotEmpty(rxResponse.body())) {
                            String data = rxResponse.body();

                            BonusDaysBean bonusDaysBean = new Gson().fromJson(data, BonusDaysBean.class);
                            // A missing rows object makes getRows() return null, and the next call
                            // throws NullPointerException, which the catch below handles.
                            List<BonusDaysBean.RowsBean.RowBean> rowList = bonusDaysBean.getRows().getRow();
                            // Needs at least three rows; fewer throws IndexOutOfBoundsException,
                            // which is caught below and shown as an error.
                            String dateBody = rowList.get(two).getName();
                            // Success is set as soon as the second request starts; an empty or
                            // error result from httpDayBonus later overrides it.
                            httpDayBonus(dateBody);
                            loadingLayout.setStatus(LoadingLayout.Success);
                        } else {
                            loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
                        }

                    } catch (JsonSyntaxException | IndexOutOfBoundsException | NullPointerException e) {
                        e.printStackTrace();
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure on the first request stops the spinner and shows the error
                // state.
                swipeRefreshLayout.setRefreshing(false);
                loadingLayout.setStatus(LoadingLayout.Error);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 分享日主详情
     **/
    private void httpDayBonus(String dateBody) {
        // The row name taken from the first response becomes part of this URL.
        OkGo.<String>get(ProtocolConfig.getRecBonusList(dateBody))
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

                        if (rxResponse.isSuccessful()) {
                            try {
                                // A null or empty body shows the empty state.
                                if (rxResponse.body() != null && StringUtil.isNotEmpty(rxResponse.body())) {
                                    String result = rxResponse.body();
                                    parseBonusList(result);
                                } else {
                                    loadingLayout.setEmptyText("查询无记录").setStatus(LoadingLayout.Empty);
                                }

                            } catch (Exception e) {
                                loadingLayout.setStatus(LoadingLayout.Error);
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is cleared in both onError and onComplete, because this
                        // observer's onNext never touches it.
                        swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
    /**
     * 解析数据
     */
    private void parseBonusList(String result) throws Exception {
        // Parsed with org.json instead of Gson; the value of row is passed as a raw Object to
        // BonusUserBean.getList.
        try {
            JSONObject objData = new JSONObject(result);

            // If rows is absent or JSON null, nothing changes: mList and the status set by the
            // first request stay as they are.
            if (!objData.isNull("rows")) {
                JSONObject objRows = objData.optJSONObject("rows");
                // optJSONObject returns null when rows holds a value that is not an object; that
                // case shows the empty state.
                if (objRows == null) {
                    loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                    return;
                }
                Object objRow = objRows.opt("row");

                // Clearing and refilling keeps the instance shared with the adapter.
                mList.clear();
                mList.addAll(
                        BonusUserBean.getList(objRow)
                );

                loadingLayout.setStatus(LoadingLayout.Success);
                // With 35 users, for example, only indices 0 to 19 are passed on; subList is a
                // view backed by mList, not a copy.
                if (mList.size() > twenty){
                    recommonBonusListAdapter.refresh(mList.subList(zero,twenty));
                }else {
                    recommonBonusListAdapter.refresh(mList);
                }

            }
        } catch (JSONException e) {
            // A body that is not a JSON object ends here and is only printed, so the layout keeps
            // its previous status.
            e.printStackTrace();
        }

    }

}
