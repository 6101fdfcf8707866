/*
 * Shows a paged list of the user's withdrawal records from the last 90 days, with pull-down to
 * reload and pull-up to load more. initParams reads whether the screen was opened from a push
 * notification, initView attaches RecordAdapter and PullRefreshListener, and loadData posts a page
 * query whose JSON reply is parsed on the main thread into cashInfoList. The adapter is then given
 * a copy of that list. pageIndex and totalPages are shared with PullRefreshListener, which uses
 * them to pick the next page or stop paging.
 */
package com.prirara.activity.withdrawnew;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.activity.splash.SplashActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.constant.GameContains;
import com.prirara.ui.TopBarView;
import com.prirara.ui.pulltorefresh.PullToRefreshListView;
import com.prirara.util.DisplayUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.date.DateUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现记录
 * 
 */
public class PostRecordActivity extends BaseLActivity {

	/**
	 * Filled in by PostRecordActivity_ViewBinding, which finds each view by ID and clears the
	 * fields again on unbind.
	 */
	@BindView(com.elvito.caiyoudz.R.id.topBarView)
 	TopBarView topBarView;
	@BindView(R.id.lv_refresh)
	PullToRefreshListView refreshLv;
	@BindView(R.id.loadingLayout)
	LoadingLayout loadingLayout;

	/**
	 * Keeps its own copy of the rows, so changes to cashInfoList show only after refresh is
	 * called.
	 */
	private RecordAdapter mRecordAdapter;
	/**
	 * Sent as "ps" with every request.
	 */
	private int ps=15;//每页条数
	/**
	 * Last page shown; it changes only after a successful non-empty reply, so a failed load-more
	 * leaves it alone and the next pull-up asks for the same page again.
	 */
	int pageIndex=1;//页码
	/**
	 * Taken from "count.tp"; starting at 0 means a pull-up before the first reply stops at once,
	 * since 1 >= 0.
	 */
	int totalPages=0;//总页数
	/**
	 * Rows gather here across pages and are cleared only when a reply for page 1 or lower arrives.
	 */
	private List<CashInfo> cashInfoList = new ArrayList<>();
	/**
	 * "1" sends back navigation to SplashActivity; any other value, including a missing extra
	 * mapped to "0", just closes the screen.
	 */
	private String push_type="0";//从推送来
	@Override
	protected void initParams() {
		super.initParams();
		if (getIntent()!=null){
			push_type=getIntent().getStringExtra(SystemConfig.PUSH_COMMING);
		}
		if (push_type==null){
			push_type="0";
		}
	}
	@Override
	protected int setLayoutId() {
		return R.layout.activity_post_record;
	}

	@Override
	protected void initView() {
		super.initView();
		topBarView.setLeftAndRightVisibility(true, false);
		topBarView.setTitleContent("提现记录");
		mRecordAdapter = new RecordAdapter(PostRecordActivity.this, cashInfoList);
		refreshLv.setAdapter(mRecordAdapter);

		// Pull-down and pull-up both end in loadData(int) on this activity.
		refreshLv.setOnRefreshListener(new PullRefreshListener(this));
	}

