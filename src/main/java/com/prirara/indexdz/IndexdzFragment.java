/*
 * Shows four GameTypeNFragment pages in a ViewPager tied to an XTabLayout, with two drop-down
 * popups that pick a time range and a source and push the chosen code into every page. Loading
 * runs two GET requests that send the app token as a Cookie. The first checks store info and logs
 * the user out when that check fails. The second queries the first page of records from stime to
 * etime and posts the result on EventBus as a MessageEvent with code 121 carrying a BluePointBean.
 * The popup handlers, the EventBus subscriber, setTabNum and refreshAgain all share the fragments
 * list, pagerAdapter and stime.
 */
package com.prirara.indexdz;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.activity.MainGroupActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.LoginUtil;
import com.prirara.util.date.DateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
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

/**
 * 投注记录
 */
public class IndexdzFragment extends BaseFragment {
    @BindView(R.id.xtablayout)
    XTabLayout xtablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_sevenday)
    TextView tvSevenday;
    @BindView(R.id.tv_proj_source)
    TextView tvProjSource;
    @BindView(R.id.tv_proj_time)
    TextView tvProjTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    private String timeflag = "1";
    private String sourceflag = "1";
    /**
     * Start date sent by httpGetData. It is set in initParams and replaced by each time-popup
     * choice, so a new value only takes effect on the next request.
     */
    private String stime;
    /**
     * End date sent by httpGetData, fixed to the current date in initParams and not changed
     * afterward.
     */
    private String etime;
    CommonPagerAdapter pagerAdapter;
    /**
     * Holds the four pages in tab order. Every filter and refresh path walks this list, so its
     * order must match the titles array.
     */
    List<Fragment> fragments;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_indexdz;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The default window starts three days back, which is the same start the "3天" option sets.
        stime = DateUtil.getDayFormToday(-3);
        etime = DateUtil.getCurrentDate();
    }

    @Override
    protected void initView() {
        super.initView();
        String[] title = new String[]{"全部", "未出票", "已出票", "已撤单"};
        fragments = new ArrayList<>();
        // Page types "1" to "4" follow the title order, so each tab index equals its type minus
        // one, which setTabNum relies on.
        fragments.add(GameTypeNFragment.getInstance("1"));   //全部
        fragments.add(GameTypeNFragment.getInstance("2"));  //未出票
        fragments.add(GameTypeNFragment.getInstance("3"));   //已出票
        fragments.add(GameTypeNFragment.getInstance("4"));   //已撤单
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), title, fragments);
        viewpager.setAdapter(pagerAdapter);
        xtablayout.setupWithViewPager(viewpager);
        // A limit equal to the page count keeps all four pages alive once created, so changeDate,
        // changeSource and refreshData calls also reach pages that are off screen.
        viewpager.setOffscreenPageLimit(fragments.size()); //缓存4个
        initTimePopupView();
        initSourcePopupView();
    }

    PopupWindow timePopup;
    TextView tv3, tv7, tv30;

    private void initTimePopupView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.time_popup, null);
        tv3 = rootView.findViewById(R.id.tv_3);
        tv7 = rootView.findViewById(R.id.tv_7);
        tv30 = rootView.findViewById(R.id.tv_30);
        // Each option sets stime for the next record query and sends its own code to every page:
        // "1" for 3 days, "2" for 7 days, "3" for 30 days. etime stays unchanged.
        tv3.setOnClickListener(v -> {
            stime = DateUtil.getDayFormToday(-3);
            tvProjTime.setText("3天");
            for (Fragment fragment : fragments) {
                if (fragment instanceof GameTypeNFragment) {
                    ((GameTypeNFragment) fragment).changeDate("1");
                }
            }
            timePopup.dismiss();
        });
        tv7.setOnClickListener(v -> {
            stime = DateUtil.getDayFormToday(-7);
            tvProjTime.setText("7天");
            for (Fragment fragment : fragments) {
                if (fragment instanceof GameTypeNFragment) {
                    ((GameTypeNFragment) fragment).changeDate("2");
                }
            }
            timePopup.dismiss();
        });
        tv30.setOnClickListener(v -> {   //查询30天
            stime = DateUtil.getDayFormToday(-30);
            tvProjTime.setText("30天");
            for (Fragment fragment : fragments) {
                if (fragment instanceof GameTypeNFragment) {
                    ((GameTypeNFragment) fragment).changeDate("3");
                }
            }
            timePopup.dismiss();
        });
        // The popup is focusable, so the back key closes it, and the empty ColorDrawable
        // background lets a touch outside it dismiss it as well.
        timePopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePopup.setBackgroundDrawable(new ColorDrawable());
    }

    PopupWindow sourcePopup;
    TextView tvall, tvali, tvapp;

    private void initSourcePopupView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.source_popup, null);
        tvall = rootView.findViewById(R.id.tv_all);
        tvali = rootView.findViewById(R.id.tv_ali);
        tvapp = rootView.findViewById(R.id.tv_app);
        // The source codes are "1" for 全部, "2" for 支付宝 and "3" for 客户端. Unlike the time options,
        // these leave stime and the record query untouched.
        tvall.setOnClickListener(v -> {
            tvProjSource.setText("全部");
            for (Fragment fragment : fragments) {
                if (fragment instanceof GameTypeNFragment) {
                    ((GameTypeNFragment) fragment).changeSource("1");
                }
            }
            sourcePopup.dismiss();
        });
        tvali.setOnClickListener(v -> {
            tvProjSource.setText("支付宝");
            for (Fragment fragment : fragments) {
                if (fragment instanceof GameTypeNFragment) {
                    ((GameTypeNFragment) fragment).changeSource("2");
                }
            }
            sourcePopup.dismiss();
        });
        tvapp.setOnClickListener(v -> {
            tvProjSource.setText("客户端");
            for (Fragment fragment : fragments) {
                if (fragment instanceof GameTypeNFragment) {
                    ((GameTypeNFragment) fragment).changeSource("3");
                }
            }
            sourcePopup.dismiss();
        });
        sourcePopup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sourcePopup.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both requests run independently on the io scheduler, so their responses may arrive in
        // either order.
        httpGetStoreData();
        httpGetData();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Each label toggles its popup just below llTop. The null check covers a click that comes
        // before the popup has been built.
        tvProjTime.setOnClickListener(view -> {
            if (timePopup != null) {
                if (timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    timePopup.showAsDropDown(llTop);
                }
            }
        });
        tvProjSource.setOnClickListener(view -> {
            if (sourcePopup != null) {
                if (sourcePopup.isShowing()) {
                    sourcePopup.dismiss();
                } else {
                    sourcePopup.showAsDropDown(llTop);
                }
            }
        });
        ivSelect.setOnClickListener(view -> {
            startAct(HistorySelectActivity.class);
        });
    }

    /**
     * 设置标题的数量
     */
    public void setTabNum(String type, int num) {
        // Types "1", "2" and "3" map to tabs 0 to 2, and any other value, including null, maps to
        // tab 3. For example, setTabNum("2", 5) sets tab 1 to "未出票(5)". Calls made before initView
        // has created the adapter are ignored.
        if (pagerAdapter != null) {
            if ("1".equals(type)) {
                pagerAdapter.setPageTitle(0, "全部(" + num + ")");
            } else if ("2".equals(type)) {
                pagerAdapter.setPageTitle(1, "未出票" + "(" + num + ")");
            } else if ("3".equals(type)) {
                pagerAdapter.setPageTitle(2, "已出票" + "(" + num + ")");
            } else {
                pagerAdapter.setPageTitle(3, "已撤单" + "(" + num + ")");

            }
        }
    }

    /**
     * 获取店铺信息，失败时退出登录
     */
    private void httpGetStoreData() {
        // The body is converted to a plain string by StringConvert and wrapped as an Observable
        // whose results are delivered on the main thread.
        GetRequest getRequest = ((GetRequest) OkGo.get(ProtocolConfig.getStoreInfo())
                .headers("Cookie", appSp.getAppToken()))
                .converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) getRequest.adapt(new ObservableResponse());
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // A Resp code other than "0", or any parse failure such as invalid JSON or
                        // a missing Resp object, logs the user out. When the host is
                        // MainGroupActivity, it also switches to the index tab with login
                        // requested.
                        try {
                            JSONObject jsonObject = new JSONObject(value.body());
                            JSONObject resp = jsonObject.getJSONObject("Resp");
                            String code = resp.optString("code");

                            if (!"0".equals(code)) {
                                LoginUtil.logout(mContext);
                                if (mContext != null && mContext instanceof MainGroupActivity) {
                                    ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoginUtil.logout(mContext);
                            if (mContext != null && mContext instanceof MainGroupActivity) {
                                ((MainGroupActivity) mContext).switchToIndexFragmentThenLogin(true);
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
     * 获取方案列表，有数据时显示蓝点
     */
    private void httpGetData() {
        GetRequest getRequest = OkGo.get(ProtocolConfig.getDzProjUrl())
                .headers("Cookie", appSp.getAppToken());
        Map<String, String> params = new HashMap<>();
        params.put("stime", stime);
        params.put("etime", etime);
        params.put("func", "store_proj_00");
        // Only page one is requested, because the result is only checked for being empty or not.
        params.put("pn", "1");
        getRequest.params(params);
        getRequest.converter(new StringConvert());
        Observable<Response<String>> observable = (Observable<Response<String>>) getRequest.adapt(new ObservableResponse());
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.body());
                            // optJSONObject returns null for a missing key, so a missing Resp or
                            // rows makes the next call throw. The catch swallows that exception
                            // and no code 121 event is posted.
                            JSONObject respJson = jsonObject.optJSONObject("Resp");
                            JSONObject rowsJson = respJson.optJSONObject("rows");
                            List<ProjectDzBean> arrayList = ProjectDzBean.getList(rowsJson.opt("row"));
                            // Posts BluePointBean(1, true) when the first page holds at least one
                            // record and BluePointBean(1, false) when it is empty.
                            if (arrayList.size() > 0) {
                                EventBus.getDefault().post(new MessageEvent(121, new BluePointBean(1, true)));
                            } else {
                                EventBus.getDefault().post(new MessageEvent(121, new BluePointBean(1, false)));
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
     * Runs on the main thread. Codes other than the three handled below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int code = event.getCode();
        switch (code) {
            // A login state change reloads every page without running the record query again.
            case LoginUtil.EVENT_LOGIN_STATE:
                if (pagerAdapter != null && fragments != null) {
                    for (Fragment fragment : fragments) {
                        ((GameTypeNFragment) fragment).refreshData();
                    }
                }
                break;
            // Code 125 runs the record query again and reloads every page, while code 122 only
            // runs the query.
            case 125:
                httpGetData();
                if (pagerAdapter != null && fragments != null) {
                    for (Fragment fragment : fragments) {
                        ((GameTypeNFragment) fragment).refreshData();
                    }
                }
                break;
            case 122:
                httpGetData();
                break;
        }
    }

    public void refreshAgain() {
        // Needs all four pages and the pager to exist; otherwise nothing is refreshed.
        if (fragments == null || fragments.size() < 4 || viewpager == null)
            return;
        // Only the visible page reloads; the other pages keep their current data.
        int index = viewpager.getCurrentItem();
        ((GameTypeNFragment) fragments.get(index)).refreshData();
    }
}
