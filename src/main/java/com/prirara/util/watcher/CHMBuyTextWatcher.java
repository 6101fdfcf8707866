/*
 * Caps the buy amount at the trade total, then refreshes its percentage label and two summary
 * views. The summaries add whatever baodi amount is currently typed. Nothing updates while the buy
 * text is empty, and any failure in this method clears the buy field.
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

public class CHMBuyTextWatcher implements TextWatcher {

    TradeBean trade;
    EditText buyMoneyEt;
    EditText baodiEt;//保底
    TextView buyMsgTv;
    TextView submitInfoTv;
    TextView submitInfoTv2;

    public CHMBuyTextWatcher(TradeBean trade, EditText buyMoneyEt,TextView buyMsgTv,TextView submitInfoTv, EditText baodiEt, TextView submitInfoTv2) {
        this.trade = trade;
        this.buyMoneyEt = buyMoneyEt;
        this.buyMsgTv = buyMsgTv;
        this.submitInfoTv = submitInfoTv;
        this.submitInfoTv2 = submitInfoTv2;
        this.baodiEt = baodiEt;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String edStr = s.toString().trim();

        try {
            if (StringUtil.isNotEmpty(edStr)) {
                int edInt = Integer.parseInt(edStr);
                // With a total of 500, typing 650 rewrites the field to 500; the rewrite re-runs
                // the field's watchers, which then see an in-range value.
                if (edInt > trade.getMoney()) {
                    edInt = trade.getMoney();
                    String month = String.valueOf(edInt);
                    buyMoneyEt.setText(month);
                    buyMoneyEt.setSelection(month.length());//将光标移至文字末尾
                }
                // Integer division comes before rounding, so the result is truncated: 125 of 500
                // gives 25, and 1 of 300 gives 0.
                int percent = Math.round(edInt * 100 / trade.getMoney());
                StringBuffer msgSb = new StringBuffer();
                msgSb.append("元(<font color='red'> ");
                msgSb.append(percent);
                msgSb.append("% </font>)");
                buyMsgTv.setText(Html.fromHtml(msgSb.toString()));

                StringBuffer submitInfo = new StringBuffer();
                // The baodi text is only read here, not clamped, so the summary total is the buy
                // amount plus whatever the baodi field holds.
                String baodiStr = baodiEt.getText().toString().trim();
                int baodiInt = 0;
                if (StringUtil.isNotEmpty(baodiStr)) {
                    baodiInt = Integer.parseInt(baodiStr);
                }
                submitInfo.append("认购 ");
                submitInfo.append(edInt);
                submitInfo.append(" 元 ");
                submitInfo.append("保底 ");
                submitInfo.append(baodiInt);
                submitInfo.append(" 元 ");
                submitInfo.append("共<font color='red'> ");
                submitInfo.append((edInt + baodiInt));
                submitInfo.append(" </font>元");
                submitInfoTv.setText(Html.fromHtml(submitInfo.toString()));

                // The second summary shows the same two amounts, built through DisplayUtil rather
                // than Html.fromHtml.
                submitInfoTv2.setText(DisplayUtil.getSpanned( "认购  " +  DisplayUtil.getRedNString("" + edInt) + "元"
                        + "  保底  " +  DisplayUtil.getRedNString(""+ baodiInt) + "元"));
            }
        } catch (Exception e) {
            // Clearing the field re-runs its watchers with empty text, which the isNotEmpty check
            // skips, so the views keep their last values.
            buyMoneyEt.setText("");
        }
    }
}
