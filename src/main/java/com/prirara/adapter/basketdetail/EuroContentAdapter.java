/*
 * Each row item is a list of strings: index 1 and index 0 are numbers shown in two columns, and
 * index 2 is a time in seconds shown as a date. Each number is compared with the same index in the
 * next element of mData. A larger value shows in red with an up arrow, a smaller one in green with
 * a down arrow, and an equal one in plain black. The last row has no following row and is always
 * plain black, and backgrounds alternate by position.
 */
package com.prirara.adapter.basketdetail;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.date.DateUtil;
import com.elvito.caiyou.R;

import java.math.BigDecimal;
import java.util.List;

public class EuroContentAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public EuroContentAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_euro_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // This position is used directly as an index into mData to find the following row.
        int position = helper.getAdapterPosition();
        if ((position + 1) % 2 == 0) {
            helper.getView(R.id.ll_item_euro_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
        } else {
            helper.getView(R.id.ll_item_euro_content).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
        }

        // With three rows, positions 0 and 1 compare against rows 1 and 2, while position 2 takes
        // the else branch.
        if (position < mData.size() - 1) {
            // Example: "1.90" against a following "1.85" gives 1, so tv_1 reads "1.90↑" in red.
            int db = calculateDBS(item.get(1), mData.get(position + 1).get(1));
            if (db == 1) {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_1, item.get(1) + "↑");
            } else if (db == -1) {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                helper.setText(R.id.tv_1, item.get(1) + "↓");
            } else {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                helper.setText(R.id.tv_1, item.get(1));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setText(R.id.tv_1, item.get(1));
        }


        // The same rule is applied to index 0 for the second column.
        if (position < mData.size() - 1) {
            int db = calculateDBS(item.get(0), mData.get(position + 1).get(0));
            if (db == 1) {
                ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_2, item.get(0) + "↑");
            } else if (db == -1) {
                ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                helper.setText(R.id.tv_2, item.get(0) + "↓");
            } else {
                ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                helper.setText(R.id.tv_2, item.get(0));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setText(R.id.tv_2, item.get(0));
        }


        // Appending "000" converts seconds to milliseconds as text, so "1500" becomes 1500000; a
        // value that is not digits makes parseLong throw.
        helper.setText(R.id.tv_3, DateUtil.getDateTime(Long.parseLong(item.get(2) + "000")));
    }

    /**
     * compareTo only returns -1, 0 or 1, which the == 1 and == -1 branches in convert rely on; a
     * string that is not a number throws.
     */
    private int calculateDBS(String str1, String str2) {
        BigDecimal p1 = new BigDecimal(str1);
        BigDecimal p2 = new BigDecimal(str2);
        return p1.compareTo(p2);
    }
}