	@Override
	protected void bindEvent() {
		// Reload asks for page 1; the old rows stay until that reply arrives and clears them.
		loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

			@Override
			public void onReload(View v) {
				pageIndex=1;
				loadData(pageIndex);
			}
		 	});


		// Only "1" opens SplashActivity before closing; "0" and unknown values behave the same.
		topBarView.setLeftClick(view -> {
				if ("0".equals(push_type)){
					finish();
				}else if ("1".equals(push_type)){
					startAct(SplashActivity.class);
					finish();
				}else{
					finish();
				}
			});
	}

	/**
	 * The push branch does not return true, so the event still reaches super.onKeyDown; otherwise
	 * only the first back press (repeat count 0) is consumed, and held repeats go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//判断是否是从推送通知进来的
		if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(push_type)) {
			//进入启动页
			startAct(SplashActivity.class);
			finish();
		}else  if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
	 	}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void loadData() {
		// Only the first load shows the loading state; the pull handlers call loadData(int)
		// directly and leave the layout as it is.
		loadingLayout.setStatus(LoadingLayout.Loading);
		loadData(pageIndex);
	}
	public void loadData(final int pn) {
		// Recomputed on each call, so every page uses a window of 90 days before now up to today.
		String startTime = DateUtil.getKDate(new Date(), Calendar.DAY_OF_MONTH, -90);
		String endTime = DateUtil.getCurrentDate();
		Map<String, String> params = new HashMap<>();
		params.put("stime", startTime);
		params.put("etime", endTime);
		params.put("tid", "");
		// Page number requested; PullRefreshListener passes 1 or pageIndex + 1.
		params.put("pn", String.valueOf(pn));
		params.put("ps",String.valueOf(ps));
		params.put("tp", "");
		params.put("tr", "");

		// The app token goes in the Cookie header, and the body is kept as a raw string for the
		// JSON parsing below.
		Observable<Response<String>> observable =
				OkGo.<String>post(ProtocolConfig.getQueryCashPath())
						.headers("Cookie",appSp.getAppToken())
						.params(params)
						.converter(new StringConvert())
						.adapt(new ObservableResponse<String>());
		// The request runs on the io scheduler; results come back on the main thread because every
		// callback touches views.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//在主线程处理结果
				.subscribe(new Observer<Response<String>>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Handed to addDisposable from the base activity.
						addDisposable(d);
					}

					@Override
					public void onNext(Response<String> response) {
						// A non-successful HTTP status skips parsing but still stops the refresh
						// spinner below.
						if (response.isSuccessful()) {
							try {
								JSONObject baseObj = new JSONObject(response.body());
								JSONObject respObj = baseObj.getJSONObject("Resp");
								// If there is no "Resp" object, this stays non-zero and the
								// response is ignored. Any non-zero code also leaves the screen
								// unchanged.
								int errCode = 9000;
								if (respObj != null) {
									errCode = respObj.getInt("code");
								}
								// Code 0 is the only case that changes the list or the layout.
								if (errCode == 0) {
									//获取总页数
									JSONObject countObj = respObj.getJSONObject("count");
									String sTp = countObj.getString("tp");
									// A non-numeric "tp" throws here and shows the error state.
									totalPages = Integer.parseInt(sTp);
									// No pages gives the empty state; the existing rows are left
									// untouched.
									if (totalPages == 0) {
										loadingLayout.setEmptyText("当前您还没有提款记录")
												.setStatus(LoadingLayout.Empty);
									}else {

										// Recorded only now, so pageIndex always names a page that
										// has arrived.
										pageIndex=pn;
										// Page 1 replaces the list and later pages append to it:
										// with ps 15, pages 1 and 2 give 30 rows, and a pull-down
										// then leaves 15.
										if (pageIndex<=1){
											cashInfoList.clear();
										}
										//解析json
										encodeJson(respObj);
										loadingLayout.setStatus(LoadingLayout.Success);
										// The adapter copies the list and redraws.
										mRecordAdapter.refresh(cashInfoList);
									}
								}
							} catch (Exception e) {
								// A JSON error or a bad number in "tp" ends up here.
								loadingLayout.setEmptyText("加载数据发生错误")
										.setStatus(LoadingLayout.Error);
							}
						}
						//关闭刷新
						refreshLv.onRefreshComplete();
					}

					@Override
					public void onError(Throwable e) {
						// Transport failures end up here: a toast, the no-network state, and the
						// spinner stopped.
						e.printStackTrace();
						showShortToast("获取数据失败");
						loadingLayout.setStatus(LoadingLayout.No_Network);
						refreshLv.onRefreshComplete();
					}

					@Override
					public void onComplete() {

					}
				});


	}


	/**
	 * Appends one CashInfo per entry of "row", which may come as a single object or as an array;
	 * both are turned into an array. A missing "row" or field throws to the caller, and rows added
	 * before the failure stay in the list; any other type of "row" adds nothing.
	 */
	public void encodeJson(JSONObject respObj) throws Exception {

		Object json = respObj.get("row");
		JSONArray array = new JSONArray();
		if (json instanceof JSONObject) {
			array.put(json);
		} else if (json instanceof JSONArray) {
			array = (JSONArray) json;
		}
		for (int i = 0; i < array.length(); i++) {

			CashInfo cashInfo = new CashInfo();

			cashInfo.setCashdate(array.getJSONObject(i).getString("cashdate"));//日期
			cashInfo.setRate(array.getJSONObject(i).getString("rate"));//提现手续费
			cashInfo.setMemo(array.getJSONObject(i).getString("memo"));//提款记录备注
			cashInfo.setState(array.getJSONObject(i).getString("state"));//审核状态
			cashInfo.setMoney(array.getJSONObject(i).getString("money"));//提款记录金额
			cashInfo.setSuccess(array.getJSONObject(i).getString("success"));//提款记录状态id
			cashInfo.setCashid(array.getJSONObject(i).getString("cashid"));//提款记录id
			cashInfo.setConfdate(array.getJSONObject(i).getString("confdate"));//审核时间
			cashInfoList.add(cashInfo);
		}
	}

	/**
	 * All fields are kept as strings, "" by default; getView parses success, rate and money when
	 * it draws a row.
	 */
	class CashInfo {

		String cashdate="";//日期
		String rate="";//提现手续费
		String memo="";//提款记录备注
		String state="";//审核状态
		String money="";//提款记录金额
		String success="";//提款记录状态id
		String cashid="";//提款记录id
		String confdate="";//审核时间

		public String getConfdate() {
			return confdate;
		}
		public void setConfdate(String confdate) {
			this.confdate = confdate;
		}
		public String getCashdate() {
			return cashdate;
		}
		public void setCashdate(String cashdate) {
			this.cashdate = cashdate;
		}
		public String getRate() {
			return rate;
		}
		public void setRate(String rate) {
			this.rate = rate;
		}
		public String getMemo() {
			return memo;
		}
		public void setMemo(String memo) {
			this.memo = memo;
		}
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public String getSuccess() {
			return success;
		}
		public void setSuccess(String success) {
			this.success = success;
		}
		public String getCashid() {
			return cashid;
		}
		public void setCashid(String cashid) {
			this.cashid = cashid;
		}
	}

	/**
	 * Draws one withdrawal row per CashInfo, turning the status codes into text and the amounts
	 * into two-decimal values.
	 */
	public class RecordAdapter extends BaseAdapter {
	 	private Context context;
	 	private List<CashInfo> mList;
		/**
		 * Cached list size that getCount returns; it is updated only in refresh.
		 */
		private int size;

		public RecordAdapter(Context context, List<CashInfo> list) {
			this.context = context;
	 		refresh(list);
		}

		/**
		 * Copies the given list rather than keeping it; the constructor's call is the one that
		 * creates mList.
		 */
		public void refresh(List<CashInfo> list) {
			if (mList == null) {
				mList = new ArrayList<CashInfo>();
			}
			this.mList.clear();
	 		this.mList.addAll(list);
			this.size = mList.size();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
	 		// New rows inflate the layout and store their views in a ViewHolder in the tag;
	 		// recycled rows reuse that holder.
	 		if (convertView == null) {
				holder = new ViewHolder();
	 			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_withdrawal_record,parent,false);
				holder.submitTimeTv = (TextView) convertView
						.findViewById(R.id.tv_submit_time);
				holder.statusTv = (TextView) convertView.findViewById(R.id.tv_status);
				holder.moneyTv = (TextView) convertView.findViewById(R.id.tv_money);
				holder.poundageTv = (TextView) convertView.findViewById(R.id.tv_poundage);
				holder.statusDetailTv = (TextView) convertView
						.findViewById(R.id.tv_status_detail);
				holder.remarkTv = (TextView) convertView.findViewById(R.id.tv_remark);
				holder.remarkLl = (LinearLayout) convertView.findViewById(R.id.ll_remark);

	 			convertView.setTag(holder);
	 		} else {
				holder = (ViewHolder) convertView.getTag();
	 		}
			//提交时间
			String submitTime= mList.get(position).getCashdate();
			//提款记录状态id
			String success=mList.get(position).getSuccess();
			String status;
			// success must be an integer string: 1 and 5 or 0 and 4 are drawn grey, any other code
			// red, and the label comes from GameContains.drawMap; for "5" the text is "(" +
			// drawMap.get(5) + ")".
			if (Integer.parseInt(success)==1 || Integer.parseInt(success)==5){
				status= DisplayUtil.getDeepGreyString("("+GameContains.drawMap.get(Integer.parseInt(success))+")");
			}else if(Integer.parseInt(success)==0 || Integer.parseInt(success)==4){
				status= DisplayUtil.getDeepGreyString("("+GameContains.drawMap.get(Integer.parseInt(success))+")");
			}else{
				status= DisplayUtil.getRedString("("+GameContains.drawMap.get(Integer.parseInt(success))+")");
			}
			//提现金额
			String money=mList.get(position).getMoney();
			//提现手续费
			double poundage= Double.parseDouble(mList.get(position).getRate());

			// rate is parsed as a double, formatted to two decimals, coloured red and followed by
			// "元".
			String strPoundage=DisplayUtil.getRedString(PublicMethod.formatStringToTwoPoint(poundage))+"元";
			//审核状态
			String state=mList.get(position).getState();
			//审核时间
			String confDate=mList.get(position).getConfdate();

			String strApprovalStatus;
			// "1" with a confirmation date shows "approved" and the time, "1" without one shows
			// "in review", and any other state shows "waiting".
			if (state.equalsIgnoreCase("1")){
				if (StringUtil.isNotEmpty(confDate)){
					strApprovalStatus="已审核 (时间:"+confDate+")";
				}else{
					strApprovalStatus="审核中";
				}

			}else{
				strApprovalStatus="等待审核";
			}
			//备注
			String memo=mList.get(position).getMemo();

			holder.submitTimeTv.setText(submitTime);
			holder.statusTv.setText(Html.fromHtml(status));
			// money must parse as a double and is formatted like the fee.
			holder.moneyTv.setText(Html.fromHtml(DisplayUtil.getRedString(PublicMethod.formatStringToTwoPoint(Double.parseDouble(money)))+"元"));
			holder.poundageTv.setText(Html.fromHtml(strPoundage));
			holder.statusDetailTv.setText(strApprovalStatus);
			// The remark row is hidden when memo is empty, so recycled rows do not keep an old
			// remark.
			if (StringUtil.isNotEmpty(memo)) {
				holder.remarkLl.setVisibility(View.VISIBLE);
				holder.remarkTv.setText(memo);
	 		} else {
				holder.remarkLl.setVisibility(View.GONE);
	 		}
	 		return convertView;
		}
 	}

	/**
	 * Stored in each row's tag so getView looks the child views up only once.
	 */
	class ViewHolder {
		TextView submitTimeTv;//提交时间
		TextView statusTv;	//状态
		TextView moneyTv; //提现金额
		TextView poundageTv;//手续费
		TextView statusDetailTv;//审核状态
		TextView remarkTv;//备注内容
		LinearLayout remarkLl;//备注
	}

}
