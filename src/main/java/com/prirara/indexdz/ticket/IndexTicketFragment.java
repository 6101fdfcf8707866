/*
 * Hosts the ticket screen: three child fragments paged in a ViewPager under a tab strip, a
 * reminder checkbox whose state is written through appSp, and a count/money text. loadData first
 * posts an open-order request and then starts a timer that repeats the ticket-info request. Both
 * requests send the stored cookie, deliver results on the main thread and hand their subscriptions
 * to addDisposable. changeTabNum lets callers put a number badge on a tab.
 */
package com.prirara.indexdz.ticket;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class IndexTicketFragment extends BaseFragment {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.tipsChuCb)
    CheckBox tipsChuCb;
    @BindView(R.id.tv_moneystr)
    TextView tvMoneystr;
    @BindView(R.id.tv_chu_report)
    TextView tvChuReport;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tl)
    SlidingTabLayout tl;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Child pages in tab order; initView replaces this list, and changeTabNum returns without
     * doing anything while it is null.
     */
    private List<Fragment> fgLists = new ArrayList<>();
    private CommonPagerAdapter pagerAdapter;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index_ticket;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).statusBarView(statusBarView).statusBarColor(R.color.main_color).init();

    }

    @Override
    protected void initView() {
        super.initView();
        // Stores true before the checkbox reads the preference back, so reminders are switched on
        // each time the view is built, whatever was saved earlier.
        appSp.putIsTips(true);
        tipsChuCb.setChecked(appSp.getIsTips());
        // Titles pair with fgLists by position: pending, issued, awaiting redemption.
        String[] titles = {"待出票", "已出票", "待兑奖"};
        fgLists = new ArrayList<>();
        fgLists.add(new TicketJieFragment());
        fgLists.add(new TicketYiFragment());
        fgLists.add(new TicketDuiFragment());
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), titles, fgLists);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 on a 3-page pager keeps every page alive, so switching tabs keeps each
        // child fragment instead of recreating it.
        viewpager.setOffscreenPageLimit(fgLists.size());
        tl.setViewPager(viewpager);


    }

    @Override
    protected void loadData() {
        super.loadData();
        // The open-order request and the polling are not chained, so the first ticket-info request
        // can go out before the open-order reply arrives.
        httpOpenOrder();//开启接单
        realTimeRefresh();


    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //是否开启提醒
        tipsChuCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a touch on the box itself, so the setChecked calls in the
            // tvTips handler below do not write the preference a second time.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    appSp.putIsTips(true);
                } else {
                    appSp.putIsTips(false);
                }
            }
        });
        // Tapping the text flips the box and saves the new value directly, because the listener
        // above skips changes that are not touches on the box.
        tvTips.setOnClickListener(v -> {
            if (tipsChuCb.isChecked()) {
                tipsChuCb.setChecked(false);
                appSp.putIsTips(false);
            } else {
                tipsChuCb.setChecked(true);
                appSp.putIsTips(true);
            }

        });
        tvChuReport.setOnClickListener(v -> startAct(ReportNewActivity.class));

    }

    /**
     * First tick after 1 second, then every 10 seconds until the subscription is disposed;
     * interval runs on RxJava's computation scheduler, so httpGetTicketInfo is started off the
     * main thread and only its result is moved back.
     */
    private void realTimeRefresh() {
        //interval 用于延迟任务、定时任务
        Observable.interval(1, 10, TimeUnit.SECONDS)
                .doOnNext(number -> {
                    //每次触发时请求出票信息
                    httpGetTicketInfo();

                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The timer never completes on its own, so this disposable is the only
                        // handle that stops polling.
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    // An exception thrown by httpGetTicketInfo inside doOnNext ends the timer
                    // here, and polling does not start again.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Posts the open-order request with the saved cookie; code "1" in the JSON reply shows a
     * success toast and any other code shows a failure toast.
     */
    private void httpOpenOrder() {
        PostRequest<String> request = OkGo.<String>post(Config.IP_APP + Config.requestOrder)//
                .headers("Cookie", appSp.getCookie());
        Observable<Response<String>> observable = request.converter(new StringConvert())//请求接口
                //加上rxjava的适配器，会返回一个Observable对象
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            // A non-success HTTP status shows no toast, and a body that is not
                            // valid JSON is swallowed by the empty catch below.
                            if (stringResponse.isSuccessful()) {//请求成功
                                String str = stringResponse.body();
                                JSONObject json = new JSONObject(str);
                                String code = json.optString("code");
                                if ("1".equals(code)) {
                                    showShortToast("已开启接单");
                                } else {
                                    showShortToast("接单失败");
                                }
                            }

                        } catch (Exception e) {
                        }
                    }

                    // Network failures arrive here and show nothing to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取出票信息
    private void httpGetTicketInfo() {

        // Each tick subscribes a fresh request; if one takes longer than 10 seconds the next
        // starts anyway, and the reply that arrives last sets the text.
        PostRequest<String> request = OkGo.<String>post(Config.IP_APP + Config.ticketInfo)//
                .headers("Cookie", appSp.getCookie());
        Observable<Response<String>> observable = request.converter(new StringConvert())//请求接口
                //加上rxjava的适配器，会返回一个Observable对象
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        try {
                            if (stringResponse.isSuccessful()) {//请求成功
                                String str = stringResponse.body();
                                ResponseResult result = new ResponseResult(str);
                                if (result.isReqCodeSuccess()) {
                                    Object obj = result.getJsonObj().opt("data");
                                    if (obj != null) {
                                        TicketInfoBean entity = TicketInfoBean.getEntity(obj);
                                        if (entity != null) {
                                            // Shows count and money separated by " / ", so a count
                                            // of 3 and a money value of 120 show "3 / 120"; a null
                                            // entity leaves the previous text in place.
                                            tvMoneystr.setText(entity.getCount()+" / "+entity.getTmoney());

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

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
     * Shows number as a badge on tab index; returns quietly while tl is null, as after unbind
     * clears it, or while fgLists is null.
     */
    public void changeTabNum(int index, int number) {
        if (tl == null || fgLists == null) {
            return;
        }
        tl.showMsg(index, number);
        tl.setMsgMargin(index, 0, 7);
        MsgView rtv = tl.getMsgView(index);
        if (rtv != null) {
            // A transparent background and the text colour make the badge appear as a plain
            // coloured number beside the tab title.
            rtv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            rtv.setTextColor(ContextCompat.getColor(mContext, R.color.ki_text_more));
        }
    }

}
