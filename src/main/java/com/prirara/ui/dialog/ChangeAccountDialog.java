/*
 * A dialog anchored to the bottom of the screen that shows a title and two buttons, and passes
 * each button click to an optional listener supplied by the caller. The title and listeners are
 * set on the instance before it is shown. onCreate then inflates the layout, fills in the title
 * and attaches the click handlers. Neither button dismisses the dialog itself, so the listeners
 * must close it.
 */
package com.prirara.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvito.caiyou.R;

public class ChangeAccountDialog extends Dialog{
    private onCancelOnclickListener cancelOnclickListener;
    private onComfirmOnclickListener comfirmOnclickListener;
    private TextView tvTitle, tvCancel, tvComfirm;
    /**
     * Read only by initData, which runs from onCreate, so a title set after the dialog has been
     * created does not reach the view.
     */
    private String strTitle;

    public ChangeAccountDialog(@NonNull Activity context) {
        super(context, R.style.KiChangeAccountDiaLog);

    }

    public void setCancleOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        cancelOnclickListener = onCancelOnclickListener;
    }

    public void setComfirmOnclickListener(onComfirmOnclickListener onComfirmOnclickListener) {
        comfirmOnclickListener = onComfirmOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ki_change_account_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        initView();
        // initView must run first, because initData and initEvent both use the TextViews it looks
        // up.
        initData();
        initEvent();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.ca_title);
        tvCancel = (TextView) findViewById(R.id.ca_cancel);
        tvComfirm = (TextView) findViewById(R.id.ca_comfirm);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A null or empty title falls back to the built-in prompt, so the title view is never left
        // blank.
        if (!TextUtils.isEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        } else {
            tvTitle.setText("是否确认进行此操作?");
        }
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so it can be set after the
                // dialog is shown. If it is still null, the click does nothing and the dialog
                // stays open.
                if (null != comfirmOnclickListener) {
                    comfirmOnclickListener.onComfirmClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelOnclickListener) {
                    cancelOnclickListener.onCancelClick();
                }
            }
        });
    }

    /**
     * 设置 Title
     *
     * @param title
     */
    public void setTitle(String title) {
        strTitle = title;
    }



    public interface onCancelOnclickListener {
        void onCancelClick();
    }

    public interface onComfirmOnclickListener {
        void onComfirmClick();
    }

}
