/*
 * Runs the launch screen: loadData stores version, screen size, ball bitmaps and network state in
 * shared Constants, starts an update check and requests runtime permissions. A permission result,
 * granted or refused, starts a three-second countdown whose ticks run on the UI thread; at zero,
 * if no newer version was found, a MSG_SKIP message to SplashHandler calls turnActivity.
 * turnActivity, also reachable from the skip text, opens the main screen when a token is stored
 * and the saved state is "1", otherwise login. The update check and its dialog share
 * isHaveNewVersion and time with the countdown, holding navigation until the dialog closes.
 */
package com.prirara.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.android.pushservice.PushManager;
import com.prirara.SApplication;
import com.prirara.activity.MainGroupActivity;
import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.constant.Constants;
import com.prirara.net.ResponseResult;
import com.prirara.tool.AppSharePreference;
import com.prirara.tool.UserSharePreference;
import com.prirara.util.MyToast;
import com.prirara.util.NetLineUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.ViewUtil;
import com.prirara.util.baidu.PushUtils;
import com.prirara.util.string.StringUtil;
import com.prirara.util.update.UpdateAppHttpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;
import com.studio.jframework.utils.NetworkUtils;
import com.studio.jframework.utils.PackageUtils;
import com.studio.jframework.utils.SizeUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.bridge.OnCloseDialogListener;
import com.vector.update_app.bridge.OnToastListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

// 启动activity
public class SplashActivity extends BaseLActivity implements OnToastListener, OnCloseDialogListener {
	private static final String TAG = SplashActivity.class.getSimpleName();
	private static final int MSG_SKIP = 0;
    // 用户sp
	private UserSharePreference userSp;
	private boolean isLogin;
	// 应用程序sp
	private AppSharePreference appSp;
	/**
	 * Set by checkWirelessNetwork; both stay false if that check throws.
	 */
	boolean isWifi = false;
	boolean isGPRS = false;
	@BindView(R.id.img_banner)
	ImageView imageview;
	/**
	 * Cancelled when the countdown reaches zero, and a cancelled Timer cannot be scheduled again.
	 */
	Timer timer = new Timer();
	/**
	 * Seconds left on the countdown; onClose reads 0 here to learn that the countdown already
	 * ended while the update dialog was open.
	 */
	int time = 3;
	@BindView(R.id.skipTv)
	TextView skipTv;
	/**
	 * Holds the activity through a weak reference so queued skip messages do not keep a finished
	 * activity in memory.
	 */
	SplashHandler handler = new SplashHandler(this);
	/**
	 * Set by parseJson when the server version code is higher; it blocks the automatic skip at
	 * countdown end until onClose clears it or navigates itself.
	 */
	boolean isHaveNewVersion = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10086 is the request code used by startInstallPermissionSettingActivity; after an OK
		// result the update dialog is shown again.
		if (requestCode == 10086) {
			if (resultCode == Activity.RESULT_OK) {
				if (updateAppManager != null) {
					updateAppManager.showDialogFragment();
				}
			}
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	protected void initParams() {
		// When this activity is not the root of its task it finishes at once and returns before
		// either preference object is created.
		if (!isTaskRoot()) {
			finish();
			return;
		}
		appSp = new AppSharePreference(this);
		userSp = new UserSharePreference(this);
	}

	@Override
	protected void bindEvent() {
		// Skipping does not stop the timer, but turnActivity always finishes the activity, so the
		// countdown's isFinishing check prevents a second navigation.
		skipTv.setOnClickListener(v -> turnActivity());
	}

	@Override
	protected void loadData() {
		// Any exception stops the remaining steps, so a failure early in the list leaves later
		// ones, such as the permission request and the splash image, unrun.
		try {
			initVersion();
			setPadding();
			initBitmap();
			checkWirelessNetwork();
			checkUpdate();//检查更新
			checkPermission();//申请权限
			initImgView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void countdown() {
		// Example: the text shows 3, then 2 and 1 after one and two seconds; at the third second
		// time is 0, the text becomes the plain skip label and the timer stops.
		time = 3;
		skipTv.setText(getString(R.string.skip_format, time));
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so the counter change and text updates
				// are posted to the UI thread.
				runOnUiThread(() -> {
					time--;
					skipTv.setText(getString(R.string.skip_format, time));
					if (time <= 0) {
						skipTv.setText(getString(R.string.skip));
						timer.cancel();

						// No skip when the activity is already finishing or an update was found;
						// in the latter case onClose sends the message once the update dialog
						// closes.
						if (!isFinishing() && !isHaveNewVersion) {
							handler.sendEmptyMessage(MSG_SKIP);
						}
					}
				});
			}
		}, 1000, 1000);
	}

