/*
 * Shows one match's odds detail for a chosen company as a title list and a content list. Match and
 * company identifiers come from the launching intent. loadData fetches the rows over HTTP, parses
 * them with Gson into OddsEuroDetailBean, reverses them and passes them to the content adapter.
 * Selecting a title entry with a non-empty id stores it in cid and reloads, so cid is the state
 * shared between the title list and each request. Each request runs on the io scheduler, its
 * result is handled on the main thread, and each subscription goes to addDisposable.
 */
package com.prirara.activity.match;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.adapter.basketdetail.EuroContentAdapter;
import com.prirara.adapter.basketdetail.EuroTitleAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.basketdetail.OddsEuroDetailBean;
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
import java.util.Collections;
import java.util.List;

public class BasketYlEuroActivity extends BaseLActivity {
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The team names are only used for the top bar title.
     */
    private String hname;
    private String aname;
    /**
     * mid, cid and type form the request URL, and cid is updated on each title selection.
     */
    private String mid;
    private String cid;
    private String type;
    /**
     * initParams overwrites this with the intent's list; the empty list is kept only when
     * getIntent() returns null.
     */
    private ArrayList<String> titleLists = new ArrayList<>();
    /**
     * Set to an empty list in initParams, then replaced by the parsed rows after each successful
     * response.
     */
    private List<List<String>> contentLists;

    private EuroTitleAdapter titleAdapter;
    private EuroContentAdapter contentAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_basket_ylodds;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The extras must be read before the adapters are built, since EuroTitleAdapter takes
        // titleLists and cid in its constructor. The bound RecyclerViews must already be set at
        // this point.
        if (getIntent() != null) {
            hname = getIntent().getStringExtra("match_hname");
            aname = getIntent().getStringExtra("match_aname");
            mid = getIntent().getStringExtra("match_id");
            cid = getIntent().getStringExtra("lqyl_cid");
            type = getIntent().getStringExtra("lqyl_type");
            titleLists = getIntent().getStringArrayListExtra("lqyl_cname");
        }

        titleAdapter = new EuroTitleAdapter(titleLists, cid);
        RecyclerViewUtils.initCommonRecyclerView(this, rvTitle, titleAdapter, null);

        // The content adapter starts with no rows until the first successful response.
        contentLists = new ArrayList<>();
        contentAdapter = new EuroContentAdapter(contentLists);
        RecyclerViewUtils.initCommonRecyclerView(this, rvContent, contentAdapter, null);
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        // The away name, the literal vs, then the home name with no spaces, so A and B give AvsB.
        topBarView.setTitleContent(aname + "vs" + hname);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Also run by the title listener after cid changes, and each call issues a new request
        // using the current cid.
        httpGetContentInfo();
    }

    private void httpGetContentInfo() {
        // The current mid, cid and type are read here, so a new selection is reflected in the next
        // URL.
        OkGo.<String>get(ProtocolConfig.getOddsDetailUrl(mid, cid, type))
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
                    // Only a successful response with a non-empty body is parsed. Otherwise the
                    // displayed rows stay as they are.
                    if (response.isSuccessful() && StringUtil.isNotEmpty(response.body())) {
                        try {
                            OddsEuroDetailBean detailBeans = new Gson().fromJson(response.body(),
                                    OddsEuroDetailBean.class);
                            contentLists = detailBeans.getData();
                            // Reverses the parsed rows in place, so rows r1, r2, r3 from the
                            // server are shown as r3, r2, r1.
                            Collections.reverse(contentLists);
                            contentAdapter.setNewData(contentLists);
                        } catch (Exception e) {
                            e.printStackTrace();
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

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Relies on titleAdapter created in initParams, so initParams must have run before
        // bindEvent.
        titleAdapter.setOnChangeDataListener(new EuroTitleAdapter.OnChangeDataListener() {
            @Override
            public void onChangeData(String cid) {
                // A null or empty id does nothing. Any other id replaces cid and triggers a
                // reload.
                if (StringUtil.isNotEmpty(cid)) {
                    BasketYlEuroActivity.this.cid = cid;
                    loadData();
                }
            }
        });
    }
}
