/*
 * Shows a list of announcements fetched from one of two endpoints, chosen by the type that
 * getInstance stores in the arguments. initParams creates mList and reads the type. initView gives
 * that same list to the adapter, so it depends on initParams having run. loadData picks the URL
 * for the type and runs a GET through OkGo wrapped as an RxJava Observable, requested on the io
 * scheduler and delivered on the main thread. Each response replaces mList with the parsed "row"
 * entries and refreshes the adapter.
 */
package com.prirara.fragment.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import butterknife.BindView;

import com.prirara.adapter.finder.score.AnnouncementAdapter;
import com.prirara.base.BaseFragment;
import com.prirara.bean.LotInfoDomain;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公告
 */
public class AnnouncementFragment extends BaseFragment {
    public static final int TYPE_WEB = 0;
    public static final int TYPE_MATCH = 1;
    private AnnouncementAdapter mAdapter;
    private List<LotInfoDomain> mList;
    @BindView(R.id.announcementLv)
    ListView announcementLv;

    /**
     * Stays TYPE_WEB (0) when no arguments were set.
     */
    private int type = 0;

    /**
     * The value is stored under "type", the same key initParams reads back.
     */
    public static Fragment getInstance(int type) {
        Fragment fragment = new AnnouncementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_announcement;
    }

    @Override
    protected void initParams() {
        mList = new ArrayList<>();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView() {
        mAdapter = new AnnouncementAdapter(mContext, mList);
        announcementLv.setDividerHeight(0);
        announcementLv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        String url = null;
        // Any type other than the two constants leaves url null, and then no request is made.
        switch (type) {
            case TYPE_WEB:
                url = ProtocolConfig.getGongGaoPath();
                break;
            case TYPE_MATCH:
                url = ProtocolConfig.getMatchGongGaoPath();
                break;
        }
        httpGetInfo(url);
    }

    private void httpGetInfo(String url) {
        if (StringUtil.isNotEmpty(url)) {
            // The loading indicator is shown only when a request is about to be made; onError or
            // onComplete hides it.
            showLoading("获取数据中...");
            Observable<Response<String>> observable = OkGo.<String>get(url)
                    .cacheKey("info_normal" + type)
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>());//1.创建Observable
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {//2.执行请求动作
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Hands the subscription to BaseFragment's addDisposable.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // Clearing first means a second emission replaces the cached items
                            // instead of appending to them. It also means a failed response ends
                            // up showing an empty list.
                            mList.clear();
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject json = new JSONObject(response.body());
                                    // optJSONArray returns null when "row" is missing or is not an
                                    // array, and the list then stays empty. getString throws for a
                                    // missing key, which stops the loop but keeps the items parsed
                                    // before it.
                                    JSONArray jsonArray = json.optJSONArray("row");
                                    if (jsonArray != null) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject item = jsonArray.getJSONObject(i);
                                            LotInfoDomain domain = new LotInfoDomain();
                                            domain.setTitle(item.getString("title"));
                                            domain.setTime(item.getString("pubdate"));
                                            domain.setUrl(item.getString("url"));
                                            mList.add(domain);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs on every emission, whether or not parsing worked, so the view
                            // always matches mList.
                            mAdapter.refresh(mList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                        }

                        @Override
                        public void onComplete() {
                            dismissLoading();
                        }
                    });//3.订阅
        }
    }
}
