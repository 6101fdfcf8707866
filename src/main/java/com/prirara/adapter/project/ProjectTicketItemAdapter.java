/*
 * Shows each string as one row of a ticket's match list. Every row is red when the owning ticket
 * won and black otherwise, and a null string shows as empty.
 */
package com.prirara.adapter.project;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.FormatUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class ProjectTicketItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set once per adapter; ProjectTicketAdapter builds a new instance for each ticket, so all
     * rows of one ticket share a colour.
     */
    boolean isWin;

    public ProjectTicketItemAdapter(@Nullable List<String> data, boolean isWin) {
        super(R.layout.item_project_table, data);
        this.isWin = isWin;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.ticket_detail, FormatUtil.getNotNullStr(item, ""))
                .setTextColor((R.id.ticket_detail),ContextCompat.getColor(mContext,isWin?R.color.project_tv_red:R.color.project_tv_black));
    }
}
