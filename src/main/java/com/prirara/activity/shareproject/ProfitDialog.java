/*
 * Shows a bottom-positioned dialog that breaks down one leaderboard entry. It parses the entry's
 * bonus, spend and commission strings and formats them through `PassCommonMethod.calculateProfit`.
 * It also computes the profit itself as bonus minus spend, independent of the entry's stored
 * `profit`. The last dialog built is kept, so `dismiss()` and the close icon act on it.
 */
package com.prirara.activity.shareproject;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.activity.pass.PassCommonMethod;
import com.prirara.ui.dialog.DialogCreator;
import com.elvito.caiyou.R;

public class ProfitDialog {
    private Activity activity;
    /**
     * Replaced on each `showDialog` call, so it always refers to the most recent dialog.
     */
    private Dialog dialog;
    private TextView tv_reward;//中奖金额
    private TextView tv_money;//购买金额
    private TextView tv_profit;//盈利
    private TextView tv_ticheng;//提成
    private TextView tv_renci;//认次
    private ImageView iv_cancel;//关闭

    /**
     * Only stores the activity. Nothing is inflated until `showDialog`.
     */
    public ProfitDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates a fresh layout and looks up the views again on every call. Repeated calls therefore
     * never share view state. Any unparsable numeric string throws before the dialog is created.
     */
    public void showDialog(ProfitBean.RowsBean.RowBean bean) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_profit, null);
        tv_reward = view.findViewById(R.id.tv_reward);
        tv_money = view.findViewById(R.id.tv_money);
        tv_profit = view.findViewById(R.id.tv_profit);
        tv_ticheng = view.findViewById(R.id.tv_ticheng);
        tv_renci = view.findViewById(R.id.tv_renci);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_reward.setText(PassCommonMethod.calculateProfit(Double.parseDouble(bean.getIbonus())));
        tv_money.setText(bean.getIviews());
        tv_renci.setText(bean.getItnums());
        // For example, ibonus "150" and iviews "100" give 50.0, shown in red. ibonus "80" gives
        // -20.0, shown in black. This value is recomputed here rather than read from
        // `bean.getProfit()`, so it stays bonus minus spend even for month-list entries.
        double profit = Double.parseDouble(bean.getIbonus()) - Double.parseDouble(bean.getIviews());
        tv_profit.setText(PassCommonMethod.calculateProfit(profit));
        tv_ticheng.setText(PassCommonMethod.calculateProfit(Double.parseDouble(bean.getIowins())));
        //盈利
        if (profit >= 0) {
            tv_profit.setTextColor(ContextCompat.getColor(activity, R.color.text_red));
        } else {
            tv_profit.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
        // The dialog is built before the close listener is attached. That way the lambda finds
        // `dialog` non-null when it reads the field at click time.
        dialog = DialogCreator.createNormalDialog(activity, view, DialogCreator.Position.BOTTOM);
        iv_cancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing if no dialog has been shown yet or the last one is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
