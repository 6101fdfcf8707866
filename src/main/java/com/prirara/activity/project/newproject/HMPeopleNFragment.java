/*
 * Shows a paged list of the participants in one project, fetched from the server with the "PRO_ID"
 * and "LOT_ID" arguments. onCreateView reads the arguments, builds the list and adapter, requests
 * page 1 and only then hooks up load-more. Each successful page is appended to mList and updates
 * pageIndex and pageCount. The delayed load-more callback reads those two fields to decide whether
 * to fetch the next page or end paging. getInstance hands out one cached instance, and onDestroy
 * drops it.
 */
package com.prirara.activity.project.newproject;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.adapter.project.HemPeopleAdapter;
import com.prirara.base.BaseOldFragment;
import com.prirara.bean.project.HemPeopleBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.MyToast;
import com.prirara.util.recyclerview.RecyclerViewUtils;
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

import org.json.JSONObject;

public class HMPeopleNFragment extends BaseOldFragment {

    /**
     * Filled from the "PRO_ID" and "LOT_ID" arguments and sent as the "hid" and "gid" request
     * parameters; both stay null when no arguments were set.
     */
    private String hid;
    private String gid;
    private RecyclerView recyclerView;
    private LinearLayout noContentLl;
    private LinearLayout contentLl;
    /**
     * Holds every page loaded so far; the adapter is built on this same list and is handed it
     * again after each append.
     */
    private ArrayList<HemPeopleBean> mList;
    private HemPeopleAdapter mAdapter;
    /**
     * Cached instance shared by all getInstance callers until onDestroy clears it.
     */
    private static volatile HMPeopleNFragment hmPeopleNFragment;
    /**
     * Number of the last page the server accepted; together with pageCount it starts at 0 and
     * drives the load-more decision.
     */
    private int pageIndex;
    private int pageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initParam must run before loadData because the request sends hid and gid, and initView
        // must run before loadData and bindEvent because both use mAdapter.
        View view = inflater.inflate(R.layout.fragment_new_my_buy, null);
        initParam();
        initView(view);
        loadData(1);
        bindEvent();
        return view;
    }

    /**
     * Creates a new fragment only when none is cached, so repeated calls return the same object
     * until it is destroyed.
     */
    public static HMPeopleNFragment getInstance() {
        if (hmPeopleNFragment == null) {
            hmPeopleNFragment = new HMPeopleNFragment();
        }
        return hmPeopleNFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still points at this instance, so destroying an older
        // fragment cannot drop a newer cached one.
        if (hmPeopleNFragment == this) {
            hmPeopleNFragment = null;
        }
    }

    private void bindEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1000 ms on a Handler bound to the calling thread before deciding, using
                // whatever pageIndex and pageCount hold at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after page 3 with pageCount 3, 3 >= 3 ends paging; with
                        // pageCount 5, page 4 is requested.
                        if (pageIndex >= pageCount) {
                            mAdapter.loadMoreEnd();
                        } else {
                            httpGetHemPeopleInfo(pageIndex + 1);
                        }
                    }
                }, 1000);
            }
        }, recyclerView);
    }

    private void loadData(int pn) {
        httpGetHemPeopleInfo(pn);
    }

    private void httpGetHemPeopleInfo(final int pn) {
        // POSTs page size "ps" 10 and page number "pn", with the app token as the Cookie header;
        // the network call runs on the io scheduler and the callbacks on the main thread, so they
        // can touch views.
        OkGo.<String>post(ProtocolConfig.getHemPeopleInfo())
                .headers("Cookie",appSp.getAppToken())
                .params("gid", gid)
                .params("hid", hid)
                .params("ps", "10")
                .params("pn", String.valueOf(pn))
                .params("tp", "0")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // A non-successful HTTP response changes nothing on screen.
                        if(stringResponse.isSuccessful()){
                            ResponseResult rr = new ResponseResult(stringResponse.body());
                            if(rr.isReqCodeSuccess()){
                                JSONObject jsonObject = rr.getJsonObj();
                                JSONObject countObj = jsonObject.optJSONObject("count");
                                Object rowObj = jsonObject.opt("row");
                                // pageIndex moves to pn only after the server code reports
                                // success, so a failed page leaves it on the last good page and
                                // the next load-more asks for the same page again.
                                pageIndex = pn;
                                // pageCount is replaced on every successful response with the "tp"
                                // value of the "count" object.
                                pageCount = countObj.optInt("tp");
                                List<HemPeopleBean> listHem = HemPeopleBean.getList(rowObj);
                                // An empty page leaves the list and adapter untouched.
                                if(listHem.size() > 0){
                                    mList.addAll(listHem);
                                    mAdapter.refresh(mList);
                                }
                                // More pages are expected only when this page is below pageCount
                                // and came back full (10 rows, the "ps" size). Example: pn 2,
                                // pageCount 5, 10 rows keeps paging; pn 2, pageCount 5, 7 rows
                                // ends it.
                                if (pageIndex < pageCount && listHem.size() >= 10) {
                                    mAdapter.loadMoreComplete();
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                // A server-side failure switches to the empty-state layout even if
                                // earlier pages are already on screen, and toasts the server's
                                // description.
                                contentLl.setVisibility(View.GONE);
                                noContentLl.setVisibility(View.VISIBLE);
                                MyToast.show(getActivity(),rr.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport or stream errors take the same empty-state switch, without a
                        // toast.
                        contentLl.setVisibility(View.GONE);
                        noContentLl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView(View view) {
        noContentLl = view.findViewById(R.id.ll_null_data);
        contentLl = view.findViewById(R.id.ll_self_buy);
        // mList is created before the adapter so both share the one list instance.
        mList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerview);
        mAdapter = new HemPeopleAdapter(mList);
        //适配基本项目的 RecyclerView 相对于框架的显示特性
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, null);
    }

    private void initParam() {
        Bundle bundle = getArguments();
        // Without arguments, hid and gid remain null.
        if (bundle != null) {
            hid = bundle.getString("PRO_ID");
            gid = bundle.getString("LOT_ID");
        }
    }
}
