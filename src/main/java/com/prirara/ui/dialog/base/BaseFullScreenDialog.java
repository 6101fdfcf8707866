/*
 * Builds dialogs with a title, an HTML-formatted message and callbacks for the confirm and cancel
 * actions, in one of two modes chosen by the constructor. The five-argument form wraps a platform
 * AlertDialog whose buttons are registered at once, while the three-argument form wraps a styled
 * Dialog whose content comes from one of the createXxxDialog methods. Those methods inflate a
 * layout, fill it from the stored title and message, and wire each button to close the dialog and
 * then call the stored listener. Listeners and the text watcher should be set before the create
 * call, and showDialog comes last.
 */
package com.prirara.ui.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

/****
 * 对话框具有输入框
 */

public class BaseFullScreenDialog {

	/**
	 * Only the three-argument constructor sets this; every method other than showDialog that uses
	 * it throws a NullPointerException on an instance built with the five-argument constructor.
	 */
	private Dialog dialog;
	/**
	 * Only the five-argument constructor sets this. The button setters write to it, and
	 * showDialog shows it when no full-screen dialog exists.
	 */
	private AlertDialog alertdialog;

	/**
	 * Parsed from HTML in setMessage, so it is shown with its markup applied.
	 */
	private Spanned message;

	private String title;
	/**
	 * Set only by createInputView; it stays null until createInputDialog has run.
	 */
	private EditText editText;
	/**
	 * Each create call overwrites these with the buttons of its new layout; the one-button layouts
	 * set only ok, so cancel keeps any earlier button or stays null.
	 */
	private Button ok, cancel;
	/**
	 * The most recently inflated content view, which setDialogWidthAndHeight resizes.
	 */
	private View view;
	/**
	 * Read only when the input view is built, so it must be set before createInputDialog.
	 */
	private TextWatcher textWatcher;
	private Context activity;
	/**
	 * Tracks showDialog and dialogCancel; isShowing overwrites it from the real dialog state.
	 */
	boolean isShow = false;

	/**
	 * Listeners are read at click time, so one set or removed after the dialog is built still
	 * takes effect.
	 */
	private ButtonOnClickListener cancelButtonOnClickListener;
	private ButtonOnClickListener okButtonOnClickListener;

	public BaseFullScreenDialog(Context activity, String title, String message,
			String ok, String cancel) {

		this.activity = activity;
		alertdialog = new AlertDialog.Builder(activity).create();

		setTitle(title);
		setMessage(message);
		setOkButton(ok);
		setCancelButton(cancel);
	}

	public BaseFullScreenDialog(Context activity, String title, String message) {

		this.activity = activity;

		dialog = new Dialog(activity, R.style.full_screen_dialog);

		setTitle(title);
		setMessage(message);
	}

	public void addOKButtonOnClickListener(
			ButtonOnClickListener okButtonOnClickListener) {

		this.okButtonOnClickListener = okButtonOnClickListener;
	}

	public void addCancelButtonOnClickListener(
			ButtonOnClickListener cancelButtonOnClickListener) {
		this.cancelButtonOnClickListener = cancelButtonOnClickListener;
	}

	public void addInputTextWatcher(TextWatcher textWatcher) {
		this.textWatcher = textWatcher;
	}

	public void removeOKButtonOnClickListener() {
		okButtonOnClickListener = null;
	}

	public void removeCancelButtonOnClickListener() {
		cancelButtonOnClickListener = null;
	}

	public void removeTextWatcher() {
		textWatcher = null;
	}

