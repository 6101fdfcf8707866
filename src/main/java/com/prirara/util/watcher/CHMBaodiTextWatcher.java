/*
 * Caps the watched text, which it treats as the baodi amount, at what the buy amount leaves of the
 * trade total. After each edit it refreshes the baodi percentage label and two summary views. The
 * buy amount is read from buyMoneyEt on every pass, so the views reflect both fields as they stand
 * at that moment.
 */
package com.prirara.util.watcher;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.bean.TradeBean;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;

public class CHMBaodiTextWatcher implements TextWatcher {

    TradeBean trade;
    EditText buyMoneyEt;//认购
    EditText baodiEt;//保底
    TextView baodiMsgTv;
    TextView submitInfoTv;
    TextView submitInfoTv2;

    public CHMBaodiTextWatcher(TradeBean trade, EditText buyMoneyEt, EditText baodiEt, TextView baodiMsgTv, TextView submitInfoTv,TextView submitInfoTv2) {
        this.trade = trade;
        this.buyMoneyEt = buyMoneyEt;
        this.baodiEt = baodiEt;
        this.baodiMsgTv = baodiMsgTv;
        this.submitInfoTv = submitInfoTv;
        this.submitInfoTv2 = submitInfoTv2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 保底  总金额 = 认购 + 保底 并且 保底不能超过剩余金额
     */
    @Override
    public void afterTextChanged(Editable s) {
        String baodiStr = s.toString().trim();
        // Non-numeric input or a trade total of zero throws inside this block and is swallowed,
        // leaving every view as it was.
        try {
            String trim = buyMoneyEt.getText().toString().trim();

            int buyMoney = 0;
            if(StringUtil.isNotEmpty(trim)){
                buyMoney = Integer.parseInt(trim);
            }

            int baodiMoney = 0;
            if (StringUtil.isNotEmpty(baodiStr)) {
             // The cap is the trade total minus the buy amount; with a total of 1000 and a buy of
             // 300, typing 800 is cut back to 700, while 500 is kept.
             baodiMoney = trade.getMoney() - buyMoney;
                int i = Integer.parseInt(baodiStr);
                if (i > baodiMoney) {
                    String str = String.valueOf(baodiMoney);
                    // Writing the capped value back re-runs the watchers on baodiEt; if this one
                    // is among them, the new value equals the cap, so the else branch keeps it and
                    // no further edit follows.
                    baodiEt.setText(str);
                    baodiEt.setSelection(str.length());//将光标移至文字末尾
                }else {
                    baodiMoney = i;
                }
            }
            // Integer division happens before rounding, so the percent is truncated: 333 of 1000
            // gives 33.
            int percent = Math.round(baodiMoney * 100 / trade.getMoney());
            StringBuffer msgSb = new StringBuffer();
            msgSb.append("元(<font color='red'> ");
            msgSb.append(percent);
            msgSb.append("% </font>)");
            baodiMsgTv.setText(Html.fromHtml(msgSb.toString()));//保底

            StringBuffer submitInfo = new StringBuffer();
            submitInfo.append("共 <font color='red'>");
            submitInfo.append((buyMoney + baodiMoney));
            submitInfo.append("</font> 元");
            submitInfoTv.setText(Html.fromHtml(submitInfo.toString()));

            submitInfoTv2.setText(DisplayUtil.getSpanned( "认购  " +  DisplayUtil.getRedNString("" + buyMoney) + "元"
                    + "  保底  " +  DisplayUtil.getRedNString(""+ baodiMoney) + "元"));

        } catch (Exception e) {
        }
    }
}
