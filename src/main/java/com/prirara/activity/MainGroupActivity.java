/*
 * Hosts four tab pages in one container and switches between them from a bottom bar of four image
 * and label pairs. Each page fragment is created on its first visit and afterwards only hidden or
 * shown, so all of them keep their state, and currentFragment records which one is visible. Tab
 * clicks, the back key and switchToIndexFragmentThenLogin all first grey every tab with
 * resetTabState, then highlight one and call selectedFragment. On load a session check runs, and
 * EventBus messages on the main thread toggle the four blue point markers.
 */
package com.prirara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.prirara.activity.account.LoginActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.bean.MessageEvent;
import com.prirara.config.ProtocolConfig;
import com.prirara.indexdz.BluePointBean;
import com.prirara.indexdz.FinanceManage2Fragment;
import com.prirara.indexdz.IndexUserManagerFragment;
import com.prirara.indexdz.MeDzFragment;
import com.prirara.indexdz.ticket.IndexTicketFragment;
import com.prirara.net.ResponseResult;
import com.prirara.util.LoginUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainGroupActivity extends BaseLActivity {
	private final String TAG = "MainGroupActivity";
	@BindView(R.id.tab_img1)
	ImageView mBuyCentIv;
	@BindView(R.id.tab_img2)
	ImageView mRecommonIv;
	@BindView(R.id.tab_img3)
	ImageView mfinderIv;
	@BindView(R.id.tab_img4)
	ImageView mUserCenterIv;
	@BindView(R.id.tab_label1)
	TextView mBuyCentTv;
	@BindView(R.id.tab_label2)
	TextView mRecommonTv;
	@BindView(R.id.tab_label3)
	TextView mFinderTv;
	@BindView(R.id.tab_label4)
	TextView mUserCenterTv;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.iv_blue_point1)
	ImageView ivbluePoint1;
	@BindView(R.id.iv_blue_point2)
	ImageView ivbluePoint2;
	@BindView(R.id.iv_blue_point3)
	ImageView ivbluePoint3;
	@BindView(R.id.iv_blue_point4)
	ImageView ivbluePoint4;

	/**
	 * Each page fragment stays null until its tab is first selected, so hideFragment and
	 * selectedFragment must null-check them.
	 */
	private IndexTicketFragment indexTicketFragment;
	private IndexUserManagerFragment indexUserManagerFragment;
	private FinanceManage2Fragment financeManageFragment;
	private MeDzFragment meDzFragment;

	/**
	 * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
	 */
	private long exitTime = 0;
	private Fragment currentFragment;

	/**
	 * Indices 0 to 3 map to ivbluePoint1 to ivbluePoint4 and match the index carried by a
	 * BluePointBean.
	 */
	ImageView[] bluePointArr;

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();

		// Keyboard mode is pan, and the bottom bar is hidden while the keyboard is up so the tabs
		// do not sit above it.
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
				.setOnKeyboardListener(new OnKeyboardListener() {
					@Override
					public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
						if (isPopup) {
							llBottom.setVisibility(View.GONE);
						} else {
							llBottom.setVisibility(View.VISIBLE);
						}
					}
				}).init();
	}

	@Override
	protected boolean isEventBusEnabled() {
		return true;
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return true;
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initParams() {
		super.initParams();
		// Built from the bound views, so it must run after view binding or it holds nulls.
		bluePointArr = new ImageView[]{ivbluePoint1, ivbluePoint2, ivbluePoint3, ivbluePoint4};
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initView() {
		// Opening state: only the first tab is highlighted and its page is shown.
		resetTabState();
		setTabState(mBuyCentTv, mBuyCentIv, R.drawable.ic_dz_proj, R.color.bottomBarTextColor);
		// 先添加首页fragment
		selectedFragment(0);
	}

	@Override
	protected void loadData() {
		// Checks on each load whether the stored cookie is still valid.
		checkLogin();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@OnClick({R.id.home_buy_center_item, R.id.home_recommon_item, R.id.home_finder_item,
			R.id.home_usercenter_item})
	public void onViewClicked(View view) {
		// All tabs are greyed first so only the tab picked below stays highlighted.
		resetTabState();
		switch (view.getId()) {
			case R.id.home_buy_center_item:
				// 购彩大厅
				setTabState(mBuyCentTv, mBuyCentIv, R.drawable.ic_dz_proj, R.color.main_color);
				selectedFragment(0);
				break;
			case R.id.home_finder_item:
				setTabState(mFinderTv, mfinderIv, R.drawable.ic_dz_money, R.color.main_color);
				selectedFragment(2);
				break;
			// This tab shows position 1, the user manager page, while the finder tab above shows
			// position 2.
			case R.id.home_recommon_item:
				setTabState(mRecommonTv, mRecommonIv, R.drawable.ic_dz_user,
						R.color.main_color);
				selectedFragment(1);
				break;
			case R.id.home_usercenter_item:
				// 个人中心
				if (appSp.getLoginState()) {
					setTabState(mUserCenterTv, mUserCenterIv, R.drawable.ic_dz_me, R.color.main_color);
					selectedFragment(3);
				} else {
					// When not logged in, the user is sent back to the first tab and the login
					// screen is opened instead of showing the personal page.
					switchToIndexFragmentThenLogin(true);
				}
				break;
		}
	}


	/**
	 * Hides every page that exists, then adds the chosen one on first use or shows it again, and
	 * records it in currentFragment. A position outside 0 to 3 only hides the pages and leaves
	 * currentFragment as it was.
	 */
	private void selectedFragment(int position) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		hideFragment(fragmentTransaction);
		switch (position) {
			case 0:
				if (indexTicketFragment == null) {
					indexTicketFragment = new IndexTicketFragment();
					fragmentTransaction.add(R.id.content, indexTicketFragment);
				} else {
					fragmentTransaction.show(indexTicketFragment);
				}
				currentFragment = indexTicketFragment;
				break;
			case 1:
				if (indexUserManagerFragment == null) {
					indexUserManagerFragment = new IndexUserManagerFragment();
					fragmentTransaction.add(R.id.content, indexUserManagerFragment);
				} else {
					fragmentTransaction.show(indexUserManagerFragment);
				}
				currentFragment = indexUserManagerFragment;
				break;
			case 2:
				if (financeManageFragment == null) {
					financeManageFragment = new FinanceManage2Fragment();
					fragmentTransaction.add(R.id.content, financeManageFragment);
				} else {
					fragmentTransaction.show(financeManageFragment);
				}
				currentFragment = financeManageFragment;
				break;
			case 3:
				if (meDzFragment == null) {
					meDzFragment = new MeDzFragment();
					fragmentTransaction.add(R.id.content, meDzFragment);
				} else {
					fragmentTransaction.show(meDzFragment);
				}
				currentFragment = meDzFragment;
				break;
		}

		// Allows the switch even after state was saved, at the cost that this change may not
		// survive a restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	private void hideFragment(FragmentTransaction transaction) {
		if (indexTicketFragment != null) {
			transaction.hide(indexTicketFragment);
		}
		if (indexUserManagerFragment != null) {
			transaction.hide(indexUserManagerFragment);
		}
		if (financeManageFragment != null) {
			transaction.hide(financeManageFragment);
		}
		if (meDzFragment != null) {
			transaction.hide(meDzFragment);
		}
	}

	/**
	 * 跳转回到indexFragment，然后登录
	 */
	public void switchToIndexFragmentThenLogin(boolean hasLoginAct) {
		resetTabState();
		setTabState(mBuyCentTv, mBuyCentIv, R.drawable.ic_dz_proj, R.color.bottomBarTextColor);
		// Position 0 is reset even when hasLoginAct is false, so callers can use this just to
		// return to the first tab.
		selectedFragment(0);
		if (hasLoginAct) {
			startAct(LoginActivity.class);
			overridePendingTransition(R.anim.login_open,
					R.anim.fade_out);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断当前tab
			if (currentFragment != null && !(currentFragment instanceof MeDzFragment)) {
				selectedFragment(3);
				resetTabState();
				setTabState(mUserCenterTv, mUserCenterIv, R.drawable.ic_dz_me, R.color.bottomBarTextColor);
				return true;
			} else if ((System.currentTimeMillis() - exitTime) > 2000) {
				exitTime = System.currentTimeMillis();
				showShortToast(R.string.exit_app_hint);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void resetTabState() {
		setTabState(mBuyCentTv, mBuyCentIv, R.drawable.ic_dz_proj_grey,
				R.color.home_tab_txt_normal);
		setTabState(mRecommonTv, mRecommonIv, R.drawable.ic_dz_user_grey,
				R.color.home_tab_txt_normal);
		setTabState(mFinderTv, mfinderIv, R.drawable.ic_dz_money_grey,
				R.color.home_tab_txt_normal);
		setTabState(mUserCenterTv, mUserCenterIv, R.drawable.ic_dz_me_grey,
				R.color.home_tab_txt_normal);
	}

	/**
	 * Resolves the drawable and the color through ContextCompat, so the ids must be drawable and
	 * color resources.
	 */
	private void setTabState(TextView tv, ImageView iv, int imgResId, int colorResId) {
		iv.setImageDrawable(ContextCompat.getDrawable(this, imgResId));
		tv.setTextColor(ContextCompat.getColor(this, colorResId));
	}

	private void checkLogin() {//check是否登录，看cookie是否过期
		// Sends the stored token as the Cookie header. The request runs on an io thread and the
		// result is handled on the main thread.
		OkGo.<String>get(ProtocolConfig.checkLoginPath())
				.headers("Cookie", appSp.getAppToken())
				.converter(new StringConvert())
				.adapt(new ObservableResponse<String>())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Response<String>>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Hands the subscription to the base class so it can be tracked with the
						// activity.
						addDisposable(d);
					}

					@Override
					public void onNext(Response<String> stringResponse) {
						// Only a valid cookie or a no-login reply act. Other result codes, failed
						// HTTP responses and errors are ignored apart from printing the stack
						// trace.
						if (stringResponse.isSuccessful()) {
							ResponseResult respResult = new ResponseResult(stringResponse.body());
							if (respResult.isReqCodeSuccess()) {
								// cookie没过期
								LoginUtil.login(MainGroupActivity.this);
							} else if (respResult.isReqCodeNoLogin()) {
								// 重新登录
								EventBus.getDefault().post(new MessageEvent<Boolean>(LoginUtil.EVENT_LOGIN_STATE, false));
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

	private void setPointDisplay(int index, boolean isShow) {
		// An index outside 0 to 3, or an array not yet built, throws inside the try and is only
		// logged.
		try {
			if(isShow) {
				bluePointArr[index].setVisibility(View.VISIBLE);
			} else {
				bluePointArr[index].setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Runs on the main thread because it changes view visibility.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		switch (event.getCode()) {
			case 121:

				// Code 121 must carry a BluePointBean; the cast is not guarded, and any other code
				// is ignored.
				BluePointBean bluePointBean = (BluePointBean)event.getObj();
				setPointDisplay(bluePointBean.getIndex(), bluePointBean.isIsshow());
				break;
		}
	}
}
