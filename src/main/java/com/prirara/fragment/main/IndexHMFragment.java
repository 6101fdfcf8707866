/*
 * Fetches and shows up to 10 hot project entries, toggling between a list panel and a no-data
 * panel. loadData, refreshData and refreshOnTab all run checkLogin, which calls httpGetHotProject
 * on a logged-in reply. That request parses the body directly, refills projectList (shared with
 * the adapter) and reveals the list. Empty results, error codes, parse failures and network errors
 * all fall back to changeStatusNodata. Subscriptions are registered through addDisposable, and
 * onDestroyView calls dispose() first.
 */
package com.prirara.fragment.main;

import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.activity.main.HMCenterActivity;
import com.prirara.activity.scorenewtype.PullDownProgressBar;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.Project;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.main.mainpager.IndexHMAdapter;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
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

/**
 * 合买
 */

public class IndexHMFragment extends BaseLFragment {

    @BindView(R.id.tv_checkall)
    TextView tvCheckall;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progressbar)
    PullDownProgressBar progressBar;

    private UserSharePreference userSp;
    private IndexHMAdapter adapter;

    /**
     * Blocks overlapping tab refreshes; it is cleared 500 ms after the login check ends, not after
     * the project request.
     */
    private boolean isRefreshOnTab = false;
    /**
     * The same list instance is given to the adapter and to setNewData, so refills happen in
     * place; it never holds more than 10 items.
     */
    private List<Project> projectList = new ArrayList<>();


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_indexhm, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initialization() {
        userSp = new UserSharePreference(mContext);

        //合买大厅
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IndexHMAdapter(projectList);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        tvCheckall.setOnClickListener(v -> startAct(HMCenterActivity.class));
    }

    @Override
    public void loadData() {
       checkLogin();
    }

    /**
     * The token goes as the Cookie header. Hot projects load only on HTTP success with a success
     * code that is not the not-logged-in code; all other outcomes show the no-data panel.
     */
    private void checkLogin() {
        OkGo.<String>get(ProtocolConfig.checkLoginPath())
                .headers("Cookie", appSp.getAppToken())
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
                            ResponseResult resp = new ResponseResult(response.body());
                            if (resp.isReqCodeSuccess()) {
                                if(!resp.isReqCodeNoLogin()){
                                    //获取火热合买
                                    httpGetHotProject();
                                }else{
                                    changeStatusNodata();
                                }


                            } else {
                                changeStatusNodata();
                            }
                        } else {
                            changeStatusNodata();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        changeStatusNodata();
                        // Posted on the main thread because observeOn moved this callback there.
                        // After 500 ms it re-enables tab refresh and hides the progress bar.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefreshOnTab = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        },500);

                    }

                    @Override
                    public void onComplete() {
                        // Follows onNext on success, so it fires as soon as httpGetHotProject has
                        // been started, without waiting for it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefreshOnTab = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        },500);
                    }
                });
    }

    /**
     * 加载火热合买
     */
    private void httpGetHotProject() {
        // This request sends no Cookie header. FIRST_CACHE_THEN_REQUEST under key hm_hot can
        // deliver a cached body before the network one, so onNext may run twice, with each run
        // replacing the list.
        OkGo.<String>get(ProtocolConfig.getHotProject(1))
                .cacheKey("hm_hot")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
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
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Expects a "Resp" object holding "errcode" and optionally "row". A
                            // missing Resp or errcode throws and lands in the catch, which shows
                            // the no-data panel.
                            JSONObject resp = jsonObject.getJSONObject("Resp");

                            int errcode = resp.getInt("errcode");
                            if (errcode == 0) {
                                List<Project> columnList = new ArrayList<>();
                                // An absent or null row leaves columnList empty, which takes the
                                // no-data branch below.
                                if (!resp.isNull("row")) {
                                    columnList = Project.getList(resp.opt("row"));
                                }

                                if (columnList.size() > 0) {
                                    projectList.clear();
                                    // The cap keeps the first 10 entries: 25 returned projects
                                    // show 10, while 4 show all 4.
                                    projectList.addAll(columnList.size() > 10 ? columnList.subList(0,10) : columnList);
                                    adapter.setNewData(projectList);

                                    nestedScrollView.setVisibility(View.GONE);
                                    llContent.setVisibility(View.VISIBLE);
                                } else {
                                    changeStatusNodata();
                                }
                            } else {
                                changeStatusNodata();
                            }
                        } catch (Exception ex) {
                            changeStatusNodata();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        changeStatusNodata();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Skips the progress bar and the tab flag, so it may run alongside a tab refresh.
        checkLogin();
    }

    //在tab切换时刷新
    public void refreshOnTab() {
        // Ignored while a previous tab refresh has not yet been reset by checkLogin's delayed
        // runnable.
        if (!isRefreshOnTab) {
            isRefreshOnTab = true;
            progressBar.setVisibility(View.VISIBLE);
            checkLogin();
        }
    }
    /**
     * 更改请求状态
     *
     */
    private void changeStatusNodata() {
        // Shows the nested scroll view used for the empty state and hides the list, the inverse of
        // the success branch above.
        nestedScrollView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops callbacks that would touch views being torn
        // down.
        dispose();  //OkGO取消订阅
        super.onDestroyView();
    }
}
