/*
 * Dialog shown once a red packet has been opened. The constructor inflates the layout and wires
 * both buttons, and setData fills the avatar, name, amount and note from a RedPacketEntity. Either
 * button dismisses the dialog, but only the detail button then notifies the optional
 * OnCheckDetailListener.
 */
package com.prirara.ui.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

/**
 * 拆开后的红包:领取人头像、昵称、领到的金额,可查看领取详情
 */
public class OpenRedPacketDialog extends Dialog {

    public interface OnCheckDetailListener {
        void onCheckDetail();
    }

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvMoney;
    private final TextView mTvMsg;
    /**
     * Stays null until setOnCheckDetailListener is called, and a detail tap then only dismisses.
     */
    private OnCheckDetailListener mListener;

    public OpenRedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_open_red_packet);
        mIvAvatar = (ImageView) findViewById(R.id.iv_open_red_packet_avatar);
        mTvName = (TextView) findViewById(R.id.tv_open_red_packet_name);
        mTvMoney = (TextView) findViewById(R.id.tv_open_red_packet_money);
        mTvMsg = (TextView) findViewById(R.id.tv_open_red_packet_msg);
        findViewById(R.id.iv_open_red_packet_close).setOnClickListener(v -> dismiss());
        // Dismissal comes first, so the dialog is already closing when the listener runs.
        findViewById(R.id.tv_open_red_packet_detail).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCheckDetail();
            }
        });
    }

    public void setData(RedPacketEntity entity) {
        // A null or empty avatar URL skips Picasso and sets the default image at once. Otherwise
        // the default image also shows while loading and after a failed load.
        if (TextUtils.isEmpty(entity.getAvatar())) {
            mIvAvatar.setImageResource(R.drawable.default_user);
        } else {
            Picasso.with(getContext()).load(entity.getAvatar())
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(mIvAvatar);
        }
        mTvName.setText(entity.getName());
        // The amount is shown as given with the unit appended. An entity from the three-argument
        // constructor has an empty amount, so only the unit appears.
        mTvMoney.setText(entity.getMoney() + "元");
        mTvMsg.setText(TextUtils.isEmpty(entity.getRemark()) ? "已存入账户余额" : entity.getRemark());
    }

    public void setOnCheckDetailListener(OnCheckDetailListener listener) {
        mListener = listener;
    }
}
