/*
 * Binds FinanceBean rows into item_finance_award, showing type, nickname and amount. Clicking a
 * row opens ProjectDzActivity for that row's cconfinfo. Binding and click handling each have their
 * own catch, so a failure in either is printed without stopping the list.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.TradeBean;
import com.elvito.caiyou.R;

import java.util.List;

public class FinanceAwardAdapter extends BaseQuickAdapter<FinanceBean,BaseViewHolder> {

    public FinanceAwardAdapter(@Nullable List<FinanceBean> data) {
        super(R.layout.item_finance_award,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceBean item) {

        try {

            // The type code is characters 2 and 3 of cconfinfo, so "XY05abc" gives "05". The click
            // handler sends the same code as gid, and the whole value as both hid and ORDER_NO.
            helper.setText(R.id.tv_gtype, DzCommonMethod.getTypeNameCh(item.getCconfinfo().substring(2,4)));
            helper.setText(R.id.tv_user_name,item.getCnickid());
            helper.setText(R.id.tv_award,item.getImoney());
            helper.itemView.setOnClickListener(v -> {

                try {

                    Intent i = new Intent(mContext,ProjectDzActivity.class);
                    TradeBean bean = new TradeBean();
                    bean.setGid(item.getCconfinfo().substring(2,4));
                    bean.setHid(item.getCconfinfo());
                    i.putExtra("key_trade",bean);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // istate is passed on unchanged as the ordertype extra.
                    i.putExtra("ordertype",item.getIstate());
                    i.putExtra("ORDER_NO",item.getCconfinfo());

                    mContext.startActivity(i);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
