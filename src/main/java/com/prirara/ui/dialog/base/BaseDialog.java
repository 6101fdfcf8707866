/*
 * Wraps an Android Dialog with a title, an HTML message and buttons whose clicks close the dialog,
 * then call optional ButtonOnClickListener callbacks. The three-argument constructor builds a
 * plain styled Dialog whose content comes from one of the create methods; each of these inflates a
 * layout, fills in the title and message and wires the buttons. The five-argument constructor
 * instead builds an AlertDialog with native positive and negative buttons. Callbacks are read at
 * click time, but the text watcher must be set before createInputDialog. showDialog shows only on
 * a live Activity, and isShowing keeps the isShow flag in step with the real dialog.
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.bridge.ButtonOnClickListener;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

/**
 * 自定义Dialog
 **/
public class BaseDialog {
    /**
     * 标题
     **/
    private String title;
    /**
     * 内容
     **/
    private Spanned message;
    /**
     * view
     **/
    private View view;
    /**
     * 父容器
     **/
    private Context activity;
    /**
     * dialog
     **/
    private Dialog dialog;
    /**
     * Set only by showDialog and dialogCancel. Other closings, such as button clicks calling
     * dialog.cancel, leave it stale, so read it through isShowing.
     */
    boolean isShow = false;

    /** 确定回调 **/
    private ButtonOnClickListener okButtonOnClickListener;
    /** 取消回调 **/
    private ButtonOnClickListener cancelButtonOnClickListener;
    /** 确定按钮 **/
    private Button ok;
    /** 取消按钮 **/
    private Button cancel;
    /** 输入框 **/
    private EditText editText;
    /**
     * 输入框监听函数
     **/
    private TextWatcher textWatcher;
    /**
     * Only the five-argument constructor assigns this field, and setOkButton and setCancelButton
     * rely on it.
     */
    private AlertDialog alertdialog;

