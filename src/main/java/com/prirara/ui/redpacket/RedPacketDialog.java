/*
 * Dialog whose content is a view built and kept by the caller, styled by themeResId.
 */
package com.prirara.ui.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 抢红包弹窗,内容View由调用方创建(见 RedPacketViewHolder)
 */
public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
