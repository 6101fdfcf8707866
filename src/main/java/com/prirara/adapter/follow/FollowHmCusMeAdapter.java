/*
 * Fills rows of the item_doc_hm_cus_me layout from FollowHmBean entries; BaseQuickAdapter calls
 * convert once for each bound row. Each row shows the nickname, the game name from GameConfig, the
 * followed amount in red between two fixed labels, and a status label chosen from the state.
 */
package com.prirara.adapter.follow;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.bean.follow.FollowHmBean;
import com.prirara.config.GameConfig;
import com.elvito.caiyou.R;

import java.util.List;

public class FollowHmCusMeAdapter extends BaseQuickAdapter<FollowHmBean, BaseViewHolder> {

    public FollowHmCusMeAdapter(@Nullable List<FollowHmBean> data) {
        super(R.layout.item_doc_hm_cus_me, data);
    }

    /**
     * Replaces the adapter's list reference with the given list as is and redraws every row.
     */
    public void refresh(List<FollowHmBean> mList) {
        this.mData = mList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowHmBean item) {
        if (item != null) {
            Spanny spanny = new Spanny();
            // Only the amount, padded with a space on each side, is colored red.
            spanny.append("已跟").append
                    (" " + item.getTmoney() + " ", new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red))).
                    append(mContext.getString(R.string.yuan));
            // State 0 selects the first status label in red; any other value, such as 1, selects
            // the second label in deep grey.
            helper.setText(R.id.nameTv, item.getNickid())
                    .setText(R.id.gameTv, GameConfig.getGameName(item.getGameid()))
                    .setText(R.id.moneyTv, spanny)
                    .setText(R.id.statusTv, item.getState() == 0 ? "已启用" : "已禁用")
                    .setTextColor(R.id.statusTv,
                            ContextCompat.getColor(mContext, item.getState() == 0 ? R.color.text_red : R.color.text_grey_deep));

        }
    }
}
