/*
 * Shows one ticket that arrives as a serialized TicketBean and lets the operator confirm issuing
 * it or cancel it, with an optional photo of the ticket. initialization reads the ticket and sets
 * isOut from its out time. initView uses isOut to either hide the action bar and load the stored
 * photo, or show the bar so a camera shot can be taken, compressed and kept in path. loadData
 * posts the ticket id to the detail endpoint, and showView turns the returned code string into one
 * result label per match for the adapter. httpPost and httpCancel send the ticket id, plus the
 * photo when path is set, and finish with result 10001 on success.
 */
package com.prirara.indexdz.ticket;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.prirara.activity.account.LoginActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.ui.TopBarView;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 北单 新版票详情
 */
public class TicketBdDetailNewActivity extends BaseActivity {

	@BindView(com.elvito.caiyoudz.R.id.topBarView)
	TopBarView topBarView;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;

	@BindView(R.id.tv_ggtype)
	TextView tvGgtype;
	@BindView(R.id.tv_time_h)
	TextView tvTimeH;
	@BindView(R.id.tv_time_d)
	TextView tvTimeD;
	@BindView(R.id.tv_period)
	TextView tvPeriod;
	@BindView(R.id.tv_time_touzhu)
	TextView tvTimeTouzhu;
	@BindView(R.id.tv_time_chu)
	TextView tvTimeChu;
	@BindView(R.id.tv_ticketid)
	TextView tvTicketid;
	@BindView(R.id.tv_playtype)
	TextView tvPlaytype;
	@BindView(R.id.tv_mulity)
	TextView tvMulity;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.statusBarView)
	View statusBarView;
	@BindView(R.id.ll_che)
	LinearLayout llche;
	@BindView(R.id.ll_comfirm)
	LinearLayout llconfirm;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.postImg)
	ImageView postImg;
	/**
	 * Created in initView with the empty lists; showView later swaps in the decoded matches
	 * through setNewData.
	 */
	private BdTicketNewAdapter adapter;
	/**
	 * Kept as fields so onStop can cancel whichever of the three is still showing.
	 */
	private CustomDialog cancelDialog, sureDialog, disallowDialog;

	/**
	 * Starting data for the adapter only; it stays empty until the detail request succeeds.
	 */
	private List<AllTicketBean.MatchsBean> lists = new ArrayList<>();
	/**
	 * Path of the photo to upload. It is set from the camera result and replaced by the compressed
	 * file when compression succeeds. When it is non-empty, httpPost and httpCancel attach it as
	 * "img".
	 */
	private String path = "";
	/**
	 * Filled by openCamera before the camera starts, and read back in onActivityResult, because
	 * the capture intent returns no file path of its own.
	 */
	private String mCurrentPhotoPath = "";
	private Uri mCurrentPhotoUri;
	/**
	 * Request code shared by openCamera and onActivityResult, so that only the camera result
	 * starts compression.
	 */
	private static final int REQUEST_CODE_CHOOSE = 23;

	/**
	 * Fills the header views from bean.getData() and builds one MatchsBean per pick. The codes
	 * string must have at least three '|'-separated parts: part 1 holds the comma-separated
	 * "matchid=picks" entries and part 2 the pass type. Each game id from 41 to 47 has its own way
	 * of turning picks into labels. If the server sent no matches, placeholder entries are
	 * created. Otherwise each label is written into the existing entry at the same index, so the
	 * server's match order must match the order of the code entries.
	 */
	final void showView(AllTicketBean bean) {
		String[] sources = bean.getData().getCodes().split("\\|");
		tvPeriod.setText(bean.getData().getPeriod());
		// Only the last six characters of a longer ticket id are shown; an id of six or fewer
		// characters leaves the view's text unchanged.
		if (bean.getData().getTicketid().length() > 6) {
			tvTicketid.setText(bean.getData().getTicketid().substring(bean.getData().getTicketid().length() - 6));
		}
		tvPlaytype.setText(getTypeName(bean.getData().getGameid()));
		tvMulity.setText(bean.getData().getMulity());
		tvMoney.setText(bean.getData().getTmoney());
		// The pass type has '*' replaced, and the multiple is appended: part "2*1" with mulity "5"
		// gives "2串1,5倍".
		String endStr = sources[2].replaceAll("\\*", "串") + ","
				+ bean.getData().getMulity() + "倍";
		tvGgtype.setText(endStr);
		// This expects an end time shaped like "yyyy-MM-dd HH:mm…". Characters 5–10 give "MM-dd"
		// and characters 11–16 give "HH:mm". A shorter string leaves both views untouched.
		if (bean.getData().getEndtime().length() >= 16) {
			tvTimeD.setText(bean.getData().getEndtime().substring(5, 10) + "截止");
			tvTimeH.setText(bean.getData().getEndtime().substring(11, 16));
		}

		tvTimeTouzhu.setText(bean.getData().getCreatetime());
		tvTimeChu.setText(bean.getData().getOuttime());
        /*
        比赛场次
         */
		List<AllTicketBean.MatchsBean> matchsBeans = bean.getMatchs();
        /*
        投注code
         */
		String[] codeArrays = sources[1].split(",");
		// No match list from the server, so entries are built from the code string alone. The code
		// gives the item id, and generic home and away names stand in for team names.
		if (matchsBeans.size() == 0) {
			if ("41".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
                	/*
                	 比赛id
                     */
					String matchid = codeArrays[i].split("=")[0];
					String value = codeArrays[i].split("=")[1];
					AllTicketBean.MatchsBean matchsBean = new AllTicketBean.MatchsBean();
					matchsBean.setItemid(matchid);
					matchsBean.setHtname("主队");
					matchsBean.setGtname("客队");
					// Any mix of the three outcome digits is rewritten in the fixed order 3, 1, 0,
					// so "1/3" becomes "3/1". A single pick such as "1" is left as it is.
					if (value.contains("3") && value.contains("1") && value.contains("0")) {
						value = "3/1/0";
					} else if (value.contains("3") && value.contains("1")) {
						value = "3/1";
					} else if (value.contains("3") && value.contains("0")) {
						value = "3/0";
					} else if (value.contains("1") && value.contains("0")) {
						value = "1/0";
					}
					// "0" is replaced first. No label inserted here holds a digit that a later
					// replacement looks for, so "3,1" ends as "(3)胜,(1)平".
					value = value.replaceAll("/", ",")
							.replaceAll("0", "(0)负")
							.replaceAll("3", "(3)胜")
							.replaceAll("1", "(1)平");
					matchsBean.setResult(value);
					matchsBeans.add(matchsBean);
				}
			} else if ("42".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String matchid = codeArrays[i].split("=")[0];
					String value = codeArrays[i].split("=")[1];
					AllTicketBean.MatchsBean matchsBean = new AllTicketBean.MatchsBean();
					matchsBean.setItemid(matchid);
					matchsBean.setHtname("主队");
					matchsBean.setGtname("客队");
					// getListStr removes duplicate digits and orders them 3, 2, 1, 0 before the
					// labels are applied.
					value = getListStr(value);
					// Two passes: digits become plain words first, then each word gets its number
					// prefix. Doing it in one pass would let a later digit replacement hit the
					// digit inside an earlier label, such as the 3 in "(3)下单". Example: "3,0" →
					// "上单,下双" → "(1)上单,(4)下双".
					value = value.replaceAll("/", ",")
							.replaceAll("0", "下双")
							.replaceAll("3", "上单")
							.replaceAll("1", "下单")
							.replaceAll("2", "上双");
					value = value.replaceAll("下双", "(4)下双")
							.replaceAll("上单", "(1)上单")
							.replaceAll("下单", "(3)下单")
							.replaceAll("上双", "(2)上双");

					matchsBean.setResult(value);
					matchsBeans.add(matchsBean);
				}
			} else if ("43".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String matchid = codeArrays[i].split("=")[0];
					String value = codeArrays[i].split("=")[1];
					// The pick characters are reversed before labelling, so "2/0" becomes "0/2"
					// and is shown as "(0)0球,(2)2球".
					value = reverse(value);
					AllTicketBean.MatchsBean matchsBean = new AllTicketBean.MatchsBean();
					matchsBean.setItemid(matchid);
					matchsBean.setHtname("主队");
					matchsBean.setGtname("客队");
					// Digits are replaced in rising order, and each label holds only its own
					// digit, so no label is matched again by a later step.
					value = value
							.replaceAll("/", ",")
							.replaceAll("0", "(0)0球")
							.replaceAll("1", "(1)1球")
							.replaceAll("2", "(2)2球")
							.replaceAll("3", "(3)3球")
							.replaceAll("4", "(4)4球")
							.replaceAll("5", "(5)5球")
							.replaceAll("6", "(6)6球")
							.replaceAll("7", "(7)7球");
					matchsBean.setResult(value);
					matchsBeans.add(matchsBean);
				}
			} else if ("44".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String matchid = codeArrays[i].split("=")[0];
					String value = codeArrays[i].split("=")[1];
					AllTicketBean.MatchsBean matchsBean = new AllTicketBean.MatchsBean();
					matchsBean.setItemid(matchid);
					matchsBean.setHtname("主队");
					matchsBean.setGtname("客队");
					// Each "x-y" pick becomes a two-digit code plus words. The inserted text has
					// no dash between two digits, so later patterns cannot match inside it.
					value = value.replaceAll("/", ",")
							.replaceAll("3-3", "(33)胜-胜")
							.replaceAll("3-1", "(31)胜-平")
							.replaceAll("3-0", "(30)胜-负")
							.replaceAll("1-3", "(13)平-胜")
							.replaceAll("1-1", "(11)平-平")
							.replaceAll("1-0", "(10)平-负")
							.replaceAll("0-3", "(03)负-胜")
							.replaceAll("0-1", "(01)负-平")
							.replaceAll("0-0", "(00)负-负");
					matchsBean.setResult(value);
					matchsBeans.add(matchsBean);
				}
			} else if ("45".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String matchid = codeArrays[i].split("=")[0];
					String value = codeArrays[i].split("=")[1];
					// getCBFsort keeps only the scores listed in cbfArr, removes duplicates and
					// orders them by that array. For example, "0:0/1:0" becomes "1:0/0:0", which
					// ends as "(10)1:0,(00)0:0".
					value = getCBFsort(value);
					AllTicketBean.MatchsBean matchsBean = new AllTicketBean.MatchsBean();
					matchsBean.setItemid(matchid);
					matchsBean.setHtname("主队");
					matchsBean.setGtname("客队");
					value = value.replaceAll("/", ",")
							.replaceAll("9:0", "(90)胜其他")
							.replaceAll("9:9", "(99)平其他")
							.replaceAll("0:9", "(09)负其他")
							.replaceAll("1:0", "(10)1:0")
							.replaceAll("2:0", "(20)2:0")
							.replaceAll("2:1", "(21)2:1")
							.replaceAll("3:0", "(30)3:0")
							.replaceAll("3:1", "(31)3:1")
							.replaceAll("3:2", "(32)3:2")
							.replaceAll("4:0", "(40)4:0")
							.replaceAll("4:1", "(41)4:1")
							.replaceAll("4:2", "(42)4:2")
							.replaceAll("0:0", "(00)0:0")
							.replaceAll("1:1", "(11)1:1")
							.replaceAll("2:2", "(22)2:2")
							.replaceAll("3:3", "(33)3:3")
							.replaceAll("0:1", "(01)0:1")
							.replaceAll("0:2", "(02)0:2")
							.replaceAll("1:2", "(12)1:2")
							.replaceAll("0:3", "(03)0:3")
							.replaceAll("1:3", "(13)1:3")
							.replaceAll("2:3", "(23)2:3")
							.replaceAll("0:4", "(04)0:4")
							.replaceAll("1:4", "(14)1:4")
							.replaceAll("2:4", "(24)2:4");
					matchsBean.setResult(value);
					matchsBeans.add(matchsBean);
				}
			} else if ("47".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String matchid = codeArrays[i].split("=")[0];
					String value = codeArrays[i].split("=")[1];
					AllTicketBean.MatchsBean matchsBean = new AllTicketBean.MatchsBean();
					matchsBean.setItemid(matchid);
					matchsBean.setHtname("主队");
					matchsBean.setGtname("客队");
					// Both outcomes are put in the order 3 then 0, so "0/3" is shown as
					// "(3)胜,(0)负".
					if (value.contains("3") && value.contains("0")) {
						value = "3/0";
					}
					value = value.replaceAll("/", ",")
							.replaceAll("3", "(3)胜")
							.replaceAll("0", "(0)负");
					matchsBean.setResult(value);
					matchsBeans.add(matchsBean);
				}
			}
		} else {
			// The server supplied matches, so only the result label of the i-th entry is replaced.
			// The decoding for each game id is the same as in the branch above.
			if ("41".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String value = codeArrays[i].split("=")[1];
					if (value.contains("3") && value.contains("1") && value.contains("0")) {
						value = "3/1/0";
					} else if (value.contains("3") && value.contains("1")) {
						value = "3/1";
					} else if (value.contains("3") && value.contains("0")) {
						value = "3/0";
					} else if (value.contains("1") && value.contains("0")) {
						value = "1/0";
					}
					value = value.replaceAll("/", ",")
							.replaceAll("0", "(0)负")
							.replaceAll("3", "(3)胜")
							.replaceAll("1", "(1)平");
					// This relies on the match list holding at least as many entries as there are
					// code entries.
					matchsBeans.get(i).setResult(value);
				}
			} else if ("42".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String value = codeArrays[i].split("=")[1];
					value = getListStr(value);
					value = value.replaceAll("/", ",")
							.replaceAll("0", "下双")
							.replaceAll("3", "上单")
							.replaceAll("1", "下单")
							.replaceAll("2", "上双");
					value = value.replaceAll("下双", "(4)下双")
							.replaceAll("上单", "(1)上单")
							.replaceAll("下单", "(3)下单")
							.replaceAll("上双", "(2)上双");
					matchsBeans.get(i).setResult(value);

				}
			} else if ("43".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String value = codeArrays[i].split("=")[1];
					value = reverse(value);

					value = value
							.replaceAll("/", ",")
							.replaceAll("0", "(0)0球")
							.replaceAll("1", "(1)1球")
							.replaceAll("2", "(2)2球")
							.replaceAll("3", "(3)3球")
							.replaceAll("4", "(4)4球")
							.replaceAll("5", "(5)5球")
							.replaceAll("6", "(6)6球")
							.replaceAll("7", "(7)7球");
					matchsBeans.get(i).setResult(value);

				}
			} else if ("44".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String value = codeArrays[i].split("=")[1];

					value = value.replaceAll("/", ",")
							.replaceAll("3-3", "(33)胜-胜")
							.replaceAll("3-1", "(31)胜-平")
							.replaceAll("3-0", "(30)胜-负")
							.replaceAll("1-3", "(13)平-胜")
							.replaceAll("1-1", "(11)平-平")
							.replaceAll("1-0", "(10)平-负")
							.replaceAll("0-3", "(03)负-胜")
							.replaceAll("0-1", "(01)负-平")
							.replaceAll("0-0", "(00)负-负");
					matchsBeans.get(i).setResult(value);
				}
			} else if ("45".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String value = codeArrays[i].split("=")[1];
					value = getCBFsort(value);

					value = value.replaceAll("/", ",")
							.replaceAll("9:0", "(90)胜其他")
							.replaceAll("9:9", "(99)平其他")
							.replaceAll("0:9", "(09)负其他")
							.replaceAll("1:0", "(10)1:0")
							.replaceAll("2:0", "(20)2:0")
							.replaceAll("2:1", "(21)2:1")
							.replaceAll("3:0", "(30)3:0")
							.replaceAll("3:1", "(31)3:1")
							.replaceAll("3:2", "(32)3:2")
							.replaceAll("4:0", "(40)4:0")
							.replaceAll("4:1", "(41)4:1")
							.replaceAll("4:2", "(42)4:2")
							.replaceAll("0:0", "(00)0:0")
							.replaceAll("1:1", "(11)1:1")
							.replaceAll("2:2", "(22)2:2")
							.replaceAll("3:3", "(33)3:3")
							.replaceAll("0:1", "(01)0:1")
							.replaceAll("0:2", "(02)0:2")
							.replaceAll("1:2", "(12)1:2")
							.replaceAll("0:3", "(03)0:3")
							.replaceAll("1:3", "(13)1:3")
							.replaceAll("2:3", "(23)2:3")
							.replaceAll("0:4", "(04)0:4")
							.replaceAll("1:4", "(14)1:4")
							.replaceAll("2:4", "(24)2:4");
					matchsBeans.get(i).setResult(value);
				}
			} else if ("47".equals(bean.getData().getGameid())) {
				for (int i = 0; i < codeArrays.length; i++) {
					String value = codeArrays[i].split("=")[1];
					if (value.contains("3") && value.contains("0")) {
						value = "3/0";
					}
					value = value.replaceAll("/", ",")
							.replaceAll("3", "(3)胜")
							.replaceAll("0", "(0)负");
					matchsBeans.get(i).setResult(value);
				}
			}
		}
		// The list holds either the server's matches with labels filled in or the placeholders
		// built above, and it replaces whatever the adapter was showing.
		adapter.setNewData(matchsBeans);

	}

	/**
	 * Set from the launching intent in initialization. The load, issue, cancel and picture paths
	 * all read its id and type.
	 */
	private TicketBean ticketBean;

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// The status bar gets light text on the main color, with statusBarView as its padding
		// view.
		mImmersionBar.statusBarDarkFont(false)
				.statusBarView(statusBarView)
				.statusBarColor(R.color.main_color)
				.init();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_bdticket_detail_new;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the camera started by openCamera goes on to compression.
		if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			//上传图片
			if (StringUtil.isNotEmpty(mCurrentPhotoPath)) {
				// The camera wrote into the file chosen in openCamera, so its path becomes the
				// upload path until compressPic replaces it.
				path = mCurrentPhotoPath;
				compressPic();
			}
		}
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return true;
	}

	@Override
	protected void initialization() {
		if (getIntent() != null) {
			// This expects the extra "ticketBean" to be present; it is read without a null check.
			ticketBean = (TicketBean) getIntent().getSerializableExtra("ticketBean");
			cancelDialog = new CustomDialog(this);
			// A non-empty out time means the ticket has already been issued, so the screen becomes
			// read-only.
			if (StringUtil.isNotEmpty(ticketBean.getOuttime())) {
				isOut = true;
			} else {
				isOut = false;
			}
		}
	}

	@Override
	protected void initView() {
		topBarView.setLeftAndRightVisibility(true, false);
		topBarView.setTitleContent("订单详情");

		// The adapter starts on the empty field list; showView supplies the real data after
		// loadData's request returns.
		adapter = new BdTicketNewAdapter(lists);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setSmoothScrollbarEnabled(true);

		recyclerview.setLayoutManager(manager);
		// Nested scrolling is turned off so the list scrolls with its enclosing layout.
		recyclerview.setNestedScrollingEnabled(false);
		recyclerview.setAdapter(adapter);

		// This needs isOut to be set by initialization first. An issued ticket hides the
		// confirm/cancel bar and fetches the photo already on the server.
		if (isOut) {
			llBottom.setVisibility(View.GONE);
			httpGetPic();
		} else {
			llBottom.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void loadData() {
		if (ticketBean != null) {
			// The detail request also needs ticketBean's type to pick the endpoint.
			httpGetBdTicketDetail(ticketBean.getTicketid());
		}
	}

	@Override
	protected void bindEvent() {

	}

	@OnClick({R.id.ll_comfirm, R.id.ll_che, R.id.postImg})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// A fresh dialog is built on every tap, and the field keeps the latest one so onStop
			// can cancel it.
			case R.id.ll_che:
				//显示撤单确认对话框
				cancelDialog = new CustomDialog(this).builder()
						.setTitle("温馨提示")
						.setMsg("是否确定撤单？")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", v -> {
							// 撤单
							httpCancel(ticketBean);
						});
				cancelDialog.show();

				break;
			case R.id.ll_comfirm:

				// The confirm dialog appears only when a ticket was received; the cancel dialog
				// has no such check.
				if (ticketBean != null) {
					sureDialog = new CustomDialog(this).builder()
							.setTitle("温馨提示")
							.setMsg("是否提交出票？")
							.setNegativeButton("取消", null)
							.setPositiveButton("确定", v -> {
								//确定出票
								httpPost(ticketBean);
							});
					sureDialog.show();
				}
				break;
			case R.id.postImg:

				// Before issue, the image opens the camera; after issue, it opens the server photo
				// in full view, once httpGetPic has set its URL.
				if (!isOut) {
					choosePic();
				} else {
					if (StringUtil.isNotEmpty(ticketPicUrl)) {
						Intent intent = new Intent(this, DragPhotoActivity.class);
						intent.putExtra("photoPath", ticketPicUrl);
						startActivity(intent);
					}

				}
				break;
		}
	}

	//出票

	private void httpPost(TicketBean ticketBean) {
		// The loading dialog is dismissed in onError or onComplete of the request.
		showLoadingDialog();

		// The two branches send the same multipart request; the first also attaches the compressed
		// photo as "img".
		if (StringUtil.isNotEmpty(path)) {
			OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
					.isMultipart(true)
					.headers("Cookie", appSp.getCookie())
					.params("ticketid", ticketBean.getTicketid())
					.params("img", new File(path))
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
							// A response that is not successful shows no message; only the loading
							// dialog is closed by onComplete.
							if (response.isSuccessful()) {
								ResponseResult result = new ResponseResult(response.body());
								if (result.isReqCodeSuccess()) {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
										@Override
										public void callback() {
											// Result code 10001 tells the caller the ticket
											// changed. It is set only after the toast's callback
											// runs, and then the screen closes.
											setResult(10001);
											finish();
										}
									}).show();

								} else if (result.isReqCodeNoLogin()) {
									// On a not-logged-in reply the stored cookie is cleared, so
									// the next request does not reuse it, and then the login
									// screen is opened.
									appSp.putCookie("").apply();
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, () -> {
										Intent intent = new Intent();
										intent.setClass(TicketBdDetailNewActivity.this, LoginActivity.class);
										startActivity(intent);
										finish();
									}).show();
								} else {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, null).show();
								}
							}
						}

						@Override
						public void onError(Throwable e) {
							dismissLoadingDialog();
							e.printStackTrace();
							new MsgToast(TicketBdDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
						}

						@Override
						public void onComplete() {
							dismissLoadingDialog();
						}
					});
		} else {
			OkGo.<String>post(Config.IP_APP + Config.getPostOrderNew(ticketBean.getType()))
					.isMultipart(true)
					.headers("Cookie", appSp.getCookie())
					.params("ticketid", ticketBean.getTicketid())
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
							if (response.isSuccessful()) {
								ResponseResult result = new ResponseResult(response.body());
								if (result.isReqCodeSuccess()) {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
										@Override
										public void callback() {
											setResult(10001);
											finish();
										}
									}).show();

								} else if (result.isReqCodeNoLogin()) {
									appSp.putCookie("").apply();
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, () -> {
										Intent intent = new Intent();
										intent.setClass(TicketBdDetailNewActivity.this, LoginActivity.class);
										startActivity(intent);
										finish();
									}).show();
								} else {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, null).show();
								}
							}
						}

						@Override
						public void onError(Throwable e) {
							dismissLoadingDialog();
							e.printStackTrace();
							new MsgToast(TicketBdDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
						}

						@Override
						public void onComplete() {
							dismissLoadingDialog();
						}
					});
		}
	}

	/**
	 * Posts the ticket id to the cancel endpoint for the ticket's type. It attaches the photo in
	 * path when there is one and handles replies the same way httpPost does.
	 */
	private void httpCancel(TicketBean ticketBean) {
		showLoadingDialog();
		String strUrl = Config.IP_APP + Config.getCancelOrderNew(ticketBean.getType());
		Map<String, String> params = new HashMap<>(1);
		params.put("ticketid", ticketBean.getTicketid());
		// Unlike httpPost, the cancel request is not marked multipart. A file param is still added
		// when path is non-empty.
		if (path != null && StringUtil.isNotEmpty(path)) {
			OkGo.<String>post(strUrl)
					.headers("Cookie", appSp.getCookie())
					.params(params)
					.params("img", new File(path))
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

							if (response.isSuccessful()) {
								ResponseResult result = new ResponseResult(response.body());
								if (result.isReqCodeSuccess()) {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
										@Override
										public void callback() {
											setResult(10001);
											finish();
										}
									}).show();

								} else if (result.isReqCodeNoLogin()) {
									appSp.putCookie("").apply();
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, () -> {
										Intent intent = new Intent();
										intent.setClass(TicketBdDetailNewActivity.this, LoginActivity.class);
										startActivity(intent);
										finish();
									}).show();
								} else {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, null).show();
								}
							}
						}

						@Override
						public void onError(Throwable e) {
							dismissLoadingDialog();
							e.printStackTrace();
							new MsgToast(TicketBdDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
						}

						@Override
						public void onComplete() {
							dismissLoadingDialog();
						}
					});
		} else {
			OkGo.<String>post(strUrl)
					.headers("Cookie", appSp.getCookie())
					.params(params)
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

							if (response.isSuccessful()) {
								ResponseResult result = new ResponseResult(response.body());
								if (result.isReqCodeSuccess()) {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 0, new MsgToast.MsgCallback() {
										@Override
										public void callback() {
											setResult(10001);
											finish();
										}
									}).show();

								} else if (result.isReqCodeNoLogin()) {
									appSp.putCookie("").apply();
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, () -> {
										Intent intent = new Intent();
										intent.setClass(TicketBdDetailNewActivity.this, LoginActivity.class);
										startActivity(intent);
										finish();
									}).show();
								} else {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, null).show();
								}
							}
						}

						@Override
						public void onError(Throwable e) {
							dismissLoadingDialog();
							e.printStackTrace();
							new MsgToast(TicketBdDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
						}

						@Override
						public void onComplete() {
							dismissLoadingDialog();
						}
					});
		}

	}

	/**
	 * Loads the ticket detail for ticketid. The body is parsed twice: once by ResponseResult for
	 * the status code, and then by Gson into AllTicketBean for showView.
	 */
	private void httpGetBdTicketDetail(String ticketid) {
		showLoadingDialog();
		// The endpoint depends on ticketBean's type, so this must run only after initialization
		// has set ticketBean.
		String strUrl = Config.IP_APP + Config.getNewTicketDetail(ticketBean.getType());
		Map<String, String> params = new HashMap<>(1);
		params.put("ticketid", ticketid);
		OkGo.<String>post(strUrl)
				.headers("Cookie", appSp.getCookie())
				.params(params)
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
						// Any exception from parsing or from showView is caught here and only
						// printed, so the screen stays open with whatever it already showed.
						try {
							if (response.isSuccessful()) {
								ResponseResult result = new ResponseResult(response.body());
								if (result.isReqCodeSuccess()) {
									AllTicketBean bean = new Gson().fromJson(response.body(), AllTicketBean.class);
									// A null bean means Gson read nothing from the body. The
									// dialog then shows the ticket's state and id from the intent,
									// and the screen closes when it is confirmed.
									if (bean != null) {
										showView(bean);
									} else {
										//弹出 警告窗 并finish
										showDisallowDialog(ticketBean.getState(), ticketBean.getTicketid());
									}
								} else if (result.isReqCodeNoLogin()) {
									appSp.putCookie("").apply();
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, () -> {
										Intent intent = new Intent();
										intent.setClass(TicketBdDetailNewActivity.this, LoginActivity.class);
										startActivity(intent);
										finish();
									}).show();
								} else {
									new MsgToast(TicketBdDetailNewActivity.this, result.getDesc(), 2, null).show();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						dismissLoadingDialog();
						new MsgToast(TicketBdDetailNewActivity.this, "网络异常，请尝试重新请求！", 2, null).show();
					}

					@Override
					public void onComplete() {
						dismissLoadingDialog();
					}
				});

	}

	/**
	 * Maps the game ids handled by showView to their display labels; any other id gets the generic
	 * label.
	 */
	private String getTypeName(String gameid) {
		if ("41".equals(gameid)) {
			return "北单-胜平负";
		}
		if ("42".equals(gameid)) {
			return "北单-上下单双";
		}
		if ("43".equals(gameid)) {
			return "北单-进球数";
		}
		if ("44".equals(gameid)) {
			return "北单-半全场";
		}
		if ("45".equals(gameid)) {
			return "北单-猜比分";
		}
		if ("47".equals(gameid)) {
			return "北单-胜负过关";
		}
		return "北单";
	}

	//调用相机
	private void choosePic() {
		// RxPermissions emits true only when both storage and camera are granted; otherwise a
		// failure toast is shown and the camera is not opened.
		RxPermissions permissions = new RxPermissions(this);
		permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean value) {
						if (value) {
							openCamera();
						} else
							new MsgToast(TicketBdDetailNewActivity.this, "获取权限失败！", 2, null).show();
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
	 * 打开相机
	 */
	private void openCamera() {
		// The photo goes under the app's internal files directory in "images/". This local path
		// shadows the upload field path.
		String path = getFilesDir() + File.separator + "images" + File.separator;
		// The file name comes from the current thread's CPU time in milliseconds plus ".jpg".
		File file = new File(path, SystemClock.currentThreadTimeMillis() + ".jpg");
		mCurrentPhotoPath = file.getAbsolutePath();
		// The images folder is created on first use, because the camera app cannot create it.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		//解决Android 7.0不允许未授权的应用间的文件访问
		mCurrentPhotoUri = FileProvider.getUriForFile(this, "com.elvito.caiyoudz.fileProvider", file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
		// The URI is put both in EXTRA_OUTPUT and in the ClipData, so the grant flags below reach
		// the camera app and it may write to the provider file.
		intent.setClipData(ClipData.newRawUri("", mCurrentPhotoUri));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivityForResult(intent, REQUEST_CODE_CHOOSE);
	}

	/**
	 * 压缩图片
	 */
	private void compressPic() {
		// Runs after the camera returns. path must already hold the captured file.
		showLoadingDialog();
		// Luban's third gear sets the compression level, and the result arrives through the
		// listener below.
		Luban.compress(this, new File(path))
				.putGear(Luban.THIRD_GEAR)
				.launch(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						dismissLoadingDialog();
						// From here on the smaller file is what httpPost or httpCancel uploads.
						// The preview skips Picasso's memory cache, so a new shot replaces an
						// older one.
						path = file.getPath();
						Picasso.with(TicketBdDetailNewActivity.this)
								.load(Uri.fromFile(file))
								.skipMemoryCache()
								.into(postImg);

					}

					@Override
					public void onError(Throwable e) {
						// On failure path is left on the original photo, so that uncompressed file
						// is both previewed and uploaded.
						new MsgToast(TicketBdDetailNewActivity.this, "图片压缩失败！", 2, null).show();
						dismissLoadingDialog();
						File file = new File(path);
						Picasso.with(TicketBdDetailNewActivity.this)
								.load(Uri.fromFile(file))
								.skipMemoryCache()
								.into(postImg);
					}
				});
	}


	/**
	 * Builds a list from which of the digits 3, 2, 1 and 0 appear anywhere in value, joined by "/"
	 * in that fixed order. For example, "0/3/0" gives "3/0", and a value with none of them gives
	 * "".
	 */
	private String getListStr(String value) {
		String result = "";
		if (value.contains("3"))
			result = result + "3" + "/";
		if (value.contains("2"))
			result = result + "2" + "/";
		if (value.contains("1"))
			result = result + "1" + "/";
		if (value.contains("0"))
			result = result + "0" + "/";
		// The trailing separator added after the last digit is removed.
		if (result.endsWith("/")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * 显示不允许操作的提示框
	 */
	final void showDisallowDialog(String state, String ticketid) {
		// The state code is shown as its label from getErrorState, and confirming the dialog
		// closes the screen.
		disallowDialog = new CustomDialog(this).builder()
				.setTitle("温馨提示")
				.setMsg("状态错误！ 状态值：" + getErrorState(state) + "  票号：" + ticketid)
				.setPositiveButton("确定", view -> finish());
		disallowDialog.show();
	}

	/**
	 * Turns the state codes -1 to 5 into their labels; any other value is shown as it was
	 * received.
	 */
	private String getErrorState(String state) {
		switch (state) {
			case "-1":
				return "撤单";
			case "0":
				return "未分配";
			case "1":
				return "已分配";
			case "2":
				return "已接单";
			case "3":
				return "已出票";
			case "4":
				return "已计奖";
			case "5":
				return "已兑奖";
			default:
				return state;
		}
	}

	/**
	 * True once the ticket has an out time. It decides whether the bottom bar shows, whether
	 * httpGetPic runs, and what a tap on the image does.
	 */
	boolean isOut = false;

	//停止时销毁对话框
	@Override
	protected void onStop() {
		// Open dialogs are cancelled when the screen stops, so none is left attached to the
		// window.
		super.onStop();
		if (cancelDialog != null)
			cancelDialog.cancel();
		if (sureDialog != null)
			sureDialog.cancel();
		if (disallowDialog != null)
			disallowDialog.cancel();

	}

	/**
	 * Scores in the order getCBFsort outputs them: home-win scores plus "9:0", then draws plus
	 * "9:9", then away-win scores plus "0:9". The 9 entries are the catch-all codes that the
	 * labelling maps to 胜其他, 平其他 and 负其他.
	 */
	private String[] cbfArr = {
			"1:0",
			"2:0",
			"2:1",
			"3:0",
			"3:1",
			"3:2",
			"4:0",
			"4:1",
			"4:2",
			"9:0",
			"0:0",
			"1:1",
			"2:2",
			"3:3",
			"9:9",
			"0:1",
			"0:2",
			"1:2",
			"0:3",
			"1:3",
			"2:3",
			"0:4",
			"1:4",
			"2:4",
			"0:9"};

	/**
	 * Keeps each cbfArr score found in value, by substring match, in the array's order, each at
	 * most once, joined by "/". If an exception occurs, the original value is returned unchanged.
	 */
	private String getCBFsort(String value) {
		String result = "";
		try {
			for (int i = 0; i < cbfArr.length; i++) {
				if (value.contains(cbfArr[i]))
					result = result + cbfArr[i] + "/";
			}
			if (result.endsWith("/")) {
				result = result.substring(0, result.length() - 1);
			}

		} catch (Exception e) {
			result = value;
		}
		return result;
	}

	//字符串反转
	public String reverse(String s) {
		// Reverses the characters of s. On any exception the stack trace is printed and s is
		// returned unchanged.
		try {
			return new String(new StringBuilder(s).reverse());
		} catch (Exception ex) {
			ex.printStackTrace();
			return s;
		}
	}

	private String ticketPicUrl = "";

	private void httpGetPic() {
		// The picture URL is the base address plus the picture path, the ticket id and "&type="
		// with the ticket's type. The URL is kept so a tap can open it full size.
		ticketPicUrl = Config.IP_APP + Config.ticketPic + ticketBean.getTicketid() + "&type=" + ticketBean.getType();
		// The login cookie is sent as a header, because the photo is fetched with the same session
		// as the API calls.
		GlideUrl glideUrl = new GlideUrl(ticketPicUrl, new LazyHeaders.Builder()
				.addHeader("Cookie", appSp.getCookie())
				.build());
		// Disk and memory caches are both skipped, so the photo currently on the server is loaded
		// each time.
		Glide.with(this)
				.load(glideUrl)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.into(postImg);
	}

	@Override
	protected void onDestroy() {
		// Event 129 is posted before super.onDestroy, every time this screen is destroyed,
		// whatever the outcome.
		EventBus.getDefault().post(new MessageEvent(129));
		super.onDestroy();
	}
}
