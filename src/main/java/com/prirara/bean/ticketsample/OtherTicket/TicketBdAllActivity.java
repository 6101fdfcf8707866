/*
 * Shows ticket samples in a horizontal list that snaps to an item, with a counter for the current
 * position and the total. Intent extras choose one of six adapters by gid and supply the request
 * parameters, so initView depends on initParams having run first. loadData posts page 1 to the
 * ticket endpoint, and each later page is requested from the adapter's load-more callback while
 * pageIndex is below pageSum. Each response is parsed on the main thread into the shared lists
 * field, which page 1 replaces and later pages extend. The previous and next buttons scroll one
 * position from the first visible item.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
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

public class TicketBdAllActivity extends BaseLActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.ll_page_index)
    LinearLayout ll_page_index;
    @BindView(R.id.iv_pre)
    ImageView iv_pre;
    @BindView(R.id.iv_next)
    ImageView iv_next;


    /**
     * Backing list passed to the adapter's constructor and again through setNewData after each
     * page.
     */
    List<TicketSampleBean> lists = new ArrayList();
    private BaseQuickAdapter adapter;
    /**
     * Last page loaded, starting at 1. It only advances in onNext when the response reports at
     * least one page, so after a failed request the next load-more asks for the same pn again.
     */
    private int pageIndex = 1;
    /**
     * Total pages from the server's tp field. It stays 0 until a response arrives, and while it is
     * 0 no rows are added.
     */
    private int pageSum = 0;
    /**
     * Total ticket count from tr, shown in tv_all and used as the upper bound for the position
     * counter and the next button.
     */
    private int ticketSum = 1;
    /**
     * These fields become null when an extra is absent, because getStringExtra returns null for a
     * missing key.
     */
    private String pass_gid = "";
    private String pass_hid = "";
    private String pass_period = "";


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Keeps content below the system bars and gives a white status bar with dark icons.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(com.keyboard.view.R.color.white)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket_sample;
    }

    @Override
    protected void initParams() {
        super.initParams();
        try {
            if (getIntent() != null) {
                pass_gid = getIntent().getStringExtra("pass_gid");
                pass_hid = getIntent().getStringExtra("pass_hid");
                pass_period = getIntent().getStringExtra("pass_period");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        topBarView.setLeftAndRightVisibility(true, false);
        topBarView.setTitleContent("票样明细");
        // The horizontal layout plus LinearSnapHelper makes a fling settle with the nearest item
        // centred.
        ScrollSpeedLinearLayoutManger speedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(this);
        speedLinearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(speedLinearLayoutManger);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerview);

        // Any gid outside these six leaves adapter null; loadData then makes no request and
        // bindEvent sets no load-more listener.
        if ("88".equals(pass_gid)) {
            adapter = new TicketBdsxdsAdapter(lists);
        } else if ("85".equals(pass_gid)) {
            adapter = new TicketBdspfAdapter(lists);
        } else if ("89".equals(pass_gid)) {
            adapter = new TicketBdjqsAdapter(lists);
        } else if ("84".equals(pass_gid)) {
            adapter = new TicketBdsfggAdapter(lists);
        } else if ("87".equals(pass_gid)) {
            adapter = new TicketBdbqcAdapter(lists);
        } else if ("86".equals(pass_gid)) {
            adapter = new TicketBdbfAdapter(lists);
        }
        if (adapter != null) {
            recyclerview.setAdapter(adapter);
            // Every adapter receives the same ids and the period minus its first character, e.g.
            // "abc" becomes "bc", so pass_period must be non-null and non-empty here.
            if ("88".equals(pass_gid)) {
                ((TicketBdsxdsAdapter) adapter).initData(pass_gid, pass_hid, pass_period.substring(1), this);
            } else if ("85".equals(pass_gid)) {
               ((TicketBdspfAdapter) adapter).initData(pass_gid, pass_hid, pass_period.substring(1), this);
            } else if ("89".equals(pass_gid)) {
                ((TicketBdjqsAdapter) adapter).initData(pass_gid, pass_hid, pass_period.substring(1), this);
            } else if ("84".equals(pass_gid)) {
                 ((TicketBdsfggAdapter) adapter).initData(pass_gid, pass_hid, pass_period.substring(1), this);
            } else if ("87".equals(pass_gid)) {
                ((TicketBdbqcAdapter) adapter).initData(pass_gid, pass_hid, pass_period.substring(1), this);
            } else if ("86".equals(pass_gid)) {
               ((TicketBdbfAdapter) adapter).initData(pass_gid, pass_hid, pass_period.substring(1), this);
            }
        }
    }

    @Override
    protected void loadData() {
        // Only page 1 is requested here; later pages come from the load-more listener.
        if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_hid) && adapter != null) {
            httpgetTicketData(1);
        }
    }


    private void httpgetTicketData(int pn) {
        // Sends gid, hid and pn with the stored app token as the Cookie header. The request runs
        // on an io thread and the result is delivered on the main thread, where the views are
        // updated.
        OkGo.<String>post(ProtocolConfig.getOtherTicketUrl())
                .headers("Cookie", appSp.getAppToken())
                .params("gid", pass_gid)
                .params("hid", pass_hid)
                .params("pn", pn)
                .converter(new StringConvert())//String类型的数据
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
                            if (response.isSuccessful()) {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // Expects Resp.rows to hold row plus tp and tr. The values of tp
                                // and tr are read as strings and parsed, so a missing or
                                // non-numeric value throws NumberFormatException. The catch below
                                // takes it, and the rest of this update is skipped.
                                Object rows = jsonObject.optJSONObject("Resp").optJSONObject("rows").opt("row");
                                pageSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tp"));   //共有多少
                                ticketSum = Integer.parseInt(jsonObject.optJSONObject("Resp").optJSONObject("rows").optString("tr"));   //共有多少
                                tv_all.setText("" + ticketSum);
                                ll_page_index.setVisibility(View.VISIBLE);
                                // With tp of 0, the total in tv_all is still updated, but the list
                                // and pageIndex stay as they were.
                                if (pageSum > 0) {
                                    pageIndex = pn;
                                    // Page 1 replaces the list and later pages append. With tp=3
                                    // and the end reached twice, the list holds pages 1, 2 and 3
                                    // in order.
                                    if (pageIndex <= 1) {
                                        lists.clear();
                                    }
                                    lists.addAll(TicketSampleBean.getList(rows));
                                    adapter.setNewData(lists);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network error the page index does not advance, a message is shown and
                    // the load-more footer is marked as failed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(TicketBdAllActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // After a 300 ms delay, this either ends load-more once the last loaded page is the last
        // reported one (pageIndex 3 of pageSum 3) or requests pageIndex + 1.
        if (adapter != null) adapter.setOnLoadMoreListener(() -> recyclerview.postDelayed(() -> {
            if (pageIndex >= pageSum) {
                adapter.loadMoreEnd();
            } else {
                httpgetTicketData(pageIndex + 1);
            }

        }, 300), recyclerview);


        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int viewAdapterPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();   //第几页
                        // The counter is 1-based: first visible position 0 shows 1 and position 4
                        // shows 5. A position equal to ticketSum shows ticketSum rather than one
                        // more.
                        if (viewAdapterPosition == ticketSum) {
                            tv_sum.setText("" + ticketSum);
                        } else {
                            tv_sum.setText("" + (viewAdapterPosition + 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Steps back one position from the first visible item; at position 0 nothing happens.
        iv_pre.setOnClickListener(v -> {
            int positionss = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();   //第几页
            Log.d("kikipre", "bindEvent: " + positionss);
            if (positionss > 0) {
                try {
                    recyclerview.smoothScrollToPosition(positionss - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Steps forward one position, e.g. from 3 to 4. It does nothing once the first visible
        // position reaches ticketSum.
        iv_next.setOnClickListener(v -> {
            int positionss = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();   //第几页
            Log.d("kikinext", "bindEvent: " + positionss);
            try {
                if (positionss < ticketSum) {
                    recyclerview.smoothScrollToPosition(positionss + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


}
