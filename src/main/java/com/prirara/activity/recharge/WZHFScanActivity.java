/*
 * Shows a QR code for a scan-to-pay recharge and lets the user save it to the gallery. initParams
 * reads the amount, the recharge id and the title from the intent, and initView labels the button
 * according to the id. loadData posts bankid and addmoney to the scanner-pay path. On success it
 * keeps the returned code_img_url in url, renders it as a square QR bitmap and enables the button.
 * onClick encodes url again, saves the bitmap off the UI thread, then shows a dialog chosen by the
 * id, which offers to open QQ or WeChat when that client is installed.
 */
package com.prirara.activity.recharge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.prirara.base.BaseLActivity;
import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ResponseResult;
import com.prirara.ui.smoothProgressBar.SmoothProgressBar;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ImageUtil;
import com.prirara.util.MyToast;
import com.prirara.util.QRCodeUtil;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.volley.VolleyController;
import com.studio.jframework.volley.VolleyRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WZHFScanActivity extends BaseLActivity implements View.OnClickListener {
	private final String TAG = "WZHFScanActivity";
	private ImageView qrImg;
	private ImageButton backBtn;
	private TextView titleTv;
	private TextView moneyTv;
	private Button rechargeBtn;
	private TextView mTitleTv;
	/**
	 * Amount as text, built from the float extra plus an empty string, so 100f becomes "100.0"; it
	 * is sent as addmoney and shown with a yuan suffix.
	 */
	private String moneyStr;
	private String title;
	/**
	 * QR content from the last successful response; it stays null until loadData succeeds, and
	 * onClick encodes it again when saving.
	 */
	private String url;
	/**
	 * Side in pixels of the square QR bitmap, both when shown and when saved: 280 dp converted
	 * with the screen density.
	 */
	private int width;
	/**
	 * Recharge ids compared with rechargeId to pick the button text and the dialog shown after
	 * saving; a value matching none of them leaves the layout's own text, and onClick then saves
	 * without showing any dialog.
	 */
	private final String wzhfJDScan = "49";
	private final String wzhfQQWalletScan = "50";
	private final String wzhfWXScan = "51";
	private String rechargeId;
	private SmoothProgressBar progressBar;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_scan_wzhf;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initParams() {
		if (getIntent() != null) {
			// A missing money extra reads as 0.0, which gives "0.0".
			moneyStr = getIntent().getExtras().getFloat("money") + "";
			rechargeId = getIntent().getStringExtra("recharge_id");
			title = getIntent().getStringExtra("recharge_title");
		}
		width = DisplayUtil.dip2px(this, 280);
	}

	@Override
	protected void initView() {
		progressBar = (SmoothProgressBar) findViewById(R.id.id_progress_top);
		backBtn = (ImageButton) findViewById(R.id.back_btn);
		titleTv = (TextView) findViewById(R.id.header_title);
		qrImg = (ImageView) findViewById(R.id.img_qr_code);
		moneyTv = (TextView) findViewById(R.id.tv_money);
		rechargeBtn = (Button) findViewById(R.id.btn_recharge);
		mTitleTv = (TextView) findViewById(R.id.recharge_title);
		backBtn.setOnClickListener(this);
		rechargeBtn.setOnClickListener(this);
		moneyTv.setText(moneyStr + "元");
		titleTv.setText(title);
		// rechargeId must be non-null here because equals is called on it; it comes from the
		// recharge_id extra.
		if(rechargeId.equals(wzhfJDScan)){
			rechargeBtn.setText("京东支付");
			mTitleTv.setText("点击京东支付,保存二维码扫一扫支付");
		}else if(rechargeId.equals(wzhfQQWalletScan)){
			rechargeBtn.setText("QQ支付");
			mTitleTv.setText("点击QQ钱包支付,保存二维码扫一扫支付");
		}else if(rechargeId.equals(wzhfWXScan)){
			rechargeBtn.setText("微信支付");
			mTitleTv.setText("点击微信支付，保存二维码扫一扫支付");
		}
	}

	@Override
	protected void loadData() {
		// Shows progress and disables the button until the request completes, so saving is not
		// offered before url is set.
		ViewUtil.setViewVisible(true, progressBar);
		setWeChatBtn(false, rechargeBtn);

		String scannerPayPath = ProtocolConfig.getScannerPayPath();
		Map<String, String> map = new HashMap<>();
		map.put("bankid", rechargeId);
		map.put("addmoney", moneyStr);
		// The server-error branch and the network-error branch both hide progress, keep the button
		// disabled and blank the QR image to white.
		VolleyRequest getRequest = new VolleyRequest(Request.Method.POST, scannerPayPath, map,
				response -> {
					ResponseResult model = new ResponseResult(response);
					try {
						if (model.isReqCodeSuccess()) {
							// If apply is absent, the exception is caught below before progress is
							// hidden, so the bar stays visible and the button stays disabled.
							JSONObject applyObj = (JSONObject) model.getJsonObj().opt("apply");
							url = applyObj.optString("code_img_url");
							ViewUtil.setViewVisible(false, progressBar);
							setWeChatBtn(true, rechargeBtn);
							qrImg.setImageBitmap(QRCodeUtil.createQRImage(url, width, width));
						} else {
							ViewUtil.setViewVisible(false, progressBar);
							setWeChatBtn(false, rechargeBtn);
							// Uses the server's desc text when present; otherwise it shows a fixed
							// message saying the QR data could not be fetched.
							String desc = model.getJsonObj().opt("desc") == null ? "获取二维码数据失败" : (String) model.getJsonObj().opt("desc");
							MyToast.show(WZHFScanActivity.this, desc);
							qrImg.setImageResource(com.keyboard.view.R.color.white);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				},
				error -> {
					ViewUtil.setViewVisible(false, progressBar);
					setWeChatBtn(false, rechargeBtn);
					qrImg.setImageResource(com.keyboard.view.R.color.white);
				});
		// The app token from preferences goes out as the request cookie, and the request is queued
		// under TAG.
		getRequest.setCookie(appSp.getAppToken());
		VolleyController.getInstance(this).addToQueue(getRequest, TAG);
	}

	/**
	 * Switches the pay button between active (clickable, white text, selector background) and
	 * inactive (not clickable, grey text, disabled background); b selects the state.
	 */
	private void setWeChatBtn(boolean b, Button button) {
		if (b) {
			button.setClickable(true);
			button.setTextColor(ContextCompat.getColor(this, com.keyboard.view.R.color.white));
			button.setBackgroundResource(R.drawable.btn_wechat_seletor);
		} else {
			button.setClickable(false);
			button.setTextColor(ContextCompat.getColor(this, R.color.grey_little));
			button.setBackgroundResource(R.drawable.btn_wechat_not_click);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_recharge:
				// Encoding and saving run on a new thread, and the result is handed to handler for
				// the dialogs; each tap starts its own thread and writes the same file name.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final boolean isSave = ImageUtil.saveImageToGallery(WZHFScanActivity.this,
								QRCodeUtil.createQRImage(url, width, width), "139caiWeChatPay.jpg");
						handler.post(new Runnable() {
							@Override
							public void run() {
								// JD only reports the result; QQ and WeChat, once the image is
								// saved and the client is installed, ask whether to open it and
								// register an OK listener for that.
								switch (rechargeId) {
									case wzhfJDScan:
										//京东支付
										if (isSave) {
											showTDialog("图片保存成功!");
										} else {
											showXDialog("保存图片失败,请尝试重新保存!");
										}
										break;
									case wzhfQQWalletScan:
										//QQ钱包支付
										if (isSave) {
											if (isQQClientAvailable(WZHFScanActivity.this)) {
												showTDialog("图片保存成功,是否跳转到QQ?");
												addOKButtonOnClickListener(new ButtonOnClickListener() {
													@Override
													public void onButtonOnClick() {
														// The listener removes itself after launching, so an
														// OK on a later dialog does not open QQ again.
														toQQwallet();
														removeOKButtonOnClickListener();
													}
												});
											} else {
												showTDialog("图片保存成功!");
											}
										} else {
											showXDialog("保存图片失败,请尝试重新保存!");
										}
										break;
									case wzhfWXScan:
										//微信支付
										if (isSave) {
											if(isWechatClientAvailable(WZHFScanActivity.this)){
												showTDialog("图片保存成功,是否跳转到微信?");
												addOKButtonOnClickListener(new ButtonOnClickListener() {
													@Override
													public void onButtonOnClick() {
														toWechat();
														removeOKButtonOnClickListener();
													}
												});
											}else{
												showTDialog("图片保存成功!");
											}
										} else {
											showXDialog("保存图片失败,请尝试重新保存!");
										}
										break;
								}
							}
						});
					}
				}).start();

				break;
			case R.id.back_btn:
				finish();
				break;

		}
	}
	/**
	 * 判断微信是否安装
	 */
	public static boolean isWechatClientAvailable(Context context) {
		// Checks every installed package against the WeChat package name; a null list or no match
		// returns false.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 跳转到微信
	 */
	private void toWechat() {
		// Any failure to start the activity, such as the component not being found, shows a toast
		// instead of propagating.
		try {
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_MAIN);
			intent2.addCategory(Intent.CATEGORY_LAUNCHER);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName cn = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent2.setComponent(cn);
			// setFlags replaces the flags with NEW_TASK alone, which is the same set already added
			// above.
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent2);
		} catch (Exception e) {
			MyToast.show(WZHFScanActivity.this, "无法跳转到微信，请检查您是否安装了微信！");
		}
	}

	/**
	 * 判断 用户是否安装QQ客户端
	 */
	public static boolean isQQClientAvailable(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		// Same scan as isWechatClientAvailable, matching the QQ package name.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 跳转到QQ
	 */
	private void toQQwallet() {
		// Same pattern as toWechat, aimed at QQ's splash activity; any exception shows a toast.
		try {
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_MAIN);
			intent2.addCategory(Intent.CATEGORY_LAUNCHER);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName cn = new ComponentName("com.tencent.mobileqq",
					"com.tencent.mobileqq.activity.SplashActivity");
			intent2.setComponent(cn);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent2);
		} catch (Exception e) {
			MyToast.show(WZHFScanActivity.this, "无法跳转到QQ，请检查您是否安装了QQ！");
		}

	}
}
