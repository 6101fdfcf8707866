/*
 * Shows a grid of the top users by hit count. loadData requests the same URL that the hit list
 * uses, and parseRedPeopleData reads Resp.rows.row through ResponseResult and
 * RedPeopleBean.getList. The rows are sorted by hits in descending order and then padded or
 * trimmed to exactly twenty entries in mList, the list the RedManAdapter was built on.
 * loadingLayout moves from loading to success, or to error when the request fails.
 */
package com.prirara.activity.main.recommon;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.adapter.recommend.RedManAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.record.RedPeopleBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.util.recyclerview.RecyclerViewUtils;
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

import org.json.JSONObject;

/**
 * 往期收益晒单大V
 */
public class RedPeopleActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private RedManAdapter mAdapter;
    /**
     * The same instance is handed to RedManAdapter; parseRedPeopleData clears and refills it in
     * place.
     */
    List<RedPeopleBean> mList;
    private int redTotol;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setiment;
    }

    @Override
    protected void initView() {
        // Loading is shown until parseRedPeopleData sets success or onError sets error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        topBarView.setTitleContent("晒单大V");
        topBarView.setLeftAndRightVisibility(true, false);

        mList = new ArrayList();
        mAdapter = new RedManAdapter(mList);
        RecyclerViewUtils.initGridRecyclerView(this,recyclerView, mAdapter,null,4);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void loadData() {
        httpGetSetiment();
    }

    /**
     * 获取盈利榜数据
     **/
    private void httpGetSetiment() {
        OkGo.<String>get(ProtocolConfig.getRedPeopleUrl())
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
                        // An exception during parsing is only printed, so the layout stays in the
                        // loading state.
                        parseRedPeopleData(rxResponse.body());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Only network-level failures reach this branch and show the error text.
                loadingLayout.setErrorText("加载数据发生错误").setStatus(LoadingLayout.Error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 解析盈利榜数据
     */
    private void parseRedPeopleData(String body) {
        ResponseResult result = new ResponseResult(body);
        // A missing Resp or rows object makes the next call throw NullPointerException, which the
        // catch in onNext absorbs.
        JSONObject objResp = result.getJsonObj().optJSONObject("Resp");
        JSONObject objRows = objResp.optJSONObject("rows");
        List<RedPeopleBean> list;
        // With no rows at all, twenty placeholder beans, each built with three "0" values, fill
        // the grid.
        if (objRows.isNull("row")) {
            mList.clear();
            list = new ArrayList<>();
            //无数据时填充20个占位数据
            for (int i = 0; i < 20; i++) {
                list.add(new RedPeopleBean("0", "0", "0"));
            }
            mList.addAll(list);
        } else {
            mList.clear();
            list = RedPeopleBean.getList(objRows.opt("row"));
            for (int i = 0; i < list.size(); i++) {
                RedPeopleBean redPeopleBean = list.get(i);
                // The display text is "7中" plus xtrace, and the same value is parsed into an int
                // for sorting. A non-numeric xtrace throws NumberFormatException and stops the
                // whole parse.
                redPeopleBean.setZhanji("7中" + redPeopleBean.getXtrace());
                redPeopleBean.setMingzhong(Integer.parseInt(redPeopleBean.getXtrace()));
            }
            //按命中数从高到低排序
            Collections.sort(list, new Comparator<RedPeopleBean>() {
                @Override
                public int compare(RedPeopleBean o1, RedPeopleBean o2) {
                    // Arguments are reversed for descending order: hits of 5, 2 and 7 sort to 7,
                    // 5, 2.
                    return Integer.compare(o2.getMingzhong(), o1.getMingzhong());
                }
            });
            // Padding is appended after sorting, so placeholders always sit at the end. For
            // example, 12 real rows get 8 placeholders.
            if (list.size() < 20) {//数据不足20个时补位
                for (int i = list.size(); i < 20; i++) {
                    list.add(new RedPeopleBean("0", "0", "0"));
                }
                mList.addAll(list);

            } else {
                // With 30 rows, only the 20 with the most hits are kept.
                mList.addAll(list.subList(0, 20));
            }
            // appSp comes from the base activity and is passed to the adapter along with the list.
            mAdapter.refresh(mList,appSp);


        }
        // Reached by both branches, so success is shown whether real rows or placeholders were
        // filled.
        loadingLayout.setStatus(LoadingLayout.Success);
    }



}
