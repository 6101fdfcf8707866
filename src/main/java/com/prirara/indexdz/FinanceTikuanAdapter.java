/*
 * Binds FinanceBean rows into the item_financetikuan layout. Tapping a row opens HandleTkActivity,
 * passing that row's fields as intent extras.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

public class FinanceTikuanAdapter extends BaseQuickAdapter<FinanceBean, BaseViewHolder> {

    public FinanceTikuanAdapter(@Nullable List<FinanceBean> data) {
        super(R.layout.item_financetikuan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FinanceBean item) {
        try{
            helper.setText(R.id.tv_user_name,item.getCnickid());
            // Only application dates of at least 16 characters are cut to their first 16 and
            // written to tv_time. Shorter ones are not written. A null date throws, which skips
            // the rest of this row's binding.
            if(item.getCapplydate().length()>=16){
                helper.setText(R.id.tv_time,item.getCapplydate().substring(0,16));
            }
            // The bank id is turned into display text by DzCommonMethod.getBanktype.
            helper.setText(R.id.tv_ttype, DzCommonMethod.getBanktype(item.getCbankid()));
            helper.setText(R.id.tv_money,item.getImoney());
            // The listener captures this row's item, so each click sends that row's values even
            // after the holder is reused.
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HandleTkActivity.class);
                intent.putExtra("cnickid",item.getCnickid());
                intent.putExtra("bankid",item.getCbankid());
                intent.putExtra("applydate",item.getCapplydate());
                intent.putExtra("applyid",item.getCapplyid());
                intent.putExtra("state",item.getIstate());
                intent.putExtra("money",item.getImoney());
                intent.putExtra("bankcard",item.getCbankcard());
                intent.putExtra("realname",item.getCrealname());
                intent.putExtra("bankname",item.getCbankname());
                intent.putExtra("capplyinfo",item.getCapplyinfo());
                mContext.startActivity(intent);
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
