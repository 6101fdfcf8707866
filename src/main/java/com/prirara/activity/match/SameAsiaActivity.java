/*
 * Shows a list of matches fetched for one match id and one cid, and opens the football match
 * detail screen when a child view of a list item is tapped. initParams reads both ids from the
 * launching intent. initView creates an empty list and adapter and attaches them to the recycler
 * view, and bindEvent installs the tap handler on that adapter. loadData sends the request only
 * when both ids are non-empty. The response is parsed on the main thread, the entries under
 * data.matchs.all become the new list, and an empty-data view is attached to the adapter once the
 * first response arrives.
 */
package com.prirara.activity.match;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.prirara.adapter.match.MatchSameAsiaAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.match.MatchSameAsiaBean;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.recyclerview.RecyclerViewUtils;
import com.prirara.util.string.StringUtil;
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
import java.util.List;

import org.json.JSONObject;

public class SameAsiaActivity extends BaseLActivity {

    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Taken from the intent extra "match_id"; it stays null when the extra is absent, which makes
     * loadData skip the request.
     */
    private String mid;
    private String cid;
    /**
     * Starts as the empty list handed to the adapter in initView; after a parsed response it
     * points to the newly built list, and the tap handler indexes that list.
     */
    private List<MatchSameAsiaBean> mList;
    private MatchSameAsiaAdapter mAdapter;

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            mid = getIntent().getStringExtra("match_id");
            cid = getIntent().getStringExtra("cid");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_same_asia;
    }

    @Override
    protected void initView() {
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("相同统计");

        mList = new ArrayList<>();
        mAdapter = new MatchSameAsiaAdapter(mList);
        RecyclerViewUtils.initCommonRecyclerView(this, recyclerView, mAdapter, null);
    }

    @Override
    protected void bindEvent() {
        // This uses mAdapter, so initView must have run first. The size check drops taps whose
        // position lies outside the current list, e.g. position 3 when mList holds 3 items.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mList.size() > position) {
                MatchSameAsiaBean bean = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("match_id", bean.getMid());
                startAct(FootballMatchDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        // If either id is null or empty, no request is made and no empty view is attached, so the
        // screen stays blank.
        if (StringUtil.isNotEmpty(mid) && StringUtil.isNotEmpty(cid)) {
            httpGetData(mid, cid);
        }
    }

    private void httpGetData(String mid, String cid) {
        String url = ProtocolConfig.getMatchSameAsiaUrl(mid, cid);
        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so onNext can change the adapter directly.
        OkGo.<String>get(url).converter(new StringConvert()).adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());
                                // Only a body whose "code" field reads "200" is used; a numeric
                                // 200 also passes, because optString turns it into the string
                                // "200".
                                if ("200".equals(jsonObj.optString("code"))) {
                                    JSONObject obj = jsonObj.optJSONObject("data");
                                    if (obj != null) {
                                        JSONObject jo = obj.optJSONObject("matchs");
                                        if (jo != null) {
                                            //默认所有赛事
                                            String hot = "all";
                                            // opt returns null when the "all" key is missing, and
                                            // getList receives whatever value sits there; the null
                                            // check below handles a null result.
                                            mList = MatchSameAsiaBean.getList(jo.opt(hot));

                                            // A null list leaves the adapter's current rows
                                            // untouched.
                                            if (mList != null) {
                                                mAdapter.refresh(mList);
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // A malformed body is only printed, and the code still goes on to
                                // attach the empty view below.
                                e.printStackTrace();
                            }
                        }

                        // This runs after every response, successful or not, but the count check
                        // means the empty view is inflated and attached only once.
                        if (mAdapter.getEmptyViewCount() == 0) {
                            View empty = LayoutInflater.from(SameAsiaActivity.this).inflate(R.layout.view_empty_data, null);
                            mAdapter.setEmptyView(empty);
                        }
                    }

                    // A network error leaves the list as initialized and attaches no empty view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
