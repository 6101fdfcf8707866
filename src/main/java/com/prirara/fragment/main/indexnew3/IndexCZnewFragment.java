/*
 * Fills a home screen with a banner carousel, a scrolling ticker of large wins, and a grid of
 * fixed lottery types whose sale state comes from the server. initView builds the grid around an
 * empty sale list, and loadData then starts three independent OkGo requests as RxJava observables,
 * run on the io scheduler and delivered on the main thread. Each subscription's Disposable goes to
 * addDisposable, and onDestroy calls dispose(). The sale response refreshes the grid adapter with
 * the parsed SaleGame list and a weekday cut from the HTTP Date header. A broadcast receiver for
 * connectivity and screen on/off re-requests banners until isBannerHaveData is set.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.adapter.banner.BannerViewHolder;
import com.prirara.adapter.main.IndexGameGridAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.Banner;
import com.prirara.bean.GameData;
import com.prirara.bean.game.SaleGame;
import com.prirara.config.GameTypeManager;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.main.mainui.IndexMaBean;
import com.prirara.net.ResponseResult;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides BaseFragment's hooks; the BindView fields are assigned by the generated
 * IndexCZnewFragment_ViewBinding, so they are null before binding and after its unbind.
 */
public class IndexCZnewFragment extends BaseFragment {


    @BindView(R.id.bannerView)
    MZBannerView mzBannerView;

    @BindView(R.id.tv_marguee_share)
    MarqueeView marqueeView;

    @BindView(R.id.gv_game)
    LinearGridView gvGame;//彩种列表

    /**
     * The insertion order in initGameGrid is the order the grid shows.
     */
    private List<GameData> indexGameList;//首页要显示的彩种
    /**
     * Starts empty so the adapter built in initGameGrid gets a non-null list before any response;
     * httpGetSaleGames later replaces this reference, so the adapter sees new data only through
     * refresh.
     */
    private List<SaleGame> saleGameList = new ArrayList<>();//在售奖期对象
    private IndexGameGridAdapter indexGameGridAdapter;

    /**
     * Text before the first comma of the response Date header, e.g. "Tue, ..." gives "Tue"; null
     * until a successful sale response has that header.
     */
    private String weekday;//周一至周日

    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;//加载控件

    /**
     * Set to true only after a non-empty banner list is shown and never reset, so from then on the
     * network receiver stops retrying.
     */
    private boolean isBannerHaveData = false;//banner是否有数据


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_indexcz;
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initView() {
        super.initView();
        initGameGrid();
        // Casts the indicator container's parent and its layout params to RelativeLayout types; if
        // MZBannerView ever nests the indicator differently this throws ClassCastException.
        RelativeLayout rlIndicator = (RelativeLayout) mzBannerView.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlIndicator.getLayoutParams();
        rlParams.setMargins(0, 0, 0, 0);
        // Paired with unregisterReceiver in onDestroy. CONNECTIVITY_ACTION is sticky, so
        // registering can deliver it at once and start a banner request in addition to the one in
        // loadData.
        registerBroadCastReceiver();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests do not depend on each other and may finish in any order.
        httpGetBanner();
        httpGetMarqueue();
        httpGetSaleGames();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
    }

