/*
 * Lists PartInfoBean names and colours the one whose cid matches the adapter's selected cid with
 * text_red, and all others with text_black.
 */
package com.prirara.indexdz;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvito.caiyou.R;

import java.util.List;

public class PartInfoAdapter extends BaseQuickAdapter<PartInfoBean, BaseViewHolder> {
    private String cid = "";

    public PartInfoAdapter(@Nullable List<PartInfoBean> data, String cid) {
        super(R.layout.item_partinfo, data);
        this.cid = cid;
    }

    /**
     * Replaces the list and the selection together, then redraws every row, so the highlight moves
     * along with the new cid.
     */
    public void refreshData(List<PartInfoBean> mData, String cid) {
        this.mData = mData;
        this.cid = cid;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PartInfoBean item) {
        helper.setText(R.id.tv_name, item.getCname());
        // Both branches set a colour, so a recycled row loses any highlight it carried before.
        if (cid.equals(item.getCid())) {
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } else {
            ((TextView) helper.getView(R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        }
    }

}
