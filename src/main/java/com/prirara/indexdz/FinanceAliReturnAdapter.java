/*
 * Fills each item_finance_alireturn row from an AliReturnBean and makes the row open
 * ProjectDzActivity for that project id. Any exception while binding is printed and stops filling
 * that row.
 */
package com.prirara.indexdz;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.TradeBean;
import com.prirara.indexcm.CmCommonMethod;
import com.elvito.caiyou.R;

import java.util.List;

public class FinanceAliReturnAdapter extends BaseQuickAdapter<AliReturnBean,BaseViewHolder> {

    public FinanceAliReturnAdapter(@Nullable List<AliReturnBean> data) {
        super(R.layout.item_finance_alireturn,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AliReturnBean item) {

        try {

            // Characters at index 2 and 3 of cprojid give the type code, so "AB12xyz" yields "12".
            // The click handler passes the same two characters as gid and the whole id as hid. An
            // id shorter than four characters throws, and the catch below handles it.
            helper.setText(R.id.tv_gtype, CmCommonMethod.getTypeNameCh(item.getCprojid().substring(2,4)));
            helper.setText(R.id.tv_money,"¥ "+ item.getIrmoney());
            helper.setText(R.id.tv_pid,item.getCprojid());
            helper.setText(R.id.tv_name,item.getCnickid());

            // Characters 5–9 and then 11–15 of createtime are shown. For a value laid out as
            // yyyy-MM-dd HH:mm:ss, that is MM-dd followed by the fixed suffix, then HH:mm.
            helper.setText(R.id.tv_etime_d,item.getCreatetime().substring(5,10) + " 申请");
            helper.setText(R.id.tv_etime_m,item.getCreatetime().substring(11,16));
            helper.itemView.setOnClickListener(v -> {
                Intent i = new Intent(mContext,ProjectDzActivity.class);
                TradeBean bean = new TradeBean();
                bean.setGid(item.getCprojid().substring(2,4));
                bean.setHid(item.getCprojid());
                i.putExtra("key_trade",bean);
                // NEW_TASK lets startActivity work even when mContext is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
