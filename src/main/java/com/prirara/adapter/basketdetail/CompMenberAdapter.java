/*
 * Renders a mixed list in which each CompMultBean is either a team header or a player row, and the
 * item's type picks which layout the library inflates. Header rows show only the team name. Player
 * rows show eight stat strings and take a grey or white background from the bean's isgrey flag,
 * not from their position.
 */
package com.prirara.adapter.basketdetail;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.basketdetail.CompMultBean;
import com.elvito.caiyou.R;

import java.util.List;

public class CompMenberAdapter extends BaseMultiItemQuickAdapter<CompMultBean, BaseViewHolder> {


    public CompMenberAdapter(List<CompMultBean> data) {
        super(data);
        // 0: team header, 1: player row
        addItemType(0, R.layout.item_comp_header);
        // These type numbers must match what getItemType returns; an item with any other type has
        // no layout registered here.
        addItemType(1, R.layout.item_comp_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompMultBean item) {
        // A type other than 0 or 1 matches no case, so the row is left unbound.
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_comp_team_name, item.getHeaderBean().getTeamName());
                break;
            case 1:
                // Shading comes from the data flag, so the grey and white pattern is set by
                // whoever builds the list and can restart after a header.
                if (item.getItemBean().isIsgrey()) {
                    helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
                } else {
                    helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
                }
                helper.setText(R.id.tv_comp_menber_0, item.getItemBean().getPlayer());
                helper.setText(R.id.tv_comp_menber_1, item.getItemBean().getTm());
                helper.setText(R.id.tv_comp_menber_2, item.getItemBean().getScore());
                helper.setText(R.id.tv_comp_menber_3, item.getItemBean().getShoot());
                helper.setText(R.id.tv_comp_menber_4, item.getItemBean().getAssists());
                helper.setText(R.id.tv_comp_menber_5, item.getItemBean().getStl());
                helper.setText(R.id.tv_comp_menber_6, item.getItemBean().getTurnover());
                helper.setText(R.id.tv_comp_menber_7, item.getItemBean().getFoul());
                break;
        }

    }
}