    /**
     * Builds twelve fixed entries, all looked up by id through GameTypeManager; "200" uses
     * getAllGameData while the rest use getGameData.
     */
    private void initGameGrid() {
        indexGameList = new ArrayList<>();
        indexGameList.add(GameTypeManager.getInstance().getGameData("jclq"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("jczq"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("bd"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("81"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("80"));
        // Position 35 of an older, longer sale list: 刮刮乐 ("200"), taken by id from the 28-entry list.
        indexGameList.add(GameTypeManager.getInstance().getAllGameData("200"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("82"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("83"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("50"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("53"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("52"));
        indexGameList.add(GameTypeManager.getInstance().getGameData("51"));

        // The adapter receives the still-empty saleGameList; sale data arrives later through
        // refresh.
        indexGameGridAdapter = new IndexGameGridAdapter(mContext, indexGameList, saleGameList);
        gvGame.setAdapter(indexGameGridAdapter);
    }

    private void httpGetSaleGames() {
        // The loading view is switched back to Success in onError or onComplete, so an
        // unsuccessful or unparsable response still clears the spinner.
        loadingLayout.setStatus(LoadingLayout.Loading);
        GetRequest<String> req = OkGo.get(ProtocolConfig.getSaleGameType()).converter(new StringConvert());
        req.adapt(new ObservableResponse<String>())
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
                                // If the header has no comma, indexOf returns -1 and end becomes
                                // 0, so weekday becomes ""; a comma at index 0 gives "" too.
                                String date = response.headers().get("Date");
                                if (StringUtil.isNotEmpty(date)) {
                                    int end = date.indexOf(",");
                                    if (end <= 0)
                                        end = 0;
                                    weekday = date.substring(0, end);//周一~周日
                                }
                                // A parse failure is caught below, and the adapter keeps its
                                // previous data; onNext returns normally, so onComplete still
                                // runs.
                                saleGameList = SaleGame.getList(response.body());
                                indexGameGridAdapter.refresh(saleGameList, weekday);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-2xx response is only logged; the grid is not refreshed.
                            Logger.d("获取在售彩种出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("获取在售彩种出错");
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setStatus(LoadingLayout.Success);
                    }
                });
    }

    private void httpGetBanner() {
        // With FIRST_CACHE_THEN_REQUEST under key "banner", a cached body may be delivered before
        // the network one, so onNext can run twice and setPages replaces the pages each time.
        GetRequest<String> req = OkGo.get(ProtocolConfig.getBannnersPath())
                .cacheKey("banner")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new StringConvert());
        req.adapt(new ObservableResponse<String>())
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
                                ResponseResult result = new ResponseResult(response.body());
                                // Banners are shown only when ResponseResult reports success; an
                                // empty list leaves isBannerHaveData false, so the next broadcast
                                // retries.
                                if (result.isReqSuccess()) {
                                    List<Banner> banners = Banner.getList(result.getRow());
                                    if (banners.size() > 0) {
                                        isBannerHaveData = true;
                                        mzBannerView.setPages(banners, BannerViewHolder::new);
                                        //banner开始轮播
                                        mzBannerView.start();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Banner failures are ignored here; retries come only from networkReceiver.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Refreshes only the sale state; banner and ticker are not re-requested.
     */
    public void tabRefresh() {
        httpGetSaleGames();
    }


    /**
     * 注册网络变化及屏幕开关广播
     */

    private void registerBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered on mContext rather than the fragment, so it stays live until onDestroy
        // unregisters it.
        mContext.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 断网重新连接广播接收者,如果banner没有数据就重新请求
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any of the three actions triggers a retry while no banner has been shown; after
            // that, broadcasts do nothing.
            if (!isBannerHaveData) {
                httpGetBanner();
            }
        }

    };


    private void httpGetMarqueue() {
        // Unlike the banner request, no cache mode is set, so the ticker gets only network data.
        GetRequest<String> req = OkGo.get(ProtocolConfig.getIndexMarqueue()).converter(new StringConvert());
        req.adapt(new ObservableResponse<String>())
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
                                Gson gson = new Gson();
                                IndexMaBean getInfoBean = gson.fromJson(stringResponse.body(), IndexMaBean.class);
                                // A missing level in this chain throws NullPointerException, which
                                // the catch below swallows, leaving the ticker unchanged.
                                List<IndexMaBean.RespBean.RowsBean.RowBean> rowBeans = getInfoBean.getResp().getRows().getRow();
                                List<Spanned> tips = new ArrayList<>();
                                // With no rows, startWithList is skipped and the marquee keeps its
                                // previous items.
                                if (rowBeans.size() > 0) {
                                    for (IndexMaBean.RespBean.RowsBean.RowBean bean : rowBeans) {
                                        //只显示中1000以上的中奖信息
                                        if (Double.parseDouble(bean.getBonus()) > 1000) {
                                            // Characters 2 and 3 of projid pick the type name,
                                            // e.g. "AB50123" gives "50", which maps to 大乐透. A
                                            // projid shorter than 4 characters throws.
                                            String name = getTypeName(bean.getProjid().substring(2,4));
                                            Spanned s = DisplayUtil.getSpanned(DisplayUtil.getGreyString("[" + name + "] ") + DisplayUtil.getBlackString("恭喜") +
                                                    DisplayUtil.getBlueString(bean.getNickid()) + DisplayUtil.getBlackString("中奖 ") + DisplayUtil.getRedString(bean.getBonus()) + DisplayUtil.getBlackString(" 元"));
                                            tips.add(s);
                                        }
                                    }
                                    // Reached whenever rows exist, even if none passed the bonus
                                    // filter and tips is empty.
                                    marqueeView.startWithList(tips);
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
     * Maps a two-character code to its display name; several codes share a name, and any code not
     * listed gives "--".
     */
    private String getTypeName(String type) {
        switch (type) {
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
            case "90":
            case "72":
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
            default:
                return "--";
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Flipping restarts on every onStart, but it is stopped only in onDestroy.
        marqueeView.startFlipping();
    }

    @Override
    public final void onDestroy() {
        //注销断网重连广播
        mContext.unregisterReceiver(networkReceiver);
        mzBannerView.pause();
        dispose();
        marqueeView.stopFlipping();
        super.onDestroy();
    }

}
