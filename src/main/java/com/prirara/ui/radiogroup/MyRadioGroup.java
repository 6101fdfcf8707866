/*
 * Keeps one RadioButton checked among all RadioButtons under its children at any depth, and tracks
 * the checked one by view id in mCheckedId. Each added child's subtree is scanned once, which
 * gives buttons without an id an id and attaches the shared child listener. A user's tap reaches
 * setCheckedView through that listener and a call to check reaches it directly; either way the old
 * button is unchecked and the group listener is told.
 */
package com.prirara.ui.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以多行排列的单选组:RadioButton 可以放在任意层级的子布局里,组内只能选中一个
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    /**
     * True while the group itself changes a button, so the child listener does not run
     * setCheckedView a second time.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildListener = (buttonView, isChecked) -> {
        // Unchecking events are ignored; only the newly checked button drives the change.
        if (mProtectFromCheckedChange || !isChecked) {
            return;
        }
        setCheckedView(buttonView.getId());
    };

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public void check(int id) {
        // Checking the id that is already checked does nothing and does not notify;
        // check(View.NO_ID) always goes on and clears the selection.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (id != View.NO_ID) {
            View view = findViewById(id);
            if (view instanceof RadioButton) {
                mProtectFromCheckedChange = true;
                ((RadioButton) view).setChecked(true);
                mProtectFromCheckedChange = false;
            }
        }
        // Example: with id 1 checked, check(2) checks button 2 silently, then unchecks 1 and
        // notifies once with 2.
        setCheckedView(id);
    }

    private void setCheckedView(int id) {
        if (mCheckedId != View.NO_ID && mCheckedId != id) {
            View old = findViewById(mCheckedId);
            if (old instanceof RadioButton) {
                mProtectFromCheckedChange = true;
                ((RadioButton) old).setChecked(false);
                mProtectFromCheckedChange = false;
            }
        }
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads and XML inflation pass through this one, so every child is
        // scanned.
        super.addView(child, index, params);
        bindRadioButtons(child);
    }

    private void bindRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A generated id lets findViewById find the button later.
                button.setId(View.generateViewId());
            }
            if (button.isChecked()) {
                // A button added already checked replaces the current one without notifying the
                // group listener.
                if (mCheckedId != View.NO_ID && mCheckedId != button.getId()) {
                    View old = findViewById(mCheckedId);
                    if (old instanceof RadioButton) {
                        ((RadioButton) old).setChecked(false);
                    }
                }
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindRadioButtons(group.getChildAt(i));
            }
        }
    }
}
