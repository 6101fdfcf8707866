package com.prirara.adapter.basketdetail;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.basketdetail.AnalyzeDxFenBean;
import com.elvito.caiyou.R;

import java.math.BigDecimal;
import java.util.List;

public class BasketDxFenAdapter  extends BaseQuickAdapter<AnalyzeDxFenBean.DataBean, BaseViewHolder> {

    public BasketDxFenAdapter(@Nullable List<AnalyzeDxFenBean.DataBean> data) {
        super(R.layout.item_basket_dxfen, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalyzeDxFenBean.DataBean item) {
        // Alternates by position: position 0 gives (0+1)%2 = 1, the ki_line_lite background, and
        // position 1 gives 0, white.
        if ((helper.getAdapterPosition()+1)%2 != 0){
            helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext,R.color.ki_line_lite));
        }else {
            helper.getView(R.id.ll_item_basket_euro).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
        }
        helper.setText(R.id.tv_item_name, item.getC().getName());

        // Reads indices 0 to 2 of both lists, so each needs at least three entries.
        helper.setText(R.id.tv_item_1_1, item.getI().get(0));
        helper.setText(R.id.tv_item_1_2, item.getI().get(1));
        helper.setText(R.id.tv_item_1_3, item.getI().get(2));
        helper.setText(R.id.tv_item_2_1, item.getL().get(0));
        helper.setText(R.id.tv_item_2_2, item.getL().get(1));
        helper.setText(R.id.tv_item_2_3, item.getL().get(2));

        if (calculateDBS(item.getI().get(0), item.getL().get(0))==0) {
            ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (calculateDBS(item.getI().get(0), item.getL().get(0))==1) {
            ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
        } else {
            ((TextView)helper.getView(R.id.tv_item_2_1)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        }

        if (calculateDBS(item.getI().get(1), item.getL().get(1))==0) {
            ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (calculateDBS(item.getI().get(1), item.getL().get(1))==1) {
            ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
        } else {
            ((TextView)helper.getView(R.id.tv_item_2_2)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        }

        if (calculateDBS(item.getI().get(2), item.getL().get(2))==0) {
            ((TextView)helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (calculateDBS(item.getI().get(2), item.getL().get(2))==1) {
            ((TextView)helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
        } else {
            ((TextView)helper.getView(R.id.tv_item_2_3)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        }

        // Clicks on tv_check reach the adapter's item-child click listener, set elsewhere, not
        // this row's view.
        helper.addOnClickListener(R.id.tv_check);
    }

    /**
     * Parses both strings as BigDecimal and returns compareTo's -1, 0 or 1. Scale is ignored, so
     * "1.9" and "1.90" compare as 0. A string that is not a decimal number throws
     * NumberFormatException.
     */
    private int calculateDBS(String ioa,String loa){
        BigDecimal a = new BigDecimal(ioa);
        BigDecimal b = new BigDecimal(loa);
        return a.compareTo(b);
    }
}
