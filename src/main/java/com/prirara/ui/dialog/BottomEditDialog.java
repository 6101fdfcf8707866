/*
 * Builds a bottom comment box from a Build that holds the context, the cancel setting, a dismiss
 * listener and a send listener; build() inflates the layout and creates the dialog through
 * DialogCreator at the bottom position. Tapping send trims the text and rejects empty input with a
 * toast. Otherwise it hands the text to the send listener, clears the field and dismisses, which
 * also fires the dismiss listener. Each instance keeps one dialog and one field, so it can be
 * shown again.
 */
package com.prirara.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.util.MyToast;
import com.elvito.caiyou.R;

/**
 * 底部弹出的评论输入框（赛事吐槽）：输入内容后点发送，通过 OnSendCommentListener 交给调用方，
 * 发送后清空输入并关闭
 */
public class BottomEditDialog {

    private final Dialog dialog;
    private final EditText commentEt;
    private OnSendCommentListener onSendCommentListener;

    private BottomEditDialog(Build build) {
        View view = LayoutInflater.from(build.context).inflate(R.layout.dialog_bottom_edit, null);
        commentEt = (EditText) view.findViewById(R.id.commentEt);
        TextView sendTv = (TextView) view.findViewById(R.id.sendTv);

        dialog = DialogCreator.createNormalDialog(build.context, view, DialogCreator.Position.BOTTOM);
        // One flag governs both the back key and outside touches; Build defaults it to true.
        dialog.setCancelable(build.cancelable);
        dialog.setCanceledOnTouchOutside(build.cancelable);
        dialog.setOnDismissListener(build.onDismissListener);
        if (dialog.getWindow() != null) {
            // Asks for the keyboard when the window gains focus and resizes the window around it,
            // so the bottom box stays above the keyboard.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        onSendCommentListener = build.onSendCommentListener;

        sendTv.setOnClickListener(v -> {
            String comment = commentEt.getText().toString().trim();
            // Input made only of spaces trims to empty, so the toast shows and the dialog stays
            // open with the field unchanged.
            if (TextUtils.isEmpty(comment)) {
                MyToast.show(build.context, "请输入内容");
                return;
            }
            if (onSendCommentListener != null) {
                onSendCommentListener.onSendComment(comment);
            }
            // Cleared only after the listener has the text, so the next show starts empty.
            commentEt.setText("");
            dismiss();
        });
    }

    public void show() {
        dialog.show();
        commentEt.requestFocus();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnSendCommentListener {
        void onSendComment(String comment);
    }

    public static class Build {
        private final Context context;
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismissListener;
        private OnSendCommentListener onSendCommentListener;

        public Build(Context context) {
            this.context = context;
        }

        public Build setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Build setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Build setOnSendCommentListener(OnSendCommentListener onSendCommentListener) {
            this.onSendCommentListener = onSendCommentListener;
            return this;
        }

        public BottomEditDialog build() {
            return new BottomEditDialog(this);
        }
    }
}
