/*
 * Binds FinanceBean rows into item_financechongzhi. A click opens HandleCzActivity with the row's
 * nickname, bank id, apply date, apply id, state and amount as extras. Any binding exception is
 * printed and leaves the rest of that row unfilled.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

public class FinanceChongzhiAdapter extends BaseQuickAdapter<FinanceBean,BaseViewHolder> {

    public FinanceChongzhiAdapter(@Nullable List<FinanceBean> data) {
        super(R.layout.item_financechongzhi,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceBean item) {

        try {

            helper.setText(R.id.tv_user_name,item.getCnickid());
            // A date shorter than 16 characters leaves tv_time untouched, so a recycled row keeps
            // the text it showed before.
            if(item.getCapplydate().length() >= 16)
            helper.setText(R.id.tv_time,item.getCapplydate().substring(0,16));
            // getBanktype turns the bank id into the label shown in tv_ttype.
            helper.setText(R.id.tv_ttype, DzCommonMethod.getBanktype(item.getCbankid()));
            helper.setText(R.id.tv_money,item.getImoney());
            helper.itemView.setOnClickListener(v -> {
                Intent i = new Intent(mContext,HandleCzActivity.class);
                i.putExtra("cnickid",item.getCnickid());
                i.putExtra("bankid",item.getCbankid());
                i.putExtra("applydate",item.getCapplydate());
                i.putExtra("applyid",item.getCapplyid());
                i.putExtra("state",item.getIstate());
                i.putExtra("money",item.getImoney());
                mContext.startActivity(i);
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
