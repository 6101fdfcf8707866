/*
 * Hosts one lottery game's betting screen: subclasses supply the game id, the betting fragment,
 * the default play and the grid width of the play menu, and the activity wires them into a
 * one-page ViewPager. The fragment's title list drives the header: with several plays, tapping the
 * title opens a grid popup, and a pick updates the header and calls GameFragment.showView. A
 * header icon opens a popup with trend, joint-buy, results, record and rules actions, and the
 * trend screen's chosen balls come back through onActivityResult. Shaking the phone asks the
 * current GameFragment to act and vibrates on success.
 */
package com.prirara.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalong.marqueeview.MarqueeView;
import com.prirara.SApplication;
import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.common.WebActivity;
import com.prirara.activity.finder.prize.SzcResultActivity;
import com.prirara.activity.game.LottoTrendActivity;
import com.prirara.activity.record.BetRecordActivity;
import com.prirara.adapter.GameFragmentPagerAdapter;
import com.prirara.adapter.PopupAdapter;
import com.prirara.bridge.ItemListener;
import com.prirara.cache.CacheManage;
import com.prirara.config.GameConfig;
import com.prirara.config.Rules;
import com.prirara.fragment.main.indexnew3.IndexHmNewActivity;
import com.prirara.receiver.FinishBroadcastReceiver;
import com.prirara.ui.NSpinner;
import com.prirara.ui.popupwindows.BuyOptionPopupWindow;
import com.prirara.util.ViewUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.widget.lottotrend.ui.DDTrendChart;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public abstract class GameActivity extends BaseLActivity implements
		ItemListener, View.OnClickListener {

	/**
	 * Game id read once in initParams and used for bundles, titles, rules lookup and cache
	 * removal.
	 */
	public abstract String getGameId();

	/**
	 * Called once from initGallery; the returned fragment gets its arguments bundle before it
	 * joins the pager.
	 */
	public abstract BaseOldFragment getGameFragment();

	/**
	 * Starting index into the fragment's title list; it is also the play sent in every bundle
	 * built here.
	 */
	public abstract int defaultPlay();

	/**
	 * Column count for the play-selection grid in the title popup.
	 */
	public abstract int initRowMenuNum();

	TextView backTextView;// 左侧返回图标
	TextView titleTextView;// 彩种名称
	TextView titleOnlyOneTextView;
	ImageView titleImageView;// 倒三角
	NSpinner ruleSpin;// 说明信息
	ViewPager viewPagerContainer;
	LinearLayout spinnerLinear;// 滚动框

	String gameId;
	/**
	 * Filled only by initGallery and indexed by position everywhere, so position must stay a valid
	 * index.
	 */
	List<BaseOldFragment> fragments;
	/**
	 * Stays null when the page has one title, which makes taps on the title do nothing.
	 */
	PopupWindow popupWindow;

	/**
	 * Current pager page; only the onPageSelected listener changes it.
	 */
	int position = 0;
	int play = 0;
	int rowMenuNum = 2;
	protected ImageView imgIcon;
	SensorManager sensorManager;// 摇一摇
	Vibrator vibrator;// 震动

	private static final int REQUEST_CODE_LOTTO_TREND = 0;
	/**
	 * One title list per fragment, in the same order as fragments.
	 */
	List<List<String>> titleList;
	private MarqueeView marqueeTv;

	protected BuyOptionPopupWindow optionPopupWindow;

	@Override
	protected void initParams() {
		// The abstract hooks are read here, before initView, because initView and initGallery use
		// gameId, play and rowMenuNum.
		gameId = getGameId();
		play = defaultPlay();
		rowMenuNum = initRowMenuNum();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.game_main;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the trend screen is started for a result; its two TreeSet extras go to the current
		// page if that fragment listens for selection changes.
		if (requestCode == REQUEST_CODE_LOTTO_TREND && resultCode == RESULT_OK
				&& data != null) {
			Fragment fragment = fragments.get(position);
			if (fragment instanceof DDTrendChart.ISelectedChangeListener) {
				DDTrendChart.ISelectedChangeListener listener = (DDTrendChart.ISelectedChangeListener) fragment;
				listener.onSelectedChange(
						(TreeSet) data
								.getSerializableExtra("red_ball_tree_set"),
						(TreeSet) data
								.getSerializableExtra("blue_ball_tree_set"));
			}
		}

	}

	@Override
	protected void initView() {
		// 足彩
		if (GameConfig.isMP(gameId)) {
			String[] bet_rule_zc_szc = getResources().getStringArray(
					R.array.bet_rule_zc_szc);
			spinnerLinear = (LinearLayout) findViewById(R.id.lv_spinner_rule);
			spinnerLinear.setVisibility(View.VISIBLE);
			ruleSpin = (NSpinner) findViewById(R.id.sp_bet_rule);
			marqueeTv = (MarqueeView) findViewById(R.id.tv_bet_rule);
			marqueeTv.setText("由于网络原因，临场容易卡票，赛前20分钟内投注的方案，如因网络原因出票失败，本站不予任何赔偿，请及早投注.");
			ruleSpin.setText("投注说明：");
			ruleSpin.setData(bet_rule_zc_szc);
		}

		backTextView = (TextView) findViewById(R.id.commen_header_back);
		titleTextView = (TextView) findViewById(R.id.commen_header_label);
		titleImageView = (ImageView) findViewById(R.id.top_label_triangle);
		titleOnlyOneTextView = (TextView) findViewById(R.id.cent_title_only_one);
		backTextView.setOnClickListener(this);
		titleTextView.setOnClickListener(this);
		viewPagerContainer = (ViewPager) findViewById(R.id.pager);
		fragments = new ArrayList<BaseOldFragment>();
		imgIcon = (ImageView) findViewById(R.id.commen_header_other);
		imgIcon.setVisibility(View.VISIBLE);
		imgIcon.setOnClickListener(v -> {
			createDialog();
		});
		titleList = new ArrayList<>();
		// initGallery must run first: it fills fragments, and titleList, showTitle and
		// initPopupWindow all index into lists built from them.
		initGallery();
		for (BaseOldFragment baseOldFragment : fragments) {
			titleList.add(baseOldFragment.getTitles());
		}
		showTitle(position);
		initPopupWindow();
		if (null != spinnerLinear) {
			// In audit mode the rules strip is hidden even for games that set it up.
			ViewUtil.setViewVisible(!SApplication.isAudit, spinnerLinear);
		}
	}

	private void createDialog() {
		optionPopupWindow = new BuyOptionPopupWindow(this,
				new BuyOptionPopupWindow.OnOptionClickListener() {

					@Override
					public void onTrend() {
						Intent intent = new Intent(GameActivity.this,
								LottoTrendActivity.class);
						intent.putExtra("game_id", gameId);
						startActivityForResult(intent,
								REQUEST_CODE_LOTTO_TREND);
					}

					@Override
					public void onJoinHeMai() {
						Bundle bundle = new Bundle(1);
						bundle.putString("key_gameId", gameId);
						bundle.putInt("key_play_selected", play);
						Intent intent = new Intent(context,
								IndexHmNewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtras(bundle);
						startActivity(intent);
					}

					@Override
					public void onLottery() {
						Bundle bundle = new Bundle(1);
						bundle.putString("key_gameId", gameId);
						bundle.putInt("key_play_selected", play);
						Intent intent = new Intent(context,
								SzcResultActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtras(bundle);
						startActivity(intent);
					}

					@Override
					public void onRecord() {
						if (appSp.getLoginState()) {
							Intent intent = new Intent(context,
									BetRecordActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} else {
							Intent intent = new Intent(context,
									LoginActivity.class);
							startActivity(intent);
						}
					}

					@Override
					public void onIntroduce() {
						WebActivity.startWebView(GameActivity.this,
								GameConfig.getGameName(gameId) + " 玩法介绍",
								Rules.rules.get(gameId));
					}
				});
		// The trend entry is shown only for games "01" and "50", the second flag is off for KP
		// games, and the other flags are fixed.
		optionPopupWindow.setViewVisible(
				"01".equals(gameId) || "50".equals(gameId),
				!GameConfig.isKP(gameId), true, false, true, true);
		// Dimming to 0.8 when the popup opens is undone here, so every dismissal brings the window
		// back to full opacity.
		optionPopupWindow.setOnDismissListener(() -> {
			// 改变背景颜色
			backgroundAlpha(1.0f);
		});
		optionPopupWindow.showView(imgIcon);
		// 改变背景颜色
		backgroundAlpha(0.8f);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The accelerometer listener runs only while resumed; onStop removes it.
		if (sensorManager != null) {
			// 注册监听器
			sensorManager.registerListener(sensorEventListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (marqueeTv != null) {
			marqueeTv.startScroll();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("finish_bet_page");
		// The receiver registered here is unregistered only in onDestroy.
		registerReceiver(mBroadcastReceiver, intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (sensorManager != null) {
			// 取消监听器
			sensorManager.unregisterListener(sensorEventListener);
		}
		if (marqueeTv != null) {
			marqueeTv.stopScroll();
		}
	}

	private void initPopupWindow() {
		// A popup is built only when the current page has more than one play title, because a grid
		// with one entry would offer no choice.
		List<String> titlesList = titleList.get(position);
		if (titlesList.size() > 1) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.grid, null);
			GridView gridView = (GridView) view.findViewById(R.id.gridview);
			gridView.setNumColumns(rowMenuNum);
			// The adapter gets the current play, and this activity as the listener that receives
			// the chosen index.
			gridView.setAdapter(new PopupAdapter(this, inflater, titlesList,
					play));
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// On dismissal the header is redrawn, which also swaps the orange
							// open-state triangle back to black.
							showTitle(position);
						}
					});
			titleTextView.setOnClickListener(this);
		}
	}

	private void showTitle(int position) {
		List<String> titlesList = titleList.get(position);
		int gameTitleCount = titlesList.size();
		// With several plays the back label shows the game name and the title shows the selected
		// play; e.g. titles [A, B, C] with play 2 on page 0 show C.
		if (gameTitleCount > 1) {
			String titleStr = GameConfig.getGameName(gameId)
					+ " - "
					+ titlesList.get(getPagePlay());
			backTextView.setText(GameConfig.getGameName(gameId));
			titleTextView.setText(titlesList.get(getPagePlay()));

		} else {
			// With one title only the centre text is used, and the title and triangle stop taking
			// taps.
			String titleStr = "" + titlesList.get(0);
			titleOnlyOneTextView.setVisibility(View.VISIBLE);
			titleOnlyOneTextView.setText(titleStr);
		}

		if (gameTitleCount > 1) {
			titleTextView.setClickable(true);
			titleImageView.setClickable(true);
			titleImageView.setVisibility(View.VISIBLE);
			titleImageView.setImageResource(R.drawable.triangle_black);
		} else {
			titleTextView.setClickable(false);
			titleImageView.setClickable(false);
			titleImageView.setVisibility(View.GONE);
		}
	}

	private void initGallery() {
		// The cart flag and bet codes from the launching intent are passed through to the fragment
		// with the game id and play.
		boolean isShowCart = getIntent().getBooleanExtra("is_show_cart", false);
		String ccodes = getIntent().getStringExtra("bet_ccodes");
		Bundle bundle = new Bundle(1);
		bundle.putString("key_gameId", gameId);
		bundle.putInt("key_play_selected", play);
		bundle.putBoolean("is_show_cart", isShowCart);
		bundle.putString("bet_ccodes", ccodes);
		BaseOldFragment fragment = getGameFragment();
		fragment.setArguments(bundle);
		fragments.add(fragment);
		// With the single fragment added above, size minus one gives an offscreen limit of 0.
		viewPagerContainer.setOffscreenPageLimit(fragments.size() - 1);
		GameFragmentPagerAdapter myFragmentPagerAdapter = new GameFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPagerContainer.setAdapter(myFragmentPagerAdapter);

		viewPagerContainer
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { // 监听滑动时
					@Override
					public void onPageSelected(int position) {
						// Keeps position in step with the pager so title lookups, getPagePlay and
						// fragment lookups use the visible page.
						GameActivity.this.position = position;
						showTitle(GameActivity.this.position);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
		viewPagerContainer.setCurrentItem(0);

	}

	@Override
	public void onItemOnClick(int play) {
		// The play is stored before showTitle so the header shows the new choice, then the popup
		// closes and the fragment switches view.
		this.play = play;
		showTitle(position);
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		Fragment fragment = fragments.get(position);
		if (fragment instanceof GameFragment) {
			GameFragment gameFragment = (GameFragment) fragment;
			gameFragment.showView(getPagePlay());
		}
	}

	private int getPagePlay() {
		// 只有第一页使用所选玩法，其他页固定为 0
		return position > 0 ? 0 : play;
	}

	@Override
	public void finish() {
		// The current GameFragment stops its threads before the activity finishes.
		Fragment fragment = fragments.get(position);
		if (fragment instanceof GameFragment) {
			GameFragment gameFragment = (GameFragment) fragment;
			gameFragment.destoryThread();
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Cached data for this game is dropped when the activity is destroyed.
		CacheManage.getInstance().removeCache(gameId);
		// 注销广播，否则导致activity leaked
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the title toggles the play popup and turns the triangle orange while it is open.
		case R.id.commen_header_label:
			if (null != popupWindow) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow.showAsDropDown(titleTextView);
					titleImageView.setImageResource(R.drawable.triangle_orange);
				}
			}
			break;
		case R.id.commen_header_back:
			// Back closes an open popup first, then calls finish, which also stops the fragment's
			// threads.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			finish();
			break;
		}
	}

	private SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			// 如果传感器类型为加速度传感器
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// 获取数值
				float x = event.values[0];// x轴
				float y = event.values[1];// y轴
				float z = event.values[2];// z轴
				// 判断是否需要做出响应
				if (Math.abs(x) > 14 || Math.abs(y) > 14 || Math.abs(z) > 24) {
					// 执行到下面的代码说明摇动手机，需要执行的情节
					handler.post(new Runnable() {
						@Override
						public void run() {
							Fragment fragment = fragments.get(position);
							if (fragment instanceof GameFragment) {
								GameFragment gameFragment = (GameFragment) fragment;
								// Vibrates for 200 ms only when the fragment reports that it
								// handled the shake for the current page's play.
								if (gameFragment.shackAction(getPagePlay())) {
									// 摇一摇回调方法
									vibrator.vibrate(200);
								}
							}
						}
					});

				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Registered in onStart under the "finish_bet_page" action.
	 */
	private FinishBroadcastReceiver mBroadcastReceiver = new FinishBroadcastReceiver();

	/**
	 * 设置屏幕背景透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window; callers pass 0.8 to dim it behind a
		// popup and 1.0 to restore it.
		android.view.WindowManager.LayoutParams lp = getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
}