	//权限请求器
	protected PermissionListener permissionListener;

	private void checkPermission() {
		permissionListener = new PermissionListener() {

			@Override
			public void onSucceed(int requestCode, List<String> grantPermissions) {
				// 200 matches the request code passed to AndPermission below, so only that request
				// is handled.
				if (requestCode == 200) {
					LogUtils.d(TAG, "权限申请成功");
					// Device identifiers are read only on this path, after the phone-state
					// permission was granted.
					getMachineInfo();
					countdown();
				}
			}

			@Override
			public void onFailed(int requestCode, List<String> deniedPermissions) {
				if (requestCode == 200) {
					AndPermission.defaultSettingDialog(SplashActivity.this)
							.setTitle("权限申请失败")
							.setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
							.setPositiveButton("好，去设置").show();
					// A refusal still starts the countdown, so the splash screen moves on either
					// way.
					countdown();
				}
			}
		};
		AndPermission.with(this)
				.requestCode(200)
				.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
						, Manifest.permission.READ_PHONE_STATE
						, Manifest.permission.READ_EXTERNAL_STORAGE
						, Manifest.permission.ACCESS_FINE_LOCATION)
				.callback(permissionListener)
				.start();
	}

	private void initWithApiKey() {
		PushManager.startWork(getApplicationContext(), 0,
				PushUtils.getMetaValue(this, "api_key"));
	}

	/**
	 * 设置域名线路
	 */
	private void setNetLine() {
		OkGo.<String>get(ProtocolConfig.getAndroidAudit())
				.converter(new StringConvert())
				.adapt(new ObservableResponse<>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Response<String> r) {
				if (r.isSuccessful()) {
					NetLineUtil.getInstance().setNetLine(SplashActivity.this);
					SApplication.isBackUp = false;
				} else {
					NetLineUtil.getInstance().setNetBackUpLine(SplashActivity.this);
					SApplication.isBackUp = true;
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

	private void setPadding() {
		Constants.SCREEN_WIDTH = SizeUtils.getScreenWidth(this);
		Constants.SCREEN_HEIGHT = SizeUtils.getScreenHeight(this);
	}

	// 显示启动图片
	public void initImgView() {
		imageview.setImageResource(R.drawable.img_splash);
	}

	// 获取当前版本
	public void initVersion() {
		Constants.SOFTWARE_VERSION = PackageUtils.getVersionName(this);
	}

	// 开启另一个activity
	public void turnActivity() {
		toMainActivity();
	}

	private void toMainActivity() {
		// 用户是否已经登录
		if (StringUtil.isNotEmpty(appSp.getAppToken())) {//已登录
			if ("1".equals(userSp.getDzBean().getIstate())) {
				startAct(MainGroupActivity.class);
				finish();
			} else {
				turnLoginActivity();
			}
		} else {
			turnLoginActivity();
		}
	}

	private void turnLoginActivity() {
		Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
		// The splash is finished right after, so login replaces it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 检查网络类型
	 */
	private void checkWirelessNetwork() {
		try {
			// 检查wifi和GPRS是否打开
			isWifi = NetworkUtils.isWifiNetworkEnable(this);
			isGPRS = NetworkUtils.isMobileNetworkEnable(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存启动图地址到SharePreference
	 */

	public void initSplashImg(JSONObject block) {
		// A missing image block or an empty imageUrl leaves the previously saved splash URL in
		// place.
		if (block == null) {
			return;
		}
		String imageUrl = block.optString("imageUrl");
		if (StringUtil.isNotEmpty(imageUrl)) {
			appSp.putSplashImgUrl(imageUrl);
		}
	}

	/**
	 * 得到机器本身的相关属性，如IMEI,IMSI,MODEL
	 */
	@SuppressLint("MissingPermission")
	public void getMachineInfo() {
		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		// MAC, IMEI, IMSI and model go into shared Constants for use elsewhere in the app.
		Constants.MAC = info.getMacAddress();
		Constants.IMEI = getDeviceId(this);
		Constants.IMSI = tm.getSubscriberId();
		Constants.MACHINE_ID = Build.MODEL;
		String phoneSim = tm.getLine1Number();
		// The line number is kept only when it is neither null nor the literal text "null";
		// otherwise PHONE_SIM keeps its previous value.
		if (null != phoneSim) {
			if (!phoneSim.equals("null")) {
				Constants.PHONE_SIM = phoneSim;
			}
		}
	}

	/**
	 * 使用TelephonyManager获取deviceId，若取出来为null，则使用Settings.Secure.ANDROID_ID
	 */
	@SuppressLint("MissingPermission")
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Falls back to the ANDROID_ID secure setting when the telephony device id is null.
		return tm.getDeviceId() != null ? tm.getDeviceId()
				: Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	// 清除上次保存的登录信息
	public void clearLastLoginInfo() {
		userSp.clean();
		appSp.loginOut();
	}

    //版本检测更新相关API
	private UpdateAppManager updateAppManager;
	private void checkUpdate() {
		String url = ProtocolConfig.getVersionPath();
		// Kept in a field so showUpdateDialog and onActivityResult can reopen its dialog later.
		updateAppManager = new UpdateAppManager.Builder()
				.setActivity(this)
				.setUpdateUrl(url)
				.setHttpManager(new UpdateAppHttpUtil())
				.setOnlyWifi()
				.build();
		//检测是否更新
		updateAppManager.checkNewApp(new UpdateCallback() {
			/**
			 * 解析json,自定义协议
			 *
			 * @param json 后台返回的json
			 * @return UpdateAppBean
			 */
			@Override
			protected UpdateAppBean parseJson(String json) {
				UpdateAppBean updateAppBean = new UpdateAppBean();
				try {
					ResponseResult rr = new ResponseResult(json);
					if (rr.isReqSuccess()) {
						// The payload sits under SystemConfig.COMEFROM; if it is absent obj is
						// null, the next call throws, and the catch reports no update.
						JSONObject obj = rr.getJsonObj().optJSONObject(SystemConfig.COMEFROM);
						int versionCode = PackageUtils.getVersionCode(SplashActivity.this);
						int serVersionCode = obj.optInt("versionCode");
						String version = obj.optString("version");
						String isForcedToUp = obj.optString("isForcedToUp");
						// The version and splash image are saved whether or not an update is
						// needed.
						appSp.putAppVersion(version);
						//保存启动图地址
						initSplashImg(obj.optJSONObject("image"));
						// Example: installed code 12 and server code 13 give an update; equal
						// codes, or a server code of 0 from a missing field, give "No".
						if (serVersionCode > versionCode) {
							isHaveNewVersion = true;
							// The url field is used as the APK download address.
							String changelog = obj.optString("url");
							String updateTitle = obj.optString("title");
							String updateMessage = obj.optString("message");
							//是否强制更新，1为是
							boolean isUpdate = "1".equals(isForcedToUp);
							updateAppBean
									//（必须）是否更新Yes,No
									.setUpdate("Yes")
									//（必须）新版本号，
									.setNewVersion(version)
									//（必须）下载地址
									.setApkFileUrl(changelog)
									//（必须）更新内容
									.setUpdateLog(updateMessage)
									//是否强制更新，可以不设置
									.setConstraint(isUpdate);
							// A forced update hides the skip text so the user cannot navigate past
							// it; an optional one leaves it visible.
							ViewUtil.setViewVisible(!isUpdate, skipTv);
							// Drops any pending MSG_SKIP so navigation waits for the update
							// dialog.
							handler.removeCallbacksAndMessages(null);
						} else {
							updateAppBean.setUpdate("No");
						}
					} else {
						updateAppBean.setUpdate("No");
					}
				} catch (Exception e) {
					e.printStackTrace();
					updateAppBean.setUpdate("No");
				}
				//最后返回UpdateAppBean实体
				return updateAppBean;
			}

			@Override
			public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
				// Called after parseJson answered "Yes"; on API 26 and above the install
				// permission is checked first.
				showUpdateDialog(SplashActivity.this);
			}

			@Override
			protected void noNewApp() {
				super.noNewApp();
			}

			@Override
			protected void onAfter() {
				super.onAfter();
			}
		});
	}

	// 初始化彩球图片
	public void initBitmap() {
		Resources res = this.getResources();
		// Ball bitmaps are decoded once here and shared through Constants.
		Constants.grey = BitmapFactory.decodeResource(res, R.drawable.ball_gray);
		Constants.red = BitmapFactory.decodeResource(res, R.drawable.ball_red);
		Constants.blue = BitmapFactory.decodeResource(res, R.drawable.ball_blue);
	}

	@Override
	protected void onResume() {
		try {
			if (Constants.isDebug)
				PublicMethod.getActivityFromStack(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without repeat closes the splash; every other key returns true and is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return false;
		}
		return true;
	}

	@Override
	public void onShortToast(String messages) {
		MyToast.show(this, messages);
	}

	@Override
	public void onLongToast(String messages) {
		MyToast.showLong(this, messages);
	}

	@Override
	public void onClose() {
		if (!isFinishing()) {
			// If the countdown already hit zero while the dialog was open, navigate now; otherwise
			// clear the flag so the countdown's own end navigates.
			if (time == 0) {
				handler.sendEmptyMessage(MSG_SKIP);
			} else {
				isHaveNewVersion = false;
			}
		}
	}

	/**
	 * 显示更新对话框
	 */
	private void showUpdateDialog(Activity mContext) {
		if (Build.VERSION.SDK_INT >= 26) {
			// Installing an APK on API 26 and above needs the unknown-sources permission; without
			// it the user is sent to settings and the update dialog reopens in onActivityResult.
			boolean b = mContext.getPackageManager().canRequestPackageInstalls();
			if (!b) {
				//打开设置
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("发现新的版本，安装应用需要打开未知来源权限，" + "请去设置中开启权限");
				builder.setPositiveButton("确定", (dialog, which) -> {
					if (Build.VERSION.SDK_INT >= 26) {
						startInstallPermissionSettingActivity(mContext);
					}
				});
				builder.setNegativeButton("取消", (dialog, which) -> {

				});
				AlertDialog dialog = builder.create();
				dialog.show();
				return;
			}
		}
		if (updateAppManager != null) {
			updateAppManager.showDialogFragment();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity(Activity mContext) {
		Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		// 10086 is matched in onActivityResult to reopen the update dialog.
		mContext.startActivityForResult(intent, 10086);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes pending skip messages so none reach the handler after destruction.
		handler.removeCallbacksAndMessages(null);
	}

	static class SplashHandler extends Handler {
		private final WeakReference<SplashActivity> mActivity;

		public SplashHandler(SplashActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The activity may already be collected; returning here avoids calling into a null
			// reference.
			if (mActivity.get() == null) {
				return;
			}
			if (msg.what == MSG_SKIP && !mActivity.get().isFinishing()) {
				mActivity.get().turnActivity();
			}
		}
	}
}
