/*
 * Renders FinanceBean rows with a type name, nickname and amount, with no click handling.
 */
package com.prirara.indexdz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class FinanceAliPayProjAdapter extends BaseQuickAdapter<FinanceBean, BaseViewHolder> {

    public FinanceAliPayProjAdapter(@Nullable List<FinanceBean> data) {
        super(R.layout.item_finance_alipayproj, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FinanceBean item) {
        // The type code is characters 2 and 3 of getCapplyinfo, falling back to getCconfinfo when
        // that is empty. If both are empty, tv_gtype keeps the recycled view's text. A value
        // shorter than four characters throws, and the catch then skips the nickname and amount.
        try {
            if(StringUtil.isNotEmpty(item.getCapplyinfo())){
                holder.setText(R.id.tv_gtype, DzCommonMethod.getTypeNameCh(item.getCapplyinfo().substring(2, 4)));
            }else if(StringUtil.isNotEmpty(item.getCconfinfo())){
                holder.setText(R.id.tv_gtype, DzCommonMethod.getTypeNameCh(item.getCconfinfo().substring(2, 4)));
            }
            holder.setText(R.id.tv_user_name, item.getCnickid());
            holder.setText(R.id.tv_award, item.getImoney());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
