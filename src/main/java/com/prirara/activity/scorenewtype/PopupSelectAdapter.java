/*
 * Lists strings in a single-choice popup. Each row shows its text, with a marker icon visible only
 * on the row whose position equals indexSelect. A tap records that position, reports it to the
 * listener and redraws every row so the marker moves.
 */
package com.prirara.activity.scorenewtype;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bridge.ItemListener;
import com.elvito.caiyou.R;

import java.util.List;

public class PopupSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    ItemListener itemListener;
    int indexSelect = 0;

    public PopupSelectAdapter(@Nullable List<String> data, ItemListener listener, int indexSelect) {
        super(R.layout.item_popupselector, data);
        itemListener = listener;
        this.indexSelect = indexSelect;

    }

    /**
     * Only stores the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void refresh(int index) {
        indexSelect = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final int index = helper.getAdapterPosition();
        helper.setText(R.id.tv_item, item);

        if (indexSelect == index) {
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(view -> {
            // With no listener a tap does nothing, and the selection stays where it was.
            if (itemListener != null) {
                indexSelect = index;
                itemListener.onItemOnClick(index);
                notifyDataSetChanged();
            }
        });
    }
}
