/*
 * Binds the unopened red packet view that a caller inflates and hands to RedPacketDialog. setData
 * fills the avatar, name and greeting, and the buttons forward taps to an
 * OnRedPacketDialogClickListener. An open tap starts an endless flip of the open button before
 * notifying the listener. Further open taps are ignored until stopAnim cancels the flip, so the
 * caller must call stopAnim before another open tap can go through.
 */
package com.prirara.ui.redpacket;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

/**
 * 抢红包弹窗(dialog_red_packet)的内容:发红包人头像、昵称、祝福语,拆红包按钮点击后旋转直到 stopAnim
 */
public class RedPacketViewHolder {

    private final Context mContext;
    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvMsg;
    private final ImageView mIvOpen;
    /**
     * Non-null only while a flip started by startAnim has not been stopped.
     */
    private ObjectAnimator mOpenAnim;
    private OnRedPacketDialogClickListener mListener;

    public RedPacketViewHolder(Context context, View view) {
        mContext = context;
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_red_packet_avatar);
        mTvName = (TextView) view.findViewById(R.id.tv_red_packet_name);
        mTvMsg = (TextView) view.findViewById(R.id.tv_red_packet_msg);
        mIvOpen = (ImageView) view.findViewById(R.id.iv_red_packet_open);
        // Close only notifies the listener. The holder has no reference to the dialog, so
        // dismissing is left to the listener.
        view.findViewById(R.id.iv_red_packet_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCloseClick();
            }
        });
        mIvOpen.setOnClickListener(v -> {
            // A second tap while the flip runs returns here, so onOpenClick fires once per flip.
            if (mOpenAnim != null && mOpenAnim.isRunning()) {
                return;
            }
            startAnim();
            if (mListener != null) {
                mListener.onOpenClick();
            }
        });
    }

    public void setData(RedPacketEntity entity) {
        if (TextUtils.isEmpty(entity.getAvatar())) {
            mIvAvatar.setImageResource(R.drawable.default_user);
        } else {
            Picasso.with(mContext).load(entity.getAvatar())
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .into(mIvAvatar);
        }
        mTvName.setText(entity.getName());
        mTvMsg.setText(TextUtils.isEmpty(entity.getRemark()) ? "恭喜发财，大吉大利" : entity.getRemark());
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }

    private void startAnim() {
        // Turns the button around its vertical axis, one full turn every 800 ms at constant speed,
        // repeating until cancelled.
        mOpenAnim = ObjectAnimator.ofFloat(mIvOpen, "rotationY", 0f, 360f);
        mOpenAnim.setDuration(800);
        mOpenAnim.setInterpolator(new LinearInterpolator());
        mOpenAnim.setRepeatCount(ValueAnimator.INFINITE);
        mOpenAnim.start();
    }

    public void stopAnim() {
        if (mOpenAnim != null) {
            // Cancel stops at whatever angle was reached. Clearing the field lets the next tap
            // start a new animation.
            mOpenAnim.cancel();
            mOpenAnim = null;
        }
        // Turns the button face-on again, because the cancel left it mid-turn.
        mIvOpen.setRotationY(0f);
    }
}
