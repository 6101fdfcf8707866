/*
 * Binds the purchase records of a group buy: a 1-based position, the buyer's name, a shortened
 * purchase time and an amount. The amount text can gain a red-envelope note, a grey "(已撤)" when
 * cancelled, or a red prize amount when the award code is 2. The amount is rendered through
 * Html.fromHtml, since the DisplayUtil helpers are mixed into the string.
 */
package com.prirara.adapter.project;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.project.HemPeopleBean;
import com.prirara.util.DisplayUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合买 - 购买记录
 */
public class HemPeopleAdapter extends BaseQuickAdapter<HemPeopleBean,BaseViewHolder> {
    
    public HemPeopleAdapter(List<HemPeopleBean> data) {
        super(R.layout.item_hm_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HemPeopleBean item) {
        if(item!=null){
            LogUtils.d(TAG, "item : " + item.toString());
            // The layout position is 0-based, so the first record is numbered 1.
            helper.setText(R.id.tv_user_number,""+(helper.getLayoutPosition()+1));
            helper.setText(R.id.tv_user_name,item.getNickid());
            // Purchase dates longer than 16 characters keep only characters 5 to 15. A value in
            // the form yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm, and shorter values are shown
            // whole.
            helper.setText(R.id.tv_user_time,item.getBuydate().length() > 16 ? item.getBuydate().substring(5,16) : item.getBuydate());
            TextView tvMoney = helper.getView(R.id.tv_user_money);
            String bmoney = item.getBmoney();
            double ccmoney = item.getCcmoney();
            double amoney = item.getAmoney();
            //是否已经撤单
            int cancel = item.getCancel();
            //getAward 为 2 表示中奖
            int award = item.getAward();
            // A positive red-envelope amount is appended as plain text before any status suffix.
            if (ccmoney > 0) {
                bmoney = bmoney + "(红包:" + ccmoney + ")";
            }
            // Cancellation takes precedence, so a cancelled purchase never shows a prize, even
            // with award 2.
            if (cancel > 0) {
                bmoney = bmoney + " " + DisplayUtil.getGreyString("(已撤)");
            }else if (award == 2 && amoney > 0) {
                bmoney = bmoney + " (" + DisplayUtil.getRedString("奖" + amoney) + ")";
            }
            tvMoney.setText(Html.fromHtml(bmoney));
        }
    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void refresh(ArrayList<HemPeopleBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
}
