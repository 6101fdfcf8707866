/*
 * Shows TicketDisplayBean entries in the R.layout.item_ticketdisplay row layout and sets four text
 * views per row from the bean. Adjacent rows with equal match ids form a group in which only the
 * first row shows the match id and divider, so entries with the same id must be next to each other
 * in the list to be grouped.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

public class TicketDisplayAdapter extends BaseQuickAdapter<TicketDisplayBean, BaseViewHolder> {
    public TicketDisplayAdapter(@Nullable List<TicketDisplayBean> data) {
        super(R.layout.item_ticketdisplay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketDisplayBean item) {
        try {
            helper.setText(R.id.matchid, item.getMatchid())
                    .setText(R.id.tv_gtype, item.getGtype())
                    .setText(R.id.tv_choose, item.getSelect())
                    .setText(R.id.et_sp, item.getSp());
            // Position 0 has no row before it and always shows its heading; a null match id throws,
            // which the catch absorbs and leaves that row's visibility as last set.
            if (helper.getAdapterPosition() > 0
                    && item.getMatchid().equals(mData.get(helper.getAdapterPosition() - 1).getMatchid())) {
                // INVISIBLE rather than GONE keeps the hidden views' space, so grouped rows stay
                // aligned with the first row; e.g. ids A, A, B show the heading on rows 0 and 2
                // only.
                helper.getView(R.id.view_line).setVisibility(View.INVISIBLE);
                helper.getView(R.id.matchid).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.matchid).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
