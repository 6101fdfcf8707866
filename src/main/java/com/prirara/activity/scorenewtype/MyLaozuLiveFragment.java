/*
 * Shows the matches the user has marked, reloading them from two server endpoints while the page
 * is visible. A 60-second timer, or a tap on the floating button, calls httpGetWeiMatchData, which
 * downloads unfinished matches. mendData reverses them and passes them to httpGetFinMatchData,
 * which appends finished matches that pass a state filter, keeps only entries whose mid is among
 * the IDs stored in the local DAO, and installs a new adapter for them. The isrefresh flag stops
 * button taps from starting a second fetch chain until the second request completes or an error
 * path clears it. Every subscription is registered through addDisposable so that
 * setUserVisibleHint can stop the timer and pending requests when the page is hidden.
 */
package com.prirara.activity.scorenewtype;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prirara.SApplication;
import com.prirara.base.BaseLFragment;
import com.prirara.bean.live.LzcScoreKMatch;
import com.prirara.bean.live.MatchFlagLzcBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.greendao.gen.DaoSession;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyLaozuLiveFragment extends BaseLFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.progressbar)
    SmoothProgressBar smoothProgressBar;
    /**
     * Backing list for the adapter created in initialization; after a refresh that finds matches
     * it is overwritten with the filtered list, though by then the RecyclerView shows a newer
     * adapter.
     */
    private ArrayList<LzcScoreKMatch.DataBean> lzlists = new ArrayList<>();
    /**
     * Raw list of followed match IDs read from the DAO and shared with every adapter this fragment
     * creates; matches are tested against it with contains, so its elements must be equal to the
     * values getMid returns.
     */
    private List markList = new ArrayList();
    private LaozuLiveAdapter adapter;
    private RecyclerView.LayoutManager manager;
    /**
     * Only the floating-button handler checks this flag; the 60-second timer fetches regardless of
     * it.
     */
    private boolean isrefresh = false;//是否正在刷新赛程
    private int scrollposition = -1;
    private int firstItemPosition;
    private DaoSession daoSession;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_laozulive2, container, false);
        //绑定到butterknife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initialization() {
        // The DAO session is needed by httpGetFinMatchData, so it must be set before any refresh
        // reaches the followed-ID lookup.
        daoSession = SApplication.getInstance().getDaoSession();
        manager = new BifenRvLayoutManager(getActivity());//rv设置layoutManager
        recyclerview.setLayoutManager(manager);
        adapter = new LaozuLiveAdapter(lzlists, markList);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Any movement, whether a finger drag or a fling settling, hides the button at
                    // once; only the idle state brings it back.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        //拖动
                        fab.setVisibility(View.GONE);

                    } else {
                        //停止滚动
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        // The button fades from transparent to opaque over 500 ms and is set
                        // VISIBLE when the fade ends.
                        alphaAnimation.setDuration(500);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                fab.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        fab.startAnimation(alphaAnimation);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Taps are ignored while isrefresh is true, so a spinning button cannot start a second
        // fetch chain; the network callbacks clear the flag later.
        fab.setOnClickListener(view -> {
            //没有正在刷新
            if (isrefresh == false) {
                isrefresh = true;

                // One full counter-clockwise turn about the button's centre (pivot 0.5, 0.5 of its
                // own size) over 2000 ms, as feedback only; it is not tied to when the data
                // arrives.
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0,
                        -360,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                );
                rotateAnimation.setDuration(2000);
                fab.startAnimation(rotateAnimation);
                //刷新
                httpGetWeiMatchData();
            }
        });
    }

    @Override
    public void loadData() {
        // Emits 0, 1, 2… immediately and then every 60 seconds, delivered on the main thread, so
        // the first fetch happens as soon as the page becomes visible; the timer runs until
        // dispose is called from setUserVisibleHint.
        Observable.interval(0, 60, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Long tick) {
                        //请求数据，进行刷新
                        httpGetWeiMatchData();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        smoothProgressBar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取未完赛程的赛程信息
     */
    private void httpGetWeiMatchData() {
        // First stage: fetch unfinished matches as a raw string on the io scheduler and handle the
        // result on the main thread, where views are touched.
        OkGo.<String>get(ProtocolConfig.getYLzcfUrl()).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // An unsuccessful response falls through without changing any view or
                        // clearing isrefresh.
                        if (response.isSuccessful()) {
                            try {
                                // Parsing and the start of the second stage run inside this try,
                                // so malformed JSON or a null data list (Collections.reverse
                                // throws on it) ends in the no-data image instead of a crash.
                                LzcScoreKMatch dataBeans = new Gson().fromJson(response.body(), LzcScoreKMatch.class);
                                mendData(dataBeans);
                            } catch (Exception e) {
                                e.printStackTrace();
                                isrefresh = false;//标志置位:结束当前刷新流程
                                smoothProgressBar.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isrefresh = false;//标志置位:结束当前刷新流程
                        smoothProgressBar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 整合数据，并填充到recyclerview中
     */
    private void mendData(LzcScoreKMatch dataBeans) {
        ArrayList<LzcScoreKMatch.DataBean> tempzqlists = new ArrayList<>();
        tempzqlists.clear();
        List<LzcScoreKMatch.DataBean> data = dataBeans.getData();
        // Reverses the parsed list in place; for example, [A, B, C] becomes [C, B, A] before the
        // finished matches are appended.
        Collections.reverse(data);//反序赛程信息
        tempzqlists.addAll(data);
        int templength = tempzqlists.size();
        //获取完赛的赛程列表，并将当前赛程列表整合
        httpGetFinMatchData(tempzqlists, templength);

    }

    /**
     * 获取完赛的赛程信息
     * 将完赛的赛程放在未完赛程信息之后
     */
    private void httpGetFinMatchData(List<LzcScoreKMatch.DataBean> tempzqlists, int templength) {
        // Second stage, reached only after the first response parsed: fetch finished matches and
        // merge them behind the unfinished ones already in tempzqlists.
        OkGo.<String>get(ProtocolConfig.getYLzcUrl()).converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                LzcScoreKMatch dataBeans = new Gson().fromJson(response.body(), LzcScoreKMatch.class);
                                for (LzcScoreKMatch.DataBean lzItem : dataBeans.getData()) {
                                    // Finished matches with state "5", "13" or "14" are skipped
                                    // and all others are appended; continuing the example,
                                    // finished [D state 5, E state 2] gives [C, B, A, E]. A null
                                    // state throws and lands in the catch below.
                                    if (!lzItem.getState().equals("5") && !lzItem.getState().equals("13") && !lzItem.getState().equals("14") ) {
                                        tempzqlists.add(lzItem);
                                    }
                                }
                                //读取已关注的赛程id
                                List<LzcScoreKMatch.DataBean> nlzlists=new ArrayList<>();
                                // Followed IDs are appended to markList on every refresh without
                                // clearing it, so IDs repeat over time while contains still gives
                                // the same answer; IDs removed from the DAO stay in the list for
                                // this fragment's lifetime.
                                List<MatchFlagLzcBean> matchLzcBeans = daoSession.getMatchFlagLzcBeanDao().loadAll();
                                for (MatchFlagLzcBean zcBean : matchLzcBeans) {
                                    markList.add(zcBean.getMfLzcMatchId());
                                }

                                    //将已经收藏了的数据进行过滤。
                                    if (tempzqlists.size() > 0) {
                                        // Keeps only matches whose mid is in markList, in merged
                                        // order: with B and E followed, [C, B, A, E] becomes [B,
                                        // E].
                                        for (int i = 0; i < tempzqlists.size(); i++) {
                                            LzcScoreKMatch.DataBean bean = tempzqlists.get(i);
                                            if ((markList.contains(bean.getMid()))) {
                                                nlzlists.add(bean);
                                            }
                                        }
                                        // A new adapter over the filtered list replaces the
                                        // current one on every successful merge, even when that
                                        // list is empty.
                                        recyclerview.setAdapter(new LaozuLiveAdapter(nlzlists, markList, true));
                                        if(nlzlists.size()>0){
                                            lzlists.clear();
                                            lzlists.addAll(nlzlists);
                                            recyclerview.setVisibility(View.VISIBLE);
                                            iv_nodata.setVisibility(View.GONE);
                                        }else{
                                            recyclerview.setVisibility(View.GONE);
                                            iv_nodata.setVisibility(View.VISIBLE);
                                        }
                                        smoothProgressBar.setVisibility(View.GONE);
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        iv_nodata.setVisibility(View.VISIBLE);
                                        smoothProgressBar.setVisibility(View.GONE);
                                    }
                            } catch (Exception e) {
                                e.printStackTrace();
                                isrefresh = false;//标志置位:结束当前刷新流程
                                smoothProgressBar.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        isrefresh = false;//标志置位:结束当前刷新流程
                        smoothProgressBar.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // Normal end of the refresh chain; button taps can start a new fetch
                        // again.
                        isrefresh = false;//标志置位:结束当前刷新流程
                    }
                });

    }

    /**
     * 页面切换处理加载流程
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, a fresh disposable container is created before loadData so the new
        // timer and requests register into it; on becoming hidden they are all disposed, so the
        // timer stops and late responses no longer touch the views.
        if (isVisibleToUser) {
            createNewCompositeDisposable();
            //执行加载
            loadData();
        } else {
            dispose();
        }
    }


}
