/*
 * Binds the subscription records in a group-buy detail: the buyer's name, purchase time, amount,
 * and an optional cancel action per row. refresh sets both the data and the isCancel flag, which
 * decides whether any row may offer 撤单. The amount text is built up with status suffixes and then
 * reformatted, depending on whether a red-envelope amount exists. Tapping 撤单 passes the row's buy
 * id to the listener registered with setCancelProjectClickListener.
 */
package com.prirara.adapter.project;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.project.MyDetail;
import com.prirara.bridge.card.CancelProjectClickListener;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的合买 - 合买详情 - 认购记录
 */
public class MyDetailAdapter extends BaseQuickAdapter<MyDetail,BaseViewHolder> {
    /**
     * This must be set before a 撤单 row is tapped; otherwise the click handler calls a null
     * listener.
     */
    public CancelProjectClickListener cancelProjectClickListener;
    public void setCancelProjectClickListener(CancelProjectClickListener cancelProjectClickListener) {
        this.cancelProjectClickListener = cancelProjectClickListener;
    }
    /**
     * Stays false until refresh is called, so until then every row shows "--" for the cancel
     * action.
     */
    private boolean isCancel;//是否展示撤单按钮

    public MyDetailAdapter(List<MyDetail> data) {
        super(R.layout.item_my_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDetail item) {
        if(item!=null){
            LogUtils.d(TAG, "item : " + item.toString());
            helper.setText(R.id.tv_user_name,item.getNickid());
            // The purchase date must have at least 16 characters; characters 5 to 15 are kept.
            helper.setText(R.id.tv_user_time,item.getBuydate().substring(5,16));
            TextView tvMoney = helper.getView(R.id.tv_user_money);
            TextView tvCancel = helper.getView(R.id.tv_user_cancel);
            String bmoney = item.getBmoney();
            double rmoney = item.getRmoney();
            //getAward 为 2 表示中奖
            int award = item.getAward();
            //是否已经撤单
            if (item.getCancel() > 0) {
                // The cancellation status is recorded as text inside bmoney. The checks below look
                // for "已撤" in that string instead of calling getCancel again.
                bmoney = bmoney + DisplayUtil.getGreyString("已撤");
            } else if(award == 2 && rmoney > 0){
                bmoney = bmoney + " (" + DisplayUtil.getRedString("奖"+rmoney) + ")";
            }
            // The handler is cleared in both "--" branches because rows are reused and could still
            // hold an earlier row's listener.
            if(!isCancel){
                tvCancel.setText("--");
                tvCancel.setOnClickListener(null);
            }else{
                if (bmoney.contains("已撤")) {
                    tvCancel.setText("--");
                    tvCancel.setOnClickListener(null);
                } else {
                    tvCancel.setText(DisplayUtil.getBlueSpanned("撤单"));
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's item is captured when it is bound, so a tap cancels the
                            // purchase that this row last displayed.
                            cancelProjectClickListener.CancelProject(item.getBuyid());
                        }
                    });
                }
            }

            // With no red-envelope amount, the built string is rendered as is.
            if(item.getCcmoney() == 0){
                tvMoney.setText(DisplayUtil.getSpanned(bmoney));
            }else{
                if (bmoney.contains("已撤")) {
                    // The red-envelope note is inserted before the cancellation marker. Removing
                    // "(已撤)" and appending a fresh grey one keeps the marker last.
                    tvMoney.setText(Html.fromHtml(bmoney.replace("(已撤)","") + DisplayUtil.getRedString("(红包:" + item.getCcmoney() + ")") + DisplayUtil.getGreyString("(已撤)")));
                } else {
                    tvMoney.setText(Html.fromHtml(bmoney + DisplayUtil.getRedString("(红包:" + item.getCcmoney() + ")")));
                }
            }
        }
    }

    /**
     * Both the list and the cancel flag are replaced before one full redraw, so every row is bound
     * with the new flag.
     */
    public void refresh(ArrayList<MyDetail> bDetailList, boolean isCancel) {
        this.mData = bDetailList;
        this.isCancel = isCancel;
        notifyDataSetChanged();
    }
}
