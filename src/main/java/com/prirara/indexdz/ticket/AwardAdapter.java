/*
 * Binds each AwardBean to one item_award2 row, showing draw time, payout and a shortened ticket
 * id.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class AwardAdapter extends BaseQuickAdapter<AwardBean, BaseViewHolder> {


    public AwardAdapter(@Nullable List<AwardBean> data) {
        super(R.layout.item_award2, data);
    }

    public void refresh(List<AwardBean> datas) {
        // Swaps in the caller's list reference and redraws every row.
        this.mData = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardBean item) {
        if (item != null) {
            try {
                // For text shaped like yyyy-MM-dd HH:mm, characters 5–9 give MM-dd and 11–15 give
                // HH:mm.
                if (StringUtil.isNotEmpty(item.getDrawtime())) {
                    helper.setText(R.id.tv_etime_d, item.getDrawtime().substring(5, 10) + " 开奖");
                    helper.setText(R.id.tv_etime_m, item.getDrawtime().substring(11, 16));
                }
                helper.setText(R.id.bonusTv, "￥ " + item.getSysmoney()).addOnClickListener(R.id.idTv);

                // Shows the last six characters; a shorter or null id throws after the earlier
                // text is set.
                helper.setText(R.id.idTv, item.getTicketid().substring(item.getTicketid().length() - 6));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
