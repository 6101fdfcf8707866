/*
 * Binds each FinanceBean to an item_alipaymulty row. The name view shows getCnickid, and the
 * amount view shows getImoney as raw text after a yuan sign.
 */
package com.prirara.indexdz;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

public class AliPayMultyAdapter extends BaseQuickAdapter<FinanceBean, BaseViewHolder> {
    public AliPayMultyAdapter(@Nullable List<FinanceBean> data) {
        super(R.layout.item_alipaymulty, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceBean item) {
        helper.setText(R.id.tv_name, item.getCnickid());
        helper.setText(R.id.tv_money, "￥" + item.getImoney());
    }
}
