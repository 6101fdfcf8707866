/*
 * Builds a home feed screen with a banner carousel, a scrolling marquee of large wins, and a
 * RecyclerView whose rows come from several sections that are fetched separately. loadData and
 * pull-to-refresh start the banner, marquee and news requests. Only a successful, non-empty news
 * reply replaces index3ProxyBean and then starts the prize, recommendation and hot-project
 * requests. Each of those writes its section into that shared bean and pushes the rebuilt list to
 * the adapter. Every request runs on the io scheduler, delivers on the main thread and registers
 * its Disposable through addDisposable. A broadcast receiver retries the banner until it has data,
 * and a login-state EventBus event can show an announcement popup and reload the news.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.usercenter.BindIDActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.adapter.banner.BannerViewHolder;
import com.prirara.base.BaseFragment;
import com.prirara.bean.Banner;
import com.prirara.bean.BindInfoBean;
import com.prirara.bean.InfoBean;
import com.prirara.bean.MessageEvent;
import com.prirara.bean.Project;
import com.prirara.bean.RecommendBean;
import com.prirara.bean.pass.DaJiangBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.fragment.main.mainui.IndexInfoDialog;
import com.prirara.fragment.main.mainui.IndexMaBean;
import com.prirara.fragment.main.mainui.IndexPopupBean;
import com.prirara.net.ResponseResult;
import com.prirara.util.DisplayUtil;
import com.prirara.util.LoginUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MzHolderCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * loadData and every network callback depend on initView having already created adapter and
 * registered the receiver, because each section callback calls adapter.setNewData without a null
 * check.
 */
public class IndexNew3Fragment extends BaseFragment {

    /**
     * Its lines are built in httpGetMarqueue. Flipping starts in onStart and stops only in
     * onDestroy.
     */
    @BindView(R.id.tv_marguee_share)
    MarqueeView marqueeView;


    /**
     * Shows whatever index3ProxyBean.getShowlist() last returned. initView gives it a vertical
     * LinearLayoutManager with nested scrolling turned off.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Only the news request's onError and onComplete clear the spinner. A refresh therefore ends
     * when the news call finishes, whatever the banner and marquee calls are still doing.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each section callback reassigns this field and hands the same reference to
     * adapter.setNewData, so any other reference to an older list goes stale after the next
     * update.
     */
    List<Index3MultBean> lists;
    private Index3Adapter adapter;
    /**
     * Shared holder for all feed sections. It is created eagerly so the section setters never run
     * on null. httpGetZixun swaps in a new instance on every non-empty load, which drops the
     * previous instance and its sections before the chained requests fill the new one.
     */
    private Index3ProxyBean index3ProxyBean = new Index3ProxyBean();

    /**
     * Pages are set in httpGetBanner, which also calls start(). onDestroy pauses it.
     */
    @BindView(R.id.bannerView)
    MZBannerView mzBannerView;