	/**
	 * The text must not be null, because its length moves the cursor to the end. For example,
	 * "abc" leaves the cursor at position 3. Nothing happens before createInputDialog has built
	 * the EditText.
	 */
	public void setInputEditViewString(String text) {
		if (editText != null) {
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}

	public String getInputEditViewString() {
		if (editText != null) {
			return editText.getText().toString();
		}

		return "";
	}

	public EditText getInputEditView() {
		return editText;
	}

	public void createMyDialog() {

		dialog.getWindow().setContentView(createDefaultView());
	}

	public void showView(View view, int width) {
		showView(view, width, false);
	}

	public void showView(View view) {
		dialog.getWindow().setContentView(view);// 添加布局
		// Each -1 is MATCH_PARENT, so the window fills the screen in both directions. The size is
		// set after the content, as the existing note says it must be.
		dialog.getWindow().setLayout(-1, -1);// 在这里重新调整大小才行
	}

	public void showView(View view, int width, boolean isScrollView) {

		if (isScrollView) {
			// Clearing this flag changes how the window works with the soft keyboard, which the
			// input dialog needs for typing.
			dialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		}
		dialog.setContentView(view);
		// Only the width is fixed (274 converted by DisplayUtil for the preset dialogs); the
		// height matches the parent.
		dialog.getWindow().setLayout(width, -1);// 在这里重新调整大小才行
	}

	/**
	 * 创建提示窗口（1个按钮 -> 确定）
	 */
	public void createOneButtonDialog() {
		showView(createOneButtonView(), DisplayUtil.getPxInt(274, activity));

	}

	/**
	 * 创建提示窗口（1个按钮 -> 取消）
	 */
	public void createOneCancelButtonDialog() {

		showView(createOneCancelButtonView(), DisplayUtil.getPxInt(274,
				activity));
	}

	/**
	 * 创建提示窗口（2个按钮 -> 确定，+取消）
	 */
	public void createTwoButtonDialog() {

		showView(createTwoButtonView(), DisplayUtil.getPxInt(274, activity));

	}

	public void createInputDialog() {

		showView(createInputView(), DisplayUtil.getPxInt(274, activity), true);
	}

	public void createFillDialog() {

		dialog.getWindow().setContentView(createFillView());
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		// Markup in the text is rendered, so a literal '<' must be escaped to show as text.
		this.message = Html.fromHtml(message);
	}

	public void setOkButton(String text) {

		String okButtonText = null;

		// A null or empty label (as judged by StringUtil) falls back to the ok string resource.
		if (StringUtil.isNotEmpty(text)) {

			okButtonText = text;

		} else {
			okButtonText = activity.getString(R.string.ok);

		}
		// The listener field is read inside the click handler, so addOKButtonOnClickListener works
		// even after this call.
		alertdialog.setButton(AlertDialog.BUTTON_POSITIVE, okButtonText,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface state, int which) {
						if (okButtonOnClickListener != null) {
							okButtonOnClickListener.onButtonOnClick();
						}
					}
				});
	}

	public void dialogCancel() {
		dialog.dismiss();
		isShow = false;
	}

	public void setCancelButton(String text) {

		String cancelButtonText = null;
		if (StringUtil.isNotEmpty(text)) {

			cancelButtonText = text;

		} else {
			cancelButtonText = activity.getString(R.string.cancel);

		}

		// This handler does nothing itself and does not call cancelButtonOnClickListener; the
		// AlertDialog closes on its own when the button is pressed.
		alertdialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelButtonText,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface state, int which) {
					}
				});
	}

	public void setDialogNoBack() {
		dialog.setCancelable(false);
	}

	public void showDialog() {
		// Nothing is shown, and isShow stays unchanged, unless the context is an Activity that is
		// not finishing.
		if (activity instanceof Activity
				&& !((Activity) activity).isFinishing()) {
			if (dialog != null) {
				dialog.show();
			} else {
				// Title and message are applied only now, so setTitle and setMessage calls made
				// after construction still appear in the AlertDialog.
				alertdialog.setTitle(title);
				alertdialog.setMessage(message);
				alertdialog.show();
			}
			isShow = true;
		}
	}

	/**
	 * 是否正在显示中
	 * 
	 * @return true 正在显示
	 */
	public boolean isShowing() {

		// An instance that has only an AlertDialog always reports false, even while that dialog is
		// on screen.
		if (dialog != null) {
			isShow = dialog.isShowing();
		} else {
			isShow = false;
		}
		return isShow;
	}

	// 一个按钮 确定按钮
	private View createOneButtonView() {
		view = LayoutInflater.from(activity).inflate(R.layout.one_button_dialog,
				null);
		TextView title_tv = (TextView) view.findViewById(R.id.one_btn_title);
		TextView content_tv = (TextView) view.findViewById(R.id.one_btn_desc);
		title_tv.setText(title);// 提示标题
		content_tv.setText(message); // 提示内容

		ok = (Button) view.findViewById(R.id.confirm_btn);

		// The label is fixed here, so setOkButtonString must come after this create call to change
		// it.
		ok.setText("确定");

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, so the listener may open another
				// dialog without this one still on top.
				dialog.cancel();
				if (okButtonOnClickListener != null) {
					okButtonOnClickListener.onButtonOnClick();
				}

			}
		});

		return view;
	}

	// 一个按钮 取消按钮
	private View createOneCancelButtonView() {
		view = LayoutInflater.from(activity).inflate(R.layout.one_button_dialog,
				null);
		TextView title_tv = (TextView) view.findViewById(R.id.one_btn_title);
		TextView content_tv = (TextView) view.findViewById(R.id.one_btn_desc);
		title_tv.setText(title);// 提示标题
		content_tv.setText(message); // 提示内容

		// The same confirm_btn from the one-button layout is reused and relabelled, so
		// setOkButtonString also changes this cancel button.
		ok = (Button) view.findViewById(R.id.confirm_btn);

		ok.setText("取消");

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (cancelButtonOnClickListener != null) {
					cancelButtonOnClickListener.onButtonOnClick();
				}
			}
		});
		return view;
	}

	// 两个按钮（确定，取消）
	private View createTwoButtonView() {
		view = LayoutInflater.from(activity).inflate(R.layout.two_button_dialog,
				null);
		TextView title_tv = (TextView) view.findViewById(R.id.two_btn_title);
		TextView content_tv = (TextView) view.findViewById(R.id.two_btn_desc);
		title_tv.setText(title);// 提示标题
		content_tv.setText(message); // 提示内容
		ok = (Button) view.findViewById(R.id.confirm_btn);
		cancel = (Button) view.findViewById(R.id.cancle_btn);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (okButtonOnClickListener != null) {
					okButtonOnClickListener.onButtonOnClick();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (cancelButtonOnClickListener != null) {
					cancelButtonOnClickListener.onButtonOnClick();
				}
			}
		});

		return view;
	}

	private View createInputView() {
		view = LayoutInflater.from(activity).inflate(R.layout.input_dialog,
				null);
		TextView title_tv = (TextView) view.findViewById(R.id.two_btn_title);
		title_tv.setText(title);// 提示标题

		editText = (EditText) view.findViewById(R.id.two_btn_input);
		// Focus starts in the input field.
		editText.requestFocus();
		if (textWatcher != null) {
			// The watcher is attached only once, here; removeTextWatcher clears the field but
			// leaves this EditText still watched.
			editText.addTextChangedListener(textWatcher);
		}

		ok = (Button) view.findViewById(R.id.confirm_btn);
		cancel = (Button) view.findViewById(R.id.cancle_btn);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (okButtonOnClickListener != null) {
					okButtonOnClickListener.onButtonOnClick();
				}

			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.cancel();
				if (cancelButtonOnClickListener != null) {
					cancelButtonOnClickListener.onButtonOnClick();
				}
			}
		});

		return view;
	}

	private View createDefaultView() {
		view = LayoutInflater.from(activity).inflate(R.layout.base_dialog_view,
				null);
		TextView title_tv = (TextView) view
				.findViewById(R.id.dialog_text_title);
		TextView content_tv = (TextView) view
				.findViewById(R.id.dialog_text_alert);
		title_tv.setText(title);// 提示标题
		content_tv.setText(message); // 提示内容
		ok = (Button) view.findViewById(R.id.ok);
		cancel = (Button) view.findViewById(R.id.cancel);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (okButtonOnClickListener != null) {
					okButtonOnClickListener.onButtonOnClick();
				}

			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (cancelButtonOnClickListener != null) {
					cancelButtonOnClickListener.onButtonOnClick();
				}

			}
		});
		return view;
	}

	private View createFillView() {
		// Same wiring as createDefaultView, but with the fill layout.
		view = LayoutInflater.from(activity).inflate(
				R.layout.base_dialog_fill_view, null);
		TextView title_tv = (TextView) view
				.findViewById(R.id.dialog_text_title);
		TextView content_tv = (TextView) view
				.findViewById(R.id.dialog_text_alert);
		title_tv.setText(title);// 提示标题
		content_tv.setText(message); // 提示内容

		ok = (Button) view.findViewById(R.id.ok);
		cancel = (Button) view.findViewById(R.id.cancel);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				if (okButtonOnClickListener != null) {
					okButtonOnClickListener.onButtonOnClick();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

				if (cancelButtonOnClickListener != null) {
					cancelButtonOnClickListener.onButtonOnClick();
				}
			}
		});

		return view;
	}

	/**
	 * 设置对话框的大小
	 */
	public void setDialogWidthAndHeight(int width, int height) {
		// Zero leaves that dimension as it is, so (0, 300) sets only a minimum height of 300. A
		// view must already exist from a create call.
		if (width != 0) {
			view.setMinimumWidth(width);
		}
		if (height != 0) {
			view.setMinimumHeight(height);
		}
	}

	public void setOkButtonString(String s) {
		// Needs a prior create call; before that, ok is null.
		ok.setText(s);
	}

	public void setCancelButtonString(String s) {
		// Needs a two-button or input create call, since the one-button views never set cancel.
		cancel.setText(s);
	}
}
