/*
 * Builds loading dialogs that show an animated frame image inside a ProgressDialog subclass. A
 * static factory shows the dialog first, then replaces its content with the inflated view and a
 * transparent background, ignoring any exception.
 */
package com.prirara.ui.dialog.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

//默认的自定义ProgressDialog
public class BaseProgressDialog {

	/**
	 * Shared by all calls; each new loading dialog replaces the animation held here.
	 */
	private static AnimationDrawable animationDrawable;

	public static SafeProgressDialog createProgressDialog(Context context,
			View view) // 通过传一个View,来得到一个自定义的ProgressDialog
	{

		SafeProgressDialog progressDlg = new SafeProgressDialog(context);

		try {
			progressDlg.show();

			// The content is swapped after show, replacing the ProgressDialog's default spinner
			// and text.
			progressDlg.getWindow().setContentView(view);
			progressDlg.getWindow()
					.setBackgroundDrawable(new ColorDrawable());
		} catch (Exception e) {
		}
		return progressDlg;
	}

	public static SafeProgressDialog getLoadingProgressDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_progress_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		imageView.setImageResource(R.drawable.wb_loading_frame);
		animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.start();
		// Makes the frame animation loop instead of stopping after one pass.
		animationDrawable.setOneShot(false);
		return createProgressDialog(context, view);
	}

	public static SafeProgressDialog getLoadingProgressDialog(Context context,
			String msg) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_progress_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		TextView tv = (TextView) view.findViewById(R.id.textView);
		// An empty msg keeps the layout's default text.
		if (!StringUtil.isEmpty(msg))
			tv.setText(msg);

		imageView.setImageResource(R.drawable.wb_loading_frame);
		animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.start();
		animationDrawable.setOneShot(false);
		return createProgressDialog(context, view);
	}//处理Activity被回收的异常

	public static class SafeProgressDialog extends ProgressDialog {

		Activity mParentActivity;

		public SafeProgressDialog(Context context) {
			super(context);
			// Throws ClassCastException if the context is not an Activity.
			mParentActivity = (Activity) context;
		}

		@Override
		public void dismiss() {
			// Dismissal is skipped while the parent Activity is finishing.
			if (mParentActivity != null && !mParentActivity.isFinishing()) {
				super.dismiss();
			}
		}

	}
}
