/*
 * Builds one dialog from the bind-info layout at construction and keeps its text and icon views,
 * so setView can refill them and showDialog can show the same dialog again. The change button
 * calls whatever listener is set at the moment it is tapped and leaves the dialog open. The close
 * button, an outside touch and dismissDialog close it.
 */
package com.prirara.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;

/**
 * Shows what an account item is bound to (phone, e-mail): a title, an icon, a status line and the
 * bound value under its label. The change button runs the OK listener; the close button only
 * dismisses.
 */
public class BindInfoDialog {

    private Context context;
    private Dialog dialog;
    private TextView titleTv;
    private ImageView iconImg;
    private TextView statusTv;
    private TextView labelTv;
    private TextView infoTv;
    private ButtonOnClickListener okButtonOnClickListener;

    public BindInfoDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        // Inflated with no parent; the window's width and height are fixed below with setLayout
        // after the content is set.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_info, null);
        titleTv = (TextView) view.findViewById(R.id.tv_bind_title);
        iconImg = (ImageView) view.findViewById(R.id.img_bind_icon);
        statusTv = (TextView) view.findViewById(R.id.tv_bind_status);
        labelTv = (TextView) view.findViewById(R.id.tv_bind_label);
        infoTv = (TextView) view.findViewById(R.id.tv_bind_info);
        Button changeBtn = (Button) view.findViewById(R.id.btn_bind_change);
        Button closeBtn = (Button) view.findViewById(R.id.btn_bind_close);
        changeBtn.setText("更换");
        closeBtn.setText("关闭");
        // Does not dismiss; the listener decides whether to call dismissDialog.
        changeBtn.setOnClickListener(v -> {
            if (okButtonOnClickListener != null) {
                okButtonOnClickListener.onButtonOnClick();
            }
        });
        closeBtn.setOnClickListener(v -> dismissDialog());
        dialog.setContentView(view);
        // Width comes from DisplayUtil.getPxInt(274, context) and height wraps the content.
        dialog.getWindow().setLayout(DisplayUtil.getPxInt(274, context), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Arguments arrive as info, then label, then status; each is written straight into its view
     * and nothing is stored here.
     */
    public void setView(String title, @DrawableRes int iconRes, String info, String label, String status) {
        titleTv.setText(title);
        iconImg.setImageResource(iconRes);
        infoTv.setText(info);
        labelTv.setText(label);
        statusTv.setText(status);
    }

    public void setOkButtonOnClickListener(ButtonOnClickListener listener) {
        okButtonOnClickListener = listener;
    }

    public void showDialog() {
        // Skips showing when the context is an Activity that is already finishing, since its
        // window is going away; other contexts always show.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Guarded, so calling it while hidden or twice does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
