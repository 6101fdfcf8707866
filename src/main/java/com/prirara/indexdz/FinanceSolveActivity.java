/*
 * Shows two pages of FinanceSolveFragment, state 0 (未处理) and state 1 (已处理), for the category given
 * by the "flag" extra. The "flag" extra also picks the title, and the "tab_num" extra picks the
 * first page shown. Loading requests ProtocolConfig.getStoreInfo() through OkGo and RxJava and
 * stores the parsed DzBean in userSp. The same request runs again when an EventBus MessageEvent
 * with code 133 arrives. setTabNum writes counts into the tab titles, and onDestroy posts a code
 * 132 event.
 */
package com.prirara.indexdz;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.tool.UserSharePreference;
import com.prirara.ui.TopBarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyoudz.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FinanceSolveActivity extends BaseLActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(com.elvito.caiyou.R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(com.elvito.caiyou.R.id.viewpager)
    ViewPager viewpager;

    List<Fragment> fragments;
    CommonPagerAdapter pagerAdapter;
    /**
     * getStringExtra returns null when the extra is absent; null matches no title branch and is
     * passed unchanged to both fragments.
     */
    String flag = "";
    /**
     * Index of the page to open first; it is 0 when the extra is missing.
     */
    int tab_num = 0;
    UserSharePreference userSp;

    @Override
    protected int setLayoutId() {
        return com.elvito.caiyou.R.layout.activity_financesolve;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if(getIntent()!=null){
            flag = getIntent().getStringExtra("flag");
            tab_num = getIntent().getIntExtra("tab_num",0);
        }
        userSp = new UserSharePreference(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status bar in the main colour, with dark font turned off so the icons stay light.
        mImmersionBar
                .statusBarDarkFont(false)
                .statusBarColor(com.elvito.caiyou.R.color.main_color)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true,false);
        // A flag outside these six values leaves the title as the layout set it.
        if("1".equals(flag)){
            topBarView.setTitleContent("客户端充值");
        }else if("2".equals(flag)){
            topBarView.setTitleContent("客户端提款");
        }else if("3".equals(flag)){
            topBarView.setTitleContent("客户端派奖");
        }else if("4".equals(flag)){
            topBarView.setTitleContent("支付宝支付方案");
        }else if("5".equals(flag)){
            topBarView.setTitleContent("支付宝派奖");
        }else if("99".equals(flag)){
            topBarView.setTitleContent("支付宝退款");
        }
        initViewPager();
    }

    @Override
    protected void loadData() {
        super.loadData();
        httpGetUserInfo();
    }

    private void initViewPager(){
        // Title order must match fragment order: index 0 is state 0 and index 1 is state 1, which
        // is also what tab_num and setTabNum refer to.
        String titles[] = new String[]{"未处理","已处理"};
        fragments = new ArrayList<>();
        fragments.add(FinanceSolveFragment.getInstance(flag,0));
        fragments.add(FinanceSolveFragment.getInstance(flag,1));
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),titles,fragments);
        viewpager.setAdapter(pagerAdapter);
        xtablayout.setupWithViewPager(viewpager);
        // The limit equals the page count, so neither page is destroyed while swiping between the
        // two.
        viewpager.setOffscreenPageLimit(fragments.size());
        // ViewPager clamps the index, so a tab_num above 1 opens the last page.
        viewpager.setCurrentItem(tab_num);
    }

    /**
     * Only type "0" or "1" changes a title, and calls made before initViewPager are ignored. For
     * example, setTabNum("1", 4) sets the second title to 已处理(4).
     */
    public void setTabNum(String type,int num){
        if(null!=pagerAdapter){
            if("0".equals(type)){
                pagerAdapter.setPageTitle(0,"未处理("+num+")");
            }else if("1".equals(type)){
                pagerAdapter.setPageTitle(1,"已处理("+num+")");
            }
        }
    }

    private void httpGetUserInfo() {
        // The request sends the app token as its Cookie header, runs on the io scheduler and
        // delivers the result on the main thread.
        OkGo.<String>get(ProtocolConfig.getStoreInfo())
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
                        try {
                            // The expected body is {"Resp": {"row": {...}}}. A non-JSON body or a
                            // missing key ends in the catch, and nothing is stored.
                            JSONObject respObject = new JSONObject(response.body());
                            JSONObject rowObj = respObject.getJSONObject("Resp").getJSONObject("row");
                            DzBean bean = DzBean.getEntity(rowObj);
                            userSp.setDzBean(bean);
                        } catch (Exception e) {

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only code 133 starts a new request; every other code is ignored here.
        if (messageEvent.getCode() == 133) {
            httpGetUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including one caused by a configuration change.
        EventBus.getDefault().post(new MessageEvent<String>(132));
    }

    @Override
    protected boolean isEventBusEnabled() {
        // onMessageEvent is an EventBus subscriber, so this stays true.
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
