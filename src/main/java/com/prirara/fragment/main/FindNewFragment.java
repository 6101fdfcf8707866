/*
 * Shows a two-page pager of child fragments above a vertical list of items loaded from the server.
 * initView builds the pager and the list adapter, bindEvent swaps the two tab backgrounds as pages
 * change, and loadData starts the request that fills the list. The response is parsed into
 * NewsBean rows, filtered, sorted and shown, or the no-data view is shown instead. Each request
 * subscription is registered with addDisposable, and onDestroy releases them through dispose.
 */
package com.prirara.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.NewsBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.fragment.main.indexnew3.FindActionAdapter;
import com.prirara.net.ResponseResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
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
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @title 发现页面
 */
public class FindNewFragment extends BaseFragment {

    @BindView(R.id.statusBarView)
            View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.leftTitleTv)
    TextView leftTitleTv;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    FindActionAdapter adapter;
    /**
     * The one list instance the adapter is built on; each response refills it in place rather than
     * replacing it.
     */
    private List<NewsBean> lists;
    private CommonPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Passes statusBarView so it fills the status-bar area, and asks for dark status-bar text;
     * 0.2f is the darkening used when dark text is not supported.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(statusBarView)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        initViewPager();

        lists = new ArrayList<>();

        adapter = new FindActionAdapter(lists);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // The list's own size does not depend on its contents, and nested scrolling is off so an
        // enclosing scrolling parent handles the scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page 0 is Pager1ActionFragment and page 1 is Pager2ActionFragment; the titles array must
     * stay the same length as the fragment list.
     */
    private void initViewPager() {
        String[] mTitles = new String[]{"page1", "page2"};
        fragments = new ArrayList<>();
        fragments.add(new Pager1ActionFragment());
        fragments.add(new Pager2ActionFragment());
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), mTitles, fragments);
        viewpager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both child fragments stay alive instead of being
        // rebuilt on swipe.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Page 0 gives tv_tab1 bg_tab1 and tv_tab2 bg_tab2, and page 1 swaps them, so the
            // selected tab always carries bg_tab1; any other position is ignored.
            @Override
            public void onPageSelected(int postion) {
                if (postion == 0) {
                    tv_tab1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab1));
                    tv_tab2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab2));
                } else if (postion == 1) {
                    tv_tab1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab2));
                    tv_tab2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab1));
                }
            }
        });
    }


    @Override
    protected void initParams() {

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_finder_new;
    }

    @Override
    protected void loadData() {
        super.loadData();

        httpGetHuoDongData();
    }


    /**
     * Runs off the main thread and delivers on it, so onNext can touch views directly.
     */
    private void httpGetHuoDongData() {
        String url = ProtocolConfig.getActionPath();

        GetRequest<String> request = OkGo.<String>get(url);
        // Sends the app token as the Cookie header; the cache entry is keyed by the URL, and
        // DEFAULT mode follows the HTTP caching rules.
        request.headers("Cookie", appSp.getAppToken())
                .converter(new StringConvert())
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose in onDestroy cancel a request
                        // that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Non-2xx responses are dropped without any change to the screen.
                        if (response.isSuccessful()) {
                            try {
                                ResponseResult rr = new ResponseResult(response.body());
                                // When the server reports failure, nothing is updated and the
                                // previous items stay.
                                if (rr.isReqSuccess()) {
                                    // Rows are collected separately and swapped in only after the
                                    // whole parse succeeds, so a failed or malformed response
                                    // leaves the previously shown items in place.
                                    List<NewsBean> parsed = new ArrayList<>();
                                    // A row that is not a JSON array, or any row missing adimg,
                                    // adtext, flag or adurl, throws and ends in the catch below.
                                    JSONArray rows = (JSONArray) rr.getRow();
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject json = rows.getJSONObject(i);
                                        // Rows whose adtext contains 已过期 (expired) are skipped, so
                                        // three rows with one expired show two items.
                                        if (!json.getString("adtext").contains("已过期")) {
                                            NewsBean newsBean = new NewsBean();
                                            newsBean.setAdimg(json.getString("adimg"));
                                            newsBean.setAdtext(json.getString("adtext"));
                                            newsBean.setFlag(json.getString("flag"));
                                            newsBean.setAdurl(json.getString("adurl"));
                                            parsed.add(newsBean);
                                        }
                                    }
                                    lists.clear();
                                    lists.addAll(parsed);
                                    if (lists != null && lists.size() > 0) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        ll_nodata.setVisibility(View.GONE);

                                        // The order comes from NewsBean's own natural ordering,
                                        // and the adapter receives the same list instance it was
                                        // built on.
                                        Collections.sort(lists);
                                        adapter.setNewData(lists);
                                    } else {
                                        // All rows filtered out, or an empty array, shows the
                                        // no-data view in place of the list.
                                        recyclerView.setVisibility(View.GONE);
                                        ll_nodata.setVisibility(View.VISIBLE);
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged; the screen keeps what it showed
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Final so subclasses cannot skip releasing the pending requests before the base teardown.
     */
    @Override
    public final void onDestroy() {
        dispose();
        super.onDestroy();
    }

}
