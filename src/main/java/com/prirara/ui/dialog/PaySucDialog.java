/*
 * A non-cancelable alert dialog that asks the user whether a payment succeeded or failed. The
 * constructor inflates the view, wires both buttons and creates the AlertDialog once. showDialog
 * and disMissDialog then reuse that same dialog. The success button dismisses the dialog and then
 * calls onPaySuccess. The failure button only calls onPayFail and leaves the dialog open, so the
 * listener decides whether to close it.
 */
package com.prirara.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

public class PaySucDialog {
    private Activity activity;
    private OnConfirmPayListener onConfirmPayListener;
    private android.support.v7.app.AlertDialog.Builder builder;
    private android.support.v7.app.AlertDialog alertDialog;

    public PaySucDialog(Activity activity) {
        this.activity = activity;
        builder = new android.support.v7.app.AlertDialog.Builder(activity);
        // With cancelable set to false, the back key does not close the dialog, so it ends only
        // through the buttons or disMissDialog.
        builder.setCancelable(false);
        initView(activity);
        // Created after initView, so the custom view is already set on the builder.
        alertDialog = builder.create();
    }

    public void setOnConfirmPayListener(OnConfirmPayListener onConfirmPayListener) {
        this.onConfirmPayListener = onConfirmPayListener;
    }

    private void initView(Activity activity) {
        View customView = activity.getLayoutInflater().inflate(R.layout.dialog_pay_confirm_suc, null);
        customView.findViewById(R.id.paySucTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissDialog();
                // The listener is read at click time, so setOnConfirmPayListener may be called
                // after construction. A null listener only skips the callback.
                if (onConfirmPayListener != null) {
                    onConfirmPayListener.onPaySuccess();
                }
            }
        });
        customView.findViewById(R.id.payFailTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmPayListener != null) {
                    onConfirmPayListener.onPayFail();
                }
            }
        });
        builder.setView(customView);
    }

    /**
     * 关闭正在显示的Dialog
     */
    public void disMissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 显示
     */
    public void showDialog() {
        // Showing is skipped for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        alertDialog.show();
        // The width is set after show() to 284 dp, converted to pixels. The height is left as the
        // dialog sets it.
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = DisplayUtil.dip2px(activity, 284);
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * 是否在显示
     *
     * @return
     */
    public boolean isShowing() {
        // False if there is no dialog or it has been dismissed.
        return alertDialog != null && alertDialog.isShowing();
    }

    public interface OnConfirmPayListener {
        void onPaySuccess();

        void onPayFail();
    }

}
