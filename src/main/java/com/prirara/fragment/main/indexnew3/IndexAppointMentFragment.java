/*
 * Hosts three tab pages in a ViewPager linked to an XTabLayout, and shows a one-time action dialog
 * the first time the view is built. Login-state EventBus events refresh all three pages. On logout
 * the third page also gets tabRefresh2; on login a popup notice is fetched. That notice appears
 * only when its pubdate differs from the one stored in appSp. Both dialogs are dismissed when the
 * fragment is destroyed.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.main.mainui.IndexInfoDialog;
import com.prirara.fragment.main.mainui.IndexPopupBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.prirara.util.LoginUtil;

/**
 * 首页预约、合买、跟单三个页面的容器
 */

public class IndexAppointMentFragment extends BaseFragment {
    /**
     * Set by IndexAppointMentFragment_ViewBinding and cleared to null when it unbinds.
     */
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.statusBarView)
    View statusBarView;

    /**
     * The index order (0 CZ, 1 HM, 2 GD) is relied on by the casts in onMessageEvent and
     * refreshAgain, so reordering breaks those casts.
     */
    List<Fragment> fragments;
    IndexInfoDialog indexInfoDialog;//首页弹窗

    IndexActionDialog indexActionDialog;//首次进入时的活动弹窗

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index_appointment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    @Override
    protected void initView() {
        super.initView();
        // Each title's index matches the fragment at the same index in the list given to the pager
        // adapter.
        String[] tabTitles = {"预约", "合买", "跟单"};
        fragments = new ArrayList<>();

        // 实例化传统预约Fragment
        IndexCZnewFragment indexCZnewFragment = new IndexCZnewFragment();
        // 实例化合买Fragment
        IndexHMnewFragment indexHMnewFragment = new IndexHMnewFragment();
        // 实例化跟单Fragment
        IndexGDnewFragment indexGDnewFragment = new IndexGDnewFragment();

        fragments.add(indexCZnewFragment);
        fragments.add(indexHMnewFragment);
        fragments.add(indexGDnewFragment);

        //设置适配器
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        viewpager.setAdapter(pagerAdapter);

        xtablayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps all three pages alive while they are off-screen.
        viewpager.setOffscreenPageLimit(fragments.size());

        //首次的时候显示对应弹窗
        initIndexActionDialog();
    }

    /**
     * 首次的时候显示对应弹窗
     */
    private void initIndexActionDialog() {
        // A stored value of 0 means not shown yet. The flag is set to 1 right after show, so the
        // dialog appears once even if the user closes it without tapping.
        if (appSp.getIndexAction() == 0) {
            indexActionDialog = new IndexActionDialog(getActivity());
            //设置监听
            indexActionDialog.setIndexActionListener(new IndexActionDialog.IndexActionListener() {
                @Override
                public void doit() {
                    // The page title and the URL from ProtocolConfig are passed to WebActivity as
                    // extras under the keys "title" and "url".
                    Bundle bundle = new Bundle(1);
                    bundle.putString("title", "店彩管理");
                    bundle.putString("url", ProtocolConfig.getIndexActionUrl());
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    //关闭
                    indexActionDialog.dismiss();
                }
            });

            indexActionDialog.show();
            appSp.putIndexAction(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent mEvent) {
        if (mEvent.getCode() == LoginUtil.EVENT_LOGIN_STATE) {//登录状态变化时刷新
            // The event's payload must be a Boolean; a different payload fails this cast.
            boolean isLogin = (boolean) mEvent.getObj();

            if (fragments.size() > 0) {
                // If any cast or refresh throws, the rest of this block is skipped and the
                // exception is only logged.
                try {
                    IndexCZnewFragment indexCZnewFragment = (IndexCZnewFragment) fragments.get(0);
                    indexCZnewFragment.tabRefresh();

                    IndexHMnewFragment indexHMnewFragment = (IndexHMnewFragment) fragments.get(1);
                    indexHMnewFragment.tabRefresh();

                    IndexGDnewFragment indexGDnewFragment = (IndexGDnewFragment) fragments.get(2);
                    indexGDnewFragment.tabRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //登录和注销
            if (!isLogin) {
                IndexGDnewFragment indexGDnewFragment = (IndexGDnewFragment) fragments.get(2);
                indexGDnewFragment.tabRefresh2();

            } else {
                //刷新弹窗代码
                httpGetPopupInfo();
            }
        }
    }

    /**
     * 刷新当前选中的页面
     */
    public void refreshAgain() {
        if (xtablayout != null) {
            // Any position other than 0, 1 or 2 matches no case, so nothing is refreshed.
            int nowIndex = xtablayout.getSelectedTabPosition();
            switch (nowIndex) {
                case 0:
                    //预约
                    IndexCZnewFragment indexCZnewFragment = (IndexCZnewFragment) fragments.get(0);
                    indexCZnewFragment.tabRefresh();
                    break;
                case 1:
                    //合买
                    IndexHMnewFragment indexHMnewFragment = (IndexHMnewFragment) fragments.get(1);
                    indexHMnewFragment.tabRefresh();
                    break;
                case 2:
                    //跟单
                    IndexGDnewFragment indexGDnewFragment = (IndexGDnewFragment) fragments.get(2);
                    indexGDnewFragment.tabRefresh();
                    break;
            }
        }
    }

    /**
     * 获取首页通知弹窗数据
     */
    private void httpGetPopupInfo() {
        // The app token from appSp is sent as the Cookie header on this GET request.
        GetRequest<String> request = OkGo.<String>get(ProtocolConfig.getPopupinInfoPath())
                .headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert());
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // dialog is created on the UI thread. The subscription is handed to addDisposable.
        request.adapt(new ObservableResponse<String>())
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
                            if (response.isSuccessful()) {
                                IndexPopupBean popupBean = new Gson().fromJson(response.body(), IndexPopupBean.class);
                                List<IndexPopupBean.RowBean> popUpList = popupBean.getRow();
                                // Only the first row is used; an empty list shows nothing.
                                if (popUpList.size() > 0) {
                                    IndexPopupBean.RowBean popupEntity = popUpList.get(0);
                                    // A pubdate equal to the stored flag means the notice was
                                    // already shown. A new pubdate is stored before showing, so
                                    // each published notice pops up once.
                                    if (!popupEntity.getPubdate().equals(appSp.getIndexPopupFlag())) {
                                        appSp.putIndexPopupFlag(popupEntity.getPubdate());
                                        indexInfoDialog = new IndexInfoDialog(getActivity(), popupEntity);
                                        indexInfoDialog.show();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public final void onDestroy() {
        // Both dialogs are closed here so that no dialog window outlives the fragment.
        if (indexInfoDialog != null && indexInfoDialog.isShowing()) {
            indexInfoDialog.dismiss();
        }
        if (indexActionDialog != null && indexActionDialog.isShowing()) {
            indexActionDialog.dismiss();
        }

        super.onDestroy();
    }
}
