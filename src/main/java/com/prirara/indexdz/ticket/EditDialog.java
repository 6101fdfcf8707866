/*
 * Wraps an Android Dialog that holds a title, an edit field and cancel and confirm buttons for
 * text entry. builder() must be called first, because it inflates the layout and creates the
 * dialog and views that the other methods use. After that, set the title, hint and confirm
 * listener, call show, and read the text with getEditStr. Both cancel and confirm hide the soft
 * keyboard before closing the dialog. The Context must be an Activity, because builder casts it to
 * read the screen width.
 */
package com.prirara.indexdz.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvito.caiyou.R;

/**
 * 自定义的输入对话框
 */

public class EditDialog {
    /**
     * Null until builder runs, and show and cancel check for that; setTitle, setHint and
     * getEditStr do not.
     */
    private Dialog dialog;
    private Context mContext;
    TextView tvTitle, tvCancel, tvConfirm;
    EditText etalter;

    public EditDialog(Context context) {
        this.mContext = context;
    }

    public EditDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_edit, null);
        // 宽度为屏幕宽度的75%
        int screenWidth = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        // The width is 75% of the screen, truncated: a 1080 px wide screen gives 810 px. The
        // height is MATCH_PARENT.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)
                (0.75 * screenWidth), ViewGroup.LayoutParams.MATCH_PARENT);
        // 创建Dialog
        dialog = new Dialog(mContext);
        // 获取自定义Dialog布局中的控件
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etalter = (EditText) view.findViewById(R.id.et_alter);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        dialog.setContentView(view, params);


        //---------------------监听--------------------------
        tvCancel.setOnClickListener(v -> cancel());

        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }


    /**
     * Replaces the confirm click handler. The caller's listener runs first, while the dialog is
     * still open, and then the keyboard is hidden and the dialog dismissed. A null listener still
     * closes the dialog.
     */
    public EditDialog setConfirmClickListener(final View.OnClickListener listener) {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                hideSoftKeyboard(mContext, etalter);
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });


        return this;
    }


    public void show() {
        // Skips the call when the dialog is already visible, so repeated show calls have no
        // effect.
        if (dialog != null && false == dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancel() {
        // Does nothing unless the dialog is showing, so calling cancel twice hides the keyboard
        // only once.
        if (dialog != null && dialog.isShowing()) {
            hideSoftKeyboard(mContext, etalter);
            dialog.cancel();
        }
    }

    public String getEditStr() {
        // Leading and trailing whitespace is removed, so input made only of spaces returns "".
        return etalter.getText().toString().trim();
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(Context context, EditText mContentView) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit field's window token identifies the window whose keyboard is hidden.
        inputMethodManager.hideSoftInputFromWindow(mContentView.getWindowToken(), 0);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
    
    public void setHint(String editHint) {
        etalter.setHint(editHint);
    }
}
