/*
 * Renders each StorePayBean as a row with a channel icon, a label and an indicator. The indicator
 * shows as selected only for the row whose cbankid equals the id last passed to refreshData.
 * refreshData swaps in a new list and a new selected id together, then redraws every row.
 */
package com.prirara.indexcm;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RechargeSelectAdapter extends BaseQuickAdapter<StorePayBean, BaseViewHolder> {
    /**
     * Selected channel id, compared with each bean's cbankid in convert; it changes only through
     * refreshData.
     */
    String bankid = "";

    public RechargeSelectAdapter(@Nullable List<StorePayBean> data) {
        super(R.layout.item_recharge_select, data);
    }

    public void refreshData(List<StorePayBean> datas,String selectId) {
        bankid = selectId;
        // The caller's list is used as is, not copied, and notifyDataSetChanged redraws all rows
        // so the indicators follow the new id.
        mData = datas;
        notifyDataSetChanged();

    }
    @Override
    protected void convert(BaseViewHolder holder, StorePayBean bean) {
        try {
            // Written as bankid.equals(...), so a bean whose cbankid is null simply gets the
            // unselected indicator.
            if (bankid.equals(bean.getCbankid())) {
                Picasso.with(mContext).load(R.drawable.ic_recharge_select).into((ImageView) holder.getView(R.id.iv_indicator));
            } else {
                Picasso.with(mContext).load(R.drawable.ic_recharge_no_select).into((ImageView) holder.getView(R.id.iv_indicator));
            }

            // Ids "1" and "2" get their own icons, with the bank-card image as placeholder while
            // loading; "11" and every other id share the bank-card icon and differ only in label.
            if("1".equals(bean.getCbankid())){
                Picasso.with(mContext).load(R.drawable.ic_index_wechat).placeholder(R.drawable.ic_bank_card).into((ImageView) holder.getView(R.id.iv_recharge));
                holder.setText(R.id.tv_recharge, "微信");
            }else if ("2".equals(bean.getCbankid())) {
                Picasso.with(mContext).load(R.drawable.ic_index_alipay).placeholder(R.drawable.ic_bank_card).into((ImageView) holder.getView(R.id.iv_recharge));
                holder.setText(R.id.tv_recharge, "支付宝");
            }else if ("11".equals(bean.getCbankid())) {
                Picasso.with(mContext).load(R.drawable.ic_bank_card).into((ImageView) holder.getView(R.id.iv_recharge));
                holder.setText(R.id.tv_recharge, "银行卡快捷支付");
            } else {
                Picasso.with(mContext).load(R.drawable.ic_bank_card).into((ImageView) holder.getView(R.id.iv_recharge));
                holder.setText(R.id.tv_recharge, "快捷支付");
            }

        } catch (Exception e) {
            // Any exception while binding is logged, and the row keeps whatever views were already
            // set before it.
            e.printStackTrace();
        }
    }
}
