/*
 * Shows an information screen with four tabbed pages and an auto-scrolling image banner above
 * them. initView creates one InfoFragment for each category code from 1 to 4 and passes them, with
 * the titles from the zx string array, to a pager linked to the tab layout. It also sizes the
 * banner container from the screen width. loadData requests the banner list. Each returned banner
 * becomes a slider whose bundle carries the banner's link, and tapping a slider opens that link in
 * WebActivity.
 */
package com.prirara.activity.more.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.prirara.activity.common.WebActivity;
import com.prirara.adapter.CommonPagerAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.Banner;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.TopBarView;
import com.prirara.ui.banner.infiniteindicator.InfiniteIndicatorLayout;
import com.prirara.ui.banner.infiniteindicator.slideview.BaseSliderView;
import com.prirara.ui.banner.infiniteindicator.slideview.DefaultSliderView;
import com.prirara.util.DisplayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseLActivity implements BaseSliderView.OnSliderClickListener {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.view_banner)
    InfiniteIndicatorLayout viewBanner;
    @BindView(R.id.ll_banner_content)
    LinearLayout llBannerContent;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;

    /**
     * Category codes passed to InfoFragment.getInstance, one per tab, in the order the pages are
     * added.
     */
    private int INFO_NEW = 1;
    private int INFO_SPORT = 2;
    private int INFO_LOTTERY = 3;
    private int INFO_RECOMMEN = 4;

    ArrayList<Fragment> fragments;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_infomation;
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("资讯");
        topBarView.setLeftAndRightVisibility(true, false);

        // The title array and the fragment list go to the pager adapter as two parallel
        // collections, both in the order given here.
        String[] title = getResources().getStringArray(R.array.zx);
        fragments = new ArrayList<>();
        fragments.add(InfoFragment.getInstance(INFO_NEW));
        fragments.add(InfoFragment.getInstance(INFO_SPORT));
        fragments.add(InfoFragment.getInstance(INFO_LOTTERY));
        fragments.add(InfoFragment.getInstance(INFO_RECOMMEN));
        viewpager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), title, fragments));
        // A limit equal to the page count (4) keeps every other page within range, since the
        // farthest page is only 3 positions away, so no tab's fragment is torn down when the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewpager);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBannerContent.getLayoutParams();
        // Sets the banner height to 228/520 of the screen width, multiplying before dividing so
        // integer math keeps precision: a 1080 px wide display gives 1080*228/520 = 473 px, while
        // 228/520 alone would be 0.
        int width = DisplayUtil.getDisplayWidth(this) * 228 / 520;
        layoutParams.height = width;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void loadData() {
        httpGetLunBo();
    }

    private void httpGetLunBo() {
        String url = ProtocolConfig.getZiXunBannersUrl();
        // The response is cached under its own URL with OkGo's default cache mode, and it is
        // delivered on the main thread so the banner views can be changed directly.
        OkGo.<String>get(url).cacheKey(url).cacheMode(CacheMode.DEFAULT).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                ResponseResult rResult = new ResponseResult(response.body());
                                rResult.getJsonObj();
                                List<Banner> bannerList = Banner.getList(rResult.getRow());
                                // An empty list keeps any sliders already shown; only a non-empty
                                // list removes and replaces them.
                                if (bannerList.size() > 0) {
                                    viewBanner.removeAllSliders();
                                    for (Banner banner : bannerList) {
                                        Log.d("kibanner", "onNext: banner: " + banner.getImageUrl());
                                        DefaultSliderView sliderView = new DefaultSliderView(InfoActivity.this);
                                        sliderView.image(banner.getImageUrl()).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(InfoActivity.this);
                                        Bundle bundle = sliderView.getBundle();
                                        // The banner's link is stored under "extra" in the
                                        // slider's own bundle so that onSliderClick can read it
                                        // back from the tapped slider.
                                        bundle.putString("extra", banner.getUrl());
                                        viewBanner.addSlider(sliderView);
                                    }
                                    // The indicator and auto-scroll start only after every slider
                                    // has been added.
                                    viewBanner.setIndicatorPosition();
                                    viewBanner.startAutoScroll();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the banner keeps its current contents.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onSliderClick(BaseSliderView sliderView) {
        // The 1 is only an initial capacity; the bundle grows to hold both entries.
        Bundle bundle = new Bundle(1);
        bundle.putString("title", "店彩管理");
        bundle.putString("url", (String) sliderView.getBundle().get("extra"));
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