    /**
     * Handed to the immersion bar in initImmersionBar as its status bar view.
     */
    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * Set to Loading in loadData. Only httpGetZixun moves it to Success or Empty, so banner or
     * marquee failures never change this overlay.
     */
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.ll_banner_content)
    LinearLayout llBannerContent;

    /**
     * Becomes true the first time a banner reply holds at least one page and is never reset. While
     * it is false, every broadcast that networkReceiver receives triggers another banner request.
     */
    private boolean isBannerHaveData = false;

    /**
     * Filled by httpGetIndexBindInfo from the reply's row object and read there only for
     * isRealName.
     */
    private BindInfoBean bindBean = null;

    /**
     * Both dialogs are kept as fields so onDestroy can dismiss whichever is still showing.
     */
    IndexInfoDialog indexInfoDialog;
    IndexActionDialog indexActionDialog;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns colour transforming off, selects light (non-dark) status bar icons and passes the
        // bound statusBarView before init() applies the settings.
        mImmersionBar
                .statusBarColorTransformEnable(false)
                .statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_indexnew3;
    }


    @Override
    protected boolean isEventBusEnabled() {
        // Returns true to switch on the base class's EventBus handling. onMessageEvent is the
        // @Subscribe method in this class.
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();

    }

    @Override
    protected void initView() {
        super.initView();
        // The cast expects the banner's indicator container to sit inside a RelativeLayout. Its
        // margins are set to zero in place on the existing layout params.
        RelativeLayout rlIndicatorContainer = (RelativeLayout) mzBannerView.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rlIndicatorContainer.getLayoutParams();
        rlp.setMargins(0, 0, 0, 0);
        // Registered here and unregistered in onDestroy. Keep the pair balanced: unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerBroadCastReceiver();
        swipeRefreshLayout.setColorSchemeResources(R.color.pocket_color_1, R.color.pocket_color_2, R.color.pocket_color_3, R.color.pocket_color_4);
        lists = new ArrayList<>();
        // The adapter starts on an empty list. Later updates replace the list through setNewData
        // instead of adding to this one.
        adapter = new Index3Adapter(lists);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

        // Runs once the list is ready. It may show the action dialog on top of the feed.
        initIndexActionDialog();
    }

    /**
     * Shows the action dialog only while appSp.getIndexAction() is 0. The flag is written as 1
     * right after show(), so the dialog does not appear again even if it is closed without tapping
     * the action.
     */
    private void initIndexActionDialog() {
        if (appSp.getIndexAction() == 0) {
            indexActionDialog = new IndexActionDialog(getActivity());
            indexActionDialog.setIndexActionListener(new IndexActionDialog.IndexActionListener() {
                @Override
                public void doit() {
                    Bundle bundle = new Bundle(1);
                    bundle.putString("title", "店彩管理");
                    bundle.putString("url", ProtocolConfig.getIndexActionUrl());
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    indexActionDialog.dismiss();
                }
            });
            indexActionDialog.show();
            appSp.putIndexAction(1);
        }
    }

    /**
     * Appends a footer holding a three-page ViewPager of child fragments. getChildFragmentManager
     * ties the pages to this fragment's lifecycle. An offscreen limit equal to the page count (3)
     * keeps every page created. The footer is added from loadData only, not from the refresh
     * listener, so a refresh does not stack another footer.
     */
    private void initDashenView() {
        // Inflating with the recycler's parent as root, but attachToRoot false, gives the view
        // that parent's layout params without adding it there. The adapter then adds it as a
        // footer.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.vp_index_dashen, (ViewGroup) recyclerview.getParent(), false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        String[] titles = new String[]{
                "page1", "page2", "page3"
        };
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DashenHmFragment());
        fragments.add(new DashenShaiJjbFragment());
        fragments.add(new DashenShaimzFragment());
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setClipToPadding(false);
        //商品数据添加footerView
        if (adapter != null) {
            adapter.addFooterView(rootView);
        }
    }

    /**
     * Checks the stored token with the server. If the check passes, it continues to
     * httpGetIndexBindInfo. Otherwise it opens LoginActivity with comefrom_indexpopup set to 990.
     * Non-2xx replies and errors do nothing.
     */
    private void indexCheckLogin() {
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                //判断是否进行了实名认证
                                httpGetIndexBindInfo();
                            } else {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("comefrom_indexpopup", 990);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the user's binding info. It expects getRow() to be a JSONObject for the cast. A user
     * without real-name status is sent to BindIDActivity with real_name 990 and COMELOGIN false.
     * Anyone else goes to the same web page the action dialog opens.
     */
    private void httpGetIndexBindInfo() {
        OkGo.<String>get(ProtocolConfig.getUserBindPath())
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult r = new ResponseResult(stringResponse.body());
                            if (r.isReqCodeSuccess()) {
                                JSONObject rowObj = (JSONObject) r.getRow();
                                bindBean = BindInfoBean.getEntity(rowObj);
                                if (!bindBean.isRealName()) {
                                    Intent intent = new Intent(getActivity(), BindIDActivity.class);
                                    intent.putExtra("real_name", 990);
                                    intent.putExtra(SystemConfig.COMELOGIN, false);
                                    startActivity(intent);
                                } else {
                                    Bundle bundle = new Bundle(1);
                                    bundle.putString("title", "店彩管理");
                                    bundle.putString("url", ProtocolConfig.getIndexActionUrl());
                                    Intent intent = new Intent(getActivity(), WebActivity.class);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void loadData() {
        // The overlay is set to Loading first so that the news reply can move it to Success or
        // Empty.
        super.loadData();
        //显示loadding
        loadingLayout.setStatus(LoadingLayout.Loading);
        //首次进来请求数据
        httpGetBanner();
        // The banner, marquee and news requests run at the same time, and their replies can arrive
        // in any order. Only the news reply affects the list and the overlay.
        httpGetMarqueue();
        httpGetZixun();
        // Added synchronously, so the footer is present before any section data arrives.
        initDashenView();
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Repeats the three first-load requests. The other sections reload only through the
            // news success path, and the footer is left as it is.
            @Override
            public void onRefresh() {
                httpGetBanner();
                httpGetMarqueue();
                httpGetZixun();
            }
        });
    }

    /**
     * Uses OkGo's FIRST_CACHE_THEN_REQUEST under the key "banner", so onNext can run for the
     * cached copy and again for the network reply, and each run resets the pages. An empty list
     * leaves the current pages and isBannerHaveData unchanged. Parse exceptions are printed and
     * ignored. Network errors are ignored too, and any retry comes only from networkReceiver.
     */
    private void httpGetBanner() {
        OkGo.<String>get(ProtocolConfig.getBannnersPath())
                .cacheKey("banner")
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                ResponseResult r = new ResponseResult(stringResponse.body());
                                if (r.isReqSuccess()) {
                                    List<Banner> data = Banner.getList(r.getRow());
                                    if (data.size() > 0) {
                                        isBannerHaveData = true;
                                        // The creator builds a new BannerViewHolder for each page.
                                        // start() is called after setPages so auto-scrolling
                                        // begins with the new data.
                                        mzBannerView.setPages(data, new MzHolderCreator<BannerViewHolder>() {
                                            @Override
                                            public BannerViewHolder createViewHolder() {
                                                return new BannerViewHolder();
                                            }
                                        });
                                        mzBannerView.start();
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * This request decides the overlay state and resets the feed. A successful, non-empty reply
     * takes at most 10 items, rebuilds the proxy, shows it, starts the other sections and marks
     * Success. Every other outcome shows Empty with "暂无数据": non-2xx, an empty row, a parse error
     * or a network error. The adapter keeps the rows it already had in those cases.
     */
    private void httpGetZixun() {
        OkGo.<String>get(ProtocolConfig.getInfoNews())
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
                    public void onNext(Response<String> stringResponse) {
                        try {
                            if (stringResponse.isSuccessful()) {
                                // Reads "row" straight from the top-level JSON without
                                // ResponseResult. A missing "row" makes get throw a JSONException,
                                // which the catch turns into the Empty state.
                                JSONObject object = new JSONObject(stringResponse.body());
                                List<InfoBean> infoBeans = InfoBean.getList(object.get("row"));
                                //进行处理
                                if (infoBeans.size() > 0) {
                                    List<InfoBean> subDaJiang = infoBeans;
                                    int size = infoBeans.size();
                                    // Example: 14 items give subList(0, 10), the first 10. With 7
                                    // items the list is used as is. subList returns a view backed
                                    // by infoBeans, not a copy.
                                    if (size > 10) {
                                        subDaJiang = subDaJiang.subList(0, 10);
                                    }
                                    //进行设置
                                    index3ProxyBean = new Index3ProxyBean();
                                    index3ProxyBean.setHotHeadBean(new HotHeadBean("热门推荐"));
                                    index3ProxyBean.setInfoBeans(subDaJiang);
                                    //合并list
                                    lists = index3ProxyBean.getShowlist();
                                    // The news rows are shown first. httpOtherData then requests
                                    // the prize list, the recommendations (play "0", page 1) and
                                    // the hot projects, and each reply merges into this same
                                    // index3ProxyBean.
                                    adapter.setNewData(lists);
                                    //进行后面的数据展示
                                    httpOtherData();
                                    //成功
                                    loadingLayout.setStatus(LoadingLayout.Success);
                                } else {
                                    // Reached when the reply parses but "row" holds no items.
                                    loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                // A non-2xx reply also counts as empty. The spinner is still
                                // cleared by onComplete.
                                loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse failure, including one thrown inside InfoBean.getList,
                            // ends in the Empty state.
                            loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError moves the overlay to Empty as well, so the Loading state set in
                        // loadData never stays on screen.
                        loadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.Empty);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete is not called after onError, so onError stops the spinner
                        // itself.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 请求其他数据
     */
    private void httpOtherData() {
        //获取大奖
        httpGetDjData();
        //晒单数据
        httpGetRecList("0", 1);
        //合买数据
        httpGetHotProject();
    }

    /**
     * Reloads only the recommendation and hot-project sections, and only when the check both
     * succeeds and is not the no-login code. Every other reply, and any error, leaves the feed
     * untouched.
     */
    private void httpCheckLogin() {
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess() && !responseResult.isReqCodeNoLogin()) {
                                //晒单数据
                                httpGetRecList("0", 1);
                                //合买数据
                                httpGetHotProject();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取大奖
     */
    private void httpGetDjData() {
        // Fills the prize section. It does not reset the proxy, so it depends on httpGetZixun
        // having already installed the instance these results belong to.
        OkGo.<String>get(ProtocolConfig.getDaJiang())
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                JSONObject object = new JSONObject(stringResponse.body());
                                List<DaJiangBean> daJiangBeans = DaJiangBean.getList(object.get("row"));
                                //进行处理
                                if (daJiangBeans.size() > 5) {
                                    // Example: 8 winners become the first 5, and 3 winners stay 3.
                                    daJiangBeans = daJiangBeans.subList(0, 5);
                                }
                                // An empty result sets nothing. After a fresh news load the proxy
                                // therefore has no prize section at all.
                                if (daJiangBeans.size() > 0) {
                                    //进行设置
                                    index3ProxyBean.setDjHeadBean(new DjHeadBean("大奖捷报"));
                                    index3ProxyBean.setDaJiangBeans(daJiangBeans);
                                    //合并list
                                    lists = index3ProxyBean.getShowlist();
                                    adapter.setNewData(lists);
                                }
                            } catch (JSONException e) {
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


    //获取合买数据
    private void httpGetHotProject() {
        // Parses the body without checking isSuccessful. Inside "Resp", only errcode 0 is handled.
        // A null "row" gives an empty list and no section. The "hm_hot" cache key with
        // FIRST_CACHE_THEN_REQUEST lets the section render from cache and then again from the
        // network.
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
                    public void onNext(Response<String> stringResponse) {

                        try {
                            JSONObject jsonObject = new JSONObject(stringResponse.body());
                            JSONObject respObj = jsonObject.getJSONObject("Resp");
                            int errcode = respObj.getInt("errcode");
                            if (errcode == 0) {
                                List<Project> datas = new ArrayList<>();
                                if (!respObj.isNull("row")) {
                                    datas = Project.getList(respObj.opt("row"));
                                }
                                if (datas.size() > 0) {
                                    List<Project> subDatas = datas;
                                    int size = datas.size();
                                    if (size > 10) {
                                        // Example: 15 projects become the first 10.
                                        subDatas = subDatas.subList(0, 10);
                                    }
                                    //进行设置
                                    index3ProxyBean.setHmHeadBean(new HmHeadBean("热门合买"));
                                    index3ProxyBean.setProjects(subDatas);
                                    //合并list
                                    lists = index3ProxyBean.getShowlist();
                                    adapter.setNewData(lists);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 晒单数据
     */
    private void httpGetRecList(String state, final int pageNum) {
        // Posts fixed filter values plus play = state, pn = pageNum and a page size of 10, sending
        // the token as a Cookie header. Only 2xx bodies go on to parseResponse, and exceptions
        // thrown there are printed and dropped.
        OkGo.<String>post(ProtocolConfig.getRecListPath())
                .headers("Cookie", appSp.getAppToken())
                .params("state", "1")
                .params("isWin", "0")
                .params("play", state)
                .params("tp", "0")
                .params("tr", "0")
                .params("pn", String.valueOf(pageNum))
                .params("ps", "10")
                .converter(new StringConvert())
                .cacheMode(CacheMode.DEFAULT)
                .cacheKey("TAG")
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            //parse
                            try {
                                parseResponse(stringResponse.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 解析晒单数据
     *
     * @param data
     */
    private void parseResponse(String data) {
        // Requires isReqCodeSuccess and reads "row" from the reply's JSON object. A null or absent
        // row leaves the list empty, and then no section is set.
        ResponseResult result = new ResponseResult(data);
        if (result.isReqCodeSuccess()) {
            JSONObject respObj = result.getJsonObj();
            List<RecommendBean> datas = new ArrayList<>();
            if (!respObj.isNull("row")) {
                datas = RecommendBean.getList(respObj.opt("row"));
                for (int i = 0; i < datas.size(); i++) {
                    RecommendBean bean = datas.get(i);
                    // Each bean gets a display string from its xtrace. For example, xtrace 4 gives
                    // "7中4".
                    bean.setZhanji("7中" + bean.getXtrace());
                }
            }
            if (datas.size() > 0) {
                List<RecommendBean> datas2 = datas;
                int datasize = datas.size();
                if (datasize > 10) {
                    // Example: 12 recommendations become the first 10.
                    datas2 = datas2.subList(0, 10);
                }
                //进行设置
                index3ProxyBean.setShaiHeadBean(new ShaiHeadBean("热门晒单"));
                index3ProxyBean.setRecommendBeans(datas2);
                //合并list
                lists = index3ProxyBean.getShowlist();
                adapter.setNewData(lists);
            }
        }
    }


    /**
     * Parses the body with Gson into IndexMaBean. Only rows with a bonus above 1000 become marquee
     * lines. Any exception abandons the whole update and leaves the marquee as it was: a null
     * nested object, a non-numeric bonus, or a projid shorter than 4 characters. A non-empty row
     * list in which nothing qualifies still calls startWithList, with an empty list.
     */
    private void httpGetMarqueue() {
        OkGo.<String>get(ProtocolConfig.getIndexMarqueue())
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
                    public void onNext(Response<String> stringResponse) {
                        if (stringResponse.isSuccessful()) {
                            try {
                                IndexMaBean indexMaBean = new Gson().fromJson(stringResponse.body(), IndexMaBean.class);
                                List<IndexMaBean.RespBean.RowsBean.RowBean> rowBeans = indexMaBean.getResp().getRows().getRow();
                                List<Spanned> datas = new ArrayList<>();
                                if (rowBeans.size() > 0) {
                                    for (IndexMaBean.RespBean.RowsBean.RowBean bean : rowBeans) {
                                        // The threshold is strict. A bonus of "1000" parses to
                                        // 1000.0 and is skipped, while "1000.5" is shown.
                                        if (Double.parseDouble(bean.getBonus()) > 1000) {
                                            // substring(2, 4) takes the characters at indexes 2
                                            // and 3 and passes them to getTypeName. Each colour
                                            // helper wraps one piece, and getSpanned turns the
                                            // joined string into a single Spanned line.
                                            datas.add(DisplayUtil.getSpanned(DisplayUtil.getGreyString("[" + getTypeName(bean.getProjid().substring(2, 4)) + "] ") + DisplayUtil.getBlackString("恭喜") + DisplayUtil.getBlueString(bean.getNickid()) + DisplayUtil.getBlackString("中奖 ") + DisplayUtil.getRedString(bean.getBonus()) + DisplayUtil.getBlackString(" 元")));
                                        }
                                    }
                                    // Runs only when the reply had rows. An empty row list leaves
                                    // the previous lines scrolling.
                                    marqueeView.startWithList(datas);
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
     * Shows the announcement at most once per pubdate, and only the first row is looked at. The
     * stored flag is written before show(), so a later call with the same pubdate is skipped even
     * if the dialog was closed immediately.
     */
    private void httpGetPopupInfo() {
        OkGo.<String>get(ProtocolConfig.getPopupinInfoPath())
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
                    public void onNext(Response<String> stringResponse) {
                        try {
                            if (stringResponse.isSuccessful()) {
                                IndexPopupBean indexPopupBean = new Gson().fromJson(stringResponse.body(), IndexPopupBean.class);
                                List<IndexPopupBean.RowBean> rows = indexPopupBean.getRow();
                                if (rows.size() > 0) {
                                    // rows.size() > 0 keeps get(0) in range. A null pubdate would
                                    // throw at equals, and the catch would swallow it.
                                    IndexPopupBean.RowBean rowBean = rows.get(0);
                                    //对比pubdate
                                    if (!rowBean.getPubdate().equals(appSp.getIndexPopupFlag())) {
                                        //进行弹出
                                        appSp.putIndexPopupFlag(rowBean.getPubdate());
                                        // Kept in a field so onDestroy can dismiss it if it is
                                        // still showing.
                                        indexInfoDialog = new IndexInfoDialog(getActivity(), rowBean);
                                        indexInfoDialog.show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Delivered on the main thread. It handles only LoginUtil.EVENT_LOGIN_STATE, and every other
     * code falls through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCode()) {
            case LoginUtil.EVENT_LOGIN_STATE:
                // The payload must be a Boolean. A null or other type throws when the cast unboxes
                // it.
                boolean showPopup = (boolean) event.getObj();
                //拿到传递过来的值
                if (showPopup) {
                    httpGetPopupInfo();
                }

                // isfirst skips the reload on the first login-state event only. Every later event
                // reloads the news, and through its success path the other sections.
                if (!isfirst) {
                    httpGetZixun();
                } else {
                    isfirst = false;
                }


                break;
        }
    }

    /**
     * Maps a two-character code to a display label, with several codes sharing a label. For
     * example, "84" through "89" all return the same text. Any unmatched code, such as "60",
     * returns "--".
     */
    private String getTypeName(String pid) {
        switch (pid) {
            case "50":
                return "大乐透";
            case "51":
                return "七星彩";
            case "52":
                return "排列五";
            case "53":
                return "排列三";
            case "80":
                return "胜负彩";
            case "81":
                return "任选九";
            case "82":
                return "进球彩";
            case "83":
                return "半全场";
            case "84":
            case "85":
            case "86":
            case "87":
            case "88":
            case "89":
                return "北单";
            case "70":
            case "72":
            case "90":
            case "91":
            case "92":
            case "93":
                return "竞足";
            case "71":
            case "94":
            case "95":
            case "96":
            case "97":
                return "竞篮";
            case "98":
            case "99":
                return "冠亚军";
        }
        return "--";
    }


    /**
     * Starts true, is cleared by the first login-state event, and is read only in onMessageEvent.
     */
    boolean isfirst = true;




    //检测网络变化后重连
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        // Called on the main thread for every action in the filter, including screen on and off as
        // well as connectivity changes. Once a banner has loaded, each broadcast does nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isBannerHaveData) {
                //获取新数据
                httpGetBanner();
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerBroadCastReceiver() {
        // Registered on mContext rather than the fragment, so it must be unregistered explicitly.
        // onDestroy does this.
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter2.addAction(Intent.ACTION_SCREEN_OFF);
        filter2.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(networkReceiver, filter2);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Flipping restarts on each onStart. Nothing here stops it in onStop; it stops only in
        // onDestroy.
        marqueeView.startFlipping();
    }

    /**
     * Declared final, so subclasses cannot override this teardown. The receiver is unregistered
     * before dispose(), so a late broadcast cannot start a banner request after the pending
     * requests are disposed. Dialogs still showing are dismissed before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        //取消网络监控
        mContext.unregisterReceiver(networkReceiver);

        mzBannerView.pause();
        //取消网络请求
        dispose();

        marqueeView.stopFlipping();

        if (indexInfoDialog != null && indexInfoDialog.isShowing()) {
            indexInfoDialog.dismiss();
        }
        if (indexActionDialog != null && indexActionDialog.isShowing()) {
            indexActionDialog.dismiss();
        }

        super.onDestroy();
    }


    public void refreshAgain() {
    }


}
