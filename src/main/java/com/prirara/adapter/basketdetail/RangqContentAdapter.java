/*
 * Each row item is a list of strings in which indices 2, 1 and 0 are numbers shown in tv_1, tv_2
 * and tv_3, and index 4 is a time in seconds shown as a date; index 3 is not displayed. Each
 * number is checked against the same index in the next element of mData. A rise shows red with an
 * up arrow, a fall shows green with a down arrow, and no change shows plain black. The final row
 * has no following row and is always plain black, and row backgrounds alternate with position.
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

public class RangqContentAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public RangqContentAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_rangq_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // The position is used directly as an index into mData, both for shading and to reach the
        // following row.
        int position = helper.getAdapterPosition();
        if ((position + 1) % 2 == 0) {
            helper.getView(R.id.ll_item_euro_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
        } else {
            helper.getView(R.id.ll_item_euro_content).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
        }

        // Only rows with a following row are compared; for a list of size 4, position 3 goes
        // straight to the plain black branch.
        if (position < mData.size() - 1) {
            // Example: "-3.5" against a following "-2.5" gives -1, so tv_1 shows "-3.5↓" in green.
            int db = calculateDBS(item.get(2), mData.get(position + 1).get(2));
            if (db == 1) {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_1, item.get(2) + "↑");
            } else if (db == -1) {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                helper.setText(R.id.tv_1, item.get(2) + "↓");
            } else {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                helper.setText(R.id.tv_1, item.get(2));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setText(R.id.tv_1, item.get(2));
        }


        // The same rule applies to index 1 for the middle column.
        if (position < mData.size() - 1) {
            int db = calculateDBS(item.get(1), mData.get(position + 1).get(1));
            if (db == 1) {
                ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_2, item.get(1) + "↑");
            } else if (db == -1) {
                ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                helper.setText(R.id.tv_2, item.get(1) + "↓");
            } else {
                ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                helper.setText(R.id.tv_2, item.get(1));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setText(R.id.tv_2, item.get(1));
        }

        // Index 0 goes to the third column with the same colours and arrows.
        if (position < mData.size() - 1) {
            int db = calculateDBS(item.get(0), mData.get(position + 1).get(0));
            if (db == 1) {
                ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_3, item.get(0) + "↑");
            } else if (db == -1) {
                ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                helper.setText(R.id.tv_3, item.get(0) + "↓");
            } else {
                ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                helper.setText(R.id.tv_3, item.get(0));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setText(R.id.tv_3, item.get(0));
        }


        // Index 4 must exist, so each item needs at least five entries; appending "000" turns
        // seconds into milliseconds, for example "1600" becomes 1600000.
        helper.setText(R.id.tv_4, DateUtil.getDateTime(Long.parseLong(item.get(4) + "000")));
    }

    /**
     * Numeric comparison ignores scale, so "2.50" against "2.5" gives 0 and that cell stays black
     * with no arrow.
     */
    private int calculateDBS(String str1, String str2) {
        BigDecimal p1 = new BigDecimal(str1);
        BigDecimal p2 = new BigDecimal(str2);
        return p1.compareTo(p2);
    }
}
