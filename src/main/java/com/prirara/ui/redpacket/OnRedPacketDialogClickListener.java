/*
 * Callbacks that RedPacketViewHolder fires when its close or open button is tapped.
 */
package com.prirara.ui.redpacket;

/**
 * 抢红包弹窗的关闭、拆红包点击
 */
public interface OnRedPacketDialogClickListener {

    void onCloseClick();

    void onOpenClick();
}
