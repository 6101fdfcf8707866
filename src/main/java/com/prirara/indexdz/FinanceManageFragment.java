/*
 * Hosts four pending-order list tabs in a ViewPager and keeps a reminder-dot event up to date.
 * initView builds one FinanceListFragment per order type in a fixed order, and the event handler
 * and refreshAgain index into that order directly. Each loadData fetches the first page of orders
 * for the stime–etime window. It then posts event 121 with BluePointBean(2, true) if any row came
 * back, or (2, false) if none did. Events 125, 126, 128 and 131 re-run that check and refresh one
 * tab each; event 123 only re-runs the check; a login-state event refreshes all four tabs.
 */
package com.prirara.indexdz;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.date.DateUtil;
import com.prirara.util.LoginUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FinanceManageFragment extends BaseFragment {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab pages in display order: index 0 is type 5, 1 is type 3, 2 is type 1, and 3 is type 2.
     * Created once in initView and null before it.
     */
    List<Fragment> fragments;
    CommonPagerAdapter pagerAdapter;

    /**
     * Query window sent with every finance request; only initParams sets it, so later reloads
     * reuse the same dates.
     */
    String stime, etime;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false)
                .statusBarView(statusBarView)
                .statusBarColor(R.color.main_color)
                .init();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // stime comes from DateUtil with an offset of -90 from today, and etime from the current
        // date; both strings go straight into the request parameters.
        stime = DateUtil.getDayFormToday(-90);
        etime = DateUtil.getCurrentDate();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_finance;
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(false, true);
        topBarView.setRightImg(R.drawable.ic_time_choose);
        topBarView.setTitleContent("待处理订单");

        // Titles and fragments are matched by position, so adding or reordering a tab means
        // changing both lists and the index used in each onMessageEvent case.
        String[] arr = new String[]{"支付宝派奖", "客户端派奖", "客户端充值", "客户端提款"};
        fragments = new ArrayList<>();
        fragments.add(FinanceListFragment.getInstance("5"));
        fragments.add(FinanceListFragment.getInstance("3"));
        fragments.add(FinanceListFragment.getInstance("1"));
        fragments.add(FinanceListFragment.getInstance("2"));
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), arr, fragments);
        viewpager.setAdapter(pagerAdapter);
        xtablayout.setupWithViewPager(viewpager);
        // Sets the off-screen limit to the page count so the ViewPager retains every tab's
        // fragment, including the ones refreshed by index while not visible.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        topBarView.setRightImgClick(view -> startAct(FinanceSearchActivity.class));
    }


    //提醒红点
    private void httpGetData() {
        // Only whether rows come back matters: cType 0 and pn 1 ask for the first page, and a
        // non-empty row list turns the dot on while an empty one turns it off.
        String url = ProtocolConfig.getFinanceUrl();
        Map<String, String> map = new HashMap<>();
        map.put("stime", stime);
        map.put("etime", etime);
        map.put("cType", "0");
        map.put("pn", "1");

        OkGo.<String>get(url)
                .headers("Cookie", appSp.getAppToken())
                .params(map)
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
                            JSONObject object = new JSONObject(response.body());
                            JSONObject resp = object.optJSONObject("Resp");
                            // If Resp is missing, resp is null; the resulting exception is caught
                            // and no event is posted, so the dot keeps its last state.
                            Object rowobj = resp.opt("row");
                            List<FinanceBean> list = FinanceBean.getList(rowobj);
                            if (list.size() > 0) {
                                EventBus.getDefault().post(new MessageEvent<>(121, new BluePointBean(2, true)));
                            } else {
                                EventBus.getDefault().post(new MessageEvent<>(121, new BluePointBean(2, false)));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Request failures post nothing, leaving the dot as it was.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Each order-type code re-runs the dot check and then refreshes the single tab whose index
        // matches that type. The size check guarantees indexes 0 to 3 exist, and the viewpager
        // check skips the refresh when views are not bound.
        switch (event.getCode()) {
            case 123:
                loadData();
                break;
            case 125://客户端派奖
                loadData();
                if (fragments != null && fragments.size() >= 4 && viewpager != null) {
                    ((FinanceListFragment) fragments.get(1)).refreshData();
                }
                break;
            case 126://客户端充值
                loadData();
                if (fragments != null && fragments.size() >= 4 && viewpager != null) {
                    ((FinanceListFragment) fragments.get(2)).refreshData();
                }
                break;
            case 131://支付宝派奖刷新
                loadData();
                if (fragments != null && fragments.size() >= 4 && viewpager != null) {
                    ((FinanceListFragment) fragments.get(0)).refreshData();
                }
                break;
            case 128://客户端提款
                loadData();
                if (fragments != null && fragments.size() >= 4 && viewpager != null) {
                    ((FinanceListFragment) fragments.get(3)).refreshData();
                }
                break;
            // A login change refreshes every tab but does not re-run the dot check; the cast
            // relies on initView having filled the list only with FinanceListFragment pages.
            case LoginUtil.EVENT_LOGIN_STATE:
                boolean b = (boolean) event.getObj();
                if (pagerAdapter != null && fragments != null) {
                    for (Fragment fragment : fragments) {
                        ((FinanceListFragment) fragment).refreshData();
                    }
                }
                break;

        }
    }

    /**
     * 刷新当前页
     */
    public void refreshAgain() {
        // Refreshes only the tab under the pager's current item; does nothing before initView has
        // filled the list or while viewpager is unbound.
        if (fragments != null && fragments.size() >= 4 && viewpager != null) {
            ((FinanceListFragment) fragments.get(viewpager.getCurrentItem())).refreshData();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public void setTabNum(String num, int type) {
    }

}
