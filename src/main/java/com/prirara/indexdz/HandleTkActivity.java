/*
 * Shows one withdrawal request handed in through Intent extras and lets the operator confirm or
 * reject it. initParams copies the extras into String fields. initView uses those fields to pick
 * between a bank-card layout and a second account layout, and to style the confirm button from the
 * state value. bindEvent wires the copy buttons, plus the confirm button and the top bar's right
 * action, to a confirmation dialog. Each action then sends the same GET request, differing only in
 * cType. A success code posts MessageEvent 128 and closes the screen; any other code shows the
 * server's desc text.
 */
package com.prirara.indexdz;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.ui.TopBarView;
import com.prirara.util.MyToast;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HandleTkActivity extends BaseLActivity {
	/**
	 * Filled in by HandleTkActivity_ViewBinding. This id comes from com.elvito.caiyoudz.R, while
	 * every other id here comes from com.elvito.caiyou.R.
	 */
	@BindView(com.elvito.caiyoudz.R.id.topBarView)
	TopBarView          topBarView;
	@BindView(R.id.iv_userhead)
	CircleImageView     ivUserhead;
	@BindView(R.id.iv_bank)
	ImageView           ivBank;
	@BindView(R.id.tv_bank)
	TextView            tvBank;
	@BindView(R.id.tv_user_name)
	TextView            tvUserName;
	@BindView(R.id.tv_copyname)
	TextView            tvCopyname;
	@BindView(R.id.tv_account)
	TextView            tvAccount;
	@BindView(R.id.tv_copyaccount)
	TextView            tvCopyaccount;
	@BindView(R.id.tv_money)
	TextView            tvMoney;
	@BindView(R.id.tv_time)
	TextView            tvTime;
	@BindView(R.id.tv_comfirm)
	TextView            tvComfirm;
	@BindView(R.id.ll_confirm)
	LinearLayout        llConfirm;
	@BindView(R.id.tv_order_name)
	TextView            tvOrderName;
	@BindView(R.id.tv_bankname)
	TextView            tvBankName;
	@BindView(R.id.ll_realname)
	LinearLayout        llRealname;
	@BindView(R.id.line_realname)
	View                lineRealname;
	@BindView(R.id.ll_account)
	LinearLayout        llAccount;
	@BindView(R.id.line_account)
	View                lineAccount;
	@BindView(R.id.tv_ali_account)
	TextView            tvAliAccount;
	@BindView(R.id.tv_copyaliaccount)
	TextView            tvCopyaliaccount;
	@BindView(R.id.ll_aliaccount)
	LinearLayout        llAliaccount;
	@BindView(R.id.line_aliaccount)
	View                lineAliaccount;
	@BindView(R.id.tv_copybankname)
	TextView            tvCopybankname;
	@BindView(R.id.ll_bankname)
	LinearLayout        llBankname;
	@BindView(R.id.line_bankname)
	View                lineBankname;
	@BindView(R.id.tv_copymoney)
	TextView            tvCopymoney;
	@BindView(R.id.ll_money)
	LinearLayout        llMoney;
	@BindView( R.id.line_money )
	View                lineMoney;

	/**
	 * The "" defaults last only until initParams, which overwrites each field with getStringExtra.
	 * That returns null for a key the Intent lacks.
	 */
	private String realname = "", cnickid = "", bankid = "", applyDate = "", applyid = "", state = "", money = "", bankcard = "", bankname = "";
	private String capplyinfo = "";

	@Override
	protected void initImmersionBar()
	{
		super.initImmersionBar();
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarColor(R.color.main_color)
		             .statusBarDarkFont(false)
		             .init();
	}

	@Override
	protected void initParams() {
		super.initParams();
		// The Intent keys are lower-case, and "applydate" is read into applyDate. A caller must
		// use exactly these key spellings or the field ends up null.
		if (getIntent() != null) {
			realname = getIntent().getStringExtra("realname");
			cnickid = getIntent().getStringExtra("cnickid");
			bankid = getIntent().getStringExtra("bankid");
			applyDate = getIntent().getStringExtra("applydate");
			applyid = getIntent().getStringExtra("applyid");
			state = getIntent().getStringExtra("state");
			money = getIntent().getStringExtra("money");
            bankcard = getIntent().getStringExtra("bankcard");
            bankname = getIntent().getStringExtra("bankname");
            capplyinfo = getIntent().getStringExtra("capplyinfo");
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_handletk;
	}

	@Override
	protected void initView() {
		super.initView();
		topBarView.setLeftAndRightVisibility(true, true);
		topBarView.setRightContent("驳回");
		topBarView.setTitleContent("提款处理");
		// The order title is the cnickid value followed by a fixed suffix.
		tvOrderName.setText(cnickid + "提款的订单");
		// A non-empty bankname selects the bank-card layout: it shows the bank icon for bankid
		// plus the bank-name and card-number rows, and hides the second account row. An empty
		// bankname selects the opposite layout with a fixed drawable.
		if (StringUtil.isNotEmpty(bankname)) {
			Picasso.with(this).load(DzCommonMethod.getBankPic(bankid)).into(ivBank);
			tvBank.setText("银行卡");
			llAliaccount.setVisibility(View.GONE);
			lineAliaccount.setVisibility(View.GONE);
			llBankname.setVisibility(View.VISIBLE);
			lineBankname.setVisibility(View.VISIBLE);
			llAccount.setVisibility(View.VISIBLE);
			lineAccount.setVisibility(View.VISIBLE);
		} else {
			Picasso.with(this).load(R.drawable.ic_index_alipay).into(ivBank);
			tvBank.setText("支付宝");
			llAliaccount.setVisibility(View.VISIBLE);
			lineAliaccount.setVisibility(View.VISIBLE);
			llBankname.setVisibility(View.GONE);
			lineBankname.setVisibility(View.GONE);
			llAccount.setVisibility(View.GONE);
			lineAccount.setVisibility(View.GONE);
		}
		// All five values are written whatever the branch, so the rows hidden above still hold
		// text.
		tvUserName.setText(realname);
		tvBankName.setText(bankname);
		tvAliAccount.setText(capplyinfo);
		tvMoney.setText("￥" + money);
		tvAccount.setText(bankcard);
		// Only the first 16 characters are shown, so a value shaped like "yyyy-MM-dd HH:mm:ss"
		// becomes "yyyy-MM-dd HH:mm". A shorter value leaves tvTime with its layout text.
		if (applyDate.length() >= 16) {
			tvTime.setText("时间：" + applyDate.substring(0, 16));
		}
		// State "1" means confirmed and "2" means rejected, and either one shows the grey
		// "handled" style. Any other value, including null, counts as pending and gets the blue
		// actionable style.
		if (!"1".equals(state) && !"2".equals(state)) {
			tvComfirm.setText("确认处理");
			tvComfirm.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
			tvComfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_blue));
		} else {
			tvComfirm.setText("已处理");
			tvComfirm.setTextColor(ContextCompat.getColor(this, R.color.black));
			tvComfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_grey));
		}
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		// Each copy button reads the text already displayed, not the field, so it copies what
		// initView wrote there.
		tvCopyname.setOnClickListener(view -> PublicMethod.setCopy(HandleTkActivity.this, tvUserName.getText().toString().trim()));
		tvCopyaccount.setOnClickListener(view -> PublicMethod.setCopy(HandleTkActivity.this, tvAccount.getText().toString().trim()));
		tvCopyaliaccount.setOnClickListener(view -> PublicMethod.setCopy(HandleTkActivity.this, tvAliAccount.getText().toString().trim()));
		tvCopybankname.setOnClickListener(view -> PublicMethod.setCopy(HandleTkActivity.this, tvBankName.getText().toString().trim()));
		// Because this reads tvMoney, the copied text includes the ￥ prefix, for example "￥100"
		// rather than "100".
		tvCopymoney.setOnClickListener(view -> PublicMethod.setCopy(HandleTkActivity.this, tvMoney.getText().toString().trim()));
		//确认订单
		tvComfirm.setOnClickListener(view -> {
			// Nothing happens when applyid is empty. For a finished request (state "1" or "2") the
			// user only gets a toast, and no request is sent.
			if (StringUtil.isNotEmpty(applyid)) {
				if ("1".equals(state)) {
					MyToast.show(HandleTkActivity.this, "此为已确认订单!");
				} else if ("2".equals(state)) {
					MyToast.show(HandleTkActivity.this, "此为被驳回订单!");
				} else {
					// The OK listener is removed and then added again on every click. This lets
					// the shared dialog run the confirm action here and the reject action in the
					// top-bar handler.
					removeOKButtonOnClickListener();
					showTDialog("是否确认提款？");
					addOKButtonOnClickListener( new ButtonOnClickListener() {
						@Override
						public void onButtonOnClick() {
							httpConfirmOrder();
						}
					});
				}
			}
		});
		// The right-hand top-bar action is the reject path. It uses the same guards as confirm,
		// but its dialog calls httpCancelOrder.
		topBarView.setRightClick(view -> {
			if (StringUtil.isNotEmpty(applyid)) {
				if ("1".equals(state)) {
					MyToast.show(HandleTkActivity.this, "此为已确认订单!");
				} else if ("2".equals(state)) {
					MyToast.show(HandleTkActivity.this, "此为被驳回订单!");
				} else {
					removeOKButtonOnClickListener();
					showTDialog("是否驳回提款？");
					addOKButtonOnClickListener( new ButtonOnClickListener() {
						@Override
						public void onButtonOnClick() {
							httpCancelOrder();
						}
					});
				}
			}
		});
	}

	/**
	 * 确认提款订单
	 */
	final void httpConfirmOrder() {
		final String url = ProtocolConfig.getFinanceHandleUrl();
		final Map< String, String > params = new HashMap<>();
		// cType "1" is the confirm action; httpCancelOrder sends "2". rid carries the request id,
		// while tid "2" and the empty message are identical in both calls.
		params.put("cType", "1");
		params.put("rid", applyid);
		params.put("tid", "2");
		params.put("message", "");
		// Sends the app token as the Cookie header and converts the body to a String. The request
		// is wrapped as an Observable, so nothing is sent until the subscribe below.
		Observable<Response<String>> observable = OkGo.<String>get(url).headers("Cookie", appSp.getAppToken()).params(params).converter(new StringConvert()).adapt(new ObservableResponse<>());
		// The network call runs on the io scheduler, and the result is handled on the main thread,
		// where the toasts and finish must run.
		observable.subscribeOn( Schedulers.io() )
				.observeOn( AndroidSchedulers.mainThread() )
				.subscribe(new Observer< Response< String > >() {
					@Override
					public void onSubscribe(Disposable disposable) {
						// Hands the subscription to the base activity's addDisposable.
						addDisposable(disposable);
					}

					@Override
					public void onNext(Response<String> stringResponse) {
						try {
							JSONObject jsonObject = new JSONObject(stringResponse.body());
							// Only a "code" of "0" inside the "Resp" object counts as success, and
							// the comparison is against that string.
							String back_code = jsonObject.optJSONObject("Resp").optString("code");
							if ("0".equals(back_code)) {
								// Posts MessageEvent 128 before finishing, so other screens that
								// receive this event are told the request changed.
								EventBus.getDefault().post(new MessageEvent<>(128));
								MyToast.show(HandleTkActivity.this, "操作成功");
								finish();
							} else {
								String back_desc = jsonObject.optJSONObject("Resp").optString("desc");
								MyToast.show(HandleTkActivity.this, back_desc);
							}
						} catch (Exception e) {
							// A malformed body or a missing Resp object throws here and is only
							// printed. The screen stays open with no toast.
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable throwable) {
					}

					@Override
					public void onComplete() {
					}
				} );
	}

	/**
	 * 驳回订单
	 */
	final void httpCancelOrder() {
		final String url = ProtocolConfig.getFinanceHandleUrl();
		final Map< String, String > params = new HashMap<>();
		// Same request as httpConfirmOrder except that cType "2" marks it as a rejection. The
		// response handling is identical.
		params.put("cType", "2");
		params.put("rid", applyid);
		params.put("tid", "2");
		params.put("message", "");
		Observable<Response<String>> observable = OkGo.<String>get(url).headers("Cookie", appSp.getAppToken()).params(params).converter(new StringConvert()).adapt(new ObservableResponse<>());

		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Response<String>>() {
					@Override
					public void onSubscribe(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					public void onNext(Response<String> stringResponse) {
						try {
							JSONObject jsonObject = new JSONObject(stringResponse.body());
							String back_code = jsonObject.optJSONObject("Resp").optString("code");
							if ("0".equals(back_code)) {
								EventBus.getDefault().post(new MessageEvent<>(128));
								MyToast.show(HandleTkActivity.this, "操作成功");
								finish();
							} else {
								String back_desc = jsonObject.optJSONObject("Resp").optString("desc");
								MyToast.show(HandleTkActivity.this, back_desc);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable throwable) {
					}

					@Override
					public void onComplete() {
					}
				});
	}
}
