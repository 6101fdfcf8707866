/*
 * Shows ticket samples fetched page by page from a server in a horizontal list that snaps to one
 * card at a time. The ticket identifiers come from intent extras: gid and period, mulity and
 * endtime go to the adapter for the card header, while gid and hid drive the requests. loadData
 * asks for page 1, and the adapter's load-more callback asks for the next page until pageIndex
 * reaches pageSum; each response updates the shared list, the totals and the labels. bindEvent
 * uses the adapter that initView creates, so initView must run before it. The scroll listener and
 * the previous/next buttons read the first visible position to keep the "n of total" counter
 * current and to step one card at a time.
 */
package com.prirara.bean.ticketsample.OtherTicket;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class TicketPai5Activity extends BaseLActivity {

	/**
	 * These view fields are assigned by TicketPai5Activity_ViewBinding and set back to null by its
	 * unbind.
	 */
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
	 * This is the same list instance given to the adapter; the response handler clears it for page
	 * 1 and appends to it for later pages.
	 */
	List<TicketSampleBean> lists = new ArrayList<>();
	TicketPai5Adapter adapter;

	/**
	 * pageIndex is the last page that returned data, pageSum is the page count read from "tp", and
	 * ticketSum is the ticket count read from "tr". Until a response arrives, the counter and the
	 * next button are bounded by ticketSum = 1.
	 */
	private int pageIndex = 1, pageSum = 0, ticketSum = 1;
	/**
	 * getStringExtra returns null for an absent key, so these "" defaults can be replaced by null;
	 * every later use checks the values with StringUtil.isNotEmpty.
	 */
	private String pass_gid = "", pass_hid = "", pass_mulity = "",
			pass_period = "", pass_endtime = "";

	@Override
	protected void initImmersionBar() {
		// 状态栏字体设置为深色
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true)
				.statusBarColor(com.keyboard.view.R.color.white).init();
	}

	@Override
	protected void initParams() {
		super.initParams();
		try {
			if (getIntent() != null) {
				pass_gid = getIntent().getStringExtra("pass_gid");
				pass_hid = getIntent().getStringExtra("pass_hid");
				pass_mulity = getIntent().getStringExtra("pass_mulity");
				pass_period = getIntent().getStringExtra("pass_period");
				pass_endtime = getIntent().getStringExtra("pass_endtime");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_ticket_sample;
	}

	@Override
	protected void initView() {
		super.initView();
		topBarView.setLeftAndRightVisibility(true, false);
		topBarView.setTitleContent("票样明细");

		// Horizontal orientation combined with a LinearSnapHelper makes each swipe settle on a
		// single ticket card.
		ScrollSpeedLinearLayoutManger linearLayoutManager = new ScrollSpeedLinearLayoutManger(
				this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerview.setLayoutManager(linearLayoutManager);
		SnapHelper snapHelper = new LinearSnapHelper();
		snapHelper.attachToRecyclerView(recyclerview);
		adapter = new TicketPai5Adapter(lists);
		recyclerview.setAdapter(adapter);

		// The header data is passed only when all four values are present; otherwise the adapter
		// keeps its empty defaults. pass_hid is not needed here.
		if (StringUtil.isNotEmpty(pass_gid)
				&& StringUtil.isNotEmpty(pass_period)
				&& StringUtil.isNotEmpty(pass_mulity)
				&& StringUtil.isNotEmpty(pass_endtime)) {
			adapter.setComfirmData(pass_gid, pass_period, pass_mulity,
					pass_endtime);
		}
	}

	@Override
	protected void loadData() {
		// Both gid and hid are sent as request parameters, so nothing is fetched without them.
		if (StringUtil.isNotEmpty(pass_gid) && StringUtil.isNotEmpty(pass_hid)) {
			httpgetTicketData(1);
		}
	}

	/**
	 * The pageIndex parameter shadows the field. The field is advanced only after a response with
	 * data arrives, which is why the handler writes to it through TicketPai5Activity.this.
	 */
	private void httpgetTicketData(final int pageIndex) {
		// The login token is sent as the Cookie header, and page numbers are 1-based in "pn". The
		// work runs on the io scheduler and the result is observed on the main thread, so onNext
		// can touch views directly.
		OkGo.<String> post(ProtocolConfig.getOtherTicketUrl())
				.headers("Cookie", appSp.getAppToken())
				.params("gid", pass_gid).params("hid", pass_hid)
				.params("pn", pageIndex).converter(new StringConvert())
				.adapt(new ObservableResponse<String>()).subscribeOn(Schedulers.io())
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
								JSONObject jobj = new JSONObject(
										response.body());
								// The expected shape is Resp.rows holding "row" (passed as a raw
								// Object to TicketSampleBean.getList) plus "tp" and "tr" as
								// numeric strings. A missing object or a non-numeric count throws,
								// the catch swallows it, and the list stays unchanged.
								Object jdata = jobj.optJSONObject("Resp")
										.optJSONObject("rows").opt("row");
								pageSum = Integer.parseInt(jobj
										.optJSONObject("Resp")
										.optJSONObject("rows").optString("tp"));
								ticketSum = Integer.parseInt(jobj
										.optJSONObject("Resp")
										.optJSONObject("rows").optString("tr"));
								tv_all.setText(""+ticketSum);
								// The total label and the page index bar update even when pageSum
								// is 0, which happens before the data check.
								ll_page_index.setVisibility(View.VISIBLE);
								if (pageSum > 0) {// 有数据
									// Advancing the field here means a load-more call continues
									// from the last page that actually held data.
									TicketPai5Activity.this.pageIndex = pageIndex;
									// Page 1 replaces the contents and later pages append; for
									// example, pages 1 and 2 with 10 rows each leave 20 cards.
									if (TicketPai5Activity.this.pageIndex <= 1) {
										lists.clear();
									}
									lists.addAll(TicketSampleBean.getList(jdata));
									adapter.setNewData(lists);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// On error a load-more request marks the footer as failed so it can be retried;
					// the counter keeps its old values.
					@Override
					public void onError(Throwable e) {
						if (pageIndex > 1) {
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
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// After a 1000 ms delay the code either ends load-more or requests the next page;
				// for example, with pageIndex 3 and pageSum 3 it calls loadMoreEnd.
				recyclerview.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (pageIndex >= pageSum) {
							adapter.loadMoreEnd();
						} else {
							httpgetTicketData(pageIndex + 1);
						}
					}
				}, 1000);
			}
		}, recyclerview);
		recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				try {
					RecyclerView.LayoutManager manager = recyclerView
							.getLayoutManager();
					// The counter is 1-based: position 0 shows "1" and position 9 shows "10". A
					// position equal to ticketSum shows ticketSum itself rather than ticketSum +
					// 1. The counter updates only when the scroll state changes, for example when
					// a snap settles.
					if (manager instanceof LinearLayoutManager) {
						int position = ((LinearLayoutManager) manager)
								.findFirstVisibleItemPosition();
						if(position == ticketSum){
							tv_sum.setText(""+ticketSum);
						}else{
							tv_sum.setText(""+(position+1));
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
		iv_pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = ((LinearLayoutManager) recyclerview
						.getLayoutManager())
						.findFirstVisibleItemPosition();
				Log.d("kikipre", "bindEvent: "+pos);
				// Stepping back is allowed only from position 1 or higher, so the first card stays
				// put.
				if (pos > 0) {
					try {
						recyclerview.smoothScrollToPosition(pos-1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		iv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int pos = ((LinearLayoutManager) recyclerview
						.getLayoutManager())
						.findFirstVisibleItemPosition();
				Log.d("kikinext", "bindEvent: "+pos);
				try {
					// Stepping forward is bounded by the server's ticket total in ticketSum, not
					// by the number of items already loaded.
					if(pos < ticketSum){
						recyclerview.smoothScrollToPosition(pos+1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
