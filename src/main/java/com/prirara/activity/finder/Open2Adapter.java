/*
 * Binds per-match result rows to item_open_match_result, in four text columns. The first row in
 * the data is grey with the header background. The others are black, with the result column in
 * red.
 */
package com.prirara.activity.finder;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

/**
 * The per-match table of a football-pool draw: number, pairing, score and result. Row 0 is the
 * header row.
 */
public class Open2Adapter extends BaseQuickAdapter<OpenFourBean, BaseViewHolder> {

    public Open2Adapter(List<OpenFourBean> data) {
        super(R.layout.item_open_match_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenFourBean item) {
        // Whether a row is the header comes from the item's place in mData via indexOf, not from
        // the holder's position.
        boolean header = mData.indexOf(item) == 0;
        int grey = ContextCompat.getColor(mContext, R.color.wddz_grey_text);
        int black = ContextCompat.getColor(mContext, R.color.text_black);
        helper.setText(R.id.tv_open_no, item.getNo())
                .setText(R.id.tv_open_vs, item.getVs())
                .setText(R.id.tv_open_score, item.getScore())
                .setText(R.id.tv_open_result, item.getResult())
                .setTextColor(R.id.tv_open_no, header ? grey : black)
                .setTextColor(R.id.tv_open_vs, header ? grey : black)
                .setTextColor(R.id.tv_open_score, header ? grey : black)
                .setTextColor(R.id.tv_open_result, header ? grey : ContextCompat.getColor(mContext, R.color.red));
        // Setting a transparent background on non-header rows undoes the header background on
        // recycled views.
        helper.setBackgroundRes(R.id.ll_open_item, header ? R.drawable.item_szc_lv_head : android.R.color.transparent);
    }
}
