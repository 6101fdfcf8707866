package com.prirara.indexdz.ticket;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * Same grouping as TicketDisplayAdapter but with a text layout, and the comparison is skipped for
 * the first position.
 */
public class TicketDisplayTextAdapter extends BaseQuickAdapter<TicketDisplayBean, BaseViewHolder> {
    public TicketDisplayTextAdapter(@Nullable List<TicketDisplayBean> data) {
        super(R.layout.item_ticketdisplay_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketDisplayBean item) {
        try {
            helper.setText(R.id.matchid, item.getMatchid())
                    .setText(R.id.tv_gtype, item.getGtype())
                    .setText(R.id.tv_choose, item.getSelect())
                    .setText(R.id.et_sp, item.getSp());
            // Position 0 has no previous row, so its heading is always shown, which also
            // avoids reading index -1 at position 0.
            if (helper.getAdapterPosition() >= 1) {
                // A null match id throws here and is absorbed by the catch.
                if (item.getMatchid().equals(mData.get(helper.getAdapterPosition() - 1).getMatchid())) {
                    helper.getView(R.id.view_line).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.matchid).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                    helper.getView(R.id.matchid).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.matchid).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
