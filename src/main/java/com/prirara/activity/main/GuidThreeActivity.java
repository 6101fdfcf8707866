/*
 * Shows a guide screen listing recommended users four at a time, where the user can follow or
 * unfollow each one, page to the next four, or skip. loadData calls httpGetSetiment, which stores
 * the full user list in list and then runs two rounds of per-user requests: getRecZhanji fetches
 * each user's record, then checkisAttention fetches each user's follow state. Each round counts
 * replies (successes and failures alike) in totalFind or totalCb, and only a complete round moves
 * on. The second round ends in checkCbDone, which copies the current window of list into mList and
 * refreshes the adapter. Taps on label_left move that window forward by four, and follow toggles
 * from the adapter go through httpCancelFollow.
 */
package com.prirara.activity.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.adapter.main.GuidFansAdapter;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.record.RedPeopleBean;
import com.prirara.bridge.OnFansStateChangeListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.util.ThreadManager;
import com.prirara.util.recyclerview.RecyclerViewUtils;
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
import java.util.List;

import org.json.JSONObject;

/**
 * 引导用户点击关注的界面
 */
public class GuidThreeActivity extends BaseLActivity {

	@BindView(R.id.label_left)
	 TextView labelLeft;
	@BindView(R.id.label_center)
	 TextView labelCenter;
	@BindView(R.id.label_right)
	 TextView labelRight;
	@BindView(R.id.toolbar)
	 Toolbar toolbar;
	@BindView(R.id.prompt)
	 TextView prompt;
	@BindView(R.id.guid_rec_next)
	TextView guidRecNext;
	@BindView(R.id.recyleview)
	RecyclerView recyleview;
	/**
	 * The page currently shown; this instance is handed to the adapter in initView and is cleared
	 * and refilled from slices of list, so it holds the same bean objects as list.
	 */
	private List<RedPeopleBean> mList;
	/**
	 * Every recommended user parsed from the server; stays null until the first response has a
	 * "row" value.
	 */
	private List<RedPeopleBean> list;
	private GuidFansAdapter mAdapter;
	/**
	 * Window of list shown on screen, from startIndex up to but not including endIndex, so four
	 * users; after one tap of label_left it is 4..8.
	 */
	private int startIndex=0;
	private int endIndex=4;
	private View emptView;

	@Override
	protected void initView() {
		// Inflated with no parent and used as the adapter's empty view, both when the server
		// returns no users and when paging runs past the end.
		emptView = LayoutInflater.from(this).inflate(R.layout.common_empt_layout, null);
		labelLeft.setText(getResources().getString(R.string.in_a_batch));
		// Kept hidden until checkCbDone finds more users than the first page holds.
		labelLeft.setVisibility(View.GONE);
		labelRight.setVisibility(View.VISIBLE);
		labelRight.setText(getResources().getString(R.string.skip));
		labelRight.setTextSize(14);
		labelRight.setTextColor(getResources().getColor(com.keyboard.view.R.color.white));
		labelCenter.setText("推荐列表");
		mList=new ArrayList<RedPeopleBean>();
		mAdapter = new GuidFansAdapter(mList);
		RecyclerViewUtils.initCommonRecyclerView(this, recyleview, mAdapter, null);
	}

	@Override
	protected void bindEvent() {
		// The adapter reports the user id and its current follow status, and httpCancelFollow
		// requests the opposite state.
		mAdapter.setOnFansStateChangeListener(new OnFansStateChangeListener() {
			@Override
			public void OnFansStateChange(String uid, int currentStatus) {
				httpCancelFollow(uid, currentStatus);
			}
		});
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_guid_rec_threed;
	}

	@OnClick({R.id.label_left, R.id.label_right,R.id.guid_rec_next})
	public void onClickView(View v) {
		switch (v.getId()) {
			// No break, so next and skip both clear the first-guide flag and close the screen.
			case R.id.guid_rec_next:
			case R.id.label_right://跳过
				appSp.putIsFirstGuid(false).apply();
				finish();
				break;
			// Moves the window by four. With 10 users, the first tap gives 4..8 and keeps the
			// button; the second gives 8..12, which is cut to 8..10, and hides it.
			case R.id.label_left://换一批
				startIndex+=4;
				endIndex+=4;
				// Cleared first so each page replaces the previous one instead of adding to it.
				mList.clear();

				// When the new start is at or past the end (for example 8 with exactly 8 users),
				// nothing is added and the empty view is shown.
				if(startIndex< list.size()){
					if(list.size()>endIndex){
						mList.addAll(list.subList(startIndex,endIndex));
						labelLeft.setVisibility(View.VISIBLE);
					}else{
						mList.addAll(list.subList(startIndex,list.size()));
						labelLeft.setVisibility(View.GONE);
					}

					mAdapter.refresh(mList);
				}else{
					mAdapter.setEmptyView(emptView);
					labelLeft.setVisibility(View.GONE);
				}
			break;

		}
	}

