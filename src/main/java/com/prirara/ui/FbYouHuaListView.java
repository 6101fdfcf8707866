/*
 * List view whose rows hold an EditText with id multiple. It clears focus from those fields when
 * Back closes the soft keyboard. After each layout it checks whether the second-to-last row leaves
 * less free space below it than its own height, and if so it calls the registered
 * OnHeightExceedCallBack. The remaining overrides only delegate to ListView.
 */
package com.prirara.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.elvito.caiyou.R;

public class FbYouHuaListView extends ListView {
	private static final String TAG = "FbYouHuaListView";
	private static final boolean DEBUG = false;
	private Context context;

	public FbYouHuaListView(Context context) {
		super(context);
		this.context = context;
	}

	public FbYouHuaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Must be set before the first layout that has two or more rows, since layoutChildren calls it
	 * without a null check.
	 */
	private OnHeightExceedCallBack mCb;

	public interface OnHeightExceedCallBack {
		public void onHeightExceedCallBack();
	}

	public void setOnHeightExceedCallBack(OnHeightExceedCallBack cb) {
		this.mCb = cb;
	}

	/**
	 * 处理键盘关闭导致的光标不消失的问题
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {

		if (context != null) {

			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

			// Focus is cleared only while the input method is active and the key is Back; the
			// event is then passed on as usual.
			if (imm.isActive()) {

				if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){

					// 显示的遍历
					for (int i = 0; i < getChildCount(); i++) {

						// Only attached children, which are the visible rows, are visited, and
						// each is expected to contain the multiple field.
						View view = getChildAt(i);

						if (view != null) {

							((EditText)view.findViewById(R.id.multiple)).clearFocus();
						}
					}
				}
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// 高度在onLayout之前就已经固定了
		int height = getHeight();
		int childCount = getChildCount();

		if (childCount == 0) {
			return;
		}

		View childView = null;
		// With a single row the index is -1, getChildAt returns null, and no check is made.
		int childIndex = childCount - 2;

		childView = getChildAt(childIndex);

		// E.g. list height 800 and a row with bottom 700 and height 120: 100 < 120, so the
		// callback fires.
		if (childView != null && (height - childView.getBottom()) < childView.getHeight()) {

			mCb.onHeightExceedCallBack();
		}
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
