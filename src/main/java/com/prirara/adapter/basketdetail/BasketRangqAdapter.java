/*
 * Binds each DataBean to one row that shows three strings from getI() and three from getL(), in
 * that order. Each getL() value is coloured black, green or red by how its matching getI() value
 * compares with it numerically. The middle value of both lists is shown with its sign flipped by
 * relativeStr, and the colour test for that column uses the flipped strings too. Row backgrounds
 * alternate by position, and taps on tv_check go to the adapter's child-click listener.
 */
package com.prirara.adapter.basketdetail;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.basketdetail.AnalyzeRangqBean;
import com.elvito.caiyou.R;

import java.math.BigDecimal;
import java.util.List;

public class BasketRangqAdapter extends BaseQuickAdapter<AnalyzeRangqBean.DataBean, BaseViewHolder> {
    public BasketRangqAdapter(@Nullable List<AnalyzeRangqBean.DataBean> data) {
        super(R.layout.item_basket_rangq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalyzeRangqBean.DataBean item) {
        // Position 0 gives (0 + 1) % 2 = 1, so the first, third and later odd-numbered rows get
        // ki_line_lite and the others white.
        if ((helper.getAdapterPosition() + 1) % 2 != 0) {
            helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
        } else {
            helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
        }

        helper.setText(R.id.tv_item_name, item.getC().getName());
        // The list is shown in reverse order: index 2 goes to the first column and index 0 to the
        // last, so each list needs at least three entries or get throws.
        helper.setText(R.id.tv_item_1_1, item.getI().get(2));
        helper.setText(R.id.tv_item_1_2, relativeStr(item.getI().get(1)));
        helper.setText(R.id.tv_item_1_3, item.getI().get(0));

        helper.setText(R.id.tv_item_2_1, item.getL().get(2));
        helper.setText(R.id.tv_item_2_2, relativeStr(item.getL().get(1)));
        helper.setText(R.id.tv_item_2_3, item.getL().get(0));

        if (calculateDBS(item.getI().get(2), item.getL().get(2)) == 0) {
            ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.black));
        } else if (calculateDBS(item.getI().get(2), item.getL().get(2)) == 1) {
            ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_green));
        } else {
            ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_red));
        }

        // Flipping both signs reverses the order: I "0.5" against L "1.5" becomes "-0.5" against
        // "-1.5", which compares as 1 and shows green, where the unflipped values would show red.
        if (calculateDBS(relativeStr(item.getI().get(1)), relativeStr(item.getL().get(1))) == 0) {
            ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.black));
        } else if (calculateDBS(relativeStr(item.getI().get(1)), relativeStr(item.getL().get(1))) == 1) {
            ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_green));
        } else {
            ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_red));
        }

        if (calculateDBS(item.getI().get(0), item.getL().get(0)) == 0) {
            ((TextView) helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.black));
        } else if (calculateDBS(item.getI().get(0), item.getL().get(0)) == 1) {
            ((TextView) helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_green));
        } else {
            ((TextView) helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_red));
        }
        // Only registers the view id; the owner of the adapter handles the tap through its
        // child-click listener.
        helper.addOnClickListener(R.id.tv_check);
    }

    /**
     * The comparison is numeric, so "1.50" against "1.5" gives 0 because compareTo ignores scale.
     */
    private int calculateDBS(String str1, String str2) {
        BigDecimal p1 = new BigDecimal(str1);
        BigDecimal p2 = new BigDecimal(str2);
        return p1.compareTo(p2);
    }

    /**
     * The sign is flipped as text: "-2.5" becomes "2.5" and "2.5" becomes "-2.5"; "0" becomes
     * "-0", which BigDecimal still reads as zero.
     */
    private String relativeStr(String s) {
        if (s.startsWith("-")) {
            return s.substring(1);
        } else {
            return "-" + s;
        }
    }
}
