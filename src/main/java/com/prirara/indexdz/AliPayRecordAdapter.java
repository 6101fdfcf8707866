/*
 * Binds each batch transfer record to a row: it shows the apply date, a status label and button
 * styled by the istate code, and the order number. Tapping a row opens the payment screen for
 * states "0" and "1", and the detail screen for any other state, passing the batch id as "applyid"
 * in both cases.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

public class AliPayRecordAdapter extends BaseQuickAdapter<AlipayRecordBean, BaseViewHolder> {

    /**
     * The list passed in is the one AliPayRecordActivity keeps appending to and passes back
     * through setNewData.
     */
    public AliPayRecordAdapter(@Nullable List<AlipayRecordBean> data) {
        super(R.layout.item_alipayrecord, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlipayRecordBean item) {
        helper.setText(R.id.tv_time, item.getCapplydate());
        //0：初始化；1：待支付；2、5：支付失败；3、4：已支付
        if("0".equals(item.getIstate())){
            helper.setText(R.id.tv_state, "初始化");
            ((TextView) helper.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            helper.setText(R.id.tv_comfirm, "去支付");
            ((TextView) helper.getView(R.id.tv_comfirm)).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            helper.getView(R.id.tv_comfirm).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_blue_20));
        }else if("1".equals(item.getIstate())){
            helper.setText(R.id.tv_state, "待支付");
            ((TextView) helper.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_orange));
            helper.setText(R.id.tv_comfirm, "去支付");
            ((TextView) helper.getView(R.id.tv_comfirm)).setTextColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
            helper.getView(R.id.tv_comfirm).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_blue_20));
        }else if("2".equals(item.getIstate())||"5".equals(item.getIstate())){
            helper.setText(R.id.tv_state, "支付失败");
            ((TextView) helper.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            helper.setText(R.id.tv_comfirm, "已完成");
            ((TextView) helper.getView(R.id.tv_comfirm)).setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
            helper.getView(R.id.tv_comfirm).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_blue_20));
        }else if("3".equals(item.getIstate())||"4".equals(item.getIstate())){
            helper.setText(R.id.tv_state, "已支付");
            ((TextView) helper.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
            helper.setText(R.id.tv_comfirm, "已完成");
            ((TextView) helper.getView(R.id.tv_comfirm)).setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
            helper.getView(R.id.tv_comfirm).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_blue_20));
        }
        // The tv_money view carries the order number, prefixed with "订单号：", rather than an amount.
        helper.setText(R.id.tv_money, "订单号："+item.getOutorderid());

        helper.itemView.setOnClickListener(v->{
            // Only states "0" and "1" go to the payment screen, which receives just the batch id.
            if("0".equals(item.getIstate())||"1".equals(item.getIstate())){
                Intent intent = new Intent(mContext, AliPayMultyActivity.class);
                intent.putExtra("applyid",item.getCbatchid());
                mContext.startActivity(intent);
            }else{
                Intent intent = new Intent(mContext, AliPayMultySuccessActivity.class);
                // The state is passed so AliPayMultySuccessActivity can choose its header. States
                // other than 2 through 5 reach it too and leave both header views at their layout
                // default.
                intent.putExtra("state",item.getIstate());
                intent.putExtra("applyid",item.getCbatchid());
                mContext.startActivity(intent);
            }
        });
    }
}
