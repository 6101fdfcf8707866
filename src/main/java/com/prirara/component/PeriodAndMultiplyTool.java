/*
 * Plain holder that ties a game id and a CodeListCart to the period and multiplier inputs and the
 * stop-tracking checkbox; nothing here sets the fields, so whoever creates it must fill each one.
 */
package com.prirara.component;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.prirara.cart.CodeListCart;

/**
 * 是否追号，输入期数，倍数
 */

public class PeriodAndMultiplyTool {

    public String gameId;

    public CodeListCart cart;


    public RelativeLayout periodAndMulEditRl;     //倍数期数输入框

    public View stopTrackView;       //*是否中奖后停止追号
    public CheckBox stopTrackCb;       //*是否中奖后停止追号

    public EditText periodEditText;    //追号期数输入框
    public EditText mulEditText;       //追倍输入

}
