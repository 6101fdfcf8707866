/*
 * A bottom-anchored dialog with three actions: confirm, cancel and transform. It also has a
 * separate helper that logs the stored user out. Each button first dismisses the dialog and then
 * calls its matching listener, if one is set. The title and listeners are set before the dialog is
 * first shown. onCreate inflates the layout, fills in the title and wires the handlers.
 * clearLastLoginInfo is not tied to any button. It reads the stored user from userSp and either
 * reports that nobody is logged in or logs out and confirms.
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

import com.prirara.tool.AppSharePreference;
import com.prirara.tool.UserSharePreference;
import com.prirara.util.LoginUtil;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

public class KiLogOutDialog extends Dialog {

    private onCancelOnclickListener cancelOnclickListener;
    private onConfirmOnclickListener comfirmOnclickListener;
    private onTransformOnclickListener transformOnclickListener;
    private TextView tvTitle, tvCancel, tvComfirm, tvTransform;
    private String strTitle;
    /**
     * Kept so clearLastLoginInfo can read strings, show toasts and pass the activity to
     * LoginUtil.logout.
     */
    private Activity activity;
    private UserSharePreference userSp;
    private AppSharePreference appSp;

    public KiLogOutDialog(@NonNull Activity context) {
        super(context, R.style.KiChangeAccountDiaLog);
        activity = context;
        // Both preference helpers are built once, here, from the same activity.
        userSp = new UserSharePreference(activity);
        appSp = new AppSharePreference(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ki_logout_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        initView();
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
        // The third action, next to confirm and cancel. Its click goes to
        // transformOnclickListener.
        tvTransform = (TextView) findViewById(R.id.ca_transform);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (!TextUtils.isEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        } else {
            // Default prompt used when no title was set before the dialog was created.
            tvTitle.setText("请选择需要进行的操作");
        }
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        tvComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so any follow-up work the
                // listener starts, such as opening another screen, happens with this dialog
                // already closing.
                KiLogOutDialog.this.dismiss();
                if (null != comfirmOnclickListener) {
                    comfirmOnclickListener.onConfirmClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiLogOutDialog.this.dismiss();
                if (null != cancelOnclickListener) {
                    cancelOnclickListener.onCancelClick();
                }
            }
        });
        tvTransform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiLogOutDialog.this.dismiss();
                if (null != transformOnclickListener) {
                    transformOnclickListener.onTransformClick();
                }
            }
        });
    }

    /**
     * 清除上次保存的用户登录信息
     */
    public void clearLastLoginInfo() {
        // The bean returned by getUserBean() is dereferenced directly, so it must not be null
        // here. An empty nickid counts as not logged in: only a toast is shown, and logout is
        // skipped.
        if (StringUtil.isEmpty(userSp.getUserBean().getNickid())) {
            MyToast.show(activity, activity.getString(R.string.log_out_toast_no_login));
            return;
        }
        // Reached only when a nickid is present. The success toast is shown after logout returns.
        LoginUtil.logout(activity);
        MyToast.show(activity, activity.getString(R.string.log_out_toast_msg));
    }

    /**
     * 设置 Title
     *
     * @param title
     */
    public void setTitle(String title) {
        // As with the other fields set before creation, the title is applied only in initData, so
        // it must be set before the first show.
        strTitle = title;
    }

    /**
     * 设置取消监听
     * @param cancelOnclickListener
     */
    public void setCancleOnclickListener(onCancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
    }

    /**
     * 设置确认监听
     * @param comfirmOnclickListener
     */
    public void setConfirmOnclickListener(onConfirmOnclickListener comfirmOnclickListener) {
        this.comfirmOnclickListener = comfirmOnclickListener;
    }

    public void setTransformOnclickListener(onTransformOnclickListener transformOnclickListener){
        this.transformOnclickListener = transformOnclickListener;
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }

    public interface onConfirmOnclickListener {
        void onConfirmClick();
    }

    public interface onTransformOnclickListener{
        void onTransformClick();
    }
}
