/*
 * Shows a paged, filterable list of the user's customers, lets each row toggle a customer's
 * status, and opens a detail screen on tap. Every load goes through httpGetData, which posts the
 * page number and the spinner's game filter and hands the reply to parseResponse. parseResponse
 * replaces the list on page 1, appends on later pages, and drives the loading layout and load-more
 * footer. pageIndex and pageSum, written only by parseResponse, decide whether reaching the bottom
 * asks for another page. Pull-to-refresh, the retry button, a spinner change and a status-change
 * broadcast all reload from page 1.
 */
package com.prirara.fragment.follow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.activity.follow.FollowSdDetailActivity;
import com.prirara.adapter.follow.FollowSdMyCusAdapter;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.follow.FollowSdBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.ViewUtil;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的客户
 * */

public class FollowSdMyCusFragment extends BaseLFragment {

    private final String TAG = "FollowSdMyCusFragment";
    /**
     * Registered in onResume for the cus_status_change action; any such broadcast reloads the list
     * from page 1, dropping pages already appended.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            httpGetData(1);
        }
    };
    /**
     * pageIndex is the last page successfully parsed and pageSum the total page count from the
     * server. Load-more compares them, so with pageSum 3, reaching the bottom on page 3 ends
     * loading instead of requesting page 4.
     */
    private int pageIndex = 1,pageSum = 0;
    private FollowSdMyCusAdapter mAdapter;
    private List<FollowSdBean> mList;
    /**
     * Empty means no game filter; httpGetData then leaves out the gid parameter.
     */
    private String gameId = "";
    //view
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.spinner)
    Spinner spinner;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_doc_sd_record, container,false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void initialization() {

        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout);
        mList = new ArrayList<>();
        // The adapter shares mList, and its status callback routes row actions to
        // httpChangeCusStatus.
        mAdapter = new FollowSdMyCusAdapter(mList,(bean, proBar)->httpChangeCusStatus(bean, proBar));
        RecyclerViewUtils.initCommonRecyclerView(getActivity(), recyclerView, mAdapter, null);
        // Stays in the loading state until the first reply sets success, empty or error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        setSpinner();
    }

    /**
     * Fills the spinner from a string array and maps the chosen position to a fixed game id;
     * positions beyond 3 keep the previous id. Every selection reloads from page 1 with the new
     * filter.
     */
    public void setSpinner(){
        String[] mItems = getResources().getStringArray(R.array.follow_cus_game_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.item_follow_spinner,mItems);
        adapter.setDropDownViewResource(R.layout.item_follow_spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                LogUtils.d("bet","position"+i);
                switch (i){
                    case 0:
                        gameId = "";
                        break;
                    case 1:
                        gameId = "70";
                        break;
                    case 2:
                        gameId = "71";
                        break;
                    case 3:
                        gameId = "85";
                        break;
                }
                httpGetData(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Uses mAdapter and the bound views, so it must run after initialization has created them.
     */
    @Override
    public void bindEvent() {
        // The one-second delay runs before the page check: with pageIndex 2 and pageSum 5 it
        // requests page 3, while with pageIndex 5 it closes the footer.
        mAdapter.setOnLoadMoreListener(()->
                recyclerView.postDelayed(()->{
                    if (pageIndex >= pageSum) {
                        mAdapter.loadMoreEnd();//数据全部加载完毕
                    } else {
                        httpGetData(pageIndex+1);
                    }
                },1000)
        ,recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click on a position the list no longer holds.
            if(mList==null || mList.size()<=position){
                return;
            }
            FollowSdBean bean = mList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("follow_sd_bean",bean);
            bundle.putInt("flag",0);
            startAct(FollowSdDetailActivity.class,bundle);
        });

        // Retry returns to the loading state and re-enables load-more, so a list whose footer
        // reached its end can page again, before asking for page 1.
        loadingLayout.setOnReloadListener(v -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            mAdapter.setEnableLoadMore(true);
            httpGetData(1);
        });

        swipeRefreshLayout.setOnRefreshListener(()->{
            mAdapter.setEnableLoadMore(true);
            httpGetData(1);
        });
    }

    @Override
    public void loadData() {
        httpGetData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers only while attached to an activity; onDestroyView unregisters the receiver.
        if(getActivity()!=null){
            IntentFilter filter = new IntentFilter();
            filter.addAction("cus_status_change");
            getActivity().registerReceiver(mBroadcastReceiver,filter);
        }
    }

    /**
     * 获取我的客户列表
     * */
    private void httpGetData(int pageIdx) {
        String path = ProtocolConfig.getMyCusListPath();
        HashMap<String, String> params = new HashMap<>();
        if(StringUtil.isNotEmpty(gameId)){
            params.put("gid",gameId);
        }
        // tp and tr are fixed at 0, ps is sent as 10 (the same count parseResponse treats as a
        // full page), and pn is the requested page.
        params.put("tp","0");
        params.put("tr","0");
        params.put("ps","10");
        params.put("pn",String.valueOf(pageIdx));
        OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so onDestroyView can dispose of a pending request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if(response.isSuccessful()){
                            try {
                                // The page number travels with the reply so parseResponse knows
                                // whether to replace the list or append to it.
                                parseResponse(response.body(),pageIdx);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse failure on a later page shows a toast and resets the
                                // footer so load-more can be tried again.
                                if(pageIdx>1){
                                    showShortToast(R.string.load_data_error);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        }else {
                            // An unsuccessful HTTP reply shows the error state whatever page was
                            // asked for.
                            loadingLayout.setErrorText(getString(R.string.load_data_error))
                                    .setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network errors on later pages mark the footer failed; on page 1 the
                        // error state with retry is shown.
                        swipeRefreshLayout.setRefreshing(false);
                        if(pageIdx>1){
                            showShortToast(R.string.load_data_error);
                            mAdapter.loadMoreFail();
                        }else {
                            showShortToast(R.string.load_data_error);
                            loadingLayout.setErrorText(getString(R.string.load_data_error))
                                    .setStatus(LoadingLayout.Error);
                        }
                        LogUtils.e(TAG,"onError --> "+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Only runs on success; onError stops the refresh spinner itself.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 解析我的客户列表数据
     * */
    private void parseResponse(String response,int pageIndex){
        // The parameter pageIndex shadows the field; the field is updated only once the reply
        // carries rows.
        ResponseResult mResult = new ResponseResult(response);
        if(mResult.isReqCodeSuccess()){
            JSONObject object = mResult.getJsonObj();
            // count.tp is taken as the total number of pages and stored before the empty check.
            pageSum = object.optJSONObject("count").optInt("tp");
            // When there are no pages or no row field, the empty state is shown and the method
            // returns without touching the list or pageIndex, whichever page was requested.
            if(pageSum==0 || object.isNull("row")){
                loadingLayout.setEmptyText(getString(R.string.doc_record_is_null))
                        .setStatus(LoadingLayout.Empty);
                return;
            }

            this.pageIndex = pageIndex;
            if(this.pageIndex<=1){
                mList.clear();
            }

            List<FollowSdBean> list = FollowSdBean.getList(object.opt("row"));
            mList.addAll(list);
            mAdapter.refresh(mList);
            // A page shorter than the 10 rows requested is the last one. For example, 7 rows close
            // the footer, while exactly 10 leave it open and the next scroll compares pageIndex
            // with pageSum.
            if (list.size() < 10) {
                mAdapter.loadMoreComplete();
                //数据全部加载完毕
                mAdapter.loadMoreEnd();
            } else {
                //成功获取更多数据
                mAdapter.loadMoreComplete();
            }

            loadingLayout.setStatus(LoadingLayout.Success);
        }else if(mResult.isReqCodeNoLogin()){
            loadingLayout.setErrorText("登录状态已失效")
                    .setStatus(LoadingLayout.Error);
        }else {
            loadingLayout.setErrorText(mResult.getDesc())
                    .setStatus(LoadingLayout.Error);
        }
    }

    /**
     * 改变客户状态
     * */
    private void httpChangeCusStatus(FollowSdBean bean, WeakReference<ProgressBar> proBar){
        // The progress bar is held weakly, so it is checked for null before being shown.
        if(proBar.get()!=null){
            proBar.get().setVisibility(View.VISIBLE);
        }
        String path = ProtocolConfig.getChangeCusStatusPath();
        OkGo.<String>post(path)
                .headers("Cookie", appSp.getAppToken())
                .params("gid",bean.getGameid())
                .params("owner",bean.getUserid())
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
                        boolean result = false;

                        if(response.isSuccessful()){
                            ResponseResult mResult = new ResponseResult(response.body());
                            // On success, the first list entry equal to bean has its state flipped
                            // based on the passed bean's value: 0 becomes 1 and any other value
                            // becomes 0.
                            if(mResult.isReqCodeSuccess()){
                                result =true;
                                if(mList!= null && mList.size()>0){
                                    for(FollowSdBean mBean : mList){
                                        if(mBean.equals(bean)){
                                            mBean.setState(bean.getState()==0?1:0);
                                            break;
                                        }
                                    }
                                }
                                // Redraws the whole list even when no matching entry was found.
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // An unsuccessful HTTP reply and a failed result code both end in the same
                        // toast.
                        if(!result){
                            showShortToast(R.string.error_change_status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showShortToast(R.string.error_change_status);
                    }

                    @Override
                    public void onComplete() {
                        // 一般来说, 这里可以不用做任何事情, 因为需要在 onNext 中处理回调
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dispose() is the counterpart of the addDisposable call made for every request above.
        dispose();

        // Mirrors the registration in onResume and is guarded the same way by the activity check.
        if(getActivity()!=null && mBroadcastReceiver!=null){
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }
}
