/*
 * Binds each odds row of a basketball handicap list: a striped background, the company name, three
 * values from getOdds and three from getNdds. Each value in the second group is colored by
 * comparing it numerically with the value in the same column of the first group. Any parse or
 * index failure is caught and printed, and binding stops for the rest of that row.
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

public class BasketRangqNewAdapter extends BaseQuickAdapter<MatchOddsEuroNewBean,BaseViewHolder> {

    public BasketRangqNewAdapter(@Nullable List<MatchOddsEuroNewBean> data) {
        super(R.layout.item_basket_rangq_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsEuroNewBean item) {
        try {
            // Rows alternate colors. Adapter position 0 gives (0+1)%2 = 1 and the light line
            // color; position 1 gives 0 and white.
            if ((helper.getAdapterPosition()+1) % 2 != 0){
                helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
            }else {
                helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            }

            // Both strings must split into at least three comma-separated parts. For "1.5,2",
            // index 2 throws and the later columns stay unbound.
            String[] chr = item.getOdds().split(",");
            String[] chNew = item.getNdds().split(",");
            helper.setText(R.id.tv_item_name, item.getName());
            helper.setText(R.id.tv_item_1_1, chr[0]);
            helper.setText(R.id.tv_item_1_2, chr[1]);
            helper.setText(R.id.tv_item_1_3, chr[2]);

            helper.setText(R.id.tv_item_2_1, chNew[0]);
            helper.setText(R.id.tv_item_2_2, chNew[1]);
            helper.setText(R.id.tv_item_2_3, chNew[2]);


                // A first-group value greater than the second gives 1 and green, a smaller one
                // gives -1 and red, and an equal one gives 0 and black. For example, "1.90"
                // against "1.85" compares as 1, and "1.9" against "1.90" as 0, because compareTo
                // ignores scale.
                if (calculateDBS(chr[0],chNew[0]) == 0){
                    ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }else if (calculateDBS(chr[0],chNew[0]) == 1){

                    ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                }else {
                    ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                }

            if (calculateDBS(chr[1],chNew[1]) == 0){
                ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }else if (calculateDBS(chr[1],chNew[1]) == 1){
                ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            }else {
                ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }


            if (calculateDBS(chr[2],chNew[2]) == 0){
                ((TextView)helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }else if (calculateDBS(chr[2],chNew[2]) == 1){
                ((TextView)helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
            }else {
                ((TextView)helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    // 0是相等 1是升  -1是降 s1相对于s2
    private int calculateDBS(String s1,String s2){
        // Values are compared as BigDecimal, so text such as "-" throws NumberFormatException,
        // which the catch in convert absorbs.
        BigDecimal bigDecimal1 = new BigDecimal(s1);
        BigDecimal bigDecimal2 = new BigDecimal(s2);
        return bigDecimal1.compareTo(bigDecimal2);
    }
}
