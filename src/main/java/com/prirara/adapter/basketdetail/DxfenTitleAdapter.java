/*
 * Shows a list of names and colours blue the one whose value in BasketDxFenFragment's static map
 * equals the entry for the current cid key; the rest are black. Tapping a name looks up its key in
 * the same map, stores it as cid, passes it to the registered listener and redraws every row so
 * the highlight moves. setOnChangeDataListener must be called before the first tap, because the
 * click handler calls the listener without a null check.
 */
package com.prirara.adapter.basketdetail;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.match.BasketDxFenFragment;
import com.elvito.caiyou.R;

import java.util.HashMap;
import java.util.List;

public class DxfenTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This key into the fragment's map marks the selected entry; it starts as the constructor
     * value and is replaced on each tap.
     */
    private String cid;
    private OnChangeDataListener onChangeDataListener;

    public DxfenTitleAdapter(@Nullable List<String> data, String cid) {
        super(R.layout.item_dxfen_title, data);
        this.cid = cid;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // Here position 0 gives (0 + 1) % 2 = 1 and gets white, so odd positions are grey.
        if ((helper.getAdapterPosition() + 1) % 2 == 0) {
            helper.getView(R.id.ll_item_euro_title).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ki_line_lite));
        } else {
            helper.getView(R.id.ll_item_euro_title).setBackgroundColor(ContextCompat.getColor(mContext, com.keyboard.view.R.color.white));
        }

        helper.setText(R.id.tv_name, item);
        if (item.equals(BasketDxFenFragment.getCmap().get(cid))) {
            ((TextView) helper.getView(R.id.tv_name)).
                    setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
        } else {
            ((TextView) helper.getView(R.id.tv_name)).
                    setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }

        // A new listener is set on each bind, so a recycled view always carries the item it shows
        // now.
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cid = getKey(BasketDxFenFragment.getCmap(), item);
                onChangeDataListener.onChangeData(cid);
                // A full refresh repaints the old selection black and the new one blue.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Scans every entry for the value; if several keys share it, the last one visited wins, and if
     * none match the result is "".
     */
    private String getKey(HashMap<String, String> map, String value) {
        String key = "";
        for (String getKey : map.keySet()) {
            if (map.get(getKey).equals(value)) {
                key = getKey;
            }
        }
        return key;
    }

    public void setOnChangeDataListener(OnChangeDataListener onChangeDataListener) {
        this.onChangeDataListener = onChangeDataListener;
    }

    public interface OnChangeDataListener {
        void onChangeData(String cid);
    }
}
