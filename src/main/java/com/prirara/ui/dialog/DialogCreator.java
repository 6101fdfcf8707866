/*
 * Builds dialogs in the app's dialog style through two factories, and both finish with place,
 * which sets the window's gravity and, for BOTTOM, its width and slide animation. Neither factory
 * shows the dialog; callers call show. createProgressDialog assembles its content in code: a
 * rounded white LinearLayout holding a spinner and an optional line of text.
 */
package com.prirara.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

/**
 * Builds the app's plain dialogs: one around a given view, and a progress dialog with a message.
 */
public class DialogCreator {

    public enum Position {
        CENTER, BOTTOM
    }

    /**
     * A dialog showing view. At the bottom it spans the screen width and slides in; in the
     * center it keeps the view's own size.
     */
    public static Dialog createNormalDialog(Context context, View view, Position position) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // Outside touches close this dialog unless the caller changes it afterwards, as
        // BottomEditDialog does with its cancel flag.
        dialog.setCanceledOnTouchOutside(true);
        place(dialog, position);
        return dialog;
    }

    /**
     * A spinner tinted with color above content (omitted when empty). Not shown yet; cancelable
     * decides whether back dismisses it. It never closes on an outside touch.
     */
    public static Dialog createProgressDialog(Context context, Position position, int color, String content,
                                              boolean cancelable) {
        // With pad at 16dp the box gets 32dp padding at the sides and 16dp at the top and bottom,
        // and the text sits 8dp below the spinner.
        int pad = DisplayUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        // Keeps the box at least 120dp wide when the message is short or absent.
        layout.setMinimumWidth(DisplayUtil.dip2px(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayUtil.dip2px(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // setIndeterminateTintList exists only from Lollipop on; on older versions the spinner
        // keeps its theme color while the text still takes color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // TextUtils.isEmpty is also true for null, so null or empty content gives a box with only
        // the spinner.
        if (!TextUtils.isEmpty(content)) {
            TextView textView = new TextView(context);
            textView.setText(content);
            textView.setTextColor(color);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = pad / 2;
            layout.addView(textView, params);
        }

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        place(dialog, position);
        return dialog;
    }

    private static void place(Dialog dialog, Position position) {
        Window window = dialog.getWindow();
        // Without a window the dialog keeps its default placement.
        if (window == null) {
            return;
        }
        if (position == Position.BOTTOM) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, with height taken from the content; the center case changes only the
            // gravity.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimBottom);
        } else {
            window.setGravity(Gravity.CENTER);
        }
    }
}
