/*
 * Wraps a Dialog whose content is built in code: a dark rounded panel holding a spinner, an error
 * mark and a status line, of which show displays either the spinner or the mark. One dismiss
 * runnable on a main-thread handler serves the error auto-close. Every show or dismiss removes it
 * first, so a later call is never closed by an earlier timer. The same instance can be shown and
 * dismissed repeatedly.
 */
package com.prirara.ui.SVProgressBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small centred progress HUD: a spinner with a status line, or an error mark with a message that
 * closes itself after a short while. The back key closes it; touches outside do not.
 */
public class SVProgressHUD {

    private static final long ERROR_DISMISS_DELAY = 1500;

    private final Context context;
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView markTv;
    private final TextView statusTv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance because removeCallbacks matches by identity; a fresh lambda each time
     * could not be cancelled.
     */
    private final Runnable dismissRunnable = this::dismiss;

    public SVProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = dp(20);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(dp(110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        markTv = new TextView(context);
        markTv.setText("\u2715");
        markTv.setTextColor(Color.WHITE);
        markTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        markTv.setGravity(Gravity.CENTER);
        root.addView(markTv);

        statusTv = new TextView(context);
        statusTv.setTextColor(Color.WHITE);
        statusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = dp(10);
        root.addView(statusTv, statusParams);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves the rounded panel as the only visible
            // frame. A dim amount of 0 keeps the screen behind from darkening.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0f);
        }
    }

    /** Spinner with the given status line; stays until dismiss. */
    public void showWithStatus(String status) {
        show(false, status);
    }

    /** Error mark with the given message; closes by itself. */
    public void showErrorWithStatus(String status) {
        show(true, status);
        // Each call posts a fresh 1500 ms timer after show has cleared any older one, so repeated
        // errors close 1500 ms after the last one.
        handler.postDelayed(dismissRunnable, ERROR_DISMISS_DELAY);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (dialog.isShowing()) {
            // The window manager throws IllegalArgumentException when the dialog's window is no
            // longer attached, as after its activity is gone. The exception is printed and ignored
            // so dismiss does not crash.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void show(boolean error, String status) {
        // Example: if an error is shown and showWithStatus is called within 1500 ms, the spinner
        // stays up, because this removes the pending dismiss.
        handler.removeCallbacks(dismissRunnable);
        progressBar.setVisibility(error ? View.GONE : View.VISIBLE);
        markTv.setVisibility(error ? View.VISIBLE : View.GONE);
        statusTv.setText(status);
        // A null or empty status hides the line so the panel keeps no empty gap below the icon.
        statusTv.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
        // For a finishing activity the views are updated, but no window is opened.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
