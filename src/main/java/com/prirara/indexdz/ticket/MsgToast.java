/*
 * Shows a dialog with an icon chosen by type and a message, closes it 1.5 seconds after show, and
 * then runs an optional callback. show sets the icon and posts a delayed message to MyHandler.
 * MyHandler reaches the dialog through a WeakReference and dismisses it only if the host activity
 * is not finishing and the dialog is still showing.
 */
package com.prirara.indexdz.ticket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.lang.ref.WeakReference;

/**
 * 自动关闭的告警框
 */
public class MsgToast extends AlertDialog {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAIL = 1;
    public static final int TYPE_ERROR = 2;//网络异常

    private Context mContext;
    private TextView textView;
    private ImageView imageView;
    private String message;

    private int remindType;

    /**
     * The weak reference keeps a pending close message from holding the dialog and its context in
     * memory.
     */
    private Handler handler = new MyHandler(new WeakReference<MsgToast>(this));

    private MsgCallback mCallback;

    public MsgToast(Context context, String msg, int type, MsgCallback msgCallback) {
        super(context, R.style.toast_dialog);
        mContext = context;
        message = msg;
        remindType = type;
        this.mCallback = msgCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_toast);
        imageView = (ImageView) findViewById(R.id.msg_icon);
        textView = (TextView) findViewById(R.id.msg_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Reads message at creation, so a setDialogMsg call made before the first show is picked
        // up here, while textView is still null.
        textView.setText(FormatUtil.getNotNullStr(message, ""));
        // The user cannot close it; only the timed close or code calling dismiss ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        try {
            // super.show runs onCreate on the first display, so imageView exists before the switch
            // uses it; a type outside the three constants sets no icon.
            super.show();
            switch (remindType) {
                case TYPE_SUCCESS:
                    imageView.setImageResource(R.mipmap.success);
                    break;
                case TYPE_FAIL:
                    imageView.setImageResource(R.mipmap.failure);
                    break;
                case TYPE_ERROR:
                    imageView.setImageResource(R.mipmap.connectionless);
                    break;
            }
            // If show throws, this line is skipped and no timed close is posted; each further show
            // posts another close message.
            handler.sendEmptyMessageDelayed(1, 1500);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void setDialogMsg(String str) {
        message = str;
        if (textView != null) {
            textView.setText(message);
        }
    }

    public interface MsgCallback {
        void callback();
    }


    private static class MyHandler extends Handler {
        WeakReference<MsgToast> mWeakReference;

        MyHandler(WeakReference<MsgToast> weakReference) {
            this.mWeakReference = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() == null) {
                return;
            }
            // 自动关闭
            if (msg.what == 1) {
                // mContext is cast to Activity, so this path expects an Activity context; the
                // callback runs only when this message actually dismisses the dialog.
                if (mWeakReference.get().mContext == null
                        || ((Activity) mWeakReference.get().mContext).isFinishing()
                        || !mWeakReference.get().isShowing()) {
                    return;
                }
                mWeakReference.get().dismiss();
                if (null != mWeakReference.get().mCallback) {
                    mWeakReference.get().mCallback.callback();
                }
            }
        }
    }

}
