/*
 * Binds each odds row: the company name, two values from the getOdds string and two from the
 * getNdds string, on alternating row backgrounds. Each getNdds value is colored by comparing it
 * numerically with the getOdds value in the same column. Any parse or index failure is caught per
 * row, leaving that row partly filled.
 */
package com.prirara.activity.match;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.fragment.match.MatchOddsEuroNewBean;
import com.elvito.caiyou.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 篮球-欧赔-新的
 */

public class BasketEuroNewAdapter extends BaseQuickAdapter<MatchOddsEuroNewBean, BaseViewHolder> {


    public BasketEuroNewAdapter(@Nullable List<MatchOddsEuroNewBean> data) {
        super(R.layout.item_basket_euro_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsEuroNewBean item) {
        try {
            //斑马线
            if ((helper.getAdapterPosition() + 1) % 2 != 0) {
                // Reached for positions 0, 2, 4 and so on, where (position + 1) is odd; positions
                // 1, 3, 5 fall through to white.
                helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
            } else {
                helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            }

            // Each string needs at least two comma-separated values; with fewer, indexing [1]
            // throws and the catch leaves the rest of the row unset.
            String[] leftArrays = item.getOdds().split(",");
            String[] rightArrays = item.getNdds().split(",");
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_item_1_1, leftArrays[0]);
            helper.setText(R.id.tv_item_1_2, leftArrays[1]);
            helper.setText(R.id.tv_item_2_1, rightArrays[0]);
            helper.setText(R.id.tv_item_2_2, rightArrays[1]);

            // The cell is black when the two values are equal, green when the left value is larger
            // and red when it is smaller; for example, left 1.90 against right 1.85 compares to 1
            // and turns green.
            if (calculateDBS(leftArrays[0], rightArrays[0]) == 0) {
                ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (calculateDBS(leftArrays[0], rightArrays[0]) == 1) {
                ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            } else {
                ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }


            if (calculateDBS(leftArrays[1], rightArrays[1]) == 0) {
                ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (calculateDBS(leftArrays[1], rightArrays[1]) == 1) {
                ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            } else {
                ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 比较大小
     */
    private int calculateDBS(String leftNumber, String rightNumber) {
        // BigDecimal compares by value and ignores scale, so 1.9 and 1.90 count as equal; a
        // non-numeric string throws NumberFormatException, which convert catches.
        return new BigDecimal(leftNumber).compareTo(new BigDecimal(rightNumber));//0:相等 1：大于 -1：小于

    }
}
