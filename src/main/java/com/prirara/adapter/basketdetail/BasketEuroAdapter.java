package com.prirara.adapter.basketdetail;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.basketdetail.AnalyzeEuroBean;
import com.elvito.caiyou.R;

import java.math.BigDecimal;
import java.util.List;

public class BasketEuroAdapter  extends BaseQuickAdapter<AnalyzeEuroBean.DataBean, BaseViewHolder> {

    public BasketEuroAdapter(@Nullable List<AnalyzeEuroBean.DataBean> data) {
        super(R.layout.item_basket_euro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalyzeEuroBean.DataBean item) {
        // Even positions get ki_line_lite and odd positions white; for example, position 2 gives
        // (2+1)%2 = 1.
        if ((helper.getAdapterPosition()+1)%2 != 0){
            helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext,R.color.ki_line_lite));
        }else {
            helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
        }
        helper.setText(R.id.tv_item_name, item.getC().getName());
        helper.setText(R.id.tv_item_1_1, item.getI().getIoa());
        helper.setText(R.id.tv_item_1_2, item.getI().getIoh());
        helper.setText(R.id.tv_item_2_1, item.getL().getLoa());
        helper.setText(R.id.tv_item_2_2, item.getL().getLoh());
        // For example, ioa "1.85" against loa "1.80" compares as 1, so tv_item_2_1 turns green.
        if (calculateDBS(item.getI().getIoa(), item.getL().getLoa())==0) {
            ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (calculateDBS(item.getI().getIoa(), item.getL().getLoa())==1) {
            ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
        } else {
            ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        }
        // The same comparison for the second column, ioh against loh.
        if (calculateDBS(item.getI().getIoh(), item.getL().getLoh())==0) {
            ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (calculateDBS(item.getI().getIoh(), item.getL().getLoh())==1) {
            ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
        } else {
            ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        }
        helper.addOnClickListener(R.id.tv_check);
    }

    /**
     * Returns BigDecimal.compareTo of the two parsed strings, so the result is exactly -1, 0 or 1,
     * which is what the colour branches test.
     */
    private int calculateDBS(String ioa,String loa){
        BigDecimal a = new BigDecimal(ioa);
        BigDecimal b = new BigDecimal(loa);
        return a.compareTo(b);
    }
}
