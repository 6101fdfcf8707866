/*
 * Binds prize-level rows to item_open_prize_level. The first row in the data is drawn as a grey
 * header with a header background. The other rows are black, with the prize in red.
 */
package com.prirara.activity.finder;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * The prize table of a draw: grade, winning bets and prize per bet. Row 0 is the header row.
 */
public class Open1Adapter extends BaseQuickAdapter<OpenThreeBean, BaseViewHolder> {

    public Open1Adapter(List<OpenThreeBean> data) {
        super(R.layout.item_open_prize_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenThreeBean item) {
        // The header test looks the item up in mData with indexOf, a linear search for each bound
        // row, instead of using the holder's position.
        boolean header = mData.indexOf(item) == 0;
        int black = ContextCompat.getColor(mContext, R.color.text_black);
        helper.setText(R.id.tv_open_level, item.getLevel())
                .setText(R.id.tv_open_num, item.getNum())
                .setText(R.id.tv_open_money, item.getMoney())
                .setTextColor(R.id.tv_open_level, header ? ContextCompat.getColor(mContext, R.color.wddz_grey_text) : black)
                .setTextColor(R.id.tv_open_num, header ? ContextCompat.getColor(mContext, R.color.wddz_grey_text) : black)
                .setTextColor(R.id.tv_open_money, header ? ContextCompat.getColor(mContext, R.color.wddz_grey_text) : ContextCompat.getColor(mContext, R.color.red));
        // Non-header rows get a transparent background, which also clears the header drawable when
        // a recycled view is bound again.
        helper.setBackgroundRes(R.id.ll_open_item, header ? R.drawable.item_szc_lv_head : android.R.color.transparent);
    }
}