    /**
     * 构造函数
     *
     * @param dialogTitle
     * @param dialogMessage
     */
    public BaseDialog(Context mactivity, String dialogTitle, String dialogMessage) {
        this.activity = mactivity;
        // The content view is left empty here. One of the create or showView methods must supply
        // it before showing.
        dialog = new Dialog(activity, R.style.dialog);
        setTitle(dialogTitle);
        setMessage(dialogMessage);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param dialogTitle     标题
     * @param dialogMessage   内容
     * @param dialogOkButton  确定按钮 文字
     * @param dialogCalButton 取消按钮 文字
     */
    public BaseDialog(Context context, String dialogTitle, String dialogMessage, String dialogOkButton,
                      String dialogCalButton) {
        activity = context;
        alertdialog = new AlertDialog.Builder(activity).create();
        // The same AlertDialog also serves as dialog, so show, dismiss and the window methods act
        // on it too.
        dialog = alertdialog;
        setTitle(dialogTitle);
        setMessage(dialogMessage);
        setOkButton(dialogOkButton);
        setCancelButton(dialogCalButton);
    }

    /**
     * 确定按钮点击回调函数
     *
     * @param ob
     */
    public void addOKButtonOnClickListener(ButtonOnClickListener ob) {
        // Read when a button is clicked, so a listener set after a create method still gets
        // called.
        this.okButtonOnClickListener = ob;
    }

    /**
     * 取消按钮点击回调函数
     *
     * @param ob
     */
    public void addCancelButtonOnClickListener(ButtonOnClickListener ob) {
        this.cancelButtonOnClickListener = ob;
    }

    /**
     * 输入框监听函数
     *
     * @param textWatcher
     */
    public void addInputTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * 空确定回调函数
     */
    public void removeOKButtonOnClickListener() {
        this.okButtonOnClickListener = null;
    }

    /**
     * 空取消回调函数
     */
    public void removeCancelButtonOnClickListener() {
        this.cancelButtonOnClickListener = null;
    }

    /**
     * 空输入框监听函数
     */
    public void removeTextWatcher() {
        this.textWatcher = null;
    }

    /**
     * 设置输入框内容
     *
     * @param content
     */
    public void setInputEditViewString(String content) {
        // Does nothing until createInputDialog has made the field. The cursor is moved to the end
        // of the new text.
        if (editText != null) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
    }

    /**
     * 获取输入框内容
     */
    public String getInputEditViewString() {
        if (editText != null) {
            return editText.getText().toString();
        }
        // Before createInputDialog there is no field, so an empty string is returned rather than
        // null.
        return "";
    }

    /**
     * 获取输入框
     */
    public EditText getInputEditView() {
        return editText;
    }

    /**
     * 设置通用窗口
     */
    public void createMyDialog() {
        dialog.getWindow().setContentView(createDefaultView());

    }

    /**
     * 设置宽度
     * @param v
     * @param width
     */
    public void showView(View v, int width) {
        showView(v, width, false);
    }

    /**
     * 不要宽度
     * @param v
     */
    public void showView(View v) {
        // Fills the screen in both directions, unlike the width-taking overloads, which wrap the
        // height.
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**指定宽度, f为true时允许弹出输入法
     *
     * @param v
     * @param width
     * @param f
     */
    public void showView(View v, int width,boolean f) {
        // The flag is only ever cleared here. Passing false leaves whatever the window already
        // has, so a later call with false does not restore the flag.
        if (f) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 历史战绩
     *
     * @param v
     * @param width
     */
    public void showHmZhanjiView(View v, int width,boolean f) {
        // Same as the three-argument showView, except that the height fills the parent instead of
        // wrapping.
        if (f) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setLayout(width, LayoutParams.MATCH_PARENT);
    }

    /**
     * 指定宽度, 高度铺满的窗口
     *
     * @param v
     * @param width
     */
    public void showSZCView(View v, int width,boolean f) {
        // Has the same effect as showHmZhanjiView: the given width and the parent's height.
        if (f) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setLayout(width, LayoutParams.MATCH_PARENT);
    }

    /**
     * 自定义带一个按钮的窗口
     */
    public void createOneButtonDialog() {
        // The width is 274 passed through DisplayUtil.getPxInt. The keyboard flag is left as it
        // is, because this layout has no input.
        showView(createOneButtonView(), DisplayUtil.getPxInt(274, activity), false);
    }

    /**
     * 自定义带一个取消按钮的窗口
     */
    public void createOneCancelButtonDialog() {
        // Reuses the one-button layout, but its button reads 取消 and fires the cancel callback
        // instead of the ok one.
        showView(createOneCancelButtonView(), DisplayUtil.getPxInt(274, activity), false);
    }

    /**
     * 自定义带两个按钮的窗口
     */
    public void createTwoButtonDialog() {
        showView(createTwoButtonView(), DisplayUtil.getPxInt(274, activity), false);
    }

    /**
     * 带输入框的
     */
    public void createInputDialog() {
        // Passes true so the field from createInputView can raise the keyboard. A text watcher
        // must be added before this call, because it is attached only while the view is built.
        showView(createInputView(), DisplayUtil.getPxInt(274, activity), true);
    }

    /**
     * 填写内容的窗口
     */
    public void createFillDialog() {
        dialog.getWindow().setContentView(createFillView());
    }

    /**
     * 设置标题
     *
     * @param t
     */
    public void setTitle(String t) {
       this.title = t;
    }

    /**
     * 设置警告内容
     *
     * @param m
     */
    public void setMessage(String m) {
        // Stored as Spanned so HTML tags in the message render as styled text in the TextViews.
        this.message = Html.fromHtml(m);
    }

    /**
     * 设置确定按钮显示文字
     *
     * @param txt
     */
    public void setOkButton(String txt) {
        // An empty text falls back to the ok string resource.
        if(!StringUtil.isNotEmpty(txt)) {
            txt = activity.getString(R.string.ok);
        }
        // The positive button forwards to the ok callback, and AlertDialog itself closes the
        // dialog after the click.
        alertdialog.setButton(AlertDialog.BUTTON_POSITIVE, txt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (okButtonOnClickListener != null) {
                    okButtonOnClickListener.onButtonOnClick();
                }
            }
        });
    }

    /**
     * 取消窗口
     */
    public void dialogCancel() {
        // Unlike the cancel calls used by the button handlers, dismiss does not fire a Dialog's
        // cancel listener.
        dialog.dismiss();
        isShow = false;
    }

    /**
     * 设置取消按钮文字
     *
     * @param txt
     */
    public void setCancelButton(String txt) {
        if (!StringUtil.isNotEmpty(txt)) {
            txt = activity.getString(R.string.cancel);
        }
        // The click handler is empty, so this button only closes the dialog and never calls
        // cancelButtonOnClickListener.
        alertdialog.setButton(AlertDialog.BUTTON_NEGATIVE, txt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    public void setDialogNoBack() {
        // Stops the back key and outside touches from closing the dialog. The buttons still close
        // it.
        dialog.setCancelable(false);
    }

    /**
     * 显示弹窗
     */
    public void showDialog() {
        // With a non-Activity context or a finishing Activity, nothing is shown and isShow keeps
        // its old value.
        if (activity instanceof Activity && !((Activity) activity).isFinishing()) {
            dialog.show();
            isShow = true;
        }
    }

    /**
     * 窗口是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        // Refreshes isShow from the real dialog, because button clicks close it through cancel
        // without updating the flag.
        if (dialog != null) {
            isShow = dialog.isShowing();
        } else {
            isShow = false;
        }
        return isShow;
    }

    /**
     * 带一个按钮的view
     *
     * @return
     */
    private View createOneButtonView() {
        // Each create method replaces view and ok, and also cancel where the layout has one, so
        // the sizing and label setters act on the most recently created layout.
        view = LayoutInflater.from(activity).inflate(R.layout.one_button_dialog, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.one_btn_title);
        TextView dialogMessage = (TextView) view.findViewById(R.id.one_btn_desc);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
        ok = (Button) view.findViewById(R.id.confirm_btn);
        ok.setText("确定");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In every button handler here, the dialog is cancelled before the callback runs.
                dialog.cancel();
                if (okButtonOnClickListener != null) {
                    okButtonOnClickListener.onButtonOnClick();
                }
            }
        });
        return view;
    }