	@Override
	protected void loadData() {
		httpGetSetiment();
	}


	/***
	 * 加载用户数据
	 */
	private void httpGetSetiment() {
		// Plain GET with no Cookie header; the body is read as a string, the request runs on the
		// io scheduler and results arrive on the main thread.
		GetRequest<String> mRequest = OkGo
				.get(ProtocolConfig.getRedPeopleUrl())
				.converter(new StringConvert());
		Observable<Response<String>> mObservable = mRequest.adapt(new ObservableResponse<String>());
		mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
				Observer<Response<String>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(Response<String> response) {
						if (response.isSuccessful()) {
							try {
								ResponseResult reResult = new ResponseResult(response.body());
								// Reads Resp.rows; if either level is missing, dd is null, and the
								// exception from dd.isNull is caught below and only printed, so no
								// list is built.
								JSONObject dd = reResult.getJsonObj().optJSONObject("Resp").optJSONObject("rows");
								// A null or absent "row" ends loading with the empty view, and no
								// per-user requests are made.
								if (dd.isNull("row")){
									mAdapter.setEmptyView(emptView);
								}else {
									list = RedPeopleBean.getList(dd.opt("row"));
									// Starts the first of the two per-user rounds only after list
									// is set, since both rounds loop over it.
									getRecZhanji();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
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

	/***
	 * 关注或取消接口
	 *
	 * @param followId      被关注者的id
	 * @param currentStatus 当前状态是否为已关注状态1关注,0取关,当前状态为0,传1,当前状态为1,传0
	 */
	private void httpCancelFollow(final String followId, final int currentStatus) {
		// Status 1 means the user is already followed, so this request unfollows.
		if (currentStatus == 1) {
			showLoading("取消关注中...");
		} else {
			showLoading("关注中...");
		}
		// The same path is used to follow and to unfollow; the login token from appSp is sent as
		// the Cookie header.
		GetRequest<String> request = OkGo
				.get(ProtocolConfig.getChangeFollowStatePath(followId))
				.headers("Cookie", appSp.getAppToken())
				.converter(new StringConvert());
		Observable<Response<String>> mObservable = request.adapt(new ObservableResponse<String>());
		mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
				Observer<Response<String>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(Response<String> response) {
						// Dismissed before the status checks, so the dialog also closes on a
						// non-successful HTTP reply; onError dismisses it as well.
						dismissLoading();
						if (response.isSuccessful()) {
							ResponseResult responseResult = new ResponseResult(response.body());
							if (responseResult.isReqCodeSuccess()) {
								// Only the visible page is updated, but the beans are shared with
								// list, so the full list sees the change too.
								if (mList != null && mList.size() > 0) {//目的是同步数据
									for (RedPeopleBean d : mList) {
										if (d.getUserid().equals(followId)) {
											// Flips the status: 1 - 1 = 0 and |0 - 1| = 1.
											d.setIsView(Math.abs(currentStatus - 1));
										}
									}
									mAdapter.refresh(mList);
								}
								showShortToast(responseResult.getDesc());
								sendBroadcast(new Intent("refresh_follow_num"));
							} else {
								showShortToast(responseResult.getDesc());
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						dismissLoading();
						showShortToast(R.string.network_error);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Reply counters for the record round and the follow-state round; each is reset to zero once
	 * its round is complete.
	 */
	private int totalFind=0;
	private int totalCb=0;
	private void getRecZhanji() {
		// The loop only subscribes the requests from a ThreadManager thread; replies are observed
		// on the main thread, where the counters are changed.
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Covers every user in list, not just the visible four, so later pages need no
				// further requests.
				for (int i = 0; i < list.size(); i++) {//请求所有用户
					final RedPeopleBean bean=list.get(i);
					GetRequest<String> request = OkGo
							.get(ProtocolConfig.getNearRecord(bean.getUserid()))
							.headers("Cookie", appSp.getAppToken()).converter(new StringConvert());
					Observable<Response<String>> mObservable = request.adapt(new ObservableResponse<String>());
					mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
							Observer<Response<String>>() {
								@Override
								public void onSubscribe(Disposable d) {
									addDisposable(d);
								}

								@Override
								public void onNext(Response<String> response) {
									if (response.isSuccessful()) {
										final ResponseResult mResult = new ResponseResult(response.body());
										if (mResult.isReqCodeSuccess()) {
											try {
												// Takes "trace" from the response row into the bean;
												// a missing row throws inside the try and the reply
												// is still counted.
												JSONObject obj=mResult.getJsonObj().optJSONObject("row");
												String zj=obj.optString("trace");
												bean.setZhanji(zj);
												totalFind++;
											} catch (Exception e) {
												e.printStackTrace();
												totalFind++;
											}

										}else{
											totalFind++;
										}

									}else{
										totalFind++;
									}
									// The counter rises on success and on every failure
									// branch, so the follow check starts only once each
									// user has answered once.
									checkFindDone();
								}

								@Override
								public void onError(Throwable e) {
									e.printStackTrace();
									// Errors count as replies too; otherwise the round would never
									// reach list.size().
									totalFind++;
									checkFindDone();
								}
								@Override
								public void onComplete() {
								}
							});
				}
			}
		});
	}

	/**
	 * Starts the follow-state check once every user's record reply has been counted.
	 */
	private void checkFindDone() {
		// Reset before starting the next round, so a late extra reply cannot start it a second
		// time at the same count.
		if(totalFind>= list.size()){//所有用户数据都返回后才请求判断关注
			totalFind=0;
			checkisAttention();
		}
	}

	/**
	 * Fills and refreshes the list once every user's follow-state reply has been counted.
	 */
	private void checkCbDone() {
		// Like checkFindDone, this runs after every follow-state reply but acts only once the
		// count reaches the list size.
		if(totalCb>= list.size()){//所有用户关注状态都返回后才刷新列表
			totalCb=0;
			// Guards the window start. On first load startIndex is 0: with 3 users it adds 0..3
			// and hides the button; with 6 users it adds 0..4 and shows it.
			if(startIndex>list.size()){
				labelLeft.setVisibility(View.GONE);
			}else{
				if(list.size()>endIndex){
					mList.addAll(list.subList(startIndex,endIndex));
					labelLeft.setVisibility(View.VISIBLE);
				}else{
					mList.addAll(list.subList(startIndex,list.size()));
					labelLeft.setVisibility(View.GONE);
				}
				// Uses the adapter's refresh overload that also receives appSp, unlike the page
				// change in onClickView.
				mAdapter.refresh(mList, appSp);//刷新数据
			}
		}
	}

	/***
	 * 判断是否被关注
	 */
	private void checkisAttention() {
		// One request per user in list; each reply stores the "isview" value from the response row
		// on the bean before any page is shown.
		for (int i = 0; i < list.size(); i++) {//请求所有用户
			final RedPeopleBean bean=list.get(i);
			GetRequest<String> request = OkGo
					.get(ProtocolConfig.getCheckFollowStatePath(bean.getUserid()))
					.headers("Cookie", appSp.getAppToken())
					.converter(new StringConvert());
			Observable<Response<String>> mObservable = request.adapt(new ObservableResponse<String>());
			mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
					Observer<Response<String>>() {
						@Override
						public void onSubscribe(Disposable d) {
							addDisposable(d);
						}
						@Override
						public void onNext(Response<String> response) {
							if (response.isSuccessful()) {
								final ResponseResult mResult = new ResponseResult(response.body());
								if (mResult.isReqCodeSuccess()) {
									try {
										// getRow is cast to JSONObject; if the row has another
										// type, the cast fails and the reply is still counted in
										// the catch.
										int isview=((JSONObject)mResult.getRow()).optInt("isview");
										bean.setIsView(isview);
										totalCb++;
									} catch (Exception e) {
										e.printStackTrace();
										totalCb++;
									}
								}else{
									totalCb++;
								}
							}else{
								totalCb++;
							}
							// Like totalFind, this counter is raised on every reply, onError included.
							checkCbDone();
						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							totalCb++;
							checkCbDone();
						}
						@Override
						public void onComplete() {
						}
					});
		}

	}
}
