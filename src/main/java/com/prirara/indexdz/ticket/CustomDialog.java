/*
 * Builder-style wrapper around a Dialog inflated from dialog_custom. The order of calls is fixed:
 * the constructor, then builder() to create the views, then any setters, then show(). Every setter
 * and show() use views that builder() creates. Setters only fill in text and record which parts
 * were requested. show() runs setLayout, which uses those flags to pick visibility and button
 * backgrounds. cancel() null-checks the dialog, but isShowing() and setCancelable() do not.
 */
package com.prirara.indexdz.ticket;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class CustomDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout mLayout;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private ImageView closeView;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean mShowClose = false;

    /**
     * Only the default display is cached here. Its width sizes the dialog in builder().
     */
    @SuppressWarnings("deprecation")
    public CustomDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Hides the title, message, both buttons and the divider until setLayout decides what to show.
     * The background is sized to 80% of the display width, so a 1080 px screen gives 864 px.
     */
    public CustomDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_custom, null);

        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = (LinearLayout) view
                .findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);
        closeView = (ImageView) view.findViewById(R.id.close_view);
        mLayout = (LinearLayout) view.findViewById(R.id.layout_alertdialog);
        closeView.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Call this before setTitle, because setTitle reads mShowClose to choose the message margins.
     */
    public CustomDialog setShowClose(boolean b) {
        mShowClose = b;
        if (mShowClose) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * This is the only method that sets the message margins, which are in pixels. An empty or null
     * title keeps the title hidden and uses 10,40,10,30, or 10,5,10,20 when the close icon is
     * shown. A real title uses 10,10,10,20 and sets showTitle.
     */
    public CustomDialog setTitle(String title) {
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (TextUtils.isEmpty(title)) {
            txt_title.setVisibility(View.GONE);
            if (mShowClose) {
                l.setMargins(10, 5, 10, 20);
            } else {
                l.setMargins(10, 40, 10, 30);
            }
            mLayout.setGravity(Gravity.CENTER);
            txt_msg.setLayoutParams(l);
        } else {
            l.setMargins(10, 10, 10, 20);
            mLayout.setGravity(Gravity.CENTER);
            txt_msg.setLayoutParams(l);
            showTitle = true;
            txt_title.setText(title);
        }
        return this;
    }

    /**
     * An empty string shows placeholder text. Any other value, including null, goes straight to
     * setText.
     */
    public CustomDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }

        return this;
    }

    public CustomDialog setMsgLeft() {
        txt_msg.setGravity(Gravity.START);
        return this;
    }

    public CustomDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The given listener runs first, then the dialog is dismissed. A null listener only dismisses
     * it. Empty text gets the default label.
     */
    public CustomDialog setPositiveButton(String text,
                                          final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Same wrapping as the positive button: the listener runs first, then the dialog is dismissed.
     */
    public CustomDialog setNegativeButton(String text,
                                          final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Decides what to show. With neither title nor message, a default title is shown. With no
     * button requested, a lone positive button gets a default label and only dismisses. Both
     * buttons get left and right backgrounds plus the divider. A single button gets the
     * single-button background.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * The null check lets this be called before builder(). isShowing below has no such check.
     */
    public void cancel() {
        if (dialog != null) dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Only the close icon is handled. Dialog.cancel() notifies any cancel listener and then
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_view:
                dialog.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * color is a color resource id, resolved through mContext. It applies to the negative button,
     * which is the left one when both buttons are shown.
     */
    public CustomDialog setLeftTextColor(Context mContext, int color) {
        btn_neg.setTextColor(mContext.getResources().getColor(color));
        return this;
    }

}
