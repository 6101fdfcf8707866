/*
 * Shows one category of information items in a RecyclerView, fetched over HTTP each time the
 * fragment becomes visible. getInstance stores the category in the arguments. initialization reads
 * it back, records the current date-time and builds an adapter over a shared list. loadData,
 * called from onFragmentVisible, shows Loading and calls getInfoNet. getInfoNet picks a URL by
 * category, fetches the body as a string and, on success, refills the list in place and refreshes
 * the adapter. loadData relies on initView having bound the views and on initialization having
 * created mList and mAdapter.
 */
package com.prirara.activity.more.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.InformationAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.InfoBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.DateUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseLFragment {
    private int INFO_NEW = 1;
    private int INFO_SPORT = 2;
    private int INFO_LOTTERY = 3;
    private int INFO_RECOMMEN = 4;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private InformationAdapter mAdapter;
    /**
     * Defaults to 1 when the fragment has no arguments.
     */
    private int type = INFO_NEW;
    /**
     * Captured once in initialization and passed unchanged to the adapter on every refresh, so
     * reloads reuse the first timestamp.
     */
    private String time;

    /**
     * The same instance the adapter was built with; onNext clears and refills it rather than
     * assigning a new list.
     */
    List<InfoBean> mList;

    /**
     * The position becomes the category, e.g. getInstance(2) later loads the getInfoSport URL.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("info_type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_info, null);
        // Fills recyclerView and loadingLayout; loadData dereferences loadingLayout, so this must
        // run first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initialization() {
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, and 0 falls through to the default news URL
            // in getInfoNet.
            type = getArguments().getInt("info_type");
        }
        time = DateUtil.getCurrentDateTime();
        mList = new ArrayList<>();
        mAdapter = new InformationAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, null);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void loadData() {
        // Skips the request while the fragment is hidden or not attached to an activity.
        if (isVisible && isAdded()) {
            if (StringUtil.isNotEmpty(type + "")) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                getInfoNet(type);
            } else {
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void onFragmentVisible() {
        loadData();
    }

    private void getInfoNet(int type) {
        String url = "";
        ProtocolConfig.getInfoNews();
        // Maps 1 to 4 onto their URLs, e.g. 3 gives getInfoLottery; any other value, including 0,
        // uses the news URL.
        switch (type) {
            case 1: {
                url = ProtocolConfig.getInfoNews();
                break;
            }
            case 2: {
                url = ProtocolConfig.getInfoSport();
                break;
            }
            case 3: {
                url = ProtocolConfig.getInfoLottery();
                break;
            }
            case 4: {
                url = ProtocolConfig.getInfoRecommend();
                break;
            }
            default: {
                url = ProtocolConfig.getInfoNews();
                break;
            }
        }
        // StringConvert yields the raw body text; the ObservableResponse adapter wraps it in a
        // Response, so onNext can check the HTTP status.
        GetRequest<String> post = OkGo.<String>get(url)  //
                .converter(new StringConvert());
        Observable<com.lzy.okgo.model.Response<String>> observable = post.adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io())             // 请求是在子线程中进行的
                .observeOn(AndroidSchedulers.mainThread())  // 请求成功后回到主线程
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the inherited addDisposable rather than
                        // keeping it here.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> response) {
                        // On a non-successful response nothing changes, so the layout keeps
                        // showing Loading; onError shows the Error status.
                        if (response.isSuccessful()) {
                            ResponseResult result = new ResponseResult(response.body());
                            result.getJsonObj();
                            // Items come from the row part of the parsed body, handed to
                            // InfoBean.getList.
                            ArrayList<InfoBean> list = InfoBean.getList(result.getRow());
                            mList.clear();
                            mList.addAll(list);
                            // The adapter also receives the category and the timestamp captured in
                            // initialization.
                            mAdapter.refresh(mList, type, time);
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    private void turnContentActivity(String time) {
        Bundle bundle = new Bundle(1);
        bundle.putString("title", "彩票资讯");
        // The given string is appended directly to WEB_ROOT with no separator added.
        bundle.putString("url", ProtocolConfig.WEB_ROOT + time);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK lets the activity start from a context outside the current task stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
