/*
 * Shows a list of rows from a value history, where each item is a list of strings. Indices 0 to 2
 * are decimal values and index 3 is a time in epoch seconds. Each value is compared with the same
 * column in the next item of mData. A higher value is shown in red with ↑, a lower one in green
 * with ↓, and an equal one, or any value in the last row, in black with no arrow. Rows alternate
 * between a shaded and a white background.
 */
package com.prirara.activity.match;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.date.DateUtil;
import com.elvito.caiyou.R;

import java.math.BigDecimal;
import java.util.List;

public class DxfenContentAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    /**
     * The data may be null here; each item it holds must have at least four entries, or get(3)
     * fails.
     */
    public DxfenContentAdapter(@Nullable List<List<String>> data) {
        super(R.layout.item_dxfen_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        int pos = helper.getAdapterPosition();
        // Position 0 gives (0+1)%2 = 1, so it is white, and position 1 is shaded; every odd
        // position is shaded.
        if ((pos + 1) % 2 == 0) {
            helper.getView(R.id.ll_item_euro_content).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
        } else {
            helper.getView(R.id.ll_item_euro_content).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
        }
        // The last row has no following row to compare with, so its values are drawn in black
        // without an arrow.
        if (pos < mData.size() - 1) {
            // For example, with "1.5" here and "1.2" in the next row, compareTo returns 1, giving
            // red "1.5↑".
            int data_sum = calculateDBS(item.get(0), mData.get(pos + 1).get(0));
            if (data_sum == 1) {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_1, item.get(0) + "↑");
            } else if (data_sum == -1) {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                helper.setText(R.id.tv_1, item.get(0) + "↓");
            } else {
                ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                helper.setText(R.id.tv_1, item.get(0));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setText(R.id.tv_1, item.get(0));
        }


        if (pos < mData.size() - 1) {
            int data_sum2 = calculateDBS(item.get(1), mData.get(pos + 1).get(1));
            if (data_sum2 == 1) {
                ((TextView) helper.getView(R.id.tv_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_2, item.get(1) + "↑");
            } else if (data_sum2 == -1) {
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

        if (pos < mData.size() - 1) {
            int data_sum3 = calculateDBS(item.get(2), mData.get(pos + 1).get(2));
            if (data_sum3 == 1) {
                ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                helper.setText(R.id.tv_3, item.get(2) + "↑");
            } else if (data_sum3 == -1) {
                ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                helper.setText(R.id.tv_3, item.get(2) + "↓");
            } else {
                ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                helper.setText(R.id.tv_3, item.get(2));
            }
        } else {
            ((TextView) helper.getView(R.id.tv_3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            helper.setText(R.id.tv_3, item.get(2));
        }

        // Appending "000" turns epoch seconds into milliseconds before Long.parseLong. A
        // non-numeric or empty value throws NumberFormatException.
        helper.setText(R.id.tv_4, DateUtil.getDateTime(Long.parseLong(item.get(3) + "000")));
    }

    /**
     * BigDecimal.compareTo returns only -1, 0 or 1 and ignores scale, so "2.50" and "2.5" compare
     * equal and show no arrow. A string that is not a decimal number throws NumberFormatException
     * from the constructor.
     */
    private int calculateDBS(String str1, String str2) {
        BigDecimal a = new BigDecimal(str1);
        BigDecimal b = new BigDecimal(str2);
        return a.compareTo(b);
    }

}
