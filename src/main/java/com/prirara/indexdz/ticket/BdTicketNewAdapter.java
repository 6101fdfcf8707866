/*
 * BaseQuickAdapter that fills one item_bdticket_new row for each match. Each row shows the item id
 * padded to three characters, both team names cut to four characters and joined by a dash, and the
 * result text.
 */
package com.prirara.indexdz.ticket;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class BdTicketNewAdapter extends BaseQuickAdapter<AllTicketBean.MatchsBean, BaseViewHolder> {

    public BdTicketNewAdapter(@Nullable List<AllTicketBean.MatchsBean> data) {
        super(R.layout.item_bdticket_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTicketBean.MatchsBean item) {
        helper.setText(R.id.tv_id, getAfterId(item.getItemid()));
        helper.setText(R.id.tv_match, get4LengthStr(item.getHtname()) + "-" + get4LengthStr(item.getGtname()));
        helper.setText(R.id.tv_result, item.getResult());
    }

    /**
     * Keeps the first four characters, so "ABCDEF" becomes "ABCD" and shorter names pass through
     * unchanged. The input must be non-null, because length() is called on it directly.
     */
    private String get4LengthStr(String target) {
        if (target.length() > 4) {
            return target.substring(0, 4);
        }
        return target;
    }

    /**
     * Left-pads with zeros to three characters: "7" gives "007" and "42" gives "042". Ids of three
     * or more characters, and empty input, are returned as given.
     */
    private String getAfterId(String temp) {
        if (StringUtil.isNotEmpty(temp)) {
            if (temp.length() == 1) {
                return "00" + temp;
            } else if (temp.length() == 2) {
                return "0" + temp;
            } else {
                return temp;
            }
        } else {
            return temp;
        }
    }
}