    // 创建一个只包含有一个取消按钮的View
    private View createOneCancelButtonView() {
        view = LayoutInflater.from(activity).inflate(R.layout.one_button_dialog, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.one_btn_title);
        TextView dialogMessage = (TextView) view.findViewById(R.id.one_btn_desc);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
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

    /**
     * 添加两个按钮的弹窗
     *
     * @return
     */
    private View createTwoButtonView() {
        view = LayoutInflater.from(activity).inflate(R.layout.two_button_dialog, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.two_btn_title);
        TextView dialogMessage = (TextView) view.findViewById(R.id.two_btn_desc);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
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

    /**
     * 创建带输入框的View
     *
     * @return
     */
    private View createInputView() {
        view = LayoutInflater.from(activity).inflate(R.layout.input_dialog, null);
        // The input layout uses the two_btn_title id and shows only the title. The message is not
        // displayed.
        TextView dialogTitle = (TextView) view.findViewById(R.id.two_btn_title);
        dialogTitle.setText(title);
        editText = (EditText) view.findViewById(R.id.two_btn_input);
        // Requests focus so the field is the focused view when the dialog opens.
        editText.requestFocus();
        if (textWatcher != null) {
            editText.addTextChangedListener(textWatcher);
        }
        ok = (Button) view.findViewById(R.id.confirm_btn);
        cancel = (Button) view.findViewById(R.id.cancle_btn);
        ok.setOnClickListener(v -> {
            dialog.cancel();
            if (okButtonOnClickListener != null) {
                okButtonOnClickListener.onButtonOnClick();
            }
        });

        cancel.setOnClickListener(v -> {
            dialog.cancel();
            if (cancelButtonOnClickListener != null) {
                cancelButtonOnClickListener.onButtonOnClick();
            }
        });
        return view;
    }

    /**
     * 创建通用view
     *
     * @return
     */
    private View createDefaultView() {
        // Used by createMyDialog, which sets the content without resizing the window.
        view = LayoutInflater.from(activity).inflate(R.layout.base_dialog_view, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_text_title);
        TextView dialogBody = (TextView) view.findViewById(R.id.dialog_text_alert);
        dialogTitle.setText(title);
        dialogBody.setText(message);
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
     * 创建一个填写的view
     *
     * @return
     */
    private View createFillView() {
        // Wired the same way as createDefaultView but on a different layout. createFillDialog also
        // leaves the window size alone.
        view = LayoutInflater.from(activity).inflate(R.layout.base_dialog_fill_view, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_text_title);
        TextView dialogBody = (TextView) view.findViewById(R.id.dialog_text_alert);
        dialogTitle.setText(title);
        dialogBody.setText(message);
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
     * Needs a view from a create method first. Zero leaves that dimension alone, and the values
     * are minimums, so larger content still grows: (300, 0) sets only a 300-pixel minimum width.
     */
    public void setDialogWidthAndHeight(int width, int height) {
        if (width != 0) {
            view.setMinimumWidth(width);
        }
        if (height != 0) {
            view.setMinimumHeight(height);
        }
    }

    /**
     * ok is assigned only by a create method that inflates a button. The one-button cancel variant
     * also stores its button here.
     */
    public void setOkButtonString(String txt) {
        ok.setText(txt);
    }

    /**
     * cancel is assigned only by the layouts with two buttons. The one-button layouts leave it as
     * it was.
     */
    public void setCancelButtonString(String txt) {
        cancel.setText(txt);
    }

}
