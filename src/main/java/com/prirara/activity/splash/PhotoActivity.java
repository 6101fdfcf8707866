/*
 * Shows a swipeable guide of three full-screen images and lets the user leave from the last page.
 * initView reads the isHelp extra, then initGallery builds every page up front; each page wraps an
 * inflated layout whose image is decoded at screen size. The adapter hands out those prebuilt
 * views by index instead of creating new ones. The button on the last page closes the guide, first
 * starting the main screen unless isHelp was set.
 */
package com.prirara.activity.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.prirara.activity.MainGroupActivity;
import com.prirara.base.BaseLActivity;
import com.prirara.util.DisplayUtil;
import com.prirara.util.ImageUtil;
import com.elvito.caiyou.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseLActivity{
	// 引导页图片id
	private int mLabel[] = new int[] { R.drawable.guide_pager_1,R.drawable.guide_pager_2,R.drawable.guide_pager_3};
	private ViewPager viewPager;
	private Button imgBtn;
	/**
	 * Read from the launching intent; when true the exit button only finishes this screen and
	 * returns to whatever opened it.
	 */
	private boolean isHelp = false;

	/**
	 * Filled once by initGallery and read by the adapter by position, so entry i is always the
	 * page for image mLabel[i].
	 */
	private List<View> viewsBufList;

	protected void initView() {
		super.initView();
		viewPager = findViewById(R.id.viewpager);
		isHelp = this.getIntent().getBooleanExtra("isHelp", false);
		this.initGallery();
	}
	public void initGallery() {
		viewsBufList = new ArrayList<View>();
		// Positions must stay inside mLabel because getMatrixBitmap indexes it directly; position
		// 2 is the last one and gets the exit button.
		viewsBufList.add(new GalleryViewItem(getApplicationContext(), 0));
		viewsBufList.add(new GalleryViewItem(getApplicationContext(), 1));
		viewsBufList.add(new GalleryViewItem(getApplicationContext(), 2));

		viewPager.setAdapter(new MainViewPagerAdapter());
		viewPager.setCurrentItem(0);
	}
	private class GalleryViewItem extends TableLayout {

		public GalleryViewItem(Context context, int position) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.introduce_photo, null);
			ImageView img_view = view.findViewById(R.id.imgview);
			img_view.setImageBitmap(getMatrixBitmap(context, position));

			// With three images this is true only for position 2, so only the final page shows the
			// button.
			if (position == mLabel.length - 1) {
				imgBtn = view.findViewById(R.id.introduce_img_btn);
				imgBtn.setVisibility(View.VISIBLE);
				imgBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isHelp){
							toMainActivity();
						}
						finish();
					}
				});
			}
			this.addView(view);
		}
	}
	private class MainViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return viewsBufList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Pages are reused, not created, so the same view is added here and removed again by
			// destroyItem.
			container.addView(viewsBufList.get(position), 0); // 添加页卡

			return viewsBufList.get(position);

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView(viewsBufList.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// instantiateItem returns the page view itself as the key object, so an identity check
			// is enough.
			return view == object;
		}
	}
	private Bitmap getMatrixBitmap(Context context, int position) {
		int screenWidth = DisplayUtil.getDisplayWidth(context);
		int screenHeight = DisplayUtil.getDisplayHeight(context);

		// Decoded with sampling against the screen width and height to keep full-screen images
		// from using more memory than the display needs.
		return ImageUtil.decodeSampledBitmapFromResource(getResources(), mLabel[position], screenWidth, screenHeight);
	}
	private void toMainActivity() {
		Intent intent = new Intent(this, MainGroupActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
	}
	@Override
	protected int setLayoutId() {
		return R.layout.activity_photo;
	}
}
