/*
 * Renders one row of the hit list. Each row shows an avatar loaded through Picasso from a URL
 * built from the user id, the nickname, a rank badge chosen by list position, and the hit count.
 * Tapping a row opens RecUserNActivity for that user. BingoListActivity supplies the row list and
 * replaces it through setNewData.
 */
package com.prirara.activity.main.recommon;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prirara.activity.shareproject.RecUserNActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 命中榜适配器
 */
public class BingoListAdapter extends BaseQuickAdapter<BingoListBean.RespBean.RowsBean.RowBean, BaseViewHolder> {
    public BingoListAdapter(@Nullable List<BingoListBean.RespBean.RowsBean.RowBean> data) {
        super(R.layout.item_bingolist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BingoListBean.RespBean.RowsBean.RowBean item) {
        // The avatar URL is derived from the row's user id; when it comes back empty, the else
        // branch shows the default avatar instead.
        String headIcon = ProtocolConfig.getHeadImgUrl(item.getUserid(), ProtocolConfig.TYPE_100);
        if (StringUtil.isNotEmpty(headIcon)) {
            // default_user serves both while loading and when the download fails.
            Picasso.with(mContext).load(headIcon)
                    .error(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .into((ImageView) helper.getView(R.id.iv_userhead));
        } else {
            Picasso.with(mContext).load(R.drawable.default_user)
                    .placeholder(R.drawable.default_user)
                    .into((ImageView) helper.getView(R.id.iv_userhead));
        }
        helper.setText(R.id.tv_username,item.getCnickid());
        // The rank comes from the row's position on screen, not from any data field, so it depends
        // on the list already being in ranked order.
        int position = helper.getLayoutPosition();
        switch (position) {
            // Positions 0 to 2 get image badges. Each branch sets both badge views' visibility,
            // because a recycled holder may still show the other kind of badge.
            case 0:
                helper.getView(R.id.iv_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                Picasso.with(mContext).load(R.drawable.ic_bonus_list_one)
                        .into((ImageView) helper.getView(R.id.iv_number));
                break;
            case 1:
                helper.getView(R.id.iv_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                Picasso.with(mContext).load(R.drawable.ic_bonus_list_two)
                        .into((ImageView) helper.getView(R.id.iv_number));
                break;
            case 2:
                helper.getView(R.id.iv_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_number).setVisibility(View.GONE);
                Picasso.with(mContext).load(R.drawable.ic_bonus_list_three)
                        .into((ImageView) helper.getView(R.id.iv_number));
                break;
            default:
                helper.getView(R.id.iv_number).setVisibility(View.GONE);
                helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
                // Text ranks are one-based: position 5 shows "6".
                helper.setText(R.id.tv_number,""+(position+1));
                break;

        }

        // For example, an xtrace of "4" shows as "7中4".
        helper.setText(R.id.tv_mingzhong,"7中"+item.getXtrace());


        // The listener is set again on every bind so that a recycled view opens the user of its
        // current item.
        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, RecUserNActivity.class);
            intent.putExtra("user_id", item.getUserid());
            mContext.startActivity(intent);
        });


    }
}
