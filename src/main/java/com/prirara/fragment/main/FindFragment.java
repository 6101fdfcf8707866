/*
 * Shows a discovery screen with a banner carousel loaded from the server and a set of entry rows,
 * each of which opens a screen, a web page, a chat page or a phone prompt when clicked. The base
 * fragment drives the order of setup: setLayoutId supplies the layout, initParams builds the
 * preference wrapper, initView trims the banner indicator margins and registers a broadcast
 * receiver, and loadData sends the first banner request. The request callback and the receiver
 * share isBannerHaveData. Until a non-empty banner list has been shown, each connectivity change
 * or screen on/off broadcast sends the request again. onDestroy unregisters the receiver, pauses
 * the banner and releases pending subscriptions.
 */
package com.prirara.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.ActionActivity;
import com.prirara.activity.finder.ChatActivity;
import com.prirara.activity.finder.PrizeKActivity;
import com.prirara.activity.finder.info.LotInfoActivity;
import com.prirara.activity.more.information.InfoActivity;
import com.prirara.activity.scorenew.ScoreLiveH5Activity;
import com.prirara.activity.scorenewtype.LiveNewTypeActivity;
import com.prirara.adapter.banner.BannerViewHolder;
import com.prirara.base.BaseFragment;
import com.prirara.bean.Banner;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.tool.UserSharePreference;
import com.prirara.util.CallServicePhoneConfirm;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FindFragment extends BaseFragment {

    @BindView(R.id.leftTitleTv)
    TextView leftTitleTv;
    @BindView(R.id.toolbar)
    Toolbar    toolbar;
    @BindView(R.id.item_find_guo_guan)
    LinearLayout itemFindGuoGuan;
    @BindView(R.id.item_find_scorll_new)
    LinearLayout itemFindScorllNew;
    @BindView(R.id.item_find_scroll_old)
    LinearLayout itemFindScrollOld;
    @BindView(R.id.item_find_open_prize)
    LinearLayout itemFindOpenPrize;
    @BindView(R.id.item_find_ziliao)
    LinearLayout itemFindZiliao;
    @BindView(R.id.item_find_index_center)
    LinearLayout itemFindIndexCenter;
    @BindView(R.id.item_find_news_center)
    LinearLayout itemFindNewsCenter;
    @BindView(R.id.item_find_news_put)
    LinearLayout itemFindNewsPut;
    @BindView(R.id.item_find_activity_center)
    LinearLayout itemFindActivityCenter;
    @BindView(R.id.item_find_server_online)
    LinearLayout itemFindServerOnline;
    @BindView(R.id.item_find_server_phone)
    LinearLayout itemFindServerPhone;
    @BindView(R.id.bannerView)
    MZBannerView mzBannerView;
    @BindView(R.id.statusBarView)
    View statusBarView;


    /**
     * Becomes true only after a successful response yields at least one banner, and nothing resets
     * it, so from then on the network receiver stops requesting banners.
     */
    private boolean isBannerHaveData = false;

    private UserSharePreference userSp;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_finder;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // statusBarView hands the layout's placeholder view to the immersion bar, and init must
        // come last so the preceding settings take effect.
        mImmersionBar.statusBarColorTransformEnable(false)
                     .statusBarDarkFont(true, 0.2f)
                     .statusBarView(statusBarView)
                     .init();
    }


    @Override
    protected void initParams() {
        userSp = new UserSharePreference(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        //去掉指示器的边距
        RelativeLayout rlParent = (RelativeLayout) mzBannerView.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlParent.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);

        //注册广播监听网络变化
        registerBroadCastReceiver();
    }

    @Override
    protected void loadData() {
        super.loadData();
        //获取轮播图
        httpGetBanner();
    }


    private void httpGetBanner() {
        // FIRST_CACHE_THEN_REQUEST under the cache key "banner" delivers any cached copy first and
        // then the network result, so onNext can run twice, and the second call replaces the pages
        // set by the first.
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
                     // Collected so the subscription can be released together with the others in
                     // onDestroy.
                     addDisposable(d);
                 }

                 @Override
                 public void onNext(Response<String> bodyResponse) {
                     // A non-2xx response, a failed request code, a parse exception or an empty
                     // list all leave isBannerHaveData false, so the next broadcast makes the
                     // receiver try again.
                     if (bodyResponse.isSuccessful()) {
                         try {
                             ResponseResult response = new ResponseResult(bodyResponse.body());
                             if (response.isReqSuccess()) {
                                 List<Banner> bannerList = Banner.getList(response.getRow());
                                 if (bannerList.size() > 0) {
                                     isBannerHaveData = true;
                                     // BannerViewHolder::new serves as the holder factory for each
                                     // page, and start begins the carousel only after its pages
                                     // are set.
                                     mzBannerView.setPages(bannerList, BannerViewHolder::new);
                                     mzBannerView.start();
                                 }
                             }
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }
                 }

                 // Errors change no state, so the flag stays false and a later broadcast retries.
                 @Override
                 public void onError(Throwable e) {
                 }

                 @Override
                 public void onComplete() {

                 }
             });
    }


    /**
     * Every bound id has its own case below, so the default toast shows only for an id added to
     * this list without a matching case; the same ids must also be wired in the binding class.
     */
    @OnClick({R.id.item_find_guo_guan, R.id.item_find_scorll_new, R.id.item_find_scroll_old,
                     R.id.item_find_open_prize, R.id.item_find_ziliao, R.id.item_find_index_center,
                     R.id.item_find_news_center, R.id.item_find_news_put, R.id.item_find_activity_center,
                     R.id.item_find_server_online, R.id.item_find_server_phone})
    public void onViewClick(View view) {
        Logger.d("view.getId : " + view.getId());
        Bundle bundle;
        switch (view.getId()) {
            // This row opens no screen directly; checkLogin asks the server and opens the login
            // screen only when the session is rejected.
            case R.id.item_find_guo_guan:
                checkLogin();
                break;
            case R.id.item_find_scorll_new:      //新版本滚球
                startAct(ScoreLiveH5Activity.class);
                break;
            case R.id.item_find_scroll_old:      //老版本滚球
                startAct(LiveNewTypeActivity.class);
                break;
            case R.id.item_find_open_prize:
                startAct(PrizeKActivity.class);
                break;
            case R.id.item_find_ziliao:
                WebActivity.startWebView(mContext, "资料库", ProtocolConfig.getInfoH5());
                break;
            case R.id.item_find_index_center:
                WebActivity.startWebView(mContext, "指数中心", ProtocolConfig.getOddsH5());
                break;
            case R.id.item_find_news_center:
                startAct(InfoActivity.class);
                break;
            case R.id.item_find_news_put:
                startAct(LotInfoActivity.class);
                break;
            case R.id.item_find_activity_center:
                startAct(ActionActivity.class);
                break;
            case R.id.item_find_server_online:
                // The chat screen receives its title and page address under the keys "title" and
                // "url".
                bundle = new Bundle();
                bundle.putString("title", "在线客服");
                bundle.putString("url", "https://vs.rainbowred.com/visitor/mobile/chat.html?companyId=COMPANY_ID");
                startAct(ChatActivity.class, bundle);
                break;
            case R.id.item_find_server_phone:
                CallServicePhoneConfirm.phoneKefu(getActivity());
                break;
            default:
                showShortToast("未配置...");
                break;
        }
    }


    /**
     * Unregistering assumes initView already registered the receiver, since unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    public final void onDestroy() {
        //注销广播
        mContext.unregisterReceiver(networkReceiver);

        mzBannerView.pause();
        // Releases the subscriptions collected through addDisposable before the base class
        // finishes teardown.
        dispose();
        super.onDestroy();
    }

    /**
     * Reacts to every broadcast it is registered for, but only fetches while no banner data has
     * been shown, so each connectivity or screen change is a retry point after a failed load.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!isBannerHaveData) {
                httpGetBanner();
            }
        }
    };

    private void registerBroadCastReceiver() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        // Connectivity is matched by its raw action string, and screen on and off are added too,
        // so any of the three actions can trigger a retry.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(networkReceiver, filter);
    }


    /**
     * Sends the stored app token as the Cookie header. On a 2xx response whose code is not
     * success, it broadcasts login_status_change with LOGIN_STATUS false and opens LoginActivity.
     * A valid session leads to no further action, and a network failure shows a toast.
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
                 public void onNext(Response<String> bodyResponse) {
                     if (bodyResponse.isSuccessful()) {
                         ResponseResult response = new ResponseResult(bodyResponse.body());
                         if (!response.isReqCodeSuccess()) {
                             // The instanceof check is also false when the fragment is detached
                             // and getActivity returns null, so nothing is sent in that case.
                             if (getActivity() instanceof MainGroupActivity) {
                                 Intent intent = new Intent("login_status_change");
                                 intent.putExtra("LOGIN_STATUS", false);
                                 getActivity().sendBroadcast(intent);
                                 startActivity(new Intent(getActivity(), LoginActivity.class));
                             }
                         }
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     e.printStackTrace();
                     showShortToast("获取数据失败");
                 }

                 @Override
                 public void onComplete() {

                 }
             });
    }

}
