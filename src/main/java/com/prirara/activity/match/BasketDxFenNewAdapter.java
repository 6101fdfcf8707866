/*
 * Binds one company's odds to a list row: its name, three opening values and three current values,
 * each taken from a comma-separated string, with each current value coloured by how it compares
 * with the matching opening value. calculateDBS performs that numeric comparison for every pair.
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

public class BasketDxFenNewAdapter extends BaseQuickAdapter<MatchOddsEuroNewBean, BaseViewHolder> {
    public BasketDxFenNewAdapter(@Nullable List<MatchOddsEuroNewBean> data) {
        super(R.layout.item_basket_dxfen_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsEuroNewBean item) {
        try {
            // Alternating row backgrounds: position 0 gives (0 + 1) % 2 = 1, so it takes the light
            // line colour; position 1 gives 0 and takes white.
            if ((helper.getAdapterPosition() + 1) % 2 != 0) {
                helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
            } else {
                helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            }
            // Each string needs at least three comma-separated parts; with fewer, an index access
            // below throws, the catch swallows it, and the row keeps whatever texts were already
            // set.
            String[] opddsarray = item.getOdds().split(",");
            String[] npddsarray = item.getNdds().split(",");

            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_item_1_1, opddsarray[0]);
            helper.setText(R.id.tv_item_1_2, opddsarray[1]);
            helper.setText(R.id.tv_item_1_3, opddsarray[2]);

            helper.setText(R.id.tv_item_2_1, npddsarray[0]);
            helper.setText(R.id.tv_item_2_2, npddsarray[1]);
            helper.setText(R.id.tv_item_2_3, npddsarray[2]);
            // compareTo yields 1 when the opening value is higher, giving green, 0 when equal,
            // giving black, and -1 when lower, giving red; for example opening 1.90 against
            // current 1.85 turns green.
            if (calculateDBS(opddsarray[0], npddsarray[0]) == 0) {
                ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (calculateDBS(opddsarray[0], npddsarray[0]) == 1) {
                ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            } else {
                ((TextView) helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }

            if (calculateDBS(opddsarray[1], npddsarray[1]) == 0) {
                ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (calculateDBS(opddsarray[1], npddsarray[1]) == 1) {
                ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            } else {
                ((TextView) helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }

            if (calculateDBS(opddsarray[2], npddsarray[2]) == 0) {
                ((TextView) helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (calculateDBS(opddsarray[2], npddsarray[2]) == 1) {
                ((TextView) helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            } else {
                ((TextView) helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BigDecimal compares the decimal strings exactly and ignores scale, so "1.90" against "1.9"
     * returns 0. Non-numeric text throws NumberFormatException, which convert catches.
     */
    private int calculateDBS(String num1, String num2) {
        int tem;
        BigDecimal num11 = new BigDecimal(num1);
        BigDecimal num22 = new BigDecimal(num2);
        tem = num11.compareTo(num22);

        return tem;
    }
}
